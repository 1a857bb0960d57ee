/*
 * Reloads WebActivity's stored pageUrl into its web view when clicked, rather than the page
 * currently shown.
 */
package amodule.activity;

import android.view.View;

class WebReloadClickListener implements View.OnClickListener {

    final WebActivity activity;

    WebReloadClickListener(WebActivity webActivity) {
        this.activity=webActivity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.loadUrl(activity.pageUrl);
    }
}
