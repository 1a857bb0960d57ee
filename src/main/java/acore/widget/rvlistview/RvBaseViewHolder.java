/*
 * ViewHolder base whose subclasses bind one item at a time, with findViewById remembering each
 * lookup inside itemView by id so rebinding a recycled holder reuses it.
 */
package acore.widget.rvlistview;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public abstract class RvBaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RvBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(int position, @Nullable T data);

    /** 查找itemView中的控件，查到后缓存 */
    public View findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id is stored as null too, and since null reads as a miss it is searched
            // again on every call.
            views.put(id, view);
        }
        return view;
    }
}
