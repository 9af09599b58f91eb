/*
 * Lists the tickets of one scene, which arrives as the serializable "scenes" extra, and lets the
 * user open the add form for that scene. Loading goes through TicketManagerVModel. It reports back
 * through resolveListenerEvent, which moves the EmptyLayout out of its loading state into an error
 * view, an empty view or the filled list. Every reload, whether started in onCreate, from the
 * error view or after returning from the add form, first shows loading and then calls getTickets
 * with the scene's uuid.
 */
package com.evveno.vipiao.seller.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.base.SwipeBaseFragmentActivity;
import com.evveno.vipiao.seller.base.ViewBinderListener;
import com.evveno.vipiao.seller.model.SceneDataItem;
import com.evveno.vipiao.seller.model.TicketManagerVModel;
import com.evveno.vipiao.seller.model.TicketsDetailModel;
import com.evveno.vipiao.seller.ticketmanager.UpdateOrAddTicketActivity;
import com.evveno.widget.emptyview.EmptyLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_ticket_manage)
public class TicketManageActivity extends SwipeBaseFragmentActivity implements ViewBinderListener {
    @ViewInject(R.id.common_title_back_rl)
    public RelativeLayout common_title_back_rl;

    @ViewInject(R.id.common_title_center_tv)
    public TextView common_title_center_tv;

    @ViewInject(R.id.common_title_right_tv)
    public TextView common_title_right_tv;
    @ViewInject(R.id.list_view)
    public ListView listView;

    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.address)
    private TextView address;

    private TicketDetailAdapter mTicketDetailAdapter;
    private SceneDataItem sceneDataItem;
    @ViewInject(R.id.empty_layout)
    private EmptyLayout mEmptyLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before any injected view field is touched, or the setText and
        // setAdapter calls below would meet null fields.
        x.view().inject(this);
        // The view model is built before the first getTickets call, so every load below has a
        // listener to report to.
        vModel = new TicketManagerVModel(this);
        vModel.setListener(this);
        common_title_center_tv.setText("票品管理");
        common_title_right_tv.setText("增加票品");
        mTicketDetailAdapter =new TicketDetailAdapter(this);
        listView.setAdapter(mTicketDetailAdapter);

        // The extra is required: if it is missing, or its city is null, the setText calls below
        // fail at once.
        sceneDataItem = (SceneDataItem) getIntent().getSerializableExtra("scenes");
        time.setText(sceneDataItem.getStart_time());
        title.setText(sceneDataItem.getSubtitle());
        address.setText(sceneDataItem.getCity().getName());
        // The result comes back in resolveListenerEvent, which replaces the loading view.
        vModel.getTickets(sceneDataItem.getUuid());
        mEmptyLayout.showLoading();
        // The empty view is only the layout for a load that returns no tickets. The loading state
        // shown just above stays on screen until a callback arrives.
        mEmptyLayout.setEmptyViewRes(R.layout.ticket_empty_layout);
        mEmptyLayout.setErrorOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying repeats the first load with the same scene uuid, so the user can reload
                // after a failed request.
                mEmptyLayout.showLoading();
                vModel.getTickets(sceneDataItem.getUuid());
            }
        });
    }
    /**
     * Assigned in onCreate before any call through it, so the click handlers and callbacks can use
     * it.
     */
    private TicketManagerVModel vModel;
    @Event(R.id.common_title_back_rl)
    private void onTitleBackClick(View view) {
        // The caller always gets RESULT_OK on a back press from the title bar, whether or not
        // anything changed.
        setResult(RESULT_OK);
        finish();
    }

    @Event(R.id.common_title_right_tv)
    private void onRightBtnClick(View view) {
        Intent intent = new Intent(this, UpdateOrAddTicketActivity.class);
        intent.putExtra("scenes", sceneDataItem);
        // Request code 1 is not checked when the result comes back: any return from the add form
        // triggers the reload.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add form may have added a ticket, so the list is loaded again.
        mEmptyLayout.showLoading();
        vModel.getTickets(sceneDataItem.getUuid());
    }
    @Override
    public void resolveListenerEvent(int eventType, Object obj) {
        switch (eventType) {
            // 失败回调
            case TicketManagerVModel.HOME_TICKET_ERROR:
                // The error event carries a String message. The error view's click handler retries
                // the load.
                Toast.makeText(this, (String) obj, Toast.LENGTH_LONG).show();
                mEmptyLayout.showError();
                break;
            // 成功回调
            case TicketManagerVModel.HOME_TICKET_SUCCESS:
                TicketsDetailModel ticketsModel = (TicketsDetailModel) obj;
                // The adapter gets the list even when it is null or empty, so older rows never
                // stay visible after a reload.
                mTicketDetailAdapter.setList(ticketsModel.getData().getTickets());
                mTicketDetailAdapter.notifyDataSetChanged();
                // Only a non-null, non-empty ticket list hides the overlay. Both null and zero
                // tickets show the ticket_empty_layout view.
                if(ticketsModel.getData().getTickets()!=null&&!ticketsModel.getData().getTickets().isEmpty()){
                    mEmptyLayout.hideAll();
                }else{
                    mEmptyLayout.showEmpty();
                }
                break;
            default:
                break;
        }
    }
}
