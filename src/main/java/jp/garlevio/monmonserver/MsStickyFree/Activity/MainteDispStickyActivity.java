/*
 * Builds a maintenance screen that lists every stored sticky as a scrollable table. It loads all
 * stickies through DBAccess into a list, puts a white TableLayout inside a ScrollView, then adds
 * one header row and one row per sticky. dispTable is an override, so the parent
 * MainteDispActivity decides when it runs. setTLParams and createTextView are not defined here and
 * come from that parent chain.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.graphics.Color;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;

/**
 * メンテナンス用の付箋情報表示画面を表示するクラス
 */
public class MainteDispStickyActivity extends MainteDispActivity {

	@Override
	protected void dispTable()
	{
		// DBから付箋データを取得
		ArrayList<Sticky> stickyList = new ArrayList<Sticky>();
		// getStickies fills the passed list, which is read afterwards. If no stickies are stored
		// the list stays empty and the table shows only the header row.
		DBAccess dbAccess = new DBAccess(this);
		// タイトル非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// すべての付箋情報を取得
		dbAccess.getStickies(stickyList);

		// スクロール可能
		ScrollView scrollView = new ScrollView(this);
		// Window features must be requested before content is set, which is why
		// requestWindowFeature runs ahead of this setContentView call.
		setContentView(scrollView);
		// 表の作成
		TableLayout tl = new TableLayout(this);
		// スクロール用のビューに表を追加
		tl.setBackgroundColor(Color.WHITE);
		scrollView.addView(tl);
		// タイトル列を作成
		TableRow row = new TableRow(this);
		setTLParams(row);
		// タイトル列
		TextView textView = createTextView("ID");
		// These twelve headers must stay in the same order as the twelve cells added per sticky in
		// the loop below, so adding or moving a column means changing both places.
		row.addView(textView);
		textView = createTextView("En");
		row.addView(textView);
		textView = createTextView("WiID");
		row.addView(textView);
		textView = createTextView("Text");
		row.addView(textView);
		textView = createTextView("BC");
		row.addView(textView);
		textView = createTextView("TC");
		row.addView(textView);
		textView = createTextView("TSize");
		row.addView(textView);
		textView = createTextView("EnTimer");
		row.addView(textView);
		textView = createTextView("TimerDate");
		row.addView(textView);
		textView = createTextView("EnAlarm");
		row.addView(textView);
		textView = createTextView("TBC");
		row.addView(textView);
		textView = createTextView("TTC");
		row.addView(textView);
		// タイトル列を表へ追加
		tl.addView(row);

		// データの表示
		for (int i = 0; i < stickyList.size(); i++)
		{
			Sticky sticky = stickyList.get(i);
			row = new TableRow(this);
			setTLParams(row);
			// Numeric fields are shown as plain decimal text via Integer.toString, so color fields
			// appear as raw int numbers and not as colors.
			textView = createTextView(Integer.toString(sticky.getId()));
			row.addView(textView);
			textView = createTextView(Integer.toString(sticky.getEnableSticky()));
			row.addView(textView);
			textView = createTextView(Integer.toString(sticky.getWidgetId()));
			row.addView(textView);
			textView = createTextView(sticky.getText());
			row.addView(textView);
			textView = createTextView(Integer.toString(sticky.getBackColor()));
			row.addView(textView);
			textView = createTextView(Integer.toString(sticky.getTextColor()));
			row.addView(textView);
			textView = createTextView(Integer.toString(sticky.getTextSize()));
			row.addView(textView);
			textView = createTextView(Integer.toString(sticky.getEnableTimer()));
			row.addView(textView);
			// タイマー日付情報は今の所表示しない
			textView = createTextView("");
			// An empty cell keeps the TimerDate column in place, so every later cell still lines
			// up under its header.
			row.addView(textView);
			textView = createTextView(Integer.toString(sticky.getEnableAlarm()));
			row.addView(textView);
			textView = createTextView(Integer.toString(sticky.getTimerBackColor()));
			row.addView(textView);
			textView = createTextView(Integer.toString(sticky.getTimerTextColor()));
			row.addView(textView);

			// 表へ追加
			tl.addView(row);
		}
	}
}
