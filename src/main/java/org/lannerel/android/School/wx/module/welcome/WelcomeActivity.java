/*
 * Splash screen that shows a dated promotional image or a default background, then waits two
 * seconds before routing to the guide or the home screen. onCreate picks the image from stored
 * HomeLoadItemModel rows, reads the launch count for the current version name, and starts a thread
 * that sleeps and then posts a message to the handler. The handler initializes the IM, map, push
 * and image-loader libraries, then either applies the stored lock and notification settings and
 * opens HomeActivity, or saves an increased count and opens GuideActivity. The static power and
 * keyguard objects are shared by wakeUp and diswakeUp across instances.
 */
package org.lannerel.android.School.wx.module.welcome;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.squareup.picasso.Picasso;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.FileHelper;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.DateUtils;
import com.alvitia.android.zillacore.libzilla.util.VersionUtils;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.HomeActivity;
import org.lannerel.android.School.wx.module.main.model.HomeLoadItemModel;

public class WelcomeActivity extends Activity {

    private String versionCode;

    /**
     * Sent when count is 1.
     */
    private static final int HANDLE_LOGIN = 0x123;

    /**
     * Sent when count is 0.
     */
    private static final int HANDLE_LOGIN_FIRST = 0x124;
    /**
     * 保持锁屏的wakeLock
     */
    private static PowerManager.WakeLock ms_wakeLock = null;
    /**
     * 保持锁屏的电源管理器
     */
    private static PowerManager ms_powerMgr = null;
    /**
     * 保持键盘解锁的KeyLock
     */
    private static KeyguardManager.KeyguardLock ms_keyLock = null;

    /**
     * 保持键盘解锁的键盘管理器
     */
    private static KeyguardManager ms_keyMgr = null;
    /**
     * Launch count for the current version name, set in initThread. Only 0 and 1 lead to a
     * message; the first-launch path stores 1, so the next launch with the same version goes home.
     */
    int count;

    ImageView imageView;
    /**
     * Created on the main thread with the activity, so messages posted from the sleeping thread
     * are handled on the UI thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A splash left with back or replaced on rotation opens nothing; its successor does.
            if (isDestroyed()) {
                return;
            }
            // Library setup runs only when a routing message arrives, after the delay.
            initSystem();
            Intent intent = new Intent();
            switch (msg.what){
                case HANDLE_LOGIN:
                    String username = SharedPreferenceService.getInstance().get("username", "");
                    String password = SharedPreferenceService.getInstance().get("password", "");
                    // Defaults apply when nothing is saved: lock off and notifications on.
                    boolean m_bLock = SharedPreferenceService.getInstance().get("m_bLock", false);
                    boolean m_bNoti = SharedPreferenceService.getInstance().get("m_bNoti", true);
                    setLockandNoti(m_bLock,m_bNoti);
                    if("".equals(username)||"".equals(password)){
                        intent.setClass(WelcomeActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    else{
                        intent.setClass(WelcomeActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case HANDLE_LOGIN_FIRST:
                    // count is 0 on this path, so 1 is stored; a relaunch with the same version
                    // name then takes HANDLE_LOGIN.
                    count++;
                    SharedPreferenceService.getInstance().put("count", count);
                    intent.setClass(WelcomeActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    List<HomeLoadItemModel> loads = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.inject(this);
        imageView = (ImageView)findViewById(R.id.imageView);
        // schoolCount is reset to 0 on every launch.
        SharedPreferenceService.getInstance().put("schoolCount",0);
        initView();
        initThread();

        // The launcher icon is decoded and written to the cache folder as icLauncher.jpg; a write
        // failure is printed and the splash continues.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

        try {
            FileHelper.saveBitmap(bitmap, FileHelper.PATH_CACHE + "icLauncher.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void initSystem(){
        // RongIM is initialized only in the app's main process or in the "io.rong.push" process. A
        // null process name matches neither.
        if(getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext())) || "io.rong.push".equals(getCurProcessName(getApplicationContext()))){
            RongIM.init(getApplicationContext());
        }

        initImageLoader();
        SDKInitializer.initialize(getApplicationContext());
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }


    private void initImageLoader(){
        // Disk cache for the image loader sits in the app's cache directory, with no size limit.
        File fileDir =  StorageUtils.getCacheDirectory(getApplicationContext());
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .diskCache(new UnlimitedDiskCache(fileDir))
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    private void initView(){
        // The first row for which DateUtils.dateCompare is true on its start date and false on its
        // end date sets the image. If no row matches, nothing is loaded into imageView.
        loads = DBOperator.getInstance().queryAll(HomeLoadItemModel.class);
        if(loads==null||loads.size()==0){
            Picasso.with(this).load(R.drawable.img_school_bg).into(imageView);
            return;
        }
        for(HomeLoadItemModel model:loads){
            String startTime = DateUtils.dateFormat(model.getStartDt());
            String endTime = DateUtils.dateFormat(model.getEndDt());
            try {
                if(DateUtils.dateCompare(startTime)&&!DateUtils.dateCompare(endTime)){
                    // An empty picture name falls back to the bundled background; otherwise the
                    // name is used as a file path.
                    if("".equals(model.getPictureName())){
                        Picasso.with(this).load(R.drawable.img_school_bg).into(imageView);
                        break;
                    }
                    Picasso.with(this).load(new File(model.getPictureName())).into(imageView);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initThread(){
        versionCode = SharedPreferenceService.getInstance().get("versionCode", "");
        // A new version name resets count to 0 and saves that name, so each update shows the guide
        // once more.
        if(versionCode.equals(VersionUtils.getInstance(this).getVersionName())){
            count = SharedPreferenceService.getInstance().get("count",0);
        }
        else{
            count  = 0;
            SharedPreferenceService.getInstance().put("versionCode",VersionUtils.getInstance(this).getVersionName());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The delay is 2000 ms; if it is interrupted, the trace is printed and routing
                    // goes ahead at once.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if(count==1){
                    handler.sendEmptyMessage(HANDLE_LOGIN);
                }else if(count==0){
                    handler.sendEmptyMessage(HANDLE_LOGIN_FIRST);
                }
            }
        }).start();
    }


    /**
     * Scans the running processes for this pid and returns its name, or null when it is not
     * listed.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Lock on keeps the screen awake and the keyguard off; notifications on resumes push delivery,
     * and off stops it.
     */
    private void setLockandNoti( boolean m_bLock,boolean m_bNoti){
        if(m_bLock){
            wakeUp();
        }
        else{
            diswakeUp();
        }
        if(m_bNoti) {
            JPushInterface.resumePush(this);
        }
        else {
            JPushInterface.stopPush(this);
        }
    }

    public void wakeUp(){
        try {
            if (ms_powerMgr == null) {
                ms_powerMgr = (PowerManager) getSystemService(POWER_SERVICE);
            }

            int nFlag = PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK;
            if (ms_wakeLock == null) {
                // ms_wakeLock is created only once, with the flags of whichever of wakeUp or
                // diswakeUp runs first; later calls reuse it whatever their own nFlag is.
                ms_wakeLock = ms_powerMgr.newWakeLock(nFlag, "BRIGHT");
            }

            if (ms_keyMgr == null) {
                ms_keyMgr = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            }

            if (ms_keyLock == null) {
                ms_keyLock = ms_keyMgr.newKeyguardLock("UNLOCK");
            }

            // Any failure here is swallowed silently. A lock already held is not counted again.
            if (!ms_wakeLock.isHeld()) {
                ms_wakeLock.acquire();
            }
            ms_keyLock.disableKeyguard();
        } catch (Exception e) {
        }
    }
    public void diswakeUp(){
        try {
            if (ms_powerMgr == null) {
                ms_powerMgr = (PowerManager) getSystemService(POWER_SERVICE);
            }

            // These flags take effect only if diswakeUp is the first to create ms_wakeLock.
            int nFlag = PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE;
            if (ms_wakeLock == null) {
                ms_wakeLock = ms_powerMgr.newWakeLock(nFlag, "BRIGHT");
            }

            if (ms_keyMgr == null) {
                ms_keyMgr = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            }

            if (ms_keyLock == null) {
                ms_keyLock = ms_keyMgr.newKeyguardLock("UNLOCK");
            }

            // Releasing a lock that is not held throws, so only a held one is released.
            if (ms_wakeLock.isHeld()) {
                ms_wakeLock.release();
            }
            // Failures here are swallowed silently, as in wakeUp.
            ms_keyLock.reenableKeyguard();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        // Keeps JPush's lifecycle tracking in step with this activity's pause and resume.
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
    }
}
