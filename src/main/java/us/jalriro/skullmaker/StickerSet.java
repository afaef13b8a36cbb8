package us.jalriro.skullmaker;

import java.util.ArrayList;

public class StickerSet {
    String name;
    ArrayList<Sticker> stickers;
    boolean enabled;

    /**
     * The sticker list is kept by reference. enabled starts from enabledByDefault.
     */
    public StickerSet(String name, ArrayList<Sticker> stickers, boolean enabledByDefault) {
        this.name = name;
        this.stickers = stickers;
        this.enabled = enabledByDefault;
    }
}
