/*
 * Adds outer space to the first and last items of HomeTopView's horizontal navigation list.
 * Together with each holder's own padding, this puts the row's ends dp_20 from the list edges,
 * while middle items get no offset. The cast requires every child holder to be a HomeHorNavHolder.
 */
package amodule.view;

import acore.tools.Tools;

import amodule.holder.HomeHorNavHolder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xiao.chu.R;

class HorNavItemDecoration extends RecyclerView.ItemDecoration {

    final HomeTopView topView;

    HorNavItemDecoration(HomeTopView homeTopView) {
        this.topView = homeTopView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        HomeHorNavHolder holder = (HomeHorNavHolder) parent.getChildViewHolder(view);
        final int currentPos = holder.getAdapterPosition();
        int itemCount = topView.horNavAdapter.getItemCount();

        do {
            int paddingHorizontal = Tools.getDimen(topView.getContext(), R.dimen.dp_20);

            // With dp_20 at 40 px and a holder padding of 10, the first item's start offset is 30.
            // A single item is both first and last, so it gets space at both ends.
            if (currentPos == 0) {
                int startSpace = paddingHorizontal - holder.getPaddingLeft();
                if (currentPos == itemCount - 1) {
                    int endSpace = paddingHorizontal - holder.getPaddingRight();
                    outRect.set(startSpace, 0, endSpace, 0);
                } else {
                    outRect.set(startSpace, 0, 0, 0);
                }
            } else if (currentPos == itemCount - 1) {
                int endSpace = paddingHorizontal - holder.getPaddingRight();
                outRect.set(0, 0, endSpace, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } while (false);
    }
}
