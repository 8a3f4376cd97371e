/*
 * Binds the title back button of RecordFragment's layout into its backBt field and clears it on
 * unbind; a second unbind throws because target is already null.
 */
package com.u.calculator.record.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  public RecordFragment_ViewBinding(RecordFragment target, View source) {
    this.target = target;

    // Throws if the layout has no title_back view or that view is not an ImageView.
    target.backBt = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backBt'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
  }
}
