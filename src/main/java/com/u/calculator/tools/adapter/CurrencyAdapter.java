/*
 * Lists currency regions from a RegionInfo list, showing each entry's code, its name and a flag
 * that CountryFlags picks from the code. Every bind installs a new click listener that hands the
 * bound RegionInfo to the SelectListener. It also sets both texts to the white text colour from
 * ThemeResources. A null list gives zero rows.
 */
package com.u.calculator.tools.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.tools.age.CountryFlags;
import com.u.calculator.tools.birthday.RegionInfo;
import com.u.calculator.tools.birthday.SelectListener;
import com.u.calculator.util2.ThemeResources;

import java.util.List;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder> {
    private List<RegionInfo> items;
    private Context context;
    private SelectListener listener;
    ThemeResources colorHelper;

    public CurrencyAdapter(Context context, List<RegionInfo> items, SelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // One ThemeResources is built per adapter and reused on every bind.
        colorHelper = new ThemeResources(context);
    }


    /**
     * 创建 ViewHolder
     */

    @Override
    public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CurrencyViewHolder(LayoutInflater.from(context).inflate(R.layout.life_currency_select_two, parent, false));
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(CurrencyViewHolder holder, final @SuppressLint("RecyclerView") int position) {
        holder.codeView.setText(items.get(position).getCode());
        holder.nameView.setText(items.get(position).getName());
        // The flag is looked up from the same code shown in codeView.
        CountryFlags.showFlag(holder.flagView, items.get(position).getCode());

        //给每项数据添加监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The handler captures the position of this bind, hence the
            // @SuppressLint("RecyclerView") on the parameter; if items changes and the row is not
            // rebound, the tap reads whatever entry is then at that index.
            @Override
            public void onClick(View view) {
                // No null check is made, so taps need a non-null SelectListener from the
                // constructor.
                listener.onSelect(items.get(position));
            }
        });

        // Colours are reapplied on every bind so a recycled row always shows the theme colour.
        holder.codeView.setTextColor(colorHelper.getWhiteTextColor(context));
        holder.nameView.setTextColor(colorHelper.getWhiteTextColor(context));
    }

    /**
     * 返回列表长度
     */
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    class CurrencyViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagView;
        public TextView codeView;
        public TextView nameView;

        public CurrencyViewHolder(View itemView) {
            super(itemView);
            flagView = itemView.findViewById(R.id.national_flag);
            codeView = itemView.findViewById(R.id.code);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
