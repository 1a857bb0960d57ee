/*
 * Clickable span over the user-agreement part of the registration screen's protocol text. A click
 * opens the agreement page in WebActivity. Drawing keeps ClickableSpan's default styling,
 * including its underline, and then replaces the link colour with a fixed grey.
 */
package amodule.fragment;

import amodule.activity.WebActivity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ProtocolClickSpan extends ClickableSpan {

    final RegisterFragment fragment;

    ProtocolClickSpan(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        String url = "https://appweb.example/vip/userPrivacy?isHasHead=2&appName=%E9%A3%9F%E8%B0%B1%E5%A4%A7%E5%85%A8";
        WebActivity.startActiivty(fragment.activity, "用户协议", url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#979797"));
    }
}
