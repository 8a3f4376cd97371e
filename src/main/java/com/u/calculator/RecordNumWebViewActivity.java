package com.u.calculator;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.u.calculator.core.SkinManager;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.calculator.theme.NetworkUtils;
import com.calculator.theme.StatusBarUtils;

/**
 * Shows the page passed in the "url" extra (the ICP filing site) in WebViewActivity's layout.
 * Offline it shows that layout's error text instead, as WebViewActivity does.
 */
public class RecordNumWebViewActivity extends ThemeAppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.title_text_button)).setText(R.string.record_num_title);
        findViewById(R.id.title_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        webView = findViewById(R.id.web_view);
        if (NetworkUtils.isNetworkAvailable(this)) {
            webView.getSettings().setJavaScriptEnabled(true);
            // Links open inside this view instead of leaving the app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(getIntent().getStringExtra("url"));
        } else {
            webView.setVisibility(View.GONE);
            findViewById(R.id.lay_content).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
