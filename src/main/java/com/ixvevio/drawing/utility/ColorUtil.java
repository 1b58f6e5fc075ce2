/*
 * Packs and unpacks 32-bit ARGB colour integers, with alpha in the top byte followed by red, green
 * and blue. It also scales alpha by an opacity factor and picks black or white to contrast with a
 * colour's brightness.
 */
package com.ixvevio.drawing.utility;

public class ColorUtil {
    /**
     * Named colours use the same ARGB layout; Transparent is white with zero alpha.
     */
    public static final int Transparent = 0x00FFFFFF,
            Black = 0xFF000000,
            Red = 0xFFFF0000,
            Lime = 0xFF00FF00,
            Blue = 0xFF0000FF,
            Teal = 0xFF008080,
            White = 0xFFFFFFFF,
            Grey = 0xFF808080,
            Gold = 0xFFFFD700,
            Yellow = 0xFFFFFF00,
            Green = 0xFF008000,
            DarkGreen =  0xFF006400,
            DarkRed = 0xFF8B0000,
            DarkBlue = 0xFF00008B,
            Wheat = 0xFFF5DEB3,
            Purple = 0xFF800080,
            LimeGreen = 0xFF32CD32,
            Brown = 0xFFA52A2A,
            Navy = 0xFF000080,
            Olive = 0xFF808000,
            Maroon = 0xFF800000,
            Cyan = 0xFF00FFFF,
            LightSteelBlue = 0xFFB0C4DE,
            SteelBlue = 0xFF4682B4,
            Lavender = 0xFFE6E6FA,
            CornflowerBlue = 0xFF6495ED,
            Magenta = 0xFFFF00FF,
            Chartreuse = 0xFF7FFF00,
            LightBlue = 0xFFADD8E6,
            Orange = 0xFFffa500;

    public static int alpha(final int color) {
        // Shifting and then masking keeps the result in 0-255 even when the top bit is set, as it
        // is for any opaque colour.
        return (int) ((long) (color) >> 24) & 0xff;
    }

    public static int red(final int color) {
        return color >> 16 & 0xff;
    }

    public static int green(final int color) {
        return color >> 8 & 0xff;
    }

    public static int blue(final int color) {
        return color & 0xff;
    }

    public static int rgb(final int red, final int green, final int blue) {
        return argb(0xff, red, green, blue);
    }

    /**
     * Components are expected in 0-255; they are shifted without masking, so a larger value would
     * spill into the next channel.
     */
    public static int argb(final int alpha, final int red, final int green, final int blue) {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    public static int argb(final int alpha, final int red, final int green, final int blue, final float opacity) {
        final int uintArgb = argb(alpha, red, green, blue);
        return argb(uintArgb, opacity);
    }

    /**
     * Only the existing alpha is scaled and then truncated, e.g. alpha 255 with opacity 0.5 gives
     * 127; the RGB bits are kept.
     */
    public static int argb(final int color, final float opacity) {
        final int alpha_new = (int) (alpha(color) * opacity);
        return alpha_new << 24 | (color & 0xffffff);
    }

    public static int getAlphaFromOpacity(final float opacity) {
        return (int) (255 * opacity);
    }

    public static int getInvertedColor(final int color) {
        // If the weighted brightness 0.299R+0.587G+0.114B is above 128 the result is Black,
        // otherwise White; e.g. Gold (255,215,0) gives about 202, so Black.
        return (red(color) * 0.299f + green(color) * 0.587f + blue(color) * 0.114f) > 128f ? Black : White;
    }
}
