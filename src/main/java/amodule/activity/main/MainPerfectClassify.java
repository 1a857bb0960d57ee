/*
 * Activity showing a four-column classify grid and, on demand, a sub-classify grid in a bottom
 * panel. Background runnables parse JSON into the shared classifyData and classifyTwoData lists
 * and post MSG_CLASSIFY_UPDATE or MSG_CLASSIFY_TWO_UPDATE to handler, whose ClassifyHandler
 * refreshes the adapters on the main thread. Tapping an entry with nested data calls
 * loadSubClassify, which builds the panel once and reloads its rows on each call. The panel is
 * hidden by back, pause, the close and background buttons, and by tapping a sub-entry.
 */
package amodule.activity.main;

import acore.override.activity.MainBaseActivity;
import acore.tools.ToolsDevice;

import amodule.activity.AllClassisfy;
import amodule.activity.HomeSearch;
import amodule.adapter.AdapterClassify;
import amodule.adapter.AdapterClassifyTwo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainPerfectClassify extends MainBaseActivity implements View.OnClickListener {
    /**
     * These message codes are shared with ClassifyHandler and the two loader runnables.
     */
    static final int MSG_CLASSIFY_UPDATE = 1;
    static final int MSG_CLASSIFY_TWO_UPDATE = 2;
    private RecyclerView classifyRecycler;
    List<Map<String,String>> classifyData = new ArrayList<>();
    AdapterClassify classifyAdapter;
    Handler handler;
    RecyclerView classifyTwoRecycler;
    AdapterClassifyTwo classifyTwoAdapter;
    List<Map<String,String>> classifyTwoData = new ArrayList<>();
    RelativeLayout bottomBar;

    /**
     * Set on the first loadSubClassify call, so the sub-grid adapter, layout manager and scroll
     * listener are attached only once.
     */
    boolean classifyTwoLoaded = false;

    @Override
    public void onBackPressed() {
        // A back press that hides a visible panel is consumed. The base activity's back handling
        // runs only when the panel is already hidden.
        if(!dismissBottomBar()){
            super.onBackPressed();
        }
    }

    /**
     * 底部栏可见时将其隐藏
     * @return 是否进行了隐藏
     */
    private boolean dismissBottomBar(){
        if(bottomBar!=null&&bottomBar.getVisibility()== View.VISIBLE){
            bottomBar.setVisibility(View.GONE);
            return true;
        }else {
            return false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity("",0,0,R.layout.a_class_new);
        // Registers this screen in Main's activity map when Main and its map exist.
        if(Main.instance!=null&&Main.instance.activityMap!=null){
            Main.instance.activityMap.put("MainPerfectClassify",this);
        }
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissBottomBar();
    }

    private void initView() {
        classifyTwoRecycler = findViewById(R.id.recyclerView2);
        // The sub-grid height is three fifths of the window height, e.g. 1152 px on a 1920 px tall
        // window.
        classifyTwoRecycler.getLayoutParams().height = (int) (ToolsDevice.getWindowPx(this).heightPixels * 3 / 5f);
        bottomBar=findViewById(R.id.bottom_bg);
        classifyRecycler = findViewById(R.id.recyclerView);
        classifyAdapter = new AdapterClassify(this, classifyData);
        classifyAdapter.setOnNormalItemClick(new ClassifyItemClickListener(this));
        final GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        layoutManager.setSpanSizeLookup(new ClassifySpanSizeLookup(this));
        classifyRecycler.setLayoutManager(layoutManager);
        classifyRecycler.setAdapter(classifyAdapter);
        findViewById(R.id.all_classify).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        bottomBar.setOnClickListener(this);
        // The handler must exist before the loader thread starts, since the runnable posts to it
        // when done.
        handler = new ClassifyHandler(this);
        new Thread(new ClassifyLoadRunnable(this)).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.all_classify:
                startActivity(new Intent(this,AllClassisfy.class));
                break;
            case R.id.close:
            // Both close and the panel background route through onBackPressed, so they hide the
            // panel when it is visible.
            case R.id.bottom_bg:
                onBackPressed();
                break ;
        }
    }

    private void openSearch(String word) {
        Intent intent = new Intent(this, HomeSearch.class);
        // HomeSearch receives the search word under the extra key "s".
        intent.putExtra("s",word);
        startActivity(intent);
    }

    final void loadSubClassify(String list){
        if(!classifyTwoLoaded){
            classifyTwoLoaded = true ;
            classifyTwoAdapter = new AdapterClassifyTwo(this,classifyTwoData);
            classifyTwoAdapter.setOnNormalItemClick(new ClassifyTwoItemClickListener(this));
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
            gridLayoutManager.setSpanSizeLookup(new ClassifyTwoSpanSizeLookup(this));
            classifyTwoRecycler.setLayoutManager(gridLayoutManager);
            classifyTwoRecycler.setAdapter(classifyTwoAdapter);
            classifyTwoRecycler.addOnScrollListener(new ClassifyScrollListener(this,gridLayoutManager));
        }
        // A new parsing thread starts on every call, and it replaces the panel's rows with the
        // given JSON.
        new Thread(new ClassifySearchRunnable(this,list)).start();
    }
}
