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
 * Shows bills grouped under header rows. Each record's id is used directly as its view type.
 */
public class BillDetailAdapter extends RecyclerView.Adapter<BillDetailAdapter.BillViewHolder> {

    private Context context;
    private List<Record> bills;
    private BillItemListener listener;


    public BillDetailAdapter(Context context, List<Record> bills, BillItemListener listener) {
        this.context = context;
        this.bills = bills;
        this.listener = listener;
    }

    /**
     * Ids other than 217 and 218 bind nothing. For bill rows, remark supplies both the title and
     * the icon, category is shown as the amount, and account is shown as the memo.
     */
    @Override
    public void onBindViewHolder(final BillViewHolder holder, int position) {
        final Record item = bills.get(position);
        int id = item.id;
        // 217: header row, 218: bill row
        if (id == 217) {
            holder.time.setText(item.title);
            holder.count.setText(item.date);
        } else if (id == 218) {
            holder.logo.setImageResource(RecordUtils.getIconForCategory(item.remark));
            holder.title.setText(item.remark);
            holder.amount.setText(item.category);
            if (StringUtils.isBlank(item.account)) {
                holder.memo.setVisibility(View.GONE);
            } else {
                holder.memo.setVisibility(View.VISIBLE);
            }
            holder.memo.setText(item.account);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the holder's getAdapterPosition() value, read at click time, together with the
                    // record's kind.
                    listener.onBillClick(holder.getAdapterPosition(), item.kind);
                }
            });
        }
    }

    /**
     * Every view type other than 218, including unknown ids, gets the header layout.
     */
    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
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
        return bills != null ? bills.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return bills.get(position).id;
    }

    public interface BillItemListener {

        void onBillClick(int index, int kind);
    }


    public class BillViewHolder extends RecyclerView.ViewHolder {

        public TextView time;
        public TextView count;

        public ImageView logo;
        public TextView title;
        public TextView amount;
        public TextView memo;


        /**
         * Looks up both the header views and the bill views. findViewById returns null for views
         * absent from the inflated layout, so only the fields that match the row's id may be used.
         */
        public BillViewHolder(View itemView) {
            super(itemView);
            FrameLayout line = itemView.findViewById(R.id.line);

            time = itemView.findViewById(R.id.bill_time);
            count = itemView.findViewById(R.id.bill_count);

            logo = itemView.findViewById(R.id.bill_logo);
            title = itemView.findViewById(R.id.bill_title);
            amount = itemView.findViewById(R.id.bill_amount);
            memo = itemView.findViewById(R.id.bill_memorandum);
        }
    }
}
