/*
 * Configures one sticky-note widget: a three-tab screen that edits the note text, colors, text
 * size, expiry timer and alarm, then stores them and refreshes that widget. onCreate builds the
 * tabs and spinners, runs a one-time database upgrade, restores the last-used choices from
 * PrefSettingHistory, reads the widget ID from the launching intent, wires the handlers and opens
 * the note editor at once. Child screens report back through onActivityResult, which can commit
 * through onOK. onOK writes the sticky row through DBAccess, saves the choices as history,
 * refreshes the widget, reschedules the timers and returns RESULT_OK with the widget ID.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.DatePickerDialog;
import android.app.TabActivity;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import jp.garlevio.monmonserver.MsStickyFree.Model.TextColor;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.BackColorType;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.BackType;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.Enable;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.TextColorType;
import jp.garlevio.monmonserver.MsStickyFree.R;

/********************************************************************************
 ウィジェット編集画面
********************************************************************************/
public class ConfigureActivity extends TabActivity {
    
    /**
     * Root of the inflated configure_activity layout, attached inside the tab host's content view;
     * every control below is looked up through it.
     */
    View _convertView;
    
    /**
     * Database helper created in onCreate; it supplies the back and text color rows for the
     * spinners and for onOK, and stores the sticky record.
     */
    private DBAccess _dbAccess;

    /**
     * ID of the widget being configured, read from the launching intent; 0 means none was given,
     * and onCreate then finishes at once.
     */
    private int appWidgetID;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the backup
     * screen is also started with REQUEST_LOG_LIST, so its result goes through the log-list
     * branch.
     */
    public static final int REQUEST_LOG_LIST   = 0;
    public static final int REQUEST_RESTORE    = 1;
    public static final int REQUEST_NOTE_EDIT  = 2;
    public static final int REQUEST_TEXT_COLOR_LIST   = 3;
    public static final int REQUEST_BACK_COLOR_LIST   = 4;

    /**
     * Spinners ending in 1 list fixed color names from string resources, and their selected
     * position is stored as the color type; spinners ending in 2 list rows read from the color
     * tables, and their position indexes those rows.
     */
    Spinner _spinnerBackColor1;
    Spinner _spinnerTextColor1;
    Spinner _spinnerBackColor2;
    Spinner _spinnerTextColor2;
    /**
     * Positions 0 to 12 stand for text sizes 8 to 20; the position, not the size, is what gets
     * stored.
     */
    Spinner _spinnerTextSize;

    /**
     * Same two-spinner pairing as above, for the colors used when the timer action fires.
     */
    Spinner _spinnerTimerBackColor1;
    Spinner _spinnerTimerTextColor1;
    Spinner _spinnerTimerBackColor2;
    Spinner _spinnerTimerTextColor2;
    
    /**
     * Holds the note text; it is what is handed to the note editor and what onOK saves.
     */
    TextView _textContents;
    
    /**
     * Date and time strings in zero-padded yyyy/MM/dd and HH:mm form, filled by the picker
     * listeners and joined in onOK into one date-time string.
     */
    EditText _editActionDate;
    EditText _editActionTime;

    /**
     * Time picker button; it is enabled when a date is picked and disabled again by the clear
     * button.
     */
    Button _btnActionTime;

    /**
     * Timer, alarm and expiry color flags, read in onOK and stored as Enable.TRUE or Enable.FALSE.
     */
    CheckBox _checkTimerAction;
    CheckBox _checkAlarmAction;
    CheckBox _checkTimerBackColor;
    CheckBox _checkTimerTextColor;

    /**
     * Preview swatch whose background follows the selection of _spinnerBackColor1.
     */
    ImageView _imageBackColor;

    /**
     * The quick-edit box writes AppSetting on each click; _checkUseBackType picks between the
     * fixed back-color controls and the database ones, and its row (_layoutUseBackType) is hidden
     * below SDK 8.
     */
    CheckBox _checkEnableQuickEdit;
    CheckBox _checkUseBackType;
    LinearLayout _layoutUseBackType;
    LinearLayout _layoutBackColor1;
    LinearLayout _layoutBackColor2;

    /**
     * Buttons that open the color list screens; changeLayoutFromSDKVersion hides both of them.
     */
    Button _btnTextColorSetting;
    Button _btnBackColorSetting;
    
	/**
     * 
     * 画面生成時処理
     */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        // Builds the screen in a fixed order: tabs, controls, adapters, saved selections, then the
        // widget ID check and the handlers. Selections can only be restored once the adapters
        // exist. The result is set to RESULT_CANCELED before anything else, so any exit other than
        // onOK, including the early finish for a missing widget ID, reports a cancel to the widget
        // host.
        super.onCreate(savedInstanceState);
        
	    /*-------------------------------------------------------------------------
	     * タブ領域の構築
	    -------------------------------------------------------------------------*/
        this.setResult(RESULT_CANCELED);

        TabHost tabhost = getTabHost();
        
        // Inflating with attachToRoot true places the layout inside the tab content, so the three
        // tab bodies named in setContent below already exist when the tabs are added.
        _convertView = LayoutInflater.from(this).inflate(R.layout.configure_activity, tabhost.getTabContentView(), true);
        
        //tab1 追加
        tabhost.addTab(tabhost.newTabSpec("tab1")
        		.setIndicator(getString(R.string.s02_layout_tab1), getResources().getDrawable(android.R.drawable.ic_menu_preferences))
        		.setContent(R.id.id02_layout_tab1));

        //tab2 追加
        tabhost.addTab(tabhost.newTabSpec("tab2")
        		.setIndicator(getString(R.string.s02_layout_tab2), getResources().getDrawable(android.R.drawable.ic_menu_manage))
        		.setContent(R.id.id02_layout_tab2));

        //tab3 追加
        tabhost.addTab(tabhost.newTabSpec("tab3")
        		.setIndicator(getString(R.string.s02_layout_tab3), getResources().getDrawable(android.R.drawable.ic_menu_info_details))
        		.setContent(R.id.id02_layout_tab3));
       
	    /*-------------------------------------------------------------------------
	     * レイアウト作成
	    -------------------------------------------------------------------------*/

		//sqliteのオブジェクト生成
		_dbAccess = new DBAccess(this);
		
	    // Both members of each spinner pair are fetched here; which one the user sees is decided
	    // later by changeLayoutFromSDKVersion and changeLayoutFromUseBackType.
	    _spinnerBackColor1 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_back_color_1);
	    _spinnerBackColor2 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_back_color_2);
	    
	    _spinnerTextColor1 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_text_color_1);
	    _spinnerTextColor2 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_text_color_2);

	    _spinnerTextSize = (Spinner)_convertView.findViewById(R.id.id02_sppiner_text_size);
	    
	    _spinnerTimerBackColor1 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_timer_back_color_1);
	    _spinnerTimerBackColor2 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_timer_back_color_2);

	    _spinnerTimerTextColor1 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_timer_text_color_1);
	    _spinnerTimerTextColor2 = (Spinner)_convertView.findViewById(R.id.id02_sppiner_timer_text_color_2);
	    
		_textContents       = (TextView)_convertView.findViewById(R.id.id02_text_contents);
	    _editActionDate     = (EditText)_convertView.findViewById(R.id.id02_edit_action_date);
	    _editActionTime     = (EditText)_convertView.findViewById(R.id.id02_edit_action_time);
	    _btnActionTime      = (Button)_convertView.findViewById(R.id.id02_btn_action_time);

	    _checkTimerAction      = (CheckBox)_convertView.findViewById(R.id.id02_check_timer_action);
	    _checkAlarmAction      = (CheckBox)_convertView.findViewById(R.id.id02_check_alarm_action);
	    _checkTimerBackColor   = (CheckBox)_convertView.findViewById(R.id.id02_check_timer_back_color);
	    _checkTimerTextColor   = (CheckBox)_convertView.findViewById(R.id.id02_check_timer_text_color);

	    _checkEnableQuickEdit    = (CheckBox)_convertView.findViewById(R.id.id02_check_enable_quick_edit);
	    _checkUseBackType        = (CheckBox)_convertView.findViewById(R.id.id02_check_use_back_type);

	    _imageBackColor    = (ImageView)_convertView.findViewById(R.id.id02_image_back_color);
	    _layoutBackColor1  = (LinearLayout)_convertView.findViewById(R.id.id02_layout_back_color_1);
	    _layoutBackColor2  = (LinearLayout)_convertView.findViewById(R.id.id02_layout_back_color_2);
	    _layoutUseBackType = (LinearLayout)_convertView.findViewById(R.id.id02_layout_use_back_type);

	    _btnTextColorSetting   = (Button)_convertView.findViewById(R.id.id02_btn_text_color_setting);
	    _btnBackColorSetting   = (Button)_convertView.findViewById(R.id.id02_btn_back_color_setting);
	    
	    //バージョンアップを行う場合 
	    startVersionUpdateProcess();
	    
	    //背景色スピナーコントロールの作成
	    createBackColorSpinner1();
	    // startVersionUpdateProcess has already run at this point, so the database-backed spinners
	    // are filled only after the one-time upgrade step.
	    createBackColorSpinner2();
	    
	    //テキスト色スピナーコントロールの作成
	    createTextColorSpinner1();
	    createTextColorSpinner2();
	    
	    //テキストサイズスピナーコントロールの作成
	    createTextSizeSpinner();
	    
	    //期限切れ時の背景色スピナーコントロールの作成
	    createTimerBackColorSpinner1();
	    createTimerBackColorSpinner2();
	    
	    //期限切れ時のテキスト色スピナーコントロールの作成
	    createTimerTextColorSpinner1();
	    createTimerTextColorSpinner2();
	    
	    //簡単編集&ダブルタップ有効化チェックボックスの作成
	    createEnableQuickEditCheckbox();
	    
	    //SDKﾊﾞｰｼﾞｮﾝに応じてレイアウトを変更する
	    changeLayoutFromSDKVersion();
	    
	    //Proライセンス保持時のレイアウト変更
	    if(LicenseChecker.isEnableUpgradeLicense(this) == true){
		    // With the upgrade license the quick-edit row is shown and the three ad layouts are
		    // hidden; without it these views keep the visibility given in the layout.
		    findViewById(R.id.id02_layout_enable_quick_edit).setVisibility(View.VISIBLE);
		    findViewById(R.id.id02_layout_adv_1).setVisibility(View.GONE);
		    findViewById(R.id.id02_layout_adv_2).setVisibility(View.GONE);
		    findViewById(R.id.id02_layout_adv_3).setVisibility(View.GONE);
	    }

	    //設定履歴(プリファレンス)の読み込みを行う
	    loadSettingHistory();

	    /*-----------------------------------------------------------------
	     * 指定されたIDから編集対象のPostItを特定する
	    -----------------------------------------------------------------*/	    
	    // 呼び出し元からウィジェットIDを取り出す

	    appWidgetID = 0;

	    // AppWidgetManager.INVALID_APPWIDGET_ID is 0, so missing extras and a missing ID extra
	    // both leave appWidgetID at 0 and lead to the finish below.
	    Bundle extras = getIntent().getExtras();

	    if (extras != null){
	    	//ウィジェットIDを取得する
	    	appWidgetID = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
	    }

	    //ウィジェットIDが指定されていない場合、画面を閉じる
	    if(appWidgetID == 0){
	    	//もし編集対象にウィジェットIDが無しの場合、処理を異常終了する
	    	finish();
	    	// Returning here skips every handler and the automatic note editor launch, and the
	    	// result stays RESULT_CANCELED.
	    	return;
	    }
    	
	    /*-----------------------------------------------------------------
	     * イベントのハンドラ設定
	    -----------------------------------------------------------------*/	    
		
		//編集ボタンをクリックした場合のイベント
		Button btn = (Button)_convertView.findViewById(R.id.id02_btn_edit_contents);
        // The edit button and a tap on the text both open the note editor with the current text.
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dispNoteEditActivity();
			}
        });

        //テキストボタンをクリックした場合のイベント
        TextView textContents  =(TextView)_convertView.findViewById(R.id.id02_text_contents);
        textContents.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		dispNoteEditActivity();
        	}
        });
        
		//背景色スピナーが選択された場合のイベント
        _spinnerBackColor1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

    		// Only the fixed-name back spinner drives the preview. The position is compared
    		// directly with the BackColorType constants, the same values that loadSettingHistory
    		// maps to positions 0 to 19; a position that matches no case keeps the previous
    		// background.
    		public void onItemSelected(AdapterView<?> parent, View arg1, int selectedItemPosition, long arg3) {

                Spinner spn = (Spinner)parent;


                //選択されたアイテムﾎﾟｼﾞｼｮﾝを取得する
                int pos = spn.getSelectedItemPosition();

                switch (pos){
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

            	default:
            		break;

                }

			}

			// No action: the preview keeps its last background.
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
        
        
		//日付選択ボタンをクリックした場合のイベント
		btn = (Button)_convertView.findViewById(R.id.id02_btn_action_date);

        // Opens the date picker on today's date. Date.getYear counts from 1900 and getMonth is
        // 0-based, which matches the 0-based month DatePickerDialog expects.
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
        		//現在日時を取得する
        		Date nowdate = new Date();
        		
        		//日付選択ダイアログの表示
                DatePickerDialog dialog = new DatePickerDialog(
                		ConfigureActivity.this,
                		DatePickListner, 
                		nowdate.getYear()+1900, 
                		nowdate.getMonth(), 
                		nowdate.getDate());
                dialog.show();
            }
        });

		//時刻選択ボタンをクリックした場合のイベント
		btn = (Button)_convertView.findViewById(R.id.id02_btn_action_time);
        btn.setOnClickListener(new View.OnClickListener() {

            // Opens the time picker at the current hour and minute in 24-hour mode; the chosen
            // value goes to TimePickListner.
            public void onClick(View v) {
            	
        		//現在日時を取得する
        		Date nowdate = new Date();
        		
        		//現在日付の時分を取得する
                int hh = nowdate.getHours();
                int mm = nowdate.getMinutes();

                //時刻選択ダイアログの表示 
                TimePickerDialog dialog = new TimePickerDialog(
                		ConfigureActivity.this,
                		TimePickListner,
                		hh,
                		mm,
                		true);
                                    
                dialog.show();
            }
        });
		
		//日付クリアボタンをクリックした場合のイベント
		btn = (Button)_convertView.findViewById(R.id.id02_btn_date_clear);

        btn.setOnClickListener(new View.OnClickListener() {

            // Clearing empties both fields and disables the time button, so no time can be set
            // again until a new date is picked.
            public void onClick(View v) {
            		//表示中の日時テキストを空にする 
                    _editActionDate.setText("");
                    _editActionTime.setText("");
            		_btnActionTime.setEnabled(false);
            }
        });

		//ログ一覧ボタンをクリックした場合のイベント
		btn = (Button)_convertView.findViewById(R.id.id02_btn_loglist);

        btn.setOnClickListener(new View.OnClickListener() {
            // The log list screen can send back a note's text, colors and size, which
            // onActivityResult applies to the controls.
            public void onClick(View v) {
            	
            	//ログ一覧画面の表示
                dispLogListActivity();

            }
           
        });

		//バックアップボタンをクリックした場合のイベント
		btn = (Button)_convertView.findViewById(R.id.id02_btn_backup);
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	//バックアップ画面の表示
                dispBackupSDCardActivity();
            }
        });

		//リストアボタンをクリックした場合のイベント
		btn = (Button)_convertView.findViewById(R.id.id02_btn_restore);
        btn.setOnClickListener(new View.OnClickListener() {

            // Any return from the restore screen closes this screen without RESULT_OK, whatever
            // the restore screen reports.
            public void onClick(View v) {
            	
            	//リストア画面の表示
                dispRestoreSDCardActivity();
            	

            }
        });
        
		//簡単編集&ダブルタップ有効チェックボックスが選択された場合のイベント
		_checkEnableQuickEdit = (CheckBox)_convertView.findViewById(R.id.id02_check_enable_quick_edit);

		// The choice is saved as soon as the box is clicked, so it stays saved even if the user
		// then cancels instead of pressing OK.
		_checkEnableQuickEdit.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {
            	
            	boolean bln;
            	
            	AppSetting appSetting = new AppSetting(ConfigureActivity.this);
            	
                //チェック状態を設定に保存する
            	CheckBox check = (CheckBox)v;
            	bln = check.isChecked();
            	
            	if (bln == true){
            		appSetting.setEnableQuickEdit(Enable.TRUE);
            	}
            	else{
            		appSetting.setEnableQuickEdit(Enable.FALSE);
            	}
            }
		});


		//背景色を使用するチェックボックスが選択された場合のイベント
		_checkUseBackType = (CheckBox)_convertView.findViewById(R.id.id02_check_use_back_type);

		// Toggling the box only swaps which back-color controls are shown; the choice is stored
		// only when onOK runs.
		_checkUseBackType.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {
            	
                //レイアウト書き換え
            	changeLayoutFromUseBackType();
            	
            }
		});


		//背景色一覧設定ボタンをクリックした場合のイベント
		btn = (Button)_convertView.findViewById(R.id.id02_btn_back_color_setting);

        // Returning from either color list screen commits the current settings through onOK.
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
                //背景色一覧画面の表示
                dispBackColorListActivity();

            }
           
        });

		//テキスト色一覧設定ボタンをクリックした場合のイベント
		btn = (Button)_convertView.findViewById(R.id.id02_btn_text_color_setting);

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
                //テキスト色一覧画面の表示
                dispTextColorListActivity();

            }
           
        });

		//アップグレードページを開くボタン(Pro版へアップグレード)をクリックした場合のイベント
		btn = (Button)_convertView.findViewById(R.id.id02_btn_pro_license);

        // Started without a request code, so nothing comes back through onActivityResult.
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	//ライセンスウィザードの呼び出し
                dispAppBillingActivity();
            	
            }
           
        });

		//ms版についてボタンをクリックした場合のイベント
		btn = (Button)_convertView.findViewById(R.id.id02_btn_msapp);

        // Also a plain startActivity; this screen is left open underneath.
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
                //ms版について画面の表示
                dispWebAboutMsActivity();

            }
           
        });
        
        //okボタン
        btn = (Button)_convertView.findViewById(R.id.id02_btn_ok_1);
        // Each tab has its own OK and Cancel buttons; all three OK buttons commit through onOK,
        // and all three Cancel buttons finish with the RESULT_CANCELED set at the start of
        // onCreate.
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onOK();
            }
        });

        btn = (Button)_convertView.findViewById(R.id.id02_btn_ok_2);
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onOK();
            }
        });

        btn = (Button)_convertView.findViewById(R.id.id02_btn_ok_3);
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onOK();
            }
        });

        btn = (Button)_convertView.findViewById(R.id.id02_btn_cancel_1);
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });

        btn = (Button)_convertView.findViewById(R.id.id02_btn_cancel_2);
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });

        btn = (Button)_convertView.findViewById(R.id.id02_btn_cancel_3);
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });

	    //ﾉｰﾄ編集画面の表示
        dispNoteEditActivity();

	}
    
	/**
	 * 
	 * 再表示時処理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		
		// Dispatches on the request code: log list and note editor results refill the controls, a
		// return from restore closes the screen, and both color list screens commit at once. The
		// two color list branches call onOK whatever resultCode is, so backing out of those
		// screens still saves and closes.
		String str_text_contents;
		String str_back_color_id;
		String str_text_color_id;
		String str_text_size;
		String str_finish;
		
		switch(requestCode){
		case REQUEST_LOG_LIST: //再表示
			//ﾛｸﾞﾘｽﾄ画面で再表示されたときにﾉｰﾄ内容を変更する
			if(resultCode == RESULT_OK){
				if (data != null){
					Bundle extras = data.getExtras();
					str_text_contents = extras.getString("text");
					// The ints are turned into strings and parsed back, so each one ends up as a
					// spinner position: back_color and text_color select items in the fixed-name
					// spinners, and text_size is an index in the size list, e.g. text_size 4
					// selects "12".
					str_back_color_id = extras.getInt("back_color") + "";
					str_text_color_id = extras.getInt("text_color") + "";
					str_text_size = extras.getInt("text_size") + "";
					_textContents.setText(str_text_contents);

					_spinnerBackColor1.setSelection(Integer.parseInt(str_back_color_id));
					_spinnerTextColor1.setSelection(Integer.parseInt(str_text_color_id));
					_spinnerTextSize.setSelection(Integer.parseInt(str_text_size));
				}
			}
			break;
			
		case REQUEST_RESTORE: //リストアからの再表示
			finish();
			break;

		case REQUEST_NOTE_EDIT:
			//ﾉｰﾄ編集画面で再表示されたときにﾉｰﾄ内容を変更する
			if(resultCode == RESULT_OK){
				if (data != null){
					Bundle extras = data.getExtras();
					str_text_contents = extras.getString("text");
					_textContents.setText(str_text_contents);
					// finish arrives as a string; only the value "1" commits through onOK, and a
					// missing value leaves the screen open showing the new text.
					str_finish = extras.getString("finish");
					if(str_finish != null){
						if(Integer.parseInt(str_finish) == 1){
							//完了が指定された場合、設定を確定する
					        onOK();
						}
					}
				}
			}
			break;		

		case REQUEST_TEXT_COLOR_LIST:
			//テキスト色一覧画面から戻った場合、設定を確定する
	        onOK();
			break;

		case REQUEST_BACK_COLOR_LIST:
			//背景色一覧画面から戻った場合、設定を確定する
	        onOK();
			break;

		}
		
	}
	
    /****************************************************************************
	 * 背景色スピナーコントロールを生成する
    * 
    ****************************************************************************/	
	private void createBackColorSpinner1(){

		//色を一覧で取得する
		ArrayAdapter<String> adapter;
		// Adds 20 fixed back-color names in a set order: ten solid colors, nine half-transparent
		// ones, then transparent. Positions 0 to 19 are what the preview switch and
		// loadSettingHistory map to BackColorType values.
		adapter = new ArrayAdapter<String>(ConfigureActivity.this, android.R.layout.simple_spinner_item);
		// simple_spinner_item というのは予め用意されているレイアウトのタイプです
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    //白
	    adapter.add(getString(R.string.s02_spn_back_color_0));

	    //黒
	    adapter.add(getString(R.string.s02_spn_back_color_1));
	    
	    //赤
	    adapter.add(getString(R.string.s02_spn_back_color_2));

	    //ﾋﾟﾝｸ
	    adapter.add(getString(R.string.s02_spn_back_color_3));
	    
	    //紫
	    adapter.add(getString(R.string.s02_spn_back_color_4));

	    //青
	    adapter.add(getString(R.string.s02_spn_back_color_5));

	    //青緑
	    adapter.add(getString(R.string.s02_spn_back_color_6));

	    //緑
	    adapter.add(getString(R.string.s02_spn_back_color_7));

	    //黄
	    adapter.add(getString(R.string.s02_spn_back_color_8));

	    //朱色
	    adapter.add(getString(R.string.s02_spn_back_color_9));

	    //青(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_10));

	    //黒(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_11));
	    
	    //赤(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_12));

	    //ﾋﾟﾝｸ(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_13));
	    
	    //紫(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_14));

	    //青緑(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_15));

	    //緑(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_16));

	    //黄(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_17));

	    //朱色(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_18));

	    //透明
	    adapter.add(getString(R.string.s02_spn_back_color_19));
	    
		//ｽﾋﾟﾅｰのｱﾀﾞﾌﾟﾀの設定
		_spinnerBackColor1.setAdapter(adapter);
		
	}

    /****************************************************************************
	 * 背景色スピナーコントロールを生成する
    * 
    ****************************************************************************/	
	private void createBackColorSpinner2(){

		// Reads the back color rows from the database and lists their names in the order returned.
		// onOK reads the same table again and takes the row at the selected position, so both
		// reads must return the rows in the same order.
		ArrayList<BackColor> list = new ArrayList<BackColor>();
		
		//背景色を一覧で取得する
		_dbAccess.getBackColors(list);
		
		ArrayAdapter<String> adapter;
		adapter = new ArrayAdapter<String>(ConfigureActivity.this, android.R.layout.simple_spinner_item);
		// simple_spinner_item というのは予め用意されているレイアウトのタイプです
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    
		//取得した背景色リストをスピナーに登録する 
		
		BackColor backColor;
		
		int listSize = list.size();
		
		// An empty table leaves the spinner with no items.
		for(int i=0;i<listSize;i++){
			backColor = list.get(i);
			//ｱｲﾃﾑを追加する
			adapter.add(backColor.getName());
		}
		
		//ｽﾋﾟﾅｰのｱﾀﾞﾌﾟﾀの設定
		_spinnerBackColor2.setAdapter(adapter);
		
	}
	
    /****************************************************************************
	 * テキスト色スピナーコントロールを生成する
    * 
    ****************************************************************************/	
	private void createTextColorSpinner1(){

		//色を一覧で取得する
		ArrayAdapter<String> adapter;
		// Seven fixed text color names; positions 0 to 6 match the TextColorType cases in
		// loadSettingHistory (black, gray, red, blue, green, orange, white).
		adapter = new ArrayAdapter<String>(ConfigureActivity.this, android.R.layout.simple_spinner_item);
		// simple_spinner_item というのは予め用意されているレイアウトのタイプです
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    adapter.add(getString(R.string.s02_spn_text_color_0));
	    adapter.add(getString(R.string.s02_spn_text_color_1));
	    adapter.add(getString(R.string.s02_spn_text_color_2));
	    adapter.add(getString(R.string.s02_spn_text_color_3));
	    adapter.add(getString(R.string.s02_spn_text_color_4));
	    adapter.add(getString(R.string.s02_spn_text_color_5));
	    adapter.add(getString(R.string.s02_spn_text_color_6));

		//ｽﾋﾟﾅｰのｱﾀﾞﾌﾟﾀの設定
		_spinnerTextColor1.setAdapter(adapter);
		
	}

    /****************************************************************************
	 * テキスト色スピナーコントロールを生成する
    * 
    ****************************************************************************/	
	private void createTextColorSpinner2(){

		// Fills the database text-color spinner with row names in the order returned; onOK turns
		// the selected position back into a row ID by indexing a new read of the same table.
		ArrayList<TextColor> list = new ArrayList<TextColor>();
		
		//テキスト色を一覧で取得する
		_dbAccess.getTextColors(list);
		
		ArrayAdapter<String> adapter;
		adapter = new ArrayAdapter<String>(ConfigureActivity.this, android.R.layout.simple_spinner_item);
		// simple_spinner_item というのは予め用意されているレイアウトのタイプです
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    
		//取得したテキスト色リストをスピナーに登録する 
		
		TextColor textColor;
		
		int listSize = list.size();
		
		for(int i=0;i<listSize;i++){
			textColor = list.get(i);
			//ｱｲﾃﾑを追加する
			adapter.add(textColor.getName());
		}
		
		//ｽﾋﾟﾅｰのｱﾀﾞﾌﾟﾀの設定
		_spinnerTextColor2.setAdapter(adapter);
		
	}

    /****************************************************************************
	 * テキストサイズスピナーコントロールを生成する
    * 
    ****************************************************************************/	
	private void createTextSizeSpinner(){

		// Thirteen entries for sizes 8 to 20; position p shows size p + 8, e.g. position 0 is "8"
		// and position 12 is "20". Only the position goes to createSticky and to the history.
		ArrayAdapter<String> adapter;
		adapter = new ArrayAdapter<String>(ConfigureActivity.this, android.R.layout.simple_spinner_item);
		// simple_spinner_item というのは予め用意されているレイアウトのタイプです
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		//8から20までを選択可能とする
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

		//ｽﾋﾟﾅｰのｱﾀﾞﾌﾟﾀの設定
		_spinnerTextSize.setAdapter(adapter);
		
	}

    /****************************************************************************
	 * 期限切れ時の背景色スピナーコントロールを生成する
    * 
    ****************************************************************************/	
	private void createTimerBackColorSpinner1(){

		//色を一覧で取得する
		ArrayAdapter<String> adapter;
		// Same 20 entries in the same order as createBackColorSpinner1, so the same
		// position-to-BackColorType mapping applies to the expiry back color.
		adapter = new ArrayAdapter<String>(ConfigureActivity.this, android.R.layout.simple_spinner_item);
		// simple_spinner_item というのは予め用意されているレイアウトのタイプです
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    //白
	    adapter.add(getString(R.string.s02_spn_back_color_0));

	    //黒
	    adapter.add(getString(R.string.s02_spn_back_color_1));
	    
	    //赤
	    adapter.add(getString(R.string.s02_spn_back_color_2));

	    //ﾋﾟﾝｸ
	    adapter.add(getString(R.string.s02_spn_back_color_3));
	    
	    //紫
	    adapter.add(getString(R.string.s02_spn_back_color_4));

	    //青
	    adapter.add(getString(R.string.s02_spn_back_color_5));

	    //青緑
	    adapter.add(getString(R.string.s02_spn_back_color_6));

	    //緑
	    adapter.add(getString(R.string.s02_spn_back_color_7));

	    //黄
	    adapter.add(getString(R.string.s02_spn_back_color_8));

	    //朱色
	    adapter.add(getString(R.string.s02_spn_back_color_9));

	    //青(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_10));

	    //黒(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_11));
	    
	    //赤(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_12));

	    //ﾋﾟﾝｸ(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_13));
	    
	    //紫(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_14));

	    //青緑(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_15));

	    //緑(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_16));

	    //黄(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_17));

	    //朱色(半透明)
	    adapter.add(getString(R.string.s02_spn_back_color_18));

	    //透明
	    adapter.add(getString(R.string.s02_spn_back_color_19));
	    
		_spinnerTimerBackColor1.setAdapter(adapter);
		
	}

    /****************************************************************************
	 * 期限切れ時の背景色スピナーコントロールを生成する
    * 
    ****************************************************************************/	
	private void createTimerBackColorSpinner2(){

		// Lists the same database back color rows as _spinnerBackColor2; onOK indexes its single
		// list1 with the positions of both spinners.
		ArrayList<BackColor> list = new ArrayList<BackColor>();
		
		//背景色を一覧で取得する
		_dbAccess.getBackColors(list);
		
		ArrayAdapter<String> adapter;
		adapter = new ArrayAdapter<String>(ConfigureActivity.this, android.R.layout.simple_spinner_item);
		// simple_spinner_item というのは予め用意されているレイアウトのタイプです
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    
		//取得した背景色リストをスピナーに登録する 
		
		BackColor backColor;
		
		int listSize = list.size();
		
		for(int i=0;i<listSize;i++){
			backColor = list.get(i);
			//ｱｲﾃﾑを追加する
			adapter.add(backColor.getName());
		}
		
		//ｽﾋﾟﾅｰのｱﾀﾞﾌﾟﾀの設定
		_spinnerTimerBackColor2.setAdapter(adapter);
		
	}

    /****************************************************************************
	 * 期限切れ時のテキスト色スピナーコントロールを生成する
    * 
    ****************************************************************************/	
	private void createTimerTextColorSpinner1(){

		//色を一覧で取得する
		ArrayAdapter<String> adapter;
		// Same seven names in the same order as createTextColorSpinner1.
		adapter = new ArrayAdapter<String>(ConfigureActivity.this, android.R.layout.simple_spinner_item);
		// simple_spinner_item というのは予め用意されているレイアウトのタイプです
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    adapter.add(getString(R.string.s02_spn_text_color_0));
	    adapter.add(getString(R.string.s02_spn_text_color_1));
	    adapter.add(getString(R.string.s02_spn_text_color_2));
	    adapter.add(getString(R.string.s02_spn_text_color_3));
	    adapter.add(getString(R.string.s02_spn_text_color_4));
	    adapter.add(getString(R.string.s02_spn_text_color_5));
	    adapter.add(getString(R.string.s02_spn_text_color_6));

		//ｽﾋﾟﾅｰのｱﾀﾞﾌﾟﾀの設定
		_spinnerTimerTextColor1.setAdapter(adapter);
		
	}

    /****************************************************************************
	 * 期限切れ時のテキスト色スピナーコントロールを生成する
    * 
    ****************************************************************************/	
	private void createTimerTextColorSpinner2(){

		// Same database text color rows as _spinnerTextColor2; onOK indexes its single list2 with
		// the positions of both spinners.
		ArrayList<TextColor> list = new ArrayList<TextColor>();
		
		//テキスト色を一覧で取得する
		_dbAccess.getTextColors(list);
		
		ArrayAdapter<String> adapter;
		adapter = new ArrayAdapter<String>(ConfigureActivity.this, android.R.layout.simple_spinner_item);
		// simple_spinner_item というのは予め用意されているレイアウトのタイプです
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    
		//取得したテキスト色リストをスピナーに登録する 
		
		TextColor textColor;
		
		int listSize = list.size();
		
		for(int i=0;i<listSize;i++){
			textColor = list.get(i);
			//ｱｲﾃﾑを追加する
			adapter.add(textColor.getName());
		}
		
		//ｽﾋﾟﾅｰのｱﾀﾞﾌﾟﾀの設定
		_spinnerTimerTextColor2.setAdapter(adapter);
		
	}

    /****************************************************************************
	 * 簡単編集&ダブルタップ有効化チェックボックスを生成する
    * 
    ****************************************************************************/	
	private void createEnableQuickEditCheckbox(){
		//簡単編集&ダブルタップ有効化チェックボックスの作成
    	AppSetting appSetting = new AppSetting(ConfigureActivity.this);
    	
    	//設定値の読み込みを行い、その値に従って、チェックボックスを設定する
    	if (appSetting.getEnableQuickEdit() == Enable.TRUE){
    		// Any stored value other than Enable.TRUE leaves the box unchecked.
    		_checkEnableQuickEdit.setChecked(true);
    	}
    	else {
    		_checkEnableQuickEdit.setChecked(false);
    	}
	}
	
    /****************************************************************************
	 * SDKバージョンに応じてレイアウトの変更を行う
    * 
    ****************************************************************************/	
	private void changeLayoutFromSDKVersion() {
		
		//テキスト色は一覧(DB)のスピナーを使用する
		_spinnerTextColor1.setVisibility(View.GONE);
		// Whatever the SDK level, the fixed text-color spinners are hidden and the database ones
		// shown, and both color list buttons and the customize title are hidden. The only step
		// that depends on SDK_INT is the use-back-type row, which is hidden below 8.
		// changeLayoutFromUseBackType runs here while the box still has its layout default, which
		// is why loadSettingHistory calls it again after restoring the box.
		_spinnerTimerTextColor1.setVisibility(View.GONE);
		_spinnerTextColor2.setVisibility(View.VISIBLE);
		_spinnerTimerTextColor2.setVisibility(View.VISIBLE);

		//背景色使用チェックに応じてレイアウトを変更する
		changeLayoutFromUseBackType();
			
		//背景色使用チェックボックス
		if (Build.VERSION.SDK_INT < 8) {
			//古いバージョンなら背景色使用チェックボックスを非表示にする
			_layoutUseBackType.setVisibility(View.GONE);
		}
		else {
			_layoutUseBackType.setVisibility(View.VISIBLE);
		}

		//背景色のリストへのリンク(設定エントリー)を非表示にする
		_btnBackColorSetting.setVisibility(View.GONE);
		//テキスト色のリストへのリンク(設定エントリー)を非表示にする
		_btnTextColorSetting.setVisibility(View.GONE);
		findViewById(R.id.id02_text_title_app_custumize).setVisibility(View.GONE);
		
	}
	
    /****************************************************************************
	 * 背景色を使用するのチェックがONになったときにレイアウトを変更する
    * 
    ****************************************************************************/
	private void changeLayoutFromUseBackType(){
		
		// When checked, the database back-color pair (_layoutBackColor2 and
		// _spinnerTimerBackColor2) is shown and the fixed pair hidden; when unchecked it is the
		// reverse, so exactly one pair is visible. It is called during layout setup, after the
		// history is loaded and on every click of the box.
		if(_checkUseBackType.isChecked() == true){
			_layoutBackColor1.setVisibility(View.GONE);
			_spinnerTimerBackColor1.setVisibility(View.GONE);
			_layoutBackColor2.setVisibility(View.VISIBLE);
			_spinnerTimerBackColor2.setVisibility(View.VISIBLE);
		}
		else{
			_layoutBackColor1.setVisibility(View.VISIBLE);
			_spinnerTimerBackColor1.setVisibility(View.VISIBLE);
			_layoutBackColor2.setVisibility(View.GONE);
			_spinnerTimerBackColor2.setVisibility(View.GONE);
		}
		
	}
	
    /****************************************************************************
	 * 便箋設定情報の履歴を読み込む
    * 
    ****************************************************************************/
	private void loadSettingHistory(){
		
		//プリファレンスのインスタンス生成
		PrefSettingHistory setting = new PrefSettingHistory(this);
		
		// Restores the last saved selections into every spinner and the use-back-type box.
		// Fixed-name spinners go through switches that turn BackColorType or TextColorType values
		// into positions, and a value that matches no case keeps the spinner's current selection.
		// Database spinners take the stored position directly and fall back to 0 when it is at or
		// past the item count, e.g. a stored 5 with only 3 rows selects 0.
		int selectID = 0;

	    //背景色種別
		
	    selectID = setting.getBackColor();
	   	
		switch (selectID){
		case BackColorType.WHITE:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(0);
			break;
		case BackColorType.BLACK:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(1);
			break;
		case BackColorType.RED:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(2);
			break;
		case BackColorType.PINK:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(3);
			break;
		case BackColorType.PURPLE:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(4);
			break;
		case BackColorType.BLUE:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(5);
			break;
		case BackColorType.EMERALD:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(6);
			break;
		case BackColorType.GREEN:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(7);
			break;
		case BackColorType.YELLOW:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(8);
			break;
		case BackColorType.ORANGE:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(9);
			break;
		case BackColorType.CLEAR_BLUE:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(10);
			break;
		case BackColorType.CLEAR_BLACK:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(11);
			break;
		case BackColorType.CLEAR_RED:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(12);
			break;
		case BackColorType.CLEAR_PINK:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(13);
			break;
		case BackColorType.CLEAR_PURPLE:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(14);
			break;
		case BackColorType.CLEAR_EMERALD:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(15);
			break;
		case BackColorType.CLEAR_GREEN:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(16);
			break;
		case BackColorType.CLEAR_YELLOW:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(17);
			break;
		case BackColorType.CLEAR_ORANGE:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(18);
			break;
		case BackColorType.TRANSPARENT:
		    //選択中のアイテムを変更する
			_spinnerBackColor1.setSelection(19);
			break;
		}
		
		//背景色ID
	    //保存値が一覧の件数以上の場合は先頭を選択する
		if(_spinnerBackColor2.getCount() <= setting.getBackColorID()){
			_spinnerBackColor2.setSelection(0);
		}
		else{
			_spinnerBackColor2.setSelection(setting.getBackColorID());
		}
			
			
		//テキスト色種別
	    selectID = setting.getTextColor();
	   	
		switch (selectID){
		case TextColorType.BLACK:
		    //選択中のアイテムを変更する
			_spinnerTextColor1.setSelection(0);
			break;
		case TextColorType.GRAY:
		    //選択中のアイテムを変更する
			_spinnerTextColor1.setSelection(1);
			break;
		case TextColorType.RED:
		    //選択中のアイテムを変更する
			_spinnerTextColor1.setSelection(2);
			break;
		case TextColorType.BLUE:
		    //選択中のアイテムを変更する
			_spinnerTextColor1.setSelection(3);
			break;
		case TextColorType.GREEN:
		    //選択中のアイテムを変更する
			_spinnerTextColor1.setSelection(4);
			break;
		case TextColorType.ORANGE:
		    //選択中のアイテムを変更する
			_spinnerTextColor1.setSelection(5);
			break;
		case TextColorType.WHITE:
		    //選択中のアイテムを変更する
			_spinnerTextColor1.setSelection(6);
			break;
		}
			
			
		//テキスト色ID
	    //保存値が一覧の件数以上の場合は先頭を選択する
		if(_spinnerTextColor2.getCount() <= setting.getTextColorID()){
			_spinnerTextColor2.setSelection(0);
		}
		else{
			_spinnerTextColor2.setSelection(setting.getTextColorID());
		}
			
			
		//テキストサイズ
	    selectID = setting.getTextSize();
		// The stored value is already a position in the 8-to-20 list and is applied without
		// mapping.
		_spinnerTextSize.setSelection(selectID);
			
			
		//期限切れ背景色種別

	    selectID = setting.getTimerBackColor();
	   	
		switch (selectID){
		case BackColorType.WHITE:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(0);
			break;
		case BackColorType.BLACK:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(1);
			break;
		case BackColorType.RED:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(2);
			break;
		case BackColorType.PINK:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(3);
			break;
		case BackColorType.PURPLE:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(4);
			break;
		case BackColorType.BLUE:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(5);
			break;
		case BackColorType.EMERALD:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(6);
			break;
		case BackColorType.GREEN:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(7);
			break;
		case BackColorType.YELLOW:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(8);
			break;
		case BackColorType.ORANGE:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(9);
			break;
		case BackColorType.CLEAR_BLUE:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(10);
			break;
		case BackColorType.CLEAR_BLACK:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(11);
			break;
		case BackColorType.CLEAR_RED:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(12);
			break;
		case BackColorType.CLEAR_PINK:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(13);
			break;
		case BackColorType.CLEAR_PURPLE:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(14);
			break;
		case BackColorType.CLEAR_EMERALD:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(15);
			break;
		case BackColorType.CLEAR_GREEN:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(16);
			break;
		case BackColorType.CLEAR_YELLOW:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(17);
			break;
		case BackColorType.CLEAR_ORANGE:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(18);
			break;
		case BackColorType.TRANSPARENT:
		    //選択中のアイテムを変更する
			_spinnerTimerBackColor1.setSelection(19);
			break;
		}
			
				
		//期限切れ背景色ID
	    //保存値が一覧の件数以上の場合は先頭を選択する
		if(_spinnerTimerBackColor2.getCount() <= setting.getTimerBackColorID()){
			_spinnerTimerBackColor2.setSelection(0);
		}
		else{
			_spinnerTimerBackColor2.setSelection(setting.getTimerBackColorID());
		}

			
		//期限切れテキスト色種別
	    selectID = setting.getTimerTextColor();
	   	
		switch (selectID){
		case TextColorType.BLACK:
		    //選択中のアイテムを変更する
			_spinnerTimerTextColor1.setSelection(0);
			break;
		case TextColorType.GRAY:
		    //選択中のアイテムを変更する
			_spinnerTimerTextColor1.setSelection(1);
			break;
		case TextColorType.RED:
		    //選択中のアイテムを変更する
			_spinnerTimerTextColor1.setSelection(2);
			break;
		case TextColorType.BLUE:
		    //選択中のアイテムを変更する
			_spinnerTimerTextColor1.setSelection(3);
			break;
		case TextColorType.GREEN:
		    //選択中のアイテムを変更する
			_spinnerTimerTextColor1.setSelection(4);
			break;
		case TextColorType.ORANGE:
		    //選択中のアイテムを変更する
			_spinnerTimerTextColor1.setSelection(5);
			break;
		case TextColorType.WHITE:
		    //選択中のアイテムを変更する
			_spinnerTimerTextColor1.setSelection(6);
			break;
		}
			
			
		//期限切れテキスト色ID
	    //保存値が一覧の件数以上の場合は先頭を選択する
		if(_spinnerTimerTextColor2.getCount() <= setting.getTimerTextColorID()){
			_spinnerTimerTextColor2.setSelection(0);
		}
		else{
			_spinnerTimerTextColor2.setSelection(setting.getTimerTextColorID());
		}
			
			
		//背景色使用チェック

	    if (Build.VERSION.SDK_INT < 8) {
	    	//2.1以前はチェックを強制的にOFFとする
	    	_checkUseBackType.setChecked(false);
	    }
	    else {
		    
			// From SDK 8 the box follows the stored back type, and only BackType.CUSTOM checks it;
			// below 8 it is forced off, matching the row that changeLayoutFromSDKVersion hides.
			selectID = setting.getBackType();
	
			if(selectID == BackType.CUSTOM){
				_checkUseBackType.setChecked(true);
			}
			else{
				_checkUseBackType.setChecked(false);
			}
	    }

	    //背景色使用チェックに応じてレイアウトを変更する
		changeLayoutFromUseBackType();
		
	}

	/**
	* 現在の設定内容を履歴に保存する
    */   
	private void saveSettingHistory(){

		//プリファレンスのインスタンス生成
		PrefSettingHistory setting = new PrefSettingHistory(this);

		// Stores every spinner's selected position as it is, mirroring loadSettingHistory: the
		// fixed-name positions go into the fields that loadSettingHistory reads back through its
		// BackColorType and TextColorType switches, and the database positions are kept as
		// indexes. Its one caller is onOK, after createSticky, so a cancelled edit leaves the
		// history unchanged.
		setting.setBackColor(_spinnerBackColor1.getSelectedItemPosition());
		setting.setBackColorID(_spinnerBackColor2.getSelectedItemPosition());
		setting.setTextColor(_spinnerTextColor1.getSelectedItemPosition());
		setting.setTextColorID(_spinnerTextColor2.getSelectedItemPosition());
		setting.setTextSize(_spinnerTextSize.getSelectedItemPosition());
		setting.setTimerBackColor(_spinnerTimerBackColor1.getSelectedItemPosition());
		setting.setTimerBackColorID(_spinnerTimerBackColor2.getSelectedItemPosition());
		setting.setTimerTextColor(_spinnerTimerTextColor1.getSelectedItemPosition());
		setting.setTimerTextColorID(_spinnerTimerTextColor2.getSelectedItemPosition());
		
		// The box state is stored as BackType.CUSTOM or NORMAL; loadSettingHistory checks the box
		// only for CUSTOM.
		if(_checkUseBackType.isChecked() == true){
			setting.setBackType(BackType.CUSTOM);
		}
		else{
			setting.setBackType(BackType.NORMAL);
		}

	}

    /**
     * Opens the note editor with the current text under REQUEST_NOTE_EDIT; the edited text, and
     * possibly a finish flag, come back in onActivityResult.
     */
    private void dispNoteEditActivity(){

    	Intent intent = new Intent(this,NoteEditActivity.class);
    	intent.putExtra("text", _textContents.getText().toString());    	
    	
    	startActivityForResult(intent,REQUEST_NOTE_EDIT);
    }
    
    /**
	日付選択ダイアログで日付が設定されたときの処理
    */    
    DatePickerDialog.OnDateSetListener DatePickListner
		=new DatePickerDialog.OnDateSetListener(){ 
		//========================================================
		//　onDateSet:日付が設定されたときの処理
		//----------------
		// view:呼び出し元のView
		// year:設定された年
		// monthOfYear:設定された月
		// dayOfMonth:設定された日
    //========================================================
    
		public void onDateSet(DatePicker view,
							int year,
							int monthOfYear,
							int dayOfMonth){
			
					
			// Formats the picked date as zero-padded yyyy/MM/dd; monthOfYear is 0-based and is
			// raised by one, e.g. monthOfYear 2 and day 5 end in "/03/05". A time of 09:00 is
			// filled in only when the time field is empty, and the time button is then enabled so
			// the user can change it.
			DecimalFormat exFormat00 = new DecimalFormat("00");
			DecimalFormat exFormat0000 = new DecimalFormat("0000");
			
			String dateStr;
			int month = monthOfYear + 1;
			
			//画面上の表示用日付データを生成
			dateStr=exFormat0000.format(year) + "/"
					+ exFormat00.format(month) + "/"
					+ exFormat00.format(dayOfMonth);
			
			//画面上にテキストを表示  
			_editActionDate.setText(dateStr);
			
			//既に入力されている時刻がある場合、時刻は変更しない
			if(_editActionTime.getText().toString().length() == 0){
				_editActionTime.setText("09:00");
			}
			
			//時刻選択ボタンを有効にする 
			_btnActionTime.setEnabled(true);
		}
	
	};

    /**
	時刻選択ダイアログで時刻が設定されたときの処理
    */    
    
    private TimePickerDialog.OnTimeSetListener TimePickListner
		=new TimePickerDialog.OnTimeSetListener(){
	
		//========================================================
		//　onTimeSet:時刻が設定されたときの処理
		//----------------
		// view:呼び出し元のView
		// hourOfDay:設定された時
		// minute:設定された分
		//========================================================
		public void onTimeSet(TimePicker view,int hourOfDay,int minute){
			//テキストに整形して表示  
			DecimalFormat exFormat00 = new DecimalFormat("00");
		        // Zero-pads hour and minute, e.g. 9 and 5 become "09:05", which is the HH:mm part
		        // that onOK joins with the date before appending ":00".
		        String timeStr=exFormat00.format(hourOfDay) + ":"
		                     + exFormat00.format(minute);
				_editActionTime.setText(timeStr);

		}
	
	};

    /**
     * Collects the state of every control, writes it as this widget's sticky row, then saves the
     * history, refreshes the widget, sets the timers and returns RESULT_OK with the widget ID.
     * Fixed-name spinners give their positions as color types and the size spinner its position as
     * text size; database spinners are turned into color row IDs by indexing a new read of the
     * color tables.
     */
    private void onOK(){
		String text_text = _textContents.getText().toString();
		int selectedItemPosition1;
		int selectedItemPosition2;
		int back_color_id;
		int text_color_id;
		int text_size;
		
		selectedItemPosition1 = _spinnerBackColor1.getSelectedItemPosition();
		selectedItemPosition2 = _spinnerTextColor1.getSelectedItemPosition();

		//背景色
		ArrayList<BackColor> list1 = new ArrayList<BackColor>();
		
		//背景色を一覧で取得する
		_dbAccess.getBackColors(list1);
		
		BackColor backColor;
		
		// The database spinner's position indexes list1, which relies on getBackColors returning
		// the same rows in the same order as when the spinner was filled.
		backColor = list1.get(_spinnerBackColor2.getSelectedItemPosition());
		back_color_id = backColor.getId();

		//テキスト色
		ArrayList<TextColor> list2 = new ArrayList<TextColor>();
		
		//テキスト色を一覧で取得する
		_dbAccess.getTextColors(list2);

		
		TextColor textColor;
		
		textColor = list2.get(_spinnerTextColor2.getSelectedItemPosition());
		text_color_id = textColor.getId();

		text_size = _spinnerTextSize.getSelectedItemPosition();
		
		
		int action_date_flag;
		Date action_date;
		int enableAlarm;
		int action_back_color_flag;
		int action_back_color;
		int action_back_color_id;
		int action_text_color_flag;
		int action_text_color;
		int action_text_color_id;
		
		if(_checkTimerAction.isChecked() == true){
			action_date_flag = Enable.TRUE;
		}
		else{
			action_date_flag = Enable.FALSE;
		}
		

		// Date and time are joined with a space and ":00" is appended for seconds, e.g. a date,
		// "09:30" and ":00" give "<date> 09:30:00"; the string is parsed whether or not the timer
		// box is checked.
		action_date = Util.convStringToDate(_editActionDate.getText().toString()
				+ " "
				+ _editActionTime.getText().toString()
				+ ":00");

		if(_checkAlarmAction.isChecked() == true){
			enableAlarm = Enable.TRUE;
		}
		else{
			enableAlarm = Enable.FALSE;
		}
		
		if(_checkTimerBackColor.isChecked() == true){
			action_back_color_flag = Enable.TRUE;
		}
		else{
			action_back_color_flag = Enable.FALSE;
		}
		
		// The expiry back color is stored both as the fixed-name position and as the ID of the
		// selected database row, along with backType, which records which pair was shown.
		action_back_color = _spinnerTimerBackColor1.getSelectedItemPosition();
		backColor = list1.get(_spinnerTimerBackColor2.getSelectedItemPosition());
		action_back_color_id = backColor.getId();
		
		if(_checkTimerTextColor.isChecked() == true){
			action_text_color_flag = Enable.TRUE;
		}
		else{
			action_text_color_flag = Enable.FALSE;
		}
		
		// Same pairing for the expiry text color: the fixed-name position and the ID of the row
		// picked from list2.
		action_text_color = _spinnerTimerTextColor1.getSelectedItemPosition();
		textColor = list2.get(_spinnerTimerTextColor2.getSelectedItemPosition());
		action_text_color_id = textColor.getId();
		
		//背景色使用フラグ
		int backType;
		
		if(_checkUseBackType.isChecked() == true){
			backType = BackType.CUSTOM;
		}
		else{
			backType = BackType.NORMAL;
		}

		// Enable.TRUE comes first, followed by the widget ID, text, the fixed-name colors and
		// size, the timer fields and backType, with the four database color IDs last.
		_dbAccess.createSticky(
				Enable.TRUE,
				appWidgetID,
				text_text,
				selectedItemPosition1,
				selectedItemPosition2,
				text_size,
				action_date_flag,
				action_date,
				enableAlarm,
				action_back_color_flag,
				action_back_color,
				action_text_color_flag,
				action_text_color,
				backType,
				back_color_id,
				text_color_id,
				action_back_color_id,
				action_text_color_id);

		//現在の設定内容を履歴として残す
		saveSettingHistory();
		
		// The widget is refreshed and the timers rescheduled only after the row and the history
		// have been written.
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		WidgetProvider.updateAppWidget(this, appWidgetManager, appWidgetID);

		//タイマーアクションの設定とアラームの設定を行う 
		StickyTimerManager timerManager = new StickyTimerManager(this);
		timerManager.setTimerActionAlarm();

		// 結果をインテントに組み込む
		Intent resultValue = new Intent();
		// Returning the widget ID with RESULT_OK is what tells the widget host that configuration
		// succeeded; finish then closes the screen.
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetID);
		setResult(RESULT_OK, resultValue);
		finish();

    }
    

    /**
     * Its result comes back under REQUEST_LOG_LIST and can refill the text, colors and size.
     */
    private void dispLogListActivity(){

    	Intent intent = new Intent(this,LogListActivity.class);
    	startActivityForResult(intent,REQUEST_LOG_LIST);
    	
    }

    /**
     * Uses the REQUEST_LOG_LIST code, so its result is handled by the log-list branch of
     * onActivityResult.
     */
    private void dispBackupSDCardActivity(){
    	
    	Intent intent = new Intent(this,BackupSDCardActivity.class);
    	startActivityForResult(intent,REQUEST_LOG_LIST);
    	
    }

    /**
     * With REQUEST_RESTORE, onActivityResult finishes this screen on any return.
     */
    private void dispRestoreSDCardActivity(){
    	
    	Intent intent = new Intent(this,RestoreSDCardActivity.class);
    	startActivityForResult(intent,REQUEST_RESTORE);
    	
    }
    
    /**
     * On return, onActivityResult commits through onOK whatever the list screen reports.
     */
    private void dispBackColorListActivity(){

    	Intent intent = new Intent(this,BackColorListActivity.class);
    	startActivityForResult(intent,REQUEST_BACK_COLOR_LIST);

    }

    /**
     * Same as the back color list: on return the settings are committed through onOK.
     */
    private void dispTextColorListActivity(){

    	Intent intent = new Intent(this,TextColorListActivity.class);
    	startActivityForResult(intent,REQUEST_TEXT_COLOR_LIST);

    }
    
    /**
     * バージョンアップ処理を行う
     */
    private void startVersionUpdateProcess() {
    	// Runs VersionUpdater's version-1-to-2 step at most once per stored flag: the flag in
    	// AppSetting is raised to 2 only after initialize_Version001to002 returns, so if that step
    	// throws it runs again on the next open, and a flag of 2 or more skips it.
    	AppSetting appSetting = new AppSetting(this);
    	
    	//初期化が実行されていない場合、VersionUpdate処理を動作させる 
    	if (appSetting.getDatabaseVersionFlag() < 2) {
	    	//バージョンアップを行う場合
	    	VersionUpdater versionUpdater = new VersionUpdater(this);
	    	
	    	//バージョン1から2への初期化処理
	    	versionUpdater.initialize_Version001to002();
	    	
	    	appSetting.setDatabaseVersionFlag(2);
    	}
    }
    
    /**
     * Plain startActivity; nothing is reported back to this screen.
     */
    private void dispWebAboutMsActivity(){

    	Intent intent = new Intent(this,WebAboutMSActivity.class);
    	startActivity(intent);
    	
    }

    /**
     * Opens the upgrade screen with a plain startActivity; the license check in onCreate runs only
     * when this screen is created again.
     */
    private void dispAppBillingActivity(){

    	Intent intent = new Intent(this,AppBillingActivity.class);
    	startActivity(intent);
    	
    }
    
}
