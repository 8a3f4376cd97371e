/*
 * Feeds a RecyclerView one flat list of Record rows in which day headers (rowType 217) and bill
 * rows (rowType 218) are mixed. getItemViewType hands each row's rowType to RecyclerView,
 * onCreateViewHolder uses it to pick a layout, and onBindViewHolder fills the views that match it.
 * A single holder class serves both layouts, so each holder looks up every view id. Clicks on bill
 * rows are reported through BillItemListener.
 */
package com.u.calculator.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.model.Record;
import com.u.calculator.util.RecordUtils;
import com.calculator.theme.StringUtils;

import java.util.List;

/**
 * Shows bills grouped under header rows. Each record's rowType is used directly as its view type.
 */
public class BillDetailAdapter extends RecyclerView.Adapter<BillDetailAdapter.BillViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the owner must call a notify method after changing the
     * list for the view to catch up.
     */
    private List<Record> bills;
    /**
     * Called straight from bill-row clicks, so it must be non-null before any bill row is tapped.
     */
    private BillItemListener listener;


    public BillDetailAdapter(Context context, List<Record> bills, BillItemListener listener) {
        this.context = context;
        this.bills = bills;
        this.listener = listener;
    }

    /**
     * Row types other than 217 and 218 bind nothing. For bill rows, expenseTitle supplies both the
     * title and the icon, and remarks is shown as the memo.
     */
    @Override
    public void onBindViewHolder(final BillViewHolder holder, int position) {
        final Record item = bills.get(position);
        int rowType = item.rowType;
        // 217: header row, 218: bill row
        if (rowType == 217) {
            holder.time.setText(item.dayText);
            holder.count.setText(item.dayTotal);
        } else if (rowType == 218) {
            // The icon is looked up from the category title, so a title with no known icon gets
            // whatever RecordUtils returns for it.
            holder.logo.setImageResource(RecordUtils.getIconForCategory(item.expenseTitle));
            holder.title.setText(item.expenseTitle);
            holder.amount.setText(item.amount);
            // A blank memo is hidden so it takes no space; the text is still set in both cases, so
            // a recycled row never keeps an earlier memo.
            if (StringUtils.isBlank(item.remarks)) {
                holder.memo.setVisibility(View.GONE);
            } else {
                holder.memo.setVisibility(View.VISIBLE);
            }
            holder.memo.setText(item.remarks);

            // Set again on every bind so a recycled holder reports its current record's index, not
            // one captured from an earlier bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the holder's getAdapterPosition() value, read at click time, together with the
                    // record's kind.
                    listener.onBillClick(holder.getAdapterPosition(), item.recordIndex);
                }
            });
        }
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only 218 gets the bill layout; 217 and any unknown type get the header layout.
        if (viewType != 218) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_detail_bill_top_layout,
                    parent,
                    false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.grid_detail_bill_layout,
                    parent,
                    false);
        }
        return new BillViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also keeps getItemViewType from being called on it.
        return bills != null ? bills.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so the list is non-null and the
        // index valid here.
        return bills.get(position).rowType;
    }

    public interface BillItemListener {

        /**
         * index is the adapter position at click time and can be RecyclerView.NO_POSITION (-1) if
         * the row was just removed.
         */
        void onBillClick(int index, int recordIndex);
    }


    public class BillViewHolder extends RecyclerView.ViewHolder {

        public TextView time;
        public TextView count;

        public ImageView logo;
        public TextView title;
        public TextView amount;
        public TextView memo;


        public BillViewHolder(View itemView) {
            super(itemView);
            FrameLayout line = itemView.findViewById(R.id.line);

            // findViewById returns null for ids missing from the inflated layout; onBindViewHolder
            // touches only the group that matches the row type.
            time = itemView.findViewById(R.id.bill_time);
            count = itemView.findViewById(R.id.bill_count);

            logo = itemView.findViewById(R.id.bill_logo);
            title = itemView.findViewById(R.id.bill_title);
            amount = itemView.findViewById(R.id.bill_amount);
            memo = itemView.findViewById(R.id.bill_memorandum);
        }
    }
}
