/*
 * Fragment version of one meal page. onCreateView builds its own layout, list and load manager,
 * and the page then fetches the dish list by type, page by page, with a request whose callback
 * receives the refresh flag.
 */
package amodule.view;

import acore.Logic.load.LoadManager;
import acore.override.adapter.AdapterSimple;
import acore.tools.StringManager;
import acore.widget.DownRefreshList;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.Map;

import plug.basic.ReqEncyptInternet;

/**
 * 三餐推荐的一页（Fragment，无广告）：参数 "type" 1早餐 2午餐 3晚餐
 */
public class TimePageFragment extends Fragment {
    LoadManager loadManager;
    ArrayList<Map<String, String>> dataList = new ArrayList<>();
    AdapterSimple adapter;
    DownRefreshList listView;
    int everyPage = 0;
    int currentPage = 0;
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments and a missing "type" key both give type 1.
        type = getArguments() == null ? 1 : getArguments().getInt("type", 1);
        RelativeLayout layout = new RelativeLayout(getActivity());
        listView = new DownRefreshList(getActivity());
        layout.addView(listView);
        loadManager = new LoadManager(getActivity(), layout);
        adapter = new AdapterSimple(listView, dataList, R.layout.dish_item,
                new String[]{"name", "info", "img"}, new int[]{R.id.item_name, R.id.item_info, R.id.item_img});
        // The fourth listener asks for the next page; the fifth reloads from page 1.
        loadManager.setLoading(listView, adapter, true, v -> setRequest(false), v -> setRequest(true));
        return layout;
    }

    void setRequest(boolean refresh) {
        // For example, from page 2 a refresh gives page 1 and a load more gives page 3; the query
        // then reads "type=1&page=3".
        currentPage = refresh ? 1 : currentPage + 1;
        loadManager.changeMoreBtn(50, -1, -1, currentPage, dataList.isEmpty());
        // The type and page are sent as a query string, not as a parameter map.
        ReqEncyptInternet.in().doEncypt(StringManager.DISH_LISTS_URL, "type=" + type + "&page=" + currentPage,
                new TimePageDataCallback(this, getActivity(), refresh));
    }
}
