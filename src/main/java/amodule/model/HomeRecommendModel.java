/*
 * Model for one recommended item, with model type 1. The setters for the click and favorite counts
 * append a fixed text label, so the getters return strings that are ready to display.
 */
package amodule.model;

import android.text.TextUtils;

public class HomeRecommendModel extends AbsModel {
    /**
     * Holds the count with its label already appended, not a plain number.
     */
    private String clickNumStr;
    private String gotoUrl;
    private int index;
    private String title;
    private String info;
    private String img;
    private String favNumStr;

    public String getClickNumStr() {
        return clickNumStr;
    }

    public String getFavNumStr() {
        return favNumStr;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public String getImg() {
        return img;
    }

    public int getIndex() {
        return index;
    }

    public String getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

    public void setClickNumStr(String clickNumStr) {
        if (!TextUtils.isEmpty(clickNumStr)) {
            // For example, setClickNumStr("120") stores "120" followed by the label. A null or
            // empty value is stored unchanged, with no label.
            clickNumStr += "浏览";
        }
        this.clickNumStr = clickNumStr;
    }

    public void setFavNumStr(String favNumStr) {
        // Same rule as the click count: the label is added only to a non-empty value.
        if (!TextUtils.isEmpty(favNumStr)) {
            favNumStr += "收藏";
        }
        this.favNumStr = favNumStr;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getModelType() {
        // Type code 1, distinct from HomeSecondListModel's 3 and HomeTopModel's 4.
        return 1;
    }
}
