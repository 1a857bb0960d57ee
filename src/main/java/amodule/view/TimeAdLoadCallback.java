/*
 * Once list ads load, merges them into TimeView's data without refreshing and redraws the list.
 */
package amodule.view;

import amodule.tools.ListAdControl;

/**
 * 广告加载回调
 */
class TimeAdLoadCallback implements ListAdControl.AdLoadCallBack {

    final TimeView timeView;

    TimeAdLoadCallback(TimeView timeView) {
        this.timeView = timeView;
    }

    @Override
    public void loadSucess() {
        // The merged list replaces dataList, so later reads see the ad rows.
        timeView.dataList = timeView.listAdControl.getAdvertAndDishData(timeView.dataList, false);
        timeView.adapter.notifyDataSetChanged();
    }
}
