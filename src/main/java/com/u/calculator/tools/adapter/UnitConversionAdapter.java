/*
 * Shows one row per CardInfo: the input value with its unit and the output value with its unit,
 * read from the card's inputValue, inputUnit, outputValue and outputUnit fields. Unit labels pass
 * through UnitConverterFragment.wrapLabel before display. Both value views are made scrollable so
 * a long number can scroll within its row. A null list gives zero rows.
 */
package com.u.calculator.tools.adapter;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.tools.birthday.CardInfo;
import com.u.calculator.tools.fragment.UnitConverterFragment;

import java.util.List;

public class UnitConversionAdapter extends RecyclerView.Adapter<UnitConversionAdapter.UnitConversionViewHolder> {
    private List<CardInfo> items;
    private Context context;

    public UnitConversionAdapter(Context context, List<CardInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 创建 ViewHolder
     */
    @Override
    public UnitConversionAdapter.UnitConversionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.tools_unit_conversion_layout, parent, false);
        return new UnitConversionViewHolder(itemView);
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(UnitConversionAdapter.UnitConversionViewHolder holder, int position) {
        // The card is read once and fills all four views, so each bind fully overwrites what a
        // recycled holder showed.
        CardInfo cardInfo = items.get(position);
        holder.inputView.setText(cardInfo.inputValue);
        holder.inputUnitView.setText(UnitConverterFragment.wrapLabel(cardInfo.inputUnit));

        holder.outputView.setText(cardInfo.outputValue);
        holder.outputUnitView.setText(UnitConverterFragment.wrapLabel(cardInfo.outputUnit));

        // ScrollingMovementMethod lets the TextView scroll text that does not fit; getInstance
        // returns a shared instance, so setting it on every bind creates no new objects.
        holder.inputView.setMovementMethod(ScrollingMovementMethod.getInstance());
        holder.outputView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * 返回列表长度
     */
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return items != null ? items.size() : 0;
    }

    public class UnitConversionViewHolder extends RecyclerView.ViewHolder {
        public TextView inputView;
        public TextView outputView;
        public TextView inputUnitView;
        public TextView outputUnitView;

        public UnitConversionViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in tools_unit_conversion_layout; findViewById returns null for
            // a missing id, and the setText calls in onBindViewHolder would then throw.
            inputView = itemView.findViewById(R.id.input);
            inputUnitView = itemView.findViewById(R.id.input_unit);
            outputView = itemView.findViewById(R.id.output);
            outputUnitView = itemView.findViewById(R.id.output_unit);
        }
    }
}
