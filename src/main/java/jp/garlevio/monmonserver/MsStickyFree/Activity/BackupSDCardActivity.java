/*
 * Exports the app's data to a backup file on external storage after two confirmations. onCreate
 * shows the target path ahead of a confirmation text. The OK button opens a choice dialog whose
 * first item checks the storage state, makes sure the app folder is there and asks IOManager to
 * write the file. A successful write leads to a completion dialog that closes the activity, and
 * the Cancel button closes it at once.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Date;

import jp.garlevio.monmonserver.MsStickyFree.Common.Util;
import jp.garlevio.monmonserver.MsStickyFree.Control.AppInformation;
import jp.garlevio.monmonserver.MsStickyFree.Control.IOManager;
import jp.garlevio.monmonserver.MsStickyFree.R;

public class BackupSDCardActivity extends Activity {
	
	/**
	 * 画面作成
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup_sdcard_activity);
		
		// 確認メッセージ
		StringBuffer kakuninMessage = new StringBuffer();
		// The path is built here only for display; backupSDCard builds it again at export time
		// from the same folder and the date of that call.
		kakuninMessage.append(getExportPath());
		kakuninMessage.append(getString(R.string.s07_text_kakunin));
		TextView textView = (TextView)findViewById(R.id.id07_text_kakunin);
		textView.setText(kakuninMessage.toString());
		
		// OKボタン
		Button btn_ok = (Button)findViewById(R.id.id07_btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
		      public void onClick(View view) {		    	  
		    	  // The export doesn't start here: backupSDCard first asks again in a dialog.
		    	  backupSDCard();
		      }
		});
		
		// キャンセルボタン
		Button btn_cancel = (Button)findViewById(R.id.id07_btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
		      public void onClick(View view) {	
		    	  finish();
		      }
		});
	}

	/**
	 * エクスポートとしてバックアップファイルを作成する
	 */
	private void backupSDCard() {
		
		// ダイアログ表示
		final String[] str_items  = {getString(R.string.s07_imp_dlg_ok),
		                             getString(R.string.s07_imp_dlg_cancel)
		                     };
		// Items are chosen by index. Index 0 runs the export; index 1 matches no case, so the
		// dialog just closes and the activity stays open.
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.s07_imp_dlg_title))
		.setItems(str_items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	switch(which) {
		        case 0:
		    		IOManager ioMan = new IOManager(BackupSDCardActivity.this);
		    		
		    		// SDカードの状態をチェック
		    		if(checkSDCardStatus() != true) {		    			
		    			// When the check fails, checkSDCardStatus has already asked for a box
		    			// naming the state, so the user is shown that box and this general error
		    			// box.
		    			Util.showMessageBox(BackupSDCardActivity.this, "error", getString(R.string.s07_err_message_1));
		    			break;
		    		}
		    		
		    		// MsStickyFreeフォルダ「無」なら作成（念のため）
		    		AppInformation.createMsStickyFreeDirectory();
		    		
		    		// エクスポートファイルパスを取得
		    		String dstFilePath = getExportPath();
		    		
		    		// A false return leaves the activity open with an error box; the completion
		    		// dialog is reached only when the export succeeds.
		    		if(ioMan.ExportFileData(dstFilePath) != true) {		    			
		    			Util.showMessageBox(BackupSDCardActivity.this, "error", getString(R.string.s07_err_message_2));
		    			break;
		    		}

		    		// 完了画面表示
		    		dispFinishDialog();
		    		
		            break;
		        }
		    }
		}).show();
	}
	
	/**
	 * エクスポートファイルパスを取得する
	 */
	private String getExportPath() {
		// The name is the folder, "/UserBackup", a date string from Util for the current date, and
		// ".bak", so exports that get the same date string write to the same path.
		String exportPath = AppInformation.getMsStickyFreeDirectory();
		StringBuffer str = new StringBuffer();
		str.append(exportPath);
		str.append("/");
		str.append("UserBackup");
		str.append(Util.convDateToString_YYYYMMDD_RemoveSlash(new Date()));
		str.append(".bak");
		
		return str.toString();
	}
    	
	/**
	 * SDカードの状態をチェックする
	 */
	private boolean checkSDCardStatus() {
		// Only MEDIA_MOUNTED counts as usable; every other state, read-only included, shows a box
		// titled with the raw state string and returns false. The comparisons ignore case.
		boolean result = false;
		String state = Environment.getExternalStorageState();
		if(state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			// 正常な場合はtrue
			result = true;
		} else {
			if(state.equalsIgnoreCase(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			    Util.showMessageBox(BackupSDCardActivity.this, state, "SDカードが装着されていますが、読み取り専用・書き込み不可です");
			} else if(state.equalsIgnoreCase(Environment.MEDIA_REMOVED)) {
			    Util.showMessageBox(BackupSDCardActivity.this, state, "SDカードが装着されていません");
			} else if(state.equalsIgnoreCase(Environment.MEDIA_SHARED)) {
			    Util.showMessageBox(BackupSDCardActivity.this, state, "SDカードが装着されていますが、USBストレージとしてPCなどにマウント中です");
			} else if(state.equalsIgnoreCase(Environment.MEDIA_BAD_REMOVAL)) {
			    Util.showMessageBox(BackupSDCardActivity.this, state, "MEDIA_BAD_REMOVAL");
			} else if(state.equalsIgnoreCase(Environment.MEDIA_CHECKING)) {
			    Util.showMessageBox(BackupSDCardActivity.this, state, "MEDIA_CHECKING");
			} else if(state.equalsIgnoreCase(Environment.MEDIA_NOFS)) {
			    Util.showMessageBox(BackupSDCardActivity.this, state, "MEDIA_NOFS");
			} else if(state.equalsIgnoreCase(Environment.MEDIA_UNMOUNTABLE)) {
			    Util.showMessageBox(BackupSDCardActivity.this, state, "MEDIA_UNMOUNTABLE");
			} else if(state.equalsIgnoreCase(Environment.MEDIA_UNMOUNTED)) {
			    Util.showMessageBox(BackupSDCardActivity.this, state, "MEDIA_UNMOUNTED");
			} else {
				// Covers any state string that none of the branches above match.
				Util.showMessageBox(BackupSDCardActivity.this, state, "その他の要因で利用不可能");
			}
		}
		
		return result;
	}
	
	/**
	 * 完了アラートダイアログを表示します
	 */
	private void dispFinishDialog() {
		// ダイアログ表示
		final String[] str_items  = {getString(R.string.s07_imp_dlg_finish_ok)};
		// Every choice, the default branch included, just closes the activity.
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.s07_imp_dlg_title_finish))
		.setItems(str_items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	switch(which) {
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
