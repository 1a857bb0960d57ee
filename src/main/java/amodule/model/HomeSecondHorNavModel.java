/*
 * Turns a JSON array string into horizontal navigation entries. Each entry holds an image URL or
 * local drawable id, a title, a subtitle, a method string and a list of LevelModel options. Those
 * options are parsed from a nested JSON array string under the "levels" key, which gives a
 * two-level parse per entry.
 */
package amodule.model;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xh.basic.tool.UtilString;

public class HomeSecondHorNavModel {

    private String imgUrl;
    private int imgResId;
    private String title;
    private String subTitle;
    private String method;
    private ArrayList<LevelModel> levelModels;

    public static List<HomeSecondHorNavModel> parseJson(Context context, String data) {
        if (context == null || TextUtils.isEmpty(data)) {
            // Null context or empty input gives null, not an empty list.
            return null;
        }
        List<Map<String, String>> list = UtilString.getListMapByJson(data);
        List<HomeSecondHorNavModel> models = new ArrayList<>();
        for (Map<String, String> map : list) {
            HomeSecondHorNavModel model = new HomeSecondHorNavModel();
            model.setImgUrl(map.get("imgUrl"));
            model.setTitle(map.get("title"));
            // The JSON key "desc" becomes subTitle.
            model.setSubTitle(map.get("desc"));
            model.setMethod(map.get("method"));
            String imgRes = map.get("imgRes");
            Resources resources = context.getResources();
            // A missing drawable name gives resource id 0.
            int resId = resources.getIdentifier(imgRes, "drawable", context.getPackageName());
            model.setImgResId(resId);
            String level = map.get("levels");
            // The "levels" value is itself a JSON array string and is parsed again into maps, one
            // per level.
            List<Map<String, String>> levelList = UtilString.getListMapByJson(level);
            // Each entry gets its own new list, so entries never share level objects.
            ArrayList<LevelModel> levelModels = new ArrayList<>();
            for (Map<String, String> levelMap : levelList) {
                LevelModel levelModel = new LevelModel();
                levelModel.setTitle(levelMap.get("title"));
                levelModel.setType(levelMap.get("type"));
                String selected = levelMap.get("selected");
                // A level counts as selected only when "selected" is exactly "2". Values such as
                // "1", "true", an empty string or an absent key all give false.
                boolean isSelected = TextUtils.equals(selected, "2");
                levelModel.setSelected(isSelected);
                levelModels.add(levelModel);
            }
            model.setLevelModels(levelModels);
            models.add(model);
        }
        return models;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns the stored list itself, so changes made by a caller affect this model.
     */
    public ArrayList<LevelModel> getLevelModels() {
        return levelModels;
    }

    public String getMethod() {
        return method;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLevelModels(ArrayList<LevelModel> levelModels) {
        this.levelModels = levelModels;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
