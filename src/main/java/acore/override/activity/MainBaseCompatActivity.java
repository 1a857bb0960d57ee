/*
 * AppCompat version of the same base screen, with the same flow. initActivity builds either the
 * a_all frame or a plain layout. The lifecycle callbacks go to ActivityMethodManager and
 * StatService, and a missing application instance triggers a relaunch on resume. Unlike the plain
 * Activity version, it keeps no activityLayout or LoadManager, and setContentView only passes
 * through.
 */
package acore.override.activity;

import acore.Logic.ActivityMethodManager;
import acore.override.XHApplication;
import acore.tools.ToolsDevice;

import amodule.activity.main.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.xiao.chu.R;

public class MainBaseCompatActivity extends AppCompatActivity {
    /**
     * Handed to methodManager.onResume on every resume. Defaults to 1 unless a subclass changes
     * it.
     */
    protected int pageType = 1;
    private ActivityMethodManager methodManager;

    /**
     * Call before setting any content, since the no-title feature must be requested first. A
     * positive leftImgResId selects the framed layout. rightImgResId becomes the all_title
     * background.
     */
    public void initActivity(String title, int leftImgResId, int rightImgResId, int allContentId) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (leftImgResId > 0) {
            View mainView = LayoutInflater.from(this).inflate(R.layout.a_all, null);
            RelativeLayout titleLayout = (RelativeLayout) mainView.findViewById(R.id.all_title);
            RelativeLayout all_content = (RelativeLayout) mainView.findViewById(R.id.all_content);
            all_content.addView(LayoutInflater.from(this).inflate(allContentId, null));
            titleLayout.addView(LayoutInflater.from(this).inflate(leftImgResId, null));
            setContentView(mainView);
            if (!TextUtils.isEmpty(title)) {
                TextView titleTv = (TextView) findViewById(R.id.title);
                // The title gets the screen width minus 85dp. For example, 720 px at density 2
                // leaves 720 − 170 = 550 px.
                titleTv.setMaxWidth(ToolsDevice.getWindowPx(this).widthPixels - ToolsDevice.dp2px(this, 85.0F));
                titleTv.setText(title);
            }
        } else {
            setContentView(allContentId);
        }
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
        // Without a Main instance, the back press is consumed and nothing happens.
        if (Main.instance != null) Main.instance.doExit(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so onCreateOptionsMenu, onPause and onResume rely on onCreate having run
        // first.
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
        // A null instance means the Application was recreated without onCreate's result. The
        // launch intent restarts from the entry screen, and the early return skips the stats and
        // manager calls.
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
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The right-to-left slide also applies to the relaunch in onResume.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
