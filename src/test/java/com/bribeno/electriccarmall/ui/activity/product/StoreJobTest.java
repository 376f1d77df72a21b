package com.bribeno.electriccarmall.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.activity.person.other.MyAttentionActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs 12 and 13: visit a store and search in it; follow and unfollow it. */
public class StoreJobTest extends JobTestBase {

    @Test
    public void explore() throws Exception {
        loginDemo();
        Intent i = new Intent(app(), ShopNewActivity.class).putExtra("storeId", "2");
        ShopNewActivity s = start(ShopNewActivity.class, i);
        waitFor("store", () -> text(s, R.id.tv_shopName).length() > 0);
        System.out.println("STORE " + text(s, R.id.tv_shopName) + "|" + text(s, R.id.tv_attentionCount) + "|" + text(s, R.id.tv_delivery_hint) + "|" + text(s, R.id.tv_distance) + "|" + text(s, R.id.tv_attention));
        RecyclerView goods = s.findViewById(R.id.recyclerView);
        waitFor("goods", () -> texts(goods, R.id.tv_title).size() > 0);
        System.out.println("GOODS " + texts(goods, R.id.tv_title) + texts(goods, R.id.tv_price));
        EditText et = s.findViewById(R.id.et_search);
        et.setText("A500");
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Thread.sleep(300); idle();
        System.out.println("GOODS2 " + texts(goods, R.id.tv_title));
        click(s.findViewById(R.id.tv_attention));
        Thread.sleep(300); idle();
        System.out.println("FOLLOW " + text(s, R.id.tv_attention) + text(s, R.id.tv_attentionCount) + " " + server.data().get("follows"));
        MyAttentionActivity m = start(MyAttentionActivity.class);
        RecyclerView rv = (RecyclerView) m.findViewById(R.id.recyclerView);
        waitFor("follows", () -> texts(rv, R.id.tv_title).size() > 0);
        System.out.println("MY " + texts(rv, R.id.tv_title));
        click(item(rv, 0).findViewById(R.id.tv_unfollow));
        Thread.sleep(300); idle();
        System.out.println("MY2 " + texts(rv, R.id.tv_title) + " " + server.data().get("follows"));
    }

    static View item(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static List<String> texts(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        if (rv.getAdapter() == null) return l;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView t = item(rv, i).findViewById(id);
            if (t != null) l.add(t.getText().toString());
        }
        return l;
    }
}
