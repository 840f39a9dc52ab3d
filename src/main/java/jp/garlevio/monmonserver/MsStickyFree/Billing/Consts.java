/*
 * Holds the enum values passed between the billing classes: purchase states and service response
 * codes.
 */
package jp.garlevio.monmonserver.MsStickyFree.Billing;

/**
 * 課金サービスとやり取りする値
 */
public class Consts {
    // 購入状態
    public enum PurchaseState {
        PURCHASED
    }

    // 課金サービスの応答コード
    public enum ResponseCode {
        RESULT_OK,
        RESULT_USER_CANCELED
    }
}
