/*
 * Drives the compact layout from a BindableModel and one click listener. The constructor maps the
 * view hierarchy into 34 slots, passes the views to CompactCalculatorBinding and keeps the root
 * ConstraintLayout itself. Model property callbacks set per-property bits in mDirtyFlags;
 * executeBindings takes and clears those bits under one lock and updates only the matching
 * TextViews, or resets the listeners. Bit 0x800 from invalidateAll refreshes every bound view, and
 * bit 0x1 refreshes every text. setVariable accepts no variables.
 */
package com.u.calculator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.u.calculator.R;
import com.u.calculator.tools.birthday.BindableModel;

/**
 * Extends CompactCalculatorBinding directly, so the views passed to super land in the public
 * fields declared there; the root ConstraintLayout is kept in this class because the base has no
 * field for it.
 */
@SuppressWarnings("unchecked")
public class CompactCalculatorBindingImpl extends CompactCalculatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the six image views found by id are listed, in slots 28 to 33 of the 34-slot array;
        // slots 0 to 27 come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.national_flag_one, 28);
        sViewsWithIds.put(R.id.cursor_1, 29);
        sViewsWithIds.put(R.id.national_flag_two, 30);
        sViewsWithIds.put(R.id.cursor_2, 31);
        sViewsWithIds.put(R.id.national_flag_three, 32);
        sViewsWithIds.put(R.id.cursor_3, 33);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 model, 0x2 listener, 0x4 to 0x400 one model property each, 0x800 full refresh. The
     * initial -1 has every bit set until invalidateAll replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;

    public CompactCalculatorBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 34 is the slot count, one more than the highest slot, 33, in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private CompactCalculatorBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Slots are matched to CompactCalculatorBinding's parameters by position: cursorOne gets
        // slot 29, textOne slot 5, rowOne slot 2, textEighteen slot 3 and textTwentyThree slot 12.
        // Moving any argument puts a view in the wrong field or fails the cast.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[1]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[10]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
        );
        // Once mapping is done the tags are no longer needed, so each view's tag is cleared for
        // other use.
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.imageOne.setTag(null);
        // The root sits in slot 0; it is assigned after super returns because the base constructor
        // does not take it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.rowThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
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
        setRootTag(root);
        // Marks everything dirty and schedules the first pass once all fields are set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x800 is included in every text mask and in the listener mask, so this one bit is
            // enough to redraw every bound view.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // this binding has no variable setters
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        // Declining every id means viewModel and clickListener keep whatever values they already
        // had when a caller uses this path.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the only observable slot, matching the 1 passed to the base constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BindableModel) object, fieldId);
        }
        return false;
    }
    // fieldId is the id of the changed property of the view model
    private boolean onChangeViewModel(final BindableModel viewModel, final int fieldId) {
        // fieldId 0 sets 0x1, which every text mask includes. Each other branch sets a single bit;
        // for example, fieldId 5 sets 0x400, found only in 0xc01, so textThree is refreshed from
        // getRegion.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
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
        // Any fieldId beyond the ten handled here changes no bit and asks for no rebind.
        return false;
    }

    /**
     * Takes the pending bits, reads the model only for properties whose bits are set, and writes
     * only those views, plus the listeners when 0x802 matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset share one lock with the writers, so bits set during the pass survive
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelPrimaryLabel = null;
        java.lang.String ViewModelEndTime = null;
        java.lang.String ViewModelStartTime = null;
        java.lang.String ViewModelAddressLine = null;
        java.lang.String ViewModelNote = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String ViewModelSecondaryLabel = null;
        java.lang.String ViewModelCity = null;
        java.lang.String ViewModelLocation = null;
        // The locals hold one model and one listener for the whole pass; with a null model every
        // text is written as null.
        BindableModel viewModel = this.viewModel;
        java.lang.String ViewModelRegion = null;
        // 0xffd is bits 0 to 11 without 0x2; a listener-only change, dirtyFlags 0x2, skips every
        // getter.
        if ((dirtyFlags & 0xffdL) != 0) {
            // 0x805 combines full refresh 0x800, model bit 0x1 and the primary-label bit 0x4 that
            // fieldId 8 sets.
            if ((dirtyFlags & 0x805L) != 0) {
                    if (viewModel != null) {
                        ViewModelPrimaryLabel = viewModel.getPrimaryLabel();
                    }
            }
            if ((dirtyFlags & 0x841L) != 0) {
                    if (viewModel != null) {
                        ViewModelEndTime = viewModel.getEndTime();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                    if (viewModel != null) {
                        ViewModelStartTime = viewModel.getStartTime();
                    }
            }
            if ((dirtyFlags & 0xa01L) != 0) {
                    if (viewModel != null) {
                        ViewModelNote = viewModel.getNote();
                    }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModel != null) {
                        ViewModelRegion = viewModel.getRegion();
                    }
            }
            if ((dirtyFlags & 0x809L) != 0) {
                    if (viewModel != null) {
                        ViewModelSecondaryLabel = viewModel.getSecondaryLabel();
                    }
            }
            if ((dirtyFlags & 0x811L) != 0) {
                    if (viewModel != null) {
                        ViewModelAddressLine = viewModel.getAddressLine();
                    }
            }
            if ((dirtyFlags & 0x881L) != 0) {
                    if (viewModel != null) {
                        ViewModelCity = viewModel.getCity();
                    }
            }
            if ((dirtyFlags & 0x901L) != 0) {
                    if (viewModel != null) {
                        ViewModelLocation = viewModel.getLocation();
                    }
            }
        }
        // 0x802 is the listener bit plus full refresh; the one listener, or null, is put on every
        // view below.
        if ((dirtyFlags & 0x802L) != 0) {
                this.textOne.setOnClickListener(clickListener);
                this.textTwo.setOnClickListener(clickListener);
                this.textThree.setOnClickListener(clickListener);
                this.imageOne.setOnClickListener(clickListener);
                this.rowOne.setOnClickListener(clickListener);
                this.rowTwo.setOnClickListener(clickListener);
                this.rowThree.setOnClickListener(clickListener);
                this.textFour.setOnClickListener(clickListener);
                this.textFive.setOnClickListener(clickListener);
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
        }
        // Each setText uses the same mask as the getter that filled its value, so a view is
        // written only when its value was read in this pass.
        if ((dirtyFlags & 0x811L) != 0) {
            TextViewBindingAdapter.setText(this.textOne, ViewModelAddressLine);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            TextViewBindingAdapter.setText(this.textTwo, ViewModelCity);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.textThree, ViewModelRegion);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            // The labels go to textEighteen and textNineteen and the times to textTwenty and
            // textTwentyOne, linked by masks 0x805, 0x809, 0x821 and 0x841.
            TextViewBindingAdapter.setText(this.textEighteen, ViewModelPrimaryLabel);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            TextViewBindingAdapter.setText(this.textNineteen, ViewModelSecondaryLabel);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            TextViewBindingAdapter.setText(this.textTwenty, ViewModelStartTime);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            TextViewBindingAdapter.setText(this.textTwentyOne, ViewModelEndTime);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            TextViewBindingAdapter.setText(this.textTwentyTwo, ViewModelLocation);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // The note text uses 0xa01, where 0x200 comes from fieldId 14.
            TextViewBindingAdapter.setText(this.textTwentyThree, ViewModelNote);
        }
    }
}
