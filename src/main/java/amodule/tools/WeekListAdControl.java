/*
 * Fills an ad's map for dish_item rows before display.
 */
package amodule.tools;

import java.util.Map;

/**
 * 菜谱列表（dish_item）中的广告：浏览数放进 browse 及其图标位置。
 */
public class WeekListAdControl extends ListAdControl {

    public WeekListAdControl() {
    }

    /**
     * Passes the ad positions and the max count straight to ListAdControl.
     */
    public WeekListAdControl(int[] adPositions, int maxCount) {
        super(adPositions, maxCount);
    }

    @Override
    public Map<String, String> handlerData(Map<String, String> data) {
        // Both keys get all_click, overwriting any earlier values; the input map is changed in
        // place and returned.
        data.put("browse", data.get("all_click"));
        data.put("browseImg", data.get("all_click"));
        return data;
    }
}
