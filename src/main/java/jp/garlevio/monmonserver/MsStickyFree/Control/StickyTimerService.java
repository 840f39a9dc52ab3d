/*
 * Runs each timer check when the service is started: every sticky the database returns as timed
 * out gets its timer settings applied, and the service then re-arms or cancels its own wake-up
 * alarm and stops. For each such sticky it may swap in the timer back and text colours and post a
 * notification, then turns its timer off, saves it and redraws its widget. A START or INTERVAL
 * start arms a one-shot alarm INTERVAL seconds ahead that restarts the service with INTERVAL, so
 * checks repeat about every 60 seconds until a STOP start cancels that alarm.
 */
package jp.garlevio.monmonserver.MsStickyFree.Control;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;

import java.util.ArrayList;

import jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity;
import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.Enable;
import jp.garlevio.monmonserver.MsStickyFree.R;

public class StickyTimerService extends Service {
	public static final String START_ACTION = "start";
	public static final String INTERVAL_ACTION = "interval";
	public static final String STOP_ACTION = "stop";
	
	private DBAccess _dbAccess;
	
	/**
	 * Seconds, not milliseconds: onStart multiplies by 1000, so 60 puts the alarm 60000 ms past
	 * elapsedRealtime.
	 */
	long INTERVAL = 60;
	
	@Override
	public void onStart(Intent intent, int startId){
		super.onStart(intent, startId);
		
		// Must be created before startTimerAction, which reads and writes stickies through it.
		_dbAccess = new DBAccess(this);

		// Runs on every start, including a STOP start, before the alarm is changed.
		startTimerAction();

		Intent i = new Intent(this, StickyTimerService.class);
		i.setAction(INTERVAL_ACTION);
		// Same component, action and request code 0 each time, so the PendingIntent cancelled on
		// STOP matches the one armed on START or INTERVAL.
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager manager = (AlarmManager)getSystemService(ALARM_SERVICE);

		if (START_ACTION.equals(intent.getAction())
				|| INTERVAL_ACTION.equals(intent.getAction())) {
			manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock
					.elapsedRealtime()
					+ INTERVAL * 1000, pi);
		
		} else if (STOP_ACTION.equals(intent.getAction())) {
			manager.cancel(pi);
		}
		
		// The service lives only for one check; the alarm brings it back for the next.
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void startTimerAction(){
		ArrayList<Sticky> list = new ArrayList<Sticky>();
		
		_dbAccess.getStickies_TimeOver(list);
		
		int size = list.size();

		for (int i = 0; i < size; i++){
			Sticky sticky = list.get(i);
			
			// バックカラー変更
			if (sticky.getEnableTimerBackColor() == Enable.TRUE){
				sticky.setBackColor(sticky.getTimerBackColor());
			}
			
			// 文字色カラー変更
			if (sticky.getEnableTimerTextColor() == Enable.TRUE){
				sticky.setTextColor(sticky.getTimerTextColor());
			}

			// アラート実行
			if (sticky.getEnableAlarm() == Enable.TRUE){
				
				startAlarm(sticky.getWidgetId());
			}
			
			// タイマー無効化
			sticky.setEnableTimer(Enable.FALSE);
			// The timer is switched off and saved before the widget is redrawn.
			_dbAccess.updateSticky(sticky);
			
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
			WidgetProvider.updateAppWidget(this, appWidgetManager, sticky.getWidgetId());
		}
	}
	
	private void startAlarm(int widgetId){
		NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

		Notification notification = new Notification(R.drawable.notify, "Ms Sticky Notification ", System.currentTimeMillis());
		Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("widget_id", widgetId);
		// With request code 0 and FLAG_UPDATE_CURRENT, this intent's widget_id extra is
		// overwritten by whichever sticky alarmed last.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// Pattern alternates wait and vibrate: wait 500 ms, vibrate 500, wait 500, vibrate 500;
		// the trailing zeros add nothing.
		notification.vibrate = new long[]{500,500,500,500,0,0,0,0};
		notification.sound = Settings.System.DEFAULT_NOTIFICATION_URI;
		notification.setLatestEventInfo(getApplicationContext(), getString(R.string.app_name), "Ms Sticky",
				contentIntent);

		// The fixed id means a new alarm replaces the previous notification instead of adding
		// another.
		notificationManager.notify(R.string.app_name, notification);

		
	}
	
}
