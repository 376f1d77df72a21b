/*
 * Resolves one per-app directory when constructed, preferring the app-specific external files
 * directory and falling back to internal storage when getExternalFilesDir returns null.
 */
package cn.rallera.cplibrary.file;

import android.content.Context;

import java.io.File;

/**
 * <p>描述：应用自己的文件目录（外部存储可用时在外部的应用目录，否则在内部files目录）。</p>
 */
public class FileHelper {

    private final File dir;

    public FileHelper(Context context) {
        File external = context.getExternalFilesDir(null);
        dir = external != null ? external : context.getFilesDir();
    }

    /**
     * 目录路径，以分隔符结尾，可直接拼接文件名；目录不存在时先创建
     */
    public String getDirPath() {
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
