/*
 * Plain holder for one history entry's id, code, name, image and favourite flag, with a boolean
 * view over the string flag.
 */
package amodule.db;

/**
 * 浏览记录中的一道菜。dsFav 为 "2" 表示已收藏，"1" 表示未收藏；dsIsFav 是它的布尔形式。
 */
public class UserFavHistoryData {
    private String dsId;
    private String dsCode;
    private String dsName;
    private String dsImg;
    private String dsFav;

    public void setDsId(String dsId) {
        this.dsId = dsId;
    }

    public String getDsCode() {
        return dsCode;
    }

    public void setDsCode(String dsCode) {
        this.dsCode = dsCode;
    }

    public String getDsName() {
        return dsName;
    }

    public void setDsName(String dsName) {
        this.dsName = dsName;
    }

    public String getDsImg() {
        return dsImg;
    }

    public void setDsImg(String dsImg) {
        this.dsImg = dsImg;
    }

    public String getDsFav() {
        return dsFav;
    }

    public void setDsFav(String dsFav) {
        this.dsFav = dsFav;
    }

    public boolean getDsIsFav() {
        // Only the exact string "2" counts as favourite; null, "1" or any other value reads as
        // false.
        return "2".equals(dsFav);
    }

    public void setDsIsFav(boolean isFav) {
        // Writes the string form back, so a boolean round trip always yields "2" or "1".
        dsFav = isFav ? "2" : "1";
    }
}
