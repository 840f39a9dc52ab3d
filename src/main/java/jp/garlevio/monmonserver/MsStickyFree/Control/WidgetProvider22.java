/*
 * Draws home-screen widgets from rows in the app's database and unbinds a row when its widget is
 * removed. The framework passes widget ids to onUpdate, which calls updateAppWidget for each id.
 * That method loads the Sticky bound to the id through DBAccess and builds RemoteViews in one of
 * two ways: from a preset layout picked by back color and text size, or from one custom layout
 * recolored from BackColor and TextColor rows. If drawing throws, the widget is drawn again
 * through the preset path. Every drawing attaches a click that opens the main activity with the
 * widget id, and delete broadcasts reach onDeleted, which disables the bound rows.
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
 * Keeps no state apart from the log tag: every callback creates its own DBAccess and builds fresh
 * RemoteViews, so nothing carries over between broadcasts. All drawing helpers are static, so
 * updateAppWidget needs only a Context and an AppWidgetManager, not a provider instance.
 */
public class WidgetProvider22 extends AppWidgetProvider {

    /**
     * Tag for every log line written by this class; onReceive appends " - deleted" to it when it
     * logs delete broadcasts.
     */
    private static final String LogType = "WidgetProvider(00)";

    // ウィジェットが削除されたときに呼ばれる
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Unbinds each removed widget from its row. The row is looked up by widget id, disabled,
        // its alarm flag cleared and its widget id reset, then written back. Ids with no matching
        // row are only logged. Each write sets fixed values, so running this twice for the same id
        // leaves the row as it was after the first run.
        Log.d(LogType, "onDeleted:");

        // Only null is guarded. An empty array passes the check, runs no iterations and still logs
        // the bare "onDeleted:" prefix.
        if (appWidgetIds != null) {
            // ウィジェットを削除した場合、そのウィジェットIDに対応した付箋を無効にしてウィジェットIDを外す
            final DBAccess dbAccess = new DBAccess(context);
            // Collects the ids into one log line, each followed by a space; for ids {5, 9} the
            // line reads "onDeleted:5 9 " with a trailing space.
            StringBuffer buffer = new StringBuffer("onDeleted:");
            // Ids are handled one at a time in array order; a duplicate id in the array only
            // repeats the same write.
            for (int id : appWidgetIds) {
                buffer.append(id + " ");
                // The lookup uses the widget id, the same key updateAppWidget uses, so only a row
                // currently bound to this widget is found; null means nothing is bound and nothing
                // is written.
                Sticky sticky = dbAccess.getSticky(id);
                if (sticky != null) {
                    // These three setters change only the in-memory Sticky; nothing reaches the
                    // database until updateSticky below, so an exception between them leaves the
                    // stored row untouched.
                    sticky.setEnableSticky(Enable.FALSE);
                    sticky.setEnableAlarm(Enable.FALSE);
                    // -1 replaces the widget id, so the row no longer carries the deleted id that
                    // it was looked up by.
                    sticky.setWidgetId(-1);
                    // One write per matched id. An exception from one write stops the loop, and
                    // later ids in the array are left unprocessed.
                    dbAccess.updateSticky(sticky);
                }
            }
            // Logged once after the loop, so the line lists every id, including those with no
            // matching row.
            Log.d(LogType, new String(buffer));
        }
    }

    /**
     * Runs the base dispatch first, then handles ACTION_APPWIDGET_DELETED itself by reading the
     * ids array and calling onDeleted with it; every received intent is logged at the end whatever
     * its action.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // AppWidgetProvider.onReceive dispatches the standard widget actions to onUpdate,
        // onDeleted and the other callbacks, so this call is what drives onUpdate for update
        // broadcasts; the delete branch below runs only after it returns.
        super.onReceive(context, intent);

        // Only the action string is checked here; extras are read inside the branch that needs
        // them.
        final String action = intent.getAction();

        // Matching on the action string means this branch runs only for the delete broadcast;
        // update and all other actions are left to the base dispatch above.
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
            // Dumps the whole intent under the tag with " - deleted" appended, which separates
            // delete broadcasts from the general log line below.
            Log.d(LogType + " - deleted", intent.toString());

            // This reads the ids extra as an int array. When the extra is missing or is not an int
            // array, the result is null and onDeleted does nothing. Because the base class may
            // already have called onDeleted for this broadcast, onDeleted must stay safe to
            // repeat.
            onDeleted(context, intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        }
        // Logs every intent, including delete ones already logged under the other tag, so a delete
        // broadcast produces two lines.
        Log.d(LogType, intent.toString());
    }

    // ウィジェットの更新が必要となった場合に呼ばれる
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Redraws each id the framework asks for, in array order. Each call reads the database on
        // its own, so one widget's drawing does not depend on another's. An empty array draws
        // nothing.
        final int length = appWidgetIds.length;

        // The bound is read once above; the array is not changed inside the loop, so the stored
        // length stays correct.
        for (int i = 0; i < length; i++) {
            Log.d(LogType, "onUpdate : id = " + Integer.toString(appWidgetIds[i]));
            // Any exception escaping updateAppWidget propagates out of onUpdate, and the remaining
            // ids in the array are not redrawn.
            updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }

    /**
     * Looks up the Sticky bound to appWidgetId and pushes new views for it. Rows with
     * BackType.NORMAL go to the preset-layout path and all others to the custom recolored layout.
     * Any Exception from either path triggers one retry through the preset path with the back type
     * forced to NORMAL. That retry sits outside the try, so an exception it throws reaches the
     * caller.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Log.d(LogType, "onAppWidget : id = " + Integer.toString(appWidgetId));

        // A new DBAccess per call; the same instance is passed down so the drawing helpers' color
        // lookups use it too.
        final DBAccess dbAccess = new DBAccess(context);
        // The returned Sticky is the only data the drawing helpers read from the row; colors are
        // fetched separately by the ids it holds.
        Sticky sticky = dbAccess.getSticky(appWidgetId);

        // With a null Sticky the method returns without calling AppWidgetManager, so a widget with
        // no bound row gets no views from this code.
        if (sticky != null) {
            try {
                // Only NORMAL selects the preset layouts; every other back type value, including
                // ones with no special meaning here, takes the custom path.
                if(sticky.getBackType() == BackType.NORMAL){
                    updateWidgetViews_SdkInt4(context, dbAccess, sticky, appWidgetId, appWidgetManager);
                }
                else{
                    // On the custom path, background and text colors come from BackColor and
                    // TextColor rows. Color.parseColor throws IllegalArgumentException on a string
                    // it cannot parse, and that exception lands in the catch below.
                    updateWidgetViews_SdkInt8(context, dbAccess, sticky, appWidgetId, appWidgetManager);
                }
            } catch (Exception e) {
                // 描画に失敗した場合は標準の背景で描画し直す
                sticky.setBackType(BackType.NORMAL);
                // The back type is changed only on the in-memory Sticky and nothing here writes it
                // back, so the stored row keeps its original back type and the next update tries
                // the custom path again.
                updateWidgetViews_SdkInt4(context, dbAccess, sticky, appWidgetId, appWidgetManager);
            }
        }
    }

    /**
     * Draws a widget from one of the prebuilt layouts. The layout id from
     * getWidgetProviderLayoutID already encodes back color and text size, so only the text, text
     * color and click are set here. Every candidate layout must contain id01_text_base and
     * id01_layout_base, since both are set without any check.
     */
    private static void updateWidgetViews_SdkInt4(Context context, DBAccess dbAccess, Sticky sticky, int appWidgetId, AppWidgetManager appWidgetManager){
        // RemoteViews only records the layout resource and the calls below; inflation and the
        // setters run in the widget host when the views are applied.
        RemoteViews updateViews = new RemoteViews(context.getPackageName(), getWidgetProviderLayoutID(sticky));

        // A TextColor row referenced by id takes priority over the integer color stored on the
        // Sticky.
        TextColor textColor = dbAccess.getTextColor(sticky.getTextColorID());
        if(textColor == null){
            // With no row, the integer text color on the Sticky is mapped by getTextColor, which
            // falls back to black for values it does not know.
            updateViews.setTextColor(R.id.id01_text_base, getTextColor(sticky.getTextColor()));
        }
        else{
            // An unparseable stored string throws IllegalArgumentException. On the first attempt
            // that goes to the fallback in updateAppWidget; during the fallback itself it reaches
            // the caller of updateAppWidget.
            updateViews.setTextColor(R.id.id01_text_base, Color.parseColor(textColor.getColorString()));
        }

        // Text and color target the same view, and the order of the two calls does not change the
        // result.
        updateViews.setTextViewText(R.id.id01_text_base, sticky.getText());

        // Same intent builder as the custom path, so a tap opens the same activity whichever path
        // drew the widget.
        Intent clickIntent = createIntent(appWidgetId);
        // The widget id serves as the request code. Intents that differ only in extras count as
        // equal when PendingIntents are matched, so without distinct codes all widgets would share
        // one PendingIntent and every tap would carry the last widget_id written.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing match, which keeps the id current
        // on redraws.
        PendingIntent pending = PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The click is bound to the id01_layout_base container instead of to the text view that
        // holds the note text.
        updateViews.setOnClickPendingIntent(R.id.id01_layout_base, pending);

        // This pushes a full replacement: views and the click binding from earlier draws are
        // discarded, which is why every draw sets the text, color and click again.
        appWidgetManager.updateAppWidget(appWidgetId, updateViews);
    }

    /**
     * Draws a widget from the single custom layout. Its five fill and eight line views are painted
     * from a BackColor row, and one of thirteen text views, chosen by text size, is shown. Colors
     * go through Color.parseColor, so a malformed stored string throws here and updateAppWidget
     * falls back to the preset path.
     */
    private static void updateWidgetViews_SdkInt8(Context context, DBAccess dbAccess, Sticky sticky, int appWidgetId, AppWidgetManager appWidgetManager){
        // One layout serves every color and size; all variation comes from setter calls, not from
        // choosing among resources as the preset path does.
        RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_provider_custom);

        // The row is looked up by id on every draw, so an edited BackColor row shows on the next
        // update without any change to the Sticky.
        BackColor backColor = dbAccess.getBackColor(sticky.getBackColorID());
        if(backColor == null){
            // With no BackColor row, all five fill views and all eight line views are painted
            // white, so lines and fill match. setInt records a call to View.setBackgroundColor by
            // name, and the host runs it when applying the views.
            updateViews.setInt(R.id.id01_layout_fill_01, "setBackgroundColor", Color.WHITE);
            updateViews.setInt(R.id.id01_layout_fill_02, "setBackgroundColor", Color.WHITE);
            updateViews.setInt(R.id.id01_layout_fill_03, "setBackgroundColor", Color.WHITE);
            updateViews.setInt(R.id.id01_layout_fill_04, "setBackgroundColor", Color.WHITE);
            updateViews.setInt(R.id.id01_layout_fill_05, "setBackgroundColor", Color.WHITE);
            updateViews.setInt(R.id.id01_layout_line_01, "setBackgroundColor", Color.WHITE);
            updateViews.setInt(R.id.id01_layout_line_02, "setBackgroundColor", Color.WHITE);
            updateViews.setInt(R.id.id01_layout_line_03, "setBackgroundColor", Color.WHITE);
            updateViews.setInt(R.id.id01_layout_line_04, "setBackgroundColor", Color.WHITE);
            updateViews.setInt(R.id.id01_layout_line_05, "setBackgroundColor", Color.WHITE);
            updateViews.setInt(R.id.id01_layout_line_06, "setBackgroundColor", Color.WHITE);
            updateViews.setInt(R.id.id01_layout_line_07, "setBackgroundColor", Color.WHITE);
            updateViews.setInt(R.id.id01_layout_line_08, "setBackgroundColor", Color.WHITE);
        }
        else{

            // The fill string is parsed again for each view; all five calls yield the same ARGB
            // value.
            updateViews.setInt(R.id.id01_layout_fill_01, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            updateViews.setInt(R.id.id01_layout_fill_02, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            updateViews.setInt(R.id.id01_layout_fill_03, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            updateViews.setInt(R.id.id01_layout_fill_04, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            updateViews.setInt(R.id.id01_layout_fill_05, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));

            // Only Enable.TRUE paints the line views in the stroke color; any other value is
            // treated as stroke off.
            if(backColor.getEnableStroke() == Enable.TRUE ){
                updateViews.setInt(R.id.id01_layout_line_01, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                updateViews.setInt(R.id.id01_layout_line_02, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                updateViews.setInt(R.id.id01_layout_line_03, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                updateViews.setInt(R.id.id01_layout_line_04, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                updateViews.setInt(R.id.id01_layout_line_05, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                updateViews.setInt(R.id.id01_layout_line_06, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                updateViews.setInt(R.id.id01_layout_line_07, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                updateViews.setInt(R.id.id01_layout_line_08, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
            }
            else{
                // With the stroke off, the line views take the fill color, so lines and fill share
                // one color.
                updateViews.setInt(R.id.id01_layout_line_01, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                updateViews.setInt(R.id.id01_layout_line_02, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                updateViews.setInt(R.id.id01_layout_line_03, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                updateViews.setInt(R.id.id01_layout_line_04, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                updateViews.setInt(R.id.id01_layout_line_05, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                updateViews.setInt(R.id.id01_layout_line_06, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                updateViews.setInt(R.id.id01_layout_line_07, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                updateViews.setInt(R.id.id01_layout_line_08, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            }
        }

        // All thirteen text views are hidden before the chosen one is made visible, so exactly one
        // shows whatever visibility the layout declares. The order matters: showing first and
        // hiding after would hide the chosen view as well.
        updateViews.setViewVisibility(R.id.id01_text_base_08, View.INVISIBLE);
        updateViews.setViewVisibility(R.id.id01_text_base_09, View.INVISIBLE);
        updateViews.setViewVisibility(R.id.id01_text_base_10, View.INVISIBLE);
        updateViews.setViewVisibility(R.id.id01_text_base_11, View.INVISIBLE);
        updateViews.setViewVisibility(R.id.id01_text_base_12, View.INVISIBLE);
        updateViews.setViewVisibility(R.id.id01_text_base_13, View.INVISIBLE);
        updateViews.setViewVisibility(R.id.id01_text_base_14, View.INVISIBLE);
        updateViews.setViewVisibility(R.id.id01_text_base_15, View.INVISIBLE);
        updateViews.setViewVisibility(R.id.id01_text_base_16, View.INVISIBLE);
        updateViews.setViewVisibility(R.id.id01_text_base_17, View.INVISIBLE);
        updateViews.setViewVisibility(R.id.id01_text_base_18, View.INVISIBLE);
        updateViews.setViewVisibility(R.id.id01_text_base_19, View.INVISIBLE);
        updateViews.setViewVisibility(R.id.id01_text_base_20, View.INVISIBLE);

        int targetTextLayout;
        // The text size index maps to the view whose suffix is the index plus 8: 0 gives _08, 4
        // gives _12 and 12 gives _20.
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
            // Any index outside 0..12, negative ones included, uses the same view as index 0; the
            // preset path instead falls back to the generic layout for such sizes.
            default:
                targetTextLayout = R.id.id01_text_base_08;
                break;
        }
        // The chosen id is used for visibility, color and text, so all three land on the same
        // view.
        updateViews.setViewVisibility(targetTextLayout, View.VISIBLE);

        // Same lookup as the preset path, but a missing row gives plain black here instead of
        // mapping the Sticky's integer text color.
        TextColor textColor = dbAccess.getTextColor(sticky.getTextColorID());
        if(textColor == null){
            updateViews.setTextColor(targetTextLayout, Color.BLACK);
        }
        else{
            updateViews.setTextColor(targetTextLayout, Color.parseColor(textColor.getColorString()));
        }

        // Text goes only to the visible view; the twelve hidden ones keep whatever text the layout
        // gives them.
        updateViews.setTextViewText(targetTextLayout, sticky.getText());

        Intent clickIntent = createIntent(appWidgetId);
        // Same request-code scheme as the preset path, so whichever path drew a widget last, its
        // PendingIntent is the same match and its extras are refreshed.
        PendingIntent pending = PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        updateViews.setOnClickPendingIntent(R.id.id01_layout_base, pending);

        // Replaces the whole widget, so a widget last drawn from a preset layout switches to the
        // custom layout here, and back again on a later fallback.
        appWidgetManager.updateAppWidget(appWidgetId, updateViews);
    }

    /**
     * Picks a preset layout resource from two ints on the Sticky: the back color selects a family,
     * and the text size index 0..12 selects the member whose suffix is the index plus 8. An
     * unknown back color, or a size outside 0..12 for a known color, leaves the generic
     * widget_provider layout.
     */
    private static int getWidgetProviderLayoutID(Sticky sticky) {
        // Default result; the outer default branch and every inner default branch keep it.
        int layoutID = R.layout.widget_provider;
        // Switching on these BackColorType values requires them to be distinct int compile-time
        // constants. A constant with no case here gets the generic layout.
        switch (sticky.getBackColor()) {
            // Example: WHITE with text size 3 sets widget_provider_white_11; WHITE with size 13
            // keeps widget_provider.
            case BackColorType.WHITE:
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_white_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_white_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_white_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_white_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_white_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_white_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_white_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_white_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_white_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_white_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_white_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_white_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_white_20;
                        break;
                    // No assignment here, so the result is the generic layout, not the white _08
                    // layout.
                    default:
                        break;
                }
                break;
            // Each remaining color block has the same shape as WHITE and differs only in the
            // layout family name, so a new size index must be added to every block.
            case BackColorType.BLACK :
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_black_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_black_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_black_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_black_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_black_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_black_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_black_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_black_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_black_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_black_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_black_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_black_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_black_20;
                        break;
                    default:
                        break;
                }
                break;
            // Example: RED with size 12 sets widget_provider_red_20, the last member of that
            // family.
            case BackColorType.RED :
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_red_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_red_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_red_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_red_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_red_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_red_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_red_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_red_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_red_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_red_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_red_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_red_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_red_20;
                        break;
                    default:
                        break;
                }
                break;
            case BackColorType.PINK :
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_pink_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_pink_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_pink_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_pink_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_pink_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_pink_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_pink_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_pink_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_pink_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_pink_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_pink_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_pink_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_pink_20;
                        break;
                    default:
                        break;
                }
                break;
            case BackColorType.PURPLE :
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_purple_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_purple_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_purple_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_purple_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_purple_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_purple_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_purple_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_purple_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_purple_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_purple_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_purple_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_purple_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_purple_20;
                        break;
                    default:
                        break;
                }
                break;
            case BackColorType.BLUE :
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_blue_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_blue_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_blue_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_blue_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_blue_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_blue_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_blue_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_blue_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_blue_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_blue_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_blue_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_blue_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_blue_20;
                        break;
                    default:
                        break;
                }
                break;
            case BackColorType.EMERALD:
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_emerald_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_emerald_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_emerald_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_emerald_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_emerald_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_emerald_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_emerald_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_emerald_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_emerald_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_emerald_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_emerald_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_emerald_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_emerald_20;
                        break;
                    default:
                        break;
                }
                break;
            case BackColorType.GREEN :
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_green_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_green_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_green_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_green_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_green_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_green_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_green_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_green_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_green_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_green_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_green_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_green_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_green_20;
                        break;
                    default:
                        break;
                }
                break;
            // Example: YELLOW with size 6 sets widget_provider_yellow_14, since 6 plus 8 gives
            // suffix 14.
            case BackColorType.YELLOW :
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_yellow_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_yellow_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_yellow_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_yellow_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_yellow_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_yellow_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_yellow_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_yellow_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_yellow_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_yellow_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_yellow_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_yellow_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_yellow_20;
                        break;
                    default:
                        break;
                }
                break;
            case BackColorType.ORANGE :
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_orange_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_orange_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_orange_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_orange_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_orange_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_orange_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_orange_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_orange_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_orange_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_orange_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_orange_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_orange_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_orange_20;
                        break;
                    default:
                        break;
                }
                break;
            // The CLEAR_ colors map to separate families prefixed clear_, so CLEAR_BLUE and BLUE
            // never share a layout; CLEAR_BLUE with size 3 sets widget_provider_clear_blue_11.
            case BackColorType.CLEAR_BLUE:
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_clear_blue_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_clear_blue_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_clear_blue_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_clear_blue_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_clear_blue_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_clear_blue_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_clear_blue_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_clear_blue_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_clear_blue_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_clear_blue_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_clear_blue_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_clear_blue_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_clear_blue_20;
                        break;
                    default:
                        break;
                }
                break;
            case BackColorType.CLEAR_BLACK:
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_clear_black_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_clear_black_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_clear_black_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_clear_black_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_clear_black_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_clear_black_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_clear_black_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_clear_black_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_clear_black_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_clear_black_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_clear_black_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_clear_black_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_clear_black_20;
                        break;
                    default:
                        break;
                }
                break;
            case BackColorType.CLEAR_RED:
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_clear_red_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_clear_red_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_clear_red_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_clear_red_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_clear_red_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_clear_red_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_clear_red_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_clear_red_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_clear_red_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_clear_red_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_clear_red_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_clear_red_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_clear_red_20;
                        break;
                    default:
                        break;
                }
                break;
            case BackColorType.CLEAR_PINK:
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_clear_pink_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_clear_pink_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_clear_pink_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_clear_pink_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_clear_pink_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_clear_pink_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_clear_pink_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_clear_pink_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_clear_pink_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_clear_pink_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_clear_pink_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_clear_pink_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_clear_pink_20;
                        break;
                    default:
                        break;
                }break;
            // The break for the previous case sits on the same line as its closing brace; it still
            // ends the CLEAR_PINK case, so nothing falls through into CLEAR_PURPLE.
            case BackColorType.CLEAR_PURPLE:
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_clear_purple_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_clear_purple_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_clear_purple_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_clear_purple_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_clear_purple_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_clear_purple_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_clear_purple_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_clear_purple_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_clear_purple_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_clear_purple_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_clear_purple_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_clear_purple_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_clear_purple_20;
                        break;
                    default:
                        break;
                }
                break;
            case BackColorType.CLEAR_EMERALD:
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_clear_emerald_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_clear_emerald_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_clear_emerald_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_clear_emerald_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_clear_emerald_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_clear_emerald_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_clear_emerald_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_clear_emerald_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_clear_emerald_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_clear_emerald_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_clear_emerald_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_clear_emerald_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_clear_emerald_20;
                        break;
                    default:
                        break;
                }
                break;
            case BackColorType.CLEAR_GREEN:
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_clear_green_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_clear_green_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_clear_green_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_clear_green_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_clear_green_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_clear_green_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_clear_green_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_clear_green_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_clear_green_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_clear_green_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_clear_green_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_clear_green_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_clear_green_20;
                        break;
                    default:
                        break;
                }
                break;
            case BackColorType.CLEAR_YELLOW:
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_clear_yellow_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_clear_yellow_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_clear_yellow_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_clear_yellow_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_clear_yellow_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_clear_yellow_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_clear_yellow_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_clear_yellow_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_clear_yellow_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_clear_yellow_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_clear_yellow_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_clear_yellow_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_clear_yellow_20;
                        break;
                    default:
                        break;
                }
                break;
            case BackColorType.CLEAR_ORANGE:
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_clear_orange_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_clear_orange_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_clear_orange_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_clear_orange_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_clear_orange_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_clear_orange_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_clear_orange_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_clear_orange_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_clear_orange_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_clear_orange_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_clear_orange_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_clear_orange_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_clear_orange_20;
                        break;
                    default:
                        break;
                }break;
            // As with CLEAR_PINK, the break written after the closing brace above ends the
            // CLEAR_ORANGE case before TRANSPARENT.
            case BackColorType.TRANSPARENT :
                switch (sticky.getTextSize()) {
                    case 0:
                        layoutID = R.layout.widget_provider_transparent_08;
                        break;
                    case 1:
                        layoutID = R.layout.widget_provider_transparent_09;
                        break;
                    case 2:
                        layoutID = R.layout.widget_provider_transparent_10;
                        break;
                    case 3:
                        layoutID = R.layout.widget_provider_transparent_11;
                        break;
                    case 4:
                        layoutID = R.layout.widget_provider_transparent_12;
                        break;
                    case 5:
                        layoutID = R.layout.widget_provider_transparent_13;
                        break;
                    case 6:
                        layoutID = R.layout.widget_provider_transparent_14;
                        break;
                    case 7:
                        layoutID = R.layout.widget_provider_transparent_15;
                        break;
                    case 8:
                        layoutID = R.layout.widget_provider_transparent_16;
                        break;
                    case 9:
                        layoutID = R.layout.widget_provider_transparent_17;
                        break;
                    case 10:
                        layoutID = R.layout.widget_provider_transparent_18;
                        break;
                    case 11:
                        layoutID = R.layout.widget_provider_transparent_19;
                        break;
                    case 12:
                        layoutID = R.layout.widget_provider_transparent_20;
                        break;
                    // For TRANSPARENT too, an out-of-range size gives the generic layout, not a
                    // transparent one.
                    default:
                        break;
                }
                break;
            // Back colors with no case, meaning any value outside the listed constants, keep the
            // generic layout whatever the text size.
            default:
                break;
        }
        // The result is a layout resource id on every path, since each path either assigns a
        // family member or keeps the generic layout.
        return layoutID;
    }

    /**
     * Maps the integer text color stored on a Sticky to an ARGB int; the preset path calls it when
     * no TextColor row is found.
     */
    private static int getTextColor(int textColor) {

        // Black is both the BLACK result and the result for any unmatched value, because the
        // default branch leaves this value untouched.
        int colorInt = Color.BLACK;
        switch (textColor) {
            case TextColorType.BLACK:
                colorInt = Color.BLACK;
                break;
            // GRAY maps to Color.DKGRAY, not Color.GRAY.
            case TextColorType.GRAY:
                colorInt = Color.DKGRAY;
                break;
            case TextColorType.RED:
                colorInt = Color.RED;
                break;
            case TextColorType.BLUE:
                colorInt = Color.BLUE;
                break;
            case TextColorType.GREEN:
                // GREEN and ORANGE are parsed from fixed hex literals on each call; these literals
                // are valid color strings, so the parse cannot throw.
                colorInt = Color.parseColor("#006633");
                break;
            case TextColorType.ORANGE:
                colorInt = Color.parseColor("#FF9933");
                break;
            case TextColorType.WHITE:
                colorInt = Color.WHITE;
                break;
            // No assignment, so an unknown value returns the black set above.
            default:
                break;
        }
        return colorInt;

    }

    /**
     * Builds the explicit launch intent attached to every widget click; it carries the widget id
     * under the extra key widget_id.
     */
    private static Intent createIntent(int appWidgetId) {
        // Package and activity are given as strings, so renaming or moving the activity class is
        // not caught at compile time, and the click would then fail to resolve.
        String packageName = "jp.garlevio.monmonserver.MsStickyFree";
        String className = "jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity";

        // ACTION_MAIN with an explicit class name; the component alone decides which activity
        // starts.
        Intent clickIntent = new Intent(Intent.ACTION_MAIN);
        clickIntent.setClassName(packageName, className);
        // NEW_TASK is required when an activity is started from outside an activity context, as a
        // widget click is. Adding MULTIPLE_TASK makes each launch open a new task instead of
        // bringing an existing one forward.
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The key widget_id must match the one the receiving activity reads; the value is the same
        // id used as the PendingIntent request code.
        clickIntent.putExtra("widget_id", appWidgetId);
        // A new Intent is built on every call, so one widget's extras never end up in another
        // widget's click.
        return clickIntent;
    }
}
