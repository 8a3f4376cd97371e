/*
 * Settings screen that shows and edits the stored calculator preferences: theme type, automatic
 * calculation and decimal places, plus rows that open help, privacy policy and user agreement
 * pages. onCreate applies the skin status bar colour, inflates the layout and binds views with
 * ButterKnife, then calls updateViews, which creates the AppPreferences instance that every click
 * handler uses. Each change is written to AppPreferences as soon as it is made. Picking a theme
 * sets themeChanged, and both the title back button and onBackPressed turn that flag into
 * RESULT_OK so the caller can tell the theme was switched.
 */
package com.u.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.settings.AppPreferences;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;
import com.u.calculator.view.CustomDialog;
import com.u.calculator.view.SettingDecimalPointPopup;

public class SettingActivity extends ThemeAppCompatActivity {

    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.setting_layout)
    LinearLayout settingLayout;
    @BindView(R.id.title_left_button)
    TextView backBt;
    @BindView(R.id.theme_result)
    TextView themeResult;
    @BindView(R.id.auto_calculator_text)
    TextView autoCalculatorText;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.decima_point_num)
    TextView decimaPointNum;
    @BindView(R.id.title_text_button)
    TextView titleText;
    @BindView(R.id.decima_point_text)
    TextView decimaPointText;
    @BindView(R.id.auto_switch)
    ImageView autoSwitch;
    @BindView(R.id.theme_text)
    TextView themeText;
    @BindView(R.id.help_text)
    TextView helpText;
    @BindView(R.id.version_text)
    TextView versionText;
    @BindView(R.id.privacy_policy_text)
    TextView privacyPolicyText;
    @BindView(R.id.user_agreement_text)
    TextView userAgreementText;


    /**
     * Created in updateViews. The click handlers read and write through it, so it stays null until
     * onCreate has run updateViews.
     */
    AppPreferences settings;
    /**
     * Built anew on each theme row click and kept in a field so onDestroy can cancel it if it is
     * still showing.
     */
    CustomDialog themeDialog;
    /**
     * Set by either theme choice and never reset here. Once a theme is picked, leaving by either
     * back path reports RESULT_OK, even if the same theme was chosen again.
     */
    boolean themeChanged = false;

    /**
     * Fills every value label from the stored preferences. The decimal count gets a unit suffix,
     * and the switch image shows the stored automatic-calculation flag.
     */
    private void updateViews() {
        settings = new AppPreferences(this);
        titleText.setText("设置");
        versionName.setText(StatusBarUtils.getVersionName(this));
        decimaPointNum.setText(settings.getDecimalPointNum() + "位");
        // Only type 0 gets the first theme label; 1 or any other stored value shows the second.
        if (settings.getThemeType() == 0) {
            themeResult.setText("黑色主题");
        } else {
            themeResult.setText("白色主题");
        }

        if(settings.isAutoCalculator()){
            autoSwitch.setBackgroundResource(R.drawable.check_true);
        }else{
            autoSwitch.setBackgroundResource(R.drawable.check_false);
        }


    }

    @Override
    public void onBackPressed() {
        // The result is set before the superclass finishes the activity, since a result set after
        // finishing would not reach the caller.
        if(themeChanged){
            setResult(RESULT_OK);
        }
        super.onBackPressed();
        finish();
    }

    /**
     * The Back key goes to onBackPressed, so the theme result is set before the screen finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One handler for all seven clickable rows, dispatched by view id. The channel string is
     * looked up on every click, though only the two document rows use it.
     */
    @OnClick({R.id.title_left_button, R.id.theme_layout,R.id.decima_point_layout, R.id.auto_switch,
            R.id.help_layout, R.id.privacy_policy_layout, R.id.user_agreement_layout})
    protected void onClick(View view) {
        String channelType = StatusBarUtils.getChannel(this);
        switch (view.getId()) {
            case R.id.title_left_button:
                // Same result rule as onBackPressed, so the title button and the Back key report a
                // theme change alike.
                if(themeChanged){
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.auto_switch:
                // Flips the stored flag and repaints the switch from the new value rather than
                // re-reading preferences; for example, a stored true is saved as false and shows
                // check_false.
                boolean autoCalculate = !settings.isAutoCalculator();
                settings.setAutoCalculator(autoCalculate);
                if (autoCalculate) {
                    autoSwitch.setBackgroundResource(R.drawable.check_true);
                } else {
                    autoSwitch.setBackgroundResource(R.drawable.check_false);
                }
                break;
            case R.id.theme_layout:
                // A fresh dialog is built on each click. The two choices run the same steps and
                // differ only in the label and the stored type, 0 or 1.
                themeDialog = new CustomDialog(this, R.style.customAlertDialog);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.theme_dialog_layout, null);
                TextView blackTheme = dialogView.findViewById(R.id.black_theme);
                TextView whiteTheme = dialogView.findViewById(R.id.white_theme);
                blackTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The change is marked before the type is stored, so a later back press
                        // reports RESULT_OK.
                        themeChanged = true;
                        themeDialog.dismiss();
                        themeResult.setText("黑色主题");
                        settings.setThemeType(0);
                    }
                });
                whiteTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        themeChanged = true;
                        themeDialog.dismiss();
                        themeResult.setText("白色主题");
                        settings.setThemeType(1);
                    }
                });
                themeDialog.setContentView(dialogView);
                // Touching outside closes the dialog without a choice, which leaves themeChanged
                // and the stored type as they were.
                themeDialog.setCanceledOnTouchOutside(true);
                themeDialog.show();
                break;
            case R.id.decima_point_layout:
                // The popup is expected to store the chosen count itself; onSaved only re-reads
                // it, so a stored 4 shows as 4 plus the unit suffix. Cancelling leaves the label
                // unchanged.
                new SettingDecimalPointPopup(this) {
                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onSaved() {
                        decimaPointNum.setText(settings.getDecimalPointNum() + "位");
                    }
                }.show();
                break;
            case R.id.help_layout:
                startActivity(new Intent(this, HelpActivity.class));
                // The same open transition is used as when other screens are started from here.
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.privacy_policy_layout:
                // The privacy asset depends on the channel. Three channels share one asset, two
                // others each get their own, and an unknown or empty channel falls back to the
                // asset of the first group.
                if(!StringUtils.isEmpty(channelType)){
                    if(channelType.equals("huawei") || channelType.equals("baidu") || channelType.equals("vivo")){
                        WebViewActivity.launch(SettingActivity.this, "file:///android_asset/samsungPrivacyPolicy.html", "隐私政策");
                    }else if(channelType.equals("xiaomi")){
                        WebViewActivity.launch(SettingActivity.this, "file:///android_asset/cewggPrivacyPolicy.html", "隐私政策");
                    }else if(channelType.equals("oppo")){
                        WebViewActivity.launch(SettingActivity.this, "file:///android_asset/cePrivacyPolicy.html", "隐私政策");
                    }else if(channelType.equals("samsung")){
                        WebViewActivity.launch(SettingActivity.this, "file:///android_asset/llwggPrivacyPolicy.html", "隐私政策");
                    }else{
                        WebViewActivity.launch(SettingActivity.this, "file:///android_asset/samsungPrivacyPolicy.html", "隐私政策");
                    }
                }else{
                    WebViewActivity.launch(SettingActivity.this, "file:///android_asset/samsungPrivacyPolicy.html", "隐私政策");
                }

                break;
            case R.id.user_agreement_layout:
                // Four channels get one agreement asset; any other channel, or an empty one, gets
                // the other asset.
                if(!StringUtils.isEmpty(channelType)){
                    if(channelType.equals("huawei") || channelType.equals("baidu") || channelType.equals("oppo") || channelType.equals("vivo")){
                        WebViewActivity.launch(SettingActivity.this, "file:///android_asset/agereement.html", "用户协议");
                    }else {
                        WebViewActivity.launch(SettingActivity.this, "file:///android_asset/wggagereement.html", "用户协议");
                    }
                }else {
                    WebViewActivity.launch(SettingActivity.this, "file:///android_asset/wggagereement.html", "用户协议");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour comes from the current skin, with main_bg_color as the fallback
        // resource.
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.setting_activity_layout);
        //BindView 在对象中使用，一般再onCreate中，bind(object target)绑定了当前Activity。
        ButterKnife.bind(this);
        // Must run after binding, because it writes into the bound views.
        updateViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a theme dialog that is still open so it does not outlive the activity's window.
        if (themeDialog != null && themeDialog.isShowing()) {
            themeDialog.cancel();
        }
    }
}
