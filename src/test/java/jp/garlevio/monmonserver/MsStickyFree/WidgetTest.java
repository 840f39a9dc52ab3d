/*
 * Covers a widget's note from placing to removal. The configure screen stores the note and returns
 * the widget id, WidgetProvider.updateAppWidget draws rows according to their back type, tapping
 * opens MainActivity to edit, cancel or restore, and a delete broadcast unlinks the row. Drawn
 * results are read back through Home.drawn and compared with the row fetched from DBAccess, so
 * each test checks both the stored values and what the widget shows. Text sizes are compared in
 * pixels through sp, so the checks follow the display density that Robolectric sets.
 */
package jp.garlevio.monmonserver.MsStickyFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import jp.garlevio.monmonserver.MsStickyFree.Activity.ConfigureActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity;
import jp.garlevio.monmonserver.MsStickyFree.Control.WidgetProvider;
import jp.garlevio.monmonserver.MsStickyFree.Control.WidgetProvider11;
import jp.garlevio.monmonserver.MsStickyFree.Control.WidgetProvider22;
import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.BackColor;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;
import jp.garlevio.monmonserver.MsStickyFree.Model.TextColor;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Opens the test application's database, the same one the screens under test write to.
     */
    private final DBAccess db = new DBAccess(RuntimeEnvironment.getApplication());

    /**
     * Converts a size in sp to pixels using the application's display metrics, because
     * TextView.getTextSize reports pixels; at a density where 1 sp is 1 px, sp(12) is 12.
     */
    private static float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    @Test
    public void placingAWidgetStoresTheNoteAndDrawsItInTheChosenColourAndSize() {
        // Binds a WidgetProvider22 widget and returns its new id, which the configure intent then
        // carries just as a launcher passes EXTRA_APPWIDGET_ID.
        int id = Home.bind(WidgetProvider22.class);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ConfigureActivity configure = Robolectric.buildActivity(ConfigureActivity.class, intent).setup().get();
        Home.edit(configure, "牛乳を買う", Home.TOOL_SAVE);
        configure.findViewById(R.id.id02_check_use_back_type).performClick();             // fixed colours
        configure.<Spinner>findViewById(R.id.id02_sppiner_back_color_1).setSelection(2);   // red
        configure.<Spinner>findViewById(R.id.id02_sppiner_text_size).setSelection(4);      // 12
        configure.findViewById(R.id.id02_btn_ok_1).performClick();

        // A launcher keeps a configured widget only when the result is RESULT_OK with the widget
        // id in the result intent, so both are checked.
        assertEquals(Activity.RESULT_OK, shadowOf((Activity) configure).getResultCode());
        assertEquals(id, shadowOf((Activity) configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        Sticky sticky = db.getSticky(id);
        assertEquals("牛乳を買う", sticky.getText());
        // The back colour is stored as the chosen spinner position, 2.
        assertEquals(2, sticky.getBackColor());

        View drawn = Home.drawn(id);
        TextView text = drawn.findViewById(R.id.id01_text_base);
        assertEquals("牛乳を買う", text.getText().toString());
        // Spinner position 4 gave a size of 12 sp, compared in pixels within 0.01.
        assertEquals(sp(12), text.getTextSize(), 0.01);
        // With fixed colours, the base layout's background is a GradientDrawable filled with
        // 0xFFFF4040.
        GradientDrawable back = (GradientDrawable) drawn.findViewById(R.id.id01_layout_base).getBackground();
        assertEquals(0xFFFF4040, back.getColor().getDefaultColor());
    }

    @Test
    public void aNoteWithBackTypeOneIsDrawnFromItsColourRowsOnTheCustomLayout() {
        int id = Home.bind(WidgetProvider11.class);
        // Creates a back colour row with fill "#FF3366CC", line "#FF000000" and a final 1, plus a
        // text colour "#FFFFFF00"; the sticky row then refers to both by their ids.
        BackColor back = db.createBackColor("空", "#FF3366CC", "#FF000000", 1);
        TextColor color = db.createTextColor("黄", "#FFFFFF00");
        db.createSticky(1, id, "会議", 0, 0, 6, 0, null, 0, 0, 0, 0, 0, 1, back.getId(), color.getId(), 0, 0);

        // Draws the widget straight from the rows, without going through any screen.
        WidgetProvider.updateAppWidget(RuntimeEnvironment.getApplication(), Home.widgets(), id);

        View drawn = Home.drawn(id);
        // The hex strings come back as ARGB ints: "#FF3366CC" fills the layout and "#FF000000"
        // colours the line.
        assertEquals(0xFF3366CC, ((ColorDrawable) drawn.findViewById(R.id.id01_layout_fill_03).getBackground()).getColor());
        assertEquals(0xFF000000, ((ColorDrawable) drawn.findViewById(R.id.id01_layout_line_01).getBackground()).getColor());
        TextView text = drawn.findViewById(R.id.id01_text_base_14);
        assertEquals(View.VISIBLE, text.getVisibility());
        // Only the text view for the note's size is shown: here the one for 14 is visible and the
        // one for 8 is hidden.
        assertEquals(View.INVISIBLE, drawn.findViewById(R.id.id01_text_base_08).getVisibility());
        assertEquals("会議", text.getText().toString());
        assertEquals(0xFFFFFF00, text.getCurrentTextColor());
    }

    @Test
    public void tappingAWidgetEditsItsNoteAndRedrawsIt() {
        int id = Home.place("前の内容");

        MainActivity main = Home.tap(id);
        assertEquals("前の内容", main.<TextView>findViewById(R.id.id02_text_contents).getText().toString());
        // Opens the contents editor, which Home.edit fills and saves on the next line.
        main.findViewById(R.id.id02_btn_edit_contents).performClick();
        Home.edit(main, "新しい内容", Home.TOOL_SAVE);
        main.<Spinner>findViewById(R.id.id02_sppiner_text_size).setSelection(12);   // 20
        main.findViewById(R.id.id02_btn_ok_2).performClick();

        assertTrue(main.isFinishing());
        assertEquals("新しい内容", db.getSticky(id).getText());
        // The row stores the spinner position, 12, and the drawn size of 20 comes from that
        // position.
        assertEquals(12, db.getSticky(id).getTextSize());
        TextView text = Home.drawn(id).findViewById(R.id.id01_text_base_20);   // back type 1 by default
        assertEquals("新しい内容", text.getText().toString());
        assertEquals(sp(20), text.getTextSize(), 0.01);
    }

    @Test
    public void cancellingTheEditLeavesTheRowAsItWas() {
        int id = Home.place("そのまま");
        MainActivity main = Home.tap(id);
        // The change is made directly on the contents view, so only the cancel button decides
        // whether it is written.
        main.<TextView>findViewById(R.id.id02_text_contents).setText("変更");
        // Cancel must not write, so the row keeps its earlier text.
        main.findViewById(R.id.id02_btn_cancel_3).performClick();
        assertEquals("そのまま", db.getSticky(id).getText());
    }

    @Test
    public void restoreStartedFromTheEditScreenClosesItOnReturn() {
        int id = Home.place("メモ");
        MainActivity main = Home.tap(id);
        main.findViewById(R.id.id02_btn_restore).performClick();
        // The restore button starts an activity for a result; the shadow records that request
        // instead of running it.
        org.robolectric.shadows.ShadowActivity.IntentForResult restore = shadowOf((Activity) main).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_RESTORE, restore.requestCode);
        // Feeding RESULT_OK back for that request makes the edit screen finish.
        shadowOf((Activity) main).receiveResult(restore.intent, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void removingAWidgetUnlinksItsNoteAndKeepsTheRow() {
        int id = Home.place("消える");
        int stickyId = db.getSticky(id).getId();

        // Addressed to WidgetProvider22 by class, so that provider's delete handling runs for this
        // one id.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setClass(RuntimeEnvironment.getApplication(), WidgetProvider22.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // Delivers the broadcast before the row is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        // Looked up by the note's own id, taken before the deletion, because the row no longer
        // carries the widget id.
        Sticky sticky = db.getStickyFromId(stickyId);
        // The row stays with its text but is unlinked, with widget id -1 and enableSticky 0.
        assertEquals(-1, sticky.getWidgetId());
        assertEquals(0, sticky.getEnableSticky());
        assertEquals("消える", sticky.getText());
    }
}
