/*
 * Publishes a used car through the release form opened from the market's add button, then follows
 * the success page to the new car's detail. openForm keeps the market activity in a field so the
 * first test can check that publishing reloaded its list. The second test walks the form's
 * validation one rule at a time, pairing each expected toast with the edit that clears it.
 */
package com.bribeno.electriccarmall.ui.activity.oldcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Publish a used car (location, brand, a photo) and see it; each missing field has its own message. */
public class ReleaseOldCarJobTest extends JobTestBase {

    @Test
    public void publishedCarOpensFromTheSuccessPage() throws Exception {
        loginDemo();
        ReleaseOldCarActivity form = openForm();
        fill(form, R.id.et_title, "捷安特电动车 九成新");
        fill(form, R.id.et_content, "骑了半年，电池完好。");
        click(form.findViewById(R.id.et_location));
        // Confirming the location dialog without choosing fills the field with its initial
        // selection, which starts with 江苏省.
        tap(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(text(form, R.id.et_location).startsWith("江苏省"));
        click(form.findViewById(R.id.et_brand));
        // The brand dialog may show before its brands do, so the tap waits until 爱玛 is in the
        // latest dialog's view tree.
        waitFor("the brands", () -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "爱玛") != null);
        tap(ShadowDialog.getLatestDialog(), "爱玛");
        assertEquals("爱玛", text(form, R.id.et_brand));
        fill(form, R.id.et_price, "1500");
        fill(form, R.id.et_phone, "13912345678");
        addPhoto(form);
        click(form.findViewById(R.id.btn_confirm));

        waitFor("published", () -> form.isFinishing());
        RecyclerView list = (RecyclerView) market.findViewById(R.id.recyclerView);
        // Read from the market that opened the form, which must show seven cars after publishing.
        waitFor("the market reloaded", () -> list.getAdapter().getItemCount() == 7);
        ReleaseCarSuccessActivity done = start(ReleaseCarSuccessActivity.class, nextStarted());
        assertEquals("发布成功", text(done, R.id.tv_msg));
        click(done.findViewById(R.id.btn_left));
        OldCarDetailActivity detail = start(OldCarDetailActivity.class, nextStarted());
        waitFor("the new car", () -> "捷安特电动车 九成新".equals(text(detail, R.id.tv_carName)));
        // The price was typed as 1500 and is shown with two decimals; 1/1 counts the single photo
        // added.
        assertEquals("1500.00", text(detail, R.id.tv_price));
        assertEquals("爱玛", text(detail, R.id.tv_brand));
        assertEquals("1/1", text(detail, R.id.tv_count_pic));
        assertTrue(server.data().toString().contains("\"mobile\":\"13912345678\""));
    }

    @Test
    public void eachMissingFieldHasItsOwnMessage() throws Exception {
        loginDemo();
        ReleaseOldCarActivity form = openForm();
        // messages[i] is the toast for the i-th press of confirm, and fixes[i] clears that rule
        // before the next press. The phone message appears twice because the 10-digit number is
        // still rejected and only the 11-digit one passes. The last fix does nothing, since the
        // photo rule is the final check. The price is never filled.
        String[] messages = {"请填写标题", "请填写详情", "请选择交易地点", "请选择车辆品牌", "请填写正确的联系电话", "请填写正确的联系电话", "请至少上传一张图片"};
        Runnable[] fixes = {
                () -> fill(form, R.id.et_title, "车"),
                () -> fill(form, R.id.et_content, "好车"),
                () -> ((EditText) form.findViewById(R.id.et_location)).setText("江苏省南京市玄武区"),
                () -> ((EditText) form.findViewById(R.id.et_brand)).setText("爱玛"),
                () -> fill(form, R.id.et_phone, "1391234567"),
                () -> fill(form, R.id.et_phone, "13912345678"),
                () -> { }};
        for (int i = 0; i < messages.length; i++) {
            click(form.findViewById(R.id.btn_confirm));
            assertEquals(messages[i], lastToast());
            fixes[i].run();
        }
        assertTrue(!form.isFinishing());
    }

    /**
     * Set by openForm; the market behind the form, used for the reload check.
     */
    private OldCarActivity market;

    private ReleaseOldCarActivity openForm() {
        market = start(OldCarActivity.class);
        click(market.findViewById(R.id.iv_add));
        return start(ReleaseOldCarActivity.class, nextStarted());
    }

    private void fill(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** The photo tile → "从相册选择" → a picture file comes back to the screen's onActivityResult and is uploaded. */
    private void addPhoto(ReleaseOldCarActivity form) throws Exception {
        RecyclerView photos = (RecyclerView) form.findViewById(R.id.recyclerView);
        // Adapter position 0 is the tile that opens the picture-source dialog.
        click(photos.findViewHolderForAdapterPosition(0).itemView);
        tap(ShadowDialog.getLatestDialog(), "从相册选择");
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 400 by 300 PNG in the cache directory is handed back as the picked Uri through
        // the pick intent's result.
        File picture = new File(form.getCacheDir(), "car.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Two items in the photo list is the signal that the upload finished.
        waitFor("the photo uploaded", () -> photos.getAdapter().getItemCount() == 2);
    }

}
