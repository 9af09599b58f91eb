/*
 * Collects an account and password, checks them locally, and on valid input shows a
 * non-cancellable progress dialog and passes both to a LoginVModel. The model answers through
 * resolveListenerEvent, which hides the dialog first and then shows the error text or opens the
 * home screen. init must run before any click, since it binds the input fields and creates the
 * model and dialog the other methods use.
 */
package com.evveno.vipiao.seller.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.utils.StringUtils;
import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.base.BaseFragmentActivity;
import com.evveno.vipiao.seller.base.ViewBinderListener;
import com.evveno.vipiao.seller.home.HomeActivity;
import com.evveno.vipiao.seller.register.RegisterActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Login screen. It checks the input, sends it through LoginVModel and gets the result back as a
 * ViewBinderListener.
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseFragmentActivity implements ViewBinderListener {
    private LoginVModel mLoginVModel;
    private ProgressDialog mProgressDialog;
    @ViewInject(R.id.login_account)
    private EditText et_account;
    @ViewInject(R.id.login_password)
    private EditText et_password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // xUtils reads @ContentView to set the layout, fills the @ViewInject fields and wires
        // @Event handlers; the two input fields stay null until this runs.
        x.view().inject(this);
        mLoginVModel = new LoginVModel();
        // Registering this activity is what routes the model's results back here; without it the
        // model has no listener and reports nothing.
        mLoginVModel.setListener(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在登陆...");
        // The user cannot close the dialog, so only resolveListenerEvent hides it. Every login
        // request must therefore end in an event.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
    }

    public void login(View view) {
        loginUserData();
    }

    private void loginUserData() {
        String account = et_account.getText().toString();
        // Only the password is trimmed, so spaces around it are dropped before the format check
        // and the request, while the account is checked and sent exactly as typed.
        String password = et_password.getText().toString().trim();
        // The checks stop at the first failure, in this order: empty account, empty password, bad
        // password format; only input that passes all three starts the request.
        if (StringUtils.isBlank(account)) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isBlank(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isBlank(password) && !StringUtils.isPassWord(password)) {
            Toast.makeText(this, getResources().getString(R.string.login_password_hint), Toast.LENGTH_SHORT).show();
        } else {
            showDialog();
            mLoginVModel.login(account, password);
        }
    }


    @Event(value = R.id.jump_register)
    private void jump_register(View view) {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    public void jumpToActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so Back from the home screen
        // does not return here.
        this.finish();
    }

    public void showDialog() {
        if (mProgressDialog != null) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    public void dismissDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void resolveListenerEvent(int what, Object object) {
        dismissDialog();
        switch (what) {
            case LoginVModel.LOGIN_ERROR:
                // The payload is cast to String because LoginVModel always sends text with
                // LOGIN_ERROR.
                Toast.makeText(this, (String) object, Toast.LENGTH_SHORT).show();
                break;
            case LoginVModel.LOGIN_SUCCESS:
                jumpToActivity();
                Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
