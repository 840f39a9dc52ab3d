/*
 * Schedules a wake-up alarm for every sticky whose timer is enabled, each delivering a broadcast
 * to StickyTimerReceiver that carries the sticky's ID. Alarms are looked up again from the
 * database on each call, so calling it again after timers change reschedules all of them.
 */
package jp.garlevio.monmonserver.MsStickyFree.Control;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import jp.garlevio.monmonserver.MsStickyFree.Common.Util;
import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;
import jp.garlevio.monmonserver.MsStickyFree.Receiver.StickyTimerReceiver;

public class StickyTimerManager {
	
	/****************************************************************
	* インスタンス変数
	****************************************************************/
		private Context _context;
	/****************************************************************
	* メソッド
	****************************************************************/
		public StickyTimerManager(Context context)
		{
			_context = context;
		}
		
		//タイマー処理の登録
		public void setTimerActionAlarm()
		{
			//AlarmManager
			AlarmManager alarmManager = (AlarmManager)_context.getSystemService(Context.ALARM_SERVICE);

			//データベース取得
			DBAccess dbAccess = new DBAccess(_context);
			
			//タイマーデータの取得
			ArrayList<Sticky> stickyList = new ArrayList<Sticky>();
			// Only stickies that DBAccess reports as timer-enabled are scheduled; this method
			// never cancels an alarm for a sticky whose timer was turned off.
			dbAccess.getStickies_EnableTimer(stickyList);
			
			//タイマーの登録
			for (int i = 0, iMax = stickyList.size(); i < iMax; i++)
			{
				// タイマーの取得
				Sticky sticky = stickyList.get(i);

				// タイマーのセット
				PendingIntent timerAction_pendingIntent = getSendTimerActionPendingIntent(sticky.getId());
				// Cancelling before setting replaces any earlier alarm for the same sticky, so
				// calling this repeatedly leaves one alarm per sticky.
				alarmManager.cancel(timerAction_pendingIntent);
				// RTC_WAKEUP uses wall-clock time and wakes the device. A timer date already in
				// the past makes AlarmManager fire the alarm right away.
				alarmManager.set(
					AlarmManager.RTC_WAKEUP, 
					sticky.getTimerDate().getTime(), 
					timerAction_pendingIntent);

				AppLogger logger = new AppLogger(_context);
				logger.trace("StickyTimerを登録");
				logger.trace("  timerAction.getActionDate() = " + Util.convDateToString_YYYYMMDD_HHMMSS(sticky.getTimerDate()));
			}
		}

		/**
		 * The sticky ID serves as the request code. Intents that differ only in their extras count
		 * as the same PendingIntent, so the request code is what gives each sticky its own alarm.
		 */
		private PendingIntent getSendTimerActionPendingIntent(int requestCode)
		{
			Intent intent = new Intent(_context, StickyTimerReceiver.class);
			intent.putExtra(StickyTimerReceiver.EXTRAS_STICKY_ID, requestCode);

			// With flags 0, an existing matching PendingIntent is reused as it is. Its extras stay
			// correct because the extra and the request code are the same ID.
			return PendingIntent.getBroadcast(_context, requestCode, intent, 0);
		}
}
