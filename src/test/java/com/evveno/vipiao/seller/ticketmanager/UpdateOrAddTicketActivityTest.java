/*
 * Tests the add-ticket form of UpdateOrAddTicketActivity for scene s021 of program p02. setUp
 * waits until the area and price spinners hold two entries each and the presale layout has three
 * coupon rows, so every test starts with the options loaded. fill() picks spinner positions, types
 * cost, sale price, inventory and express price, then taps save. The first test returns the form's
 * result to a TicketManageActivity and checks the saved ticket in its reloaded list.
 */
package com.evveno.vipiao.seller.ticketmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.TestSupport;
import com.evveno.vipiao.seller.model.Ticket;
import com.evveno.vipiao.seller.ticket.TicketManageActivity;
import com.evveno.vipiao.seller.ticket.TicketManageActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UpdateOrAddTicketActivityTest {
    private UpdateOrAddTicketActivity activity;
    private Spinner area;
    private Spinner price;
    private LinearLayout coupons;

    @Before
    public void setUp() {
        // Signing in before building lets the form's option requests succeed during setup.
        TestSupport.signIn();
        activity = Robolectric.buildActivity(UpdateOrAddTicketActivity.class,
                new Intent().putExtra("scenes", TicketManageActivityTest.scene("s021", "p02"))).setup().get();
        area = activity.findViewById(R.id.area_spinner);
        price = activity.findViewById(R.id.price_spinner);
        coupons = activity.findViewById(R.id.presale_layout);
        // Waiting on all three counts keeps a test from touching the form before every option list
        // is in place.
        TestSupport.waitUntil(() -> area.getCount() == 2 && price.getCount() == 2 && coupons.getChildCount() == 3);
    }

    private void fill(int areaPosition, int pricePosition, String inventory) {
        area.setSelection(areaPosition);
        price.setSelection(pricePosition);
        ((EditText) activity.findViewById(R.id.cost_edit)).setText("150");
        ((EditText) activity.findViewById(R.id.sell_edit)).setText("190");
        ((EditText) activity.findViewById(R.id.number_edit)).setText(inventory);
        ((EditText) activity.findViewById(R.id.express_pricce)).setText("10");
        // The always-true wait lets pending work from the selections and text changes run before
        // save is tapped.
        TestSupport.waitUntil(() -> true);
        TestSupport.tap(activity.findViewById(R.id.common_title_right_tv));
    }

    @Test
    public void savedTicketIsListedForTheScene() {
        // The list screen is opened only to capture the intent it starts for the form; the form
        // filled below is the one built in setUp.
        TicketManageActivity tickets = TicketManageActivityTest.open(TicketManageActivityTest.scene("s021", "p02"));
        ListAdapter list = ((ListView) tickets.findViewById(R.id.list_view)).getAdapter();
        TestSupport.waitUntil(() -> list.getCount() == 1);
        TestSupport.tap(tickets.findViewById(R.id.common_title_right_tv));
        Intent form = shadowOf(tickets).getNextStartedActivity();

        // Entry 1 of each spinner is the area and price that fill(1, 1, ...) selects.
        assertEquals("A区", area.getItemAtPosition(1));
        assertEquals("200", price.getItemAtPosition(1));
        ((CheckBox) coupons.getChildAt(2).findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) coupons.getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        // Coupons are ticked third row then first row, and the saved codes come back in that click
        // order: YS003 before YS001.
        fill(1, 1, "20");
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Back on the list, the new ticket is loaded.
        shadowOf(tickets).receiveResult(form, shadowOf(activity).getResultCode(), null);
        // Handing the form's result code back makes the list reload, and the new ticket appears
        // second.
        TestSupport.waitUntil(() -> list.getCount() == 2);
        Ticket added = (Ticket) list.getItem(1);
        // Area id s021-a2 and price 200 match spinner entry 1, inventory is the 20 typed, and the
        // express mode is saved as "1".
        assertEquals("s021-a2", added.getArea_id());
        assertEquals(200, added.getTicket_price(), 0);
        assertEquals(20, added.getInventory());
        assertEquals("1", added.getExpress_mode());
        assertEquals(Arrays.asList("YS003", "YS001"), added.getPresale_coupon_codes());
    }

    @Test
    public void refusedFormShowsErrorAndStays() {
        // Scene s999 has no areas. The wait covers a toast raised during loading, and saving with
        // no area is then refused locally.
        UpdateOrAddTicketActivity noAreas = Robolectric.buildActivity(UpdateOrAddTicketActivity.class,
                new Intent().putExtra("scenes", TicketManageActivityTest.scene("s999", "p02"))).setup().get();
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        TestSupport.tap(noAreas.findViewById(R.id.common_title_right_tv));
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());

        // On the main form an empty inventory is not refused locally. The server answers Bad
        // Request, that text is shown, and the form stays open.
        fill(0, 0, "");
        TestSupport.waitUntil(() -> "Bad Request".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
