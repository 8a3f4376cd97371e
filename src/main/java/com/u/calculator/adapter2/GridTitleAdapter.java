/*
 * Binds a list of DayItem cells to title views of fixed width and lets expandable kind-209 cells
 * open or close twelve month cells in place. A click changes the shared items list directly and
 * moves selectedPosition so it follows the clicked cell. It then calls notifyDataSetChanged and
 * reports a position to OnExpandListener, which is usually the cell's index minus 2. Header cells
 * show no text and take no clicks. The list is held by reference, so the caller sees every
 * insertion and removal.
 */
package com.u.calculator.adapter2;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.core.SkinManager;
import com.u.calculator.model.DayItem;
import com.u.calculator.util2.ThemeResources;

import java.util.Calendar;
import java.util.List;

public class GridTitleAdapter extends RecyclerView.Adapter<GridTitleAdapter.GridTitleHolder> {
    private Context context;
    private List<DayItem> items;
    private int columnWidth;
    /**
     * Gets every click report and is called without a null check, so clicks need a non-null
     * listener.
     */
    private OnExpandListener listener;
    /**
     * Index whose title is drawn in the skin's text_color. It starts at 0, and clicks move it so
     * it stays on the expandable cell after the list shifts.
     */
    private int selectedPosition;

    public interface OnExpandListener {
        void onExpandChanged(int position, boolean expand);
    }

    public GridTitleAdapter(Context context, List<DayItem> items, OnExpandListener listener) {
        this.context = context;
        this.items = items;
        // Uses integer division: on a display 1080 pixels wide each cell is 216 pixels wide, so
        // five cells fill the width.
        this.columnWidth = context.getResources().getDisplayMetrics().widthPixels / 5;
        this.listener = listener;
        new ThemeResources(context);
    }

    /**
     * Counts all but two cells, so a list of 7 items gives 5. This is the same 2 that the click
     * handlers subtract before reporting.
     */
    public int getVisibleCount() {
        if (items != null) {
            return items.size() - 2;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Expandable cells get type 2 and inflate the expand layout in onCreateViewHolder; all
        // others get type 1.
        DayItem item = items.get(position);
        if (item.expandable) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public GridTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_title_layout, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.grid_title_layout_expand, parent, false);
        }
        // Every cell gets columnWidth as its width and the parent's full height, in place of the
        // inflated layout's own params.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(columnWidth, ConstraintLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        return new GridTitleHolder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(final GridTitleHolder holder, final int position) {
        // Each bind sets a color, so a recycled view never keeps the selected color of its earlier
        // position.
        if (selectedPosition == position) {
            holder.titleView.setTextColor(SkinManager.getInstance().getSkinColor("text_color", R.color.text_color));
        } else {
            holder.titleView.setTextColor(SkinManager.getInstance().getSkinColor("des_color", R.color.des_color));
        }
        final DayItem item = items.get(position);
        if (item.expandable) {
            holder.iconView.setImageResource(R.drawable.triangle_1);
            // The expanded arrow (270°) sits 0.35dp from the top and the collapsed one (180°) sits
            // 1.35dp; at density 3 these round to 1 and 4 pixels.
            if (item.expanded) {
                holder.iconView.setRotation(270f);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.iconView.getLayoutParams();
                params.topMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.35f, context.getResources().getDisplayMetrics()));
                holder.iconView.setLayoutParams(params);
            } else {
                holder.iconView.setRotation(180f);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.iconView.getLayoutParams();
                params.topMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.35f, context.getResources().getDisplayMetrics()));
                holder.iconView.setLayoutParams(params);
            }
        }

        if (item.header) {
            holder.titleView.setText("");
            // The listener is cleared because this holder may have been recycled from a clickable
            // cell.
            holder.itemView.setOnClickListener(null);
        } else {
            // Kind 209 cells show the bare month number. Kind 208 cells, which the expand branch
            // creates, show the month followed by string g_1. Any other kind shows g_2.
            if (item.kind == 209) {
                holder.titleView.setText(String.valueOf(item.month));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.expandable) {
                            if (item.expanded) {
                                // Collapse: drop the twelve child items inserted before this one
                                for (int i = 0; i < 12; ++i) {
                                    // Expanding put the twelve month cells directly before this
                                    // cell, so removing index position-12 twelve times takes them
                                    // all out; for a cell at 17 it removes indexes 5 to 16.
                                    items.remove(position - 12);
                                }
                                item.expanded = false;
                                // The clicked cell moves back twelve places, and the selection
                                // follows it.
                                selectedPosition = position - 12;
                                notifyDataSetChanged();
                                listener.onExpandChanged(position - 12, false);
                            } else {
                                // Expand: insert one child item per month before this one
                                long time = item.timestamp;
                                // Only the month is changed, so year, day (capped at the month's
                                // length) and time of day come from the item's timestamp.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(time);
                                int day = calendar.get(Calendar.DAY_OF_MONTH);
                                // Each insert goes to the same index and pushes the earlier ones
                                // right. Counting i down from 11 therefore leaves months 1 to 12
                                // in ascending order at position to position+11, with this cell at
                                // position+12; a cell at 5 ends at 17.
                                for (int i = 11; i >= 0; --i) {
                                    // Setting day 1 before changing the month keeps Calendar from
                                    // rolling over, since the 31st moved to February would land in
                                    // March. The day is then clamped, so 31 becomes 28 or 29.
                                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                                    calendar.set(Calendar.MONTH, i);
                                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(day,
                                            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                                    items.add(position, new DayItem(i + 1, calendar.getTimeInMillis(),
                                            208, false));
                                }
                                item.expanded = true;
                                selectedPosition = position + 12;
                                notifyDataSetChanged();
                                // The listener gets position+10, which is the cell's new index
                                // (position+12) minus the offset of 2.
                                listener.onExpandChanged(position + 10, true);
                            }

                        } else {
                            // Non-expandable 209 cells, like the other kinds, report their
                            // position minus 2 and leave the list unchanged.
                            listener.onExpandChanged(position - 2, true);
                        }
                    }
                });
            } else if (item.kind == 208) {
                // The int month is joined to the g_1 string, so month 3 gives "3" followed by that
                // string.
                String text = item.month + context.getString(R.string.g_1);
                holder.titleView.setText(text);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onExpandChanged(position - 2, true);
                    }
                });
            } else {
                holder.titleView.setText(context.getString(R.string.g_2));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onExpandChanged(position - 2, true);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    class GridTitleHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public GridTitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.grid_title);
            iconView = itemView.findViewById(R.id.grid_icon);
        }
    }
}
