/*
 * Sets per-item offsets for the home feed grid, assuming two spans. For each child it finds the
 * adapter position, span index and whether the item sits in the first or last row, then builds the
 * Rect from the holder's inner padding and the item width, item height and grid width passed in.
 * Recommended dishes are mirrored between the left and right columns, ads get the same offset on
 * both sides, and items in the last row get extra bottom space.
 */
package amodule.activity.main;

import acore.tools.Tools;

import amodule.holder.BaseHolder;
import amodule.holder.HomeAdHolder;
import amodule.holder.HomeRecommendHolder;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xiao.chu.R;

class HomeItemDecoration extends RecyclerView.ItemDecoration {
    final MainHomePageNew homePage;
    final GridLayoutManager.SpanSizeLookup spanLookup;
    final int itemWidth;
    final int itemHeight;
    final int gridWidth;

    HomeItemDecoration(MainHomePageNew homePage, GridLayoutManager.SpanSizeLookup spanLookup, int itemWidth, int itemHeight, int gridWidth) {
        this.homePage = homePage;
        this.spanLookup = spanLookup;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.gridWidth = gridWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every child holder must be a BaseHolder or this cast throws. Only the two subtypes below
        // get offsets; others keep the zero Rect from super.
        BaseHolder holder = (BaseHolder)homePage.recyclerView.getChildViewHolder(view) ;
        int position = parent.getChildAdapterPosition(view) ;
        int spanIndex = spanLookup.getSpanIndex(position,2) ;
        int itemCount = homePage.homeAdapter.getItemCount() ;
        int lastSpanIndex = spanLookup.getSpanIndex(itemCount-1,2) ;
        // True for position 0, or for position 1 when it sits to the right of position 0 in the
        // same row.
        boolean isTopLine = (position==0||(position<2&&spanIndex>spanLookup.getSpanIndex(0,2))) ;
        // True for the last item, or for the one before it when the last item is not at span index
        // 0 and so shares its row.
        boolean isBottomLine = (itemCount-1==position||(lastSpanIndex!=0&&itemCount-2==position)) ;
        if(holder instanceof HomeRecommendHolder){
            HomeRecommendHolder recommendHolder = (HomeRecommendHolder)holder ;
            int left = recommendHolder.getPaddingLeftInner() ;
            int right = recommendHolder.getPaddingRightInner() ;
            int top = recommendHolder.getPaddingTopInner() ;
            int bottom = 0 ;
            switch (spanIndex){
                case 0:
                    left = itemWidth-left ;
                    int height = itemHeight ;
                    if(isTopLine){
                        height = itemHeight-top ;
                        top = Tools.getDimen(homePage,R.dimen.dp_10) ;
                    }
                    // For example, with itemHeight 30, inner top padding 8 and dp_10 resolving to
                    // 10 px, a top-row item gets 30-8-10 = 12 and any other row gets 30-8 = 22.
                    top = height - top ;
                    right = gridWidth/2-right ;
                    if(isBottomLine){
                        bottom = Tools.getDimen(homePage,R.dimen.dp_25) ;
                    }
                    break;
                case 1:
                    // The right column mirrors the left: the half-grid term moves to the left edge
                    // and itemWidth to the right edge.
                    left = gridWidth/2- left ;
                    height = itemHeight ;
                    if(isTopLine){
                        height = itemHeight-top ;
                        top = Tools.getDimen(homePage,R.dimen.dp_10) ;
                    }
                    top = height - top ;
                    right = itemWidth-right ;
                    if(isBottomLine){
                        bottom = Tools.getDimen(homePage,R.dimen.dp_25) ;
                    }
                    break;
                default:
                    // Any other span index gets no offsets on its left, top or right edge.
                    left = 0 ;
                    top = 0 ;
                    right = 0 ;
                    break;
            }
            outRect.set(left,top,right,bottom);
        }else if(holder instanceof HomeAdHolder){
            HomeAdHolder adHolder = (HomeAdHolder)holder;
            int left = adHolder.getPaddingLeftInner() ;
            int right = adHolder.getPaddingRightInner() ;
            int top = adHolder.getPaddingTopInner() ;
            int bottom = 0 ;
            left = itemWidth-left ;
            right = itemWidth-right ;
            top = itemHeight - top ;
            if(isBottomLine){
                bottom =  Tools.getDimen(homePage,R.dimen.dp_25) ;
            }
            outRect.set(left,top,right,bottom);
        }
    }
}
