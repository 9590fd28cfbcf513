/*
 * Downloads an APK through the system DownloadManager into the app's external files directory and
 * then opens the package installer on it. Call downloadApk first: its one-shot receiver records
 * success, or deletes any partial file, and reports through DownloadCallback. After that,
 * triggerInstall hands the file to the installer, by content URI on Android N and above or, below
 * that, by copying it to shared storage and using a file URI. cleanupApkFiles removes both copies.
 */
package com.ixdaren.android.utility;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

public class InstallUtil {

    private final String filename;
    private final String sourceUrl;

    public File apkFileInternal;
    public final File apkFileExternal;

    private boolean isAlreadyDownloadedSuccessfully;
    private long downloadId;
    private DownloadManager manager;
    private android.app.Activity activity;


    public InstallUtil(String sourceUrl, Activity activity) {
        this.sourceUrl = sourceUrl;
        this.activity = activity;
        // The file name is the text after the last slash, so "a/b/app.apk" gives "app.apk". With
        // no slash, lastIndexOf gives -1, so the whole URL is used.
        filename = sourceUrl.substring(sourceUrl.lastIndexOf('/') + 1);
        // Points at the same path that setDestinationInExternalFilesDir writes to below, which is
        // how the downloaded file is found again.
        apkFileInternal = new File(activity.getExternalFilesDir(null), filename);
        apkFileExternal = new File(Environment.getExternalStorageDirectory() + "/theLott", filename);
    }

    public void downloadApk(DownloadCallback callback) {

        manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Cleared so a second call does not report the previous download as done.
        isAlreadyDownloadedSuccessfully = false;

        BroadcastReceiver onComplete = new BroadcastReceiver() {

            @Override
            public void onReceive(Context ctxt, Intent intent) {
                // Unregistering on the first completion broadcast stops the receiver from firing
                // again. The status check then looks up the stored downloadId, not the id carried
                // by the broadcast.
                activity.unregisterReceiver(this);
                if (isDownloadSuccessful(manager, downloadId)) {
                    isAlreadyDownloadedSuccessfully = true;
                    if (callback != null) callback.success();
                } else {
                    // Remove file in case it exists
                    if (apkFileInternal.exists()) apkFileInternal.delete();
                    if (callback != null) callback.failure();
                }
            }
        };

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(sourceUrl));
        request.setTitle("the Lott update");
        // Necessary for retrieving the file later
        request.setDestinationInExternalFilesDir(activity, null, filename);
        // The receiver is registered before enqueue so a quick completion cannot be missed.
        // downloadId is assigned after enqueue and is read by the receiver.
        activity.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadId = manager.enqueue(request);
    }

    private void triggerInstallFromAppStorage() {
        String authority = activity.getPackageName() + ".fileprovider";
        Uri contentUri = FileProvider.getUriForFile(activity, authority, apkFileInternal);
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setData(contentUri);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private void triggerInstallFromExternalStorage() {

        AndroidHelperKotlin.Companion.copyFile(apkFileInternal, apkFileExternal);
        final Uri uri = Uri.parse("file://" + apkFileExternal);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public void triggerInstall() {
        // From API 24, passing a file URI to another app throws FileUriExposedException, so a
        // FileProvider content URI with a read grant is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            triggerInstallFromAppStorage();
        else {
            // If storage permission is not granted at the moment of the call, nothing is installed
            // and nothing is reported.
            if (AndroidHelper.isStoragePermissionGrantedNow(activity))
                triggerInstallFromExternalStorage();
        }
    }

    /**
     * Reflects only the last downloadApk call and stays false until that call's completion
     * broadcast arrives.
     */
    public boolean isDownloadSuccessful() {

        return isAlreadyDownloadedSuccessfully;
    }


    /**
     * @return true if the file is missing
     */
    public boolean isApkMissing() {
        return !apkFileInternal.exists();
    }

    /**
     * Clean up the apk files
     */
    public void cleanupApkFiles() {

        if (apkFileInternal.exists())
            apkFileInternal.delete();
        if (apkFileExternal.exists())
            apkFileExternal.delete();
    }

    private static boolean isDownloadSuccessful(DownloadManager manager, long qid) {

        if (qid == -1)
            return false;

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(qid);
        Cursor c = manager.query(query);

        boolean successful = false;

        // Only the first matching row is read. Paused, pending, running and failed statuses all
        // leave the result false, so a broadcast that arrives before the download finishes counts
        // as a failure.
        if (c != null && c.moveToNext()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    successful = true;
                    break;
                case DownloadManager.STATUS_FAILED:
                default:
                    break;

            }
        }
        if (c != null) c.close();

        return successful;
    }

    public interface DownloadCallback {
        void success();
        void failure();
    }
}
