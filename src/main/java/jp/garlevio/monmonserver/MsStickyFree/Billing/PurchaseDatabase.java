/*
 * Keeps a one-table record of bought products inside the app's database, reached through DBHelper.
 * The constructor makes sure the table exists, and isEnableUpgradeLicense looks up the upgrade
 * licence row by its product id.
 */
package jp.garlevio.monmonserver.MsStickyFree.Billing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import jp.garlevio.monmonserver.MsStickyFree.Database.DBHelper;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.AppBillingProductId;

/**
 * 購入済アイテムを保持するテーブル（アプリのDB内）
 */
public class PurchaseDatabase {
    public static final String TABLE_NAME = "Purchased";
    public static final String CLM_PRODUCT_ID = "ProductID";
    public static final String CLM_QUANTITY = "Quantity";

    /**
     * As in DBAccess, each call opens its own database from this helper and closes it before
     * returning, so callers that never call close() (LicenseChecker) leave nothing open.
     */
    private DBHelper _dbHelper;

    public PurchaseDatabase(Context context) {
        _dbHelper = new DBHelper(context);
        SQLiteDatabase db = _dbHelper.getWritableDatabase();
        // Runs on every construction. "if not exists" leaves an existing table and its rows
        // untouched, and the primary key allows one row per product id.
        db.execSQL("create table if not exists " + TABLE_NAME + "("
                + CLM_PRODUCT_ID + " text primary key, "
                + CLM_QUANTITY + " int)");
        db.close();
    }

    // アップグレードライセンスが購入済かどうか
    public boolean isEnableUpgradeLicense() {
        SQLiteDatabase db = _dbHelper.getWritableDatabase();
        Cursor cur = db.query(TABLE_NAME, new String[]{CLM_QUANTITY},
                CLM_PRODUCT_ID + " = ?", new String[]{AppBillingProductId.UPGRADE_LICENSE},
                null, null, null);
        // A missing row and a row whose quantity is 0 or below both give false; only a positive
        // quantity counts as bought.
        boolean purchased = cur.moveToFirst() && cur.getInt(0) > 0;
        cur.close();
        db.close();
        return purchased;
    }

    public void close() {
        _dbHelper.close();
    }
}
