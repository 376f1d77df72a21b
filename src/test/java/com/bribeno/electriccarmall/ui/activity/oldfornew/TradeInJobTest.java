/*
 * Exercises the trade-in flow: publishing a bike with two photos, battery options and an area;
 * opening a record's detail, editing it and deleting it; and handling merchants' bids on a record.
 * Each test starts from the demo login and reads the outcome both from the screens and from the
 * test server's data. The server's services array holds the trade-in records, and userCoupons
 * gains an entry when a bid is chosen. Dialog choices go through pick, which taps an option by its
 * text in the latest dialog. Photos go through addPhoto, which answers the gallery intent with a
 * generated picture.
 */
package com.bribeno.electriccarmall.ui.activity.oldfornew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.activity.person.other.ForNewDetailActivity;
import com.bribeno.electriccarmall.ui.activity.product.ShopNewActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Publish a trade-in, view/edit/delete its records, choose or ignore merchants' bids. */
public class TradeInJobTest extends JobTestBase {

    @Test
    public void publishTradeInWithPhotosBatteryAndArea() throws Exception {
        loginDemo();
        OldForNewActivity landing = start(OldForNewActivity.class);
        click(landing.findViewById(R.id.btn_release));
        ReleaseCarActivity form = start(ReleaseCarActivity.class, nextStarted());
        // Submitting before any photo gives the photo message first.
        click(form.findViewById(R.id.btn_sure));
        assertEquals("请先上传照片", lastToast());

        addPhoto(form, R.id.iv_carBody);
        addPhoto(form, R.id.iv_carCharger);
        pick(form, R.id.ll_Kind, "锂电池");
        pick(form, R.id.ll_Capacity, "24Ah");
        pick(form, R.id.ll_voltage, "60V");
        click(form.findViewById(R.id.tv_area));
        // The area is confirmed with its initial selection; only the detail address is typed.
        tap(ShadowDialog.getLatestDialog(), "确定");
        ((EditText) form.findViewById(R.id.et_address_detail)).setText("中山路1号");
        click(form.findViewById(R.id.btn_sure));

        waitFor("published", form::isFinishing);
        ReleaseSuccressActivity done = start(ReleaseSuccressActivity.class, nextStarted());
        assertEquals("恭喜您发布车辆成功", text(done, R.id.tv_msg));
        // The last services entry is the record just saved, so its battery fields and address must
        // match the choices above.
        JsonObject saved = last("services");
        assertEquals("锂电池", saved.get("batteryType").getAsString());
        assertEquals("24Ah", saved.get("batteryCapacity").getAsString());
        assertEquals("60V", saved.get("batteryVoltage").getAsString());
        assertEquals("中山路1号", saved.get("address").getAsString());
        // Both photo slots must have produced non-empty image values.
        assertFalse(saved.get("ebikeImage").getAsString().isEmpty() || saved.get("chargerImage").getAsString().isEmpty());
        click(done.findViewById(R.id.btn_right));
        assertEquals(ReleaseRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void recordShowsDetailIsEditedAndDeleted() throws Exception {
        loginDemo();
        OldForNewActivity landing = start(OldForNewActivity.class);
        click(landing.findViewById(R.id.ll_record));
        ReleaseRecordActivity records = start(ReleaseRecordActivity.class, nextStarted());
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerView);
        // The demo user starts with three records; the first is still being published and offers
        // an edit action.
        waitFor("my records", () -> list.getAdapter().getItemCount() == 3);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("发布中", ((TextView) first.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_edit).getVisibility());

        click(first);
        ForNewDetailActivity detail = start(ForNewDetailActivity.class, nextStarted());
        // The detail has loaded once the battery line shows the stored type; 1/2 means the first
        // photo of two.
        waitFor("the record", () -> text(detail, R.id.tv_battery).startsWith("电池类型：铅酸电池"));
        assertEquals("1/2", text(detail, R.id.tv_count_pic));
        click(detail.findViewById(R.id.btn_edit));
        ReleaseCarActivity edit = start(ReleaseCarActivity.class, nextStarted());
        // The form filled from the record shows its stored battery type before anything is
        // changed.
        waitFor("the record in the form", () -> "铅酸电池".equals(text(edit, R.id.tv_Kind)));
        pick(edit, R.id.ll_voltage, "72V");
        click(edit.findViewById(R.id.btn_sure));
        waitFor("saved", edit::isFinishing);
        assertEquals(ReleaseSuccressActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Only the voltage was changed, yet services[0] keeps its address, so the edit keeps
        // fields that were not touched.
        JsonObject one = server.data().getAsJsonArray("services").get(0).getAsJsonObject();
        assertEquals("72V", one.get("batteryVoltage").getAsString());
        assertEquals("中山路18号", one.get("address").getAsString());

        // The record list from before is still live; its first row's delete asks for confirmation,
        // answered with the dialog's right button.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(cn.rallera.cplibrary.R.id.cp_tv_right));   // 确定
        waitFor("deleted", () -> "删除成功".equals(lastToast()) && list.getAdapter().getItemCount() == 2);
        // Three records minus the deleted one.
        assertEquals(2, server.data().getAsJsonArray("services").size());
    }

    @Test
    public void ignoreOneBidAndChooseAnotherWhichLeadsToItsStore() throws Exception {
        loginDemo();
        ReleaseRecordActivity records = start(ReleaseRecordActivity.class);
        RecyclerView recordList = (RecyclerView) records.findViewById(R.id.recyclerView);
        waitFor("my records", () -> recordList.getAdapter().getItemCount() == 3);
        // tv_look on the first record opens its bids.
        click(recordList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_look));
        BiddingActivity bids = start(BiddingActivity.class, nextStarted());
        RecyclerView list = (RecyclerView) bids.findViewById(R.id.recyclerView);
        waitFor("the bids", () -> list.getAdapter().getItemCount() == 3);
        // An unchosen bid shows 选择; once chosen it shows 去使用, and tapping it again opens store 12.
        assertEquals("选择", cell(list, 0, R.id.tv_use));

        // Ignoring the third bid needs a confirmation, after which the list holds two bids.
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_ignore));
        click(ShadowDialog.getLatestDialog().findViewById(cn.rallera.cplibrary.R.id.cp_tv_right));
        waitFor("ignored", () -> "已忽略".equals(lastToast()) && list.getAdapter().getItemCount() == 2);

        // The shop name is kept to prove that the chosen bid stays in row 0 after the list
        // refreshes.
        String shop = cell(list, 0, R.id.tv_shopName);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_use));
        waitFor("chosen", () -> "去使用".equals(cell(list, 0, R.id.tv_use)));
        assertEquals(shop, cell(list, 0, R.id.tv_shopName));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ignore).getVisibility());
        // Choosing stores a user coupon whose oldfornewId is 1.
        assertTrue(server.data().getAsJsonArray("userCoupons").toString().contains("\"oldfornewId\":\"1\""));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_use));
        Intent store = nextStarted();
        assertEquals(ShopNewActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("12", store.getStringExtra("storeId"));
    }


    /**
     * Reads a view from the holder at adapter position i. That holder exists only while the row is
     * laid out; otherwise this fails with a NullPointerException.
     */
    private String cell(RecyclerView rv, int i, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString();
    }

    private void pick(Activity a, int row, String option) {
        click(a.findViewById(row));
        tap(ShadowDialog.getLatestDialog(), option);
    }

    /** A photo slot → "从相册选择" → a picture file comes back to the screen's onActivityResult and is uploaded. */
    private void addPhoto(ReleaseCarActivity form, int slot) throws Exception {
        // slot is both the view tapped and the ImageView that shows the result, and the file name
        // includes it so the two photos get separate files.
        click(form.findViewById(slot));
        tap(ShadowDialog.getLatestDialog(), "从相册选择");
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        File picture = new File(form.getCacheDir(), "bike" + slot + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImageView img = (ImageView) form.findViewById(slot);
        // A drawable on the slot's ImageView is the signal that the upload finished.
        waitFor("the photo uploaded", () -> img.getDrawable() != null);
    }

}
