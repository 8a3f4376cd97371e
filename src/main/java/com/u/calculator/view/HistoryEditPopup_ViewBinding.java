/*
 * Binds a HistoryEditPopup's views to its fields and sends their clicks to its onClick. The
 * constructor looks up each required view in source by resource id, casts it to the widget type
 * the field expects and assigns it to target. Six of these views also get a debouncing click
 * listener that forwards to target.onClick(v), and they are kept in this binder's own fields.
 * unbind() clears the target's fields, then detaches those listeners, and may run only once.
 */
package com.u.calculator.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

/**
 * Keeps the target and the six clickable views so unbind can remove listeners after the target's
 * own fields are nulled.
 */
public class HistoryEditPopup_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private HistoryEditPopup target;

  /**
   * Held separately from target.editLable because unbind nulls the target's fields before it
   * removes this view's listener.
   */
  private View editLableView;

  private View userResultView;

  private View userExpressionView;

  private View addLockView;

  private View btnDeleteView;

  private View btnCancelView;

  public HistoryEditPopup_ViewBinding(HistoryEditPopup target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists in source or it is not a LinearLayout; the quoted text
    // names the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // Looked up and cast in two steps because the same View is also stored here and given a
    // listener; the text names both the field and the method for the error.
    view = Utils.findRequiredView(source, R.id.edit_lable, "field 'editLable' and method 'onClick'");
    target.editLable = Utils.castView(view, R.id.edit_lable, "field 'editLable'", TextView.class);
    editLableView = view;
    // Every clickable view forwards to the one shared onClick, which must tell them apart by the
    // View passed in; rapid repeat clicks are debounced first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_result, "field 'userResult' and method 'onClick'");
    target.userResult = Utils.castView(view, R.id.user_result, "field 'userResult'", TextView.class);
    userResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_expression, "field 'userExpression' and method 'onClick'");
    target.userExpression = Utils.castView(view, R.id.user_expression, "field 'userExpression'", TextView.class);
    userExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_lock, "field 'addLock' and method 'onClick'");
    target.addLock = Utils.castView(view, R.id.add_lock, "field 'addLock'", TextView.class);
    addLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are only assigned, with no listeners, so the binder keeps no reference
    // to them.
    target.editLine = Utils.findRequiredViewAsType(source, R.id.edit_lable_line, "field 'editLine'", FrameLayout.class);
    target.userResultLine = Utils.findRequiredViewAsType(source, R.id.user_result_line, "field 'userResultLine'", FrameLayout.class);
    target.userExpressionLine = Utils.findRequiredViewAsType(source, R.id.user_expression_line, "field 'userExpressionLine'", FrameLayout.class);
    target.addLockLine = Utils.findRequiredViewAsType(source, R.id.add_lock_line, "field 'addLockLine'", FrameLayout.class);
    target.btnDeleteLine = Utils.findRequiredViewAsType(source, R.id.btn_delete_line, "field 'btnDeleteLine'", FrameLayout.class);
    // Field names and ids differ here: txtMath gets the view with id txt_input, and txtLabel below
    // gets id label.
    target.txtMath = Utils.findRequiredViewAsType(source, R.id.txt_input, "field 'txtMath'", TextView.class);
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txtResult'", TextView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'txtLabel'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    target.lockIcon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lockIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Local copy lets the target's fields be cleared after this.target is already null.
    HistoryEditPopup target = this.target;
    // A second unbind fails here, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.editLable = null;
    target.userResult = null;
    target.userExpression = null;
    target.addLock = null;
    target.btnDelete = null;
    target.btnCancel = null;
    target.editLine = null;
    target.userResultLine = null;
    target.userExpressionLine = null;
    target.addLockLine = null;
    target.btnDeleteLine = null;
    target.txtMath = null;
    target.txtResult = null;
    target.txtLabel = null;
    target.infoLayout = null;
    target.itemLayout = null;
    target.lockIcon = null;

    // Each anonymous listener holds the target, so removing it stops the views from keeping the
    // popup reachable.
    editLableView.setOnClickListener(null);
    editLableView = null;
    userResultView.setOnClickListener(null);
    userResultView = null;
    userExpressionView.setOnClickListener(null);
    userExpressionView = null;
    addLockView.setOnClickListener(null);
    addLockView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
