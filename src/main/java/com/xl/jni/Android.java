/*
 * Holds the running activity, its layout and, once setScreen is called, the EmuScreen for native
 * code; N2J_toast shows a toast with the activity as its context.
 */
package com.xl.jni;

import android.widget.AbsoluteLayout;
import android.widget.Toast;

// 交给native的android功能
public class Android
{
	runActivity run_activity;
	AbsoluteLayout layout;
	EmuScreen screen;

	public Android(runActivity activity, AbsoluteLayout layout)
	{
		run_activity = activity;
		this.layout = layout;
	}

	void setScreen(EmuScreen screen)
	{
		this.screen = screen;
	}

	// type 0 短时间显示, 其他长时间
	void N2J_toast(String text, int type)
	{
		Toast.makeText(run_activity, text, type == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	}
}
