package com.bribeno.electriccarmall.utils.ocr;

import android.content.Context;

import java.io.File;

/** The one file a certificate photo is taken into before it is recognised. */
public class TempFileHelper {
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
