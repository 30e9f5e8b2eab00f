/*
 * Robolectric tests that start runActivity through Host.start() and call its N2J_ methods the way
 * native code would. They check the Android side: bitmaps, dialogs, toasts, intents, sensor
 * listeners and window flags. They also check the engine calls in Host.calls(), written as strings
 * such as "native_event(type,code,value)". Graphics run in native mode so pixel values are real,
 * and each test starts a fresh activity, so the calls begin with "native_init".
 */
package com.xl.jni;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.android.internal.telephony.ISms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineCallbacksTest
{
	/**
	 * Compares each of the four 8-bit channels and allows a difference under 12, since blending
	 * and saved files can move a channel slightly; the failure message shows the actual color in
	 * hex.
	 */
	static void assertColor(int expected, int actual)
	{
		for (int shift = 0; shift < 32; shift += 8)
			assertTrue(Integer.toHexString(actual), Math.abs(((expected >> shift) & 0xff) - ((actual >> shift) & 0xff)) < 12);
	}

	@Test
	public void screenDrawsOnTheCacheAndRefreshCopiesTheRegion() throws Exception
	{
		runActivity activity = Host.start().get();
		initView view = activity.xl_mrcView;
		Host.addAsset(activity, "blue.png", Host.png(0xff0000ff, 4, 4));
		File cyan = Host.write(new File(activity.getFilesDir(), "cyan.png"), Host.png(0xff00ffff, 4, 4));
		// Sizing the screen makes ShadowRunActivity.screen the drawing cache and realScreen the
		// shown screen. Drawing goes to the cache until N2J_refreshScreen copies a region across.
		view.N2J_setScreenSize(100, 100);
		Bitmap cache = ShadowRunActivity.screen;
		Bitmap real = ShadowRunActivity.realScreen;
		assertEquals(100, cache.getWidth());
		view.N2J_clearScreen(0xff000000);
		view.N2J_drawRect(0, 0, 10, 10, 0xffff0000);
		view.N2J_drawCir(25, 5, 4, 0xff00ff00);
		view.N2J_drawImg(Host.png(0xffffff00, 4, 4), 40, 0);
		view.N2J_drawImg(cyan.getPath(), 50, 0);
		view.N2J_drawImg("assets://blue.png", 60, 0);
		view.N2J_drawImg("assets://none.png", 80, 0);
		Paint paint = view.createPaint();
		view.paint_setColor(paint, 0xffff00ff);
		view.paint_drawRect(70, 0, 4, 4, paint);
		// there is no size 5: drawn at the largest, 2
		view.N2J_drawText("W", 0, 50, 255, 255, 255, 5);
		view.N2J_drawChar('W', 50, 50, 0xffffffff, 1);
		// Each row is x, y and the expected color. (75, 1) lies just right of the 4-wide rect at
		// 70, and (81, 1) lies where the missing asset would be, so both stay black.
		int[][] pixels = { { 5, 5, 0xffff0000 }, { 25, 5, 0xff00ff00 }, { 41, 1, 0xffffff00 }, { 51, 1, 0xff00ffff },
				{ 61, 1, 0xff0000ff }, { 71, 1, 0xffff00ff }, { 75, 1, 0xff000000 }, { 81, 1, 0xff000000 } };
		for (int[] p : pixels)
			assertEquals(p[2], cache.getPixel(p[0], p[1]));
		// The text at (0, 50) and the char at (50, 50) must each light some pixel in the cache.
		assertTrue(Host.lit(cache, 0, 40, 40, 30) > 0);
		assertTrue(Host.lit(cache, 50, 40, 40, 30) > 0);
		// Nothing reaches the real screen before a refresh.
		assertEquals(0, Host.lit(real, 0, 0, 100, 100));
		// Copies only columns 0 to 29, which hold the red rect and the text but not the char at x
		// 50.
		view.N2J_refreshScreen(0, 0, 30, 100);
		assertEquals(0xffff0000, real.getPixel(5, 5));
		assertTrue(Host.lit(real, 0, 40, 30, 30) > 0);
		assertEquals(0, Host.lit(real, 30, 0, 70, 100));
	}

	@Test
	public void bitmapsAreMadeDrawnAndSaved() throws Exception
	{
		runActivity activity = Host.start().get();
		initView view = activity.xl_mrcView;
		view.N2J_setScreenSize(100, 100);
		view.N2J_clearScreen(0xff000000);
		Bitmap cache = ShadowRunActivity.screen;
		Host.addAsset(activity, "red.png", Host.png(0xffff0000, 8, 8));
		File greenFile = Host.write(new File(activity.getFilesDir(), "green.png"), Host.png(0xff00ff00, 8, 8));
		// Bitmaps come from an asset, a file and a new empty one; the blue pixel set at (1, 1)
		// becomes (0, 0) of a 2x2 clip taken from (1, 1).
		Bitmap red = view.N2J_readBitmapFromAssets("red.png");
		Bitmap green = view.N2J_readBitmap(greenFile.getPath());
		Bitmap made = view.N2J_createBitmap(8, 8);
		view.N2J_setPix(made, 1, 1, 0xff0000ff);
		assertEquals(0xff0000ff, view.N2J_getPix(made, 1, 1));
		Bitmap clip = view.N2J_clipBitmap(made, 1, 1, 2, 2);
		assertEquals(2, clip.getWidth());
		assertEquals(0xff0000ff, clip.getPixel(0, 0));

		view.N2J_drawBitmap(red, 0, 0);
		// The flip draw copies only a 4x4 part at x 10, so (15, 5) stays black. Red at alpha 128
		// on black gives about 0xff800000.
		view.N2J_drawBitmapFlip(green, 10, 0, 4, 4, 0, 0);
		view.N2J_drawBitmapAlpha(red, 20, 0, 128);
		// After a half turn the 8x8 green image lies up and to the left of (40, 10), so (36, 6) is
		// green and (44, 14) stays black.
		view.N2J_drawBitmapRotate(green, 40, 10, 0, 0, 180, 255);
		// a 2x2 part of red at (2, 2) onto (60, 0)
		view.N2J_drawBitmapOld(cache, red, 2, 2, 2, 2, 60, 0);
		// (61, 1) is inside the 2x2 copy at 60, and (62, 1) is just outside it.
		int[][] pixels = { { 4, 4, 0xffff0000 }, { 12, 2, 0xff00ff00 }, { 15, 5, 0xff000000 },
				{ 24, 4, 0xff800000 }, { 36, 6, 0xff00ff00 }, { 44, 14, 0xff000000 }, { 61, 1, 0xffff0000 },
				{ 62, 1, 0xff000000 } };
		for (int[] p : pixels)
			assertColor(p[2], cache.getPixel(p[0], p[1]));

		// Each of the three formats must save at quality 100 and decode back to an 8-wide red
		// image.
		for (int format = 0; format < 3; format++)
		{
			String path = new File(activity.getFilesDir(), "saved" + format).getPath();
			assertEquals(0, view.N2J_saveBitmap(red, path, format, 100));
			Bitmap back = BitmapFactory.decodeFile(path);
			assertEquals(8, back.getWidth());
			assertColor(0xffff0000, back.getPixel(4, 4));
		}
		// An unwritable path returns -1; freeing recycles the bitmap, and freeing null returns -1.
		assertEquals(-1, view.N2J_saveBitmap(red, "/no/such/folder/x.png", 1, 100));
		assertEquals(0, view.N2J_bitmapFree(made));
		assertTrue(made.isRecycled());
		assertEquals(-1, view.N2J_bitmapFree(null));
	}

	@Test
	public void keysReachTheEngineDownThenUp()
	{
		runActivity activity = Host.start().get();
		// Android key codes paired with the engine codes they must arrive as; the digits are added
		// below as 0 to 9.
		List<int[]> keys = new ArrayList<>(Arrays.asList(new int[][] { { KeyEvent.KEYCODE_STAR, 10 },
				{ KeyEvent.KEYCODE_POUND, 11 }, { KeyEvent.KEYCODE_DPAD_UP, 12 }, { KeyEvent.KEYCODE_DPAD_DOWN, 13 },
				{ KeyEvent.KEYCODE_DPAD_LEFT, 14 }, { KeyEvent.KEYCODE_DPAD_RIGHT, 15 }, { KeyEvent.KEYCODE_MENU, 17 },
				{ KeyEvent.KEYCODE_BACK, 18 }, { KeyEvent.KEYCODE_DPAD_CENTER, 20 } }));
		for (int i = 0; i <= 9; i++)
			keys.add(new int[] { KeyEvent.KEYCODE_0 + i, i });
		// Starts from the calls made while the activity came up.
		List<String> expected = new ArrayList<>(Host.calls());
		for (int[] key : keys)
		{
			assertTrue(activity.onKeyDown(key[0], new KeyEvent(KeyEvent.ACTION_DOWN, key[0])));
			assertTrue(activity.onKeyUp(key[0], new KeyEvent(KeyEvent.ACTION_UP, key[0])));
			// Each key must send type 0 on down and then type 1 on up, and both handlers must
			// report the key as handled.
			expected.add("native_event(0," + key[1] + ",0)");
			expected.add("native_event(1," + key[1] + ",0)");
		}
		assertEquals(expected, Host.calls());
	}

	static void touch(View view, int action, int x, int y)
	{
		// A one-finger event at (x, y) with zero times.
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	// a touch with a finger on each key
	static MotionEvent fingers(int action, padButton... keys)
	{
		// Pointer ids run 0, 1, ... in key order, and each finger lands one pixel inside the key's
		// corner.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[keys.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[keys.length];
		for (int i = 0; i < keys.length; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = keys[i].x + 1;
			coords[i].y = keys[i].y + 1;
		}
		return MotionEvent.obtain(0, 0, action, keys.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void touchIsScaledAndTheKeypadSendsItsKeys()
	{
		runActivity activity = Host.start().get();
		initView view = activity.xl_mrcView;
		// A screen half the view's size halves every touch point: (100, 100) arrives as (50, 50)
		// and (120, 140) as (60, 70). The types are 2 for down, 12 for move and 3 for up.
		view.N2J_setScreenSize(view.getWidth() / 2, view.getHeight() / 2);
		touch(view, MotionEvent.ACTION_DOWN, 100, 100);
		touch(view, MotionEvent.ACTION_MOVE, 120, 140);
		touch(view, MotionEvent.ACTION_UP, 120, 140);
		assertEquals(Arrays.asList("native_init", "native_event(2,50,50)", "native_event(12,60,70)",
				"native_event(3,60,70)"), Host.calls());
		// a square screen is drawn the view's width high: y is scaled as x is
		view.N2J_setScreenSize(view.getWidth() / 2, view.getWidth() / 2);
		touch(view, MotionEvent.ACTION_DOWN, 100, 100);
		assertEquals("native_event(2,50,50)", Host.calls().get(Host.calls().size() - 1));

		// Pairs of pad type and the key index tested on that pad; the engine code sent is that
		// index.
		int[][] padKeys = { { 1, 5 }, { 2, 12 }, { 3, 20 } };
		for (int[] pad : padKeys)
		{
			view.N2J_setPadType(pad[0]);
			padButton key = view.keypad.keys[pad[1]];
			// a pressed key shows otherwise than a key let up
			assertFalse(key.bitmap[0].sameAs(key.bitmap[1]));
			Host.calls().clear();
			touch(view, MotionEvent.ACTION_DOWN, key.x + 1, key.y + 1);
			// N2J_getKeyPressed gives 0 while the key is held and -1 once it is let up.
			assertEquals(0, view.N2J_getKeyPressed(pad[1]));
			touch(view, MotionEvent.ACTION_UP, key.x + 1, key.y + 1);
			assertEquals(-1, view.N2J_getKeyPressed(pad[1]));
			assertEquals(Arrays.asList("native_event(0," + pad[1] + ",0)", "native_event(1," + pad[1] + ",0)"),
					Host.calls());
		}
		// a second finger on another key, lifted first
		padButton up = view.keypad.keys[12], ok = view.keypad.keys[20];
		Host.calls().clear();
		view.onTouchEvent(fingers(MotionEvent.ACTION_DOWN, ok));
		// Pointer index 1, shifted into the index bits, marks the second finger, which goes down
		// here and lifts in the next event.
		view.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, ok, up));
		view.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, ok, up));
		view.onTouchEvent(fingers(MotionEvent.ACTION_UP, ok));
		// Each finger's key gets its own down and up, in the order the fingers move.
		assertEquals(Arrays.asList("native_event(0,20,0)", "native_event(0,12,0)", "native_event(1,12,0)",
				"native_event(1,20,0)"), Host.calls());
		// a key the finger slides off is let up
		Host.calls().clear();
		ok.event(ok.x + 1, ok.y + 1, MotionEvent.ACTION_DOWN);
		// Moving one pixel above and left of the key leaves it. Exactly one up is expected, so the
		// ACTION_UP that follows adds none.
		ok.event(ok.x - 1, ok.y - 1, 10);
		ok.event(ok.x - 1, ok.y - 1, MotionEvent.ACTION_UP);
		assertEquals(Arrays.asList("native_event(0,20,0)", "native_event(1,20,0)"), Host.calls());
	}

	@Test
	public void dialogsAnswerTheEngine() throws Exception
	{
		runActivity activity = Host.start().get();
		for (String dialog : new String[] { "N2J_textDialog", "N2J_showDialog" })
			for (int type = 0; type <= 2; type++)
			{
				// For both dialogs, type 0 shows only OK, type 1 shows both buttons and type 2
				// shows only Cancel. OK answers native_event(6,0,0) and Cancel answers (6,1,0).
				Host.call(activity, dialog, "title", "message", type);
				AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
				Button ok = shown.getButton(AlertDialog.BUTTON_POSITIVE);
				Button cancel = shown.getButton(AlertDialog.BUTTON_NEGATIVE);
				assertEquals(type != 2, ok.getVisibility() == View.VISIBLE);
				assertEquals(type != 0, cancel.getVisibility() == View.VISIBLE);
				(type == 2 ? cancel : ok).performClick();
				Host.idle();
				assertEquals("native_event(6," + (type == 2 ? 1 : 0) + ",0)", Host.calls().get(Host.calls().size() - 1));
			}

		// Type 2 asks for password input and 5 is the limit, so of the 8 characters typed only the
		// first 5 come back.
		activity.N2J_editDialog("name", "abc", 2, 5);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				activity.native_editText.getInputType());
		activity.native_editText.setText("abcdefgh");
		assertEquals("abcde", activity.N2J_getEditText());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.idle();
		assertEquals("native_event(6,1,0)", Host.calls().get(Host.calls().size() - 1));
	}

	@Test
	public void timerRunsOnceItsDelayHasPassed() throws Exception
	{
		runActivity activity = Host.start().get();
		Object timer = Host.call(activity, "N2J_createTime");
		// The timer must not fire at 499 ms and must fire exactly once at 500 ms.
		Host.call(activity, "N2J_startTime", timer, 500);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
		assertFalse(Host.calls().contains("native_runTimeCD"));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(1, Collections.frequency(Host.calls(), "native_runTimeCD"));
	}

	@Test
	public void motionSensorReachesTheEngineWhileStarted()
	{
		runActivity activity = Host.start().get();
		SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(manager).addSensor(accelerometer);
		activity.N2J_motionSensorPowerOn();
		assertTrue(activity.N2J_motionSensorStart(Sensor.TYPE_ACCELEROMETER));
		// Each axis reaches the engine multiplied by 64: 1, -0.5 and 9.5 become 64, -32 and 608.
		shadowOf(manager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 1, -0.5f, 9.5f }).build());
		assertEquals("vm_motion(1,64,-32,608)", Host.calls().get(Host.calls().size() - 1));
		activity.N2J_motionSensorStop();
		assertFalse(shadowOf(manager).hasListener(activity.al));
		activity.N2J_motionSensorPowerOff();
		assertNull(activity.motionsensor);
	}

	@Test
	public void phoneServicesAreUsed()
	{
		runActivity activity = Host.start().get();
		// the phone's SMS service is the host's part
		ISms none = ReflectionHelpers.createNullProxy(ISms.class);
		Binder binder = new Binder();
		ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(),
				new Class<?>[] { ISms.class }, (proxy, method, args) -> method.getName().equals("asBinder") ? binder
						: method.invoke(none, args)));
		ShadowServiceManager.setServiceAvailability("isms", true);
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		// A short message is sent at once, returns 0 and shows a toast.
		assertEquals(0, activity.N2J_sendSms("10086", "hi", 0));
		assertEquals("10086", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("hi", sms.getLastSentTextMessageParams().getText());
		assertEquals("正在发送短信", ShadowToast.getTextOfLatestToast());
		// The text is eighty characters. The last part sent is a shorter ending of it, so it was
		// split; dcs 8 returns -1 and shows no second toast.
		String text = "";
		for (int i = 0; i < 8; i++)
			text += "一二三四五六七八九十";
		// bit 3 of dcs: sent without the toast
		assertEquals(-1, activity.N2J_sendSms("10086", text, 8));
		String last = sms.getLastSentTextMessageParams().getText();
		assertTrue(last.length() < text.length() && text.endsWith(last));
		assertEquals(1, ShadowToast.shownToastCount());

		activity.N2J_wap("http://example.com/c");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.com/c", intent.getDataString());

		activity.xl_android.N2J_toast("long", 1);
		assertEquals("long", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		// Goes through NetWork, so an empty operator string gives -1 before atoi is reached.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("46000");
		assertEquals(46000, activity.N2J_getNetworkID());
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("");
		assertEquals(-1, activity.N2J_getNetworkID());
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(ConnectivityManager.TYPE_WIFI, activity.N2J_getNetworkType());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(-1, activity.N2J_getNetworkType());

		// Orientation, keep-screen-on (1 sets the flag and 0 clears it) and exit act directly on
		// the window and the activity.
		activity.N2J_setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		activity.N2J_lcdLong(1);
		assertEquals(flag, activity.getWindow().getAttributes().flags & flag);
		activity.N2J_lcdLong(0);
		assertEquals(0, activity.getWindow().getAttributes().flags & flag);
		activity.N2J_exit();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesTheEngine()
	{
		ActivityController<runActivity> controller = Host.start();
		// Pause, resume and destroy reach the engine in order, and stop sends nothing.
		controller.pause().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("native_init", "native_pause", "native_resume", "native_pause", "native_destroy"),
				Host.calls());
	}
}
