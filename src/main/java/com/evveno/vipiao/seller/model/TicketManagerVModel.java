/*
 * Loads the ticket list for one scene with an xUtils GET and reports the outcome to the listener
 * held by BaseVModel. getTickets builds the URL, the callback receives the body as a
 * TicketsDetailModel, and success or failure becomes a HOME_TICKET_SUCCESS or HOME_TICKET_ERROR
 * event. The listener must be set before the response arrives, or the event is dropped.
 */
package com.evveno.vipiao.seller.model;

import android.app.Activity;

import com.android.log.Log;
import com.evveno.vipiao.seller.DataInterface;
import com.evveno.vipiao.seller.utils.CommonCallbackImp;

import org.xutils.http.RequestParams;
import org.xutils.x;

/*******************************************************************************
 * Description: 门票相关的viewModel
 ******************************************************************************/

public class TicketManagerVModel extends BaseVModel {
    /**
     * Event ids passed to the listener. The error event carries the text to show.
     */
    public static final int HOME_TICKET_ERROR = -1;
    public static final int HOME_TICKET_SUCCESS = 1;


    public TicketManagerVModel(Activity activity) {
        super(activity);
    }

    /**
     * Returns at once; the outcome comes later as a listener event, never as a return value.
     */
    public void getTickets(final String scenes_id) {
        String url = String.format(DataInterface.TICKETS_URL, scenes_id);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new CommonCallbackImp<TicketsDetailModel>(TicketsDetailModel.class) {
            @Override
            public void onSuccessed(TicketsDetailModel response) {
                Log.d("HomeViewModel", String.valueOf(response));
                // A null parsed response sends no event at all, so the listener hears neither
                // success nor error.
                if (response != null) {
                    if (listener != null) {
                        listener.resolveListenerEvent(HOME_TICKET_SUCCESS, response);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    listener.resolveListenerEvent(HOME_TICKET_ERROR, "获取数据失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

}
