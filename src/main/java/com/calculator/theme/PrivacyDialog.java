/*
 * Shows two consent dialogs with tappable links to the bundled privacy policy and user agreement
 * pages, and records the user's choice in AppPreferences. showPrivacyDialog only clears visitor
 * mode on agreement. showVisitorModeDialog also hides the agreement prompt and, for both the agree
 * and visitor choices, calls the application's onCreate again and restarts MainActivity. Both
 * methods share one static AppPreferences created from the first context passed in.
 */
package com.calculator.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.u.calculator.App;
import com.u.calculator.MainActivity;
import com.u.calculator.R;
import com.u.calculator.WebViewActivity;
import com.calculator.settings.AppPreferences;
import com.u.calculator.view.CustomDialog;
import com.u.calculator.view.LinkSpan;

public class PrivacyDialog {

    static AppPreferences settings;

    public static void showPrivacyDialog(Context context) {
        if (settings == null)
            settings = new AppPreferences(context);

        final CustomDialog dialog = new CustomDialog(context, R.style.customAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.visitor_dialog_layout, null);
        dialog.setContentView(view);
        // With both flags off, neither the back key nor an outside tap closes this dialog; only
        // its buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView contentView = view.findViewById(R.id.content);

        // The span offsets below are character indices into this text. 13 to 19 covers 《隐私政策》 and
        // 20 to 26 covers 《服务协议》, brackets included, so any change to the wording must move them.
        String content = "若您想使用此功能，需要同意《隐私政策》和《服务协议》";
        //设置部分文字点击事件
        SpannableString ss = new SpannableString(content);
        // Each link opens a local HTML asset in WebViewActivity, after super.onClick runs
        // LinkSpan's own handling.
        LinkSpan privacyPolicyClick = new LinkSpan(context) {

            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                WebViewActivity.launch(context, "file:///android_asset/privacyPolicy.html", "隐私政策");
            }
        };
        ss.setSpan(privacyPolicyClick, 13, 19, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        LinkSpan userAgreementClick = new LinkSpan(context) {

            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                WebViewActivity.launch(context, "file:///android_asset/agereement.html", "用户协议");
            }
        };
        ss.setSpan(userAgreementClick, 20, 26, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        contentView.setText(ss);
        //设置文字可点击
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击部分后文字背景颜色透明
        contentView.setHighlightColor(ContextCompat.getColor(context, R.color.transparent));

        view.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing only clears visitor mode; cancelling leaves the stored flags unchanged.
                settings.setVisitorMode(false);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * The context must be an Activity, because the button handlers cast it to start MainActivity
     * and to finish it.
     */
    public static void showVisitorModeDialog(Context context) {
        if (settings == null)
            settings = new AppPreferences(context);

        final CustomDialog dialog = new CustomDialog(context, R.style.customAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.visitor_mode_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);

        TextView contentView = view.findViewById(R.id.content);

        // In this text the links sit at offsets 34 to 40 and 41 to 47, and they must be
        // recalculated whenever the text changes.
        String content = "游客模式不会收集您的个人信息，但会导致部分功能无法正常使用，请先同意《隐私政策》和《服务协议》，再体验计算器所有功能";
        //设置部分文字点击事件
        SpannableString ss = new SpannableString(content);
        LinkSpan privacyPolicyClick = new LinkSpan(context) {

            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                WebViewActivity.launch(context, "file:///android_asset/privacyPolicy.html", "隐私政策");
            }
        };
        ss.setSpan(privacyPolicyClick, 34, 40, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        LinkSpan userAgreementClick = new LinkSpan(context) {

            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                WebViewActivity.launch(context, "file:///android_asset/agereement.html", "用户协议");
            }
        };
        ss.setSpan(userAgreementClick, 41, 47, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        contentView.setText(ss);
        //设置文字可点击
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击部分后文字背景颜色透明
        contentView.setHighlightColor(ContextCompat.getColor(context, R.color.transparent));

        view.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the agree and decline choices hide the agreement prompt and differ only in
                // the visitor-mode flag. After the flags are saved, App.onCreate runs again, then
                // MainActivity is started and this Activity finishes.
                settings.setShowAgreement(false);
                settings.setVisitorMode(false);
                dialog.dismiss();
                App.getInstance().onCreate();
                Intent i = new Intent(context, MainActivity.class);
                ((Activity)context).startActivity(i);
                ((Activity)context).overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                ((Activity)context).finish();
            }
        });

        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setShowAgreement(false);
                // Declining takes the same restart path as agreeing, but leaves the app in visitor
                // mode.
                settings.setVisitorMode(true);
                dialog.dismiss();
                App.getInstance().onCreate();
                Intent i = new Intent(context, MainActivity.class);
                ((Activity)context).startActivity(i);
                ((Activity)context).overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                ((Activity)context).finish();
            }
        });

        // Quitting saves nothing, so both flags keep their previous values, and the Activity is
        // finished.
        view.findViewById(R.id.dialog_quite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((Activity)context).finish();
            }
        });

        dialog.show();
    }
}
