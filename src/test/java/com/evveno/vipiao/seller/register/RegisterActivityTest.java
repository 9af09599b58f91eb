/*
 * Checks RegisterActivity: the order in which the form is validated, attaching identity photos
 * from the camera and the gallery, and submitting to the test server. A registered account is then
 * logged in through LoginVModel. pick() opens a slot's popup, taps a button and returns the intent
 * the activity started for a result. The test writes an image where that intent expects it and
 * feeds a result back, so no real camera or gallery runs. The gallery path also needs a fake
 * content-resolver cursor that maps the returned content Uri to a file path.
 */
package com.evveno.vipiao.seller.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.TestSupport;
import com.evveno.vipiao.seller.login.LoginVModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * An ID number the form accepts; formIsCheckedInOrder shows that one differing only in its
     * last digit is refused.
     */
    private static final String ID_NUMBER = "110101199003071233";
    private RegisterActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void fill(String mobile, String password, String name, String idNumber) {
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_identity_number)).setText(idNumber);
    }

    private String submit() {
        // The latest toast is read right after the tap, so this only shows messages raised before
        // any request returns.
        TestSupport.tap(activity.findViewById(R.id.tv_register));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the slot's popup and taps one of its buttons; returns the picker asked for. */
    private ShadowActivity.IntentForResult pick(int slot, int button) throws Exception {
        TestSupport.tap(activity.findViewById(slot));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static void writePhoto(String path) throws Exception {
        // Writes a 40x30 JPEG at quality 90 to the given path; try-with-resources closes the
        // stream even if compressing fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Front photo from the camera, reverse from the gallery, agreement ticked, then submit. */
    private void registerWithPhotos(String mobile) throws Exception {
        fill(mobile, "abc12345", "李四", ID_NUMBER);
        ShadowActivity.IntentForResult camera = pick(R.id.ll_identity, R.id.view_popupwindow_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent names the file it expects the photo in. The test writes that file
        // before delivering RESULT_OK, and the right-hand preview must then hold a drawable.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(output.getPath());
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_identity_right)).getDrawable());

        File picked = File.createTempFile("gallery", ".jpg");
        writePhoto(picked.getPath());
        Uri content = Uri.parse("content://gallery.test/images/7");
        // The fake cursor maps the DATA column to index 0 and any other column to -1, reports a
        // first row, and returns the temp file's path for any string. Resolving the content Uri
        // therefore yields that file.
        shadowOf(activity.getContentResolver()).setCursor(content, new BaseCursor() {
            @Override
            public int getColumnIndexOrThrow(String column) {
                return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return picked.getPath();
            }
        });
        ShadowActivity.IntentForResult gallery = pick(R.id.ll_identity_reverse, R.id.view_popupwindow_Photo);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The picked image comes back as the result's data Uri, which the cursor above resolves to
        // the temp file.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(content));

        ((android.widget.CheckBox) activity.findViewById(R.id.check_box_click)).setChecked(true);
        // The agreement box is ticked before submitting. The wait then ends when the activity
        // finishes, which it does whether the server accepts the mobile or refuses it.
        submit();
        TestSupport.waitUntil(activity::isFinishing);
    }

    @Test
    public void registeredAccountCanLogIn() throws Exception {
        assertEquals("注册", TestSupport.text(activity.getWindow().getDecorView(), R.id.common_title_center_tv));
        registerWithPhotos("13700000001");
        assertEquals("提交成功,请等待审核", ShadowToast.getTextOfLatestToast());

        // The listener stores the event code. The wait treats 0 as nothing received yet, and the
        // code that arrives must be LOGIN_SUCCESS.
        final int[] event = new int[1];
        LoginVModel login = new LoginVModel();
        login.setListener((what, data) -> event[0] = what);
        login.login("13700000001", "abc12345");
        TestSupport.waitUntil(() -> event[0] != 0);
        assertEquals(LoginVModel.LOGIN_SUCCESS, event[0]);
    }

    @Test
    public void duplicateMobileShowsServerMessageAndFinishes() throws Exception {
        // TestSupport.ACCOUNT is already registered, so the server refuses it and its message is
        // the last toast.
        registerWithPhotos(TestSupport.ACCOUNT);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formIsCheckedInOrder() {
        // Each call changes one field away from a valid set, and the message shows which rule
        // fires first. The order is a ten-digit mobile, a digits-only password, a blank name, a
        // bad ID number, and finally the missing photos.
        fill("1380013800", "abc12345", "李四", ID_NUMBER);
        assertEquals("请输入正确的手机号", submit());
        fill("13700000002", "12345678", "李四", ID_NUMBER);
        assertEquals(activity.getString(R.string.login_password_hint), submit());
        fill("13700000002", "abc12345", " ", ID_NUMBER);
        assertEquals("请输入真实姓名", submit());
        fill("13700000002", "abc12345", "李四", "110101199003071234");
        assertEquals("请输入正确的身份证号", submit());
        fill("13700000002", "abc12345", "李四", ID_NUMBER);
        assertEquals("请上传身份证照片", submit());
        // None of these submits opened a photo popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
