/*
 * Reviews goods from a received order and checks the result on the success page, in my reviews and
 * on the test server. The review form rows, its picture grid, the picture-source dialog and the
 * review list are all read through row. row binds a fresh holder at a position instead of relying
 * on layout. The second test edits the server's orders before opening the detail, so that an order
 * with two goods is ready to review.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.ui.activity.person.other.MyEvaluationActivity;
import com.bribeno.electriccarmall.ui.activity.regist.RegisterSuccessActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Review a received order's goods with text and a picture, then find the review in my reviews. */
public class EvaluationJobTest extends JobTestBase {

    /**
     * Creates and binds a new holder for position i, so it works on lists that were never laid
     * out. Each call returns a different view, even for the same position.
     */
    private static View row(RecyclerView rv, int i) {
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
        rv.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }

    /**
     * Returns the raw JSON of one order so that tests can check its orderStatus.
     */
    private String order(String orderNo) throws Exception {
        return call("GET", "app/custom/order/getOrderInfoByOrderNo?token=" + app().getToken() + "&orderNo=" + orderNo, null);
    }

    @Test
    public void reviewWithTextAndPictureThenSeeItInMyReviews() throws Exception {
        loginDemo();
        OrderDetailActivity order = start(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class).putExtra("orderNo", "2004"));
        // The wait ends when the loaded order shows 评价 on the bottom centre button, which opens
        // the review form.
        waitFor("the received order", () -> "评价".equals(text(order, R.id.tv_bottomCenter)));
        click(order.findViewById(R.id.tv_bottomCenter));
        EvaluationActivity e = start(EvaluationActivity.class, nextStarted());
        TextView publish = (TextView) e.findViewById(R.id.tv_right);
        assertEquals("发布", publish.getText().toString());
        // Publishing stays disabled until a picture is added.
        assertFalse(publish.isEnabled());

        View item = row((RecyclerView) e.findViewById(R.id.recyclerView), 0);
        RecyclerView pics = (RecyclerView) item.findViewById(R.id.recyclerView);
        click(row(pics, 0));  // the camera tile
        RecyclerView choices = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        click(row(choices, 1).findViewById(R.id.tv_name));  // from the gallery
        // The gallery choice starts a pick for result; answering it with a small temp file sends
        // the picture through the screen's onActivityResult.
        Intent pick = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("pic", ".png");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Lets the result be handled before the publish button is checked.
        idle();
        assertTrue(publish.isEnabled());
        ((EditText) item.findViewById(R.id.et_content)).setText("车子很好骑，续航给力");

        click(publish);
        // A one-element array lets the lambda keep the intent it took; intents without a component
        // are skipped until the success page's intent arrives.
        Intent[] next = {null};
        waitFor("the success page", () -> (next[0] = nextStarted()) != null && next[0].getComponent() != null);
        assertTrue(e.isFinishing());
        // After the review the order reaches status 8.
        assertTrue(order("2004").contains("\"orderStatus\":\"8\""));
        RegisterSuccessActivity ok = start(RegisterSuccessActivity.class, next[0]);
        assertEquals("评价成功！", text(ok, R.id.tv_msg));
        assertEquals("个人中心", text(ok, R.id.btn_left));
        click(ok.findViewById(R.id.btn_right));
        // The right button keeps its 查看评价 label after the click and opens my reviews.
        assertEquals("查看评价", text(ok, R.id.btn_right));

        MyEvaluationActivity mine = start(MyEvaluationActivity.class, nextStarted());
        RecyclerView reviews = (RecyclerView) mine.findViewById(R.id.recyclerView);
        waitFor("my reviews", () -> ((BaseQuickAdapter) reviews.getAdapter()).getData().size() > 0);
        View review = row(reviews, 0);
        assertEquals("车子很好骑，续航给力", ((TextView) review.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(1, ((RecyclerView) review.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The second review carries a merchant reply whose date has a four-digit year and
        // two-digit month and day.
        String reply = ((TextView) row(reviews, 1).findViewById(R.id.tv_reply)).getText().toString();
        assertTrue(reply, reply.matches("商家回复\\(\\d{4}-\\d\\d-\\d\\d\\):感谢您的好评.*"));
    }

    @Test
    public void reviewOfOneOfTwoGoodsLeavesTheOtherToReview() throws Exception {
        loginDemo();
        for (com.google.gson.JsonElement o : server.data().getAsJsonArray("orders")) {
            if ("2003".equals(o.getAsJsonObject().get("orderNo").getAsString())) {
                o.getAsJsonObject().addProperty("orderStatus", "7");   // received: both goods to review
            }
        }
        OrderDetailActivity order = start(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class).putExtra("orderNo", "2003"));
        waitFor("the received order", () -> "评价".equals(text(order, R.id.tv_bottomCenter)));
        click(order.findViewById(R.id.tv_bottomCenter));
        EvaluationActivity e = start(EvaluationActivity.class, nextStarted());
        RecyclerView items = (RecyclerView) e.findViewById(R.id.recyclerView);
        // The order holds two goods, each with its own row in the form.
        assertEquals(2, items.getAdapter().getItemCount());
        ((EditText) row(items, 0).findViewById(R.id.et_content)).setText("送货很快");
        click(e.findViewById(R.id.tv_right));
        waitFor("the success page", e::isFinishing);
        assertTrue(order("2003").contains("\"orderStatus\":\"7\""));       // the other one is still to review
        assertTrue(call("GET", "app/custom/evaluate/getMyEvaluateList?token=" + app().getToken() + "&pageNum=1&pageSize=10", null).contains("送货很快"));
    }
}
