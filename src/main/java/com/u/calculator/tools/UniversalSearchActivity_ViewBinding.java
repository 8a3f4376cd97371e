/*
 * Assigns six views from the source hierarchy to fields of UniversalSearchActivity, each looked up
 * by id and checked against its expected view type. unbind nulls every field and can run only
 * once; a second call throws IllegalStateException.
 */
package com.u.calculator.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class UniversalSearchActivity_ViewBinding implements Unbinder {
  private UniversalSearchActivity target;

  public UniversalSearchActivity_ViewBinding(UniversalSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so layout edits must keep these ids and types.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.searchTitleText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchTitleText'", TextView.class);
    // searchEditLayout is bound from the id r2, not from an id that matches its name.
    target.searchEditLayout = Utils.findRequiredViewAsType(source, R.id.r2, "field 'searchEditLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UniversalSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to this view tree.
    target.layout = null;
    target.titleLayout = null;
    target.titleText = null;
    target.searchLayout = null;
    target.searchTitleText = null;
    target.searchEditLayout = null;
  }
}
