package com.u.calculator;

import android.app.Application;

import com.u.calculator.core.SkinManager;

/**
 * The application: holds the process-wide instance and sets up the skin state. StartActivity and
 * PrivacyDialog run onCreate again once the user has agreed.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SkinManager.getInstance().init(this);
    }
}
