/*
 * Full-screen page viewer started through launch, which puts a URL and a title in the Intent.
 * onCreate reads the extras and finds the title, progress bar, WebView and error layout. When the
 * network is reachable, it calls setupWebView, which configures the WebView, installs the clients
 * and loads the page by GET, or by POST with postData when the static usePost flag is set. The
 * WebViewClient and WebChromeClient share loadFailed, pageLoaded and the three views to switch
 * between page, progress bar and error layout. The title-bar button and the Back key step back
 * through WebView history before closing the screen.
 */
package com.u.calculator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.theme.NetworkUtils;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends ThemeAppCompatActivity implements View.OnClickListener {

    /**
     * Taken from the layout in onCreate, then destroyed and nulled in onDestroy.
     */
    private WebView webView;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    private TextView titleView;
    /**
     * Last title reported by the page; it is kept only when the Intent carried no title.
     */
    String pageTitle;
    /**
     * Title from KEY_TITLE. When it is non-empty, it stays in the title bar instead of page
     * titles.
     */
    String titleExtra = "";
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.title_left_button)
        TextView titleLeftButton;
    String url = "";
    /**
     * Latest scale reported through onScaleChanged.
     */
    float zoomScale;
    /**
     * Raised by either onReceivedError overload and consumed by onPageFinished, which shows the
     * error layout and then clears the flag for the next load.
     */
    private boolean loadFailed = false;
    /**
     * True after a page finishes with no error reported during its load; any error sets it back to
     * false.
     */
    private boolean pageLoaded;
    /**
     * Share settings from the Intent. When sharing is on and neither a share title nor share
     * content was given, the first page title received becomes shareTitle.
     */
    private boolean shareEnabled = false;
    private String shareTitle = "";
    private String shareContent = "";
    /**
     * Static, so these apply to every WebViewActivity opened afterwards until changed. When
     * usePost is true, postData is sent as bytes in the platform default charset.
     */
    public static String postData = "";
    public static boolean usePost = false;

    private void setupWebView(String url) {
        final WebSettings settings = webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDisplayZoomControls(false);
        // Cache mode is chosen once, at setup. With a network, normal cache rules apply; without
        // one, cached copies are used even when stale and the network only when nothing is cached.
        if (NetworkUtils.isNetworkAvailable(this)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);

        settings.setPluginState(WebSettings.PluginState.ON);

        // The mixed-content setting exists only from API 21; older versions keep their own
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Page scripts reach the JsBridge methods through the global object named AndroidWebView.
        webView.addJavascriptInterface(new JsBridge(this), "AndroidWebView");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Error code -1 is WebViewClient.ERROR_UNKNOWN, and such errors leave the page on
                // screen. Only main-frame errors switch to the error layout; before API 23 any
                // main-frame error through this overload does.
                boolean mainFrame = request == null || request.isForMainFrame();
                if (mainFrame && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || error == null || error.getErrorCode() != -1)) {
                    WebViewActivity.this.loadFailed = true;
                    WebViewActivity.this.pageLoaded = false;
                    WebViewActivity.this.webView.setVisibility(View.GONE);
                    WebViewActivity.this.progressBar.setVisibility(View.GONE);
                    WebViewActivity.this.errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Same switch to the error layout for the older overload, which has no request and
                // so no main-frame test.
                if (errorCode != -1) {
                    WebViewActivity.this.loadFailed = true;
                    WebViewActivity.this.pageLoaded = false;
                    WebViewActivity.this.webView.setVisibility(View.GONE);
                    WebViewActivity.this.progressBar.setVisibility(View.GONE);
                    WebViewActivity.this.errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate cannot be verified
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this WebView instead of being handed to another app.
                // Returning true stops the WebView from loading the URL a second time.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebViewActivity.this.progressBar.setVisibility(View.GONE);
                // The final view depends on loadFailed: an error during this load leaves the error
                // layout up. The flag is then reset, so the next page starts clean.
                if (!WebViewActivity.this.loadFailed) {
                    pageLoaded = true;
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
                WebViewActivity.this.loadFailed = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                zoomScale = newScale;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress goes to updateProgress, which hides the bar at 0 and at its maximum.
                WebViewActivity.this.updateProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only the first non-empty title fills shareTitle, because once it is set the
                // emptiness check fails for later titles.
                if (shareEnabled && StringUtils.isEmpty(shareContent) && StringUtils.isEmpty(shareTitle)) {
                    shareTitle = title;
                }
                // A title from the Intent takes priority; page titles reach the title bar only
                // when none was passed.
                if (!StringUtils.isEmpty(titleExtra)) {
                } else {
                    pageTitle = title;
                    titleView.setText(pageTitle);
                }
            }
        });

        if(!usePost){
            webView.loadUrl(url);
        }else {
            webView.postUrl(url, postData.getBytes());
        }
    }

    /**
     * Puts the URL under KEY_URL and the title under KEY_TITLE, which onCreate reads back. The
     * context must be an Activity, because the transition is applied through a cast.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
    }


    /**
     * With a max of 100, a progress of 0 or 100 makes the bar invisible while keeping its space,
     * and 45 shows it. The value is set in every case.
     */
    public void updateProgress(int progress) {
        if (progress != this.progressBar.getMax() && progress != 0) {
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.progressBar.setVisibility(View.INVISIBLE);
        }

        this.progressBar.setProgress(progress);
    }

    @Override
    @OnClick({R.id.title_left_button})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.title_left_button:
                // Walks back one history entry at a time, and closes the screen only when no
                // history is left.
                if (this.webView.canGoBack()) {
                    this.webView.goBack();
                } else {
                    this.finish();
                }
                break;
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.activity_webview);
        //BindView 在对象中使用，一般再onCreate中，bind(object target)绑定了当前Activity。
        ButterKnife.bind(this);
        long startTime = System.currentTimeMillis();
        url = this.getIntent().getStringExtra("KEY_URL");
        titleExtra = this.getIntent().getStringExtra("KEY_TITLE");
        int effectTime;
        if(getIntent().hasExtra("effectTime")){
            effectTime = this.getIntent().getIntExtra("effectTime", 3);
        }

        if (this.getIntent().hasExtra("KEY_SHARE")) {
            shareEnabled = this.getIntent().getBooleanExtra("KEY_SHARE", false);
        }
        if (this.getIntent().hasExtra("share_title")) {
            this.shareTitle = this.getIntent().getStringExtra("share_title");
        }
        if (this.getIntent().hasExtra("share_content")) {
            this.shareContent = this.getIntent().getStringExtra("share_content");
        }
        String logo = null;
        if (this.getIntent().hasExtra("share_logo")) {
            logo = this.getIntent().getStringExtra("share_logo");
        }

        titleView = findViewById(R.id.title_text_button);
        // A non-empty title from the Intent is shown at once, before any page loads.
        if (!StringUtils.isEmpty(titleExtra)) {
            this.titleView.setText(titleExtra);
        }
        progressBar = findViewById(R.id.progress_bar);
        // A max of 100 matches the 0 to 100 progress range from WebChromeClient, which
        // updateProgress compares against.
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setIndeterminate(false);

        webView = this.findViewById(R.id.web_view);
        errorLayout = this.findViewById(R.id.lay_content);
        // Without a network, no page is loaded and only the error layout shows; the WebView
        // clients are then never installed.
        if (NetworkUtils.isNetworkAvailable(this)) {
            webView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            setupWebView(url);
        } else {
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed after the superclass call and nulled, so the activity no longer holds the
        // WebView.
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: it steps back through history if possible, otherwise it
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
            } else {
                this.finish();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers acts on every WebView in the process, not just this one, so onResume must
        // resume the timers as well.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // 恢复pauseTimers状态
        webView.resumeTimers();
    }
    /**
     * Object exposed to page scripts. Its methods are called on a WebView background thread, not
     * on the UI thread.
     */
    private class JsBridge {
        public JsBridge(Context context) {

        }
        @JavascriptInterface // sdk17版本以上加上注解
        public void callAndroidAction(String type){

        }

        @JavascriptInterface
        public void invitationCallback(String param) {
            // The JSON is parsed only when the parameter is non-empty. Both inviteCode and link
            // must be present before they are read, and malformed JSON is caught and printed.
            if (!StringUtils.isEmpty(param)) {
                JSONObject rootJo = null;
                try {
                    rootJo = new JSONObject(param);
                    if (rootJo.has("inviteCode") && rootJo.has("link")) {
                        String inviteCode = rootJo.getString("inviteCode");
                        String link = rootJo.getString("link");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void showShareCallback(String param){
            StringUtils.isEmpty(param);
        }
    }
}
