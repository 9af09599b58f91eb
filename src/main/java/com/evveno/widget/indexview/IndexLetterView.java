/*
 * Draws an array of index strings as an evenly spaced vertical column and maps the finger position
 * to one of them. onDraw splits the view height into one slot per string and centres each string
 * horizontally, while dispatchTouchEvent turns a touch's y into the same slot index. When a press
 * or drag enters a new slot, the listener receives the string and its index, and an optional
 * external TextView shows that string. Lifting or cancelling clears the selection and hides the
 * TextView. Nothing is drawn and touches are ignored while texts is null or empty.
 */
package com.evveno.widget.indexview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 给出索引条目,以及触摸空间
 */
public class IndexLetterView extends View {

    private String[] texts;
    /**
     * Defaults to 0, which Paint draws as fully transparent. setTextColor does not invalidate, so
     * a new colour appears only on the next redraw.
     */
    private int textColor;
    private Paint paint;
    /**
     * Index of the slot under the finger, or -1 when no touch is in progress; compared against
     * each new slot so the listener fires only on changes.
     */
    private int choose = -1;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public IndexLetterView(Context context) {
        super(context);
        paint = new Paint();
    }

    public IndexLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    public IndexLetterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
        invalidate();
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (texts != null && texts.length != 0) {
            int height = getHeight();
            int width = getWidth();
            // Integer division: a 600-pixel height with 26 strings gives 23-pixel slots, leaving 2
            // pixels unused at the bottom.
            int singleHeight = height / texts.length;
            for (int i = 0; i < texts.length; i++) {
                paint.setColor(textColor);
                paint.setAntiAlias(true);
                // Text size is in pixels, so the strings do not scale with screen density.
                paint.setTextSize(22);
                // x坐标等于中间-字符串宽度的一半.
                float xPos = width / 2 - paint.measureText(texts[i]) / 2;
                // y is the text baseline, placed at the bottom of slot i: with 23-pixel slots,
                // string 0 sits at 23 and string 25 at 598.
                float yPos = singleHeight * i + singleHeight;
                canvas.drawText(texts[i], xPos, yPos, paint);
                // reset clears colour, anti-aliasing and size, which is why all three are set
                // again at the top of every iteration.
                paint.reset();
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (texts != null && texts.length != 0) {
            final int action = event.getAction();
            final float y = event.getY();
            final int oldChoose = choose;
            final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
            // Same slot mapping as onDraw: y=300 in a 600-pixel view with 26 strings gives
            // (int)(0.5*26)=13. Truncation toward zero maps a finger just above the top (y=-10
            // gives -0.43) to slot 0. Further above, or at or past the bottom, the value leaves
            // 0..length-1, fails the range check below and is ignored.
            final int c = (int) (y / getHeight() * texts.length);
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Resetting to -1 means the next press on the same slot fires the listener
                    // again.
                    choose = -1;
                    invalidate();
                    if (mTextDialog != null) {
                        mTextDialog.setVisibility(View.INVISIBLE);
                    }
                    break;

                default:
                    if (oldChoose != c) {
                        if (c >= 0 && c < texts.length) {
                            if (listener != null) {
                                listener.onTouchingLetterChanged(texts[c], c);
                            }
                            if (mTextDialog != null) {
                                mTextDialog.setText(texts[c]);
                                mTextDialog.setVisibility(View.VISIBLE);
                            }
                            choose = c;
                            invalidate();
                        }
                    }
                    break;
            }
        }
        // Returning true without calling super consumes every event, even when texts is empty, and
        // bypasses this view's OnTouchListener and onTouchEvent.
        return true;
    }


    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        /**
         * 索引改变的时候会回调这个方法.
         *
         * @param s        当前索引的内容
         * @param position 当前位置
         */
        void onTouchingLetterChanged(String s, int position);
    }

}
