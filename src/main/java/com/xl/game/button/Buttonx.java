/*
 * Holds a rectangular touch button drawn on a Canvas in one of several skins chosen by the
 * constructor: a plain rectangle with text, an image centred in the bounds with an optional
 * pressed image, or a nine-slice map that stretches a source bitmap across the bounds. type serves
 * as both state and switch: BTN_UP and BTN_DOWN select the drawing branch, while BTN_DO makes
 * impact report no hit and draw paint nothing. The class reads no touch events itself; callers run
 * their own hit test with impact and set the state through setType. Geometry is kept twice, as x,
 * y, w, h and as rect.
 */
package com.xl.game.button;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Buttonx {
	public static final int SKIN_RECT = 0;// 绘制矩形（纯黑白）
	public static final int SKIN_IMAGE = 1;// 绘制图片（UP to Down）
	public static final int SKIN_IMAGE_MAP = 2;// 绘制图片映射
	public static final int SKIN_SHADE = 3;// 绘制图片并着色（目前无效）
	public static final int SKIN_CRECT = 4;// 绘制带颜色的矩形（目前无效）

	public static final int BTN_DO = -1;// 按键无效
	public static final int BTN_DOWN = 0;// 按键被按住
	public static final int BTN_UP = 1;// 按键被松开

	// 用于映射图片
	Rect rect_r1;
	Rect rect_r2;
	Rect rect_r3;
	Rect rect_r4;
	Rect rect_sr1;
	Rect rect_sr2;
	Rect rect_sr3;
	Rect rect_sr4;

	/**
	 * Edge and centre source regions, each paired with an s-prefixed destination that stretches
	 * it.
	 */
	Rect rect_up;
	Rect rect_down;
	Rect rect_left;
	Rect rect_right;
	Rect rect_center;
	Rect rect_sup;
	Rect rect_sdown;
	Rect rect_sleft;
	Rect rect_sright;
	Rect rect_scenter;

	public int x, y, w, h;
	Paint paint_background = new Paint();
	Paint paint_text = new Paint();
	public String text;
	public int id;
	/**
	 * setcolor fills these four channels from a packed ARGB value.
	 */
	public int a;
	public int r;
	public int g;
	public int b;
	Bitmap bitmap_up;
	Bitmap bitmap_down;

	public Rect rect;
	public int skin;
	public int type;// 0按下，1弹起，-1为无效按键

	/**
	 * Leaves every field at its default, including a null rect.
	 */
	Buttonx() {
	}

	public Buttonx(int x, int y, int w, int h) {
		rect = new Rect(x, y, x + w, y + h);
		// An empty text gives the rectangle skin a string to draw.
		text = "";
		this.type = BTN_UP;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		skin = SKIN_RECT;
	}

	public Buttonx(String text, int x, int y, int w, int h) {
		this.text = text;
		rect = new Rect(x, y, x + w, y + h);
		this.type = BTN_UP;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		skin = SKIN_RECT;
	}

	public Buttonx(String text, Rect rect) {
		this.text = text;
		// The caller's Rect object itself is kept, so later setRect calls also change that object.
		this.rect = rect;
		this.x = rect.left;
		this.w = rect.right - rect.left;
		this.y = rect.top;
		this.h = rect.bottom - rect.top;
		this.type = BTN_UP;
		skin = SKIN_RECT;
	}

	public Buttonx(String text, int skin, int x, int y, int w, int h) {
		this.text = text;
		this.skin = skin;
		rect = new Rect(x, y, x + w, y + h);
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.type = BTN_UP;
	}

	public Buttonx(Bitmap bitmap, int x, int y) {
		bitmap_up = bitmap;
		this.x = x;
		this.y = y;
		// The bounds take the bitmap's own size, so the centred draw has no margin.
		this.w = bitmap.getWidth();
		this.h = bitmap.getHeight();
		rect = new Rect(x, y, x + w, y + h);
		this.type = BTN_UP;
		skin = SKIN_IMAGE;
	}

	public Buttonx(Bitmap bitmap, int x, int y, int w, int h) {
		this.type = BTN_UP;
		this.bitmap_up = bitmap;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		skin = SKIN_IMAGE;
		rect = new Rect(x, y, x + w, y + h);
	}

	public Buttonx(Bitmap bitmap_up, Bitmap bitmap_down, int x, int y, int w, int h) {
		this.type = BTN_UP;
		this.bitmap_up = bitmap_up;
		this.bitmap_down = bitmap_down;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		skin = SKIN_IMAGE;
		rect = new Rect(x, y, x + w, y + h);
	}

	public Buttonx(String text, Bitmap bitmap, int x, int y, int w, int h) {
		// Each slice is a third of the bitmap. For example, a 30 by 30 bitmap on a 100 by 40
		// button gives 10 by 10 corners, top and bottom edges stretched to 80 wide, and an 80 by
		// 20 centre.
		int sw = bitmap.getWidth() / 3;// 如果映射宽度过小（小于2*sw)将不能使用
		int sh = bitmap.getHeight() / 3;
		this.text = text;
		this.bitmap_up = bitmap;
		skin = SKIN_IMAGE_MAP;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.type = BTN_UP;
		rect = new Rect(x, y, x + w, y + h);
		rect_r1 = new Rect(0, 0, sw, sh);
		rect_r2 = new Rect(bitmap.getWidth() - sw, 0, bitmap.getWidth(), sh);
		rect_r3 = new Rect(0, bitmap.getHeight() - sh, sw, bitmap.getHeight());
		rect_r4 = new Rect(bitmap.getWidth() - sw, bitmap.getHeight() - sh, bitmap.getWidth(), bitmap.getHeight());

		// Corners keep their source size on screen, so only the edges and centre scale.
		rect_sr1 = new Rect(x, y, x + sw, y + sh);
		rect_sr2 = new Rect(x + w - sw, y, x + w, y + sh);
		rect_sr3 = new Rect(x, y + h - sh, x + sw, y + h);
		rect_sr4 = new Rect(x + w - sw, y + h - sh, x + w, y + h);

		rect_up = new Rect(sw, 0, sw + sw, sh);
		rect_down = new Rect(sw, bitmap.getHeight() - sh, sw + sw, bitmap.getHeight());
		rect_left = new Rect(0, sh, sw, sh + sh);
		rect_right = new Rect(bitmap.getWidth() - sw, sh, bitmap.getWidth(), sh + sh);
		rect_center = new Rect(sw, sh, sw * 2, sh * 2);

		// Edges stretch along one axis only, and the centre along both.
		rect_sup = new Rect(x + sw, y, x + w - sw, y + sh);
		rect_sdown = new Rect(x + sw, y + h - sh, x + w - sw, y + h);
		rect_sleft = new Rect(x, y + sh, x + sw, y + h - sh);
		rect_sright = new Rect(x + w - sw, y + sh, x + w, y + h - sh);
		rect_scenter = new Rect(x + sw, y + sh, x + w - sw, y + h - sh);
	}

	public boolean impact(int x, int y) {
		if (type == BTN_DO) {
			return false;
		} else {
			// Uses x, y, w, h with strict bounds, so points on the border miss.
			return (x > this.x && x < this.x + this.w && y > this.y && y < this.y + this.h);
		}
	}

	// 把触屏x坐标变换到button内部坐标
	public int coordinate_x(int x) {
		return x - this.x;
	}

	// 把触屏y坐标变换到button内部坐标
	public int coordinate_y(int y) {
		return y - this.y;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap_up = bitmap;
	}

	public void setDownBitmap(Bitmap bitmap) {
		this.bitmap_down = bitmap;
	}

	public void setAlpha(int alpha) {
		paint_background.setAlpha(alpha);
	}

	public void setcolor(int color) {
		// Masking after each shift keeps one channel, e.g. 0x80FF0000 gives a=128, r=255, g=0,
		// b=0.
		this.a = (color >> 24) & 0xff;
		this.r = (color >> 16) & 0xff;
		this.g = (color >> 8) & 0xff;
		this.b = color & 0xff;
	}

	public void setRect(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		// Only rect is updated; the nine-slice destination rectangles keep the positions computed
		// in the constructor.
		this.rect.set(x, y, x + w, y + h);
		// 如果是映射的图片，需要注意该位置是否调整
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setAntiAlias(boolean flag) {
		paint_background.setAntiAlias(flag);
	}

	public boolean isDown() {
		return (type == BTN_DOWN);
	}

	public void draw(Canvas canvas) {
		if (type == BTN_UP) {
			switch (skin) {
			case SKIN_RECT:
				canvas.drawRect(rect, paint_background);
				// paint_text keeps its default alignment, so the text starts at x with its
				// baseline at the vertical middle.
				canvas.drawText(text, x, y + h / 2, paint_text);
				break;
			case SKIN_IMAGE_MAP:
				// The nine pieces are drawn corners first, then edges, then the centre.
				canvas.drawBitmap(bitmap_up, rect_r1, rect_sr1, paint_background);
				canvas.drawBitmap(bitmap_up, rect_r2, rect_sr2, paint_background);
				canvas.drawBitmap(bitmap_up, rect_r3, rect_sr3, paint_background);
				canvas.drawBitmap(bitmap_up, rect_r4, rect_sr4, paint_background);
				canvas.drawBitmap(bitmap_up, rect_up, rect_sup, paint_background);
				canvas.drawBitmap(bitmap_up, rect_down, rect_sdown, paint_background);
				canvas.drawBitmap(bitmap_up, rect_left, rect_sleft, paint_background);
				canvas.drawBitmap(bitmap_up, rect_right, rect_sright, paint_background);
				canvas.drawBitmap(bitmap_up, rect_center, rect_scenter, paint_background);
				canvas.drawText(text, x, y + h / 2, paint_text);
				break;
			case SKIN_IMAGE:
				// The bitmap is centred by half the spare space, e.g. w=100 and a 60 pixel wide
				// bitmap start 20 pixels in.
				canvas.drawBitmap(bitmap_up, x + (w - bitmap_up.getWidth()) / 2, y + (h - bitmap_up.getHeight()) / 2,
						paint_background);
				break;
			default:
				break;
			}
		} else if (type == BTN_DOWN) {
			switch (skin) {
			case SKIN_RECT:
				canvas.drawRect(rect, paint_background);
				canvas.drawText(text, x, y + h / 2, paint_text);
				break;
			// The pressed map draws the same nine pieces from bitmap_up as the released state.
			case SKIN_IMAGE_MAP:
				canvas.drawBitmap(bitmap_up, rect_r1, rect_sr1, paint_background);
				canvas.drawBitmap(bitmap_up, rect_r2, rect_sr2, paint_background);
				canvas.drawBitmap(bitmap_up, rect_r3, rect_sr3, paint_background);
				canvas.drawBitmap(bitmap_up, rect_r4, rect_sr4, paint_background);
				canvas.drawBitmap(bitmap_up, rect_up, rect_sup, paint_background);
				canvas.drawBitmap(bitmap_up, rect_down, rect_sdown, paint_background);
				canvas.drawBitmap(bitmap_up, rect_left, rect_sleft, paint_background);
				canvas.drawBitmap(bitmap_up, rect_right, rect_sright, paint_background);
				canvas.drawBitmap(bitmap_up, rect_center, rect_scenter, paint_background);
				canvas.drawText(text, x, y + h / 2, paint_text);
				break;
			case SKIN_IMAGE:
				if (bitmap_down != null) {
					// The position comes from bitmap_up's size, so the pressed image shares the
					// released image's top-left.
					canvas.drawBitmap(bitmap_down, x + (w - bitmap_up.getWidth()) / 2, y + (h - bitmap_up.getHeight())
							/ 2, paint_background);
				} else {
					// Without a pressed image, the released image is drawn unchanged.
					canvas.drawBitmap(bitmap_up, x + (w - bitmap_up.getWidth()) / 2, y + (h - bitmap_up.getHeight()) / 2,
							paint_background);
				}
				break;
			default:
				break;
			}
		}
	}

}
