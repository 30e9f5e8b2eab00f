/*
 * Starts runActivity once, as the tests do, saves the screen the engine shows as
 * target/screen.png, and prints the title, the run and storage paths handed to the engine and each
 * engine call recorded since the start.
 */
package com.xl.jni;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

// Starts the packaged program: mvn -q test -Dtest=StartProgram
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram
{
	@Test
	public void start() throws Exception
	{
		runActivity activity = Host.start().get();
		// The path is relative to the working directory, so running from the project root puts it
		// under target.
		File png = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(png);
		ShadowRunActivity.realScreen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("title: " + activity.getTitle());
		System.out.println("calls that reached the engine:");
		System.out.println("  native_setRunC(" + ShadowRunActivity.runPath + ")");
		System.out.println("  native_setSDPath(" + ShadowRunActivity.sdPath + ")");
		for (String call : ShadowRunActivity.calls)
			System.out.println("  " + call);
		System.out.println("screen: " + png.getPath());
	}
}
