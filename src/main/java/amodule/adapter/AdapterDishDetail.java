/*
 * Feeds a ListView of dish detail sections from a list of string maps. Each row's "dataStyle"
 * value chooses between a step view and an "other" view; both are built in code with the activity
 * and wrapped in a small holder stored as the view's tag. Rows of the other kind also receive the
 * ad model and ad control held by the adapter. These are set through setOtherAdModel and
 * setTieShiAdControl and pushed to each such row whenever it is bound.
 */
package amodule.adapter;

import amodule.model.AdModel;
import amodule.tools.ListAdControl;
import amodule.view.DishOtherView;
import amodule.view.DishStepView;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Map;

public class AdapterDishDetail extends BaseAdapter{
    public final static  String TYPE_STEP = "step";
    public final static  String TYPE_OTHER = "other";
    public final static  String TYPE_RECOMMEND = "recommen";
    private Context context;
    private Activity activity;
    private ArrayList<Map<String,String>> dataList;
    private AdModel adModel;
    private ListAdControl adControl;
    /**
     * The context is taken from the given view, while row views are constructed with the activity.
     */
    public AdapterDishDetail(View view, Activity activity, ArrayList<Map<String, String>> dataList) {
        context = view.getContext();
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reads the "dataStyle" entry, which getView compares against TYPE_STEP and TYPE_OTHER.
     */
    public String getItemType(int position){
        return getItem(position).get("dataStyle");
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, String> itemData = dataList.get(position);
        String type = getItemType(position);
        // Switching on a String throws NullPointerException when dataStyle is absent; any value
        // other than the two handled cases returns convertView as it was passed in.
        switch (type){
            case TYPE_STEP:
                ViewStepViewHolder viewStepViewHolder;
                // A recycled view may belong to the other row kind, so the tag's class is checked
                // and a new step view is built when it does not match.
                if (convertView == null || !(convertView.getTag() instanceof ViewStepViewHolder)) {
                    DishStepView dishStepView = new DishStepView(activity);
                    viewStepViewHolder = new ViewStepViewHolder(dishStepView);
                    convertView = viewStepViewHolder.view;
                    convertView.setTag(viewStepViewHolder);
                } else {
                    viewStepViewHolder = (ViewStepViewHolder) convertView.getTag();
                }
                // Binding runs for both new and recycled holders, so every row shows its current
                // map.
                viewStepViewHolder.setData(itemData,position);
                break;
            case TYPE_OTHER:
                ViewOtherViewHolder viewOtherViewHolder;
                // Same tag check as the step case, applied to the other view.
                if (convertView == null || !(convertView.getTag() instanceof ViewOtherViewHolder)) {
                    DishOtherView dishOtherView = new DishOtherView(activity);
                    viewOtherViewHolder = new ViewOtherViewHolder(dishOtherView);
                    convertView = viewOtherViewHolder.view;
                    convertView.setTag(viewOtherViewHolder);
                } else {
                    viewOtherViewHolder = (ViewOtherViewHolder) convertView.getTag();
                }
                viewOtherViewHolder.setData(itemData,position);
                // Ad control and model are reapplied on every bind, so a value set after a row was
                // shown reaches it only when the row is next bound; null is passed through if the
                // setter was never called.
                viewOtherViewHolder.setAdControl(adControl);
                viewOtherViewHolder.setAdModel(adModel);
                break;
        }
        return convertView;
    }

    public class ViewStepViewHolder{
        DishStepView view;
        public ViewStepViewHolder(DishStepView view){
            this.view = view;
        }

        public void setData(Map<String, String> data,int position) {
            if(view != null){
                view.setData(data);
            }
        }
    }

    public class ViewOtherViewHolder{
        DishOtherView view;
        public ViewOtherViewHolder(DishOtherView view){
            this.view = view;
        }

        public void setData(Map<String, String> data,int position) {
            if(view != null){
                view.setData(data);
            }
        }

        public void setAdControl(ListAdControl adControl) {
            if(view != null){
                view.setAdControl(adControl);
            }
        }

        public void setAdModel(AdModel adModel) {
            if(view != null){
                view.setAdModel(adModel);
            }
        }
    }

    /**
     * Stored for later binds; rows already on screen are not refreshed.
     */
    public void setOtherAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public void setTieShiAdControl(ListAdControl adControl) {
        this.adControl = adControl;
    }
}
