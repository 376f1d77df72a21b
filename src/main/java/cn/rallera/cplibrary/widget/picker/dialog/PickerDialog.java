/*
 * Bottom dialog with three linked wheels built in code. The constructor lays out a cancel and
 * confirm bar, a hidden title row and three PickerViews, wires the first two wheels so a change
 * refills the columns below, and fills all three columns. fill reads region data through regions,
 * which parses res/raw/cp_region.json once into a static cache, and keeps each column's names in
 * data so selected can turn a wheel index back into a name. Confirm dismisses and then calls
 * onPicked; the cancel button and other cancel routes reach onCancelled through the
 * OnCancelListener.
 */
package cn.rallera.cplibrary.widget.picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.R;
import cn.rallera.cplibrary.widget.picker.view.PickerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 底部弹出的省、市、区三级联动选择框。地区数据为 res/raw/cp_region.json：
 * {"省名":{"市名":["区县名",...],...},...}，按书写顺序显示。点“确定”回调 onPicked，取消（按钮、返回键、点外部）回调 onCancelled。
 */
public abstract class PickerDialog extends Dialog {
    /**
     * Parse cache shared by all picker instances; filled once under the class lock.
     */
    private static JSONObject regions;
    /**
     * One wheel per level: 0 province, 1 city, 2 district.
     */
    private final PickerView[] wheels = new PickerView[3];
    @SuppressWarnings("unchecked")
    private final List<String>[] data = new List[3];
    private final TextView confirm;
    private final LinearLayout titleRow;

    public PickerDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, as Dialog requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text("取消", Color.GRAY);
        confirm = text("确定", Color.DKGRAY);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        // Weighted spacer pushes confirm to the right edge.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar);
        titleRow = new LinearLayout(context);
        // Stays hidden until setTitles is called.
        titleRow.setVisibility(View.GONE);
        root.addView(titleRow);
        LinearLayout wheelRow = new LinearLayout(context);
        root.addView(wheelRow);
        for (int i = 0; i < 3; i++) {
            // Equal weights keep each title lined up with the wheel below it.
            titleRow.addView(text("", Color.GRAY), new LinearLayout.LayoutParams(0, dp(32), 1));
            wheels[i] = new PickerView(context, null);
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Spans the full width at the bottom with a plain white window background.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Changing the province refills the city column and, through fill's recursion, the
        // district column.
        wheels[0].setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                fill(1);
            }
        });
        wheels[1].setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                fill(2);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() fires the OnCancelListener below, so the button ends in onCancelled
                // like the other cancel routes.
                cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not fire the cancel listener, so confirm never also reports
                // onCancelled; the names are read afterwards from data and wheels, which dismiss
                // leaves intact.
                dismiss();
                onPicked(selected(0), selected(1), selected(2));
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancelled();
            }
        });
        // The first fill cascades to all three columns, so data is complete when the constructor
        // returns; setDefault relies on that.
        fill(0);
    }

    private TextView text(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(int dp) {
        // Truncates; e.g. 44dp at density 2.625 gives 115px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    protected abstract void onPicked(String province, String city, String area);

    protected abstract void onCancelled();

    /**
     * 确定按钮和选中项的颜色
     */
    public void setThemeColor(int color) {
        confirm.setTextColor(color);
        for (PickerView wheel : wheels) {
            wheel.setThemeColor(color);
        }
    }

    /**
     * 三列上方的列标题（依次为省、市、区列）
     */
    public void setTitles(String[] titles) {
        // Missing entries become empty titles; e.g. {"Province", "City"} leaves the district title
        // blank.
        for (int i = 0; i < 3; i++) {
            ((TextView) titleRow.getChildAt(i)).setText(i < titles.length ? titles[i] : "");
        }
        titleRow.setVisibility(View.VISIBLE);
    }

    /**
     * 预先选中的省、市、区名称，null 或找不到的保持第一项
     */
    public void setDefault(String province, String city, String area) {
        String[] names = {province, city, area};
        for (int level = 0; level < 3; level++) {
            // Matches the exact name in the column as it stands after the previous level's refill;
            // -1 leaves the wheel where it is.
            int index = names[level] == null ? -1 : data[level].indexOf(names[level]);
            if (index >= 0) {
                wheels[level].setSelected(index);
                // Refilling the lower levels before they are matched means a city is searched
                // among the chosen province's cities; if the city is not found, the district is
                // searched in the first city's list.
                if (level < 2) fill(level + 1);
            }
        }
    }

    private String selected(int level) {
        // An empty column yields an empty name instead of an index lookup.
        return data[level].isEmpty() ? "" : data[level].get(wheels[level].getSelected());
    }

    /**
     * 按上一级的选中项填充第 level 列及其下各列
     */
    private void fill(int level) {
        // A new list per call, so data[level] is replaced and never changed in place.
        List<String> items = new ArrayList<>();
        try {
            JSONObject provinces = regions(getContext());
            if (level == 0) {
                keys(provinces, items);
            } else {
                // The names chosen above serve as JSON keys; a key not found makes getJSONObject
                // throw, which becomes an IllegalStateException below.
                JSONObject cities = provinces.getJSONObject(selected(0));
                if (level == 1) {
                    keys(cities, items);
                } else {
                    // The district list is an array of strings under the chosen city.
                    JSONArray areas = cities.getJSONArray(selected(1));
                    for (int i = 0; i < areas.length(); i++) items.add(areas.getString(i));
                }
            }
        } catch (JSONException e) {
            // Made unchecked because fill runs in the constructor and in wheel listeners, which
            // cannot throw JSONException.
            throw new IllegalStateException("地区数据 cp_region 格式错误", e);
        }
        // Stored before the next level is filled so selected(level) reads the new names.
        data[level] = items;
        wheels[level].setData(items);
        // Recursion stops at level 2; e.g. fill(0) fills 0, 1 and 2, while fill(1) fills 1 and 2.
        if (level < 2) fill(level + 1);
    }

    private static void keys(JSONObject object, List<String> out) {
        Iterator<String> it = object.keys();
        while (it.hasNext()) out.add(it.next());
    }

    /**
     * Synchronized so concurrent first calls parse the resource only once.
     */
    private static synchronized JSONObject regions(Context context) throws JSONException {
        if (regions == null) {
            try (InputStream in = context.getResources().openRawResource(R.raw.cp_region)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // The loop ends when read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                // Decoded as UTF-8 whatever the platform default charset is.
                regions = new JSONObject(out.toString("UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException("地区数据 cp_region 读取失败", e);
            }
        }
        return regions;
    }
}
