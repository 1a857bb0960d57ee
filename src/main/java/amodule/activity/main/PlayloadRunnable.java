/*
 * Hands the extras of the given intent to a new PlayloadDelegate together with Main. A null intent
 * is skipped, while an intent without extras passes a null bundle.
 */
package amodule.activity.main;

import android.content.Intent;
import android.os.Bundle;

import third.mobutil.PlayloadDelegate;

class PlayloadRunnable implements Runnable {
    final Main main;
    final Intent intent;

    PlayloadRunnable(Main main, Intent intent) {
        this.main = main;
        this.intent = intent;
    }

    @Override
    public void run() {
        if(intent!=null){
            Bundle bundle = intent.getExtras() ;
            new PlayloadDelegate().playload(main,bundle);
        }
    }
}
