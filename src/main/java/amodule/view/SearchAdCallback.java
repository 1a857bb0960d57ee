/*
 * Ad load callback for SeachListManager. Every outcome marks the ad load as done, and success also
 * splices ads into the loaded list once.
 */
package amodule.view;

import amodule.tools.ListAdControl;

class SearchAdCallback implements ListAdControl.AdCallback {
    final SeachListManager seachListManager;

    SearchAdCallback(SeachListManager seachListManager) {
        this.seachListManager = seachListManager;
    }

    @Override
    public void onAdSucc() {
        seachListManager.adCallbackDone = true;
        // Insertion needs a pending request, a non-empty list and an ad control. needInsertAd is
        // cleared first so later successes do not insert again, and then the adapter redraws.
        if (seachListManager.needInsertAd && seachListManager.listData != null && !seachListManager.listData.isEmpty() && seachListManager.adControl != null) {
            seachListManager.needInsertAd = false;
            seachListManager.adControl.getAdvertAndDishData(seachListManager.listData, true);
            if (seachListManager.adapter != null) {
                seachListManager.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAdFailed() {
        seachListManager.adCallbackDone = true;
    }

    @Override
    public void onAdClosed() {
        seachListManager.adCallbackDone = true;
    }
}
