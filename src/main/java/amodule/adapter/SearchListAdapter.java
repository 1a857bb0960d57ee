/*
 * Backs a search-result list view with a list of string maps, choosing an ordinary or an ad row
 * layout for each item from its "isAd" entry. getView reuses a recycled view only when its tag
 * holds a holder of the matching kind and otherwise inflates the matching layout. It then binds
 * the click listener and the item's data through the holder. Ad rows also trigger the optional
 * ad-show callback each time they are bound.
 */
package amodule.adapter;

import amodule.holder.BaseSearchHolder;
import amodule.holder.SearchListAdHolder;
import amodule.holder.SearchListHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 搜索结果 列表数据适配器
 */
public class SearchListAdapter extends BaseAdapter{

    /**
     * Held by reference from setData and null until then, which getCount reports as zero rows.
     */
    private ArrayList<Map<String,String>> dataList;
    /**
     * These are the values getItemViewType returns; a row is an ad when its "isAd" value is
     * non-empty.
     */
    public static final int VIEW_TYPE_NORMAL = 0x00001;
    public static final int VIEW_TYPE_AD = 0x00002;
    private LayoutInflater inflater;
    /**
     * Raw-typed and handed to the holder on every bind, so a listener set later reaches each row
     * when that row is next bound.
     */
    private SearchListAdapter.OnItemClickListener itemClickListener;//item点击事件
    private OnAdShowCallback adShowCallback;

    public interface OnItemClickListener<T>{
        void onItemClick(View v, int position, T t);
    }


    public SearchListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is chosen before the recycled view is inspected, so a recycled ordinary row
        // asked to show an ad is replaced by a freshly inflated ad layout, and the reverse.
        int type = getItemViewType(position);
        Map<String, String> data=getItem(position);
        BaseSearchHolder searchHolder = null;
        // A recycled view is reused only when its tag is one of the two search holders, because
        // only then can the tag be cast to BaseSearchHolder.
        if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof SearchListHolder ||
                convertView.getTag() instanceof SearchListAdHolder)) {
            switch (type) {
                case VIEW_TYPE_AD:
                    if (convertView.getTag() instanceof SearchListAdHolder) {
                        searchHolder = (BaseSearchHolder) convertView.getTag();
                    } else {
                        convertView = inflater.inflate(R.layout.a_search_result_ad_item, null);
                        searchHolder = new SearchListAdHolder(convertView);
                        convertView.setTag(searchHolder);
                    }
                    // Listener and data are set again on a reused holder, since it was last bound
                    // to whichever row used this view before.
                    searchHolder.setItemClickListener(itemClickListener);
                    searchHolder.setData(data, position);
                    break;
                default:
                    if (convertView.getTag() instanceof SearchListHolder) {
                        searchHolder = (BaseSearchHolder) convertView.getTag();
                    } else {
                        convertView = inflater.inflate(R.layout.a_search_result_item, null);
                        searchHolder = new SearchListHolder(convertView);
                        convertView.setTag(searchHolder);
                    }
                    searchHolder.setItemClickListener(itemClickListener);
                    searchHolder.setData(data, position);
                    break;
            }
        } else {
            switch (type) {
                case VIEW_TYPE_AD:
                    convertView = inflater.inflate(R.layout.a_search_result_ad_item, null);
                    searchHolder = new SearchListAdHolder(convertView);
                    searchHolder.setItemClickListener(itemClickListener);
                    searchHolder.setData(data,position);
                    convertView.setTag(searchHolder);
                    break;
                default:
                    convertView = inflater.inflate(R.layout.a_search_result_item, null);
                    searchHolder = new SearchListHolder(convertView);
                    searchHolder.setItemClickListener(itemClickListener);
                    searchHolder.setData(data,position);
                    convertView.setTag(searchHolder);
                    break;
            }
        }

        // This fires on every bind of an ad row, including re-binds while scrolling, so the
        // callback can see the same position many times.
        if (searchHolder instanceof SearchListAdHolder){
            if (adShowCallback != null){
                adShowCallback.onAdShow(searchHolder.itemView, position, data);
            }
        }

        return searchHolder.itemView;
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-empty "isAd" value counts as an ad: {"isAd":"1"} gives VIEW_TYPE_AD, while a
        // missing key or "" gives VIEW_TYPE_NORMAL.
        String type = dataList.get(position).get("isAd");
        return TextUtils.isEmpty(type) ? VIEW_TYPE_NORMAL :VIEW_TYPE_AD;
    }

    public interface OnAdShowCallback <T>{
        void onAdShow(View v, int position, T t);
    }

    /**
     * listview     数据
     */
    public void setData(ArrayList<Map<String, String>> data) {
        // Stores the caller's list itself and does not notify observers; the list view picks up
        // the change when it next queries the adapter.
        this.dataList = data;
    }

    /**
     * listview 点击回调
     * */
    public void setItemClickListener(SearchListAdapter.OnItemClickListener<Map<String,String>> itemClickListener) {
        this.itemClickListener= itemClickListener;
    }

    /**
     * 广告展示回调
     * */
    public void setOnAdShowCallback(OnAdShowCallback adShowCallback) {
        this.adShowCallback = adShowCallback;
    }
}
