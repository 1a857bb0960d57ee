/*
 * Shows a dish's remark tip and a small ad card on the detail page. setData fills the tip and
 * toggles its label, while setAdModel shows or hides the ad card and reports its show to the ad
 * control. setAdControl has to be called before setAdModel for that report to happen. Clicks on
 * the ad card go through onClick to the same control.
 */
package amodule.view;

import acore.tools.Tools;

import amodule.model.AdModel;
import amodule.tools.ListAdControl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.Map;

public class DishOtherView extends DishBaseView implements View.OnClickListener {
    private ListAdControl adControl;
    private AdSmallView adView;
    private AdModel adModel;

    public DishOtherView(Context context) {
        super(context, R.layout.a_dish_detail_other);
    }

    public DishOtherView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.a_dish_detail_other);
    }

    public DishOtherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.a_dish_detail_other);
    }

    private TextView tipView;

    @Override
    public void initView() {
        super.initView();
        tipView = (TextView) findViewById(R.id.tieshi);

        // The ad card gets a dp_20 side margin and this view as its click listener, which is how
        // onClick receives its clicks.
        adView = (AdSmallView) findViewById(R.id.ad_layout);
        int margin = Tools.getDimen(getContext(), R.dimen.dp_20);
        adView.setMarginHorizontal(margin);
        adView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the ad card is handled, and it reads the map of the current adModel, so setAdModel
        // must have set a non-null model before a click.
        if (view instanceof AdSmallView) {
            if (adControl != null) {
                adControl.onAdClick(adModel.getAdMap(), view);
            }
        }
    }


    public void setAdControl(ListAdControl adControl) {
        this.adControl = adControl;
    }

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
        // A null model, a null map or an empty map all hide the card, and no show is reported in
        // those cases.
        if (adModel == null || adModel.getAdMap() == null || adModel.getAdMap().isEmpty()) {
            adView.setVisibility(GONE);
        } else {
            adView.setAdModel(adModel);
            adView.setVisibility(VISIBLE);
            if (adControl != null) {
                adControl.onAdShow(adModel.getAdMap(), adView);
            }
        }
    }

    @Override
    public void setData(Map<String, String> map) {
        super.setData(map);
        setTextView(map.get("remark"), tipView);
        // The label beside the tip follows the same rule as the tip text: it is visible only for a
        // non-empty remark.
        if (map.containsKey("remark") && !TextUtils.isEmpty(map.get("remark"))) {
            findViewById(R.id.tieshi_hind).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tieshi_hind).setVisibility(View.GONE);
        }
    }
}
