/*
 * Generic RecyclerView adapter over an optional list: subclasses create an RvBaseViewHolder for
 * each view type, and binding hands each position and its item to the holder's bindData. A null
 * list counts as empty.
 */
package acore.widget.rvlistview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 的数据适配器：每项由 ViewHolder 的 bindData 绑定
 */
public abstract class RvBaseAdapter<T> extends RecyclerView.Adapter<RvBaseViewHolder<T>> {
    protected Context context;
    /**
     * The caller's list is stored as given, so later changes to it show after a notify.
     */
    private final List<T> data;

    public RvBaseAdapter(Context context, @Nullable List<T> data) {
        this.context = context;
        this.data = data;
    }

    public T getItem(int position) {
        // A null list yields null; otherwise List.get throws for an out-of-range position.
        return data == null ? null : data.get(position);
    }

    @Override
    public abstract RvBaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RvBaseViewHolder<T> holder, int position) {
        holder.bindData(position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
