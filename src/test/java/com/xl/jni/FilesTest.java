/*
 * Robolectric tests of the file chooser and the two unzip calls. The chooser is started the way
 * the engine asks for it, its result is fed back to runActivity, and the answer is checked in
 * Host.calls() as type 10. Unzip answers as type 30, with code 0 on success and -1 on failure.
 */
package com.xl.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FilesTest
{
	/**
	 * Reads the "title" key of the row map that MyAdapter keeps.
	 */
	static String title(ListView list, int position)
	{
		return (String) ((Map) list.getAdapter().getItem(position)).get("title");
	}

	// the chooser the engine asked for, as the system starts it
	static FileListView chooser(runActivity activity, String home, String path, Intent[] request)
	{
		// Takes the intent runActivity started for a result, checks that it targets FileListView
		// and builds that activity from it, as the system would.
		activity.N2J_fileBeginView(home, path);
		request[0] = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(FileListView.class.getName(), request[0].getComponent().getClassName());
		return Robolectric.buildActivity(FileListView.class, request[0]).setup().get();
	}

	@Test
	public void fileChooserHandsThePickedFileToTheEngine() throws Exception
	{
		runActivity activity = Host.start().get();
		File home = new File(activity.getFilesDir(), "home");
		for (String name : new String[] { "a.txt", "sub/b.c", "sub/c.txt" })
			Host.write(new File(home, name), name.getBytes());
		// no type: refused, the earlier one stays
		assertEquals(-1, activity.N2J_fileSetType(null, 0));
		assertEquals(0, activity.N2J_fileInit(0));
		// Only names ending in ".c" are listed, while folders always are.
		assertEquals(0, activity.N2J_fileSetType(".c", 1));

		Intent[] request = new Intent[1];
		// The path given is not a folder, so the chooser opens at home, where a.txt is filtered
		// out and only "sub" remains.
		FileListView picked = chooser(activity, home.getPath(), "", request);
		ListView list = picked.getListView();
		assertEquals(1, list.getCount());
		assertEquals("sub", title(list, 0));
		list.performItemClick(null, 0, 0);
		assertEquals(1, list.getCount());
		assertEquals("b.c", title(list, 0));
		// Picking b.c returns RESULT_OK with the folder it was in as "homepath".
		list.performItemClick(null, 0, 0);
		ShadowActivity result = shadowOf(picked);
		assertTrue(picked.isFinishing());
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		assertEquals(new File(home, "sub").getPath(), result.getResultIntent().getStringExtra("homepath"));
		// Feeding the result back sends native_event(10,0,0) and stores the picked path.
		shadowOf(activity).receiveResult(request[0], result.getResultCode(), result.getResultIntent());
		assertEquals("native_event(10,0,0)", Host.calls().get(Host.calls().size() - 1));
		assertEquals(new File(home, "sub/b.c").getPath(), activity.N2J_fileGetPath());

		// a folder as the path opens there; back gives up
		FileListView back = chooser(activity, home.getPath(), new File(home, "sub").getPath(), request);
		assertEquals("b.c", title(back.getListView(), 0));
		// Back finishes with RESULT_CANCELED, which the engine receives as code 1.
		back.onBackPressed();
		assertTrue(back.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
		shadowOf(activity).receiveResult(request[0], Activity.RESULT_CANCELED, null);
		assertEquals("native_event(10,1,0)", Host.calls().get(Host.calls().size() - 1));
	}

	static void assertUnzipped(File folder) throws Exception
	{
		// Checks both entries by their text, including one inside a folder that the zip creates.
		assertEquals("first", new String(Files.readAllBytes(new File(folder, "a.txt").toPath()), "UTF-8"));
		assertEquals("second", new String(Files.readAllBytes(new File(folder, "dir/b.txt").toPath()), "UTF-8"));
	}

	// waits for zipThread's message to reach the engine
	static String unzipEvent() throws Exception
	{
		// Polls up to 500 times at 10 ms, about 5 s, running the main looper each round, until a
		// type 30 event appears; the last call is returned even on timeout.
		for (int i = 0; i < 500 && !String.join(" ", Host.calls()).contains("(30,"); i++)
		{
			Thread.sleep(10);
			Host.idle();
		}
		return Host.calls().get(Host.calls().size() - 1);
	}

	@Test
	public void unZipExtractsOnItsThread() throws Exception
	{
		runActivity activity = Host.start().get();
		File zip = Host.write(new File(activity.getFilesDir(), "pack.zip"), Host.zip("a.txt", "first", "dir/b.txt", "second"));
		File folder = new File(activity.getFilesDir(), "out");
		// a.txt already holds "old", so finding "first" afterwards shows that extraction
		// overwrites files.
		Host.write(new File(folder, "a.txt"), "old".getBytes());
		activity.N2J_unZip(zip.getPath(), folder.getPath());
		assertEquals("native_event(30,0,0)", unzipEvent());
		assertUnzipped(folder);

		// A missing file and a file that is not a zip both report -1.
		for (File bad : new File[] { new File(activity.getFilesDir(), "missing.zip"),
				Host.write(new File(activity.getFilesDir(), "broken.zip"), "not a zip".getBytes()) })
		{
			Host.calls().clear();
			activity.N2J_unZip(bad.getPath(), folder.getPath());
			assertEquals("native_event(30,-1,0)", unzipEvent());
		}
	}

	@Test
	public void unZipAssetsExtractsAZipOfTheApp() throws Exception
	{
		runActivity activity = Host.start().get();
		Host.addAsset(activity, "pack.zip", Host.zip("a.txt", "first", "dir/b.txt", "second"));
		File folder = new File(activity.getFilesDir(), "assets-out");
		activity.N2J_unZipAssets("pack.zip", folder.getPath());
		// The asset unzip reports before it returns, so no waiting is needed.
		assertEquals("native_event(30,0,0)", Host.calls().get(Host.calls().size() - 1));
		assertUnzipped(folder);
		activity.N2J_unZipAssets("missing.zip", folder.getPath());
		assertEquals("native_event(30,-1,0)", Host.calls().get(Host.calls().size() - 1));
	}
}
