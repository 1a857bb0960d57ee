/*
 * Builds the home tab as a two-column RecyclerView of models. A header model comes first, built
 * from asset JSON plus an optional tip ad, followed by recommended items read from HomePageDB with
 * up to three ad models spliced in. onCreate must call initRecyclerView first, because
 * loadHeaderModel and loadRecommendData both notify homeAdapter. homeModels is handed to the
 * adapter in loadHeaderModel and then grown in place, with each change reported through notifyItem
 * calls. The recommended ids are drawn at random once per GMT+8 calendar day and cached in shared
 * preferences.
 */
package amodule.activity.main;

import acore.override.activity.MainBaseCompatActivity;
import acore.tools.Tools;

import amodule.activity.HomeSearch;
import amodule.adapter.HomeAdapter;
import amodule.db.HomePageDB;
import amodule.model.AbsModel;
import amodule.model.AdModel;
import amodule.model.HomeGridNavModel;
import amodule.model.HomeRecommendModel;
import amodule.model.HomeSecondHorNavModel;
import amodule.model.HomeTopModel;
import amodule.view.HomeAdControl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.xiao.chu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import third.umeng.XHClick;

import xh.basic.tool.UtilFile;

public class MainHomePageNew extends MainBaseCompatActivity implements View.OnClickListener {

    public static final String statKey = "ADa_index";

    public static final String homeModelKey = "homeModel";

    public static final String homeClassifyKey = "homeClassify";




    RecyclerView recyclerView;
    RelativeLayout searchTopLayout;
    HomeAdapter homeAdapter;
    /**
     * Holds the header at index 0, followed by recommended items and ads in display order.
     */
    private List<AbsModel> homeModels = new ArrayList<>();
    /**
     * Filled and then emptied inside insertAdModels.
     */
    List<Map<String, String>> adMaps;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_search_top) {
            XHClick.mapStat(this, statKey, "搜索框", "");
            startActivity(new Intent(this, HomeSearch.class));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_main_home);
        if (Main.instance != null && Main.instance.activityMap != null) {
            // Registering here lets Main's bottom bar respond, because Main only switches tabs
            // when activityMap is non-empty.
            Main.instance.activityMap.put("MainHomePageNew", this);
        }

        initRecyclerView();

        loadHeaderModel();

        loadRecommendData();

    }

    private List<String> buildRecommendIndexes() {
        List<String> indexStrs = new ArrayList<>();
        Set<String> set = new HashSet<>();
        Random rand = new Random();
        do {
            // Values fall in 0 to 4606, since the nextInt bound is exclusive. The set absorbs
            // duplicates, so the loop ends at exactly 18 distinct ids, and the returned order
            // follows HashSet iteration, not draw order.
            String randNum = String.valueOf(rand.nextInt(randomBound));
            set.add(randNum);
        } while (set.size() < 18);

        for (String num : set) {
            indexStrs.add(num);
        }
        Tools.showLog("indexStrs = " + indexStrs.toString());
        return indexStrs;
    }

    /**
     * Exclusive upper bound for the random ids; it must be at least 18, or buildRecommendIndexes
     * could never collect 18 distinct values.
     */
    private final int randomBound = 4607;


    /***
     * 1.判断是否同一天用缓存中的，不是重新拉去存入缓存
     */
    private void loadRecommendData() {
        // Stored as "date" next to "data" in the "home_recommend" preferences; an empty value
        // means nothing has been cached yet.
        String date = (String) UtilFile.loadShared(this, "home_recommend", "date");

        List<String> indexStrs = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Fixed to GMT+8 so the day boundary does not depend on the device's time zone.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        if (TextUtils.isEmpty(date)) {
            indexStrs = buildRecommendIndexes();
            Map<String,String> saveMap = new HashMap<>();
            saveMap.put("date",sdf.format(new Date()));
            saveMap.put("data",indexStrs.toString());
            UtilFile.saveShared(this, "home_recommend", saveMap);
        } else {
            Date currDate = new Date();
            String currentFomatDate = sdf.format(currDate);
            if (TextUtils.equals(currentFomatDate, date)) { //是同一天
                String data = (String) UtilFile.loadShared(this, "home_recommend", "data");
                if (data != null) {
                    // Reverses List.toString: for example, "[12, 305, 4000]" becomes "12,305,4000"
                    // and then the list 12, 305, 4000.
                    String replace = data.replace("[", "").replace("]", "").replaceAll("\\s*", "");
                    String[] split = replace.split(",");
                    indexStrs = Arrays.asList(split);
                }
            } else {
                indexStrs = buildRecommendIndexes();
                Map<String,String> saveMap = new HashMap<>();
                saveMap.put("date",currentFomatDate);
                saveMap.put("data",indexStrs.toString());
                UtilFile.saveShared(this, "home_recommend", saveMap);
            }
        }

        // Normally 1, the header from loadHeaderModel, so the later range notification covers only
        // the appended items.
        int itemIndex = homeModels.size();

        List<AbsModel> datas = HomePageDB.getInstance().getDataByIds(indexStrs);
        if (datas != null) {
            int k = 0;
            // Numbering 1 to n runs before insertAdModels, so ad models never get a number; the
            // cast expects HomePageDB to return only HomeRecommendModel items.
            for (HomeRecommendModel model : (List<HomeRecommendModel>) (List) datas) {
                model.setIndex(++k);
            }
        }

        insertAdModels(datas);
        if (datas != null && !datas.isEmpty()) {
            homeModels.addAll(datas);
        }

        // If nothing was appended the count is 0 and no rows change.
        homeAdapter.notifyItemRangeInserted(itemIndex, homeModels.size() - itemIndex);
    }

    private void insertAdModels(List<AbsModel> datas) {
        Map<String, String> map;
        // Requests up to three ad maps, one per slot in sites; when fewer come back, only the
        // first slots are filled.
        adMaps = HomeAdControl.getInstance().getAdMaps(3);
        if (adMaps != null && !adMaps.isEmpty()) {
            // Adding adIndex offsets for the ads already inserted. Indexes 6, 13 and 20 place ads after
            // the 6th, 12th and 18th recommend items.
            int[] sites = {6, 12, 18};

            for (int adIndex = 0; adIndex < sites.length; adIndex++) {
                int site = sites[adIndex];
                if (adMaps.size() - 1 >= adIndex && datas != null && !datas.isEmpty()) {
                    // Stops once the list is too short for the slot. With 10 items, the first ad
                    // goes to index 6 and leaves 11 items, so the second slot at 13 ends the loop.
                    if (datas.size() < site + adIndex) {
                        break;
                    }
                    map = adMaps.get(adIndex);
                    AdModel adModel = new AdModel();
                    adModel.setAdMap(map);
                    datas.add(site + adIndex, adModel);
                }
            }
            adMaps.clear();
        }
    }

    private void loadHeaderModel() {
        //构造顶部导航
        Map<String, String> homeXiaoTieshi = HomeAdControl.getInstance().getHomeXiaoTieshi();

        String gridNavJson = UtilFile.getFromAssets(this, "home_grid_nav");
        // Both navigation lists are parsed from bundled asset files.
        List<HomeGridNavModel> gridDatas = HomeGridNavModel.parseJson(this, gridNavJson);

        String horNavJson = UtilFile.getFromAssets(this, "home_hor_nav");
        List<HomeSecondHorNavModel> horNavModels = HomeSecondHorNavModel.parseJson(this, horNavJson);

        HomeTopModel topModel = new HomeTopModel();
        topModel.setGridModels(gridDatas);
        topModel.setHorNavModels(horNavModels);

        // The tip ad is attached only when HomeAdControl returns a non-empty map.
        if (homeXiaoTieshi != null && !homeXiaoTieshi.isEmpty()) {
            AdModel adModel = new AdModel();
            adModel.setAdMap(homeXiaoTieshi);
            topModel.setAdModel(adModel);
        }
        // Inserted at index 0 so the header leads the list even if items were already present.
        homeModels.add(0, topModel);
        homeAdapter.setDatas(homeModels);
        homeAdapter.notifyItemInserted(0);

    }

    private void initRecyclerView() {

        recyclerView = findViewById(R.id.recyclerview);
        searchTopLayout = findViewById(R.id.home_search_top);
        searchTopLayout.setOnClickListener(this);

        homeAdapter = new HomeAdapter();
        //需要判断type
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // The same lookup instance goes to the layout manager and the item decoration, so spans
        // and spacing come from one source.
        HomeSpanSizeLookup spanSizeLookup = new HomeSpanSizeLookup(MainHomePageNew.this);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(gridLayoutManager);


        recyclerView.setAdapter(homeAdapter);
        int marginSize = Tools.getDimen(this, R.dimen.dp_20);
        int space = Tools.getDimen(this, R.dimen.dp_9);
        // dp_20 is passed for both margin arguments, with dp_9 as the spacing value.
        recyclerView.addItemDecoration(new HomeItemDecoration(this, spanSizeLookup, marginSize, marginSize, space));
        recyclerView.addOnScrollListener(new HomeScrollListener(this));
        // The click listener gets the layout manager as well as this activity.
        homeAdapter.setOnItemClickListener(new HomeItemClickListener(this, gridLayoutManager));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
