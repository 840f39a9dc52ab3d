/*
 * Receives billing results as abstract callbacks that a subclass fills in. ResponseHandler calls
 * the package-private post methods. Each of these wraps one callback in a Runnable and queues it
 * on the Handler given to the constructor, so the caller returns before the callback runs.
 */
package jp.garlevio.monmonserver.MsStickyFree.Billing;

import android.app.Activity;
import android.os.Handler;

/**
 * 課金サービスからの通知を受け取るクラス
 * 通知はコンストラクタで渡されたHandlerのスレッドで呼び出される
 */
public abstract class PurchaseObserver {
    private final Handler _handler;

    public PurchaseObserver(Activity activity, Handler handler) {
        _handler = handler;
    }

    public abstract void onBillingSupported(boolean supported);

    public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String productId,
            int quantity, long purchaseTime, String developerPayload);

    public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
            Consts.ResponseCode responseCode);

    public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
            Consts.ResponseCode responseCode);

    // ResponseHandlerから呼ばれ、Handler経由で通知する
    void postBillingSupported(final boolean supported) {
        // The parameters are final so that the anonymous Runnable can capture them, and the values
        // given at posting time are the ones delivered. Because the callback only runs later from
        // the queue, ResponseHandler's class lock is no longer held when subclass code executes.
        _handler.post(new Runnable() {
            public void run() {
                onBillingSupported(supported);
            }
        });
    }

    void postRequestPurchaseResponse(final BillingService.RequestPurchase request,
            final Consts.ResponseCode responseCode) {
        _handler.post(new Runnable() {
            public void run() {
                onRequestPurchaseResponse(request, responseCode);
            }
        });
    }

    void postRestoreTransactionsResponse(final BillingService.RestoreTransactions request,
            final Consts.ResponseCode responseCode) {
        _handler.post(new Runnable() {
            public void run() {
                onRestoreTransactionsResponse(request, responseCode);
            }
        });
    }
}
