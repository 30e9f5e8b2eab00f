package com.xl.jni;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

// The host's part when starting runActivity: mounted storage, the activity set up, its surface created,
// then the posted native_init run.
class Host
{
	static ActivityController<runActivity> start()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// a new storage folder each run
		EmuPath.SD_PATH = null;
		EmuPath.isLoad = false;
		ActivityController<runActivity> controller = Robolectric.buildActivity(runActivity.class).setup();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(controller.get().xl_mrcView).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
		idle();
		return controller;
	}

	// how many pixels of the region are not black
	static int lit(Bitmap bitmap, int x, int y, int w, int h)
	{
		int n = 0;
		for (int i = x; i < x + w; i++)
			for (int j = y; j < y + h; j++)
				if ((bitmap.getPixel(i, j) & 0xffffff) != 0)
					n++;
		return n;
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
}
