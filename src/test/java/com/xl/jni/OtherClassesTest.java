/*
 * Checks the app's classes outside the engine bridge one at a time: the about page of WebActivity,
 * the grey frame of MainActivity, the values Setting keeps, text files written in a chosen
 * encoding, the touch rules of the game buttons, where EditButton draws itself, and the touch
 * listeners that pass presses to the engine. Most tests build their object directly; only the last
 * starts runActivity through Host, so that the passed events can be read from the recorded engine
 * calls.
 */
package com.xl.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.xl.game.button.Buttonp;
import com.xl.game.button.Buttonx;
import com.xl.game.button.padButton;
import com.xl.runC.ofToApk1.R;
import com.xl.xml.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherClassesTest
{
	@Test
	public void webActivityShowsTheAboutPage()
	{
		WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.webtext);
		assertEquals("file:///android_asset/about.html", shadowOf(web).getLastLoadedUrl());
		// about.html is also read as text from the app's assets and must hold an html tag.
		assertTrue(com.xl.game.tool.XL.getTextFromAssets(activity, "about.html").contains("<html>"));
	}

	@Test
	public void mainActivityShowsItsGreyFrame()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof FrameLayout);
		assertEquals(0xffa0a0a0, ((android.graphics.drawable.ColorDrawable) content.getBackground()).getColor());
	}

	@Test
	public void settingKeepsItsValues()
	{
		Context context = RuntimeEnvironment.getApplication();
		Setting.read(context);
		// A first read with nothing saved gives the defaults 1000, false and 0.
		assertEquals("1000 false 0", Setting.version + " " + Setting.unpack + " " + Setting.openCount);
		Setting.version = 1001;
		Setting.unpack = true;
		Setting.openCount = 7;
		Setting.save(context);
		// The fields are cleared after saving, so the second read can only match if it loads the
		// saved values.
		Setting.version = 0;
		Setting.unpack = false;
		Setting.openCount = 0;
		Setting.read(context);
		assertEquals("1001 true 7", Setting.version + " " + Setting.unpack + " " + Setting.openCount);
	}

	@Test
	public void fileKeepsItsEncoding() throws Exception
	{
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gbk.txt");
		ReadWriteFileWithEncode.write(file.getPath(), "中文\n第二行", "GBK");
		// GBK takes two bytes per Chinese character: 2 × 2 + 1 for the newline + 3 × 2 = 11 bytes,
		// so writing adds no newline at the end.
		assertEquals(11, file.length());
		// Reading ends every line with a newline, the last one included.
		assertEquals("中文\n第二行\n", ReadWriteFileWithEncode.read(file.getPath(), "GBK"));
	}

	/**
	 * Presses at (x, y) and releases at (upX, y); only the release's result is returned.
	 */
	static boolean click(Buttonp button, int x, int y, int upX)
	{
		button.touchevent(x, y, MotionEvent.ACTION_DOWN);
		return button.touchevent(upX, y, MotionEvent.ACTION_UP);
	}

	@Test
	public void gameButtonsFollowTheTouch()
	{
		Buttonp normal = new Buttonp("ok");
		normal.positionbutton(0, 0, 100, 20, false);
		assertTrue(click(normal, 50, 10, 60));
		// getclick reports a click once and then clears it.
		assertTrue(normal.getclick());
		assertFalse(normal.getclick());
		// A release at x 150 lies outside the 100 wide button, so it is no click.
		assertFalse(click(normal, 50, 10, 150));
		Buttonp toggle = new Buttonp("t", false);
		toggle.positionbutton(0, 0, 100, 20, false);
		click(toggle, 50, 10, 50);
		assertTrue(toggle.buttonchecked);
		Buttonp plusMinus = new Buttonp("v", 2);
		// The last argument true gives the button its two sides; presses at x 10 and x 90 fall on
		// the left and the right.
		plusMinus.positionbutton(50, 10, 100, 20, true);
		click(plusMinus, 10, 10, 10);
		click(plusMinus, 10, 10, 10);
		assertEquals(1, plusMinus.buttonvalue);
		click(plusMinus, 90, 10, 90);
		assertEquals(2, plusMinus.buttonvalue);
		// from zero too: its "<" and ">" are there
		Buttonp zero = new Buttonp("z", 0);
		zero.positionbutton(50, 10, 100, 20, true);
		click(zero, 90, 10, 90);
		assertEquals(1, zero.buttonvalue);

		Buttonx x = new Buttonx(10, 10, 20, 20);
		// impact tests the 20 by 20 area from (10, 10), so x 5 falls outside.
		assertTrue(x.impact(15, 15));
		assertFalse(x.impact(5, 15));
		x.setType(Buttonx.BTN_DO);
		// After setType(BTN_DO) the same point no longer counts as a hit.
		assertFalse(x.impact(15, 15));
		Buttonx mapped = new Buttonx("m", Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888), 0, 0, 30, 30);
		mapped.setRect(40, 40, 30, 30);
		// setRect takes a width, so the right edge is 40 + 30 = 70.
		assertEquals(70, mapped.rect.right);

		Bitmap[] bitmaps = { Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888),
				Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888) };
		padButton pad = new padButton(bitmaps, 0, 0);
		pad.setType(padButton.BTN_UP);
		int[] clicks = new int[1];
		pad.setOnClickListener(button -> clicks[0]++);
		// A press at (50, 50) lies outside the 10 by 10 bitmap placed at (0, 0), so no click.
		pad.event(50, 50, MotionEvent.ACTION_DOWN);
		assertEquals(0, clicks[0]);
		pad.event(5, 5, MotionEvent.ACTION_DOWN);
		assertEquals(1, clicks[0]);
		// With the type BTN_UP set, the release inside calls the listener too, so a press and a
		// release count two.
		pad.event(5, 5, MotionEvent.ACTION_UP);
		assertEquals(2, clicks[0]);
	}

	@Test
	public void editButtonIsDrawnWhereItsRatioPutsIt()
	{
		EditButton button = new EditButton(10, 10);
		button.setx(5);
		button.setViewHeight(110);
		button.setSize(4);
		button.setlastSize(2);
		Bitmap screen = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
		button.draw(new Canvas(screen));
		// (110 - 10) * 2 / 4 = 50
		assertTrue(screen.getPixel(6, 51) != 0);
		// Row 48, above the top at 50, stays empty, and something is also drawn in rows 61 to 66
		// from x 5.
		assertEquals(0, screen.getPixel(6, 48));
		assertTrue(Host.lit(screen, 5, 61, 20, 6) > 0);
	}

	@Test
	public void touchListenersPassTheTouch()
	{
		runActivity activity = Host.start().get();
		View view = new View(activity);
		view.setId(33);
		UIOnTouchListener listener = new UIOnTouchListener(activity);
		// Both the press and the release return false, so the touch goes on to the view's other
		// handlers, and each reaches the engine as event 20 or 21 with the view id 33.
		assertFalse(listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		assertFalse(listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0)));
		assertEquals(Arrays.asList("native_init", "native_event(20,33,0)", "native_event(21,33,0)"), Host.calls());
		// edit_listener also lets a press (action 0) pass on.
		assertFalse(new edit_listener().onTouch(new EditText(activity), MotionEvent.obtain(0, 0, 0, 1, 1, 0)));
	}
}
