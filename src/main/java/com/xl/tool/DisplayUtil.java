/*
 * Converts sizes with the screen's density and scaledDensity. Adding 0.5 before the cast rounds a
 * positive result to the nearest int: 3 dp at density 1.5 gives 4.5 + 0.5, so 5 px.
 */
package com.xl.tool;

import android.content.Context;
import android.util.DisplayMetrics;

// 按屏幕密度换算dp, sp和px
public class DisplayUtil
{
	public static int dip2px(Context context, int dip)
	{
		return (int) (dip * metrics(context).density + 0.5f);
	}

	public static int sp2px(Context context, int sp)
	{
		return (int) (sp * metrics(context).scaledDensity + 0.5f);
	}

	public static int dip2sp(Context context, int dip)
	{
		DisplayMetrics dm = metrics(context);
		return (int) (dip * dm.density / dm.scaledDensity + 0.5f);
	}

	public static int px2sp(Context context, int px)
	{
		return (int) (px / metrics(context).scaledDensity + 0.5f);
	}

	private static DisplayMetrics metrics(Context context)
	{
		return context.getResources().getDisplayMetrics();
	}
}
