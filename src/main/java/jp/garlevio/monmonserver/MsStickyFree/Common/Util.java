/*
 * Static helpers: splitting a string on a separator, a one-button alert, whole-file reads and
 * writes in the app's private storage, and converting, formatting and shifting dates. The text
 * file methods only encode or decode around file2data and data2file. Date work uses the default
 * time zone with a new SimpleDateFormat on each call, and getLimitDate relies on convYYYYMMDD to
 * cut both dates to midnight before counting days.
 */
package jp.garlevio.monmonserver.MsStickyFree.Common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Util {
	
    /**
     * Splits in two passes: the first counts separators to size the array, the second copies the
     * text between them. A missing trailing separator is appended first, so "a,b" and "a,b," both
     * give a and b, "a,,b" gives a, an empty string and b, and "" gives one empty string. Each
     * step moves one character past a match, so the separator is taken to be one character long.
     */
    public static String[] parseStr(String cs_string, String cs_spliter) {
        if (cs_string.equals("") || !cs_string.substring(cs_string.length() -1).equals(cs_spliter)) {
        	cs_string += cs_spliter;
        }
        int count = 0;
        int index = cs_string.indexOf(cs_spliter);
        while(index >= 0){
            count++;
            index = cs_string.indexOf(cs_spliter, index + 1);
        }
        String array[] = new String[count];
        count = 0;
        int index2 = 0;
        index = cs_string.indexOf(cs_spliter);
        while(index >= 0){
            array[count++] = cs_string.substring(index2, index);
            index2 = index + 1;
            index = cs_string.indexOf(cs_spliter, index2);
        }
        return array;
    }
    
	/**
	 * Pressing OK sets the activity's result to RESULT_OK but does not close the activity.
	 */
	static public void showMessageBox(final Activity activity, String title, String text)
	{
		AlertDialog.Builder	dlg = new AlertDialog.Builder(activity);
		dlg.setTitle(title);
		dlg.setMessage(text);
		dlg.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				activity.setResult(Activity.RESULT_OK);
			}
		});
		dlg.create();
		dlg.show();
	}

	/**
	 * Decodes with the platform default charset, the same one str2file encodes with.
	 */
	static public String file2str(Context context, String fileName) throws Exception
	{
		byte[]	dsData = file2data(context, fileName);
		return	new String(dsData);
	}

	/**
	 * Reads the named file from the app's private files directory in 128-byte chunks; on any
	 * failure, such as a missing file, both streams are closed quietly and the original exception
	 * is rethrown.
	 */
	static public byte[] file2data(Context context, String fileName) throws Exception
	{
		InputStream			dsIs	= null;
		ByteArrayOutputStream	dsBuf	= null;
		int				iRead;
		byte[] bs = new byte[128];

		try {
			dsIs	= context.openFileInput(fileName);
			dsBuf	= new ByteArrayOutputStream();
			while((iRead = dsIs.read(bs)) > 0)	{
				dsBuf.write(bs,0,iRead);
			}
			dsIs.close();
			dsBuf.close();
			return	dsBuf.toByteArray();
		}
		catch(Exception ex)	{
			try	{
				if(dsIs  != null) dsIs.close();
				if(dsBuf != null) dsBuf.close();
			}
			catch(Exception ex2)	{}
			throw ex;
		}
	}
	
	public static void str2file(Context context, String str, String fileName) throws Exception
	{
		byte[] dsData = str.getBytes();
		data2file(context, dsData, fileName);
	}
	
	/**
	 * MODE_PRIVATE replaces any existing file of that name rather than appending.
	 */
	static public void data2file(Context context, byte[] data, String fileName) throws Exception
	{
		OutputStream			dsOs	= null;
		
		try {
			dsOs	= context.openFileOutput(fileName , Context.MODE_PRIVATE);
			dsOs.write(data, 0, data.length);
			dsOs.close();
			return;
		}
		catch(Exception ex)	{
			try	{
				if(dsOs != null) dsOs.close();
			}
			catch(Exception ex2)	{}
			throw ex;
		}
	}
	
	/**
	 * Whole days from today's midnight to the limit's midnight, negative once the limit has
	 * passed: a limit two days ahead gives 2, yesterday gives -1, and a null limit counts as today
	 * and gives 0.
	 */
	public static long getLimitDate(Date cs_limitDate) {
		
		Calendar c = new GregorianCalendar();
		c.setTime(convYYYYMMDD(new Date()));
		Calendar c2 = new GregorianCalendar();
		c2.setTime(convYYYYMMDD(cs_limitDate));
		long l1=c.getTimeInMillis();
		long l2=c2.getTimeInMillis();
		long lsabun=l2-l1;
		// Rounded, because a daylight saving change makes the span an hour shorter or longer.
		return Math.round(lsabun/(1000.0*60*60*24));
	}
	
	/**
	 * Returns the start of the given day, or of today for null. The trailing colon added below is
	 * left unread because parse stops once the pattern is matched; a parse failure returns null.
	 */
	public static Date convYYYYMMDD(Date dt)
	{
		if (dt == null)
		{
			dt = new Date();
		}
		
		String format = "yyyy/MM/dd";
		SimpleDateFormat df = new SimpleDateFormat(format);
		String result = df.format(dt);
		result += " 00:00:00:";
		try
		{
			df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			dt = df.parse(result);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			dt = null;
		}
		return (dt);
		
	}
	/**
	 * Null, empty or unparseable text gives null, the last after printing the stack trace.
	 */
	public static Date convStringToDate(String cs_Date)
	{
		Date dt = null;
		if (!isEmpty(cs_Date))
		{
			try
			{
				SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				dt = df.parse(cs_Date);
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
		}
		return dt;
	}

	/**
	 * This and the formatters below return an empty string for null instead of throwing.
	 */
	public static String convDateToString_YYYYMMDD_HHMMSS(Date date)
	{
		if (date == null)
		{
			return "";
		}
		else
		{
			String format = "yyyy/MM/dd HH:mm:ss";
			SimpleDateFormat df = new SimpleDateFormat(format);
			return(df.format(date));
		}
	}

	public static String convDateToString_YYYYMMDD(Date date)
	{
		if (date == null)
		{
			return "";
		}
		else
		{
			String format = "yyyy/MM/dd";
			SimpleDateFormat df = new SimpleDateFormat(format);
			return(df.format(date));
		}
	}

	public static String convDateToString_HHMM(Date date)
	{
		if (date == null)
		{
			return "";
		}
		else
		{
			String format = "HH:mm";
			SimpleDateFormat df = new SimpleDateFormat(format);
			return(df.format(date));
		}
	}

	public static String convDateToString_YYYYMMDD_RemoveSlash(Date date)
	{
		if (date == null)
		{
			return "";
		}
		else
		{
			String format = "yyyyMMdd";
			SimpleDateFormat df = new SimpleDateFormat(format);
			return(df.format(date));
		}
	}

	/**
	 * Returns a new Date moved backward for a negative amount; null input gives null. The hour and
	 * day variants work the same way.
	 */
	public static Date addDate_minite(Date date, int i_addAmount)
	{
		Date retDate = null;
		if (date != null)
		{
			try
			{
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				calendar.add(Calendar.MINUTE, i_addAmount);
				retDate = calendar.getTime();
			}
			catch (Exception e)
			{
			}
		}
		return(retDate);
	}

	public static Date addDate_hour(Date date, int i_addAmount)
	{
		Date retDate = null;
		if (date != null)
		{
			try
			{
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				calendar.add(Calendar.HOUR, i_addAmount);
				retDate = calendar.getTime();
			}
			catch (Exception e)
			{
			}
		}
		return(retDate);
	}
	
	public static Date addDate_date(Date date, int i_addAmount)
	{
		Date retDate = null;
		if (date != null)
		{
			try
			{
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				calendar.add(Calendar.DATE, i_addAmount);
				retDate = calendar.getTime();
			}
			catch (Exception e)
			{
			}
		}
		return(retDate);
	}
	
	/**
	 * Whitespace-only text is not empty.
	 */
	private static boolean isEmpty(String data) {
		if (data == null) {
			return true;
		} else if (data.length() == 0) {
			return true;
		} else {
			return false;
		}
	}

}
