package jp.garlevio.monmonserver.MsStickyFree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import jp.garlevio.monmonserver.MsStickyFree.Activity.ConfigureActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.NoteEditActivity;

/** Plays the home screen and the user for the tests. */
class Home {
    static final int TOOL_SAVE = 4;     // toolbar position of Save without the licence

    static AppWidgetManager widgets() {
        return AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
    }

    static int bind(Class<? extends android.appwidget.AppWidgetProvider> provider) {
        return shadowOf(widgets()).createWidget(provider, R.layout.widget_provider);
    }

    static View drawn(int widgetId) {
        return shadowOf(widgets()).getViewFor(widgetId);
    }

    /** Places a widget with the given note, accepting the form's settings. */
    static int place(String text) {
        int id = bind(jp.garlevio.monmonserver.MsStickyFree.Control.WidgetProvider22.class);
        configure(id, text).findViewById(R.id.id02_btn_ok_1).performClick();
        return id;
    }

    /** Taps a widget: MainActivity opens with its id. */
    static jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity tap(int widgetId) {
        return Robolectric.buildActivity(jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity.class,
                new Intent().putExtra("widget_id", widgetId)).setup().get();
    }

    /** Places a widget: ConfigureActivity opens the editor at once; the text is typed and saved. */
    static ConfigureActivity configure(int widgetId, String text) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ConfigureActivity configure = Robolectric.buildActivity(ConfigureActivity.class, intent).setup().get();
        edit(configure, text, TOOL_SAVE);
        return configure;
    }

    /** Answers the editor that the activity opened: types the text and presses a toolbar button. */
    static void edit(Activity caller, String text, int tool) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        NoteEditActivity editor = Robolectric.buildActivity(NoteEditActivity.class, started.intent).setup().get();
        editor.<android.widget.EditText>findViewById(R.id.id09_edit_text).setText(text);
        toolbar(editor, tool).performClick();
        shadowOf(caller).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    static View toolbar(NoteEditActivity editor, int position) {
        return editor.<LinearLayout>findViewById(R.id.id09_layout_toolbar).getChildAt(position);
    }
}
