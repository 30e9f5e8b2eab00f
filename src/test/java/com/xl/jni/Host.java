package com.xl.jni;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// The host's part when starting runActivity: mounted storage, the activity set up, its surface created,
// then the posted native_init run.
class Host
{
	/**
	 * The stub's fields are static and outlive a test, so they are cleared before the activity is
	 * built. Otherwise calls and screens from an earlier test would show up in this one.
	 */
	static ActivityController<runActivity> start()
	{
		ShadowRunActivity.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// a new storage folder each run
		EmuPath.SD_PATH = null;
		EmuPath.isLoad = false;
		ActivityController<runActivity> controller = Robolectric.buildActivity(runActivity.class).setup();
		// Robolectric never creates the surface on its own, so every registered callback is told
		// by hand. Without this the view's surfaceCreated work would not run.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(controller.get().xl_mrcView).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
		// Runs what is posted to the main looper, native_init among it. Without it, calls() holds
		// nothing yet when start returns.
		idle();
		return controller;
	}

	// how many pixels of the region are not black
	static int lit(Bitmap bitmap, int x, int y, int w, int h)
	{
		int n = 0;
		// The region must lie inside the bitmap, or getPixel throws. Alpha is masked off, so a
		// pixel counts as lit by its colour alone, whatever its transparency.
		for (int i = x; i < x + w; i++)
			for (int j = y; j < y + h; j++)
				if ((bitmap.getPixel(i, j) & 0xffffff) != 0)
					n++;
		return n;
	}

	// a zip of name and content pairs
	static byte[] zip(Object... entries) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(bytes);
		// Entries alternate name, content. An odd count throws ArrayIndexOutOfBoundsException.
		// Content is a String, written as UTF-8, or a byte[]; any other type throws
		// ClassCastException.
		for (int i = 0; i < entries.length; i += 2)
		{
			out.putNextEntry(new ZipEntry((String) entries[i]));
			Object data = entries[i + 1];
			out.write(data instanceof String ? ((String) data).getBytes("UTF-8") : (byte[]) data);
		}
		out.close();
		return bytes.toByteArray();
	}

	static File write(File file, byte[] data) throws IOException
	{
		// A file with no parent folder has a null getParentFile and fails here.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
		return file;
	}

	// adds a file to the app's assets, as a package of assets would
	static void addAsset(Context context, String name, byte[] data) throws IOException
	{
		// The asset manager only finds entries under assets/ in a package, hence the prefix.
		File apk = write(File.createTempFile("assets", ".zip"), zip("assets/" + name, data));
		context.getAssets().addAssetPath(apk.getPath());
	}

	// a PNG of one colour
	static byte[] png(int color, int w, int h)
	{
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	// calls a method by name as the engine does, whatever its access
	static Object call(Object target, String name, Object... args) throws Exception
	{
		// Only the class's own methods are searched, not inherited ones. With two overloads of the
		// same arity, the one taken depends on the order of getDeclaredMethods.
		for (Method method : target.getClass().getDeclaredMethods())
			if (method.getName().equals(name) && method.getParameterCount() == args.length)
			{
				method.setAccessible(true);
				return method.invoke(target, args);
			}
		throw new NoSuchMethodException(name);
	}

	static List<String> calls()
	{
		// This is the stub's list itself. It keeps growing until the next start clears it.
		return ShadowRunActivity.calls;
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
}
