/*
 * Lets the user pick a file from the app's storage directory and import it through IOManager,
 * using a chain of dialogs. The OK button opens a file list with a cancel entry at the end.
 * Picking a file opens a confirm dialog, whose first item checks that external storage is mounted
 * and then calls InportFileData. Only when the import returns true does a completion dialog
 * appear, and that dialog closes the activity. The cancel button closes the activity at once.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import java.io.File;

import jp.garlevio.monmonserver.MsStickyFree.Common.Util;
import jp.garlevio.monmonserver.MsStickyFree.Control.AppInformation;
import jp.garlevio.monmonserver.MsStickyFree.Control.IOManager;
import jp.garlevio.monmonserver.MsStickyFree.R;

public class RestoreSDCardActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.restore_sdcard_activity);
		
		//OKボタンクリック
		Button btnOK = (Button)findViewById(R.id.id08_btn_ok);
		btnOK.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View v) {
				selectResoreData();
			}
		});
		
		//ボタンキャンセルクリック
		Button btnCancel = (Button)findViewById(R.id.id08_btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View v) {
				finish();
			}
		});
	}

	
	/**
	 * 復元するデーターを選択します
	 */
	private void selectResoreData() {
		//処理選択ダイアログを表示
		final String path = AppInformation.getMsStickyFreeDirectory();
		final File dir = new File(path);
		// File.listFiles returns null when the path is not a directory or cannot be read, and it
		// does not promise any particular order of entries.
		final File[] listed = dir.listFiles();
		//ディレクトリが存在しない場合は空として扱う
		final File[] files = listed != null ? listed : new File[0];
		// The array has one extra slot that holds the cancel label. For example, with 3 files,
		// slots 0 to 2 hold the names and slot 3 holds the label.
		String[] str_items = new String[files.length + 1]; 
		for(int i=0; i<files.length; i++){
			final File file = files[i];
			str_items[i] = file.getName();
		}
		str_items[files.length] = getString(R.string.s08_btn_cancel);
		
		 new AlertDialog.Builder(RestoreSDCardActivity.this)
		     .setTitle(getString(R.string.s08_btn_ok))
		     .setItems(str_items, new DialogInterface.OnClickListener() {
		         public void onClick(final DialogInterface dialog, final int which) {
		        	 // A which equal to files.length is the cancel row, so nothing is done and the
		        	 // dialog simply closes.
		        	 if(which < files.length){
		        		 final File filePath = files[which];
		        		 restoreSDCard(filePath);
		        	 }
		     }
		 }).show();
	}
	
	
	/**
	 * 指定したパスからデーターを復元します
	 * @param filePath
	 */
	private void restoreSDCard(final File filePath){
		final String[] str_items = {
			getString(R.string.s08_imp_dlg_ok),
			getString(R.string.s08_imp_dlg_cancel)
		};
		
		new AlertDialog.Builder(RestoreSDCardActivity.this)
	    .setTitle(getString(R.string.s08_imp_dlg_title))
	    .setItems(str_items, new DialogInterface.OnClickListener() {
	       @Override
	       public void onClick(final DialogInterface dialog, final int which) {
	    	    // Item 0 is the confirm label. Item 1, the cancel label, falls through to default
	    	    // and does nothing.
	    	    switch(which){
	    	    case 0:
	    	    	final IOManager ioMan = new IOManager(RestoreSDCardActivity.this);
	    	    	// On failure, checkSDCardStatus has already called Util.showMessageBox with a
	    	    	// state-specific text before this second, generic message.
	    	    	if(!checkSDCardStatus()){
	    	    		Util.showMessageBox(RestoreSDCardActivity.this, "error", getString(R.string.s08_err_message_1));
	    	    		return;
	    	    	}
	    	    	
	    	    	// The finish dialog is reached only when the import returns true. A false
	    	    	// result shows the error and leaves the activity open.
	    	    	if(!ioMan.InportFileData(filePath.getAbsolutePath())){
	    	    		Util.showMessageBox(RestoreSDCardActivity.this, "error", getString(R.string.s08_err_message_2));
	    	    		return;
	    	    	}
	    	    	dispFinishDialog();
	    	        break;
	    	    default:
	    	    	break;
	    	    }
	       }
	    }).show();
	}
	
	
	/**
	 * SDカードの状態をチェックします
	 * @return
	 */
	private boolean checkSDCardStatus(){
		boolean ret;
    	// Environment.getExternalStorageState returns one of the MEDIA_* state strings.
    	final String extStorageState = Environment.getExternalStorageState();

    	// Only MEDIA_MOUNTED passes. A read-only mount is rejected like every other state, each
    	// with its own message.
    	if (extStorageState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)){
    		ret = true;
    	}else
    	{
    		ret = false;
        if (extStorageState.equalsIgnoreCase(Environment.MEDIA_MOUNTED_READ_ONLY)) {//読み込み専用
          Util.showMessageBox(this, extStorageState, "SDカードが装着されていますが、読み取り専用・書き込み不可です");
        } else if (extStorageState.equalsIgnoreCase(Environment.MEDIA_REMOVED)) {
          Util.showMessageBox(this, extStorageState, "SDカードが装着されていません");
        } else if (extStorageState.equalsIgnoreCase(Environment.MEDIA_SHARED)) {//多分、USB接続中
          Util.showMessageBox(this, extStorageState, "SDカードが装着されていますが、USBストレージとしてPCなどにマウント中です");
        } else if (extStorageState.equalsIgnoreCase(Environment.MEDIA_BAD_REMOVAL)) {
          Util.showMessageBox(this, extStorageState, "MEDIA_BAD_REMOVAL");
        } else if (extStorageState.equalsIgnoreCase(Environment.MEDIA_CHECKING)) {
          Util.showMessageBox(this, extStorageState, "MEDIA_CHECKING");
        } else if (extStorageState.equalsIgnoreCase(Environment.MEDIA_NOFS)) {
          Util.showMessageBox(this, extStorageState, "MEDIA_NOFS");
        } else if (extStorageState.equalsIgnoreCase(Environment.MEDIA_UNMOUNTABLE)) {
          Util.showMessageBox(this, extStorageState, "MEDIA_UNMOUNTABLE");
        } else if (extStorageState.equalsIgnoreCase(Environment.MEDIA_UNMOUNTED)) {
          Util.showMessageBox(this, extStorageState, "MEDIA_UNMOUNTED");
        } else {
          Util.showMessageBox(this, extStorageState, "その他の要因で利用不可能");
        }
    	}
		return ret;
	}
	
	
	/**
	 * 処理完了ダイアログを表示します
	 */
	private void dispFinishDialog(){
		String[] str_items = {
			getString(R.string.s08_imp_dlg_finish_ok)
		};
		
	 	new AlertDialog.Builder(RestoreSDCardActivity.this)
				 .setTitle(getString(R.string.s08_imp_dlg_title_finish))
			     .setItems(str_items, new DialogInterface.OnClickListener() {
			         public void onClick(final DialogInterface dialog, final int which) {
			        	 // Both branches call finish, so picking the single item always closes the
			        	 // screen. Dismissing the dialog without picking an item leaves the screen
			        	 // open.
			        	 switch(which){
			        	 case 0:
			        		 finish();
			        		 break;
			        	 default:
			        		 finish();
			        	 	break;
			        	 }
			     }
		 }).show();
	}
}
