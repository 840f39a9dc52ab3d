/*
 * Int codes 0 to 6 for text colours, from black through white.
 */
package jp.garlevio.monmonserver.MsStickyFree.Model.Value;

public class TextColorType {
    public static final int BLACK = 0;
    public static final int GRAY = 1;
    public static final int RED = 2;
    public static final int BLUE = 3;
    public static final int GREEN = 4;
    public static final int ORANGE = 5;
    public static final int WHITE = 6;
}
