/*
 * Base for maintenance screens that show a table. onCreate calls the subclass's dispTable right
 * after super.onCreate, so dispTable must build and set the content view itself. The protected
 * helpers make text cells and apply layout params.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * 保守用テーブル表示アクティビティ
 *
 */
public abstract class MainteDispActivity extends Activity {
	
	/**
	 * 画面作成
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dispTable();
	}
	
	/**
	 * テーブルを表示
	 */
	protected abstract void dispTable();
	
	/**
	 * テーブル用テキストセルの作成
	 */
	protected TextView createTextView(String text) {
		TextView tv = new TextView(this);
        // The trailing space separates adjacent cells; for example "abc" is shown as "abc ".
        tv.setText(text+" ");
        return tv;
	}
	
	protected static void setTLParams(View v) {
        // Fills the parent's width and wraps the height, using TableLayout params.
        v.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
	}
	
	protected static void setLLParams(View v) {
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Lets the caller give an exact width and height or the LayoutParams constants.
	 */
	protected static void setLLParams(View v, int width, int height) {
        v.setLayoutParams(new LinearLayout.LayoutParams(width, height));
	}
}
