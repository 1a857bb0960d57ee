/*
 * Base Activity that builds its screen either inside the shared a_all frame (title bar plus
 * content) or from a plain layout. It forwards lifecycle events to ActivityMethodManager and
 * StatService. onCreate must run before the menu, pause and resume callbacks, because
 * methodManager is created there. On resume, a null application instance relaunches the app's
 * launch intent instead of resuming normally. If the layout has an activityLayout view, a
 * LoadManager is attached to it.
 */
package acore.override.activity;

import acore.Logic.ActivityMethodManager;
import acore.Logic.load.LoadManager;
import acore.override.XHApplication;
import acore.tools.ToolsDevice;

import amodule.activity.main.Main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.xiao.chu.R;

public class MainBaseActivity extends Activity {
    /**
     * Passed to methodManager.onResume. Subclasses can change it from the default of 1.
     */
    protected int pageType = 1;
    public RelativeLayout activityLayout;
    public LoadManager loadManager;
    private ActivityMethodManager methodManager;

    /**
     * Must be called before any content is set, because Android requires window features to be
     * requested first. rightImgResId is applied as the title bar background, not as an image.
     */
    public void initActivity(String title, int leftImgResId, int rightImgResId, int allContentId) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (leftImgResId > 0) {
            View mainView = LayoutInflater.from(this).inflate(R.layout.a_all, null);
            RelativeLayout titleLayout = (RelativeLayout) mainView.findViewById(R.id.all_title);
            RelativeLayout all_content = (RelativeLayout) mainView.findViewById(R.id.all_content);
            all_content.addView(LayoutInflater.from(this).inflate(allContentId, null));
            titleLayout.addView(LayoutInflater.from(this).inflate(leftImgResId, null));
            // The View overload of setContentView is not overridden here, so activityLayout and
            // loadManager stay unset on this path.
            setContentView(mainView);
            if (!TextUtils.isEmpty(title)) {
                TextView titleTv = (TextView) findViewById(R.id.title);
                // Caps the title at the screen width minus 85dp. For example, 1080 px at density 3
                // gives 1080 − 255 = 825 px.
                titleTv.setMaxWidth(ToolsDevice.getWindowPx(this).widthPixels - ToolsDevice.dp2px(this, 85.0F));
                titleTv.setText(title);
            }
        } else {
            setContentView(allContentId);
        }
        // On the plain-layout path, this needs allContentId's layout to contain an all_title view.
        if (rightImgResId > 0) {
            findViewById(R.id.all_title).setBackgroundResource(rightImgResId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so finishing is left to doExit. With no Main instance, back does
        // nothing.
        if (Main.instance != null) Main.instance.doExit(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        methodManager = new ActivityMethodManager(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return methodManager.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        methodManager.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // return skips the stats and method-manager calls for this stale instance.
        if (XHApplication.in() == null) {
            // 说明app被回收了
            Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//当没有程序在后台时进行相关操作
            startActivity(intent);
            return;
        }
        StatService.onResume(this);
        methodManager.onResume(pageType);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only layouts that contain an activityLayout id get a LoadManager. Otherwise loadManager
        // stays null.
        activityLayout = (RelativeLayout) findViewById(R.id.activityLayout);
        if (activityLayout != null) {
            loadManager = new LoadManager(this, activityLayout);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every launch from this activity slides in from the right, including the relaunch in
        // onResume.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
