/*
 * Robolectric tests that each of three refresh list views calls its scroll-bottom callback once
 * per load: never for an idle stop at the top, once for repeated stops at the bottom until
 * completeRefresh, and again after it. The two shared helpers run in order on one list and share
 * the calls counter. JUnit makes a fresh instance for each test, so rows and calls start empty and
 * zero in every test.
 */
package com.evveno.widget.jazzlistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SimpleExpandableListAdapter;

import com.evveno.vipiao.seller.TestSupport;
import com.evveno.widget.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshListViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Map<String, String>> rows = new ArrayList<>();
    private int calls;

    private ArrayAdapter<Map<String, String>> items() {
        // Appends 60 rows to the shared rows list on each call, so each test calls it once; the
        // expandable test calls it only to fill rows and drops the adapter.
        for (int i = 0; i < 60; i++) rows.add(Collections.singletonMap("n", "row " + i));
        return new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
    }

    private static int footer(ListView list) {
        assertEquals(1, list.getFooterViewsCount());
        // The adapter of a list with a footer wraps the items, so its last position is the footer
        // view.
        return list.getAdapter().getView(list.getCount() - 1, null, list).getId();
    }

    /** Stops at the top, twice at the bottom, once after completeRefresh; leaves loading allowed. */
    private void assertOncePerStop(ListView list, Runnable completeRefresh) {
        activity.setContentView(list);
        // Runs the pending main-looper work, such as layout, before any scroll event is sent.
        shadowOf(Looper.getMainLooper()).idle();
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(0, calls);
        TestSupport.stopAtBottom(list);
        TestSupport.stopAtBottom(list);
        // Two bottom stops before completeRefresh call back only once between them.
        assertEquals(1, calls);
        completeRefresh.run();
        TestSupport.stopAtBottom(list);
        assertEquals(2, calls);
        assertEquals(R.id.more_foot_root, footer(list));
        completeRefresh.run();
    }

    private void assertFooterSwap(ListView list, Runnable nothingMore, Runnable canMore) {
        nothingMore.run();
        assertEquals(R.id.nothing_foot_root, footer(list));
        TestSupport.stopAtBottom(list);
        canMore.run();
        assertEquals(R.id.more_foot_root, footer(list));
        TestSupport.stopAtBottom(list);
        // Builds on the 2 calls left by assertOncePerStop, so only one of the two bottom stops in
        // this helper may call back.
        assertEquals(3, calls);
    }

    @Test
    public void refreshListView() {
        RefreshListView list = new RefreshListView(activity);
        list.setAdapter(items());
        list.setOnScrollBottomCallBack(() -> calls++);
        assertOncePerStop(list, list::completeRefresh);
        assertFooterSwap(list, list::nothingMore, list::canMore);
    }

    @Test
    public void expandRefreshListView() {
        ExpandRefreshListView list = new ExpandRefreshListView(activity);
        items();
        // One empty child list per group, since SimpleExpandableListAdapter takes one per group;
        // with no children, the 0 child layout is never inflated.
        List<List<Map<String, String>>> children = Collections.nCopies(rows.size(), Collections.emptyList());
        list.setAdapter(new SimpleExpandableListAdapter(activity, rows, android.R.layout.simple_list_item_1, new String[] {"n"},
                new int[] {android.R.id.text1}, children, 0, null, null));
        list.setOnScrollBottomCallBack(() -> calls++);
        assertOncePerStop(list, list::completeRefresh);
        assertFooterSwap(list, list::nothingMore, list::canMore);
    }

    @Test
    public void jazzListRefreshView() {
        JazzListRefreshView list = new JazzListRefreshView(activity);
        list.setAdapter(items());
        list.setOnScrollBottomCallBack(() -> calls++);
        assertOncePerStop(list, list::completeRefresh);
        list.setFootView(activity.getLayoutInflater().inflate(R.layout.nothing_foot_view, null));
        // setFootView replaces the footer rather than adding one, since footer() still requires
        // exactly one.
        assertEquals(R.id.nothing_foot_root, footer(list));
    }
}
