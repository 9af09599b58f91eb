/*
 * Sends three kinds of request for adding a ticket: a GET for one scene, a GET for the presale
 * coupons, and a POST that submits a new ticket. Each reply is parsed by CommonCallbackImp into
 * its model class and reported to the listener under its own code pair, positive for success and
 * negative for error. A listener set through setListener must tell the requests apart by these
 * codes alone, since all three share one resolveListenerEvent.
 */
package com.evveno.vipiao.seller.model;

import android.app.Activity;

import com.android.log.Log;
import com.evveno.vipiao.seller.DataInterface;
import com.evveno.vipiao.seller.utils.CommonCallbackImp;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddTicketVModel extends BaseVModel {

    /**
     * These values are unique only within this class: HOME_SCENES_SUCCESS is 1 here but 2 in
     * HomeTicketVModel, so a listener must compare against the constants of the model it
     * registered with.
     */
    public static final int HOME_SCENES_SUCCESS = 1;
    public static final int HOME_SCENES_ERROR = -1;
    public static final int PRESALES_SUCCESS = 2;
    public static final int PRESALES_ERROR = -2;
    public static final int ADD_TICKET_SUCCESS = 3;
    public static final int ADD_TICKET_ERROR = -3;


    public AddTicketVModel(Activity activity) {
        super(activity);
    }


    /**
     * scenes_id is put into GET_SCENES_URL by String.format; the success payload is the whole
     * SingleScenesModel, not the scene inside it.
     */
    public void getScenes(String scenes_id) {
        final String url = String.format(DataInterface.GET_SCENES_URL, scenes_id);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new CommonCallbackImp<SingleScenesModel>(SingleScenesModel.class) {
            @Override
            public void onSuccessed(SingleScenesModel response) {
                Log.d("HomeViewModel", String.valueOf(response));
                // A null parsed reply sends no event, so the listener then hears neither code for
                // this call.
                if (response != null) {
                    if (listener != null) {
                        listener.resolveListenerEvent(HOME_SCENES_SUCCESS, response);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    listener.resolveListenerEvent(HOME_SCENES_ERROR, "获取数据失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    public void getPresaleCoupons() {
        final String url = DataInterface.GET_PRESALE_COUPONS_URL;
        RequestParams params = new RequestParams(url);
        x.http().get(params, new CommonCallbackImp<PresaleCouponsModel>(PresaleCouponsModel.class) {
            @Override
            public void onSuccessed(PresaleCouponsModel response) {
                Log.d("HomeViewModel", String.valueOf(response));
                // As with getScenes, a null reply is reported to no one; the payload on success is
                // the full PresaleCouponsModel.
                if (response != null) {
                    if (listener != null) {
                        listener.resolveListenerEvent(PRESALES_SUCCESS, response);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    listener.resolveListenerEvent(PRESALES_ERROR, "获取数据失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 提交新增票品
     */
    public void addTicket(String scenes_id, String area_id, String ticket_price, String cost_price, String selling_price,
                          String inventory, String program_id, String express_mode, String site_mode, String express_price, String is_presale, String buy_limit, String presale_coupon_codes) {
        // All values are sent as strings exactly as given; nothing here checks prices, inventory
        // or the buy limit, so the caller decides their format.
        final String url = DataInterface.ADD_TICKET_URL;
        RequestParams params = new RequestParams(url);
        // The scenes_id argument goes out under the body key "scene_id".
        params.addBodyParameter("scene_id", scenes_id);
        params.addBodyParameter("area_id", area_id);
        params.addBodyParameter("ticket_price", ticket_price);
        params.addBodyParameter("buy_limit", buy_limit);
        params.addBodyParameter("cost_price", cost_price);
        params.addBodyParameter("selling_price", selling_price);
        params.addBodyParameter("inventory", inventory);
        params.addBodyParameter("program_id", program_id);
        params.addBodyParameter("express_mode", express_mode);
        params.addBodyParameter("site_mode", site_mode);
        params.addBodyParameter("express_price", express_price);
        params.addBodyParameter("is_presale", is_presale);
        params.addBodyParameter("presale_coupon_codes", presale_coupon_codes);
        // Each field is written to the debug log before the request is sent.
        Log.d("addTicket  scenes_id", scenes_id);
        Log.d("addTicket  area_id", area_id);
        Log.d("addTicket  ticket_price", ticket_price);
        Log.d("addTicket  cost_price", cost_price);
        Log.d("addTicket  selling_price", selling_price);
        Log.d("addTicket  inventory", inventory);
        Log.d("addTicket  program_id", program_id);
        Log.d("addTicket  express_mode", express_mode);
        Log.d("addTicket  site_mode", site_mode);
        Log.d("addTicket  express_price", express_price);
        Log.d("addTicket  is_presale", is_presale);
        Log.d("addTicket  presale_coupon_codes", presale_coupon_codes);
        x.http().post(params, new CommonCallbackImp<AddTicketModel>(AddTicketModel.class) {

            @Override
            public void onSuccessed(AddTicketModel response) {
                Log.d("addTicket", String.valueOf(response));
                if (response != null) {
                    if (listener != null) {
                        listener.resolveListenerEvent(ADD_TICKET_SUCCESS, response);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("addTicket", "erro");
                if (listener != null) {
                    // Unlike the two GET calls, the error payload is the exception's message,
                    // which Throwable.getMessage returns as null when the exception carries none.
                    listener.resolveListenerEvent(ADD_TICKET_ERROR, ex.getMessage());
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
