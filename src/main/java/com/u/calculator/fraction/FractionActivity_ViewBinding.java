/*
 * Finds the views of the fraction calculator screen inside a root view, stores them in fields of a
 * FractionActivity, and routes the clicks of 44 of them to that activity's single onClick method.
 * The constructor does every lookup and attaches every listener in one pass, and it keeps a
 * private reference to each clickable view. unbind reverses that work by clearing the 52 activity
 * fields and detaching each listener it set. The constructor needs a source view whose layout
 * already contains all the required ids, and unbind may run only once per binding object.
 */
package com.u.calculator.fraction;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

/**
 * Implements Unbinder, so the activity can keep this object and release the bindings later through
 * unbind. Between construction and unbind, the activity's bound view fields are non-null.
 */
public class FractionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is non-null from construction until unbind, which sets it to
   * null so that a second unbind call can be detected.
   */
  private FractionActivity target;

  /**
   * Each view... field holds the exact View object a listener was put on. That lets unbind detach
   * the listener even from views the activity keeps no field for. There are 44 such fields, one
   * per listener.
   */
  private View viewIvStep;

  private View viewBtnC;

  private View viewBtnAS;

  private View viewBtn1;

  private View viewBtn2;

  private View viewBtn3;

  private View viewBtn4;

  private View viewBtn5;

  private View viewBtn6;

  private View viewBtn7;

  private View viewBtn8;

  private View viewBtn9;

  private View viewBtn0;

  private View viewBtnD;

  private View viewCalculatorHistory;

  private View viewFractionGuideLayout;

  /**
   * The Z, M, operator, equals-layout and return views from here on are held only by this object,
   * not by the activity. These references are therefore the only way unbind can reach them.
   */
  private View viewBtnZ1;

  private View viewBtnZ2;

  private View viewBtnZ3;

  private View viewBtnZ4;

  private View viewBtnZ5;

  private View viewBtnZ6;

  private View viewBtnZ7;

  private View viewBtnZ8;

  private View viewBtnZ9;

  private View viewBtnZ0;

  private View viewBtnZD;

  private View viewBtnM1;

  private View viewBtnM2;

  private View viewBtnM3;

  private View viewBtnM4;

  private View viewBtnM5;

  private View viewBtnM6;

  private View viewBtnM7;

  private View viewBtnM8;

  private View viewBtnM9;

  private View viewBtnM0;

  private View viewBtnMD;

  private View viewBtnAdd;

  private View viewBtnSub;

  private View viewBtnMult;

  private View viewBtnDiv;

  private View viewBtnEqualLayout;

  private View viewConversionReturn;

  /**
   * Binds in a fixed order of lookups. If an id is missing or its view has the wrong type, the
   * library throws IllegalStateException partway through. Earlier activity fields stay assigned
   * and earlier listeners stay attached, and because the constructor never completes, no binding
   * object exists to undo them.
   */
  public FractionActivity_ViewBinding(FractionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it in one step. The quoted text only
    // feeds the exception message that names the field which could not be bound.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvInitNum = Utils.findRequiredViewAsType(source, R.id.tv_init_num, "field 'tvInitNum'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.tvEqual = Utils.findRequiredViewAsType(source, R.id.tv_equal, "field 'tvEqual'", TextView.class);
    // One local is reused for every clickable view. Each view is first kept untyped for listener
    // bookkeeping, then cast for the activity field.
    View view;
    // Finding and casting are separate steps because the same view needs both a typed activity
    // field and an untyped reference kept here. The message names both the field and the method,
    // so a missing id is reported against both uses.
    view = Utils.findRequiredView(source, R.id.step_bt, "field 'ivStep' and method 'onClick'");
    target.ivStep = Utils.castView(view, R.id.step_bt, "field 'ivStep'", ImageView.class);
    viewIvStep = view;
    // DebouncingOnClickListener, from Butter Knife, handles a click only when no other debounced
    // click is pending. It shares one flag across all its instances and resets the flag by posting
    // to the view, so when two of these buttons are tapped within the same main-thread frame, only
    // the first click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every one of the 44 listeners calls this same activity method, so the view passed as v
        // is the only thing that tells which control was pressed.
        target.onClick(v);
      }
    });
    // Views bound without a listener get only an activity field. They have no entry among the
    // view... fields, so unbind has nothing to detach for them.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hsRootView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
    target.status_bar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'status_bar'", FrameLayout.class);
    target.guide_status_bar = Utils.findRequiredViewAsType(source, R.id.guide_status_bar, "field 'guide_status_bar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnC, "field 'btnC' and method 'onClick'");
    target.btnC = Utils.castView(view, R.id.btnC, "field 'btnC'", TextView.class);
    viewBtnC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAS, "field 'btnAS' and method 'onClick'");
    target.btnAS = Utils.castView(view, R.id.btnAS, "field 'btnAS'", TextView.class);
    viewBtnAS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Digit keys 1 through 9 and then 0 are bound in that order, each with a TextView field and a
    // listener. The order matters only because an exception at one id leaves the earlier ones
    // already bound.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    viewBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", TextView.class);
    viewBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'onClick'");
    target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", TextView.class);
    viewBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5, "field 'btn5' and method 'onClick'");
    target.btn5 = Utils.castView(view, R.id.btn5, "field 'btn5'", TextView.class);
    viewBtn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6, "field 'btn6' and method 'onClick'");
    target.btn6 = Utils.castView(view, R.id.btn6, "field 'btn6'", TextView.class);
    viewBtn6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn7, "field 'btn7' and method 'onClick'");
    target.btn7 = Utils.castView(view, R.id.btn7, "field 'btn7'", TextView.class);
    viewBtn7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn8, "field 'btn8' and method 'onClick'");
    target.btn8 = Utils.castView(view, R.id.btn8, "field 'btn8'", TextView.class);
    viewBtn8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn9, "field 'btn9' and method 'onClick'");
    target.btn9 = Utils.castView(view, R.id.btn9, "field 'btn9'", TextView.class);
    viewBtn9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn0, "field 'btn0' and method 'onClick'");
    target.btn0 = Utils.castView(view, R.id.btn0, "field 'btn0'", TextView.class);
    viewBtn0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the other keypad entries, btnD is cast to LinearLayout. The layout must therefore
    // declare this id on a LinearLayout or a subclass of it, or the cast check throws.
    view = Utils.findRequiredView(source, R.id.btnD, "field 'btnD' and method 'onClick'");
    target.btnD = Utils.castView(view, R.id.btnD, "field 'btnD'", LinearLayout.class);
    viewBtnD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The num and den views (0 through 9 plus a delete image in each group) are bound as fields
    // only. No click listener is attached to them here.
    target.num0 = Utils.findRequiredViewAsType(source, R.id.num_0, "field 'num0'", TextView.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num_1, "field 'num1'", TextView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num_2, "field 'num2'", TextView.class);
    target.num3 = Utils.findRequiredViewAsType(source, R.id.num_3, "field 'num3'", TextView.class);
    target.num4 = Utils.findRequiredViewAsType(source, R.id.num_4, "field 'num4'", TextView.class);
    target.num5 = Utils.findRequiredViewAsType(source, R.id.num_5, "field 'num5'", TextView.class);
    target.num6 = Utils.findRequiredViewAsType(source, R.id.num_6, "field 'num6'", TextView.class);
    target.num7 = Utils.findRequiredViewAsType(source, R.id.num_7, "field 'num7'", TextView.class);
    target.num8 = Utils.findRequiredViewAsType(source, R.id.num_8, "field 'num8'", TextView.class);
    target.num9 = Utils.findRequiredViewAsType(source, R.id.num_9, "field 'num9'", TextView.class);
    // numDel and denDel are ImageViews, while their siblings are TextViews. If the layout element
    // type changes, the class given here must change with it.
    target.numDel = Utils.findRequiredViewAsType(source, R.id.num_del, "field 'numDel'", ImageView.class);
    target.den0 = Utils.findRequiredViewAsType(source, R.id.den_0, "field 'den0'", TextView.class);
    target.den1 = Utils.findRequiredViewAsType(source, R.id.den_1, "field 'den1'", TextView.class);
    target.den2 = Utils.findRequiredViewAsType(source, R.id.den_2, "field 'den2'", TextView.class);
    target.den3 = Utils.findRequiredViewAsType(source, R.id.den_3, "field 'den3'", TextView.class);
    target.den4 = Utils.findRequiredViewAsType(source, R.id.den_4, "field 'den4'", TextView.class);
    target.den5 = Utils.findRequiredViewAsType(source, R.id.den_5, "field 'den5'", TextView.class);
    target.den6 = Utils.findRequiredViewAsType(source, R.id.den_6, "field 'den6'", TextView.class);
    target.den7 = Utils.findRequiredViewAsType(source, R.id.den_7, "field 'den7'", TextView.class);
    target.den8 = Utils.findRequiredViewAsType(source, R.id.den_8, "field 'den8'", TextView.class);
    target.den9 = Utils.findRequiredViewAsType(source, R.id.den_9, "field 'den9'", TextView.class);
    target.denDel = Utils.findRequiredViewAsType(source, R.id.den_del, "field 'denDel'", ImageView.class);
    target.add_tv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'add_tv'", TextView.class);
    target.mult_tv = Utils.findRequiredViewAsType(source, R.id.mult_tv, "field 'mult_tv'", TextView.class);
    target.div_tv = Utils.findRequiredViewAsType(source, R.id.div_tv, "field 'div_tv'", TextView.class);
    target.sub_tv = Utils.findRequiredViewAsType(source, R.id.sub_tv, "field 'sub_tv'", TextView.class);
    // btnEqual gets a field but no listener. Equals clicks arrive through btn_equal_layout further
    // down, which is wired without a field.
    target.btnEqual = Utils.findRequiredViewAsType(source, R.id.btnEqual, "field 'btnEqual'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // calculatorHistory is an ImageView that is both stored and made clickable. It follows the
    // same find, cast, keep and listen steps as the step_bt view at the top.
    view = Utils.findRequiredView(source, R.id.calculator_history, "field 'calculatorHistory' and method 'onClick'");
    target.calculatorHistory = Utils.castView(view, R.id.calculator_history, "field 'calculatorHistory'", ImageView.class);
    viewCalculatorHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A whole LinearLayout is made clickable here, and its clicks reach the same onClick as the
    // keypad buttons.
    view = Utils.findRequiredView(source, R.id.fraction_guide_layout, "field 'fractionGuideLayout' and method 'onClick'");
    target.fractionGuideLayout = Utils.castView(view, R.id.fraction_guide_layout, "field 'fractionGuideLayout'", LinearLayout.class);
    viewFractionGuideLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are looked up only to receive a click listener. findRequiredView still
    // throws if the id is absent, but no cast or activity field is involved, so the view may be of
    // any type.
    view = Utils.findRequiredView(source, R.id.btnZ1, "method 'onClick'");
    viewBtnZ1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZ2, "method 'onClick'");
    viewBtnZ2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZ3, "method 'onClick'");
    viewBtnZ3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZ4, "method 'onClick'");
    viewBtnZ4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZ5, "method 'onClick'");
    viewBtnZ5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZ6, "method 'onClick'");
    viewBtnZ6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZ7, "method 'onClick'");
    viewBtnZ7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZ8, "method 'onClick'");
    viewBtnZ8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZ9, "method 'onClick'");
    viewBtnZ9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZ0, "method 'onClick'");
    viewBtnZ0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZD, "method 'onClick'");
    viewBtnZD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The M group mirrors the Z group above: eleven views each (digits 1 through 9, then 0, then a
    // D entry), all sending clicks to the same onClick.
    view = Utils.findRequiredView(source, R.id.btnM1, "method 'onClick'");
    viewBtnM1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnM2, "method 'onClick'");
    viewBtnM2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnM3, "method 'onClick'");
    viewBtnM3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnM4, "method 'onClick'");
    viewBtnM4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnM5, "method 'onClick'");
    viewBtnM5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnM6, "method 'onClick'");
    viewBtnM6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnM7, "method 'onClick'");
    viewBtnM7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnM8, "method 'onClick'");
    viewBtnM8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnM9, "method 'onClick'");
    viewBtnM9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnM0, "method 'onClick'");
    viewBtnM0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMD, "method 'onClick'");
    viewBtnMD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four operator views are wired for clicks only. The text views add_tv, sub_tv, mult_tv
    // and div_tv bound earlier use separate ids and have no listeners.
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "method 'onClick'");
    viewBtnSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMult, "method 'onClick'");
    viewBtnMult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDiv, "method 'onClick'");
    viewBtnDiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_equal_layout, "method 'onClick'");
    viewBtnEqualLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the constructor's last lookup. Since findRequiredView throws rather than returning
    // null, reaching the end means all 44 view... fields are non-null, and unbind relies on that
    // when it calls setOnClickListener on each without a check.
    view = Utils.findRequiredView(source, R.id.conversion_return, "method 'onClick'");
    viewConversionReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once per binding. Afterwards, activity code that reads any of the bound
   * view fields gets null.
   */
  @Override
  public void unbind() {
    // Read into a local so that the field can be cleared first, while the activity fields are
    // still written through the local copy.
    FractionActivity target = this.target;
    // A second call finds target already null and throws rather than running again. By then the
    // view... fields would be null, and the setOnClickListener calls below would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so the binding stops holding the activity even if a
    // later step throws.
    this.target = null;

    // These 52 assignments cover exactly the fields set in the constructor. Any activity field
    // added to the constructor must be cleared here too, or the activity keeps that view alive
    // after unbind.
    target.tvResult = null;
    target.tvInitNum = null;
    target.tvSymbol = null;
    target.tvEqual = null;
    target.ivStep = null;
    target.horizontalScrollView = null;
    target.inputLayout = null;
    target.status_bar = null;
    target.guide_status_bar = null;
    target.btnC = null;
    target.btnAS = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btn0 = null;
    target.btnD = null;
    target.num0 = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.num4 = null;
    target.num5 = null;
    target.num6 = null;
    target.num7 = null;
    target.num8 = null;
    target.num9 = null;
    target.numDel = null;
    target.den0 = null;
    target.den1 = null;
    target.den2 = null;
    target.den3 = null;
    target.den4 = null;
    target.den5 = null;
    target.den6 = null;
    target.den7 = null;
    target.den8 = null;
    target.den9 = null;
    target.denDel = null;
    target.add_tv = null;
    target.mult_tv = null;
    target.div_tv = null;
    target.sub_tv = null;
    target.btnEqual = null;
    target.titleText = null;
    target.calculatorHistory = null;
    target.fractionGuideLayout = null;

    // The listeners capture the constructor's target parameter, not the field cleared above.
    // Removing each listener is what stops the views from calling the activity and from keeping it
    // reachable.
    viewIvStep.setOnClickListener(null);
    viewIvStep = null;
    viewBtnC.setOnClickListener(null);
    viewBtnC = null;
    viewBtnAS.setOnClickListener(null);
    viewBtnAS = null;
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewBtn3.setOnClickListener(null);
    viewBtn3 = null;
    viewBtn4.setOnClickListener(null);
    viewBtn4 = null;
    viewBtn5.setOnClickListener(null);
    viewBtn5 = null;
    viewBtn6.setOnClickListener(null);
    viewBtn6 = null;
    viewBtn7.setOnClickListener(null);
    viewBtn7 = null;
    viewBtn8.setOnClickListener(null);
    viewBtn8 = null;
    viewBtn9.setOnClickListener(null);
    viewBtn9 = null;
    viewBtn0.setOnClickListener(null);
    viewBtn0 = null;
    viewBtnD.setOnClickListener(null);
    viewBtnD = null;
    // calculatorHistory and fractionGuideLayout are detached after the digit keys, but this order
    // has no effect: each view is handled on its own, and all 44 must be covered.
    viewCalculatorHistory.setOnClickListener(null);
    viewCalculatorHistory = null;
    viewFractionGuideLayout.setOnClickListener(null);
    viewFractionGuideLayout = null;
    // The Z, M, operator, equals-layout and return views have no activity field, so this is the
    // only place their listeners are removed.
    viewBtnZ1.setOnClickListener(null);
    viewBtnZ1 = null;
    viewBtnZ2.setOnClickListener(null);
    viewBtnZ2 = null;
    viewBtnZ3.setOnClickListener(null);
    viewBtnZ3 = null;
    viewBtnZ4.setOnClickListener(null);
    viewBtnZ4 = null;
    viewBtnZ5.setOnClickListener(null);
    viewBtnZ5 = null;
    viewBtnZ6.setOnClickListener(null);
    viewBtnZ6 = null;
    viewBtnZ7.setOnClickListener(null);
    viewBtnZ7 = null;
    viewBtnZ8.setOnClickListener(null);
    viewBtnZ8 = null;
    viewBtnZ9.setOnClickListener(null);
    viewBtnZ9 = null;
    viewBtnZ0.setOnClickListener(null);
    viewBtnZ0 = null;
    viewBtnZD.setOnClickListener(null);
    viewBtnZD = null;
    viewBtnM1.setOnClickListener(null);
    viewBtnM1 = null;
    viewBtnM2.setOnClickListener(null);
    viewBtnM2 = null;
    viewBtnM3.setOnClickListener(null);
    viewBtnM3 = null;
    viewBtnM4.setOnClickListener(null);
    viewBtnM4 = null;
    viewBtnM5.setOnClickListener(null);
    viewBtnM5 = null;
    viewBtnM6.setOnClickListener(null);
    viewBtnM6 = null;
    viewBtnM7.setOnClickListener(null);
    viewBtnM7 = null;
    viewBtnM8.setOnClickListener(null);
    viewBtnM8 = null;
    viewBtnM9.setOnClickListener(null);
    viewBtnM9 = null;
    viewBtnM0.setOnClickListener(null);
    viewBtnM0 = null;
    viewBtnMD.setOnClickListener(null);
    viewBtnMD = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnSub.setOnClickListener(null);
    viewBtnSub = null;
    viewBtnMult.setOnClickListener(null);
    viewBtnMult = null;
    viewBtnDiv.setOnClickListener(null);
    viewBtnDiv = null;
    viewBtnEqualLayout.setOnClickListener(null);
    viewBtnEqualLayout = null;
    // This is the last of the 44 detach-and-clear pairs. After it, every view... field is null and
    // the object holds no views and no activity.
    viewConversionReturn.setOnClickListener(null);
    viewConversionReturn = null;
  }
}
