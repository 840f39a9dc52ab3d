/*
 * After device boot, re-arms the sticky timer alarm and redraws the widget of each sticky the
 * database returns as enabled. Broadcasts with any other action are ignored.
 */
package jp.garlevio.monmonserver.MsStickyFree.Control;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;

public class WidgetStarter extends BroadcastReceiver {

	public static final String BROADCAST_START_ACTION = "jp.garlevio.monmonserver.MsStickyFree.Control.START";
	public static final String BROADCAST_STOP_ACTION = "jp.garlevio.monmonserver.MsStickyFree.Control.STOP";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			
			Log.d("WidgetStarter", "Start");
			
			DBAccess dbAccess = new DBAccess(context);

			StickyTimerManager stMan = new StickyTimerManager(context);
			// The timer is armed before the widget loop, so it is set even if no sticky is
			// enabled.
			stMan.setTimerActionAlarm();
			
			ArrayList<Sticky> list = new ArrayList<Sticky>();
			dbAccess.getStickies_EnableSticky(list);

			for (int i = 0; i < list.size(); i++) {
				Sticky sticky = list.get(i);
				
				Log.d("WidgetStarter", "UpdateSticky : id = " + sticky.getId());

				AppWidgetManager appWidgetManager = AppWidgetManager
						.getInstance(context);
				// Each widget is redrawn by its widget id, not by the sticky id logged above.
				WidgetProvider.updateAppWidget(context, appWidgetManager, sticky.getWidgetId());
			}
		}
	}

}
