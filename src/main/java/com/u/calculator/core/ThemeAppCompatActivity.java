/*
 * Routes the activity's layout inflation through a SkinLayoutFactory and re-skins the views it
 * inflated whenever SkinManager reports a change. The activity registers as a listener in onCreate
 * and unregisters in onDestroy.
 */
package com.u.calculator.core;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.u.calculator.R;

public abstract class ThemeAppCompatActivity extends AppCompatActivity implements SkinManager.OnSkinChangedListener {
    private SkinLayoutFactory skinFactory;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ac_close_enter, R.anim.ac_close_exit);
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        skinFactory = new SkinLayoutFactory();
        // An inflater takes only one factory, so this runs before super.onCreate, which may set
        // one of its own.
        getLayoutInflater().setFactory(skinFactory);
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the singleton's listener list from holding this activity after it is
        // destroyed.
        SkinManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finish so the closing transition runs; returning false leaves the key
        // unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSkinChanged() {
        skinFactory.applySkin();
    }
}
