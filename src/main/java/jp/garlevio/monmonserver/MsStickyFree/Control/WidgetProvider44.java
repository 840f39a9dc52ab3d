/*
 * Keeps home-screen app widgets in step with sticky notes stored in the database, and detaches a
 * note when its widget instance is deleted. Redraws run from onUpdate through updateAppWidget,
 * which loads the note for a widget id and hands it to one of two view builders chosen by the
 * note's background type. The simple builder picks one of many prebuilt layouts from background
 * color and text size, while the custom builder uses a single layout whose fill and line areas it
 * paints from a stored color record. Both builders attach the same kind of click intent that opens
 * the main activity with the widget id. Deletion clears the note's sticky and alarm flags and its
 * widget id. Every method opens its own DBAccess, so no state is kept between calls other than the
 * static constants.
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

public class WidgetProvider44 extends AppWidgetProvider {
	/**
	 * Log tag used by every Log.d call in this class, including the static update path that runs
	 * without a provider instance.
	 */
	private final static String LogType = "WidgetProvider(00)" ;
	
	/**
	 * For each deleted widget id, loads the note bound to that id and, when one exists, switches
	 * off both its sticky and alarm flags, sets its widget id to -1 and writes it back. Ids with
	 * no note are only logged. A null array makes the method do nothing at all. The visited ids
	 * are gathered into one log line, e.g. ids {5, 9} log "onDeleted:5 9 " with a trailing space.
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {    //ウィジェットのインスタンスが削除される時に呼び出される
		Log.d(LogType, "onDeleted:");
		if (null != appWidgetIds) {
			// One DBAccess serves the whole loop, so every id is read and written through the same
			// helper.
			DBAccess dbAccess = new DBAccess(context);
			StringBuffer sb = new StringBuffer("onDeleted:");
			for(int wId: appWidgetIds) {
				sb.append(wId);
				sb.append(" ");
				Sticky sticky = dbAccess.getSticky(wId);
				// getSticky can return null for a widget id that has no stored note, so only found
				// notes are changed.
				if (null != sticky) {
					sticky.setEnableSticky(Enable.FALSE);
					sticky.setEnableAlarm(Enable.FALSE);
					// The record is updated rather than removed, so the note's text and colors
					// survive. Only its link to the removed widget is cut, by storing -1 in place
					// of the id.
					sticky.setWidgetId(-1);
					dbAccess.updateSticky(sticky);
				}
			}
			// Logged once after the loop so all ids appear together rather than one line per id.
			Log.d(LogType, new String(sb));
		}
	}

	
	/**
	 * super.onReceive runs first so AppWidgetProvider can route the standard widget broadcasts to
	 * onUpdate, onDeleted and the other callbacks. The deleted branch then reads the ids itself
	 * and calls onDeleted directly. Every intent is logged at the end, whatever its action.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		
		if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {     //ウィジェットのインスタンスが削除された時
			Log.d(LogType + " - deleted", intent.toString());
			// getIntArrayExtra returns null when the extra is absent, and onDeleted's null check
			// absorbs that case.
			int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
			onDeleted(context, appWidgetIds);
		}
        Log.d(LogType, intent.toString());
	}
	
	
	/**
	 * Redraws each requested widget id in array order through updateAppWidget, e.g. ids {3, 7}
	 * give two log lines and two separate redraws. An empty array does nothing.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// ウィジェットを更新
		for (int i=0; i<appWidgetIds.length; i++)
		{
			Log.d(LogType, "onUpdate : id = " + Integer.toString(appWidgetIds[i]));
			updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
		}
	}

	
	/**
	 * Being static, it needs only a Context and an AppWidgetManager, not a provider instance. A
	 * widget id with no stored note gets no update at all, so the widget keeps whatever it last
	 * showed. BackType.NORMAL selects the prebuilt-layout path, and every other back type selects
	 * the custom-painted path.
	 */
	public static void updateAppWidget( Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		Log.d(LogType, "onAppWidget : id = " + Integer.toString(appWidgetId));
		DBAccess dbAccess = new DBAccess(context);
		Sticky sticky = dbAccess.getSticky(appWidgetId);
		if (sticky != null) {
    		try {
    			// Both builders end by pushing their RemoteViews to the manager, so exactly one
    			// push per widget happens on the success path.
    			if (sticky.getBackType() == BackType.NORMAL) {	//	背景がシンプルカラー
    				updateWidgetViews_SdkInt4(context,dbAccess,sticky,appWidgetId,appWidgetManager);
    			} else {	//	背景が凝った（フリーハンド）
    				updateWidgetViews_SdkInt8(context,dbAccess,sticky,appWidgetId,appWidgetManager);
    			}
        	} catch (Exception ex) {
        		// On any exception from either builder, for instance Color.parseColor rejecting a
        		// stored color string with IllegalArgumentException, the note's back type is set
        		// to NORMAL on the in-memory object only. This method never writes it to the
        		// database. The widget is then redrawn through the simple path.
        		sticky.setBackType(BackType.NORMAL);
				// This retry sits outside any try block, so an exception thrown here propagates to
				// the caller.
				updateWidgetViews_SdkInt4(context,dbAccess,sticky,appWidgetId,appWidgetManager);
        	}
		}
	}


	
	
	/** 
	 * 背景がシンプルカラー
	 */
	private static void updateWidgetViews_SdkInt4( Context context, DBAccess dbAccess, Sticky sticky, int appWidgetId, AppWidgetManager appWidgetManager ) {
		// The layout is chosen from background color and text size together, so the text size
		// comes from the layout resource rather than being set here. Only id01_text_base and
		// id01_layout_base are addressed, so each layout getWidgetProviderLayoutID can return is
		// expected to contain both ids.
		RemoteViews views = new RemoteViews(context.getPackageName(), getWidgetProviderLayoutID(sticky));
		// A TextColor record found by the note's text color id takes precedence, and its string is
		// parsed with Color.parseColor. Without a record, the note's numeric text color type is
		// mapped through getTextColor instead.
		TextColor sTextColor = dbAccess.getTextColor(sticky.getTextColorID());
		if (sTextColor == null) {
			views.setTextColor(R.id.id01_text_base, getTextColor(sticky.getTextColor()));
		} else {
			views.setTextColor(R.id.id01_text_base, Color.parseColor(sTextColor.getColorString()));
		}
		views.setTextViewText(R.id.id01_text_base, sticky.getText());
		
		// Pending インテントの作成
		Intent intent = createIntent(appWidgetId);
		// The widget id is the request code, so each widget keeps its own PendingIntent. Intents
		// that differ only in extras count as equal, so with a shared request code
		// FLAG_UPDATE_CURRENT would let widgets overwrite each other's widget_id extra. With a
		// separate code, it only refreshes the extras of this widget's existing PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// クリック時のアクションを登録
		views.setOnClickPendingIntent(R.id.id01_layout_base, pendingIntent);
		
		// ウィジェットを更新
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}
	
	
	
	
	/** 
	 * 背景がフリーハンド
	 */
	private static void updateWidgetViews_SdkInt8( Context context, DBAccess dbAccess, Sticky sticky, int appWidgetId, AppWidgetManager appWidgetManager) {
		// One layout serves every color in this path. Its look comes from painting thirteen areas
		// at runtime: five fill areas and eight line areas.
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_provider_custom);
		// The BackColor record is looked up by the note's back color id. When none is found, all
		// thirteen areas are painted white.
		BackColor sBackColor = dbAccess.getBackColor(sticky.getBackColorID());

		if (sBackColor == null) {
			views.setInt( R.id.id01_layout_fill_01, "setBackgroundColor", Color.WHITE); 	// 内部色
			views.setInt( R.id.id01_layout_fill_02, "setBackgroundColor", Color.WHITE); 	// 内部色
			views.setInt( R.id.id01_layout_fill_03, "setBackgroundColor", Color.WHITE); 	// 内部色
			views.setInt( R.id.id01_layout_fill_04, "setBackgroundColor", Color.WHITE); 	// 内部色
			views.setInt( R.id.id01_layout_fill_05, "setBackgroundColor", Color.WHITE); 	// 内部色
			views.setInt( R.id.id01_layout_line_01, "setBackgroundColor", Color.WHITE); 	// 境界色
			views.setInt( R.id.id01_layout_line_02, "setBackgroundColor", Color.WHITE);		// 境界色
			views.setInt( R.id.id01_layout_line_03, "setBackgroundColor", Color.WHITE);		// 境界色
			views.setInt( R.id.id01_layout_line_04, "setBackgroundColor", Color.WHITE);		// 境界色
			views.setInt( R.id.id01_layout_line_05, "setBackgroundColor", Color.WHITE);		// 境界色
			views.setInt( R.id.id01_layout_line_06, "setBackgroundColor", Color.WHITE);		// 境界色
			views.setInt( R.id.id01_layout_line_07, "setBackgroundColor", Color.WHITE);		// 境界色
			views.setInt( R.id.id01_layout_line_08, "setBackgroundColor", Color.WHITE);		// 境界色
		} else {
			// getFillColorString is parsed again for each area. A string Color.parseColor cannot
			// read throws here and sends updateAppWidget into its fallback.
			views.setInt( R.id.id01_layout_fill_01, "setBackgroundColor", Color.parseColor(sBackColor.getFillColorString())); 	// 内部色
			views.setInt( R.id.id01_layout_fill_02, "setBackgroundColor", Color.parseColor(sBackColor.getFillColorString())); 	// 内部色
			views.setInt( R.id.id01_layout_fill_03, "setBackgroundColor", Color.parseColor(sBackColor.getFillColorString())); 	// 内部色
			views.setInt( R.id.id01_layout_fill_04, "setBackgroundColor", Color.parseColor(sBackColor.getFillColorString())); 	// 内部色
			views.setInt( R.id.id01_layout_fill_05, "setBackgroundColor", Color.parseColor(sBackColor.getFillColorString())); 	// 内部色
			// With the stroke enabled, the eight line areas take the stroke color. Otherwise they
			// take the fill color, so the border disappears and all thirteen areas show one color.
			if(sBackColor.getEnableStroke() == Enable.TRUE) {
				views.setInt( R.id.id01_layout_line_01, "setBackgroundColor", Color.parseColor(sBackColor.getStrokeColorString())); 	// 境界色
				views.setInt( R.id.id01_layout_line_02, "setBackgroundColor", Color.parseColor(sBackColor.getStrokeColorString()));		// 境界色
				views.setInt( R.id.id01_layout_line_03, "setBackgroundColor", Color.parseColor(sBackColor.getStrokeColorString()));		// 境界色
				views.setInt( R.id.id01_layout_line_04, "setBackgroundColor", Color.parseColor(sBackColor.getStrokeColorString()));		// 境界色
				views.setInt( R.id.id01_layout_line_05, "setBackgroundColor", Color.parseColor(sBackColor.getStrokeColorString()));		// 境界色
				views.setInt( R.id.id01_layout_line_06, "setBackgroundColor", Color.parseColor(sBackColor.getStrokeColorString()));		// 境界色
				views.setInt( R.id.id01_layout_line_07, "setBackgroundColor", Color.parseColor(sBackColor.getStrokeColorString()));		// 境界色
				views.setInt( R.id.id01_layout_line_08, "setBackgroundColor", Color.parseColor(sBackColor.getStrokeColorString()));		// 境界色
			} else {
				views.setInt( R.id.id01_layout_line_01, "setBackgroundColor", Color.parseColor(sBackColor.getFillColorString())); 	// 境界色
				views.setInt( R.id.id01_layout_line_02, "setBackgroundColor", Color.parseColor(sBackColor.getFillColorString()));		// 境界色
				views.setInt( R.id.id01_layout_line_03, "setBackgroundColor", Color.parseColor(sBackColor.getFillColorString()));		// 境界色
				views.setInt( R.id.id01_layout_line_04, "setBackgroundColor", Color.parseColor(sBackColor.getFillColorString()));		// 境界色
				views.setInt( R.id.id01_layout_line_05, "setBackgroundColor", Color.parseColor(sBackColor.getFillColorString()));		// 境界色
				views.setInt( R.id.id01_layout_line_06, "setBackgroundColor", Color.parseColor(sBackColor.getFillColorString()));		// 境界色
				views.setInt( R.id.id01_layout_line_07, "setBackgroundColor", Color.parseColor(sBackColor.getFillColorString()));		// 境界色
				views.setInt( R.id.id01_layout_line_08, "setBackgroundColor", Color.parseColor(sBackColor.getFillColorString()));		// 境界色
			}
		}
		
		// All thirteen sized text views are hidden first, so exactly one ends up visible whatever
		// the layout's own defaults are.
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
		// Text size index 0 to 12 maps to view suffix index plus 8, e.g. size 4 gives
		// id01_text_base_12. Any value outside 0 to 12 falls back to the 08 view through the
		// default branch.
		int targetTextLayout;
		switch (sticky.getTextSize()) {
		case 0:		targetTextLayout = R.id.id01_text_base_08;		break;
		case 1:		targetTextLayout = R.id.id01_text_base_09;		break;
		case 2:		targetTextLayout = R.id.id01_text_base_10;		break;
		case 3:		targetTextLayout = R.id.id01_text_base_11;		break;
		case 4:		targetTextLayout = R.id.id01_text_base_12;		break;
		case 5:		targetTextLayout = R.id.id01_text_base_13;		break;
		case 6:		targetTextLayout = R.id.id01_text_base_14;		break;
		case 7:		targetTextLayout = R.id.id01_text_base_15;		break;
		case 8:		targetTextLayout = R.id.id01_text_base_16;		break;
		case 9:		targetTextLayout = R.id.id01_text_base_17;		break;
		case 10:	targetTextLayout = R.id.id01_text_base_18;		break;
		case 11:	targetTextLayout = R.id.id01_text_base_19;		break;
		case 12:	targetTextLayout = R.id.id01_text_base_20;		break;
		default:	targetTextLayout = R.id.id01_text_base_08;		break;
		}
		views.setViewVisibility(targetTextLayout, View.VISIBLE);
		// Without a TextColor record this path uses black, unlike the simple path, which falls
		// back to the note's numeric text color type.
		TextColor sTextColor = dbAccess.getTextColor(sticky.getTextColorID());
		if (sTextColor == null) {
			views.setTextColor(targetTextLayout, Color.BLACK);
		} else {
			views.setTextColor(targetTextLayout, Color.parseColor(sTextColor.getColorString()));
		}
		// Text is set only on the visible view, so the hidden ones keep whatever text the layout
		// gives them.
		views.setTextViewText(targetTextLayout, sticky.getText());

		// Pending インテントの作成
		Intent intent = createIntent(appWidgetId);
		// Same request code, intent and click target as the simple path, so a widget keeps one
		// PendingIntent even when its note switches between back types.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// クリック時のアクションを登録
		views.setOnClickPendingIntent(R.id.id01_layout_base, pendingIntent);

		// ウィジェットを更新
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Two-level lookup: the outer switch is on the twenty background color types, and the inner
	 * one is on text size 0 to 12. It yields widget_provider_<color>_<size+8>, e.g. BLUE with size
	 * 3 gives widget_provider_blue_11. The suffix rule matches the text-view switch in
	 * updateWidgetViews_SdkInt8. Adding a color type therefore needs a new case plus thirteen
	 * layout resources.
	 */
	private static int getWidgetProviderLayoutID( Sticky sticky ) {
		// Default returned when the color type matches no case, or when the size is outside 0 to
		// 12. The inner switches have no default branch, so such sizes leave this value unchanged.
		int layoutID = R.layout.widget_provider;
		// The case labels must be compile-time int constants for this switch to compile, so the
		// BackColorType values are fixed at build time.
		switch (sticky.getBackColor()) {
		case BackColorType.WHITE:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_white_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_white_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_white_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_white_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_white_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_white_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_white_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_white_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_white_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_white_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_white_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_white_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_white_20; 		break;
			}
			// Each outer case needs its own break. Without it, control would fall into the next
			// color's inner switch and overwrite the layout just chosen.
			break;
		case BackColorType.BLACK:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_black_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_black_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_black_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_black_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_black_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_black_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_black_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_black_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_black_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_black_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_black_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_black_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_black_20; 		break;
			}
			break;
		case BackColorType.RED:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_red_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_red_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_red_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_red_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_red_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_red_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_red_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_red_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_red_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_red_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_red_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_red_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_red_20; 		break;
			}
			break;
		case BackColorType.PINK:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_pink_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_pink_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_pink_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_pink_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_pink_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_pink_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_pink_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_pink_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_pink_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_pink_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_pink_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_pink_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_pink_20; 		break;
			}
			break;
		case BackColorType.PURPLE:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_purple_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_purple_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_purple_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_purple_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_purple_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_purple_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_purple_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_purple_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_purple_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_purple_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_purple_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_purple_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_purple_20; 		break;
			}
			break;
		case BackColorType.BLUE:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_blue_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_blue_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_blue_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_blue_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_blue_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_blue_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_blue_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_blue_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_blue_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_blue_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_blue_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_blue_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_blue_20; 		break;
			}
			break;
		case BackColorType.EMERALD:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_emerald_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_emerald_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_emerald_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_emerald_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_emerald_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_emerald_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_emerald_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_emerald_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_emerald_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_emerald_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_emerald_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_emerald_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_emerald_20; 		break;
			}
			break;
		case BackColorType.GREEN:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_green_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_green_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_green_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_green_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_green_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_green_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_green_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_green_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_green_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_green_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_green_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_green_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_green_20; 		break;
			}
			break;
		case BackColorType.YELLOW:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_yellow_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_yellow_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_yellow_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_yellow_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_yellow_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_yellow_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_yellow_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_yellow_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_yellow_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_yellow_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_yellow_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_yellow_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_yellow_20; 		break;
			}
			break;
		case BackColorType.ORANGE:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_orange_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_orange_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_orange_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_orange_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_orange_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_orange_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_orange_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_orange_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_orange_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_orange_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_orange_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_orange_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_orange_20; 		break;
			}
			break;
		// The CLEAR_ color types continue the same pattern with their own thirteen layouts each.
		case BackColorType.CLEAR_BLUE:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_clear_blue_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_clear_blue_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_clear_blue_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_clear_blue_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_clear_blue_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_clear_blue_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_clear_blue_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_clear_blue_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_clear_blue_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_clear_blue_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_clear_blue_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_clear_blue_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_clear_blue_20; 		break;
			}
			break;
		case BackColorType.CLEAR_BLACK:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_clear_black_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_clear_black_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_clear_black_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_clear_black_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_clear_black_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_clear_black_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_clear_black_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_clear_black_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_clear_black_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_clear_black_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_clear_black_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_clear_black_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_clear_black_20; 		break;
			}
			break;
		case BackColorType.CLEAR_RED:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_clear_red_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_clear_red_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_clear_red_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_clear_red_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_clear_red_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_clear_red_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_clear_red_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_clear_red_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_clear_red_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_clear_red_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_clear_red_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_clear_red_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_clear_red_20; 		break;
			}
			break;
		case BackColorType.CLEAR_PINK:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_clear_pink_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_clear_pink_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_clear_pink_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_clear_pink_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_clear_pink_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_clear_pink_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_clear_pink_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_clear_pink_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_clear_pink_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_clear_pink_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_clear_pink_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_clear_pink_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_clear_pink_20; 		break;
			}
			break;
		case BackColorType.CLEAR_PURPLE:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_clear_purple_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_clear_purple_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_clear_purple_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_clear_purple_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_clear_purple_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_clear_purple_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_clear_purple_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_clear_purple_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_clear_purple_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_clear_purple_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_clear_purple_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_clear_purple_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_clear_purple_20; 		break;
			}
			break;
		case BackColorType.CLEAR_EMERALD:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_clear_emerald_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_clear_emerald_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_clear_emerald_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_clear_emerald_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_clear_emerald_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_clear_emerald_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_clear_emerald_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_clear_emerald_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_clear_emerald_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_clear_emerald_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_clear_emerald_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_clear_emerald_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_clear_emerald_20; 		break;
			}
			break;
		case BackColorType.CLEAR_GREEN:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_clear_green_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_clear_green_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_clear_green_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_clear_green_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_clear_green_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_clear_green_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_clear_green_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_clear_green_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_clear_green_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_clear_green_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_clear_green_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_clear_green_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_clear_green_20; 		break;
			}
			break;
		case BackColorType.CLEAR_YELLOW:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_clear_yellow_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_clear_yellow_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_clear_yellow_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_clear_yellow_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_clear_yellow_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_clear_yellow_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_clear_yellow_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_clear_yellow_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_clear_yellow_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_clear_yellow_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_clear_yellow_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_clear_yellow_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_clear_yellow_20; 		break;
			}
			break;
		case BackColorType.CLEAR_ORANGE:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_clear_orange_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_clear_orange_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_clear_orange_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_clear_orange_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_clear_orange_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_clear_orange_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_clear_orange_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_clear_orange_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_clear_orange_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_clear_orange_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_clear_orange_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_clear_orange_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_clear_orange_20; 		break;
			}
			break;
		// TRANSPARENT is the last case. A color type beyond it keeps the default widget_provider
		// layout.
		case BackColorType.TRANSPARENT:
			switch (sticky.getTextSize()) {
			case 0: 		layoutID = R.layout.widget_provider_transparent_08; 		break;
			case 1: 		layoutID = R.layout.widget_provider_transparent_09; 		break;
			case 2: 		layoutID = R.layout.widget_provider_transparent_10; 		break;
			case 3: 		layoutID = R.layout.widget_provider_transparent_11; 		break;
			case 4: 		layoutID = R.layout.widget_provider_transparent_12; 		break;
			case 5: 		layoutID = R.layout.widget_provider_transparent_13; 		break;
			case 6: 		layoutID = R.layout.widget_provider_transparent_14; 		break;
			case 7: 		layoutID = R.layout.widget_provider_transparent_15; 		break;
			case 8: 		layoutID = R.layout.widget_provider_transparent_16; 		break;
			case 9: 		layoutID = R.layout.widget_provider_transparent_17; 		break;
			case 10: 		layoutID = R.layout.widget_provider_transparent_18; 		break;
			case 11: 		layoutID = R.layout.widget_provider_transparent_19; 		break;
			case 12: 		layoutID = R.layout.widget_provider_transparent_20; 		break;
			}
			break;
		}
		
		// Always a valid layout id, because every path either assigns one or keeps the initial
		// default.
		return layoutID;
	}

	
	


	/**
	 * Maps a numeric TextColorType to an ARGB int for RemoteViews.setTextColor, covering seven
	 * types. colorInt starts at Color.BLACK and the switch has no default branch, so any unknown
	 * value yields black, the same result as the explicit BLACK case.
	 */
	private static int getTextColor( int textColor ) {
		int colorInt = Color.BLACK;
		switch (textColor) {
		case TextColorType.BLACK:		colorInt = Color.BLACK;					break;
		case TextColorType.GRAY:		colorInt = Color.DKGRAY;					break;
		case TextColorType.RED:		colorInt = Color.RED;						break;
		case TextColorType.BLUE:		colorInt = Color.BLUE;						break;
		// GREEN and ORANGE are given as hex strings parsed on each call rather than as Color
		// constants.
		case TextColorType.GREEN:		colorInt = Color.parseColor("#006633");	break;
		case TextColorType.ORANGE:		colorInt = Color.parseColor("#FF9933");	break;
		case TextColorType.WHITE:		colorInt = Color.WHITE;					break;
		}
		return colorInt;
	}
	
	
	/**
	 * Target activity class and package, named as strings so the intent is explicit without a
	 * class reference.
	 */
	private static final String clazz = "jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity";
	private static final String pkg = "jp.garlevio.monmonserver.MsStickyFree";

	/**
	 * Builds the explicit ACTION_MAIN intent fired when a widget is tapped. A PendingIntent from a
	 * widget starts the activity outside any Activity context, so FLAG_ACTIVITY_NEW_TASK is
	 * needed. Combined with FLAG_ACTIVITY_MULTIPLE_TASK, it starts a new task instead of bringing
	 * an existing one forward.
	 */
	private static Intent createIntent(int appWidgetId) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(pkg, clazz);
		intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		// Carries the tapped widget's id to the activity under the key widget_id.
		intent.putExtra("widget_id", appWidgetId);
		return intent;
	}
}
