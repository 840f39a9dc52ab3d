/*
 * Opens the app's SQLite database at schema version 2 and defines its three tables: sticky notes,
 * background color presets and text color presets. A fresh install goes through onCreate, which
 * builds all three tables in their current form. An upgrade from version 1 first adds five integer
 * columns to the existing sticky table and creates the two color tables, then still calls
 * onCreate. Every CREATE uses "if not exists", so that last call leaves existing tables as they
 * are, and any other version pair adds no columns at all.
 */
package jp.garlevio.monmonserver.MsStickyFree.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import jp.garlevio.monmonserver.MsStickyFree.Model.BackColor;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;
import jp.garlevio.monmonserver.MsStickyFree.Model.TextColor;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * When this number is raised, SQLiteOpenHelper calls onUpgrade with the stored version as
     * oldVersion; onUpgrade has explicit steps only for the 1 to 2 pair.
     */
    private static final int DB_VERSION = 2;
    private static final String DB_NAME = "MsStickyFree.db";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        //1 to 2
        if (oldVersion == 1 && newVersion == 2)
        {
            // SQLite's ALTER TABLE adds one column per statement, so each of the five new columns
            // gets its own statement. Rows that already exist get NULL in the new columns.
            String sql = "ALTER TABLE ";
            sql += Sticky.TABLE_NAME + " ";
            sql += "ADD COLUMN ";
            sql += Sticky.CLM_BACK_TYPE + " ";
            sql += "integer";
            db.execSQL(sql);

            sql = "ALTER TABLE ";
            sql += Sticky.TABLE_NAME + " ";
            sql += "ADD COLUMN ";
            sql += Sticky.CLM_BACK_COLOR_ID + " ";
            sql += "integer";
            db.execSQL(sql);

            sql = "ALTER TABLE ";
            sql += Sticky.TABLE_NAME + " ";
            sql += "ADD COLUMN ";
            sql += Sticky.CLM_TEXT_COLOR_ID + " ";
            sql += "integer";
            db.execSQL(sql);

            sql = "ALTER TABLE ";
            sql += Sticky.TABLE_NAME + " ";
            sql += "ADD COLUMN ";
            sql += Sticky.CLM_TIMER_BACK_COLOR_ID + " ";
            sql += "integer";
            db.execSQL(sql);

            sql = "ALTER TABLE ";
            sql += Sticky.TABLE_NAME + " ";
            sql += "ADD COLUMN ";
            sql += Sticky.CLM_TIMER_TEXT_COLOR_ID + " ";
            sql += "integer";
            db.execSQL(sql);

            // The color tables are created here and again by the onCreate call below; "if not
            // exists" keeps the second creation from failing.
            sql = "create table if not exists " + BackColor.TABLE_NAME + "(";
            sql += BackColor.CLM_ID + " int primary key, ";
            sql += BackColor.CLM_NAME + " text, ";
            sql += BackColor.CLM_FILL_COLOR_STRING + " text, ";
            sql += BackColor.CLM_STROKE_COLOR_STRING + " text, ";
            sql += BackColor.CLM_ENABLE_STROKE + " int ";
            sql += ")";
            db.execSQL(sql);

            sql = "create table if not exists " + TextColor.TABLE_NAME + "(";
            sql += TextColor.CLM_ID + " int primary key, ";
            sql += TextColor.CLM_NAME + " text, ";
            sql += TextColor.CLM_COLOR_STRING + " text ";
            sql += ")";
            db.execSQL(sql);
        }

        // For a database upgraded from 1 to 2, every table already exists at this point, so this
        // only matters for version pairs the block above does not handle.
        onCreate(db);
    }

    /**
     * The column list must stay in step with the ALTER statements in onUpgrade, so that fresh and
     * upgraded databases end with the same columns. ID is declared "int primary key" rather than
     * "integer primary key", so SQLite does not make it an alias of rowid and does not assign it
     * automatically.
     */
    private void createTable(SQLiteDatabase db) {
        String sql = "create table if not exists " + Sticky.TABLE_NAME + "(";
        sql += Sticky.CLM_ID + " int primary key, ";
        sql += Sticky.CLM_ENABLE_STICKY + " int, ";
        sql += Sticky.CLM_WIDGET_ID + " int, ";
        sql += Sticky.CLM_TEXT + " text, ";
        sql += Sticky.CLM_BACK_COLOR + " int, ";
        sql += Sticky.CLM_TEXT_COLOR + " int, ";
        sql += Sticky.CLM_TEXT_SIZE + " int, ";
        sql += Sticky.CLM_ENABLE_TIMER + " int, ";
        // TimerDate is stored as text, while Sticky holds a Date, so the conversion between the
        // two happens outside this class.
        sql += Sticky.CLM_TIMER_DATE + " text, ";
        sql += Sticky.CLM_ENABLE_ALARM + " int, ";
        sql += Sticky.CLM_ENABLE_TIMER_BACK_COLOR + " int, ";
        sql += Sticky.CLM_TIMER_BACK_COLOR + " int, ";
        sql += Sticky.CLM_ENABLE_TIMER_TEXT_COLOR + " int, ";
        sql += Sticky.CLM_TIMER_TEXT_COLOR + " int, ";
        sql += Sticky.CLM_BACK_TYPE + " int, ";
        sql += Sticky.CLM_BACK_COLOR_ID + " int, ";
        sql += Sticky.CLM_TEXT_COLOR_ID + " int, ";
        sql += Sticky.CLM_TIMER_BACK_COLOR_ID + " int, ";
        sql += Sticky.CLM_TIMER_TEXT_COLOR_ID + " int ";
        sql += ")";
        db.execSQL(sql);

        // Same definition as in onUpgrade; a change to either copy needs the same change in the
        // other.
        sql = "create table if not exists " + BackColor.TABLE_NAME + "(";
        sql += BackColor.CLM_ID + " int primary key, ";
        sql += BackColor.CLM_NAME + " text, ";
        sql += BackColor.CLM_FILL_COLOR_STRING + " text, ";
        sql += BackColor.CLM_STROKE_COLOR_STRING + " text, ";
        sql += BackColor.CLM_ENABLE_STROKE + " int ";
        sql += ")";
        db.execSQL(sql);

        sql = "create table if not exists " + TextColor.TABLE_NAME + "(";
        sql += TextColor.CLM_ID + " int primary key, ";
        sql += TextColor.CLM_NAME + " text, ";
        sql += TextColor.CLM_COLOR_STRING + " text ";
        sql += ")";
        db.execSQL(sql);
    }
}
