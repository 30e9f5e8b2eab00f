/*
 * Gives native code a drawing surface: the native side calls the N2J_ and paint_ methods to draw
 * into an off-screen RGB_565 bitmap (cachebitmap) through cacheCanvas, and each refresh request
 * posts _REF to a HandlerThread that locks the surface and paints realbitmap on it, scaled, with
 * the virtual keypad on top. Touches the keypad does not consume are scaled to the logical screen
 * and passed to native_event. On the first surfaceCreated, init builds the screen, keypad and draw
 * thread, then posts run() so native_init runs on the UI thread. setScreenSize must run before any
 * drawing call, because it creates the paints, bitmaps and canvases and hands both bitmaps to
 * native code.
 */
package com.xl.jni;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.xl.game.tool.Logcat;
import com.xl.game.tool.XL;

import java.io.File;

public final class initView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable, Handler.Callback {
	public static final int _JAVA = 1;
	public static final int _NATIVE = 2;

	/**
	 * These codes serve both as run_type selectors for run() and as message codes for drawHandler;
	 * handleMessage acts only on _REF.
	 */
	public static final int _INIT = 1000 + 1;
	public static final int _EVENT = 1000 + 2;
	public static final int _PAUSE = 1000 + 3;
	public static final int _RESUME = 1000 + 4;
	public static final int _REF = 1000 + 5;
	public static final int _CHANGED = 1000 + 6;
	public static final int _MAIN = 0;
	private int run_mode;
	//mythroad
	static final int MS_DOWN = 0x02;
	/**
	 * Event type codes sent as the first argument of native_event; onTouchEvent sends only the
	 * three mouse codes, MS_DOWN, MS_UP and MS_MOVE.
	 */
	static final int MS_UP = 0x03;
	static final int MS_MOVE = 0x0c;
	static final int KY_UP = 0x01;
	static final int KY_DOWN = 0x00;
	static final int MENU_SLT = 0x04;
	static final int MENU_RET = 0x05;
	static final int MR_DIALOG = 0x06;

	/**
	 * Screen_W and Screen_H hold the view size in pixels, while SCRW and SCRH hold the logical
	 * screen that native code draws on; the two can differ, and dst scales between them.
	 */
	public static int Screen_W = 0;
	public static int Screen_H = 0;
	// 缓冲位图
	private static Bitmap cachebitmap = null;
	// 真实画布
	private static Bitmap realbitmap = null;
	// 主绘图对象
	private static Paint paint_screen = null;
	// 主字体对象
	private Paint[] paint_text = null;
	/**
	 * cacheCanvas draws into cachebitmap, which native code also receives; realCanvas writes into
	 * realbitmap, the bitmap that draw() puts on the surface.
	 */
	private Canvas cacheCanvas = null;
	private Canvas realCanvas = null;
	/**
	 * Chooses what run() does when this view is posted to the UI thread; init sets it to _INIT
	 * just before post(this).
	 */
	int run_type = 0;
	public static int M_WHAT = 1000;
	private boolean loop;

	private HandlerThread nativeThread;
	private HandlerThread drawThread;
	private Handler drawHandler;
	private SurfaceHolder sfh;
	
	KeyPad keypad;
	EmuScreen screen;
	an_bitmap native_bitmap;
	runActivity runactivity;
	//
	private int SCRW = 0;
	private int SCRH = 0;
	private int SCRP = 0;
	/**
	 * Zero until the first surfaceCreated has run init, so later surface creations only resume and
	 * do not rebuild the buffers or the draw thread.
	 */
	private int loads = 0;

	// ////////////////////////////////////////
	private static Rect src;
	/**
	 * src covers the whole logical bitmap, dst is the width-fitted area at the top of the view,
	 * and dst_back is the strip below dst that is painted black on every frame.
	 */
	private static Rect dst;
	private static Rect dst_back;
	public static final int DLG_OK = 0;
	public static final int DLG_CANCEL = 1;

	runActivity run_activity;

	/**
	 * 布置surfaceview
	 * 
	 * @param context
	 *            上下文环境
	 * @param attrs
	 *            属性集
	 */
	public initView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_view(context);
	}

	public initView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_view(context);
	}

	public initView(Context context) {
		super(context);
		init_view(context);
	}

	/**
	 * Registering as the holder callback makes surfaceCreated the point where initialisation
	 * starts, once the view has a real size.
	 */
	void init_view(Context context) {
		sfh = getHolder();
		sfh.addCallback(this);
	}

	// 设置activity
	void setActivity(runActivity ra) {
		run_activity = ra;
	}

	/**
	 * Uses the new view size as both the physical and the logical size, rebuilds the buffers
	 * through setScreenSize, and reloads the keypad layout for that size; run() reaches it when
	 * run_type is _CHANGED.
	 */
	void onConfigurationChanged() { // 当屏幕旋转时候用
		Screen_W = getWidth();
		Screen_H = getHeight();
		SCRW = getWidth();
		SCRH = getHeight();
		setScreenSize(SCRW, SCRH);
		keypad.setWH(SCRW, SCRH);
		keypad.load();
	}

	
	// 初始化屏幕、虚拟键盘和绘画线程
	public int init() {
		// Reached from the first surfaceCreated, when getWidth and getHeight are valid; SCRW and
		// SCRH are still 0 here unless set earlier, so EmuScreen is built with them before
		// setScreenSize fills them in.
		setDrawingCacheEnabled(false);
		setWillNotDraw(true);
		Screen_W = this.getWidth();
		Screen_H = this.getHeight();
		// 初始化游戏屏幕，对象
		screen = new EmuScreen(Screen_W, Screen_H, SCRW, SCRH);
		if (run_activity != null)
			run_activity.setScreen(screen);
		// Must follow the creation of screen, because setScreenSize calls screen.setScreenSize,
		// and must precede any native drawing, which needs the canvases and paints it makes.
		setScreenSize(Screen_W, Screen_H);
		Log.e("initView", "init() " + " Screen_W=" + Screen_W);

		// 初始化虚拟键盘类
		keypad = new KeyPad(run_activity, this, Screen_W, Screen_H);
		keypad.setActivity(run_activity);
		native_bitmap = new an_bitmap(run_activity);
		keypad.setType(0);

		// 初始化绘画线程
		drawThread = new HandlerThread("drawThread");
		drawThread.start();
		drawHandler = new Handler(drawThread.getLooper(), this);

		// 初始化内核线程
		Log.e("initView", "post");
		// native_init does not run inside init: post queues run() on the UI thread, where run_type
		// is already _INIT.
		run_type = _INIT;
		post(this);
		return 0;
	}

	// JNI
	/**
	 * 停止当前Activity
	 */
	void N2J_exit() {
		// The check keeps finish from being called again on an activity that is already finishing.
		if (!run_activity.isFinishing())
			run_activity.finish();
	}

	/**
	 * 设置大小
	 * 
	 * @param w
	 * @param h
	 */
	void setScreenSize(int w, int h) {
		// A zero dimension is derived from the other using the view's aspect ratio: on a 480x800
		// view, w=240 and h=0 give SCRH = 240*800/480 = 400.
		Log.e("XL", "setsize" + w + " " + h);
		// The old buffer is kept so its pixels can be copied into the top-left corner of the new
		// one, which keeps what was on screen across a resize.
		Bitmap bitmap_old = cachebitmap;
		SCRW = w != 0 ? w : h * Screen_W / Screen_H;
		SCRH = h != 0 ? h : w * Screen_H / Screen_W;
		SCRP = SCRW / 80;
		screen.setScreenSize(SCRW, SCRH, Screen_W, Screen_H);
		// 创建黑色的背景
		src = new Rect(0, 0, SCRW, SCRH);
		// The bitmap is stretched to the full view width, keeping its aspect ratio: a 240x320
		// logical screen on a 480-wide view gives a dst height of 480*320/240 = 640, and dst_back
		// then runs from 640 down to Screen_H.
		dst = new Rect(0, 0, Screen_W, Screen_W * SCRH / SCRW);
		dst_back = new Rect(0, dst.bottom, Screen_W, Screen_H);
		paint_screen = new Paint();
		paint_screen.setAntiAlias(true);
		paint_screen.setColor(Color.BLACK);
		// 初始化字体
		// 初始化信息字体
		paint_text = new Paint[3];
		paint_text[0] = new Paint();
		paint_text[1] = new Paint();
		paint_text[2] = new Paint();

		//
		if (screen.isHORIZONTAL()) {
			paint_text[0].setTextSize(SCRH / 18);
			paint_text[1].setTextSize(SCRH / 16);
			paint_text[2].setTextSize(SCRH / 14);
		} else {
			paint_text[0].setTextSize(SCRW / 18);
			paint_text[1].setTextSize(SCRW / 16);
			paint_text[2].setTextSize(SCRW / 14);
		}
		paint_text[0].setAntiAlias(false);
		paint_text[1].setAntiAlias(true);
		paint_text[2].setAntiAlias(true);

		// 创建模拟g2
		cachebitmap = Bitmap.createBitmap(SCRW, SCRH, Bitmap.Config.RGB_565);
		// 创建实际srceen
		realbitmap = Bitmap.createBitmap(cachebitmap);
		// 准备两个画布，分别显示缓冲和真实
		cacheCanvas = new Canvas(cachebitmap);
		realCanvas = new Canvas(realbitmap);
		// 恢复上一刻画布事件
		if (bitmap_old != null) {
			cacheCanvas.drawBitmap(bitmap_old, 0, 0, paint_screen);
		}
		// 把lcd缓冲交给native
		runActivity.native_getScreen(cachebitmap, realbitmap, SCRW, SCRH);
		Logcat.e("字体大小" + paint_text[1].getTextSize());
	}

	EmuScreen getScreen() {
		return screen;
	}

	/**
	 * 为JNI提供的实现方法
	 * 
	 * @param w
	 * @param h
	 */
	void N2J_setScreenSize(int w, int h) {
		setScreenSize(w, h);
	}

	void N2J_clearScreen(int color) {
		cacheCanvas.drawColor(color);
	}

	void N2J_drawText(String text, int x, int y, int r, int g, int b, int size) {
		// The size index is capped at 2 but not raised from a negative value.
		if (size > 2)
			size = 2;
		Paint.FontMetrics fonts = paint_text[size].getFontMetrics();

		paint_text[size].setARGB(0xff, r, g, b);
		// y is treated as the top of the line, not the baseline: with textSize 16, top -15 and
		// bottom 4, the baseline is y - (4-15+16)/2 + 15 = y + 12.5.
		cacheCanvas.drawText(text, x, y - (fonts.bottom + fonts.top + paint_text[size].getTextSize()) / 2 - fonts.top,
				paint_text[size]);
	}

	// 慎重
	void N2J_refreshScreen() {
		// Only queues a redraw; draw() shows realbitmap, which this overload does not update from
		// cachebitmap.
		drawHandler.sendEmptyMessage(_REF);
	}

	/**
	 * Copies the changed rectangle from the cache buffer into realbitmap at the same position,
	 * then queues a redraw of the whole surface.
	 */
	void N2J_refreshScreen(int x, int y, int w, int h) {
		Rect src = new Rect(x, y, x + w, y + h);
		Rect dst = new Rect(x, y, x + w, y + h);
		realCanvas.drawBitmap(cachebitmap, src, dst, null);
		drawHandler.sendEmptyMessage(_REF);
	}

	/**
	 * The size index is used without clamping, and color is a full ARGB int; only chs[0] is drawn,
	 * with the same placement rule as N2J_drawText.
	 */
	public void N2J_drawChar(char ch, int x, int y, int color, int size) {
		Logcat.e("" + ch + size + " " + paint_text[size].getTextSize());
		char chs[] = new char[2];
		chs[0] = ch;
		Paint.FontMetrics fonts = paint_text[size].getFontMetrics();
		paint_text[size].setColor(color);
		cacheCanvas.drawText(chs, 0, 1, x, y
				- (fonts.bottom + fonts.top + paint_text[size].getTextSize()) / 2 - fonts.top, paint_text[size]);
	}

	/**
	 * Returns the text size of the size slot and does not depend on ch.
	 */
	public int N2J_getCharSize(char ch, int size) {
		return (int) (paint_text[size].getTextSize());
	}

	/**
	 * The size index is clamped to 0..2, unlike in N2J_getCharSize.
	 */
	public int N2J_getCharW(char ch, int size) {
		char chs[] = new char[1];
		chs[0] = ch;
		if (size > 2)
			size = 2;
		if (size < 0)
			size = 0;
		return (int) paint_text[size].measureText(chs, 0, 1);
	}

	/**
	 * Returns wall-clock milliseconds since the epoch, not time since boot.
	 */
	public long N2J_getUptime() {
		return System.currentTimeMillis();
	}

	public void N2J_setTextSize(int size, int textSize) {
		paint_text[size].setTextSize(textSize);
	}

	/**
	 * Data that cannot be decoded draws nothing; a decoded bitmap is recycled right after it is
	 * drawn into the cache.
	 */
	public void N2J_drawImg(byte[] data, int x, int y) {
		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bmp != null) {
			cacheCanvas.drawBitmap(bmp, x, y, null);
			bmp.recycle();
		}
	}

	// 绘制图像
	public void N2J_drawImg(String path, int x, int y) {
		Paint paint = new Paint();
		Bitmap bmp = null;
		if (path.startsWith("assets://")) {
			bmp = XL.getImageFromAssetsFile(run_activity,
					path.substring("assets://".length(), path.length()));
			Log.e("drawImg",
					path.substring("assets://".length(), path.length()));
		} else {
			bmp = BitmapFactory.decodeFile(path);
		}
		if (bmp != null) {
			cacheCanvas.drawBitmap(bmp, x, y, paint);
			bmp.recycle();
		}
	}

	// 通过android运行mrp
	// 慎重
	public void N2J_runMrp(String mrp) {
		// Opens the file with a VIEW intent of type application/mrp; if no activity handles it,
		// startActivity throws and a dialog offers to open a web page or go back.
		Uri uri = Uri.fromFile(new File(mrp));
		Intent intent = new Intent("android.intent.action.VIEW");
		try {
			intent.setDataAndType(uri, "application/mrp");
			run_activity.startActivity(intent);
		} catch (Exception e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(run_activity);
			builder.setTitle("找不到应用程序");
			builder.setMessage("无法运行mrp文件，请先下载安装Mrpoid模拟器。");
			builder.setPositiveButton("确定", new OpenWebListener());
			builder.setNegativeButton("返回", new CancelListener());
			builder.show();
		}
	}

	/**
	 * The positive button opens a fixed web page in whatever app handles VIEW for that address.
	 */
	class OpenWebListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			run_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://wap.mrpej.com")));
		}
	}

	class CancelListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	/**
	 * These helpers pass the calls on to an_bitmap, and the drawing ones pass cacheCanvas so the
	 * output lands in the buffer native code shares.
	 */
	Bitmap N2J_createBitmap(int w, int h) {
		return native_bitmap.N2J_createBitmap(w, h);
	}

	Bitmap N2J_readBitmap(String path) {
		return native_bitmap.N2J_readBitmap(path);
	}

	Bitmap N2J_readBitmapFromAssets(String path) {
		return native_bitmap.N2J_readBitmapFromAssets(path);
	}

	Bitmap N2J_clipBitmap(Bitmap mBitmap, int x, int y, int w, int h) {
		return native_bitmap.N2J_clipBitmap(mBitmap, x, y, w, h);
	}

	void N2J_drawBitmap(Bitmap mBitmap, int x, int y) {
		native_bitmap.N2J_drawBitmap(cacheCanvas, mBitmap, x, y);

	}

	void N2J_drawBitmapFlip(Bitmap mBitmap, int x, int y, int dType, int trf,
			int flip_h, int flip_v) {
		native_bitmap.N2J_drawBitmapFlip(cacheCanvas, mBitmap, x, y, dType, trf,
				flip_h, flip_v);
	}

	/**
	 * Copies a w x h block from (x,y) of one bitmap to (xx,yy) of another through a temporary
	 * Canvas, so the target must be mutable; the result is always 0.
	 */
	int N2J_drawBitmapOld(Bitmap mBitmap_To, Bitmap mBitmap_From, int x, int y,
			int w, int h, int xx, int yy) {
		Rect src = new Rect(x, y, x + w, y + h);
		Rect dst = new Rect(xx, yy, xx + w, yy + h);
		new Canvas(mBitmap_To).drawBitmap(mBitmap_From, src, dst, null);
		return 0;
	}

	void N2J_drawBitmapAlpha(Bitmap mBitmap, int x, int y, int alpha) {
		native_bitmap.N2J_drawBitmapAlpha(cacheCanvas, mBitmap, x, y, alpha);
	}

	void N2J_drawBitmapRotate(Bitmap mBitmap, int x, int y, int px, int py,
			int degress, int pivotY) {
		native_bitmap.N2J_drawBitmapRotate(cacheCanvas, mBitmap, x, y, px, py,
				degress, pivotY);
	}

	void N2J_drawRect(int x, int y, int w, int h, int color) {
		native_bitmap.N2J_drawRect(cacheCanvas, x, y, w, h, color);
	}

	void N2J_drawCir(int x, int y, int r, int color) {
		native_bitmap.N2J_drawCir(cacheCanvas, x, y, r, color);

	}

	int N2J_bitmapFree(Bitmap mBitmap) {
		return native_bitmap.N2J_bitmapFree(mBitmap);
	}

	int N2J_saveBitmap(Bitmap mBitmap, String ss, int format, int cpress) {
		return native_bitmap.N2J_saveBitmap(mBitmap, ss, format, cpress);
	}

	/**
	 * getPixel and setPixel throw for coordinates outside the bitmap.
	 */
	int N2J_getPix(Bitmap mBitmap, int x, int y) {
		return mBitmap.getPixel(x, y);
	}

	void N2J_setPix(Bitmap mBitmap, int x, int y, int color) {
		mBitmap.setPixel(x, y, color);
	}

	// 设置设备类型
	void N2J_setPadType(int pad) {
		keypad.setType(pad);
	}

	/**
	 * Returns 0 while the key at that index is held and -1 otherwise, including when the slot is
	 * empty; an index past the array throws.
	 */
	int N2J_getKeyPressed(int every) {
		if (keypad.keys[every] != null)
			if (keypad.keys[every].isDown())
				return 0;
		return -1;

	}

	// ///////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////Paint/////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////
	// 设置paint 属性
	Paint createPaint() {
		// Native code keeps Paint objects as handles and changes them only through these paint_
		// methods.
		return new Paint();
	}

	void paint_setTextSize(Paint paint, int textsize) {
		paint.setTextSize(textsize);
	}

	int paint_getTextSize(Paint paint) {
		return (int) paint.getTextSize();
	}

	void paint_setAlpha(Paint paint, int alpha) {
		paint.setAlpha(alpha);
	}

	int paint_getAlpha(Paint paint) {
		return paint.getAlpha();
	}

	void paint_setShader(Paint paint, Shader ish) {
		paint.setShader(ish);
	}

	/**
	 * Any nonzero value turns anti-aliasing on.
	 */
	void paint_setAntiAlias(Paint paint, int antiAlias) {
		if (antiAlias != 0) {
			paint.setAntiAlias(true);
		}
		else {
			paint.setAntiAlias(false);
		}
	}

	int paint_getAntiAlias(Paint paint) {
		return paint.isAntiAlias() ? 1 : 0;
	}

	void paint_setColor(Paint paint, int color) {
		paint.setColor(color);
	}

	int paint_getColor(Paint paint) {
		return paint.getColor();
	}

	void paint_setFont(Paint paint, String ff) {
		Typeface face;
		// EmuPath.C_RUN selects whether the font name is an asset path or a file name under
		// EmuPath.getMythroadPath().
		if (EmuPath.C_RUN) {
			face = Typeface.createFromAsset(run_activity.getAssets(), ff);
		} else {
			face = Typeface.createFromFile(EmuPath.getMythroadPath() + ff);
		}
		paint.setTypeface(face);
	}

	// 画图形
	void paint_drawText(char[] text, int x, int y, Paint paint) {
		cacheCanvas.drawText(text, 0, text.length, x, y, paint);
		return;

	}

	void paint_drawBitmapEx(Bitmap mBitmap, int xx, int yy, int w, int h, int x,
			int y, Paint paint) {
		Rect src = new Rect(x, y, x + w, y + h);
		Rect dst = new Rect(xx, yy, xx + w, yy + h);
		cacheCanvas.drawBitmap(mBitmap, src, dst, paint);
		return;
	}

	void paint_drawLine(int startX, int startY, int stopX, int stopY, Paint p) {
		cacheCanvas.drawLine(startX, startY, stopX, stopY, p);
	}

	void paint_drawRect(int startX, int startY, int stopX, int stopY, Paint p) {
		// The last two arguments are the width and height, despite their names: (10,20,30,40)
		// fills x 10..40 and y 20..60.
		cacheCanvas.drawRect(startX, startY, startX + stopX, startY + stopY, p);
	}

	void paint_drawRoundRect(int left, int top, int right, int bottom, int rx,
			Paint p) {
		// right and bottom are the width and height here as well, added to left and top.
		RectF oval = new RectF(left, top, left + right, top + bottom);
		cacheCanvas.drawRoundRect(oval, rx, rx, p);
	}

	void paint_drawOval(int left, int top, int right, int bottom, Paint p) {
		RectF oval = new RectF(left, top, left + right, top + bottom);
		cacheCanvas.drawOval(oval, p);
	}

	/**
	 * Places the character as the size-indexed overload does, but with the caller's Paint.
	 */
	public void N2J_drawChar(char ch, int x, int y, Paint paint) {
		char chs[] = new char[2];
		chs[0] = ch;
		chs[1] = 0;
		Paint.FontMetrics fonts = paint.getFontMetrics();
		cacheCanvas.drawText(chs, 0, 1, x,
				y - (fonts.bottom + fonts.top + paint.getTextSize())
						/ 2 - fonts.top, paint);
	}

	public int N2J_getCharW(char ch, Paint paint) {
		char chs[] = new char[1];
		chs[0] = ch;
		return (int) paint.measureText(chs, 0, 1);
	}
	
	@Override
	// 收到事件，尽快把响应交给native
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Both axes are scaled by SCRW/Screen_W, matching dst, which keeps the aspect ratio from
		// the width: a touch at (300,500) on a 480-wide view with SCRW=240 becomes (150,250).
		x = x * SCRW / Screen_W;
		y = y * SCRW / Screen_W;
		// The keypad sees the event first; if it consumes the event, native code gets no mouse
		// event for it.
		if (keypad.onTouchEvent(event))
			return true;
		switch (event.getAction()) {
		// down 按下
		case MotionEvent.ACTION_DOWN:
			run_activity.native_event(MS_DOWN, x, y);
			break;
		// 弹起
		case MotionEvent.ACTION_UP:
			run_activity.native_event(MS_UP, x, y);
			break;
		// 移动
		case MotionEvent.ACTION_MOVE:
			run_activity.native_event(MS_MOVE, x, y);
			break;
		}
		return true;
	}

	/**
	 * pause does nothing; resume only queues a redraw of the existing buffer.
	 */
	public int pause() {
		return 0;
	}

	public int resume() {
		N2J_refreshScreen();
		return 0;
	}

	/**
	 * After both buffers are recycled, any further draw or refresh on them would fail.
	 */
	public int exitApp() {
		if (cachebitmap != null)
			cachebitmap.recycle();
		if (realbitmap != null)
			realbitmap.recycle();
		return 0;
	}
	public int getloads(){
		return loads;
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The holder is saved again because draw() and refAll() lock the canvas through sfh.
		sfh = holder;
		// The first creation initialises; later ones, for example after the surface was destroyed,
		// reuse the existing buffers and only redraw.
		if (loads==0) {
			loads++;
			init();
			Log.e("XLLOG","信息：SurfaceCreate");
		} else {
			resume();
			Log.e("XLLOG","信息：game_resume");
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.e("initView", "SurfaceChanged" + Screen_W);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.e("XLLOG","信息：game_pause");
	}

	/**
	 * Runs on the draw thread: paints the strip below the image black, draws realbitmap scaled
	 * into dst, then the keypad on top; a null canvas is skipped and exceptions are only logged.
	 */
	private void draw()  {
		Canvas canvas = null;
		try {
			canvas = sfh.lockCanvas();
			if (canvas != null) {
				canvas.drawRect(dst_back, paint_screen);
				canvas.drawBitmap(realbitmap, src, dst, paint_screen);
				keypad.draw(canvas, paint_screen);
			}
		} catch (Exception e) {
			Log.e("XLLOG","draw is Error!");
		} finally {
			if (canvas != null)
				sfh.unlockCanvasAndPost(canvas);
		}
	}

	private void refAll(){
		// Unlike draw(), this shows cachebitmap directly, reading it between native_lockBitmap and
		// native_unLockBitmap so native code does not write to it at the same time.
		Canvas canvas = null;
		try {
			canvas = sfh.lockCanvas();
			if (canvas != null) {
				canvas.drawRect(dst_back, paint_screen);
				runActivity.native_lockBitmap();
				canvas.drawBitmap(cachebitmap, src, dst, paint_screen);
				runActivity.native_unLockBitmap();
				keypad.draw(canvas, paint_screen);
			}
		} catch (Exception e) {
			Log.e("XLLOG","draw is Error!");
		} finally {
			if (canvas != null)
				sfh.unlockCanvasAndPost(canvas);
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Runs on drawThread; only _REF leads to drawing, and returning true marks every message
		// as handled.
		switch (msg.what) {
		case _REF:
			draw();// 调用绘图
			break;
		case _EVENT:

			break;
		default:

			break;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		Rect outRect_1 = new Rect();
		this.getWindowVisibleDisplayFrame(outRect_1);
		Rect outRect_2 = new Rect();
		this.getDrawingRect(outRect_2);
		int h = this.getHeight();
		int h1 = outRect_1.bottom - outRect_1.top;
		int h2 = outRect_2.bottom - outRect_2.top;
		Logcat.e("onMeasure" + h + " " + h1 + " " + h2);
		// A view height that differs from its drawing rectangle height is treated as the soft
		// keyboard being shown, and the activity's key handling is switched off; h1 is only
		// logged.
		if (h != h2) {
			// 键盘出现
			run_activity.setOnKey(false);
		} else {
			run_activity.setOnKey(true);
			Logcat.e("Measure 获取焦点");
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	
	@Override
	public void run() {
		// Runs on the UI thread through post; within this class, only init sets run_type, to
		// _INIT, before posting.
		switch(run_type){
		case _INIT:
			run_activity.native_init();
			Log.e("initView","init函数执行");
			break;
		case _PAUSE:
			run_activity.pause();
			break;
		case _RESUME:
			run_activity.resume();
			break;
		case _CHANGED:
			onConfigurationChanged();
			break;
		case _REF:
			N2J_refreshScreen();
			break;
		default:
			break;
		}
	}

	public void timerCD() {
	}
}
