/*
 * Drives WebActivity's web view. The progress bar hides when a page finishes, pages with
 * certificate errors are cancelled, and link navigation stays inside this view.
 */
package amodule.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientImpl extends WebViewClient {
    final WebActivity activity;

    WebViewClientImpl(WebActivity webActivity) {
      this.activity=webActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.activity.loadManager.hideProgressBar();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Do not load pages with invalid certificates
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // When a hit-test result exists, the URL is loaded in this same view and reported as
        // handled. Otherwise the default WebViewClient behavior decides.
        if (view.getHitTestResult() != null) {
            view.loadUrl(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
