/*
 * Shows statistics as one list of ChartData rows: a header row (rowType 210) with expense and
 * income totals and two tap targets, a pie row (211), and category rows for every other rowType.
 * getItemViewType passes rowType through, and onCreateViewHolder picks one of three layouts from
 * it. Binding the pie row calls buildPieSlices and stores the slices in pieItems, and category
 * rows later read that field to decide whether to show the ranking heading. The type field, set
 * through setType, picks the wording of that heading and of the empty-chart message.
 */
package com.u.calculator.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.model.ChartData;
import com.u.calculator.model.PieEntry;
import com.u.calculator.util.RecordUtils;
import com.u.calculator.record.view.RingView;
import com.u.calculator.view.PieView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecordDetailAdapter extends RecyclerView.Adapter<RecordDetailAdapter.RecordViewHolder> {

    private Context context;
    private List<ChartData> records;
    private RecordListener listener;

    /**
     * 214 支出，215 收入
     */
    int type = 214;

    public RecordDetailAdapter(Context context, List<ChartData> records, RecordListener listener) {
        this.context = context;
        this.records = records;
        this.listener = listener;
    }

    /**
     * Written by the most recent pie-row bind; if category rows bind before any pie row has been
     * bound, it is null and the heading stays hidden.
     */
    List<PieEntry> pieItems = null;

    /**
     * Splits values into large slices (10 or more) and small ones (below 10), each scaled by
     * 1/100, and interleaves them so small slices sit between large ones. labels and colors must
     * hold at least as many items as values. Example: values [40, 30, 5, 15, 3, 7] give large [40,
     * 30, 15] and small sorted to [7, 5, 3], and the result runs 40, 7, 30, 5, 15, 3.
     */
    public List<PieEntry> buildPieSlices(ChartData info, List<Integer> colors) {
        List<PieEntry> topEntries = new ArrayList<>();
        List<PieEntry> slidingEntries = new ArrayList<>();
        int topIndex = -1;
        Float max = 0f;
        for (int i = 0; i < info.values.size(); i++) {
            Float value = info.values.get(i);
            PieEntry entry = new PieEntry(info.labels.get(i), value / 100f, colors.get(i));
            if (value < 10) {
                slidingEntries.add(entry);
            } else {
                topEntries.add(entry);
                if (value > max) {
                    max = value;
                    topIndex = topEntries.size() - 1;
                }
            }
        }

        // When small slices outnumber large ones, the largest slice moves to the end of the large
        // list. For [50, 20, 4, 3, 2] the large list becomes [20, 50] and the result runs 20, 4,
        // 50, 3, 2.
        if (slidingEntries.size() > topEntries.size() && topIndex != -1 && topIndex != topEntries.size() - 1) {
            Collections.swap(topEntries, topIndex, topEntries.size() - 1);
        }

        // Small slices are sorted largest first.
        Collections.sort(slidingEntries, new Comparator<PieEntry>() {
            @Override
            public int compare(PieEntry lhs, PieEntry rhs) {
                if (lhs.getValue() == rhs.getValue()) {
                    return 0;
                } else {
                    return (lhs.getValue() > rhs.getValue() ? -1 : 1);
                }
            }
        });

        // Reverses the large list between its first and last items, which stay in place; [a, b, c,
        // d, e] becomes [a, d, c, b, e].
        for (int i = 1; i < topEntries.size() / 2; i++) {
            Collections.swap(topEntries, i, topEntries.size() - i - 1);
        }

        // interleave large and small slices
        List<PieEntry> entries = new ArrayList<>();

        int i = 0;
        int j = 0;
        while (i < topEntries.size()) {
            entries.add(topEntries.get(i));
            if (j < slidingEntries.size()) {
                entries.add(slidingEntries.get(j));
                j++;
            }
            i++;
        }

        // Small slices left over once the large ones run out are appended in order.
        while (j < slidingEntries.size()) {
            entries.add(slidingEntries.get(j));
            j++;
        }

        return entries;
    }

    @Override
    public void onBindViewHolder(final RecordViewHolder holder, int position) {
        final ChartData info = records.get(position);
        int id = info.rowType;
        // 210: header, 211: pie chart, others: category rows
        if (id == 210) {
            holder.expenseHead.setText(info.expenseTotal);
            holder.incomeHead.setText(info.incomeTotal);

            // Header colours follow info.statType, not the adapter's type field. 215 swaps the two
            // colours; any other value matches 214.
            holder.applyTypeColors(info.statType);

            holder.expenseClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onExpenseClick();
                }
            });

            holder.incomeClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onIncomeClick();
                }
            });
        } else if (id == 211) {
            // One ring colour is requested per value, which meets buildPieSlices' need for a
            // colour at every index.
            List<Integer> colors = RecordUtils.getRingColors(info.values.size());
            pieItems = buildPieSlices(info, colors);
            // With no values the pie is hidden and a message is shown for type 214 or 215; any
            // other type shows nothing.
            if (pieItems == null || pieItems.size() == 0) {
                holder.pieView.setVisibility(View.GONE);
                if (type == 214) {
                    Toast.makeText(context, "暂时支出记录", Toast.LENGTH_LONG).show();
                } else if (type == 215) {
                    Toast.makeText(context, "暂时收入记录", Toast.LENGTH_LONG).show();
                }
            } else {
                holder.pieView.setVisibility(View.VISIBLE);
                holder.pieView.setData(pieItems, colors, true);
            }
        } else {
            // Position 2 is taken as the first category row, so the list is expected to start with
            // the header row and then the pie row. The heading appears only there, and only while
            // the last pie build produced slices.
            if (pieItems != null && pieItems.size() != 0) {
                if (position == 2) {
                    holder.typeText.setVisibility(View.VISIBLE);

                    if (type == 214) {
                        holder.typeText.setText("分类支出排行");
                    } else if (type == 215) {
                        holder.typeText.setText("分类收入排行");
                    } else {
                        holder.typeText.setText("");
                    }
                } else {
                    holder.typeText.setVisibility(View.GONE);
                }
            } else {
                holder.typeText.setVisibility(View.GONE);
            }


            // The logo is set as the view background, chosen by the category title.
            holder.tailLogo.setBackgroundResource(RecordUtils.getIconForCategory(info.expenseTitle));
            holder.tailTitle.setText(info.expenseTitle);
            holder.tailPercent.setText(info.percentText);
            holder.tailAmount.setText(info.amountText);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the index reflects the row's current place in the
                    // list.
                    listener.onTailClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Unknown view types fall through to the category-row layout.
        if (viewType == 210) {
            view = LayoutInflater.from(context).inflate(R.layout.record_grid_detail_head, parent, false);
        } else if (viewType == 211) {
            view = LayoutInflater.from(context).inflate(R.layout.record_grid_detail_middle, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.record_grid_detail_tail, parent, false);
        }
        return new RecordViewHolder(view);
    }

    /**
     * Does not notify the adapter; the new type takes effect on the next bind.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return records != null ? records.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // records is non-null here, because getItemCount returns 0 for a null list and
        // RecyclerView then asks for no positions.
        return records.get(position).rowType;
    }

    public interface RecordListener {

        void onExpenseClick();

        void onIncomeClick();

        void onTailClick(int index);
    }

    /**
     * One holder class for all three layouts; findViewById leaves fields null for ids missing from
     * the inflated layout, and each row type touches only its own fields.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {

        public TextView expenseHead;
        public TextView incomeHead;
        public TextView expenseDesc;
        public TextView incomeDesc;
        public View expenseClick;
        public View incomeClick;

        PieView pieView;

        TextView typeText;

        public ImageView tailLogo;
        public TextView tailTitle;
        public TextView tailPercent;
        public TextView tailAmount;

        public RecordViewHolder(View itemView) {
            super(itemView);

            expenseHead = itemView.findViewById(R.id.head_expense);
            incomeHead = itemView.findViewById(R.id.head_income);

            expenseDesc = itemView.findViewById(R.id.head_expense_des);
            incomeDesc = itemView.findViewById(R.id.head_income_des);
            expenseClick = itemView.findViewById(R.id.expense_click);
            incomeClick = itemView.findViewById(R.id.income_click);
            RingView middleRing = itemView.findViewById(R.id.ring_view);

            tailLogo = itemView.findViewById(R.id.tail_logo);
            tailTitle = itemView.findViewById(R.id.tail_title);
            tailPercent = itemView.findViewById(R.id.tail_percent);
            tailAmount = itemView.findViewById(R.id.tail_amount);

            pieView = itemView.findViewById(R.id.pieview);

            typeText = itemView.findViewById(R.id.type_text);

            View line = itemView.findViewById(R.id.line);

            LinearLayout layout = itemView.findViewById(R.id.item_layout);
        }

        /**
         * The type parameter hides the adapter's type field, so the colours follow the value the
         * caller passes in.
         */
        public void applyTypeColors(int type) {

            if (type == 214) {
                expenseHead.setTextColor(context.getResources().getColor(R.color.pay_out_text_color));
                expenseDesc.setTextColor(context.getResources().getColor(R.color.pay_out_text_color));
                incomeHead.setTextColor(context.getResources().getColor(R.color.income_text_color));
                incomeDesc.setTextColor(context.getResources().getColor(R.color.income_text_color));
            } else if (type == 215) {
                expenseHead.setTextColor(context.getResources().getColor(R.color.income_text_color));
                expenseDesc.setTextColor(context.getResources().getColor(R.color.income_text_color));
                incomeHead.setTextColor(context.getResources().getColor(R.color.pay_out_text_color));
                incomeDesc.setTextColor(context.getResources().getColor(R.color.pay_out_text_color));
            } else {
                expenseHead.setTextColor(context.getResources().getColor(R.color.pay_out_text_color));
                expenseDesc.setTextColor(context.getResources().getColor(R.color.pay_out_text_color));
                incomeHead.setTextColor(context.getResources().getColor(R.color.income_text_color));
                incomeDesc.setTextColor(context.getResources().getColor(R.color.income_text_color));
            }
        }
    }
}
