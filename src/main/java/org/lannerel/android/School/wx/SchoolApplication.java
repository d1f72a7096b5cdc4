/*
 * Runs once per app process before any component starts, setting up the two framework layers first
 * and the third-party SDKs after them. Zilla.APP is assigned before any libzilla singleton is
 * touched. The cache folder is taken from a property. The messaging client starts only in selected
 * processes, while image loading, maps and push notifications start in every process.
 */
package org.lannerel.android.School.wx;

import android.app.Application;

import com.alvitia.android.core.ZillaFirst;
import com.alvitia.android.zillacore.libzilla.Zilla;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.FileHelper;
import com.alvitia.android.zillacore.libzilla.file.PropertiesManager;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.lannerel.android.School.wx.module.welcome.WelcomeActivity;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

/** The app's Application: sets up both framework generations and the SDKs before any screen. */
public class SchoolApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // libzilla reads its settings, preferences and database through the Application
        Zilla.APP = this;
        // core: settings, log, preferences, file folders, database
        new ZillaFirst().initSystem(this);
        // libzilla: settings, preferences, cache folder, database
        PropertiesManager.getInstance();
        SharedPreferenceService.getInstance();
        // The folder for file caching comes from the "cache" entry of the properties.
        FileHelper.initPath(PropertiesManager.get("cache"));
        DBOperator.getInstance();

        // The Application runs again in every process the app spawns, so its process name decides
        // what starts.
        String process = WelcomeActivity.getCurProcessName(this);
        // The messaging client is started only in the main process (name equal to the package), in
        // the io.rong.push process, or when the name cannot be found (null).
        if (process == null || getPackageName().equals(process) || "io.rong.push".equals(process)) {
            RongIM.init(this);
        }
        // Images loaded through ImageLoader are cached on disk, with no size limit, in the app's
        // cache directory.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getCacheDirectory(this)))
                .build());
        SDKInitializer.initialize(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }
}
