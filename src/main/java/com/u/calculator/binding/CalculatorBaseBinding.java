/*
 * Holds the views of a five-slot exchange layout on top of CalculatorBinding. The constructor
 * receives every bound view by position and hands the first three slots, the keypad and some
 * titles up to the superclass. It stores slots four and five and the layout root here. It then
 * stores the cursors, amounts and name texts of all five slots again under slot-numbered names, so
 * several fields are aliases of one view. Subclasses supply setViewModel and setClickListener, and
 * setTaxData only forwards to setViewModel.
 */
package com.u.calculator.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.u.calculator.tools.birthday.BindableModel;
import com.u.calculator.tools.model.TaxExchangeData;

/**
 * Base of the five-currency exchange binding (activity_tax_exchange_four). The constructor takes
 * the bound views in the order of their view ids; the views of the first three slots go on to
 * CalculatorBinding, and the rest are kept here. The exchange screen reads the cursors, amounts
 * and marquee names under its own names, which refer to the same views.
 */
public abstract class CalculatorBaseBinding extends CalculatorBinding {
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * name4 and name5: the rows that open the currency list for slots four and five.
     */
    @NonNull
    public final RelativeLayout rowFour;
    @NonNull
    public final RelativeLayout rowFive;
    /**
     * title4, which under the slot scheme is the name of slot two; marqueeTwo refers to the same
     * view.
     */
    @NonNull
    public final TextView textTwentyFour;
    /**
     * title5, the code of slot three.
     */
    @NonNull
    public final TextView textTwentyFive;
    /**
     * title6, the name of slot three, also held as marqueeThree.
     */
    @NonNull
    public final TextView textTwentySix;
    /**
     * title7, the code of slot four.
     */
    @NonNull
    public final TextView textTwentySeven;
    /**
     * title8, the name of slot four, also held as marqueeFour.
     */
    @NonNull
    public final TextView tabDetail4;
    /**
     * title9, the code of slot five.
     */
    @NonNull
    public final TextView tabDetail5;
    // the same views as the exchange screen names them
    @NonNull
    public final ImageView cursorOne;
    @NonNull
    public final ImageView cursorTwo;
    @NonNull
    public final ImageView cursorThree;
    @NonNull
    public final ImageView cursorFour;
    @NonNull
    public final ImageView cursorFive;
    /**
     * edit1 to edit5 in slot order; the superclass also receives all five of them.
     */
    @NonNull
    public final TextView amountOne;
    @NonNull
    public final TextView amountTwo;
    @NonNull
    public final TextView amountThree;
    @NonNull
    public final TextView amountFour;
    @NonNull
    public final TextView amountFive;
    /**
     * The marquees are the title_2N views: title2, title4, title6, title8 and title10.
     */
    @NonNull
    public final TextView marqueeOne;
    @NonNull
    public final TextView marqueeTwo;
    @NonNull
    public final TextView marqueeThree;
    @NonNull
    public final TextView marqueeFour;
    @NonNull
    public final TextView marqueeFive;

    /**
     * Per slot: name_N is the row that opens the currency list, title_(2N-1) and title_2N its code
     * and name, edit_N its amount and cursor_N its cursor.
     */
    protected CalculatorBaseBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , final View calculatorLayout
            , final ImageView cursor1
            , final ImageView cursor2
            , final ImageView cursor3
            , final ImageView cursor4
            , final ImageView cursor5
            , final TextView edit1
            , final TextView edit2
            , final TextView edit3
            , final TextView edit4
            , final TextView edit5
            , final View firstItem
            , final View fiveItem
            , final View fourItem
            , final ImageView individualTax
            , final RelativeLayout layout
            , final RelativeLayout name1
            , final RelativeLayout name2
            , final RelativeLayout name3
            , final RelativeLayout name4
            , final RelativeLayout name5
            , final ImageView nationalFlagFive
            , final ImageView nationalFlagFour
            , final ImageView nationalFlagOne
            , final ImageView nationalFlagThree
            , final ImageView nationalFlagTwo
            , final TextView num0
            , final TextView num00
            , final TextView num1
            , final TextView num2
            , final TextView num3
            , final TextView num4
            , final TextView num5
            , final TextView num6
            , final TextView num7
            , final TextView num8
            , final TextView num9
            , final TextView numC
            , final TextView numDel
            , final TextView numDot
            , final View thirdItem
            , final TextView title1
            , final TextView title10
            , final TextView title2
            , final TextView title3
            , final TextView title4
            , final TextView title5
            , final TextView title6
            , final TextView title7
            , final TextView title8
            , final TextView title9
            , final RelativeLayout titleLayout
            , final TextView tvTitle
            , final View twoItem
    ) {
        // These arguments match CalculatorBinding's constructor by position only, so a reorder on
        // either side binds the wrong view without any error whenever the types still agree.
        super(bindingComponent, root, localFieldCount, cursor1, cursor2, cursor3, edit1, edit2, edit3, individualTax,
                name1, name2, name3, nationalFlagOne, nationalFlagThree, nationalFlagTwo, edit4, edit5,
                num0, num00, num1, num2, num3, num4, num5, num6, num7, num8, num9, numC, numDel, numDot,
                title1, title10, title2, title3);
        this.rootLayout = layout;
        this.rowFour = name4;
        this.rowFive = name5;
        this.textTwentyFour = title4;
        this.textTwentyFive = title5;
        this.textTwentySix = title6;
        this.textTwentySeven = title7;
        this.tabDetail4 = title8;
        this.tabDetail5 = title9;
        // These fields refer to views already passed up or stored above, so a change made through
        // any one name shows under all of them.
        this.cursorOne = cursor1;
        this.cursorTwo = cursor2;
        this.cursorThree = cursor3;
        this.cursorFour = cursor4;
        this.cursorFive = cursor5;
        this.amountOne = edit1;
        this.amountTwo = edit2;
        this.amountThree = edit3;
        this.amountFour = edit4;
        this.amountFive = edit5;
        this.marqueeOne = title2;
        this.marqueeTwo = title4;
        this.marqueeThree = title6;
        this.marqueeFour = title8;
        this.marqueeFive = title10;
    }

    public abstract void setViewModel(@Nullable BindableModel viewModel);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * The exchange data is the view model of this layout.
     */
    public void setTaxData(@Nullable TaxExchangeData taxData) {
        // TaxExchangeData is passed where a BindableModel is expected, so it must extend or
        // implement BindableModel.
        setViewModel(taxData);
    }
}
