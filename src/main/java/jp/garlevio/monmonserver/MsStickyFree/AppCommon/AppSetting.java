package jp.garlevio.monmonserver.MsStickyFree.AppCommon;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private "AppSetting" preferences file. Every flag is stored as an int, and a key that
 * was never written reads back as 0.
 */
public class AppSetting
{
    private SharedPreferences _pref;
    /**
     * One editor is kept for the life of the object. Each setter puts a single value and commits
     * it before returning.
     */
    private SharedPreferences.Editor _editor;

    /**
     * These key strings are the names stored in the preferences file. Renaming one leaves older
     * saved values unreachable, and reads then return the default 0.
     */
    private static final String ENABLE_QUICK_EDIT = "ENABLE_QUICK_EDIT";
    private static final String DATABASE_VERSION_FLAG = "DATABASE_VERSION_FLAG";
    private static final String SYS_BILLIND_DB_INITIALIZED = "SYS_BILLIND_DB_INITIALIZED";
    private static final String SYS_PURCHASED_PAID_VERSION = "SYS_PURCHASED_PAID_VERSION";
    private static final String ENABLE_DEBUG_MODE = "ENABLE_DEBUG_MODE";


    public AppSetting(Context context) {
        _pref = context.getSharedPreferences("AppSetting", Context.MODE_PRIVATE);
        this._editor = _pref.edit();
    }



    /**
     * Get flag, is enable quick-edit
     * @return 0 : disable, 01 : enable
     */
    public int getEnableQuickEdit() {
        // An absent key yields 0, so quick-edit starts disabled on a fresh install.
        int retVal = _pref.getInt(ENABLE_QUICK_EDIT, 0);
        return retVal;
    }

    /**
     * Set flag, is enable quick-edit
     * @param enable : 0 : disable, 01 : enable
     */
    public void setEnableQuickEdit(int enable) {
        _editor.putInt(ENABLE_QUICK_EDIT, enable);
        _editor.commit();
    }



    /**
     * Get database version flag
     * @return database version flag, 0 if not set
     */
    public int getDatabaseVersionFlag() {
        // 0 means no database version has been recorded yet.
        int retVal = _pref.getInt(DATABASE_VERSION_FLAG, 0);
        return retVal;
    }

    /**
     * Set database version flag
     * @param version : database version flag
     */
    public void setDatabaseVersionFlag(int version) {
        _editor.putInt(DATABASE_VERSION_FLAG, version);
        _editor.commit();
    }



    /**
     * Get flag, is billing database initialized
     * @return 0 : disable, 01 : enable
     */
    public int getBillingDBInitialized() {
        int retVal = _pref.getInt(SYS_BILLIND_DB_INITIALIZED, 0);
        return retVal;
    }

    /**
     * Set flag, is billing database initialized
     * @param enable : 0 : disable, 01 : enable
     */
    public void setBillingDBInitialized(int enable) {
        _editor.putInt(SYS_BILLIND_DB_INITIALIZED, enable);
        _editor.commit();
    }



    /**
     * Get flag, purchased paid version
     * @return 0 : disable, 01 : enable
     */
    public int getPurchasedPaidVersion() {
        // Only the exact value 1 is treated as purchased by LicenseChecker. Any other value counts
        // as unpaid.
        int retVal = _pref.getInt(SYS_PURCHASED_PAID_VERSION, 0);
        return retVal;
    }

    /**
     * Set flag, purchased paid version
     * @param enable : 0 : disable, 01 : enable
     */
    public void setPurchasedPaidVersion(int enable) {
        _editor.putInt(SYS_PURCHASED_PAID_VERSION, enable);
        _editor.commit();
    }



    /**
     * Get flag, is enable debug mode
     * @return 0 : disable, 01 : enable
     */
    public int getEnableDebugMode() {
        int retVal = _pref.getInt(ENABLE_DEBUG_MODE, 0);
        return retVal;
    }

    /**
     * Set flag, is enable debug mode
     * @param enable : 0 : disable, 01 : enable
     */
    public void setEnableDebugMode(int enable) {
        _editor.putInt(ENABLE_DEBUG_MODE, enable);
        _editor.commit();
    }
}
