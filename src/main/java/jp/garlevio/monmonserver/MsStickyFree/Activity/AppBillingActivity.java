/*
 * Runs the in-app purchase screen. onCreate opens the purchase database to set the pay button's
 * starting state, asks BillingService whether billing is supported, and leaves the results to the
 * inner observer, which ResponseHandler calls. When support is confirmed, the observer restores
 * past transactions until one restore succeeds, tracked by a flag in AppSetting, and sets the
 * button from the stored license. The observer is registered in onCreate and onStart and
 * unregistered in onStop, so responses that arrive while the screen is stopped are not handled
 * here; onDestroy closes the database and unbinds the service.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import jp.garlevio.monmonserver.MsStickyFree.AppCommon.AppSetting;
import jp.garlevio.monmonserver.MsStickyFree.Billing.BillingService;
import jp.garlevio.monmonserver.MsStickyFree.Billing.Consts;
import jp.garlevio.monmonserver.MsStickyFree.Billing.PurchaseDatabase;
import jp.garlevio.monmonserver.MsStickyFree.Billing.PurchaseObserver;
import jp.garlevio.monmonserver.MsStickyFree.Billing.ResponseHandler;
import jp.garlevio.monmonserver.MsStickyFree.Common.Util;
import jp.garlevio.monmonserver.MsStickyFree.R;

/**
 * アプリ内課金 画面
 */
public class AppBillingActivity extends Activity {

	/**--------------------------------------
	 * Class: AppBillingPurchaseObserver
	 * Overview: 
	 * 	status通知を受け取るクラス
	 ---------------------------------------*/
	private class AppBillingPurchaseObserver extends PurchaseObserver {
		
		public AppBillingPurchaseObserver( Handler handler ) {
			super( AppBillingActivity.this, handler );
		}
		
		/**--------------------------------------
		 * Method: onBillingSupported
		 * Argument: 
		 * 	supported	- 課金実行可否の真偽地
		 * Overview: 
		 * 	課金をサポートするか否かの通知を受け取る
		 *  この関数がtrueの場合はrestoreDatabase()を呼び出してデータベースの更新を行う
		 ---------------------------------------*/
		@Override
		public void onBillingSupported(boolean supported) {

			// Only a supported result acts here; false leaves the button in whatever state
			// onCreate set, and the not-supported dialog comes from onCreate instead.
			if ( true == supported ) {
				// データベースを更新する
				restoreDatabase();
				
				// データ更新が済んだら支払ボタンのEnable/Disableを切り替える
				// 支払済の場合は支払ボタンをDisableとする
				if ( true == _PurchaseDatabase.isEnableUpgradeLicense() ) {
					_btnBilling.setEnabled( false );
					_btnBilling.setText( getString( R.string.s14_btn_billing_done ));
				}
				else {
					_btnBilling.setEnabled( true );
				}
			}
		}
		
		/**--------------------------------------
		 * Overview: 
		 * 	status
		 * 	productId:			プロダクトID
		 *  purchaseState:		
		 *  	Status::PURCHASED：	購入完了してる
		 *   	Status::REFUNDED:	返品された		
		 *  purchaseTime:		購入日時(UTC)
		 *  developerPayload：	デベロッパーのペイロード		
		 ---------------------------------------*/
		@Override
		public void onPurchaseStateChange( Consts.PurchaseState purchaseState, String productId,
				int quantity, long purchaseTime, String developerPayload) {
			
			Consts.PurchaseState state = Consts.PurchaseState.PURCHASED;
			// 支払済の場合は支払ボタンをDisableとする
			if ( true == _PurchaseDatabase.isEnableUpgradeLicense() ) {
				_btnBilling.setEnabled( false );
				_btnBilling.setText( getString( R.string.s14_btn_billing_done ));
			}
		
		}
		
		/**--------------------------------------
		 * Overview: 
		 *	課金結果（レスポンス）を受け取る
		 ---------------------------------------*/
		@Override
		public void onRequestPurchaseResponse( BillingService.RequestPurchase request, 
				Consts.ResponseCode responseCode ) {
			
			if ( responseCode == Consts.ResponseCode.RESULT_OK ) {
				// 処理が正常に終了している場合
			} else if ( responseCode == Consts.ResponseCode.RESULT_USER_CANCELED ) {
			} else {
			}
		}
		
		/**--------------------------------------
		 * Overview: 
		 * 	トランザクション復旧が成功したらDB初期化済とする
		 ---------------------------------------*/
		@Override
		public void onRestoreTransactionsResponse( BillingService.RestoreTransactions request, 
													Consts.ResponseCode responseCode ) {
			// Any other response code leaves the flag at 0, so the next supported callback calls
			// restoreTransactions again.
			if ( responseCode == Consts.ResponseCode.RESULT_OK ) {
				_appSetting.setBillingDBInitialized( 1 );
			}
		}
	}
	
	/**
	 * Pay button; it is disabled and given the done label whenever the database holds the upgrade
	 * license.
	 */
	private Button _btnBilling;
	
	private PurchaseDatabase _PurchaseDatabase;
	private AppBillingPurchaseObserver _AppBillingPurchaseObserver;
	private BillingService _BillingService;
	private Handler _Handler;
	private AppSetting _appSetting;
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		
		setContentView( R.layout.app_billing_activity );
		
		_appSetting = new AppSetting( this );
	
		// Created inside onCreate, so it is bound to the main thread's Looper, and anything posted
		// to it runs on the UI thread.
		_Handler = new Handler();
		_AppBillingPurchaseObserver = new AppBillingPurchaseObserver( _Handler );
		_BillingService = new BillingService();
		_BillingService.setContext( this );
		
		//　購入済状態をチェックするためにデータベースをオープン
		_PurchaseDatabase = new PurchaseDatabase( this );
		
		// 購入済の場合は支払ボタンをDisableとする
		_btnBilling = (Button)findViewById( R.id.id14_btn_billing );
		if ( true == _PurchaseDatabase.isEnableUpgradeLicense() ) {
			_btnBilling.setEnabled( false );
			_btnBilling.setText( getString( R.string.s14_btn_billing_done ));
		}
		
		// billingをサポートしているか否か
		ResponseHandler.register( _AppBillingPurchaseObserver );
		// The observer is registered just before this call so the support result can reach
		// onBillingSupported; a false return shows the not-supported dialog instead.
		if ( false == _BillingService.checkBillingSupported() ) {
			// エラーメッセージボックス表示
			Util.showMessageBox( this,
					getString( R.string.s14_dlg_title_not_billing_supported ),
					getString( R.string.s14_dlg_message_not_billing_supported )
			 );
		}
		
		// 支払う　ボタン
		((Button)findViewById(R.id.id14_btn_billing)).setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				// アイテムIDを指定して購入を要求する
				String AppServiceId = "00000001";
				// The item ID is fixed and null is passed as the second argument; a false return
				// from requestPurchase shows a generic error box.
				String requestCode = null;
				
				if ( false == _BillingService.requestPurchase( AppServiceId, requestCode ) ) {
		    		// エラーメッセージボックス表示
		    		Util.showMessageBox( AppBillingActivity.this, "Error", "BILLING_NOT_SUPPORTED_ID" );
		    	}
			}
		});
		
		// 機種別クレジット支払　ボタン
		((Button)findViewById(R.id.id14_btn_paid_version)).setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				dispPaidVersionActivateActivity();
			}
		});
		
		// 戻るボタン
		((Button)findViewById(R.id.id14_btn_return)).setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		
	}
	
	/**--------------------------------------
	 * Method: onStart
	 * Overview: 
	 * 	Activityの起動時にコールされる
	 ---------------------------------------*/
   @Override
   protected void onStart() {
	   super.onStart();
	   // Pairs with the unregister in onStop, so the observer receives responses only while the
	   // activity is visible.
	   ResponseHandler.register( _AppBillingPurchaseObserver );
   }
   
	/**--------------------------------------
	 * Method: onStop
	 * Overview: 
	 * 	Activityの停止時に呼び出される
	 ---------------------------------------*/
   @Override
   protected void onStop() {
	   super.onStop();
	   
	   // PurchaseObserverを解除
	   // ※BillingModuleのレスポンスをこのActivityで受け取らないようにするため
	   ResponseHandler.unregister( _AppBillingPurchaseObserver );
   }
   
	/**--------------------------------------
	 * Method: onDestroy
	 * Overview: 
	 * 	データベースを閉じ、課金サービスを終了する
	 ---------------------------------------*/
   @Override
   protected void onDestroy() {
       super.onDestroy();
       
       // Releases the database opened in onCreate; nothing in this class reopens it.
       _PurchaseDatabase.close();
       
       // 課金サービスを終了する
       _BillingService.unbind();
   }
   
	/**--------------------------------------
	 * Overview: 
	 * 	トランザクションの復旧を行う
	 ---------------------------------------*/
    private void restoreDatabase() {
    	// DBが未初期化の場合のみrestoreTransactionsを呼び出す
        int billing_db_initialized = _appSetting.getBillingDBInitialized();
        // The flag stays 0 until a restore succeeds, so restoreTransactions runs on each supported
        // callback until then and never after; for example, after a RESULT_OK restore the flag is
        // 1 and this call is skipped.
        if ( 0 == billing_db_initialized ) {
        	_BillingService.restoreTransactions();
        }
    }    
    
	//---------------------------------------------
	// 機種別クレジット課金のパスワード設定
    //---------------------------------------------

    /** 機種別クレジット課金パスワード設定Activityを表示 */
	private void dispPaidVersionActivateActivity(){
		// Starts PaidVersionActivateActivity without waiting for a result; this screen stays
		// beneath it, and on return only onStart runs again, which re-registers the observer
		// without rechecking the license.
		Intent intent = new Intent( this, PaidVersionActivateActivity.class );
		startActivity( intent );	
	}
}
