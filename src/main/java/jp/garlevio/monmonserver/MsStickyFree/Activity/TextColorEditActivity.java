/*
 * Edits one TextColor record. In create mode a record is made at once with the default name and
 * black, and its name and color are then changed in memory. OK writes the record with
 * updateTextColor. Cancel or back deletes it when in create mode. The color comes back from
 * ColorSettingActivity through onActivityResult.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.TextColor;
import jp.garlevio.monmonserver.MsStickyFree.R;

/**
 * テキストカラーを編集する画面です
 *
 */
public class TextColorEditActivity extends Activity {
	//汎用変数
	EditText _editColorName;
	DBAccess _dbAccess;
	/**
	 * Decides whether cancel deletes the record, because only CREATE mode made one in onCreate.
	 */
	MODE _mode;
	LinearLayout _layoutColorPreview;
	/**
	 * A working copy whose name and color reach the database only when OK calls updateTextColor.
	 */
	TextColor _textColor;
	
	/**
	 * 動作モードを定義します
	 *
	 */
	private enum MODE{
		/**
		 * 作成モード
		 */
		CREATE,
		
		/**
		 * 更新モード
		 */
		UPDATE
	};
	
	
	// リクエストコードの定義
    public static final int REQUEST_COLOR_SETTING 	= 0;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_color_edit_activity);
		
		_dbAccess = new DBAccess(this);
		final Bundle extras = getIntent().getExtras();
			
		//修正モードの場合、編集対象のデーターIDを取得します
    	if(extras == null){
    		_mode = MODE.CREATE;
			// The record is created here so that it already has an id for the later update or
			// delete.
			_textColor = _dbAccess.createTextColor(getString(R.string.s10_text_default_color_name), "#000000");
    	}
    	else
    	{
    		_mode = MODE.UPDATE;
        	final int textColorId = extras.getInt("text_color_id");
			_textColor = _dbAccess.getTextColor(textColorId);
    	}
    	
    	_editColorName = (EditText)findViewById(R.id.id10_edit_color_name);
    	_editColorName.setText(_textColor.getName());
		
		_layoutColorPreview = (LinearLayout)findViewById(R.id.id10_layout_color_preview);
		// Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
		// for anything it cannot parse.
		_layoutColorPreview.setBackgroundColor(Color.parseColor(_textColor.getColorString()));
		
		// 色名変更クリック
		Button btnColor = (Button)findViewById(R.id.id10_btn_color_name);
		btnColor.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View v) {
				dispColorNameEditDialog();
			}
		});
		
		// 色指定クリック
		Button btnColorSetting = (Button)findViewById(R.id.id10_btn_color_setting);
		btnColorSetting.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View v) {
				dispColorSettingActivity();
			}
		});

		// OKボタンクリック
		Button btnOK = (Button)findViewById(R.id.id10_btn_ok);
		btnOK.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View v) {
				_dbAccess.updateTextColor(_textColor);
				finish();
			}
		});
		
		// キャンセルボタンクリック
		Button btnCancel = (Button)findViewById(R.id.id10_btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View v) {
				
				// The cancel button, and the back key through onBackPressed, removes the row
				// inserted in onCreate.
				if(_mode == MODE.CREATE){
					//作成モードの場合、テキストカラーを削除する
					_dbAccess.deleteTextColor(_textColor.getId());
				}
				
				finish();
			}
		});		
    }
	
	// 戻るキーはキャンセルボタンと同じ扱いにする
	@Override
	public void onBackPressed() {
		// Routing back through the cancel button keeps the create-mode cleanup in one place.
		findViewById(R.id.id10_btn_cancel).performClick();
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent){
		
		switch(requestCode){
		case REQUEST_COLOR_SETTING:
        	// 戻り値が RESULT_OK であれば戻り値を利用する
        	if(resultCode == RESULT_OK && intent != null){
        		final Bundle extras = intent.getExtras();
        		final String sValue = extras.getString("color_string");
        		_textColor.setColorString(sValue);
        		_layoutColorPreview.setBackgroundColor(Color.parseColor(_textColor.getColorString()));
        	}
			break;
			
		default:
			break;
		}
	}
	
	
	/**
	 * カラー設定画面を表示します
	 */
    private void dispColorSettingActivity(){
    	final Intent intent;
    
    	intent = new Intent(this, ColorSettingActivity.class);
    	// The picker reads "#RRGGBB", so a stored alpha byte ("#AARRGGBB") is left out.
    	final String colorString = _textColor.getColorString();
    	// For example, "#FF123456" keeps its last six characters and becomes "#123456", while
    	// "#000000" passes through unchanged.
    	intent.putExtra("color_string", "#" + colorString.substring(colorString.length() - 6));
    	startActivityForResult(intent, REQUEST_COLOR_SETTING);
    }
	
    
	/**
	 * カラー名を変更するダイアログを表示します
	 */
    private void dispColorNameEditDialog(){
    	// The dialog edits a separate field, so the name changes only if OK is pressed.
    	final EditText edtInput = new EditText(this);
    	edtInput.setText(_editColorName.getText().toString());
    	
        new AlertDialog.Builder(this)
        .setTitle(getString(R.string.s10_text_title))
        .setView(edtInput) 
        .setPositiveButton("OK", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(final DialogInterface dialog, final int whichButton) {
				_editColorName.setText(edtInput.getText().toString());
				// The model's name is copied from the screen field, which keeps the two the same.
				_textColor.setName(_editColorName.getText().toString());
			}
        })
        .setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(final DialogInterface dialog, final int whichButton) {
        	}
        }).show();
    }
}
