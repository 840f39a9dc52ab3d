/*
 * Reports whether the upgrade license is active by checking both the purchase database and the
 * paid-version flag kept in AppSetting.
 */
package jp.garlevio.monmonserver.MsStickyFree.AppCommon;

import android.content.Context;

import jp.garlevio.monmonserver.MsStickyFree.Billing.PurchaseDatabase;

public class LicenseChecker {
    public static boolean isEnableUpgradeLicense(Context context) {
        AppSetting appSetting = new AppSetting(context);
        PurchaseDatabase purchaseDB = new PurchaseDatabase(context);

        // Either source is enough, and the flag counts only when it is exactly 1.
        if (purchaseDB.isEnableUpgradeLicense() || (appSetting.getPurchasedPaidVersion() == 1)) {
            return true;
        } else {
            return false;
        }
    }

}
