/*
 * Shows an app-update dialog that downloads a new APK, resumes a partial download or offers to
 * install a finished one. initView reads the update details from the intent extras. If the saved
 * quiet-update record and the file on disk show a complete APK, it goes straight to the install
 * button. Otherwise it restores the progress kept by DownloadRecord. The ok button then steps
 * downloadState through start, pause and resume of a DownloadTask, which reports back through the
 * DownloadCallback methods. Those methods post to uiHandler, where what 0 shows the install button
 * and 32 exits the app. Closing, cancelling or pressing back can hand the download over to
 * QuietUpdateService, at most once per instance, guarded by notifiedUser and installReady.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.QuietInfo;
import com.talbenix.croptravel.net.HttpRequestClient;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppUtils;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.download.DownloadCallback;
import com.talbenix.croptravel.util.download.DownloadTask;
import com.talbenix.croptravel.util.download.ForceUpdateDialog;
import com.talbenix.croptravel.util.download.DownloadRecord;
import com.talbenix.croptravel.util.download.QuietUpdateService;

import java.io.File;
import java.text.DecimalFormat;

@SuppressLint("HandlerLeak")
public class CheckAppVersionActivity extends BaseActivity implements OnClickListener, DownloadCallback {
    /**
     * Filled from the "remoutMsg" extra and can be replaced by a message to handler. It is shown
     * in messageText and forwarded to QuietUpdateService.
     */
    public String remoteMessage;

    /**
     * Used to build DownloadRecord and DownloadTask, and passed to QuietUpdateService as
     * "remoteAppUrl".
     */
    public String downloadUrl = "";

    public boolean forceUpdate;// 是否强制更新

    // 按钮背景图片资源
    public static final int[] buttonDrawableIds = {R.drawable.cancelupdate, R.drawable.submitload, R.drawable.goonupdate,
        R.drawable.goonload, R.drawable.stopupdate};

    // ui元素
    TextView titleText;
    TextView noteText;
    private TextView messageText;
    private TextView loadedText;
    TextView totalSizeText;
    private ProgressBar progressBar;
    Button okButton;
    private Button installButton;
    private Button cancelButton;
    private ImageView closeImage;

    /**
     * Changed only by the ok and cancel button branches of onClick; a forced cancel also moves it
     * to 2.
     */
    int downloadState = 0; // 当前APK下载状态。0: 没有下的状态。1: 正在下载的状态。2: 暂停的状态（需要续传的状态）。

    private File apkFile;
    private DownloadRecord downloader;

    /**
     * Compared with downloader.versionCode to decide whether a partial file is stale. It also
     * names the "<updateCode>.apk" file checked on the fast install path.
     */
    public int updateCode; // 当前的主版本号，与对应来区分各个更新的文件的
    public String updateTime;

    DownloadTask downloadTask;
    private ForceUpdateDialog exitDialog;
    /**
     * Set once the APK is complete. It stops close and back from starting the quiet service, and
     * together with forceUpdate it makes the startup thread show the install button.
     */
    private boolean installReady = false;
    /**
     * Makes QuietUpdateService start at most once per activity instance; showing the install
     * button sets it too.
     */
    private boolean notifiedUser = false; // 标记用户是否已经被notify

    /**
     * 计算文件大小（M）
     */
    public static String formatSize(int size) {
        // size / 1024 is integer division, so leftover bytes below a KiB are dropped before the
        // division by 1024.0. Example: 5,242,880 gives 5120, then 5.0, formatted "5.0". The
        // pattern has no required integer digit, so 524,288 gives 0.5, formatted ".5".
        DecimalFormat df = new DecimalFormat("###.0");
        double temp = 0;
        temp = size / 1024 / 1024.0;
        return df.format(temp);
    }

    /**
     * Takes a message's arg1 as updateCode and its obj as remoteMessage; obj must be a String or
     * the cast throws ClassCastException.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateCode = msg.arg1;
            remoteMessage = (String)msg.obj;
        }
    };

    /**
     * Built on the thread that creates the activity, so work posted from DownloadCallback methods
     * or the startup thread runs on that thread's looper.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by onApkReady, by onDownloadStateChanged(0) and by the startup thread in
                // initView.
                case 0:
                    showInstallButton(apkFile); // 显示安装按钮
                    break;
                // Only onDownloadStateChanged can pass this code in; it shuts down the whole
                // application through the app object.
                case 32:
                    Na517CropTravelApp.getInstance().exitApp();
                    break;
            }
            return false;
        }
    });

    /**
     * 显示安装按钮
     */
    private void showInstallButton(final File file) {
        // Does nothing for a null or missing file, so the dialog stays as it is.
        if (file != null && file.exists()) {
            titleText.setText("零流量,免费升级");
            titleText.invalidate();
            progressBar.setVisibility(View.GONE);
            progressBar.invalidate();
            messageText.setText(remoteMessage);
            messageText.invalidate();
            // Shows the install button, hides ok and cancel, and sets installReady.
            onDownloadComplete();
            installButton.setText("免流量，免费升级秒装");
            installButton.invalidate();
            // Replaces the listener set in initView. It installs the file passed in, which on the
            // fast path is the "<updateCode>.apk" file and not apkFile.
            installButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        AnalyticsHelper.reportEvent(activity, "1001", null);
                        AppUtils.installApk(file, CheckAppVersionActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
            notifiedUser = true;
        }
    }

    /**
     * The coordinates are relative to the window. A touch counts as outside only when it lies
     * beyond the decor view's bounds by more than the window touch slop. Example with slop 16 and
     * width 600: x = -20 or 620 is outside, while x = -10 is inside.
     */
    private boolean isTouchOutside(Activity activity, MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        ViewConfiguration vc = ViewConfiguration.get(activity);
        int slop = vc.getScaledWindowTouchSlop();
        View decorView = activity.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    private void initView() {
        try {
            // Must run before setContentView; requesting a window feature after content is set
            // throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_dialog);
            Na517CropTravelApp.getInstance().registerActivity(this);
            setTitleBarHidden(true);
            titleText = (TextView)findViewById(R.id.update_text_title);
            noteText = (TextView)findViewById(R.id.update_note_tv);
            messageText = (TextView)findViewById(R.id.update_msg_tv);
            loadedText = (TextView)findViewById(R.id.hasloaded_tv);
            totalSizeText = (TextView)findViewById(R.id.totalsize_tv);

            progressBar = (ProgressBar)findViewById(R.id.loading_progressBar);

            okButton = (Button)findViewById(R.id.dialog_button_ok);
            cancelButton = (Button)findViewById(R.id.dialog_button_cancel);
            installButton = (Button)findViewById(R.id.dialog_button_install);
            closeImage = (ImageView)findViewById(R.id.dialog_close_mv);
            closeImage.setOnClickListener(this);

            // A missing extras bundle throws here, and the outer catch ends setup with only the
            // views bound. Missing keys just give null, false or 0.
            Bundle bundle = getIntent().getExtras();
            remoteMessage = bundle.getString("remoutMsg");
            downloadUrl = bundle.getString("url");
            forceUpdate = bundle.getBoolean("isForseUpdatekey");
            updateCode = bundle.getInt("UpdateCode");
            updateTime = bundle.getString("time");
            AppLog.logDebug("传过来的message为：" + remoteMessage);
            AppLog.logDebug("传过来的url为：" + downloadUrl);
            AppLog.logDebug("传过来的isForse为：" + forceUpdate);

            // 判断本地APK是否已经下载完成
            String str = AppConfig.getQuietUpdateInfo(activity);
            // Fast path: the quiet-update record must report sizeDownLoaded >= sizeTotal, and the
            // file must be exactly sizeTotal bytes long. Example: total 10,000,000 and a
            // 10,000,000-byte file shows install, while a 9,999,000-byte file falls through.
            // Returning early skips the ok and cancel listeners and leaves downloader and apkFile
            // null.
            File file = new File(Environment.getExternalStorageDirectory(), "//517na/" + updateCode + ".apk");
            if (!StringUtils.isEmpty(str)) {
                QuietInfo info = com.alibaba.fastjson.JSON.parseObject(str, QuietInfo.class);
                if (info != null && info.sizeDownLoaded >= info.sizeTotal) {
                    if (file != null && file.exists() && info.sizeTotal == file.length()) {
                        AppLog.logDebugTagged("CheckAppVersionActivity", "exists path=" + file.getAbsolutePath());
                        showInstallButton(file);
                        return;
                    }
                }
            }

            messageText.setText(remoteMessage);
            installButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            /**************** 开始断点续传 ****************/
            downloader = new DownloadRecord(downloadUrl, CheckAppVersionActivity.this);

            apkFile = new File(downloader.filePath);

            // With a forced update the close icon is removed; back and cancel show
            // ForceUpdateDialog instead.
            if (forceUpdate) {
                closeImage.setVisibility(View.GONE);
            }

            // 如果当前版本的主版本号大于下载过的时候的主版本号，那么重新下载这个大版本
            if (updateCode > downloader.versionCode) {
                downloader.setDownloaded(0);
                if (apkFile.exists()) {
                    apkFile.delete();
                }
            }

            // 如果文件路径有问题，重新下载这个大版本。
            if (apkFile == null || !apkFile.exists()) {
                downloader.setDownloaded(0);
                downloader.setFileSize(0);
                AppLog.logDebug("判断文件为空。。。。。。。。");
            }

            // 如果已经下载的部分是0，那么就是重新下载。
            if (downloader.downloaded == 0) {
                AppLog.logDebug("已经下载的部分为0。。。。。。。");
                downloader.setVersionCode(updateCode);
                progressBar.setVisibility(View.GONE);
            }

            // 如果已经下载过，并且下载过的大小不为0的话
            if (downloader.downloaded != 0 && downloader.fileSize != 0) {
                // 显示出来总大小
                totalSizeText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                loadedText.setVisibility(View.VISIBLE);

                // 设置已经下载的和进度条。
                totalSizeText.setText("共" + formatSize(downloader.fileSize) + "M");
                loadedText.setText("已下载" + (long)downloader.downloaded * 100 / downloader.fileSize + "%");
                progressBar.setProgress((int)((long)downloader.downloaded * 100 / downloader.fileSize));
                okButton.setText("继续下载");
            }

            // 只有当已经下载的部分和总大小都不为零时，并且此时相等，表示下载完毕。(否则的话点击取消之后，直接这两个数就都重置为0了)
            if (downloader.downloaded == downloader.fileSize && downloader.fileSize != 0) {
                cancelButton.setVisibility(View.GONE);
                okButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadedText.setVisibility(View.GONE);
                totalSizeText.setVisibility(View.GONE);

                // 下载完成。显示安装的button
                installButton.setVisibility(View.VISIBLE);
                installReady = true;
            }
            /**************** 开始断点续传 ****************/

            // start executing thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (forceUpdate && installReady) {
                        try {
                            Thread.sleep(1000);
                            uiHandler.sendEmptyMessage(0);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @description 点击监听事件
     */
    @Override
    public void onClick(View v) {
        try {
            Intent go = null;
            switch (v.getId()) {
                // Pauses an unfinished task before cancelling it and clears running.
                case R.id.dialog_close_mv:
                    if (downloadTask != null) {
                        if (!downloadTask.finished) {
                            downloadTask.pause();
                        }
                        downloadTask.cancel(true);
                        downloadTask.running = false;
                    }
                    finish();
                    // The quiet service starts only when quietMode is nonzero, quietUpdateCode <=
                    // quietMode, no service is running, the user was not yet notified and no APK
                    // is ready.
                    if (QuietUpdateService.quietMode != 0) {
                        if (QuietUpdateService.quietUpdateCode <= QuietUpdateService.quietMode) {
                            if (!QuietUpdateService.serviceRunning && !notifiedUser && !installReady) {
                                go = new Intent(this, QuietUpdateService.class);
                                go.putExtra("toUpdateCode", updateCode);
                                go.putExtra("remoteAppUrl", downloadUrl);
                                go.putExtra("remoutMsg", remoteMessage);
                                startService(go);
                                notifiedUser = true;
                            }
                        }
                    }
                    break;
                case R.id.dialog_button_ok:
                    // Records the time the user accepted the update.
                    AppConfig.setUpdateTime(this, System.currentTimeMillis());

                    totalSizeText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    loadedText.setVisibility(View.VISIBLE);

                    // totalSize is a static field of DownloadTask, so it may hold the size seen by
                    // an earlier task.
                    if (DownloadTask.totalSize != 0) {
                        totalSizeText.setText("共" + formatSize(DownloadTask.totalSize) + "M");
                    }

                    // 第一次点击开始下载。
                    if (downloadState == 0) {
                        AnalyticsHelper.reportEvent(activity, "1002", null);
                        downloadTask = new DownloadTask(loadedText,
                            progressBar, this, downloadUrl);
                        downloadTask.setCallback(this);
                        downloadTask.execute(100);
                        // 下载中的或者续传状态点击下的话，改成下载的话，修改
                        okButton.setText("暂停更新");
                        // 改为正在下载的状态
                        downloadState = 1;
                    } else if (downloadState == 1) {
                        if (downloadTask != null) {
                            downloadTask.pause();
                        }
                        // 下载中的点击下的话，改成下载的话
                        okButton.setText("继续下载");
                        downloadState = 2;
                    } else if (downloadState == 2) {
                        if (downloadTask != null) {
                            downloadTask.resume();
                            downloadState = 1;
                        } else {
                            // Without network no task is created, yet the state still becomes 1;
                            // the next press then only flips the state to 2, since there is no
                            // task to pause.
                            if (HttpRequestClient.isNetworkAvailable(this)) {
                                downloadTask = new DownloadTask(loadedText, progressBar, this, downloadUrl);
                                downloadTask.setCallback(this);
                                downloadTask.execute(100);
                            }
                            downloadState = 1;
                        }
                        // 下载中的或者续传状态点击下的话，改成下载的话，修改
                        okButton.setText("暂停下载");
                    }
                    break;
                case R.id.dialog_button_cancel:

                    AppLog.logDebugTagged("CheckAppVersionActivity", "onClick dialog_button_cancel 取消更新");
                    // A forced update keeps the partial file, pauses the task and shows
                    // ForceUpdateDialog. An optional update cancels, deletes the file and
                    // finishes.
                    if (forceUpdate) {
                        if (downloadTask != null) {
                            downloadTask.pause();
                        }
                        // 下载中的点击下的话，改成下载的话
                        okButton.setText("继续下载");
                        downloadState = 2;

                        exitDialog = new ForceUpdateDialog(this, R.style.MyDialog);
                        exitDialog.show();
                    } else {
                        if (downloadTask != null) {
                            downloadTask.pause();
                            downloadTask.cancel(true);
                            downloadTask.running = false;
                        }

                        // With the count at zero and the file gone, the next launch starts the
                        // download from scratch.
                        downloader.setDownloaded(0);
                        if (apkFile.exists()) {
                            apkFile.delete();
                        }
                        AnalyticsHelper.reportEvent(activity, "1003", null);
                        finish();
                        AppLog.logDebugTagged("CheckAppVersionActivity", "QuietUpdateService.GIS_START_SERVICE QuietUpdateService.GIS_START_SERVICE ="
                            + QuietUpdateService.serviceRunning);
                        AppLog.logDebugTagged("CheckAppVersionActivity", "QuietUpdateService.GIS_START_SERVICE mIsNotifyedUser =" + notifiedUser);
                        // Unlike the close path, this one does not check installReady before
                        // starting the quiet service.
                        if (QuietUpdateService.quietMode != 0) {
                            if (QuietUpdateService.quietUpdateCode <= QuietUpdateService.quietMode) {
                                if (!QuietUpdateService.serviceRunning && !notifiedUser) {
                                    AppLog.logDebugTagged("CheckAppVersionActivity", "QuietUpdateService.GIS_START_SERVICE if into");
                                    notifiedUser = true;
                                    go = new Intent(this, QuietUpdateService.class);
                                    go.putExtra("toUpdateCode", updateCode);
                                    go.putExtra("remoteAppUrl", downloadUrl);
                                    go.putExtra("remoutMsg", remoteMessage);
                                    startService(go);
                                }
                            }
                        }

                        AppLog.logDebugTagged("CheckAppVersionActivity", "QuietUpdateService.GIS_START_SERVICE END");
                    }
                    break;
                case R.id.dialog_button_install:
                    AnalyticsHelper.reportEvent(activity, "1001", null);
                    AppUtils.installApk(apkFile, this);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    // 处理升级对话框点击返回退出事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with a forced update shows the exit dialog and consumes the key. Otherwise it may
        // start the quiet service and then lets the default handling go on. Unlike the close and
        // cancel paths, no quietMode check applies here.
        boolean exit = true;
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (forceUpdate) {
                exitDialog = new ForceUpdateDialog(this, R.style.MyDialog);
                exitDialog.show();
                return exit;
            } else {
                AppLog.logDebugTagged("CheckAppVersionActivity", "QuietUpdateService.GIS_START_SERVICE QuietUpdateService.GIS_START_SERVICE ="
                    + QuietUpdateService.serviceRunning);
                AppLog.logDebugTagged("CheckAppVersionActivity", "QuietUpdateService.GIS_START_SERVICE mIsNotifyedUser =" + notifiedUser);
                Intent go = null;
                if (!QuietUpdateService.serviceRunning && !notifiedUser && !installReady) {
                    AppLog.logDebugTagged("CheckAppVersionActivity", "QuietUpdateService.GIS_START_SERVICE if into");
                    notifiedUser = true;
                    go = new Intent(this, QuietUpdateService.class);
                    go.putExtra("toUpdateCode", updateCode);
                    go.putExtra("remoteAppUrl", downloadUrl);
                    go.putExtra("remoutMsg", remoteMessage);
                    startService(go);
                }
                AppLog.logDebugTagged("CheckAppVersionActivity", "QuietUpdateService.GIS_START_SERVICE END");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press outside the window is consumed, so the default touch handling never receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutside(this, event)) {
                // 点击对话框外部时不关闭
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onApkReady() {
        // Goes through uiHandler so that showInstallButton(apkFile) runs on the handler's thread.
        uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onDownloadComplete() {
        // 显示安装按钮，隐藏确定和取消按钮
        installButton.setVisibility(View.VISIBLE);
        installReady = true;
        cancelButton.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        okButton.setText("继续更新");
    }

    @Override
    public void onDownloadStateChanged(int what) {
        // Forwards any code: 0 shows the install button, 32 exits the app and other values are
        // ignored.
        uiHandler.sendEmptyMessage(what);
    }
}
