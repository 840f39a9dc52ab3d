/*
 * Describes one background color preset: DBHelper uses the string constants to build the BackColor
 * table, and each instance holds one row's values in mutable fields, one per column.
 */
package jp.garlevio.monmonserver.MsStickyFree.Model;

//背景色設定DB構造
public class BackColor {

    //テーブル名、カラム名
    public static final String TABLE_NAME = "BackColor";
    public static final String CLM_ID = "ID";
    public static final String CLM_NAME = "Name";
    public static final String CLM_FILL_COLOR_STRING = "FillColorString";
    public static final String CLM_STROKE_COLOR_STRING = "StrokeColorString";
    /**
     * Stored as an int column to match the int field, not as a boolean.
     */
    public static final String CLM_ENABLE_STROKE = "EnableStroke";

    //ID
    private int _id;

    //色設定名
    private String _name;

    //Fill指定用カラー文字列
    private String _fillColorString;

    //Stroke指定用カラー文字列
    private String _strokeColorString;

    //Strokeを有効にするかどうかのフラグ
    private int _enableStroke;

    /**
     * Arguments follow the table's column order and are stored without any checks, so null strings
     * are kept as given.
     */
    public BackColor(int id, String name, String fillColor, String strokeColor, int enableStroke){
        _id = id;
        _name = name;
        _fillColorString = fillColor;
        _strokeColorString = strokeColor;
        _enableStroke = enableStroke;
    }

    public int getId(){
        return _id;
    }

    public void setId(int id){
        _id = id;
    }

    public String getName(){
        return _name;
    }

    public void setName(String name){
        _name = name;
    }

    public String getFillColorString(){
        return _fillColorString;
    }

    /**
     * Despite its parameter name, this sets the fill color string.
     */
    public void setFillColorString(String name){
        _fillColorString = name;
    }

    public String getStrokeColorString(){
        return _strokeColorString;
    }

    /**
     * Despite its parameter name, this sets the stroke color string.
     */
    public void setStrokeColorString(String name){
        _strokeColorString = name;
    }

    public int getEnableStroke(){
        return _enableStroke;
    }

    public void setEnableStroke(int enable){
        _enableStroke = enable;
    }
}
