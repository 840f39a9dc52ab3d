/*
 * Draws home-screen sticky-note widgets from the Sticky row stored for each widget id, and unlinks
 * that row when the widget is removed. Redraw requests arrive through onUpdate or the public
 * static updateAppWidget, which loads the Sticky and picks one of two renderers by its back type.
 * One renderer inflates a prebuilt layout chosen by background color type and text-size index. The
 * other paints a single custom layout with fill, stroke and text colors read from the database. If
 * the custom renderer throws, the prebuilt renderer redraws the widget, and both attach the same
 * tap action that opens the main activity with the widget id.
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
 * The drawing helpers are static and take Context, DBAccess and AppWidgetManager as arguments, so
 * updateAppWidget works without an instance of this provider and keeps no state between calls.
 */
public class WidgetProvider13 extends AppWidgetProvider {
	/**
	 * Log tag shared by every Log.d call in this class, including those in the static helpers.
	 */
	private static final String LogType =	"WidgetProvider(00)";

	/**
	 * Runs for widgets the user removed. For each id that has a stored Sticky, it turns off the
	 * sticky and its alarm, sets the widget id to -1 to unlink the row from the removed widget,
	 * and writes the row back with updateSticky. Ids with no stored Sticky are only logged, so the
	 * method can be called again with the same ids without changing anything else.
	 */
	@Override
	public void onDeleted( Context context , int[] appWidgetIds ) {
		Log.d( LogType , "onDeleted:" );
		
		// The ids come from an intent extra when this is called from onReceive and can be null
		// there; in that case no DBAccess is opened and nothing is logged beyond the entry line.
		if ( appWidgetIds != null ) {
			DBAccess dbAccess = new DBAccess( context );
			
			// Builds a single log line with every id, each followed by a space; e.g. ids {5, 9}
			// log as "onDeleted:5 9 ".
			StringBuffer sb = new StringBuffer( "onDeleted:" );
			for ( int appWidgetId :  appWidgetIds ) {
				sb.append( appWidgetId ).append( " " );
				// The sticky is looked up by the widget id, not by its own key, so this finds only
				// rows still linked to the removed widget.
				Sticky sticky = dbAccess.getSticky( appWidgetId );
				if ( sticky != null ) {
					//	ウィジェットのIDを外す
					sticky.setEnableSticky( Enable.FALSE );
					sticky.setEnableAlarm( Enable.FALSE );
					sticky.setWidgetId( -1 );
					dbAccess.updateSticky( sticky );
				}
			}
			Log.d( LogType , new String( sb ) );
		}
	};

	/**
	 * super.onReceive dispatches the standard widget broadcasts to onUpdate, onDeleted and the
	 * other callbacks. The branch below also hands the ids in EXTRA_APPWIDGET_IDS of a deletion
	 * broadcast to onDeleted, whose null check covers a broadcast without that extra.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		if ( intent.getAction().equals( AppWidgetManager.ACTION_APPWIDGET_DELETED ) ) {
			Log.d( LogType + " - deleted" , intent.toString() );
			onDeleted( context , intent.getIntArrayExtra( AppWidgetManager.EXTRA_APPWIDGET_IDS ) );		
		}
		// Logs every intent received, whatever its action, after it has been handled.
		Log.d( LogType , intent.toString() );
	}
		
	/**
	 * Redraws each id the system asks for, one at a time and in array order; an empty array does
	 * nothing.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds ) {
			Log.d( LogType , "onUpdate : id = " + Integer.toString( appWidgetId ) );
			updateAppWidget( context, appWidgetManager, appWidgetId );
		}
	}

	/**
	 * Redraws one widget from the Sticky linked to appWidgetId; when no Sticky is stored, the
	 * widget is left as the system last drew it. BackType.NORMAL selects the prebuilt-layout
	 * renderer and every other back type selects the custom-layout renderer. Each call opens its
	 * own DBAccess and passes it to the renderer for the color lookups.
	 */
	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId ) {
		Log.d( LogType , "onAppWidget : id = " + Integer.toString( appWidgetId ) );	
		
		DBAccess dbAccess = new DBAccess( context );
		Sticky sticky = dbAccess.getSticky( appWidgetId );
		if ( sticky != null ) {
			//	カスタム背景の描画に失敗した場合は標準背景で描画し直す
			try {
				if ( sticky.getBackType() == BackType.NORMAL ) {
					updateWidgetViews_SdkInt4		( context , dbAccess , sticky , appWidgetId, appWidgetManager );
				} else {
					updateWidgetViews_SdkInt8		( context , dbAccess , sticky , appWidgetId, appWidgetManager );
				}
			} catch ( Exception e ) {
				// Any exception from the custom renderer, e.g. the IllegalArgumentException that
				// Color.parseColor throws for a malformed color string, ends here. The back type
				// is changed only on this in-memory Sticky; nothing here writes it back, so the
				// stored row keeps its back type. An exception thrown by the fallback itself is
				// not caught and leaves this method.
				sticky.setBackType( BackType.NORMAL );
				updateWidgetViews_SdkInt4		( context , dbAccess , sticky , appWidgetId, appWidgetManager );
			}
		}
	}
	
	//	Widgetの更新
	private static void updateWidgetViews_SdkInt4( Context context , DBAccess dbAccess , Sticky sticky, int appWidgetId, AppWidgetManager appWidgetManager ) {
		// Renderer for BackType.NORMAL: background color and text size are fixed by the layout
		// that getWidgetProviderLayoutID returns, so only text, text color and the tap action are
		// set here. Every such layout has to contain the views id01_text_base and
		// id01_layout_base, or the remote update cannot apply these settings.
		RemoteViews remoteViews = new RemoteViews( context.getPackageName() , getWidgetProviderLayoutID( sticky ) );

		// A TextColor row referenced by the sticky takes priority; when it is missing, the
		// sticky's own color code is mapped through getTextColor, which gives black for codes it
		// does not know.
		TextColor textColor = dbAccess.getTextColor( sticky.getTextColorID() );
		if ( textColor == null ) {
			remoteViews.setTextColor( R.id.id01_text_base , getTextColor( sticky.getTextColor() ) );
		} else {
			// A malformed color string makes parseColor throw here; on this path the exception is
			// not caught by updateAppWidget's fallback and leaves it.
			remoteViews.setTextColor( R.id.id01_text_base , Color.parseColor( textColor.getColorString() ) );
		}

		remoteViews.setTextViewText( R.id.id01_text_base , sticky.getText() );

		//	MainActivityへのインテント
		Intent intent = createIntent( appWidgetId );
		// The widget id is the request code so that each widget owns its own PendingIntent. Intent
		// extras are ignored when the system matches PendingIntents, so with one shared code all
		// widgets would reuse a single one, and FLAG_UPDATE_CURRENT would leave it carrying only
		// the last widget's id.
		PendingIntent pendingIntent = PendingIntent.getActivity( context, appWidgetId , intent, PendingIntent.FLAG_UPDATE_CURRENT );
		remoteViews.setOnClickPendingIntent( R.id.id01_layout_base , pendingIntent );

		//	Widgetの更新
		appWidgetManager.updateAppWidget( appWidgetId, remoteViews );		
	}
	
	/**
	 * Renderer for back types other than NORMAL: one custom layout whose five fill views and eight
	 * line views are colored at runtime from a BackColor row. The layout holds thirteen text
	 * views, one per text-size index, and only the selected one is shown. A malformed color string
	 * makes parseColor throw, and updateAppWidget then redraws with the prebuilt layout.
	 */
	private static void updateWidgetViews_SdkInt8( Context context , DBAccess dbAccess , Sticky sticky, int appWidgetId, AppWidgetManager appWidgetManager ) {
		RemoteViews remoteViews = new RemoteViews( context.getPackageName() , R.layout.widget_provider_custom );

		// When the sticky's BackColor row is missing, all fill and line views are painted white,
		// so the note shows as a plain white sheet with no visible frame.
		BackColor backColor = dbAccess.getBackColor( sticky.getBackColorID() );
		if ( backColor == null ) {
			// setInt calls the named method, here View.setBackgroundColor(int), on the remote view
			// when the update is applied.
			remoteViews.setInt( R.id.id01_layout_fill_01 , "setBackgroundColor" , Color.WHITE );
			remoteViews.setInt( R.id.id01_layout_fill_02 , "setBackgroundColor" , Color.WHITE );
			remoteViews.setInt( R.id.id01_layout_fill_03 , "setBackgroundColor" , Color.WHITE );
			remoteViews.setInt( R.id.id01_layout_fill_04 , "setBackgroundColor" , Color.WHITE );
			remoteViews.setInt( R.id.id01_layout_fill_05 , "setBackgroundColor" , Color.WHITE );

			remoteViews.setInt( R.id.id01_layout_line_01 , "setBackgroundColor" , Color.WHITE );
			remoteViews.setInt( R.id.id01_layout_line_02 , "setBackgroundColor" , Color.WHITE );
			remoteViews.setInt( R.id.id01_layout_line_03 , "setBackgroundColor" , Color.WHITE );
			remoteViews.setInt( R.id.id01_layout_line_04 , "setBackgroundColor" , Color.WHITE );
			remoteViews.setInt( R.id.id01_layout_line_05 , "setBackgroundColor" , Color.WHITE );
			remoteViews.setInt( R.id.id01_layout_line_06 , "setBackgroundColor" , Color.WHITE );
			remoteViews.setInt( R.id.id01_layout_line_07 , "setBackgroundColor" , Color.WHITE );
			remoteViews.setInt( R.id.id01_layout_line_08 , "setBackgroundColor" , Color.WHITE );
		} else {
			//	中の色
			remoteViews.setInt( R.id.id01_layout_fill_01 , "setBackgroundColor" , Color.parseColor( backColor.getFillColorString() ) );
			// Each fill view parses the same fill string again; a malformed string already throws
			// at the first parse, so none of the fill colors from this row is applied.
			remoteViews.setInt( R.id.id01_layout_fill_02 , "setBackgroundColor" , Color.parseColor( backColor.getFillColorString() ) );
			remoteViews.setInt( R.id.id01_layout_fill_03 , "setBackgroundColor" , Color.parseColor( backColor.getFillColorString() ) );
			remoteViews.setInt( R.id.id01_layout_fill_04 , "setBackgroundColor" , Color.parseColor( backColor.getFillColorString() ) );
			remoteViews.setInt( R.id.id01_layout_fill_05 , "setBackgroundColor" , Color.parseColor( backColor.getFillColorString() ) );

			//	枠の色
			if ( backColor.getEnableStroke() == Enable.TRUE ) {			//	枠あり
				// With the stroke enabled, all eight line views take the stroke color and frame
				// the fill area.
				remoteViews.setInt( R.id.id01_layout_line_01 , "setBackgroundColor" , Color.parseColor( backColor.getStrokeColorString() ) );
				remoteViews.setInt( R.id.id01_layout_line_02 , "setBackgroundColor" , Color.parseColor( backColor.getStrokeColorString() ) );
				remoteViews.setInt( R.id.id01_layout_line_03 , "setBackgroundColor" , Color.parseColor( backColor.getStrokeColorString() ) );
				remoteViews.setInt( R.id.id01_layout_line_04 , "setBackgroundColor" , Color.parseColor( backColor.getStrokeColorString() ) );
				remoteViews.setInt( R.id.id01_layout_line_05 , "setBackgroundColor" , Color.parseColor( backColor.getStrokeColorString() ) );
				remoteViews.setInt( R.id.id01_layout_line_06 , "setBackgroundColor" , Color.parseColor( backColor.getStrokeColorString() ) );
				remoteViews.setInt( R.id.id01_layout_line_07 , "setBackgroundColor" , Color.parseColor( backColor.getStrokeColorString() ) );
				remoteViews.setInt( R.id.id01_layout_line_08 , "setBackgroundColor" , Color.parseColor( backColor.getStrokeColorString() ) );
			} else {
				// Without a stroke, the line views are painted in the fill color, so the frame
				// merges into the background instead of being hidden.
				remoteViews.setInt( R.id.id01_layout_line_01 , "setBackgroundColor" , Color.parseColor( backColor.getFillColorString() ) );				//	枠なし
				remoteViews.setInt( R.id.id01_layout_line_02 , "setBackgroundColor" , Color.parseColor( backColor.getFillColorString() ) );
				remoteViews.setInt( R.id.id01_layout_line_03 , "setBackgroundColor" , Color.parseColor( backColor.getFillColorString() ) );
				remoteViews.setInt( R.id.id01_layout_line_04 , "setBackgroundColor" , Color.parseColor( backColor.getFillColorString() ) );
				remoteViews.setInt( R.id.id01_layout_line_05 , "setBackgroundColor" , Color.parseColor( backColor.getFillColorString() ) );
				remoteViews.setInt( R.id.id01_layout_line_06 , "setBackgroundColor" , Color.parseColor( backColor.getFillColorString() ) );
				remoteViews.setInt( R.id.id01_layout_line_07 , "setBackgroundColor" , Color.parseColor( backColor.getFillColorString() ) );
				remoteViews.setInt( R.id.id01_layout_line_08 , "setBackgroundColor" , Color.parseColor( backColor.getFillColorString() ) );
			}
		}

		//	Invisible=INVISIBLE、Gone＝GONE
		remoteViews.setViewVisibility( R.id.id01_text_base_08 , View.INVISIBLE );
		remoteViews.setViewVisibility( R.id.id01_text_base_09 , View.INVISIBLE );
		remoteViews.setViewVisibility( R.id.id01_text_base_10 , View.INVISIBLE );
		remoteViews.setViewVisibility( R.id.id01_text_base_11 , View.INVISIBLE );
		remoteViews.setViewVisibility( R.id.id01_text_base_12 , View.INVISIBLE );
		remoteViews.setViewVisibility( R.id.id01_text_base_13 , View.INVISIBLE );
		remoteViews.setViewVisibility( R.id.id01_text_base_14 , View.INVISIBLE );
		remoteViews.setViewVisibility( R.id.id01_text_base_15 , View.INVISIBLE );
		remoteViews.setViewVisibility( R.id.id01_text_base_16 , View.INVISIBLE );
		remoteViews.setViewVisibility( R.id.id01_text_base_17 , View.INVISIBLE );
		remoteViews.setViewVisibility( R.id.id01_text_base_18 , View.INVISIBLE );
		remoteViews.setViewVisibility( R.id.id01_text_base_19 , View.INVISIBLE );
		remoteViews.setViewVisibility( R.id.id01_text_base_20 , View.INVISIBLE );

		// All thirteen text views were hidden above, with INVISIBLE so that they keep their space.
		// Text-size index 0 to 12 selects text_base_08 to text_base_20, the view suffix being
		// index plus 8; e.g. index 4 selects text_base_12. An index outside 0 to 12 matches no
		// case and keeps text_base_08.
		int iTargetTextLayout = R.id.id01_text_base_08;
		switch ( sticky.getTextSize() ) {
			case 0:		iTargetTextLayout = R.id.id01_text_base_08;		break;
			case 1:		iTargetTextLayout = R.id.id01_text_base_09;		break;
			case 2:		iTargetTextLayout = R.id.id01_text_base_10;		break;
			case 3:		iTargetTextLayout = R.id.id01_text_base_11;		break;
			case 4:		iTargetTextLayout = R.id.id01_text_base_12;		break;
			case 5:		iTargetTextLayout = R.id.id01_text_base_13;		break;
			case 6:		iTargetTextLayout = R.id.id01_text_base_14;		break;
			case 7:		iTargetTextLayout = R.id.id01_text_base_15;		break;
			case 8:		iTargetTextLayout = R.id.id01_text_base_16;		break;
			case 9:		iTargetTextLayout = R.id.id01_text_base_17;		break;
			case 10:	iTargetTextLayout = R.id.id01_text_base_18;		break;
			case 11:	iTargetTextLayout = R.id.id01_text_base_19;		break;
			case 12:	iTargetTextLayout = R.id.id01_text_base_20;		break;
		}
		// Only the selected view is made visible, so exactly one text view is shown whatever size
		// was chosen before.
		remoteViews.setViewVisibility( iTargetTextLayout , View.VISIBLE );
		
		// Unlike the prebuilt renderer, a missing TextColor row gives plain black here; the
		// sticky's own color code is not consulted on this path.
		TextColor textColor = dbAccess.getTextColor( sticky.getTextColorID() );
		if ( textColor == null ) {
			remoteViews.setTextColor( iTargetTextLayout , Color.BLACK );
		} else {
			remoteViews.setTextColor( iTargetTextLayout , Color.parseColor( textColor.getColorString() ) );
		}

		// The note text goes only into the visible view; the hidden views keep whatever text the
		// layout defines.
		remoteViews.setTextViewText( iTargetTextLayout , sticky.getText() );

		//	MainActivityへのインテント
		Intent intent = createIntent( appWidgetId );
		// Same per-widget PendingIntent as in the prebuilt renderer; the custom layout therefore
		// also has to contain id01_layout_base as the tap area.
		PendingIntent pendingIntent = PendingIntent.getActivity( context, appWidgetId , intent, PendingIntent.FLAG_UPDATE_CURRENT );
		remoteViews.setOnClickPendingIntent( R.id.id01_layout_base , pendingIntent );

		//	Widgetの更新
		appWidgetManager.updateAppWidget( appWidgetId, remoteViews );		

		
		
	}
	
	/**
	 * Picks the prebuilt layout from background color type and text-size index. Each color type
	 * has thirteen layouts with suffixes _08 to _20 for indexes 0 to 12; e.g. RED with index 2
	 * gives widget_provider_red_10. A color type with no case, or an index outside 0 to 12, keeps
	 * the generic widget_provider layout.
	 */
	private static int getWidgetProviderLayoutID( Sticky sticky ) {
		// Default returned when either switch finds no matching case.
		int iRetId = R.layout.widget_provider;
		
		//	背景色と文字サイズからレイアウトを決める
		switch ( sticky.getBackColor() ) {
			// Each color case holds its own inner switch on the text-size index with the same
			// index-to-suffix rule. The braces only scope that inner switch, and the break after
			// each block stops control from falling into the next color's case.
			case BackColorType.WHITE:		//	ホワイト
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_white_08;		break;
					case 1:		iRetId = R.layout.widget_provider_white_09;		break;
					case 2:		iRetId = R.layout.widget_provider_white_10;		break;
					case 3:		iRetId = R.layout.widget_provider_white_11;		break;
					case 4:		iRetId = R.layout.widget_provider_white_12;		break;
					case 5:		iRetId = R.layout.widget_provider_white_13;		break;
					case 6:		iRetId = R.layout.widget_provider_white_14;		break;
					case 7:		iRetId = R.layout.widget_provider_white_15;		break;
					case 8:		iRetId = R.layout.widget_provider_white_16;		break;
					case 9:		iRetId = R.layout.widget_provider_white_17;		break;
					case 10:	iRetId = R.layout.widget_provider_white_18;		break;
					case 11:	iRetId = R.layout.widget_provider_white_19;		break;
					case 12:	iRetId = R.layout.widget_provider_white_20;		break;
				}
			}
			break;
			case BackColorType.BLACK:		//	黒
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_black_08;		break;
					case 1:		iRetId = R.layout.widget_provider_black_09;		break;
					case 2:		iRetId = R.layout.widget_provider_black_10;		break;
					case 3:		iRetId = R.layout.widget_provider_black_11;		break;
					case 4:		iRetId = R.layout.widget_provider_black_12;		break;
					case 5:		iRetId = R.layout.widget_provider_black_13;		break;
					case 6:		iRetId = R.layout.widget_provider_black_14;		break;
					case 7:		iRetId = R.layout.widget_provider_black_15;		break;
					case 8:		iRetId = R.layout.widget_provider_black_16;		break;
					case 9:		iRetId = R.layout.widget_provider_black_17;		break;
					case 10:	iRetId = R.layout.widget_provider_black_18;		break;
					case 11:	iRetId = R.layout.widget_provider_black_19;		break;
					case 12:	iRetId = R.layout.widget_provider_black_20;		break;
				}
			}
			break;
			case BackColorType.RED:		//	赤
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_red_08;		break;
					case 1:		iRetId = R.layout.widget_provider_red_09;		break;
					case 2:		iRetId = R.layout.widget_provider_red_10;		break;
					case 3:		iRetId = R.layout.widget_provider_red_11;		break;
					case 4:		iRetId = R.layout.widget_provider_red_12;		break;
					case 5:		iRetId = R.layout.widget_provider_red_13;		break;
					case 6:		iRetId = R.layout.widget_provider_red_14;		break;
					case 7:		iRetId = R.layout.widget_provider_red_15;		break;
					case 8:		iRetId = R.layout.widget_provider_red_16;		break;
					case 9:		iRetId = R.layout.widget_provider_red_17;		break;
					case 10:	iRetId = R.layout.widget_provider_red_18;		break;
					case 11:	iRetId = R.layout.widget_provider_red_19;		break;
					case 12:	iRetId = R.layout.widget_provider_red_20;		break;
				}
			}
			break;
			case BackColorType.PINK:		//	桃色
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_pink_08;		break;
					case 1:		iRetId = R.layout.widget_provider_pink_09;		break;
					case 2:		iRetId = R.layout.widget_provider_pink_10;		break;
					case 3:		iRetId = R.layout.widget_provider_pink_11;		break;
					case 4:		iRetId = R.layout.widget_provider_pink_12;		break;
					case 5:		iRetId = R.layout.widget_provider_pink_13;		break;
					case 6:		iRetId = R.layout.widget_provider_pink_14;		break;
					case 7:		iRetId = R.layout.widget_provider_pink_15;		break;
					case 8:		iRetId = R.layout.widget_provider_pink_16;		break;
					case 9:		iRetId = R.layout.widget_provider_pink_17;		break;
					case 10:	iRetId = R.layout.widget_provider_pink_18;		break;
					case 11:	iRetId = R.layout.widget_provider_pink_19;		break;
					case 12:	iRetId = R.layout.widget_provider_pink_20;		break;
				}
			}
			break;
			case BackColorType.PURPLE:		//	紫
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_purple_08;	break;
					case 1:		iRetId = R.layout.widget_provider_purple_09;	break;
					case 2:		iRetId = R.layout.widget_provider_purple_10;	break;
					case 3:		iRetId = R.layout.widget_provider_purple_11;	break;
					case 4:		iRetId = R.layout.widget_provider_purple_12;	break;
					case 5:		iRetId = R.layout.widget_provider_purple_13;	break;
					case 6:		iRetId = R.layout.widget_provider_purple_14;	break;
					case 7:		iRetId = R.layout.widget_provider_purple_15;	break;
					case 8:		iRetId = R.layout.widget_provider_purple_16;	break;
					case 9:		iRetId = R.layout.widget_provider_purple_17;	break;
					case 10:	iRetId = R.layout.widget_provider_purple_18;	break;
					case 11:	iRetId = R.layout.widget_provider_purple_19;	break;
					case 12:	iRetId = R.layout.widget_provider_purple_20;	break;
				}
			}
			break;
			case BackColorType.BLUE:		//	青
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_blue_08;		break;
					case 1:		iRetId = R.layout.widget_provider_blue_09;		break;
					case 2:		iRetId = R.layout.widget_provider_blue_10;		break;
					case 3:		iRetId = R.layout.widget_provider_blue_11;		break;
					case 4:		iRetId = R.layout.widget_provider_blue_12;		break;
					case 5:		iRetId = R.layout.widget_provider_blue_13;		break;
					case 6:		iRetId = R.layout.widget_provider_blue_14;		break;
					case 7:		iRetId = R.layout.widget_provider_blue_15;		break;
					case 8:		iRetId = R.layout.widget_provider_blue_16;		break;
					case 9:		iRetId = R.layout.widget_provider_blue_17;		break;
					case 10:	iRetId = R.layout.widget_provider_blue_18;		break;
					case 11:	iRetId = R.layout.widget_provider_blue_19;		break;
					case 12:	iRetId = R.layout.widget_provider_blue_20;		break;
				}
			}
			break;
			case BackColorType.EMERALD:		//	翡翠
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_emerald_08;	break;
					case 1:		iRetId = R.layout.widget_provider_emerald_09;	break;
					case 2:		iRetId = R.layout.widget_provider_emerald_10;	break;
					case 3:		iRetId = R.layout.widget_provider_emerald_11;	break;
					case 4:		iRetId = R.layout.widget_provider_emerald_12;	break;
					case 5:		iRetId = R.layout.widget_provider_emerald_13;	break;
					case 6:		iRetId = R.layout.widget_provider_emerald_14;	break;
					case 7:		iRetId = R.layout.widget_provider_emerald_15;	break;
					case 8:		iRetId = R.layout.widget_provider_emerald_16;	break;
					case 9:		iRetId = R.layout.widget_provider_emerald_17;	break;
					case 10:	iRetId = R.layout.widget_provider_emerald_18;	break;
					case 11:	iRetId = R.layout.widget_provider_emerald_19;	break;
					case 12:	iRetId = R.layout.widget_provider_emerald_20;	break;
				}
			}
			break;
			case BackColorType.GREEN:		//	緑
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_green_08;		break;
					case 1:		iRetId = R.layout.widget_provider_green_09;		break;
					case 2:		iRetId = R.layout.widget_provider_green_10;		break;
					case 3:		iRetId = R.layout.widget_provider_green_11;		break;
					case 4:		iRetId = R.layout.widget_provider_green_12;		break;
					case 5:		iRetId = R.layout.widget_provider_green_13;		break;
					case 6:		iRetId = R.layout.widget_provider_green_14;		break;
					case 7:		iRetId = R.layout.widget_provider_green_15;		break;
					case 8:		iRetId = R.layout.widget_provider_green_16;		break;
					case 9:		iRetId = R.layout.widget_provider_green_17;		break;
					case 10:	iRetId = R.layout.widget_provider_green_18;		break;
					case 11:	iRetId = R.layout.widget_provider_green_19;		break;
					case 12:	iRetId = R.layout.widget_provider_green_20;		break;
				}
			}
			break;
			case BackColorType.YELLOW:		//	黄
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_yellow_08;	break;
					case 1:		iRetId = R.layout.widget_provider_yellow_09;	break;
					case 2:		iRetId = R.layout.widget_provider_yellow_10;	break;
					case 3:		iRetId = R.layout.widget_provider_yellow_11;	break;
					case 4:		iRetId = R.layout.widget_provider_yellow_12;	break;
					case 5:		iRetId = R.layout.widget_provider_yellow_13;	break;
					case 6:		iRetId = R.layout.widget_provider_yellow_14;	break;
					case 7:		iRetId = R.layout.widget_provider_yellow_15;	break;
					case 8:		iRetId = R.layout.widget_provider_yellow_16;	break;
					case 9:		iRetId = R.layout.widget_provider_yellow_17;	break;
					case 10:	iRetId = R.layout.widget_provider_yellow_18;	break;
					case 11:	iRetId = R.layout.widget_provider_yellow_19;	break;
					case 12:	iRetId = R.layout.widget_provider_yellow_20;	break;
				}
			}
			break;
			case BackColorType.ORANGE:		//	橙
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_orange_08;	break;
					case 1:		iRetId = R.layout.widget_provider_orange_09;	break;
					case 2:		iRetId = R.layout.widget_provider_orange_10;	break;
					case 3:		iRetId = R.layout.widget_provider_orange_11;	break;
					case 4:		iRetId = R.layout.widget_provider_orange_12;	break;
					case 5:		iRetId = R.layout.widget_provider_orange_13;	break;
					case 6:		iRetId = R.layout.widget_provider_orange_14;	break;
					case 7:		iRetId = R.layout.widget_provider_orange_15;	break;
					case 8:		iRetId = R.layout.widget_provider_orange_16;	break;
					case 9:		iRetId = R.layout.widget_provider_orange_17;	break;
					case 10:	iRetId = R.layout.widget_provider_orange_18;	break;
					case 11:	iRetId = R.layout.widget_provider_orange_19;	break;
					case 12:	iRetId = R.layout.widget_provider_orange_20;	break;
				}
			}
			break;
			// The cases from here to CLEAR_ORANGE select the clear_ layout families; the
			// index-to-suffix rule is the same as for the opaque colors.
			case BackColorType.CLEAR_BLUE:	//	透過青
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_clear_blue_08;	break;
					case 1:		iRetId = R.layout.widget_provider_clear_blue_09;	break;
					case 2:		iRetId = R.layout.widget_provider_clear_blue_10;	break;
					case 3:		iRetId = R.layout.widget_provider_clear_blue_11;	break;
					case 4:		iRetId = R.layout.widget_provider_clear_blue_12;	break;
					case 5:		iRetId = R.layout.widget_provider_clear_blue_13;	break;
					case 6:		iRetId = R.layout.widget_provider_clear_blue_14;	break;
					case 7:		iRetId = R.layout.widget_provider_clear_blue_15;	break;
					case 8:		iRetId = R.layout.widget_provider_clear_blue_16;	break;
					case 9:		iRetId = R.layout.widget_provider_clear_blue_17;	break;
					case 10:	iRetId = R.layout.widget_provider_clear_blue_18;	break;
					case 11:	iRetId = R.layout.widget_provider_clear_blue_19;	break;
					case 12:	iRetId = R.layout.widget_provider_clear_blue_20;	break;
				}
			}
			break;
			case BackColorType.CLEAR_BLACK:	//	透過黒
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_clear_black_08;	break;
					case 1:		iRetId = R.layout.widget_provider_clear_black_09;	break;
					case 2:		iRetId = R.layout.widget_provider_clear_black_10;	break;
					case 3:		iRetId = R.layout.widget_provider_clear_black_11;	break;
					case 4:		iRetId = R.layout.widget_provider_clear_black_12;	break;
					case 5:		iRetId = R.layout.widget_provider_clear_black_13;	break;
					case 6:		iRetId = R.layout.widget_provider_clear_black_14;	break;
					case 7:		iRetId = R.layout.widget_provider_clear_black_15;	break;
					case 8:		iRetId = R.layout.widget_provider_clear_black_16;	break;
					case 9:		iRetId = R.layout.widget_provider_clear_black_17;	break;
					case 10:	iRetId = R.layout.widget_provider_clear_black_18;	break;
					case 11:	iRetId = R.layout.widget_provider_clear_black_19;	break;
					case 12:	iRetId = R.layout.widget_provider_clear_black_20;	break;
				}
			}
			break;
			case BackColorType.CLEAR_RED:	//	透過赤
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_clear_red_08;		break;
					case 1:		iRetId = R.layout.widget_provider_clear_red_09;		break;
					case 2:		iRetId = R.layout.widget_provider_clear_red_10;		break;
					case 3:		iRetId = R.layout.widget_provider_clear_red_11;		break;
					case 4:		iRetId = R.layout.widget_provider_clear_red_12;		break;
					case 5:		iRetId = R.layout.widget_provider_clear_red_13;		break;
					case 6:		iRetId = R.layout.widget_provider_clear_red_14;		break;
					case 7:		iRetId = R.layout.widget_provider_clear_red_15;		break;
					case 8:		iRetId = R.layout.widget_provider_clear_red_16;		break;
					case 9:		iRetId = R.layout.widget_provider_clear_red_17;		break;
					case 10:	iRetId = R.layout.widget_provider_clear_red_18;		break;
					case 11:	iRetId = R.layout.widget_provider_clear_red_19;		break;
					case 12:	iRetId = R.layout.widget_provider_clear_red_20;		break;
				}
			}
			break;
			case BackColorType.CLEAR_PINK:	//	透過桃色
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_clear_pink_08;		break;
					case 1:		iRetId = R.layout.widget_provider_clear_pink_09;		break;
					case 2:		iRetId = R.layout.widget_provider_clear_pink_10;		break;
					case 3:		iRetId = R.layout.widget_provider_clear_pink_11;		break;
					case 4:		iRetId = R.layout.widget_provider_clear_pink_12;		break;
					case 5:		iRetId = R.layout.widget_provider_clear_pink_13;		break;
					case 6:		iRetId = R.layout.widget_provider_clear_pink_14;		break;
					case 7:		iRetId = R.layout.widget_provider_clear_pink_15;		break;
					case 8:		iRetId = R.layout.widget_provider_clear_pink_16;		break;
					case 9:		iRetId = R.layout.widget_provider_clear_pink_17;		break;
					case 10:	iRetId = R.layout.widget_provider_clear_pink_18;		break;
					case 11:	iRetId = R.layout.widget_provider_clear_pink_19;		break;
					case 12:	iRetId = R.layout.widget_provider_clear_pink_20;		break;
				}
			}
			break;
			case BackColorType.CLEAR_PURPLE:	//	透過紫
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_clear_purple_08;		break;
					case 1:		iRetId = R.layout.widget_provider_clear_purple_09;		break;
					case 2:		iRetId = R.layout.widget_provider_clear_purple_10;		break;
					case 3:		iRetId = R.layout.widget_provider_clear_purple_11;		break;
					case 4:		iRetId = R.layout.widget_provider_clear_purple_12;		break;
					case 5:		iRetId = R.layout.widget_provider_clear_purple_13;		break;
					case 6:		iRetId = R.layout.widget_provider_clear_purple_14;		break;
					case 7:		iRetId = R.layout.widget_provider_clear_purple_15;		break;
					case 8:		iRetId = R.layout.widget_provider_clear_purple_16;		break;
					case 9:		iRetId = R.layout.widget_provider_clear_purple_17;		break;
					case 10:	iRetId = R.layout.widget_provider_clear_purple_18;		break;
					case 11:	iRetId = R.layout.widget_provider_clear_purple_19;		break;
					case 12:	iRetId = R.layout.widget_provider_clear_purple_20;		break;
				}
			}
			break;
			case BackColorType.CLEAR_EMERALD:	//	透過エメラルド
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_clear_emerald_08;		break;
					case 1:		iRetId = R.layout.widget_provider_clear_emerald_09;		break;
					case 2:		iRetId = R.layout.widget_provider_clear_emerald_10;		break;
					case 3:		iRetId = R.layout.widget_provider_clear_emerald_11;		break;
					case 4:		iRetId = R.layout.widget_provider_clear_emerald_12;		break;
					case 5:		iRetId = R.layout.widget_provider_clear_emerald_13;		break;
					case 6:		iRetId = R.layout.widget_provider_clear_emerald_14;		break;
					case 7:		iRetId = R.layout.widget_provider_clear_emerald_15;		break;
					case 8:		iRetId = R.layout.widget_provider_clear_emerald_16;		break;
					case 9:		iRetId = R.layout.widget_provider_clear_emerald_17;		break;
					case 10:	iRetId = R.layout.widget_provider_clear_emerald_18;		break;
					case 11:	iRetId = R.layout.widget_provider_clear_emerald_19;		break;
					case 12:	iRetId = R.layout.widget_provider_clear_emerald_20;		break;
				}
			}
			break;
			case BackColorType.CLEAR_GREEN:	//	透過緑
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_clear_green_08;		break;
					case 1:		iRetId = R.layout.widget_provider_clear_green_09;		break;
					case 2:		iRetId = R.layout.widget_provider_clear_green_10;		break;
					case 3:		iRetId = R.layout.widget_provider_clear_green_11;		break;
					case 4:		iRetId = R.layout.widget_provider_clear_green_12;		break;
					case 5:		iRetId = R.layout.widget_provider_clear_green_13;		break;
					case 6:		iRetId = R.layout.widget_provider_clear_green_14;		break;
					case 7:		iRetId = R.layout.widget_provider_clear_green_15;		break;
					case 8:		iRetId = R.layout.widget_provider_clear_green_16;		break;
					case 9:		iRetId = R.layout.widget_provider_clear_green_17;		break;
					case 10:	iRetId = R.layout.widget_provider_clear_green_18;		break;
					case 11:	iRetId = R.layout.widget_provider_clear_green_19;		break;
					case 12:	iRetId = R.layout.widget_provider_clear_green_20;		break;
				}
			}
			break;
			case BackColorType.CLEAR_YELLOW:	//	透過黄
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_clear_yellow_08;		break;
					case 1:		iRetId = R.layout.widget_provider_clear_yellow_09;		break;
					case 2:		iRetId = R.layout.widget_provider_clear_yellow_10;		break;
					case 3:		iRetId = R.layout.widget_provider_clear_yellow_11;		break;
					case 4:		iRetId = R.layout.widget_provider_clear_yellow_12;		break;
					case 5:		iRetId = R.layout.widget_provider_clear_yellow_13;		break;
					case 6:		iRetId = R.layout.widget_provider_clear_yellow_14;		break;
					case 7:		iRetId = R.layout.widget_provider_clear_yellow_15;		break;
					case 8:		iRetId = R.layout.widget_provider_clear_yellow_16;		break;
					case 9:		iRetId = R.layout.widget_provider_clear_yellow_17;		break;
					case 10:	iRetId = R.layout.widget_provider_clear_yellow_18;		break;
					case 11:	iRetId = R.layout.widget_provider_clear_yellow_19;		break;
					case 12:	iRetId = R.layout.widget_provider_clear_yellow_20;		break;
				}
			}
			break;
			case BackColorType.CLEAR_ORANGE:	//	透過橙
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_clear_orange_08;		break;
					case 1:		iRetId = R.layout.widget_provider_clear_orange_09;		break;
					case 2:		iRetId = R.layout.widget_provider_clear_orange_10;		break;
					case 3:		iRetId = R.layout.widget_provider_clear_orange_11;		break;
					case 4:		iRetId = R.layout.widget_provider_clear_orange_12;		break;
					case 5:		iRetId = R.layout.widget_provider_clear_orange_13;		break;
					case 6:		iRetId = R.layout.widget_provider_clear_orange_14;		break;
					case 7:		iRetId = R.layout.widget_provider_clear_orange_15;		break;
					case 8:		iRetId = R.layout.widget_provider_clear_orange_16;		break;
					case 9:		iRetId = R.layout.widget_provider_clear_orange_17;		break;
					case 10:	iRetId = R.layout.widget_provider_clear_orange_18;		break;
					case 11:	iRetId = R.layout.widget_provider_clear_orange_19;		break;
					case 12:	iRetId = R.layout.widget_provider_clear_orange_20;		break;
				}
			}
			break;
			// TRANSPARENT has its own layout family instead of sharing one of the clear_ families.
			case BackColorType.TRANSPARENT:	//	透過色
			{
				switch ( sticky.getTextSize() ) {
					case 0:		iRetId = R.layout.widget_provider_transparent_08;	break;
					case 1:		iRetId = R.layout.widget_provider_transparent_09;	break;
					case 2:		iRetId = R.layout.widget_provider_transparent_10;	break;
					case 3:		iRetId = R.layout.widget_provider_transparent_11;	break;
					case 4:		iRetId = R.layout.widget_provider_transparent_12;	break;
					case 5:		iRetId = R.layout.widget_provider_transparent_13;	break;
					case 6:		iRetId = R.layout.widget_provider_transparent_14;	break;
					case 7:		iRetId = R.layout.widget_provider_transparent_15;	break;
					case 8:		iRetId = R.layout.widget_provider_transparent_16;	break;
					case 9:		iRetId = R.layout.widget_provider_transparent_17;	break;
					case 10:	iRetId = R.layout.widget_provider_transparent_18;	break;
					case 11:	iRetId = R.layout.widget_provider_transparent_19;	break;
					case 12:	iRetId = R.layout.widget_provider_transparent_20;	break;
				}
			}
			break;
		}
		
		// The id goes straight to the RemoteViews constructor in updateWidgetViews_SdkInt4, so any
		// returned layout has to provide the views that renderer sets.
		return iRetId;
	}
	
	/**
	 * Maps the sticky's stored color code to an ARGB int for the prebuilt-layout renderer; any
	 * code without a case gives black. Green and orange are parsed from fixed hex strings, the
	 * others come from Color constants, with GRAY mapped to DKGRAY.
	 */
	private static int getTextColor( int iColorCode ) {
		int iColor = Color.BLACK;

		switch ( iColorCode ) {
			case TextColorType.BLACK:		iColor = Color.BLACK;					break;
			case TextColorType.GRAY:		iColor = Color.DKGRAY;					break;
			case TextColorType.RED:		iColor = Color.RED;						break;
			case TextColorType.BLUE:		iColor = Color.BLUE;					break;
			case TextColorType.GREEN:		iColor = Color.parseColor("#006633");	break;
			case TextColorType.ORANGE:		iColor = Color.parseColor("#FF9933");	break;
			case TextColorType.WHITE:		iColor = Color.WHITE;					break;
		}
		
		return iColor;
	}

	/**
	 * ウィジェットを押したときに立ち上げるアプリケーションの設定をするインテントを生成する（メインの登録画面へのインテント）
	 * @param appWidgetId ウィジェットのID
	 * @return アプリケーション立ち上げのインテント
	 */
	private static Intent createIntent(int appWidgetId) {

		// The target activity is named by literal package and class strings, so moving or renaming
		// the package or MainActivity needs these strings changed with it.
		String PACKAGE = "jp.garlevio.monmonserver.MsStickyFree";
		String CLASS = PACKAGE + ".Activity.MainActivity";

		// ACTION_MAIN together with the explicit class name set below makes this an explicit
		// intent addressed to that one activity.
		Intent intent = new Intent( Intent.ACTION_MAIN );
		intent.setClassName( PACKAGE , CLASS );
		// NEW_TASK is required because the activity starts through a PendingIntent from outside
		// any activity; combined with MULTIPLE_TASK, a tap can start a new task instead of
		// bringing an existing one to the front.
		intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
		// The widget id travels under the key "widget_id"; whatever reads it from the intent has
		// to use the same key.
		intent.putExtra( "widget_id" , appWidgetId );

		return intent;
	}
}
