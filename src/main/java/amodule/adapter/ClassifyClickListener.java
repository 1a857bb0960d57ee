/*
 * Wraps one row's holder, position and data map as a click listener that passes the clicked view,
 * position and map to the adapter's item callback, and does nothing when no callback is
 * registered.
 */
package amodule.adapter;

import android.view.View;

import java.util.Map;

class ClassifyClickListener implements View. OnClickListener {
    final AdapterClassify. ClassifyItemHolder owner;
    final int position;
    final Map item;
    ClassifyClickListener(AdapterClassify. ClassifyItemHolder owner, int position, Map item) {
        this.owner= owner;
        this.position= position;
        this.item= item;
    }
    @Override
    public void onClick(View v) {
        if (owner.adapter.itemClickListener != null) {
            owner.adapter.itemClickListener.onClic(v, position, item);
        }
    }
}
