/*
 * A generic in-app browser page. Callers pass a title and URL through the Intent, normally via the
 * static starter. Setup stops and the page closes when the URL is empty or initialisation throws.
 * JavaScript and DOM storage are enabled, caching is off, zoom is off, and the back key walks the
 * page history before leaving.
 */
package amodule.activity;

import acore.override.activity.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.xiao.chu.R;

public class WebActivity extends BaseActivity {

    TextView titleView;
    private View backView;
    WebView webView;

    String pageTitle;
    String pageUrl;

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    /**
     * Builds the Intent with both extras and starts this screen from the given context.
     */
    public static void startActiivty(Context context, String pageTitle, String pageUrl) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, pageTitle);
        intent.putExtra(EXTRA_URL, pageUrl);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView and only leaves the screen
        // when there is no history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup closes the page instead of leaving a half-built screen.
        try {
            initActivity("", 2, 0, 0, R.layout.a_web);
            Intent intent = getIntent();
            pageTitle = intent.getStringExtra(EXTRA_TITLE);
            pageUrl = intent.getStringExtra(EXTRA_URL);
            // Without a URL there is nothing to show, so the page closes at once.
            if (TextUtils.isEmpty(pageUrl)) {
                finish();
                return;
            }
            initViews();
            loadManager.setLoading(new WebReloadClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        // An empty title leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(pageTitle)) {
            titleView.setText(pageTitle);
        }
        backView = findViewById(R.id.ll_back);
        backView.setOnClickListener(v -> finish());

        webView = (WebView) findViewById(R.id.commonWebView);

        WebSettings ws = webView.getSettings();
        ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // Caching is turned off, so content is fetched fresh each time.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAppCacheEnabled(false);
        ws.setDomStorageEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(false);
        ws.setJavaScriptEnabled(true);
        ws.setSavePassword(false);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Text zoom is fixed at 100, so the system font scale does not resize page text.
        ws.setTextZoom(100);
        // The mixed content setting exists only from API 21, so older devices skip it. A secure
        // page loads no insecure sub-resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebChromeClient(new WebTitleChromeClient(this));
        webView.setWebViewClient(new WebViewClientImpl(this));
    }
}
