/*
 * Hosts a full-screen WebView that shows the http or https address passed in the "WEB_URL" Intent
 * extra, with a back title bar shown only when "WEB_TITLE_ENABLE" is true. Both WebViewClient
 * overloads reach shouldOverrideUrl through dispatchUrlLoading, and that filter shares lastUrl
 * with onPageFinished. Pages can close the screen by calling Android.closeActivity(), and onCreate
 * restores from webState or savedInstanceState before falling back to a fresh load.
 */
package com.lanrenia.welfaresdk.modules;

import login.ResourceHelper;
import sdk.bootstrap.SdkBootstrap;
import welfare.account.ui.WebActivityCloseListener;
import sdk.welfare.core.ui.WebDownloadListener;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MyWebActivity extends Activity implements View.OnClickListener {
    public WebView webView;
    public ImageView backButton;
    public String webUrl = "";
    /**
     * Address of the last page finished or the last link tried; a link equal to it is treated as a
     * request to go back.
     */
    public String lastUrl;
    public FrameLayout webContainer;
    public View backLayout;
    /**
     * Filled in onPause; onCreate checks it ahead of savedInstanceState.
     */
    public Bundle webState;

    static {
        // Runs once when the class is loaded, so SdkBootstrap.getInstance() has been called before
        // any instance of this activity exists.
        SdkBootstrap.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId("overseagame_display_activity_web"));
        if (getIntent() != null) {
            webUrl = getIntent().getStringExtra("WEB_URL");
        }
        backButton = findViewById(ResourceHelper.getId("title_back"));
        backLayout = findViewById(ResourceHelper.getId("back_ly"));
        backButton.setOnClickListener(new WebActivityCloseListener(this));
        if (getIntent().getBooleanExtra("WEB_TITLE_ENABLE", false)) {
            backLayout.setVisibility(View.VISIBLE);
        } else {
            backLayout.setVisibility(View.GONE);
        }

        webContainer = findViewById(ResourceHelper.getId("web_container"));
        webView = new WebView(this);
        webContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setPluginState(WebSettings.PluginState.ON) ;
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setDefaultFontSize(16);
        webSettings.setDefaultFixedFontSize(13);

        webSettings.setSupportMultipleWindows(false); // a link or script that opens a new window loads here
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //自动打开窗口
        webSettings.setDisplayZoomControls(false);//是否显示缩放按钮
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSavePassword(false);//不保存密码
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8); //设置支持最小的字体

        webView.setVerticalScrollbarOverlay(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setBackgroundColor(Color.WHITE);

        // 把竖向 和 横向 的滚动条 设置为 true 或false 取消 滚动条。
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        //焦点
        webView.requestFocus();

        webView.setDownloadListener(new WebDownloadListener(this));
        webView.setWebViewClient(new WebViewClientImpl());
        webView.setWebChromeClient(new MyWebChromeClient());
        //给网页提供调用方法
        webView.addJavascriptInterface(new JsInterface(), "Android"); //提供给网页的调用
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true); //google调试
        }
        //页面保存
        if (webState != null) {
            webView.restoreState(webState);
        }else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            if (isWebScheme(webUrl)) {
                webView.loadUrl(webUrl);
            }
            webView.setVisibility(View.VISIBLE);
        }
    }

    private static boolean isWebScheme(String url) {
        return url != null && (url.startsWith("http:") || url.startsWith("https:"));
    }
    public final boolean shouldOverrideUrl(String url) {
        // 重复加载同一地址时后退
        if (lastUrl != null && url.equals(lastUrl)) {
            webView.goBack();
            return  true;
        }
        lastUrl = url;
        // 非http(s)地址不在WebView中加载
        if (!url.startsWith("http:") && !url.startsWith("https:"))
            return true;
        return false;
    }
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            return super.onConsoleMessage(cm);
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view,title);
        }
    }
    public class WebViewClientImpl extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view,url,favicon);
        }
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView,url);
            // Records the finished address so a later link to the page already shown counts as a
            // repeat.
            lastUrl = url;
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return dispatchUrlLoading(MyWebActivity.this, view, request.getUrl().toString());
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return dispatchUrlLoading(MyWebActivity.this, view, url);
        }
    }
    public static boolean dispatchUrlLoading(MyWebActivity instance, WebView webView, String url) {
        return instance.shouldOverrideUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

    }

    public final class JsInterface {
        @JavascriptInterface
        public void closeActivity() {
            MyWebActivity.this.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Blanks the page and clears history before the view is detached and destroyed;
            // webView is then set to null so onPause, onResume and onSaveInstanceState skip it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            webView.getSettings().setBuiltInZoomControls(true);

            webView.setVisibility(View.GONE);

            webContainer.removeView(webView);

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
            webState = new Bundle();
            webView.saveState(webState);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Writes into outState so the savedInstanceState branch of onCreate can restore the
            // history after the activity is recreated.
            webView.saveState(outState);
        }
    }
}
