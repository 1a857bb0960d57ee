/*
 * Drives a RecyclerView of second-level home list items from AbsModel entries, where getModelType
 * 3 gives a list item and 2 an ad item. setDatas stores the list and splices ads into it, so ad
 * rows become ordinary positions for counting, type lookup and binding. Ad rows report a show
 * through the ListAdControl set by setListAdControl, and nothing is reported while it is unset.
 */
package amodule.adapter;

import amodule.holder.BaseHolder;
import amodule.holder.HomeAdHolder;
import amodule.holder.HomeSecondListHolder;
import amodule.listener.OnItemClickListener;
import amodule.model.AbsModel;
import amodule.model.AdModel;
import amodule.model.HomeSecondListModel;
import amodule.tools.ListAdControl;
import amodule.view.HomeAdControl;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiao.chu.R;

import java.util.List;
import java.util.Map;

public class HomeSecondListAdapter extends RecyclerView.Adapter{
    private List<AbsModel> models;
    private OnItemClickListener itemClickListener;
    private ListAdControl adControl;

    /**
     * Inserts up to three ads, stopping at the first missing ad or when the list is too short.
     * Index adPositions[i] + i accounts for ads already inserted, so ads follow the 6th, 12th and 18th
     * original items. For example, 15 items and 3 ads: ads at 6 and 13, then 20 > 17 ends the
     * loop.
     */
    private void insertAds(){
        // Requests ads with an argument of 3; adPositions has three slots, so at most three are
        // placed.
        List<Map<String,String >> adMaps = HomeAdControl.getInstance().getAdMaps(3);
        if(adMaps != null && !adMaps.isEmpty()){
            int[] adPositions = new int[]{6, 12, 18};
            for (int i = 0; i < adPositions.length; i++) {
                // Stops at the first index with no matching ad, or when there is no list to insert
                // into.
                if(adMaps.size()-1>=i && models != null && !models.isEmpty()){
                    // An index equal to the size is allowed, so a list of exactly six items gets
                    // its ad appended as the last row.
                    if(models.size()>=adPositions[i]+i){
                        Map<String,String> map = adMaps.get(i);
                        AdModel adModel = new AdModel();
                        adModel.setAdMap(map);
                        // Inserting into the list passed to setDatas changes the caller's list as
                        // well; calling setDatas again with that same list adds another round of
                        // ads.
                        models.add(adPositions[i]+i,adModel);
                    }else {
                        return;
                    }
                }else {
                    return;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public int getItemViewType(int position) {
        return models.get(position).getModelType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeSecondListHolder) {
            HomeSecondListHolder viewHolder = ((HomeSecondListHolder) holder);
            viewHolder.bindData(position, (HomeSecondListModel) models.get(position));
        } else if (holder instanceof HomeAdHolder) {
            HomeAdHolder viewHolder = ((HomeAdHolder) holder);
            AdModel adModel = (AdModel) models.get(position);
            viewHolder.bindData(position, adModel);
            // Show reporting is skipped when no ListAdControl was set.
            if(adControl!=null&&adModel!=null) {
                adControl.onAdShow(adModel.getAdMap(), holder.itemView);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseHolder viewHolder = null;
        switch (viewType) {
            case 2:
                // Both types inflate with a null parent, so root layout attributes from the
                // layouts are not applied.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_grid_ad_item, null);
                HomeAdHolder adHolder = new HomeAdHolder(view);
                adHolder.setItemClickListener(itemClickListener);
                viewHolder = adHolder;
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_grid_item, null);
                HomeSecondListHolder listHolder = new HomeSecondListHolder(view);
                listHolder.setOnItemClickListener(itemClickListener);
                viewHolder = listHolder;
                break;
            default:break;
        }
        return viewHolder;
    }

    public void setDatas(List<AbsModel> models) {
        this.models = models;
        // Ads are inserted before any notify call, so the caller's refresh already sees them.
        insertAds();
    }

    public void setListAdControl(ListAdControl adControl) {
        this.adControl = adControl;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
