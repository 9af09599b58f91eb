/*
 * Shows the seller's programs as a paged expandable list, with an order page on a second tab.
 * HomeTicketVModel loads programs and scenes and reports back through resolveListenerEvent.
 * HomeProgramAdapter reads the view model's lists directly, so each success only needs
 * notifyDataSetChanged. A program's scenes load on its first expand, and tapping a scene opens
 * TicketManageActivity with that scene.
 */
package com.evveno.vipiao.seller.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.base.BaseFragmentActivity;
import com.evveno.vipiao.seller.base.ViewBinderListener;
import com.evveno.vipiao.seller.model.HomeTicketVModel;
import com.evveno.vipiao.seller.order.OrderFragment;
import com.evveno.vipiao.seller.ticket.TicketManageActivity;
import com.evveno.widget.jazzlistview.ExpandRefreshListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Home screen: the seller's programs with their scenes, and the order management page, switched by
 * two tabs.
 */
@ContentView(R.layout.activity_home)
public class HomeActivity extends BaseFragmentActivity implements ViewBinderListener, ExpandRefreshListView.OnScrollBottomCallBack {
    /**
     * Page size sent with every program request, and so the number of programs the list can grow
     * by per load.
     */
    private static final int PAGE_SIZE = 10;

    @ViewInject(R.id.program_list)
    private ExpandRefreshListView program_list;
    @ViewInject(R.id.order_container)
    private FrameLayout order_container;

    private HomeTicketVModel vModel;
    private HomeProgramAdapter mAdapter;
    /**
     * 1-based number of the last page asked for; it never drops below 1.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the view model is built, because program_list is injected here and is
        // null until then.
        x.view().inject(this);
        vModel = new HomeTicketVModel(this, program_list);
        vModel.setListener(this);
        mAdapter = new HomeProgramAdapter(this, vModel);
        program_list.setAdapter(mAdapter);
        program_list.setOnScrollBottomCallBack(this);
        program_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Null scenes mean not loaded yet; while they stay null, every expand asks again,
                // but a loaded empty list is never asked for again.
                if (mAdapter.getGroup(groupPosition).getSceneDataItems() == null) {
                    vModel.getScenes(mAdapter.getGroup(groupPosition).getUuid(), groupPosition);
                }
            }
        });
        program_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(HomeActivity.this, TicketManageActivity.class);
                intent.putExtra("scenes", mAdapter.getChild(groupPosition, childPosition));
                startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });
        // Loads the first page at start; later pages come from upDragLoadMore.
        vModel.getUpdateData(page, PAGE_SIZE, 0);
    }

    @Event(R.id.tab_program)
    private void onProgramTabClick(View view) {
        program_list.setVisibility(View.VISIBLE);
        order_container.setVisibility(View.GONE);
    }

    @Event(R.id.tab_order)
    private void onOrderTabClick(View view) {
        // The order page is made on its first opening.
        if (getSupportFragmentManager().findFragmentById(R.id.order_container) == null) {
            // The lookup above keeps repeated taps from adding a second OrderFragment; later taps
            // only switch visibility.
            getSupportFragmentManager().beginTransaction().add(R.id.order_container, new OrderFragment()).commit();
        }
        program_list.setVisibility(View.GONE);
        order_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void upDragLoadMore() {
        // Asks for the next page when the list reaches its bottom: after page 2 of 10 items, page
        // 3 is requested.
        page++;
        vModel.getUpdateData(page, PAGE_SIZE, 0);
    }

    @Override
    public void resolveListenerEvent(int eventId, Object data) {
        switch (eventId) {
            case HomeTicketVModel.HOME_PROGRAM_SUCCESS:
                mAdapter.notifyDataSetChanged();
                // data is the whole count of programs.
                if (mAdapter.getGroupCount() >= (Integer) data) {
                    // Example: with 23 programs in all, after page 3 the list holds 23 groups and
                    // stops asking for more.
                    program_list.nothingMore();
                }
                break;
            case HomeTicketVModel.HOME_PROGRAM_ERROR:
                // The failed page is asked again at the next stop at the bottom.
                if (page > 1) {
                    page--;
                }
                program_list.completeRefresh();
                // Both error events carry the message text as data.
                Toast.makeText(this, (String) data, Toast.LENGTH_SHORT).show();
                break;
            case HomeTicketVModel.HOME_SCENES_SUCCESS:
                mAdapter.notifyDataSetChanged();
                break;
            case HomeTicketVModel.HOME_SCENES_ERROR:
                Toast.makeText(this, (String) data, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
