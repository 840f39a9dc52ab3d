/*
 * Saves the app's stickies, background colors and text colors to a UTF-8, line-based CSV file, and
 * loads such a file back into the database. Export writes one base-info record (type 101, holding
 * the installed versionCode and the export time), then one record per sticky (201), background
 * color (202) and text color (203). Each record is built column by column through CSVRecord.
 * Import clears the tables, reads the file line by line and dispatches on column 0. The 101 record
 * sets _dataVersion, which then decides how each later 201 record is parsed and whether 202/203
 * records are read at all, so the 101 record must come first.
 */
package jp.garlevio.monmonserver.MsStickyFree.Control;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;

import jp.garlevio.monmonserver.MsStickyFree.AppCommon.VersionUpdater;
import jp.garlevio.monmonserver.MsStickyFree.Common.Util;
import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.BackColor;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;
import jp.garlevio.monmonserver.MsStickyFree.Model.TextColor;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.BackType;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.Enable;

public class IOManager {
	
	/***********************************************************************
	* クラス定数
	***********************************************************************/
		public static final int ERR_FILE_NOT_FOUND = 0x1001;
		
		/**
		 * Record type codes, written as column 0 on export and matched by the switch in
		 * InportFileData; a line with any other code is read and ignored.
		 */
		private static final int RECORD_TYPE_BASE_INFO = 101;
		private static final int RECORD_TYPE_STICKY = 201;
		private static final int RECORD_TYPE_BACK_COLOR = 202;
		private static final int RECORD_TYPE_TEXT_COLOR = 203;
		
		/**
		 * Version boundary, compared with the versionCode read from the 101 record. Below 12,
		 * sticky records have 15 columns and color records are skipped. At 12 or above, sticky
		 * records have 20 columns and color records are imported.
		 */
		private static final int VERSION_12_DBVER_2 = 12;
		
	/***********************************************************************
	* インスタンス変数
	***********************************************************************/
		private Context _context;
		/**
		 * Set only by readCSVRecord_Rec101 during import. It is 0 on a new instance, so if no 101
		 * record has been read, the file is treated as the old format. It keeps its value between
		 * calls on the same instance.
		 */
		private int _dataVersion;
		
	/***********************************************************************
	* メソッド
	***********************************************************************/
		public IOManager(Context context)
		{
			_context = context;
		}
		
		/**
		 * Returns true only after every record is written and the writer is closed. Any caught
		 * exception prints a stack trace and returns false. The destination file has already been
		 * created by then, so it may be left partly written.
		 */
		public boolean ExportFileData(String dstFilePath)
		{
			BufferedWriter bw = null;
			try
			{
				//データベースアクセス（読み込み用）
				DBAccess dbAccess = new DBAccess(_context);
				
				//ファイル
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(dstFilePath), "UTF-8"));
				
				//基本情報出力
				CSVRecord csvRecord = createCSVRecord_Rec101();
				// Each record ends with a bare "\n", which readLine on import accepts as a line
				// end.
				bw.write(csvRecord.GetRecord() + "\n");

				//Stickyデータ
				ArrayList<Sticky> list1 = new ArrayList<Sticky>();
				Sticky sticky;
				// getStickies fills the list passed in; the color loops below do the same with
				// their own lists.
				dbAccess.getStickies(list1);
				for (int i = 0; i < list1.size(); i++)
				{
					sticky = list1.get(i);
					csvRecord = createCSVRecord_Rec201(sticky);
					bw.write(csvRecord.GetRecord() + "\n");
				}
				
				//BackColorデータ
				ArrayList<BackColor> list2 = new ArrayList<BackColor>();
				BackColor backColor;
				dbAccess.getBackColors(list2);
				for (int i = 0; i < list2.size(); i++)
				{
					backColor = list2.get(i);
					csvRecord = createCSVRecord_Rec202(backColor);
					bw.write(csvRecord.GetRecord() + "\n");
				}
				
				//TextColorデータ
				ArrayList<TextColor> list3 = new ArrayList<TextColor>();
				TextColor textColor;
				dbAccess.getTextColors(list3);
				for (int i = 0; i < list3.size(); i++)
				{
					textColor = list3.get(i);
					csvRecord = createCSVRecord_Rec203(textColor);
					bw.write(csvRecord.GetRecord() + "\n");
				}

				// This close flushes the buffered output. The second close in finally has no
				// effect on a BufferedWriter that is already closed.
				bw.close();
				return true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (PackageManager.NameNotFoundException e) {
				// Thrown by createCSVRecord_Rec101 when the package lookup fails, before any
				// record is written, so the file is left empty.
				e.printStackTrace();
			} finally {
				if (bw != null)
					try {
						bw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
			
			// Reached only after one of the exceptions above was caught.
			return false;
		}
		
		/**
		 * Clears every table once the file is open, then reads it. A missing file leaves the
		 * database as it was and returns false; a read error keeps only the records stored before
		 * it and also returns false.
		 */
		public boolean InportFileData(String srcFilePath)
		{

			//データベースアクセス（書き込み用）
			DBAccess dbAccess = new DBAccess(_context);

			//ファイルの読み込み
			BufferedReader br = null;
			String line;
			CSVRecord csvRecord;
			int recType;
			try{
				// FileReader decodes with the platform default charset, while ExportFileData
				// writes UTF-8.
				br = new BufferedReader(new FileReader(srcFilePath));

				//データベースの初期化
				dbAccess.deleteAllTables();

				// Loops while the reader reports more input. readLine strips the line terminator,
				// so files with "\r\n" or "\n" endings split the same way.
				while (br.ready())
				{
					line = br.readLine();
					
					csvRecord = new CSVRecord();
					csvRecord.SetRecord(line);
					
					// Lines that CSVRecord parses into zero columns are skipped before the type is
					// read.
					if (csvRecord.GetColumnCount() == 0)
						continue;
						
					recType = csvRecord.GetValueInt(0);
					switch (recType)
					{
					case RECORD_TYPE_BASE_INFO:
						readCSVRecord_Rec101(csvRecord);
						break;
					case RECORD_TYPE_STICKY:
						// Example: if the 101 record held versionCode 11, every sticky line goes
						// through the 15-column Version001 reader. If it held 12, the 20-column
						// Version002 reader is used.
						if (_dataVersion < VERSION_12_DBVER_2)
							this.readCSVRecord_Rec201_Version001(dbAccess, csvRecord);
						else
							this.readCSVRecord_Rec201_Version002(dbAccess, csvRecord);
						break;
					case RECORD_TYPE_BACK_COLOR:
						// For files older than version 12, background and text color lines are
						// read but not stored.
						if (_dataVersion >= VERSION_12_DBVER_2)
							this.readCSVRecord_Rec202_Version002(dbAccess, csvRecord);
						break;
					case RECORD_TYPE_TEXT_COLOR:
						if (_dataVersion >= VERSION_12_DBVER_2)
							this.readCSVRecord_Rec203_Version002(dbAccess, csvRecord);
						break;
					}
				}
			}catch (FileNotFoundException e)
			{
				e.printStackTrace();
				// The finally block below still closes the reader before this return completes.
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				// A read error also skips the version update below, so the records stored so far
				// stay in their old-format state.
				return false;
			} finally {
				if (br != null)
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
			
			//データベースのバージョンアップ
			if (_dataVersion < VERSION_12_DBVER_2)
			{
				VersionUpdater versionUpdater = new VersionUpdater(_context);
				versionUpdater.initialize_Version001to002();
			}

			return true;
		}
		
		/**出力用レコード（基本情報）の作成*/
		private CSVRecord createCSVRecord_Rec101() throws PackageManager.NameNotFoundException
		{
			// Column 2 carries the installed versionCode, which import reads back into
			// _dataVersion. Column 3, the export time, is not read by import.
			CSVRecord csvRecord = new CSVRecord();
			
    		// 1:		'レコードタイプ
    		csvRecord.AddValue(RECORD_TYPE_BASE_INFO);
    		// 2: 		'versionCode
    		PackageManager pm = _context.getPackageManager();
    		// The package name is fixed here; NameNotFoundException propagates to ExportFileData.
    		PackageInfo packageInfo = pm.getPackageInfo("jp.garlevio.monmonserver.MsStickyFree", PackageManager.GET_META_DATA);
    		csvRecord.AddValue(packageInfo.versionCode);
    		// 3: 		'作成日付
    		csvRecord.AddValue(Util.convDateToString_YYYYMMDD_HHMMSS(new Date()));
			
			return csvRecord;
		}
		
		/**出力用レコード（付箋）の作成 */
		private CSVRecord createCSVRecord_Rec201(Sticky sticky)
		{
			// Column order must match readCSVRecord_Rec201_Version002 exactly. Because column 15
			// is always Enable.FALSE, every imported sticky is created with enableSticky equal to
			// Enable.FALSE.
			CSVRecord csvRecord = new CSVRecord();
			
    		// 1: 		'レコードタイプ
    		csvRecord.AddValue(RECORD_TYPE_STICKY);
    		// 2: 		'ページID
    		csvRecord.AddValue(sticky.getId());
    		// 3: 		'ウィジェットID
    		csvRecord.AddValue(sticky.getWidgetId());
    		// 4: 		'テキスト
    		csvRecord.AddValue(this.convSeparatorStoC(sticky.getText()));
    		// 5: 		'テキスト背景色
    		csvRecord.AddValue(sticky.getBackColor());
    		// 6: 		'テキスト文字色
    		csvRecord.AddValue(sticky.getTextColor());
    		// 7: 		'テキストサイズ
    		csvRecord.AddValue(sticky.getTextSize());
    		// 8: 		'タイマー有効/無効
    		csvRecord.AddValue(sticky.getEnableTimer());
    		// 9: 		'タイマー時間
    		csvRecord.AddValue(Util.convDateToString_YYYYMMDD_HHMMSS(sticky.getTimerDate()));
    		// 10: 		'タイマー時アラーム有効/無効
    		csvRecord.AddValue(sticky.getEnableAlarm());
    		// 11: 		'タイマー時の背景色を有効化する
    		csvRecord.AddValue(sticky.getEnableTimerBackColor());
    		// 12: 		'タイマー時の背景色
    		csvRecord.AddValue(sticky.getTimerBackColor());
    		// 13: 		'タイマー時の文字色を有効化する
    		csvRecord.AddValue(sticky.getEnableTimerTextColor());
    		// 14: 		'タイマー時の文字色
    		csvRecord.AddValue(sticky.getTimerTextColor());
    		// 15: 		'有効無効(※現状は必ず0)
    		csvRecord.AddValue(Enable.FALSE);
    		// 16: 		'背景種類
    		csvRecord.AddValue(sticky.getBackType());
    		// 17: 		'背景色ID(0の時は未選択)
    		csvRecord.AddValue(sticky.getBackColorID());
    		// 18: 		'テキスト色ID(0の時は未選択)
    		csvRecord.AddValue(sticky.getTextColorID());
    		// 19: 		'タイマー背景色ID
    		csvRecord.AddValue(sticky.getTimerBackColorID());
    		// 20: 		'タイマー文字色ID
    		csvRecord.AddValue(sticky.getTimerTextColorID());
			
			return csvRecord;
		}
		
		/**出力用レコード（背景色）の作成*/
		private CSVRecord createCSVRecord_Rec202(BackColor backColor)
		{
			// Column order must match readCSVRecord_Rec202_Version002. Only the name is escaped;
			// the fill and stroke color strings are written as they are.
			CSVRecord csvRecord = new CSVRecord();
			
    		// 1:		'レコードタイプ
    		csvRecord.AddValue(RECORD_TYPE_BACK_COLOR);
    		// 2:		'背景色ID
    		csvRecord.AddValue(backColor.getId());
    		// 3:		'色名称
    		csvRecord.AddValue(this.convSeparatorStoC(backColor.getName()));
    		// 4:		'背景色(Fill)
    		csvRecord.AddValue(backColor.getFillColorString());
    		// 5:		'縁取色(Stroke)
    		csvRecord.AddValue(backColor.getStrokeColorString());
    		// 6:		'縁取を有効化する
    		csvRecord.AddValue(backColor.getEnableStroke());
			
			return csvRecord;
		}
		
		/**出力用レコード（テキスト色）の作成	*/
		private CSVRecord createCSVRecord_Rec203(TextColor textColor)
		{
			// Column order must match readCSVRecord_Rec203_Version002; only the name is escaped.
			CSVRecord csvRecord = new CSVRecord();
			
    		// 1:		'レコードタイプ
    		csvRecord.AddValue(RECORD_TYPE_TEXT_COLOR);
    		// 2:		'テキスト色ID
    		csvRecord.AddValue(textColor.getId());
    		// 3:		'色名称
    		csvRecord.AddValue(this.convSeparatorStoC(textColor.getName()));
    		// 4:		'テキスト色(Fill)
    		csvRecord.AddValue(textColor.getColorString());
			
			return csvRecord;
		}
		
		/**レコードの読み込み（基本情報）*/
		private void readCSVRecord_Rec101(CSVRecord csvRecord)
		{
			int columnIdx;
			// Column 0 holds the record type, so reading starts at column 1, the versionCode.
			columnIdx = 1;
			//データバージョン
			_dataVersion = csvRecord.GetValueInt(columnIdx++);
		}

		/**レコードの読み込み（ページデータ）Version001*/
		private void readCSVRecord_Rec201_Version001(DBAccess dbAccess, CSVRecord csvRecord)
		{
			// Reads the 15 columns of an old-format sticky and fills the five fields that format
			// lacks. The back type becomes BackType.NORMAL, and each color ID copies its matching
			// color value. Example: a background color of 3 gives a backColorID of 3.
			int columnIdx;
			columnIdx = 1;
			// 2: 		'ページID
			int pageID = csvRecord.GetValueInt(columnIdx++);
			// 3: 		'ウィジェットID
			int widgetID = csvRecord.GetValueInt(columnIdx++);
			// 4: 		'テキスト
			String text = this.convSeparatorCtoS(csvRecord.GetValueText(columnIdx++));
			// 5: 		'テキスト背景色
			int backColor = csvRecord.GetValueInt(columnIdx++);
			// 6: 		'テキスト文字色
			int textColor = csvRecord.GetValueInt(columnIdx++);
			// 7: 		'テキストサイズ
			int textSize = csvRecord.GetValueInt(columnIdx++);
			// 8: 		'タイマー有効/無効
			int enableTimer = csvRecord.GetValueInt(columnIdx++);
			// 9: 		'タイマー時間
			String strTimerDate = this.convSeparatorCtoS(csvRecord.GetValueText(columnIdx++));
			// Parses the column 9 text, written on export by
			// Util.convDateToString_YYYYMMDD_HHMMSS, back into a Date.
			Date timerDate = Util.convStringToDate(strTimerDate);
			// 10: 		'タイマー時アラーム有効/無効
			int enableAlarm = csvRecord.GetValueInt(columnIdx++);
			// 11: 		'タイマー時の背景色有効化
			int enableTimerBackColor = csvRecord.GetValueInt(columnIdx++);
			// 12: 		'タイマー時の背景色
			int timerBackColor = csvRecord.GetValueInt(columnIdx++);
			// 13: 		'タイマー時の文字色有効化
			int enableTimerTextColor = csvRecord.GetValueInt(columnIdx++);
			// 14: 		'タイマー時の文字色
			int timerTextColor = csvRecord.GetValueInt(columnIdx++);
			// 15: 		'付箋の有効/無効
			int enableSticky = csvRecord.GetValueInt(columnIdx++);
			// ---------------------------------------------
			// (フィールド無し) 	'背景種類
			int backType = BackType.NORMAL;
			// (フィールド無し) 	'背景色ID
			int backColorID = backColor;
			// (フィールド無し) 	'テキスト色ID
			int textColorID = textColor;
			// (フィールド無し) 	'タイマー背景色ID
			int timerBackColorID = timerBackColor;
			// (フィールド無し) 	'タイマー文字色ID
			int timerTextColorID = timerTextColor;

			//付箋の作成
			dbAccess.createSticky(pageID, enableSticky, widgetID, text, 
					backColor, textColor, textSize, enableTimer,
					timerDate, enableAlarm, enableTimerBackColor, timerBackColor,
					enableTimerTextColor, timerTextColor, backType, backColorID,
					textColorID, timerBackColorID, timerTextColorID);
		}
		
		/**レコードの読み込み（ページデータ）Version002*/
		private void readCSVRecord_Rec201_Version002(DBAccess dbAccess, CSVRecord csvRecord)
		{
			// Reads all 20 columns in the order createCSVRecord_Rec201 writes them, so adding a
			// column means changing both methods in step.
			int columnIdx;
			columnIdx = 1;
			// 2: 		'ページID
			int pageID = csvRecord.GetValueInt(columnIdx++);
			// 3: 		'ウィジェットID
			int widgetID = csvRecord.GetValueInt(columnIdx++);
			// 4: 		'テキスト
			String text = this.convSeparatorCtoS(csvRecord.GetValueText(columnIdx++));
			// 5: 		'テキスト背景色
			int backColor = csvRecord.GetValueInt(columnIdx++);
			// 6: 		'テキスト文字色
			int textColor = csvRecord.GetValueInt(columnIdx++);
			// 7: 		'テキストサイズ
			int textSize = csvRecord.GetValueInt(columnIdx++);
			// 8: 		'タイマー有効/無効
			int enableTimer = csvRecord.GetValueInt(columnIdx++);
			// 9: 		'タイマー時間
			String strTimerDate = this.convSeparatorCtoS(csvRecord.GetValueText(columnIdx++));
			Date timerDate = Util.convStringToDate(strTimerDate);
			// 10: 		'タイマー時アラーム有効/無効
			int enableAlarm = csvRecord.GetValueInt(columnIdx++);
			// 11: 		'タイマー時の背景色有効化
			int enableTimerBackColor = csvRecord.GetValueInt(columnIdx++);
			// 12: 		'タイマー時の背景色
			int timerBackColor = csvRecord.GetValueInt(columnIdx++);
			// 13: 		'タイマー時の文字色有効化
			int enableTimerTextColor = csvRecord.GetValueInt(columnIdx++);
			// 14: 		'タイマー時の文字色
			int timerTextColor = csvRecord.GetValueInt(columnIdx++);
			// 15: 		'付箋の有効/無効
			int enableSticky = csvRecord.GetValueInt(columnIdx++);
			// ---------------------------------------------
			// 16: 		'背景種類
			int backType = csvRecord.GetValueInt(columnIdx++);
			// 17: 		'背景色ID
			int backColorID = csvRecord.GetValueInt(columnIdx++);
			// 18: 		'テキスト色ID
			int textColorID = csvRecord.GetValueInt(columnIdx++);
			// 19: 		'タイマー背景色ID
			int timerBackColorID = csvRecord.GetValueInt(columnIdx++);
			// 20: 		'タイマー文字色ID
			int timerTextColorID = csvRecord.GetValueInt(columnIdx++);

			//付箋の作成
			dbAccess.createSticky(pageID, enableSticky, widgetID, text, 
					backColor, textColor, textSize, enableTimer,
					timerDate, enableAlarm, enableTimerBackColor, timerBackColor,
					enableTimerTextColor, timerTextColor, backType, backColorID,
					textColorID, timerBackColorID, timerTextColorID);
		}
		
		/**レコードの読み込み（背景色データ）Version002*/
		private void readCSVRecord_Rec202_Version002(DBAccess dbAccess, CSVRecord csvRecord)
		{
			// Reads the five columns written by createCSVRecord_Rec202. The fill and stroke
			// strings are stored without unescaping.
			int columnIdx;
			columnIdx = 1;
			// 2:		'背景色ID
			int id = csvRecord.GetValueInt(columnIdx++);
			// 3:		'色名称
			String name = this.convSeparatorCtoS(csvRecord.GetValueText(columnIdx++));
			// 4:		'背景色(Fill)
			String fillColor = csvRecord.GetValueText(columnIdx++);
			// 5:		'縁取色(Stroke)
			String strokeColor = csvRecord.GetValueText(columnIdx++);
			// 6:		'縁取を有効化する
			int enableStroke = csvRecord.GetValueInt(columnIdx++);
			
			// Passes the ID taken from the file, the same number that sticky records carry in
			// their background-color-ID columns.
			dbAccess.createBackColor(id, name, fillColor, strokeColor, enableStroke);
		}
		
		/**レコードの読み込み（テキスト色データ） Version002*/
		private void readCSVRecord_Rec203_Version002(DBAccess dbAccess, CSVRecord csvRecord)
		{
			int columnIdx;
			columnIdx = 1;
			// 2:		'テキスト色ID
			int id = csvRecord.GetValueInt(columnIdx++);
			// 3:		'色名称
			String name = this.convSeparatorCtoS(csvRecord.GetValueText(columnIdx++));
			// 4:		'テキスト色(Fill)
			String fillColor = csvRecord.GetValueText(columnIdx++);
			
			// Passes the ID taken from the file, the same number that sticky records carry in
			// their text-color-ID columns.
			dbAccess.createTextColor(id, name, fillColor);
		}
		
		/**文字列変換（String→CSVレコード）*/
		private String convSeparatorStoC(String strS)
		{
			//まずCRLF→LFをする
			strS = strS.replaceAll("\r\n", "\n");
			//LF，CRを文字列"\n"に変換する
			String strC = strS.replaceAll("[\n\r]", "\\\\n"); 
				//ここの\\は置換文字列のエスケープ
			return strC;
		}
		
		/**文字列変換（CSVレコード→String）*/
		private String convSeparatorCtoS(String strC)
		{
			// Undoes convSeparatorStoC, which turned each CRLF, LF or CR into the two characters
			// backslash and n. String.replace matches literally, so each such pair becomes the
			// line separator of the importing device. Example: text stored as a, backslash, n, b
			// is read back as "a", the separator, then "b".
			String lineSep = System.getProperty("line.separator");
			String strS = strC.replace("\\n", lineSep);
			return strS;
		}
}
