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

    private SQLiteDatabase _db;

    public PurchaseDatabase(Context context) {
        _db = new DBHelper(context).getWritableDatabase();
        _db.execSQL("create table if not exists " + TABLE_NAME + "("
                + CLM_PRODUCT_ID + " text primary key, "
                + CLM_QUANTITY + " int)");
    }

    // アップグレードライセンスが購入済かどうか
    public boolean isEnableUpgradeLicense() {
        Cursor cur = _db.query(TABLE_NAME, new String[]{CLM_QUANTITY},
                CLM_PRODUCT_ID + " = ?", new String[]{AppBillingProductId.UPGRADE_LICENSE},
                null, null, null);
        boolean purchased = cur.moveToFirst() && cur.getInt(0) > 0;
        cur.close();
        return purchased;
    }

    public void close() {
        _db.close();
    }
}
