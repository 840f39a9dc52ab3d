/*
 * Defines background colour codes as int constants numbered 0 to 19 without gaps, with the opaque
 * colours first, then the clear ones, and TRANSPARENT last.
 */
package jp.garlevio.monmonserver.MsStickyFree.Model.Value;

public class BackColorType {
    public static final int WHITE = 0;
    public static final int BLACK = 1;
    public static final int RED = 2;
    public static final int PINK = 3;
    public static final int PURPLE = 4;
    public static final int BLUE = 5;
    public static final int EMERALD = 6;
    public static final int GREEN = 7;
    public static final int YELLOW = 8;
    public static final int ORANGE = 9;
    /**
     * The clear colours start at 10 and do not follow the opaque order: there is no clear white,
     * and blue comes first.
     */
    public static final int CLEAR_BLUE = 10;
    public static final int CLEAR_BLACK = 11;
    public static final int CLEAR_RED = 12;
    public static final int CLEAR_PINK = 13;
    public static final int CLEAR_PURPLE = 14;
    public static final int CLEAR_EMERALD = 15;
    public static final int CLEAR_GREEN = 16;
    public static final int CLEAR_YELLOW = 17;
    public static final int CLEAR_ORANGE = 18;
    public static final int TRANSPARENT = 19;
}
