/*
 * Hosts one WebView in an activity: it loads the page named by the launching intent and shows that
 * page's title in a header bar. Visited URLs go onto an app-side stack through
 * doUpdateVisitedHistory, and onBackPressed pops that stack and reloads, in place of the WebView's
 * own history. shouldOverrideUrlLoading decides for each navigation whether UrlRouter handles it
 * or the WebView loads it in place. Pages on allowed hosts can call into the app through
 * WebViewInterface. Sticky EventBus events received while the activity is resumed push payment
 * query data back into the page through execJavascript.
 */
package com.torrarix.main.webview;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.base.BaseActivity;
import com.torrarix.main.data.enumerable.User;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.PayQueryEvent;
import unnamed.ContextRouter;
import unnamed.UrlRouter;
import unnamed.WebViewDelegate;
import unnamed.BusEvent;
import unnamed.TipsCallback;
import unnamed.DebugUtils;
import unnamed.AndroidUtils;
import unnamed.ApiUrlBuilder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * showTips turns non-empty messages into toasts; null or empty messages are dropped.
 */
public class WebViewActivity extends BaseActivity implements TipsCallback {

    private static final String TAG = "WebViewActivity";

    /**
     * shouldOverrideUrlLoading treats only these schemes as ordinary web links; any other scheme,
     * including a null one, counts as non-web.
     */
    private static final List<String> webSchemes = Arrays.asList("http","https");
    private static final Pattern resourceExtPattern = Pattern.compile("\\.(jpg|png|js|css)$");

    private FrameLayout webViewWrapper;
    private WebView webView;
    private ImageView backButton;
    private TextView titleView;
    private ProgressDialog progressDialog;

    /**
     * Holds the URLs added by recordHistory, with the current page on top; going back needs at
     * least two entries, one to drop and one to show.
     */
    private Stack<String> historyStack = new Stack<String>();
    /**
     * Holds the URL most recently reloaded by onBackPressed, so that recordHistory does not push
     * it again when the reload is reported; it starts empty.
     */
    private String lastUrl = "";

    private String url;
    private String title;
    /**
     * Comes from the intent and defaults to true; when false, recordHistory never pushes, so back
     * always closes the activity.
     */
    private boolean needPushStack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webViewWrapper = (FrameLayout) findViewById(R.id.webview_wrapper);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);

        // Created in code and placed in the wrapper, so onDestroy can detach it from the layout
        // before destroying it.
        webView = new WebView(this);
        webView.setBackgroundColor(getResources().getColor(R.color.bg_window));

        webViewWrapper.addView(webView);

        webView.setWebViewClient(webViewClient);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(chromeClient);

        // Built for every launch, but attached to the page only when the host check below passes.
        WebViewActivity.WebViewInterface bridgeInterface = new WebViewActivity.WebViewInterface(this);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages see the default user agent string followed by an app marker and the app's version
        // name.
        String woodUA = settings.getUserAgentString() + " ClawBrowser/" + AndroidUtils.getAppVersionName(WebViewActivity.this);
        settings.setUserAgentString(woodUA);

        Log.e(TAG, " ua is: " + settings.getUserAgentString());

        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        needPushStack = intent.getBooleanExtra("needPushStack", true);
        boolean enableBridge = intent.getBooleanExtra("enableBridge", true);
        // Only the app's own pages get the bridge: the server's, and the complaint page's host.
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (enableBridge && (Uri.parse(ApiUrlBuilder.serverUrl()).getHost().equals(host) || "www.dollgame.example".equals(host))) {
            webView.addJavascriptInterface(bridgeInterface, "torrarix");   //用做Java提供给javascript调用的接口
        }
        // Falls back to the string resource when the intent gives no title; onReceivedTitle later
        // replaces it with the page's own title if that is non-empty.
        String pageTitle = title;
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = getString(R.string.act_webview);
        }
        titleView.setText(pageTitle);

        // With no url extra nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header button shares the stack-based back logic below.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Detached from the wrapper before destroy, then nulled, so the runnable in
            // execJavascript and onResume skip it afterwards.
            webViewWrapper.removeAllViews();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribed only while resumed; sticky events posted while paused are delivered when
        // registration happens again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (webView != null) {
            // Restarts JavaScript timers, which are global to every WebView in the process.
            webView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //加载网页的方法
    protected void loadUrl(String url) {
        Log.e(TAG, "loadUrl " + url);
        // Load failures are logged and swallowed so a bad URL cannot crash the activity.
        try {
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // With stack [A,B,C], back drops C and loads B, leaving [A,B]; with only [A], the activity
        // finishes normally.
        if (hasHistory()) { //当有页面历史记录的时候
            try {
                lastUrl = popHistory();
                loadUrl(lastUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onBackPressed();
        }
    }

    private String popHistory() {
        // Precondition: the stack holds at least two entries, or peek throws EmptyStackException;
        // hasHistory guarantees this on the only call path.
        historyStack.pop();
        return historyStack.peek();
    }

    private boolean hasHistory() {
        return historyStack.size() > 1;
    }

    private void recordHistory(String url) {
        // A URL already anywhere in the stack is never pushed again: from [A,B,C], following a
        // link back to A leaves [A,B,C], so back then shows B.
        if (!historyStack.contains(url) && !lastUrl.equals(url) && needPushStack) {
            Log.i(TAG, "logHistory Real " + url);
            historyStack.push(url);
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // The URL is recorded before the default handling; reloads and repeats are filtered
            // out in recordHistory.
            recordHistory(url);
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            try {
                // The dialog appears at the start of every page load unless the activity is
                // finishing; window errors from show are swallowed.
                if (progressDialog != null && !isFinishing()) progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                // Dismissed only if showing, since pages can finish without a matching start.
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Each setting is switched on after a page finishes, and switched only when it is
                // still off.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
                if (!webView.getSettings().getUseWideViewPort()) {
                    webView.getSettings().setUseWideViewPort(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "Redirect URL =>" + url);
            try {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // Type 0 is WebView.HitTestResult.UNKNOWN_TYPE, meaning no tapped element is
                // known, as with script or server redirects.
                int hitType = view.getHitTestResult().getType();
                Log.e(TAG, "hitType =>" + hitType);
                // http(s)地址且有点击目标，或非http(s)地址且无点击目标时，交给路由处理
                if ((webSchemes.contains(scheme) && hitType != 0)
                        || (!webSchemes.contains(scheme) && hitType == 0)) {
                    UrlRouter.route(Uri.parse(url), new ContextRouter(WebViewActivity.this));   //url处理
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.loadUrl(url);   //加载网页的方法
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e(TAG, "onReceivedError " + errorCode + " " + description + " " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.e(TAG, "onReceivedError url=>" + request.getUrl() + " code=>" + error.getErrorCode() + " description=>" + error.getDescription().toString());
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (handler != null) handler.cancel(); // 证书错误时拒绝加载
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            try {
                super.onLoadResource(view, url);
                Log.e(TAG, "onLoadResource " + url);
            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.logException(e);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Returning null lets the WebView fetch every request over the network as usual.
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return null;
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Both console overloads end in the three-argument one, so every console message,
            // whatever its level, is reported through DebugUtils.logException.
            onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            DebugUtils.logException(new Exception("Javascript Exception online:" + lineNumber + " sourceId:" + sourceID + " message:" + message));
            super.onConsoleMessage(message, lineNumber, sourceID);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            super.onPermissionRequest(request);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true tells the WebView the alert is handled, so no native dialog appears.
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are ignored, so the intent title or the default title stays.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BusEvent event) {
        // Sticky events stay stored until removed; removing the event here stops it from being
        // delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PayQueryEvent queryEvent) {
        EventBus.getDefault().removeStickyEvent(queryEvent);
        // Example: trade number "123" and token "t" produce
        // payQuery('{"outTradeNumber":"123","zauth":"t"}') in the page.
        String zauth = User.currentUser().token;
        JSONObject json = new JSONObject();
        try {
            json.put("outTradeNumber", queryEvent.outTradeNumber);
            json.put("zauth", zauth);
            String script = String.format("payQuery('%s')", json.toString());
            execJavascript(script);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.logException(e);
        }
    }

    private void execJavascript(final String script) {
        Log.i(TAG, "[execJavascript] " + script);
        if (webView != null) {
            // Posted to the view's thread so loadUrl runs on the UI thread; webView is checked
            // again because the activity may be destroyed before the runnable runs.
            webView.post(new Runnable() {
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void run() {
                    Log.e(TAG, "[execJavascript] run: " + "javascript:" + script);
                    if (webView != null) {
                        // A javascript: URL runs the script in the current page without navigating
                        // away from it.
                        webView.loadUrl("javascript:" + script);
                    }
                }
            });
        }
    }

    @Override
    public void showTips(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    //Web调用APP的接口
    static class WebViewInterface {
        /**
         * A weak reference, so the bridge object the WebView holds does not keep a finished
         * activity reachable.
         */
        private WeakReference<WebViewActivity> activityRef;
        private WebViewDelegate bridge;

        public WebViewInterface(WebViewActivity activity) {
            activityRef = new WeakReference<WebViewActivity>(activity);
            bridge = new WebViewDelegate();
        }

        @JavascriptInterface
        public void invoke(String message) {
            Log.i(TAG, "[WebViewInterface]  [invoke] > " + message);
            if (activityRef != null && activityRef.get() != null) {
                bridge.invokeMethod(message, activityRef.get(), activityRef.get());
            }
        }
    }

}
