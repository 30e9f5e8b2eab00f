/*
 * Runs on the looper of the thread that made it and passes each message's what, arg1 and arg2 to
 * native_event as type, code and value.
 */
package com.xl.opmrcc;

import android.os.Handler;
import android.os.Message;

// 把其他线程的消息在主线程交给native
public class eventHandler extends Handler
{
	GameRun activity;

	public eventHandler(GameRun activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		activity.native_event(msg.what, msg.arg1, msg.arg2);
	}
}
