/*
 * Draws each home-screen sticky-note widget from its stored Sticky record, and detaches that
 * record when the widget is removed. The update callback walks the given widget IDs and passes
 * each one to updateAppWidget. That method loads the Sticky from DBAccess by widget ID and picks
 * one of two renderers by its back type. One renderer inflates a layout built ahead of time for a
 * palette color and text size; the other inflates a single custom layout and paints its fill, line
 * and text views from color records read through the same DBAccess. Both renderers attach a click
 * PendingIntent built by createIntent and push the RemoteViews to AppWidgetManager under the same
 * widget ID. On deletion, the matching Sticky rows get widget ID -1 and have their sticky and
 * alarm flags turned off before being saved back.
 */
package jp.garlevio.monmonserver.MsStickyFree.Control;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.BackColor;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;
import jp.garlevio.monmonserver.MsStickyFree.Model.TextColor;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.BackColorType;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.BackType;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.Enable;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.TextColorType;
import jp.garlevio.monmonserver.MsStickyFree.R;

/**
 * Every helper here is static and receives the Context, DBAccess and AppWidgetManager it needs as
 * arguments. Because of that, updateAppWidget can redraw a widget without a provider instance, and
 * the class keeps no per-widget state of its own between broadcasts.
 */
public class WidgetProvider extends AppWidgetProvider {
//--------------------------------------------------------------------------------
// 変数
    private static final String LogType = "WidgetProvider(00)";
//--------------------------------------------------------------------------------
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // IDs are handled one at a time in array order, with one database lookup each. An ID with
        // no stored note leaves only that widget untouched, and an empty array does nothing.
        for(int i = 0; i < appWidgetIds.length; i++) {
            Log.d(LogType, "onUpdate : id = " + Integer.toString(appWidgetIds[i]));
            // updateAppWidget opens its own DBAccess for every call, so a batch of n widget IDs
            // creates n DBAccess objects rather than sharing one.
            updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }

    /**
     * Removing a widget does not delete its note here. The row is kept with its text and colors,
     * and only its link to the widget and its two flags are cleared, through a single update per
     * ID.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Log.d(LogType, "onDeleted:");
        // Guards against the null that onReceive can pass through. An empty but non-null array
        // still opens a DBAccess, loops zero times and logs only the "onDeleted:" prefix.
        if(appWidgetIds != null) {
            // One DBAccess serves every ID in the batch, for both the lookup and the write-back.
            final DBAccess dbAccess = new DBAccess(context);
            // Collects every ID, each followed by a space, so the whole batch is logged as one
            // line. For example, IDs 5 and 9 produce "onDeleted:5 9 ".
            StringBuffer buffer = new StringBuffer("onDeleted:");
            for(final int id: appWidgetIds) {
                buffer.append(id).append(" ");
                // An ID that has no stored Sticky is logged but changes nothing in the database.
                // Deleting a widget that was never bound to a note therefore leaves every row as
                // it was.
                final Sticky sticky = dbAccess.getSticky(id);
                if(sticky != null) {
                    // WidgetIDをクリア、stickyとalarmをfalseに。
                    sticky.setEnableSticky(Enable.FALSE);
                    sticky.setEnableAlarm(Enable.FALSE);
                    // Writing -1 cuts the link between this row and the removed widget ID. The ID
                    // and the two flag changes are kept only in the in-memory Sticky until the
                    // updateSticky call below saves them.
                    sticky.setWidgetId(-1);
                    // All three setter changes are saved by this one call, so the order of the
                    // setters above does not affect the stored result.
                    dbAccess.updateSticky(sticky);
                }
            }
            Log.d(LogType, new String(buffer));
        }
    }

    /**
     * The base class runs first and routes the standard widget broadcasts to callbacks such as
     * onUpdate. The code below adds its own handling only for the deletion action.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // Only the deletion action is handled again here. Every other broadcast, updates included,
        // is left to the super call above and is then just logged.
        if(intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
            Log.d(LogType + " - deleted", intent.toString());
            // The ids extra is read as an int array. When the extra is absent or holds another
            // type, getIntArrayExtra gives null, and onDeleted then returns without opening the
            // database.
            onDeleted(context, intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        }

        // Every broadcast is logged with its full Intent description after any handling, whether
        // or not it was a deletion.
        Log.d(LogType, intent.toString());
    }
//--------------------------------------------------------------------------------
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int targetID) {
        Log.d(LogType, "onAppWidget : id = " + Integer.toString(targetID));
        
        // The same DBAccess is passed to the chosen renderer, which uses it for its color lookups.
        // One widget's redraw therefore goes through a single DBAccess.
        DBAccess dbAccess = new DBAccess(context);
        final Sticky sticky = dbAccess.getSticky(targetID);
        if(sticky != null) {
            // With BackType.NORMAL, the background and text size come from a layout resource
            // chosen by getWidgetProviderLayoutID. For example, a NORMAL note with back color RED
            // and text size 3 inflates widget_provider_red_11. Any other back type takes the
            // custom layout, whose colors are read from BackColor and TextColor records.
            if(sticky.getBackType() == BackType.NORMAL){
                updateWidgetViews_SdkInt4(context, dbAccess, sticky, targetID, appWidgetManager);
            } else {
                // Every back type value other than NORMAL ends up here. It does not matter whether
                // the value is one this class names.
                updateWidgetViews_SdkInt8(context, dbAccess, sticky, targetID, appWidgetManager);
            }
        }
    }
        
    /**
     * Background and text size are fixed by the layout resource, so this renderer sets only the
     * text color, the text and the click action. Every layout getWidgetProviderLayoutID can return
     * has to contain views id01_text_base and id01_layout_base, because both are addressed by ID
     * no matter which resource was picked.
     */
    private static void updateWidgetViews_SdkInt4(Context context, DBAccess dbAccess, Sticky sticky, int targetID, AppWidgetManager appWidgetManager) {
        // The layout is chosen from the sticky's palette back color and its text size index. An
        // unknown color or an out-of-range size yields the generic widget_provider layout.
        final RemoteViews views = new RemoteViews(context.getPackageName(), getWidgetProviderLayoutID(sticky));

        //テキストカラーセット
        TextColor color = dbAccess.getTextColor(sticky.getTextColorID());
        // A TextColor record looked up by the sticky's text color ID takes priority. Only when no
        // record is returned does the integer code from sticky.getTextColor() go through
        // getTextColor, which maps unknown codes to black.
        if(color == null){
            // This fallback is specific to this renderer. The custom-layout renderer below goes
            // straight to black when the record is missing and does not consult the integer code.
            views.setTextColor(R.id.id01_text_base, getTextColor(sticky.getTextColor()));
        } else {
            // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and a set of color names, and throws
            // IllegalArgumentException for anything else. A malformed stored string would
            // therefore end this method before the widget is updated.
            views.setTextColor(R.id.id01_text_base, Color.parseColor(color.getColorString()));
        }

        //テキストセット
        views.setTextViewText(R.id.id01_text_base, sticky.getText());

        //クリックアクション設定
        Intent clickIntent = createIntent(targetID);
        // Android treats PendingIntents that differ only in their extras as the same one. If every
        // widget shared one request code, FLAG_UPDATE_CURRENT would overwrite one widget's
        // widget_id extra with another's. Using the widget ID as the request code keeps a separate
        // PendingIntent per widget. For example, widgets 12 and 15 use request codes 12 and 15,
        // and each carries its own ID.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, targetID, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The click is bound to the base layout rather than to the text view, so a tap anywhere on
        // the note opens the app, including on empty space around the text.
        views.setOnClickPendingIntent(R.id.id01_layout_base, pendingIntent);

        //更新
        appWidgetManager.updateAppWidget(targetID, views);
    }

    /**
     * Uses one custom layout for every color. At run time it recolors five fill views and eight
     * line views, and it toggles thirteen text views, one per size, so that only the chosen size
     * is shown. Colors come from the BackColor and TextColor records that DBAccess returns for the
     * sticky's IDs. White background and black text are used when a record is missing.
     */
    private static void updateWidgetViews_SdkInt8(Context context, DBAccess dbAccess, Sticky sticky, int targetID, AppWidgetManager appWidgetManager) {
        // The same resource is used whatever the note's colors are. This path reads the back color
        // ID rather than the palette constant used by getWidgetProviderLayoutID.
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_provider_custom);

        // 背景色セット
        BackColor back = dbAccess.getBackColor(sticky.getBackColorID());
        // When there is no BackColor record, all thirteen background views are painted white. The
        // note then shows as a plain white block in which the line views cannot be told apart from
        // the fill.
        if(back == null){
            // setInt records a call by method name. When the host applies the views, it invokes
            // setBackgroundColor(int) on the view with that ID, so the string has to name a method
            // that RemoteViews allows on that view type.
            views.setInt(R.id.id01_layout_fill_01, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_fill_02, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_fill_03, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_fill_04, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_fill_05, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_line_01, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_line_02, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_line_03, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_line_04, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_line_05, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_line_06, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_line_07, "setBackgroundColor", Color.WHITE);
            // On every branch, each of the eight line views and five fill views gets an explicit
            // color. None of them keeps the color given in the layout file.
            views.setInt(R.id.id01_layout_line_08, "setBackgroundColor", Color.WHITE);
        } else {
            // The fill views always take the fill color. The same string is parsed once per view,
            // so a malformed fill string throws at the first of these calls.
            views.setInt(R.id.id01_layout_fill_01, "setBackgroundColor", Color.parseColor(back.getFillColorString()));
            views.setInt(R.id.id01_layout_fill_02, "setBackgroundColor", Color.parseColor(back.getFillColorString()));
            views.setInt(R.id.id01_layout_fill_03, "setBackgroundColor", Color.parseColor(back.getFillColorString()));
            views.setInt(R.id.id01_layout_fill_04, "setBackgroundColor", Color.parseColor(back.getFillColorString()));
            views.setInt(R.id.id01_layout_fill_05, "setBackgroundColor", Color.parseColor(back.getFillColorString()));
            
            // When the stroke is enabled, the eight line views take the stroke color and form a
            // border distinct from the fill. For example, fill "#FFFFCC" with stroke "#996600"
            // enabled paints the fill views #FFFFCC and the line views #996600.
            if(back.getEnableStroke() == Enable.TRUE){
                views.setInt(R.id.id01_layout_line_01, "setBackgroundColor", Color.parseColor(back.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_02, "setBackgroundColor", Color.parseColor(back.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_03, "setBackgroundColor", Color.parseColor(back.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_04, "setBackgroundColor", Color.parseColor(back.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_05, "setBackgroundColor", Color.parseColor(back.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_06, "setBackgroundColor", Color.parseColor(back.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_07, "setBackgroundColor", Color.parseColor(back.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_08, "setBackgroundColor", Color.parseColor(back.getStrokeColorString()));
            } else {
                // When the stroke is disabled, the line views are still painted, using the fill
                // color, so the border merges into the fill. The stroke color string is not read
                // on this branch, so a malformed stroke string does no harm here.
                views.setInt(R.id.id01_layout_line_01, "setBackgroundColor", Color.parseColor(back.getFillColorString()));
                views.setInt(R.id.id01_layout_line_02, "setBackgroundColor", Color.parseColor(back.getFillColorString()));
                views.setInt(R.id.id01_layout_line_03, "setBackgroundColor", Color.parseColor(back.getFillColorString()));
                views.setInt(R.id.id01_layout_line_04, "setBackgroundColor", Color.parseColor(back.getFillColorString()));
                views.setInt(R.id.id01_layout_line_05, "setBackgroundColor", Color.parseColor(back.getFillColorString()));
                views.setInt(R.id.id01_layout_line_06, "setBackgroundColor", Color.parseColor(back.getFillColorString()));
                views.setInt(R.id.id01_layout_line_07, "setBackgroundColor", Color.parseColor(back.getFillColorString()));
                views.setInt(R.id.id01_layout_line_08, "setBackgroundColor", Color.parseColor(back.getFillColorString()));
            }
        }
        
        // テキストサイズセット
        // とりあえず全部InVisibleに
        views.setViewVisibility(R.id.id01_text_base_08, View.INVISIBLE);
        views.setViewVisibility(R.id.id01_text_base_09, View.INVISIBLE);
        views.setViewVisibility(R.id.id01_text_base_10, View.INVISIBLE);
        views.setViewVisibility(R.id.id01_text_base_11, View.INVISIBLE);
        views.setViewVisibility(R.id.id01_text_base_12, View.INVISIBLE);
        views.setViewVisibility(R.id.id01_text_base_13, View.INVISIBLE);
        views.setViewVisibility(R.id.id01_text_base_14, View.INVISIBLE);
        views.setViewVisibility(R.id.id01_text_base_15, View.INVISIBLE);
        views.setViewVisibility(R.id.id01_text_base_16, View.INVISIBLE);
        views.setViewVisibility(R.id.id01_text_base_17, View.INVISIBLE);
        views.setViewVisibility(R.id.id01_text_base_18, View.INVISIBLE);
        views.setViewVisibility(R.id.id01_text_base_19, View.INVISIBLE);
        views.setViewVisibility(R.id.id01_text_base_20, View.INVISIBLE);

        // 対象テキストサイズ可視化
        int targetTextLayout;
        // Text size index 0 through 12 selects text view 08 through 20, that is, suffix = index +
        // 8; index 5, for example, selects id01_text_base_13. Any other value, negatives included,
        // falls to the default and selects 08, the same as index 0. Since all thirteen views were
        // hidden just above, exactly one text view ends up visible.
        switch(sticky.getTextSize()){
            case 0:
                targetTextLayout = R.id.id01_text_base_08;
                break;
            case 1:
                targetTextLayout = R.id.id01_text_base_09;
                break;
            case 2:
                targetTextLayout = R.id.id01_text_base_10;
                break;
            case 3:
                targetTextLayout = R.id.id01_text_base_11;
                break;
            case 4:
                targetTextLayout = R.id.id01_text_base_12;
                break;
            case 5:
                targetTextLayout = R.id.id01_text_base_13;
                break;
            case 6:
                targetTextLayout = R.id.id01_text_base_14;
                break;
            case 7:
                targetTextLayout = R.id.id01_text_base_15;
                break;
            case 8:
                targetTextLayout = R.id.id01_text_base_16;
                break;
            case 9:
                targetTextLayout = R.id.id01_text_base_17;
                break;
            case 10:
                targetTextLayout = R.id.id01_text_base_18;
                break;
            case 11:
                targetTextLayout = R.id.id01_text_base_19;
                break;
            case 12:
                // Index 12 is the largest mapped value. Anything above it goes to the default
                // branch rather than to the largest view.
                targetTextLayout = R.id.id01_text_base_20;
                break;
            default:
                // This default differs from getWidgetProviderLayoutID, which falls back to the
                // generic widget_provider layout for an out-of-range size. The same bad index can
                // therefore look different on the two renderers.
                targetTextLayout = R.id.id01_text_base_08;
                break;
        }
        // Text color and text below are applied only to the visible view. The twelve hidden views
        // keep whatever text and color the layout gives them, which does not matter while they
        // stay hidden.
        views.setViewVisibility(targetTextLayout, View.VISIBLE);

        //テキストカラーセット
        TextColor color = dbAccess.getTextColor(sticky.getTextColorID());
        if(color == null){
            // A missing TextColor record goes straight to black here. The integer code used by the
            // palette renderer plays no part in this path.
            views.setTextColor(targetTextLayout, Color.BLACK);
        } else {
            // As in the palette path, a color string that Color.parseColor cannot read throws and
            // stops the update before anything is pushed to the widget.
            views.setTextColor(targetTextLayout, Color.parseColor(color.getColorString()));
        }

        //テキストセット
        views.setTextViewText(targetTextLayout, sticky.getText());

        //クリックアクション設定
        final Intent clickIntent = createIntent(targetID);
        // The request code is the widget ID on both renderers. When a note switches between back
        // types, its click PendingIntent is replaced in place rather than a second one being
        // created.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, targetID, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.id01_layout_base, pendingIntent);

        //更新
        appWidgetManager.updateAppWidget(targetID, views);
        
    }

    /**
     * Works as a two-level table. The outer switch is on the palette color constant and the inner
     * switch on the text size index 0 to 12, which maps to layout suffix 08 to 20. Twenty colors
     * are listed, each with thirteen sizes, so 260 specific layouts can be returned. Any unknown
     * color, or an out-of-range size for a known color, yields R.layout.widget_provider.
     */
    private static int getWidgetProviderLayoutID(Sticky sticky) {
        int widgetProviderLayoutID;
        
        // Java case labels need compile-time constants, so each BackColorType member used here has
        // to be a constant int, and no two of them can share a value or the switch will not
        // compile.
        switch(sticky.getBackColor()){
            // For example, WHITE with text size 2 returns widget_provider_white_10, and WHITE with
            // text size 12 returns widget_provider_white_20.
            case BackColorType.WHITE:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_white_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_white_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_white_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_white_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_white_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_white_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_white_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_white_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_white_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_white_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_white_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_white_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_white_20;
                        break;
                    default:
                        // An out-of-range size for a known color falls back to the generic layout,
                        // not to the _08 variant. That generic layout also needs id01_text_base
                        // and id01_layout_base for the palette renderer to work.
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            // Each color block repeats the same thirteen-case pattern with its own name prefix. If
            // a size case is left out of a block, that size silently renders with the generic
            // layout for that color only.
            case BackColorType.BLACK:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_black_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_black_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_black_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_black_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_black_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_black_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_black_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_black_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_black_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_black_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_black_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_black_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_black_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.RED:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_red_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_red_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_red_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_red_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_red_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_red_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_red_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_red_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_red_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_red_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_red_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_red_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_red_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.PINK:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_pink_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_pink_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_pink_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_pink_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_pink_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_pink_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_pink_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_pink_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_pink_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_pink_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_pink_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_pink_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_pink_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.PURPLE:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_purple_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_purple_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_purple_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_purple_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_purple_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_purple_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_purple_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_purple_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_purple_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_purple_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_purple_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_purple_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_purple_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.BLUE:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_blue_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_blue_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_blue_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_blue_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_blue_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_blue_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_blue_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_blue_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_blue_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_blue_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_blue_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_blue_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_blue_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.EMERALD:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_emerald_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_emerald_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_emerald_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_emerald_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_emerald_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_emerald_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_emerald_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_emerald_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_emerald_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_emerald_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_emerald_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_emerald_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_emerald_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.GREEN:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_green_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_green_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_green_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_green_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_green_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_green_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_green_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_green_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_green_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_green_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_green_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_green_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_green_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.YELLOW:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_yellow_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_yellow_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_yellow_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_yellow_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_yellow_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_yellow_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_yellow_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_yellow_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_yellow_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_yellow_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_yellow_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_yellow_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_yellow_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.ORANGE:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_orange_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_orange_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_orange_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_orange_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_orange_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_orange_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_orange_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_orange_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_orange_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_orange_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_orange_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_orange_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_orange_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            // The CLEAR_ colors follow the same mapping, with layout names prefixed clear_ and
            // then the color name.
            case BackColorType.CLEAR_BLUE:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_blue_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_blue_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_blue_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_blue_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_blue_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_blue_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_blue_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_blue_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_blue_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_blue_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_blue_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_blue_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_blue_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.CLEAR_BLACK:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_black_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_black_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_black_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_black_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_black_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_black_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_black_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_black_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_black_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_black_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_black_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_black_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_black_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.CLEAR_RED:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_red_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_red_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_red_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_red_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_red_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_red_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_red_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_red_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_red_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_red_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_red_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_red_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_red_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.CLEAR_PINK:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_pink_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_pink_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_pink_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_pink_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_pink_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_pink_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_pink_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_pink_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_pink_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_pink_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_pink_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_pink_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_pink_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.CLEAR_PURPLE:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_purple_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_purple_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_purple_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_purple_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_purple_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_purple_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_purple_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_purple_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_purple_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_purple_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_purple_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_purple_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_purple_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.CLEAR_EMERALD:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_emerald_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_emerald_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_emerald_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_emerald_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_emerald_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_emerald_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_emerald_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_emerald_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_emerald_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_emerald_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_emerald_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_emerald_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_emerald_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.CLEAR_GREEN:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_green_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_green_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_green_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_green_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_green_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_green_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_green_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_green_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_green_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_green_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_green_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_green_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_green_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.CLEAR_YELLOW:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_yellow_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_yellow_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_yellow_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_yellow_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_yellow_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_yellow_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_yellow_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_yellow_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_yellow_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_yellow_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_yellow_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_yellow_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_yellow_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            case BackColorType.CLEAR_ORANGE:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_orange_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_orange_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_orange_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_orange_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_orange_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_orange_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_orange_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_orange_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_orange_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_orange_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_orange_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_orange_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_clear_orange_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            // Adding a palette color takes a new outer case plus thirteen layouts named with its
            // prefix and suffixes 08 to 20. A color constant with no case here renders with
            // widget_provider at every size.
            case BackColorType.TRANSPARENT:
                switch(sticky.getTextSize()){
                    case 0:
                        widgetProviderLayoutID = R.layout.widget_provider_transparent_08;
                        break;
                    case 1:
                        widgetProviderLayoutID = R.layout.widget_provider_transparent_09;
                        break;
                    case 2:
                        widgetProviderLayoutID = R.layout.widget_provider_transparent_10;
                        break;
                    case 3:
                        widgetProviderLayoutID = R.layout.widget_provider_transparent_11;
                        break;
                    case 4:
                        widgetProviderLayoutID = R.layout.widget_provider_transparent_12;
                        break;
                    case 5:
                        widgetProviderLayoutID = R.layout.widget_provider_transparent_13;
                        break;
                    case 6:
                        widgetProviderLayoutID = R.layout.widget_provider_transparent_14;
                        break;
                    case 7:
                        widgetProviderLayoutID = R.layout.widget_provider_transparent_15;
                        break;
                    case 8:
                        widgetProviderLayoutID = R.layout.widget_provider_transparent_16;
                        break;
                    case 9:
                        widgetProviderLayoutID = R.layout.widget_provider_transparent_17;
                        break;
                    case 10:
                        widgetProviderLayoutID = R.layout.widget_provider_transparent_18;
                        break;
                    case 11:
                        widgetProviderLayoutID = R.layout.widget_provider_transparent_19;
                        break;
                    case 12:
                        widgetProviderLayoutID = R.layout.widget_provider_transparent_20;
                        break;
                    default:
                        widgetProviderLayoutID = R.layout.widget_provider;
                        break;
                }
                break;
            // An unknown back color yields the generic layout whatever the text size is.
            default:
                widgetProviderLayoutID = R.layout.widget_provider;
                break;
        }

        // The variable has no initializer, so Java's definite-assignment rule means every case
        // path has to assign it before the break. A new case that forgets to assign it will not
        // compile.
        return widgetProviderLayoutID;
    }
    
    /**
     * Maps an integer text color code to an ARGB color int. In this class it is called only by the
     * palette renderer, and only when no TextColor record is found for the sticky.
     */
    private static int getTextColor(int textColor) {
        int colorInt = Color.BLACK;
        
        switch(textColor){
            case TextColorType.BLACK:
                // BLACK and unknown codes both produce Color.BLACK, so a code of BLACK cannot be
                // told apart from an unknown code in the result.
                colorInt = Color.BLACK;
                break;
            case TextColorType.GRAY:
                // GRAY maps to the darker framework constant Color.DKGRAY, not to Color.GRAY.
                colorInt = Color.DKGRAY;
                break;
            case TextColorType.RED:
                colorInt = Color.RED;
                break;
            case TextColorType.BLUE:
                colorInt = Color.BLUE;
                break;
            case TextColorType.GREEN:
                // GREEN and ORANGE are written as "#RRGGBB" literals and parsed on each call
                // instead of using framework constants. Both literals have the form parseColor
                // accepts, so these branches do not throw.
                colorInt = Color.parseColor("#006633");
                break;
            case TextColorType.ORANGE:
                colorInt = Color.parseColor("#FF9933");
                break;
            case TextColorType.WHITE:
                // WHITE text on the palette path relies on the chosen layout's background for
                // contrast, since this method sets only the text color.
                colorInt = Color.WHITE;
                break;
            // Any code outside the seven handled values gives black, the same as
            // TextColorType.BLACK.
            default:
                // 黒と同じ
                colorInt = Color.BLACK;
                break;
        }
        return colorInt;
    }
    
    /**
     * Builds an explicit launch intent for the app's main activity, named by package and class
     * strings. Those strings are not checked against the class at compile time, so renaming or
     * moving that activity requires changing them here.
     */
    private static Intent createIntent(int targetID) {
        final String PKGNAME = "jp.garlevio.monmonserver.MsStickyFree";
        final String CLASSNAME = "jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity";
        
        // The action does not choose the target, because the component set on the next line does.
        // ACTION_MAIN only marks this as a plain launch.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        
        // setClassName makes the intent explicit, so only the named class in the named package can
        // receive it.
        intent.setClassName(PKGNAME, CLASSNAME);
        // FLAG_ACTIVITY_NEW_TASK is needed when an activity is started from outside an activity,
        // as happens when a widget's PendingIntent fires. Combined with
        // FLAG_ACTIVITY_MULTIPLE_TASK, each click starts a new task instead of bringing an
        // existing one forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // Carries the widget ID under the key "widget_id", so the opened activity receives which
        // widget was tapped. This is the same value both renderers pass as the PendingIntent
        // request code.
        intent.putExtra("widget_id", targetID);
        
        // A new Intent is built on every call, and each renderer wraps it in its own PendingIntent
        // for the widget being drawn.
        return intent;
    }
}
