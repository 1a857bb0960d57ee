/*
 * Builds the header of a dish detail page. getHeadView inflates the header layout and keeps it.
 * setData then fills the steps table from the "makes" JSON and the tip text from "remark", so
 * getHeadView must be called before setData.
 */
package amodule.view;

import acore.Logic.SetDataView;
import acore.override.adapter.AdapterSimple;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.Map;

import xh.basic.tool.UtilString;

public class DishDeailHead2 {
    private Context context;
    private View headView;
    private boolean headLoaded;
    private TextView tipView;

    public DishDeailHead2(Context context) {
        this.context = context;
    }

    /**
     * Each step map is bound by its "num", "info" and "img" keys to the number, name and image
     * views of one row.
     */
    private void fillMakeTable(TableLayout tabMake, ArrayList<Map<String, String>> listMap) {
        SetDataView.view(tabMake,
                1,
                new AdapterSimple(tabMake,
                        listMap,
                        R.layout.a_dish_detail_make,
                        new String[]{"num", "info", "img"},
                        new int[]{R.id.a_dish_detail_make_numer, R.id.a_dish_detail_make_name, R.id.a_dish_detail_make_img}),
                null,
                null,
                -1, -2);
    }

    public View getHeadView() {
        // Every call inflates a new header and replaces the kept one, so setData fills only the
        // latest.
        headView = LayoutInflater.from(context).inflate(R.layout.a_dish_detail_head2, null);

        return headView;
    }

    public void setData(Map<String, String> map) {
        ArrayList<Map<String, String>> listMap = UtilString.getListMapByJson(map.get("makes"));
        TableLayout tabMake = (TableLayout) headView.findViewById(R.id.a_dish_detail_make_tab);
        fillMakeTable(tabMake, listMap);

        TextView tieshi = (TextView) headView.findViewById(R.id.a_dish_detail_tieshi);

        tieshi.setText(map.get("remark"));
        // The text is set first; an empty remark then hides it together with its companion view. A
        // non-empty remark leaves visibility as the layout has it.
        if (TextUtils.isEmpty(map.get("remark"))) {
            tieshi.setVisibility(View.GONE);
            headView.findViewById(R.id.a_dish_detail_tieshi_hind).setVisibility(View.GONE);
        }

    }

}
