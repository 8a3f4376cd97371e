/*
 * Shows record rows of two kinds, chosen by rowType. Type 1 is a day header with date, balance,
 * income and expense texts; any other type is one record with a category icon, title, type, remark
 * and amount. A header that is last, or whose next row is also a header, shows the unfold icon and
 * calls onUnfold; other headers show the fold icon and call onFold. Detail rows call onEdit on
 * click, colored as income or pay-out. The caller changes the shared list and then calls refresh.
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
import com.u.calculator.model.RecordRow;
import com.u.calculator.util.RecordUtils;

import java.util.List;

public class RecordDetailAdapter2 extends RecyclerView.Adapter<RecordDetailAdapter2.RecordDetailHolder> {
    private Context context;
    private List<RecordRow> items;
    private RecordActionListener listener;

    public interface RecordActionListener {
        void onUnfold(int position);
        void onFold(int position);
        void onEdit(int position);
    }

    public RecordDetailAdapter2(Context context, List<RecordRow> items, RecordActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecordDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is the row's rowType, so only 1 inflates the header layout; every other value
        // inflates the detail layout.
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.record_detail_top_layout, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.record_detail_bottom_layout, parent, false);
        }
        return new RecordDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordDetailHolder holder, final int position) {
        RecordRow row = items.get(position);
        if (row.rowType == 1) {
            holder.titleView.setText(row.dayText);
            holder.subtitleView.setText(row.monthText);
            holder.countView.setText(row.balanceText);
            holder.incomeView.setText(row.incomeText);
            holder.expenseView.setText(row.expenseText);

            // A header's children are the non-header rows right after it: in [H, H, D, D], row 0
            // gets unfold and row 1 gets fold. The size check runs first, so the last row never
            // reads past the end.
            if (position == items.size() - 1 || items.get(position + 1).rowType == 1) {
                holder.spreadView.setImageResource(R.drawable.record_detail_unfold_black);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the header's own index.
                        listener.onUnfold(position);
                    }
                });
            } else {
                holder.spreadView.setImageResource(R.drawable.record_detail_fold_black);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the index of the first child row, not the header's own index; row
                        // 1 in the example above reports 2.
                        listener.onFold(position + 1);
                    }
                });
            }
        } else {
            holder.logoView.setImageResource(RecordUtils.getIconForCategory(row.title));
            holder.titleTextView.setText(row.title);
            holder.typeView.setText(row.typeLabel);
            holder.remarkView.setText(row.remarks);
            holder.amountView.setText(row.amountText);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEdit(position);
                }
            });

            // A row counts as income only when typeLabel equals the record_income_fill string
            // exactly; every other label, including null, gets the pay-out color.
            if (context.getString(R.string.record_income_fill).equals(row.typeLabel)) {
                holder.amountView.setTextColor(context.getResources().getColor(R.color.income_text_color));
                holder.typeView.setTextColor(context.getResources().getColor(R.color.income_text_color));
            } else {
                holder.amountView.setTextColor(context.getResources().getColor(R.color.pay_out_text_color));
                holder.typeView.setTextColor(context.getResources().getColor(R.color.pay_out_text_color));
            }
        }
    }

    /** Redraws every row after the caller changed the list. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).rowType;
    }

    /**
     * One holder serves both layouts and looks up the ids of either; findViewById gives null for
     * any id the inflated layout lacks.
     */
    class RecordDetailHolder extends RecyclerView.ViewHolder {
        // Header views
        TextView titleView;
        TextView subtitleView;
        TextView countView;
        TextView incomeView;
        TextView expenseView;
        ImageView spreadView;

        // Row views
        ImageView logoView;
        TextView titleTextView;
        TextView typeView;
        TextView remarkView;
        TextView amountView;

        public RecordDetailHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.record_title);
            subtitleView = itemView.findViewById(R.id.record_subtitle);
            countView = itemView.findViewById(R.id.record_count);
            incomeView = itemView.findViewById(R.id.record_income);
            TextView incomeTextView = itemView.findViewById(R.id.record_income_text);
            expenseView = itemView.findViewById(R.id.record_expense);
            logoView = itemView.findViewById(R.id.record_logo);
            typeView = itemView.findViewById(R.id.record_title_type);
            remarkView = itemView.findViewById(R.id.record_remark);
            // Detail rows reuse the record_title and record_count views for their title and
            // amount, so these fields point to the same views as titleView and countView.
            titleTextView = titleView;
            amountView = countView;
            spreadView = itemView.findViewById(R.id.record_spread);
            FrameLayout lineLayout = itemView.findViewById(R.id.line);
        }
    }
}
