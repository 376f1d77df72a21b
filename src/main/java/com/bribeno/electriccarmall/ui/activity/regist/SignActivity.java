/*
 * Captures a handwritten signature, saves it as a PNG file and reports the saved path to the rest
 * of the app. initViews finds the layout and the HandWriteView. initListeners rotates the layout,
 * builds the save path in the FileHelper directory and wires the clear and save buttons.
 * saveSignature writes the file only when something was drawn, posts a SignEvent with the path on
 * the EventBus and closes the screen.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.view.View;
import android.widget.RelativeLayout;

import cn.rallera.cplibrary.file.FileHelper;
import cn.rallera.cplibrary.util.DensityUtil;
import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.widget.sign.view.HandWriteView;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.CheckPermissionsActivity;

import java.io.IOException;

import com.bribeno.electriccarmall.event.SignEvent;
import org.greenrobot.eventbus.EventBus;

public class SignActivity extends CheckPermissionsActivity {

    private HandWriteView signView;
    private RelativeLayout signLayout;
    private String fileName;
    private String savePath;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        // Looked up by hand rather than with @Bind. initListeners uses both fields, so they must
        // be set first.
        signLayout = (RelativeLayout) findViewById(R.id.layout_horizontal);
        signView = (HandWriteView) findViewById(R.id.handWriteView);
    }

    @Override
    protected void initListeners() {
        // Turns the signing area by a quarter turn, 90 degrees.
        DensityUtil.rotateView(this, signLayout, 90.0F);
        fileName = "签名.png";
        // The file name is fixed, so every save targets the same path.
        savePath = new FileHelper(this).getDirPath() + fileName;

        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signView.clear();
            }
        });

        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSignature();
            }
        });
    }

    private void saveSignature() {
        // With nothing drawn, only a toast is shown and the screen stays open.
        if (signView.hasSigned()) {
            try {
                signView.save(savePath, true, 10, false);
                LogUtil.d("", "yes");
                EventBus.getDefault().post(new SignEvent(savePath));
                // The screen closes only after a successful save and after the event is posted. On
                // IOException it stays open and the error is only logged.
                removeCurrentActivity();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.d("", e.getMessage());
            }
        } else {
            showToast("尚未签名");
        }
    }

    private final boolean signEnabled = true;
}
