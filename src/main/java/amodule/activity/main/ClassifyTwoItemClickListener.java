/*
 * Handles a tap on a sub-classify entry by hiding the bottom panel first and then opening the
 * entry's "url", so the panel is already hidden when the target opens.
 */
package amodule.activity.main;

import acore.Logic.AppCommon;

import amodule.adapter.AdapterClassifyTwo;

import android.support.annotation.Nullable;
import android.view.View;

import java.util.Map;

class ClassifyTwoItemClickListener implements AdapterClassifyTwo.OnNormalItemClick {
    final MainPerfectClassify classify;

    ClassifyTwoItemClickListener(MainPerfectClassify classify){
        this.classify = classify;
    }

    @Override
    public void onClic(View v, int position, @Nullable Map<String, String> map) {
        classify.bottomBar.setVisibility(View.GONE);
        AppCommon.openUrl(classify,map.get("url"));
    }
}
