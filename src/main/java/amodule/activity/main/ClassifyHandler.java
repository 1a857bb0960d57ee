/*
 * Applies list refreshes on the handler's thread after MainPerfectClassify's background loaders
 * have filled the shared data lists. Each loader posts one of two message codes, and this switch
 * picks the matching refresh.
 */
package amodule.activity.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ClassifyHandler extends Handler {
    final MainPerfectClassify classify;

    ClassifyHandler(MainPerfectClassify classify) {
        this.classify = classify;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MainPerfectClassify.MSG_CLASSIFY_UPDATE:
                classify.classifyAdapter.notifyDataSetChanged();
                break;
            // After a sub-list rebuild, this jumps back to the first row so a new selection does
            // not open scrolled part-way, then shows the bottom panel holding that list.
            case MainPerfectClassify.MSG_CLASSIFY_TWO_UPDATE:
                classify.classifyTwoAdapter.notifyDataSetChanged();
                classify.classifyTwoRecycler.scrollToPosition(0);
                classify.bottomBar.setVisibility(View.VISIBLE);
                break;
            // Any other message code is ignored.
            default:
                break;
        }
    }
}
