/*
 * Hosts a C program run by the native library "mrc", which the static block loads before any
 * native method is called. onCreate creates the native side, chooses the C source from an
 * Android.mk (from the project directory or from the app assets, depending on native_isRun), and
 * passes the SD path to native code. It then builds the audio, view and Android helper objects and
 * registers each with native code. The N2J_ methods provide dialogs, motion sensors, SMS, file
 * browsing, timers and unzipping, and several report their outcome through native_event. Key
 * presses, dialog buttons and the pause, resume and destroy lifecycle events are forwarded to
 * native code.
 */
package com.xl.jni;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.xl.game.tool.Logcat;
import com.xl.game.tool.XL;
import com.xl.opmrcc.GameRun;
import com.xl.opmrcc.UnzipAssets;
import com.xl.opmrcc.eventHandler;
import com.xl.runC.ofToApk1.R;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.LogCatBroadcaster;

public class runActivity extends Activity implements GameRun
{

	/**
	 * Starts at KY_UP (1), and each onKeyDown decrements it, clamped at -1: the first press sends
	 * 0 (KY_DOWN), and auto-repeated presses send -1. onKeyUp resets it to KY_UP.
	 */
	public int KEY_TYPE = KY_UP;
	int run_mode;

	/**
	 * Target of N2J_exit, N2J_lcdLong, N2J_wap, the key-up event and the edit dialog builder;
	 * setActivity can point it at another instance.
	 */
	runActivity run_activity = this;
	runActivity runactivity;
	AbsoluteLayout mainlayout;
	FrameLayout framelayout;
	ListView listview;
	Canvas cacheCanvas;
	UIOnTouchListener btnlistener;
	AssetManager native_assetsmanager;
	boolean loop;
	initView xl_mrcView;
	Android xl_android;
	Audio xl_audio;
	an_bitmap xl_graphics;
	anView xl_view;
	fileView xl_fileview;
	NetWork xl_network;
	SensorManager motionsensor_manager;
	Sensor motionsensor;
	alistener al;

	EmuScreen screen;

	Handler handler = new Handler();

	static final int KY_DOWN = 0;
	static final int KY_UP = 1;

	public final static int _MAIN = 0;
	public final static int _JAVA = 1;
	public final static int _NATIVE = 2;

	static final int MS_DOWN = 2;
	static final int MS_UP = 3;
	static final int MS_MOVE = 12;
	static final int MENU_SLT = 4;
	static final int MENU_RET = 5;
	/**
	 * Event type sent by every dialog button, with DLG_OK or DLG_CANCEL as the code.
	 */
	final static int MR_DIALOG = 6;

	public final static int DLG_OK = 0;
	public final static int DLG_CANCEL = 1;

	public native static void native_setRunC(String path);

	public native static void native_setSDPath(String path);

	public native static  boolean native_isRun();

	public native static  int native_detection();

	public native static String native_readSrc(String path);

	public native static void native_lockBitmap();

	public native static void native_unLockBitmap();

	public native static void native_getScreen(Bitmap bitmap, Bitmap _bitmap, int begin, int end);

	public native void native_create();

	public native void native_init();

	public native void native_pause();

	public native void native_resume();

	public native void native_destroy();

	public native void native_mrcCreate(initView view);

	public native void native_androidCreate(Android android);

	public native void native_soundCreate(Audio audio);

	public native void native_viewCreate(anView view);

	public native void native_event(int type, int code, int value);

	public native void native_runTimeCD(Runnable runnable);

	public native void native_setAssetManager(AssetManager manager);

	public static native void vm_motion(int sensor, int x, int y, int z);



	class alistener implements SensorEventListener
	{

		public void onAccuracyChanged(Sensor sensor, int accuracy)
		{

		}

		public void onSensorChanged(SensorEvent event)
		{
			// Readings are scaled by 64 and truncated toward zero, e.g. 9.81 becomes (int) 627.84
			// = 627 and -0.5 becomes -32.
			int x = (int) (event.values[0] * 64);
			int y = (int) (event.values[1] * 64);
			int z = (int) (event.values[2] * 64);
			vm_motion(event.sensor.getType(), x, y, z);

		}

	}

	@Override
	public Activity getActivity()
	{
		return this;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		int width = xl_mrcView.getWidth();
		int height = xl_mrcView.getHeight();


		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{

			Logcat.e("屏幕旋转 view宽高分别是" + xl_mrcView.getWidth() + " " + xl_mrcView.getHeight());
		}
		else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{

		}
	}
	/**
	 * Message codes that viewHandler dispatches to the matching native call or view method.
	 */
	public static int M_WHAT=1000;

	public static final int _INIT = 1001;
	public static final int _EVENT = 1002;
	public static final int _PAUSE = 1003;
	public static final int _RESUME = 1004;
	public static final int _REF = 1005;
	public static final int _ONCHANGED = 1006;

	private Handler handler_init;
	private Handler handler_pause;
	private Handler handler_resume;
	private Handler handler_ref;
	private Handler handler_onChanged;

	private viewHandler viewhandler;

	/**
	 * Created in onCreate with the no-argument Handler constructor, so it handles its messages on
	 * the main thread's looper.
	 */
	class viewHandler extends Handler
	{

		runActivity activity;

		public viewHandler(runActivity run_activity)
		{
			activity = run_activity;
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case _INIT:
					activity.native_init();
					break;
				case _EVENT:
					// Passes msg.what itself (1002) as the event type, with arg1 and arg2 as code
					// and value.
					activity.native_event(msg.what, msg.arg1, msg.arg2);
					break;
				case _PAUSE:
					activity.native_pause();
					break;
				case _RESUME:
					activity.native_resume();
					break;
				case _REF:
					runActivity.this.xl_mrcView.N2J_refreshScreen();
					break;
				case _ONCHANGED:
					runActivity.this.xl_mrcView.onConfigurationChanged();
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Set by onKeyDown when a key-down event was forwarded; onKeyUp sends the matching up event
	 * only while it is true, so keys blocked by setOnKey(false) produce neither event.
	 */
	boolean EventReturn = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		LogCatBroadcaster.start(this);//get log start at application start
		super.onCreate(savedInstanceState);

		run_activity = this;
		Log.e("XL","run_activity.....");
		// The library is already loaded by the static block, so native calls work from here; the
		// native side is created before it receives the asset manager and the run path.
		native_create();
		Log.e("XL","native_create");
		native_assetsmanager=this.getAssets();
		native_setAssetManager(native_assetsmanager);
		// false runs a project from storage using its Android.mk; true runs the program packaged
		// in the app assets.
		EmuPath.C_RUN = native_isRun();

		Logcat.e("检测成功");

		getWindow().setBackgroundDrawable(null);
		readMk mk = new readMk(this);
		viewhandler = new viewHandler(this);
		if (!EmuPath.C_RUN)
		{
			// null means the project has no Android.mk, and mk is then left unset.
			String hand = EmuPath.getProjectText("Android.mk");
			if (hand != null) {
				mk.set(hand.toCharArray());
			}
			// A run name that is not a .c file is replaced by LOCAL_SRC_FILES from Android.mk when
			// present; otherwise the run name is passed unchanged.
			if ((!EmuPath.RUN_NAME.endsWith(".c")) && (!EmuPath.RUN_NAME.endsWith(".C")))
			{
				String src=null;
				if (hand != null)
				{
					src = readMk.readSrc(hand, "LOCAL_SRC_FILES");
				}
				if (src != null)
				{
					// The source is resolved against the project directory, e.g. PROJECT_DIR
					// "/sdcard/p" and src "main.c" give "/sdcard/p/main.c".
					EmuPath.RUN_NAME = EmuPath.PROJECT_DIR + "/" + src;
					native_setRunC(EmuPath.RUN_NAME);
					Logcat.e("读取Android.mk " + EmuPath.RUN_NAME);
				}
				else
				{
					Logcat.e("手机c运行当前文件 " + EmuPath.RUN_NAME);
					native_setRunC(EmuPath.RUN_NAME);
				}
			} else {
				native_setRunC(EmuPath.RUN_NAME);
			}
		} else if (EmuPath.C_RUN)
		{

			// Loads the stored paths and creates the directories before the bundled Android.mk is
			// read.
			EmuPath.load();
			EmuPath.createDir();
			EmuPath.C_RUN = true;
			String hand = XL.getTextFromAssets(this, "Android.mk");
			// The asset text is used without a null check, so Android.mk must exist in the assets.
			mk.set(hand.toCharArray());
			String src = readMk.readSrc(hand, "LOCAL_SRC_FILES");
			Logcat.e("启动运行器......");
			if (src != null)
			{
				// In this mode the source name is used as written in Android.mk and is not joined
				// with a directory.
				EmuPath.RUN_NAME = src;
				native_setRunC(EmuPath.RUN_NAME);
				Logcat.e("读取文件成功，运行c文件 " + EmuPath.RUN_NAME);
			}
			else
			{
				Logcat.e("读取文件名失败，初始化" + src);
				native_setRunC(src);
			}

		}

		native_setSDPath(EmuPath.SD_PATH);
		Logcat.e("设置sd卡成功");
		// The views looked up next must exist in this layout under these ids, or the casts and
		// later calls fail.
		setContentView(R.layout.run);

		xl_mrcView = (initView) findViewById(R.id.runView);

		framelayout = (FrameLayout) findViewById(R.id.runFrameLayout);

		mainlayout = (AbsoluteLayout) findViewById(R.id.runAbsoluteLayout);

		// Each helper is registered with native code right after it is built; native_mrcCreate
		// runs last, after setActivity and after every other helper is registered.
		xl_audio = new Audio(this);
		xl_graphics = new an_bitmap();
		xl_fileview = new fileView();
		xl_view = new anView(this, framelayout);
		Logcat.e("加载组件");
		native_soundCreate(xl_audio);
		Logcat.e("soundCreate");
		native_viewCreate(xl_view);
		Logcat.e("viewCreate");

		xl_mrcView.setActivity(this);
		Logcat.e("addView InitView");
		xl_android = new Android(this, mainlayout);
		native_androidCreate(xl_android);
		Logcat.e("androidCreate");
		native_mrcCreate(xl_mrcView);

		// Receives the messages that zipThread sends from N2J_unZip.
		eventhandler = new eventHandler(this);

		Logcat.e("setContentCreate");

	}




	/**
	 * Makes the frame layout the content and re-attaches the absolute layout only when it has no
	 * parent, because adding a view that already has a parent throws IllegalStateException.
	 */
	public void drawMrcView()
	{
		setContentView(framelayout);
		if (mainlayout.getParent() == null)
			framelayout.addView(mainlayout);
	}

	public void loadVideo()
	{
		// The absolute layout is detached first so it can become the content view without a second
		// parent.
		framelayout.removeView(mainlayout);
		setContentView(mainlayout);
	}

	class editF implements View.OnFocusChangeListener
	{

		@Override
		public void onFocusChange(View view, boolean hasFocus)
		{

		}

	}

	/**
	 * Reports whether the input method manager is active.
	 */
	boolean N2J_inputType()
	{
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		return im.isActive();
	}




	@Override
	protected void onPause()
	{
		pause();
		super.onPause();

	}




	/**
	 * Stays false until the first onResume, so the resume that follows creation is not forwarded
	 * and later ones reach native_resume.
	 */
	boolean isresume = false;

	@Override
	protected void onResume()
	{
		// the first resume comes right after creation and is not forwarded
		if (isresume)
		{
			resume();
		}
		isresume = true;

		super.onResume();

	}

	/**
	 * pause and resume forward to native code and always return 0.
	 */
	public int pause()
	{

		native_pause();

		return 0;
	}

	public int resume()
	{
		native_resume();

		return 0;
	}

	public int exitApp()
	{
		return 0;
	}

	eventHandler eventhandler;

	@Override
	protected void onDestroy()
	{

		native_destroy();
		super.onDestroy();

	}

	@Override
	public void onBackPressed()
	{

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		return true;
	}

	/**
	 * The picked image comes back through onActivityResult with request code IMAGE_SELECT (2000).
	 */
	public void open_img()
	{
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, IMAGE_SELECT);
	};

	/**
	 * Calls native_init directly on the calling thread, not through viewHandler.
	 */
	@Override
	public void run()
	{
		native_init();
		Log.e("XL","mpc启动!");
	}

	/**
	 * 屏幕设置
	 * 
	 * @param screen
	 */
	void setScreen(EmuScreen screen)
	{
		this.screen = screen;
		xl_android.setScreen(screen);
	}

	/**
	 * type is passed through as a requested screen orientation constant.
	 */
	public void N2J_setOrientation(int type)
	{

		setRequestedOrientation(type);
	}

	void setActivity(runActivity activity)
	{
		run_activity = activity;
	}

	/**
	 * finish is skipped when the activity is already finishing, so repeated exit requests have no
	 * further effect.
	 */
	void N2J_exit()
	{
		if (!run_activity.isFinishing())
		{

			run_activity.finish();
		}

	}

	void N2J_lcdLong(int flag)
	{
		// 1 keeps the screen on, 0 lets it turn off, and any other value changes nothing.
		if (flag == 1)
			run_activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else if (flag == 0)
			run_activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * The unzip runs on its own thread, and the result comes back on eventhandler as message 30
	 * with arg1 0 or -1.
	 */
	void N2J_unZip(String name, String dir)
	{
		new zipThread(eventhandler, name, dir).start();

	}

	/**
	 * Runs on the calling thread and reports through native_event type 30 with code 0 on success
	 * or -1 on IOException.
	 */
	void N2J_unZipAssets(String name, String dir)
	{
		try
		{
			UnzipAssets.unZip(this, name, dir, true);
		}
		catch (IOException e)
		{
			native_event(30, -1, 0);

			return;
		}
		native_event(30, 0, 0);

	}

	/**
	 * Returns wall-clock milliseconds since the epoch, which can jump when the device clock is
	 * changed.
	 */
	public long N2J_getUptime()
	{
		return System.currentTimeMillis();
	}

	int N2J_fileInit(int res)
	{
		return xl_fileview.init(res);
	}

	int N2J_fileSetType(String type, int res)
	{
		return xl_fileview.setType(type, res);
	}

	int N2J_fileBeginView(String name, String res)
	{
		return xl_fileview.beginView(this,
				name, res);
	}

	String N2J_fileGetPath()
	{
		return xl_fileview.getPath();
	}

	int N2J_fileEnd()
	{
		return xl_fileview.endView();
	}

	int N2J_getNetworkType()
	{
		return NetWork.getNetworkType(this);
	}

	int N2J_getNetworkID()
	{
		return NetWork.getNetworkID(this);
	}



	String getAssetsPath()
	{
		return EmuPath.getAssetsPath();
	}

	private String getProjectPath()
	{
		return EmuPath.getProjectPath();
	}

	private String getProjectDir()
	{
		return EmuPath.getProjectDir();
	}

	/**
	 * The returned RunTime is bound to this activity; N2J_startTime schedules it.
	 */
	private Runnable N2J_createTime()
	{
		return new RunTime(this);
	}

	/**
	 * handler is created during field initialisation on the main thread, so r runs there after
	 * delay milliseconds.
	 */
	private void N2J_startTime(Runnable r,int delay)
	{
		handler.postDelayed(r, delay);
	}

	public void N2J_textDialog(String title, String msg, int type)
	{
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setTitle(title);
		dlg.setMessage(msg);

		// type 0 shows only the accept button, 1 shows both and 2 shows only refuse; with any
		// other type there is no button, and setCancelable(false) blocks back-key dismissal.
		if (type == 0 || type == 1)
			dlg.setPositiveButton(R.string.accept,
					new AlertDialog.OnClickListener() {

						public void onClick(DialogInterface dialog, int which)
						{
							native_event(MR_DIALOG, DLG_OK, 0);
						}

					});
		if (type == 2 || type == 1)
			dlg.setNegativeButton(R.string.refused,

					new AlertDialog.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							native_event(MR_DIALOG, DLG_CANCEL, 0);
						}

					}).create();

		dlg.setCancelable(false);
		dlg.show();
	}

	/**
	 * Uses the same type-to-button rules and the same MR_DIALOG results as N2J_textDialog.
	 */
	public void N2J_showDialog(String title, String msg, int type)
	{
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setTitle(title);
		dlg.setMessage(msg);

		if (type == 0||type == 1)
			dlg.setPositiveButton(R.string.accept,
					new AlertDialog.OnClickListener() {

						public void onClick(DialogInterface dialog, int which)
						{
							native_event(MR_DIALOG, DLG_OK, 0);
						}

					});
		if (type == 2||type == 1)
			dlg.setNegativeButton(R.string.refused,

					new AlertDialog.OnClickListener() {

						public void onClick(DialogInterface dialog, int which)
						{
							native_event(MR_DIALOG, DLG_CANCEL, 0);
						}

					}).create();

		dlg.setCancelable(false);
		dlg.show();

	}

	/**
	 * Holds the field of the most recent edit dialog; N2J_getEditText reads it, so that call must
	 * come after N2J_editDialog.
	 */
	EditText native_editText;

	void N2J_editDialog(String title, String text, int constraints, int size)
	{
		AlertDialog.Builder dlg = new AlertDialog.Builder(run_activity);

		native_editText = new EditText(this);
		native_editText.setText(text);
		// A size of zero or less leaves the input length unlimited.
		if (size > 0)
		{
			native_editText.setFilters(new InputFilter[]
			{ new InputFilter.LengthFilter(size) });
		}

		// constraints 1 selects number input, 2 selects password text, 3 and 4 add the
		// signed-number flag, and any other value gives multi-line text.
		switch (constraints)
		{

		case 1:
			native_editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_NUMBER);
			break;
		case 2:
			native_editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;
		case 3:
			native_editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_NUMBER_FLAG_SIGNED);
			break;
		case 4:
			native_editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_NUMBER_FLAG_SIGNED
					| InputType.TYPE_CLASS_NUMBER);
			break;
		default:
			native_editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);

		}

		dlg.setTitle(title);
		dlg.setView(native_editText);

		dlg.setPositiveButton("确定", new AlertDialog.OnClickListener() {

			public void onClick(DialogInterface dialog, int which)
			{
				native_event(MR_DIALOG, DLG_OK, 0);
			}

		});
		dlg.setNegativeButton("取消", new AlertDialog.OnClickListener() {

			public void onClick(DialogInterface dialog, int which)
			{
				native_event(MR_DIALOG, DLG_CANCEL, 0);
			}

		}).show();

	}

	String N2J_getEditText()
	{
		return native_editText.getText().toString();
	}

	/**
	 * Opens url with an ACTION_VIEW intent through run_activity.
	 */
	void N2J_wap(String url)
	{
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		run_activity.startActivity(intent);

	}

	public int N2J_sendSms(String number, String context, int dcs)
	{
		SmsManager smsmanager = SmsManager.getDefault();
		PendingIntent pendingintent_1 = PendingIntent.getBroadcast(this, 0,
				new Intent("SENT_SMS_ACTION"), 0);
		PendingIntent pendingintent_2 = PendingIntent.getBroadcast(this, 0,
				new Intent("DELIVERED_SMS_ACTION"), 0);

		// Bit 3 of dcs suppresses the toast, e.g. dcs 8 gives (8 >> 3) & 1 = 1, so nothing is
		// shown, while dcs 0 or 7 shows it.
		boolean autoSend = ((dcs >> 3) & 0x01) != 0;

		if (!autoSend)
			xl_android.N2J_toast("正在发送短信",
					0);

		// Text over 70 characters is split by divideMessage, and each part is sent with the same
		// pending intents; that path returns -1, and a single message returns 0.
		if (context.length() > 70)
		{
			ArrayList<String> msgs = smsmanager.divideMessage(context);
			for (String msg : msgs)
			{
				smsmanager.sendTextMessage(number, null, msg,
						pendingintent_1, pendingintent_2);
			}
			return -1;
		}

		smsmanager.sendTextMessage(number, null, context, pendingintent_1,
				pendingintent_2);
		return 0;
	}

	/**
	 * The chosen file comes back through onActivityResult with request code REQUEST_EX.
	 */
	void openfilelist()
	{

		Intent intent = new Intent();
		intent.putExtra("explorer_title", getString(R.string.filetitle));
		intent.putExtra("homepath", EmuPath.getMythroadPath());
		intent.putExtra("filepath", EmuPath.getProjectDir());
		intent.setClass(this, FileListView.class);
		startActivityForResult(intent, REQUEST_EX);
	}

	private int REQUEST_EX = 1;

	/**
	 * Every result is handed to xl_fileview whatever its request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		xl_fileview.onActivityResult(requestCode, resultCode, data);
	}



	/**
	 * Cleared by setOnKey(false) to stop key-down events from reaching native code.
	 */
	boolean onEvent = true;

	public void setOnKey(boolean flag)
	{
		onEvent = flag;
	}

	private final static int IMAGE_SELECT = 2000;
	private final static int FALSE = 0;
	private final static int TRUE = 1;

	/**
	 * Gets the sensor manager and creates the listener without registering it; it must run before
	 * the other motion sensor methods, which use both.
	 */
	public void N2J_motionSensorPowerOn()
	{
		motionsensor_manager = (SensorManager) this
				.getSystemService(Context.SENSOR_SERVICE);

		motionsensor = motionsensor_manager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		al = new alistener();

	}

	/**
	 * Unregisters the listener from all sensors, whereas N2J_motionSensorStop removes it only from
	 * the current sensor.
	 */
	public void N2J_motionSensorPowerOff()
	{
		motionsensor_manager.unregisterListener(al);
		motionsensor = null;
	}

	public void N2J_motionSensorStop()
	{
		motionsensor_manager.unregisterListener(al, motionsensor);
	}

	/**
	 * Registers the listener for the default sensor of the given type at the UI delay rate; the
	 * result is true whether or not a sensor exists.
	 */
	public boolean N2J_motionSensorStart(int type)
	{
		motionsensor = motionsensor_manager.getDefaultSensor(type);
		motionsensor_manager.registerListener(al, motionsensor,
				SensorManager.SENSOR_DELAY_UI);
		return true;
	}

	/**
	 * Uses the same scale of 64 as the readings and needs a current sensor from
	 * N2J_motionSensorStart or N2J_motionSensorPowerOn.
	 */
	public int getMax()
	{
		return (int) (motionsensor.getMaximumRange() * 64);
	}

	public static boolean motion_pause;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The decrement and clamp make auto-repeat report -1 instead of KY_DOWN.
		KEY_TYPE--;
		if (KEY_TYPE < 0)
			KEY_TYPE = -1;
		// map Android key codes to the native key values
		switch (keyCode)
		{

		case KeyEvent.KEYCODE_BACK:
			keyCode = 18;
			break;
		case KeyEvent.KEYCODE_MENU:
			keyCode = 17;
			break;
		case KeyEvent.KEYCODE_0:
			keyCode = 0;
			break;
		case KeyEvent.KEYCODE_1:
			keyCode = 1;
			break;
		case KeyEvent.KEYCODE_2:
			keyCode = 2;
			break;
		case KeyEvent.KEYCODE_3:
			keyCode = 3;
			break;
		case KeyEvent.KEYCODE_4:
			keyCode = 4;
			break;
		case KeyEvent.KEYCODE_5:
			keyCode = 5;
			break;
		case KeyEvent.KEYCODE_6:
			keyCode = 6;
			break;
		case KeyEvent.KEYCODE_7:
			keyCode = 7;
			break;
		case KeyEvent.KEYCODE_8:
			keyCode = 8;
			break;
		case KeyEvent.KEYCODE_9:
			keyCode = 9;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			keyCode = 12;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			keyCode = 13;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			keyCode = 14;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			keyCode = 15;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			keyCode = 20;
			break;
		case KeyEvent.KEYCODE_STAR:
			keyCode = 10;
			break;
		case KeyEvent.KEYCODE_POUND:
			keyCode = 11;
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// Volume keys go to the system so the device volume still changes and no native event
			// is sent.
			return super.onKeyDown(keyCode, event);

		}
		// Keys not matched above are forwarded with their Android key code unchanged.
		if (onEvent)
		{
			native_event(KEY_TYPE, keyCode, 0);

			EventReturn = true;
		}
		else
		{
			EventReturn = false;
			Logcat.e("EventReturn " + EventReturn);
		}

		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Any key release resets the press counter, so the next down event is sent as KY_DOWN.
		KEY_TYPE = KY_UP;

		switch (keyCode)
		{

		case KeyEvent.KEYCODE_BACK:
			keyCode = 18;
			break;
		case KeyEvent.KEYCODE_MENU:
			keyCode = 17;
			break;
		case KeyEvent.KEYCODE_0:
			keyCode = 0;
			break;
		case KeyEvent.KEYCODE_1:
			keyCode = 1;
			break;
		case KeyEvent.KEYCODE_2:
			keyCode = 2;
			break;
		case KeyEvent.KEYCODE_3:
			keyCode = 3;
			break;
		case KeyEvent.KEYCODE_4:
			keyCode = 4;
			break;
		case KeyEvent.KEYCODE_5:
			keyCode = 5;
			break;
		case KeyEvent.KEYCODE_6:
			keyCode = 6;
			break;
		case KeyEvent.KEYCODE_7:
			keyCode = 7;
			break;
		case KeyEvent.KEYCODE_8:
			keyCode = 8;
			break;
		case KeyEvent.KEYCODE_9:
			keyCode = 9;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			keyCode = 12;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			keyCode = 13;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			keyCode = 14;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			keyCode = 15;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			keyCode = 20;
			break;
		case KeyEvent.KEYCODE_STAR:
			keyCode = 10;
			break;
		case KeyEvent.KEYCODE_POUND:
			keyCode = 11;
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			return super.onKeyUp(keyCode, event);

		}
		Logcat.e("EventReturn " + EventReturn);

		// Sends the release only when its key-down was forwarded, then clears the flag for the
		// next press.
		if (EventReturn)
			run_activity.native_event(KY_UP, keyCode, 0);


		EventReturn = false;

		return true;
	}

	static{
		// Runs when the class loads, before any native method of this class can be called.
		System.loadLibrary("mrc");
	}


}
