/*
 * Binds the fragment's numeric keypad views: keys 0 to 9, `00`, the dot, the `c` key and a delete
 * key. It does this by looking up each one by resource id in the inflated layout and storing it on
 * the fragment. No click listeners are attached here. `unbind` clears the same fields and may run
 * only once.
 */
package com.u.calculator.tools.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class ViewPagerFragment_ViewBinding implements Unbinder {
  private ViewPagerFragment target;

  /**
   * Each id must exist in `source` with a compatible type, or Butter Knife throws. `num_del` is
   * the one key bound as a `RelativeLayout`; the other keys are bound as `TextView`s.
   */
  public ViewPagerFragment_ViewBinding(ViewPagerFragment target, View source) {
    this.target = target;

    target.num_00 = Utils.findRequiredViewAsType(source, R.id.num_00, "field 'num_00'", TextView.class);
    target.num_0 = Utils.findRequiredViewAsType(source, R.id.num_0, "field 'num_0'", TextView.class);
    target.num_1 = Utils.findRequiredViewAsType(source, R.id.num_1, "field 'num_1'", TextView.class);
    target.num_2 = Utils.findRequiredViewAsType(source, R.id.num_2, "field 'num_2'", TextView.class);
    target.num_3 = Utils.findRequiredViewAsType(source, R.id.num_3, "field 'num_3'", TextView.class);
    target.num_4 = Utils.findRequiredViewAsType(source, R.id.num_4, "field 'num_4'", TextView.class);
    target.num_5 = Utils.findRequiredViewAsType(source, R.id.num_5, "field 'num_5'", TextView.class);
    target.num_6 = Utils.findRequiredViewAsType(source, R.id.num_6, "field 'num_6'", TextView.class);
    target.num_7 = Utils.findRequiredViewAsType(source, R.id.num_7, "field 'num_7'", TextView.class);
    target.num_8 = Utils.findRequiredViewAsType(source, R.id.num_8, "field 'num_8'", TextView.class);
    target.num_9 = Utils.findRequiredViewAsType(source, R.id.num_9, "field 'num_9'", TextView.class);
    target.num_dot = Utils.findRequiredViewAsType(source, R.id.num_dot, "field 'num_dot'", TextView.class);
    target.num_del = Utils.findRequiredViewAsType(source, R.id.num_del, "field 'num_del'", RelativeLayout.class);
    target.num_c = Utils.findRequiredViewAsType(source, R.id.num_c, "field 'num_c'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num_00 = null;
    target.num_0 = null;
    target.num_1 = null;
    target.num_2 = null;
    target.num_3 = null;
    target.num_4 = null;
    target.num_5 = null;
    target.num_6 = null;
    target.num_7 = null;
    target.num_8 = null;
    target.num_9 = null;
    target.num_dot = null;
    target.num_del = null;
    target.num_c = null;
  }
}
