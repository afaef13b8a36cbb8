/*
 * Small helpers on packed ARGB ints: comparing two colors while ignoring alpha, and building a
 * color from one input's alpha and the other input's red, green and blue.
 */
package us.jalriro.skullmaker;

import android.graphics.Color;

public class ColorUtils {

    public static boolean isSameRgb(int colorA, int colorB) {
        return Color.red(colorA) == Color.red(colorB) && Color.green(colorA) == Color.green(colorB) && Color.blue(colorA) == Color.blue(colorB);
    }

    public static int combineAlphaAndRgb(int alphaGuide, int rgbGuide) {
        return Color.argb(Color.alpha(alphaGuide), Color.red(rgbGuide), Color.green(rgbGuide), Color.blue(rgbGuide));
    }
}
