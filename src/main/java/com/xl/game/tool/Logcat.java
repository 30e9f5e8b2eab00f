/*
 * Static helper writing error-level messages to Logcat under a fixed tag.
 */
package com.xl.game.tool;

import android.content.Context;
import android.util.Log;

/**
 * 
 *	向 LogCat 输出信息
 */
public class Logcat {
	Context context;
	
	public static void e( String msg){
		Log.e("XLLOG", "信息："+msg);
	}
}
