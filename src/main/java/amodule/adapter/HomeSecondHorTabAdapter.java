/*
 * Fills a horizontal strip of second-level tabs from LevelModel items. Each tab is as wide as its
 * content and as tall as the strip. The typed OnItemClickListener<LevelModel> set on the adapter
 * is handed to each holder when it is created.
 */
package amodule.adapter;

import amodule.holder.HomeSecondHorTabHolder;
import amodule.listener.OnItemClickListener;
import amodule.model.LevelModel;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiao.chu.R;

import java.util.ArrayList;

public class HomeSecondHorTabAdapter extends RecyclerView.Adapter {
    private ArrayList<LevelModel> levels;
    private OnItemClickListener<LevelModel> itemClickListener;

    @Override
    public int getItemCount() {
        return levels == null ? 0 : levels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeSecondHorTabHolder tabHolder = ((HomeSecondHorTabHolder) holder);
        tabHolder.bindData(position, levels.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_second_tab_item, null);
        // Params are set by hand because the view was inflated with a null parent, which drops the
        // root's own layout attributes.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        HomeSecondHorTabHolder tabHolder = new HomeSecondHorTabHolder(view);
        // Holders created before setOnItemClickListener keep the listener that was current when
        // they were built.
        tabHolder.setItemClickListener(itemClickListener);
        return tabHolder;
    }

    /**
     * No notify call; the caller refreshes the view after setting levels.
     */
    public void setData(ArrayList<LevelModel>levels){
        this.levels = levels;
    }

    public void setOnItemClickListener(OnItemClickListener<LevelModel> onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }
}
