/*
 * Lets the user build a colour as a "#RRGGBB" string and returns it to the caller. The field
 * _color holds the current colour. Seekbars, ±5 buttons and sample swatches all rewrite its
 * two-digit channel slices, then repaint the preview and that channel's number label. The start
 * colour comes from the "color_string" extra, or is black when there are no extras. OK returns the
 * current _color under the same key with RESULT_OK, and Cancel returns RESULT_CANCELED.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.garlevio.monmonserver.MsStickyFree.R;

public class ColorSettingActivity extends Activity {
	/**
	 * シークバー
	 */
	private SeekBar _seekbarRed;
	private SeekBar _seekbarGreen;
	private SeekBar _seekbarBlue;
	
	/**
	 * テキストビュー
	 */
	private TextView _textRedValue;
	private TextView _textGreenValue;
	private TextView _textBlueValue;
	
	/**
	 * 色レイアウト
	 */
	private LinearLayout _layoutColor;
	
	/**
	 * 選択中の色
	 */
	private String _color = "#000000";

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_setting_activity);
		
		// ＲＧＢシークバー
		_seekbarRed = (SeekBar)findViewById(R.id.id81_seekbar_red);
		// A max of 255 maps progress one-to-one onto a channel byte, 0 to 255, which is what the
		// two-hex-digit slices of _color hold.
		_seekbarRed.setMax(255);
		_seekbarGreen = (SeekBar)findViewById(R.id.id81_seekbar_green);
		_seekbarGreen.setMax(255);
		_seekbarBlue = (SeekBar)findViewById(R.id.id81_seekbar_blue);
		_seekbarBlue.setMax(255);
		
		// ＲＧＢテキスト
		_textRedValue = (TextView)findViewById(R.id.id81_text_red_value);
		// These labels are filled from the default black, so they show 0 until updateColor at the
		// end of onCreate applies the colour passed in.
		_textRedValue.setText(getRedValue());
		_textGreenValue = (TextView)findViewById(R.id.id81_text_green_value);
		_textGreenValue.setText(getGreenValue());
		_textBlueValue = (TextView)findViewById(R.id.id81_text_blue_value);
		_textBlueValue.setText(getBlueValue());
		
		_layoutColor = (LinearLayout)findViewById(R.id.id81_layout_color);
		_layoutColor.setBackgroundColor(Color.parseColor(_color));
		
		// Red　シークバーの変化リスナー
		_seekbarRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Runs for user drags and also when code calls setProgress with a changed value,
				// so the buttons and updateColor reach this too.
				updateSeekbar_Red(seekBar.getProgress());
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// Green　シークバーの変化リスナー
		_seekbarGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				updateSeekbar_Green(seekBar.getProgress());
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// Blue　シークバーの変化リスナー
		_seekbarBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				updateSeekbar_Blue(seekBar.getProgress());
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// RedDownボタン
		Button buttonRedDown = (Button)findViewById(R.id.id81_button_red_down);
		buttonRedDown.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Steps down by 5 and clamps at 0; for example 3 becomes -2, then 0.
				int value = _seekbarRed.getProgress();
				value -= 5;
				if(value < 0) value = 0;
				_seekbarRed.setProgress(value);
				// Called directly because setProgress fires no change callback when the value
				// stays the same, as at the limit; when it does change, the listener repeats this
				// call with the same value.
				updateSeekbar_Red(value);
			}
		});

		// RedUpボタン
		Button buttonRedUp = (Button)findViewById(R.id.id81_button_red_up);
		buttonRedUp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				int value = _seekbarRed.getProgress();
				value += 5;
				// Steps up by 5 and clamps at 255; for example 253 + 5 = 258, clamped to 255.
				if(value > 255) value = 255;
				_seekbarRed.setProgress(value);
				updateSeekbar_Red(value);
			}
		});

		// GreenDownボタン
		Button buttonGreenDown = (Button)findViewById(R.id.id81_button_green_down);
		buttonGreenDown.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				int value = _seekbarGreen.getProgress();
				value -= 5;
				if(value < 0) value = 0;
				_seekbarGreen.setProgress(value);
				updateSeekbar_Green(value);
			}
		});

		// GreenUpボタン
		Button buttonGreenUp = (Button)findViewById(R.id.id81_button_green_up);
		buttonGreenUp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				int value = _seekbarGreen.getProgress();
				value += 5;
				if(value > 255) value = 255;
				_seekbarGreen.setProgress(value);
				updateSeekbar_Green(value);
			}
		});

		// BlueDownボタン
		Button buttonBlueDown = (Button)findViewById(R.id.id81_button_blue_down);
		buttonBlueDown.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				int value = _seekbarBlue.getProgress();
				value -= 5;
				if(value < 0) value = 0;
				_seekbarBlue.setProgress(value);
				updateSeekbar_Blue(value);
			}
		});

		// BlueUpボタン
		Button buttonBlueUp = (Button)findViewById(R.id.id81_button_blue_up);
		buttonBlueUp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				int value = _seekbarBlue.getProgress();
				value += 5;
				if(value > 255) value = 255;
				_seekbarBlue.setProgress(value);
				updateSeekbar_Blue(value);
			}
		});
		
		// サンプルカラー(黒)をクリックした場合
		LinearLayout layoutBlack = (LinearLayout)findViewById(R.id.id81_layout_sample_color_black);
		layoutBlack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Presets are written in uppercase while updateSeekbar_* writes lowercase hex, so
				// a returned string can mix the two; Color.parseColor reads both.
				updateColor("#000000");
			}
		});
		
		// サンプルカラー(Red)をクリックした場合
		LinearLayout layoutRed = (LinearLayout)findViewById(R.id.id81_layout_sample_color_red);
		layoutRed.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				updateColor("#FF0000");
			}
		});

		// サンプルカラー(Pink)をクリックした場合
		LinearLayout layoutPink = (LinearLayout)findViewById(R.id.id81_layout_sample_color_pink);
		layoutPink.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				updateColor("#FF00FF");
			}
		});

		// サンプルカラー(Purple)をクリックした場合
		LinearLayout layoutPurple = (LinearLayout)findViewById(R.id.id81_layout_sample_color_purple);
		layoutPurple.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				updateColor("#AA00FF");
			}
		});

		// サンプルカラー(Blue)をクリックした場合
		LinearLayout layoutBlue = (LinearLayout)findViewById(R.id.id81_layout_sample_color_blue);
		layoutBlue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				updateColor("#0000FF");
			}
		});

		// サンプルカラー(White)をクリックした場合
		LinearLayout layoutWhite = (LinearLayout)findViewById(R.id.id81_layout_sample_color_white);
		layoutWhite.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				updateColor("#FFFFFF");
			}
		});

		// サンプルカラー(Aqua)をクリックした場合
		LinearLayout layoutAqua = (LinearLayout)findViewById(R.id.id81_layout_sample_color_aqua);
		layoutAqua.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				updateColor("#00AAFF");
			}
		});

		// サンプルカラー(Emerald)をクリックした場合
		LinearLayout layoutEmereld = (LinearLayout)findViewById(R.id.id81_layout_sample_color_emerald);
		layoutEmereld.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				updateColor("#00FFAA");
			}
		});

		// サンプルカラー(Green)をクリックした場合
		LinearLayout layoutGreen = (LinearLayout)findViewById(R.id.id81_layout_sample_color_green);
		layoutGreen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				updateColor("#00FF00");
			}
		});

		// サンプルカラー(Orange)をクリックした場合
		LinearLayout layoutOrange = (LinearLayout)findViewById(R.id.id81_layout_sample_color_orange);
		layoutOrange.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				updateColor("#FFAA00");
			}
		});
		
		// OKボタン
		Button btn_ok = (Button)findViewById(R.id.id81_button_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
		      public void onClick(View view) {
		    	  Intent data = new Intent();
		    	  // Returns _color as last rewritten, for example "#0a3456" after the red channel
		    	  // was set to 10.
		    	  data.putExtra("color_string", _color);
		    	  setResult(Activity.RESULT_OK, data);
		    	  finish();
		      }
		});
		
		// キャンセルボタン
		Button btn_cancel = (Button)findViewById(R.id.id81_button_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
		      public void onClick(View view) {
		    	  // No data is attached, so the caller only learns of the cancel.
		    	  setResult(Activity.RESULT_CANCELED);
		    	  finish();
		      }
		});
		
		// 初期化
		Bundle bundle = getIntent().getExtras();
		// Without extras the colour starts black. Otherwise "color_string" is used, and it must be
		// a seven-character "#RRGGBB" string because every slice of _color reads fixed offsets 1
		// to 7.
		if(bundle == null) {
			updateColor("#000000");
		} else {
			updateColor(bundle.getString("color_string"));
		}
	}
	
	/**
	 * 色を変更します
	 */
	private void updateColor(String color) {
		// Repaints the preview, then syncs the channels in order. Green and blue are read after
		// red has been rewritten, which is correct because each update changes only its own two
		// digits.
		_color = color;
		_layoutColor.setBackgroundColor(Color.parseColor(_color));
		
		// The direct update keeps the label and its tint right even when setProgress leaves the
		// bar at the same value and fires no callback.
		updateSeekbar_Red(Integer.parseInt(getRedValue()));
		_seekbarRed.setProgress(Integer.parseInt(getRedValue()));
		updateSeekbar_Green(Integer.parseInt(getGreenValue()));
		_seekbarGreen.setProgress(Integer.parseInt(getGreenValue()));
		updateSeekbar_Blue(Integer.parseInt(getBlueValue()));
		_seekbarBlue.setProgress(Integer.parseInt(getBlueValue()));
	}

	/**
	 * Redシークバーの値を更新する
	 */
	private void updateSeekbar_Red(int val) {
		// Pads to two digits so _color stays seven characters long: 10 gives "a", then "0a", and
		// "#123456" becomes "#0a3456".
		String valHex = Integer.toHexString(val);
		if(valHex.length() == 1) valHex = "0" + valHex;
		// substring(3, 7) keeps the green and blue digits after the new red pair.
		_color = "#" + valHex + _color.substring(3, 7);
		_layoutColor.setBackgroundColor(Color.parseColor(_color));
		_textRedValue.setText(getRedValue());
		// The label is tinted with this channel alone, for example "#0a0000" for red 10.
		_textRedValue.setTextColor(Color.parseColor("#" + valHex + "0000"));
	}

	/**
	 * Greenシークバーの値を更新する
	 */
	private void updateSeekbar_Green(int val) {
		String valHex = Integer.toHexString(val);
		if(valHex.length() == 1) valHex = "0" + valHex;
		// Keeps red (offsets 1 to 3) and blue (5 to 7) around the new green pair.
		_color = "#" + _color.substring(1, 3) + valHex + _color.substring(5, 7);
		_layoutColor.setBackgroundColor(Color.parseColor(_color));
		_textGreenValue.setText(getGreenValue());
		// The tint is this channel alone, with red and blue set to zero.
		_textGreenValue.setTextColor(Color.parseColor("#00" + valHex + "00"));
	}

	/**
	 * Blueシークバーの値を更新する
	 */
	private void updateSeekbar_Blue(int val) {
		String valHex = Integer.toHexString(val);
		if(valHex.length() == 1) valHex = "0" + valHex;
		// Keeps red and green (offsets 1 to 5) and replaces the last two digits with blue.
		_color = "#" + _color.substring(1, 5) + valHex;
		_layoutColor.setBackgroundColor(Color.parseColor(_color));
		_textBlueValue.setText(getBlueValue());
		// The tint is this channel alone, with red and green set to zero.
		_textBlueValue.setTextColor(Color.parseColor("#0000" + valHex));
	}
	
	/**
	 * Redの10進数表記の値を取得します
	 */
	private String getRedValue() {
		// Parses digits 1 to 2 as base 16, so "0a" gives 10, and returns it as decimal text. That
		// text is used for the label and read back by Integer.parseInt in updateColor.
		int red = Integer.parseInt(_color.substring(1, 3), 16); 
		return Integer.toString(red);
	}
	
	/**
	 * Greenの10進数表記の値を取得します
	 */
	private String getGreenValue() {
		// Parses digits 3 to 4 as base 16 and returns the decimal text.
		int green = Integer.parseInt(_color.substring(3, 5), 16); 
		return Integer.toString(green);
	}

	/**
	 * Blueの10進数表記の値を取得します
	 */
	private String getBlueValue() {
		// Parses digits 5 to 6 as base 16 and returns the decimal text.
		int blue = Integer.parseInt(_color.substring(5, 7), 16); 
		return Integer.toString(blue);
	}
}
