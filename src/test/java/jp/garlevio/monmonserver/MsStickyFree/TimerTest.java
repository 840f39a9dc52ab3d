/*
 * Drives the note timer on Robolectric from setting it to firing it. noteWithTimer sets a timer
 * through the edit screen's date and time pickers and saves the note; the tests then read the
 * armed alarm from the shadow AlarmManager, fire it with fire, and check the stored row, the
 * redrawn widget and the notification that notifiedWidget reads back. The three fields share the
 * test application, so the database, the alarm shadow and the screens all see the same state
 * within a test. Steps that post work are followed by an idle of the main looper, because dialog
 * callbacks, broadcasts and redraws run there and would not yet have happened when the asserts
 * read them.
 */
package jp.garlevio.monmonserver.MsStickyFree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity;
import jp.garlevio.monmonserver.MsStickyFree.Common.Util;
import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DBAccess db = new DBAccess(context);
    /**
     * Shadow over the application's AlarmManager, which records each alarm that is set so the
     * tests can read its trigger time and PendingIntent instead of waiting for it.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /** Places a note and sets its timer on the edit screen, with the timer colours and the alarm on. */
    private int noteWithTimer(String date) {
        int id = Home.place("締め切り");
        MainActivity main = Home.tap(id);
        main.findViewById(R.id.id02_check_use_back_type).performClick();          // fixed colours
        main.<CheckBox>findViewById(R.id.id02_check_timer_action).setChecked(true);
        main.findViewById(R.id.id02_btn_action_date).performClick();
        // The date button opens a DatePickerDialog, and the latest dialog shown is taken to be
        // that one, so no other dialog may open between the click and this line.
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date string is read at fixed positions, so it must be exactly yyyy/MM/dd HH:mm;
        // "2030/05/06 07:08" gives year 2030, month 5 - 1 = 4 (the picker counts months from 0)
        // and day 6.
        datePicker.updateDate(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)) - 1,
                Integer.parseInt(date.substring(8, 10)));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date dialog's click handler run on the main looper before the time button is
        // pressed.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.id02_btn_action_time).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Characters 11 to 13 and 14 to 16 give the hour and minute, which are 7 and 8 for
        // "2030/05/06 07:08".
        timePicker.updateTime(Integer.parseInt(date.substring(11, 13)), Integer.parseInt(date.substring(14, 16)));
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        main.<CheckBox>findViewById(R.id.id02_check_alarm_action).setChecked(true);
        main.<CheckBox>findViewById(R.id.id02_check_timer_back_color).setChecked(true);
        // The alarm test later expects back colour 2 and the red layout from this choice.
        main.<Spinner>findViewById(R.id.id02_sppiner_timer_back_color_1).setSelection(2);   // red
        // Saving arms the alarm. The returned id is the one Home.place gave, and the tests use it
        // both as the key for db.getSticky and as the widget id carried by the notification.
        main.findViewById(R.id.id02_btn_ok_1).performClick();
        return id;
    }

    @Test
    public void savingANoteWithATimerArmsAnAlarmForItsTime() {
        noteWithTimer("2030/05/06 07:08");
        // getNextScheduledAlarm gives the alarm due soonest; with only this note's alarm set, it
        // must trigger at the chosen minute with 0 seconds.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(Util.convStringToDate("2030/05/06 07:08:00").getTime(), alarm.getTriggerAtMs());
    }

    /** Fires the alarm set for the given time, as the system does when that time comes. */
    private void fire(String date) throws Exception {
        // Appends the seconds so the string takes the same form as the others given to
        // convStringToDate. If no alarm is set for that time, nothing is sent and the test fails
        // at its asserts.
        long at = Util.convStringToDate(date + ":00").getTime();
        // Every alarm set for exactly that millisecond is sent, so two notes sharing a time would
        // both fire, while alarms for other times are left alone.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.getTriggerAtMs() == at) {
                alarm.operation.send();
            }
        }
        // The broadcast from the sent PendingIntent is only delivered once the main looper runs.
        ShadowLooper.idleMainLooper();
    }

    /** The widget id that the alarm notification opens MainActivity with. */
    private int notifiedWidget() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under the id R.string.app_name; the second fire in the
        // alarm test shows that a later alarm's notification replaces the earlier one in that
        // slot.
        Notification notification = shadowOf(nm).getNotification(R.string.app_name);
        // Reads the notification's content PendingIntent back as the Intent it would start.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Returns -1 when the intent carries no widget_id extra.
        return open.getIntExtra("widget_id", -1);
    }

    @Test
    public void theAlarmAppliesTheTimerColoursNotifiesTurnsTheTimerOffAndRedraws() throws Exception {
        // Two notes with timers a day apart, so firing the first must leave the second's timer
        // armed.
        int first = noteWithTimer("2031/03/14 16:45");
        int second = noteWithTimer("2031/03/15 08:05");
        fire("2031/03/14 16:45");

        Sticky sticky = db.getSticky(first);
        // Firing turns the timer off (0) and makes the timer colour chosen in noteWithTimer,
        // position 2, the note's back colour.
        assertEquals(0, sticky.getEnableTimer());
        assertEquals(2, sticky.getBackColor());
        // The widget was redrawn with the red layout at size 12, read through the shadow of
        // Home.widgets().
        assertEquals(R.layout.widget_provider_red_12, shadowOf(Home.widgets()).getViewFor(first).getSourceLayoutResId());
        assertEquals(1, db.getSticky(second).getEnableTimer());
        assertEquals(first, notifiedWidget());

        // The second alarm then fires on its own, and the notification now names the second note.
        fire("2031/03/15 08:05");
        assertEquals(second, notifiedWidget());
    }

    @Test
    public void bootReArmsTheTimersAndRedrawsTheWidgets() {
        int id = noteWithTimer("2031/01/02 03:04");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancels the armed alarm and checks that none is left, so any alarm found after the boot
        // broadcast was set by the boot handling.
        alarmManager.cancel(alarms.getNextScheduledAlarm().operation);
        assertEquals(null, alarms.getNextScheduledAlarm());
        Sticky sticky = db.getSticky(id);
        // The text is changed in the database only, so the redraw after boot can show it only by
        // reading the row.
        sticky.setText("再起動後");
        db.updateSticky(sticky);

        // Sent only to this app's package, so the boot broadcast reaches the app's own receivers.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        ShadowLooper.idleMainLooper();

        // The alarm is back at the saved timer time, 03:04:00 on that day, which can only have
        // come from the stored row.
        assertEquals(Util.convStringToDate("2031/01/02 03:04:00").getTime(), alarms.getNextScheduledAlarm().getTriggerAtMs());
        TextView text = Home.drawn(id).findViewById(R.id.id01_text_base);
        assertEquals("再起動後", text.getText().toString());
    }
}
