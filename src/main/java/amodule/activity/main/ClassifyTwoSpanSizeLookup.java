/*
 * Gives both title row types all four columns of the sub-classify grid built in loadSubClassify,
 * so each title fills its own row while other entries take one column each.
 */
package amodule.activity.main;

import amodule.adapter.AdapterClassifyTwo;

import android.support.v7.widget.GridLayoutManager;

class ClassifyTwoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MainPerfectClassify classify;

    ClassifyTwoSpanSizeLookup(MainPerfectClassify classify) {
        this.classify = classify;
    }

    @Override
    public int getSpanSize(int position) {
        if (classify.classifyTwoAdapter.getItemViewType(position) == AdapterClassifyTwo.TYPE_TITLE || classify.classifyTwoAdapter.getItemViewType(position) == AdapterClassifyTwo.TYPE_TITLE_PADDED) {
            return 4;
        } else {
            return 1;
        }
    }
}
