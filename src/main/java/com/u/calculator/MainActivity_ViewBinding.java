/*
 * Wires MainActivity's views by hand in the ButterKnife style: the constructor looks up each
 * required view by id, stores it in the activity's fields and attaches listeners, and unbind()
 * undoes the same steps in the same groups. Nine views share one debounced click listener that
 * forwards to MainActivity.onClick, so that method must tell them apart by view id. The output
 * text forwards long presses to OnLongClick. The binding keeps the target and the listened views
 * so unbind can detach them, and a second unbind throws.
 */
package com.u.calculator;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binding for MainActivity: fills its view fields, sends the clicks of the toolbar, the mode,
 * angle and decimal switches and the two upper lines to onClick, and the long press on the result
 * to OnLongClick. unbind() reverses this.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target is how a repeated unbind is detected.
     */
    private MainActivity target;
    /**
     * The views given the shared click listener, kept so unbind can remove the listener from each.
     */
    private View[] clickViews;
    private View viewTextOut;

    /**
     * findRequiredViewAsType throws if an id is missing from source or its view has another type,
     * and the quoted text names the field in that error. Every id used here must therefore exist
     * in the layout that source holds.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        target.tempExpressionText = Utils.findRequiredViewAsType(source, R.id.temp_expression_text, "field 'tempExpressionText'", TextView.class);
        target.tempResultText = Utils.findRequiredViewAsType(source, R.id.temp_result_text, "field 'tempResultText'", TextView.class);
        target.outText = Utils.findRequiredViewAsType(source, R.id.text_out, "field 'outText'", TextView.class);
        target.decimPoint = Utils.findRequiredViewAsType(source, R.id.decim_point, "field 'decimPoint'", TextView.class);
        target.simpleRecycler = Utils.findRequiredViewAsType(source, R.id.simple_recycler, "field 'simpleRecycler'", RecyclerView.class);
        target.scienceRecycler = Utils.findRequiredViewAsType(source, R.id.science_recycler, "field 'scienceRecycler'", RecyclerView.class);
        target.inText = Utils.findRequiredViewAsType(source, R.id.text_in, "field 'inText'", EditText.class);
        target.historyBt = Utils.findRequiredViewAsType(source, R.id.history_bt, "field 'historyBt'", ImageView.class);
        target.themeBt = Utils.findRequiredViewAsType(source, R.id.theme_bt, "field 'themeBt'", ImageView.class);
        target.inputLayoutChangeBt = Utils.findRequiredViewAsType(source, R.id.input_layout_change_bt, "field 'inputLayoutChangeBt'", ImageView.class);
        target.menuBt = Utils.findRequiredViewAsType(source, R.id.menu_button, "field 'menuBt'", ImageView.class);
        target.voiceBt = Utils.findRequiredViewAsType(source, R.id.voice_bt, "field 'voiceBt'", ImageView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
        target.tempMemoryText = Utils.findRequiredViewAsType(source, R.id.temp_memory_text, "field 'tempMemoryText'", TextView.class);
        target.decimaPointLayout = Utils.findRequiredViewAsType(source, R.id.decima_point_layout, "field 'decimaPointLayout'", RelativeLayout.class);
        target.randLayout = Utils.findRequiredViewAsType(source, R.id.rand_layout, "field 'randLayout'", RelativeLayout.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
        target.algorithmLayout = Utils.findRequiredViewAsType(source, R.id.algorithm_layout, "field 'algorithmLayout'", RelativeLayout.class);
        target.randText = Utils.findRequiredViewAsType(source, R.id.rand_text, "field 'randText'", TextView.class);
        // Every clickable view goes through the same debounced listener into target.onClick.
        DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // The order of this array has no effect: every entry gets the same listener, and onClick
        // receives the clicked view itself.
        clickViews = new View[]{
                Utils.findRequiredView(source, R.id.input_layout_change_bt, "method 'onClick'"),
                Utils.findRequiredView(source, R.id.history_bt, "method 'onClick'"),
                Utils.findRequiredView(source, R.id.menu_button, "method 'onClick'"),
                Utils.findRequiredView(source, R.id.rand_layout, "method 'onClick'"),
                Utils.findRequiredView(source, R.id.voice_bt, "method 'onClick'"),
                Utils.findRequiredView(source, R.id.theme_bt, "method 'onClick'"),
                Utils.findRequiredView(source, R.id.decima_point_layout, "method 'onClick'"),
                Utils.findRequiredView(source, R.id.temp_expression_text, "method 'onClick'"),
                Utils.findRequiredView(source, R.id.temp_result_text, "method 'onClick'")};
        for (View view : clickViews) {
            view.setOnClickListener(clickListener);
        }
        // Only text_out takes a long press. Returning true consumes it, so the same gesture does
        // not also end as a click.
        viewTextOut = Utils.findRequiredView(source, R.id.text_out, "method 'OnLongClick'");
        viewTextOut.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                target.OnLongClick(p0);
                return true;
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The target is cleared before anything else, so a second call throws here instead of
        // working on fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields drops the activity's references into the view tree.
        target.tempExpressionText = null;
        target.tempResultText = null;
        target.outText = null;
        target.decimPoint = null;
        target.simpleRecycler = null;
        target.scienceRecycler = null;
        target.inText = null;
        target.historyBt = null;
        target.themeBt = null;
        target.inputLayoutChangeBt = null;
        target.menuBt = null;
        target.voiceBt = null;
        target.mainLayout = null;
        target.tempMemoryText = null;
        target.decimaPointLayout = null;
        target.randLayout = null;
        target.editLayout = null;
        target.algorithmLayout = null;
        target.randText = null;
        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the target.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
        viewTextOut.setOnLongClickListener(null);
        viewTextOut = null;
    }
}
