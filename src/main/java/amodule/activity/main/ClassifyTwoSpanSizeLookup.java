package amodule.activity.main;

import android.support.v7.widget.GridLayoutManager;

class ClassifyTwoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MainPerfectClassify classify;

    ClassifyTwoSpanSizeLookup(MainPerfectClassify classify) {
        this.classify = classify;
    }

    @Override
    public int getSpanSize(int position) {
        // Same rule as the main grid: types 1 and 100 span 4 columns, entries take one.
        if (classify.classifyTwoAdapter.getItemViewType(position) == 1 || classify.classifyTwoAdapter.getItemViewType(position) == 100) {
            return 4;
        } else {
            return 1;
        }
    }
}
