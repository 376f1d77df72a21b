/*
 * Runs photo capture and album picking end to end. showPickDialog offers the two choices; the
 * camera path checks permission, points the capture at the fixed photo/camera.jpg through the
 * FileProvider and launches the camera, while the album path launches a pick intent; start sends
 * either launch through the fragment or the activity. The host then passes its onActivityResult
 * arguments to getPhotoFile, which moves or copies the image to photo/<name>.jpg. The static
 * photoFile links launch and result, and getPhotoFile rebuilds it when it is null because its path
 * never varies.
 */
package cn.rallera.cplibrary.util.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import cn.rallera.cplibrary.util.dialog.ListAdapter;
import cn.rallera.cplibrary.util.dialog.ListDialog;
import cn.rallera.cplibrary.util.dialog.ListItem;
import cn.rallera.cplibrary.util.dialog.bottom.BottomListDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * <p>描述：拍照或从相册选图。showPickDialog弹出选择框，拍照以REQUEST_CAMERA、相册以REQUEST_ALBUM
 * 启动，结果在onActivityResult里交给getPhotoFile，得到应用files目录下photo/中的图片文件。</p>
 * <p>拍照的输出文件位置固定（photo/camera.jpg），所以页面被系统回收重建后仍能取到照片；
 * 它经应用清单里的FileProvider（authority为包名+".fileprovider"，须包含files目录）交给相机应用。</p>
 */
public class PhotoHelper {

    /**
     * REQUEST_CAMERA is also the code of the camera permission request, so a host sees it in
     * onRequestPermissionsResult as well.
     */
    public static final int REQUEST_CAMERA = 200;
    public static final int REQUEST_ALBUM = 201;

    /**
     * 拍照的输出文件
     */
    public static File photoFile;

    /**
     * 在页面onCreate中调用，确定拍照输出文件
     */
    public static void init(Context context, Bundle savedInstanceState) {
        // Always the same path, so calling init again gives the same file the camera wrote to.
        photoFile = new File(photoDir(context), "camera.jpg");
    }

    private static File photoDir(Context context) {
        File dir = new File(context.getFilesDir(), "photo");
        // The mkdirs result is ignored; if the directory is missing, later writes fail and the
        // callers return null or an empty path.
        dir.mkdirs();
        return dir;
    }

    /**
     * 弹出"拍照/从相册选择"框；fragment不为空时由fragment启动，结果回到fragment
     */
    public static void showPickDialog(final Activity activity, final Fragment fragment) {
        // Item positions follow this list order: position 0 takes a photo, any other position
        // opens the album.
        BottomListDialog.Builder.create(activity, Arrays.asList(new ListItem("拍照"), new ListItem("从相册选择")))
                .setShowCancel(true)
                .build()
                .show(new ListDialog.DialogListener() {
                    @Override
                    public void onItemClick(ListAdapter adapter, View view, int position) {
                        if (position == 0) {
                            takePhoto(activity, fragment);
                        } else {
                            // Picks from external image media; the chosen Uri comes back in
                            // data.getData().
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            start(activity, fragment, intent, REQUEST_ALBUM);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only closes the chooser; nothing is started.
                    }
                });
    }

    /**
     * 没有相机权限时先请求权限（授予后需再次点击拍照）
     */
    private static void takePhoto(Activity activity, Fragment fragment) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The request goes through the activity, so its result arrives in the activity's
            // onRequestPermissionsResult with REQUEST_CAMERA; the capture does not start by itself
            // afterwards.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        init(activity, null);
        // Deleting the old capture lets getPhotoFile tell a fresh photo from a leftover: exists()
        // is false if the camera wrote nothing.
        photoFile.delete();
        // The authority must match a provider declared in the manifest whose paths cover
        // files/photo, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo through the provider Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, fragment, intent, REQUEST_CAMERA);
    }

    private static void start(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        // A fragment launch delivers the result to the fragment's onActivityResult, an activity
        // launch to the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 取拍照或选图的结果，存为photo/name.jpg（同名覆盖）。不是本类的请求、被取消或读取失败时返回null
     */
    public static File getPhotoFile(Context context, int requestCode, int resultCode, Intent data, String name) {
        // Any result other than OK, including a user cancel, returns null before any file is
        // touched.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        // Both paths write photo/<name>.jpg; e.g. name "avatar" gives files/photo/avatar.jpg,
        // replacing an earlier file of that name.
        File result = new File(photoDir(context), name + ".jpg");
        if (requestCode == REQUEST_CAMERA) {
            // Null after the process was recreated; the fixed path makes the rebuilt file the one
            // the camera wrote.
            if (photoFile == null) {
                init(context, null);
            }
            // Removes the previous result so the rename does not collide with it.
            result.delete();
            // The rename moves camera.jpg away, so a second call for the same capture returns
            // null.
            return photoFile.exists() && photoFile.renameTo(result) ? result : null;
        }
        // An album result without a data Uri falls through to null, as does any other request
        // code.
        if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            return copy(context, data.getData(), result) ? result : null;
        }
        return null;
    }

    /**
     * Uri对应的本地文件路径：file Uri直接取路径，content Uri先复制到photo/目录；失败时返回""
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri returns its path as is, without copying or checking that the file exists.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A millisecond timestamp name gives each call its own copy in photo/.
        File file = new File(photoDir(context), "picked_" + System.currentTimeMillis() + ".jpg");
        // Returns an empty string, not null, on failure, so callers check for empty.
        return copy(context, uri, file) ? file.getAbsolutePath() : "";
    }

    /**
     * Streams the Uri's content into target; returns false after deleting the partial file on an
     * I/O or permission failure.
     */
    private static boolean copy(Context context, Uri uri, File target) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // openInputStream can return null; throwing here sends that case through the same
            // cleanup as a read error.
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            byte[] buffer = new byte[8192];
            // The loop ends when read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | SecurityException e) {
            // Removes a partly written file so a failure leaves no truncated image behind.
            target.delete();
            return false;
        }
    }
}
