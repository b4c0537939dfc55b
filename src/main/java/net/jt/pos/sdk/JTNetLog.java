/*
 * Appends timestamped lines to a per-day text file, masking sensitive text before writing. textLog
 * forwards to WriteLog under a fixed tag; WriteLog asks getPathLog for the directory, which on API
 * 30 and above depends on the Context passed to setContext. Masking through setMasking happens
 * only in the overload that takes a request code.
 */
package net.jt.pos.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class JTNetLog {

	/**
	 * Used below API 30, and as the fallback while no Context is set.
	 */
	public static final String LOG_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/JTNet/Log/";
	/**
	 * Filled once and cached by getPathLog on API 30 and above.
	 */
	public static String LOG_STORAGE_PATH_V2 = null;
	static Context mContext = null;


	/**
	 * Level : ERROR
	 */
	public static void e(String tag, String msg){
	}
	/**
	 * Level : DEBUG
	 */
	public static void d(String tag, String msg){
	}
	/**
	 * Level : INFO
	 */
	public static void i(String tag, String msg){
	}
	/**
	 * Level : WARNING
	 */
	public static void w(String tag, String msg){
	}
	/**
	 * Level : VERBOSE
	 */
	public static void v(String tag, String msg){
	}

	public static void printStackTrace(Exception e){
	}


	public static void textLog(String key, String msg){
		WriteLog("JTNET_Library", key, msg);
	}

	/**
	 * Here LogCode decides whether msg is masked before it is written.
	 */
	public static void textLog(int LogCode, String key, String msg){
		WriteLog("JTNET_Library", LogCode, key, msg);
	}

	private static void WriteLog(String tag, String key, String msg){
		String strPath = getPathLog();
		String strFileName;
		strFileName = strPath ;

		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Daily file: DL plus the eight-digit year-month-day plus .txt, opened in append mode
		// below, so all calls on one day share a file.
		strFileName += "DL" + sdf.format(cal.getTime());

		strFileName = strFileName + ".txt";

		File mFilePath = new File(strPath);
		// Missing directories are created and the mkdirs result is reported to Logcat; the write
		// is attempted either way.
		if(!mFilePath.exists()){
			Log.e(tag,"["+ mFilePath.mkdirs() +"] File Path : "+ mFilePath);
		}

		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(strFileName, true);
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
			// Line shape is [HH:mm:ss][tag][key] : msg; the time and the file name come from one
			// Calendar, so a line always lands in its own day's file.
			writer.write("["+sdf2.format(cal.getTime())+"]" + "[" + tag + "]" + "[" + key + "] : " + msg + "\n");
			writer.flush();
			writer.close();
			fileOutputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				try { fileOutputStream.close(); } catch (IOException ignored) { }
			}
		}
	}

	private static void WriteLog(String tag, int LogCode ,String key, String msg){
		String strPath = getPathLog();
		String strFileName;
		strFileName = strPath ;

		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		strFileName += "DL" + sdf.format(cal.getTime());

		strFileName = strFileName + ".txt";

		File mFilePath = new File(strPath);
		if(!mFilePath.exists()){
			Log.e(tag,"["+ mFilePath.mkdirs() +"] File Path : "+ mFilePath);
		}

		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(strFileName, true);
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");

			String strLog;

			// key must be non-null. Text under POS_DAEMON is always masked; other keys are masked
			// only for request codes 2, 5, 18, 33 and 34.
			if (key.equals("POS_DAEMON")) {
				strLog = setMasking(msg);
			} else {
				switch (LogCode) {
					case JTNetRequestCode.키교환요청:
					case JTNetRequestCode.서명요청:
					case JTNetRequestCode.식별번호서명패드요청:
					case JTNetRequestCode.카카오승인:
					case JTNetRequestCode.카카오취소:
						strLog = setMasking(msg);
						break;
					default:
						strLog = msg;
				}
			}

			writer.write("["+sdf2.format(cal.getTime())+"]" + "[" + tag + "]" + "[" + key + "] : " + strLog + "\n");
			writer.flush();
			writer.close();
			fileOutputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				try { fileOutputStream.close(); } catch (IOException ignored) { }
			}
		}
	}

	/**
	 * Masks by length: over 140 characters replaces indices 41 to 139 with '*', 41 to 140
	 * characters replaces index 7 onward, and 40 or fewer is unchanged; e.g. 200 characters keep
	 * 0–40 and 140–199, while 50 keep only the first 7.
	 */
	protected static String setMasking(String originalBuffer) {

		if (originalBuffer.isEmpty()) {
			return originalBuffer;
		}

		StringBuilder tmp = new StringBuilder(originalBuffer);
		char 		chr = tmp.charAt(0);

		// Text starting with character 0x45 is returned without masking.
		if (chr == 0x45)
		{
			return tmp.toString();
		}

		// Exactly 140 characters falls to the second branch.
		if ( originalBuffer.length() > 140 ) {
			for (int i = 41; i < 140; i++) {
				tmp.setCharAt(i, '*');
			}
		}
		else if(originalBuffer.length() > 40 ) {
			for (int i = 7; i < originalBuffer.length(); i++) {
				tmp.setCharAt(i, '*');
			}
		}
		return tmp.toString();
	}

	/**
	 * On API 30 and above, builds the app-specific JTNet/log directory once and caches it; with no
	 * Context yet, returns the legacy path uncached, so a later setContext still takes effect.
	 */
	static String getPathLog()
	{
		String path = LOG_STORAGE_PATH;

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)	//30
		{
			if(LOG_STORAGE_PATH_V2 == null)
			{
				if(mContext == null)
				{
					return path;
				}

				LOG_STORAGE_PATH_V2 = mContext.getExternalFilesDir("JTNet/log").getPath() + "/";

			}


			Log.e("DAEMON", "log path" + LOG_STORAGE_PATH_V2);
			return LOG_STORAGE_PATH_V2;
		}

		Log.e("DAEMON", "log path" + path);
		return path;
	}

	/** 로그 경로를 정하는 데 쓰는 Context를 설정한다. */
	public static void setContext(Context context)
	{
		mContext = context;
	}

}
