/*
 * Stores and reads three kinds of record, sticky notes, background colours and text colours, each
 * in its own SQLite table ("Sticky", "BackColor", "TextColor"), through the helper held in
 * _dbHelper. Public methods build either a ContentValues map of column values or a where string,
 * open a writable database, run their statement and close it again. Reads go through private
 * where-based helpers that map cursor columns by position into model objects, either returning the
 * first matching row or appending every match to a list the caller supplies. Creating a record
 * without an ID first reads the whole table to find the lowest unused non-negative ID, then
 * inserts in a separate database opening.
 */
package jp.garlevio.monmonserver.MsStickyFree.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.Date;

import jp.garlevio.monmonserver.MsStickyFree.Common.Util;
import jp.garlevio.monmonserver.MsStickyFree.Model.BackColor;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;
import jp.garlevio.monmonserver.MsStickyFree.Model.TextColor;

// DBへのアクセスを行うクラス
public class DBAccess {

    /**
     * Source of the database for every method here; each method asks it for a writable database,
     * even for reads, and closes that database itself before returning normally.
     */
    private DBHelper _dbHelper;


    public DBAccess(Context c) {
        // Builds the helper from the given context; the context is not stored by this class.
        _dbHelper = new DBHelper(c);
    }


    // ---- Sticky ----

    // 付箋データの作成（空いているIDを使用）
    public Sticky createSticky(int enableSticky, int widgetId, String text,
                      int backColor, int textColor, int textSize, int enableTimer, Date timerDate, int enableAlarm,
                      int enableTimerBackColor, int timerBackColor, int enableTimerTextColor, int timerTextColor,
                               int backType, int backColorID, int textColorID, int timerBackColorID, int timerTextColorID) {

        // Reads every sticky row, enabled or not, to pick the lowest non-negative ID that is not
        // used yet.
        int newId = getFreeIdOfSticky();
        ContentValues values = new ContentValues();
        values.put("ID", newId);
        values.put("EnableSticky", enableSticky);
        values.put("WidgetID", widgetId);
        values.put("Text", text);
        values.put("BackColor", backColor);
        values.put("TextColor", textColor);
        values.put("TextSize", textSize);
        values.put("EnableTimer", enableTimer);
        // The timer date is written as the string made by Util; getSticky turns it back with
        // Util.convStringToDate, and getStickies_TimeOver compares it as a string.
        values.put("TimerDate", Util.convDateToString_YYYYMMDD_HHMMSS(timerDate));
        values.put("EnableAlarm", enableAlarm);
        values.put("EnableTimerBackColor", enableTimerBackColor);
        values.put("TimerBackColor", timerBackColor);
        values.put("EnableTimerTextColor", enableTimerTextColor);
        values.put("TimerTextColor", timerTextColor);
        values.put("BackType", backType);
        values.put("BackColorID", backColorID);
        values.put("TextColorID", textColorID);
        values.put("TimerBackColorID", timerBackColorID);
        values.put("TimerTextColorID", timerTextColorID);

        SQLiteDatabase db = _dbHelper.getWritableDatabase();
        db.insert("Sticky", "", values);
        db.close();

        // The returned object is built from the arguments, not read back from the table, so it
        // carries newId and exactly the values passed in.
        Sticky sticky = new Sticky(newId, enableSticky, widgetId, text, backColor, textColor, textSize, enableTimer,
                timerDate, enableAlarm, enableTimerBackColor, timerBackColor, enableTimerTextColor, timerTextColor,
                backType, backColorID, textColorID, timerBackColorID, timerTextColorID);

        return  sticky;
    }

    // 付箋データの作成（IDを指定）
    public Sticky createSticky(int id, int enableSticky, int widgetId, String text,
                               int backColor, int textColor, int textSize, int enableTimer, Date timerDate, int enableAlarm,
                               int enableTimerBackColor, int timerBackColor, int enableTimerTextColor, int timerTextColor,
                               int backType, int backColorID, int textColorID, int timerBackColorID, int timerTextColorID) {

        // Same column mapping as the other overload, but the caller must choose an ID not in use;
        // nothing here looks the ID up first.
        ContentValues values = new ContentValues();
        values.put("ID", id);
        values.put("EnableSticky", enableSticky);
        values.put("WidgetID", widgetId);
        values.put("Text", text);
        values.put("BackColor", backColor);
        values.put("TextColor", textColor);
        values.put("TextSize", textSize);
        values.put("EnableTimer", enableTimer);
        values.put("TimerDate", Util.convDateToString_YYYYMMDD_HHMMSS(timerDate));
        values.put("EnableAlarm", enableAlarm);
        values.put("EnableTimerBackColor", enableTimerBackColor);
        values.put("TimerBackColor", timerBackColor);
        values.put("EnableTimerTextColor", enableTimerTextColor);
        values.put("TimerTextColor", timerTextColor);
        values.put("BackType", backType);
        values.put("BackColorID", backColorID);
        values.put("TextColorID", textColorID);
        values.put("TimerBackColorID", timerBackColorID);
        values.put("TimerTextColorID", timerTextColorID);

        SQLiteDatabase db = _dbHelper.getWritableDatabase();
        db.insert("Sticky", "", values);
        db.close();

        // Built from the arguments, so the returned ID is the one the caller passed.
        Sticky sticky = new Sticky(id, enableSticky, widgetId, text, backColor, textColor, textSize, enableTimer,
                timerDate, enableAlarm, enableTimerBackColor, timerBackColor, enableTimerTextColor, timerTextColor,
                backType, backColorID, textColorID, timerBackColorID, timerTextColorID);

        return  sticky;
    }

    // 付箋データの取得
    public Sticky getSticky(int widgetId) {
        // Only enabled stickies match; if a widget has several enabled rows, getSticky(String)
        // returns whichever row the query yields first, and null when there is none.
        String where = "WidgetID = " + widgetId + " and EnableSticky = 1";
        return getSticky(where);
    }

    // 付箋データの取得
    public Sticky getStickyFromId(int id) {
        // No EnableSticky condition, so disabled stickies can also be fetched by ID.
        String where = "ID = " + id;
        return getSticky(where);
    }

    // 付箋データの取得
    public void getStickies(ArrayList<Sticky> stickies) {
        // A null where string reads every row of Sticky; rows are appended, and the list is not
        // cleared first.
        getStickies(stickies, null);
    }

    // 付箋データの取得（EnableSticky = 1のものだけ）
    public void getStickies_EnableSticky(ArrayList<Sticky> stickies) {
        // Only rows with the flag set to exactly 1; any other stored value is left out.
        String where = "EnableSticky = 1";
        getStickies(stickies, where);
    }

    // 無効化されている付箋データの取得
    public void getStickies_DisableSticky(ArrayList<Sticky> stickies) {
        // Only rows with the flag set to exactly 0, the opposite of getStickies_EnableSticky.
        String where = "EnableSticky = 0";
        getStickies(stickies, where);
    }

    // タイマーを設定されていて（EnableTimer = 1）、時間を過ぎている（TimerDate < 現在の時間）の付箋のみを取得する
    public void getStickies_TimeOver(ArrayList<Sticky> stickies) {
        // The current time is taken once per call, so two calls a moment apart can return
        // different sets.
        Date currentDate = new Date();
        // TimerDate is compared as text against the current time converted by the same Util method
        // used on write, so a sticky is returned only if it is enabled, has its timer on, and its
        // stored timer string sorts before the string for now.
        String where = "EnableTimer = 1 and EnableSticky = 1 and TimerDate < '" + Util.convDateToString_YYYYMMDD_HHMMSS(currentDate) + "'";
        getStickies(stickies, where);
    }

    // タイマーを設定されている（EnableTimer = 1）有効な付箋のみを取得する
    public void getStickies_EnableTimer(ArrayList<Sticky> stickies) {
        // Same flags as getStickies_TimeOver but with no time condition, so timers not yet due are
        // included.
        String where = "EnableTimer = 1 and EnableSticky = 1";
        getStickies(stickies, where);
    }

    // 付箋データの更新
    public boolean updateSticky(Sticky sticky) {

        int rowcount = 0;

        // The row is chosen by the object's own ID; ID is also written back with the same value,
        // so the key itself does not change.
        String where = "ID = " + sticky.getId();

        ContentValues values = new ContentValues();
        values.put("ID", sticky.getId());
        values.put("EnableSticky", sticky.getEnableSticky());
        values.put("WidgetID", sticky.getWidgetId());
        values.put("Text", sticky.getText());
        values.put("BackColor", sticky.getBackColor());
        values.put("TextColor", sticky.getTextColor());
        values.put("TextSize", sticky.getTextSize());
        values.put("EnableTimer", sticky.getEnableTimer());
        // Converted the same way as in createSticky, so the string comparison in
        // getStickies_TimeOver sees the same format.
        values.put("TimerDate", Util.convDateToString_YYYYMMDD_HHMMSS(sticky.getTimerDate()));
        values.put("EnableAlarm", sticky.getEnableAlarm());
        values.put("EnableTimerBackColor", sticky.getEnableTimerBackColor());
        values.put("TimerBackColor", sticky.getTimerBackColor());
        values.put("EnableTimerTextColor", sticky.getEnableTimerTextColor());
        values.put("TimerTextColor", sticky.getTimerTextColor());
        values.put("BackType", sticky.getBackType());
        values.put("BackColorID", sticky.getBackColorID());
        values.put("TextColorID", sticky.getTextColorID());
        values.put("TimerBackColorID", sticky.getTimerBackColorID());
        values.put("TimerTextColorID", sticky.getTimerTextColorID());

        SQLiteDatabase db = _dbHelper.getWritableDatabase();

        boolean rtn = false;
        // update returns how many rows it changed; for a sticky whose ID has no row, say ID 5 in
        // an empty table, it returns 0.
        rowcount = db.update("Sticky", values, where, null);

        // Zero changed rows gives false; no row is inserted in that case, so callers must create
        // the sticky first.
        if (rowcount == 0) {
            rtn = false;
        } else {
            rtn = true;
        }

        db.close();

        return rtn;
    }

    // 付箋データの削除
    public void deleteSticky(int id) {
        // The column is written in lower case; SQLite matches column names without regard to case,
        // so this still selects on the ID column.
        String where = "id = " + id;
        SQLiteDatabase db = _dbHelper.getWritableDatabase();
        db.delete("Sticky", where, null);
        db.close();
    }

    // すべてのテーブルのデータを削除する
    public void deleteAllTables() {

        // One database opening serves all three deletes; an empty where string makes each delete
        // run with no filter, emptying the table while keeping it.
        SQLiteDatabase db = _dbHelper.getWritableDatabase();

        // Sticky
        db.delete("Sticky", "", null);

        // BackColor
        db.delete("BackColor", "", null);

        // TextColor
        db.delete("TextColor", "", null);

        db.close();
    }


    // ---- BackColor ----

    // 背景色データの作成
    public BackColor createBackColor(String name, String fillColorString, String strokeColorString, int enableStroke) {
        // Lowest free BackColor ID, then the explicit-ID overload does the insert, so the column
        // mapping lives in one place.
        int newId = getFreeIdOfBackColor();
        return createBackColor(newId, name, fillColorString, strokeColorString, enableStroke);
    }

    // 背景色データの作成
    public BackColor createBackColor(int newId, String name, String fillColorString, String strokeColorString, int enableStroke) {

        // The caller of this overload must supply an ID not in use; nothing here looks it up
        // first.
        ContentValues values = new ContentValues();
        values.put("ID", newId);
        values.put("Name", name);
        values.put("FillColorString", fillColorString);
        values.put("StrokeColorString", strokeColorString);
        values.put("EnableStroke", enableStroke);

        SQLiteDatabase db = _dbHelper.getWritableDatabase();
        db.insert("BackColor", "", values);
        db.close();

        // Built from the arguments rather than read back, so it reflects the values passed in.
        BackColor backColor = new BackColor(newId, name, fillColorString, strokeColorString, enableStroke);

        return  backColor;
    }

    // 背景色データの取得
    public BackColor getBackColor(int id) {
        // Returns null when no row has this ID or the query throws a SQLiteException.
        String where = "ID = " + id;
        return getBackColor(where);
    }

    // 背景色データの取得
    public void getBackColors(ArrayList<BackColor> backColors) {
        // A null where string reads every row of BackColor and appends them; the list is not
        // cleared first.
        getBackColors(backColors, null);
    }

    // 背景色データの更新
    public boolean updateBackColor(BackColor bColor) {
        int rowcount = 0;
        // Same pattern as updateSticky: the ID selects the row and is written back unchanged.
        String where = "ID = " + bColor.getId();
        ContentValues values = new ContentValues();
        values.put("ID", bColor.getId());
        values.put("Name", bColor.getName());
        values.put("FillColorString", bColor.getFillColorString());
        values.put("StrokeColorString", bColor.getStrokeColorString());
        values.put("EnableStroke", bColor.getEnableStroke());

        SQLiteDatabase db = _dbHelper.getWritableDatabase();

        boolean rtn = false;
        // Zero changed rows means no row had this ID; the method then returns false without
        // inserting.
        rowcount = db.update("BackColor", values, where, null);

        if (rowcount == 0) {
            rtn = false;
        } else {
            rtn = true;
        }

        db.close();

        return rtn;
    }

    // 背景色データの削除
    public void deleteBackColor(int id) {
        // Lower-case column name still matches ID, as SQLite column names ignore case.
        String where = "id = " + id;
        SQLiteDatabase db = _dbHelper.getWritableDatabase();
        db.delete("BackColor", where, null);
        db.close();
    }


    // ---- TextColor ----

    // テキスト色データの作成
    public TextColor createTextColor(String name, String colorString) {
        // Lowest free TextColor ID, then the explicit-ID overload does the insert.
        int newId = getFreeIdOfTextColor();
        return createTextColor(newId, name, colorString);
    }

    // テキスト色データの作成
    public TextColor createTextColor(int newId, String name, String colorString) {

        // The caller of this overload must supply an ID not in use; nothing here looks it up
        // first.
        ContentValues values = new ContentValues();
        values.put("ID", newId);
        values.put("Name", name);
        values.put("ColorString", colorString);

        SQLiteDatabase db = _dbHelper.getWritableDatabase();
        db.insert("TextColor", "", values);
        db.close();

        // Built from the arguments rather than read back.
        TextColor textColor = new TextColor(newId, name, colorString);

        return  textColor;
    }

    // テキスト色データの取得
    public TextColor getTextColor(int id) {
        // Returns null when no row has this ID or the query throws a SQLiteException.
        String where = "ID = " + id;
        return getTextColor(where);
    }

    // テキスト色データの取得
    public void getTextColors(ArrayList<TextColor> textColors) {
        // A null where string reads every row of TextColor and appends them to the list.
        getTextColors(textColors, null);
    }

    // テキスト色データの更新
    public boolean updateTextColor(TextColor tColor) {
        int rowcount = 0;
        // Same pattern as updateSticky: the ID selects the row and is written back unchanged.
        String where = "ID = " + tColor.getId();
        ContentValues values = new ContentValues();
        values.put("ID", tColor.getId());
        values.put("Name", tColor.getName());
        values.put("ColorString", tColor.getColorString());

        SQLiteDatabase db = _dbHelper.getWritableDatabase();

        boolean rtn = false;
        // Zero changed rows gives false; no row is inserted.
        rowcount = db.update("TextColor", values, where, null);

        if (rowcount == 0) {
            rtn = false;
        } else {
            rtn = true;
        }

        db.close();

        return rtn;
    }

    // テキスト色データの削除
    public void deleteTextColor(int id) {
        // Lower-case column name still matches ID, as SQLite column names ignore case.
        String where = "id = " + id;
        SQLiteDatabase db = _dbHelper.getWritableDatabase();
        db.delete("TextColor", where, null);
        db.close();
    }


    // idの空きを調べる
    private int getFreeIdOfSticky() {

        // Tests candidates 0, 1, 2 and upward against every stored ID and returns the first one no
        // row uses. With stored IDs {0, 1, 3}: 0 is found, 1 is found, 2 is not, so 2 is returned.
        // An empty table gives 0. The work grows with the square of the row count.
        int free_id = 0;
        int i = 0;
        // A fresh list is needed because getStickies appends rather than replacing what is already
        // there.
        ArrayList<Sticky> stickies = new ArrayList<Sticky>();
        Sticky sticky;
        getStickies(stickies);

        while (true) {
            // The inner loop breaks as soon as a row has the candidate ID; if it runs to the end,
            // i equals the list size.
            for (i = 0; i < stickies.size(); i++) {
                sticky = stickies.get(i);
                if (sticky.getId() == free_id) {
                    break;
                }
            }

            // i equal to the size means no row used the candidate, so it is free. With n rows at
            // most n candidates can be taken, so the loop ends by candidate n.
            if (i == stickies.size()) {
                break;
            } else {
                // Candidate already taken; the scan restarts from the first row with the next
                // number.
                free_id++;
            }
        }

        return free_id;
    }

    // idの空きを調べる
    private int getFreeIdOfBackColor() {

        // Same search as getFreeIdOfSticky over BackColor rows; for stored IDs {1, 2} it returns
        // 0.
        int free_id = 0;
        int i = 0;
        ArrayList<BackColor> backColors = new ArrayList<BackColor>();
        BackColor backColor;
        // Fresh list because getBackColors appends to what it is given.
        getBackColors(backColors);

        while (true) {
            for (i = 0; i < backColors.size(); i++) {
                backColor = backColors.get(i);
                if (backColor.getId() == free_id) {
                    break;
                }
            }

            // Reaching the end of the list without a match means the candidate is unused.
            if (i == backColors.size()) {
                break;
            } else {
                free_id++;
            }
        }

        return free_id;
    }

    // idの空きを調べる
    private int getFreeIdOfTextColor() {

        // Same search over TextColor rows; for stored IDs {0, 1, 2} it returns 3.
        int free_id = 0;
        int i = 0;
        ArrayList<TextColor> textColors = new ArrayList<TextColor>();
        TextColor textColor;
        // Fresh list because getTextColors appends to what it is given.
        getTextColors(textColors);

        while (true) {
            for (i = 0; i < textColors.size(); i++) {
                textColor = textColors.get(i);
                if (textColor.getId() == free_id) {
                    break;
                }
            }

            // Reaching the end of the list without a match means the candidate is unused.
            if (i == textColors.size()) {
                break;
            } else {
                free_id++;
            }
        }

        return free_id;
    }


    // where条件を指定するDB処理（Sticky）
    private Sticky getSticky(String where)
    {
        // Returns a Sticky for the first row the query yields, or null when no row matches or a
        // SQLiteException is thrown. No ordering is requested, so with several matches SQLite
        // decides which row comes first.
        SQLiteDatabase db = null;
        SQLiteCursor cur = null;
        Sticky sticky = null;
        int count = 0;
        int id;
        int enableSticky;
        int widgetId;
        String text;
        int backColor;
        int textColor;
        int textSize;
        int enableTimer;
        Date timerDate;
        int enableAlarm;
        int enableTimerBackColor;
        int timerBackColor;
        int enableTimerTextColor;
        int timerTextColor;
        int backType;
        int backColorID;
        int textColorID;
        int timerBackColorID;
        int timerTextColorID;

        try {
            db = _dbHelper.getWritableDatabase();
            // The order of this column array fixes the indexes 0 to 18 read below; adding or
            // moving a column means renumbering those reads to match.
            cur = (SQLiteCursor)db.query(
                    "Sticky",
                    new String[]{"ID", "EnableSticky", "WidgetID", "Text", "BackColor", "TextColor",
                            "TextSize", "EnableTimer", "TimerDate", "EnableAlarm", "EnableTimerBackColor",
                            "TimerBackColor", "EnableTimerTextColor", "TimerTextColor",
                            "BackType", "BackColorID", "TextColorID", "TimerBackColorID", "TimerTextColorID"},
                    where, null, null, null, null);

            count = cur.getCount();

            // No match: the cursor and database are closed and sticky stays null.
            if (count == 0) {
                cur.close();
                db.close();
            }
            else {
                // Only the first row is read; any further matching rows are ignored.
                cur.moveToFirst();
                id = cur.getInt(0);
                enableSticky = cur.getInt(1);
                widgetId = cur.getInt(2);
                text = cur.getString(3);
                backColor = cur.getInt(4);
                textColor = cur.getInt(5);
                textSize = cur.getInt(6);
                enableTimer = cur.getInt(7);
                // The stored timer string is parsed back into a Date by Util, the reverse of the
                // conversion used on write.
                timerDate = Util.convStringToDate(cur.getString(8));
                enableAlarm = cur.getInt(9);
                enableTimerBackColor = cur.getInt(10);
                timerBackColor = cur.getInt(11);
                enableTimerTextColor = cur.getInt(12);
                timerTextColor = cur.getInt(13);
                backType = cur.getInt(14);
                backColorID = cur.getInt(15);
                textColorID = cur.getInt(16);
                timerBackColorID = cur.getInt(17);
                timerTextColorID = cur.getInt(18);

                sticky = new Sticky(id, enableSticky, widgetId, text, backColor, textColor, textSize, enableTimer,
                        timerDate, enableAlarm, enableTimerBackColor, timerBackColor, enableTimerTextColor, timerTextColor, backType,
                        backColorID, textColorID, timerBackColorID, timerTextColorID);

                cur.close();
                db.close();
            }
        } catch (SQLiteException ex) {
        }

        // Null here means no match or a SQLiteException.
        return sticky;
    }

    // where条件を指定するDB処理（Sticky）
    private void getStickies(ArrayList<Sticky> stickies, String where)
    {
        // Appends one Sticky per matching row to the caller's list; a null where reads every row.
        // If a SQLiteException occurs, rows added before it stay in the list and the exception is
        // not passed on.
        SQLiteDatabase db = null;
        SQLiteCursor cur = null;
        Sticky sticky = null;
        int rowcount = 0;
        int i;
        int id;
        int enableSticky;
        int widgetId;
        String text;
        int backColor;
        int textColor;
        int textSize;
        int enableTimer;
        Date timerDate;
        int enableAlarm;
        int enableTimerBackColor;
        int timerBackColor;
        int enableTimerTextColor;
        int timerTextColor;
        int backType;
        int backColorID;
        int textColorID;
        int timerBackColorID;
        int timerTextColorID;

        try {
            db = _dbHelper.getWritableDatabase();
            // Same column array as getSticky(String), so the index positions read below match
            // those there.
            cur = (SQLiteCursor)db.query(
                    "Sticky",
                    new String[]{"ID", "EnableSticky", "WidgetID", "Text", "BackColor", "TextColor",
                            "TextSize", "EnableTimer", "TimerDate", "EnableAlarm", "EnableTimerBackColor",
                            "TimerBackColor", "EnableTimerTextColor", "TimerTextColor",
                            "BackType", "BackColorID", "TextColorID", "TimerBackColorID", "TimerTextColorID"},
                    where, null, null, null, null);

            // getCount bounds the loop, so the cursor is moved once per row and never past the
            // last one.
            rowcount = cur.getCount();
            // First pass moves to the first row, later passes step forward one row each.
            for (i = 0; i < rowcount; i++) {
                if (i == 0) {
                    cur.moveToFirst();
                } else {
                    cur.moveToNext();
                }

                id = cur.getInt(0);
                enableSticky = cur.getInt(1);
                widgetId = cur.getInt(2);
                text = cur.getString(3);
                backColor = cur.getInt(4);
                textColor = cur.getInt(5);
                textSize = cur.getInt(6);
                enableTimer = cur.getInt(7);
                // Timer text is parsed back into a Date, as in getSticky(String).
                timerDate = Util.convStringToDate(cur.getString(8));
                enableAlarm = cur.getInt(9);
                enableTimerBackColor = cur.getInt(10);
                timerBackColor = cur.getInt(11);
                enableTimerTextColor = cur.getInt(12);
                timerTextColor = cur.getInt(13);
                backType = cur.getInt(14);
                backColorID = cur.getInt(15);
                textColorID = cur.getInt(16);
                timerBackColorID = cur.getInt(17);
                timerTextColorID = cur.getInt(18);

                sticky = new Sticky(id, enableSticky, widgetId, text, backColor, textColor, textSize, enableTimer,
                        timerDate, enableAlarm, enableTimerBackColor, timerBackColor, enableTimerTextColor, timerTextColor,
                        backType, backColorID, textColorID, timerBackColorID, timerTextColorID);

                // Added to the caller's list in the order the query yields rows; no order is
                // requested.
                stickies.add(sticky);
            }

            cur.close();
            db.close();
        } catch (SQLiteException ex) {
        }
    }

    // where条件を指定するDB処理（BackColor）
    private BackColor getBackColor(String where)
    {
        // Same pattern as getSticky(String) for BackColor: the first matching row as an object, or
        // null when none matches or a SQLiteException is thrown.
        SQLiteDatabase db = null;
        SQLiteCursor cur = null;
        BackColor backColor = null;
        int count = 0;
        int id;
        String name;
        String fillColorString;
        String strokeColorString;
        int enableStroke;

        try {
            db = _dbHelper.getWritableDatabase();
            // Column order here fixes indexes 0 to 4 read below.
            cur = (SQLiteCursor)db.query(
                    "BackColor",
                    new String[]{"ID", "Name", "FillColorString", "StrokeColorString", "EnableStroke"},
                    where, null, null, null, null);

            count = cur.getCount();
            if (count == 0) {
                cur.close();
                db.close();
            }
            else {
                // Only the first matching row is turned into an object.
                cur.moveToFirst();
                id = cur.getInt(0);
                name = cur.getString(1);
                fillColorString = cur.getString(2);
                strokeColorString = cur.getString(3);
                enableStroke = cur.getInt(4);

                backColor = new BackColor(id, name, fillColorString, strokeColorString, enableStroke);

                cur.close();
                db.close();
            }
        } catch (SQLiteException ex) {
        }

        return backColor;
    }

    // where条件を指定するDB処理（BackColor）
    private void getBackColors(ArrayList<BackColor> backColors, String where)
    {
        // Appends one BackColor per matching row; a null where reads all rows, and on a
        // SQLiteException rows added so far stay in the list.
        SQLiteDatabase db = null;
        SQLiteCursor cur = null;
        BackColor backColor = null;
        int rowcount = 0;
        int i;
        int id;
        String name;
        String fillColorString;
        String strokeColorString;
        int enableStroke;

        try {
            db = _dbHelper.getWritableDatabase();
            cur = (SQLiteCursor)db.query(
                    "BackColor",
                    new String[]{"ID", "Name", "FillColorString", "StrokeColorString", "EnableStroke"},
                    where, null, null, null, null);

            rowcount = cur.getCount();

            // Cursor moves to the first row on the first pass, then one row forward each pass,
            // bounded by getCount.
            for (i = 0; i < rowcount; i++) {
                if (i == 0) {
                    cur.moveToFirst();
                } else {
                    cur.moveToNext();
                }

                id = cur.getInt(0);
                name = cur.getString(1);
                fillColorString = cur.getString(2);
                strokeColorString = cur.getString(3);
                enableStroke = cur.getInt(4);

                backColor = new BackColor(id, name, fillColorString, strokeColorString, enableStroke);

                backColors.add(backColor);
            }

            cur.close();
            db.close();
        } catch (SQLiteException ex) {
        }
    }

    // where条件を指定するDB処理（TextColor）
    private TextColor getTextColor(String where)
    {
        // First matching TextColor row as an object, or null when none matches or a
        // SQLiteException is thrown.
        SQLiteDatabase db = null;
        SQLiteCursor cur = null;
        TextColor textColor = null;
        int count = 0;
        int id;
        String name;
        String colorString;

        try {
            db = _dbHelper.getWritableDatabase();
            // Column order here fixes indexes 0 to 2 read below.
            cur = (SQLiteCursor)db.query(
                    "TextColor",
                    new String[]{"ID", "Name", "ColorString"},
                    where, null, null, null, null);

            count = cur.getCount();

            if (count == 0) {
                cur.close();
                db.close();
            }
            else {
                // Only the first matching row is turned into an object.
                cur.moveToFirst();
                id = cur.getInt(0);
                name = cur.getString(1);
                colorString = cur.getString(2);

                textColor = new TextColor(id, name, colorString);

                cur.close();
                db.close();
            }
        } catch (SQLiteException ex) {
        }

        return textColor;
    }

    // where条件を指定するDB処理（TextColor）
    private void getTextColors(ArrayList<TextColor> textColors, String where)
    {
        // Appends one TextColor per matching row; a null where reads all rows, and on a
        // SQLiteException rows added so far stay in the list.
        SQLiteDatabase db = null;
        SQLiteCursor cur = null;
        TextColor textColor = null;
        int rowcount = 0;
        int i;
        int id;
        String name;
        String colorString;

        try {
            db = _dbHelper.getWritableDatabase();
            cur = (SQLiteCursor)db.query(
                    "TextColor",
                    new String[]{"ID", "Name", "ColorString"},
                    where, null, null, null, null);

            rowcount = cur.getCount();

            // Cursor moves to the first row on the first pass, then one row forward each pass,
            // bounded by getCount.
            for (i = 0; i < rowcount; i++) {
                if (i == 0) {
                    cur.moveToFirst();
                } else {
                    cur.moveToNext();
                }

                id = cur.getInt(0);
                name = cur.getString(1);
                colorString = cur.getString(2);

                textColor = new TextColor(id, name, colorString);

                textColors.add(textColor);
            }

            // Closed only after every row has been read into the list.
            cur.close();
            db.close();
        } catch (SQLiteException ex) {
        }
    }
}
