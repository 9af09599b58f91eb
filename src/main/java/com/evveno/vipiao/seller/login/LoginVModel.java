/*
 * Posts the account and password as form fields to the login URL, lets CommonCallbackImp turn the
 * reply into a LoginInfoModel, and reports the outcome to the listener as LOGIN_SUCCESS with the
 * whole model or LOGIN_ERROR with a text.
 */
package com.evveno.vipiao.seller.login;

import com.android.log.Log;
import com.evveno.vipiao.seller.DataInterface;
import com.evveno.vipiao.seller.model.BaseVModel;
import com.evveno.vipiao.seller.model.LoginInfoModel;
import com.evveno.vipiao.seller.utils.CommonCallbackImp;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginVModel extends BaseVModel {
    public static final int LOGIN_ERROR = -1;
    public static final int LOGIN_SUCCESS = 1;

    /**
     * This model is built with the no-argument constructor and holds no activity; setListener must
     * be called before login or the result reaches no one.
     */
    public void login(String name, String password) {
        final String url = DataInterface.LOGIN_URL;
        Log.d("getUserData", url);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("name", name);
        params.addBodyParameter("password", password);
        x.http().post(params, new CommonCallbackImp<LoginInfoModel>(LoginInfoModel.class) {
            @Override
            public void onSuccessed(LoginInfoModel loginInfoModel) {
                if (loginInfoModel == null) {
                    if (listener != null) {
                        listener.resolveListenerEvent(LoginVModel.LOGIN_ERROR, "登陆失败");
                    }
                } else {
                    // Only a message exactly equal to "success", compared case-sensitively, counts
                    // as a login; any other message is passed on as the error text.
                    if ("success".equals(loginInfoModel.getMessage())) {
                        if (listener != null) {
                            listener.resolveListenerEvent(LoginVModel.LOGIN_SUCCESS, loginInfoModel);
                        }
                    } else {
                        if (listener != null) {
                            listener.resolveListenerEvent(LoginVModel.LOGIN_ERROR, loginInfoModel.getMessage());
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    listener.resolveListenerEvent(LoginVModel.LOGIN_ERROR, "登陆失败");
                }
            }
        });
    }

}
