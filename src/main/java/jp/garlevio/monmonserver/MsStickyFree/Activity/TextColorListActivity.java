/*
 * Shows the names of all stored TextColors. A tap or long press on a row opens a dialog to edit or
 * delete that color, and the add button opens the editor with no id, so it starts in create mode.
 * Whatever result the editor returns, this screen finishes instead of reloading its list. Delete
 * refuses when only one color is left, and otherwise rebuilds the list.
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
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import jp.garlevio.monmonserver.MsStickyFree.Common.Util;
import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.TextColor;
import jp.garlevio.monmonserver.MsStickyFree.R;

public class TextColorListActivity extends Activity {

	DBAccess _dbAccess;
	
	// リクエストコードの定義
    public static final int REQUEST_TEXT_COLOR_EDIT = 0;
	
    
	@Override
	public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.text_color_list_activity);
        _dbAccess = new DBAccess(this);
        
        createListView();
        
        // 新規作成ボタン
        Button btnAdd = (Button)findViewById(R.id.id11_btn_add);
        btnAdd.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View v) {	
				dispTextColorEditActivity();
			}
		});
        
		// 戻るボタンクリック
		Button btnCancel = (Button)findViewById(R.id.id11_btn_return);
		btnCancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View v) {	
				finish();
			}
		});
    }
    
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent){
		
		switch(requestCode){
		case REQUEST_TEXT_COLOR_EDIT:
			// Any result from the editor closes this screen too, so the list is never refreshed
			// here after an edit.
			finish();
			break;
		
		default:
			break;
		}
	}
	
	
	/**
	 * ListViewを作成します
	 */
    public void createListView(){
    	// Rows are added in list order, so a click position indexes this same list.
    	final ArrayList<TextColor> list = new ArrayList<TextColor>();
    	final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
    	
    	// getTextColors fills the list it is given instead of returning a new one.
    	_dbAccess.getTextColors(list);
    	//リストに書き込み
    	for(int i=0; i<list.size(); i++){
    		final TextColor textColor = list.get(i);
    		adapter.add(textColor.getName());
    	}
    	
    	final ListView listView = (ListView)findViewById(R.id.id11_listView);
    	// After a delete, a fresh adapter and fresh listeners replace the old ones, each bound to
    	// the newly loaded list.
    	listView.setAdapter(adapter);
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				final TextColor textColor= list.get(position);
				dispListDialog(textColor);
			}
		});
    	
    	listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			@Override
			public boolean onItemLongClick(final AdapterView<?>parent, final View view, final int position, final long id) {
				final TextColor textColor= list.get(position);
				dispListDialog(textColor);
				// Returning true consumes the long press, so the tap listener does not also fire.
				return true;
			}
		});
    	
    }
	
    
	/**
	 * ダイアログを表示します
	 * @param textColor
	 */
	private void dispListDialog(final TextColor textColor){
		final String[] str_items = {
			getString(R.string.s11_list_dlg_edit),
			getString(R.string.s11_list_dlg_delete),
			getString(R.string.s11_list_dlg_cancel)
		};
		
	 	new AlertDialog.Builder(TextColorListActivity.this)
				 .setTitle(getString(R.string.s11_list_dlg_title))
			     .setItems(str_items, new DialogInterface.OnClickListener() {
			         public void onClick(final DialogInterface dialog, final int which) {
			        	 switch(which){
			        	 case 0:
			        		 dispTextColorEditActivity(textColor);
			        		 break;
			        		 
			        	 case 1:
			        		 //カラーリストを取得します
			        		 final ArrayList<TextColor> list = new ArrayList<TextColor>();
			        		 // The list is read again from the database so that the count is
			        		 // current rather than the one captured when the list was built.
			        		 _dbAccess.getTextColors(list);
			        		 
			        		 //カラーリストサイズが１の場合、削除を行いません
			        		 if(list.size() == 1){
			        			 Util.showMessageBox(TextColorListActivity.this, getString(R.string.s11_delete_dlg_title), getString(R.string.s11_delete_dlg_message));
			        			 break;
			        		 }
			        		 _dbAccess.deleteTextColor(textColor.getId());
			        		 
			        		 //ListViewを再作成します
			        		 createListView();
			        		 break;
			        		 
			        	 default:
			        		 break;
			        	 }
			     }
		 }).show();
	}
	
	
	/**
	 * テキストカラー設定画面を表示します
	 */
    private void dispTextColorEditActivity(final TextColor textColor) {
    	final Intent intent = new Intent(this, TextColorEditActivity.class);
    	// The editor reads this key with getInt, and the presence of extras puts it in update
    	// mode.
    	intent.putExtra("text_color_id", textColor.getId());
    	startActivityForResult(intent, REQUEST_TEXT_COLOR_EDIT);
    }
    
    
	/**
	 * テキストカラー設定画面を表示します
	 */
    private void dispTextColorEditActivity() {
    	final Intent intent = new Intent(this, TextColorEditActivity.class);
    	// No extras are sent, so the editor creates a new record.
    	startActivityForResult(intent, REQUEST_TEXT_COLOR_EDIT);
    }
}
