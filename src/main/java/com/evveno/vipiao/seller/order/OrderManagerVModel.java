/*
 * Fetches one page of orders with an HTTP GET and reports the result to the listener inherited
 * from BaseVModel as an event code plus data. A null customer_mobile selects the plain list URL
 * template, and any other value selects the search template that also embeds the mobile number.
 */
package com.evveno.vipiao.seller.order;

import com.android.log.Log;
import com.evveno.vipiao.seller.DataInterface;
import com.evveno.vipiao.seller.model.BaseVModel;
import com.evveno.vipiao.seller.model.OrderInfoModel;
import com.evveno.vipiao.seller.utils.CommonCallbackImp;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderManagerVModel extends BaseVModel {

    public final static int GET_ORDER_LIST_SUCCESS = 1;
    public final static int GET_ORDER_LIST_ERROR = -1;

    /**
     * page and page_size fill the first two placeholders of either template, so the same call
     * covers both the plain list and the search.
     */
    public void getOrderList(int page,int page_size, String customer_mobile) {
        String url;
        if (customer_mobile == null) {
            url = String.format(DataInterface.ORDER_LIST_URL, page, page_size);
        } else {
            url = String.format(DataInterface.ORDER_LIST_SEARCH_URL, page, page_size, customer_mobile);
        }
        Log.i("order_list", url);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new CommonCallbackImp<OrderInfoModel>(OrderInfoModel.class) {
            @Override
            public void onSuccessed(OrderInfoModel result) {
                if (result != null) {
                    Log.i("order_list", result.toString());
                }
                // result can be null here and is still forwarded with the success code, so the
                // receiver must check it.
                if (listener != null) {
                    listener.resolveListenerEvent(GET_ORDER_LIST_SUCCESS, result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures always send null data, and isOnCallback is not looked at.
                if (listener != null) {
                    listener.resolveListenerEvent(GET_ORDER_LIST_ERROR, null);
                }
            }
        });
    }

}
