/*
 * Presses NoteEditActivity's toolbar buttons by their child position and checks the text, cursor,
 * undo history and outgoing intents that follow.
 */
package jp.garlevio.monmonserver.MsStickyFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import jp.garlevio.monmonserver.MsStickyFree.Activity.NoteEditActivity;
import jp.garlevio.monmonserver.MsStickyFree.Common.Util;

@RunWith(RobolectricTestRunner.class)
public class NoteEditTest {
    /**
     * These are child indexes within id09_layout_toolbar, read through Home.toolbar, so they shift
     * if buttons are added or reordered. Home.TOOL_SAVE is 4 on the same scale.
     */
    private static final int CUT = 2, PASTE = 3, CANCEL = 5, UNDO = 6, REDO = 7, SELECT_ALL = 8, DATE = 9,
            TOP = 11, BOTTOM = 12, MAIL = 13;

    @Test
    public void theToolbarEditsTheTextAndSendsIt() {
        NoteEditActivity editor = Robolectric.buildActivity(NoteEditActivity.class,
                new Intent().putExtra("text", "abc")).setup().get();
        EditText text = editor.findViewById(R.id.id09_edit_text);

        // Select all then cut empties the field and leaves "abc" to paste, so two pastes give
        // "abcabc".
        Home.toolbar(editor, SELECT_ALL).performClick();
        Home.toolbar(editor, CUT).performClick();
        assertEquals("", text.getText().toString());
        Home.toolbar(editor, PASTE).performClick();
        Home.toolbar(editor, PASTE).performClick();
        assertEquals("abcabc", text.getText().toString());

        Home.toolbar(editor, TOP).performClick();
        assertEquals(0, text.getSelectionStart());
        // With the cursor at 0, the date string lands in front of the existing text.
        Home.toolbar(editor, DATE).performClick();
        assertEquals(Util.convDateToString_YYYYMMDD(new Date()) + "abcabc", text.getText().toString());
        Home.toolbar(editor, BOTTOM).performClick();
        assertEquals(text.length(), text.getSelectionStart());

        // Mail starts an ACTION_SENDTO intent carrying the current text in EXTRA_TEXT. It is read
        // with getNextStartedActivity because it is not started for a result.
        Home.toolbar(editor, MAIL).performClick();
        Intent mail = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(text.getText().toString(), mail.getStringExtra(Intent.EXTRA_TEXT));

        // Cancel must finish the editor with RESULT_CANCELED.
        Home.toolbar(editor, CANCEL).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }

    /**
     * Each undo takes back one edit and each redo reapplies it. Appending "b" to "a" undoes to
     * "a", redoes to "ab", and undoes again to "a".
     */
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
        // Enter is sent as a down event and an up event at the end of "a". The newline must then
        // count as its own undo step, removed by one undo and restored by one redo.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("a\n", text.getText().toString());
        Home.toolbar(editor, UNDO).performClick();
        assertEquals("a", text.getText().toString());
        Home.toolbar(editor, REDO).performClick();
        assertEquals("a\n", text.getText().toString());
    }
}
