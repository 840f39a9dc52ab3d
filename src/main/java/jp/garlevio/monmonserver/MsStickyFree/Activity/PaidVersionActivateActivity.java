/*
 * Shows the paid-version activation screen. On open it sets the activate button from the stored
 * paid-version flag in AppSetting and from whether the main app's package is installed; a click
 * stores the flag as 1. A return button closes the screen.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.garlevio.monmonserver.MsStickyFree.AppCommon.AppSetting;
import jp.garlevio.monmonserver.MsStickyFree.Common.Util;
import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.R;

/**
 * 有料版アクティベート画面を表示するクラス
 */
public class PaidVersionActivateActivity extends Activity {

    DBAccess _dbAccess;
    /** アプリ設定 */
    AppSetting _appSetting;
	/** アクティベートボタン */
	Button _btnActivate;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// 本メソッドを実装する場合はsuper.onCreate()を呼び出すのが決まりです。
		super.onCreate(savedInstanceState);

        // paid_version_activate_activity.xmlにレイアウト定義したGUIをActivityに配置する
        setContentView(R.layout.paid_version_activate_activity);

        _dbAccess = new DBAccess(this);
        _appSetting = new AppSetting(this);

        // アクティベートボタンを取得
		_btnActivate = (Button)findViewById(R.id.id15_btn_activate);
		// 有料版がアクティベートされていない場合
		if (_appSetting.getPurchasedPaidVersion() == 0) {
			// 本体アプリがインストールされているかどうかを判定する
			if (isMsStickyInstalled()) {
				// There are three states. Flag 0 with the main package installed gives an enabled
				// activate button, and flag 0 without it gives the same label but disabled. Any
				// nonzero flag shows the activated label, disabled.
				_btnActivate.setText(R.string.s15_btn_activate);
				_btnActivate.setEnabled(true);
			}
			else {
				_btnActivate.setText(R.string.s15_btn_activate);
				_btnActivate.setEnabled(false);
			}
		}
		// アクティベートされている場合
		else {
			_btnActivate.setText(R.string.s15_btn_activated);
			_btnActivate.setEnabled(false);
		}
        // アクティベートボタンを押した際の処理を設定する
        Button btnSet = (Button)findViewById(R.id.id15_btn_activate);
        // btnSet is the same view as _btnActivate, found by the same id. The click updates the
        // button and shows the message before storing 1, which later opens of this screen read as
        // activated.
        btnSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 有料版がアクティベートされていることにしてボタンを無効化
				_btnActivate.setText(R.string.s15_btn_activated);
				_btnActivate.setEnabled(false);
				// アクティベートメッセージダイアログを表示
				Util.showMessageBox(PaidVersionActivateActivity.this,
				        getString(R.string.s15_dlg_title_activate),
				        getString(R.string.s15_dlg_message_activate));
				// AppSettingに設定を退避
				_appSetting.setPurchasedPaidVersion(1);
			}
        });

        // 戻るボタンを押した際の処理を設定する
        Button btnBack = (Button)findViewById(R.id.id15_btn_return);
        btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 戻るボタンを押されたら画面終了
				finish();
			}
        });
	}
	
	private boolean isMsStickyInstalled()
	{
		// Starts as true and turns false only when getApplicationInfo throws
		// NameNotFoundException, meaning no package with that name is installed.
		boolean result = true;
		PackageManager pm = getPackageManager();
		
		try {
			// 本体アプリがインストールされているかどうかで有料版かどうかを判断 
			pm.getApplicationInfo("jp.garlevio.monmonserver.MsSticky", 0);
		} catch (PackageManager.NameNotFoundException e) {
			result = false;
		}
		return result;
	}
}
