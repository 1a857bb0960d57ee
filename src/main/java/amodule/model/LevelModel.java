/*
 * Parcelable level option with a title, a type and a selected flag, which lets it travel between
 * Android components. equals and hashCode both use all three fields, so a copy rebuilt from a
 * Parcel compares equal to its source.
 */
package amodule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

public class LevelModel implements Parcelable {

    private String title;
    private String type;
    private boolean selected;

    public LevelModel() {
    }

    /**
     * Fields are read in the order writeToParcel writes them: title, type, then the selected byte.
     * Changing one order without the other corrupts the values.
     */
    protected LevelModel(Parcel in) {
        title = in.readString();
        type = in.readString();
        // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
    }

    /**
     * Android looks up this static field to recreate instances. It delegates to LevelModelCreator,
     * which calls the protected constructor above.
     */
    public static final Creator<LevelModel> CREATOR = new LevelModelCreator();

    @Override
    public boolean equals(Object obj) {
        // instanceof already rejects null and also accepts subclasses.
        if (obj != null && obj instanceof LevelModel) {
            LevelModel levelModel = (LevelModel) obj;
            return TextUtils.equals(title, levelModel.getTitle()) && TextUtils.equals(type, levelModel.getType()) && selected == levelModel.isSelected();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps the two consistent.
        return Objects.hash(title, type, selected);
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(type);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
