/*
 * Unzips a file into a directory on its own thread, then sends the handler a message with what 30
 * and arg1 0 on success or -1 on an IOException.
 */
package com.xl.jni;

import android.os.Handler;
import android.os.Message;

import com.xl.opmrcc.ZipUtils;

import java.io.File;
import java.io.IOException;

public class zipThread extends Thread
{
	Handler handler;

	runActivity activity;

	File file;

	String path;

	int type = 0;

	public zipThread(Handler handler, String file, String path)
	{
		super();
		this.handler = handler;
		this.file = new File(file);
		this.path = path;
	}

	@Override
	public void run()
	{
		try
		{
			ZipUtils.unZipFile(file, path);
		}
		catch (IOException e)
		{
			Message msg = new Message();
			msg.what = 30;
			msg.arg1 = -1;
			handler.sendMessage(msg);

			return;
		}
		Message msg = new Message();
		msg.what = 30;
		msg.arg1 = 0;
		handler.sendMessage(msg);

	}
}
