package jp.garlevio.monmonserver.MsStickyFree.Billing;

import android.content.Context;

/**
 * Stand-in for the store's in-app billing service, which can't be reached here. It reports
 * billing as supported, restores no transactions and answers every purchase request unpaid
 * (the purchase is not completed), each answer going through ResponseHandler as the real
 * service's would. It never records a purchase.
 */
public class BillingService {

    // 購入要求
    public class RequestPurchase {
        public final String mProductId;
        public final String mDeveloperPayload;

        RequestPurchase(String productId, String developerPayload) {
            mProductId = productId;
            mDeveloperPayload = developerPayload;
        }
    }

    // トランザクション復旧要求
    public class RestoreTransactions {
    }

    public void setContext(Context context) {
    }

    public boolean checkBillingSupported() {
        ResponseHandler.checkBillingSupportedResponse(true);
        return true;
    }

    public boolean requestPurchase(String productId, String developerPayload) {
        ResponseHandler.responseCodeReceived(new RequestPurchase(productId, developerPayload),
                Consts.ResponseCode.RESULT_USER_CANCELED);
        return true;
    }

    public boolean restoreTransactions() {
        ResponseHandler.responseCodeReceived(new RestoreTransactions(), Consts.ResponseCode.RESULT_OK);
        return true;
    }

    public void unbind() {
    }
}
