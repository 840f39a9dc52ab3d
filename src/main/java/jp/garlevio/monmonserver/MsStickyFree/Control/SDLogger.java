/*
 * Appends timestamped text lines to a log file under the external storage root. A constructor
 * creates the output folder and fixes the file path, either /SDCardLogger/log.txt or the given
 * folder and file name. trace, error and syserror each prefix the text with the current time and a
 * level tag, then append one line. While _enable is false, these three calls write nothing.
 */
package jp.garlevio.monmonserver.MsStickyFree.Control;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SDLogger {
	// ===============================================================================
	// インスタンス変数
	// ===============================================================================
		private String _logfilePath = "";
		private boolean _enable = true;
		
	// ===============================================================================
	// クラス定数
	// ===============================================================================
		private static final String OUTPUT_DIR = "/SDCardLogger";
		private static final String LOGFILE_NAME = "/log.txt";

	public SDLogger()
	{
		// The mkdir result is ignored. If the folder cannot be made, the path is still set, and
		// each later write fails with a caught FileNotFoundException.
		createOutputDirectory(OUTPUT_DIR);
		
		//ログファイルパスの作成
		_logfilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + OUTPUT_DIR + LOGFILE_NAME;
	}
	
	public SDLogger(String outputDir, String logFileName)
	{
		// A leading slash is added here because createOutputDirectory joins its argument directly
		// onto the storage path.
		createOutputDirectory("/" + outputDir);
		
		//ログファイルパスの作成
		_logfilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + outputDir + "/" + logFileName;
	}

	public void trace(String text)
	{
		if (_enable == true){
			// Produces lines of the form "yyyy/MM/dd HH:mm:ss |       | text". All three tags are
			// seven characters wide, so the text column lines up.
			String logStr = this.convDateToString(new Date()) + " |       | " + text;
			logout(logStr);
		}
	}
	public void error(String text)
	{
		if (_enable == true){
			String logStr = this.convDateToString(new Date()) + " | error | " + text;
			logout(logStr);
		}
	}
	public void syserror(String text)
	{
		if (_enable == true){
			String logStr = this.convDateToString(new Date()) + " |sys-err| " + text;
			logout(logStr);
		}
	}

	public boolean getEnable()
	{
		return _enable;
	}
	public void setEnable(boolean value)
	{
		_enable = value;
	}
	
///// プライベート ///////////////////////////////////////////////////////////

	private boolean createOutputDirectory(String outputDir)
	{
		//出力先フォルダの作成
		File sdDir = Environment.getExternalStorageDirectory();
		if ( sdDir.exists() && sdDir.canWrite() )
		{
			// SDカードにディレクトリ作成
			File dir = new File( sdDir.getAbsolutePath() + outputDir );
			// mkdir creates only the last folder. It returns false when that folder already exists
			// or a parent folder is missing.
			return dir.mkdir();
		}
		
		return false;
	}

	private String convDateToString(Date dt){
		String strDate;

		// A null date gives an empty timestamp instead of throwing.
		if(dt == null){//パラメータNullの場合、空文字を返す。
			strDate = "";
		} else {
    		//日付フォーマットを定義
	    	String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
	    	
    		//日付フォーマット作成
    		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);  
    		
    		//フォーマット実行
    		strDate = sdf.format(dt);
		}
		return strDate;
	}
	
	/**
	 * Opens the file in append mode on every call and closes it again, so no handle is held
	 * between log calls.
	 */
	private void logout(String text)
	{
		try {
			//ファイルオープン
			BufferedWriter bw = new BufferedWriter(
					new OutputStreamWriter(
							new FileOutputStream(_logfilePath, true), 
							"UTF-8"));
			//ファイルに出力
			bw.write(text + "\n");
			//ファイルクローズ
			bw.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
