/*
 * Drives HomeActivity under Robolectric against the test data reached through TestSupport. It
 * pages the programs list to its end, expands a program, clicks one of its scenes, and checks that
 * a signed-out session reports its load error by toast. The data arrives asynchronously, so each
 * check first waits on a condition through TestSupport.waitUntil.
 */
package com.evveno.vipiao.seller.home;

import static com.evveno.vipiao.seller.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.TestSupport;
import com.evveno.vipiao.seller.model.SceneDataItem;
import com.evveno.vipiao.seller.ticket.TicketManageActivity;
import com.evveno.widget.jazzlistview.ExpandRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void programsPageExpandAndOpenScene() {
        // Signing in comes before the activity is built, so the first load made during setup
        // already sees the signed-in session.
        TestSupport.signIn();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ExpandRefreshListView list = activity.findViewById(R.id.program_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The first page holds 10 groups, and while more may follow the footer is the more-items
        // view.
        TestSupport.waitUntil(() -> adapter.getGroupCount() == 10);
        assertEquals(R.id.more_foot_root, list.getFootView().getId());
        assertEquals("星光之夜流行金曲演唱会", text(adapter.getGroupView(0, false, null, list), R.id.program_title));

        // Scrolling to the bottom asks for the next page, and only 3 more groups arrive (13 in
        // all). After that the footer becomes the nothing-more view and isCanLoad is false, so no
        // further page is asked for.
        TestSupport.stopAtBottom(list);
        TestSupport.waitUntil(() -> adapter.getGroupCount() == 13);
        assertEquals(R.id.nothing_foot_root, list.getFootView().getId());
        assertFalse(list.isCanLoad());

        // The scenes of the first program are waited for after expanding it, and two are expected.
        list.expandGroup(0);
        TestSupport.waitUntil(() -> adapter.getChildrenCount(0) == 2);
        View row = adapter.getChildView(0, 0, false, null, list);
        assertEquals("2027-02-11 19:30:00", text(row, R.id.scene_time));
        assertEquals("广州", text(row, R.id.scene_city));
        assertEquals("星光之夜流行金曲演唱会 广州站", text(row, R.id.scene_subtitle));

        // performItemClick takes a flat position in the expanded list, not a child index, so child
        // (0, 1) is converted through its packed position. The row view passed is the one built
        // for child 0 and is not what selects the scene.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        list.performItemClick(row, flat, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketManageActivity.class.getName(), next.getComponent().getClassName());
        // The clicked scene travels under the "scenes" key as a SerializableExtra; s012 is the
        // uuid of child 1, which proves the flat position picked the second scene.
        assertEquals("s012", ((SceneDataItem) next.getSerializableExtra("scenes")).getUuid());
    }

    @Test
    public void signedOutSessionShowsError() {
        // The server is started but the session is signed out, so the load made during setup is
        // expected to fail and show the error toast.
        TestSupport.startServer();
        TestSupport.signOut();
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.waitUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
