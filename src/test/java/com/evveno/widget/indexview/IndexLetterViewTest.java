/*
 * Robolectric test that drives a four-letter IndexLetterView, laid out 400 pixels tall, with
 * scripted touches. It records each reported letter as letter plus index, then checks that list
 * and the text and visibility of the attached TextView, both after lifting and after a new press.
 */
package com.evveno.widget.indexview;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static android.view.MotionEvent.obtain;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexLetterViewTest {

    @Test
    public void touchPicksTheLetterUnderItAndLiftingHidesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IndexLetterView index = new IndexLetterView(activity);
        TextView dialog = new TextView(activity);
        dialog.setVisibility(View.INVISIBLE);
        List<String> picked = new ArrayList<>();
        index.setTexts(new String[] {"A", "B", "C", "D"});
        index.setTextView(dialog);
        index.setOnTouchingLetterChangedListener((letter, position) -> picked.add(letter + position));
        // Gives the view its 40 by 400 size, so the y values below fall inside it or, at 400, just
        // past its bottom edge.
        index.layout(0, 0, 40, 400);
        // Down on B, move within B, onto D, then below the view.
        int[][] touches = {{ACTION_DOWN, 150}, {ACTION_MOVE, 190}, {ACTION_MOVE, 399}, {ACTION_MOVE, 400}, {ACTION_UP, 400}};
        for (int[] touch : touches) index.dispatchTouchEvent(obtain(0, 0, touch[0], 20, touch[1], 0));
        // Only changes are expected to be reported: the move within B and the move to y 400 add
        // nothing, and the TextView keeps the last letter.
        assertEquals("[B1, D3] D", picked + " " + dialog.getText());
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        index.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 20, 300, 0));
        // A new press on D, which is already the current letter, is still expected to be reported
        // again.
        assertEquals("[B1, D3, D3]", picked.toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
    }
}
