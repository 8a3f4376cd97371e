/*
 * Binds an AgeCalculatorActivity to the views under a root view. The constructor looks up each
 * view by id and stores the result views and layout in the activity's fields. It also gives four
 * views debounced click listeners that all forward to the activity's single onClick. Those four
 * views are kept in this object's own fields so unbind can later detach their listeners. Call
 * unbind once after construction; calling it again throws.
 */
package com.u.calculator.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class AgeCalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as its already-unbound marker.
   */
  private AgeCalculatorActivity target;

  /**
   * These four view fields exist only so unbind can remove the click listeners it attached.
   */
  private View dateTextView;

  private View backButtonView;

  private View queryButtonView;

  private View dateChooseLayoutView;

  public AgeCalculatorActivity_ViewBinding(final AgeCalculatorActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the layout.
    // The text view is both stored in the activity and made clickable.
    view = Utils.findRequiredView(source, R.id.date_text, "field 'dateText' and method 'onClick'");
    target.dateText = Utils.castView(view, R.id.date_text, "field 'dateText'", TextView.class);
    dateTextView = view;
    // The debouncing listener swallows rapid repeat clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Result views are bound as fields only and get no listeners.
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", LinearLayout.class);
    target.ageText = Utils.findRequiredViewAsType(source, R.id.age_text, "field 'ageText'", TextView.class);
    target.nominalAgeText = Utils.findRequiredViewAsType(source, R.id.nominal_age_text, "field 'nominalAgeText'", TextView.class);
    target.chineseHoroscopeText = Utils.findRequiredViewAsType(source, R.id.chinese_horoscope_text, "field 'chineseHoroscopeText'", TextView.class);
    target.constellationText = Utils.findRequiredViewAsType(source, R.id.constellation_text, "field 'constellationText'", TextView.class);
    target.solarDateText = Utils.findRequiredViewAsType(source, R.id.solar_date_text, "field 'solarDateText'", TextView.class);
    target.lunarDateText = Utils.findRequiredViewAsType(source, R.id.lunar_date_text, "field 'lunarDateText'", TextView.class);
    target.countDayText = Utils.findRequiredViewAsType(source, R.id.count_day_text, "field 'countDayText'", TextView.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.nextBirthday = Utils.findRequiredViewAsType(source, R.id.next_birthday, "field 'nextBirthday'", TextView.class);
    target.nextBirthdayText = Utils.findRequiredViewAsType(source, R.id.next_birthday_text, "field 'nextBirthdayText'", TextView.class);
    target.nextBirthdayDay = Utils.findRequiredViewAsType(source, R.id.next_birthday_day, "field 'nextBirthdayDay'", TextView.class);
    target.nextBirthdayDate = Utils.findRequiredViewAsType(source, R.id.next_birthday_date, "field 'nextBirthdayDate'", TextView.class);
    // Back, date choose and query all route to the same onClick, so the activity must tell them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_choose_layout, "method 'onClick'");
    dateChooseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_bt, "method 'onClick'");
    queryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AgeCalculatorActivity target = this.target;
    // Reading target into a local, then clearing the field, makes a second unbind fail here
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding onto the views after unbinding.
    target.dateText = null;
    target.resultLayout = null;
    target.ageText = null;
    target.nominalAgeText = null;
    target.chineseHoroscopeText = null;
    target.constellationText = null;
    target.solarDateText = null;
    target.lunarDateText = null;
    target.countDayText = null;
    target.progressText = null;
    target.nextBirthday = null;
    target.nextBirthdayText = null;
    target.nextBirthdayDay = null;
    target.nextBirthdayDate = null;

    // Listeners are removed because each anonymous listener captures target and would keep it
    // reachable.
    dateTextView.setOnClickListener(null);
    dateTextView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    dateChooseLayoutView.setOnClickListener(null);
    dateChooseLayoutView = null;
    queryButtonView.setOnClickListener(null);
    queryButtonView = null;
  }
}
