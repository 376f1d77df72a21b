package com.bribeno.electriccarmall.ui.activity.regist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;

import java.io.File;
import java.nio.file.Files;

import org.robolectric.shadows.ShadowDialog;

/** The steps the registration forms' tests share: typing, picking from dialogs, uploading a picture. */
abstract class RegisterSteps extends JobTestBase {

    /** Picks a gallery picture for image row `row` of the form and waits for its upload. */
    void upload(BaseRegisterActivity a, int row) throws Exception {
        RecyclerView rows = (RecyclerView) a.findViewById(R.id.recyclerView);
        layout(rows);
        click(rows.getChildAt(row).findViewById(R.id.iv));
        click(find(dialogRoot(), "从相册选择"));
        File f = new File(a.getCacheDir(), "p" + row + ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(a).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        waitFor("upload " + row, () -> a.registerDataList.get(row).getImgUrl() != null);
    }

    /** Fills the owner fields of a registration form, the certificate type from the server's dictionary. */
    void fillOwner(Activity form, String name, String phone, String certNo) {
        type(form, R.id.et_content_name, name);
        type(form, R.id.et_content_phone, phone);
        click(form.findViewById(R.id.et_content_certificate));
        waitFor("certificate types", () -> ShadowDialog.getLatestDialog() != null && find(dialogRoot(), "居民身份证") != null);
        click(find(dialogRoot(), "居民身份证"));
        type(form, R.id.et_content_certificate_no, certNo);
        type(form, R.id.et_content_addr_family, "江苏省南京市鼓楼区1号");
    }

    /** The next screen started, past the permission requests some screens make. */
    Intent nextScreen() {
        Intent i = nextStarted();
        while (i != null && i.getComponent() == null) {
            i = nextStarted();
        }
        return i;
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static View dialogRoot() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
