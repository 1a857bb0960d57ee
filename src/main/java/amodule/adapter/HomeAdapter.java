/*
 * Drives the home feed RecyclerView from a list of AbsModel, where getModelType picks the row: 1
 * is a recommend grid item, 2 an ad item and 4 the top section. onCreateViewHolder builds the
 * holder for that type and passes the stored click listener to recommend and ad holders.
 * onBindViewHolder dispatches on the holder's class and casts the model at that position to the
 * matching model type. Ad rows are also reported as shown to the HomeAdControl singleton on every
 * bind.
 */
package amodule.adapter;

import amodule.holder.BaseHolder;
import amodule.holder.HomeAdHolder;
import amodule.holder.HomeRecommendHolder;
import amodule.holder.HomeTopHolder;
import amodule.listener.OnItemClickListener;
import amodule.model.AbsModel;
import amodule.model.AdModel;
import amodule.model.HomeRecommendModel;
import amodule.model.HomeTopModel;
import amodule.view.HomeAdControl;
import amodule.view.HomeTopView;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiao.chu.R;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    private List<AbsModel> models;
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount, so a null list is never reached here.
        return models.get(position).getModelType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeRecommendHolder) {
            HomeRecommendHolder viewHolder = ((HomeRecommendHolder) holder);
            viewHolder.bindData(position, (HomeRecommendModel) models.get(position));
        } else if (holder instanceof HomeAdHolder) {
            HomeAdHolder viewHolder = ((HomeAdHolder) holder);
            viewHolder.bindData(position, (AdModel) models.get(position));
            // Runs on every bind, so scrolling an ad row back into view reports it again.
            HomeAdControl.getInstance().onAdShow(((AdModel)models.get(position)).getAdMap(), holder.itemView);
        } else if (holder instanceof HomeTopHolder) {
            HomeTopHolder viewHolder = ((HomeTopHolder) holder);
            viewHolder.bindData(position, (HomeTopModel) models.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseHolder viewHolder = null;
        switch (viewType) {
            case 1:
                // Inflated with a null parent, so layout_ attributes on the layout's root are not
                // applied.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_grid_item, null);
                HomeRecommendHolder recommendHolder = new HomeRecommendHolder(view);
                // The listener is copied into the holder at creation; setOnItemClickListener must
                // be called before holders are created to reach them.
                recommendHolder.setOnItemClickListener(itemClickListener);
                viewHolder = recommendHolder;
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_grid_ad_item, null);
                HomeAdHolder adHolder = new HomeAdHolder(view);
                adHolder.setItemClickListener(itemClickListener);
                viewHolder = adHolder;
                break;
            case 4:
                // The root of home_top_layout must be a HomeTopView, or the cast throws
                // ClassCastException.
                HomeTopView topView = (HomeTopView) LayoutInflater.from(parent.getContext()).inflate(R.layout.home_top_layout, null);
                HomeTopHolder topHolder = new HomeTopHolder(topView);
                viewHolder = topHolder;
                break;
            default:break;
        }
        return viewHolder;
    }

    /**
     * Keeps the list reference without notifying; callers refresh the RecyclerView themselves.
     */
    public void setDatas(List<AbsModel> models) {
        this.models = models;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
