/*
 * Builds the rows of the calculation history list and binds them to a RecyclerView. The
 * constructor loads the stored entries and sorts them oldest first. It marks entries with a
 * password as locked and puts a date title row before the first entry of each day, so title and
 * content rows share one index space. Binding tags each row view with its position, and the
 * holder's click handler reads that tag back to choose the item for the listener. deleteItem edits
 * only the in-memory rows, while removeItemDeferred also deletes the stored row; both send a
 * broadcast afterwards.
 */
package com.u.calculator.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.core.SkinManager;
import com.u.calculator.math.MathFormatter;
import com.calculator.theme.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

/**
 * Adapter for storing history list that used for showing in a RecyclerView
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    private Activity activity;
    private HistoryDatabase database;
    /**
     * Rows in display order, with title rows (view type 0) and content rows (view type 1) mixed
     * together; the positions used by binding, clicks and deletion all index into this list.
     */
    private ArrayList<HistoryItem> items = new ArrayList<>();
    private HistoryAdapter.OnItemClickListener listener = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    ArrayList<HistoryItem> historyList = new ArrayList<>();
    private MathFormatter expressionFormatter;

    public HistoryAdapter(Activity activity, MathFormatter expressionFormatter) {
        super();
        this.activity = activity;
        this.expressionFormatter = expressionFormatter;
        loadHistory();
        String lastDate = "";
        for (HistoryItem item : historyList) {
            if (!StringUtils.isBlank(item.getPassword())) {
                item.setLocked(true);
            } else {
                item.setLocked(false);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(item.getTime());
            // a date title row is inserted before the first item of each day
            if (StringUtils.isBlank(lastDate)
                    || !lastDate.equals(dateFormat.format(calendar.getTime()))) {
                lastDate = dateFormat.format(calendar.getTime());
                // The title row carries only the time of its day's first entry, and
                // onBindViewHolder formats that time as the heading.
                HistoryItem titleItem = new HistoryItem("", "");
                titleItem.setTime(item.getTime());
                titleItem.setViewType(HistoryViewHolder.ITEM_VIEW_TYPE_TITLE);
                items.add(titleItem);
                item.setViewType(HistoryViewHolder.ITEM_VIEW_TYPE_CONTENT);
                item.setHasHeader(true);
            } else {
                item.setHasHeader(false);
                item.setViewType(HistoryViewHolder.ITEM_VIEW_TYPE_CONTENT);
            }
            items.add(item);
        }
    }

    /**
     * load history from database
     */
    private void loadHistory() {
        database = new HistoryDatabase(activity);
        historyList = database.getAllItems();
        // Ascending time order keeps each day's entries next to each other, which the grouping in
        // the constructor needs so that they share a single title row.
        if (historyList.size() > 1) {
            Collections.sort(historyList, new Comparator<HistoryItem>() {
                @Override
                public int compare(HistoryItem lhs, HistoryItem rhs) {
                    if (lhs.getTime() > rhs.getTime()) {
                        return 1;
                    } else if (lhs.getTime() < rhs.getTime()) {
                        return -1;
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Remove all history items from the list
     */
    public void clear() {
        // The count is read before clearing because getItemCount reports the current size, which
        // would be 0 afterwards. The database is not touched here.
        int count = getItemCount();
        items.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * get the content items in the list, without the date titles
     */
    public ArrayList<HistoryItem> getVisibleItems() {
        ArrayList<HistoryItem> result = new ArrayList<HistoryItem>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                HistoryItem item = items.get(i);
                if (item != null && item.getViewType() == HistoryViewHolder.ITEM_VIEW_TYPE_CONTENT) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // HistoryViewHolder.onClick reads this tag to find the clicked item, so the tag is reset
        // on every bind as recycled views move to new positions.
        holder.itemView.setTag(position);
        HistoryItem item = items.get(position);
        if (item.getViewType() == HistoryViewHolder.ITEM_VIEW_TYPE_TITLE) {
            // SimpleDateFormat.format accepts the long timestamp as a Number and renders it as
            // yyyy-MM-dd.
            holder.titleView.setText(dateFormat.format(item.getTime()));
        } else {
            // Locked rows hide the expression and result and show only the lock icon. Unlocked
            // rows show their content, plus the unlock icon when a password is set but the locked
            // flag is off.
            if (!item.isLocked()) {
                holder.inputView.setText(expressionFormatter.format(item.getMath()));
                holder.resultView.setText(item.getResult());
                holder.labelView.setText(item.getRemarks());
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.lockIcon.setVisibility(View.GONE);
                if (StringUtils.isBlank(item.getRemarks())) {
                    holder.labelView.setVisibility(View.GONE);
                } else {
                    holder.labelView.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isBlank(item.getPassword())) {
                    holder.unlockIcon.setVisibility(View.VISIBLE);
                    holder.unlockIcon.setBackground(SkinManager.getInstance().getSkinDrawable("unlock_icon", R.drawable.unlock_icon));
                } else {
                    holder.unlockIcon.setVisibility(View.GONE);
                }
            } else {
                holder.unlockIcon.setVisibility(View.GONE);
                holder.infoLayout.setVisibility(View.GONE);
                holder.lockIcon.setBackground(SkinManager.getInstance().getSkinDrawable("locked_icon", R.drawable.locked_icon));
                holder.lockIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case HistoryViewHolder.ITEM_VIEW_TYPE_TITLE:
                view = LayoutInflater.from(activity).inflate(
                        R.layout.history_entry_title_layout,
                        parent,
                        false);
                break;
            case HistoryViewHolder.ITEM_VIEW_TYPE_CONTENT:
                view = LayoutInflater.from(activity).inflate(
                        R.layout.history_entry,
                        parent,
                        false);
                break;
        }
        // The view type is stored on the view before the holder is built, because the
        // HistoryViewHolder constructor reads this tag to decide which child views to look up.
        view.setTag(R.id.tag_history, viewType);
        return new HistoryViewHolder(view);
    }

    public void deleteItem(int position) {
        HistoryItem item = null;
        // A NO_POSITION or out-of-range index leaves the list unchanged.
        if (position != RecyclerView.NO_POSITION && items != null && items.size() > position) {
            item = items.get(position);
        }
        if (item == null) {
            return;
        }
        // A locked entry stays in the list, and the full refresh redraws every row so the affected
        // row returns to its bound state.
        if (item.isLocked()) {
            Toast.makeText(activity, "请先解锁才能删除", Toast.LENGTH_LONG).show();
            notifyDataSetChanged();
            return;
        }
        // Only the in-memory list changes here; the stored row is left as it is.
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
        // If the removed item was the first of its day and no other item of that day follows, the
        // title row directly above it is removed too; otherwise the next item becomes the day's first.
        if (item.hasHeader() && position - 1 >= 0) {
            if (position < items.size() && items.get(position) != null
                    && items.get(position).getViewType() == HistoryViewHolder.ITEM_VIEW_TYPE_CONTENT) {
                items.get(position).setHasHeader(true);
            } else {
                int titlePosition = position - 1;
                items.remove(titlePosition);
                notifyItemRemoved(titlePosition);
            }
        }
        notifyItemRangeChanged(position, items.size());
        activity.sendBroadcast(new Intent("com.u.calculator.history.list.update"));
    }

    /**
     * Posted to a Handler on the calling thread's Looper, so the removal runs after the current
     * message finishes. The item is removed by reference and its stored row by its time key, while
     * position is used only for notifications. Unlike deleteItem, this path never removes a title
     * row.
     */
    public void removeItemDeferred(HistoryItem item, int position) {
        new Handler().post(() -> {
            items.remove(item);
            database.deleteByTime(item.getTime());
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size());
            activity.sendBroadcast(new Intent("com.u.calculator.history.list.update"));
        });
    }

    /**
     * Replaces the row list reference without sending any change notification.
     */
    public void setItems(ArrayList<HistoryItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(HistoryAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null or out-of-range rows report type 0, the title type.
        if (items != null && items.size() > position && items.get(position) != null) {
            return items.get(position).getViewType();
        }
        return 0;
    }

    /**
     * A history item that contains details and views of the item
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * View type codes stored in HistoryItem.viewType; onCreateViewHolder inflates a separate
         * layout for each code.
         */
        public static final int ITEM_VIEW_TYPE_TITLE = 0;
        public static final int ITEM_VIEW_TYPE_CONTENT = 1;
        TextView titleView;
        TextView inputView;
        TextView labelView;
        TextView resultView;
        LinearLayout infoLayout;
        ImageView unlockIcon;
        ImageView lockIcon;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            // The tag is set in onCreateViewHolder, and the cast unboxes it to pick the layout's
            // child views.
            int itemType = (int) itemView.getTag(R.id.tag_history);
            if (itemType == ITEM_VIEW_TYPE_TITLE) {
                titleView = itemView.findViewById(R.id.title);
            } else {
                RelativeLayout rl = itemView.findViewById(R.id.item_layout);
                infoLayout = itemView.findViewById(R.id.info_layout);
                lockIcon = itemView.findViewById(R.id.lock_icon);
                unlockIcon = itemView.findViewById(R.id.unlock_icon);
                labelView = itemView.findViewById(R.id.label);
                inputView = itemView.findViewById(R.id.txt_input);
                resultView = itemView.findViewById(R.id.txt_result);
                ImageView img_share_item = itemView.findViewById(R.id.img_share_item);
                ImageView img_copy_item = itemView.findViewById(R.id.img_copy_item);
                itemView.findViewById(R.id.img_delete_item);
                itemView.findViewById(R.id.img_edit);

                // Only content rows get a click listener, so taps on title rows do nothing.
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // The position comes from the tag set in onBindViewHolder, not from the holder's
            // adapter position.
            int position = (int) v.getTag();
            if (listener != null && items != null && items.size() > position) {
                HistoryItem item = items.get(position);
                listener.onItemClick(position, item);
            }
        }
    }

    /**
     * Interface for handle the clicks on the list items.
     */
    public interface OnItemClickListener {
        /**
         * method that is called when the item gets clicked
         *
         * @param position Index of the item at the RecyclerView
         * @param item     Instance of the {@link HistoryItem} that is clicked
         */
        void onItemClick(int position, HistoryItem item);
    }
}
