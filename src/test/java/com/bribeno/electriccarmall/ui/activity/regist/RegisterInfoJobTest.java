/*
 * Takes a saved vehicle owner through add, pick, edit and delete, checking toasts, the management
 * list, and the masters array in server.data(). The add and edit screens are
 * RegisterSaveInfoActivity, filled through RegisterSteps' fillOwner and upload; the pick happens
 * on RegisterPersonActivity's form, opened from the pending-bike list. Each change must be
 * followed by the management list reloading, which the waits on its row text check.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bribeno.electriccarmall.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Saved vehicle owners: add, pick on the registration form, edit, delete. */
public class RegisterInfoJobTest extends RegisterSteps {

    @Test
    public void addPickEditAndDeleteSavedOwner() throws Exception {
        loginDemo();
        RegisterInfoManageActivity manage = start(RegisterInfoManageActivity.class);
        View list = manage.findViewById(R.id.recyclerView);

        // tv_right on the management screen opens the add screen.
        click(manage.findViewById(R.id.tv_right));
        RegisterSaveInfoActivity add = start(RegisterSaveInfoActivity.class, nextScreen());
        fillOwner(add, "赵六", "13911112222", "320102198808083333");
        click(add.findViewById(R.id.btn_save));
        // Saving checks photos before anything else, starting with the front ID photo.
        assertEquals("您还没有上传身份证正面照片呢！", lastToast());
        for (int i = 0; i < 3; i++) {
            upload(add, i);
        }
        click(add.findViewById(R.id.btn_save));
        waitFor("the owner saved", () -> add.isFinishing());
        assertEquals("保存成功", lastToast());
        JsonArray masters = server.data().getAsJsonArray("masters");
        int before = masters.size();
        // The new owner is the last entry; m is kept and read again after the edit, so those
        // checks see its later state.
        JsonObject m = masters.get(before - 1).getAsJsonObject();
        assertEquals("320102198808083333", m.get("certNo").getAsString());
        // A list row shows name and phone joined by two spaces.
        waitFor("the owner in the list", () -> find(list, "赵六  13911112222") != null);

        // The form's "choose a saved owner" fills the form from it.
        start(RegisterOrderWaitActivity.class);
        Intent[] open = {null};
        // The pending list opens the form by itself; the one-element array lets the lambda keep
        // the intent it polled.
        waitFor("the pending bike", () -> (open[0] = nextStarted()) != null);
        RegisterPersonActivity form = start(RegisterPersonActivity.class, open[0]);
        click(form.findViewById(R.id.iv_name));
        waitFor("the owner picker", () -> find(dialogRoot(), "赵六") != null);
        // The name text sits two levels inside the clickable picker row.
        click((View) find(dialogRoot(), "赵六").getParent().getParent());
        assertEquals("320102198808083333", text(form, R.id.et_content_certificate_no));
        // Picking copies the owner's photos as well, so row 2 of the form has an image URL.
        assertNotNull(form.registerDataList.get(2).getImgUrl());

        // Edit and delete are found inside the parent of the row's name text.
        click(find((View) find(list, "赵六  13911112222").getParent(), "编辑"));
        RegisterSaveInfoActivity edit = start(RegisterSaveInfoActivity.class, nextScreen());
        assertEquals("赵六", text(edit, R.id.et_content_name));
        type(edit, R.id.et_content_phone, "13933334444");
        click(edit.findViewById(R.id.btn_save));
        waitFor("the owner changed", () -> edit.isFinishing());
        assertEquals("修改成功", lastToast());
        assertEquals("13933334444", m.get("mobile").getAsString());
        // certName keeps its default ID type through the edit.
        assertEquals("居民身份证", m.get("certName").getAsString());
        waitFor("the list reloaded", () -> find(list, "赵六  13933334444") != null);

        click(find((View) find(list, "赵六  13933334444").getParent(), "删除"));
        waitFor("the owner deleted", () -> "删除成功".equals(lastToast()));
        // Deleting removes the record from masters, one fewer than after the add.
        assertEquals(before - 1, masters.size());
        assertTrue(find(list, "赵六  13933334444") == null);
    }
}
