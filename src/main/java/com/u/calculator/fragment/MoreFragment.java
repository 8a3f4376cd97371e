/*
 * Builds the screen that lists the calculator's extra tools and app options, and sends each tap to
 * the matching screen or action. onCreate colours the status bar, inflates more_layout and has
 * ButterKnife fill the view fields and attach click listeners; only then does initView read the
 * stored theme type and the version name. Every bound click goes to the single onClick method,
 * which switches on the tapped view's id. The theme switch is the only branch that changes stored
 * state: it writes the theme type to AppPreferences, applies it and broadcasts an update.
 */
package com.u.calculator.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.AlgorithmSortActivity;
import com.u.calculator.R;
import com.u.calculator.RecordNumWebViewActivity;
import com.u.calculator.SettingActivity;
import com.u.calculator.WebViewActivity;
import com.u.calculator.fraction.FractionActivity;
import com.calculator.settings.AppPreferences;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.AppInitializer;
import com.calculator.theme.StringUtils;
import com.u.calculator.record.fragment.RecordFragment;
import com.u.calculator.tools.AgeCalculatorActivity;
import com.u.calculator.tools.BMICalculatorActivity;
import com.u.calculator.tools.CapitaActivity;
import com.u.calculator.tools.DateActivity;
import com.u.calculator.tools.RelativeActivity;
import com.u.calculator.tools.TaxExchangeActivity;
import com.u.calculator.tools.UnitToolActivity;

/**
 * Screen that lists the tools and app options. It sits in a fragment package but extends
 * ThemeAppCompatActivity and is started as an activity. Its views come from more_layout through
 * ButterKnife.
 */
public class MoreFragment extends ThemeAppCompatActivity {

    /**
     * Filled in by MoreFragment_ViewBinding during ButterKnife.bind, which writes these
     * package-private fields directly; they are null before onCreate binds them and again after
     * unbind.
     */
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_back)
    ImageView backBt;
    @BindView(R.id.date_conversion_text)
    TextView dateConversionText;
    @BindView(R.id.unit_conversion_text)
    TextView unitConversionText;
    @BindView(R.id.tax_exchange_text)
    TextView taxExchangeText;
    @BindView(R.id.change_theme_text)
    TextView changeThemeText;
    @BindView(R.id.algorithm_text)
    TextView algorithmText;
    @BindView(R.id.setting_text)
    TextView settingText;
    @BindView(R.id.feedback_text)
    TextView feedbackText;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.change_theme_switch)
    ImageView changeThemeSwitch;
    @BindView(R.id.version_text)
    TextView versionText;
    @BindView(R.id.version_code_text)
    TextView versionCodeText;
    /**
     * Created in initView and later read and rewritten by the theme switch branch of onClick, so
     * clicks depend on onCreate having run initView first.
     */
    AppPreferences settings;

    /**
     * Must run after ButterKnife.bind, because it touches changeThemeSwitch and versionCodeText,
     * which the binding assigns.
     */
    private void initView() {
        settings = new AppPreferences(this);
        // Theme type 0 shows the switch as checked; any other stored value shows it unchecked.
        if (settings.getThemeType() == 0) {
            changeThemeSwitch.setBackgroundResource(R.drawable.check_true);
        } else {
            changeThemeSwitch.setBackgroundResource(R.drawable.check_false);
        }

        // The label shows the version name that StatusBarUtils reads for this context.
        versionCodeText.setText(StatusBarUtils.getVersionName(this));

    }

    /**
     * One handler serves all 18 ids listed here, and the binding class attaches a listener for
     * each of them; an id added here also needs a case below, or taps on it do nothing.
     */
    @OnClick({R.id.date_conversion, R.id.unit_conversion, R.id.tax_exchange,
            R.id.setting_layout, R.id.algorithm_layout, R.id.change_theme_switch,
            R.id.feedback_layout, R.id.title_back, R.id.haoping, R.id.user_agreement_layout,
            R.id.privacy_policy_layout, R.id.record_layout, R.id.age_calculator_layout,
            R.id.bmi_calculator_layout, R.id.relative_layout, R.id.capital_layout,
            R.id.fraction_layout, R.id.record_number_text})
    protected void onClick(View view) {
        // Read on every tap but used only by the privacy policy branch.
        String channel = StatusBarUtils.getChannel(this);

        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Each screen launch calls overridePendingTransition right after startActivity, so the
            // new screen uses the ac_open_enter and ac_open_exit animations.
            case R.id.date_conversion:
                startActivity(new Intent(this, DateActivity.class));
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.unit_conversion:
                startActivity(new Intent(this, UnitToolActivity.class));
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.tax_exchange:
                startActivity(new Intent(this, TaxExchangeActivity.class));
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.setting_layout:
                startActivity(new Intent(this, SettingActivity.class));
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.age_calculator_layout:
                startActivity(new Intent(this, AgeCalculatorActivity.class));
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.bmi_calculator_layout:
                startActivity(new Intent(this, BMICalculatorActivity.class));
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.relative_layout:
                startActivity(new Intent(this, RelativeActivity.class));
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.capital_layout:
                startActivity(new Intent(this, CapitaActivity.class));
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.fraction_layout:
                startActivity(new Intent(this, FractionActivity.class));
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.algorithm_layout:
                // Launched for a result under request code 101, unlike the other tools, which use
                // plain startActivity.
                startActivityForResult(new Intent(this, AlgorithmSortActivity.class), 101);
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.record_layout:
                // RecordFragment is started through an Intent, which means it is an activity
                // despite its name.
                startActivity(new Intent(this, RecordFragment.class));
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.change_theme_switch:
                // Toggle the theme type, then tell other screens to refresh
                boolean isNight = settings.getThemeType() == 0;
                if (!isNight) {
                    changeThemeSwitch.setBackgroundResource(R.drawable.check_true);
                    settings.setThemeType(0);
                } else {
                    changeThemeSwitch.setBackgroundResource(R.drawable.check_false);
                    settings.setThemeType(1);
                }
                // The new type is saved before it is applied and before the broadcast goes out, so
                // anything that reads the preference on that action sees the new value.
                AppInitializer.applyTheme(this, settings.getThemeType());
                sendBroadcast(new Intent("com.u.calculator.theme.update"));
                break;
            case R.id.feedback_layout:
                try {
                    // ACTION_SENDTO with a mailto URI is handled only by email apps. If the device
                    // has none, startActivity throws, and the catch shows a long toast instead of
                    // crashing.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:feedback@mail.example"));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "U计算器意见反馈");
                    intent.putExtra(Intent.EXTRA_TEXT, "反馈内容");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "手机尚未安装邮件客户端", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.haoping:
                StatusBarUtils.rateApp(this);
                break;
            case R.id.user_agreement_layout:
                // Opens a bundled HTML asset in WebViewActivity, with a title shown on that
                // screen.
                WebViewActivity.launch(this, "file:///android_asset/agereement.html", "用户协议");
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.privacy_policy_layout:
                // The bundled page is chosen by distribution channel: one specific channel value
                // gets its own policy file and every other non-empty channel gets the general one.
                // An empty channel opens no page, but the transition call below still runs.
                if (!StringUtils.isEmpty(channel)) {
                    if (channel.equals("samsung")) {
                        WebViewActivity.launch(this, "file:///android_asset/samsungPrivacyPolicy.html", "隐私政策");
                    } else {
                        WebViewActivity.launch(this, "file:///android_asset/cePrivacyPolicy.html", "隐私政策");
                    }
                }
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.record_number_text:
                // Passes a fixed web address under the "url" extra to RecordNumWebViewActivity.
                Intent intent = new Intent(this, RecordNumWebViewActivity.class);
                intent.putExtra("url", "https://beian.miit.gov.cn/");
                startActivity(intent);
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour comes from the skin's "main_bg_color", with R.color.main_bg_color
        // as the fallback. setContentView must come before ButterKnife.bind so the bound views
        // exist, and bind must come before initView.
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.more_layout);
        ButterKnife.bind(this);
        initView();
    }
}
