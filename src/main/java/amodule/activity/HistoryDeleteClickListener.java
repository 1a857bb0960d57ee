package amodule.activity;

import acore.tools.Tools;

import android.view.View;

/**
 * Removes one UserHistory entry by deleting its database row by "dishId", dropping the item from
 * dishList, refreshing the list adapter and showing a toast.
 */
class HistoryDeleteClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final int position;

    HistoryDeleteClickListener(HistoryAdapter historyAdapter, int position) {
        this.adapter = historyAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        // Stale positions from before an earlier removal are ignored.
        if (this.position <= this.adapter.activity.dishList.size() - 1 && this.position >= 0 && this.adapter.activity.dishList.size() != 0) {
            // The id is parsed before anything changes, so a null or non-numeric "dishId" throws
            // NumberFormatException and the tap leaves the database, the list and the view as they
            // were.
            try {
                this.adapter.activity.historyDb.deleteById(Integer.parseInt(this.adapter.activity.dishList.get(this.position).get("dishId")));
                this.adapter.activity.dishList.remove(this.position);
                this.adapter.activity.adapter.notifyDataSetChanged();
                Tools.showToast(this.adapter.activity, "取消成功");
            } catch (NumberFormatException e) {
            }
        }
    }
}
