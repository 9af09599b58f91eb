/*
 * Sends a registration as a multipart POST on the shared Volley request queue, with four text
 * fields from getParams and the given images, and reports back through the listener from
 * BaseVModel. Success always sends a fixed message and ignores the response body. Failure sends
 * the "message" field of the error body when there is one, otherwise a fixed fallback.
 */
package com.evveno.vipiao.seller.register;

import com.alibaba.fastjson.JSON;
import com.android.net.BaseRequest;
import com.android.net.FormImage;
import com.android.net.PostUploadRequest;
import com.android.net.VolleyHelper;
import com.android.utils.StringUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveno.vipiao.seller.DataInterface;
import com.evveno.vipiao.seller.model.BaseVModel;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class RegisterVModel extends BaseVModel {

    /**
     * These are the two event ids RegisterActivity switches on in resolveListenerEvent.
     */
    public final static int REGISTER_SUCCESS = 100;
    public final static int REGISTER_ERROR = -100;

    public void registerVm(final String phone_id,
                           final String password_id,
                           final String name,
                           final String card_id,
                           List<FormImage> imageList) {
        final String url = DataInterface.REGISTER_URL;

        //请求成功
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {

                if (listener != null) {
                    RegisterVModel.this.listener.resolveListenerEvent(REGISTER_SUCCESS, "提交成功,请等待审核");
                }

            }
        };

        //请求失败
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    RegisterVModel.this.listener.resolveListenerEvent(REGISTER_ERROR, getErrorMessage(error, "message", "网络失败"));
                }
            }
        };

        Request<String> request = new PostUploadRequest(url, imageList, responseListener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // All four arguments must be non-null, since Hashtable.put throws on a null value
                // while the request builds its params.
                Map<String, String> params = new Hashtable<String, String>();
                params.put("phone_id", phone_id);
                params.put("password_id", password_id);
                params.put("name", name);
                params.put("card_id", card_id);
                return params;
            }
        };
        // Caching is off so every registration reaches the server, and tagging with the URL lets
        // all registration requests be cancelled together through the queue's cancelAll(tag).
        request.setShouldCache(false);
        request.setTag(url);
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * The text under key in the JSON body of the error response, else defaultMessage.
     */
    private static String getErrorMessage(VolleyError error, String key, String defaultMessage) {
        try {
            // A null networkResponse, as when no response came back, or a body that is not JSON
            // throws and falls to the default. Example: a body of {"message":"phone exists"}
            // returns "phone exists", while {"code":1} or an empty message returns defaultMessage.
            String message = JSON.parseObject(new String(error.networkResponse.data, BaseRequest.UTF_8)).getString(key);
            return StringUtils.isBlank(message) ? defaultMessage : message;
        } catch (Exception e) {
            return defaultMessage;
        }
    }


}
