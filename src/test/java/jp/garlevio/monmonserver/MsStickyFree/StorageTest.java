/*
 * Tests SD card backup and restore, the log list of notes, and the maintenance screen by building
 * activities with Robolectric and answering their list dialogs by item index. External storage
 * state is set per test through ShadowEnvironment, and rows are seeded and read directly with
 * DBAccess. The dialog helpers act on the most recently shown AlertDialog, so the clicks must
 * follow the order in which the activities open dialogs.
 */
package jp.garlevio.monmonserver.MsStickyFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;

import jp.garlevio.monmonserver.MsStickyFree.Activity.BackupSDCardActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.LogListActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.MainteDispStickyActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.MainteMainActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.RestoreSDCardActivity;
import jp.garlevio.monmonserver.MsStickyFree.AppCommon.AppSetting;
import jp.garlevio.monmonserver.MsStickyFree.Control.AppInformation;
import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.BackColor;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;
import jp.garlevio.monmonserver.MsStickyFree.Model.TextColor;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DBAccess db = new DBAccess(context);

    /**
     * Clicks an entry in the latest dialog's list, where index 0 is the first entry.
     */
    private static void chooseInLatestDialog(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /**
     * Returns the newest dialog's message text, which the tests compare against string resources.
     */
    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * The note texts hold a comma, a colon and a leading double quote, and a back colour name
     * holds a comma. The backup file must keep all of these intact through the round trip.
     */
    @Test
    public void backupThenRestoreBringsBackNotesAndColours() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int stickyId = db.createSticky(1, 7, "買う物: 卵, 牛乳", 3, 2, 5, 0, null, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0).getId();
        int quotedId = db.createSticky(1, 8, "\"見出し", 4, 2, 6, 0, null, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0).getId();
        db.createBackColor("空, 夜", "#AA102030", "#FF405060", 1);
        db.createTextColor("赤", "#FFFF0000");

        BackupSDCardActivity backup = Robolectric.buildActivity(BackupSDCardActivity.class).setup().get();
        backup.findViewById(R.id.id07_btn_ok).performClick();
        chooseInLatestDialog(0);
        // Exactly one file must appear in the backup directory after one backup.
        assertEquals(1, new File(AppInformation.getMsStickyFreeDirectory()).listFiles().length);

        // The tables are emptied before restoring, so every value asserted below has to come from
        // the file.
        db.deleteAllTables();
        RestoreSDCardActivity restore = Robolectric.buildActivity(RestoreSDCardActivity.class).setup().get();
        restore.findViewById(R.id.id08_btn_ok).performClick();
        chooseInLatestDialog(0);   // the backup file
        chooseInLatestDialog(0);   // confirm
        chooseInLatestDialog(0);   // finished
        assertTrue(restore.isFinishing());

        // Rows are looked up by the ids returned before the backup, so restore must keep row ids
        // as well as contents. Widget id 7, back colour 3 and text size 5 are the second, fourth
        // and sixth createSticky arguments.
        Sticky sticky = db.getStickyFromId(stickyId);
        assertEquals(7, sticky.getWidgetId());
        assertEquals("買う物: 卵, 牛乳", sticky.getText());
        assertEquals(3, sticky.getBackColor());
        assertEquals(5, sticky.getTextSize());
        Sticky quoted = db.getStickyFromId(quotedId);
        assertEquals("\"見出し", quoted.getText());
        assertEquals(4, quoted.getBackColor());
        ArrayList<BackColor> backs = new ArrayList<>();
        db.getBackColors(backs);
        assertEquals("空, 夜", backs.get(0).getName());
        assertEquals("#AA102030", backs.get(0).getFillColorString());
        ArrayList<TextColor> texts = new ArrayList<>();
        db.getTextColors(texts);
        assertEquals("#FFFF0000", texts.get(0).getColorString());
    }

    /**
     * Deleting the file between choosing it and confirming makes restore fail. The screen must
     * then show s08_err_message_2 and leave the existing note untouched.
     */
    @Test
    public void restoringAFileThatIsGoneKeepsTheNotesAndShowsTheError() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int stickyId = db.createSticky(1, 7, "残すメモ", 3, 2, 5, 0, null, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0).getId();
        BackupSDCardActivity backup = Robolectric.buildActivity(BackupSDCardActivity.class).setup().get();
        backup.findViewById(R.id.id07_btn_ok).performClick();
        chooseInLatestDialog(0);

        RestoreSDCardActivity restore = Robolectric.buildActivity(RestoreSDCardActivity.class).setup().get();
        restore.findViewById(R.id.id08_btn_ok).performClick();
        chooseInLatestDialog(0);   // the backup file
        new File(AppInformation.getMsStickyFreeDirectory()).listFiles()[0].delete();
        chooseInLatestDialog(0);   // confirm
        assertEquals(restore.getString(R.string.s08_err_message_2), latestMessage());
        assertEquals("残すメモ", db.getStickyFromId(stickyId).getText());
    }

    /**
     * With storage reported as removed, backup must show s07_err_message_1 and must not create the
     * backup directory.
     */
    @Test
    public void backupWithoutMountedStorageShowsTheMessage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        BackupSDCardActivity backup = Robolectric.buildActivity(BackupSDCardActivity.class).setup().get();
        backup.findViewById(R.id.id07_btn_ok).performClick();
        chooseInLatestDialog(0);
        assertEquals(backup.getString(R.string.s07_err_message_1), latestMessage());
        assertFalse(new File(AppInformation.getMsStickyFreeDirectory()).exists());
    }

    /**
     * The placed widget's note is in use. The extra note has widget id -1 and is expected not to
     * be in use.
     */
    @Test
    public void theLogListRestoresANoteIntoTheEditScreenAndKeepsNotesInUse() {
        int id = Home.place("使用中");
        db.createSticky(0, -1, "昔のメモ", 4, 3, 9, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        MainActivity main = Home.tap(id);
        main.findViewById(R.id.id02_btn_loglist).performClick();
        Intent started = shadowOf((Activity) main).getNextStartedActivityForResult().intent;
        LogListActivity log = Robolectric.buildActivity(LogListActivity.class, started).setup().get();
        ListView list = log.findViewById(R.id.id03_listView);

        // The test does not fix the list order, so it finds the row holding the in-use note by
        // reading row 0's text.
        int inUse = ((TextView) list.getAdapter().getView(0, null, list)).getText().toString().equals("使用中") ? 0 : 1;
        list.performItemClick(null, inUse, 0);
        // Choosing delete on the in-use note must show s03_list_dlg_noope and keep the note, which
        // is found again by its widget id.
        chooseInLatestDialog(1);   // delete
        assertEquals(log.getString(R.string.s03_list_dlg_noope), latestMessage());
        assertNotNull(db.getSticky(id));

        list.performItemClick(null, 1 - inUse, 0);
        chooseInLatestDialog(0);   // restore
        chooseInLatestDialog(0);   // yes
        // Delivering the log list's result to MainActivity loads the chosen note into it. That
        // means its text, and its text size 9, the sixth createSticky argument, as the spinner
        // position.
        shadowOf((Activity) main).receiveResult(started, shadowOf(log).getResultCode(), shadowOf(log).getResultIntent());
        assertEquals("昔のメモ", main.<TextView>findViewById(R.id.id02_text_contents).getText().toString());
        assertEquals(9, main.<android.widget.Spinner>findViewById(R.id.id02_sppiner_text_size).getSelectedItemPosition());
    }

    /**
     * Five taps on the log list title must unlock the maintenance menu item. A MainActivity built
     * afterwards offers it, so the unlock outlives the log screen.
     */
    @Test
    public void fiveTapsOnTheLogTitleShowTheMaintenanceItem() {
        int id = Home.place("メモ");
        RoboMenu before = new RoboMenu(context);
        Home.tap(id).onCreateOptionsMenu(before);
        assertNull(before.findItem(MainActivity.MENU_MAINTENANCE));

        LogListActivity log = Robolectric.buildActivity(LogListActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            log.findViewById(R.id.id03_text_title).performClick();
        }
        MainActivity main = Home.tap(id);
        RoboMenu menu = new RoboMenu(context);
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(MainActivity.MENU_MAINTENANCE));
        Intent mainte = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(MainteMainActivity.class.getName(), mainte.getComponent().getClassName());

        // The reset button must bring a purchased paid version of 1 back to 0.
        new AppSetting(context).setPurchasedPaidVersion(1);
        MainteMainActivity screen = Robolectric.buildActivity(MainteMainActivity.class, mainte).setup().get();
        screen.findViewById(R.id.id15_btn_reset_upgrade_license).performClick();
        assertEquals(0, new AppSetting(context).getPurchasedPaidVersion());
        screen.findViewById(R.id.id15_btn_view_sticky_table).performClick();
        Intent table = shadowOf(screen).getNextStartedActivity();
        // The sticky table view must show the placed note's text.
        String shown = StartApp.screenText(Robolectric.buildActivity(MainteDispStickyActivity.class, table).setup().get());
        assertTrue(shown.contains("メモ"));
    }
}
