/*
 * Drives the registration flows end to end against the server that JobTestBase reaches. Each test
 * logs in, takes the first order item that awaits registration, and starts RegisterLicenseActivity
 * with that item's order extras. It then chooses company or person and follows each started intent
 * screen by screen. Helper steps fill the forms: they type into EditTexts, confirm address
 * pickers, take photos by writing the result file and returning RESULT_OK, and draw a signature in
 * SignActivity. Each test ends by reading the newest registration back from the server. unit()
 * must run first in each test, because it resets FileProvider's cached roots before any provider
 * URI is built.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.rallera.cplibrary.util.photo.PhotoHelper;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.utils.ocr.TempFileHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** RegisterLicense (nothing opens it): company registration (addPublicUser) and the old 2-step personal one (addSingerUser). */
public class RegisterLicenseJobTest extends JobTestBase {

    /**
     * Company path where licence recognition fails. The form is filled by hand, and its next
     * button stays disabled until the mail address is picked. After that, two photos and the
     * signature row (index 3) are uploaded.
     */
    @Test
    public void companyRegistrationAfterLicenceOcrFailsIsSubmitted() throws Exception {
        JsonObject unit = unit();
        Intent toWord = license(unit, R.id.rb_company);
        assertEquals(RegisterCompanyWordActivity.class.getName(), toWord.getComponent().getClassName());

        RegisterCompanyWordActivity word = start(RegisterCompanyWordActivity.class, toWord);
        click(word.findViewById(R.id.iv_photo));
        // One byte is written to the file that TempFileHelper names before the photo result
        // arrives. The test then waits for the recognition-failure toast, not for filled fields.
        Files.write(TempFileHelper.getSaveFile(word).toPath(), new byte[]{1});
        // nextStarted() is the intent that the photo tap started. Handing it back with RESULT_OK
        // and no data makes the screen read the saved file.
        shadowOf(word).receiveResult(nextStarted(), Activity.RESULT_OK, null);
        waitFor("OCR failure", () -> "识别失败".equals(lastToast()));
        type(word, R.id.et_content_certificate_no, "91320000mA1", R.id.et_content_name, "南京骑行科技有限公司", R.id.et_content_addr_cpy, "南京市鼓楼区中山路1号",
                R.id.et_content_phone, "13900001111", R.id.et_content_addr_detail, "2号楼");
        // Every typed field is set but the mail address is still empty, so next must be disabled.
        assertTrue(!word.findViewById(R.id.btn_next).isEnabled());
        pickAddress(word, R.id.et_content_addr_mail);
        Intent toImg = next(word);
        assertEquals(RegisterCompanyImgActivity.class.getName(), toImg.getComponent().getClassName());

        RegisterCompanyImgActivity img = start(RegisterCompanyImgActivity.class, toImg);
        photo(img, 0);
        photo(img, 1);
        sign(img, 3);
        click(img.findViewById(R.id.btn_next));
        // Submission finishes the image screen, so waiting on isFinishing covers the uploads and
        // the request.
        waitFor("submitted", () -> img.isFinishing());
        assertEquals(RegisterSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        JsonObject reg = registration();
        // registerType "2" marks a company registration; the personal test expects "1".
        assertEquals("2", reg.get("registerType").getAsString());
        assertEquals("南京骑行科技有限公司", reg.getAsJsonObject("ebikeUserObj").get("agencyName").getAsString());
        // The word screen is finished too, so going back does not return to the submitted form.
        assertTrue(word.isFinishing());
    }

    /**
     * Personal path. The owner form is first rejected for a missing certificate type and then for
     * a bad phone before it passes. Then three photos and the signature at row 4 are uploaded.
     */
    @Test
    public void oldTwoStepPersonalRegistrationIsSubmitted() throws Exception {
        JsonObject unit = unit();
        Intent toOwner = license(unit, R.id.rb_person);
        assertEquals(RegisterPersonOwnerActivity.class.getName(), toOwner.getComponent().getClassName());

        RegisterPersonOwnerActivity owner = start(RegisterPersonOwnerActivity.class, toOwner);
        // Next with no certificate type chosen shows the choose-type toast and starts no screen.
        click(owner.findViewById(R.id.btn_next));
        assertEquals("请选择证件类型", lastToast());
        click(owner.findViewById(R.id.et_content_certificate));
        // The type list is fetched, so the test waits until the dialog holds the library's
        // RecyclerView.
        waitFor("certificate types", () -> ShadowDialog.getLatestDialog().findViewById(cn.rallera.cplibrary.R.id.recyclerView) != null);
        chooseInList(ShadowDialog.getLatestDialog(), 0);
        type(owner, R.id.et_content_certificate_no, "32010219900101123x", R.id.et_content_name, "张三", R.id.et_content_addr_family, "南京市玄武区1号",
                R.id.et_content_phone, "1380000000", R.id.et_content_addr_detail, "3单元");
        pickAddress(owner, R.id.et_content_addr_live);
        click(owner.findViewById(R.id.btn_next));
        // With every field filled, the ten-digit phone gets the phone toast; the eleven-digit
        // number set next lets the form proceed.
        assertEquals("手机号码不对", lastToast());
        ((EditText) owner.findViewById(R.id.et_content_phone)).setText("13800000001");
        Intent toImg = next(owner);
        assertEquals(RegisterPersonImgActivity.class.getName(), toImg.getComponent().getClassName());

        RegisterPersonImgActivity img = start(RegisterPersonImgActivity.class, toImg);
        photo(img, 0);
        photo(img, 1);
        photo(img, 2);
        sign(img, 4);
        click(img.findViewById(R.id.btn_next));
        waitFor("submitted", () -> img.isFinishing());
        assertEquals(RegisterSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        JsonObject reg = registration();
        assertEquals("1", reg.get("registerType").getAsString());
        // The certificate number was typed with a lowercase check character and is read back
        // upper-cased.
        assertEquals("32010219900101123X", reg.getAsJsonObject("ebikeUserObj").get("certNo").getAsString());
        assertTrue(owner.isFinishing());
    }

    /** A bought bike that waits for its registration, as the server lists it. */
    private JsonObject unit() throws Exception {
        // FileProvider keeps the files folder it found first; each test here has a new one
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is read with get(null), so it is static; clearing the map makes the next
        // provider URI resolve under this test's fresh files folder.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        loginDemo();
        // An empty orderNo asks for every done order; the first element of data is the one
        // registered.
        String body = call("GET", "app/custom/register_plate/get_done_order_list?orderNo=&token=" + app().getToken(), null);
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private JsonObject registration() throws Exception {
        // Relies on row 0 of the first page being the registration just submitted.
        String body = call("POST", "app/custom/register_plate/registerViewList", "pageNum=1&pageSize=10&token=" + app().getToken());
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
    }

    private Intent license(JsonObject unit, int type) {
        // Only orderNo and orderItemId go in; the next screen must carry orderItemId forward, as
        // asserted below.
        Intent i = new Intent().putExtra("orderNo", unit.get("orderNo").getAsString()).putExtra("orderItemId", unit.get("orderItemId").getAsString());
        RegisterLicenseActivity license = start(RegisterLicenseActivity.class, i.setClass(app(), RegisterLicenseActivity.class));
        ((RadioButton) license.findViewById(type)).setChecked(true);
        click(license.findViewById(R.id.btn_next));
        Intent next = nextStarted();
        assertEquals(unit.get("orderItemId").getAsString(), next.getStringExtra("orderItemId"));
        return next;
    }

    private void type(Activity a, Object... idText) {
        // idText alternates view id and text, e.g. (idA, "x", idB, "y") sets two fields; an odd
        // count throws on the last id.
        for (int i = 0; i < idText.length; i += 2) ((EditText) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }

    private void pickAddress(Activity a, int field) {
        click(a.findViewById(field));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The picker is accepted with its default choice, after which the field must hold some
        // text.
        click(findText(picker.getWindow().getDecorView(), "确定"));
        assertTrue(text(a, field).length() > 0);
    }

    private Intent next(Activity a) {
        View btn = a.findViewById(R.id.btn_next);
        // A failed validation shows up as this assertion rather than as a wrong intent from
        // nextStarted().
        assertTrue(btn.isEnabled());
        click(btn);
        return nextStarted();
    }

    private void chooseInList(Dialog d, int position) {
        RecyclerView list = (RecyclerView) d.findViewById(cn.rallera.cplibrary.R.id.recyclerView);
        // position counts laid-out children rather than adapter positions, so 0 is the first row
        // on screen.
        click(list.getChildAt(position).findViewById(cn.rallera.cplibrary.R.id.tv_name));
    }

    /** Takes a picture for a row through the chooser's "拍照" and waits for its upload. */
    private void photo(BaseRegisterActivity a, int row) throws Exception {
        // Camera permission is granted first so that taking a photo does not stop at a permission
        // check.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(rowImage(a, row));
        // Row 0 of the chooser is the take-photo entry.
        chooseInList(ShadowDialog.getLatestDialog(), 0);
        Intent camera = nextStarted();
        // PNG header bytes go to PhotoHelper.photoFile before the result is delivered, so the
        // screen finds a file there.
        Files.write(PhotoHelper.photoFile.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // The row counts as uploaded once its registerDataList entry gets an image URL.
        waitFor("upload of row " + row, () -> a.registerDataList.get(row).getImgUrl() != null);
    }

    /** Signs in SignActivity, opened from the signature row; the saved signature is uploaded. */
    private void sign(BaseRegisterActivity a, int row) {
        click(rowImage(a, row));
        SignActivity sign = start(SignActivity.class, nextStarted());
        View pad = sign.findViewById(R.id.handWriteView);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a coordinate used for both x and y, so the stroke runs from
        // (10,10) to (90,90) with one timestamp.
        for (int[] p : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 80}, {MotionEvent.ACTION_UP, 90}})
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, p[0], p[1], p[1], 0));
        // Save hands the signature back to the form, which uploads it; so the wait is on the
        // form's row.
        click(sign.findViewById(R.id.tv_save));
        waitFor("signature upload", () -> a.registerDataList.get(row).getImgUrl() != null);
    }

    private View rowImage(BaseRegisterActivity a, int row) {
        // Scrolling and idling binds the row, so a row placed off screen, such as the signature,
        // gets a view holder instead of null.
        a.recyclerView.scrollToPosition(row);
        idle();
        return a.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv);
    }

}
