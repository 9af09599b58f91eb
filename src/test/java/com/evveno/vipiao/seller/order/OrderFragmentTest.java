/*
 * Exercises the order page reached through the order tab of HomeActivity. It pages the order list
 * to its end, pulls to refresh, opens an order's detail screen, searches by customer mobile, and
 * retries after a failed load. openOrders stores the home activity and the list in fields that
 * orders(), shown(), search() and refresh() read, so it must run first in each test. Login state
 * is switched through TestSupport between loads to make a request fail or succeed.
 */
package com.evveno.vipiao.seller.order;

import static com.evveno.vipiao.seller.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.TestSupport;
import com.evveno.vipiao.seller.home.HomeActivity;
import com.evveno.vipiao.seller.model.OrderInfoModel;
import com.evveno.widget.jazzlistview.RefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
    private HomeActivity home;
    private RefreshListView list;

    /** Opens the order page of the home screen. */
    private void openOrders() {
        // The tab is tapped after setup. The order list is looked up only once it exists, and the
        // programs list must then be hidden.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.tap(home.findViewById(R.id.tab_order));
        TestSupport.waitUntil(() -> home.findViewById(R.id.list_view) != null);
        assertEquals(View.GONE, home.findViewById(R.id.program_list).getVisibility());
        list = home.findViewById(R.id.list_view);
    }

    private int orders() {
        // The list wraps its adapter to add the footer row, so the order count comes from the
        // wrapped adapter and leaves the footer out.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private boolean shown(int id) {
        return home.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void search(String mobile) {
        ((EditText) home.findViewById(R.id.edit_search_mobile)).setText(mobile);
        TestSupport.tap(home.findViewById(R.id.btn_search_order));
    }

    /** Pulls the list down, as a user's swipe would. */
    private SwipeRefreshLayout refresh() throws Exception {
        // mListener is SwipeRefreshLayout's private field that holds the listener the page
        // registered. Calling its onRefresh directly runs the page's reload without a touch
        // gesture, and this breaks if the field is renamed.
        SwipeRefreshLayout swipe = home.findViewById(R.id.swp_refre_ly);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    @Test
    public void pagesToTheLastOrderRefreshesAndOpensDetail() throws Exception {
        TestSupport.signIn();
        openOrders();
        // Pages hold 10 orders: the list grows from 10 to 20 to 23. After the short last page, the
        // footer switches to nothing-more and loading is turned off.
        TestSupport.waitUntil(() -> orders() == 10);
        assertEquals(R.id.more_foot_root, list.getFootView().getId());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("订单号：VP20261100023", text(row, R.id.order_code));
        assertEquals("民乐之声国乐音乐会", text(row, R.id.order_program));
        assertEquals("陈晨", text(row, R.id.order_customer));
        assertEquals("金额：1110.0", text(row, R.id.order_amount));
        TestSupport.stopAtBottom(list);
        TestSupport.waitUntil(() -> orders() == 20);
        TestSupport.stopAtBottom(list);
        TestSupport.waitUntil(() -> orders() == 23);
        assertEquals(R.id.nothing_foot_root, list.getFootView().getId());
        assertFalse(list.isCanLoad());

        // Refreshing resets the list to the first page of 10 and turns loading back on, even
        // though the last page had turned it off.
        SwipeRefreshLayout swipe = refresh();
        TestSupport.waitUntil(() -> orders() == 10 && !swipe.isRefreshing());
        assertTrue(list.isCanLoad());

        // The footer row sits at position 10, after the 10 orders, and clicking it must start
        // nothing; position 0 opens the first order.
        list.performItemClick(list.getFootView(), 10, 10);
        assertNull(shadowOf(home).getNextStartedActivity());
        list.performItemClick(list, 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        // Robolectric records the started intent without launching it, so the detail screen is
        // built from that intent here.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        assertEquals("VP20261100023", text(page, R.id.tv_order_code_content));
        assertEquals("2026-11-24 20:46:00", text(page, R.id.tv_order_create_time));
        assertEquals("民乐之声国乐音乐会", text(page, R.id.program_content_tv));
        assertEquals("成都 2027-08-11 19:30:00", text(page, R.id.scene_content_tv));
        assertEquals("B区-B区 380元", text(page, R.id.seat_content_tv));
        assertEquals("380.0/370.0", text(page, R.id.price_content_tv));
        assertEquals("3", text(page, R.id.program_count_content_tv));
        assertEquals("虚拟商品", text(page, R.id.send_ticket_style_content_tv));
        assertEquals("1110.0", text(page, R.id.order_total_price_content_tv));
        assertEquals("0.0", text(page, R.id.coupon_card_content_tv));
        assertEquals("340.0", text(page, R.id.reality_price_content_tv));
        assertEquals("已付款", text(page, R.id.order_state_content_tv));
        assertEquals("陈晨 15100182137\n四川省成都市武侯区人民南路四段9号", text(page, R.id.user_name));
        // The courier choices sit in a popup held in the activity's private pop field, read by
        // reflection, and the first entry is checked.
        Field pop = OrderDetailActivity.class.getDeclaredField("pop");
        pop.setAccessible(true);
        Spinner couriers = ((PopupWindow) pop.get(detail)).getContentView().findViewById(R.id.logistics_spinner);
        assertEquals("顺丰快递", couriers.getAdapter().getItem(0));
        TestSupport.tap(detail.findViewById(R.id.back_img));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void searchRefusesBadMobileAndFiltersByCustomer() {
        TestSupport.signIn();
        openOrders();
        TestSupport.waitUntil(() -> orders() == 10);
        // A ten-digit mobile is refused before any request, so the loading layout never shows.
        search("1391234567");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(R.id.loading_root));

        // An eleven-digit mobile narrows the list to that customer's two orders. The result fits
        // in one page, so the footer is the nothing-more view.
        search("13912345678");
        TestSupport.waitUntil(() -> orders() == 2);
        for (int i = 0; i < 2; i++) {
            OrderInfoModel.DataBean.OrdersBean order = (OrderInfoModel.DataBean.OrdersBean) list.getItemAtPosition(i);
            assertEquals("13912345678", order.getExpress().getCustomer_mobile());
        }
        assertEquals(R.id.nothing_foot_root, list.getFootView().getId());

        // A mobile with no orders leaves the list empty and shows the empty layout.
        search("13000000000");
        TestSupport.waitUntil(() -> shown(R.id.empty_root));
    }

    @Test
    public void failedLoadShowsErrorAndTapOrSwipeRetries() throws Exception {
        // Signed out, the first load fails. After signing in, a pull-to-refresh loads the first
        // page and hides the error.
        TestSupport.startServer();
        TestSupport.signOut();
        openOrders();
        TestSupport.waitUntil(() -> shown(R.id.error_root));
        TestSupport.signIn();
        refresh();
        TestSupport.waitUntil(() -> orders() == 10 && !shown(R.id.error_root));

        // The second round fails on refresh and recovers by tapping the error layout, so both
        // retry paths are covered. It ends with neither error nor loading showing.
        TestSupport.signOut();
        refresh();
        TestSupport.waitUntil(() -> shown(R.id.error_root));
        TestSupport.signIn();
        TestSupport.tap(home.findViewById(R.id.error_root));
        TestSupport.waitUntil(() -> !shown(R.id.error_root) && !shown(R.id.loading_root));
    }
}
