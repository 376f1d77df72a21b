/*
 * Deletes or measures directory trees recursively on the calling thread, and reports a delete
 * result to DeleteListener before returning.
 */
package cn.rallera.cplibrary.util;

import java.io.File;

public class FileUtil {

    /**
     * 删除结果回调：n为1表示删除了内容，0表示没有可删除的内容
     */
    public interface DeleteListener {
        void onDeleted(int n);
    }

    /**
     * 删除文件夹中的所有内容；keepDir为false时连文件夹本身一起删除
     */
    public static void deleteFolder(String path, DeleteListener listener, boolean keepDir) {
        File dir = new File(path);
        boolean deleted = false;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only each top-level entry's own delete result counts, so the listener gets 1
                // when at least one entry or the folder itself was removed; a missing path gives
                // 0.
                deleted |= delete(file);
            }
        }
        if (!keepDir && dir.exists()) {
            deleted |= dir.delete();
        }
        listener.onDeleted(deleted ? 1 : 0);
    }

    private static boolean delete(File file) {
        // Children go first because File.delete fails on a non-empty directory.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * 文件夹（含子文件夹）的总字节数，不存在时为0
     */
    public static long getFolderSize(String path) {
        return size(new File(path));
    }

    private static long size(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for plain files and missing paths, so a file adds its length and
        // a missing path adds 0; an empty directory sums to 0.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        long total = 0;
        for (File child : files) {
            total += size(child);
        }
        return total;
    }
}
