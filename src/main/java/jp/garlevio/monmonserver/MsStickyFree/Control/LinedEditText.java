/*
 * Draws a rule under each line of laid-out text before the EditText paints itself, so the text
 * lies on top of the rules. Only existing lines get a rule.
 */
package jp.garlevio.monmonserver.MsStickyFree.Control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 各行の下に罫線を引くEditText
 */
public class LinedEditText extends EditText {
    private final Rect _rect = new Rect();
    private final Paint _paint = new Paint();

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        _paint.setStyle(Paint.Style.STROKE);
        _paint.setColor(0x800000FF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getLineCount();
        for (int i = 0; i < count; i++) {
            int baseline = getLineBounds(i, _rect);
            // getLineBounds returns the line's baseline. The rule goes one pixel below it, across
            // the line's bounds from left to right.
            canvas.drawLine(_rect.left, baseline + 1, _rect.right, baseline + 1, _paint);
        }
        super.onDraw(canvas);
    }
}
