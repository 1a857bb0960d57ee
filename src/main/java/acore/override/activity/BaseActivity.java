/*
 * Base activity for pages built as a title bar over a content area. onCreate creates the
 * ActivityMethodManager that onResume, onPause and onCreateOptionsMenu delegate to, and a subclass
 * then calls initActivity to build the layout, the LoadManager, the title text, the back button
 * and a keyboard listener. Resume and pause also report to StatService, and every startActivity
 * from the page plays a slide transition.
 */
package acore.override.activity;

import acore.Logic.ActivityMethodManager;
import acore.Logic.load.LoadManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.xiao.chu.R;

/**
 * 二级页面的基类：页面由标题栏和内容组成，带加载管理；返回键关闭页面。
 */
public class BaseActivity extends Activity {

    /** 软键盘显示/隐藏时的回调 */
    public interface KeyboardHint {
        void show();

        void hint();
    }

    public RelativeLayout activityLayout;
    public LoadManager loadManager;
    public Handler handler = new Handler();
    /** 页面层级，2为二级页面 */
    protected int level = 2;
    public int currentPage = 0;
    public int moreState = 0;
    public int offset = 0;
    public String statPageId = "";

    View contentView;
    boolean keyboardShown = false;
    public KeyboardHint keyboardHint;

    private ActivityMethodManager methodManager;

    /**
     * @param title          标题，非空时写入 R.id.title
     * @param level          页面层级
     * @param color          标题栏背景色资源，0为不设置
     * @param titleBarLayout 标题栏布局，0为无（内容布局自带标题）
     * @param contentLayout  内容布局
     */
    public void initActivity(String title, int level, int color, int titleBarLayout, int contentLayout) {
        this.level = level;
        // Must run before setContentView below, as Android throws if a window feature is requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        activityLayout = (RelativeLayout) inflater.inflate(R.layout.a_base_activity, null);
        LinearLayout frame = (LinearLayout) activityLayout.findViewById(R.id.base_frame);
        // 0 means no separate title bar, and a color of 0 keeps the title bar's own background.
        if (titleBarLayout > 0) {
            View titleBar = inflater.inflate(titleBarLayout, frame, false);
            if (color > 0)
                titleBar.setBackgroundColor(getResources().getColor(color));
            frame.addView(titleBar);
        }
        contentView = inflater.inflate(contentLayout, frame, false);
        // Height 0 with weight 1 lets the content take all the space left under the title bar.
        frame.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(activityLayout);
        // Given the root RelativeLayout so that its progress view overlays the whole page.
        loadManager = new LoadManager(this, activityLayout);

        // Looked up in the whole layout, so a title inside the content layout is filled as well.
        View titleView = findViewById(R.id.title);
        if (!TextUtils.isEmpty(title) && titleView instanceof TextView)
            ((TextView) titleView).setText(title);
        View backView = findViewById(R.id.ll_back);
        if (backView != null)
            backView.setOnClickListener(v -> onBackPressed());
        // Layout changes of the content view are passed to KeyboardVisibilityListener along with
        // this page.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onResume, since the lifecycle and menu methods below call it
        // without a null check.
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
        StatService.onResume(this);
        methodManager.onResume(level);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Must follow the super call so that it applies to the page just started.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
