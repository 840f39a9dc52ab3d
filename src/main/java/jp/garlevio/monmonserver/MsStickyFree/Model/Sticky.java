/*
 * Maps one row of the Sticky table. The string constants name the table and its nineteen columns,
 * and DBHelper uses them in both its create and upgrade statements. The nineteen instance fields
 * mirror those columns one for one and are read and written through plain getters and setters.
 * On/off flags are kept as ints, matching the int columns that hold them.
 */
package jp.garlevio.monmonserver.MsStickyFree.Model;

import java.util.Date;

//付箋サービス使用時のDB構造
public class Sticky {

    //カラム名
    public static final String TABLE_NAME = "Sticky";
    public static final String CLM_ID = "ID";
    public static final String CLM_ENABLE_STICKY = "EnableSticky";
    public static final String CLM_WIDGET_ID = "WidgetID";
    public static final String CLM_TEXT = "Text";
    public static final String CLM_BACK_COLOR = "BackColor";
    public static final String CLM_TEXT_COLOR = "TextColor";
    public static final String CLM_TEXT_SIZE = "TextSize";
    public static final String CLM_ENABLE_TIMER = "EnableTimer";
    public static final String CLM_TIMER_DATE = "TimerDate";
    public static final String CLM_ENABLE_ALARM = "EnableAlarm";
    public static final String CLM_ENABLE_TIMER_BACK_COLOR = "EnableTimerBackColor";
    public static final String CLM_TIMER_BACK_COLOR = "TimerBackColor";
    public static final String CLM_ENABLE_TIMER_TEXT_COLOR = "EnableTimerTextColor";
    public static final String CLM_TIMER_TEXT_COLOR = "TimerTextColor";
    /**
     * onUpgrade adds these last five columns when moving from version 1 to 2, so rows that existed
     * before the upgrade hold NULL in them.
     */
    public static final String CLM_BACK_TYPE = "BackType";
    public static final String CLM_BACK_COLOR_ID = "BackColorID";
    public static final String CLM_TEXT_COLOR_ID = "TextColorID";
    public static final String CLM_TIMER_BACK_COLOR_ID = "TimerBackColorID";
    public static final String CLM_TIMER_TEXT_COLOR_ID = "TimerTextColorID";

    //ID
    private int _id;

    //サービス機能が有効化されているか
    private int _enableSticky;

    //ウィジェットに割り当てられたID
    private int _widgetId;

    //テキスト
    private String _text;

    //背景色
    private int _backColor;

    //文字色
    private int _textColor;

    //文字サイズ
    private int _textSize;

    //タイマー機能が有効化されているか
    private int _enableTimer;

    //タイマー期日
    private Date _timerDate;

    //タイマーアラームが有効化されているか
    private int _enableAlarm;

    /**
     * Each timer color value sits beside its own int flag; both are stored in the int columns
     * named by the matching constants above.
     */
    private int _enableTimerBackColor;
    private int _timerBackColor;
    private int _enableTimerTextColor;
    private int _timerTextColor;

    /**
     * These five fields hold the values of the columns that onUpgrade adds to a version 1 table.
     */
    private int _backType;
    private int _backColorID;
    private int _textColorID;
    private int _timerBackColorID;
    private int _timerTextColorID;

    /**
     * Parameters follow the column order used in DBHelper.createTable. With so many int parameters
     * next to each other, swapping two of them still compiles, so call sites must match this order
     * exactly.
     */
    public Sticky(int id, int enableSticky, int widgetId, String text, int backColor, int textColor, int textSize,
                         int enableTimer, Date timerDate, int enableAlarm,
                         int enableTimerBackColor, int timerBackColor, int enableTimerTextColor, int timerTextColor,
                         int backType, int backColorID, int textColorID, int timerBackColorID, int timerTextColorID){
        _id = id;
        _enableSticky = enableSticky;
        _widgetId = widgetId;
        _text = text;
        _backColor = backColor;
        _textColor = textColor;
        _textSize = textSize;
        _enableTimer = enableTimer;
        // Only the reference is stored, so later changes the caller makes to the same Date object
        // show up here as well.
        _timerDate = timerDate;
        _enableAlarm = enableAlarm;
        _enableTimerBackColor = enableTimerBackColor;
        _timerBackColor = timerBackColor;
        _enableTimerTextColor = enableTimerTextColor;
        _timerTextColor = timerTextColor;
        _backType = backType;
        _backColorID = backColorID;
        _textColorID = textColorID;
        _timerBackColorID = timerBackColorID;
        _timerTextColorID = timerTextColorID;
    }

    /**
     * The capital T makes this a separate method, not an override of Object.toString. String
     * concatenation and anything else that calls toString still get Object's default result; only
     * direct calls to ToString return the text, which may be null.
     */
    public String ToString(){
        return getText();
    }

    public int getId(){
        return _id;
    }

    public void setId(int id){
        _id = id;
    }

    public int getEnableSticky(){
        return _enableSticky;
    }

    public void setEnableSticky(int enable){
        _enableSticky = enable;
    }

    public int getWidgetId(){
        return _widgetId;
    }

    public void setWidgetId(int id){
        _widgetId = id;
    }

    public String getText(){
        return _text;
    }

    public void setText(String text){
        _text = text;
    }

    public int getBackColor(){
        return _backColor;
    }

    public void setBackColor(int color){
        _backColor = color;
    }

    public int getTextColor(){
        return _textColor;
    }

    public void setTextColor(int color){
        _textColor = color;
    }

    public int getTextSize(){
        return _textSize;
    }

    public void setTextSize(int size){
        _textSize = size;
    }

    public int getEnableTimer(){
        return _enableTimer;
    }

    public void setEnableTimer(int enableTimer){
        _enableTimer = enableTimer;
    }

    /**
     * Returns the stored Date object itself, so changing the returned object also changes this
     * sticky's timer date.
     */
    public Date getTimerDate(){
        return _timerDate;
    }

    public void setTimerDate(Date timerDate){
        _timerDate = timerDate;
    }

    public int getEnableAlarm() { return _enableAlarm; }

    public void setEnableAlarm(int enableAlarm) { _enableAlarm = enableAlarm; }

    public int getEnableTimerBackColor(){ return _enableTimerBackColor; }
    public void setEnableTimerBackColor(int enableTimerBackColor){ _enableTimerBackColor = enableTimerBackColor; }

    public int getTimerBackColor(){ return _timerBackColor; }
    public void setTimerBackColor(int timerBackColor){ _timerBackColor = timerBackColor; }

    public int getEnableTimerTextColor(){ return _enableTimerTextColor; }
    public void setEnableTimerTextColor(int enableTimerTextColor){ _enableTimerTextColor = enableTimerTextColor; }

    public int getTimerTextColor(){ return _timerTextColor; }
    public void setTimerTextColor(int timerTextColor){ _timerTextColor = timerTextColor; }

    public int getBackType() { return _backType; }
    public void setBackType(int backType) { _backType = backType; }

    public int getBackColorID() { return _backColorID; }
    public void setBackColorID(int backColorID) { _backColorID = backColorID; }

    public int getTextColorID() { return _textColorID; }
    public void setTextColorID(int textColorID) { _textColorID = textColorID; }

    public int getTimerBackColorID() { return _timerBackColorID; }
    public void setTimerBackColorID(int timerBackColorID) { _timerBackColorID = timerBackColorID; }

    public int getTimerTextColorID() { return _timerTextColorID; }
    public void setTimerTextColorID(int timerTextColorID) { _timerTextColorID = timerTextColorID; }
}
