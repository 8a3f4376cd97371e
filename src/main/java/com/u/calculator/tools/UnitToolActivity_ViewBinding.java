/*
 * Wires UnitToolActivity to its layout: the recycler view goes into the activity's mRecyclerView
 * field, and taps on the back button are forwarded to the activity's onClick. unbind reverses both
 * and may run only once; a second call throws because the target is already cleared.
 */
package com.u.calculator.tools;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class UnitToolActivity_ViewBinding implements Unbinder {
  private UnitToolActivity target;

  private View backButton;

  public UnitToolActivity_ViewBinding(final UnitToolActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive right after another, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UnitToolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
