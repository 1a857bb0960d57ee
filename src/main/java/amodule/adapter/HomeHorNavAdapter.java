/*
 * Fills a horizontal RecyclerView of second-level home navigation cards from HomeSecondHorNavModel
 * items. Each card is sized so two fit across the screen, with a fixed 163:92 ratio of width to
 * height. Each holder receives the stored click listener at creation.
 */
package amodule.adapter;

import acore.tools.Tools;
import acore.tools.ToolsDevice;

import amodule.holder.HomeHorNavHolder;
import amodule.listener.OnItemClickListener;
import amodule.model.HomeSecondHorNavModel;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiao.chu.R;

import java.util.List;

public class HomeHorNavAdapter extends RecyclerView.Adapter {
    private List<HomeSecondHorNavModel> models;
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeHorNavHolder navHolder = ((HomeHorNavHolder) holder);
        navHolder.bindData(position, models.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_horizontal_navigation_item, parent, false);
        HomeHorNavHolder navHolder = new HomeHorNavHolder(view);
        navHolder.setOnItemClickListener(itemClickListener);
        // Subtracts two dp_20 side margins and a dp_9 gap, each reduced by the padding the holder
        // reports, then halves the result. With 1080 px, dp_20 = 60, dp_9 = 27 and both paddings
        // 10: 1080 - 50 - 50 - 7 = 973, and 973 / 2 = 486.
        int itemWidth = (ToolsDevice.getWindowPx(view.getContext()).widthPixels
                -(Tools.getDimen(parent.getContext(),R.dimen.dp_20)-navHolder.getPaddingLeft())
                -(Tools.getDimen(parent.getContext(),R.dimen.dp_20)-navHolder.getPaddingRight())
                -(Tools.getDimen(parent.getContext(),R.dimen.dp_9)-navHolder.getPaddingLeft()-navHolder.getPaddingRight()))
                /2;
        // For the example, 486 * 92 / 163 = 274.3, truncated to 274.
        int itemHeight = (int) (itemWidth * 92f / 163f);
        // Replaces the params obtained from inflating against the parent, so the computed size
        // wins.
        view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        return navHolder;
    }

    public void setData(@NonNull List<HomeSecondHorNavModel> models) {
        this.models = models;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
