/*
 * Drives the text and back colour screens through Robolectric and checks what DBAccess holds
 * afterwards. Each child activity is built from the intent its caller started for a result, then
 * clicked. Its result code and intent are handed back to the caller with receiveResult, which is
 * how the caller sees the picked colour or saved row. The tests expect the colour tables to start
 * empty unless a test creates rows or places a widget.
 */
package jp.garlevio.monmonserver.MsStickyFree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import jp.garlevio.monmonserver.MsStickyFree.Activity.BackColorEditActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.BackColorListActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.ColorSettingActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.ConfigureActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.TextColorEditActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.TextColorListActivity;
import jp.garlevio.monmonserver.MsStickyFree.Control.WidgetProvider22;
import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.BackColor;
import jp.garlevio.monmonserver.MsStickyFree.Model.TextColor;

@RunWith(RobolectricTestRunner.class)
public class ColorTest {
    /**
     * Built from the test application, so it reads and writes the same database the activities
     * use.
     */
    private final DBAccess db = new DBAccess(RuntimeEnvironment.getApplication());

    /** Answers the colour picker that the activity opened: sets the seekbars and presses OK. */
    private static void pick(Activity caller, int red, int green, int blue) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        ColorSettingActivity picker = Robolectric.buildActivity(ColorSettingActivity.class, started.intent).setup().get();
        // A negative red leaves the seekbars where the picker set them on opening. This lets a
        // test confirm an untouched picker and check that the colour is unchanged.
        if (red >= 0) {
            picker.<SeekBar>findViewById(R.id.id81_seekbar_red).setProgress(red);
            picker.<SeekBar>findViewById(R.id.id81_seekbar_green).setProgress(green);
            picker.<SeekBar>findViewById(R.id.id81_seekbar_blue).setProgress(blue);
        }
        picker.findViewById(R.id.id81_button_ok).performClick();
        // Without this hand-over the caller never receives the picker's result, and the colour it
        // stores stays whatever it was.
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Builds the activity that the caller last started for a result from that exact intent, so its
     * extras reach it.
     */
    private static <T extends Activity> T opened(Activity caller, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * Pressing Add opens a new editor. Picking 0x12, 0xab, 0x34 and saving must leave one row
     * whose stored string parses to Color.rgb of those values, which is fully opaque.
     */
    @Test
    public void addingATextColourStoresThePickedColour() {
        TextColorListActivity list = Robolectric.buildActivity(TextColorListActivity.class).setup().get();
        list.findViewById(R.id.id11_btn_add).performClick();
        TextColorEditActivity editor = opened(list, TextColorEditActivity.class);
        editor.findViewById(R.id.id10_btn_color_setting).performClick();
        pick(editor, 0x12, 0xab, 0x34);
        editor.findViewById(R.id.id10_btn_ok).performClick();

        ArrayList<TextColor> rows = new ArrayList<>();
        db.getTextColors(rows);
        assertEquals(1, rows.size());
        assertEquals(Color.rgb(0x12, 0xab, 0x34), Color.parseColor(rows.get(0).getColorString()));
    }

    /**
     * The editor gets the row id under "text_color_id", and the picker is confirmed untouched. The
     * black row must therefore survive the round trip to the seekbars and back unchanged.
     */
    @Test
    public void editingASeededTextColourKeepsItsColour() {
        TextColor black = db.createTextColor("黒", "#FF000000");
        TextColorEditActivity editor = Robolectric.buildActivity(TextColorEditActivity.class,
                new Intent().putExtra("text_color_id", black.getId())).setup().get();
        editor.findViewById(R.id.id10_btn_color_setting).performClick();
        pick(editor, -1, 0, 0);
        editor.findViewById(R.id.id10_btn_ok).performClick();
        assertEquals(Color.BLACK, Color.parseColor(db.getTextColor(black.getId()).getColorString()));
    }

    /**
     * The fill picked as 0, 0x80, 0xff is expected back as 0xFF0080FF, opaque. One click on the
     * stroke checkbox is expected to store 0. The transparency dialog is accepted with its
     * positive button.
     */
    @Test
    public void addingABackColourStoresFillBorderAndTransparency() {
        BackColorListActivity list = Robolectric.buildActivity(BackColorListActivity.class).setup().get();
        list.findViewById(R.id.id13_btn_add).performClick();
        BackColorEditActivity editor = opened(list, BackColorEditActivity.class);
        editor.findViewById(R.id.id12_btn_fill_color_setting).performClick();
        pick(editor, 0, 0x80, 0xff);
        editor.findViewById(R.id.id12_check_enable_stroke).performClick();
        editor.findViewById(R.id.id12_btn_transparent).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        editor.findViewById(R.id.id12_btn_ok).performClick();

        ArrayList<BackColor> rows = new ArrayList<>();
        db.getBackColors(rows);
        assertEquals(1, rows.size());
        assertEquals(0xFF0080FF, Color.parseColor(rows.get(0).getFillColorString()));
        assertEquals(0, rows.get(0).getEnableStroke());
    }

    /**
     * Leaving either new editor with the back key must write no row to either table.
     */
    @Test
    public void leavingANewColourByTheBackKeyStoresNothing() {
        TextColorListActivity texts = Robolectric.buildActivity(TextColorListActivity.class).setup().get();
        texts.findViewById(R.id.id11_btn_add).performClick();
        opened(texts, TextColorEditActivity.class).onBackPressed();
        BackColorListActivity backs = Robolectric.buildActivity(BackColorListActivity.class).setup().get();
        backs.findViewById(R.id.id13_btn_add).performClick();
        opened(backs, BackColorEditActivity.class).onBackPressed();

        ArrayList<TextColor> textRows = new ArrayList<>();
        db.getTextColors(textRows);
        assertEquals(0, textRows.size());
        ArrayList<BackColor> backRows = new ArrayList<>();
        db.getBackColors(backRows);
        assertEquals(0, backRows.size());
    }

    /**
     * With a single back colour, choosing the second item in the row's dialog must keep the row
     * and show the s13_delete_dlg_message text instead.
     */
    @Test
    public void theLastColourRowCannotBeDeleted() {
        db.createBackColor("白", "#FFFFFFFF", "#FFFFFFFF", 1);
        BackColorListActivity list = Robolectric.buildActivity(BackColorListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.id13_listView);
        listView.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        ArrayList<BackColor> rows = new ArrayList<>();
        db.getBackColors(rows);
        assertEquals(1, rows.size());
        assertEquals(list.getString(R.string.s13_delete_dlg_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * Placing the first widget seeds seven text colours, so the added purple row sits at position
     * 7. The second widget is configured with purple, and then purple is deleted from the list,
     * which the test expects to be allowed with eight rows. A third widget's form must then select
     * position 0 rather than the missing colour.
     */
    @Test
    public void placingAWidgetAfterTheRememberedTextColourWasDeletedChoosesTheFirst() {
        Home.place("一枚目");                                       // seeds the seven text colours
        db.createTextColor("紫", "#FF800080");
        ConfigureActivity configure = Home.configure(Home.bind(WidgetProvider22.class), "二枚目");
        configure.<Spinner>findViewById(R.id.id02_sppiner_text_color_2).setSelection(7);
        configure.findViewById(R.id.id02_btn_ok_1).performClick();

        TextColorListActivity list = Robolectric.buildActivity(TextColorListActivity.class).setup().get();
        list.<ListView>findViewById(R.id.id11_listView).performItemClick(null, 7, 7);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        configure = Home.configure(Home.bind(WidgetProvider22.class), "三枚目");
        assertEquals(0, configure.<Spinner>findViewById(R.id.id02_sppiner_text_color_2).getSelectedItemPosition());
    }
}
