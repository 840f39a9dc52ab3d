/*
 * Lists stored sticky notes from DBAccess and lets the user restore one to the caller or delete
 * it. createListView fills a Sticky list and a string adapter in the same order, so a row position
 * indexes the list. A tap or long press opens an action dialog. Restoring finishes with RESULT_OK
 * and the note's fields as extras, and tapping the title five times toggles a stored debug
 * setting.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.garlevio.monmonserver.MsStickyFree.AppCommon.AppSetting;
import jp.garlevio.monmonserver.MsStickyFree.Common.Util;
import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.Enable;
import jp.garlevio.monmonserver.MsStickyFree.R;

public class LogListActivity extends Activity {
	
	DBAccess _dbAccess;
	/**
	 * Counts title taps and is never reset, so every fifth tap (5, 10, 15 and so on) toggles debug
	 * mode.
	 */
	int _debugClickCount = 0;

	@Override
	public void onCreate(Bundle savedState){
		super.onCreate(savedState);
		setContentView(R.layout.log_list_activity);
		
		// DB
		_dbAccess = new DBAccess(this);

	    // ListView作成
		createListView();
	    
	    // キャンセルの場合の返り値
	    setResult(Activity.RESULT_CANCELED);
	    
	    // RESULT_CANCELED is set just before this, so leaving by Back reports a cancel; only the
	    // restore path replaces it with RESULT_OK.
	    TextView textTitle = (TextView)findViewById(R.id.id03_text_title);
	    textTitle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				AppSetting appSetting;
				
				_debugClickCount++;
				
				// 何回かタップしたらデバッグモード切替
				if(_debugClickCount % 5 == 0) {
					appSetting = new AppSetting(LogListActivity.this);
					// Reads the stored flag on each toggle and writes the opposite, so the Toast
					// names the new value.
					if(appSetting.getEnableDebugMode() == Enable.FALSE) {
						Toast.makeText(LogListActivity.this, "DebugMode ⇒ true", Toast.LENGTH_SHORT).show();
						appSetting.setEnableDebugMode(Enable.TRUE); // 有効
					} else {
						Toast.makeText(LogListActivity.this, "DebugMode ⇒ false", Toast.LENGTH_SHORT).show();
						appSetting.setEnableDebugMode(Enable.FALSE); // 無効
					}					
				}				
			}
		});
	}
	
	/**
	 * DBが変化した場合には、ListViewを作成し直す
	 */
    public void createListView() {
    	// A new list is built on each call and captured by that call's listeners, so a row
    	// position always refers to the list loaded alongside its adapter.
    	final ArrayList<Sticky> list = new ArrayList<Sticky>();
	    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1);
	    
		// 管理中の付箋ログを取得
		_dbAccess.getStickies(list);
		
		// 付箋ログを表示
		for(int i=0; i<list.size(); i++){
			Sticky sticky = list.get(i);
			// Row i shows the text of list.get(i), which keeps the adapter and list indexes equal.
			adapter.add(sticky.getText());
		}
		ListView listView = (ListView)findViewById(R.id.id03_listView);	
		// Replaces any earlier adapter; the listeners below are replaced the same way on each
		// rebuild.
		listView.setAdapter(adapter);
		
		
		// リスト選択
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				Sticky sticky = list.get(position);
				dispListDialog(sticky);
			}
		});
		
		// 長押し選択
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // Returns true to consume the long press, so no ordinary click follows it.
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            	Sticky sticky = list.get(position);
				dispListDialog(sticky);
                return true;
            }
        });
    }
    
    /**
     * リストの項目を選択した状態でリストダイアログを表示
     * @param sticky 選択された付箋
     */
    private void dispListDialog(final Sticky sticky) {
		// ダイアログ表示
		final String[] str_items  = {getString(R.string.s03_list_dlg_hukugen),
									 getString(R.string.s03_list_dlg_delete),
									 getString(R.string.s03_list_dlg_cancel) };
		new AlertDialog.Builder(this)
						.setTitle(getString(R.string.s03_list_dlg_title))
						.setItems(str_items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		        // Index 2 (cancel) matches no case, so the dialog just closes.
		        switch(which){
		        case 0:
		        	// 付箋復元メッセージダイアログ
		        	dispHukugenDialog(sticky);	        	
		            break;
		        case 1:
		        	
		        	// 現在有効な場合は不可
		        	if(sticky.getEnableSticky() == Enable.TRUE) {
		        		Util.showMessageBox(LogListActivity.this, "", getString(R.string.s03_list_dlg_noope));
		        		break;
		        	}
		        	
		        	// 付箋ログ削除
		        	_dbAccess.deleteSticky(sticky.getId());
		        	// Reloads from the DB so the deleted row disappears and positions match the
		        	// new list.
		        	createListView(); // DBの表示を最新にする
		            break;
		        }
		     }
		}).show();
    }
    
    /**
     * 付箋復元メッセージダイアログ
     */
    private void dispHukugenDialog(final Sticky sticky) {
		// ダイアログ表示
		final String[] str_items  = {getString(R.string.s03_hukugen_dlg_ok),
									 getString(R.string.s03_hukugen_dlg_cancel)
									 };
		new AlertDialog.Builder(this)
						.setTitle(getString(R.string.s03_hukugen_dlg_title))
						.setItems(str_items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		        // Only index 0 acts; cancel closes the dialog and leaves the list open.
		        switch(which){
		        case 0:
		        	
		        	// 付箋の内容を返す
		        	Intent intent = new Intent();
		        	intent.putExtra("text", sticky.getText());
		        	intent.putExtra("back_color", sticky.getBackColor());
		        	intent.putExtra("text_color", sticky.getTextColor());
		        	intent.putExtra("text_size", sticky.getTextSize());
		        	// Replaces the RESULT_CANCELED set in onCreate.
		        	setResult(Activity.RESULT_OK, intent);		        	
		        	finish();
		        	
		            break;
		        }
		     }
		}).show();
    }
}
