/*
 * Applies history load results to UserHistory. Message 2 appends cacheList to dishList; during a
 * refresh it first clears the list, shows the list and the clear button, and inserts adMap at
 * index 1 when there are entries. Message 3 hides the list and the clear button and shows the
 * empty view. Both messages update moreState through loadManager.changeMoreBtn, using the current
 * offset and the size of the last loaded batch. Any other message is ignored.
 */
package amodule.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.xiao.chu.R;

class HistoryHandler extends Handler {
   final UserHistory activity;

   HistoryHandler(UserHistory userHistory) {
      this.activity = userHistory;
   }

   public void handleMessage(Message message) {
      switch (message.what) {
         case 2:
            if (this.activity.isRefreshing) {
               this.activity.clearButton.setVisibility(View.VISIBLE);
               this.activity.listView.setVisibility(View.VISIBLE);
               this.activity.findViewById(R.id.user_fav_nodata).setVisibility(View.GONE);
               this.activity.dishList.clear();
            }
            this.activity.dishList.addAll(this.activity.cacheList);
            if (this.activity.isRefreshing && this.activity.adMap != null && this.activity.dishList.size() > 0) {
               // The ad goes after the first entry, e.g. three dishes become four rows with the ad
               // at position 1. This happens only on refresh, so loading further pages adds no
               // more ads.
               this.activity.dishList.add(1, this.activity.adMap);
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.moreState = this.activity.loadManager.changeMoreBtn(50, this.activity.offset, this.activity.cacheList.size(), this.activity.moreState, this.activity.dishList.size() == 0);
            this.activity.listView.onRefreshComplete();
            return;
         case 3:
            this.activity.clearButton.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.GONE);
            this.activity.findViewById(R.id.user_fav_nodata).setVisibility(View.VISIBLE);
            // dishList is not cleared here, so the empty flag reflects whatever the list still
            // holds.
            this.activity.moreState = this.activity.loadManager.changeMoreBtn(50, this.activity.offset, this.activity.cacheList.size(), this.activity.moreState, this.activity.dishList.size() == 0);
            return;
         default:
            return;
      }
   }
}
