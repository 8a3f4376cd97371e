/*
 * Lays out keypad cells from a list of AlgorithmItem entries. The cells can be reordered by
 * dragging through ItemTouchListener and ItemTouchViewHolder, and a tap sends the cell's label and
 * position to SimpleListener. Binding picks the text, background, size and color of each cell from
 * its label. When a drag ends at position 0 after a move, the adapter notifies the listener and,
 * if persistEnabled is set, saves the whole list as JSON through AppPreferences.
 */
package com.u.calculator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;

import com.u.calculator.R;
import com.u.calculator.core.SkinManager;
import com.calculator.autofit.AlgorithmItem;
import com.u.calculator.prefs.AppPreferences;
import com.u.calculator.touch.Draggable;
import com.u.calculator.touch.ItemTouchListener;
import com.u.calculator.touch.ItemTouchViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SimpleAdapter extends RecyclerView.Adapter implements ItemTouchListener {
  /**
   * The constructor replaces this initial list with its argument, which may be null; getItemCount
   * allows for that.
   */
  private List<AlgorithmItem> items = new ArrayList<>();
  private Context context;
  private SimpleListener listener;
  private int itemHeight;
  private boolean editing = false;
  /**
   * When false, a reordering is kept only in memory and not saved.
   */
  boolean persistEnabled = true;

  public interface SimpleListener {
    boolean onEditModeChanged(boolean v);

    boolean onDragStarted(int v);

    void onItemTap(View v, String string, int position);
  }

  public SimpleAdapter(Context context, List<AlgorithmItem> items, Draggable rv, int itemHeight,
      boolean persistEnabled) {
    this.context = context;
    this.items = items;
    this.itemHeight = itemHeight;
    this.persistEnabled = persistEnabled;
  }

  @Override
  public void onItemDismiss(int position) {
    // Clearing editing here means a later onDragEnd does not report an edit for a plain dismissal.
    editing = false;
    items.remove(position);
    notifyItemRemoved(position);
  }

  private void moveItem(int oldPos, int newPos) {
    if (oldPos == newPos) {
      return;
    }

    // Moving 3 to 1 in [a,b,c,d] gives [a,d,b,c].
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

    return true;
  }

  @Override
  public void onDragEnd(int position) {
    // Acts only when at least one move happened since the last reset and the drag ended at
    // position 0; a listener must be set by then.
    if (editing && position == 0) {
      editing = false;
      listener.onEditModeChanged(true);
      if (persistEnabled) {
        // The list is saved after the listener has been told about the change.
        saveItems(context);
      }
    }
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public void setItemHeight(int height) {
    itemHeight = height;
  }

  class SimpleHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnLongClickListener, ItemTouchViewHolder {

    public TextView textView;

    public SimpleHolder(View itemView) {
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

    @Override
    public void onItemSelected() {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
        itemView.setAlpha(0.6f);
      }

      if (listener != null) {
        // The position comes from the tag set at the last bind.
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
        // Skips taps on a row that has no current position or lies beyond the list.
        if (position != RecyclerView.NO_POSITION && items.size() > position) {
          AlgorithmItem item = items.get(position);
          listener.onItemTap(v, item.getAlgorithm(), position);
        }
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SimpleHolder sHolder = (SimpleHolder) holder;
    AlgorithmItem item = items.get(position);
    holder.itemView.setTag(position);
    // Height is applied on every bind, so a new setItemHeight value shows once the rows are
    // rebound.
    holder.itemView.getLayoutParams().height = itemHeight;
    String text = item.getAlgorithm();
    // The "del" key shows a drawable and no text. The other branches clear the background because
    // a recycled row may still carry the delete icon.
    if (text.equals("del")) {
      sHolder.textView.setText("");
      sHolder.textView.setBackground(SkinManager.getInstance().getSkinDrawable(
          "input_del_icon", R.drawable.input_del_icon));
    } else if (text.equals("()")) {
      sHolder.textView.setText("( )");
      sHolder.textView.setBackground(null);
    } else {
      sHolder.textView.setBackground(null);
      sHolder.textView.setText(text);
    }

    // Operators (both "*" and "×"), "=", "del" and "C" use size 25 in the main text color. Memory
    // keys, "()" and "%" use 21, and all other labels use 22; the last three groups use the input
    // number color. setTextSize takes sp units.
    if (text.equals("÷") || text.equals("*") ||
            text.equals("×") || text.equals("-") || text.equals("+") || text.equals("=") ||
            text.equals("del") || text.equals("C")) {
      sHolder.textView.setTextSize(25);
      sHolder.textView.setTextColor(
              SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color));
    } else if (text.equals("mc") || text.equals("m+") || text.equals("m-") || text.equals("mr")) {
      sHolder.textView.setTextSize(21);
      sHolder.textView.setTextColor(
              SkinManager.getInstance().getSkinColor("input_num_color", R.color.input_num_color));
    }  else if (text.equals("()") || text.equals("%")) {
        sHolder.textView.setTextSize(21);
        sHolder.textView.setTextColor(
                SkinManager.getInstance().getSkinColor("input_num_color", R.color.input_num_color));
    } else {
      sHolder.textView.setTextSize(22);
      sHolder.textView.setTextColor(
              SkinManager.getInstance().getSkinColor("input_num_color", R.color.input_num_color));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.simple_item_layout, parent, false);
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.height = itemHeight;
    return new SimpleHolder(view);
  }

  public void setListener(SimpleListener listener) {
    this.listener = listener;
  }

  public void saveItems(Context context) {
    // A null or empty list returns early, so the previously stored data stays unchanged.
    if (items == null || items.size() == 0) {
      return;
    }

    AppPreferences appPreferences = new AppPreferences(context);
    GsonBuilder gson = new GsonBuilder();
    // Without this, Gson would write characters such as "=" as unicode escapes; serializeNulls
    // writes null fields as explicit nulls instead of dropping them.
    gson.disableHtmlEscaping();
    gson.serializeNulls();
    appPreferences.setSimpleAlgorithmData(gson.create().toJson(items));
  }
}
