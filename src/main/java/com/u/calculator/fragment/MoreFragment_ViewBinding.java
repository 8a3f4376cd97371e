/*
 * Does the ButterKnife view binding for MoreFragment. The constructor looks up each required view
 * under the given root and assigns the target's view fields. It also attaches a debouncing click
 * listener to 18 views, and each listener forwards to the target's onClick. Every clickable view
 * is kept in its own field so that unbind can later detach its listener. unbind clears the
 * target's fields and those listeners, and works once per binding instance.
 */
package com.u.calculator.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear its fields. It is set to null on the first unbind, which marks the
   * binding as used up.
   */
  private MoreFragment target;

  /**
   * This field and the ones after it keep each view that received a click listener, so unbind can
   * remove the listener without searching the hierarchy again.
   */
  private View backView;

  private View themeSwitchView;

  private View dateConversionView;

  private View unitConversionView;

  private View taxExchangeView;

  private View settingLayoutView;

  private View algorithmLayoutView;

  private View haopingView;

  private View feedbackLayoutView;

  private View userAgreementView;

  private View privacyPolicyView;

  private View ageCalculatorView;

  private View bmiCalculatorView;

  private View relativeView;

  private View capitalView;

  private View fractionView;

  private View recordLayoutView;

  private View recordNumberView;

  /**
   * source is the root view searched for each id. A missing view makes the lookup throw an
   * exception that names the field or method needing it, so a layout lacking any of these ids
   * fails at bind time.
   */
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and checks that it is of the given class, so a wrong
    // widget type in more_layout fails here instead of at first use.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    View view;
    // title_back is both a field and a click target, so it is found once as a plain View, then
    // cast for backBt and kept in backView for the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'backBt' and method 'onClick'");
    target.backBt = Utils.castView(view, R.id.title_back, "field 'backBt'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dateConversionText = Utils.findRequiredViewAsType(source, R.id.date_conversion_text, "field 'dateConversionText'", TextView.class);
    target.unitConversionText = Utils.findRequiredViewAsType(source, R.id.unit_conversion_text, "field 'unitConversionText'", TextView.class);
    target.taxExchangeText = Utils.findRequiredViewAsType(source, R.id.tax_exchange_text, "field 'taxExchangeText'", TextView.class);
    target.changeThemeText = Utils.findRequiredViewAsType(source, R.id.change_theme_text, "field 'changeThemeText'", TextView.class);
    target.algorithmText = Utils.findRequiredViewAsType(source, R.id.algorithm_text, "field 'algorithmText'", TextView.class);
    target.settingText = Utils.findRequiredViewAsType(source, R.id.setting_text, "field 'settingText'", TextView.class);
    target.feedbackText = Utils.findRequiredViewAsType(source, R.id.feedback_text, "field 'feedbackText'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.change_theme_switch, "field 'changeThemeSwitch' and method 'onClick'");
    target.changeThemeSwitch = Utils.castView(view, R.id.change_theme_switch, "field 'changeThemeSwitch'", ImageView.class);
    themeSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
    target.versionCodeText = Utils.findRequiredViewAsType(source, R.id.version_code_text, "field 'versionCodeText'", TextView.class);
    // The remaining views have no field in MoreFragment; they are looked up only to attach the
    // click listener, and the label is "method 'onClick'".
    view = Utils.findRequiredView(source, R.id.date_conversion, "method 'onClick'");
    dateConversionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_conversion, "method 'onClick'");
    unitConversionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tax_exchange, "method 'onClick'");
    taxExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "method 'onClick'");
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.algorithm_layout, "method 'onClick'");
    algorithmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.haoping, "method 'onClick'");
    haopingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'onClick'");
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_layout, "method 'onClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_layout, "method 'onClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_calculator_layout, "method 'onClick'");
    ageCalculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bmi_calculator_layout, "method 'onClick'");
    bmiCalculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_layout, "method 'onClick'");
    relativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.capital_layout, "method 'onClick'");
    capitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fraction_layout, "method 'onClick'");
    fractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_layout, "method 'onClick'");
    recordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_number_text, "method 'onClick'");
    recordNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // A second call throws, because target was cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases its references to the view tree. Any code in
    // MoreFragment that reads these fields after unbind will get null.
    target.layout = null;
    target.titleText = null;
    target.backBt = null;
    target.dateConversionText = null;
    target.unitConversionText = null;
    target.taxExchangeText = null;
    target.changeThemeText = null;
    target.algorithmText = null;
    target.settingText = null;
    target.feedbackText = null;
    target.itemLayout = null;
    target.changeThemeSwitch = null;
    target.versionText = null;
    target.versionCodeText = null;

    // Each listener holds a reference to the target through its onClick call, so removing it and
    // dropping the stored view releases that link from the view side.
    backView.setOnClickListener(null);
    backView = null;
    themeSwitchView.setOnClickListener(null);
    themeSwitchView = null;
    dateConversionView.setOnClickListener(null);
    dateConversionView = null;
    unitConversionView.setOnClickListener(null);
    unitConversionView = null;
    taxExchangeView.setOnClickListener(null);
    taxExchangeView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
    algorithmLayoutView.setOnClickListener(null);
    algorithmLayoutView = null;
    haopingView.setOnClickListener(null);
    haopingView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    ageCalculatorView.setOnClickListener(null);
    ageCalculatorView = null;
    bmiCalculatorView.setOnClickListener(null);
    bmiCalculatorView = null;
    relativeView.setOnClickListener(null);
    relativeView = null;
    capitalView.setOnClickListener(null);
    capitalView = null;
    fractionView.setOnClickListener(null);
    fractionView = null;
    recordLayoutView.setOnClickListener(null);
    recordLayoutView = null;
    recordNumberView.setOnClickListener(null);
    recordNumberView = null;
  }
}
