/*
 * Launch screen that, on each start, first makes sure the default skin file sits in the parent of
 * the app's files directory, then branches on the stored show-agreement flag. On the first run it
 * turns statistics off, records the first-open time and shows a modal privacy dialog whose OK
 * button clears the flag and opens MainActivity. On later runs it enables statistics only from two
 * days after that first open, and opens MainActivity after a 100 ms delay. openMainActivity is the
 * shared way into the main screen and does nothing once the activity is finishing.
 */
package com.u.calculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.u.calculator.core.SkinManager;
import com.calculator.settings.AppPreferences;
import com.calculator.theme.AssetCopier;
import com.calculator.theme.DateUtils;
import com.calculator.theme.PrivacyDialog;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;
import com.u.calculator.view.CustomDialog;
import com.u.calculator.view.LinkSpan;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class StartActivity extends AppCompatActivity {

    /**
     * Hidden in onCreate, and nothing here shows it again.
     */
    RelativeLayout bottomLayout;
    /**
     * Posts the delayed jump to MainActivity on the returning-user path; it stays null on the
     * first-run path.
     */
    private Handler handler;
    /**
     * Set when either document link is tapped, or when the dialog is cancelled on one channel.
     */
    boolean agreed;
    /**
     * A second preferences object over the same context. On the first run, both objects record the
     * first-open time.
     */
    AppPreferences usageStore;
    AppPreferences prefs;


    /**
     * Builds an agreement dialog that neither Back nor an outside touch can close. OK continues
     * into the app; cancel either finishes or, on one channel, shows visitor mode.
     */
    private void showAgreementDialog(final Context context){
        final CustomDialog dialog = new CustomDialog(context, R.style.customAlertDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.agreement_dialog_layout, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView contentText = dialogView.findViewById(R.id.content);
        // The two LinkSpans below cover characters 51 to 57 and 58 to 64 of this text, so editing
        // the text means moving those offsets too.
        SpannableString msp = new SpannableString("欢迎使用计算器APP。我们非常重视您的个人信息和隐私保护，在您使用“计算器”服务之前，请您务必审慎阅读《隐私政策》和《用户协议》，并充分理解协议条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。");
        //设置文字的单击事件
        msp.setSpan(new LinkSpan(StartActivity.this) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                agreed = true;
                // One channel value gets its own privacy asset and any other non-empty channel
                // gets the other; an empty channel opens nothing.
                String channelType = StatusBarUtils.getChannel(StartActivity.this);
                if(!StringUtils.isEmpty(channelType)){
                    if(channelType.equals("samsung")){
                        WebViewActivity.launch(StartActivity.this, "file:///android_asset/samsungPrivacyPolicy.html", "隐私政策");
                    }else {
                        WebViewActivity.launch(StartActivity.this, "file:///android_asset/cePrivacyPolicy.html", "隐私政策");
                    }
                }

            }
        },51,57,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置文字的单击事件
        msp.setSpan(new LinkSpan(StartActivity.this) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                agreed = true;
                String channelType = StatusBarUtils.getChannel(StartActivity.this);
                // The agreement page opens only when a channel is known, and the channel value
                // does not change which asset is used.
                if(!StringUtils.isEmpty(channelType)){
                    WebViewActivity.launch(StartActivity.this, "file:///android_asset/agereement.html", "用户协议");
                }

            }
        },58,64,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        contentText.setText(msp);
        //设置超链接文本可点击
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击后的颜色为透明，否则会一直出现高亮
        contentText.setHighlightColor(ContextCompat.getColor(this, R.color.transparence));

        final TextView tvConfig = dialogView.findViewById(R.id.dialog_ok);
        tvConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag makes later launches take the returning-user path in onCreate.
                prefs.setShowAgreement(false);
                dialog.dismiss();
                // Calls the application object's onCreate again after consent is stored, then
                // leaves for the main screen.
                App.getInstance().onCreate();
                openMainActivity();
            }
        });

        TextView tvCancel = dialogView.findViewById(R.id.dialog_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // On one channel, cancel opens a visitor-mode dialog instead of closing; every
                // other channel finishes this activity, which ends the launch.
                if(StatusBarUtils.getChannel(StartActivity.this).equals("samsung")){
                    agreed = true;
                    PrivacyDialog.showVisitorModeDialog(StartActivity.this);
                }else{
                    finish();
                }
            }
        });
        dialog.show();
    }

    private void openMainActivity() {
        // Both OK and the delayed runnable end here. No MainActivity is started once this activity
        // is already finishing.
        if(!isFinishing()) {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            StartActivity.this.overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
            StartActivity.this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on this screen, so the Back key cannot leave the launch flow.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return  true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, Color.TRANSPARENT, true);
        setContentView(R.layout.start_activity_layout);
        //BindView 在对象中使用，一般再onCreate中，bind(object target)绑定了当前Activity。
        ButterKnife.bind(this);
        prefs = new AppPreferences(this);
        File dir = getApplicationContext().getFilesDir();
        // The skin file lives one level above getFilesDir().
        File skinFile = new File(dir.getParent() + "/" + SkinManager.defaultSkinName);
        try {
            // The skin is copied when the file is missing or the stored version is below 14.
            // The version is recorded only when the copy reports success, so a failed copy is
            // tried again on the next launch.
            if(!skinFile.exists() || prefs.getThemeVersion() < 14){
                if(AssetCopier.copyFile(this, dir.getParent() + "/", SkinManager.defaultSkinName)){
                    prefs.setThemeVersion(14);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        final ViewGroup container = this.findViewById(R.id.splash_container);
        bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setVisibility(View.GONE);
        usageStore = new AppPreferences(this);
        // First run: statistics stay unauthorized, and the current time is saved as the first-open
        // time that later launches measure against.
        if(prefs.isShowAgreement()){
            StatService.setAuthorizedState(StartActivity.this, false);
            prefs.setFirstOpenAppTime(System.currentTimeMillis());
            usageStore.setFirstOpenAppTime(Calendar.getInstance().getTimeInMillis());
            this.showAgreementDialog(this);
        }else{
            Calendar now = Calendar.getInstance();
            Calendar firstCalendar = Calendar.getInstance();
            firstCalendar.setTimeInMillis(prefs.getFirstOpenAppTime());
            int days = DateUtils.daysBetweenCalendars(firstCalendar, now);
            // When daysBetweenCalendars returns 0 or 1, statistics stay off; from 2 upward they
            // are authorized and started.
            if(days < 2){
                StatService.setAuthorizedState(StartActivity.this, false);
            }else {
                StatService.setAuthorizedState(StartActivity.this, true);
                StatService.start(this);
            }
            handler = new Handler();
            // The jump is posted 100 ms later on this thread's looper rather than run inside
            // onCreate; openMainActivity still checks isFinishing when it fires.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMainActivity();
                }
            },100);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
