/*
 * Android helpers for toasts, MD5 hex digests, resource id lookups by name in the app's own
 * package, and boolean flags read from string resources. Others give a video's length, network and
 * orientation checks, intent resolution and the status bar height, or copy an asset to a file. The
 * methods share no state; each takes the Context or input it needs.
 */
package com.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 工具类
 */
@SuppressWarnings("deprecation")
public class CommonUtil {

	public static void showToast(Context pContext, String pContent) {
		Toast.makeText(pContext, pContent, Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns the digest as 32 lowercase hex characters. If MD5 is unavailable, it returns the
	 * decimal hashCode of the text instead. getBytes uses the platform default charset, so the
	 * digest of non-ASCII text depends on that charset.
	 */
	public static String Md5(String plainText) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes());
			byte[] digest = md.digest();
			return bytesToHexString(digest);
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(plainText.hashCode());
		}
	}

	private static String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(0xFF & bytes[i]);
			// Pads single-digit values so that 0x0a becomes "0a", keeping exactly two characters
			// per byte.
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString();
	}

	/**
	 * This lookup and the ones below pass the running app's own package name to Helper.
	 */
	public static int getLayoutResId(Context ctx, String name) {
		return Helper.getLayoutResId(ctx, ctx.getPackageName(), name);
	}

	public static int getRawResId(Context ctx, String name) {
		return Helper.getRawResId(ctx, ctx.getPackageName(), name);
	}

	public static int getIdResId(Context ctx, String name) {
		return Helper.getIdResId(ctx, ctx.getPackageName(), name);
	}

	public static int getImageResId(Context ctx, String name) {
		return Helper.getImageResId(ctx, ctx.getPackageName(), name);
	}

	public static int getColorResId(Context ctx, String name) {
		return Helper.getColorResId(ctx, ctx.getPackageName(), name);
	}

	public static int getDimenResId(Context ctx, String name) {
		return Helper.getDimenResId(ctx, ctx.getPackageName(), name);
	}

	public static int getStringResId(Context ctx, String name) {
		return Helper.getStringResId(ctx, ctx.getPackageName(), name);
	}

	/**
	 * 判断是否新的机器人
	 */
	public static boolean isNewRobot(Context ctx) {
		// A missing resource gives an id of 0 and the result false. Boolean.parseBoolean returns
		// true only for "true" in any letter case.
		int id = getStringResId(ctx, "isNewRobot");
		if (id > 0) {
			return Boolean.parseBoolean(ctx.getString(id));
		} else {
			return false;
		}
	}

	/**
	 * 根据对应字符串资源判断
	 * */
	public static boolean isSari(Context ctx) {
		// Same lookup and parsing as isNewRobot, using the isSARI string.
		int id = getStringResId(ctx, "isSARI");
		if (id > 0) {
			return Boolean.parseBoolean(ctx.getString(id));
		} else {
			return false;
		}
	}

	public static int getAnimResId(Context ctx, String name) {
		return Helper.getAnimResId(ctx, ctx.getPackageName(), name);
	}

	/**
	 * 获取视频长度
	 */
	public static int getVideoDuration(String url) {
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepare();
			// Rounds the duration in milliseconds to the nearest second, so 2499 ms gives 2 and
			// 2500 ms gives 3.
			return (int) ((mediaPlayer.getDuration() + 500L) / 1000L);
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} finally {
			mediaPlayer.release();
		}
	}

	/**
	 * 网络是否链接
	 * */
	public static boolean isNetworkConnected(Context pContext) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) pContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mConnectivityManager != null) {
			NetworkInfo[] mNetworkInfo = mConnectivityManager
					.getAllNetworkInfo();
			if (mNetworkInfo != null) {
				// Returns true as soon as any network reports CONNECTED. With no networks or no
				// ConnectivityManager the result is false.
				for (NetworkInfo ni : mNetworkInfo) {
					if (ni.getState() == NetworkInfo.State.CONNECTED)
						return true;
				}
			}
		}
		return false;
	}

	public static boolean isOrientationLandscape(Context pContext) {
		return pContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static List<ResolveInfo> getResolveinfoList(Context context, String categaryStr) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(categaryStr);
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
		return matches;
	}

	/**
	 * 获得app专属的平台
	 * */
	public static ResolveInfo getResolveinfo(Context context,
			String categaryStr) {

		ResolveInfo bestMatch = null;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(categaryStr);
		String packageName = context.getPackageName();
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
		if (matches == null) {
			return null;
		}
		// Stops at the first activity from this app's package. If none matches, the last entry is
		// returned, and an empty list gives null.
		for (int i = 0; i < matches.size(); i++) {
			bestMatch = matches.get(i);
			if (bestMatch.activityInfo.packageName.equals(packageName)) {
				break;
			}
		}
		return bestMatch;
	}

	public static int getStatusBarHeight(Context pContext) { // 获得手机状态栏的高度
		int result = 0;
		// Looks up the platform's status_bar_height dimension and returns 0 if it has none.
		int resId = pContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resId > 0) {
			result = pContext.getResources().getDimensionPixelSize(resId);
		}
		return result;
	}

	/**
	 * 拷贝assets目录下的文件
	 * 
	 * @param context
	 * @param fileName
	 *            assets目录下的文件
	 * @param targetDir
	 *            将要拷贝过去的目标folder
	 * @param targetFileName
	 *            将要拷贝过去的目标file
	 */
	public static void copyAsset(Context context, String fileName, String targetDir, String targetFileName) {
		String targetFile = targetDir + "/" + targetFileName;
		File folder = new File(targetDir);
		// mkdir creates only the last folder of targetDir. If a parent is missing, the later
		// FileOutputStream throws inside the try.
		if (!folder.exists()) {
			folder.mkdir();
		}
		try {
			File file = new File(targetFile);
			// An existing target is left as it is, so an asset is copied only once even if its
			// contents change.
			if (!file.exists()) {
				InputStream myInput;
				myInput = context.getResources().getAssets().open(fileName);
				boolean copied = false;
				try {
					java.io.OutputStream myOutput = new FileOutputStream(targetFile);
					try {
						byte[] buffer = new byte[7 * 1024];
						int length;
						while ((length = myInput.read(buffer)) > 0) {
							myOutput.write(buffer, 0, length);
						}
					} finally {
						myOutput.close();
					}
					copied = true;
				} finally {
					myInput.close();
					// A copy that fails partway deletes the partial target, so the next call
					// copies again instead of skipping it.
					if (!copied) {
						file.delete();
					}
				}
			}
		} catch (Exception e) {
			// Any failure is printed, and the method returns normally.
			e.printStackTrace();
		}
	}
}
