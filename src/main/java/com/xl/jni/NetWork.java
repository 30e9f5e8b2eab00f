/*
 * Answers two device queries for native code: the active connection type from ConnectivityManager
 * and the operator code from TelephonyManager, each -1 when there is none.
 */
package com.xl.jni;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.xl.game.math.Str;

public class NetWork
{
	// 当前网络的类型(ConnectivityManager.TYPE_*), 没有网络时为-1
	static int getNetworkType(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null)
			return -1;
		return info.getType();
	}

	// 网络运营商的编号(如46000), 没有时为-1
	static int getNetworkID(Context context)
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getNetworkOperator();
		if (operator == null || operator.length() == 0)
			return -1;
		// atoi keeps only the leading digits, so "46000" becomes 46000.
		return Str.atoi(operator);
	}
}
