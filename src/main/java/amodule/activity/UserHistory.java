/*
 * Shows the user's recipe browsing history as a pull-to-refresh list with one optional native ad.
 * Pages are loaded on a background thread, and the list supports clearing everything through a
 * confirm dialog. A dish the detail screen reports as favourited is removed from the shown list.
 * An ad exposure is reported at most once per ad item.
 */
package amodule.activity;

import acore.override.activity.BaseActivity;
import acore.override.adapter.AdapterSimple;
import acore.widget.DownRefreshList;

import amodule.activity.main.Main;
import amodule.activity.main.MainHomePageNew;
import amodule.db.UserFavHistorySqlite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.xh.windowview.XhDialog;
import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.Map;

import third.ad.tools.AdConfigTools;
import third.ad.tools.GdtAdTools;
import third.umeng.XHClick;

/**
 * 功能：菜谱的浏览记录
 */
public class UserHistory extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for opening a dish from this list. It is matched in onActivityResult.
     */
    public static final int REQUEST_DISH_FAV = 1;

    DownRefreshList listView;
    AdapterSimple adapter;

    /**
     * Rows the adapter displays.
     */
    ArrayList<Map<String, String>> dishList;

    /**
     * A second list kept apart from the rows on screen.
     */
    ArrayList<Map<String, String>> cacheList;

    UserFavHistorySqlite historyDb;//浏览记录本地类

    NativeADDataRef nativeAd;//广告
    Map<String, String> adMap;

    private final int pageType = 2;

    private final int pageCount = 3;

    boolean isRefreshing = false;

    private String adConfigKey = "userHistoryDish";

    /**
     * Default native ad id; loadAd replaces it with a configured id when one is available.
     */
    private String adId = GdtAdTools.HISTORY_NATIVE_ID;
    String statEventId = "ADa_my_browsing";
    Handler handler = null;
    TextView clearButton;

    public void loadAd() {
        // Nothing is requested when the ad configuration turns this slot off.
        if (AdConfigTools.getInstance().isShowAd(this, adConfigKey)) {
            String parameter = AdConfigTools.getInstance().getAdIdData(this, adConfigKey);
            if (parameter != null) {
                adId = parameter;
            }
            // Asks for a single native ad.
            GdtAdTools.newInstance().loadNativeAD(this, adId, 1, new HistoryNativeAdCallback(this));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DISH_FAV && resultCode == RESULT_OK) {
            if (data == null)
                return;
            String code = data.getStringExtra("code");
            String isFav = data.getStringExtra("isFav");
            // Only a non-empty code with isFav equal to "1" removes a row.
            if (!TextUtils.isEmpty(code) && "1".equals(isFav)) {
                for (Map<String, String> dishMap : dishList) {
                    if (code.equals(dishMap.get("dishCode"))) {
                        dishList.remove(dishMap);
                        adapter.notifyDataSetChanged();
                        // The loop must stop right after the removal. Continuing a for-each over a
                        // list that was just modified would throw ConcurrentModificationException.
                        break;
                    }
                }
            }
        }
    }

    public void onAdShow(Map<String, String> adItem, View v) {
        // An item counts as unreported only when isShow is exactly "false"; flipping it to "true"
        // stops a second report. Items with no isShow value are never reported.
        if ("false".equals(adItem.get("isShow")) && null != nativeAd && null != v) {
            adItem.put("isShow", "true");
            nativeAd.onExposured(v);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.righ_tv:
                final XhDialog dialog = new XhDialog(this);
                dialog.setTitle("确定清除全部浏览吗？");
                dialog.setCanselButton("取消", new UserHistoryClearCancelListener(this, dialog))
                        .setSureButton("清除", new UserHistoryClearConfirmListener(this, dialog)).show();
                break;
            case R.id.user_dish_golook:
                XHClick.mapStat(this, statEventId, "推荐点击", "");
                // The screen closes first, then the main screen switches to the home tab if it
                // exists.
                finish();
                if (Main.instance != null)
                    Main.instance.setCurrentTabByClass(MainHomePageNew.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity("浏览记录", 2, 0, R.layout.a_title_bar, R.layout.a_user_dish);
        initViews();
    }

    @SuppressLint("HandlerLeak")
    private void initViews() {
        historyDb = new UserFavHistorySqlite(UserHistory.this, UserFavHistorySqlite.TABLE_NAME, UserFavHistorySqlite.DB_VERSION);

        clearButton = (TextView) findViewById(R.id.righ_tv);
        clearButton.setText("全部清除");
        clearButton.setOnClickListener(this);

        ((TextView) findViewById(R.id.user_dish_nodata_tv)).setText("您的浏览夹还空空如也哦~");
        findViewById(R.id.user_dish_golook).setOnClickListener(this);

        dishList = new ArrayList<>();
        cacheList = new ArrayList<>();

        listView = (DownRefreshList) findViewById(R.id.user_dish_list);
        adapter = new HistoryAdapter(UserHistory.this, listView, dishList, R.layout.a_user_fav_his_item, new String[]{"dishImg", "dishName", "ad"}, new int[]{R.id.user_dish_item_img, R.id.user_dish_item_name, R.id.a_home_good_dish_item_ad});

        handler = new HistoryHandler(this);
        // Registers both the load-more and the pull-to-refresh listeners for the list.
        loadManager.setLoading(listView, adapter, true, new UserHistoryLoadMoreListener(this), new UserHistoryRefreshListener(this));

        loadAd();
    }

    /** 加载浏览记录 */
    final void loadData(boolean isRefresh) {

        // A refresh restarts at page 1, and any other load moves on by one page.
        if (isRefresh) {
            currentPage = 1;
        } else {
            currentPage++;
        }

        loadManager.changeMoreBtn(50, -1, -1, currentPage, dishList.size() == 0);

        // The database read runs off the main thread.
        new Thread(new UserHistoryLoadTask(this)).start();
    }

}
