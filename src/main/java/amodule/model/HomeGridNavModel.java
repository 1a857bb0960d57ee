/*
 * Turns a JSON array string into a list of grid navigation entries. Each entry carries an image
 * URL, a target URL, a name, a page value and a local drawable id looked up by name. HomeTopModel
 * holds the resulting list.
 */
package amodule.model;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xh.basic.tool.UtilString;

public class HomeGridNavModel {

    private String imgUrl;
    private String gotoUrl;
    private String name;
    private int imgResId;
    private String page;

    public static List<HomeGridNavModel> parseJson(Context context, String data) {
        // Returns null rather than an empty list when the context is null or the string is empty,
        // so callers must check for null.
        if (context == null || TextUtils.isEmpty(data)) {
            return null;
        }
        List<Map<String, String>> list = UtilString.getListMapByJson(data);
        List<HomeGridNavModel> models = new ArrayList<>();
        for (Map<String, String> map : list) {
            HomeGridNavModel model = new HomeGridNavModel();
            model.setImgUrl(map.get("imgUrl"));
            // The JSON key "url" is stored as gotoUrl.
            model.setGotoUrl(map.get("url"));
            model.setName(map.get("name"));
            String imgRes = map.get("imgRes");
            Resources resources = context.getResources();
            // getIdentifier returns 0 when no drawable of that name exists. For example, an
            // "imgRes" naming a missing drawable yields imgResId 0, so 0 means "no local image".
            int resId = resources.getIdentifier(imgRes, "drawable", context.getPackageName());
            model.setImgResId(resId);
            model.setPage(map.get("page"));
            models.add(model);
        }
        return models;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getPage() {
        return page;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
