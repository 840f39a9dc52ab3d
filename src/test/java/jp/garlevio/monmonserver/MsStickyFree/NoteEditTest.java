package jp.garlevio.monmonserver.MsStickyFree;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.garlevio.monmonserver.MsStickyFree.Activity.NoteEditActivity;

@RunWith(RobolectricTestRunner.class)
public class NoteEditTest {
    private static final int UNDO = 6, REDO = 7;

    @Test
    public void undoAndRedoStepThroughTheEditsAndEnter() {
        NoteEditActivity editor = Robolectric.buildActivity(NoteEditActivity.class,
                new Intent().putExtra("text", "a")).setup().get();
        EditText text = editor.findViewById(R.id.id09_edit_text);

        text.append("b");
        Home.toolbar(editor, UNDO).performClick();
        assertEquals("a", text.getText().toString());
        Home.toolbar(editor, REDO).performClick();
        assertEquals("ab", text.getText().toString());
        Home.toolbar(editor, UNDO).performClick();
        assertEquals("a", text.getText().toString());

        text.setSelection(1);
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("a\n", text.getText().toString());
        Home.toolbar(editor, UNDO).performClick();
        assertEquals("a", text.getText().toString());
        Home.toolbar(editor, REDO).performClick();
        assertEquals("a\n", text.getText().toString());
    }
}
