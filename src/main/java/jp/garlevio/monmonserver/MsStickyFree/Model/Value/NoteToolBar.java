/*
 * Int codes 0 to 16 for the note toolbar actions, one code per action, such as undo, redo,
 * inserting the date, clipboard actions and save-and-exit.
 */
package jp.garlevio.monmonserver.MsStickyFree.Model.Value;

public class NoteToolBar {
    public static final int REDO = 0;
    public static final int UNDO = 1;
    public static final int FOCUS_TOP = 2;
    public static final int FOCUS_BOTTOM = 3;
    public static final int INSERT_DATE = 4;
    public static final int INSERT_TIME = 5;
    public static final int TEXT_COUNT = 6;
    public static final int PASTE = 7;
    public static final int SELECT_ALL = 8;
    public static final int SELECT_START = 9;
    public static final int COPY = 10;
    public static final int CUT = 11;
    public static final int OK = 12;
    public static final int CANCEL = 13;
    public static final int MAIL = 14;
    /**
     * NONE is 15, in among the actions, with SAVE_EXIT after it at 16.
     */
    public static final int NONE = 15;
    public static final int SAVE_EXIT = 16;
}
