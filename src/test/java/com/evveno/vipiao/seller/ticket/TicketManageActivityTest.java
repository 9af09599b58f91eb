/*
 * Tests TicketManageActivity, which lists the tickets of one scene passed in the "scenes" extra.
 * scene() and open() are public so UpdateOrAddTicketActivityTest can build the same input. The
 * cases cover a scene with two tickets and the add button, a scene with none showing the ticket
 * empty view, and a failed load retried by tapping the error layout.
 */
package com.evveno.vipiao.seller.ticket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.TestSupport;
import com.evveno.vipiao.seller.model.AddressModel;
import com.evveno.vipiao.seller.model.SceneDataItem;
import com.evveno.vipiao.seller.ticketmanager.UpdateOrAddTicketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TicketManageActivityTest {

    /** A scene as the home list hands it on. */
    public static SceneDataItem scene(String uuid, String programId) {
        // The subtitle embeds the uuid so the header check can tell scenes apart. The city is a
        // new AddressModel.City whose name is set after it is attached.
        SceneDataItem scene = new SceneDataItem();
        scene.setUuid(uuid);
        scene.setProgram_id(programId);
        scene.setSubtitle("场次 " + uuid);
        scene.setStart_time("2027-02-11 19:30:00");
        scene.setCity(new AddressModel.City());
        scene.getCity().setName("广州");
        return scene;
    }

    public static TicketManageActivity open(SceneDataItem scene) {
        // The scene goes under the same "scenes" key the home list uses when it opens this screen.
        return Robolectric.buildActivity(TicketManageActivity.class, new Intent().putExtra("scenes", scene)).setup().get();
    }

    private static boolean shown(TicketManageActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsSceneTicketsAndOpensAddTicket() {
        TestSupport.signIn();
        TicketManageActivity activity = open(scene("s011", "p01"));
        ListView list = activity.findViewById(R.id.list_view);
        // Scene s011 has two tickets. Once they load, none of the loading, empty or error layouts
        // may be visible.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("广州", TestSupport.text(activity.getWindow().getDecorView(), R.id.address));
        assertEquals("场次 s011", TestSupport.text(activity.getWindow().getDecorView(), R.id.title));
        assertEquals("VIP区", ((com.evveno.vipiao.seller.model.Ticket) list.getAdapter().getItem(0)).getScene_area_name());
        assertEquals(false, shown(activity, R.id.loading_root) || shown(activity, R.id.empty_root) || shown(activity, R.id.error_root));

        // The title's right-hand button starts UpdateOrAddTicketActivity with the same scene
        // object's uuid.
        TestSupport.tap(activity.findViewById(R.id.common_title_right_tv));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateOrAddTicketActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s011", ((SceneDataItem) next.getSerializableExtra("scenes")).getUuid());
    }

    @Test
    public void sceneWithoutTicketsShowsTicketEmptyLayout() {
        TestSupport.signIn();
        // Scene s012 has no tickets. The empty layout's first child then holds the text that the
        // ticket_empty_layout resource shows in EmptyLayoutTest.
        TicketManageActivity activity = open(scene("s012", "p01"));
        TestSupport.waitUntil(() -> shown(activity, R.id.empty_root));
        TextView empty = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.empty_root)).getChildAt(0);
        assertEquals("暂无票品", empty.getText().toString());
    }

    @Test
    public void failedLoadShowsErrorAndTapRetries() {
        TestSupport.startServer();
        TestSupport.signOut();
        TicketManageActivity activity = open(scene("s011", "p01"));
        TestSupport.waitUntil(() -> shown(activity, R.id.error_root));
        TestSupport.signIn();
        TestSupport.tap(activity.findViewById(R.id.error_root));
        // Tapping the error layout switches to loading at once, before the reload returns; the
        // wait below sees it clear.
        assertEquals(true, shown(activity, R.id.loading_root));
        ListView list = activity.findViewById(R.id.list_view);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2 && !shown(activity, R.id.loading_root));
    }
}
