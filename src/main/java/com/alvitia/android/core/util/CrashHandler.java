/*
 * Process-wide uncaught-exception handler, obtained as a lazily created singleton. On a crash it
 * gathers the app version name, the fields declared on Build and the stack trace, writes them as
 * one text file in log/ under FileHelper.PATH_DOWNLOAD named by the current time, and then asks
 * AppManager to exit using ZillaFirst.ACTIVITY.
 */
package com.alvitia.android.core.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alvitia.android.core.ZillaFirst;
import com.alvitia.android.core.file.FileHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;

import org.joda.time.DateTime;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance = null;
	public static boolean exception = false;

	private CrashHandler() {

	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public synchronized static CrashHandler getInstance() {
		if (instance != null) {
			return instance;
		} else {
			instance = new CrashHandler();
			return instance;
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {

		String versioninfo = getVersionInfo();
		String mobileInfo = getMobileInfo();
		String errorinfo = getErrorInfo(throwable);
		try {
			// The name is log/log plus the current time as yyyy-MM-dd HH:mm:ss plus .log. An
			// IOException is only printed, so the exit below runs either way.
			FileHelper.saveData(
					FileHelper.PATH_DOWNLOAD + "log/log"
							+ DateTime.now().toString("yyyy-MM-dd HH:mm:ss")
							+ ".log",
					versioninfo + "\n" + mobileInfo + "\n" + errorinfo);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs after the log attempt; the throwable is not passed on to any other handler.
		AppManager.getAppManager().AppExit(ZillaFirst.ACTIVITY);
	}

	private String getErrorInfo(Throwable throwable) {
		String error = "";
		Writer writer = null;
		PrintWriter pw = null;
		try {
			writer = new StringWriter();
			pw = new PrintWriter(writer);
			// Writes the full trace, causes included, into the StringWriter that toString returns;
			// if anything fails the result stays empty.
			throwable.printStackTrace(pw);
			error = writer.toString();

		} catch (Exception e) {
			Log.error(e.getMessage());
		} finally {
			Util.closeStream(writer);
			Util.closeStream(pw);
		}
		return error;
	}

	private String getMobileInfo() {

		StringBuffer sb = new StringBuffer();

		try {

			// 利用反射获取 Build 的所有属性
			Field[] fields = Build.class.getDeclaredFields();
			String fieldName;
			String fieldValue;

			for (Field field : fields) {

				// 暴力反射,获取私有的信息

				field.setAccessible(true);
				fieldName = field.getName();
				// get(null) reads a static value; a null value or an instance field throws, and
				// the catch then ends the loop, keeping the lines already collected.
				fieldValue = field.get(null).toString();
				sb.append(fieldName + "=" + fieldValue);
				sb.append("\n");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	private String getVersionInfo() {

		String versionName;

		try {
			// 获取程序包管理器
			PackageManager pm = ZillaFirst.APP.getPackageManager();

			// 根据包名获取包的基本信息
			PackageInfo info = pm.getPackageInfo(ZillaFirst.APP.getPackageName(), 0);

			versionName = info.versionName;

		} catch (Exception e) {

			e.printStackTrace();
			// Fallback text used when the package lookup throws.
			versionName = "版本号未知";
		}

		return versionName;
	}

}
