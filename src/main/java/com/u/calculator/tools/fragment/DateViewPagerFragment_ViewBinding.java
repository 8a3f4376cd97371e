/*
 * Connects a date-calculation fragment to the views of its inflated layout and later releases them
 * again. The constructor looks up each required view by resource id in `source`, casts it to the
 * fragment field's type and stores it on the fragment. It also gives nine views a debouncing click
 * listener that forwards to the fragment's `onViewClicked` handlers. `unbind` reverses both steps:
 * it clears every fragment field it set, then removes the nine listeners. Binding must happen
 * once, before the fragment uses these fields, and `unbind` may run only once after it.
 */
package com.u.calculator.tools.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class DateViewPagerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until `unbind`. A null value marks the bindings as already cleared,
   * which `unbind` checks to reject a second call.
   */
  private DateViewPagerFragment target;

  /**
   * These view fields keep each clickable view so `unbind` can detach its listener. For
   * `after_layout` and `before_layout` they are the only reference, since the fragment has no
   * field for those views.
   */
  private View viewBeginTime;

  private View viewEndTime;

  private View viewChooseType;

  private View viewImgChooseType;

  private View viewCountry;

  private View viewCalculationResult;

  private View viewContainSwitch;

  private View viewAfterLayout;

  private View viewBeforeLayout;

  /**
   * Every id looked up here must exist in `source`. Butter Knife's `findRequiredView` helpers
   * throw an `IllegalStateException` naming the description string when a view is missing, and the
   * cast helpers throw when a view has the wrong type.
   */
  public DateViewPagerFragment_ViewBinding(final DateViewPagerFragment target, View source) {
    this.target = target;

    // A single local variable is reused for each clickable view in turn. It is stored in the
    // matching `view*` field before the next lookup overwrites it.
    View view;
    target.topDateLayout = Utils.findRequiredViewAsType(source, R.id.top_date_layout, "field 'topDateLayout'", LinearLayout.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    target.dateTvBeginTime = Utils.findRequiredViewAsType(source, R.id.date_tv_beginTime, "field 'dateTvBeginTime'", TextView.class);
    // Views that need both a typed fragment field and a listener take two steps: find the plain
    // `View`, then cast it for the field. The description names both the field and the method so
    // any error message covers both uses.
    view = Utils.findRequiredView(source, R.id.linearLayout_beginTime, "field 'linearLayoutBeginTime' and method 'onViewClicked'");
    target.linearLayoutBeginTime = Utils.castView(view, R.id.linearLayout_beginTime, "field 'linearLayoutBeginTime'", LinearLayout.class);
    viewBeginTime = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before its pending
    // re-enable has run. The anonymous class captures the `final` parameter `target`, so the
    // fragment stays reachable through this view until `unbind` removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All of these forward the clicked view, so one `onViewClicked(View)` method on the
        // fragment has to tell the senders apart, for example by their ids.
        target.onViewClicked(p0);
      }
    });
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.dateTvEndTime = Utils.findRequiredViewAsType(source, R.id.date_tv_endTime, "field 'dateTvEndTime'", TextView.class);
    target.dateTvImg = Utils.findRequiredViewAsType(source, R.id.date_tv_img, "field 'dateTvImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_end_time, "field 'linearEndTime' and method 'onViewClicked'");
    target.linearEndTime = Utils.castView(view, R.id.linear_end_time, "field 'linearEndTime'", LinearLayout.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCalculation = Utils.findRequiredViewAsType(source, R.id.tv_calculation, "field 'tvCalculation'", TextView.class);
    target.dateEtInput = Utils.findRequiredViewAsType(source, R.id.date_et_input, "field 'dateEtInput'", EditText.class);
    // The click target here is a `TextView`, and the image at `img_choose_type` below gets the
    // same handler. So tapping either the text or the icon reaches the fragment.
    view = Utils.findRequiredView(source, R.id.date_tv_choose_type, "field 'dateTvChooseType' and method 'onViewClicked'");
    target.dateTvChooseType = Utils.castView(view, R.id.date_tv_choose_type, "field 'dateTvChooseType'", TextView.class);
    viewChooseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_choose_type, "field 'imgChooseType' and method 'onViewClicked'");
    target.imgChooseType = Utils.castView(view, R.id.img_choose_type, "field 'imgChooseType'", ImageView.class);
    viewImgChooseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here until the next listener, views are only looked up and assigned. They receive no
    // click handling.
    target.tvShowCalculationResult = Utils.findRequiredViewAsType(source, R.id.tv_show_calculation_result, "field 'tvShowCalculationResult'", TextView.class);
    target.linearDateCalculation = Utils.findRequiredViewAsType(source, R.id.linear_date_calculation, "field 'linearDateCalculation'", LinearLayout.class);
    target.dateTvDay = Utils.findRequiredViewAsType(source, R.id.date_tv_day, "field 'dateTvDay'", TextView.class);
    target.dateTvDay1 = Utils.findRequiredViewAsType(source, R.id.date_tv_day1, "field 'dateTvDay1'", TextView.class);
    target.dateTvWeek = Utils.findRequiredViewAsType(source, R.id.date_tv_week, "field 'dateTvWeek'", TextView.class);
    target.dateTvMonth = Utils.findRequiredViewAsType(source, R.id.date_tv_month, "field 'dateTvMonth'", TextView.class);
    target.dateTvYear = Utils.findRequiredViewAsType(source, R.id.date_tv_year, "field 'dateTvYear'", TextView.class);
    target.dateTvHour = Utils.findRequiredViewAsType(source, R.id.date_tv_hour, "field 'dateTvHour'", TextView.class);
    target.dateTvMinute = Utils.findRequiredViewAsType(source, R.id.date_tv_minute, "field 'dateTvMinute'", TextView.class);
    target.dateInterval = Utils.findRequiredViewAsType(source, R.id.date_interval, "field 'dateInterval'", LinearLayout.class);
    target.tvOtherCountry = Utils.findRequiredViewAsType(source, R.id.tv_other_country, "field 'tvOtherCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_country, "field 'linearLayoutCountry' and method 'onViewClicked'");
    target.linearLayoutCountry = Utils.castView(view, R.id.linearLayout_country, "field 'linearLayoutCountry'", LinearLayout.class);
    viewCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dateTvStandardTime = Utils.findRequiredViewAsType(source, R.id.date_tv_standardTime, "field 'dateTvStandardTime'", TextView.class);
    target.dateTvDst = Utils.findRequiredViewAsType(source, R.id.date_tv_dst, "field 'dateTvDst'", TextView.class);
    target.dateWorldTime = Utils.findRequiredViewAsType(source, R.id.date_world_time, "field 'dateWorldTime'", LinearLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_calculation_result, "field 'btnCalculationResult' and method 'onViewClicked'");
    target.btnCalculationResult = Utils.castView(view, R.id.btn_calculation_result, "field 'btnCalculationResult'", Button.class);
    viewCalculationResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other listeners, this calls the no-argument `onViewClicked()` overload. That
        // handler does not receive the clicked view.
        target.onViewClicked();
      }
    });
    target.tvCurrentCountry = Utils.findRequiredViewAsType(source, R.id.tv_current_country, "field 'tvCurrentCountry'", TextView.class);
    target.dateTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.date_tv_currentTime, "field 'dateTvCurrentTime'", TextView.class);
    target.linearDst = Utils.findRequiredViewAsType(source, R.id.linear_dst, "field 'linearDst'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.contain_switch, "field 'containSwitch' and method 'onViewClicked'");
    target.containSwitch = Utils.castView(view, R.id.contain_switch, "field 'containSwitch'", ImageView.class);
    viewContainSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearContainEndTime = Utils.findRequiredViewAsType(source, R.id.linear_contain_end_time, "field 'linearContainEndTime'", LinearLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", FrameLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", FrameLayout.class);
    target.tvContainEndDate = Utils.findRequiredViewAsType(source, R.id.tv_contain_endDate, "field 'tvContainEndDate'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", FrameLayout.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", TextView.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", FrameLayout.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.view5 = Utils.findRequiredViewAsType(source, R.id.view5, "field 'view5'", FrameLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.view6 = Utils.findRequiredViewAsType(source, R.id.view6, "field 'view6'", FrameLayout.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.view8 = Utils.findRequiredViewAsType(source, R.id.view8, "field 'view8'", FrameLayout.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.view9 = Utils.findRequiredViewAsType(source, R.id.view9, "field 'view9'", FrameLayout.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.view11 = Utils.findRequiredViewAsType(source, R.id.view11, "field 'view11'", FrameLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.view12 = Utils.findRequiredViewAsType(source, R.id.view12, "field 'view12'", FrameLayout.class);
    target.tvStandardTime = Utils.findRequiredViewAsType(source, R.id.tv_standardTime, "field 'tvStandardTime'", TextView.class);
    target.view13 = Utils.findRequiredViewAsType(source, R.id.view13, "field 'view13'", FrameLayout.class);
    target.tvDst = Utils.findRequiredViewAsType(source, R.id.tv_dst, "field 'tvDst'", TextView.class);
    target.linearIntervalDays = Utils.findRequiredViewAsType(source, R.id.linear_interval_days, "field 'linearIntervalDays'", LinearLayout.class);
    target.beforeBox = Utils.findRequiredViewAsType(source, R.id.before_box, "field 'beforeBox'", ImageView.class);
    target.afterBox = Utils.findRequiredViewAsType(source, R.id.after_box, "field 'afterBox'", ImageView.class);
    // The resource id `linear_result` is what decides the lookup. The field name
    // `calculationResultLayout` does not match it, and only the description string uses that name.
    target.calculationResultLayout = Utils.findRequiredViewAsType(source, R.id.linear_result, "field 'calculationResultLayout'", LinearLayout.class);
    // Only a click is bound here and the description names just the method, so the fragment gets
    // no field for this view. The same holds for `before_layout`.
    view = Utils.findRequiredView(source, R.id.after_layout, "method 'onViewClicked'");
    viewAfterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_layout, "method 'onViewClicked'");
    viewBeforeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DateViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `this.target` is cleared before any other work, so a later call fails at the null check even
    // if this one stops partway through.
    this.target = null;

    // After these assignments the fragment keeps no references to the layout's views. Any fragment
    // code that touches one of these fields after `unbind` will get a `NullPointerException`.
    target.topDateLayout = null;
    target.tvBegin = null;
    target.dateTvBeginTime = null;
    target.linearLayoutBeginTime = null;
    target.tvEnd = null;
    target.dateTvEndTime = null;
    target.dateTvImg = null;
    target.linearEndTime = null;
    target.tvCalculation = null;
    target.dateEtInput = null;
    target.dateTvChooseType = null;
    target.imgChooseType = null;
    target.tvShowCalculationResult = null;
    target.linearDateCalculation = null;
    target.dateTvDay = null;
    target.dateTvDay1 = null;
    target.dateTvWeek = null;
    target.dateTvMonth = null;
    target.dateTvYear = null;
    target.dateTvHour = null;
    target.dateTvMinute = null;
    target.dateInterval = null;
    target.tvOtherCountry = null;
    target.linearLayoutCountry = null;
    target.dateTvStandardTime = null;
    target.dateTvDst = null;
    target.dateWorldTime = null;
    target.date = null;
    target.btnCalculationResult = null;
    target.tvCurrentCountry = null;
    target.dateTvCurrentTime = null;
    target.linearDst = null;
    target.containSwitch = null;
    target.linearContainEndTime = null;
    target.img1 = null;
    target.view1 = null;
    target.tvResult = null;
    target.view2 = null;
    target.tvContainEndDate = null;
    target.tvDay = null;
    target.view3 = null;
    target.tvDay1 = null;
    target.view4 = null;
    target.tvWeek = null;
    target.view5 = null;
    target.tvMonth = null;
    target.view6 = null;
    target.tvYear = null;
    target.view8 = null;
    target.tvHour = null;
    target.view9 = null;
    target.tvMinute = null;
    target.view11 = null;
    target.img2 = null;
    target.view12 = null;
    target.tvStandardTime = null;
    target.view13 = null;
    target.tvDst = null;
    target.linearIntervalDays = null;
    target.beforeBox = null;
    target.afterBox = null;
    target.calculationResultLayout = null;

    // The `view*` fields are non-null here, because the constructor would have thrown had any view
    // been missing. Removing each listener drops the captured fragment reference from that view,
    // and the field is then cleared as well.
    viewBeginTime.setOnClickListener(null);
    viewBeginTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewChooseType.setOnClickListener(null);
    viewChooseType = null;
    viewImgChooseType.setOnClickListener(null);
    viewImgChooseType = null;
    viewCountry.setOnClickListener(null);
    viewCountry = null;
    viewCalculationResult.setOnClickListener(null);
    viewCalculationResult = null;
    viewContainSwitch.setOnClickListener(null);
    viewContainSwitch = null;
    viewAfterLayout.setOnClickListener(null);
    viewAfterLayout = null;
    viewBeforeLayout.setOnClickListener(null);
    viewBeforeLayout = null;
  }
}
