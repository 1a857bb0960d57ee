/*
 * Sets WebActivity's title from the page only while no title is set. The first non-empty title
 * received is kept and shown, and any later title is ignored.
 */
package amodule.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTitleChromeClient extends WebChromeClient {
    final WebActivity activity;

    WebTitleChromeClient(WebActivity webActivity) {
       this.activity=webActivity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(this.activity.pageTitle)) {
            this.activity.pageTitle = title;
            this.activity.titleView.setText(title);
        }
    }
}
