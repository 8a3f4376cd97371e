package com.calculator.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.callback.CalcEventListener;
import com.calculator.theme.StatusBarUtils;
import com.u.calculator.model.KeyItem;

import java.util.List;

/**
 * The science keypad: the keys of KeypadAdapter in 80dp wide cells for the three-row grid that
 * scrolls sideways. Its order is not written to the simple keypad's preference on drop.
 */
public class ScienceKeyAdapter extends KeypadAdapter {

    public interface ScienceKeyListener extends KeypadAdapter.OnItemActionListener {
    }

    public ScienceKeyAdapter(Context context, List<KeyItem> data, CalcEventListener listener, int itemHeight) {
        super(context, data, listener, itemHeight, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.getLayoutParams().width = StatusBarUtils.dpToPx(parent.getContext(), 80);
        return holder;
    }
}
