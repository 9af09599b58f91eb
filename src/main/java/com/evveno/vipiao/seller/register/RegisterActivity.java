/*
 * Collects a seller's mobile number, password, name, ID number and photos of both sides of an ID
 * card, checks them, then hands them to RegisterVModel for upload. A bottom popup offers a camera
 * shot or a gallery pick, and is_right_image, set when the popup is opened, decides in
 * onActivityResult which side the returned image fills. The activity registers itself as the view
 * model's listener in onCreate. On either outcome it shows the returned message, hides the
 * progress dialog and closes.
 */
package com.evveno.vipiao.seller.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.log.Log;
import com.android.net.FormImage;
import com.android.utils.StringUtils;
import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.base.BaseFragmentActivity;
import com.evveno.vipiao.seller.base.ViewBinderListener;
import com.evveno.vipiao.seller.model.ImageItem;
import com.evveno.vipiao.seller.utils.CameraFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener,ViewBinderListener {

    /*标题*/
    @ViewInject(R.id.common_title_center_tv)
    public TextView common_title_center_tv;
    @ViewInject(R.id.common_title_back_rl)
    public RelativeLayout common_title_back_rl;
    @ViewInject(R.id.common_title_right_tv)
    public TextView common_title_right_tv;

    @ViewInject(R.id.et_mobile)
    public EditText et_mobile;//手机号
    @ViewInject(R.id.et_password)
    public EditText et_password;//登陆密码
    @ViewInject(R.id.et_name)
    public EditText et_name;//姓名
    @ViewInject(R.id.et_identity_number)
    public EditText et_identity_number;//身份证号

    @ViewInject(R.id.iv_identity_right)
    public ImageView iv_identity_right;//身份证正面
    @ViewInject(R.id.iv_identity_reverse)
    public ImageView iv_identity_reverse;//身份证反面

    @ViewInject(R.id.check_box_click)
    public CheckBox check_box_click;

    /**
     * Both items stay null until a camera or gallery result arrives for that side, and
     * register_click refuses to submit while either is null.
     */
    private ImageItem right_imageItem;//正面的图片
    private ImageItem reverse_imageItem;//反面图片

    private PopupWindow pop;//popupWindow
    private LinearLayout ll_popup;//动画

    private ProgressDialog mProgressDialog;

    private RegisterVModel mRegisterVModel;

    private boolean is_right_image;// true == 正面照片  false == 反面照片

    /**
     * The two request codes let onActivityResult tell a gallery pick apart from a camera shot.
     */
    final public static int IMAGE_REQUEST_CODE = 1;

    /**
     * A second, separately inflated copy of the layout, used only as the anchor view passed to
     * showAtLocation.
     */
    private View activityView;//activity_register 布局


    final public static int TAKE_PICTURE = 2;
    /**
     * Set to the target file's absolute path each time the camera is launched, and read back when
     * the camera result arrives, because the camera writes to that file.
     */
    private String filePath = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and its listener are set up before initView, so a submit can never reach
        // a view model that has no listener.
        mRegisterVModel = new RegisterVModel();
        mRegisterVModel.setListener(this);
        initView();
    }

    public void initView() {
        // Must run before any injected field is used below, because it fills the @ViewInject
        // fields and binds the @Event click handlers.
        x.view().inject(this);//注解绑定

        activityView = getLayoutInflater().inflate(R.layout.activity_register, null);

        common_title_back_rl.setVisibility(View.GONE);
        common_title_right_tv.setVisibility(View.GONE);
        common_title_center_tv.setText("注册");


        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在提交...");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);

        initPopupWindow();
    }

    /*身份证*/
    @Event(value = R.id.ll_identity)
    private void ll_identity_click(View view) {
        // If the popup has not been built the tap does nothing; otherwise the flag is set before
        // the popup shows, so the later result goes to the front-side slot.
        if (ll_popup != null && pop != null) {
            is_right_image = true;
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_activity_translate_in_camer));
            pop.showAtLocation(activityView, Gravity.BOTTOM, 0, 0);
        }
    }

    /*身份证反面*/
    @Event(value = R.id.ll_identity_reverse)
    private void ll_identity_reverse_click(View view) {
        if (ll_popup != null && pop != null) {
            // false sends the next camera or gallery result to reverse_imageItem and
            // iv_identity_reverse.
            is_right_image = false;
            ll_popup.startAnimation(AnimationUtils.loadAnimation(RegisterActivity.this, R.anim.pop_activity_translate_in_camer));
            pop.showAtLocation(activityView, Gravity.BOTTOM, 0, 0);
        }
    }

    /*注册*/
    @Event(value = R.id.tv_register)
    private void register_click(View view) {

        // Only the password is trimmed; mobile, name and ID number are checked and sent as typed.
        String mobile = et_mobile.getText().toString();//手机号
        String password = et_password.getText().toString().trim();//密码
        String name = et_name.getText().toString();//名字
        String identity_number = et_identity_number.getText().toString();//身份证号


        // Checks run in form order and stop at the first failure, so the user sees one toast at a
        // time, e.g. a good mobile but an empty password only reports the password hint.
        if (StringUtils.isBlank(mobile) || !StringUtils.isMobileNumber(mobile)) {
            Toast.makeText(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isBlank(password) || !StringUtils.isPassWord(password)) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.login_password_hint), Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isBlank(name)) {
            Toast.makeText(RegisterActivity.this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isBlank(identity_number) || !StringUtils.IDCardValidate(identity_number)) {
            Toast.makeText(RegisterActivity.this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            return;
        }

        // An item whose bitmap is null counts as missing, and both sides share the same message.
        if (right_imageItem == null || right_imageItem.getBitmap() == null) {
            Toast.makeText(RegisterActivity.this, "请上传身份证照片", Toast.LENGTH_SHORT).show();
            return;
        }

        if (reverse_imageItem == null || reverse_imageItem.getBitmap() == null) {
            Toast.makeText(RegisterActivity.this, "请上传身份证照片", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!check_box_click.isChecked()) {
            Toast.makeText(RegisterActivity.this, "请同意唯票服务协议", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog cannot be cancelled by the user; only resolveListenerEvent dismisses it.
        showDialog();
        /*提交*/
        List<FormImage> imageList = new ArrayList<FormImage>();
        // Both images go under the same field name "card_images[]", front first and then back.
        imageList.add(new FormImage(right_imageItem.getBitmap(), "card_images[]", right_imageItem.getImagePath()));
        imageList.add(new FormImage(reverse_imageItem.getBitmap(), "card_images[]", reverse_imageItem.getImagePath()));
        mRegisterVModel.registerVm(mobile, password, name, identity_number, imageList);

    }

    /*初始化popWindow*/
    public void initPopupWindow() {
        // The PopupWindow object is reused if it already exists, but its content view and
        // listeners are rebuilt on every call.
        if (pop == null) {
            pop = new PopupWindow(this);
        }

        View popUpView = getLayoutInflater().inflate(R.layout.register_view_popupwindow, null);
        ll_popup = popUpView.findViewById(R.id.ll_popup);
        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Together with setFocusable and setOutsideTouchable, the background lets taps outside the
        // popup and the back key dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(popUpView);

        RelativeLayout parent = popUpView.findViewById(R.id.pop_parent);
        Button camera = popUpView.findViewById(R.id.view_popupwindow_camera);
        Button selectPhoto = popUpView.findViewById(R.id.view_popupwindow_Photo);
        Button popCancel = popUpView.findViewById(R.id.view_popupwindow_cancel);
        // All four popup views route to this activity's onClick; tapping the surrounding parent
        // area closes the popup like Cancel.
        parent.setOnClickListener(this);
        camera.setOnClickListener(this);
        selectPhoto.setOnClickListener(this);
        popCancel.setOnClickListener(this);
    }

    /*popWindow 消失*/
    public void popDismiss() {
        // The guards make extra calls do nothing when the popup is already closed or never built.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        if (ll_popup != null) {
            ll_popup.clearAnimation();
        }
    }

    public void showDialog() {
        // The guards keep the dialog from being shown twice or dismissed when it is not showing.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.pop_parent://消失对话框
                popDismiss();
                break;

            case R.id.view_popupwindow_camera://相机
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The current time in milliseconds becomes the file name, so each capture writes
                // to a new file instead of overwriting the last one.
                String fileName =  String.valueOf(System.currentTimeMillis());
                File fileStr = new File(CameraFileUtils.getPhotoImagePath(RegisterActivity.this,fileName));
                filePath = fileStr.getAbsolutePath();
                Uri uri = Uri.fromFile(fileStr);
                // The camera saves the full image to this URI, and the result handler rebuilds the
                // image from filePath rather than from the returned intent.
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                Log.i("filePath","filePath" + filePath);
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
                popDismiss();
                break;

            case R.id.view_popupwindow_Photo://相册
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The result handler reads only data.getData() from the gallery result, not any
                // bitmap returned through these extras.
                intent.putExtra("crop", true);
                intent.putExtra("return-data", true);
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
                popDismiss();
                break;
            case R.id.view_popupwindow_cancel://取消
                popDismiss();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the image already chosen for that side is
        // kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case TAKE_PICTURE: //相机返回
                    if (filePath == null) {
                        Toast.makeText(RegisterActivity.this,"图片保存失败",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    ImageItem imageItem = new ImageItem();
                    Log.i("filePath",filePath);
                    imageItem.setImagePath(filePath);
                    // Example: after tapping ll_identity_reverse the flag is false, so this photo
                    // replaces reverse_imageItem and is shown in iv_identity_reverse while the
                    // front stays as it was.
                    if (is_right_image) {
                        right_imageItem = imageItem;
                        iv_identity_right.setImageBitmap(imageItem.getBitmap());
                    } else {
                        reverse_imageItem = imageItem;
                        iv_identity_reverse.setImageBitmap(imageItem.getBitmap());
                    }
                    break;

                case IMAGE_REQUEST_CODE: //相册返回路径

                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Resolves the picked content URI to a file path through the DATA column.
                        // A null intent, null cursor or missing column throws, and the catch below
                        // logs it, tells the user and leaves the current photo unchanged.
                        Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // Only the first row of the query is read.
                        cursor.moveToFirst();
                        String path = cursor.getString(column_index);
                        Log.i("filePath",path);

                        ImageItem selectImageItem = new ImageItem();
                        selectImageItem.setImagePath(path);

                        // The gallery path is put into the slot chosen by is_right_image in the
                        // same way as the camera branch.
                        if (is_right_image) {
                            right_imageItem = selectImageItem;
                            iv_identity_right.setImageBitmap(selectImageItem.getBitmap());
                        } else {
                            reverse_imageItem = selectImageItem;
                            iv_identity_reverse.setImageBitmap(selectImageItem.getBitmap());
                        }

                    } catch (Exception e) {
                        Log.e("上传图片有误");
                        Toast.makeText(RegisterActivity.this, "上传图片有误", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }


    @Override
    public void resolveListenerEvent(int eventId, Object data) {
        // Both codes carry a String message from RegisterVModel that is shown as a toast; any
        // other event id is ignored.
        switch (eventId) {
            case RegisterVModel.REGISTER_SUCCESS: //正常返回
                Toast.makeText(RegisterActivity.this, (String) data, Toast.LENGTH_SHORT).show();
                // The dialog is dismissed before finish so it is not left attached to a closing
                // window.
                dismissDialog();
                // The isFinishing check keeps finish from being called again if the activity is
                // already closing.
                if (!isFinishing()) {
                    finish();
                }
                break;

            case RegisterVModel.REGISTER_ERROR: //错误返回
                Toast.makeText(RegisterActivity.this, (String) data, Toast.LENGTH_SHORT).show();
                dismissDialog();
                // A failure also closes the activity, so the form and its chosen photos are
                // discarded, not kept for a retry.
                if (!isFinishing()) {
                    finish();
                }
                break;

        }
    }
}
