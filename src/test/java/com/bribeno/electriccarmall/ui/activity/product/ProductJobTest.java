package com.bribeno.electriccarmall.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 14: product detail and its reviews. */
public class ProductJobTest extends JobTestBase {

    @Test
    public void explore() throws Exception {
        Intent i = new Intent(app(), ProductDetailActivity.class).putExtra("productId", "1");
        ProductDetailActivity p = start(ProductDetailActivity.class, i);
        waitFor("detail", () -> text(p, R.id.tv_product_title).length() > 0);
        Thread.sleep(300); idle();
        for (int id : new int[]{R.id.tv_product_title, R.id.tv_product_price, R.id.tv_product_oldPrice, R.id.tv_product_delivery, R.id.tv_product_evaluatCount, R.id.tv_product_userName, R.id.tv_product_parameter, R.id.tv_product_des, R.id.tv_product_shopName, R.id.tv_product_attention, R.id.tv_product_goodsNumber})
            System.out.println("T " + p.getResources().getResourceEntryName(id) + "=" + text(p, id));
        cn.rallera.cplibrary.widget.rollviewpager.RollPagerView rp = (cn.rallera.cplibrary.widget.rollviewpager.RollPagerView) p.findViewById(R.id.rollPagerViewAdTop);
        System.out.println("LOOP " + ((com.bribeno.electriccarmall.ui.adapter.ProductLoopAdapter) rp.getViewPager().getAdapter()).getRealCount());
        click(p.findViewById(R.id.tv_product_color));
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("SKU " + d);
        click(p.findViewById(R.id.tv_product_service));
        System.out.println("CALL " + nextStarted() + " toast " + lastToast() + " dialog " + ShadowDialog.getLatestDialog());
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(p.findViewById(R.id.tv_product_service));
        Intent c = nextStarted();
        System.out.println("CALL2 " + c + " " + (c == null ? "" : c.getData()));
        click(p.findViewById(R.id.tv_product_lookAll));
        Intent e = nextStarted();
        System.out.println("EVAL " + e + e.getExtras());
        EvaluateActivity ea = start(EvaluateActivity.class, e);
        RecyclerView rv = (RecyclerView) ea.findViewById(R.id.recyclerView);
        waitFor("reviews", () -> texts(rv, R.id.tv_content).size() > 0);
        System.out.println("REV " + text(ea, R.id.tv_title) + texts(rv, R.id.tv_content) + texts(rv, R.id.tv_reply) + texts(rv, R.id.tv_userName));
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
