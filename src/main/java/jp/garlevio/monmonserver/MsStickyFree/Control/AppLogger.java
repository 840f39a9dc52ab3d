/*
 * Logger with a fixed tag and a log file named trace_ plus the app name resource plus .log;
 * syserror hands messages to trace with a |sys-err| prefix.
 */
package jp.garlevio.monmonserver.MsStickyFree.Control;

import android.content.Context;

import jp.garlevio.monmonserver.MsStickyFree.R;

public class AppLogger extends SDLogger
{
	private static final String	TAG				= "MonkeySystem";

	public AppLogger(Context c)
	{
		super(TAG, "trace_" + c.getString(R.string.app_name) + ".log");
	}
	

	@Override
	public void  syserror(String str)	{ trace("|sys-err|" + str); }

}
