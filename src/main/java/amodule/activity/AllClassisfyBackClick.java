/*
 * Click listener that makes the owning AllClassisfy screen run onBackPressed, the same as the
 * system back key.
 */
package amodule.activity;

import android.view.View;

class AllClassisfyBackClick implements View.OnClickListener {
    final AllClassisfy classify;
    AllClassisfyBackClick(AllClassisfy classify) {
        this.classify = classify;
    }

    @Override
    public void onClick(View v) {
        classify.onBackPressed();
    }
}
