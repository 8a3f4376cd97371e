/*
 * Shows a fixed list of the numbers 0 to 10, one row each, and highlights the row whose number
 * equals selected with the main text color and a visible icon. A tap reads the row's number from
 * the tag set at bind time, makes it the new selection, redraws every row and reports it through
 * DecimalListener. Until setListener is called, taps change nothing.
 */
package com.u.calculator.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.core.SkinManager;

public class DecimalAdapter extends RecyclerView.Adapter<DecimalAdapter.DecimalHolder> {

  private Activity activity;
  /**
   * The default of 5 is always overwritten by the constructor argument.
   */
  private int selected = 5;
  private DecimalListener listener;

  public interface DecimalListener {
    void onNumberSelected(View v, int number);
  }

  public DecimalAdapter(Activity activity, int selected) {
    this.activity = activity;
    this.selected = selected;
  }

  @Override
  public void onBindViewHolder(DecimalHolder holder, int position) {
    holder.itemView.setTag(position);
    // The position is also the number shown, and the tag stores it for the click handler.
    holder.numText.setText(String.valueOf(position));
    if (selected == position) {
      holder.numText.setTextColor(SkinManager.getInstance().getSkinColor("main_text_color",
          R.color.main_text_color));
      holder.icon.setVisibility(View.VISIBLE);
    } else {
      holder.numText.setTextColor(SkinManager.getInstance().getSkinColor("text_color",
          R.color.text_color));
      holder.icon.setVisibility(View.GONE);
    }
  }

  @Override
  public DecimalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(activity).inflate(R.layout.decimal_point_item_layout, parent, false);
    return new DecimalHolder(view);
  }

  class DecimalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView numText;
    public ImageView icon;

    public DecimalHolder(View itemView) {
      super(itemView);
      numText = itemView.findViewById(R.id.num_text);
      icon = itemView.findViewById(R.id.icon);
      FrameLayout itemLayout = itemView.findViewById(R.id.line);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      int num = (int) v.getTag();
      // With no listener set, the selection is not changed either.
      if (listener != null) {
        selected = num;
        // A full refresh clears the highlight from the previously selected row.
        notifyDataSetChanged();
        listener.onNumberSelected(v, num);
      }
    }
  }

  public void setListener(DecimalListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // Eleven rows, for positions 0 to 10.
    return 11;
  }
}
