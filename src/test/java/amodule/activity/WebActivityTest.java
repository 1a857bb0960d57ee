/*
 * Starts WebActivity with a title and a URL in its extras. It checks that the WebView loaded that
 * URL, the title bar shows the title and mixed content is never allowed.
 */
package amodule.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.xiao.chu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Runs under the plain android.app.Application, so the app's own application class is not created
 * for this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebActivityTest {

    @Test
    public void opensItsUrlWithItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.EXTRA_TITLE, "用户协议")
                .putExtra(WebActivity.EXTRA_URL, "http://appweb.recipes.example/vip/userPrivacy");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.commonWebView);
        // getLastLoadedUrl on the shadow returns the URL from the most recent loadUrl call.
        assertEquals("http://appweb.recipes.example/vip/userPrivacy", shadowOf(webView).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }
}
