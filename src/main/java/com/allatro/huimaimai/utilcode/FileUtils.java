/*
 * Reads and writes files for the app: UTF-8 text from the assets folder or from an
 * external-storage path, text and asset copies written under the external storage root, a
 * recursive delete, a random 15-character serial kept in a hidden file, and PNG saves into DCIM
 * followed by a media-scan broadcast. Most methods catch their own exceptions and signal failure
 * through an empty string, null, false or a log entry instead of throwing. saveStrToSdcard and
 * copyAssetsToSdcard both call createDir before they build the target path. getLocalSerial relies
 * on writeSerialFile and readSerialFile, so a serial made on the first call is read back on later
 * calls.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.allatro.huimaimai.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * 文件辅助类
 */
public class FileUtils {

    // 从Assets中读取文本内容
    public static String loadStrFromAssets(Context context, String fileName) {
        // Stays null if the asset cannot be opened, and the check below then turns a missing asset
        // into an empty string.
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (is == null) {
            return "";
        }
        InputStreamReader isr = null;
        try {
            // Decoding is fixed to UTF-8 and does not depend on the platform default charset.
            isr = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        String line;
        StringBuffer buffer = new StringBuffer("");
        try {
            // readLine strips line terminators, so each line gets a single \n back; for example an
            // input of "a\r\nb" with no trailing newline comes out as "a\nb\n".
            while ((line = br.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the BufferedReader also closes the reader and asset stream beneath it.
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Text read before an IOException is still returned, so a failed read can give partial
        // content.
        return buffer.toString();
    }


    // 从SD卡读取文本内容
    public static String loadStrFromSdcard(String filePath) {
        // Same flow as loadStrFromAssets, but it opens a file path, so a missing or unreadable
        // file yields an empty string.
        InputStream is = null;
        try {
            is = new BufferedInputStream(new FileInputStream(new File(filePath)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (is == null) {
            return "";
        }
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        String line;
        StringBuffer buffer = new StringBuffer("");
        try {
            // Line endings are normalised to \n in the same way as in loadStrFromAssets.
            while ((line = br.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer.toString();
    }

    // 创建文件夹目录
    public static boolean createDir(String destDirName) {
        // Returns true when the directory was missing and mkdirs was called; an already existing
        // directory gives false.
        try {
            File dir = new File(destDirName);
            if (!dir.exists()) {
                dir.mkdirs();
                return true;
            }
        } catch (Exception e) {
            LogUtils.show(e);
        }
        return false;
    }

    // 输出文本到SD卡
    public static void saveStrToSdcard(String str, String package_dir, String file_name) {
        String file_path;
        // An empty package_dir writes straight into the external storage root; otherwise the
        // subfolder is made first, so package_dir "app" and file_name "a.txt" give
        // <root>/app/a.txt.
        if (TextUtils.isEmpty(package_dir)) {
            file_path = Environment.getExternalStorageDirectory() + File.separator + file_name;
        } else {
            FileUtils.createDir(Environment.getExternalStorageDirectory() + File.separator + package_dir);
            file_path = Environment.getExternalStorageDirectory() + File.separator + package_dir + File.separator + file_name;
        }
        File file = new File(file_path);
        FileOutputStream fileOutputStream = null;
        try {
            // FileOutputStream truncates an existing file, so the text replaces any earlier
            // content.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(str.getBytes("UTF-8"));
            LogUtils.show("输出文本到SD卡，成功: " + file_path);
        } catch (Exception e) {
            LogUtils.show(e);
        } finally {
            // Flush and close each have their own try, so a failed flush still lets close run.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                } catch (IOException e) {
                    LogUtils.show(e);
                }
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtils.show(e);
                }
            }
        }
    }

    // 复制Assets下的文件到SD卡
    public static boolean copyAssetsToSdcard(Context context, String assets_file_name, String package_dir, String file_name) {
        try {
            String file_path;
            // Builds the target path with the same rule as saveStrToSdcard.
            if (TextUtils.isEmpty(package_dir)) {
                file_path = Environment.getExternalStorageDirectory() + File.separator + file_name;
            } else {
                FileUtils.createDir(Environment.getExternalStorageDirectory() + File.separator + package_dir);
                file_path = Environment.getExternalStorageDirectory() + File.separator + package_dir + File.separator + file_name;
            }
            InputStream is = context.getResources().getAssets().open(assets_file_name);
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file_path));
            try {
                // Copies in 8 KB chunks until read returns -1 at the end of the asset.
                byte[] Buffer = new byte[8 * 1024];
                int Length;
                while ((Length = is.read(Buffer)) != -1) {
                    os.write(Buffer, 0, Length);
                }
            } finally {
                // The nested finally closes the output even if closing the input throws; closing
                // the BufferedOutputStream also flushes its buffered tail.
                try {
                    is.close();
                } finally {
                    os.close();
                }
            }
            LogUtils.show("复制Assets下的文件到SD卡，成功: " + file_path);
            // A failure while opening, copying or closing lands in the catch and returns false.
            return true;
        } catch (Exception e) {
            LogUtils.show(e);
        }
        return false;
    }


    /**
     * 删除文件
     */
    public void deleteFile(File file) {
        //判断文件不为null且文件存在
        if (file == null || file.exists() == false) {
            return;
        }
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // Each child entry goes through deleteFile again, so nested folders are walked
                // depth-first, and each folder goes once it is empty.
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
                file.delete();
            }
        } else {
            LogUtils.show("所删除的文件不存在");
        }
    }

    /**
     * 获取本机序列号
     */
    public static String getLocalSerial(String id) {
        String finalStr = "";

        // The serial lives in a file named after id with a leading dot, directly under the
        // external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), "." + id);

        if (!file.exists()) {
            StringBuilder mstr = new StringBuilder();
            // Draws 15 characters from these 62 digits and letters, each picked uniformly by
            // nextInt(62).
            String str = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
            Random mathFloatRand = new Random();
            int mathSize = 15;
            for (int i = 0; i < mathSize; i++)

                mstr.append(str.charAt(mathFloatRand.nextInt(str.length())));

            // The generated value is returned even when writing it to the file fails.
            finalStr = mstr.toString();

            // 写序列号到文件

            writeSerialFile(mstr.toString(), file);

        } else {
            // 读出文件的内容
            finalStr = readSerialFile(file.getAbsolutePath());
        }

        return finalStr;

    }

    public static void writeSerialFile(String fileContent, File file) {
        try {
            // createNewFile returns false when the file already exists, so an existing serial is
            // never overwritten or appended to.
            if (file.createNewFile()) {
                // Mode "rwd" writes the file content to the device synchronously.
                RandomAccessFile randomFile = new RandomAccessFile(file, "rwd");
                randomFile.seek(file.length());// 将指针移到文件尾部
                // The serial is all ASCII, so the default charset stores one byte per character.
                randomFile.write(fileContent.getBytes());
                randomFile.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static String readSerialFile(String filePath) {

        File file = new File(filePath);
        // A missing file gives null rather than an empty string, unlike loadStrFromSdcard.
        if (!file.exists()) {
            return null;
        }

        try {
            BufferedReader ReadFile = new BufferedReader(new FileReader(filePath));
            try {
                StringBuilder stringBuilder = new StringBuilder();
                String read;
                // Lines are joined with no separator, so content split over several lines reads
                // back as one string.
                while ((read = ReadFile.readLine()) != null) {
                    stringBuilder.append(read);
                }
                return stringBuilder.toString();
            } finally {
                ReadFile.close();
            }

        } catch (IOException e) {
            e.getStackTrace();
            // Read failures also return null, so callers of getLocalSerial can receive null.
            return null;
        }

    }


    /**
     * 根据Bitmap保存图片到手机相册
     */
    public static void saveBitmapToDevicePicture(Context context, Bitmap bmp, String fileName) {
        //生成路径
        File dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + File.separator + context.getResources().getString(R.string.app_name) + File.separator);

        if (!dirFile.exists()) {              //若文件夹不存在就创建
            dirFile.mkdirs();
        }

        //文件
        String fileNamePic = fileName + ".png";
        // The name becomes fileName plus ".png", and an existing file with that name is replaced.
        File file = new File(dirFile.getAbsolutePath() + File.separator + fileNamePic);
        LogUtils.show(file.getAbsolutePath());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // If compress returns false, the partial file is deleted so the exists check below
            // reports a failure.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                file.delete();
            }
            fos.flush();
        } catch (Exception e) {
            LogUtils.show(e);
            // The file is deleted only when the stream had been opened, that is, when the failure
            // happened during the write.
            if (fos != null) {
                file.delete();
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtils.show(e);
                }
            }
        }

        String fileName2 = fileName + ".png";

        // The handle is rebuilt from the same name, so the exists check shows whether the write
        // survived.
        file = new File(dirFile.getAbsolutePath() + File.separator + fileName2);

        //通知图库更新
        if (file.exists()) {
            // On KitKat and later the file is scanned first and its resulting content Uri is
            // broadcast; older versions broadcast a file Uri of the parent folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                        null, (path, uri) -> {
                            //发送广播
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        });
            } else {
                String relationDir = file.getParent();
                File file1 = new File(relationDir);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file1.getAbsoluteFile())));

            }
            // The toast appears right away, before the asynchronous scan finishes.
            UiUtils.toast(context, "图片已保存到相册");
        } else {
            UiUtils.toast(context, "保存失败了");
        }

    }


}
