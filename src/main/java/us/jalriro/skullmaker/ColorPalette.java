/*
 * Supplies the fixed color choices for the pickers. They are built once and cached in a static
 * list, with two entries from color resources and the rest parsed from hex strings.
 * getColorsWithoutBlack works on a copy, so the cached list is not changed.
 */
package us.jalriro.skullmaker;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class ColorPalette {

    /**
     * Built on the first getColors call and then handed out as the same list object, so a caller
     * that changes it changes the palette for every later caller.
     */
    private static ArrayList<Integer> cachedColors;

    public static ArrayList<Integer> getColors(Context context) {
        if (cachedColors == null) {
            cachedColors = new ArrayList<>();
            cachedColors.add(ContextCompat.getColor(context, R.color.white));
            cachedColors.add(Color.parseColor("#808080"));
            cachedColors.add(Color.parseColor("#000000"));
            cachedColors.add(Color.parseColor("#663014"));
            cachedColors.add(Color.parseColor("#724a26"));
            cachedColors.add(Color.parseColor("#af873a"));
            cachedColors.add(Color.parseColor("#E61717"));
            cachedColors.add(Color.parseColor("#FF5500"));
            cachedColors.add(Color.parseColor("#dc7820"));
            cachedColors.add(Color.parseColor("#FFBB33"));
            cachedColors.add(Color.parseColor("#FFD500"));
            cachedColors.add(ContextCompat.getColor(context, R.color.green));
            cachedColors.add(Color.parseColor("#1A8CFF"));
            cachedColors.add(Color.parseColor("#B31AFF"));
            cachedColors.add(Color.parseColor("#FF33BB"));
        }
        return cachedColors;
    }

    public static ArrayList<Integer> getColorsWithoutBlack(Context context) {
        // The copy is needed because removing from the cached list itself would shrink the shared
        // palette for all later getColors calls.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.addAll(getColors(context));
        // Index 2 is black
        colors.remove(2);
        return colors;
    }
}
