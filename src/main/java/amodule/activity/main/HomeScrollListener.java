/*
 * Toggles the home page's pinned search bar by how far the HomeTopView header has scrolled up. On
 * early scroll events it looks for the header at adapter position 0 and caches its top offset,
 * with -1 meaning not found yet. After that, each event compares the header's negated Y with that
 * offset.
 */
package amodule.activity.main;

import amodule.holder.HomeTopHolder;
import amodule.view.HomeTopView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HomeScrollListener extends RecyclerView.OnScrollListener {
    final MainHomePageNew homePage ;
    float topY;
    int topOffset = -1;
    HomeTopView topView ;

    HomeScrollListener(MainHomePageNew homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(topView!=null){
            topY = topView.getY() ;
        }
        if(topOffset ==-1){
            RecyclerView.ViewHolder holder = homePage.recyclerView.findViewHolderForAdapterPosition(0);
            if(holder instanceof HomeTopHolder) {
                topView = (HomeTopView) ((HomeTopHolder) holder).itemView;
                topOffset = topView.getTopOffset();
            }
        }else{
            // For example, with offset 200, a header at Y -250 shows the bar and one at Y -150
            // hides it. The visibility checks skip redundant updates.
            if(-topY>topOffset&&homePage.searchTopLayout.getVisibility()!=View.VISIBLE){
                homePage.searchTopLayout.setVisibility(View.VISIBLE);
            }else if(-topY<=topOffset&&homePage.searchTopLayout.getVisibility()==View.VISIBLE){
                homePage.searchTopLayout.setVisibility(View.GONE);
            }
        }
    }
}
