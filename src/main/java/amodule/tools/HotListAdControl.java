/*
 * Adapts each ad map for the hot-recommend grid by reusing the grid's item fields.
 */
package amodule.tools;

import java.util.Map;

/**
 * 热门推荐宫格中的广告：浏览数与“广告”标记放进宫格的 browse、collection 位置。
 */
public class HotListAdControl extends ListAdControl {

    public HotListAdControl() {
    }

    @Override
    public Map<String, String> handlerData(Map<String, String> data) {
        // Overwrites browse and collection in the given map itself and returns that same map.
        data.put("browse", data.get("all_click"));
        data.put("collection", data.get("isAd"));
        return data;
    }
}
