/*
 * Parcelable.Creator for LevelModel that rebuilds an instance from a Parcel, or allocates an empty
 * array of the given size.
 */
package amodule.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LevelModelCreator implements Parcelable.Creator<LevelModel> {
    @Override
    public LevelModel createFromParcel(Parcel in) {
        return new LevelModel(in);
    }

    @Override
    public LevelModel[] newArray(int size) {
        return new LevelModel[size];
    }
}
