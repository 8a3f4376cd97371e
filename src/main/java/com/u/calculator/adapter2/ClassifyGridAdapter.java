/*
 * Shows a list of RecordEntry items as pages of ten cells, one adapter item per page. getItemCount
 * rounds the entry count up to whole pages, and onBindViewHolder maps page p to entries 10p to
 * 10p+9, binding them into fixed slots and blanking the slots left over. Selection lives in each
 * entry's checked flag: selectItem and clearSelection write it, getSelectedItem reads it, and
 * bindItem colours titles by it. None of these selection methods notify the adapter, so the caller
 * must refresh the pages to show a change. A tap on a cell reports that entry's index in the full
 * list through OnItemClickListener.
 */
package com.u.calculator.adapter2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.core.SkinManager;
import com.u.calculator.model.RecordEntry;
import com.u.calculator.util2.ThemeResources;

import java.util.List;

public class ClassifyGridAdapter extends RecyclerView.Adapter<ClassifyGridAdapter.ClassifyPageViewHolder> {

    private Context context;
    private List<RecordEntry> items;
    private OnItemClickListener listener;

    /**
     * Supplies the text colour of unchecked cells.
     */
    ThemeResources theme;

    public ClassifyGridAdapter(Context context, List<RecordEntry> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        theme = new ThemeResources(context);
    }

    /**
     * Unchecks every entry; visible pages keep their old colours until they are bound again.
     */
    public void clearSelection() {
        if (items != null) {
            for (RecordEntry item : items) {
                if (item.isChecked()) {
                    item.setChecked(false);
                }
            }
        }
    }

    /**
     * Returns the first checked entry in list order, or null when none is checked or the list is
     * null.
     */
    public RecordEntry getSelectedItem() {
        if (items != null) {
            for (RecordEntry item : items) {
                if (item.isChecked()) {
                    return item;
                }
            }
        }
        return null;
    }


    /**
     * Holds ten fixed slots, each a guide view that takes the tap, an icon and a title; slot n of
     * page p shows entry 10p+n.
     */
    public class ClassifyPageViewHolder extends RecyclerView.ViewHolder {

        public View guide1;
        public View guide2;
        public View guide3;
        public View guide4;
        public View guide5;
        public View guide6;
        public View guide7;
        public View guide8;
        public View guide9;
        public View guide10;

        public ImageView icon1;
        public ImageView icon2;
        public ImageView icon3;
        public ImageView icon4;
        public ImageView icon5;
        public ImageView icon6;
        public ImageView icon7;
        public ImageView icon8;
        public ImageView icon9;
        public ImageView icon10;

        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView title4;
        public TextView title5;
        public TextView title6;
        public TextView title7;
        public TextView title8;
        public TextView title9;
        public TextView title10;

        public ClassifyPageViewHolder(View itemView) {
            super(itemView);

            guide1 = itemView.findViewById(R.id.guide_1);
            guide2 = itemView.findViewById(R.id.guide_2);
            guide3 = itemView.findViewById(R.id.guide_3);
            guide4 = itemView.findViewById(R.id.guide_4);
            guide5 = itemView.findViewById(R.id.guide_5);
            guide6 = itemView.findViewById(R.id.guide_6);
            guide7 = itemView.findViewById(R.id.guide_7);
            guide8 = itemView.findViewById(R.id.guide_8);
            guide9 = itemView.findViewById(R.id.guide_9);
            guide10 = itemView.findViewById(R.id.guide_10);

            icon1 = itemView.findViewById(R.id.classify_main_1);
            icon2 = itemView.findViewById(R.id.classify_main_2);
            icon3 = itemView.findViewById(R.id.classify_main_3);
            icon4 = itemView.findViewById(R.id.classify_main_4);
            icon5 = itemView.findViewById(R.id.classify_main_5);
            icon6 = itemView.findViewById(R.id.classify_main_6);
            icon7 = itemView.findViewById(R.id.classify_main_7);
            icon8 = itemView.findViewById(R.id.classify_main_8);
            icon9 = itemView.findViewById(R.id.classify_main_9);
            icon10 = itemView.findViewById(R.id.classify_main_10);

            title1 = itemView.findViewById(R.id.classify_title_1);
            title2 = itemView.findViewById(R.id.classify_title_2);
            title3 = itemView.findViewById(R.id.classify_title_3);
            title4 = itemView.findViewById(R.id.classify_title_4);
            title5 = itemView.findViewById(R.id.classify_title_5);
            title6 = itemView.findViewById(R.id.classify_title_6);
            title7 = itemView.findViewById(R.id.classify_title_7);
            title8 = itemView.findViewById(R.id.classify_title_8);
            title9 = itemView.findViewById(R.id.classify_title_9);
            title10 = itemView.findViewById(R.id.classify_title_10);
        }

        /**
         * Blanks a slot past the end of the list and removes its click listener, so a recycled
         * page never shows or reports an entry from the page it showed before.
         */
        public void clearItem(View guide, ImageView iv, TextView tv) {
            iv.setImageDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            tv.setText("");
            guide.setOnClickListener(null);
        }

        /**
         * index is the entry's position in the whole list, not its slot number, so the listener
         * can use it directly with items.
         */
        public void bindItem(RecordEntry item, View guide,
                             ImageView iv, TextView tv,
                             final int index) {
            tv.setText(item.getTitle());
            // getAmount() is passed as the drawable resource id for the icon.
            iv.setImageResource(item.getAmount());
            // Checked entries take SkinManager's "text_color" skin colour; unchecked ones take the
            // theme's simple text colour.
            if (item.isChecked()) {
                tv.setTextColor(SkinManager.getInstance().getSkinColor("text_color",R.color.text_color));
            } else {
                tv.setTextColor(theme.getSimpleTextColor(context));
            }
            // Replaced on every bind, so after recycling the slot reports its current entry.
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(index);
                }
            });
        }
    }


    @Override
    public ClassifyPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.expense_classify_two_item,
                parent,
                false);
        return new ClassifyPageViewHolder(view);
    }

    /**
     * Checks every entry whose title equals title and unchecks the rest, so duplicate titles all
     * end up checked. With selectFirst the first entry is checked as well; for titles [A, B, C],
     * title "B" and selectFirst true, A and B are both checked and getSelectedItem returns A. An
     * empty list with selectFirst true makes get(0) throw IndexOutOfBoundsException.
     */
    public int[] selectItem(String title, boolean selectFirst) {
        if (items != null) {
            for (RecordEntry item : items) {
                if (item.getTitle().equals(title)) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
            }
            if (selectFirst) {
                items.get(0).setChecked(true);
            }
        }

        // The result is the single-element array {0} whatever was matched.
        return new int[]{0};
    }

    @Override
    public void onBindViewHolder(ClassifyPageViewHolder holder, int index) {
        // each page holds up to 10 entries
        int start = index * 10;
        // end is the inclusive index of the page's last slot; for page 1 start is 10 and end is
        // 19.
        int end = start + 9;
        // items is non-null here, since a null list gives getItemCount 0 and no page is ever
        // bound.
        int total = items.size();

        int i = 0;
        // Stops at the page's last slot or the list's last entry, whichever comes first. With 23
        // entries, page 2 binds entries 20, 21 and 22 into slots 0 to 2 and leaves i at 3.
        while (start <= end && start <= total - 1) {
            RecordEntry entry = items.get(start);

            // i is the slot within the page; start is the absolute entry index handed to bindItem.
            switch (i) {
                case 0:
                    holder.bindItem(entry, holder.guide1, holder.icon1, holder.title1, start);
                    break;
                case 1:
                    holder.bindItem(entry, holder.guide2, holder.icon2, holder.title2, start);
                    break;
                case 2:
                    holder.bindItem(entry, holder.guide3, holder.icon3, holder.title3, start);
                    break;
                case 3:
                    holder.bindItem(entry, holder.guide4, holder.icon4, holder.title4, start);
                    break;
                case 4:
                    holder.bindItem(entry, holder.guide5, holder.icon5, holder.title5, start);
                    break;
                case 5:
                    holder.bindItem(entry, holder.guide6, holder.icon6, holder.title6, start);
                    break;
                case 6:
                    holder.bindItem(entry, holder.guide7, holder.icon7, holder.title7, start);
                    break;
                case 7:
                    holder.bindItem(entry, holder.guide8, holder.icon8, holder.title8, start);
                    break;
                case 8:
                    holder.bindItem(entry, holder.guide9, holder.icon9, holder.title9, start);
                    break;
                case 9:
                    holder.bindItem(entry, holder.guide10, holder.icon10, holder.title10, start);
                    break;
            }

            i++;
            start++;
        }

        // Clears slots i to 9, so in the 23-entry example slots 3 to 9 of page 2 are blanked.
        while (i <= 9) {
            switch (i) {
                case 0:
                    holder.clearItem(holder.guide1, holder.icon1, holder.title1);
                    break;
                case 1:
                    holder.clearItem(holder.guide2, holder.icon2, holder.title2);
                    break;
                case 2:
                    holder.clearItem(holder.guide3, holder.icon3, holder.title3);
                    break;
                case 3:
                    holder.clearItem(holder.guide4, holder.icon4, holder.title4);
                    break;
                case 4:
                    holder.clearItem(holder.guide5, holder.icon5, holder.title5);
                    break;
                case 5:
                    holder.clearItem(holder.guide6, holder.icon6, holder.title6);
                    break;
                case 6:
                    holder.clearItem(holder.guide7, holder.icon7, holder.title7);
                    break;
                case 7:
                    holder.clearItem(holder.guide8, holder.icon8, holder.title8);
                    break;
                case 8:
                    holder.clearItem(holder.guide9, holder.icon9, holder.title9);
                    break;
                case 9:
                    holder.clearItem(holder.guide10, holder.icon10, holder.title10);
                    break;
            }
            i++;
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            int total = items.size();
            // Ceiling division into pages of ten: 23 entries give 3 pages, 20 give 2, and 0 give
            // 0.
            return (total % 10 == 0) ? (total / 10) : (total / 10 + 1);
        } else {
            return 0;
        }
    }
}
