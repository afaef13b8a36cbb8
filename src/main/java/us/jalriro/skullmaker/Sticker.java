/*
 * Value type for one selectable drawable. It holds the resource id, an optional alternate id that
 * the list shows as its icon, the category name that picks which Creation slot it fills, and a
 * cutout flag. It is Parcelable so it can travel inside a saved or passed Creation.
 */
package us.jalriro.skullmaker;

import android.os.Parcel;
import android.os.Parcelable;

public class Sticker implements Parcelable {
    public int resourceId;
    /**
     * Null when there is no separate icon. It is boxed so it can be null, and it is written with
     * writeValue.
     */
    public Integer coloredResourceId;
    public String category;
    public boolean cutout;

    public Sticker(int resourceId, Integer coloredResourceId, String category, boolean cutout) {
        this.resourceId = resourceId;
        this.coloredResourceId = coloredResourceId;
        this.category = category;
        this.cutout = cutout;
    }

    /**
     * Equality and hash use resourceId alone; category and cutout are ignored, so stickers that
     * share a drawable are interchangeable.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Sticker sticker = (Sticker) o;

        return resourceId == sticker.resourceId;

    }

    /**
     * Consistent with equals, since resourceId is the hash.
     */
    @Override
    public int hashCode() {
        return resourceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, icon id, cutout, category) is the order the parcel constructor
        // reads, so the two must change together.
        dest.writeInt(this.resourceId);
        dest.writeValue(this.coloredResourceId);
        dest.writeByte(this.cutout ? (byte) 1 : (byte) 0);
        dest.writeString(this.category);
    }

    protected Sticker(Parcel in) {
        this.resourceId = in.readInt();
        this.coloredResourceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cutout = in.readByte() != 0;
        this.category = in.readString();
    }

    public static final Parcelable.Creator<Sticker> CREATOR = new Parcelable.Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel source) {
            return new Sticker(source);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
}
