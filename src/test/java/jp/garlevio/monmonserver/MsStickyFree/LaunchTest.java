/*
 * Checks the plain launcher start. MainActivity, opened with no widget id, must start
 * InformationActivity for a result and seed the database along the way.
 */
package jp.garlevio.monmonserver.MsStickyFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.garlevio.monmonserver.MsStickyFree.Activity.InformationActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity;
import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.BackColor;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherStartShowsInformationAndItsOkClosesBoth() {
        // Twenty back colours must exist after this first start, the first named by
        // s02_spn_back_color_0. So opening MainActivity is what seeds the colour table.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf((Activity) main).getNextStartedActivityForResult().intent;
        assertEquals(InformationActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<BackColor> backs = new ArrayList<>();
        new DBAccess(main).getBackColors(backs);
        assertEquals(20, backs.size());
        assertEquals(main.getString(R.string.s02_spn_back_color_0), backs.get(0).getName());

        InformationActivity info = Robolectric.buildActivity(InformationActivity.class, next).setup().get();
        assertTrue(StartApp.screenText(info).contains(info.getString(R.string.s05_text_message)));
        info.findViewById(R.id.id05_btn_ok).performClick();
        assertTrue(info.isFinishing());

        // Feeding the information screen's OK result back to MainActivity must make it finish too,
        // so one tap closes both screens.
        shadowOf((Activity) main).receiveResult(next, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertTrue(main.isFinishing());
    }
}
