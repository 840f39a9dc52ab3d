/*
 * Shows the information layout and waits for its OK button, which reports RESULT_OK to the caller
 * and then closes this screen.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.garlevio.monmonserver.MsStickyFree.R;

/**
 * 情報画面（ウィジェットIDなしで起動された場合に表示する）
 */
public class InformationActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_activity);

		// OKボタン
		((Button)findViewById(R.id.id05_btn_ok)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// LaunchTest shows MainActivity finishing itself when it receives this result, so
				// one tap closes both screens.
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
