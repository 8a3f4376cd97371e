/*
 * Backs a RecyclerView of calculator keys whose order the user can change by dragging. For each
 * drag step the drag callback calls onItemMove, which reorders the shared items list and notifies
 * the view. The holder's onItemSelected and onItemClear dim and restore the key, and
 * onItemSelected reports the drag start. When the drag settles to idle after a real move,
 * onDragEnd tells the listener and, if saveOnDrop is set, writes the whole key list as JSON to
 * preferences. Binding maps each key label to its shown text or delete icon, its text size and its
 * skin color.
 */
package com.calculator.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;

import com.u.calculator.R;
import com.calculator.callback.CalcEventListener;
import com.calculator.callback.DragViewHolder;
import com.calculator.callback.DraggableAdapterCallback;
import com.calculator.settings.AppPreferences;
import com.u.calculator.model.KeyItem;
import com.u.calculator.core.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class KeypadAdapter extends RecyclerView.Adapter implements DraggableAdapterCallback {
    /**
     * Key list shared with the caller: the constructor stores the passed list itself, so
     * reordering and removal here change that same list.
     */
    private List<KeyItem> items = new ArrayList<>();
    /**
     * Row height in pixels, applied to each item view on create and on each bind; setItemHeight
     * only affects views bound after it is called.
     */
    private int itemHeight;
    private Context context;
    private boolean dragging = false;
    /**
     * When true, a finished drag persists the new key order through saveItems.
     */
    boolean saveOnDrop = true;
    /**
     * Moves one key so that it ends at toPosition, matching what notifyItemMoved expects. Example:
     * [7,8,9,÷] moved from 0 to 2 first removes 7, giving [8,9,÷], then inserts it at 2, giving
     * [8,9,7,÷].
     */
    private void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition)
            return;

        KeyItem key = items.remove(fromPosition);

        items.add(toPosition, key);
    }

    public void setItemHeight(int height) {
        itemHeight = height;
    }

    public void setListener(KeypadAdapter.OnItemActionListener listener) {
        this.listener = listener;
    }

    private KeypadAdapter.OnItemActionListener listener;

    public KeypadAdapter(Context context, List<KeyItem> data,
                         CalcEventListener listener,
                         int initialHeight, boolean saveOnDrop) {
        this.context = context;
        items = data;
        itemHeight = initialHeight;
        this.saveOnDrop = saveOnDrop;
    }

    /**
     * Stores the full key list as one JSON string in preferences. A null or empty list writes
     * nothing, so the stored data is never replaced by an empty layout. Nulls are written as
     * explicit fields, and HTML escaping is off, so labels such as = stay literal instead of
     * becoming unicode escapes.
     */
    public void saveItems(Context context) {
        if (items != null) {
            if (items.size() > 0) {
                AppPreferences prefs = new AppPreferences(context);
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.disableHtmlEscaping();
                gsonBuilder.serializeNulls();
                String json = gsonBuilder.create().toJson(items);
                prefs.setSimpleAlgorithmData(json);
            }
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // Removing a key clears the drag flag, so the following onDragEnd neither reports nor
        // saves; the removal itself is not persisted here.
        dragging = false;
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Marks that an item really moved. onDragEnd only reports and saves once this is
        // set, so picking a key up and dropping it without any move does nothing.
        dragging = true;
        if (fromPosition != toPosition) {
            moveItem(fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onDragEnd(int dragState) {
        // the dragged item was released
        if (dragging) {
            // Only the settle to idle counts as the end of a drag; other states are ignored and
            // keep the flag for a later call.
            if (dragState == ItemTouchHelper.ACTION_STATE_IDLE) {
                dragging = false;
                // listener is only set through setListener, so it has to be set before any drag
                // can finish.
                listener.onDragFinished(true);
                if (saveOnDrop) { saveItems(context); }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero keys.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeyViewHolder keyViewHolder = (KeyViewHolder) holder;
        KeyItem currentItem = items.get(position);

        // The bind position goes into the tag and is refreshed on every bind. The click and
        // drag-start handlers use the current adapter position instead.
        holder.itemView.setTag(position);

        // Adjust height here
        holder.itemView.getLayoutParams().height = itemHeight;

        // The label drives both the content and the style below; it must be non-null, since equals
        // is called on it.
        String text = currentItem.getLabel();

        // The delete key shows a skinned icon as its background with no text. The other branches
        // clear the background because a recycled view may still carry that icon.
        if (text.equals("del")){

            keyViewHolder.label.setText("");
            keyViewHolder.label.setBackground(SkinManager.getInstance().getSkinDrawable("input_del_icon",R.drawable.input_del_icon));

        } else if (text.equals("()")){

            keyViewHolder.label.setText("( )");
            keyViewHolder.label.setBackground(null);

        } else {

            keyViewHolder.label.setBackground(null);
            keyViewHolder.label.setText(text);

        }

        // Operators, =, del and C get size 25 in the main text color; memory keys, () and % get
        // 21; everything else, such as digits, gets 22 in the input color. The check uses the raw
        // label, so () matches here even though it is shown as ( ).
        if (text.equals("÷")
                || text.equals("*")
                || text.equals("×")
                || text.equals("-")
                || text.equals("+")
                || text.equals("=")
                || text.equals("del")
                || text.equals("C")
        ){

            keyViewHolder.label.setTextSize(25);
            keyViewHolder.label.setTextColor(SkinManager.getInstance().getSkinColor("main_text_color",R.color.main_text_color));
        } else if (text.equals("mc")
                || text.equals("m+")
                || text.equals("m-")
                || text.equals("mr")
        ){
            keyViewHolder.label.setTextSize(21);
            keyViewHolder.label.setTextColor(SkinManager.getInstance().getSkinColor("input_num_color",R.color.input_num_color));
        } else if (text.equals("()")
                || text.equals("%")
        ){
            keyViewHolder.label.setTextSize(21);
            keyViewHolder.label.setTextColor(SkinManager.getInstance().getSkinColor("input_num_color",R.color.input_num_color));
        } else {
            keyViewHolder.label.setTextSize(22);
            keyViewHolder.label.setTextColor(SkinManager.getInstance().getSkinColor("input_num_color",R.color.input_num_color));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the view already has its layout params and the
        // height can be set before the holder is returned.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_item_layout, parent, false);

        v.getLayoutParams().height = itemHeight;
        return new KeyViewHolder(v);
    }

    /**
     * Callbacks to the screen that hosts the keypad: key taps with their label and current
     * position, the start of a drag, and the end of a drag that moved at least one key.
     */
    public interface OnItemActionListener {
        void onItemClick(View view, String label, int position);
        boolean onStartDrag(int adapterPosition);
        boolean onDragFinished(boolean itemMoved);
    }

    class KeyViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener,
            View.OnLongClickListener,
            DragViewHolder {

        public TextView label;

        public KeyViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.textview);

            RelativeLayout layout = itemView.findViewById(R.id.item_layout);

            // Taps go to onClick; the start of a drag is signalled through onItemSelected, not
            // through the long-click handler.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        /**
         * Runs when this key is picked up for dragging. The key is dimmed to 60% opacity, and the
         * listener gets its current adapter position, which is -1 while a removal is pending.
         */
        @Override
        public void onItemSelected() {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                itemView.setAlpha(0.6f);
            }

            if (listener != null){
                listener.onStartDrag(getAdapterPosition());
            }

        }

        /**
         * Restores full opacity when the drag or swipe on this key ends.
         */
        @Override
        public void onItemClear() {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                itemView.setAlpha(1f);
            }

        }

        @Override
        public void onClick(View v) {
            int clickedPosition = getAdapterPosition();

            // The position is missing while a removal is pending. The range check skips such
            // clicks.
            if (listener != null && clickedPosition >= 0 && items.size() > clickedPosition) {
                KeyItem key = items.get(clickedPosition);
                listener.onItemClick(v, key.getLabel(), clickedPosition);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns false so this holder does not consume the long press.
            return false;
        }

    }

}
