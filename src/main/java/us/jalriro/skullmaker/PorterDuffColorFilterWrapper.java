/*
 * Lets a PorterDuff colour filter survive a Parcel round trip. Only the colour and mode are
 * written, not the filter itself, and the parcel constructor rebuilds the filter from them.
 */
package us.jalriro.skullmaker;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Parcel;
import android.os.Parcelable;

public class PorterDuffColorFilterWrapper implements Parcelable {

    private Integer color;
    private PorterDuff.Mode mode;

    /**
     * Built from color and mode. After unparcelling it stays null if either of them was null.
     */
    private PorterDuffColorFilter colorFilter;

    public PorterDuffColorFilterWrapper(int color, PorterDuff.Mode mode) {
        this.color = color;
        this.mode = mode;
        colorFilter = new PorterDuffColorFilter(color, mode);
    }

    public Integer getColor() {
        return color;
    }

    public PorterDuffColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.color);
        // The mode is stored as its ordinal, with -1 standing for null, and the reader indexes
        // PorterDuff.Mode.values() with it.
        dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
    }

    protected PorterDuffColorFilterWrapper(Parcel in) {
        // Reads must follow the order of writeToParcel: the colour as a boxed value, then the mode
        // ordinal.
        this.color = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpMode = in.readInt();
        this.mode = tmpMode == -1 ? null : PorterDuff.Mode.values()[tmpMode];

        if (color != null && mode != null) {
            this.colorFilter = new PorterDuffColorFilter(color, mode);
        }
    }

    public static final Parcelable.Creator<PorterDuffColorFilterWrapper> CREATOR = new Parcelable.Creator<PorterDuffColorFilterWrapper>() {
        @Override
        public PorterDuffColorFilterWrapper createFromParcel(Parcel source) {
            return new PorterDuffColorFilterWrapper(source);
        }

        @Override
        public PorterDuffColorFilterWrapper[] newArray(int size) {
            return new PorterDuffColorFilterWrapper[size];
        }
    };
}
