/*
 * Drives a home-screen app widget that shows a stored sticky note. For each widget id, the note is
 * read through DBAccess, drawn into RemoteViews and pushed to AppWidgetManager. updateAppWidget is
 * the shared entry point. For back type NORMAL it uses a prebuilt layout chosen by background
 * color and text size. Otherwise it uses one custom layout whose fill, line and text views are
 * colored and toggled individually, and it falls back to the prebuilt path if that throws. Both
 * paths attach a tap action from createIntent, and removing a widget detaches its note rather than
 * deleting it.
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
 * As an AppWidgetProvider, this class gets widget broadcasts in onReceive, whose super call passes
 * them on to onUpdate and onDeleted. The rendering helpers are static and keep no state between
 * broadcasts. Each redraw therefore constructs a DBAccess and re-reads the note from the database.
 */
public class WidgetProvider11 extends AppWidgetProvider {

    /**
     * This tag is shared by every Log.d call here. The delete branch in onReceive appends " -
     * deleted" to it, so filtering on this prefix catches both kinds of message.
     */
    private final static String LogType = "WidgetProvider(00)";

    /**
     * Notes are detached from removed widgets instead of being deleted. Each note found for an id
     * has its sticky and alarm flags set to FALSE and its widget id set to -1, and is then written
     * back with updateSticky. An id with no matching note is only logged.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Log.d(LogType, "onDeleted:");
        // A null array skips all work. An empty array still constructs DBAccess and logs the bare
        // "onDeleted:" message, but runs no query.
        if (appWidgetIds == null) {
            // 何もしない
        } else {
            // DBAccess initialization
            DBAccess dbAccess = new DBAccess(context);
            // The ids are collected into one summary log line. For example, ids {5, 9} produce
            // "onDeleted:5 9 " with a trailing space.
            StringBuffer sb = new StringBuffer("onDeleted:");
            for (int widgetId : appWidgetIds) {
                sb.append(widgetId).append(" ");
                // The lookup is keyed by widget id, the same key updateAppWidget uses to find what
                // to draw for a widget.
                Sticky sticky = dbAccess.getSticky(widgetId);
                if (sticky != null) {
                    sticky.setEnableSticky(Enable.FALSE);
                    sticky.setEnableAlarm(Enable.FALSE);
                    // The widget id is overwritten with -1 so the row no longer carries the id of
                    // the removed widget.
                    sticky.setWidgetId(-1);
                    // All three changes are saved in this single update. Without it they would
                    // exist only on this in-memory object.
                    dbAccess.updateSticky(sticky);
                }
            }
            Log.d(LogType, new String(sb));
        }
    }

    /**
     * super.onReceive runs first and passes standard widget actions to the matching callbacks, as
     * AppWidgetProvider does. For a deletion broadcast, the extra branch also calls onDeleted
     * directly with the ids from EXTRA_APPWIDGET_IDS. Every received intent is then logged,
     * whatever its action.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_DELETED) == true) {
            Log.d(LogType + " - deleted", intent.toString());
            // If the intent has no EXTRA_APPWIDGET_IDS array, getIntArrayExtra returns null and
            // onDeleted returns without touching the database.
            int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            // The super call may already have run onDeleted for the same broadcast. Because
            // onDeleted writes fixed values, repeating it leaves any row it finds in the same
            // state.
            onDeleted(context, appWidgetIds);
        }
        // DEBUG
        Log.d(LogType, intent.toString());
    }

    /**
     * Update broadcasts arrive here through super.onReceive. Each listed widget is redrawn
     * independently, so a widget with no stored note is skipped without affecting the others.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // メモのレイアウトを更新
        for (int i = 0; i < appWidgetIds.length; ++i) {
            Log.d(LogType, "onUpdate : id = " + Integer.toString(appWidgetIds[i]));
            // Ids are not batched. Each one costs its own DBAccess construction, note query and
            // RemoteViews push.
            updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }

    /**
     * This method is public static so a single widget can be refreshed without a provider
     * instance. It reads the note bound to appWidgetId and picks a renderer by back type. A widget
     * with no matching note is left as it was, because no RemoteViews is pushed. Example: a NORMAL
     * note with back color PINK and size index 3 is drawn with widget_provider_pink_11 through
     * updateWidgetViews_SdkInt4.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Log.d(LogType, "onAppWidget : id = " + Integer.toString(appWidgetId));

        // DBAccess initialization
        DBAccess dbAccess = new DBAccess(context);

        // 現在のウィジェットIDに対応するようにメモ情報の取得
        Sticky sticky = dbAccess.getSticky(appWidgetId);
        // 該当する情報がある
        if (sticky != null) {
            // Any exception from either renderer is caught here. One example is an
            // IllegalArgumentException from Color.parseColor on a malformed stored color string.
            try {
                // 背景タイプ 0 はレイアウト固定の背景
                if (sticky.getBackType() == BackType.NORMAL) {
                    updateWidgetViews_SdkInt4(context, dbAccess, sticky, appWidgetId, appWidgetManager);
                // それ以外は背景色を個別に設定
                } else {
                    updateWidgetViews_SdkInt8(context, dbAccess, sticky, appWidgetId, appWidgetManager);
                }
            // 失敗したときは背景タイプ 0 で描画し直す
            } catch (Exception e) {
                // The back type is changed only on this in-memory object and is not written back
                // here, so the next update tries the stored back type again. If the retry also
                // throws, the exception leaves this method.
                sticky.setBackType(BackType.NORMAL);
                updateWidgetViews_SdkInt4(context, dbAccess, sticky, appWidgetId, appWidgetManager);
            }
        }

    }

    /**
     * Draws one prebuilt layout chosen by background color and text size, so only the text color,
     * the text and the tap action are set at runtime. The text color comes from the TextColor row
     * the note references. If that row is missing, it comes from the note's own color code through
     * getTextColor.
     */
    private static void updateWidgetViews_SdkInt4(Context context, DBAccess dbAccess, Sticky sticky, final int appWidgetId, AppWidgetManager appWidgetManager) {
        // 背景色と文字サイズに応じたレイアウトを利用する．
        RemoteViews views = new RemoteViews(context.getPackageName(), getWidgetProviderLayoutID(sticky));

        // テキスト色と内容の変更
        TextColor textColor = dbAccess.getTextColor(sticky.getTextColorID());
        if (textColor == null) {
            // Fallback example: with no row and a note code of TextColorType.ORANGE, the text is
            // drawn in the color parsed from "#FF9933".
            views.setTextColor(R.id.id01_text_base, getTextColor(sticky.getTextColor()));
        } else {
            // Color.parseColor accepts strings such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for anything it cannot parse.
            views.setTextColor(R.id.id01_text_base, Color.parseColor(textColor.getColorString()));
        }
        // テキストの内容更新
        views.setTextViewText(R.id.id01_text_base, sticky.getText());

        // 起動するインテント
        Intent intent = createIntent(appWidgetId);
        // The widget id doubles as the request code. PendingIntents are matched on request code
        // and intent fields but not on extras, so distinct codes keep one PendingIntent per
        // widget. FLAG_UPDATE_CURRENT then replaces only that widget's widget_id extra. With a
        // shared code, every widget would open with whichever id was written last.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // このウィジェットの画面をタッチしたときのインテント設定．
        views.setOnClickPendingIntent(R.id.id01_layout_base, pendingIntent);
        // リモートViews更新
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Draws the single custom layout and colors it piece by piece. Five fill views and eight line
     * views get background colors, then the one TextView sized for the note is shown, colored and
     * filled. A throw from Color.parseColor goes up to updateAppWidget, which redraws through the
     * prebuilt path.
     */
    private static void updateWidgetViews_SdkInt8(Context context, DBAccess dbAccess, Sticky sticky, final int appWidgetId, AppWidgetManager appWidgetManager) {
        // 背景色を個別に設定するレイアウト
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_provider_custom);

        // 背景色の変更
        BackColor backColor = dbAccess.getBackColor(sticky.getBackColorID());
        // With no BackColor row, every fill and line view becomes white, so the border cannot be
        // told apart from the fill.
        if (backColor == null) {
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
            views.setInt(R.id.id01_layout_line_08, "setBackgroundColor", Color.WHITE);
        } else {
            // The fill color string is parsed again for each view, and all five fill views receive
            // the same color.
            views.setInt(R.id.id01_layout_fill_01, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            views.setInt(R.id.id01_layout_fill_02, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            views.setInt(R.id.id01_layout_fill_03, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            views.setInt(R.id.id01_layout_fill_04, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            views.setInt(R.id.id01_layout_fill_05, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            // 枠のあり
            if (backColor.getEnableStroke() == Enable.TRUE) {
                // With the stroke enabled, the eight line views take the stroke color and draw a
                // visible border around the fill.
                views.setInt(R.id.id01_layout_line_01, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_02, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_03, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_04, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_05, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_06, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_07, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
                views.setInt(R.id.id01_layout_line_08, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
            // 枠の無し（色設定は fillColor と同じ）
            } else {
                // With the stroke disabled, the line views are not hidden; they reuse the fill
                // color. The layout geometry stays the same while the border blends into the fill.
                views.setInt(R.id.id01_layout_line_01, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                views.setInt(R.id.id01_layout_line_02, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                views.setInt(R.id.id01_layout_line_03, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                views.setInt(R.id.id01_layout_line_04, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                views.setInt(R.id.id01_layout_line_05, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                views.setInt(R.id.id01_layout_line_06, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                views.setInt(R.id.id01_layout_line_07, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
                views.setInt(R.id.id01_layout_line_08, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
            }
        }

        // すべての文字サイズ用テキストをいったん非表示にする
        views.setViewVisibility(R.id.id01_text_base_08, View.INVISIBLE);
        // All thirteen size variants are reset on every draw, so exactly one ends up visible
        // whatever the layout itself sets. INVISIBLE keeps each hidden view's space in the layout,
        // whereas GONE would remove it.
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
        // The size index maps to view suffix index + 8, so indexes 0 to 12 cover suffixes 08 to
        // 20. For example, size 4 selects id01_text_base_12. Any other value, including a negative
        // one, falls to the default and uses the 08 view. Adding a size needs a new TextView id, a
        // hide call above and a case here.
        int targetTextLayout;
        switch (sticky.getTextSize()) {
            case 0 : targetTextLayout = R.id.id01_text_base_08;
                break;
            case 1 : targetTextLayout = R.id.id01_text_base_09;
                break;
            case 2 : targetTextLayout = R.id.id01_text_base_10;
                break;
            case 3 : targetTextLayout = R.id.id01_text_base_11;
                break;
            case 4 : targetTextLayout = R.id.id01_text_base_12;
                break;
            case 5 : targetTextLayout = R.id.id01_text_base_13;
                break;
            case 6 : targetTextLayout = R.id.id01_text_base_14;
                break;
            case 7 : targetTextLayout = R.id.id01_text_base_15;
                break;
            case 8 : targetTextLayout = R.id.id01_text_base_16;
                break;
            case 9 : targetTextLayout = R.id.id01_text_base_17;
                break;
            case 10 : targetTextLayout = R.id.id01_text_base_18;
                break;
            case 11 : targetTextLayout = R.id.id01_text_base_19;
                break;
            case 12 : targetTextLayout = R.id.id01_text_base_20;
                break;
            default: targetTextLayout = R.id.id01_text_base_08;
        }
        // This leaves a single visible size only because of the reset above. The same id is then
        // used for the color and text calls, so all three target one view.
        views.setViewVisibility(targetTextLayout, View.VISIBLE);

        // テキスト色と内容の変更
        TextColor textColor = dbAccess.getTextColor(sticky.getTextColorID());
        // Unlike the prebuilt path, a missing TextColor row gives plain black here, and the note's
        // own color code is not consulted.
        if (textColor == null) {
            views.setTextColor(targetTextLayout, Color.BLACK);
        } else {
            views.setTextColor(targetTextLayout, Color.parseColor(textColor.getColorString()));
        }
        // テキストの内容更新
        views.setTextViewText(targetTextLayout, sticky.getText());

        // 起動するインテント
        Intent intent = createIntent(appWidgetId);
        // This uses the same per-widget request code and the same createIntent result as the
        // prebuilt path. A widget that switches between the two paths therefore keeps the same
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // このウィジェットの画面をタッチしたときのインテント設定．
        views.setOnClickPendingIntent(R.id.id01_layout_base, pendingIntent);
        // リモートViews更新
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Looks up a prebuilt layout resource in two levels, from the note's back color code and its
     * text size index. The outer switch picks the color family and the inner one the size suffix,
     * again index + 8. The result stays R.layout.widget_provider when the color code matches no
     * case or the size is outside 0 to 12, because no inner switch has a default.
     */
    private static int getWidgetProviderLayoutID(Sticky sticky) {
        // 該当しない場合は標準レイアウト
        int layoutID = R.layout.widget_provider;
        // Each BackColorType member used as a label must be a compile-time constant of the
        // switched type. There are 20 color families, each with an inner switch over 0 to 12, so a
        // new size index needs a case in all 20.
        switch (sticky.getBackColor()) {
            // WHITE with size 0 gives widget_provider_white_08. WHITE with size 13 matches no
            // inner case and keeps the default widget_provider.
            case BackColorType.WHITE :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_white_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_white_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_white_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_white_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_white_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_white_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_white_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_white_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_white_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_white_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_white_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_white_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_white_20;
                        break;
                }
                break;
            // BLACK with size 12 resolves to widget_provider_black_20, which is the largest size
            // suffix in every family.
            case BackColorType.BLACK :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_black_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_black_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_black_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_black_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_black_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_black_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_black_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_black_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_black_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_black_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_black_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_black_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_black_20;
                        break;
                }
                break;
            // RED with size 6 resolves to widget_provider_red_14.
            case BackColorType.RED :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_red_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_red_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_red_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_red_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_red_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_red_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_red_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_red_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_red_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_red_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_red_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_red_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_red_20;
                        break;
                }
                break;
            case BackColorType.PINK :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_pink_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_pink_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_pink_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_pink_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_pink_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_pink_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_pink_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_pink_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_pink_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_pink_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_pink_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_pink_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_pink_20;
                        break;
                }
                break;
            // PURPLE with size 7 resolves to widget_provider_purple_15.
            case BackColorType.PURPLE :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_purple_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_purple_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_purple_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_purple_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_purple_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_purple_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_purple_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_purple_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_purple_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_purple_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_purple_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_purple_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_purple_20;
                        break;
                }
                break;
            case BackColorType.BLUE :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_blue_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_blue_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_blue_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_blue_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_blue_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_blue_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_blue_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_blue_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_blue_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_blue_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_blue_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_blue_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_blue_20;
                        break;
                }
                break;
            case BackColorType.EMERALD :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_emerald_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_emerald_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_emerald_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_emerald_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_emerald_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_emerald_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_emerald_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_emerald_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_emerald_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_emerald_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_emerald_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_emerald_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_emerald_20;
                        break;
                }
                break;
            case BackColorType.GREEN :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_green_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_green_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_green_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_green_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_green_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_green_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_green_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_green_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_green_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_green_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_green_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_green_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_green_20;
                        break;
                }
                break;
            case BackColorType.YELLOW :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_yellow_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_yellow_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_yellow_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_yellow_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_yellow_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_yellow_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_yellow_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_yellow_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_yellow_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_yellow_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_yellow_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_yellow_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_yellow_20;
                        break;
                }
                break;
            case BackColorType.ORANGE :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_orange_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_orange_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_orange_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_orange_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_orange_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_orange_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_orange_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_orange_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_orange_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_orange_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_orange_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_orange_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_orange_20;
                        break;
                }
                break;
            // The CLEAR_ families map to their own widget_provider_clear_* resources. For example,
            // CLEAR_BLUE with size 2 gives widget_provider_clear_blue_10, a separate layout from
            // widget_provider_blue_10.
            case BackColorType.CLEAR_BLUE :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_clear_blue_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_clear_blue_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_clear_blue_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_clear_blue_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_clear_blue_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_clear_blue_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_clear_blue_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_clear_blue_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_clear_blue_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_clear_blue_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_clear_blue_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_clear_blue_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_clear_blue_20;
                        break;
                }
                break;
            case BackColorType.CLEAR_BLACK :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_clear_black_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_clear_black_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_clear_black_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_clear_black_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_clear_black_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_clear_black_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_clear_black_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_clear_black_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_clear_black_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_clear_black_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_clear_black_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_clear_black_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_clear_black_20;
                        break;
                }
                break;
            case BackColorType.CLEAR_RED :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_clear_red_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_clear_red_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_clear_red_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_clear_red_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_clear_red_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_clear_red_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_clear_red_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_clear_red_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_clear_red_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_clear_red_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_clear_red_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_clear_red_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_clear_red_20;
                        break;
                }
                break;
            case BackColorType.CLEAR_PINK :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_clear_pink_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_clear_pink_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_clear_pink_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_clear_pink_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_clear_pink_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_clear_pink_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_clear_pink_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_clear_pink_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_clear_pink_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_clear_pink_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_clear_pink_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_clear_pink_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_clear_pink_20;
                        break;
                }
                break;
            case BackColorType.CLEAR_PURPLE :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_clear_purple_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_clear_purple_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_clear_purple_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_clear_purple_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_clear_purple_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_clear_purple_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_clear_purple_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_clear_purple_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_clear_purple_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_clear_purple_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_clear_purple_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_clear_purple_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_clear_purple_20;
                        break;
                }
                break;
            // CLEAR_EMERALD with size 11 resolves to widget_provider_clear_emerald_19.
            case BackColorType.CLEAR_EMERALD :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_clear_emerald_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_clear_emerald_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_clear_emerald_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_clear_emerald_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_clear_emerald_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_clear_emerald_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_clear_emerald_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_clear_emerald_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_clear_emerald_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_clear_emerald_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_clear_emerald_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_clear_emerald_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_clear_emerald_20;
                        break;
                }
                break;
            case BackColorType.CLEAR_GREEN :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_clear_green_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_clear_green_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_clear_green_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_clear_green_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_clear_green_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_clear_green_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_clear_green_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_clear_green_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_clear_green_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_clear_green_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_clear_green_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_clear_green_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_clear_green_20;
                        break;
                }
                break;
            case BackColorType.CLEAR_YELLOW :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_clear_yellow_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_clear_yellow_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_clear_yellow_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_clear_yellow_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_clear_yellow_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_clear_yellow_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_clear_yellow_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_clear_yellow_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_clear_yellow_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_clear_yellow_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_clear_yellow_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_clear_yellow_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_clear_yellow_20;
                        break;
                }
                break;
            case BackColorType.CLEAR_ORANGE :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_clear_orange_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_clear_orange_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_clear_orange_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_clear_orange_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_clear_orange_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_clear_orange_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_clear_orange_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_clear_orange_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_clear_orange_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_clear_orange_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_clear_orange_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_clear_orange_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_clear_orange_20;
                        break;
                }
                break;
            // TRANSPARENT is the last family. TRANSPARENT with size 9 resolves to
            // widget_provider_transparent_17.
            case BackColorType.TRANSPARENT :
                switch (sticky.getTextSize()) {
                    case 0 : layoutID = R.layout.widget_provider_transparent_08;
                        break;
                    case 1 : layoutID = R.layout.widget_provider_transparent_09;
                        break;
                    case 2 : layoutID = R.layout.widget_provider_transparent_10;
                        break;
                    case 3 : layoutID = R.layout.widget_provider_transparent_11;
                        break;
                    case 4 : layoutID = R.layout.widget_provider_transparent_12;
                        break;
                    case 5 : layoutID = R.layout.widget_provider_transparent_13;
                        break;
                    case 6 : layoutID = R.layout.widget_provider_transparent_14;
                        break;
                    case 7 : layoutID = R.layout.widget_provider_transparent_15;
                        break;
                    case 8 : layoutID = R.layout.widget_provider_transparent_16;
                        break;
                    case 9 : layoutID = R.layout.widget_provider_transparent_17;
                        break;
                    case 10 : layoutID = R.layout.widget_provider_transparent_18;
                        break;
                    case 11 : layoutID = R.layout.widget_provider_transparent_19;
                        break;
                    case 12 : layoutID = R.layout.widget_provider_transparent_20;
                        break;
                }
                break;
            }
        // The caller passes this id straight to the RemoteViews constructor, so it must name an
        // existing layout resource.
        return layoutID;
    }

    /**
     * Maps a note's own text color code to an ARGB int, and is reached only from the prebuilt path
     * when the TextColor row is missing. An unknown code returns black through the initial value,
     * since there is no default case.
     */
    private static int getTextColor(int textColor) {
        int color = Color.BLACK;
        switch (textColor) {
            case TextColorType.BLACK : color = Color.BLACK;
                break;
            // GRAY maps to Color.DKGRAY, not Color.GRAY.
            case TextColorType.GRAY : color = Color.DKGRAY;
                break;
            case TextColorType.RED : color = Color.RED;
                break;
            case TextColorType.BLUE : color = Color.BLUE;
                break;
            // GREEN and ORANGE use fixed hex strings rather than platform constants, and the
            // strings are parsed again on every call.
            case TextColorType.GREEN : color = Color.parseColor("#006633");
                break;
            case TextColorType.ORANGE : color = Color.parseColor("#FF9933");
                break;
            case TextColorType.WHITE : color = Color.WHITE;
                break;
        }
        return color;
    }

    /**
     * Builds an explicit ACTION_MAIN intent for the main activity, naming the package and class by
     * string rather than by class reference. Those strings must stay in step with where the
     * activity really is, or the intent resolves to no activity.
     */
    private static Intent createIntent(final int appWidgetId) {
        final String CLASS_NAME = "jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity";
        final String BASE_PACKAGE = "jp.garlevio.monmonserver.MsStickyFree";
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(BASE_PACKAGE, CLASS_NAME);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from outside an activity context.
        // Combined with FLAG_ACTIVITY_MULTIPLE_TASK, it makes each tap start a new task instead of
        // bringing an existing one forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // 起動先の Activity が対象を特定できるようにウィジェットのIDを Intent にも設定しておく．
        intent.putExtra("widget_id", appWidgetId);
        // The activity identifies the tapped widget only through the "widget_id" extra key, so
        // both sides must use the same key string.
        return intent;
    }

}
