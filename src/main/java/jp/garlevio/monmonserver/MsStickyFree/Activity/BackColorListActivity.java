/*
 * Lists background color records by name and opens BackColorEditActivity to add or edit them.
 * createListView reads all records into a list and fills an adapter with their names in the same
 * order, so a row position indexes that list directly. Click and long click both open a dialog
 * offering edit, delete or cancel. Deleting is refused while only one record exists, and a
 * successful delete rebuilds the list view. When the edit screen returns, with any result, this
 * screen finishes as well.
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
import jp.garlevio.monmonserver.MsStickyFree.Model.BackColor;
import jp.garlevio.monmonserver.MsStickyFree.R;

public class BackColorListActivity extends Activity {

	// ActivityのリクエストId
	public static final int REQUEST_BACK_COLOR_EDIT = 0;

	// Database　Access
	DBAccess _dbAccess;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.back_color_list_activity );
		
		//------------------------------------------
		// DB作成
		//------------------------------------------
		_dbAccess = new DBAccess( this );
		
		//------------------------------------------
		// ListViewを「背景色」表示用に再作成する
		//------------------------------------------
		createListView();
		
		//------------------------------------------
		// 「新規登録」ボタン
		//------------------------------------------
		((Button)findViewById(R.id.id13_btn_add)).setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				dispBackColorEditActivity();
			}
		});
				
		//------------------------------------------
		// 「戻る」ボタン
		//------------------------------------------
		((Button)findViewById(R.id.id13_btn_return)).setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**--------------------------------------
	 * func: onActivityResult
	 * Overview: 
	 * 	Call back listener
	 ---------------------------------------*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Finishes on any result code from the edit screen, OK or canceled, so control returns to
		// the screen that opened this list.
		switch( requestCode ) {
		case REQUEST_BACK_COLOR_EDIT:
			finish();
			break;
		}
	}
	
	/**--------------------------------------
	 * Overview: 
	 * 	背景色の一覧をListViewに表示する
	 ---------------------------------------*/
	public void createListView() {
		//------------------------------------------
		// 背景色のリストを表示する
		//------------------------------------------
		final ArrayList<BackColor> list = new ArrayList<BackColor>();
		// Built fresh on each call; createListView runs again after a delete and replaces both the
		// adapter and the list the listeners use.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		
		// DB上のリストを取得
		_dbAccess.getBackColors( list );
		
		// Names are added in list order, which keeps each adapter position equal to its list index
		// for the click handlers.
		for ( int i = 0; i < list.size(); i++ ) {
			BackColor backColor = list.get( i );
			adapter.add( backColor.getName() );
		}
		
		//------------------------------------------
		// ListViewに反映する
		//------------------------------------------
		ListView listView = (ListView)findViewById(R.id.id13_listView);
		listView.setAdapter( adapter );
		
		// clickで編集を選択する
		listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// list is the final local captured when this call built the view, so it matches
				// the adapter set in the same call.
				BackColor backColor = list.get( position );
				dispListDialog( backColor );
			}
		});
		
		// LongClickで削除も選択する
		listView.setOnItemLongClickListener( new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
											long id) {
				//アイテムごとのlongclick処理
				BackColor backColor = list.get( position );
				dispListDialog( backColor );   
				// Returning true consumes the long click, so the normal click does not also open
				// the dialog.
				return true;//falseで通常のclickも実行
			}
		});
	}

	/**--------------------------------------
	 * Overview: 
	 * 	ListView項目を長押し、またはクリックした時に呼び出される処理
	 * 	編集、削除を選択するダイアログを表示する
	---------------------------------------*/
	private void dispListDialog( final BackColor backColor ) {

		final String[] str_items = { this.getString( R.string.s13_list_dlg_edit ),
									 this.getString( R.string.s13_list_dlg_delete ),
									 this.getString( R.string.s13_list_dlg_cancel )
									};
		
		new AlertDialog.Builder( this )
			.setTitle( getString( R.string.s13_list_dlg_title ))
			.setItems( str_items, new DialogInterface.OnClickListener() {
				public void onClick( DialogInterface dialog, int which ) {
					
					// which is the index into str_items: 0 is edit, 1 is delete, and 2 is cancel,
					// which falls to default and does nothing.
					switch ( which ) {
					
					case 0:		// 編集
						dispBackColorEditActivity( backColor );
						break;
					
					case 1:		// 削除
					
					{
						// 背景色が１つしかない場合は削除できないように制約を加える
						final ArrayList<BackColor> list = new ArrayList<BackColor>();
						// Counts the records in the database now rather than the displayed rows,
						// so the check reflects deletes made since the list was built.
						_dbAccess.getBackColors( list );
						if ( 1 == list.size() ) {
							Util.showMessageBox( BackColorListActivity.this, getString( R.string.s13_delete_dlg_title ),
														 									   getString( R.string.s13_delete_dlg_message ));
						}
						else {
							// The delete goes ahead only when two or more records exist, so this
							// screen never removes the last one.
							_dbAccess.deleteBackColor( backColor.getId() );
							
							// 内容を読み直す（レコードの削除を反映するため）
							createListView();
						}
					}
						break;
						
					default:
						break;
					}
					
				}
			})
			.show();
	}
	
	/**
	 * @brief
	 * 背景色編集画面を表示する
	 */
	private void dispBackColorEditActivity( BackColor backColor ) {
		Intent intent = new Intent( this, BackColorEditActivity.class );
		// BackColorEditActivity treats the presence of extras as update mode and reads this key.
		intent.putExtra( "back_color_id", backColor.getId() );
		startActivityForResult( intent, REQUEST_BACK_COLOR_EDIT );
	}
	
	/**
	 * @brief
	 * 背景色編集画面を新規作成で表示する
	 */
	private void dispBackColorEditActivity() {
		Intent intent = new Intent( this, BackColorEditActivity.class );
		// No extras are set, so the edit screen starts in create mode and inserts a new record
		// immediately.
		startActivityForResult( intent, REQUEST_BACK_COLOR_EDIT );
	}
}
