/*
 * Downloads an image over HTTP on one worker thread, compresses it to JPEG under IMAGE_PATH and
 * then, through a Handler, shows a status text and asks the media scanner to index the file. It
 * also writes text files, deletes files or whole trees, and reports file or folder sizes as
 * formatted text. saveImage stores url, avatar flag and application context in static fields
 * before getImageRes queues the work; the worker hands bitmap and file name to saveFileRunnable
 * through further static fields, and saveFile records the written file in myCaptureFile for the
 * message.
 */
package com.fendalor.delivery.model.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Save state lives in static fields. Each save takes its url and avatar flag along when it is
 * queued, and saves run one at a time, so a second saveImage does not change the first.
 */
public class MyFileUtils {
    /**
     * Root under external storage; IMAGE_PATH and the avatar path are built on it.
     */
    public static String BASE_PATH = Environment.getExternalStorageDirectory() + "/youmehe/";
    private static String url;
    private static Context context;
    private static boolean isAvatar = false;
    public static String avatar_name = "avatar.jpg";
    public static String IMAGE_PATH = BASE_PATH + "/image/";
    private static Bitmap mBitmap;
    private static String mFileName;
    private static File myCaptureFile;
    private static String msg;
    /**
     * mBitmap, mFileName and myCaptureFile are plain statics, so they stay consistent only because
     * this executor has a single thread.
     */
    private static ExecutorService saveExecutor = Executors.newSingleThreadExecutor();

    /**
     * 获取存储头像路径
     *
     * @return
     */
    public static String getAvatarPath() {
        // Where an avatar save ends up, since getImageRes names avatar files avatar_name.
        return IMAGE_PATH + avatar_name;
    }

    /**
     * 获取存储Image路径
     *
     * @return
     */
    public static File getImagePath() {
        File fileDir = new File(IMAGE_PATH);
        // mkdirs creates BASE_PATH too when it is missing.
        if (!fileDir.exists())
            fileDir.mkdirs();
        return fileDir;
    }

    /**
     * 写数据
     *
     * @param filePath     文件路径和名字
     * @param Body         文件内容
     * @param append       是否追加
     */
    public static boolean write(String filePath, String Body, boolean append) {
        // append true appends and false truncates. The method returns true only when both write
        // and close complete.
        boolean flag = false;

        File f = new File(filePath);
        // getParentFile is null for a bare file name, so filePath must contain a directory part.
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }
        try {
            //创建输出流对象

            FileOutputStream fos = new FileOutputStream(filePath, append);

            try {
                // getBytes encodes with the platform default charset.
                fos.write((Body.getBytes()));
            } finally {
                fos.close();
            }
            flag = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            flag = false;
        }
        return flag;


    }

    /**
     * @param url     图片资源路径
     * @param context 上下文
     * @param flag    是否保存头像
     */
    public static void saveImage(String url, Context context, boolean flag) {
        isAvatar = flag;
        MyFileUtils.url = url;
        // The application context, so that no screen is kept alive by this field.
        MyFileUtils.context = context.getApplicationContext();
        getImageRes();
    }

    /**
     * @param url     图片资源路径
     * @param context 上下文
     */
    public static void saveImage(String url, Context context) {
        // isAvatar is left alone here, so this keeps whatever the last three-argument call set, or
        // false before any.
        MyFileUtils.url = url;
        MyFileUtils.context = context.getApplicationContext();
        getImageRes();
    }

    /**
     * 获取图片资源保存
     */
    public static void getImageRes() {
        final String imageUrl = url;
        final boolean avatar = isAvatar;
        saveExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // Avatar saves always overwrite the same avatar.jpg; every other save gets a
                    // timestamp-based name.
                    if (avatar) {
                        mFileName = avatar_name;
                    } else {
                        mFileName = MyTimeUtils.getNowTimeMillis() + ".jpg";
                    }
                    // A non-200 response gives a null stream; decodeStream then returns null and
                    // nothing is saved.
                    InputStream in = getImageStream(imageUrl);
                    mBitmap = BitmapFactory.decodeStream(in);
                    if (in != null) {
                        in.close();
                    }
                    if (mBitmap != null) {
                        // Writing happens on this worker too, before the next save starts; it reads
                        // mBitmap and mFileName from the static fields.
                        saveFileRunnable.run();
                    }
                } catch (Exception e) {
                    // Network and decode errors end here and only print a trace, so no message
                    // reaches the handler for them.
                    e.printStackTrace();
                }
            }
        });
    }

    private static Runnable saveFileRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // An IOException while writing still sends a message below, carrying the failure
                // text.
                saveFile(mBitmap, mFileName);
                msg = "图片保存成功";
            } catch (IOException e) {
                msg = "图片保存失败";
                e.printStackTrace();
            }
            Message message = new Message();
            message.obj = msg;
            // The file and whether it is the avatar go along, since a later save changes the fields.
            message.arg1 = avatar_name.equals(mFileName) ? 1 : 0;
            // saveFile sets myCaptureFile before opening the stream, so the path is present even
            // when writing failed.
            message.getData().putString("file", myCaptureFile.getPath());
            messageHandler.sendMessage(message);
        }
    };


    private static Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.getData().getString("file") == null) {
                return;
            }
            // arg1 is 1 for avatar saves, so only non-avatar saves show the status text; every
            // message with a file still triggers a media scan of that file.
            if (msg.arg1 == 0) {
                Tools.ShowInfo(context, (String) msg.obj);
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(msg.getData().getString("file")));
            intent.setData(uri);
            context.sendBroadcast(intent);
        }

    };


    public static void saveFile(Bitmap bm, String fileName) throws IOException {
        // A null bitmap returns without creating a file or touching myCaptureFile.
        if (bm == null) {
            return;
        }
        File fileDir = new File(IMAGE_PATH);
        if (!fileDir.exists())
            fileDir.mkdirs();
        myCaptureFile = new File(IMAGE_PATH + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
                myCaptureFile));
        try {
            // JPEG quality 80 on the 0–100 scale; the stream is closed in finally even when
            // compress or flush throws.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
    }

    public static InputStream getImageStream(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Connecting and each read are limited to 5000 ms.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setRequestMethod("GET");
        // Only HTTP 200 yields a stream; any other code returns null.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return conn.getInputStream();
        }
        return null;
    }

    /**
     * This recurses so that children go first, because a directory is deleted only once it is
     * empty. The broadcast uses the context stored by the last saveImage, and is skipped before
     * any save.
     */
    public static void deleteFile(File file) {
        // A plain file is removed and the method returns before the media scan broadcast.
        if (file.isFile()) {
            file.delete();
            return;
        }

        // A path that is neither file nor directory, such as a missing one, deletes nothing but
        // still reaches the broadcast below.
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // An empty or unlistable directory is removed and returns early, so only a directory
            // that had children triggers the scan.
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (int i = 0; i < childFiles.length; i++) {
                deleteFile(childFiles[i]);
            }
            file.delete();
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(MyFileUtils.IMAGE_PATH));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    //供调用的统一方法
    public static String getAutoFileOrFilesSize(String filePath) {
        // Any failure leaves blockSize at 0, which formats as "0B".
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                try {
                    blockSize = getFileSize(file);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize);
    }

    //计算所有文件总大小
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        // listFiles returns null for an unreadable directory; the exception from the loop then
        // reaches getAutoFileOrFilesSize's catch and the whole total reads 0B.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                try {
                    size = size + getFileSize(flist[i]);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return size;
    }

    //计算当前文件大小,并换算为恰当单位
    private static String FormetFileSize(long fileS) {
        // "#.00" always prints two decimals, e.g. 1536 bytes is below 1048576, so 1536/1024 = 1.5
        // prints as "1.50KB", and 500 bytes prints "500.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    //获取文件或者一个目录的大小
    public static long getFileSize(File file) throws Throwable {
        long size = 0;
        // A missing path counts as 0 bytes.
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            size = file.length();
            return size;
        }
        // Directories are summed by recursing into each child name.
        String[] list = file.list();
        for (int i = 0; i < list.length; i++) {
            File mFile = new File(file, list[i]);
            size = size + getFileSize(mFile);
        }
        return size;
    }
}
