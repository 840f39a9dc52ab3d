/*
 * Shows a maintenance menu with three buttons: one opens the sticky table screen
 * MainteDispStickyActivity, one clears the stored paid-version flag through AppSetting, and one
 * closes this screen.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import jp.garlevio.monmonserver.MsStickyFree.AppCommon.AppSetting;
import jp.garlevio.monmonserver.MsStickyFree.R;

/**
 * メンテナンス用の各種処理を実行するクラス
 */
public class MainteMainActivity extends Activity {

	/* (非 Javadoc)
	 * 画面が開かれるときの処理を実行する
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// 本メソッドを実装する場合はsuper.onCreate()を呼び出すのが決まりです。
        super.onCreate(savedInstanceState);

        // mainte_main_activity.xmlにレイアウト定義したGUIをActivityに配置する
        setContentView(R.layout.mainte_main_activity);

        // 付箋情報一覧表示ボタンを押した際の処理を設定する
        Button btnSet = (Button)findViewById(R.id.id15_btn_view_sticky_table);
        btnSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 付箋情報一覧表示画面へ遷移する
				Intent intent = new Intent(MainteMainActivity.this, MainteDispStickyActivity.class);
				startActivity(intent);
			}
        });

        // 有料版のアクティベートを無効化ボタンを押した際の処理を設定する
        Button btnBack = (Button)findViewById(R.id.id15_btn_reset_upgrade_license);
        btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// アプリ設定を取得し、有料版のアクティベートを解除する
				AppSetting appSetting = new AppSetting(MainteMainActivity.this);
				// The toast is shown before the flag is written. Writing 0 is the value
				// PaidVersionActivateActivity reads as not activated, so its activate button
				// becomes usable again if the main app is installed.
				Toast.makeText(MainteMainActivity.this, "有料版のアクティベートを無効化しました。", Toast.LENGTH_SHORT).show();
				appSetting.setPurchasedPaidVersion(0);
			}
        });

        // 戻るボタンを押した際の処理を設定する
        btnBack = (Button)findViewById(R.id.id15_btn_return);
        // btnBack is reused here for the return button, so this listener goes on a different view
        // than the one above.
        btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 戻るボタンを押されたら画面終了
				finish();
			}
        });
	}

}
