/*
 * Click handler that leaves HomeHorizontalNavActivity by calling its back handling.
 */
package amodule.activity;

import android.view.View;

class HomeNavBackClickListener implements View.OnClickListener {
    final HomeHorizontalNavActivity activity;

    HomeNavBackClickListener(HomeHorizontalNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same result as the system back key.
        activity.onBackPressed();
    }
}
