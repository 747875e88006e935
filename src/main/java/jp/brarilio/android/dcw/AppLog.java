package jp.brarilio.android.dcw;

import android.util.Log;

/**
 * アプリケーションのログ出力をサポートするクラスです。このクラスには当アプリケーションのタグが設定されます。
 *
 */
public final class AppLog {

	/** 当アプリケーションのログ出力用に使用するタグです。 */
	private static final String TAG = "D-Clock Widget";

	/**
	 * This class only has static methods, so the private constructor stops it from being created.
	 */
	private AppLog() {
		// static utility class.
	}

	/**
	 * debugログを出力します。
	 * 
	 * @param msg debugログに記録するメッセージです。
	 */
	public static void d(String msg) {
		// Every overload below sends the fixed TAG, so this app's log lines can be filtered by
		// that one tag.
		Log.d(TAG, msg);
	}

	/**
	 * stack traceを伴うdebugログを出力します。
	 * 
	 * @param msg debugログに記録するメッセージです。
	 * @param tr stack traceです。
	 */
	public static void d(String msg, Throwable tr) {
		Log.d(TAG, msg, tr);
	}

	/**
	 * warningログを出力します。
	 * 
	 * @param msg warningログに記録するメッセージです。
	 */
	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	/**
	 * stack traceを伴うwarningログを出力します。
	 * 
	 * @param msg warningログに記録するメッセージです。
	 * @param tr stack traceです。
	 */
	public static void w(String msg, Throwable tr) {
		Log.w(TAG, msg, tr);
	}

	/**
	 * errorログを出力します。
	 * 
	 * @param msg errorログに記録するメッセージです。
	 */
	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	/**
	 * stack traceを伴うerrorログを出力します。
	 * 
	 * @param msg errorログに記録するメッセージです。
	 * @param tr stack traceです。
	 */
	public static void e(String msg, Throwable tr) {
		Log.e(TAG, msg, tr);
	}

	/**
	 * infoログを出力します。
	 * 
	 * @param msg infoログに記録するメッセージです。
	 */
	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	/**
	 * stack traceを伴うinfoログを出力します。
	 * 
	 * @param msg infoログに記録するメッセージです。
	 * @param tr stack traceです。
	 */
	public static void i(String msg, Throwable tr) {
		Log.i(TAG, msg, tr);
	}

	/**
	 * verboseログを出力します。
	 * 
	 * @param msg verboseログに記録するメッセージです。
	 */
	public static void v(String msg) {
		Log.v(TAG, msg);
	}

	/**
	 * stack traceを伴うverboseログを出力します。
	 * 
	 * @param msg verboseログに記録するメッセージです。
	 * @param tr stack traceです。
	 */
	public static void v(String msg, Throwable tr) {
		Log.v(TAG, msg, tr);
	}
}
