/*
 * Binds a list of AlgorithmItem entries as fixed-size text cells that can be reordered by
 * dragging, through the ItemTouchListener and ItemTouchViewHolder callbacks. onItemMove reorders
 * the list and sets editing. A later onDragEnd at position 0 clears that flag, rebinds all rows
 * and tells ScienceListener that edit mode changed. A tap sends the tapped entry's algorithm text
 * and position to the listener.
 */
package com.u.calculator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.core.SkinManager;
import com.calculator.autofit.AlgorithmItem;
import com.u.calculator.touch.Draggable;
import com.u.calculator.touch.ItemTouchListener;
import com.u.calculator.touch.ItemTouchViewHolder;
import com.calculator.theme.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ScienceAdapter extends RecyclerView.Adapter implements ItemTouchListener {
  List<AlgorithmItem> items;
  private ScienceListener listener;
  private int itemHeight;
  /**
   * Set by every onItemMove call; cleared by onItemDismiss and by a qualifying onDragEnd.
   */
  private boolean editing = false;

  public interface ScienceListener {
    boolean onEditModeChanged(boolean v);

    boolean onDragStarted(int v);

    void onItemTap(View v, String string, int position);
  }

  public ScienceAdapter(Context context, List<AlgorithmItem> items, Draggable rv, int itemHeight) {
    this.items = items;
    this.itemHeight = itemHeight;
    // A null list is replaced with an empty one, so the list calls below work on it.
    if (items == null) {
      this.items = new ArrayList<>();
    }
  }

  @Override
  public void onItemDismiss(int position) {
    editing = false;
    items.remove(position);
    notifyItemRemoved(position);
  }

  /**
   * Moving 0 to 2 in [a,b,c] removes a and inserts it at index 2, giving [b,c,a].
   */
  private void moveItem(int oldPos, int newPos) {
    if (oldPos == newPos) {
      return;
    }

    AlgorithmItem algorithmItem = items.remove(oldPos);
    items.add(newPos, algorithmItem);
  }

  @Override
  public boolean onItemMove(int fromPosition, int toPosition) {
    editing = true;
    if (fromPosition != toPosition) {
      moveItem(fromPosition, toPosition);
      notifyItemMoved(fromPosition, toPosition);
    }

    // Returns true even when the positions are equal, so the drag is always accepted.
    return true;
  }

  @Override
  public void onDragEnd(int position) {
    // Acts only when at least one move happened since the last reset and the drag ended at
    // position 0.
    if (editing && position == 0) {
      editing = false;
      try {
        // Rebinding every row rewrites the position tags, which onItemSelected reads, so they
        // match the new order.
        notifyItemRangeChanged(0, items.size());
      } catch (Exception e) {
      }
      // A listener must be set by this point.
      listener.onEditModeChanged(true);
      onFinishEdit();
    }
  }

  /**
   * Empty hook called after a finished drag; a subclass can override it.
   */
  public void onFinishEdit() {}

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public void setItemHeight(int height) {
    itemHeight = height;
  }

  class ScienceHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnLongClickListener, ItemTouchViewHolder {

    public TextView textView;

    public ScienceHolder(View itemView) {
      super(itemView);
      textView = itemView.findViewById(R.id.textview);
      RelativeLayout itemLayout = itemView.findViewById(R.id.item_layout);
      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
      return false;
    }

    /**
     * Dims the dragged row and reports the position stored in its tag at the last bind.
     */
    @Override
    public void onItemSelected() {
      // View.setAlpha exists only from API level 11, hence the version check.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
        itemView.setAlpha(0.6f);
      }

      if (listener != null) {
        int position = (int) itemView.getTag();
        listener.onDragStarted(position);
      }
    }

    @Override
    public void onItemClear() {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
        itemView.setAlpha(1.0f);
      }
    }

    @Override
    public void onClick(View v) {
      int position = getAdapterPosition();
      if (listener != null) {
        // This skips taps on a row that has no current position in the list, for example while it
        // is being dismissed.
        if (position != RecyclerView.NO_POSITION && items.size() > position) {
          AlgorithmItem item = items.get(position);
          listener.onItemTap(v, item.getAlgorithm(), position);
        }
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast works because onCreateViewHolder creates only ScienceHolder rows.
    ScienceHolder sHolder = (ScienceHolder) holder;
    AlgorithmItem item = items.get(position);
    holder.itemView.setTag(position);
    String text = item.getAlgorithm();
    sHolder.textView.setText(text);

    sHolder.textView
        .setTextColor(SkinManager.getInstance().getSkinColor("input_num_color",
            R.color.input_num_color));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.science_item_layout, parent, false);
    // Height is fixed when the row is created and not reset on bind, so setItemHeight affects only
    // rows created afterwards.
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.height = itemHeight;
    // Width is always 80 dp, converted to pixels for this context.
    layoutParams.width = StatusBarUtils.dpToPx(parent.getContext(), 80);
    return new ScienceHolder(view);
  }

  public void setListener(ScienceListener listener) {
    this.listener = listener;
  }
}
