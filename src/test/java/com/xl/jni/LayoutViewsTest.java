/*
 * Drives runActivity through layouts read from XML markup and checks the widgets they build, the
 * events those widgets send to the engine, and the anView calls that change them. Most tests begin
 * with startWithLayout, which starts the activity through Host, puts a red PNG and the LAYOUT
 * markup into the app's assets and shows that markup; the others load their own markup from assets
 * or from the storage folder. Events are checked against the engine calls Host.calls returns, in
 * the order they were made, after the native_init that every start records.
 */
package com.xl.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.xl.runC.ofToApk1.R;
import com.xl.xml.xml_ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Runs at hdpi, a density of 1.5, which the pixel sizes expected below depend on: 20dp becomes
 * 30px and 10sp becomes 15px.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "hdpi")
public class LayoutViewsTest
{
	/**
	 * One vertical root holding ten widgets of the kinds the tests touch, one of them a nested
	 * AbsoluteLayout; each @+id name ends in the number the tests look the widget up by, so
	 * button3 is found as 3 and abs10 as 10. The TextView's text mixes named and numeric character
	 * references, and the colours use the short #rgb and #argb forms as well as the full ones.
	 */
	static final String LAYOUT = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
			+ "<LinearLayout xmlns:android=\"http://schemas.android.com/apk/res/android\"\n"
			+ "	android:id=\"@+id/main1\" android:layout_width=\"fill_parent\" android:layout_height=\"fill_parent\"\n"
			+ "	android:orientation=\"vertical\">\n"
			+ "	<TextView android:id=\"@+id/text2\" android:layout_width=\"wrap_content\" android:layout_height=\"20dp\"\n"
			+ "		android:text=\"a &lt;b&gt; &amp; &quot;&apos; &#67;&#x44;\" android:textColor=\"#0f0\" android:gravity=\"center\" android:textSize=\"12px\"/>\n"
			+ "	<Button android:id=\"@+id/button3\" android:layout_width=\"100px\" android:layout_height=\"10sp\" android:text=\"OK\"\n"
			+ "		android:background=\"#80ff0000\" android:textColor=\"#8f00\"/>\n"
			+ "	<EditText android:id=\"@+id/edit4\" android:layout_width=\"fill_parent\" android:layout_height=\"wrap_content\"\n"
			+ "		android:text=\"hello\" android:textColor=\"#123456\" android:gravity=\"center_horizontal\"\n"
			+ "		android:layout_gravity=\"center_vertical\"/>\n"
			+ "	<ImageView android:id=\"@+id/image5\" android:layout_width=\"8px\" android:layout_height=\"8px\" android:src=\"red.png\"\n"
			+ "		android:visibility=\"invisible\"/>\n"
			+ "	<CheckBox android:id=\"@+id/check6\" android:layout_width=\"wrap_content\" android:layout_height=\"wrap_content\"/>\n"
			+ "	<SeekBar android:id=\"@+id/seek7\" android:layout_width=\"200px\" android:layout_height=\"40px\" android:max=\"50\"\n"
			+ "		android:progress=\"10\"/>\n"
			+ "	<ProgressBar android:id=\"@+id/progress8\" android:layout_width=\"12px\" android:layout_height=\"12px\" android:visibility=\"gone\"/>\n"
			+ "	<ListView android:id=\"@+id/list9\" android:layout_width=\"fill_parent\" android:layout_height=\"100px\"/>\n"
			+ "	<ImageButton android:id=\"@+id/imagebutton13\" android:layout_width=\"20px\" android:layout_height=\"20px\"/>\n"
			+ "	<AbsoluteLayout android:id=\"@+id/abs10\" android:layout_width=\"fill_parent\" android:layout_height=\"200px\">\n"
			+ "		<Button android:id=\"@+id/button11\" android:layout_width=\"50px\" android:layout_height=\"30px\"\n"
			+ "			android:layout_x=\"5px\" android:layout_y=\"7px\" android:text=\"B\"/>\n"
			+ "		<TextView android:id=\"@+id/text12\" android:layout_width=\"50px\" android:layout_height=\"30px\" android:layout_x=\"9px\"/>\n"
			+ "	</AbsoluteLayout>\n"
			+ "</LinearLayout>\n";

	/**
	 * Assets are added only after the activity exists, since they go through its context, and
	 * before setContextView, which reads main.xml and, for the ImageView, red.png.
	 */
	static runActivity startWithLayout() throws Exception
	{
		runActivity activity = Host.start().get();
		Host.addAsset(activity, "red.png", Host.png(0xffff0000, 4, 4));
		Host.addAsset(activity, "main.xml", LAYOUT.getBytes("UTF-8"));
		activity.xl_view.setContextView("main.xml");
		// Runs the work posted to the main looper so the new views are in place before the test
		// looks at them.
		Host.idle();
		return activity;
	}

	/**
	 * Sends one touch straight to the view at height 5, with down time and event time 0 and no
	 * modifier keys; only the action and the x position vary.
	 */
	static void touch(View view, int action, float x)
	{
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
	}

	@Test
	public void layoutMarkupBuildsTheWidgets() throws Exception
	{
		runActivity activity = startWithLayout();
		// The markup's root is the only child put into mainlayout, and it is the same view found
		// by its id 1.
		assertEquals(1, activity.mainlayout.getChildCount());
		LinearLayout main = (LinearLayout) activity.findViewById(1);
		assertSame(main, activity.mainlayout.getChildAt(0));
		assertEquals(LinearLayout.VERTICAL, main.getOrientation());
		assertEquals(ViewGroup.LayoutParams.FILL_PARENT, main.getLayoutParams().width);
		// Ten children: the AbsoluteLayout counts as one, and its Button and TextView belong to
		// it, not to the root.
		assertEquals(10, main.getChildCount());

		TextView text = (TextView) activity.findViewById(2);
		// The named references become their characters and the numeric ones the two letters at the
		// end of the expected text.
		assertEquals("a <b> & \"' CD", text.getText().toString());
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, text.getLayoutParams().width);
		// 20dp at density 1.5 gives 30 pixels, while the 12px text size is taken as it is.
		assertEquals(30, text.getLayoutParams().height);
		// #0f0 is read by doubling each digit and adding full alpha, giving 0xff00ff00.
		assertEquals(0xff00ff00, text.getCurrentTextColor());
		assertEquals(Gravity.CENTER, text.getGravity());
		assertEquals(12f, text.getTextSize(), 0.01f);

		TextView button = (TextView) activity.findViewById(3);
		assertEquals("OK", button.getText().toString());
		assertEquals(100, button.getLayoutParams().width);
		// 10sp at hdpi gives 15 pixels, while 100px stays 100.
		assertEquals(15, button.getLayoutParams().height);
		assertEquals(0x80ff0000, ((ColorDrawable) button.getBackground()).getColor());
		// The four-digit #8f00 is read as alpha, red, green, blue with each digit doubled, so
		// 0x88ff0000; the eight-digit background keeps its value as written.
		assertEquals(0x88ff0000, button.getCurrentTextColor());
		EditText edit = (EditText) activity.findViewById(4);
		// A six-digit colour gains full alpha.
		assertEquals(0xff123456, edit.getCurrentTextColor());
		// center_horizontal alone is expected to come with TOP as its vertical part, while
		// layout_gravity is kept as given in the layout params.
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, edit.getGravity());
		assertEquals(Gravity.CENTER_VERTICAL, ((LinearLayout.LayoutParams) edit.getLayoutParams()).gravity);

		ImageView image = (ImageView) activity.findViewById(5);
		assertEquals(View.INVISIBLE, image.getVisibility());
		// The drawable comes from the 4 by 4 red PNG that startWithLayout put in the assets.
		assertEquals(0xffff0000, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));
		assertTrue(activity.findViewById(6) instanceof CheckBox);
		SeekBar seek = (SeekBar) activity.findViewById(7);
		assertEquals(50, seek.getMax());
		assertEquals(10, seek.getProgress());
		assertEquals(View.GONE, activity.findViewById(8).getVisibility());
		assertTrue(activity.findViewById(9) instanceof ListView);

		AbsoluteLayout.LayoutParams b = (AbsoluteLayout.LayoutParams) activity.findViewById(11).getLayoutParams();
		// Inside the AbsoluteLayout, layout_x and layout_y set the position and the px sizes are
		// kept: x 5, y 7, 50 by 30.
		assertEquals("5 7 50 30", b.x + " " + b.y + " " + b.width + " " + b.height);
		// only layout_x: y stays 0
		AbsoluteLayout.LayoutParams t = (AbsoluteLayout.LayoutParams) activity.findViewById(12).getLayoutParams();
		assertEquals("9 0 50 30", t.x + " " + t.y + " " + t.width + " " + t.height);
	}

	@Test
	public void widgetEventsReachTheEngine() throws Exception
	{
		runActivity activity = startWithLayout();
		anView views = activity.xl_view;
		// The Button (3) and the ImageButton (13) each report a press as event 20 and a release as
		// 21, with the view id as code and 0 as value.
		for (int id : new int[] { 3, 13 })
		{
			touch(activity.findViewById(id), MotionEvent.ACTION_DOWN, 1);
			touch(activity.findViewById(id), MotionEvent.ACTION_UP, 1);
		}
		ListView list = (ListView) activity.findViewById(9);
		// Two rows are added so that a second row exists to click.
		views.listView_add(list, 0, null, "one", "1");
		views.listView_add(list, 0, null, "two", "2");
		// Lets the posted work run so that the list has a child at index 1 to click.
		Host.idle();
		// Clicking row 1 is expected to report event 19 with the list id 9 as code and the
		// position 1 as value.
		list.performItemClick(list.getChildAt(1), 1, 1);
		SeekBar seek = (SeekBar) activity.findViewById(7);
		// Setting the progress from code first moves it away from where the touch lands and, as
		// the expected calls show, sends no event of its own.
		views.SeekBar_setProgress(seek, 20);
		// With max 50 a touch at mid-width lands near 25; padding makes the exact value vary, so
		// only the range 21 to 29 is checked and the value recorded is read back from the bar.
		touch(seek, MotionEvent.ACTION_DOWN, seek.getWidth() / 2);
		touch(seek, MotionEvent.ACTION_UP, seek.getWidth() / 2);
		int progress = seek.getProgress();
		assertTrue(progress > 20 && progress < 30);
		// Expected order: native_init from the start, press and release for each button, the list
		// click, then for the SeekBar the start of tracking (24), the change (23) carrying the new
		// progress, and the end of tracking (25).
		assertEquals(java.util.Arrays.asList("native_init", "native_event(20,3,0)", "native_event(21,3,0)",
				"native_event(20,13,0)", "native_event(21,13,0)", "native_event(19,9,1)", "native_event(24,7,0)",
				"native_event(23,7," + progress + ")", "native_event(25,7,0)"), Host.calls());
	}

	@Test
	public void viewCallsChangeTheWidgets() throws Exception
	{
		runActivity activity = startWithLayout();
		anView views = activity.xl_view;
		View edit = views.findViewById(4);
		assertEquals("hello", views.edit_getText(edit));
		views.edit_setText(edit, "abcd");
		// Inserts at index 2 of abcd, between b and c.
		views.edit_insert(edit, 2, "XY");
		assertEquals("abXYcd", views.edit_getText(edit));
		// The selection runs from index 1 to 3; edit_goto then puts the cursor at index 4.
		views.edit_setSelection(edit, 1, 3);
		assertEquals(1, ((EditText) edit).getSelectionStart());
		assertEquals(3, ((EditText) edit).getSelectionEnd());
		views.edit_goto(edit, 4);
		assertEquals(4, ((EditText) edit).getSelectionStart());
		// The markup is turned into styled text, so reading it back gives only the characters
		// outside the tags.
		views.view_setTextHtml(edit, "<b>bold</b> text");
		assertEquals("bold text", views.edit_getText(edit));

		View list = views.findViewById(9);
		Bitmap red = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		// Both adds pass 0 in the same place, yet the second row is expected at index 1, so rows
		// follow one another in the order added.
		views.listView_add(list, 0, red, "one", "first");
		views.listView_add(list, 0, null, "two", "second");
		views.listView_notifyDataSetChanged(list);
		assertEquals(2, views.listView_getSize(list));
		assertEquals("two", views.listView_getItemTitle(list, 1));
		assertEquals("first", views.listView_getItemInfo(list, 0));
		// The bitmap given is handed back as the same object, and a row added with null has no
		// bitmap.
		assertSame(red, views.listView_getItemBitmap(list, 0));
		assertNull(((xml_ListView) list).getItemBitmap(1));
		// Removing index 0 moves the remaining row up to 0.
		views.listView_remove(list, 0);
		assertEquals("two", views.listView_getItemTitle(list, 0));

		View seek = views.findViewById(7);
		// The max goes up first: the layout's max is 50, so a progress of 150 set before it would
		// not fit the bar.
		views.SeekBar_setMax(seek, 200);
		views.SeekBar_setProgress(seek, 150);
		assertEquals(150, views.SeekBar_getProgress(seek));
		views.SeekBar_setThumbOffset(seek, 3);
		assertEquals(3, views.SeekBar_getThumbOffset(seek));
		View check = views.findViewById(6);
		views.setChecked(check, true);
		assertTrue(views.isChecked(check));
		views.setVisibility(check, View.GONE);
		assertEquals(View.GONE, check.getVisibility());
		// view_getId gives the number from the id name check6.
		assertEquals(6, views.view_getId(check));

		ViewGroup abs = (ViewGroup) views.findViewById(10);
		TextView added = new TextView(activity);
		// A view made in code can be added to a container found by id, here the AbsoluteLayout.
		views.addView(abs, added);
		assertSame(abs, added.getParent());
		// Removing the layout's root leaves mainlayout empty.
		views.removeView(views.findViewById(1));
		assertEquals(0, activity.mainlayout.getChildCount());

		WebView web = new WebView(activity);
		// loadUrl is expected to pass the address to the WebView unchanged.
		views.loadUrl(web, "file:///android_asset/about.html");
		assertEquals("file:///android_asset/about.html", shadowOf(web).getLastLoadedUrl());
		// nothing copied yet, and no widget with the focus
		assertEquals("", views.clipGetText());
		views.closeInput();
		// Text outside ASCII comes back from the clipboard as it was set.
		views.clipSetText("剪贴板");
		assertEquals("剪贴板", views.clipGetText());
	}

	@Test
	public void videoViewTakesTheScreenAndReportsItsEnd() throws Exception
	{
		// Does not use startWithLayout: the markup here is a single VideoView as root, added as
		// its own asset.
		runActivity activity = Host.start().get();
		Host.addAsset(activity, "video.xml", ("<VideoView android:id=\"@+id/video14\" android:layout_width=\"fill_parent\""
				+ " android:layout_height=\"fill_parent\"/>").getBytes("UTF-8"));
		activity.xl_view.setContextView("video.xml");
		// Showing a layout with a VideoView changes the content: mainlayout becomes the first
		// child of the content frame and no view with the id runView is found any more.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		assertSame(activity.mainlayout, content.getChildAt(0));
		assertNull(activity.findViewById(R.id.runView));
		VideoView video = (VideoView) activity.findViewById(14);
		activity.xl_view.view_setVideoPath(video, "file:///android_asset/a.mp4");
		assertEquals("file:///android_asset/a.mp4", shadowOf(video).getVideoURIString());
		// Calling the completion listener directly acts as the end of playback; it is expected to
		// send event 32 with the video's id 14.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertEquals("native_event(32,14,0)", Host.calls().get(Host.calls().size() - 1));
	}

	@Test
	public void layoutFromStorageAndItsMistakes() throws Exception
	{
		runActivity activity = Host.start().get();
		// c_setContextView reads from the assets folder under the storage path rather than the
		// app's assets, so the layout is written there first.
		Host.write(new File(EmuPath.getAssetsPath(), "page.xml"),
				"<TextView android:id=\"@+id/text5\" android:layout_width=\"fill_parent\" android:text=\"page\"/>".getBytes("UTF-8"));
		activity.xl_view.c_setContextView("page.xml");
		assertEquals("page", ((TextView) activity.findViewById(5)).getText().toString());

		// a missing layout is said, and the screen stays as it was
		activity.xl_view.c_setContextView("missing.xml");
		// Only the opening text of the message is checked.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("文件不存在"));
		assertEquals("page", ((TextView) activity.findViewById(5)).getText().toString());

		// no name after a video: the program's own screen again, without the last widgets
		activity.loadVideo();
		activity.xl_view.c_setContextView("");
		assertSame(activity.framelayout, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(0, activity.mainlayout.getChildCount());
		assertFalse(activity.isFinishing());
		// and a later layout is shown over it
		activity.xl_view.c_setContextView("page.xml");
		// The container for layouts becomes a child of framelayout instead of replacing it as the
		// content.
		assertSame(activity.framelayout, activity.mainlayout.getParent());
		assertNotNull(activity.findViewById(5));
	}
}
