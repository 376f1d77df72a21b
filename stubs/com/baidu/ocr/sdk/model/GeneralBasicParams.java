// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model.GeneralBasicParams), which the Maven registry does
// not serve: the image of a general text recognition.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {
    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
