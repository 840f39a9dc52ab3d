/*
 * Remembers the most recently chosen sticky appearance settings in the private "SettingHistory"
 * preferences, as one int per key. Each getter falls back to a fixed default when its key was
 * never written: BLUE for background colors, BLACK for text colors, 4 for text size, 0 for every
 * color ID and CUSTOM for the background type. Each setter puts one value and commits at once, so
 * it is stored before the call returns.
 */
package jp.garlevio.monmonserver.MsStickyFree.Control;

import android.content.Context;
import android.content.SharedPreferences;

import jp.garlevio.monmonserver.MsStickyFree.Model.Value.BackColorType;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.BackType;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.TextColorType;

public class PrefSettingHistory {
	
	private static final String KEY_BACK_COLOR 		  		= "KEY_BACK_COLOR";		
	private static final String KEY_BACK_COLOR_ID		  	= "KEY_BACK_COLOR_ID";
	private static final String KEY_TEXT_COLOR 		  		= "KEY_TEXT_COLOR";			
	private static final String KEY_TEXT_COLOR_ID 		  	= "KEY_TEXT_COLOR_ID";
	private static final String KEY_TEXT_SIZE          		= "KEY_TEXT_SIZE";
	private static final String KEY_TIMER_BACK_COLOR   		= "KEY_TIMER_BACK_COLOR";
	private static final String KEY_TIMER_BACK_COLOR_ID   	= "KEY_TIMER_BACK_COLOR_ID";
	private static final String KEY_TIMER_TEXT_COLOR   		= "KEY_TIMER_TEXT_COLOR";
	private static final String KEY_TIMER_TEXT_COLOR_ID    	= "KEY_TIMER_TEXT_COLOR_ID";
	private static final String KEY_BACK_TYPE              	= "KEY_BACK_TYPE";

	private SharedPreferences _pref;
	/**
	 * One editor is created in the constructor and reused by every setter. Each commit writes
	 * whatever changes that editor has pending.
	 */
	private SharedPreferences.Editor _editor;
	
	public PrefSettingHistory(Context context)
	{
		_pref = context.getSharedPreferences("SettingHistory", Context.MODE_PRIVATE);
		_editor = _pref.edit();
	}
	
	/**テキスト背景色*/
	public int getBackColor()
	{ return _pref.getInt(KEY_BACK_COLOR, BackColorType.BLUE); }
	public void setBackColor(int color) 
	{ 
		_editor.putInt(KEY_BACK_COLOR, color);
		_editor.commit();
	}
	
	/**テキスト背景色ID*/
	public int getBackColorID()
	{ return _pref.getInt(KEY_BACK_COLOR_ID, 0); }
	/**
	 * The default of 0 matches the value that the sticky export marks as no color selected.
	 */
	public void setBackColorID(int id) 
	{ 
		_editor.putInt(KEY_BACK_COLOR_ID, id);
		_editor.commit();
	}
	
	/**テキスト文字色*/
	public int getTextColor()
	{ return _pref.getInt(KEY_TEXT_COLOR, TextColorType.BLACK); }
	public void setTextColor(int color) 
	{ 
		_editor.putInt(KEY_TEXT_COLOR, color);
		_editor.commit();
	}
	
	/**テキスト文字色ID*/
	public int getTextColorID()
	{ return _pref.getInt(KEY_TEXT_COLOR_ID, 0); }
	public void setTextColorID(int id) 
	{ 
		_editor.putInt(KEY_TEXT_COLOR_ID, id);
		_editor.commit();
	}
	
	/**テキストサイズ*/
	public int getTextSize()
	{ return _pref.getInt(KEY_TEXT_SIZE, 4); }
	/**
	 * The number is stored as given; no range is checked here.
	 */
	public void setTextSize(int size) 
	{ 
		_editor.putInt(KEY_TEXT_SIZE, size);
		_editor.commit();
	}

	/**タイマー時背景色*/
	public int getTimerBackColor()
	{ return _pref.getInt(KEY_TIMER_BACK_COLOR, BackColorType.BLUE); }
	/**
	 * Timer colors use separate keys, so choosing a normal color does not change the remembered
	 * timer color.
	 */
	public void setTimerBackColor(int color) 
	{ 
		_editor.putInt(KEY_TIMER_BACK_COLOR, color);
		_editor.commit();
	}
	
	/**タイマー時背景色ID*/
	public int getTimerBackColorID()
	{ return _pref.getInt(KEY_TIMER_BACK_COLOR_ID, 0); }
	public void setTimerBackColorID(int id) 
	{ 
		_editor.putInt(KEY_TIMER_BACK_COLOR_ID, id);
		_editor.commit();
	}
	
	/**タイマー時文字色*/
	public int getTimerTextColor()
	{ return _pref.getInt(KEY_TIMER_TEXT_COLOR, TextColorType.BLACK); }
	public void setTimerTextColor(int color) 
	{ 
		_editor.putInt(KEY_TIMER_TEXT_COLOR, color);
		_editor.commit();
	}
	
	/**タイマー時文字色ID*/
	public int getTimerTextColorID()
	{ return _pref.getInt(KEY_TIMER_TEXT_COLOR_ID, 0); }
	public void setTimerTextColorID(int id) 
	{ 
		_editor.putInt(KEY_TIMER_TEXT_COLOR_ID, id);
		_editor.commit();
	}
	
	/**背景種類*/
	public int getBackType()
	{ return _pref.getInt(KEY_BACK_TYPE, BackType.CUSTOM); }
	/**
	 * When nothing is stored, the background type defaults to BackType.CUSTOM, not NORMAL.
	 */
	public void setBackType(int backType) 
	{ 
		_editor.putInt(KEY_BACK_TYPE, backType);
		_editor.commit();
	}
}
