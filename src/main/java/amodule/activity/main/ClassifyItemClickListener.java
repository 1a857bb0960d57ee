/*
 * Routes taps on the main classify grid. An entry still carrying a nested "list" JSON string opens
 * the sub-classify panel, and any other entry opens its "url".
 */
package amodule.activity.main;

import acore.Logic.AppCommon;

import amodule.adapter.AdapterClassify;

import android.support.annotation.Nullable;
import android.view.View;

import java.util.Map;

class ClassifyItemClickListener implements AdapterClassify.OnNormalItemClick {
    final MainPerfectClassify classify;

    ClassifyItemClickListener(MainPerfectClassify classify){
        this.classify = classify;
    }

    @Override
    public void onClic(View v, int position, @Nullable Map<String, String> map) {
        // ClassifyLoadRunnable strips "list" from title rows, so only child rows that kept their
        // own nested JSON reach the first branch.
        if(map.containsKey("list")){
            classify.loadSubClassify(map.get("list"));
        }else{
            AppCommon.openUrl(classify,map.get("url"));
        }
    }
}
