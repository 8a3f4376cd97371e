/*
 * Renders the activity's display rows for the fraction history screen: type 0 rows show a day
 * title, and type 1 rows lay out the stored expression and result as stacked fraction cells. In
 * these expression strings a mixed number is written whole_numerator/denominator and a plain
 * fraction numerator/denominator. Two operands are joined by a space, a one-character operator and
 * a space. onBindViewHolder splits these strings into three rows of three text cells.
 * onCreateViewHolder tags each view with its type so the holder knows which child views to look
 * up, and bind stores the row position in tags that the click handlers pass to the listener.
 */
package com.u.calculator.fraction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.fraction.db.entity.HistoryEntry;
import com.calculator.theme.DateUtils;
import com.calculator.theme.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class FractionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The same list object the activity edits, so its deletions show after a notify call without
     * handing over a new list.
     */
    private final List<HistoryEntry> entries;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    //用来清除布局，将文字设置为空
    private void clearViews(HistoryViewHolder historyViewHolder){
        historyViewHolder.row1Text1.setText("");
        historyViewHolder.row1Text2.setText("");
        historyViewHolder.row1Text3.setText("");

        historyViewHolder.row2Text1.setText("");
        historyViewHolder.row2Text2.setText("");
        historyViewHolder.row2Text3.setText("");

        historyViewHolder.row3Text1.setText("");
        historyViewHolder.row3Text2.setText("");
        historyViewHolder.row3Text3.setText("");

        historyViewHolder.symbolView.setText("");
    }

    public FractionHistoryAdapter(Context context, List<HistoryEntry> items) {
        this.context = context;
        LayoutInflater.from(context);
        this.entries = items;
    }

    public interface OnHistoryItemListener {
        void onHistoryClick(int position);
        void onHistoryLongClick(int position);
    }
    private OnHistoryItemListener listener;

    public void setOnHistoryItemListener(
            OnHistoryItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * The view type is the entry's type field: 0 for a date header, 1 for a calculation. An
     * out-of-range position or a null row falls back to the header type.
     */
    @Override
    public int getItemViewType(int position) {
        if (entries != null && entries.size() > position && entries.get(position) != null){
            return entries.get(position).getType();
        }else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        holder.itemView.setTag(position);

        HistoryEntry entry = entries.get(position);
        // Header rows show a fixed label for today; otherwise they show the yyyy-MM-dd date of the
        // timestamp the activity copied into the header.
        if (entry.getType() == 0){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(entry.getTimestamp());
            if (DateUtils.isToday(calendar.getTime())) {
                historyViewHolder.titleView.setText("今天");
            }else {
                historyViewHolder.titleView.setText(dateFormat.format(calendar.getTime()));
            }
        }else {
            // onClick and onLongClick read this position tag on itemLayout, so it is refreshed on
            // every bind.
            historyViewHolder.itemLayout.setTag(position);

            if (entry != null) {
                String expression = entry.getExpression();
                String result  = entry.getResult();

                if (!StringUtils.isEmpty(expression)){
                    clearViews(historyViewHolder);
                    // No space, or a space only at index 0, means a single operand; indexOf
                    // returns -1 when there is no space.
                    if(expression.indexOf(" ") < 1){//第一种情况，没有空格…

                        // Cell use for one number: whole part in cell 1, numerator in cell 2,
                        // denominator in cell 3. Example: 3_1/2 gives 3, 1 and 2; 5/8 leaves cell
                        // 1 empty and gives 5 and 8; 4 gives just 4 in cell 1.
                        if (!expression.contains("/") && expression.contains("_")) {
                            //只有带分数
                            String text1 = expression.substring(0, expression.indexOf("_"));
                            historyViewHolder.row1Text1.setText(text1);
                        } else if (expression.contains("/") && !expression.contains("_")){
                            //只有普通分数
                            String text1 = expression.substring(0, expression.indexOf("/"));
                            String text2 = expression.substring(expression.indexOf("/") + 1);
                            historyViewHolder.row1Text2.setText(text1);
                            historyViewHolder.row1Text3.setText(text2);
                        } else if (expression.contains("/") && expression.contains("_")){
                            //都有
                            String text1 = expression.substring(0, expression.indexOf("_"));
                            String text2 = expression.substring(expression.indexOf("_") + 1,expression.indexOf("/"));
                            String text3 = expression.substring(expression.indexOf("/") + 1);
                            historyViewHolder.row1Text1.setText(text1);
                            historyViewHolder.row1Text2.setText(text2);
                            historyViewHolder.row1Text3.setText(text3);
                        } else if (!expression.contains("/") && !expression.contains("_")){
                            //都没有
                            historyViewHolder.row1Text1.setText(expression);
                        }

                    } else {
                        // Two operands: the left operand ends at the first space, the operator is
                        // the single character after it, and the right operand starts two
                        // characters later, past the second space. Example: 1/2 + 3_1/4 has its
                        // first space at index 3, which gives 1/2, the operator + and 3_1/4.
                        String text1 = expression.substring(0, expression.indexOf(" "));
                        String text2 = expression.substring(expression.indexOf(" ") + 3);
                        String symbolStr = expression.substring(expression.indexOf(" ") + 1,expression.indexOf(" ") + 2);

                        // A stored S is shown as a minus sign.
                        historyViewHolder.symbolView.setText(symbolStr.replace("S","-"));
                        // The left operand fills row 1 and the right operand fills row 2, using
                        // the same cell rules as a single operand.
                        if (!text1.contains("/") && text1.contains("_")) {
                            //只有带分数
                            String text3 = text1.substring(0, text1.indexOf("_"));
                            historyViewHolder.row1Text1.setText(text3);
                        } else if (text1.contains("/") && !text1.contains("_")){
                            //只有普通分数
                            String text3 = text1.substring(0, text1.indexOf("/"));
                            String text4 = text1.substring(text1.indexOf("/") + 1);
                            historyViewHolder.row1Text2.setText(text3);
                            historyViewHolder.row1Text3.setText(text4);
                        } else if (text1.contains("/") && text1.contains("_")){
                            //都有
                            String text5 = text1.substring(0, text1.indexOf("_"));
                            String text6 = text1.substring(text1.indexOf("_") + 1,text1.indexOf("/"));
                            String text7 = text1.substring(text1.indexOf("/") + 1);
                            historyViewHolder.row1Text1.setText(text5);
                            historyViewHolder.row1Text2.setText(text6);
                            historyViewHolder.row1Text3.setText(text7);
                        } else if (!text1.contains("/") && !text1.contains("_")){
                            //都没有
                            historyViewHolder.row1Text1.setText(text1);
                        }

                        if (!text2.contains("/") && text2.contains("_")) {
                            //只有带分数
                            String text0 = text2.substring(0, text2.indexOf("_"));
                            historyViewHolder.row2Text1.setText(text0);
                        } else if (text2.contains("/") && !text2.contains("_")){
                            //只有普通分数
                            String text3 = text2.substring(0, text2.indexOf("/"));
                            String text4 = text2.substring(text2.indexOf("/") + 1);
                            historyViewHolder.row2Text2.setText(text3);
                            historyViewHolder.row2Text3.setText(text4);
                        } else if (text2.contains("/") && text2.contains("_")){
                            //都有
                            String text5 = text2.substring(0, text2.indexOf("_"));
                            String text6 = text2.substring(text2.indexOf("_") + 1,text2.indexOf("/"));
                            String text7 = text2.substring(text2.indexOf("/") + 1);
                            historyViewHolder.row2Text1.setText(text5);
                            historyViewHolder.row2Text2.setText(text6);
                            historyViewHolder.row2Text3.setText(text7);
                        } else if (!text2.contains("/") && !text2.contains("_")){
                            //都没有
                            historyViewHolder.row2Text1.setText(text2);
                        }
                    }

                }

                // The result goes to row 3 with the same cell rules, except that a whole part with
                // no / is wrapped in parentheses; for example 7_3 shows (7) in cell 1.
                if (!StringUtils.isEmpty(result)){
                    if (!result.contains("/") && result.contains("_")) {
                        //只有带分数
                        String text0 = result.substring(0, result.indexOf("_"));
                        historyViewHolder.row3Text1.setText("("+text0+")");
                    } else if (result.contains("/") && !result.contains("_")){
                        //只有普通分数
                        String text3 = result.substring(0, result.indexOf("/"));
                        String text4 = result.substring(result.indexOf("/") + 1);
                        historyViewHolder.row3Text2.setText(text3);
                        historyViewHolder.row3Text3.setText(text4);
                    } else if (result.contains("/") && result.contains("_")){
                        //都有
                        String text5 = result.substring(0, result.indexOf("_"));
                        String text6 = result.substring(result.indexOf("_") + 1,result.indexOf("/"));
                        String text7 = result.substring(result.indexOf("/") + 1);
                        historyViewHolder.row3Text1.setText(text5);
                        historyViewHolder.row3Text2.setText(text6);
                        historyViewHolder.row3Text3.setText(text7);
                    } else if (!result.contains("/") && !result.contains("_")){
                        //都没有
                        historyViewHolder.row3Text1.setText(result);
                    }
                }
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 have layouts here. getItemViewType returns the stored type, and the
        // activity sets only these two.
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.fraction_history_item_layout, parent, false);//item视图
                break;
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.history_entry_title_layout, parent, false);//标题布局

        }
        // The holder constructor only receives the view, so the type reaches it through this keyed
        // tag.
        view.setTag(R.id.tag_history, viewType);
        return new HistoryViewHolder(view);
    }

    /**
     * One holder class serves both row kinds, and only the fields for its own kind are looked up.
     * Header holders therefore have null cell fields, and entry holders have a null title.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener,
            View.OnLongClickListener{

        TextView titleView;
        TextView symbolView;

        RelativeLayout row1Layout;
        RelativeLayout row2Layout;
        RelativeLayout row3Layout;

        TextView row1Text1;
        TextView row1Text2;
        TextView row1Text3;

        TextView row2Text1;
        TextView row2Text2;
        TextView row2Text3;

        TextView row3Text1;
        TextView row3Text2;
        TextView row3Text3;

        LinearLayout itemLayout;

        public HistoryViewHolder(View itemView) {
            super(itemView);

            int type = (int) itemView.getTag(R.id.tag_history);
            if (type == 0){
                titleView = itemView.findViewById(R.id.title);
            }else {
                // All three rows use the same included layout, so tv_1 to tv_3 are looked up
                // inside each row to reach that row's own cells.
                row1Layout = itemView.findViewById(R.id.include_1);
                row2Layout = itemView.findViewById(R.id.include_2);
                row3Layout = itemView.findViewById(R.id.include_3);

                row1Text1 = row1Layout.findViewById(R.id.tv_1);
                row1Text2 = row1Layout.findViewById(R.id.tv_2);
                row1Text3 = row1Layout.findViewById(R.id.tv_3);

                row2Text1 = row2Layout.findViewById(R.id.tv_1);
                row2Text2 = row2Layout.findViewById(R.id.tv_2);
                row2Text3 = row2Layout.findViewById(R.id.tv_3);

                row3Text1 = row3Layout.findViewById(R.id.tv_1);
                row3Text2 = row3Layout.findViewById(R.id.tv_2);
                row3Text3 = row3Layout.findViewById(R.id.tv_3);

                symbolView = itemView.findViewById(R.id.tv_symbol);

                itemLayout = itemView.findViewById(R.id.item_layout);
                // Only the entry body handles taps; header rows get no listeners.
                itemLayout.setOnClickListener(this);
                itemLayout.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                // The tag holds the displayList position from the last bind.
                listener.onHistoryClick((int)v.getTag());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null){
                listener.onHistoryLongClick((int)v.getTag());
            }
            // Returns true so the long press is consumed and no click follows it.
            return true;
        }
    }
}
