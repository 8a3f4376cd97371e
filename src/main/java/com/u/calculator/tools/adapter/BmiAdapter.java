/*
 * Renders a fixed BMI reference table: a header row of standard names, then eight category rows,
 * each with a label and one range cell per standard (WHO, China, Japan, Singapore). The
 * constructor picks the category list from a standard string. A tap converts the row's table
 * position into an index in that list through categoryIndex before calling the listener. Each item
 * view stores its adapter position as a tag, rewritten on every bind, and onClick reads it. The
 * *_LIMITS arrays hold the category boundaries of each standard as strings.
 */
package com.u.calculator.tools.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;

public class BmiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index 0 of every category list is the header label, so the header row maps to category 0 and
     * real categories start at 1.
     */
    String[] whoCategories = {"分类", "极瘦", "偏瘦", "正常", "过重", "1类肥胖", "2类肥胖", "3类肥胖"};
    /**
     * Same contents as japanCategories but a separate array object; categoryIndex tells the two
     * apart by reference, so they must not be merged into one array.
     */
    String[] chinaCategories = {"分类", "偏瘦", "正常", "过重", "肥胖"};
    String[] japanCategories = {"分类", "偏瘦", "正常", "过重", "肥胖"};
    String[] defaultCategories = {"分类", "极瘦", "偏瘦", "正常", "过重", "肥胖", "非常肥胖"};

    /**
     * This column order fixes the column numbers categoryIndex uses: 1 WHO, 2 China, 3 Japan, 4
     * Singapore.
     */
    String[] standardNames = {"分类", "WHO标准", "中国标准", "日本标准", "新加坡标准"};
    /**
     * Each row is a label plus one cell per standard; the exact string "- -" marks a category the
     * standard does not define, and categoryIndex matches that string to skip it.
     */
    String[] severeThinRow = {"极瘦", "≤ 16.4", "- -", "- -", "≤ 14.9"};
    String[] thinRow = {"偏瘦", "16.5 ~ 18.4", "≤ 18.4", "≤ 18.4", "15 ~ 18.4"};
    String[] normalRow = {"正常", "18.5 ~ 24.9", "18.5 ~ 23.9", "18.5 ~ 22.9", "18.5 ~ 22.9"};
    String[] overweightRow = {"偏重", "25 ~ 29.9", "24 ~ 27.9", "23 ~ 24.9", "23 ~ 27.5"};
    String[] obeseRow = {"肥胖", "- -", "≥ 28", "≥ 25", "27.6 ~ 40"};
    String[] obeseClass1Row = {"1类肥胖", "30 ~ 34.9", "- -", "- -", "- -"};
    String[] obeseClass2Row = {"2类肥胖", "35 ~ 39.9", "- -", "- -", "- -"};
    String[] obeseClass3Row = {"3类肥胖", "≥ 40", "- -", "- -", "≥ 40.1"};
    /**
     * Always one of the four arrays above, assigned by reference in the constructor; categoryIndex
     * compares against them with ==.
     */
    private String[] categories;
    private final LayoutInflater inflater;
    private BmiAdapter.BmiItemClickListener listener;

    public BmiAdapter(Context context, String standard){
        inflater = LayoutInflater.from(context);
        // Matching is exact and case-sensitive, so only "WHO", "china" and "japan" select their
        // own lists; any other value gets defaultCategories, which categoryIndex maps to the
        // Singapore column. A null standard throws NullPointerException here.
        if (standard.equals("WHO")){
            categories = whoCategories;
        }else if (standard.equals("china")) {
            categories = chinaCategories;
        }else if (standard.equals("japan")) {
            categories = japanCategories;
        }else{
            categories = defaultCategories;
        }
    }

    public interface BmiItemClickListener {
        void onItemClick(int position);
    }

    class BmiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView textView;
        TextView firstTextView;
        TextView secondTextView;
        TextView thirdTextView;
        TextView fourthTextView;
        LinearLayout itemLayout;

        public BmiViewHolder(View view) {
            super(view);
            // Unboxing needs an Integer tag on the view, which onCreateViewHolder sets before
            // constructing the holder.
            int position = (int) view.getTag();
            itemLayout = view.findViewById(R.id.item_layout);
            textView = view.findViewById(R.id.text);
            firstTextView = view.findViewById(R.id.text1);
            secondTextView = view.findViewById(R.id.text2);
            thirdTextView = view.findViewById(R.id.text3);
            fourthTextView = view.findViewById(R.id.text4);
            view.setOnClickListener(this);
        }

        /**
         * category is -1 for rows the chosen standard does not define, so those taps are dropped;
         * the header row yields 0 and is passed on.
         */
        @Override
        public void onClick(View v) {
            // 获取position
            int position = (int) v.getTag();
            // 注意这里使用getTag方法获取position
            int category = categoryIndex(position);
            if (listener != null && category >= 0 && categories.length > category) {
                listener.onItemClick(category);
            }
        }
    }

    /**
     * Turns a table position into that row's index in the chosen category list by counting the
     * rows, up to and including this one, that have a defined cell in the standard's column. For
     * china, position 3 reads column 2 cells "- -", "≤ 18.4" and "18.5 ~ 23.9": two are defined,
     * so it returns 2, which is "正常". For WHO, position 6 skips the "- -" obese row and returns 5,
     * which is "1类肥胖".
     */
    private int categoryIndex(int position) {
        // The header (0) maps straight to category 0; negative positions come back unchanged and
        // the caller's >= 0 check rejects them.
        if (position <= 0) {
            return position;
        }
        String[][] rows = {severeThinRow, thinRow, normalRow, overweightRow, obeseRow,
                obeseClass1Row, obeseClass2Row, obeseClass3Row};
        // defaultCategories falls through to column 4, so the default list is paired with the
        // Singapore ranges.
        int column = categories == whoCategories ? 1 : categories == chinaCategories ? 2
                : categories == japanCategories ? 3 : 4;
        // Positions past the eight rows, and rows whose cell in this column is "- -", have no
        // category in this standard and return -1.
        if (position > rows.length || "- -".equals(rows[position - 1][column])) {
            return -1;
        }
        int index = 0;
        // rows[i] is table position i + 1, so looping while i < position includes the tapped row
        // itself.
        for (int i = 0; i < position; i++) {
            if (!"- -".equals(rows[i][column])) {
                index++;
            }
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.bmi_item_layout, parent, false);
        // No view types are declared, so viewType is 0; this tag only lets the holder's
        // constructor unbox it, and the real position replaces it on bind.
        view.setTag(viewType);
        return new BmiViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BmiViewHolder viewHolder = (BmiViewHolder) holder;
        // Rewritten on every bind because holders are recycled and onClick reads this tag.
        viewHolder.itemView.setTag(position);  //动态设置

        // Every size is reset to 12 first because a recycled holder may come from position 2,
        // whose label is shrunk to 11.
        viewHolder.textView.setTextSize(12f);
        viewHolder.firstTextView.setTextSize(12f);
        viewHolder.secondTextView.setTextSize(12f);
        viewHolder.thirdTextView.setTextSize(12f);
        viewHolder.fourthTextView.setTextSize(12f);
        // Each branch fills the five cells from one row array and sets that row's colour; position
        // n (n ≥ 1) shows the row that categoryIndex reads as rows[n - 1], so both orders must
        // stay in step.
        if (position == 0){
            viewHolder.textView.setTextSize(12f);
            viewHolder.firstTextView.setTextSize(12f);
            viewHolder.secondTextView.setTextSize(12f);
            viewHolder.thirdTextView.setTextSize(12f);
            viewHolder.fourthTextView.setTextSize(12f);
            viewHolder.textView.setText(standardNames[0]);
            viewHolder.firstTextView.setText(standardNames[1]);
            viewHolder.secondTextView.setText(standardNames[2]);
            viewHolder.thirdTextView.setText(standardNames[3]);
            viewHolder.fourthTextView.setText(standardNames[4]);
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#c3c5cf"));
        }else if (position == 1){
            viewHolder.textView.setTextSize(12f);
            viewHolder.textView.setText(severeThinRow[0]);
            viewHolder.firstTextView.setText(severeThinRow[1]);
            viewHolder.secondTextView.setText(severeThinRow[2]);
            viewHolder.thirdTextView.setText(severeThinRow[3]);
            viewHolder.fourthTextView.setText(severeThinRow[4]);
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#d5ebe5"));
        }else if (position == 2){
            viewHolder.textView.setTextSize(11f);
            viewHolder.textView.setText(thinRow[0]);
            viewHolder.firstTextView.setText(thinRow[1]);
            viewHolder.secondTextView.setText(thinRow[2]);
            viewHolder.thirdTextView.setText(thinRow[3]);
            viewHolder.fourthTextView.setText(thinRow[4]);
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#93e3e3"));
        }else if (position == 3){
            viewHolder.textView.setTextSize(12f);
            viewHolder.textView.setText(normalRow[0]);
            viewHolder.firstTextView.setText(normalRow[1]);
            viewHolder.secondTextView.setText(normalRow[2]);
            viewHolder.thirdTextView.setText(normalRow[3]);
            viewHolder.fourthTextView.setText(normalRow[4]);
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#50df8d"));
        }else if (position == 4){
            viewHolder.textView.setTextSize(12f);
            viewHolder.textView.setText(overweightRow[0]);
            viewHolder.firstTextView.setText(overweightRow[1]);
            viewHolder.secondTextView.setText(overweightRow[2]);
            viewHolder.thirdTextView.setText(overweightRow[3]);
            viewHolder.fourthTextView.setText(overweightRow[4]);
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#ffe75e"));
        }else if (position == 5){
            viewHolder.textView.setTextSize(12f);
            viewHolder.textView.setText(obeseRow[0]);
            viewHolder.firstTextView.setText(obeseRow[1]);
            viewHolder.secondTextView.setText(obeseRow[2]);
            viewHolder.thirdTextView.setText(obeseRow[3]);
            viewHolder.fourthTextView.setText(obeseRow[4]);
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#ffbd2c"));
        }else if (position == 6){
            viewHolder.textView.setTextSize(12f);
            viewHolder.textView.setText(obeseClass1Row[0]);
            viewHolder.firstTextView.setText(obeseClass1Row[1]);
            viewHolder.secondTextView.setText(obeseClass1Row[2]);
            viewHolder.thirdTextView.setText(obeseClass1Row[3]);
            viewHolder.fourthTextView.setText(obeseClass1Row[4]);
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#ff952c"));
        }else if (position == 7){
            viewHolder.textView.setTextSize(12f);
            viewHolder.textView.setText(obeseClass2Row[0]);
            viewHolder.firstTextView.setText(obeseClass2Row[1]);
            viewHolder.secondTextView.setText(obeseClass2Row[2]);
            viewHolder.thirdTextView.setText(obeseClass2Row[3]);
            viewHolder.fourthTextView.setText(obeseClass2Row[4]);
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#ff5c3c"));
        }else if (position == 8){
            viewHolder.textView.setTextSize(12f);
            viewHolder.textView.setText(obeseClass3Row[0]);
            viewHolder.firstTextView.setText(obeseClass3Row[1]);
            viewHolder.secondTextView.setText(obeseClass3Row[2]);
            viewHolder.thirdTextView.setText(obeseClass3Row[3]);
            viewHolder.fourthTextView.setText(obeseClass3Row[4]);
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#e53232"));
        }
    }

    @Override
    public int getItemCount() {
        // One header plus eight category rows, matching branches 0 to 8 in onBindViewHolder; a
        // position above 8 would have no branch to set its cells.
        return 9;
    }

    /**
     * Boundaries of each standard stored as strings, starting from "0". Each array is as long as
     * its category list (8 WHO, 5 China, 5 Japan, 7 Singapore/default), and its last entry is the
     * lower bound of the top category, such as "40" for WHO's "≥ 40".
     */
    public static final String[] WHO_LIMITS = {"0", "16.4", "18.4", "24.9", "29.9", "34.9", "39.9", "40"};
    public static final String[] CHINA_LIMITS = {"0", "18.4", "23.9", "27.9", "28"};
    public static final String[] JAPAN_LIMITS = {"0", "18.4", "22.9", "24.9", "25"};
    public static final String[] SINGAPORE_LIMITS = {"0", "14.9", "18.4", "22.9", "27.5", "40", "40.1"};

}
