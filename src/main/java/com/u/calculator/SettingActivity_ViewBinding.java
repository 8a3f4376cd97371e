/*
 * Connects SettingActivity to its inflated layout: the constructor looks up each view by id,
 * stores the typed views in the activity's fields, and routes clicks on seven views to the
 * activity's single onClick handler. The clickable views are also kept here so that unbind can
 * later detach their listeners and null the activity's fields. unbind may be called only once per
 * binding object.
 */
package com.u.calculator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SettingActivity target;

  /**
   * Clickable views are kept only so that unbind can remove the listeners attached in the
   * constructor.
   */
  private View backBtView;

  private View autoSwitchView;

  /**
   * The layout rows from here down have no field on the activity, so these references are the only
   * handles to them.
   */
  private View decimaPointLayoutView;

  private View themeLayoutView;

  private View helpLayoutView;

  private View userAgreementLayoutView;

  private View privacyPolicyLayoutView;

  /**
   * Each required lookup throws if its id is absent under source, and the error text names the
   * quoted field or method, so the layout must contain every id used here.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // Looked up as a plain View first so the same reference can be cast for the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.title_left_button, "field 'backBt' and method 'onClick'");
    target.backBt = Utils.castView(view, R.id.title_left_button, "field 'backBt'", TextView.class);
    backBtView = view;
    // The debouncing listener suppresses a repeat click that arrives before the previous one is
    // handled. It forwards the clicked view to the onClick shared by all seven views, which must
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text_button, "field 'titleText'", TextView.class);
    target.decimaPointText = Utils.findRequiredViewAsType(source, R.id.decima_point_text, "field 'decimaPointText'", TextView.class);
    target.decimaPointNum = Utils.findRequiredViewAsType(source, R.id.decima_point_num, "field 'decimaPointNum'", TextView.class);
    target.helpText = Utils.findRequiredViewAsType(source, R.id.help_text, "field 'helpText'", TextView.class);
    target.autoCalculatorText = Utils.findRequiredViewAsType(source, R.id.auto_calculator_text, "field 'autoCalculatorText'", TextView.class);
    target.themeText = Utils.findRequiredViewAsType(source, R.id.theme_text, "field 'themeText'", TextView.class);
    target.themeResult = Utils.findRequiredViewAsType(source, R.id.theme_result, "field 'themeResult'", TextView.class);
    target.userAgreementText = Utils.findRequiredViewAsType(source, R.id.user_agreement_text, "field 'userAgreementText'", TextView.class);
    target.privacyPolicyText = Utils.findRequiredViewAsType(source, R.id.privacy_policy_text, "field 'privacyPolicyText'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auto_switch, "field 'autoSwitch' and method 'onClick'");
    target.autoSwitch = Utils.castView(view, R.id.auto_switch, "field 'autoSwitch'", ImageView.class);
    autoSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    // Bound only for clicks: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.decima_point_layout, "method 'onClick'");
    decimaPointLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_layout, "method 'onClick'");
    themeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_layout, "method 'onClick'");
    helpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_layout, "method 'onClick'");
    userAgreementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_layout, "method 'onClick'");
    privacyPolicyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields drops its references to the view hierarchy once the binding is
    // released.
    target.layout = null;
    target.backBt = null;
    target.titleText = null;
    target.decimaPointText = null;
    target.decimaPointNum = null;
    target.helpText = null;
    target.autoCalculatorText = null;
    target.themeText = null;
    target.themeResult = null;
    target.userAgreementText = null;
    target.privacyPolicyText = null;
    target.versionText = null;
    target.versionName = null;
    target.autoSwitch = null;
    target.settingLayout = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds the
    // activity through the captured target.
    backBtView.setOnClickListener(null);
    backBtView = null;
    autoSwitchView.setOnClickListener(null);
    autoSwitchView = null;
    decimaPointLayoutView.setOnClickListener(null);
    decimaPointLayoutView = null;
    themeLayoutView.setOnClickListener(null);
    themeLayoutView = null;
    helpLayoutView.setOnClickListener(null);
    helpLayoutView = null;
    userAgreementLayoutView.setOnClickListener(null);
    userAgreementLayoutView = null;
    privacyPolicyLayoutView.setOnClickListener(null);
    privacyPolicyLayoutView = null;
  }
}
