/*
 * Renders each stored sticky note into its home-screen widget and unbinds notes whose widgets are
 * removed. The framework reaches onUpdate, which hands each widget id to updateAppWidget. That
 * method loads the Sticky for the id through DBAccess and picks one of two renderers by back type.
 * The preset renderer picks a ready-made layout resource by background colour type and text size.
 * The custom renderer paints fill and line views from a stored BackColor row and shows one of
 * thirteen text views. Both renderers attach a tap intent that opens the main activity with the
 * widget id, then push the views through AppWidgetManager.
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
 * App widget provider whose update helpers are static, so other code can refresh one widget
 * through updateAppWidget without an instance of this class.
 */
public class WidgetProvider21 extends AppWidgetProvider {
	/**
	 * Log tag for every log call here, including those made from the static helpers.
	 */
	private static final String LogType = "WidgetProvider(00)";

	/**
	 * Unbinds each removed widget from its note. For every id it looks up the Sticky, turns the
	 * note and its alarm off, clears the widget id and saves the row. Ids with no matching sticky
	 * are only logged. A null array does nothing. The ids are also gathered into one log line; for
	 * ids {5, 9} the line reads "onDeleted:5 9 ".
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		Log.d(LogType, "onDeleted:");

		// The array can be null when this is reached from onReceive and the broadcast lacked the
		// ids extra, so the guard skips all database work in that case.
		if (appWidgetIds != null) {
			DBAccess dbAccess = new DBAccess(context);
			StringBuffer sb = new StringBuffer();

			sb.append("onDeleted:");
			// Each id is handled on its own, so one id with no sticky does not stop the rest.
			for (int widgetId : appWidgetIds) {
				sb.append(widgetId).append(" ");

				// The lookup is keyed by the widget id, so only the note bound to this widget is
				// touched.
				Sticky sticky = dbAccess.getSticky(widgetId);
				if (sticky != null) {
					// All three fields are changed on the in-memory object first, and then a
					// single updateSticky call writes them together.
					sticky.setEnableSticky(Enable.FALSE);
					sticky.setEnableAlarm(Enable.FALSE);
					// A widget id of -1 detaches the row from the id that getSticky was just
					// given. These writes are fixed values, so a second run for the same id writes
					// the same state again.
					sticky.setWidgetId(-1);
					dbAccess.updateSticky(sticky);
				}
			}

			// The buffer is turned into one string so the whole id list goes out as a single log
			// entry instead of one per id.
			String str = new String(sb);
			Log.d(LogType, str);
		}
	}

    /**
     * Lets the base class dispatch the standard widget broadcasts first, then handles the deleted
     * action itself and logs every intent received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    	super.onReceive(context, intent);

		// For a deletion, the ids array extra is read and passed to onDeleted explicitly, in
		// addition to whatever dispatch super.onReceive has already done.
		if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
			Log.d(LogType + " - deleted", intent.toString());
			// getIntArrayExtra yields null when the extra is absent, and onDeleted's null guard
			// covers that case.
			int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
			onDeleted(context, appWidgetIds);
		}

		// Logged for every action, not only deletions, to trace all broadcasts reaching this
		// provider.
		Log.d(LogType, intent.toString());
	}

	/**
	 * Refreshes every widget id the framework passes in, one at a time, in array order. An empty
	 * array updates nothing.
	 */
	@Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for(int i=0; i<appWidgetIds.length; i++) {
			Log.d(LogType, "onUpdate : id = " + Integer.toString(appWidgetIds[i]));
			// Each id gets its own database lookup and RemoteViews inside updateAppWidget, so
			// widgets are drawn independently.
			updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
		}
	}

	/**
	 * Widget更新
	 */
	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
    	// Loads the Sticky bound to this widget id and draws it. A NORMAL back type uses the
    	// preset-layout renderer, and any other back type uses the custom-colour renderer. If no
    	// sticky is bound to the id, nothing is pushed and the widget keeps its current look.
    	Log.d(LogType, "onAppWidget : id = " + Integer.toString(appWidgetId));

    	// Sticky取得
		DBAccess dbAccess = new DBAccess(context);
		// A new DBAccess is created per call and passed down, so both renderers read colour rows
		// through the same instance.
		Sticky sticky = dbAccess.getSticky(appWidgetId);
		if (sticky != null) {

			// Widget更新
			try {
				// The back type alone chooses the renderer; the colour type or colour id is only
				// read later, inside the chosen renderer.
				if (sticky.getBackType() == BackType.NORMAL) {
					updateWidgetViews_SdkInt4(context, dbAccess, sticky, appWidgetId, appWidgetManager);
				} else {
					updateWidgetViews_SdkInt8(context, dbAccess, sticky, appWidgetId, appWidgetManager);
				}
			} catch (Exception e) {
				// The back type is switched to NORMAL only on the in-memory object; nothing is
				// saved, so the next update tries the stored back type again.
				sticky.setBackType(BackType.NORMAL);
				// The retry runs outside the try block, so an exception it throws reaches the
				// caller. A failure that began in the NORMAL path is retried with the same inputs.
				updateWidgetViews_SdkInt4(context, dbAccess, sticky, appWidgetId, appWidgetManager);
			}
		}
    }

	/**
	 * Preset renderer: the layout resource chosen by getWidgetProviderLayoutID supplies the
	 * background. This method sets only the text colour, the text and the tap intent before
	 * pushing the views to the widget.
	 */
	private static void updateWidgetViews_SdkInt4(Context context, DBAccess dbAccess, Sticky sticky, int appWidgetId, AppWidgetManager appWidgetManager) {
		// Widget更新
		RemoteViews views = new RemoteViews(context.getPackageName(), getWidgetProviderLayoutID(sticky));

		// 文字設定
		TextColor textColor = dbAccess.getTextColor(sticky.getTextColorID());
		// When no TextColor row matches the sticky's colour id, the colour falls back to the
		// sticky's TextColorType value, mapped to a colour by getTextColor.
		if (textColor == null) {
			views.setTextColor(R.id.id01_text_base, getTextColor(sticky.getTextColor()));
		} else {
			// The stored colour string must be something Color.parseColor accepts, otherwise the
			// exception ends this method before the views are pushed.
			views.setTextColor(R.id.id01_text_base, Color.parseColor(textColor.getColorString()));
		}
		// Every preset layout must contain id01_text_base, because this method writes only to that
		// single view id.
		views.setTextViewText(R.id.id01_text_base ,sticky.getText());

		// PendingIntent
		Intent intent = createIntent(appWidgetId);
		// The widget id is used as the request code because PendingIntent matching ignores extras.
		// Distinct codes keep one PendingIntent per widget, and FLAG_UPDATE_CURRENT refreshes that
		// widget's extras in place.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The tap target is the base layout, so a tap anywhere on the note opens the activity.
		// Both renderers' layouts need this view id.
		views.setOnClickPendingIntent(R.id.id01_layout_base, pendingIntent);

		// アップデート
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	/**
	 * Custom renderer: it always uses the widget_provider_custom layout. The background comes from
	 * a stored BackColor row, painted through reflective setBackgroundColor calls onto five fill
	 * views and eight line views. One of thirteen text views is then shown, chosen by text size.
	 */
	private static void updateWidgetViews_SdkInt8(Context context, DBAccess dbAccess, Sticky sticky, int appWidgetId, AppWidgetManager appWidgetManager) {
		// Widget更新
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_provider_custom);

		// 背景設定
		BackColor backColor = dbAccess.getBackColor(sticky.getBackColorID());
		// When no BackColor row matches the sticky's colour id, all fill and line views are
		// painted white, so the note shows no separate border colour.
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
			// The fill string is parsed again for each view, so a malformed value throws on the
			// first call, before any later view is set.
			views.setInt(R.id.id01_layout_fill_01, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
			views.setInt(R.id.id01_layout_fill_02, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
			views.setInt(R.id.id01_layout_fill_03, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
			views.setInt(R.id.id01_layout_fill_04, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));
			views.setInt(R.id.id01_layout_fill_05, "setBackgroundColor", Color.parseColor(backColor.getFillColorString()));

			// With the stroke enabled, the eight line views take the stroke colour and form a
			// border. Otherwise they take the fill colour and blend into the body.
			if (backColor.getEnableStroke() == Enable.TRUE) {
				views.setInt(R.id.id01_layout_line_01, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
				views.setInt(R.id.id01_layout_line_02, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
				views.setInt(R.id.id01_layout_line_03, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
				views.setInt(R.id.id01_layout_line_04, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
				views.setInt(R.id.id01_layout_line_05, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
				views.setInt(R.id.id01_layout_line_06, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
				views.setInt(R.id.id01_layout_line_07, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
				views.setInt(R.id.id01_layout_line_08, "setBackgroundColor", Color.parseColor(backColor.getStrokeColorString()));
			} else {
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

		// 文字設定
		int textLayout;

		// All thirteen sized text views are hidden first, and then exactly one is shown. This
		// leaves one view visible whatever each view's visibility is in the layout.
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

		// Sizes 0 to 12 map to text views whose suffix is the size plus 8; size 4 selects
		// id01_text_base_12. Any other value, including a negative one, falls back to _08, the
		// same view as size 0.
		switch (sticky.getTextSize()) {
			case 0:  textLayout = R.id.id01_text_base_08;  break;
			case 1:  textLayout = R.id.id01_text_base_09;  break;
			case 2:  textLayout = R.id.id01_text_base_10;  break;
			case 3:  textLayout = R.id.id01_text_base_11;  break;
			case 4:  textLayout = R.id.id01_text_base_12;  break;
			case 5:  textLayout = R.id.id01_text_base_13;  break;
			case 6:  textLayout = R.id.id01_text_base_14;  break;
			case 7:  textLayout = R.id.id01_text_base_15;  break;
			case 8:  textLayout = R.id.id01_text_base_16;  break;
			case 9:  textLayout = R.id.id01_text_base_17;  break;
			case 10: textLayout = R.id.id01_text_base_18;  break;
			case 11: textLayout = R.id.id01_text_base_19;  break;
			case 12: textLayout = R.id.id01_text_base_20;  break;
			default: textLayout = R.id.id01_text_base_08;  break;
		}

		// Only the selected view is made visible again, and the colour and text below are written
		// only to it.
		views.setViewVisibility(textLayout, View.VISIBLE);

		// Unlike the preset renderer, a missing TextColor row gives plain black here; the sticky's
		// own TextColorType value is not consulted.
		TextColor textColor = dbAccess.getTextColor(sticky.getTextColorID());
		if (textColor == null) {
			views.setTextColor(textLayout, Color.BLACK);
		} else {
			views.setTextColor(textLayout, Color.parseColor(textColor.getColorString()));
		}
		// The text goes only into the visible view, so the hidden views keep whatever text the
		// layout gives them.
		views.setTextViewText(textLayout ,sticky.getText());

		// PendingIntent
		Intent intent = createIntent(appWidgetId);
		// Same per-widget request code as the preset renderer, so a widget keeps one PendingIntent
		// whichever renderer drew it last.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.id01_layout_base, pendingIntent);

		// アップデート
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	/**
	 * Two-level lookup: the sticky's background colour type picks a family of layouts, and its
	 * text size, from 0 to 12, picks the member whose suffix is the size plus 8. For example,
	 * BLACK with size 3 returns widget_provider_black_11. An unknown colour type, or a size
	 * outside 0 to 12, leaves the plain widget_provider layout.
	 */
	private static int getWidgetProviderLayoutID(Sticky sticky) {
		// Default returned whenever no case below assigns a layout, so the method always returns a
		// valid layout id.
		int layoutID = R.layout.widget_provider;

		// This reads the sticky's colour type constant, which differs from the BackColor row id
		// that the custom renderer looks up. The BackColorType values must be distinct
		// compile-time constants to serve as case labels.
		switch (sticky.getBackColor()) {
			case BackColorType.WHITE:
				switch (sticky.getTextSize()) {
					// Each size case assigns a layout and breaks; nothing falls through between
					// sizes.
					case 0: layoutID = R.layout.widget_provider_white_08;  break;
					case 1: layoutID = R.layout.widget_provider_white_09;  break;
					case 2: layoutID = R.layout.widget_provider_white_10;  break;
					case 3: layoutID = R.layout.widget_provider_white_11;  break;
					case 4: layoutID = R.layout.widget_provider_white_12;  break;
					case 5: layoutID = R.layout.widget_provider_white_13;  break;
					case 6: layoutID = R.layout.widget_provider_white_14;  break;
					case 7: layoutID = R.layout.widget_provider_white_15;  break;
					case 8: layoutID = R.layout.widget_provider_white_16;  break;
					case 9: layoutID = R.layout.widget_provider_white_17;  break;
					case 10: layoutID = R.layout.widget_provider_white_18;  break;
					case 11: layoutID = R.layout.widget_provider_white_19;  break;
					case 12: layoutID = R.layout.widget_provider_white_20;  break;
					// An out-of-range size breaks without assigning, so the default layout stays
					// in place even for a known colour.
					default:  break;
				};  break;
			case BackColorType.BLACK:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_black_08;  break;
					case 1: layoutID = R.layout.widget_provider_black_09;  break;
					case 2: layoutID = R.layout.widget_provider_black_10;  break;
					case 3: layoutID = R.layout.widget_provider_black_11;  break;
					case 4: layoutID = R.layout.widget_provider_black_12;  break;
					case 5: layoutID = R.layout.widget_provider_black_13;  break;
					case 6: layoutID = R.layout.widget_provider_black_14;  break;
					case 7: layoutID = R.layout.widget_provider_black_15;  break;
					case 8: layoutID = R.layout.widget_provider_black_16;  break;
					case 9: layoutID = R.layout.widget_provider_black_17;  break;
					case 10: layoutID = R.layout.widget_provider_black_18;  break;
					case 11: layoutID = R.layout.widget_provider_black_19;  break;
					case 12: layoutID = R.layout.widget_provider_black_20;  break;
					default:  break;
				};  break;
			case BackColorType.RED:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_red_08;  break;
					case 1: layoutID = R.layout.widget_provider_red_09;  break;
					case 2: layoutID = R.layout.widget_provider_red_10;  break;
					case 3: layoutID = R.layout.widget_provider_red_11;  break;
					case 4: layoutID = R.layout.widget_provider_red_12;  break;
					case 5: layoutID = R.layout.widget_provider_red_13;  break;
					case 6: layoutID = R.layout.widget_provider_red_14;  break;
					case 7: layoutID = R.layout.widget_provider_red_15;  break;
					case 8: layoutID = R.layout.widget_provider_red_16;  break;
					case 9: layoutID = R.layout.widget_provider_red_17;  break;
					case 10: layoutID = R.layout.widget_provider_red_18;  break;
					case 11: layoutID = R.layout.widget_provider_red_19;  break;
					case 12: layoutID = R.layout.widget_provider_red_20;  break;
					default:  break;
				};  break;
			case BackColorType.PINK:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_pink_08;  break;
					case 1: layoutID = R.layout.widget_provider_pink_09;  break;
					case 2: layoutID = R.layout.widget_provider_pink_10;  break;
					case 3: layoutID = R.layout.widget_provider_pink_11;  break;
					case 4: layoutID = R.layout.widget_provider_pink_12;  break;
					case 5: layoutID = R.layout.widget_provider_pink_13;  break;
					case 6: layoutID = R.layout.widget_provider_pink_14;  break;
					case 7: layoutID = R.layout.widget_provider_pink_15;  break;
					case 8: layoutID = R.layout.widget_provider_pink_16;  break;
					case 9: layoutID = R.layout.widget_provider_pink_17;  break;
					case 10: layoutID = R.layout.widget_provider_pink_18;  break;
					case 11: layoutID = R.layout.widget_provider_pink_19;  break;
					case 12: layoutID = R.layout.widget_provider_pink_20;  break;
					default:  break;
				};  break;
			case BackColorType.PURPLE:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_purple_08;  break;
					case 1: layoutID = R.layout.widget_provider_purple_09;  break;
					case 2: layoutID = R.layout.widget_provider_purple_10;  break;
					case 3: layoutID = R.layout.widget_provider_purple_11;  break;
					case 4: layoutID = R.layout.widget_provider_purple_12;  break;
					case 5: layoutID = R.layout.widget_provider_purple_13;  break;
					case 6: layoutID = R.layout.widget_provider_purple_14;  break;
					case 7: layoutID = R.layout.widget_provider_purple_15;  break;
					case 8: layoutID = R.layout.widget_provider_purple_16;  break;
					case 9: layoutID = R.layout.widget_provider_purple_17;  break;
					case 10: layoutID = R.layout.widget_provider_purple_18;  break;
					case 11: layoutID = R.layout.widget_provider_purple_19;  break;
					case 12: layoutID = R.layout.widget_provider_purple_20;  break;
					default:  break;
				};  break;
			case BackColorType.BLUE:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_blue_08;  break;
					case 1: layoutID = R.layout.widget_provider_blue_09;  break;
					case 2: layoutID = R.layout.widget_provider_blue_10;  break;
					case 3: layoutID = R.layout.widget_provider_blue_11;  break;
					case 4: layoutID = R.layout.widget_provider_blue_12;  break;
					case 5: layoutID = R.layout.widget_provider_blue_13;  break;
					case 6: layoutID = R.layout.widget_provider_blue_14;  break;
					case 7: layoutID = R.layout.widget_provider_blue_15;  break;
					case 8: layoutID = R.layout.widget_provider_blue_16;  break;
					case 9: layoutID = R.layout.widget_provider_blue_17;  break;
					case 10: layoutID = R.layout.widget_provider_blue_18;  break;
					case 11: layoutID = R.layout.widget_provider_blue_19;  break;
					case 12: layoutID = R.layout.widget_provider_blue_20;  break;
					default:  break;
				};  break;
			case BackColorType.EMERALD:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_emerald_08;  break;
					case 1: layoutID = R.layout.widget_provider_emerald_09;  break;
					case 2: layoutID = R.layout.widget_provider_emerald_10;  break;
					case 3: layoutID = R.layout.widget_provider_emerald_11;  break;
					case 4: layoutID = R.layout.widget_provider_emerald_12;  break;
					case 5: layoutID = R.layout.widget_provider_emerald_13;  break;
					case 6: layoutID = R.layout.widget_provider_emerald_14;  break;
					case 7: layoutID = R.layout.widget_provider_emerald_15;  break;
					case 8: layoutID = R.layout.widget_provider_emerald_16;  break;
					case 9: layoutID = R.layout.widget_provider_emerald_17;  break;
					case 10: layoutID = R.layout.widget_provider_emerald_18;  break;
					case 11: layoutID = R.layout.widget_provider_emerald_19;  break;
					case 12: layoutID = R.layout.widget_provider_emerald_20;  break;
					default:  break;
				};  break;
			case BackColorType.GREEN:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_green_08;  break;
					case 1: layoutID = R.layout.widget_provider_green_09;  break;
					case 2: layoutID = R.layout.widget_provider_green_10;  break;
					case 3: layoutID = R.layout.widget_provider_green_11;  break;
					case 4: layoutID = R.layout.widget_provider_green_12;  break;
					case 5: layoutID = R.layout.widget_provider_green_13;  break;
					case 6: layoutID = R.layout.widget_provider_green_14;  break;
					case 7: layoutID = R.layout.widget_provider_green_15;  break;
					case 8: layoutID = R.layout.widget_provider_green_16;  break;
					case 9: layoutID = R.layout.widget_provider_green_17;  break;
					case 10: layoutID = R.layout.widget_provider_green_18;  break;
					case 11: layoutID = R.layout.widget_provider_green_19;  break;
					case 12: layoutID = R.layout.widget_provider_green_20;  break;
					default:  break;
				};  break;
			case BackColorType.YELLOW:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_yellow_08;  break;
					case 1: layoutID = R.layout.widget_provider_yellow_09;  break;
					case 2: layoutID = R.layout.widget_provider_yellow_10;  break;
					case 3: layoutID = R.layout.widget_provider_yellow_11;  break;
					case 4: layoutID = R.layout.widget_provider_yellow_12;  break;
					case 5: layoutID = R.layout.widget_provider_yellow_13;  break;
					case 6: layoutID = R.layout.widget_provider_yellow_14;  break;
					case 7: layoutID = R.layout.widget_provider_yellow_15;  break;
					case 8: layoutID = R.layout.widget_provider_yellow_16;  break;
					case 9: layoutID = R.layout.widget_provider_yellow_17;  break;
					case 10: layoutID = R.layout.widget_provider_yellow_18;  break;
					case 11: layoutID = R.layout.widget_provider_yellow_19;  break;
					case 12: layoutID = R.layout.widget_provider_yellow_20;  break;
					default:  break;
				};  break;
			case BackColorType.ORANGE:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_orange_08;  break;
					case 1: layoutID = R.layout.widget_provider_orange_09;  break;
					case 2: layoutID = R.layout.widget_provider_orange_10;  break;
					case 3: layoutID = R.layout.widget_provider_orange_11;  break;
					case 4: layoutID = R.layout.widget_provider_orange_12;  break;
					case 5: layoutID = R.layout.widget_provider_orange_13;  break;
					case 6: layoutID = R.layout.widget_provider_orange_14;  break;
					case 7: layoutID = R.layout.widget_provider_orange_15;  break;
					case 8: layoutID = R.layout.widget_provider_orange_16;  break;
					case 9: layoutID = R.layout.widget_provider_orange_17;  break;
					case 10: layoutID = R.layout.widget_provider_orange_18;  break;
					case 11: layoutID = R.layout.widget_provider_orange_19;  break;
					case 12: layoutID = R.layout.widget_provider_orange_20;  break;
					default:  break;
				};  break;

			// The CLEAR_ families repeat the same size-to-suffix mapping with their own layout
			// resources.
			case BackColorType.CLEAR_BLUE:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_clear_blue_08;  break;
					case 1: layoutID = R.layout.widget_provider_clear_blue_09;  break;
					case 2: layoutID = R.layout.widget_provider_clear_blue_10;  break;
					case 3: layoutID = R.layout.widget_provider_clear_blue_11;  break;
					case 4: layoutID = R.layout.widget_provider_clear_blue_12;  break;
					case 5: layoutID = R.layout.widget_provider_clear_blue_13;  break;
					case 6: layoutID = R.layout.widget_provider_clear_blue_14;  break;
					case 7: layoutID = R.layout.widget_provider_clear_blue_15;  break;
					case 8: layoutID = R.layout.widget_provider_clear_blue_16;  break;
					case 9: layoutID = R.layout.widget_provider_clear_blue_17;  break;
					case 10: layoutID = R.layout.widget_provider_clear_blue_18;  break;
					case 11: layoutID = R.layout.widget_provider_clear_blue_19;  break;
					case 12: layoutID = R.layout.widget_provider_clear_blue_20;  break;
					default:  break;
				};  break;
			case BackColorType.CLEAR_BLACK:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_clear_black_08;  break;
					case 1: layoutID = R.layout.widget_provider_clear_black_09;  break;
					case 2: layoutID = R.layout.widget_provider_clear_black_10;  break;
					case 3: layoutID = R.layout.widget_provider_clear_black_11;  break;
					case 4: layoutID = R.layout.widget_provider_clear_black_12;  break;
					case 5: layoutID = R.layout.widget_provider_clear_black_13;  break;
					case 6: layoutID = R.layout.widget_provider_clear_black_14;  break;
					case 7: layoutID = R.layout.widget_provider_clear_black_15;  break;
					case 8: layoutID = R.layout.widget_provider_clear_black_16;  break;
					case 9: layoutID = R.layout.widget_provider_clear_black_17;  break;
					case 10: layoutID = R.layout.widget_provider_clear_black_18;  break;
					case 11: layoutID = R.layout.widget_provider_clear_black_19;  break;
					case 12: layoutID = R.layout.widget_provider_clear_black_20;  break;
					default:  break;
				};  break;
			case BackColorType.CLEAR_RED:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_clear_red_08;  break;
					case 1: layoutID = R.layout.widget_provider_clear_red_09;  break;
					case 2: layoutID = R.layout.widget_provider_clear_red_10;  break;
					case 3: layoutID = R.layout.widget_provider_clear_red_11;  break;
					case 4: layoutID = R.layout.widget_provider_clear_red_12;  break;
					case 5: layoutID = R.layout.widget_provider_clear_red_13;  break;
					case 6: layoutID = R.layout.widget_provider_clear_red_14;  break;
					case 7: layoutID = R.layout.widget_provider_clear_red_15;  break;
					case 8: layoutID = R.layout.widget_provider_clear_red_16;  break;
					case 9: layoutID = R.layout.widget_provider_clear_red_17;  break;
					case 10: layoutID = R.layout.widget_provider_clear_red_18;  break;
					case 11: layoutID = R.layout.widget_provider_clear_red_19;  break;
					case 12: layoutID = R.layout.widget_provider_clear_red_20;  break;
					default:  break;
				};  break;
			case BackColorType.CLEAR_PINK:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_clear_pink_08;  break;
					case 1: layoutID = R.layout.widget_provider_clear_pink_09;  break;
					case 2: layoutID = R.layout.widget_provider_clear_pink_10;  break;
					case 3: layoutID = R.layout.widget_provider_clear_pink_11;  break;
					case 4: layoutID = R.layout.widget_provider_clear_pink_12;  break;
					case 5: layoutID = R.layout.widget_provider_clear_pink_13;  break;
					case 6: layoutID = R.layout.widget_provider_clear_pink_14;  break;
					case 7: layoutID = R.layout.widget_provider_clear_pink_15;  break;
					case 8: layoutID = R.layout.widget_provider_clear_pink_16;  break;
					case 9: layoutID = R.layout.widget_provider_clear_pink_17;  break;
					case 10: layoutID = R.layout.widget_provider_clear_pink_18;  break;
					case 11: layoutID = R.layout.widget_provider_clear_pink_19;  break;
					case 12: layoutID = R.layout.widget_provider_clear_pink_20;  break;
					default:  break;
				};  break;
			case BackColorType.CLEAR_PURPLE:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_clear_purple_08;  break;
					case 1: layoutID = R.layout.widget_provider_clear_purple_09;  break;
					case 2: layoutID = R.layout.widget_provider_clear_purple_10;  break;
					case 3: layoutID = R.layout.widget_provider_clear_purple_11;  break;
					case 4: layoutID = R.layout.widget_provider_clear_purple_12;  break;
					case 5: layoutID = R.layout.widget_provider_clear_purple_13;  break;
					case 6: layoutID = R.layout.widget_provider_clear_purple_14;  break;
					case 7: layoutID = R.layout.widget_provider_clear_purple_15;  break;
					case 8: layoutID = R.layout.widget_provider_clear_purple_16;  break;
					case 9: layoutID = R.layout.widget_provider_clear_purple_17;  break;
					case 10: layoutID = R.layout.widget_provider_clear_purple_18;  break;
					case 11: layoutID = R.layout.widget_provider_clear_purple_19;  break;
					case 12: layoutID = R.layout.widget_provider_clear_purple_20;  break;
					default:  break;
				};  break;
			case BackColorType.CLEAR_EMERALD:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_clear_emerald_08;  break;
					case 1: layoutID = R.layout.widget_provider_clear_emerald_09;  break;
					case 2: layoutID = R.layout.widget_provider_clear_emerald_10;  break;
					case 3: layoutID = R.layout.widget_provider_clear_emerald_11;  break;
					case 4: layoutID = R.layout.widget_provider_clear_emerald_12;  break;
					case 5: layoutID = R.layout.widget_provider_clear_emerald_13;  break;
					case 6: layoutID = R.layout.widget_provider_clear_emerald_14;  break;
					case 7: layoutID = R.layout.widget_provider_clear_emerald_15;  break;
					case 8: layoutID = R.layout.widget_provider_clear_emerald_16;  break;
					case 9: layoutID = R.layout.widget_provider_clear_emerald_17;  break;
					case 10: layoutID = R.layout.widget_provider_clear_emerald_18;  break;
					case 11: layoutID = R.layout.widget_provider_clear_emerald_19;  break;
					case 12: layoutID = R.layout.widget_provider_clear_emerald_20;  break;
					default:  break;
				};  break;
			case BackColorType.CLEAR_GREEN:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_clear_green_08;  break;
					case 1: layoutID = R.layout.widget_provider_clear_green_09;  break;
					case 2: layoutID = R.layout.widget_provider_clear_green_10;  break;
					case 3: layoutID = R.layout.widget_provider_clear_green_11;  break;
					case 4: layoutID = R.layout.widget_provider_clear_green_12;  break;
					case 5: layoutID = R.layout.widget_provider_clear_green_13;  break;
					case 6: layoutID = R.layout.widget_provider_clear_green_14;  break;
					case 7: layoutID = R.layout.widget_provider_clear_green_15;  break;
					case 8: layoutID = R.layout.widget_provider_clear_green_16;  break;
					case 9: layoutID = R.layout.widget_provider_clear_green_17;  break;
					case 10: layoutID = R.layout.widget_provider_clear_green_18;  break;
					case 11: layoutID = R.layout.widget_provider_clear_green_19;  break;
					case 12: layoutID = R.layout.widget_provider_clear_green_20;  break;
					default:  break;
				};  break;
			case BackColorType.CLEAR_YELLOW:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_clear_yellow_08;  break;
					case 1: layoutID = R.layout.widget_provider_clear_yellow_09;  break;
					case 2: layoutID = R.layout.widget_provider_clear_yellow_10;  break;
					case 3: layoutID = R.layout.widget_provider_clear_yellow_11;  break;
					case 4: layoutID = R.layout.widget_provider_clear_yellow_12;  break;
					case 5: layoutID = R.layout.widget_provider_clear_yellow_13;  break;
					case 6: layoutID = R.layout.widget_provider_clear_yellow_14;  break;
					case 7: layoutID = R.layout.widget_provider_clear_yellow_15;  break;
					case 8: layoutID = R.layout.widget_provider_clear_yellow_16;  break;
					case 9: layoutID = R.layout.widget_provider_clear_yellow_17;  break;
					case 10: layoutID = R.layout.widget_provider_clear_yellow_18;  break;
					case 11: layoutID = R.layout.widget_provider_clear_yellow_19;  break;
					case 12: layoutID = R.layout.widget_provider_clear_yellow_20;  break;
					default:  break;
				};  break;
			case BackColorType.CLEAR_ORANGE:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_clear_orange_08;  break;
					case 1: layoutID = R.layout.widget_provider_clear_orange_09;  break;
					case 2: layoutID = R.layout.widget_provider_clear_orange_10;  break;
					case 3: layoutID = R.layout.widget_provider_clear_orange_11;  break;
					case 4: layoutID = R.layout.widget_provider_clear_orange_12;  break;
					case 5: layoutID = R.layout.widget_provider_clear_orange_13;  break;
					case 6: layoutID = R.layout.widget_provider_clear_orange_14;  break;
					case 7: layoutID = R.layout.widget_provider_clear_orange_15;  break;
					case 8: layoutID = R.layout.widget_provider_clear_orange_16;  break;
					case 9: layoutID = R.layout.widget_provider_clear_orange_17;  break;
					case 10: layoutID = R.layout.widget_provider_clear_orange_18;  break;
					case 11: layoutID = R.layout.widget_provider_clear_orange_19;  break;
					case 12: layoutID = R.layout.widget_provider_clear_orange_20;  break;
					default:  break;
				};  break;
			// TRANSPARENT follows the same size mapping as every other colour family.
			case BackColorType.TRANSPARENT:
				switch (sticky.getTextSize()) {
					case 0: layoutID = R.layout.widget_provider_transparent_08;  break;
					case 1: layoutID = R.layout.widget_provider_transparent_09;  break;
					case 2: layoutID = R.layout.widget_provider_transparent_10;  break;
					case 3: layoutID = R.layout.widget_provider_transparent_11;  break;
					case 4: layoutID = R.layout.widget_provider_transparent_12;  break;
					case 5: layoutID = R.layout.widget_provider_transparent_13;  break;
					case 6: layoutID = R.layout.widget_provider_transparent_14;  break;
					case 7: layoutID = R.layout.widget_provider_transparent_15;  break;
					case 8: layoutID = R.layout.widget_provider_transparent_16;  break;
					case 9: layoutID = R.layout.widget_provider_transparent_17;  break;
					case 10: layoutID = R.layout.widget_provider_transparent_18;  break;
					case 11: layoutID = R.layout.widget_provider_transparent_19;  break;
					case 12: layoutID = R.layout.widget_provider_transparent_20;  break;
					default:  break;
				};  break;
			// A colour type with no case leaves the default layout, whatever the size.
			default:  break;
		}

		// The layout id returned here is fed straight into the RemoteViews constructor by the
		// preset renderer.
		return layoutID;
	}

	/**
	 * Maps a TextColorType value to an ARGB colour for the preset renderer's fallback path. An
	 * unrecognised value yields black, the same as BLACK.
	 */
	private static int getTextColor(int textColor) {
		// Black is set up front so the default branch can simply break.
		int ans = Color.BLACK;

		switch (textColor) {
			case TextColorType.BLACK: ans = Color.BLACK;  break;
			case TextColorType.GRAY: ans = Color.DKGRAY;  break;
			case TextColorType.RED: ans = Color.RED;  break;
			case TextColorType.BLUE: ans = Color.BLUE;  break;
			// GREEN and ORANGE have no matching Color constant, so they are parsed from fixed hex
			// strings. These literals are well-formed, so this branch does not throw.
			case TextColorType.GREEN: ans = Color.parseColor("#006633");  break;
			case TextColorType.ORANGE: ans = Color.parseColor("#FF9933");  break;
			case TextColorType.WHITE: ans = Color.WHITE;  break;
			default:  break;
		}

		return ans;
	}

	//------------------------------------------------------------------------------------------------
	// Intent生成
	//------------------------------------------------------------------------------------------------
	private static Intent createIntent(int widgetId) {
		// The package name and activity class path are hard-coded strings, not taken from the
		// context. They must match the app's real package and the activity's location, or tapping
		// the widget fails to start anything.
		String packageName = "jp.garlevio.monmonserver.MsStickyFree";
		String classPath = packageName + ".Activity.MainActivity";

		// Builds an explicit launch intent for the main activity with the MAIN action, naming its
		// component by package and class strings.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(packageName, classPath);
        // NEW_TASK is needed to start an activity from a widget's PendingIntent outside an
        // activity context. Combined with MULTIPLE_TASK, each launch creates a new task instead of
        // reusing an existing one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // Carries the tapped widget's id under the key widget_id for the launched activity.
        // Because PendingIntent matching ignores extras, the callers give each widget its own
        // request code.
        intent.putExtra("widget_id", widgetId);

        return intent;
	}
}
