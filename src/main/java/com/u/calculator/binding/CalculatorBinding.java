/*
 * Holds the typed view references and the two bindable variables, a BindableModel and a
 * View.OnClickListener, that a layout binding exposes to the rest of the app. A concrete subclass
 * finds the views in the inflated hierarchy and passes them to the constructor. The constructor
 * forwards the binding component, root view and observable slot count to ViewDataBinding and keeps
 * the views in public final fields. The two variables are protected and start null, so they stay
 * unset until subclass code assigns them.
 */
package com.u.calculator.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.u.calculator.tools.birthday.BindableModel;

/**
 * Abstract, so it is never inflated directly: a subclass supplies the located views and the code
 * that moves model values into them. The view fields are final and assigned only in the
 * constructor, so each keeps pointing at the same view object for the binding's whole life.
 */
@SuppressWarnings("unchecked")
public abstract class CalculatorBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final RelativeLayout rowOne;
    @NonNull
    public final RelativeLayout rowTwo;
    @NonNull
    public final RelativeLayout rowThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textEight;
    @NonNull
    public final TextView textNine;
    @NonNull
    public final TextView textTen;
    @NonNull
    public final TextView textEleven;
    @NonNull
    public final TextView textTwelve;
    @NonNull
    public final TextView textThirteen;
    @NonNull
    public final TextView textFourteen;
    @NonNull
    public final TextView textFifteen;
    @NonNull
    public final TextView textSixteen;
    @NonNull
    public final TextView textSeventeen;
    @NonNull
    public final TextView textEighteen;
    @NonNull
    public final TextView textNineteen;
    @NonNull
    public final TextView textTwenty;
    @NonNull
    public final TextView textTwentyOne;
    @NonNull
    public final TextView textTwentyTwo;
    @NonNull
    public final TextView textTwentyThree;
    // variables
    protected BindableModel viewModel;
    /**
     * Like viewModel above, this is protected so a subclass can read the current listener during
     * its binding pass; it starts null until something assigns it.
     */
    protected View.OnClickListener clickListener;
    /**
     * Each argument is matched to its parameter by position, not by name, so reordering the
     * parameters here means every subclass call must be reordered too.
     */
    protected CalculatorBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , final ImageView cursorOne
            , final ImageView cursorTwo
            , final ImageView cursorThree
            , final TextView textOne
            , final TextView textTwo
            , final TextView textThree
            , final ImageView imageOne
            , final RelativeLayout rowOne
            , final RelativeLayout rowTwo
            , final RelativeLayout rowThree
            , final ImageView nationalFlagOne
            , final ImageView nationalFlagThree
            , final ImageView nationalFlagTwo
            , final TextView textFour
            , final TextView textFive
            , final TextView textSix
            , final TextView textSeven
            , final TextView textEight
            , final TextView textNine
            , final TextView textTen
            , final TextView textEleven
            , final TextView textTwelve
            , final TextView textThirteen
            , final TextView textFourteen
            , final TextView textFifteen
            , final TextView textSixteen
            , final TextView textSeventeen
            , final TextView textEighteen
            , final TextView textNineteen
            , final TextView textTwenty
            , final TextView textTwentyOne
            , final TextView textTwentyTwo
            , final TextView textTwentyThree
    ) {
        // localFieldCount tells ViewDataBinding how many observable slots a subclass may register
        // with updateRegistration.
        super(bindingComponent, root, localFieldCount);
        // Each @NonNull field is filled from the argument of the same name without a check, so the
        // annotation holds only if the caller passes views that really exist in the layout.
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.imageOne = imageOne;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.textSixteen = textSixteen;
        this.textSeventeen = textSeventeen;
        this.textEighteen = textEighteen;
        this.textNineteen = textNineteen;
        this.textTwenty = textTwenty;
        this.textTwentyOne = textTwentyOne;
        this.textTwentyTwo = textTwentyTwo;
        this.textTwentyThree = textTwentyThree;
    }
}
