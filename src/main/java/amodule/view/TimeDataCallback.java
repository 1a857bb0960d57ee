/*
 * Handles one page of TimeView's dish list: on success it appends the items, merges ads and
 * redraws, then updates paging and ends any pull-to-refresh.
 */
package amodule.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import plug.basic.InternetCallback;

import xh.basic.tool.UtilString;

/**
 * 数据请求回调
 */
class TimeDataCallback extends InternetCallback {
    final boolean refresh;
    final TimeView timeView;

    TimeDataCallback(TimeView timeView, Context context, boolean refresh) {
        super(context);
        this.timeView = timeView;
        this.refresh = refresh;
    }

    @Override
    public void loaded(int tag, String url, Object returnObj) {
        // max stays 0 on failure, so paging sees an empty page.
        int max = 0;
        if (tag >= 50) {
            if (refresh) {
                // A refresh clears the old rows first, so the new page replaces them.
                timeView.dataList.clear();
            }
            ArrayList<Map<String, String>> maps = UtilString.getListMapByJson(returnObj);
            max = maps.size();
            for (int i = 0; i < maps.size(); i++) {
                timeView.dataList.add(maps.get(i));
            }
            timeView.dataList = timeView.listAdControl.getAdvertAndDishData(timeView.dataList, refresh);
            timeView.adapter.notifyDataSetChanged();
        }
        // everyPage comes from the first response's size: a first page of 20 sets it to 20 for all
        // later pages.
        if (timeView.everyPage == 0)
            timeView.everyPage = max;
        timeView.loadManager.hideProgressBar();
        // 显示"加载更多"按钮
        timeView.currentPage = timeView.loadManager.changeMoreBtn(timeView.listView, tag, timeView.everyPage, max, timeView.currentPage, timeView.dataList.size() == 0);
        if (refresh) {
            timeView.listView.setSelection(1);
            timeView.listView.onRefreshComplete();
        }
    }
}
