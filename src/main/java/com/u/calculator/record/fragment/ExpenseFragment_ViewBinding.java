/*
 * Connects the ExpenseFragment fields marked with @BindView to views found in a given layout, and
 * clears them again on unbind. The constructor looks up each id in source and assigns the typed
 * view straight into the fragment's package-private fields, which is why those fields are not
 * private. ButterKnife.bind in onCreateView creates it with the inflated root view. unbind works
 * once: it drops the target and nulls each field, and a second call throws.
 */
package com.u.calculator.record.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class ExpenseFragment_ViewBinding implements Unbinder {
   /**
    * Fragment whose fields are filled; set to null by unbind, which marks the bindings as cleared.
    */
   private ExpenseFragment target;

   public ExpenseFragment_ViewBinding(ExpenseFragment target, View source) {
      this.target = target;

      // findRequiredViewAsType stops with an exception naming the field when the id is absent from
      // source or the view has another type, so each id must exist in the inflated layout.
      target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
      target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
      target.btn_c = Utils.findRequiredViewAsType(source, R.id.text_c, "field 'btn_c'", TextView.class);
      target.btn_del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btn_del'", Button.class);
      target.btn_div = Utils.findRequiredViewAsType(source, R.id.btn_div, "field 'btn_div'", Button.class);
      target.btn_seven = Utils.findRequiredViewAsType(source, R.id.btn_seven, "field 'btn_seven'", Button.class);
      target.btn_eight = Utils.findRequiredViewAsType(source, R.id.btn_eight, "field 'btn_eight'", Button.class);
      target.btn_nine = Utils.findRequiredViewAsType(source, R.id.btn_nine, "field 'btn_nine'", Button.class);
      target.btn_mul = Utils.findRequiredViewAsType(source, R.id.btn_mul, "field 'btn_mul'", Button.class);
      target.btn_four = Utils.findRequiredViewAsType(source, R.id.btn_four, "field 'btn_four'", Button.class);
      target.btn_five = Utils.findRequiredViewAsType(source, R.id.btn_five, "field 'btn_five'", Button.class);
      target.btn_six = Utils.findRequiredViewAsType(source, R.id.btn_six, "field 'btn_six'", Button.class);
      target.btn_sub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btn_sub'", Button.class);
      target.btn_one = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btn_one'", Button.class);
      target.btn_two = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btn_two'", Button.class);
      target.btn_three = Utils.findRequiredViewAsType(source, R.id.btn_three, "field 'btn_three'", Button.class);
      target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
      target.btn_zero = Utils.findRequiredViewAsType(source, R.id.btn_zero, "field 'btn_zero'", Button.class);
      target.btn_dot = Utils.findRequiredViewAsType(source, R.id.btn_dot, "field 'btn_dot'", Button.class);
      target.btn_equal = Utils.findRequiredViewAsType(source, R.id.btn_equal, "field 'btn_equal'", Button.class);
      // The divider lines are plain Views, so they are looked up without a type check.
      target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
      target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
      target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
      target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
      target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
      target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
      target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
      target.expenseIcon = Utils.findRequiredViewAsType(source, R.id.expense_icon, "field 'expenseIcon'", ImageView.class);
      target.expensTypeLayout = Utils.findRequiredViewAsType(source, R.id.expense_type_layout, "field 'expensTypeLayout'", RelativeLayout.class);
   }

   @Override
   public void unbind() {
      // Reads the target into a local and clears the field first, so a later unbind sees null and
      // throws instead of clearing twice.
      ExpenseFragment fragment = this.target;
      if (fragment != null) {
         this.target = null;
         // Each nulled field stops the fragment from holding views of a layout it no longer shows.
         fragment.editLayout = null;
         fragment.btnComplete = null;
         fragment.btn_c = null;
         fragment.btn_del = null;
         fragment.btn_div = null;
         fragment.btn_seven = null;
         fragment.btn_eight = null;
         fragment.btn_nine = null;
         fragment.btn_mul = null;
         fragment.btn_four = null;
         fragment.btn_five = null;
         fragment.btn_six = null;
         fragment.btn_sub = null;
         fragment.btn_one = null;
         fragment.btn_two = null;
         fragment.btn_three = null;
         fragment.btn_add = null;
         fragment.btn_zero = null;
         fragment.btn_dot = null;
         fragment.btn_equal = null;
         fragment.line = null;
         fragment.line1 = null;
         fragment.line2 = null;
         fragment.line3 = null;
         fragment.line4 = null;
         fragment.line5 = null;
         fragment.line6 = null;
         fragment.expenseIcon = null;
         fragment.expensTypeLayout = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
