/*
 * Binds WebViewActivity's layout and title-left button fields from a source view and routes button
 * clicks to the activity's onClick through a debouncing listener. unbind clears those fields and
 * the listener and may run only once.
 */
package com.u.calculator;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity activity;

  private View sourceView;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    activity = target;
    // The required-view lookups fail when an id is absent rather than leaving the field null.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_button, "field 'titleLeftButton' and method 'onClick'");
    target.titleLeftButton = Utils.castView(view, R.id.title_left_button, "field 'titleLeftButton'", TextView.class);
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity activity = this.activity;
    // A second unbind throws, since the first one sets activity to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.layout = null;
    activity.titleLeftButton = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
