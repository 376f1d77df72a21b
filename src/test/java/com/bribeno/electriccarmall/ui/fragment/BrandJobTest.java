package com.bribeno.electriccarmall.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.activity.search.brand.BrandSearchResultActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Job 11: browse goods by brand. */
public class BrandJobTest extends JobTestBase {

    @Test
    public void explore() throws Exception {
        MainActivity main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.foot_classify)).setChecked(true);
        idle();
        ClassifyFragment cf = (ClassifyFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ClassifyFragment).findFirst().get();
        RecommendFragment rf = (RecommendFragment) cf.getChildFragmentManager().getFragments().get(0);
        RecyclerView rv = rf.getView().findViewById(R.id.recyclerView);
        waitFor("brands", () -> texts(rv, R.id.tv_title).size() > 0);
        System.out.println("REC " + texts(rv, R.id.tv_title) + texts(rv, R.id.tv_detail));
        click(item(rv, 1).findViewById(R.id.rl));
        Intent i = nextStarted();
        System.out.println("OPEN " + i + i.getStringExtra("keyWords"));
        int n = rv.getAdapter().getItemCount();
        click(item(rv, n - 1).findViewById(R.id.tv_check_all));
        idle();
        System.out.println("FRAGS " + cf.getChildFragmentManager().getFragments());
        AllBrandFragment af = (AllBrandFragment) cf.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof AllBrandFragment).findFirst().get();
        RecyclerView all = af.getView().findViewById(R.id.recyclerView);
        waitFor("all", () -> texts(all, R.id.tv_name).size() > 0);
        System.out.println("ALL " + texts(all, R.id.tv_name) + texts(all, R.id.tv_pinyin) + " side " + af.getView().findViewById(R.id.sidebar_view).getVisibility());
        EditText et = af.getView().findViewById(R.id.et_search);
        et.setText("爱");
        idle();
        RecyclerView rs = af.getView().findViewById(R.id.rv_search);
        System.out.println("FILTER " + texts(rs, R.id.tv_name) + rs.getVisibility());
        click(item(rs, 0));
        Intent j = nextStarted();
        System.out.println("OPEN2 " + j.getStringExtra("keyWords"));
        et.setText("");
        idle();
        click(item(all, 1).findViewById(R.id.ll_brand));
        Intent k = nextStarted();
        System.out.println("OPEN3 " + k.getStringExtra("keyWords"));
        BrandSearchResultActivity b = start(BrandSearchResultActivity.class, j);
        RecyclerView goods = b.findViewById(R.id.recyclerView);
        waitFor("goods", () -> texts(goods, R.id.tv_title).size() > 0);
        System.out.println("GOODS " + texts(goods, R.id.tv_title) + ((TextView) b.findViewById(R.id.tv_brand_s)).getText());
        click(b.findViewById(R.id.tv_brand_s));
        Thread.sleep(300); idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView br = d.findViewById(R.id.recyclerView);
        System.out.println("BRANDS " + texts(br, R.id.tv_name));
        click(item(br, 8).findViewById(R.id.ll_brand));
        Thread.sleep(300); idle();
        System.out.println("GOODS2 " + texts(goods, R.id.tv_title) + ((TextView) b.findViewById(R.id.tv_brand_s)).getText());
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
