/*
 * Draws and hit-tests a rounded on-screen button on an Android Canvas, caching a pressed and an
 * unpressed bitmap that createbitmaps rebuilds whenever text, colours, value or geometry change.
 * touchevent takes down, move and up actions, tracks the pressed look in buttondown and counts
 * finished clicks in buttonclicked, which getclick then drains one per call. A plus-minus button
 * owns two child buttons at its ends, and each child click is turned into a decrementvalue or
 * incrementvalue call that keeps buttonvalue between buttonminvalue and buttonmaxvalue. Drawing
 * adds offsetx and offsety scaled by xs, while hit tests use the stored coordinates unchanged.
 */
package com.xl.game.button;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

public class Buttonp {
	private Canvas bitmapCanvas;
	private Paint bitmapPaint;
	public Buttonp subleft;
	public Buttonp subright;
	public int x1, x2, xc, y1, y2, yc;
	public boolean render = true; // Whether to render button bitmaps or not
	private String text, lefttext = "";
	/**
	 * Both entries stay null until createbitmaps runs with a positive width and height.
	 */
	private Bitmap[] bitmaps = new Bitmap[2]; // 0=not down, 1=down
	public Paint[] buttoncolors = new Paint[4]; // 0=text, 1=right aligned text
	public boolean buttondown = false; // Whether button is currently pressed
	public boolean buttonactive = false; // Whether button click is in progress
	/**
	 * touchevent increments this on a release inside the button, and incrementvalue or
	 * decrementvalue increment it when the value changes.
	 */
	public int buttonclicked = 0; // Number of clicks not yet read
	public boolean buttonchecked = false;
	public int buttonvalue = 0;
	public int buttonminvalue = 1, buttonmaxvalue = 20;
	public int offsetx = 300, offsety = 0;
	public int backcolor = 0xff908070, downcolor = 0xffaa0a0a;
	public static final byte B_NORMAL = 0;
	public static final byte B_PLUSMINUS = 1;
	public static final byte B_TOGGLE = 2;
	public byte buttontype;

	// Text buttons
	public Buttonp(String text) {
		defaultcolors();
		this.text = text;
		buttontype = B_NORMAL;
		// The default geometry is a 100 by 20 box with its top-left at (1,-100), so it sits above
		// y=0 until a caller repositions it.
		positionbutton(1, -100, 100, 20, false);
	}

	// Plus-minus buttons
	public Buttonp(String text, int buttonvalue) {
		defaultcolors();
		this.text = text;
		buttontype = B_PLUSMINUS;
		this.buttonvalue = buttonvalue;
		// positionbutton runs before the children exist, which works only because centered is
		// false and the child layout branch is skipped.
		positionbutton(1, -100, 100, 20, false);
		subleft = new Buttonp("<");
		subright = new Buttonp(">");
	}

	// Text buttons with left hand side text
	public Buttonp(String lefttext, String text) {
		defaultcolors();
		// drawtext pairs these alignments with x1+3 for the left text and x2 for the right text,
		// so the two strings hug opposite edges.
		buttoncolors[0].setTextAlign(Paint.Align.LEFT);
		buttoncolors[1].setTextAlign(Paint.Align.RIGHT);
		this.text = text;
		this.lefttext = lefttext;
		buttontype = B_NORMAL;
		positionbutton(1, -100, 100, 20, false);
	}

	// Toggle buttons
	public Buttonp(String text, boolean buttonchecked) {
		defaultcolors();
		this.text = text;
		buttontype = B_TOGGLE;
		this.buttonchecked = buttonchecked;
		positionbutton(1, -100, 100, 20, false);
	}

	private void settextsize(float textsizex) {
		buttoncolors[0].setTextSize(textsizex);
		buttoncolors[1].setTextSize(textsizex);
	}

	public void createbitmaps() {
		if (render == true) {
			// Bitmap.createBitmap rejects a zero or negative size, so a collapsed button keeps its
			// previous bitmaps.
			if (y2 - y1 > 0 && x2 - x1 > 0) {
				// Not down
				bitmaps[0] = Bitmap.createBitmap(x2 - x1, y2 - y1, Bitmap.Config.ARGB_8888);
				// renderbutton draws at the bitmap's own origin, using xc-x1 and yc-y1 as the
				// local centre.
				bitmapCanvas = new Canvas(bitmaps[0]);
				renderbutton(bitmapCanvas, false);
				// Down
				bitmaps[1] = Bitmap.createBitmap(x2 - x1, y2 - y1, Bitmap.Config.ARGB_8888);
				bitmapCanvas = new Canvas(bitmaps[1]);
				renderbutton(bitmapCanvas, true);
			}
		}
	}

	public void decrementvalue() {
		// The parent's loop in touchevent runs until the child's counter reaches zero, so each
		// child click is consumed here even when the value is already at the minimum.
		subleft.buttonclicked--;
		if (buttonvalue > buttonminvalue) {
			buttonvalue--;
			buttonclicked++;
			createbitmaps();
		}
	}

	public void defaultcolors() {
		bitmapPaint = new Paint();
		bitmapPaint.setColor(0xffffffff);
		bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		buttoncolors[0] = new Paint();
		buttoncolors[0].setColor(0xff000000);
		buttoncolors[0].setStyle(Paint.Style.FILL_AND_STROKE);
		buttoncolors[0].setAntiAlias(true);
		buttoncolors[0].setTextSize(18);
		buttoncolors[0].setTextAlign(Paint.Align.CENTER);
		buttoncolors[0].setShadowLayer(1, 1, 1, 0x99000000);
		buttoncolors[1] = new Paint();
		buttoncolors[1].setColor(0xff000000);
		buttoncolors[1].setStyle(Paint.Style.FILL_AND_STROKE);
		buttoncolors[1].setAntiAlias(true);
		buttoncolors[1].setTextSize(18);
		buttoncolors[1].setTextAlign(Paint.Align.RIGHT);
		buttoncolors[1].setShadowLayer(1, 1, 1, 0x99000000);
	}

	public void drawbutton(Canvas mcanvas, float xs) {
		if (render == true) {
			int i;
			if (buttondown)
				i = 1;
			else
				i = 0;
			// Offsets are scaled by xs but x1 and y1 are not, e.g. x1=100, offsetx=300, xs=0.5
			// draws at x=250.
			mcanvas.drawBitmap(bitmaps[i], x1 + offsetx * xs, y1 + offsety * xs, bitmapPaint);
			if (buttontype == B_PLUSMINUS) {
				subleft.drawbutton(mcanvas, xs);
				subright.drawbutton(mcanvas, xs);
			}
		}
	}

	public void drawtext(Canvas mcanvas, float xs) {
		if ("".equals(lefttext)) { // Normal buttons
			// The extra 7 pixels move the baseline below the centre line.
			mcanvas.drawText(text, xc + (int) (offsetx * xs), yc + (int) (offsety * xs) + 7, buttoncolors[0]);
		} else { // Text buttons with left hand side text
			mcanvas.drawText(text, x2 + (int) (offsetx * xs), yc + (int) (offsety * xs) + 7, buttoncolors[1]);
			mcanvas.drawText(lefttext, x1 + 3 + (int) (offsetx * xs), yc + (int) (offsety * xs) + 7, buttoncolors[0]);
		}
	}

	// Return true if button clicked 
	public boolean getclick() {
		// Each call reports at most one click, so callers must poll repeatedly to read several.
		if (buttonclicked == 0)
			return false; // Click not detected
		else {
			buttonclicked--;
			return true; // Click detected
		}
	}

	public void incrementvalue() {
		subright.buttonclicked--;
		if (buttonvalue < buttonmaxvalue) {
			buttonvalue++;
			buttonclicked++;
			createbitmaps();
		}
	}

	// Return true if x,y is inside button
	public boolean insidebutton(int x, int y) {
		// Strict comparisons leave the border out: with x1=1 and x2=101, x=1 and x=101 both miss.
		return (x > x1 && x < x2 && y > y1 && y < y2);
	}

	// Set button position, width, height
	public void positionbutton(int xc, int yc, int bwidth, int bheight, boolean centered) {
		// Integer halving trims odd sizes: a width of 101 around xc=200 gives x1=150 and x2=250.
		if (centered == true) { // xc, yc is the centre
			x1 = xc - bwidth / 2;
			y1 = yc - bheight / 2;
			x2 = xc + bwidth / 2;
			y2 = yc + bheight / 2;
			this.xc = xc;
			this.yc = yc;
			// Children become squares as tall as the button at each end. For example, a button
			// centred on (200,100) that is 200 wide and 40 high spans x 100..300, the children
			// take 100..140 and 260..300, and the parent keeps 143..257.
			if (buttontype == B_PLUSMINUS) {
				subleft.x1 = x1;
				subleft.y1 = y1;
				subleft.x2 = x1 + (y2 - y1);
				subleft.y2 = y2;
				subright.x1 = x2 - (y2 - y1);
				subright.y1 = y1;
				subright.x2 = x2;
				subright.y2 = y2;
				subleft.xc = (subleft.x1 + subleft.x2) / 2;
				subright.xc = (subright.x1 + subright.x2) / 2;
				subleft.yc = this.yc;
				subright.yc = this.yc;
				// The shrink must follow the child layout, which reads the unshrunk x1 and x2.
				x1 = x1 + (y2 - y1) + 3;
				x2 = x2 - (y2 - y1) - 3;
				subleft.settextsize((float) (y2 - y1) / 2);
				subright.settextsize((float) (y2 - y1) / 2);
				subleft.createbitmaps();
				subright.createbitmaps();
			}
		} else { // xc, yc is the top left corner
			x1 = xc;
			y1 = yc;
			x2 = xc + bwidth;
			y2 = yc + bheight;
			this.xc = (x1 + x2) / 2;
			this.yc = (y1 + y2) / 2;
		}
		// Text size follows button height
		settextsize((float) (y2 - y1) / 2);
		createbitmaps();
	}

	public void renderbutton(Canvas mcanvas, boolean isdown) {
		// Plus-minus buttons append the current value and toggle buttons append one of two fixed
		// labels chosen by buttonchecked, so these states are baked into the cached bitmaps.
		String workstring = text;
		if (buttontype == B_PLUSMINUS)
			workstring += Integer.toString(buttonvalue);
		if (buttontype == B_TOGGLE) {
			if (buttonchecked)
				workstring += "开";
			else
				workstring += "关";
		}
		int iconsize = (y2 - y1);
		int cx = xc - x1, cy = yc - y1;

		RectF rectf = new RectF(0, 0, x2 - x1, iconsize);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);

		// 背景
		if (isdown) {
			paint.setColor(downcolor);
		} else {
			paint.setColor(backcolor);
		}
		// A corner radius of half the height turns the ends into semicircles.
		mcanvas.drawRoundRect(rectf, iconsize / 2f, iconsize / 2f, paint);
		// 渐变框
		paint.setShader(new LinearGradient(0, iconsize / 2f, 0, iconsize, 0x00ffffff, 0x55ffffff, Shader.TileMode.CLAMP));
		rectf.top += 1;
		rectf.bottom -= 1;
		rectf.left += 1;
		rectf.right -= 1;
		mcanvas.drawRoundRect(rectf, iconsize / 2f, iconsize / 2f, paint);
		// 内侧白色背景
		rectf.top += 1;
		// The highlight covers roughly the top 70 percent and is inset sideways by a tenth of the
		// height.
		rectf.bottom -= (iconsize * 0.3f);
		rectf.left += iconsize / 10f;
		rectf.right -= iconsize / 10f;
		paint.setShader(new LinearGradient(0, 0, 0, (iconsize * 0.7f), 0xaaffffff, 0x00ffffff, Shader.TileMode.CLAMP));
		mcanvas.drawRoundRect(rectf, iconsize / 2f, iconsize / 2f, paint);

		// With height 20 and cy=10 the baseline lands at 13, lowering the text below the centre.
		mcanvas.drawText(workstring, cx, cy + iconsize * 0.2f - 1, buttoncolors[0]);
	}

	public void setbackcolor(int backcolor, int downcolor) {
		this.backcolor = backcolor;
		this.downcolor = downcolor;
		createbitmaps();
	}

	public void setoffset(int offsetx, int offsety) {
		this.offsetx = offsetx;
		this.offsety = offsety;
		// Children receive the same offsets so they draw in line with the parent.
		if (buttontype == B_PLUSMINUS) {
			subleft.setoffset(offsetx, offsety);
			subright.setoffset(offsetx, offsety);
		}
	}

	// Set text color
	public void settextcolor(int textcolor) {
		buttoncolors[0].setColor(textcolor);
		buttoncolors[1].setColor(textcolor);
		createbitmaps();
	}

	public void togglebutton() {
		buttonchecked = !buttonchecked;
		createbitmaps();
	}

	// Parse user input, returns true if click has been detected
	public boolean touchevent(int x, int y, int action) {
		boolean insidebuttontemp;
		insidebuttontemp = insidebutton(x, y);
		// Children see every event first, and their pending clicks are converted into value
		// changes before the parent handles the action.
		if (buttontype == B_PLUSMINUS) {
			subleft.touchevent(x, y, action);
			subright.touchevent(x, y, action);
			while (subleft.buttonclicked != 0) {
				this.decrementvalue();
			}
			while (subright.buttonclicked != 0) {
				this.incrementvalue();
			}
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (insidebuttontemp == true) {
				buttondown = true;
				buttonactive = true;
			}
			break;
		// The result also reflects earlier unread clicks, not only this release.
		case MotionEvent.ACTION_UP:
			if (buttonactive == true) {
				// Button clicked!
				if (insidebuttontemp == true) {
					if (buttontype == B_TOGGLE)
						togglebutton();
					buttonclicked++;
				}
			}
			buttonactive = false;
			buttondown = false;
			if (buttonclicked != 0)
				return true;
			else
				return false; // Returns true if OnClick event took place
		// Movement changes only the pressed look, and only while a press that began inside is
		// still held.
		case MotionEvent.ACTION_MOVE:
			if (buttonactive == true) {
				if (insidebuttontemp == true)
					buttondown = true;
				else
					buttondown = false;
			}
			break;
		}
		// Down and move actions always report no click.
		return false;
	}

	// Update button text
	public void updatetext(String workstring) {
		text = workstring;
		createbitmaps();
	}

	// Update button text with left text
	public void updatetext(String workstring, String workstring2) {
		text = workstring;
		lefttext = workstring2;
		createbitmaps();
	}
}
