/*
 * Click listener that records a search stat under the screen's statTag, then opens HomeSearch from
 * the AllClassisfy screen.
 */
package amodule.activity;

import android.content.Intent;
import android.view.View;

import third.umeng.XHClick;

class AllClassisfySearchClick implements View.OnClickListener {
    final AllClassisfy classify;
    AllClassisfySearchClick(AllClassisfy classify) {
        this.classify = classify;
    }

    @Override
    public void onClick(View v) {
        XHClick.mapStat(classify, classify.statTag, "搜索", "");
        Intent searchIntent = new Intent(classify, HomeSearch.class);
        classify.startActivity(searchIntent);
    }
}
