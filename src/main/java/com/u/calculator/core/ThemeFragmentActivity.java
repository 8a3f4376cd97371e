/*
 * Routes this FragmentActivity's layout inflation through a SkinLayoutFactory and re-applies the
 * skin to the views it inflated on every SkinManager change. The activity listens from onCreate
 * until onDestroy, and it exposes the support fragment manager to subclasses.
 */
package com.u.calculator.core;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.u.calculator.R;

public abstract class ThemeFragmentActivity extends FragmentActivity implements SkinManager.OnSkinChangedListener {
    private SkinLayoutFactory skinFactory;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ac_close_enter, R.anim.ac_close_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        skinFactory = new SkinLayoutFactory();
        // Must come before super.onCreate: an inflater takes only one factory, and setting a
        // second one throws.
        getLayoutInflater().setFactory(skinFactory);
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener first keeps SkinManager from calling onSkinChanged on a destroyed
        // activity.
        SkinManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the closing animation and reports the key as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The activity's support fragment manager, for the pager adapters of subclasses. */
    public androidx.fragment.app.FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void onSkinChanged() {
        // Only views that went through this activity's factory are updated; views from other
        // inflaters keep their colors.
        skinFactory.applySkin();
    }
}
