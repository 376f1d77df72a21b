/*
 * Walks a logged-in user through plate registration of the one pending bike: the pending list
 * opens the form, the ID capture returns an OCR error so the number is typed, and each press of
 * next reports the first missing item until all photos and a drawn signature are in. It then
 * checks the registration written to server.data() and the success page's link to the records. A
 * second test covers the warning shown when leaving with pending bikes and the agreement link.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bribeno.electriccarmall.R;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Plate registration of a bought bike, from the pending list to the success page. */
public class RegisterJobTest extends RegisterSteps {

    @Test
    public void registerPlateForBoughtBike() throws Exception {
        loginDemo();
        start(RegisterOrderWaitActivity.class);
        Intent[] open = {null};
        // With a single pending bike the list opens the form by itself; the poll keeps that
        // intent.
        waitFor("the single pending bike to open its form", () -> (open[0] = nextStarted()) != null);
        RegisterPersonActivity form = start(RegisterPersonActivity.class, open[0]);
        assertEquals("台铃 超能S 长续航", text(form, R.id.tv_product_title));
        fillOwner(form, "王五", "13900001111", "");
        // The certificate type is preset to the ID card.
        assertEquals("居民身份证", text(form, R.id.et_content_certificate));

        // The OCR stand-in answers with an error: the fields stay for typing.
        click(form.findViewById(R.id.iv_photo));
        Intent capture = nextStarted();
        assertEquals("IDCardFront", capture.getStringExtra("contentType"));
        // receiveResult returns OK with contentType IDCardFront, as the capture screen would; the
        // OCR step then fails with a toast containing "error".
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("contentType", "IDCardFront"));
        waitFor("the OCR error", () -> lastToast() != null && lastToast().contains("error"));
        // A failed OCR leaves the certificate number empty.
        assertEquals("", text(form, R.id.et_content_certificate_no));
        click(form.findViewById(R.id.btn_next));
        // Next validates in order: certificate number, front photo, back photo, then the remaining
        // images.
        assertEquals("您还没有填写证件号呢！", lastToast());
        type(form, R.id.et_content_certificate_no, "320102199505052222");
        click(form.findViewById(R.id.btn_next));
        assertEquals("您还没有上传身份证正面照片呢！", lastToast());

        upload(form, 0);
        click(form.findViewById(R.id.btn_next));
        assertEquals("您还没有上传身份证反面照片呢！", lastToast());
        // Rows 1 to 3 are uploaded, but row 4, the signature, is still empty, hence the
        // incomplete-images toast.
        for (int i = 1; i < 4; i++) {
            upload(form, i);
        }
        click(form.findViewById(R.id.btn_next));
        assertEquals("您的图片信息不完善!", lastToast());

        // The signature row opens SignActivity, whose saved drawing reaches the form and is uploaded.
        RecyclerView rows = (RecyclerView) form.findViewById(R.id.recyclerView);
        // The RecyclerView needs a layout pass before getChildAt(4) returns the signature row.
        layout(rows);
        click(rows.getChildAt(4).findViewById(R.id.iv));
        SignActivity sign = start(SignActivity.class, nextStarted());
        View pad = sign.findViewById(R.id.handWriteView);
        // A down, move, up stroke gives the pad a drawing to save.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 90, 50, 0));
        click(sign.findViewById(R.id.tv_save));
        assertTrue(sign.isFinishing());
        // The saved signature is uploaded asynchronously, so this waits for row 4's URL.
        waitFor("the signature upload", () -> form.registerDataList.get(4).getImgUrl() != null);
        assertTrue(form.findViewById(R.id.btn_next).isEnabled());

        click(form.findViewById(R.id.btn_next));
        Intent[] done = {null};
        waitFor("the success page", () -> (done[0] = nextScreen()) != null);
        // Index 3 is the new registration, which assumes three registrations already exist in the
        // data.
        JsonObject reg = server.data().getAsJsonArray("registrations").get(3).getAsJsonObject();
        assertEquals("2002", reg.get("orderNo").getAsString());
        assertEquals("王五", reg.getAsJsonObject("ebikeUserObj").get("fullname").getAsString());
        assertTrue(reg.get("signatureImage").getAsString().startsWith("http"));
        assertTrue(reg.getAsJsonObject("ebikeUserObj").get("liveImage").getAsString().startsWith("http"));

        RegisterSuccessActivity success = start(RegisterSuccessActivity.class, done[0]);
        assertEquals("您的信息已提交", text(success, R.id.tv_msg));
        click(success.findViewById(R.id.btn_right));
        assertEquals(RegisterRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void agreementLinkAndLeavingWithPendingBikesAsks() throws Exception {
        loginDemo();
        RegisterOrderWaitActivity wait = start(RegisterOrderWaitActivity.class);
        Intent[] open = {null};
        waitFor("the pending bike", () -> (open[0] = nextStarted()) != null);
        // Back with a pending bike shows the reminder instead of finishing; only confirming it
        // finishes the page.
        click(wait.findViewById(R.id.ll_title_back));
        assertTrue(find(dialogRoot(), "上牌提醒！很重要") != null);
        assertTrue(!wait.isFinishing());
        click(find(dialogRoot(), "确定"));
        assertTrue(wait.isFinishing());

        RegisterPersonActivity form = start(RegisterPersonActivity.class, open[0]);
        click(form.findViewById(R.id.tv_protocol));
        Intent web = nextStarted();
        assertTrue(web.getStringExtra("url").endsWith("app/common/agreements/yierServiceAgreement"));
        // Stripping the server base URL leaves the path that call() fetches, and the page must
        // contain the agreement title.
        assertTrue(call("GET", web.getStringExtra("url").substring(server.url().length()), null).contains("代办上牌服务协议"));
    }
}
