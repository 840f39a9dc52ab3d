/*
 * Drives the settings screen for one sticky-note widget, chosen by the widget_id extra. It builds
 * a three-tab form, fills it from that widget's database row, and on OK writes every field back,
 * refreshes the widget, re-registers timers and closes. onCreate must give the spinners their
 * adapters before loadSticky selects positions in them, and loadSticky must run before
 * changeLayoutFromSDKVersion. Each colour is held twice: a legacy value stored as a fixed spinner
 * position, and a database colour ID found by its index in the DB colour list. Child screens
 * report back through onActivityResult, where several request codes end in onOK or finish.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.garlevio.monmonserver.MsStickyFree.AppCommon.AppSetting;
import jp.garlevio.monmonserver.MsStickyFree.AppCommon.LicenseChecker;
import jp.garlevio.monmonserver.MsStickyFree.AppCommon.VersionUpdater;
import jp.garlevio.monmonserver.MsStickyFree.Common.Util;
import jp.garlevio.monmonserver.MsStickyFree.Control.PrefSettingHistory;
import jp.garlevio.monmonserver.MsStickyFree.Control.StickyTimerManager;
import jp.garlevio.monmonserver.MsStickyFree.Control.WidgetProvider;
import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.BackColor;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;
import jp.garlevio.monmonserver.MsStickyFree.Model.TextColor;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.BackColorType;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.BackType;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.Enable;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.TextColorType;
import jp.garlevio.monmonserver.MsStickyFree.R;

import mediba.ad.sdk.android.openx.MasAdView;

/**
 * The activity keeps one DBAccess and one widget ID for its whole life. onCreate looks up every
 * view field below once, from the inflated tab content, and loadSticky, onOK and the listeners
 * then share them.
 */
public class MainActivity extends TabActivity {
	private DBAccess _dbAccess;						// DBアクセスクラス
	/**
	 * Set from the widget_id extra in onCreate. It keeps the int default of 0 when the activity
	 * opens without extras, because onCreate returns before assigning it.
	 */
	private int _appWidgetID;							// アプリウィジェットID
	
	/**
	 * These stay null when onCreate returns early for a launch without extras, which is why
	 * onPause and onResume check each one before use.
	 */
	private MasAdView _medibaAdView1 = null;			// バナー広告1
	private MasAdView _medibaAdView2 = null;			// バナー広告2
	private MasAdView _medibaAdView3 = null;			// バナー広告3
	
	/**
	 * Request codes passed to startActivityForResult and switched on in onActivityResult. The
	 * switch tells returning screens apart only by this code, so each value must stay distinct.
	 */
	public static final int REQUEST_LOG_LIST = 0;						// ログリスト
	public static final int REQUEST_INFORMATION = 1;					// 情報
	public static final int REQUEST_NOTE_EDIT = 2;						// メモ編集
	public static final int REQUEST_TEXT_COLOR_LIST = 3;			// 文字色リスト
	public static final int REQUEST_BACK_COLOR_LIST = 4;			// 背景色リスト
	public static final int REQUEST_RESTORE = 5;							// リストア
	
	/**
	 * Option menu item IDs. onOptionsItemSelected matches item.getItemId() against these, so they
	 * must not collide.
	 */
	public static final int MENU_MAINTENANCE = 1;		// メンテナンス
	public static final int MENU_ABOUT_APP = 2;			// このアプリについて
	public static final int MENU_ABOUT_MSSTICKY = 3;	// MsStickyについて
	
	/**
	 * Holds the root that inflate returns when attachToRoot is set, which is the tab host's
	 * content view. findViewById on it therefore reaches views in all three tabs.
	 */
	View _convertView;		// メイン処理用View
	TextView _textContents;	// メモコンテンツ
	Button _btnActionTime;	// 日時設定ボタン
	EditText _editActionDate;	// アクション日
	EditText _editActionTime;	// アクション時間
	
	Spinner _spinnerBackColor1;		// 背景色1
	Spinner _spinnerBackColor2;		// 背景色2
	Spinner _spinnerTextColor1;		// 文字色1
	Spinner _spinnerTextColor2;		// 文字色2
	Spinner _spinnerTextSize;		// 文字サイズ
	Spinner _spinnerTimerBackColor1;	// タイマー背景色1
	Spinner _spinnerTimerBackColor2;	// タイマー背景色2
	Spinner _spinnerTimerTextColor1;	// タイマー文字色1
	Spinner _spinnerTimerTextColor2;	// タイマー文字色2
	CheckBox _checkTimerAction;			// タイマーON/OFF
	CheckBox _checkAlarmAction;			// アラームON/OFF
	CheckBox _checkTimerBackColor;		// タイマー背景色ON/OFF
	CheckBox _checkTimerTextColor;		// タイマー文字色ON/OFF
	CheckBox _checkEnableQuickEdit;		// メモ簡単編集ON/OFF
	CheckBox _checkUseBackType;			// 2.2背景色
	ImageView _imageBackColor;			// 背景色イメージ
	LinearLayout _layoutBackColor1;		// 旧背景色レイアウト
	LinearLayout _layoutBackColor2;		// 2.2背景色レイアウト
	LinearLayout _layoutUseBackType;	// 2.2背景レイアウト
	Button _btnTextColorSetting;		// 2.2文字色設定
	Button _btnBackColorSetting;		// 2.2背景色設定
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DBアクセッサ
        _dbAccess = new DBAccess(this);
        
        // メイン処理用画面
    	final TabHost tabHost = this.getTabHost();
    	// The inflated layout contains the three tab bodies. Inflating it straight into
    	// getTabContentView is what lets the setContent IDs in the addTab calls below find them.
    	_convertView = LayoutInflater.from(this).inflate(R.layout.configure_activity, tabHost.getTabContentView(), true);
    	
    	// タブ追加
    	tabHost.addTab(tabHost.newTabSpec("tab1")
    		.setIndicator(getString(R.string.s02_layout_tab1), this.getResources().getDrawable(android.R.drawable.ic_menu_preferences))
			.setContent(R.id.id02_layout_tab1));
    	
    	tabHost.addTab(tabHost.newTabSpec("tab2")
    		.setIndicator(getString(R.string.s02_layout_tab2), this.getResources().getDrawable(android.R.drawable.ic_menu_manage))
			.setContent(R.id.id02_layout_tab2));
    	
    	tabHost.addTab(tabHost.newTabSpec("tab3")
    		.setIndicator(getString(R.string.s02_layout_tab3), this.getResources().getDrawable(android.R.drawable.ic_menu_info_details))
			.setContent(R.id.id02_layout_tab3));
    	
        // タイマーアクション初期化(アプリ起動時にタイマーアクションをセットし直す)
        StickyTimerManager stMan = new StickyTimerManager(this);
        // This runs on every launch, before the widget ID is checked. Timers are re-registered
        // even when this screen only goes on to show the information page.
        stMan.setTimerActionAlarm();
    	
    	// ウィジェット
    	_spinnerBackColor1 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_back_color_1);
    	_spinnerBackColor2 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_back_color_2);
    	_spinnerTextColor1 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_text_color_1);
    	_spinnerTextColor2 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_text_color_2);
    	_spinnerTextSize = (Spinner)_convertView.findViewById(R.id.id02_sppiner_text_size);
    	_spinnerTimerBackColor1 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_timer_back_color_1);
    	_spinnerTimerBackColor2 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_timer_back_color_2);
    	_spinnerTimerTextColor1 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_timer_text_color_1);
    	_spinnerTimerTextColor2 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_timer_text_color_2);
    	_textContents = (TextView)_convertView.findViewById(R.id.id02_text_contents);
    	_editActionDate = (EditText)_convertView.findViewById(R.id.id02_edit_action_date);
    	_editActionTime = (EditText)_convertView.findViewById(R.id.id02_edit_action_time);
    	_btnActionTime = (Button)_convertView.findViewById(R.id.id02_btn_action_time);
    	_checkTimerAction = (CheckBox)_convertView.findViewById(R.id.id02_check_timer_action);
    	_checkAlarmAction = (CheckBox)_convertView.findViewById(R.id.id02_check_alarm_action);
    	_checkTimerBackColor = (CheckBox)_convertView.findViewById(R.id.id02_check_timer_back_color);
    	_checkTimerTextColor = (CheckBox)_convertView.findViewById(R.id.id02_check_timer_text_color);
    	_checkEnableQuickEdit = (CheckBox)_convertView.findViewById(R.id.id02_check_enable_quick_edit);
    	_checkUseBackType = (CheckBox)_convertView.findViewById(R.id.id02_check_use_back_type);
    	_imageBackColor = (ImageView)_convertView.findViewById(R.id.id02_image_back_color);
    	_layoutBackColor1 = (LinearLayout)_convertView.findViewById(R.id.id02_layout_back_color_1);
    	_layoutBackColor2 = (LinearLayout)_convertView.findViewById(R.id.id02_layout_back_color_2);
    	_layoutUseBackType = (LinearLayout)_convertView.findViewById(R.id.id02_layout_use_back_type);
    	_btnTextColorSetting = (Button)_convertView.findViewById(R.id.id02_btn_text_color_setting);
    	_btnBackColorSetting = (Button)_convertView.findViewById(R.id.id02_btn_back_color_setting);
    	
        // バージョンアップ処理
        startVersionUpdateProcess();
    	
    	// スピナー背景色1作成
    	createBackColorSpinner1();
    	// スピナー背景色2作成
    	createBackColorSpinner2();
    	// スピナー文字色1作成
    	createTextColorSpinner1();
    	// スピナー文字色2作成
    	createTextColorSpinner2();
    	// スピナー文字サイズ作成
    	createTextSizeSpinner();
    	// スピナータイマー背景色1作成
    	createTimerBackColorSpinner1();
    	// スピナータイマー背景色2作成
    	createTimerBackColorSpinner2();
    	// スピナータイマー文字色1作成
    	createTimerTextColorSpinner1();
    	// スピナータイマー文字色2作成
    	createTimerTextColorSpinner2();
    	// 簡単編集チェックボックス作成
    	createEnableQuickEditCheckbox();
    	    	
    	// ウィジェットIDを取得
    	Bundle extras = getIntent().getExtras();
    	// With no extras there is no widget to edit, so the information screen opens and its
    	// result closes this activity through REQUEST_INFORMATION. Returning here also skips
    	// loadSticky and the ads, so the ad fields stay null.
    	if (extras == null) {
    		// ウィジェットIDなしの場合は、情報画面を表示
    		dispInformationActivity();
    		return;
    	}
    	// Bundle.getInt returns 0 when widget_id is missing from a non-null extras bundle. In that
    	// case loadSticky goes on to look up the row for ID 0.
    	_appWidgetID = extras.getInt("widget_id");

    	// 情報取得
    	loadSticky();
    	// 画面設定
    	changeLayoutFromSDKVersion();
    	// 広告ビュー作成
    	createAdvertiseView();
    	
    	// プロへアップグレードしたユーザに表示
    	if (LicenseChecker.isEnableUpgradeLicense(this)) {
    		// This runs after createAdvertiseView, so for upgraded users the ad views are still
    		// created and started; this branch only hides their containers. It is also the only
    		// place this code makes the quick-edit row visible.
    		findViewById(R.id.id02_layout_enable_quick_edit).setVisibility(View.VISIBLE);
    		findViewById(R.id.id02_layout_adv_1).setVisibility(View.GONE);
    		findViewById(R.id.id02_layout_adv_2).setVisibility(View.GONE);
    		findViewById(R.id.id02_layout_adv_3).setVisibility(View.GONE);
    	}
    	
    	// 編集ボタン
    	Button btnEdit = (Button)_convertView.findViewById(R.id.id02_btn_edit_contents);
    	// The edit button and a tap on the note text both open the same editor with the current
    	// text.
    	btnEdit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dispNoteEditActivity();
			}
		});

    	// メモ編集
    	TextView textContent = (TextView)_convertView.findViewById(R.id.id02_text_contents);
    	textContent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dispNoteEditActivity();
			}
		});
    	
    	// 背景色選択時イベント
    	_spinnerBackColor1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    		// The spinner position is matched directly against BackColorType constants, so each
    		// constant must equal its position in createBackColorSpinner1: WHITE is 0 through
    		// TRANSPARENT at 19, the same mapping loadSticky uses. Position 10, for example,
    		// matches CLEAR_BLUE and shows widget_back_clear_blue. Only the preview image changes
    		// here; nothing is saved until onOK.
    		public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3){
    			Spinner spin = (Spinner)parent;
    			int selectValue  = spin.getSelectedItemPosition();
    			
    			switch(selectValue) {
        		case BackColorType.WHITE:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_white);
        			break;  
        		case BackColorType.BLACK:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_black);
        			break;  
        		case BackColorType.RED:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_red);
        			break;  
        		case BackColorType.PINK:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_pink);
        			break;  
        		case BackColorType.PURPLE:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_purple);
        			break;  
        		case BackColorType.BLUE:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_blue);
        			break;  
        		case BackColorType.EMERALD:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_emerald);
        			break;  
        		case BackColorType.GREEN:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_green);
        			break;  
        		case BackColorType.YELLOW:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_yellow);
        			break;  
        		case BackColorType.ORANGE:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_orange);
        			break;  
                			
        		case BackColorType.CLEAR_BLUE:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_clear_blue);
        			break;  
        		case BackColorType.CLEAR_BLACK:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_clear_black);
        			break;  
        		case BackColorType.CLEAR_RED:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_clear_red);
        			break;  
        		case BackColorType.CLEAR_PINK:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_clear_pink);
        			break;  
        		case BackColorType.CLEAR_PURPLE:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_clear_purple);
        			break;  
        		case BackColorType.CLEAR_EMERALD:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_clear_emerald);
        			break;  
        		case BackColorType.CLEAR_GREEN:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_clear_green);
        			break;  
        		case BackColorType.CLEAR_YELLOW:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_clear_yellow);
        			break;  
        		case BackColorType.CLEAR_ORANGE:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_clear_orange);
        			break;  
        			
        		case BackColorType.TRANSPARENT:
        			_imageBackColor.setBackgroundResource(R.drawable.widget_back_transparent);
        			break;        			
        		}
    		}
    		public void onNothingSelected(AdapterView<?> arg0) {}
    	});
    	
		// 日付設定
		Button btnDate = (Button)_convertView.findViewById(R.id.id02_btn_action_date);
		btnDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// java.util.Date.getYear counts years since 1900 and getMonth is zero-based, which
				// is the form DatePickerDialog expects, so only the year needs the 1900 offset.
				// The dialog always opens on today, not on the date already in the field.
				Date date = new Date();
				DatePickerDialog dialog = new DatePickerDialog(MainActivity.this, DatePickListner
						, date.getYear()+1900, date.getMonth(), date.getDate());
				dialog.show();
			}
		});
		
		// 時刻設定
    	Button btnTime = (Button)_convertView.findViewById(R.id.id02_btn_action_time);
    	btnTime.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog opens on the current time in 24-hour mode (the final true) and
				// ignores any time already typed into the field.
				int hh = new Date().getHours();
				int mm = new Date().getMinutes();
				TimePickerDialog dialog = new TimePickerDialog(MainActivity.this, TimePickListner
						, hh, mm, true);
				dialog.show();
			}
		});
    	
    	// クリア
    	Button btnClear = (Button)_convertView.findViewById(R.id.id02_btn_date_clear);
    	btnClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Empties both fields. onOK then joins them into the string " :00" for
				// Util.convStringToDate, and the time button stays disabled until a date is picked
				// again.
				_editActionDate.setText("");
				_editActionTime.setText("");
				_btnActionTime.setEnabled(false);
			}
		});

    	// ログリスト表示
    	Button btnLoglist = (Button)_convertView.findViewById(R.id.id02_btn_loglist);
    	btnLoglist.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dispLogListActivity();
			}
		});
    	
    	// SDカードにバックアップ
    	Button btnBackup = (Button)_convertView.findViewById(R.id.id02_btn_backup);
    	btnBackup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dispBackupSDCardActivity();
			}
		});
    	
    	// SDカードからリストア
    	Button btnRestore =  (Button)_convertView.findViewById(R.id.id02_btn_restore);
    	btnRestore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dispRestoreSDCardActivity();
			}
		});
    	
    	// メモ簡単編集チェックボックスクリック
    	CheckBox checkEnableQuickEdit = (CheckBox)_convertView.findViewById(R.id.id02_check_enable_quick_edit);
    	checkEnableQuickEdit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Writes the quick-edit flag to AppSetting at once. It is not part of onOK, so the
				// flag persists even if the user then leaves with Cancel.
				AppSetting appSetting = new AppSetting(MainActivity.this);
				CheckBox checkBox = (CheckBox)v;
				boolean checked = checkBox.isChecked();
				if (checked) {
					appSetting.setEnableQuickEdit(Enable.TRUE);
				} else {
					appSetting.setEnableQuickEdit(Enable.FALSE);
				}
			}
		});
    	
    	// 背景(2.2)クリック
    	CheckBox checkUseBackType = (CheckBox)_convertView.findViewById(R.id.id02_check_use_back_type);
    	checkUseBackType.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A checkbox toggles before its click listener runs, so
				// changeLayoutFromUseBackType reads the new checked state.
				changeLayoutFromUseBackType();
			}
		});
    	
    	// 背景設定
    	Button btnBackColorSetting = (Button)_convertView.findViewById(R.id.id02_btn_back_color_setting);
    	btnBackColorSetting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dispBackColorListActivity();
			}
		});
    	
    	// 文字色設定
    	Button btnTextColorSetting = (Button)_convertView.findViewById(R.id.id02_btn_text_color_setting);
    	btnTextColorSetting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The text and back colour list screens return through onActivityResult, which
				// calls onOK for them whatever the result code. Coming back from either one saves
				// the screen and closes it.
				dispTextColorListActivity();
			}
		});
    	
    	// プロライセンスアップグレード
    	Button btnLicense = (Button)_convertView.findViewById(R.id.id02_btn_pro_license);
    	btnLicense.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dispAppBillingActivity();
			}
		});
    			
    	// このアプリについて
    	Button btnDispMSApp = (Button)_convertView.findViewById(R.id.id02_btn_msapp);
    	btnDispMSApp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dispWebAboutMsActivity();
			}
		});
    	
    	// OKボタン1
    	Button btnOK1 = (Button)_convertView.findViewById(R.id.id02_btn_ok_1);
    	// Each tab has its own OK and Cancel buttons with identical handlers. OK saves through
    	// onOK; Cancel only finishes, leaving the sticky row as it was.
    	btnOK1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onOK();
			}
		});
    	// OKボタン2
    	Button btnOK2 = (Button)_convertView.findViewById(R.id.id02_btn_ok_2);
    	btnOK2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onOK();
			}
		});
    	// OKボタン3
    	Button btnOK3 = (Button)_convertView.findViewById(R.id.id02_btn_ok_3);
    	btnOK3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onOK();
			}
		});
    	
    	// キャンセルボタン1
    	Button btnCancel1 = (Button)_convertView.findViewById(R.id.id02_btn_cancel_1);
    	btnCancel1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
    	// キャンセルボタン2
    	Button btnCancel2 = (Button)_convertView.findViewById(R.id.id02_btn_cancel_2);
    	btnCancel2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
    	// キャンセルボタン3
    	Button btnCancel3 = (Button)_convertView.findViewById(R.id.id02_btn_cancel_3);
    	btnCancel3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
    	
    	// 簡単編集機能がONの場合は即時でメモ編集
    	AppSetting appSetting = new AppSetting(this);
    	// Checked last, after every listener is attached and only when a widget ID was read. With
    	// quick edit on, the note editor opens at once, and an editor result with finish set to 1
    	// then saves and closes this screen through onOK.
    	if (appSetting.getEnableQuickEdit() == Enable.TRUE) {
    		dispNoteEditActivity();
    	}
    }
    
    /**
     * ステータスバーの通知を消去
     */
    @Override
    protected void onStop() {
    	super.onStop();
    	NotificationManager nManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
    	// Cancels the status-bar notification whose ID is the R.string.app_name resource value, so
    	// whatever posts it must use that same int. This runs whenever the screen stops, including
    	// when another full-screen activity covers it.
    	nManager.cancel(R.string.app_name);
    }
    
	/**
	 * 一時停止時
	 */
	@Override
	protected void onPause() {
		// Each ad view is stopped before super.onPause, and onResume restarts the same three, so
		// both methods must cover the same fields.
		if (_medibaAdView1 != null){
			_medibaAdView1.stop();
		}
		if (_medibaAdView2 != null){
			_medibaAdView2.stop();
		}
		if (_medibaAdView3 != null){
			_medibaAdView3.stop();
		}
	    super.onPause();
	}
	
	/**
	 * 再開時
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (_medibaAdView1 != null){
			_medibaAdView1.start();
		}
		if (_medibaAdView2 != null){
			_medibaAdView2.start();
		}
		if (_medibaAdView3 != null){
			_medibaAdView3.start();
		}
	}
    
	/**
	 * オプションメニュー作成
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		AppSetting appSetting = new AppSetting(this);
		// The maintenance entry appears only when AppSetting's debug flag is on. The other two
		// items are always added.
		if (appSetting.getEnableDebugMode() == Enable.TRUE) {
		    menu.add(Menu.NONE, MENU_MAINTENANCE, Menu.NONE, "メンテナンス")
		    .setIcon(android.R.drawable.ic_menu_manage);
		}
	    menu.add(Menu.NONE, MENU_ABOUT_APP, Menu.NONE, getString(R.string.s02_opt_about_app))
	    .setIcon(android.R.drawable.ic_menu_info_details);
	    menu.add(Menu.NONE, MENU_ABOUT_MSSTICKY, Menu.NONE, getString(R.string.s02_opt_about_mssticky))
	    .setIcon(R.drawable.ic_menu_star);
	    return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * オプションメニュー選択
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Unknown IDs are not handled here. The superclass result is returned for every item,
	    // whether or not it was handled.
	    switch(item.getItemId()) {
	    case MENU_MAINTENANCE: dispMainteMainActivity(); break;
	    case MENU_ABOUT_APP: dispWebAboutMsActivity(); break;
	    case MENU_ABOUT_MSSTICKY: dispAdvertiseMsStickyActivity(); break;
	    }
	    return super.onOptionsItemSelected(item); 
	}
	
	/**
	 * アクティビティ戻り処理
	 */
	@Override
	protected void onActivityResult(int request_code, int result_code, Intent intent) {
        // Dispatches on request code. result_code is checked only for the log list and note edit
        // codes, so colour list results always save, and information or restore results always
        // close the screen.
        switch(request_code) {
        case REQUEST_LOG_LIST:		// ログリスト
        	// Applies only a RESULT_OK reply that carries an intent. The extras text, back_color,
        	// text_color and text_size are used as the note text and spinner positions.
        	if (result_code == RESULT_OK) {
        		if (intent != null) {
                	Bundle extras = intent.getExtras();
                	String text = extras.getString("text");
                	int back_color = extras.getInt("back_color");
                	int text_color = extras.getInt("text_color");
                	int text_size = extras.getInt("text_size");
                	_textContents.setText(text);
                	// These values are only shown, not saved; the user still has to press OK. Only
                	// the legacy back and text colour spinners are set here, not the DB-colour
                	// ones.
                	_spinnerBackColor1.setSelection(back_color);
                	_spinnerTextColor1.setSelection(text_color);
                	_spinnerTextSize.setSelection(text_size);
        		}
        	}
        	break;
        case REQUEST_INFORMATION:	// 情報
        	// Reached only from the no-widget path in onCreate, where nothing was loaded to edit.
        	finish();
        	break;
        case REQUEST_NOTE_EDIT:		// メモ編集
        	if (result_code == RESULT_OK) {
        		if (intent != null) {
                	Bundle extras = intent.getExtras();
                	String text = extras.getString("text");
                	_textContents.setText(text);
                	
                	String finish = extras.getString("finish");
                	// Integer.parseInt throws NumberFormatException on null or non-digit text, so
                	// the editor must always return finish as a number string. "1" saves and
                	// closes through onOK; any other number just leaves the new text on screen.
                	if (Integer.parseInt(finish) == 1) {
                		onOK();
                	}
        		}
        	}
        	break;
        case REQUEST_TEXT_COLOR_LIST:
        	// Called whatever result_code is, so backing out of the colour list still saves the
        	// current screen and closes it.
        	onOK();
        	break;
        case REQUEST_BACK_COLOR_LIST:
        	onOK();
        	break;
        case REQUEST_RESTORE:
        	finish();
        	break;
        }
    }
    
    /**
     * 情報画面表示
     */
    private void dispInformationActivity() {
		Intent intent = new Intent(this, InformationActivity.class);
		startActivityForResult(intent, REQUEST_INFORMATION);
    }
    
    /**
     * メンテナンス画面表示
     */
    private void dispMainteMainActivity() {
		Intent intent = new Intent(this, MainteMainActivity.class);
		startActivity(intent);
    }
    
    /**
     * このアプリについて画面表示
     */
    private void dispWebAboutMsActivity() {
		Intent intent = new Intent(this, WebAboutMSActivity.class);
		startActivity(intent);
    }
    
    /**
     * 有料版について画面表示
     */
    private void dispAdvertiseMsStickyActivity() {
		Intent intent = new Intent(this, AdvertiseMsStickyActivity.class);
		startActivity(intent);
    }
    
	/**
	 * ログリスト表示
	 */
	private void dispLogListActivity() {
		Intent intent = new Intent(this, LogListActivity.class);
		// The log list gets the widget ID, and a RESULT_OK reply carries its chosen values back to
		// the REQUEST_LOG_LIST branch of onActivityResult.
		intent.putExtra("widget_id", _appWidgetID);
		startActivityForResult(intent, REQUEST_LOG_LIST);
	}
    
    /**
     * スピナー背景色1作成
     */
    private void createBackColorSpinner1() {
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	// Twenty entries, positions 0 to 19. The position is the stored legacy back color value
    	// and the case number in the preview switch in onCreate.
    	adapter.add(getString(R.string.s02_spn_back_color_0));
    	adapter.add(getString(R.string.s02_spn_back_color_1));
    	adapter.add(getString(R.string.s02_spn_back_color_2));
    	adapter.add(getString(R.string.s02_spn_back_color_3));
    	adapter.add(getString(R.string.s02_spn_back_color_4));
    	adapter.add(getString(R.string.s02_spn_back_color_5));
    	adapter.add(getString(R.string.s02_spn_back_color_6));
    	adapter.add(getString(R.string.s02_spn_back_color_7));
    	adapter.add(getString(R.string.s02_spn_back_color_8));
    	adapter.add(getString(R.string.s02_spn_back_color_9));
    	adapter.add(getString(R.string.s02_spn_back_color_10));
    	adapter.add(getString(R.string.s02_spn_back_color_11));
    	adapter.add(getString(R.string.s02_spn_back_color_12));
    	adapter.add(getString(R.string.s02_spn_back_color_13));
    	adapter.add(getString(R.string.s02_spn_back_color_14));
    	adapter.add(getString(R.string.s02_spn_back_color_15));
    	adapter.add(getString(R.string.s02_spn_back_color_16));
    	adapter.add(getString(R.string.s02_spn_back_color_17));
    	adapter.add(getString(R.string.s02_spn_back_color_18));
    	adapter.add(getString(R.string.s02_spn_back_color_19));
    	_spinnerBackColor1.setAdapter(adapter);
    }
    
    /**
     * スピナー背景色2作成
     */
    private void createBackColorSpinner2() {
        // 背景色を取得
        ArrayList<BackColor> listBackColor = new ArrayList<BackColor>();
        // The order of getBackColors defines the spinner positions. getBackColorPosition and onOK
        // re-read the same list and depend on it keeping that order.
        _dbAccess.getBackColors(listBackColor);

        // スピナー作成
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	int cntBackColor = listBackColor.size();
    	for (int i = 0; i < cntBackColor; ++i) {
    		BackColor tmpBackColor = listBackColor.get(i);
	    	adapter.add(tmpBackColor.getName());
    	}
    	_spinnerBackColor2.setAdapter(adapter);
    }
    
    /**
     * スピナー文字色1作成
     */
    private void createTextColorSpinner1() {
    	// Seven entries, positions 0 to 6, in the TextColorType order loadSticky uses (BLACK 0
    	// through WHITE 6). onOK stores the position itself as the legacy text colour.
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	adapter.add(getString(R.string.s02_spn_text_color_0));
    	adapter.add(getString(R.string.s02_spn_text_color_1));
    	adapter.add(getString(R.string.s02_spn_text_color_2));
    	adapter.add(getString(R.string.s02_spn_text_color_3));
    	adapter.add(getString(R.string.s02_spn_text_color_4));
    	adapter.add(getString(R.string.s02_spn_text_color_5));
    	adapter.add(getString(R.string.s02_spn_text_color_6));
    	_spinnerTextColor1.setAdapter(adapter);
    }
    
    /**
     * スピナー文字色2作成
     */
    private void createTextColorSpinner2() {
        // 文字色を取得
        ArrayList<TextColor> listTextColor = new ArrayList<TextColor>();
        // Positions follow the order of getTextColors. getTextColorPosition and onOK re-read that
        // list and index it the same way.
        _dbAccess.getTextColors(listTextColor);

        // スピナー作成
    	ArrayAdapter<String> adapterSpinner = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
    	adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	int cntTextColor = listTextColor.size();
    	for (int i = 0; i < cntTextColor; ++i) {
    		TextColor tmpTextColor = listTextColor.get(i);
    		adapterSpinner.add(tmpTextColor.getName());
    	}
    	_spinnerTextColor2.setAdapter(adapterSpinner);
    }

    /**
     * スピナー文字サイズ作成
     */
    private void createTextSizeSpinner() {
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	// Thirteen sizes, 8 to 20. The stored text size is the position, not the number, so size =
    	// position + 8: a stored 4 selects "12".
    	adapter.add("8");
    	adapter.add("9");
    	adapter.add("10");
    	adapter.add("11");
    	adapter.add("12");
    	adapter.add("13");
    	adapter.add("14");
    	adapter.add("15");
    	adapter.add("16");
    	adapter.add("17");
    	adapter.add("18");
    	adapter.add("19");
    	adapter.add("20");
    	_spinnerTextSize.setAdapter(adapter);
    }
    
    /**
     * スピナータイマー背景色1作成
     */
    private void createTimerBackColorSpinner1() {
    	// The same twenty entries in the same order as createBackColorSpinner1. loadSticky and
    	// onOK use identical positions for the timer back colour.
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	adapter.add(getString(R.string.s02_spn_back_color_0));
    	adapter.add(getString(R.string.s02_spn_back_color_1));
    	adapter.add(getString(R.string.s02_spn_back_color_2));
    	adapter.add(getString(R.string.s02_spn_back_color_3));
    	adapter.add(getString(R.string.s02_spn_back_color_4));
    	adapter.add(getString(R.string.s02_spn_back_color_5));
    	adapter.add(getString(R.string.s02_spn_back_color_6));
    	adapter.add(getString(R.string.s02_spn_back_color_7));
    	adapter.add(getString(R.string.s02_spn_back_color_8));
    	adapter.add(getString(R.string.s02_spn_back_color_9));
    	adapter.add(getString(R.string.s02_spn_back_color_10));
    	adapter.add(getString(R.string.s02_spn_back_color_11));
    	adapter.add(getString(R.string.s02_spn_back_color_12));
    	adapter.add(getString(R.string.s02_spn_back_color_13));
    	adapter.add(getString(R.string.s02_spn_back_color_14));
    	adapter.add(getString(R.string.s02_spn_back_color_15));
    	adapter.add(getString(R.string.s02_spn_back_color_16));
    	adapter.add(getString(R.string.s02_spn_back_color_17));
    	adapter.add(getString(R.string.s02_spn_back_color_18));
    	adapter.add(getString(R.string.s02_spn_back_color_19));
    	_spinnerTimerBackColor1.setAdapter(adapter);
    }
    
    /**
     * スピナータイマー背景色2作成
     */
    private void createTimerBackColorSpinner2() {
        // 背景色を取得
        ArrayList<BackColor> listBackColor = new ArrayList<BackColor>();
        // Built from the same DB list as createBackColorSpinner2, so onOK can index one fetched
        // list with both spinners' positions.
        _dbAccess.getBackColors(listBackColor);

        // スピナー作成
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	int cntBackColor = listBackColor.size();
    	for (int i = 0; i < cntBackColor; ++i) {
    		BackColor tmpBackColor = listBackColor.get(i);
	    	adapter.add(tmpBackColor.getName());
    	}
    	_spinnerTimerBackColor2.setAdapter(adapter);
    }
    
    /**
     * スピナータイマー文字色1作成
     */
    private void createTimerTextColorSpinner1() {
    	// The same seven entries as createTextColorSpinner1, so timer text colours share the
    	// TextColorType position mapping.
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	adapter.add(getString(R.string.s02_spn_text_color_0));
    	adapter.add(getString(R.string.s02_spn_text_color_1));
    	adapter.add(getString(R.string.s02_spn_text_color_2));
    	adapter.add(getString(R.string.s02_spn_text_color_3));
    	adapter.add(getString(R.string.s02_spn_text_color_4));
    	adapter.add(getString(R.string.s02_spn_text_color_5));
    	adapter.add(getString(R.string.s02_spn_text_color_6));
    	_spinnerTimerTextColor1.setAdapter(adapter);
    }
    
    /**
     * スピナータイマー文字色2作成
     */
    private void createTimerTextColorSpinner2() {
        // 文字色を取得
        ArrayList<TextColor> listTextColor = new ArrayList<TextColor>();
        _dbAccess.getTextColors(listTextColor);

        // スピナー作成
    	ArrayAdapter<String> adapterSpinner = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
    	adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	int cntTextColor = listTextColor.size();
    	for (int i = 0; i < cntTextColor; ++i) {
    		TextColor tmpTextColor = listTextColor.get(i);
    		adapterSpinner.add(tmpTextColor.getName());
    	}
    	_spinnerTimerTextColor2.setAdapter(adapterSpinner);
    }
    
    /**
     * 簡単編集チェックボックス設定
     */
    private void createEnableQuickEditCheckbox() {
    	AppSetting appSetting = new AppSetting(this);
    	// Shows the stored flag. The checkbox click listener in onCreate writes any change back to
    	// AppSetting.
    	if (appSetting.getEnableQuickEdit() == Enable.TRUE) {
    		_checkEnableQuickEdit.setChecked(true);
    	} else {
    		_checkEnableQuickEdit.setChecked(false);
    	}
    }
    
    /**
     * SDKバージョンによって画面を動的に変更する
     * 
     * API Level 7以下は古い背景色
     * API Level 8以上は2.2背景色
     */
    private void changeLayoutFromSDKVersion() {
    	// The legacy text colour spinners are hidden on every SDK level. loadSticky still selects
    	// them, and onOK still saves their positions.
    	_spinnerTextColor1.setVisibility(View.GONE);
    	_spinnerTimerTextColor1.setVisibility(View.GONE);
    	
    	_spinnerTextColor2.setVisibility(View.VISIBLE);
    	_spinnerTimerTextColor2.setVisibility(View.VISIBLE);
    	
    	// This must run after loadSticky has set _checkUseBackType. setChecked does not fire the
    	// click listener set in onCreate, so this call is what applies the loaded back type to the
    	// layout.
    	changeLayoutFromUseBackType();
    	
    	// Build.VERSION.SDK_INT below 8 hides the back-type row and the back colour button. The
    	// loaded checkbox state still decides which back colour layout is shown, because
    	// changeLayoutFromUseBackType has already run above.
    	if (Build.VERSION.SDK_INT < 8) {
    		_layoutUseBackType.setVisibility(View.GONE);
    		_btnBackColorSetting.setVisibility(View.GONE);
    	} else {
    		_layoutUseBackType.setVisibility(View.VISIBLE);
    		_btnBackColorSetting.setVisibility(View.VISIBLE);
    	}
    	
    	// The text colour button is shown on every SDK level, unlike the back colour button.
    	_btnTextColorSetting.setVisibility(View.VISIBLE);
    }
    
    /**
     * 2.2背景色使用設定によって、レイアウトを切り替える
     */
    private void changeLayoutFromUseBackType() {
    	// Exactly one of each pair is visible: checked shows the DB-colour back layout and timer
    	// spinner, unchecked shows the legacy ones. Only visibility changes; both spinners keep
    	// their selections, and onOK saves both.
    	if (_checkUseBackType.isChecked()) {
    		_layoutBackColor1.setVisibility(View.GONE);
    		_spinnerTimerBackColor1.setVisibility(View.GONE);
    		
    		_layoutBackColor2.setVisibility(View.VISIBLE);
    		_spinnerTimerBackColor2.setVisibility(View.VISIBLE);
    	} else {
    		_layoutBackColor1.setVisibility(View.VISIBLE);
    		_spinnerTimerBackColor1.setVisibility(View.VISIBLE);
    		
    		_layoutBackColor2.setVisibility(View.GONE);
    		_spinnerTimerBackColor2.setVisibility(View.GONE);
    	}
    }
    
    /**
     * DBから画面にロード
     */
    private void loadSticky() {
    	// スティッキー情報を検索
    	Sticky sticky = _dbAccess.getSticky(_appWidgetID);
    	
    	// メモコンテンツ
    	_textContents.setText(sticky.getText());
    	
    	// 背景色
    	switch(sticky.getBackColor()) {
    	// The inverse of the position order in createBackColorSpinner1. A value matching no case
    	// leaves the spinner where it was, at position 0 for a fresh adapter. getSticky's result
    	// is used without a null check, so a row must exist for _appWidgetID.
    	case BackColorType.WHITE: _spinnerBackColor1.setSelection(0); break;
    	case BackColorType.BLACK: _spinnerBackColor1.setSelection(1); break;
    	case BackColorType.RED: _spinnerBackColor1.setSelection(2); break;
    	case BackColorType.PINK: _spinnerBackColor1.setSelection(3); break;
    	case BackColorType.PURPLE: _spinnerBackColor1.setSelection(4); break;
    	case BackColorType.BLUE: _spinnerBackColor1.setSelection(5); break;
    	case BackColorType.EMERALD: _spinnerBackColor1.setSelection(6); break;
    	case BackColorType.GREEN: _spinnerBackColor1.setSelection(7); break;
    	case BackColorType.YELLOW: _spinnerBackColor1.setSelection(8); break;
    	case BackColorType.ORANGE: _spinnerBackColor1.setSelection(9); break;
    	case BackColorType.CLEAR_BLUE: _spinnerBackColor1.setSelection(10); break;
    	case BackColorType.CLEAR_BLACK: _spinnerBackColor1.setSelection(11); break;
    	case BackColorType.CLEAR_RED: _spinnerBackColor1.setSelection(12); break;
    	case BackColorType.CLEAR_PINK: _spinnerBackColor1.setSelection(13); break;
    	case BackColorType.CLEAR_PURPLE: _spinnerBackColor1.setSelection(14); break;
    	case BackColorType.CLEAR_EMERALD: _spinnerBackColor1.setSelection(15); break;
    	case BackColorType.CLEAR_GREEN: _spinnerBackColor1.setSelection(16); break;
    	case BackColorType.CLEAR_YELLOW: _spinnerBackColor1.setSelection(17); break;
    	case BackColorType.CLEAR_ORANGE: _spinnerBackColor1.setSelection(18); break;
    	case BackColorType.TRANSPARENT: _spinnerBackColor1.setSelection(19); break;
    	}
    	
    	// 背景色(2.2 API level 8以上で利用できるもの)
    	_spinnerBackColor2.setSelection(getBackColorPosition(sticky.getBackColorID()));
    	
    	// 文字色
    	switch(sticky.getTextColor()) {
    	// The inverse of the createTextColorSpinner1 order. An unmatched value leaves the spinner
    	// at its current position.
    	case TextColorType.BLACK: _spinnerTextColor1.setSelection(0); break;
    	case TextColorType.GRAY: _spinnerTextColor1.setSelection(1); break;
    	case TextColorType.RED: _spinnerTextColor1.setSelection(2); break;
    	case TextColorType.BLUE: _spinnerTextColor1.setSelection(3); break;
    	case TextColorType.GREEN: _spinnerTextColor1.setSelection(4); break;
    	case TextColorType.ORANGE: _spinnerTextColor1.setSelection(5); break;
    	case TextColorType.WHITE: _spinnerTextColor1.setSelection(6); break;
    	}
    	
    	// 文字色(2.2 API level 8以上で利用できるもの)
    	_spinnerTextColor2.setSelection(getTextColorPosition(sticky.getTextColorID()));
    	
    	// 文字サイズ
    	_spinnerTextSize.setSelection(sticky.getTextSize());
    	
    	// タイマー有効/無効
    	if (sticky.getEnableTimer() == Enable.TRUE) {
    		_checkTimerAction.setChecked(true);
    	} else {
    		_checkTimerAction.setChecked(false);
    	}
    	{
    		// タイマー時刻
    		Date date = sticky.getTimerDate();
    		// A null timer date leaves both fields and the time button as the layout defines them.
    		// A non-null date is split into the date and time texts that onOK joins again with
    		// ":00".
    		if (date != null) {
	    		_editActionDate.setText(Util.convDateToString_YYYYMMDD(date));
	    		_editActionTime.setText(Util.convDateToString_HHMM(date));
	    		_btnActionTime.setEnabled(true);
    		}
    	}
    	// アラーム
    	if (sticky.getEnableAlarm() == Enable.TRUE) {
    		_checkAlarmAction.setChecked(true);
    	} else {
    		_checkAlarmAction.setChecked(false);
    	}
    	// タイマー背景色有効
    	if (sticky.getEnableTimerBackColor() == Enable.TRUE) {
    		_checkTimerBackColor.setChecked(true);
    	} else {
    		_checkTimerBackColor.setChecked(false);
    	}
    	// タイマー背景色
    	switch (sticky.getTimerBackColor()) {
    	// The same value-to-position mapping as the main back colour, applied to the timer
    	// spinner.
    	case BackColorType.WHITE: _spinnerTimerBackColor1.setSelection(0); break;
    	case BackColorType.BLACK: _spinnerTimerBackColor1.setSelection(1); break;
    	case BackColorType.RED: _spinnerTimerBackColor1.setSelection(2); break;
    	case BackColorType.PINK: _spinnerTimerBackColor1.setSelection(3); break;
    	case BackColorType.PURPLE: _spinnerTimerBackColor1.setSelection(4); break;
    	case BackColorType.BLUE: _spinnerTimerBackColor1.setSelection(5); break;
    	case BackColorType.EMERALD: _spinnerTimerBackColor1.setSelection(6); break;
    	case BackColorType.GREEN: _spinnerTimerBackColor1.setSelection(7); break;
    	case BackColorType.YELLOW: _spinnerTimerBackColor1.setSelection(8); break;
    	case BackColorType.ORANGE: _spinnerTimerBackColor1.setSelection(9); break;
    	case BackColorType.CLEAR_BLUE: _spinnerTimerBackColor1.setSelection(10); break;
    	case BackColorType.CLEAR_BLACK: _spinnerTimerBackColor1.setSelection(11); break;
    	case BackColorType.CLEAR_RED: _spinnerTimerBackColor1.setSelection(12); break;
    	case BackColorType.CLEAR_PINK: _spinnerTimerBackColor1.setSelection(13); break;
    	case BackColorType.CLEAR_PURPLE: _spinnerTimerBackColor1.setSelection(14); break;
    	case BackColorType.CLEAR_EMERALD: _spinnerTimerBackColor1.setSelection(15); break;
    	case BackColorType.CLEAR_GREEN: _spinnerTimerBackColor1.setSelection(16); break;
    	case BackColorType.CLEAR_YELLOW: _spinnerTimerBackColor1.setSelection(17); break;
    	case BackColorType.CLEAR_ORANGE: _spinnerTimerBackColor1.setSelection(18); break;
    	case BackColorType.TRANSPARENT: _spinnerTimerBackColor1.setSelection(19); break;
    	}
    	// タイマー背景色(2.2 API level 8以上で利用できるもの)
    	_spinnerTimerBackColor2.setSelection(getBackColorPosition(sticky.getTimerBackColorID()));
    	
    	// タイマー文字色有効
    	if (sticky.getEnableTimerTextColor() == Enable.TRUE) {
    		_checkTimerTextColor.setChecked(true);
    	} else {
    		_checkTimerTextColor.setChecked(false);
    	}
    	// タイマー文字色
    	switch (sticky.getTimerTextColor()) {
    	// The same mapping as the main text colour, applied to the timer text spinner.
    	case TextColorType.BLACK: _spinnerTimerTextColor1.setSelection(0); break;
    	case TextColorType.GRAY: _spinnerTimerTextColor1.setSelection(1); break;
    	case TextColorType.RED: _spinnerTimerTextColor1.setSelection(2); break;
    	case TextColorType.BLUE: _spinnerTimerTextColor1.setSelection(3); break;
    	case TextColorType.GREEN: _spinnerTimerTextColor1.setSelection(4); break;
    	case TextColorType.ORANGE: _spinnerTimerTextColor1.setSelection(5); break;
    	case TextColorType.WHITE: _spinnerTimerTextColor1.setSelection(6); break;
    	}
    	// タイマー文字色(2.2 API level 8以上で利用できるもの)
    	_spinnerTimerTextColor2.setSelection(getTextColorPosition(sticky.getTimerTextColorID()));
    	
    	// 背景を使用
    	if (sticky.getBackType() == BackType.CUSTOM) {
    		_checkUseBackType.setChecked(true);
    	} else {
    		_checkUseBackType.setChecked(false);
    	}
    }
    
    /**
     * 背景色位置取得(2.2以上のIDから位置を取得する)
     * @param backColorID 背景色ID
     * @return 位置
     */
    private int getBackColorPosition(int backColorID) {
    	// Linear search over a fresh copy of the DB list that returns the index of the first entry
    	// with the ID, or 0 when none matches. With IDs 3, 7, 9, ID 7 gives 1, while ID 5 falls
    	// back to 0 and selects the first colour.
    	int pos = 0;
        ArrayList<BackColor> listBackColor = new ArrayList<BackColor>();
        _dbAccess.getBackColors(listBackColor);
        int cntBackColor = listBackColor.size();
    	for (int i = 0; i < cntBackColor; ++i) {
    		BackColor tmpBackColor = listBackColor.get(i);
    		if (tmpBackColor.getId() == backColorID) {
    			pos = i;
    			break;
    		}
    	}
    	return pos;
    }
    
    /**
     * 文字色位置取得(2.2以上のIDから位置を取得する)
     * @param textColorID 文字色ID
     * @return 位置
     */
    private int getTextColorPosition(int textColorID) {
    	// The same search as getBackColorPosition, over text colours. It returns the first
    	// matching index, or 0 for an unknown ID, which selects the first colour.
    	int pos = 0;
        ArrayList<TextColor> listTextColor = new ArrayList<TextColor>();
        _dbAccess.getTextColors(listTextColor);
        int cntTextColor = listTextColor.size();
    	for (int i = 0; i < cntTextColor; ++i) {
    		TextColor tmpTextColor = listTextColor.get(i);
    		if (tmpTextColor.getId() == textColorID) {
    			pos = i;
    			break;
    		}
    	}
    	return pos;
    }
    
    /**
     * 設定値を保存する
     */
    private void saveSettingHistory() {
    	// Records the legacy colour positions and the text size position only. The DB colour IDs,
    	// back type and timer settings are not written to the history.
    	PrefSettingHistory history = new PrefSettingHistory(this);
    	history.setBackColor(_spinnerBackColor1.getSelectedItemPosition());
    	history.setTextColor(_spinnerTextColor1.getSelectedItemPosition());
    	history.setTextSize(_spinnerTextSize.getSelectedItemPosition());
    	
    	history.setTimerBackColor(_spinnerTimerBackColor1.getSelectedItemPosition());
    	history.setTimerTextColor(_spinnerTimerTextColor1.getSelectedItemPosition());
    }
    
	/**
	 * メモ編集表示
	 */
	private void dispNoteEditActivity() {
		Intent intent = new Intent(this, NoteEditActivity.class);
		// Passes the text currently on screen, which may already differ from the DB row after a
		// log-list pick or an earlier edit.
		intent.putExtra("text", _textContents.getText().toString());
		startActivityForResult(intent, REQUEST_NOTE_EDIT);
	}
	
    /**
     * 画面からDBに保存して終了する
     */
    private void onOK() {
    	// 画面情報を取得
    	int appWidgetID = _appWidgetID;
    	// Reads every field from the screen, loads the existing row for the widget, overwrites it
    	// and stores it in one updateSticky call.
    	String text = _textContents.getText().toString();
        int back_color_1 = _spinnerBackColor1.getSelectedItemPosition();
        int text_color_1 = _spinnerTextColor1.getSelectedItemPosition();
    	
    	// 背景色IDを取得(2.2 API level 8以上で利用できるもの)
    	ArrayList<BackColor> listBackColor = new ArrayList<BackColor>();
		_dbAccess.getBackColors(listBackColor);
		// The lists are re-read from the DB and indexed with spinner positions. They must hold the
		// same colours in the same order as when the spinners were built, so position 2 means the
		// third BackColor returned.
		BackColor backColor = listBackColor.get(_spinnerBackColor2.getSelectedItemPosition());
    	int backColorID = backColor.getId();
    	
    	// 文字色IDを取得(2.2 API level 8以上で利用できるもの)
    	ArrayList<TextColor> listTextColor = new ArrayList<TextColor>();
		_dbAccess.getTextColors(listTextColor);
		TextColor textColor = listTextColor.get(_spinnerTextColor2.getSelectedItemPosition());
    	int textColorID = textColor.getId();
    	
        int text_size = _spinnerTextSize.getSelectedItemPosition();
        int enable_timer = Enable.FALSE;
        if (_checkTimerAction.isChecked()) {
        	enable_timer = Enable.TRUE;
        }
        // Joins the date and time texts with a space and appends seconds. A date field holding
        // year/03/09 with a time of 09:30 gives "year/03/09 09:30:00".
        Date date = Util.convStringToDate(_editActionDate.getText().toString() + " " + _editActionTime.getText().toString() + ":00");
        int enableAlarm = Enable.FALSE;
        if (_checkAlarmAction.isChecked()) {
        	enableAlarm = Enable.TRUE;
        }
        
        int enable_timer_back_color = Enable.FALSE;		// タイマー背景色ON/OFF
        if (_checkTimerBackColor.isChecked()) {
        	enable_timer_back_color = Enable.TRUE;
        }
        int timer_back_color_1 = _spinnerTimerBackColor1.getSelectedItemPosition();		// タイマー背景色1
        
        // タイマー背景色IDを取得(2.2 API level 8以上で利用できるもの)
		BackColor timerBackColor = listBackColor.get(_spinnerTimerBackColor2.getSelectedItemPosition());
    	int timerBackColorID = timerBackColor.getId();
        
        int enable_timer_text_color = Enable.FALSE;		// タイマー文字色ON/OFF
        if (_checkTimerTextColor.isChecked()) {
        	enable_timer_text_color = Enable.TRUE;
        }
        int timer_text_color_1 = _spinnerTimerTextColor1.getSelectedItemPosition();		// タイマー文字色1
        // タイマー文字色IDを取得(2.2 API level 8以上で利用できるもの)
        TextColor timerTextColor = listTextColor.get(_spinnerTimerTextColor2.getSelectedItemPosition());
    	int timerTextColorID = timerTextColor.getId();
    	
    	// The legacy values and the colour IDs are both saved whatever the checkbox says.
    	// back_type records only which of the two the user chose.
    	int back_type = BackType.NORMAL;		// 背景色タイプ
    	if (_checkUseBackType.isChecked()) {
    		back_type = BackType.CUSTOM;
    	}
    	
    	// スティッカー取得
    	Sticky sticky = _dbAccess.getSticky(appWidgetID);
    	
    	// 値を設定
    	sticky.setText(text);
    	sticky.setBackColor(back_color_1);
    	sticky.setTextColor(text_color_1);
    	sticky.setTextSize(text_size);
    	sticky.setEnableTimer(enable_timer);
    	sticky.setTimerDate(date);
    	sticky.setEnableAlarm(enableAlarm);
    	sticky.setEnableTimerBackColor(enable_timer_back_color);
    	sticky.setTimerBackColor(timer_back_color_1);
    	sticky.setEnableTimerTextColor(enable_timer_text_color);
    	sticky.setTimerTextColor(timer_text_color_1);
    	sticky.setBackColorID(backColorID);
    	sticky.setTextColorID(textColorID);
    	sticky.setTimerBackColorID(timerBackColorID);
    	sticky.setTimerTextColorID(timerTextColorID);
    	sticky.setBackType(back_type);
    	
    	// DB更新
    	_dbAccess.updateSticky(sticky);
    	
    	// 設定値を履歴に保存する
    	saveSettingHistory();
    	
    	// ウィジェットを更新
    	AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
    	// The widget refresh and the timer re-registration come after updateSticky, so any read
    	// they make of the stored row sees the new values.
    	WidgetProvider.updateAppWidget(this, appWidgetManager, _appWidgetID);
    	
        // メモのタイマーを設定する
        StickyTimerManager stMan = new StickyTimerManager(this);
        // The same call made at startup in onCreate, repeated now that the row holds the new timer
        // and alarm settings.
        stMan.setTimerActionAlarm();
        
    	// アクティビティ終了
    	finish();
    }
    
    private TimePickerDialog.OnTimeSetListener TimePickListner = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        	// Pads both parts to two digits in 24-hour form: hourOfDay 7 and minute 5 give
        	// "07:05", the HH:mm text that onOK extends with ":00".
        	DecimalFormat exFormat00 = new DecimalFormat("00");
        	String strTime = exFormat00.format(hourOfDay) + ":" + exFormat00.format(minute);
        	_editActionTime.setText(strTime);
        }
    };
    
	DatePickerDialog.OnDateSetListener DatePickListner = new DatePickerDialog.OnDateSetListener() {
    	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    		DecimalFormat exFormat00 = new DecimalFormat("00");
    		DecimalFormat exFormat0000 = new DecimalFormat("0000");
            
            // monthOfYear is zero-based, hence the +1. monthOfYear 2 and dayOfMonth 9 end in
            // "/03/09", with the year padded to four digits.
            String strDate = exFormat0000.format(year) + "/" + exFormat00.format(monthOfYear + 1) + "/" + exFormat00.format(dayOfMonth);
            _editActionDate.setText(strDate);
            
            // 時刻が入っていない場合、デフォルトの09:00を入れる
            if (_editActionTime.getText().toString().length() == 0) {
            	// A date on its own would leave onOK with an empty time, so 09:00 is filled in. A
            	// time that is already present is kept.
            	_editActionTime.setText("09:00");
            }
            
            // 時刻設定ボタンを有効にする
            _btnActionTime.setEnabled(true);
    	}
    };
    
    private void dispBackupSDCardActivity() {
    	Intent intent = new Intent(this, BackupSDCardActivity.class);
        // Started with REQUEST_LOG_LIST rather than a code of its own, so onActivityResult treats
        // a RESULT_OK intent from this screen as a log-list pick.
        startActivityForResult(intent, REQUEST_LOG_LIST);
    }
    
    private void dispRestoreSDCardActivity() {
    	Intent intent = new Intent(this, RestoreSDCardActivity.class);
        // The REQUEST_RESTORE case closes this screen on return, so values from before the
        // restore are not kept on screen.
        startActivityForResult(intent, REQUEST_RESTORE);
    }
    
    private void dispBackColorListActivity() {
		Intent intent = new Intent(this, BackColorListActivity.class);
		
		// On return, the REQUEST_BACK_COLOR_LIST handler saves the whole screen through onOK and
		// closes it, whatever the colour list reported.
		startActivityForResult(intent, REQUEST_BACK_COLOR_LIST);
    }
    
    private void dispTextColorListActivity() {
		Intent intent = new Intent(this, TextColorListActivity.class);
		
		startActivityForResult(intent, REQUEST_TEXT_COLOR_LIST);
    }
    
    /**
     * バージョンアップ処理
     */
    private void startVersionUpdateProcess() {
    	AppSetting appSetting = new AppSetting(this);
    	// Runs the 0.0.1-to-0.0.2 upgrade once. The flag is written as 2 only after
    	// initialize_Version001to002 returns, so if that call throws, the step is tried again on
    	// the next launch. It runs before the spinners are built, so they read the colour lists
    	// only after the upgrade.
    	if (appSetting.getDatabaseVersionFlag() < 2) {
    		// v0.0.1からv0.0.2にアップデート処理
    		VersionUpdater versionUpdater = new VersionUpdater(this);
    		versionUpdater.initialize_Version001to002();
    		
    		// 保存
    		appSetting.setDatabaseVersionFlag(2);
    	}
    }
    
    /**
     * アプリ課金画面表示
     */
    private void dispAppBillingActivity() {
    	Intent intent = new Intent(this, AppBillingActivity.class);
		startActivity(intent);
    }
    
    /**
     * 広告ビュー作成
     */
    private void createAdvertiseView() {
    	// レイアウトオブジェクト
    	LinearLayout layoutAdvertise1 = (LinearLayout)findViewById(R.id.id02_layout_adv_1);
    	// Called only after a widget ID was read, so launches without extras never create these
    	// views. Each ad view is started before it is added to its container, and onPause and
    	// onResume stop and restart them after that.
    	LinearLayout layoutAdvertise2 = (LinearLayout)findViewById(R.id.id02_layout_adv_2);
    	LinearLayout layoutAdvertise3 = (LinearLayout)findViewById(R.id.id02_layout_adv_3);
    	// 広告作成
    	_medibaAdView1 = new MasAdView(this);
    	_medibaAdView1.setSid("YOUR_MEDIBA_SID");
    	
    	_medibaAdView1.start();
    	_medibaAdView2 = new MasAdView(this);
    	_medibaAdView2.setSid("YOUR_MEDIBA_SID");
    	_medibaAdView2.start();
    	_medibaAdView3 = new MasAdView(this);
    	_medibaAdView3.setSid("YOUR_MEDIBA_SID");
		_medibaAdView3.start();
		// 広告セットアップ
		layoutAdvertise1.addView(_medibaAdView1);
		layoutAdvertise2.addView(_medibaAdView2);
		layoutAdvertise3.addView(_medibaAdView3);
    }
}
