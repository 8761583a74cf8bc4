/*
 * A numeric EditText limited to four characters that draws its own cells instead of its text. The
 * constructor sets the length filter, number input, hidden cursor and no background, and onDraw
 * paints one square cell per allowed character, with the typed digit centered in it. onTextChanged
 * forwards the whole current text on each edit, deletions included, so the caller can check the
 * length itself.
 */
package com.syvarix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框: four cells, one digit each. The listener hears the typed text on every change,
 * so a length of 4 is a complete code.
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int COUNT = 4;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputListener mInputListener;

    public interface InputListener {
        void onInput(String code);
    }

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // density is pixels per dp, so the border is one dp wide: 3 px on a 3.0 screen.
        mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setInputListener(InputListener inputListener) {
        this.mInputListener = inputListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mInputListener != null) {
            mInputListener.onInput(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 格子宽 = 高, spread evenly over the width
        int size = Math.min(getHeight(), getWidth() / COUNT);
        // Example: width 400, height 80 gives size min(80, 100) = 80 and gap (400 - 320) / 3 ≈
        // 26.67, so the last cell ends at 3 × 106.67 + 80 = 400, flush with the right edge.
        float gap = COUNT > 1 ? (getWidth() - size * COUNT) / (float) (COUNT - 1) : 0;
        // A stroke is centered on its path, so each rect is inset by half its width; otherwise the
        // outer half of the outermost borders would be clipped at the view's edges.
        float half = mBorderPaint.getStrokeWidth() / 2;
        mBorderPaint.setColor(getCurrentHintTextColor());
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextSize(getTextSize());
        String text = getText() == null ? "" : getText().toString();
        float top = (getHeight() - size) / 2f;
        // ascent is negative and descent positive, so subtracting their mean puts the middle of
        // the glyphs on the cell's center line.
        float baseline = top + size / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        for (int i = 0; i < COUNT; i++) {
            float left = i * (size + gap);
            canvas.drawRect(left + half, top + half, left + size - half, top + size - half, mBorderPaint);
            // Cells past the typed length stay empty boxes.
            if (i < text.length()) {
                canvas.drawText(text.substring(i, i + 1), left + size / 2f, baseline, mTextPaint);
            }
        }
    }
}
