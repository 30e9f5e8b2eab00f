/*
 * Draws a translucent rectangle with a number at its top-left corner onto a caller's canvas. The
 * constructor fills two equal-sized bitmaps with the background colour, and setType chooses which
 * one draw uses. The draw method shifts x by ScrollX and places y by the ratio lastSize/size
 * inside SCRH minus the box height. SCRH and a nonzero size must be set before draw is called.
 */
package com.xl.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class EditButton{
	Paint paint_background=new Paint();
	Paint paint_color=new Paint();
	Paint paint_text=new Paint();
	Bitmap bitmap_down;
	Bitmap bitmap_up;
	Bitmap bitmap_draw;
	public final static int _DOWN=0;
	public final static int _UP=1;
	int x,y;
	int width,height;
	int type;
	int size;
	int lastSize;
	int ScrollY,ScrollX;
	int SCRH,SCRW;
	int fontw,fonth;
	public void setx(int x){
		this.x=x;
	}
	public void sety(int y){
		this.y=y;
	}
	public void setWidth(int width){
		this.width=width;
	}
	public void setHeight(int height){
		this.height=height;
	}
	int getScrollY(){
		return ScrollY;
	}
	int getScrollX(){
		return ScrollX;
	}
	void setScrollX(int x){
		ScrollX=x;
	}
	void setScrolllY(int y){
		ScrollY=y;
	}
	void setViewHeight(int vh){
		SCRH=vh;
	}
	void setType(int type){
		this.type=type;
		// Any type other than _DOWN or _UP leaves the current bitmap in place.
		if(type==_DOWN)
			bitmap_draw=bitmap_down;
		if(type==_UP)
			bitmap_draw=bitmap_up;
	}
	void setSize(int size){
		this.size=size;
	}
	void setlastSize(int size){
		lastSize=size;
	}
	EditButton(int w,int h){
		paint_text.setTextSize(16);
		// The background colour has to be set here, before both bitmaps are filled with it below;
		// changing it later does not repaint them.
		setbackground(0x30ffffff);
		setTextColor(0xff50b8f0);
		width=w;
		height=h;
		bitmap_down=Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap_up=Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas cb=new Canvas(bitmap_down);
		Canvas ct=new Canvas(bitmap_up);
		cb.drawRect(0, 0, width, height, paint_background);
		ct.drawRect(0, 0, width, height, paint_background);
		bitmap_draw=bitmap_up;
	}
	void setbackground(int intcolor){
		paint_background.setColor(intcolor);
	}
	void setColor(int intcolor){
		paint_color.setColor(intcolor);
	}
	void setTextColor(int intcolor){
		paint_text.setColor(intcolor);
	}
	void draw(Canvas g){
		// For example, SCRH=800, height=100, lastSize=3 and size=7 give y1 = ScrollY + 700*3/7 =
		// ScrollY + 300, using integer division; a size of 0 throws ArithmeticException.
		int x1=x+ScrollX;
		// vertical position follows the ratio lastSize/size within the free view height
		int y1=ScrollY+(SCRH-height)*lastSize/size;
		g.drawBitmap(bitmap_draw, x1, y1, null);
		String ss=size+"";
		// The text baseline is one text size below y1, so the number sits inside the top of the
		// box.
		g.drawText(ss, x1, y1+paint_text.getTextSize(), paint_text);
	}
}
