/*
 * Lists ClassifyBase categories for reordering or deletion. With editable false each row shows a
 * drag handle whose touch asks ItemActionListener to start a drag; with editable true it shows a
 * delete button that reports the row's position instead. As the OnMoveListener it receives onMove,
 * which swaps the two items' sequence values and list positions, persists both through the expense
 * or income DAO chosen by mode, and sets the activity result. setEditable rebinds every row so the
 * whole list switches between the two modes at once.
 */
package com.u.calculator.adapter2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.dao.ExpenseClassifyDao;
import com.u.calculator.dao.IncomeClassifyDao;
import com.u.calculator.model2.ClassifyBase;
import com.u.calculator.util.RecordUtils;
import com.u.calculator.util.SwipeDragCallback.OnMoveListener;
import com.u.calculator.util2.ThemeResources;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class ClassifyManagerAdapter extends RecyclerView.Adapter<ClassifyManagerAdapter.ViewHolder> implements OnMoveListener {

    /**
     * 1 支付，其他 收入
     */
    private int mode;
    private List<ClassifyBase> items;
    private ItemActionListener listener;
    /**
     * Starts false, so rows show the drag handle until setEditable(true) is called.
     */
    private boolean editable;
    private Activity activity;
    ThemeResources theme;

    public ClassifyManagerAdapter(Activity context,
                                  List<ClassifyBase> items,
                                  ItemActionListener listener) {
        this.activity = context;
        this.items = items;
        this.listener = listener;
        theme = new ThemeResources(context);
    }

    public boolean getEditable() {
        return editable;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ClassifyBase item = items.get(position);
        // The icon id is resolved from the stored logo string, not kept on the item.
        int resId = RecordUtils.resolveIconId(item.getLogoString());
        holder.icon.setImageResource(resId);
        holder.text.setText(item.getTitle());
        holder.text.setTextColor(theme.getWhiteTextColor(activity));
        holder.line.setBackgroundColor(theme.getLineColor(activity));

        // Each branch both sets and clears listeners, so a recycled row never keeps the other
        // mode's touch or click handler.
        if (editable) {
            holder.moveButton.setVisibility(View.INVISIBLE);
            holder.moveButton.setOnTouchListener(null);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so deletes after earlier moves or removals still report
                    // the row's current position.
                    listener.onDelete(holder.getAdapterPosition());
                }
            });
        } else {
            holder.moveButton.setVisibility(View.VISIBLE);
            holder.moveButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN starts the drag; returning false leaves the event
                    // unconsumed so other handlers still receive it.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        listener.onStartDrag(holder);
                    }
                    return false;
                }
            });
            holder.deleteButton.setVisibility(View.INVISIBLE);
            holder.deleteButton.setOnClickListener(null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.classify_manager_view,
                parent,
                false);
        return new ViewHolder(view);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * notifyDataSetChanged rebinds every row so all rows switch handle or delete button together.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView text;
        public TextView deleteButton;
        public ImageView moveButton;
        View line;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.manager_icon);
            text = view.findViewById(R.id.manager_text);
            deleteButton = view.findViewById(R.id.manager_delete);
            moveButton = view.findViewById(R.id.manager_move);
            ConstraintLayout layout = view.findViewById(R.id.item_layout);
            line = view.findViewById(R.id.line);
        }
    }


    public interface ItemActionListener {

        void onStartDrag(RecyclerView.ViewHolder viewHolder);

        void onDelete(int index);
    }

    /**
     * Swaps both the sequence values and the list positions so the stored order matches the
     * screen. For items at positions 2 and 3 with sequences 5 and 6, the item that was at 2 ends
     * up at 3 with sequence 6. Only the two items passed in are written back.
     */
    @Override
    public void onMove(final int sourcePosition, final int targetPosition) {
        final ClassifyBase first = items.get(sourcePosition);
        final ClassifyBase second = items.get(targetPosition);
        int temp = first.getSequence();
        first.setSequence(second.getSequence());
        second.setSequence(temp);
        Collections.swap(items, sourcePosition, targetPosition);
        notifyItemMoved(sourcePosition, targetPosition);

        // Mode 1 writes through the expense DAO; any other value writes through the income DAO.
        if (mode == 1) {
            final ExpenseClassifyDao dao = new ExpenseClassifyDao(activity);
            // Both updates are passed to runBatch together in one Callable.
            dao.runBatch(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    dao.update(first);
                    dao.update(second);
                    return null;
                }
            });
        } else {
            final IncomeClassifyDao dao = new IncomeClassifyDao(activity);
            dao.runBatch(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    dao.update(first);
                    dao.update(second);
                    return null;
                }
            });
        }
        // Sets result code 223 on every move, which the launching activity receives when this one
        // finishes.
        activity.setResult(223);
    }
}
