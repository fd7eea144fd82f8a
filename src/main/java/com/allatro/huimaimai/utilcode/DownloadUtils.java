/*
 * Downloads an APK through the system DownloadManager into the app's external Downloads folder,
 * then listens for the download-complete broadcast. On success it opens the package installer for
 * that file. downloadAPK fills downloadId and strFilePath, which the receiver and installAPK read
 * later, so one instance follows one download at a time and a new call overwrites them. For
 * Android N and above, strAuthority must name a FileProvider whose paths cover that folder.
 */
package com.allatro.huimaimai.utilcode;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class DownloadUtils {
    private Context context;
    /**
     * Fetched on the first download and reused afterwards; the receiver queries through it.
     */
    private DownloadManager downloadManager;
    /**
     * The receiver looks up only this id, so any completion broadcast checks this download's
     * status.
     */
    private long downloadId;
    private String strFileName;
    private String strAuthority;
    /**
     * Absolute path of the target file, read by installAPK after the download finishes.
     */
    private String strFilePath;

    public DownloadUtils(Context context, String strAuthority) {
        this.context = context;
        this.strAuthority = strAuthority;
    }

    //下载
    public void downloadAPK(String url, String title, String description) {
        // All three strings are required; if any is empty or null, nothing is enqueued and no
        // receiver is registered.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
            return;
        }

        // The name is a yyyyMMddHHmmss timestamp, so two calls within the same second target the
        // same file.
        String strTime = MethodUtils.getTime("yyyyMMddHHmmss");
        strFileName = strTime + ".apk";
        DownloadManager.Request apkRequest = new DownloadManager.Request(Uri.parse(url));
        // Roaming downloads are refused, and a notification shows while the download runs and is
        // listed in the downloads UI.
        apkRequest.setAllowedOverRoaming(false);
        apkRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        apkRequest.setTitle(title);
        apkRequest.setDescription(description);
        apkRequest.setVisibleInDownloadsUi(true);
        File apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), strFileName);
        apkRequest.setDestinationUri(Uri.fromFile(apkFile));
        strFilePath = apkFile.getAbsolutePath();
        LogUtils.show("下载链接: " + url + "\n保存地址: " + strFilePath);

        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        // If the service is unavailable, nothing is enqueued and downloadId keeps its previous
        // value.
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(apkRequest);
        }

        // Registered after enqueue, it stays registered until a success or failure status is read.
        context.registerReceiver(receiverAPK, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private BroadcastReceiver receiverAPK = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's extras are not read; the status comes from querying the stored id.
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);//筛选下载任务，传入任务ID，可变参数
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    // Non-final states leave the receiver in place for the next broadcast.
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                        break;
                    // Install starts first, then the receiver is unregistered through the context
                    // passed to onReceive.
                    case DownloadManager.STATUS_SUCCESSFUL:
                        installAPK();
                        c.close();
                        context.unregisterReceiver(receiverAPK);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        c.close();
                        context.unregisterReceiver(receiverAPK);
                        break;
                }
            }
            c.close();

        }
    };

    /**
     * Android N and above require a content URI from the FileProvider plus a read grant, since
     * exposing a file: URI to another app throws FileUriExposedException; older versions pass the
     * file URI directly.
     */
    private void installAPK() {
        setPermission(strFilePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity work when the stored context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtils.show("Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT + "\n正在准备安装apk...");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File apkFile = new File(strFilePath);
            Uri uri = FileProvider.getUriForFile(context, strAuthority, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(strFilePath)), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 获取文件读取权限
     *
     * @param absolutePath 已下载apk的路径
     */
    private void setPermission(String absolutePath) {
        // Makes the file readable by everyone; write access is cleared for all and then given back
        // to the owner only, so the order of the two setWritable calls matters.
        File apkFile = new File(absolutePath);
        apkFile.setReadable(true, false);
        apkFile.setWritable(false, false);
        apkFile.setWritable(true, true);
    }

}
