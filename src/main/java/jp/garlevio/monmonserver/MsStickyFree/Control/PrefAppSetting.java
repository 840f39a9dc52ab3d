/*
 * Keeps the app's launch count in the private "PrefAppSetting" preferences. getAppRunCnt returns 1
 * until a value is stored, and setAppRunCnt writes it through synchronously.
 */
package jp.garlevio.monmonserver.MsStickyFree.Control;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefAppSetting {

	private static final String KEY_APP_RUN_CNT		      	= "KEY_APP_RUN_CNT";
	private SharedPreferences _pref;
	private SharedPreferences.Editor _editor;
	
	public PrefAppSetting(Context context)
	{
		_pref = context.getSharedPreferences("PrefAppSetting", Context.MODE_PRIVATE);
		_editor = _pref.edit();
	}
	
	/**アプリ起動回数*/
	public int getAppRunCnt()
	{ return _pref.getInt(KEY_APP_RUN_CNT, 1); }
	public void setAppRunCnt(int cnt) 
	{ 
		_editor.putInt(KEY_APP_RUN_CNT, cnt);
		_editor.commit();
	}
}
