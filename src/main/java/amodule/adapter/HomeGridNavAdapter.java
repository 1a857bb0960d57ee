/*
 * Fills a RecyclerView of home grid navigation cells from HomeGridNavModel items. Every cell is
 * one fifth of the screen width left after dp_40 and wraps its content in height. Each holder gets
 * the click listener stored at the moment it is created.
 */
package amodule.adapter;

import acore.tools.Tools;
import acore.tools.ToolsDevice;

import amodule.holder.HomeGridNavHolder;
import amodule.listener.OnItemClickListener;
import amodule.model.HomeGridNavModel;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiao.chu.R;

import java.util.List;

public class HomeGridNavAdapter extends RecyclerView.Adapter{
    private List<HomeGridNavModel>models;
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeGridNavHolder navHolder = (HomeGridNavHolder) holder;
        navHolder.bindData(position, models.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_grid_navigation_item, null);
        // Integer division truncates: a 1080 px screen with dp_40 at 120 px gives 960 / 5 = 192 px
        // per cell.
        int itemWidth = (ToolsDevice.getWindowPx(view.getContext()).widthPixels - Tools.getDimen(parent.getContext(),R.dimen.dp_40))/5;
        view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        HomeGridNavHolder navHolder = new HomeGridNavHolder(view);
        // Set at creation only, so the listener must be set before the list first lays out.
        navHolder.setOnItemClickListener(itemClickListener);
        return navHolder;
    }

    /**
     * Stores the list without notifying the RecyclerView.
     */
    public void setData(@NonNull List<HomeGridNavModel>models){
        this.models = models;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }
}
