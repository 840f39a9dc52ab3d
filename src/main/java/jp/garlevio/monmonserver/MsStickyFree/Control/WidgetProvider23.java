/*
 * Draws sticky-note records, read through DBAccess, onto home-screen widgets, and unlinks a record
 * from its widget when that widget is removed. Update broadcasts reach onUpdate, which passes each
 * widget id to updateAppWidget. That method loads the record linked to the id and picks one of two
 * renderers by the record's back type, retrying with the first renderer if the second throws. The
 * first renderer picks a prebuilt layout from the back color and text size; the second colors the
 * views of one custom layout at run time and shows one of thirteen text views. Both renderers
 * attach a tap action that opens MainActivity with the widget id, then push the views to
 * AppWidgetManager, while deletion broadcasts end in onDeleted, which clears the record's flags
 * and its widget id.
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
 * AppWidgetProvider subclass driven entirely by broadcasts arriving through onReceive. It keeps no
 * instance state and its rendering helpers are static, so updateAppWidget can be called for one
 * widget id by code that holds no provider instance. Each entry point builds its own DBAccess, so
 * nothing is cached between broadcasts and each render reflects the stored values at that moment.
 */
public class WidgetProvider23 extends AppWidgetProvider {

    /**
     * Log tag for the debug logging in this class. The message in onReceive's delete branch
     * appends " - deleted" to it, so a filter on this exact tag will not match that message.
     */
    private final static String LogType = "WidgetProvider(00)";

    /**
     * Detaches each removed widget from its sticky record. The record is looked up by widget id,
     * its sticky and alarm flags are set to Enable.FALSE, its widget id is replaced by -1, and the
     * change is written back through DBAccess; the record is not deleted here. Besides the
     * framework's own dispatch, onReceive calls this directly with the array extra of a deleted
     * broadcast, so it has to cope with a null array and with repeated runs for the same ids.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {

        Log.d(LogType, "onDeleted:");

        // A deleted broadcast without the EXTRA_APPWIDGET_IDS array makes getIntArrayExtra return
        // null. Returning here keeps the loop from throwing and leaves the database untouched. An
        // empty array passes the guard and only logs the bare prefix.
        if (appWidgetIds == null) {
            return;
        }

        DBAccess dbAccess;
        // One DBAccess serves every id in the array, so all lookups and updates of one call go
        // through the same accessor.
        dbAccess = new DBAccess(context);

        // Collects the ids into a single log line. For ids {12, 15} the line reads "onDeleted:12
        // 15 " with a trailing space; it is only logged, never parsed.
        StringBuffer buffer = new StringBuffer("onDeleted:");
        for (int appWidgetId : appWidgetIds) {

            buffer.append(appWidgetId).append(" ");

            Sticky sticky;
            // The widget id is the lookup key into the sticky records. An id with no matching
            // record yields null and is skipped, so it appears in the log but changes nothing.
            sticky = dbAccess.getSticky(appWidgetId);
            if (sticky != null) {
                // The sticky flag and the alarm flag are cleared in the same update, so this path
                // never leaves a record disabled with its alarm still enabled.
                sticky.setEnableSticky(Enable.FALSE);
                sticky.setEnableAlarm(Enable.FALSE);
                // Storing -1 removes the record's link to the deleted widget id; -1 is the value
                // this class writes for a record with no widget.
                sticky.setWidgetId(-1);
                // Writes all three changes with one update call; the in-memory Sticky is dropped
                // after this iteration.
                dbAccess.updateSticky(sticky);
            }
        }
        // Logged once, after the loop. An exception from getSticky or updateSticky partway through
        // therefore loses the whole line, not just the later ids.
        Log.d(LogType, new String(buffer));

        return;
    }

    /**
     * Entry point for every broadcast this provider receives. The base class dispatches the
     * standard widget actions to onUpdate, onDeleted and the other callbacks. This override adds a
     * second, explicit onDeleted call for deleted broadcasts and logs each intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Must stay first so that update broadcasts still reach onUpdate. This override handles
        // only the deleted action itself, so removing the call would stop all rendering that goes
        // through onUpdate.
        super.onReceive(context, intent);
        // Only the deleted action gets extra handling here; update, enable and other actions are
        // left to the base-class call above.
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
            Log.d(LogType + " - deleted", intent.toString());
            // Reads the plural EXTRA_APPWIDGET_IDS extra. When the broadcast carries only the
            // single-id extra this yields null, and onDeleted returns at its guard. When the array
            // is present, the ids can be processed both by the base class and here. Each pass
            // writes the same FALSE, FALSE and -1 values, so a repeat gives the same result.
            onDeleted(context, intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        }
        // Logs every received intent, including a deleted one already logged under the suffixed
        // tag.
        Log.d(LogType, intent.toString());

        return;
    }

    /**
     * Called by the base class for update broadcasts, with the ids that need redrawing. Each id is
     * rendered on its own by updateAppWidget, so a widget without a record does not stop the
     * others from drawing.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        // The length is read once. With an empty id array the loop body never runs and nothing is
        // drawn.
        final int N = appWidgetIds.length;
        for (int i=0; i<N; i++) {
            int appWidgetId = appWidgetIds[i];
            Log.d(LogType, "onUpdate : id = " + Integer.toString(appWidgetId));
            // Rendering per id ties each widget's layout, colors and tap target to its own sticky
            // record; the same appWidgetManager is reused for every id.
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }

        return;
    }

    /**
     * Draws one widget from the sticky record linked to its id. With no matching record it returns
     * without touching AppWidgetManager, so the widget keeps whatever it last showed.
     * BackType.NORMAL selects the layout-per-color renderer, and any other back type selects the
     * run-time-colored renderer. If that renderer throws, for example IllegalArgumentException
     * from Color.parseColor on a malformed stored color string, the widget is redrawn with the
     * first renderer instead.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        // Logged before the lookup, so ids without a record still appear in the log.
        Log.d(LogType, "onAppWidget : id = " + Integer.toString(appWidgetId));

        DBAccess dbAccess;
        // A fresh DBAccess per call lets this static method run from anywhere that has only a
        // Context, and it always reads current stored values.
        dbAccess = new DBAccess(context);

        Sticky sticky;
        sticky = dbAccess.getSticky(appWidgetId);
        // A missing record ends the call before any RemoteViews are built, so nothing is pushed
        // and no tap action is attached for this id.
        if (sticky == null) {
            return;
        }

        // Each renderer pushes its views to the manager only as its last step. An exception thrown
        // after some views were set therefore discards those RemoteViews entirely, and the widget
        // shows no half-applied state.
        try {
            // 背景モード
            // 0 ... 標準背景
            // 1 ... 透過背景
            if (sticky.getBackType() == BackType.NORMAL) {
                // SDK_INT=4 対応
                updateWidgetViews_SdkInt4(context, dbAccess, sticky, appWidgetId, appWidgetManager);
            } else {
                // SDK_INT=8以上対応
                updateWidgetViews_SdkInt8(context, dbAccess, sticky, appWidgetId, appWidgetManager);
            }

        } catch (Exception e) {
            // 透過背景が動かなった場合には標準モードで表示
            sticky.setBackType(BackType.NORMAL);
            // Fallback render. No updateSticky call follows setBackType, so this method does not
            // write the NORMAL back type to the database. The fallback sits outside the try, so an
            // exception thrown here propagates to the broadcast handler.
            updateWidgetViews_SdkInt4(context, dbAccess, sticky, appWidgetId, appWidgetManager);
        }
    }

    /**
     * Renders with a prebuilt layout chosen from the record's back color and text size, so
     * background and font size come from the layout resource. Only the text, its color and the tap
     * action are set at run time. The text color comes from the TextColor record referenced by the
     * sticky's text color id when one exists; otherwise the sticky's own integer text color is
     * mapped through getTextColor.
     */
    private static void updateWidgetViews_SdkInt4(Context context, DBAccess dbAccess,
                                                  Sticky sticky,
                                                  int appWidgetId,
                                                  AppWidgetManager appWidgetManager) {

        RemoteViews views;
        // Example: a WHITE back color with text size 2 selects widget_provider_white_10. An
        // unknown color, or a size outside 0 to 12, gives the plain widget_provider layout. The
        // text and click settings below address id01_text_base and id01_layout_base in whichever
        // layout is chosen.
        views = new RemoteViews(context.getPackageName(), getWidgetProviderLayoutID(sticky));

        TextColor textColor;
        // The text color id refers to a separate TextColor record holding a color string; that
        // record takes precedence over the sticky's integer color code.
        textColor = dbAccess.getTextColor(sticky.getTextColorID());
        // Without a TextColor record, the sticky's integer color code goes through getTextColor,
        // which returns black for codes it does not know.
        if (textColor == null) {
            views.setTextColor(R.id.id01_text_base, getTextColor(sticky.getTextColor()));
        } else {
            // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException otherwise. If this renderer was chosen inside the try, the
            // exception leads to the catch in updateAppWidget; if it runs as the fallback, the
            // exception propagates.
            views.setTextColor(R.id.id01_text_base, Color.parseColor(textColor.getColorString()));
        }
        // Text is set exactly as stored; an empty string leaves the widget blank rather than
        // showing a placeholder.
        views.setTextViewText(R.id.id01_text_base, sticky.getText());

        Intent intent;
        // Builds the explicit MainActivity intent that carries this widget's id.
        intent = createIntent(appWidgetId);
        PendingIntent pendingIntent;
        // PendingIntents whose intents differ only in extras count as the same one, so appWidgetId
        // doubles as the request code. Distinct request codes keep one widget's tap target from
        // replacing another's. FLAG_UPDATE_CURRENT refreshes the extras of this widget's existing
        // PendingIntent.
        pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The click is bound to id01_layout_base, not to the text view, so the tap target does not
        // depend on which view holds the text.
        views.setOnClickPendingIntent(R.id.id01_layout_base, pendingIntent);
        // Replaces the widget's view state with these RemoteViews. Because this is the last step,
        // nothing is shown if any earlier call threw.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Renders with the single widget_provider_custom layout. It paints five fill views and eight
     * line views with colors from the BackColor record, and shows the text in one of thirteen text
     * views picked by text size. A missing BackColor record gives white backgrounds and a missing
     * TextColor record gives black text. Any malformed color string makes Color.parseColor throw,
     * which sends updateAppWidget to the layout-based fallback.
     */
    private static void updateWidgetViews_SdkInt8(Context context, DBAccess dbAccess,
                                                  Sticky sticky,
                                                  int appWidgetId,
                                                  AppWidgetManager appWidgetManager) {

        RemoteViews views;
        // One layout serves every color and size here, unlike the per-color layouts of the other
        // renderer, because the colors are applied at run time through setInt.
        views = new RemoteViews(context.getPackageName(), R.layout.widget_provider_custom);

        // 背景色有効
        BackColor backColor;
        // The back color id refers to a BackColor record that holds a fill color string, a stroke
        // color string and a stroke enable flag.
        backColor = dbAccess.getBackColor(sticky.getBackColorID());
        // With no BackColor record all thirteen background views turn white, so fill and outline
        // look alike and no color parsing can fail in this branch.
        if (backColor == null) {
            views.setInt(R.id.id01_layout_fill_01, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_fill_02, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_fill_03, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_fill_04, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_fill_05, "setBackgroundColor", Color.WHITE);
            // All thirteen background views are set in every branch. A fresh RemoteViews carries
            // only the calls made on it, so any view left out would keep the layout's default
            // background.
            views.setInt(R.id.id01_layout_line_01, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_line_02, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_line_03, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_line_04, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_line_05, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_line_06, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_line_07, "setBackgroundColor", Color.WHITE);
            views.setInt(R.id.id01_layout_line_08, "setBackgroundColor", Color.WHITE);
        } else {

            // The fill string is parsed once per view, five times in all. A malformed string
            // throws on the first parse, before any line view is touched.
            views.setInt(R.id.id01_layout_fill_01, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            views.setInt(R.id.id01_layout_fill_02, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            views.setInt(R.id.id01_layout_fill_03, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            views.setInt(R.id.id01_layout_fill_04, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            views.setInt(R.id.id01_layout_fill_05, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));

            // With the stroke enabled, the eight line views get the stroke color. With it disabled
            // they get the fill color, so the outline blends into the fill and no separate border
            // shows.
            if (backColor.getEnableStroke() == Enable.TRUE) {
                // 外枠色有効
                views.setInt(R.id.id01_layout_line_01, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                // A record whose fill and stroke strings differ shows a frame in the stroke color
                // around the fill area. If the two strings are equal, the result matches the
                // disabled branch.
                views.setInt(R.id.id01_layout_line_02, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_03, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_04, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_05, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_06, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_07, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_08, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
            } else {
                // 外枠色無効
                views.setInt(R.id.id01_layout_line_01, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                // Uses the same fill string as the five fill views, parsed again for each view.
                // The stroke string is not read in this branch, so a malformed stroke string does
                // not break the render while the stroke is disabled.
                views.setInt(R.id.id01_layout_line_02, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                views.setInt(R.id.id01_layout_line_03, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                views.setInt(R.id.id01_layout_line_04, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                views.setInt(R.id.id01_layout_line_05, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                views.setInt(R.id.id01_layout_line_06, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                views.setInt(R.id.id01_layout_line_07, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                views.setInt(R.id.id01_layout_line_08, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            }
        }

        // 文字サイズ対応
        views.setViewVisibility(R.id.id01_text_base_08, View.INVISIBLE);
        // Every size variant is hidden first so that exactly one of the thirteen is visible after
        // the switch, whatever visibility the layout gives them by default.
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

        int targetTextLayout;
        // Text size indexes 0 to 12 select text views _08 to _20, so the view suffix is the index
        // plus 8; for example, index 5 gives id01_text_base_13.
        switch (sticky.getTextSize()) {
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
                targetTextLayout = R.id.id01_text_base_20;
                break;
            // Any other index, negative or above 12, uses the smallest view, _08. For such sizes
            // the layout-based renderer instead falls back to the plain widget_provider layout.
            default:
                targetTextLayout = R.id.id01_text_base_08;
                break;
        }
        // Only the chosen view is made visible, and the color and text set below go to it alone;
        // the hidden views keep their layout text.
        views.setViewVisibility(targetTextLayout, View.VISIBLE);

        TextColor textColor;
        // Same TextColor lookup as in the other renderer.
        textColor =  dbAccess.getTextColor(sticky.getTextColorID());
        // Here a missing TextColor record gives black directly, without consulting the sticky's
        // integer text color. The same record can therefore show different text colors depending
        // on its back type.
        if (textColor == null) {
            views.setTextColor(targetTextLayout, Color.BLACK);
        } else {
            views.setTextColor(targetTextLayout, Color.parseColor(textColor.getColorString()));
        }
        // The text goes only to the visible size variant.
        views.setTextViewText(targetTextLayout, sticky.getText());

        Intent intent;
        intent = createIntent(appWidgetId);
        PendingIntent pendingIntent;
        // Uses the same intent, request code and flag as the other renderer. A widget that
        // switches between renderers still updates a single PendingIntent for its id.
        pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.id01_layout_base, pendingIntent);
        // The views are pushed only after every color has been parsed, so a parse failure leaves
        // the widget unchanged until the fallback draws it.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Maps the sticky's back color code and text size index to a layout resource using two nested
     * switches. The outer switch picks one of twenty color families; the inner switch picks one of
     * thirteen sizes, for 260 layouts in all. The trailing comment on each size case gives the
     * size in the layout name, which is the index plus 8. A new color or size needs both a
     * matching layout resource and a new case, or the method returns the plain default.
     */
    private static int getWidgetProviderLayoutID(Sticky sticky) {

        int workWidgetProvider;
        // Default result. It survives when the back color matches no case or the size index is
        // outside 0 to 12, since no inner switch has a default branch.
        workWidgetProvider = R.layout.widget_provider;

        // Case labels must be compile-time constants, so each BackColorType member used here is a
        // constant int. Two members with the same value would fail to compile.
        switch (sticky.getBackColor()) {
            case BackColorType.WHITE: // white
                // Example: size index 12 selects widget_provider_white_20, while index 13 matches
                // nothing and keeps the default widget_provider.
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_white_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_white_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_white_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_white_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_white_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_white_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_white_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_white_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_white_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_white_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_white_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_white_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_white_20;
                        break;
                }
                // Each inner switch is followed by a break on the outer switch. Without it, a
                // color case would fall into the next color's switch and overwrite the layout just
                // chosen.
                break;
            // Example: BLACK with size index 3 returns widget_provider_black_11.
            case BackColorType.BLACK: // black
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_black_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_black_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_black_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_black_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_black_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_black_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_black_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_black_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_black_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_black_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_black_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_black_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_black_20;
                        break;
                }
                break;
            // The colored families follow the same index-to-suffix rule, so RED with index 7
            // yields widget_provider_red_15.
            case BackColorType.RED: // red
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_red_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_red_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_red_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_red_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_red_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_red_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_red_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_red_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_red_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_red_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_red_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_red_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_red_20;
                        break;
                }
                break;
            // PINK with index 9 yields widget_provider_pink_17.
            case BackColorType.PINK: // pink
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_pink_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_pink_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_pink_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_pink_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_pink_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_pink_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_pink_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_pink_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_pink_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_pink_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_pink_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_pink_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_pink_20;
                        break;
                }
                break;
            // PURPLE with index 1 yields widget_provider_purple_09; the two-digit suffix keeps
            // sizes 8 and 9 zero-padded.
            case BackColorType.PURPLE: // purple
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_purple_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_purple_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_purple_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_purple_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_purple_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_purple_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_purple_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_purple_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_purple_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_purple_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_purple_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_purple_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_purple_20;
                        break;
                }
                break;
            // BLUE with index 0 yields widget_provider_blue_08, the smallest size.
            case BackColorType.BLUE: // blue
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_blue_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_blue_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_blue_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_blue_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_blue_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_blue_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_blue_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_blue_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_blue_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_blue_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_blue_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_blue_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_blue_20;
                        break;
                        }
                break;
            // EMERALD and GREEN are separate families with their own layouts; EMERALD with index 6
            // yields widget_provider_emerald_14.
            case BackColorType.EMERALD: // emerald
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_emerald_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_emerald_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_emerald_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_emerald_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_emerald_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_emerald_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_emerald_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_emerald_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_emerald_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_emerald_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_emerald_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_emerald_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_emerald_20;
                        break;
                }
                break;
            // GREEN with index 8 yields widget_provider_green_16.
            case BackColorType.GREEN: // green
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_green_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_green_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_green_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_green_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_green_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_green_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_green_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_green_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_green_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_green_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_green_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_green_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_green_20;
                        break;
                }
                break;
            // YELLOW with index 11 yields widget_provider_yellow_19.
            case BackColorType.YELLOW: // yellow
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_yellow_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_yellow_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_yellow_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_yellow_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_yellow_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_yellow_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_yellow_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_yellow_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_yellow_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_yellow_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_yellow_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_yellow_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_yellow_20;
                        break;
                }
                break;
            // ORANGE is the last plain family; index 12 yields widget_provider_orange_20.
            case BackColorType.ORANGE: // orange
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_orange_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_orange_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_orange_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_orange_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_orange_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_orange_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_orange_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_orange_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_orange_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_orange_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_orange_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_orange_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_orange_20;
                        break;
                }
                break;
            // Each CLEAR_ family has its own layouts with a clear_ prefix, separate from the plain
            // color of the same name. CLEAR_BLUE with index 4 gives widget_provider_clear_blue_12,
            // while BLUE gives widget_provider_blue_12.
            case BackColorType.CLEAR_BLUE: // clear_blue
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_clear_blue_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_clear_blue_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_clear_blue_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_clear_blue_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_clear_blue_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_clear_blue_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_clear_blue_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_clear_blue_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_clear_blue_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_clear_blue_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_clear_blue_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_clear_blue_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_clear_blue_20;
                        break;
                }
                break;
            // CLEAR_BLACK with index 2 yields widget_provider_clear_black_10.
            case BackColorType.CLEAR_BLACK: // clear_black
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_clear_black_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_clear_black_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_clear_black_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_clear_black_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_clear_black_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_clear_black_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_clear_black_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_clear_black_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_clear_black_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_clear_black_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_clear_black_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_clear_black_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_clear_black_20;
                        break;
                }
                break;
            case BackColorType.CLEAR_RED: // clear_red
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_clear_red_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_clear_red_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_clear_red_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_clear_red_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_clear_red_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_clear_red_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_clear_red_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_clear_red_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_clear_red_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_clear_red_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_clear_red_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_clear_red_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_clear_red_20;
                        break;
                }
                break;
            // CLEAR_PINK with index 5 yields widget_provider_clear_pink_13.
            case BackColorType.CLEAR_PINK: // clear_pink
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_clear_pink_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_clear_pink_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_clear_pink_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_clear_pink_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_clear_pink_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_clear_pink_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_clear_pink_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_clear_pink_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_clear_pink_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_clear_pink_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_clear_pink_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_clear_pink_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_clear_pink_20;
                        break;
                }
                break;
            case BackColorType.CLEAR_PURPLE: // clear_purple
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_clear_purple_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_clear_purple_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_clear_purple_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_clear_purple_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_clear_purple_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_clear_purple_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_clear_purple_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_clear_purple_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_clear_purple_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_clear_purple_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_clear_purple_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_clear_purple_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_clear_purple_20;
                        break;
                }
                break;
            case BackColorType.CLEAR_EMERALD: // clear_emerald
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_clear_emerald_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_clear_emerald_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_clear_emerald_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_clear_emerald_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_clear_emerald_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_clear_emerald_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_clear_emerald_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_clear_emerald_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_clear_emerald_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_clear_emerald_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_clear_emerald_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_clear_emerald_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_clear_emerald_20;
                        break;
                }
                break;
            case BackColorType.CLEAR_GREEN: // clear_green
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_clear_green_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_clear_green_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_clear_green_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_clear_green_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_clear_green_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_clear_green_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_clear_green_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_clear_green_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_clear_green_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_clear_green_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_clear_green_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_clear_green_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_clear_green_20;
                        break;
                }
                break;
            // CLEAR_YELLOW with index 10 yields widget_provider_clear_yellow_18.
            case BackColorType.CLEAR_YELLOW: // clear_yellow
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_clear_yellow_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_clear_yellow_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_clear_yellow_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_clear_yellow_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_clear_yellow_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_clear_yellow_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_clear_yellow_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_clear_yellow_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_clear_yellow_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_clear_yellow_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_clear_yellow_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_clear_yellow_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_clear_yellow_20;
                        break;
                }
                break;
            case BackColorType.CLEAR_ORANGE: // clear_orange
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_clear_orange_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_clear_orange_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_clear_orange_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_clear_orange_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_clear_orange_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_clear_orange_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_clear_orange_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_clear_orange_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_clear_orange_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_clear_orange_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_clear_orange_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_clear_orange_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_clear_orange_20;
                        break;
                }
                break;
            // TRANSPARENT's trailing comment says clear, but its layouts use the transparent name;
            // index 10 gives widget_provider_transparent_18.
            case BackColorType.TRANSPARENT: // clear
                switch (sticky.getTextSize()) {
                    case 0: // 08
                        workWidgetProvider = R.layout.widget_provider_transparent_08;
                        break;
                    case 1: // 09
                        workWidgetProvider = R.layout.widget_provider_transparent_09;
                        break;
                    case 2: // 10
                        workWidgetProvider = R.layout.widget_provider_transparent_10;
                        break;
                    case 3: // 11
                        workWidgetProvider = R.layout.widget_provider_transparent_11;
                        break;
                    case 4: // 12
                        workWidgetProvider = R.layout.widget_provider_transparent_12;
                        break;
                    case 5: // 13
                        workWidgetProvider = R.layout.widget_provider_transparent_13;
                        break;
                    case 6: // 14
                        workWidgetProvider = R.layout.widget_provider_transparent_14;
                        break;
                    case 7: // 15
                        workWidgetProvider = R.layout.widget_provider_transparent_15;
                        break;
                    case 8: // 16
                        workWidgetProvider = R.layout.widget_provider_transparent_16;
                        break;
                    case 9: // 17
                        workWidgetProvider = R.layout.widget_provider_transparent_17;
                        break;
                    case 10: // 18
                        workWidgetProvider = R.layout.widget_provider_transparent_18;
                        break;
                    case 11: // 19
                        workWidgetProvider = R.layout.widget_provider_transparent_19;
                        break;
                    case 12: // 20
                        workWidgetProvider = R.layout.widget_provider_transparent_20;
                        break;
                }
                break;
        }

        // Returns a layout resource id for RemoteViews. The caller does not check for the default,
        // so an unmatched color still renders, using widget_provider.
        return workWidgetProvider;
    }

    /**
     * Maps the sticky's integer text color code to a color int for setTextColor. It is used only
     * by the layout-based renderer, and only when no TextColor record is found.
     */
    private static int getTextColor(int textColor) {

        int colorInt;

        // Black is preset, so a code matching none of the seven cases returns black.
        colorInt = Color.BLACK;
        switch(textColor) {
            case TextColorType.BLACK: // 黒
                colorInt = Color.BLACK;
                break;
            // GRAY maps to Color.DKGRAY, not Color.GRAY.
            case TextColorType.GRAY: // グレー
                colorInt = Color.DKGRAY;
                break;
            case TextColorType.RED: // 赤
                colorInt = Color.RED;
                break;
            case TextColorType.BLUE: // 青
                colorInt = Color.BLUE;
                break;
            case TextColorType.GREEN: // 緑
                // Color.GREEN = ライトグリーン的な緑...抹茶色
                colorInt = Color.parseColor("#006633");
                break;
            // Color has no ORANGE constant, so this value is parsed from a fixed string on each
            // call.
            case TextColorType.ORANGE: // オレンジ
                colorInt = Color.parseColor("#ff9933");
                break;
            case TextColorType.WHITE:
                colorInt = Color.WHITE;
                break;
        }

        return colorInt;
    }

    /**
     * Builds the intent behind every widget's tap action. The target is named by package and class
     * strings rather than a class literal, so renaming the package or moving MainActivity means
     * editing these strings. A mismatch would only surface when the PendingIntent fires.
     */
    static private Intent createIntent(int appWidgetId) {

        String mainActivityName;
        mainActivityName = "jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity";

        Intent intent;
        // The explicit class name set below selects the activity; ACTION_MAIN alone does not.
        intent = new Intent(Intent.ACTION_MAIN);
        String packageName = "jp.garlevio.monmonserver.MsStickyFree";
        intent.setClassName(packageName, mainActivityName);
        // NEW_TASK lets the activity start from the widget host outside any of this app's tasks.
        // Combined with MULTIPLE_TASK, each tap can open a new task instead of bringing an
        // existing one to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The widget id travels under the key widget_id, so a receiver of this intent has to use
        // that exact key to learn which widget was tapped.
        intent.putExtra("widget_id", appWidgetId);

        // Each call returns a new Intent. PendingIntent matching ignores extras, so the request
        // code chosen by the callers is what keeps widgets apart.
        return intent;
    }
}
