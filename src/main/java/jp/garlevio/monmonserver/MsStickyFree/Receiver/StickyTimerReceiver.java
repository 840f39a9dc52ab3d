/*
 * Handles a sticky's timer broadcast by reading the sticky id from the intent extras, loading that
 * sticky from the database and running its timer actions. If their flags are set, the timer
 * colours replace the current ones and a vibrating, sounding notification is posted. The timer is
 * then switched off, the sticky is saved and its widget is redrawn. Each failure, including any
 * exception, is logged with a numbered code and the broadcast is dropped.
 */
package jp.garlevio.monmonserver.MsStickyFree.Receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity;
import jp.garlevio.monmonserver.MsStickyFree.Control.AppLogger;
import jp.garlevio.monmonserver.MsStickyFree.Control.WidgetProvider;
import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.Enable;
import jp.garlevio.monmonserver.MsStickyFree.R;

public class StickyTimerReceiver extends BroadcastReceiver {
	
	private Context _context;
	private DBAccess _dbAccess;
	/**
	 * The sender must put an int sticky id under this key, or the broadcast is logged as error 02
	 * and ignored.
	 */
	public static final String EXTRAS_STICKY_ID = "sticky_id";

	@Override
	public void onReceive(Context context, Intent intent) {
		
		try{
			_context = context;
			_dbAccess = new DBAccess(_context);
			
			if (intent == null) {
				new AppLogger(_context).syserror("StickyTimerReceiver.onReceive() 00");
				return;
			}

			Bundle bundle = intent.getExtras();
			if (bundle == null) {
				new AppLogger(_context).syserror("StickyTimerReceiver.onReceive() 01");
				return;
			}
			
			if (bundle.containsKey(EXTRAS_STICKY_ID) == false) {
				new AppLogger(_context).syserror("StickyTimerReceiver.onReceive() 02");
				return;
			}
			
			int sticky_id = bundle.getInt(EXTRAS_STICKY_ID);
			Sticky sticky = _dbAccess.getStickyFromId(sticky_id);
			
			// If the lookup yields null, the first getter called here throws, and the catch logs
			// error 03.
			this.startTimerAction(sticky);

		}catch(Exception e){
			new AppLogger(_context).syserror("StickyTimerReceiver.onReceive() 03");
		}
	}
	
	private void startTimerAction(Sticky sticky){
		if(sticky.getEnableTimerBackColor() == Enable.TRUE){
			sticky.setBackColor(sticky.getTimerBackColor());
			sticky.setBackColorID(sticky.getTimerBackColorID());
		}
		if(sticky.getEnableTimerTextColor() == Enable.TRUE){
			sticky.setTextColor(sticky.getTimerTextColor());
			sticky.setTextColorID(sticky.getTimerTextColorID());
		}
		
		if(sticky.getEnableAlarm() == Enable.TRUE){
			this.startAlarm(sticky.getWidgetId());
		}
		
		// Clearing the flag makes the timer fire only once, and the timer colours stay on the
		// saved sticky.
		sticky.setEnableTimer(Enable.FALSE);
		_dbAccess.updateSticky(sticky);
		
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(_context);
		WidgetProvider.updateAppWidget(_context, widgetManager, sticky.getWidgetId());
	}
	
	private void startAlarm(int widget_id) {
	    NotificationManager nm = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
	    Notification notification = new Notification(R.drawable.notify, "Ms Sticky Notification ", System.currentTimeMillis());
	
	    Intent notificationIntent = new Intent(_context, MainActivity.class);
	    notificationIntent.putExtra("widget_id", widget_id);
	    // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
	    // widget_id extra with the latest value.
	    PendingIntent contentIntent = PendingIntent.getActivity(_context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	    
	    final int vibratePatternArrayLength = 4;

	    // Only the first four of the eight entries are set to 500, so the pattern is wait,
	    // vibrate, wait, vibrate for 500 ms each, then zero-length steps.
	    long [] vibratePattern = new long [vibratePatternArrayLength * 2];
	    for (int i = 0; i < vibratePatternArrayLength; i++) {
	        vibratePattern[i] = 500;
	    }
	    notification.vibrate = vibratePattern;
	    
	    notification.sound = Settings.System.DEFAULT_NOTIFICATION_URI;
	    notification.setLatestEventInfo(_context, _context.getString(R.string.app_name), "Ms Sticky", contentIntent);
	    // Because the notification id is fixed, a newer alarm replaces one that is still shown.
	    nm.notify(R.string.app_name, notification);
	}
}
