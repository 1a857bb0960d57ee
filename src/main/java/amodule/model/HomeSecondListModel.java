/*
 * Model for one item in a second-level home list, with model type 3. parseJson builds it from only
 * the first map that StringManager.getFirstMap extracts from the JSON string. index is never set
 * by parsing and stays 0 until setIndex is called.
 */
package amodule.model;

import acore.tools.StringManager;

import android.text.TextUtils;

import java.util.Map;

public class HomeSecondListModel extends AbsModel {

    private String img;
    private String name;
    private String browseStr;
    private String collectionStr;

    private String code;

    /**
     * Defaults to 0, because parseJson does not assign it.
     */
    private int index;

    public static HomeSecondListModel parseJson(String data) {
        // Empty input returns null.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Only the first object is read, and any further objects in the data are ignored.
        Map<String, String> map = StringManager.getFirstMap(data);
        HomeSecondListModel model = new HomeSecondListModel();
        model.setCode(map.get("code"));
        model.setName(map.get("name"));
        model.setImg(map.get("img"));
        // The keys "collection" and "browse" are stored as raw strings with no label, unlike
        // HomeRecommendModel's count setters.
        model.setCollectionStr(map.get("collection"));
        model.setBrowseStr(map.get("browse"));
        return model;
    }

    public String getBrowseStr() {
        return browseStr;
    }

    public String getCode() {
        return code;
    }

    public String getCollectionStr() {
        return collectionStr;
    }

    public String getImg() {
        return img;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public void setBrowseStr(String browseStr) {
        this.browseStr = browseStr;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollectionStr(String collectionStr) {
        this.collectionStr = collectionStr;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getModelType() {
        return 3;
    }
}
