/*
 * Starts MainActivity with no extras, builds the activity it starts for a result, and prints that
 * screen's text. screenText is shared: LaunchTest and StorageTest read what a screen shows through
 * it.
 */
package jp.garlevio.monmonserver.MsStickyFree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.garlevio.monmonserver.MsStickyFree.Activity.InformationActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity;

/** Starts the app as the launcher does and prints the first screen's text (README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf((Activity) main).getNextStartedActivityForResult().intent;
        System.out.println(screenText(Robolectric.buildActivity(InformationActivity.class, next).setup().get()));
    }

    /**
     * Walks from the decor view so the whole window is read. Entries come in depth-first order,
     * one per line.
     */
    static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Buttons extend TextView, so their labels are collected too. isShown skips views that are
        // hidden themselves or through a hidden ancestor.
        if (view instanceof TextView && view.isShown()) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
