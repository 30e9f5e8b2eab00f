// Stand-in for the native engine libmrc (a C interpreter that is not rebuilt here): a Robolectric shadow of
// runActivity that takes the place of its native methods. It interprets no C. It keeps what it is handed,
// records in order every call that reaches the engine, answers native_isRun() with true (the program is in
// assets), and on native_init() clears the screen, draws the run path and refreshes it.
package com.xl.jni;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@Implements(runActivity.class)
public class ShadowRunActivity extends ShadowActivity
{
	static String runPath, sdPath;
	static AssetManager assets;
	static Bitmap screen, realScreen;
	static initView view;
	static anView xmlView;
	static Android android;
	static Audio audio;
	static final List<String> calls = new ArrayList<>();

	// called by the host at each start: the engine's state is new for every run
	public static void reset()
	{
		runPath = sdPath = null;
		assets = null;
		screen = realScreen = null;
		view = null;
		xmlView = null;
		android = null;
		audio = null;
		calls.clear();
	}

	static synchronized void record(String call)
	{
		calls.add(call);
	}

	@Implementation
	protected static void native_setRunC(String path)
	{
		runPath = path;
	}

	@Implementation
	protected static void native_setSDPath(String path)
	{
		sdPath = path;
	}

	@Implementation
	protected static boolean native_isRun()
	{
		return true;
	}

	@Implementation
	protected static void native_getScreen(Bitmap bitmap, Bitmap _bitmap, int begin, int end)
	{
		screen = bitmap;
		realScreen = _bitmap;
	}

	@Implementation
	protected void native_setAssetManager(AssetManager manager)
	{
		assets = manager;
	}

	@Implementation
	protected void native_mrcCreate(initView v)
	{
		view = v;
	}

	@Implementation
	protected void native_androidCreate(Android a)
	{
		android = a;
	}

	@Implementation
	protected void native_soundCreate(Audio a)
	{
		audio = a;
	}

	@Implementation
	protected void native_viewCreate(anView v)
	{
		xmlView = v;
	}

	@Implementation
	protected void native_init()
	{
		record("native_init");
		view.N2J_clearScreen(0xff000000);
		view.N2J_drawText(runPath, 0, 0, 255, 255, 255, 1);
		view.N2J_refreshScreen(0, 0, screen.getWidth(), screen.getHeight());
	}

	@Implementation
	protected void native_event(int type, int code, int value)
	{
		record("native_event(" + type + "," + code + "," + value + ")");
	}

	@Implementation
	protected void native_runTimeCD(Runnable runnable)
	{
		record("native_runTimeCD");
	}

	@Implementation
	protected static void vm_motion(int sensor, int x, int y, int z)
	{
		record("vm_motion(" + sensor + "," + x + "," + y + "," + z + ")");
	}

	@Implementation
	protected void native_pause()
	{
		record("native_pause");
	}

	@Implementation
	protected void native_resume()
	{
		record("native_resume");
	}

	@Implementation
	protected void native_destroy()
	{
		record("native_destroy");
	}
}
