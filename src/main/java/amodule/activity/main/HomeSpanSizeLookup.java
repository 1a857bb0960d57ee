/*
 * Sizes home feed items from the adapter's view type: types 2 and 4 take two spans, while type 1
 * and every other type take one. The span-index override only delegates to the default computation
 * that HomeItemDecoration queries.
 */
package amodule.activity.main;

import android.support.v7.widget.GridLayoutManager;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MainHomePageNew homePage;

    HomeSpanSizeLookup(MainHomePageNew homePage) {
        this.homePage = homePage;
    }

    @Override
    public int getSpanIndex(int position, int spanCount) {
        return super.getSpanIndex(position, spanCount);
    }

    @Override
    public int getSpanSize(int position) {
        int type = homePage.homeAdapter.getItemViewType(position) ;
        switch (type){
            case 1:
                return 1 ;
            case 2:
            case 4:
                return 2 ;
            default:
                return 1 ;
        }
    }
}
