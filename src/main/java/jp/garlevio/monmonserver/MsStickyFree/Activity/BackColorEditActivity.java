/*
 * Edits one background color record: a new one inserted at start when the launching intent has no
 * extras, or an existing one loaded by its back_color_id extra. Changes to the name, colors,
 * stroke visibility and transparency alter only the in-memory BackColor. OK writes it to the
 * database, while Cancel, and Back through it, drop the changes and, in create mode, delete the
 * inserted record. Colors are #AARRGGBB strings: a pick from ColorSettingActivity replaces the RGB
 * part and keeps alpha, and the transparency dialog replaces the alpha of both fill and stroke
 * while keeping RGB.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.BackColor;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.Enable;
import jp.garlevio.monmonserver.MsStickyFree.R;

public class BackColorEditActivity extends Activity {

	/**
	 * Request codes for ColorSettingActivity; onActivityResult uses them to decide whether the
	 * returned color goes to fill or stroke.
	 */
	public static final int REQUEST_COLOR_SETTING_FILL = 0;
	public static final int REQUEST_COLOR_SETTING_STROKE = 1;
	
	/**
	 * CREATE means onCreate inserted a new record that Cancel must delete; UPDATE means an
	 * existing record was loaded.
	 */
	private enum MODE {
		CREATE,
		UPDATE,
	};
	
	MODE _mode;
	
	EditText _editColorName;
	EditText _editTrans;
	LinearLayout _layoutFillColorPreview;
	LinearLayout _layoutStrokeColorPreview;
	
	/**
	 * Working copy changed by every control; it is persisted only by the OK handler.
	 */
	BackColor _backColor;
	
	// DB access
	DBAccess _dbAccess;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.back_color_edit_activity );		
		
		_dbAccess = new DBAccess( this );
		
		// Intentにデータがない場合は新規作成、ある場合は背景色IDを取得する
		Bundle extras = getIntent().getExtras();
		// Any extras bundle, even one without back_color_id, selects update mode, and getInt then
		// returns 0 for the missing key.
		if ( null == extras ) {
			//-----------------------------------------
			// (新規作成の場合：背景色がnullの場合)
			// デフォルトの背景色を設定する
			//-----------------------------------------
			_mode = MODE.CREATE;
			
			String color_name = getString( R.string.s12_text_default_color_name );
			// The record is inserted now rather than at OK, so it already has an ID; that is why
			// the Cancel handler deletes it in create mode.
			_backColor = _dbAccess.createBackColor( color_name, "#FFFFFFFF", "#FFFFFFFF", Enable.TRUE );
		}
		else {
			//-----------------------------------------
			// 背景色IDを取得
			//-----------------------------------------
			_mode = MODE.UPDATE;
			
			int back_color_id = extras.getInt( "back_color_id" );
			_backColor = _dbAccess.getBackColor( back_color_id );
		}
		
		//-----------------------------------------
		// 背景色名を設定
		//-----------------------------------------
		_editColorName = (EditText)findViewById( R.id.id12_edit_color_name );
		_editColorName.setText( _backColor.getName() );
		
		//-----------------------------------------
		// 塗りつぶし色の設定
		//-----------------------------------------
		_layoutFillColorPreview = (LinearLayout)findViewById( R.id.id12_layout_fill_color_preview );
		// getRGBString drops the alpha digits, so the preview is drawn opaque; for example,
		// #80112233 previews as #112233.
		_layoutFillColorPreview.setBackgroundColor( Color.parseColor( getRGBString( _backColor.getFillColorString() )) );
		
		//-----------------------------------------
		// 枠線の色
		//-----------------------------------------
		_layoutStrokeColorPreview = (LinearLayout)findViewById( R.id.id12_layout_stroke_color_preview );
		_layoutStrokeColorPreview.setBackgroundColor( Color.parseColor( getRGBString( _backColor.getStrokeColorString() )) );
		
		//-----------------------------------------
		// 枠線の表示選択
		//-----------------------------------------
		if ( Enable.TRUE == _backColor.getEnableStroke() ) {
			((CheckBox)findViewById(R.id.id12_check_enable_stroke)).setChecked( true );
		}
		else {
			((CheckBox)findViewById(R.id.id12_check_enable_stroke)).setChecked( false );
		}
		
		//-----------------------------------------
		// 色のトランスペアレンシー(塗りつぶし色)
		// 0-255 -> 0 - 100まで
		//-----------------------------------------
		_editTrans = (EditText)findViewById( R.id.id12_edit_transparent );
		// Worked example: fill #80112233 gives hex 80, which is 128, and conv255to100 gives
		// (128/255)*100 = 50.19, truncated to 50.
		String hex = getAlphaString( _backColor.getFillColorString() );
		int value255 = convHexToInteger( hex );
		int value100 = conv255to100( value255 );
		String TransText = Integer.toString( value100 );
		_editTrans.setText( TransText );
		
		//-----------------------------------------
		// 色名を変更する
		//-----------------------------------------
		((Button)findViewById(R.id.id12_btn_color_name)).setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				dispColorNameEditDialog();
			}
		});
		
		//-----------------------------------------
		// 塗りつぶし色を設定する
		//-----------------------------------------
		((Button)findViewById(R.id.id12_btn_fill_color_setting)).setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				dispColorSettingActivity( REQUEST_COLOR_SETTING_FILL );
			}
		});
		
		//-----------------------------------------
		// 枠線の色を設定する
		//-----------------------------------------
		((Button)findViewById(R.id.id12_btn_stroke_color_setting)).setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				dispColorSettingActivity( REQUEST_COLOR_SETTING_STROKE );
			}
		});
				
		//-----------------------------------------
		// 枠線の表示選択
		//-----------------------------------------
		((CheckBox)findViewById(R.id.id12_check_enable_stroke)).setOnClickListener( new View.OnClickListener() {
			// Only updates the working copy; nothing reaches the database until OK.
			public void onClick(View v) {
				CheckBox checkbox = (CheckBox)v;
				boolean isChecked = checkbox.isChecked();
				
				if ( true == isChecked ) {
					_backColor.setEnableStroke( Enable.TRUE );
				}
				else {
					_backColor.setEnableStroke( Enable.FALSE );
				}
			}
		});
		
		//-----------------------------------------
		// トランスペアレンシー(背景色)
		//-----------------------------------------
		((Button)findViewById(R.id.id12_btn_transparent)).setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				
				// AlertDialog: SeekBar
				dispTransSeekbarDialog();
			}
		});
		
		//-----------------------------------------
		// OK：変更が確定した場合
		//-----------------------------------------
		((Button)findViewById(R.id.id12_btn_ok)).setOnClickListener( new View.OnClickListener() {
			// Writes every field of the working copy, including changes from the dialogs and from
			// ColorSettingActivity results.
			public void onClick(View v) {
				// DBのUpdateを行う
				_dbAccess.updateBackColor( _backColor );
				
				finish();
			}
		});
		
		//-----------------------------------------
		// Cancel：変更をキャンセルした場合
		//-----------------------------------------
		((Button)findViewById(R.id.id12_btn_cancel)).setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {

				// 新規作成時のキャンセルは書き込んだレコードの削除を行なう
				if ( MODE.CREATE == _mode ) {
					// Deletes by the ID assigned at insertion in onCreate; in update mode, Cancel
					// leaves the stored record unchanged because the working copy is simply
					// dropped.
					_dbAccess.deleteBackColor( _backColor.getId() );
				}
				finish();
			}
		});
	}

	/**--------------------------------------
	 * func: onBackPressed
	 * Overview: 
	 * 	戻るキーはCancelボタンと同じ扱いにする
	 ---------------------------------------*/
	@Override
	public void onBackPressed() {
		// Routing through performClick runs the Cancel handler, so Back also deletes a new record
		// in create mode instead of leaving it behind.
		findViewById( R.id.id12_btn_cancel ).performClick();
	}

	/**--------------------------------------
	 * func: onActivityResult
	 * Overview: 
	 * 	Call back listener
	 ---------------------------------------*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		switch( requestCode ) {
		case REQUEST_COLOR_SETTING_FILL:
			
			// A canceled pick or a missing intent leaves the color unchanged; the returned
			// color_string is expected in #RRGGBB form, since updateRGBString drops its first
			// character.
			if ( RESULT_OK == resultCode && null != intent ) {
				
				// 色設定結果の取得
				Bundle extras = intent.getExtras();
				String sValue = extras.getString( "color_string" );

				// Keeps the current alpha: #80112233 with a returned #445566 becomes #80445566.
				_backColor.setFillColorString( updateRGBString( _backColor.getFillColorString(), sValue ));
				_layoutFillColorPreview.setBackgroundColor( Color.parseColor( getRGBString( _backColor.getFillColorString() )) );
			}
			break;
			
		case REQUEST_COLOR_SETTING_STROKE:
			
			if ( RESULT_OK == resultCode && null != intent ) {
				
				// 色設定結果の取得
				Bundle extras = intent.getExtras();
				String sValue = extras.getString( "color_string" );
				 
				// Same as for fill: the alpha of the stroke string is kept and only its RGB part
				// is replaced.
				_backColor.setStrokeColorString( updateRGBString( _backColor.getStrokeColorString(), sValue ));
				_layoutStrokeColorPreview.setBackgroundColor( Color.parseColor( getRGBString( _backColor.getStrokeColorString() )) );
			}
			break;
			
		default:
			break;
		}
	}
	
	/**--------------------------------------
	 * Overview: 
	 * 	カラー設定画面を表示する
	 ---------------------------------------*/
	private void dispColorSettingActivity( int requestCode ) {
		Intent intent = new Intent( this, ColorSettingActivity.class );
	
		// 選択色を渡す
		// #FF000000 -> #000000
		switch( requestCode ) {
		case REQUEST_COLOR_SETTING_FILL:
			// The picker receives only the six RGB digits, so it cannot see or change alpha.
			intent.putExtra( "color_string", getRGBString( _backColor.getFillColorString() ));
			break;
			
		case REQUEST_COLOR_SETTING_STROKE:
			intent.putExtra( "color_string", getRGBString( _backColor.getStrokeColorString() ));
			break;
			
		default:
			break;
		}
			
		// requestCode comes back in onActivityResult and selects which color the result replaces;
		// a code other than the two constants sends no color_string.
		startActivityForResult( intent, requestCode );
	}
	
	/**--------------------------------------
	 * Overview: 
	 * 	背景色名編集ダイアログを表示する
	 ---------------------------------------*/
    private void dispColorNameEditDialog(){
        // The dialog edits a copy of the current name; only OK copies it to both the text field
        // and the working copy.
        final EditText edtInput = new EditText( this );

        edtInput.setText( _editColorName.getText().toString() );
        new AlertDialog.Builder( this )
            .setTitle( getString( R.string.s12_text_title ) )
            .setView( edtInput )
            .setPositiveButton( "OK", new DialogInterface.OnClickListener() {
            	// 保存ボタンが押された時
                public void onClick( DialogInterface dialog, int whichButton ) {
                	_editColorName.setText( edtInput.getText().toString() );
                	_backColor.setName( _editColorName.getText().toString() );
                }
            })
            .setNegativeButton( "Cancel", new DialogInterface.OnClickListener() {
            	// CANCELが押された時
                public void onClick( DialogInterface dialog, int whichButton ) {
                    // 処理なし
                }
            })
            .show();
    }

    /**--------------------------------------
	 * Overview: 
	 * 	透明度設定画面　設定用のSeekbarを表示する
	 ---------------------------------------*/
    private void dispTransSeekbarDialog() {
        LinearLayout layout = new LinearLayout( this );
        layout.setOrientation( LinearLayout.VERTICAL );
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        
        final TextView textPercent = new TextView( this );
        textPercent.setTextSize( 20.0f );
        textPercent.setTextColor( Color.WHITE );
        
        final SeekBar skbInput = new SeekBar( this );
        // The slider range of 0 to 100 is the percent scale, converted to and from the 0 to 255
        // alpha byte.
        skbInput.setMax( 100 );
        
        // progress状態にトランスペアレンシーを設定する
        String alpha = getAlphaString( _backColor.getFillColorString() );
        // Reads only the fill alpha; a different stroke alpha is not shown, but OK overwrites
        // both.
        int value = Integer.parseInt( alpha, 16 );
        value = conv255to100( value );
        
        String progress = Integer.toString( value );
        textPercent.setText(progress + "%");
        
        skbInput.setProgress( value );
        skbInput.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStartTrackingTouch(SeekBar seekBar) {}

            public void onProgressChanged( SeekBar seekBar,
                    final int progress, boolean fromTouch) {
            	// Only the label follows the slider; the color changes only on OK, so Cancel
            	// leaves it as before.
            	String text = Integer.toString( seekBar.getProgress() ) + "%";
            	textPercent.setText( text );
            }
            
			public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        
        layout.addView( textPercent );
        layout.addView( skbInput );
        
        new AlertDialog.Builder( this )
            .setTitle( getString( R.string.s12_dlg_transparent_title ) )
            .setView( layout )
            .setPositiveButton( "OK", new DialogInterface.OnClickListener() {
            	// OKボタン押下時
                public void onClick( DialogInterface dialog, int whichButton ) {
                    
                	//---------------------------------------------
                	// トランスペアレンシーの設定値を変更する
                	//---------------------------------------------
                	int alpha = conv100to255( skbInput.getProgress() );
                	
                	// トランスペアレンシーの設定値を枠線の色と塗りつぶしの色に反映する
	                String otherHex = Integer.toString( alpha, 16 );
	                // For example, progress 50 gives alpha 127, which radix 16 renders as
	                // lowercase 7f. Values below 16 give one digit: progress 2 gives alpha 5,
	                // padded to 05, and progress 0 gives 00, keeping the #AARRGGBB length.
	                if ( 1 == otherHex.length() ) {
	                	otherHex = "0" + otherHex;	// 16進で1桁の場合は先頭に0を補って2桁にする
	                }
                	
                	_editTrans.setText( Integer.toString( skbInput.getProgress() ));
                    // The same alpha goes into both fill and stroke, so they share one
                    // transparency after OK.
                    _backColor.setFillColorString( updateAlphaString( _backColor.getFillColorString(), otherHex ));
                    _backColor.setStrokeColorString( updateAlphaString( _backColor.getStrokeColorString(), otherHex ));
                }
            })
            .setNegativeButton( "Cancel", new DialogInterface.OnClickListener() {
            	// CANCELボタン押下時
                public void onClick( DialogInterface dialog, int whichButton) {
                    // 処理なし
                }
            })
            .show();
    }
    
	/**--------------------------------------
	 * Overview: 
	 * 	パラメータ：#ARGB を　#RGBに変換して返す
	 ---------------------------------------*/
	private String getRGBString( String ARGBString ) {
		// Expects #AARRGGBB and skips the # and the two alpha digits: #80112233 gives #112233; a
		// string shorter than three characters makes substring throw
		// StringIndexOutOfBoundsException.
		return "#" + ARGBString.substring( 3 );
	}
	
	/**--------------------------------------
	 * Overview: 
	 * 	パラメータ：#ARGB と　RGBの色情報から　ARGBの色情報を生成して返す
	 ---------------------------------------*/
	private String updateRGBString( String ARGBString, String RGBString ) {
		// Keeps characters 1 and 2 (the alpha) from the first argument and everything after the #
		// of the second: (#80112233, #445566) gives #80445566.
		return "#" + ARGBString.substring( 1, 3 ) + RGBString.substring( 1 );
	}
	
	/**--------------------------------------
	 * Overview: 
	 * 	パラメータ：#ARGBとAA を元にAAを差し替えた ARGB文字列を返す
	 ---------------------------------------*/
	private String updateAlphaString( String ARGBString, String alphaString ) {
		// alphaString must be exactly two hex digits to keep the result at #AARRGGBB length:
		// (#80112233, ff) gives #ff112233.
		return "#" + alphaString + ARGBString.substring( 3 );
	}
	
	/**--------------------------------------
	 * Overview: 
	 * 	パラメータ：#ARGBからAAを抜き出して返す
	 ---------------------------------------*/
	private String getAlphaString( String ARGBString ) {
		// Returns characters 1 and 2: #80112233 gives 80.
		return ARGBString.substring( 1, 3 );
	}
	
	/**--------------------------------------
	 * Overview: 
	 * 	16進数の文字列を整数値にして返す
	 ---------------------------------------*/
	private int convHexToInteger( String hex ) {
		// Throws NumberFormatException for text that is not hexadecimal.
		return Integer.parseInt( hex, 16 );
	}
	
	/**--------------------------------------
	 * Overview:
	 * 	0-255 -> 0 - 100 への変換
	 ---------------------------------------*/
	private int conv255to100( int InValue ) {
		// Truncates after scaling: 255 gives 100, 128 gives 50 and 127 gives 49, so a round trip
		// from percent 50 through conv100to255 (127) comes back as 49.
		return (int)(( InValue / 255.0 ) * 100.0);
	}
	
	/**--------------------------------------
	 * Overview:
	 * 	0-100 -> 0 - 255 への変換
	 ---------------------------------------*/
	private int conv100to255( int InValue ) {
		// Truncates toward zero in integer arithmetic. For example, 50 gives 127 and 100 gives 255.
		return InValue * 255 / 100;
	}
}
