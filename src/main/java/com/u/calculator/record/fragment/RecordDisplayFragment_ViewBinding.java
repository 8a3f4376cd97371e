/*
 * Binds the views of the record display layout into the fields of a RecordDisplayFragment and
 * clears them again through ButterKnife's Unbinder contract. The constructor does every lookup
 * against the given root view at once, and unbind reverses it. Between the two calls the
 * fragment's fields hold the found views; after unbind this binding cannot be used again.
 */
package com.u.calculator.record.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class RecordDisplayFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while the bindings are live; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private RecordDisplayFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested class,
   * so the layout must contain all thirteen ids; the quoted field name only appears in that error
   * message.
   */
  public RecordDisplayFragment_ViewBinding(RecordDisplayFragment target, View source) {
    this.target = target;

    target.displayTopLayout = Utils.findRequiredViewAsType(source, R.id.display_top, "field 'displayTopLayout'", RelativeLayout.class);
    target.recordDayTitle = Utils.findRequiredViewAsType(source, R.id.record_day_title, "field 'recordDayTitle'", TextView.class);
    target.recordDaySubtitle = Utils.findRequiredViewAsType(source, R.id.record_day_subtitle, "field 'recordDaySubtitle'", TextView.class);
    target.recordWeekTitle = Utils.findRequiredViewAsType(source, R.id.record_week_title, "field 'recordWeekTitle'", TextView.class);
    target.recordWeekSubtitle = Utils.findRequiredViewAsType(source, R.id.record_week_subtitle, "field 'recordWeekSubtitle'", TextView.class);
    target.recordMonthTitle = Utils.findRequiredViewAsType(source, R.id.record_month_title, "field 'recordMonthTitle'", TextView.class);
    target.recordMonthSubtitle = Utils.findRequiredViewAsType(source, R.id.record_month_subtitle, "field 'recordMonthSubtitle'", TextView.class);
    target.recordYearTitle = Utils.findRequiredViewAsType(source, R.id.record_year_title, "field 'recordYearTitle'", TextView.class);
    target.recordYearSubtitle = Utils.findRequiredViewAsType(source, R.id.record_year_subtitle, "field 'recordYearSubtitle'", TextView.class);
    target.expenseDateGuide = Utils.findRequiredViewAsType(source, R.id.expense_date_guide, "field 'expenseDateGuide'", TextView.class);
    target.expenseTitle = Utils.findRequiredViewAsType(source, R.id.expense_title, "field 'expenseTitle'", TextView.class);
    target.incomeDate = Utils.findRequiredViewAsType(source, R.id.income_date, "field 'incomeDate'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RecordDisplayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding cannot be reused; the fragment fields are then
    // nulled so the fragment stops referencing the old views.
    this.target = null;

    target.displayTopLayout = null;
    target.recordDayTitle = null;
    target.recordDaySubtitle = null;
    target.recordWeekTitle = null;
    target.recordWeekSubtitle = null;
    target.recordMonthTitle = null;
    target.recordMonthSubtitle = null;
    target.recordYearTitle = null;
    target.recordYearSubtitle = null;
    target.expenseDateGuide = null;
    target.expenseTitle = null;
    target.incomeDate = null;
    target.bottomLayout = null;
  }
}
