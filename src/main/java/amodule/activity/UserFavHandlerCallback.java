/*
 * Handler callback that applies loaded favourites to the UserFav screen. Message 2 moves
 * pendingDataList into favDataList, replacing the rows on a first-page load and appending them
 * otherwise. Message 3 shows the empty view, and arg1 300 selects the login wording. Both messages
 * update the page number through loadManager, and returning false lets the Handler's own
 * handleMessage run as well.
 */
package amodule.activity;

import acore.Logic.load.LoadManager;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.xiao.chu.R;

/**
 * 收藏列表：Handler
 */
class UserFavHandlerCallback implements Handler.Callback{
    final UserFav fav;
    UserFavHandlerCallback(UserFav fav) {
        this.fav = fav;
    }

    @Override
    public boolean handleMessage (Message msg) {
        switch (msg.what) {
            case 2:
                // The list loader sets isLoading only for page 1, so only a first page clears old
                // rows and makes the list visible again.
                if (fav.isLoading) {
                    fav.rightText.setVisibility(fav.pendingDataList.size() == 0 ? View.GONE : View.VISIBLE);
                    fav.list.setVisibility(View.VISIBLE);
                    fav.findViewById(R.id.user_fav_nodata).setVisibility(View.GONE);
                    fav.favDataList.clear();
                }
                fav.favDataList.addAll(fav.pendingDataList);
                fav.adapter.notifyDataSetChanged();
                // Flag 50 is passed as a success, so paging compares the pending batch size
                // against pageSize.
                fav.page = fav.loadManager.changeMoreBtn(
                        50,
                        fav.pageSize,
                        fav.pendingDataList.size(),
                        fav.page,
                        fav.favDataList.size() == 0
                );
                fav.list.onRefreshComplete();
                break;
            case 3:
                // arg1 300 comes from the logged-out path and switches the button and text to the
                // login prompt.
                if (msg.arg1 == 300) {
                    fav.goLookButton.setText("立即登录");
                    fav.emptyText.setText("登录后可收藏喜欢的菜谱");
                } else {
                    fav.goLookButton.setText("去逛逛");
                    fav.emptyText.setText("您的收藏夹还空空如也哦~");
                }
                fav.rightText.setVisibility(View.GONE);
                fav.list.setVisibility(View.GONE);
                fav.findViewById(R.id.user_fav_nodata).setVisibility(View.VISIBLE);
                fav.page = fav.loadManager.changeMoreBtn(
                        50,
                        fav.pageSize,
                        fav.pendingDataList.size(),
                        fav.page,
                        fav.favDataList.size() == 0
                );
                break;
            default:
                break;
        }

        return false;
    }
}
