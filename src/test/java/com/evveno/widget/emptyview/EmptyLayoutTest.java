/*
 * Checks EmptyLayout's three overlays, loading, empty and error, which it shows one at a time.
 * shown() encodes the visible roots as a three-character string such as "-E-". The test steps
 * through each state and checks that the loading animation runs only while loading is shown. It
 * also checks that the error root forwards taps to the listener set on it, and that a custom empty
 * layout replaces the empty root's content with one child.
 */
package com.evveno.widget.emptyview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmptyLayoutTest {

    /** Which of loading, empty and error is shown, e.g. "-E-". */
    private static String shown(EmptyLayout layout) {
        int[] roots = {R.id.loading_root, R.id.empty_root, R.id.error_root};
        StringBuilder s = new StringBuilder();
        // Index 0, 1 and 2 map to the letters L, E and X; a root that is not VISIBLE gives '-'.
        for (int i = 0; i < 3; i++) s.append(layout.findViewById(roots[i]).getVisibility() == View.VISIBLE ? "LEX".charAt(i) : '-');
        return s.toString();
    }

    @Test
    public void statesErrorClickAndCustomEmptyView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyLayout layout = new EmptyLayout(activity);
        activity.setContentView(layout);
        AnimationDrawable progress = (AnimationDrawable) ((ImageView) layout.findViewById(R.id.progress_animation)).getDrawable();
        // A new layout shows none of the three until a state is asked for.
        assertEquals("---", shown(layout));
        layout.showLoading();
        assertEquals("L--", shown(layout));
        assertTrue(progress.isRunning());
        layout.showEmpty();
        assertEquals("-E-", shown(layout));
        layout.hideAll();
        assertEquals("---", shown(layout));
        // hideAll also stops the loading animation that showLoading started.
        assertFalse(progress.isRunning());

        int[] clicks = {0};
        layout.setErrorOnClick(v -> clicks[0]++);
        layout.showError();
        assertEquals("--X", shown(layout));
        // performClick returns true only when a click listener handled the tap, so this also
        // proves setErrorOnClick wired the error root.
        assertTrue(layout.findViewById(R.id.error_root).performClick());
        assertEquals(1, clicks[0]);

        // After setEmptyViewRes the empty root holds just the inflated layout as its one child,
        // and its text is shown.
        layout.setEmptyViewRes(R.layout.ticket_empty_layout);
        layout.showEmpty();
        TextView empty = (TextView) layout.getEmptyRoot().getChildAt(0);
        assertEquals("1 暂无票品 true", layout.getEmptyRoot().getChildCount() + " " + empty.getText() + " " + empty.isShown());
    }
}
