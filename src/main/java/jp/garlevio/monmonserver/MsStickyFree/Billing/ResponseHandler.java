/*
 * Holds at most one PurchaseObserver in a static field and forwards each billing response to it.
 * register replaces any earlier observer.
 */
package jp.garlevio.monmonserver.MsStickyFree.Billing;

/**
 * 課金サービスの応答を登録中のPurchaseObserverへ渡すクラス
 * 登録がない間の応答は捨てられる
 */
public class ResponseHandler {
    private static PurchaseObserver sPurchaseObserver;

    public static synchronized void register(PurchaseObserver observer) {
        sPurchaseObserver = observer;
    }

    public static synchronized void unregister(PurchaseObserver observer) {
        // Compares by identity, so an older observer that unregisters late cannot clear a newer
        // one registered after it.
        if (sPurchaseObserver == observer) {
            sPurchaseObserver = null;
        }
    }

    public static synchronized void checkBillingSupportedResponse(boolean supported) {
        // Checking and posting under the class lock keeps an unregister from slipping in between
        // the null test and the call.
        if (sPurchaseObserver != null) {
            sPurchaseObserver.postBillingSupported(supported);
        }
    }

    public static synchronized void responseCodeReceived(BillingService.RequestPurchase request,
            Consts.ResponseCode responseCode) {
        if (sPurchaseObserver != null) {
            sPurchaseObserver.postRequestPurchaseResponse(request, responseCode);
        }
    }

    public static synchronized void responseCodeReceived(BillingService.RestoreTransactions request,
            Consts.ResponseCode responseCode) {
        if (sPurchaseObserver != null) {
            sPurchaseObserver.postRestoreTransactionsResponse(request, responseCode);
        }
    }
}
