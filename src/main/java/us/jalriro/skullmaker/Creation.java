/*
 * Carries the whole state of a picture between screens and across saved state by flattening itself
 * into a Parcel. writeToParcel and the protected Parcel constructor mirror each other field for
 * field, and CREATOR is the entry point Android uses to rebuild an instance. Any sticker slot or
 * filter may be null, meaning that category is empty or untinted, and null survives the round
 * trip.
 */
package us.jalriro.skullmaker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The picture being built: at most one sticker per category, the colours chosen for them, and
 * what the share screen adds on top (a line of text and the background's colour filter).
 */
public class Creation implements Parcelable {
    /**
     * Null until a sticker of this category is picked; the editor starts with the first skull
     * already set.
     */
    public Sticker skull;
    public Sticker eyes;
    public Sticker nose;
    public Sticker mouth;
    public Sticker lips;
    public Sticker hair;
    public Sticker beard;
    public Sticker hat;
    public Sticker shades;
    public Sticker tattoo;
    public Sticker piercing;

    /**
     * A null wrapper leaves that sticker untinted; eyes, nose and mouth have no colour slot at
     * all.
     */
    public PorterDuffColorFilterWrapper skullColor;
    public PorterDuffColorFilterWrapper lipsColor;
    public PorterDuffColorFilterWrapper beardColor;
    public PorterDuffColorFilterWrapper hatColor;
    public PorterDuffColorFilterWrapper shadesColor;
    public PorterDuffColorFilterWrapper tattooColor;
    public PorterDuffColorFilterWrapper piercingColor;
    // Hair is recoloured pixel by pixel rather than filtered, so it keeps the plain colour.
    public Integer hairColor;

    /**
     * Line of text that the share screen draws near the bottom of the preview.
     */
    public String text;
    /**
     * Filter over the background only; null leaves the background out of the render.
     */
    public PorterDuffColorFilterWrapper colorFilter;

    public Creation() {
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are read back in this exact order in Creation(Parcel), so both must change
        // together.
        dest.writeParcelable(this.skull, flags);
        // writeParcelable stores the object's class name first, or a null marker, so an empty slot
        // reads back as null.
        dest.writeParcelable(this.eyes, flags);
        dest.writeParcelable(this.nose, flags);
        dest.writeParcelable(this.mouth, flags);
        dest.writeParcelable(this.lips, flags);
        dest.writeParcelable(this.hair, flags);
        dest.writeParcelable(this.beard, flags);
        dest.writeParcelable(this.hat, flags);
        dest.writeParcelable(this.shades, flags);
        dest.writeParcelable(this.tattoo, flags);
        dest.writeParcelable(this.piercing, flags);
        dest.writeParcelable(this.skullColor, flags);
        dest.writeParcelable(this.lipsColor, flags);
        dest.writeParcelable(this.beardColor, flags);
        dest.writeParcelable(this.hatColor, flags);
        dest.writeParcelable(this.shadesColor, flags);
        dest.writeParcelable(this.tattooColor, flags);
        dest.writeParcelable(this.piercingColor, flags);
        // writeValue, unlike writeInt, tags the value's type and accepts null, so an unset hair
        // colour comes back as null.
        dest.writeValue(this.hairColor);
        dest.writeString(this.text);
        dest.writeParcelable(this.colorFilter, flags);
    }

    protected Creation(Parcel in) {
        // Passing the app's class loader lets readParcelable resolve Sticker from the class name
        // stored with it.
        this.skull = in.readParcelable(Sticker.class.getClassLoader());
        this.eyes = in.readParcelable(Sticker.class.getClassLoader());
        this.nose = in.readParcelable(Sticker.class.getClassLoader());
        this.mouth = in.readParcelable(Sticker.class.getClassLoader());
        this.lips = in.readParcelable(Sticker.class.getClassLoader());
        this.hair = in.readParcelable(Sticker.class.getClassLoader());
        this.beard = in.readParcelable(Sticker.class.getClassLoader());
        this.hat = in.readParcelable(Sticker.class.getClassLoader());
        this.shades = in.readParcelable(Sticker.class.getClassLoader());
        this.tattoo = in.readParcelable(Sticker.class.getClassLoader());
        this.piercing = in.readParcelable(Sticker.class.getClassLoader());
        this.skullColor = in.readParcelable(PorterDuffColorFilterWrapper.class.getClassLoader());
        this.lipsColor = in.readParcelable(PorterDuffColorFilterWrapper.class.getClassLoader());
        this.beardColor = in.readParcelable(PorterDuffColorFilterWrapper.class.getClassLoader());
        this.hatColor = in.readParcelable(PorterDuffColorFilterWrapper.class.getClassLoader());
        this.shadesColor = in.readParcelable(PorterDuffColorFilterWrapper.class.getClassLoader());
        this.tattooColor = in.readParcelable(PorterDuffColorFilterWrapper.class.getClassLoader());
        this.piercingColor = in.readParcelable(PorterDuffColorFilterWrapper.class.getClassLoader());
        // The cast holds because writeValue tagged either an Integer or null.
        this.hairColor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.text = in.readString();
        this.colorFilter = in.readParcelable(PorterDuffColorFilterWrapper.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel when an Intent extra or saved Bundle holding a Creation is
     * read; newArray serves typed arrays.
     */
    public static final Parcelable.Creator<Creation> CREATOR = new Parcelable.Creator<Creation>() {
        @Override
        public Creation createFromParcel(Parcel source) {
            return new Creation(source);
        }

        @Override
        public Creation[] newArray(int size) {
            return new Creation[size];
        }
    };
}
