/*
 * Describes one text color preset: DBHelper uses the constants to create the TextColor table, and
 * each instance holds one row's ID, name and color string.
 */
package jp.garlevio.monmonserver.MsStickyFree.Model;

//文字色設定DB構造
public class TextColor {

    //テーブル名、カラム名
    public static final String TABLE_NAME = "TextColor";
    public static final String CLM_ID = "ID";
    public static final String CLM_NAME = "Name";
    public static final String CLM_COLOR_STRING = "ColorString";

    //ID
    private int _id;

    //色設定名
    private String _name;

    //カラー文字列
    private String _colorString;

    /**
     * Stores the values exactly as given, with no validation, so a null name or color string is
     * kept.
     */
    public TextColor(int id, String name, String color){
        _id = id;
        _name = name;
        _colorString = color;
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

    public String getColorString(){
        return _colorString;
    }

    public void setColorString(String color){
        _colorString = color;
    }
}
