/*
 * Connects one inflated layout to a BindableModel and a shared click listener. The constructor
 * finds every view through ViewDataBinding.mapBindings and hands the views to
 * CalculatorBaseBinding. setViewModel, setClickListener and property-change callbacks from the
 * model each set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the same lock, then copies only the changed model strings into their TextViews
 * or reattaches the listener. Bit 0x20000, set by invalidateAll, refreshes every bound view; bit
 * 0x1 refreshes every text from the current model.
 */
package com.u.calculator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.u.calculator.R;
import com.u.calculator.tools.birthday.BindableModel;

/**
 * Extends CalculatorBaseBinding, whose inherited fields include the rows, texts, rootLayout,
 * tabDetail4 and tabDetail5 used below; one observable slot, number 0, is reserved for the view
 * model.
 */
@SuppressWarnings("unchecked")
public class CalculatorBindingImpl extends CalculatorBaseBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; the ids here take slots 36 to 53, while
     * mapBindings fills slots 0 to 35 from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // A slot number must stay below the 54 passed to mapBindings, and each slot may be claimed
        // by one id only, or the constructor's array lookups pick the wrong view.
        sViewsWithIds.put(R.id.title_layout, 36);
        sViewsWithIds.put(R.id.tv_title, 37);
        sViewsWithIds.put(R.id.first_item, 38);
        sViewsWithIds.put(R.id.national_flag_one, 39);
        sViewsWithIds.put(R.id.cursor_1, 40);
        sViewsWithIds.put(R.id.two_item, 41);
        sViewsWithIds.put(R.id.national_flag_two, 42);
        sViewsWithIds.put(R.id.cursor_2, 43);
        sViewsWithIds.put(R.id.third_item, 44);
        sViewsWithIds.put(R.id.national_flag_three, 45);
        sViewsWithIds.put(R.id.cursor_3, 46);
        sViewsWithIds.put(R.id.four_item, 47);
        sViewsWithIds.put(R.id.national_flag_four, 48);
        sViewsWithIds.put(R.id.cursor_4, 49);
        sViewsWithIds.put(R.id.five_item, 50);
        sViewsWithIds.put(R.id.national_flag_five, 51);
        sViewsWithIds.put(R.id.cursor_5, 52);
        sViewsWithIds.put(R.id.calculator_layout, 53);
    }
    /**
     * Bit layout: 0x1 means the model was replaced or changed as a whole, 0x2 the listener was
     * replaced, 0x4 to 0x10000 one model property each, and 0x20000 a full refresh. Starting at -1
     * sets every bit, so hasPendingBindings reports true until the constructor's invalidateAll
     * narrows it to 0x20000.
     */
    private long mDirtyFlags = -1L;

    public CalculatorBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root's hierarchy once and returns an array of 54 slots, indexed as
        // in sViewsWithIds and the layout's tags; the private constructor then reads the views
        // from it by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private CalculatorBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Arguments are cast by slot and passed by position, so their order must match
        // CalculatorBaseBinding's constructor exactly; a view of a different class in the layout
        // makes the cast throw ClassCastException. The 1 is the number of observable slots.
        super(bindingComponent, root, 1
                , (View) bindings[53]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[43]
                , (android.widget.ImageView) bindings[46]
                , (android.widget.ImageView) bindings[49]
                , (android.widget.ImageView) bindings[52]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[21]
                , (View) bindings[38]
                , (View) bindings[50]
                , (View) bindings[47]
                , (android.widget.ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[18]
                , (android.widget.ImageView) bindings[51]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[34]
                , (View) bindings[44]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[19]
                , (RelativeLayout) bindings[36]
                , (android.widget.TextView) bindings[37]
                , (View) bindings[41]
        );
        // The tags were needed only while mapBindings located the views; clearing them leaves
        // getTag and setTag free for other code.
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.imageOne.setTag(null);
        this.rootLayout.setTag(null);
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.rowThree.setTag(null);
        this.rowFour.setTag(null);
        this.rowFive.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        this.textEight.setTag(null);
        this.textNine.setTag(null);
        this.textTen.setTag(null);
        this.textEleven.setTag(null);
        this.textTwelve.setTag(null);
        this.textThirteen.setTag(null);
        this.textFourteen.setTag(null);
        this.textFifteen.setTag(null);
        this.textSixteen.setTag(null);
        this.textSeventeen.setTag(null);
        this.textEighteen.setTag(null);
        this.textNineteen.setTag(null);
        this.textTwenty.setTag(null);
        this.textTwentyOne.setTag(null);
        this.textTwentyTwo.setTag(null);
        this.textTwentyThree.setTag(null);
        this.textTwentyFour.setTag(null);
        this.textTwentyFive.setTag(null);
        this.textTwentySix.setTag(null);
        this.textTwentySeven.setTag(null);
        this.tabDetail4.setTag(null);
        this.tabDetail5.setTag(null);
        // Ties the root view to this binding so the binding can be looked up again from the root.
        setRootTag(root);
        // Must come last: it marks everything dirty and schedules the first executeBindings, which
        // reads the fields set above.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 0x20000 instead of OR-ing, and loses nothing, because
            // every text mask and the listener mask in executeBindings include 0x20000.
            mDirtyFlags = 0x20000L;
        }
        // Runs outside the lock; requestRebind schedules a later executeBindings rather than
        // binding here.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change; the read uses
            // the same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // variable ids are the ones the setters pass to notifyPropertyChanged
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        // Id 2 is the view model and id 1 the click listener; a value of the wrong class throws
        // ClassCastException from the cast instead of returning false.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((BindableModel) variable);
        }
        else if (1 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            // Any other id leaves every field untouched and reports false, so a caller can tell
            // that the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final BindableModel viewModel) {
        // Registers the model in observable slot 0 so its property-change notifications arrive in
        // onFieldChange; a new model replaces the earlier registration, and null leaves the slot
        // empty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is part of every text mask, so replacing the model refreshes all
            // model-driven texts on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 2 changed, then schedules the pass that
        // applies it.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        // No updateRegistration here: the listener is not observed, only stored and flagged with
        // bit 0x2.
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 exists, the one setViewModel registers, so any other localFieldId is ignored
        // with false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BindableModel) object, fieldId);
        }
        // Returning false tells ViewDataBinding that the change needs no rebind.
        return false;
    }
    // fieldId is the id of the changed property of the view model
    private boolean onChangeViewModel(final BindableModel viewModel, final int fieldId) {
        // fieldId 0 is treated as a whole-model change: bit 0x1 refreshes every text. Each later
        // branch sets one bit that only its property's mask contains; for example, fieldId 3 sets
        // 0x10, which appears only in 0x20011, so only textOne is refreshed, from getAddressLine.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                // fieldId 8 sets 0x4, the bit in mask 0x20005 that drives textTwenty from
                // getPrimaryLabel.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                // fieldId 16 sets 0x1000, found only in 0x21001, which updates tabDetail4 with
                // getOwner.
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // An unlisted fieldId sets no bit and returns false, so no rebind is requested for it.
        return false;
    }

    /**
     * Runs the scheduled pass: reads the model once for each changed property, then writes only
     * the views whose mask matches the snapshot of dirty bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter or property change that arrives during
        // this pass sets fresh bits for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts null. A value whose mask is not hit stays null, but its setText is
        // guarded by the same mask, so that stale null never reaches a view.
        java.lang.String ViewModelStartTime = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String ViewModelRegion = null;
        java.lang.String ViewModelAddressLine = null;
        java.lang.String ViewModelReference = null;
        java.lang.String ViewModelPostalCode = null;
        java.lang.String ViewModelCity = null;
        java.lang.String ViewModelEndTime = null;
        java.lang.String ViewModelPrimaryLabel = null;
        java.lang.String ViewModelLocation = null;
        java.lang.String ViewModelStatus = null;
        java.lang.String ViewModelContact = null;
        java.lang.String ViewModelNote = null;
        java.lang.String ViewModelCountry = null;
        java.lang.String ViewModelOwner = null;
        // Read once into locals so the whole pass uses one model and one listener, even if a
        // setter replaces the fields meanwhile.
        BindableModel viewModel = this.viewModel;
        java.lang.String ViewModelSecondaryLabel = null;
        // 0x3fffd covers bits 0 to 17 except 0x2. When only setClickListener ran, dirtyFlags is
        // 0x2, 0x2 & 0x3fffd is 0, and no getter is called.
        if ((dirtyFlags & 0x3fffdL) != 0) {
            if ((dirtyFlags & 0x20011L) != 0) {
                    // With no model every local stays null, so each view these values guard gets
                    // null text.
                    if (viewModel != null) {
                        ViewModelAddressLine = viewModel.getAddressLine();
                    }
            }
            if ((dirtyFlags & 0x20081L) != 0) {
                    if (viewModel != null) {
                        ViewModelCity = viewModel.getCity();
                    }
            }
            if ((dirtyFlags & 0x30001L) != 0) {
                    if (viewModel != null) {
                        ViewModelCountry = viewModel.getCountry();
                    }
            }
            if ((dirtyFlags & 0x20005L) != 0) {
                    if (viewModel != null) {
                        ViewModelPrimaryLabel = viewModel.getPrimaryLabel();
                    }
            }
            if ((dirtyFlags & 0x28001L) != 0) {
                    if (viewModel != null) {
                        ViewModelReference = viewModel.getReference();
                    }
            }
            if ((dirtyFlags & 0x20401L) != 0) {
                    if (viewModel != null) {
                        ViewModelRegion = viewModel.getRegion();
                    }
            }
            if ((dirtyFlags & 0x21001L) != 0) {
                    if (viewModel != null) {
                        ViewModelOwner = viewModel.getOwner();
                    }
            }
            if ((dirtyFlags & 0x20021L) != 0) {
                    if (viewModel != null) {
                        ViewModelStartTime = viewModel.getStartTime();
                    }
            }
            if ((dirtyFlags & 0x20101L) != 0) {
                    if (viewModel != null) {
                        ViewModelLocation = viewModel.getLocation();
                    }
            }
            if ((dirtyFlags & 0x24001L) != 0) {
                    if (viewModel != null) {
                        ViewModelStatus = viewModel.getStatus();
                    }
            }
            if ((dirtyFlags & 0x20801L) != 0) {
                    if (viewModel != null) {
                        ViewModelContact = viewModel.getContact();
                    }
            }
            if ((dirtyFlags & 0x20201L) != 0) {
                    if (viewModel != null) {
                        ViewModelNote = viewModel.getNote();
                    }
            }
            if ((dirtyFlags & 0x22001L) != 0) {
                    if (viewModel != null) {
                        ViewModelPostalCode = viewModel.getPostalCode();
                    }
            }
            if ((dirtyFlags & 0x20041L) != 0) {
                    if (viewModel != null) {
                        ViewModelEndTime = viewModel.getEndTime();
                    }
            }
            if ((dirtyFlags & 0x20009L) != 0) {
                    if (viewModel != null) {
                        ViewModelSecondaryLabel = viewModel.getSecondaryLabel();
                    }
            }
        }
        // 0x20002 is the listener bit plus the full-refresh bit; a model change alone leaves the
        // listeners as they are. The same listener, or null, is set on every view in this block.
        if ((dirtyFlags & 0x20002L) != 0) {
                this.textOne.setOnClickListener(clickListener);
                this.textTwo.setOnClickListener(clickListener);
                this.textThree.setOnClickListener(clickListener);
                this.textFour.setOnClickListener(clickListener);
                this.textFive.setOnClickListener(clickListener);
                this.imageOne.setOnClickListener(clickListener);
                this.rowOne.setOnClickListener(clickListener);
                this.rowTwo.setOnClickListener(clickListener);
                this.rowThree.setOnClickListener(clickListener);
                this.rowFour.setOnClickListener(clickListener);
                this.rowFive.setOnClickListener(clickListener);
                this.textSix.setOnClickListener(clickListener);
                this.textSeven.setOnClickListener(clickListener);
                this.textEight.setOnClickListener(clickListener);
                this.textNine.setOnClickListener(clickListener);
                this.textTen.setOnClickListener(clickListener);
                this.textEleven.setOnClickListener(clickListener);
                this.textTwelve.setOnClickListener(clickListener);
                this.textThirteen.setOnClickListener(clickListener);
                this.textFourteen.setOnClickListener(clickListener);
                this.textFifteen.setOnClickListener(clickListener);
                this.textSixteen.setOnClickListener(clickListener);
                this.textSeventeen.setOnClickListener(clickListener);
                this.textEighteen.setOnClickListener(clickListener);
                this.textNineteen.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            // TextViewBindingAdapter.setText is used instead of TextView.setText so that an
            // unchanged value does not reset the view.
            TextViewBindingAdapter.setText(this.textOne, ViewModelAddressLine);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
            TextViewBindingAdapter.setText(this.textTwo, ViewModelCity);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            TextViewBindingAdapter.setText(this.textThree, ViewModelRegion);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            TextViewBindingAdapter.setText(this.textFour, ViewModelPostalCode);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            TextViewBindingAdapter.setText(this.textFive, ViewModelCountry);
        }
        if ((dirtyFlags & 0x20005L) != 0) {
            TextViewBindingAdapter.setText(this.textTwenty, ViewModelPrimaryLabel);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            TextViewBindingAdapter.setText(this.textTwentyOne, ViewModelReference);
        }
        if ((dirtyFlags & 0x20009L) != 0) {
            TextViewBindingAdapter.setText(this.textTwentyTwo, ViewModelSecondaryLabel);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            TextViewBindingAdapter.setText(this.textTwentyThree, ViewModelStartTime);
        }
        if ((dirtyFlags & 0x20041L) != 0) {
            TextViewBindingAdapter.setText(this.textTwentyFour, ViewModelEndTime);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            TextViewBindingAdapter.setText(this.textTwentyFive, ViewModelLocation);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            TextViewBindingAdapter.setText(this.textTwentySix, ViewModelNote);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            TextViewBindingAdapter.setText(this.textTwentySeven, ViewModelContact);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            // tabDetail4 and tabDetail5 are inherited like the numbered texts and follow the same
            // mask rule: bit 0x1, bit 0x20000 or their own property bit.
            TextViewBindingAdapter.setText(this.tabDetail4, ViewModelOwner);
        }
        if ((dirtyFlags & 0x24001L) != 0) {
            TextViewBindingAdapter.setText(this.tabDetail5, ViewModelStatus);
        }
    }
}
