/*
 * Makes both title row types span all four columns of the main classify grid, so each title sits
 * on its own row while every other entry takes one column, four per row.
 */
package amodule.activity.main;

import amodule.adapter.AdapterClassify;

import android.support.v7.widget.GridLayoutManager;

class ClassifySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MainPerfectClassify classify;

    ClassifySpanSizeLookup(MainPerfectClassify classify) {
        this.classify = classify;
    }

    @Override
    public int getSpanSize(int position) {
        if (classify.classifyAdapter.getItemViewType(position) == AdapterClassify.TYPE_TITLE || classify.classifyAdapter.getItemViewType(position) == AdapterClassify.TYPE_TITLE_PADDED) {
            return 4;
        } else {
            return 1;
        }
    }
}
