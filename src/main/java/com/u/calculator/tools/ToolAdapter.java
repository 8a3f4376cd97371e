/*
 * Shows a list of tool entries, each with a title from the titles array passed in and an icon that
 * SkinManager returns for the name and resource id at the same index of iconNames and iconIds. The
 * row count follows titles, so titles longer than the icon arrays produce blank cells. Each item
 * view carries its adapter position as a tag, rewritten on every bind. A click reads that tag and
 * forwards the position to the listener when one is set.
 */
package com.u.calculator.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.core.SkinManager;

public class ToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Parallel to iconNames: the id and the name at one index describe the same icon and go to
         * getSkinDrawable together, so both arrays must be edited in step; each holds 19 entries.
         */
        int[] iconIds = new int[]{
                R.drawable.tool_ruler_icon, R.drawable.tool_quality_icon, R.drawable.tool_area_icon,
                R.drawable.tool_volume_icon, R.drawable.tool_angle_icon, R.drawable.tool_speed_icon,
                R.drawable.tool_temp_icon, R.drawable.tool_density_icon, R.drawable.tool_power_icon,
                R.drawable.tool_heating_power_icon, R.drawable.tool_capacity_icon, R.drawable.tool_pressure_icon,
                R.drawable.tool_energy_icon, R.drawable.tool_resistance_icon, R.drawable.tool_memory_icon,
                R.drawable.tool_ascii_icon, R.drawable.tool_fuel_oil_icon, R.drawable.tool_time_icon,
                R.drawable.tool_ut_icon,
        };

    String[] iconNames = new String[]{
            "tool_ruler_icon", "tool_quality_icon", "tool_area_icon",
            "tool_volume_icon", "tool_angle_icon", "tool_speed_icon",
            "tool_temp_icon", "tool_density_icon", "tool_power_icon",
            "tool_heating_power_icon", "tool_capacity_icon", "tool_pressure_icon",
            "tool_energy_icon", "tool_resistance_icon", "tool_memory_icon",
            "tool_ascii_icon", "tool_fuel_oil_icon", "tool_time_icon",
            "tool_ut_icon",
    };
    /**
     * Sets the row count, and titles[i] is shown at position i.
     */
    private String[] titles;
    private final LayoutInflater inflater;
    private OnItemClickListener listener;

    public ToolAdapter(Context context, String[] titles) {
        inflater = LayoutInflater.from(context);
        this.titles = titles;
        SkinManager.getInstance().getSkinName();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ToolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView iconView;
        TextView titleView;
        RelativeLayout itemLayout;
        Drawable itemBackground;

        public ToolViewHolder(View v) {
            super(v);
            // The tag is unboxed to int here, so the view must already hold an Integer tag;
            // onCreateViewHolder sets one before calling this constructor.
            int position = (int) v.getTag();
            iconView = v.findViewById(R.id.icon);
            titleView = v.findViewById(R.id.title);
            itemLayout = v.findViewById(R.id.item_layout);
            // Keeps the layout's original background so onBindViewHolder can restore it after a
            // blank cell has set it to null on this recycled holder.
            itemBackground = itemLayout.getBackground();
            v.setOnClickListener(this);
        }
        /**
         * The position comes from the tag written by the latest bind, so a recycled holder reports
         * its current row; the guard compares only against titles, so blank cells inside the
         * titles range still reach the listener.
         */
        @Override
        public void onClick(View v) {
            // 获取position
            int position = (int) v.getTag();
            // 注意这里使用getTag方法获取position
            if (listener != null && titles.length > position) {
                listener.onItemClick(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ToolViewHolder viewHolder = (ToolViewHolder) holder;
        // Holders are reused for different rows, so the tag must be rewritten on every bind for
        // onClick to read the right position.
        viewHolder.itemView.setTag(position);  //动态设置
        // Positions past the end of the icon arrays get an empty cell and return before they are indexed.
        if (position >= iconIds.length){
            viewHolder.itemLayout.setBackground(null);
            viewHolder.iconView.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.titleView.setText("");
            viewHolder.iconView.setImageBitmap(null);
            return;
        }
        // Restored first because this holder may last have shown a blank cell, which set the
        // background to null.
        viewHolder.itemLayout.setBackground(viewHolder.itemBackground);
        viewHolder.titleView.setText(titles[position]);
        Drawable drawable = SkinManager.getInstance().getSkinDrawable(iconNames[position],iconIds[position]);
        // The skin drawable is set as the view background, which is why the blank path clears both
        // the background colour and the image bitmap.
        viewHolder.iconView.setBackground(drawable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.tools_more_item_layout, viewGroup,false);
        // No view types are declared, so i is the default type 0; this tag only lets the holder's
        // constructor unbox it, and onBindViewHolder replaces it with the real position.
        view.setTag(i);
        return new ToolViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
