/*
 * Builds an on-screen virtual keypad for the native runtime: the constructor scales and rotates
 * the button bitmaps once, and setType fills the 30-slot keys array with padButton objects for a
 * layout. Each slot index is also the key code sent to native code. load repositions the game
 * layout for portrait or landscape, and draw paints whatever slots are filled. onTouchEvent
 * hit-tests presses against those slots, reports PAD_DOWN and PAD_UP through
 * runActivity.native_event, and asks initView to repaint. setType must run after the constructor,
 * because it reads the bitmap sizes and scrw/scrh.
 */
package com.xl.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.xl.runC.ofToApk1.R;

public class KeyPad{

	/**
	 * Current layout number; setType only rebuilds when the requested value differs from this, and
	 * load only acts when it is 2.
	 */
	int type = 0;
	public KeyPad(runActivity a,initView b,int w,int h)
	{
		initview=b;
		run_activity=a;
		scrw=w;
		scrh=h;
		// buttons are sized from the shorter screen side
		int smin;
		// For example, a 480x800 screen gives smin=480, so number buttons are 90x60, pad buttons
		// 60x60 and game buttons 90x90. At 720x1280 they are 135x90, 90x90 and 135x135.
		smin=(scrw>scrh?scrh:scrw);
		
		// Indexed by key slot, with index 1 for the released image and 0 for the pressed one; only
		// the _UP and _STAR rows are filled.
		Drawable [][]res=new Drawable[30][2];
		res[_UP][1]= a.getResources().getDrawable( R.drawable.game_up);
		res[_UP][0] = a.getResources().getDrawable(R.drawable.game_up2);
		res[_STAR][1] = a.getResources().getDrawable(R.drawable.gamebutton_up);
		res[_STAR][0] =a.getResources().getDrawable(R.drawable.gamebutton_down);  
		
		bitmap_num=new Bitmap[2];
		Drawable res_num[]=new Drawable[2];
		res_num[1]= a.getResources().getDrawable(R.drawable.numbutton_black);
		res_num[0] = a.getResources().getDrawable(R.drawable.numbutton_blue);
		bitmap_num[0]= drawableToBitmap(res_num[0],smin*90/480,smin*60/480);
		bitmap_num[1]= drawableToBitmap(res_num[1],smin*90/480,smin*60/480);
		
		bitmap_pad=new Bitmap[2];
		bitmap_pad[0]=drawableToBitmap(a.getResources().getDrawable(R.drawable.numbutton_blue2),smin*60/480,smin*60/480);
		bitmap_pad[1]=drawableToBitmap(a.getResources().getDrawable(R.drawable.numbutton_black2),smin*60/480,smin*60/480);

		bitmap_gamepad=new Bitmap[30][2];


		// Only the up arrow is loaded; down, left and right are rotations of it, so all four
		// arrows share one size and style.
		bitmap_gamepad[_UP ][0] = drawableToBitmap(res[_UP][0], smin*90/480, smin*90/480);
		bitmap_gamepad[_UP ][1] = drawableToBitmap(res[_UP][1], smin*90/480, smin*90/480);
		// The 90x90 source is square, so rotating by 90, 180 or 270 degrees keeps it the same
		// size.
		bitmap_gamepad[_DOWN][1]=bitmapRotation(bitmap_gamepad[_UP][1],180);
		bitmap_gamepad[_DOWN][0]=bitmapRotation(bitmap_gamepad[_UP][0],180);
		bitmap_gamepad[_LEFT][1]=bitmapRotation(bitmap_gamepad[_UP][1],270);
		bitmap_gamepad[_LEFT][0]=bitmapRotation(bitmap_gamepad[_UP][0],270);
		bitmap_gamepad[_RIGHT][1]=bitmapRotation(bitmap_gamepad[_UP][1],90);
		bitmap_gamepad[_RIGHT][0]=bitmapRotation(bitmap_gamepad[_UP][0],90);
		

		bitmap_gamepad[_STAR][0] = drawableToBitmap(res[_STAR][0],smin*90/480,smin*90/480);
		bitmap_gamepad[_STAR][1] = drawableToBitmap(res[_STAR][1],smin*90/480,smin*90/480);

		
	}
	/**
	 * Stores the new size only; buttons move when setType or load runs next.
	 */
	public void setWH(int w,int h)
	{
		scrw=w;
		scrh=h;
	}
	public void setActivity(runActivity a)
	{
		run_activity=a;

	}
	/**
	 * Spacing comes from the game arrow width: with r2w=90, space=63 and base=15. In portrait on
	 * 480x800, up is at (63,548), down at (63,674), left at (0,611) and right at (126,611). Star
	 * is at (300,575) and pound at (390,665).
	 */
	public void load()
	{
		int r1w,r1h,r2w,r2h,space;
		r1w=bitmap_num[0].getWidth();
		r1h=bitmap_num[0].getHeight();
		r2w=bitmap_gamepad[_UP][0].getWidth();
		r2h=bitmap_gamepad[_UP][0].getHeight();

		space=r2w*70/100;
		int base=space*25/100;
		// Only the game layout is repositioned; setType calls this for case 2 after building the
		// buttons.
		switch(type)
		{
		case 2://normal game
			if(scrw<scrh)
			{
				btn_up.setxy(space,scrh-space*4);	
				btn_down.setxy(space,scrh-space*2);	
				btn_left.setxy(0,scrh-space*3);	
				btn_right.setxy(space*2,scrh-space*3);
				btn_star.setxy(scrw-r2w*2,   scrh-r2h-r2h-r2h/2);	
				btn_pound.setxy(scrw-r2w,scrh-r2h-r2h/2);
			}
			else
			{
				btn_up.setxy(space,scrh-space*3-base);	
				btn_down.setxy(space,scrh-space*1-base);	
				btn_left.setxy(0,scrh-space*2-base);	
				btn_right.setxy(space*2,scrh-space*2-base);
				btn_star.setxy(scrw-r1w*2,   scrh-r1h-r1h-base);	
				btn_pound.setxy(scrw-r1w,scrh-r1h-base);
			}
		break;	
		}
	}
	
	/**
	 * r2w/r2h here are the 60-pixel pad size, so the arrow positions in cases 1 and 2 are spaced
	 * by the pad bitmap even when game bitmaps are drawn.
	 */
	public void setType(int s)
	{
		int r1w,r1h,r2w,r2h;
		r1w=bitmap_num[0].getWidth();
		r1h=bitmap_num[0].getHeight();
		r2w=bitmap_pad[0].getWidth();
		r2h=bitmap_pad[1].getHeight();
		if(type!=s)
		{
			type=s;
			switch(s)
			{
			case 0://none
				int xx;
				for(xx=0;xx<25;xx++)
				{
					keys[xx]=null;
				}
				break;
			case 1://num key
				for(xx=0;xx<25;xx++)
				{
					keys[xx]=null;
				}
				
				// Three columns of 90x60 buttons sit against the right edge. On 480x800, btn_0 is
				// at (300,740) and btn_1 at (210,560). The soft keys take the bottom-left corner.
				btn_0 = new padButton(bitmap_num,scrw-r1w*2,scrh-r1h);				
				btn_1 = new padButton(bitmap_num,scrw-r1w*3,scrh-r1h*4);						
				btn_2 = new padButton(bitmap_num,scrw-r1w*2,scrh-r1h*4);						
				btn_3 = new padButton(bitmap_num,scrw-r1w,  scrh-r1h*4);						
				btn_4 = new padButton(bitmap_num,scrw-r1w*3,scrh-r1h*3);						
				btn_5 = new padButton(bitmap_num,scrw-r1w*2,scrh-r1h*3);						
				btn_6 = new padButton(bitmap_num,scrw-r1w,  scrh-r1h*3);						
				btn_7 = new padButton(bitmap_num,scrw-r1w*3, scrh-r1h*2);						
				btn_8 = new padButton(bitmap_num,scrw-r1w*2, scrh-r1h*2);
				btn_9 = new padButton(bitmap_num,scrw-r1w,  scrh-r1h*2);						
				btn_star = new padButton(bitmap_num,scrw-r1w*3,scrh-r1h);						
				btn_pound = new padButton(bitmap_num,scrw-r1w, scrh-r1h);						
				btn_sleft = new padButton(bitmap_num,0,scrh-r1h);						
				btn_sright = new padButton(bitmap_num, r1w,scrh-r1h);
										
				btn_up = new padButton(bitmap_pad,r2w,scrh-r2h*4);				
				btn_down = new padButton(bitmap_pad,r2w,scrh-r2h*2);				
				btn_left = new padButton(bitmap_pad,0,scrh-r2h*3);				
				btn_right = new padButton(bitmap_pad,r2w*2,scrh-r2h*3);	
				btn_ok = new padButton(bitmap_pad,r2w,scrh-r2h*3);	
				
				// A button's slot in keys becomes its key code through setKey below: 0 to 9 are
				// digits, 10/11 star and pound, 12 to 15 arrows, 16 end, 17/18 soft keys, 19 send
				// and 20 ok.
				keys[0] = btn_0;
				keys[1] = btn_1;
				keys[2] = btn_2;
				keys[3] = btn_3;
				keys[4] = btn_4;
				keys[5] = btn_5;
				keys[6] = btn_6;
				keys[7] = btn_7;
				keys[8] = btn_8;
				keys[9] = btn_9;
				keys[_STAR] = btn_star;
				keys[_POUND] = btn_pound;
				keys[_UP] = btn_up;
				keys[_DOWN] = btn_down;
				keys[_LEFT] = btn_left;
				keys[_RIGHT] = btn_right;
				keys[16] = btn_end;
				keys[17] = btn_sleft;
				keys[18] = btn_sright;
				keys[19] = btn_send;
				keys[20] = btn_ok;
				// Slots whose button was never created stay null and are skipped here, in draw and
				// in onTouchEvent.
				for(xx=0;xx<30;xx++)
				{
					if(keys[xx]!=null)
					{
						keys[xx].setKey(xx);
						keys[xx].setType(1);
						keys[xx].setActivity(run_activity);
					}
				}
				
				break;
			case 2://game
				for(xx=0;xx<25;xx++)
				{
					keys[xx]=null;
				}
				 // Star and pound are placed with the 90x90 game button size and share the same
				 // star bitmap pair.
				 r1w=bitmap_gamepad[_UP][0].getWidth();
				 r1h=bitmap_gamepad[_UP][0].getHeight();
				
				btn_up = new padButton(bitmap_gamepad[_UP],r2w,scrh-r2h*4);				
				btn_down = new padButton(bitmap_gamepad[_DOWN],r2w,scrh-r2h*2);				
				btn_left = new padButton(bitmap_gamepad[_LEFT],0,scrh-r2h*3);				
				btn_right = new padButton(bitmap_gamepad[_RIGHT],r2w*2,scrh-r2h*3);	
				
				btn_star = new padButton(bitmap_gamepad[_STAR],scrw-r1w*2,scrh-r1h-r1h-r1h/2);	
				btn_pound = new padButton(bitmap_gamepad[_STAR],scrw-r1w  ,scrh-r1h-r1h/2);	
						
				keys[_UP] = btn_up;
				keys[_DOWN] = btn_down;
				keys[_LEFT] = btn_left;
				keys[_RIGHT] = btn_right;
				keys[_STAR] = btn_star;
				keys[_POUND] = btn_pound;
				for(xx=0;xx<30;xx++)
				{
					if(keys[xx]!=null)
					{
						keys[xx].setKey(xx);
						keys[xx].setType(1);
						keys[xx].setActivity(run_activity);
					}
				}
				// load moves these buttons again based on orientation, overriding the positions
				// just given.
				load();
				break;
			case 3:
				for(xx=0;xx<25;xx++)
				{
					keys[xx]=null;
				}
				
				// A centred cross: on 480x800 with 60x60 pads and r1h=60, x=210 and y=620. Ok is
				// at (210,620), up at (210,560), down at (210,680), left at (150,620) and right at
				// (270,620).
				int x=(scrw-r2w)/2;
				int y;
				y=scrh-r2h*2-r1h;
				btn_ok = new padButton(bitmap_pad,x,y);  
				btn_up = new padButton(bitmap_pad,x,y-r2h);				
				btn_down = new padButton(bitmap_pad,x,y+r2h);				
				btn_left = new padButton(bitmap_pad,x-r2w,y);				
				btn_right = new padButton(bitmap_pad,x+r2w,y);	
				
				btn_sleft = new padButton(bitmap_num,0,scrh-r1h);						
				btn_sright = new padButton(bitmap_num,scrw-r1w,scrh-r1h);
					
				
				keys[_UP] = btn_up;
				keys[_DOWN] = btn_down;
				keys[_LEFT] = btn_left;
				keys[_RIGHT] = btn_right;
				keys[20] = btn_ok;
				keys[17] = btn_sleft;
				keys[18] = btn_sright;
				for(xx=0;xx<30;xx++)
				{
					if(keys[xx]!=null)
					{
						keys[xx].setKey(xx);
						keys[xx].setType(1);
						keys[xx].setActivity(run_activity);
					}
				}
				break;
			}
		}
	
		
	}
	public int getType(int i)
	{
		return i;
	}
	/**
	 * Cycles through 0, 1, 2 and back to 0. It changes only the field and does not rebuild keys.
	 */
	public void nextType()
	{

		type++;
		if(type>=3)
			type=0;
	}
	/**
	 * Paints in slot order, so a later slot draws over an earlier one where they overlap.
	 */
	public void draw(Canvas c, Paint p)
	{
		for(int i=0;i<30;i++)
		{
			if(keys[i]!=null)
				keys[i].draw(c,p);
		}
	}
	/**
	 * Rotates about the bitmap centre with filtering. It returns null if allocating the result
	 * runs out of memory.
	 */
	Bitmap bitmapRotation(Bitmap bmp,int rot){
		Matrix matrix = new Matrix();
		matrix.setRotate(rot, (float) bmp.getWidth() / 2,
		(float) bmp.getHeight() / 2);

		Bitmap dstbmp=null;
		try {
		dstbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
		bmp.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		return dstbmp;
	}
	
	/**
	 * Rasterises at the drawable's intrinsic size, so the drawable must report a positive width
	 * and height.
	 */
	static Bitmap drawableToBitmap(Drawable drawable) {    
	    // 取 drawable 的长宽
	    int w = drawable.getIntrinsicWidth();
	    int h = drawable.getIntrinsicHeight();


	    // 取 drawable 的颜色格式
	    Bitmap.Config config = (drawable.getOpacity() != PixelFormat.OPAQUE) ? 
	                                        Bitmap.Config.ARGB_8888
	                                        : Bitmap.Config.RGB_565;
	    // 建立对应 bitmap
	    Bitmap bitmap = Bitmap.createBitmap(w, h, config);
	    // 建立对应 bitmap 的画布
	    Canvas canvas = new Canvas(bitmap);
	    drawable.setBounds(0, 0, w, h);
	    // 把 drawable 内容画到画布中
	    drawable.draw(canvas);
	    	    	   

	    return bitmap;
	}
	/**
	 * Same scaling as the three-argument drawableToBitmap, but the result is wrapped back into a
	 * BitmapDrawable.
	 */
	static Drawable zoomDrawable(Drawable drawable, int w, int h)  
	{  
	    int width = drawable.getIntrinsicWidth();  
	    int height = drawable.getIntrinsicHeight();  
	    Bitmap oldbmp = drawableToBitmap(drawable); // drawable 转换成 bitmap
	    Matrix matrix = new Matrix(); // 创建操作图片用的 Matrix 对象
	    float sx = ((float) w / width); // 计算缩放比例
	    float sy = ((float) h / height); 
	    matrix.postScale(sx, sy); // 设置缩放比例
	    Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true); // 建立新的 bitmap , 其内容是对原 bitmap 的缩放后的图
	    return new BitmapDrawable(newbmp);  
	} 
	
	/**
	 * Renders at intrinsic size first, then scales to exactly w by h. For example, a 120x120 image
	 * scaled to 90x90 gives sx=sy=0.75.
	 */
	static Bitmap drawableToBitmap(Drawable drawable, int w, int h) { 
	    int width = drawable.getIntrinsicWidth();  
	    int height = drawable.getIntrinsicHeight();  

	    // 建立对应 bitmap
	    Bitmap oldbmp = drawableToBitmap(drawable);
	    Matrix matrix = new Matrix(); // 创建操作图片用的 Matrix 对象
	    float sx = ((float) w / width); // 计算缩放比例
	    float sy = ((float) h / height); 
	    matrix.postScale(sx, sy); // 设置缩放比例
	    Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true); // 建立新的 bitmap , 其内容是对原 bitmap 的缩放后的图
	    return newbmp;
	}
	/**
	 * Returns true when a touch landed on or released a button, so the caller can treat other
	 * touches separately.
	 */
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// For ACTION_DOWN this is the first pointer. The button stores this index so the
			// matching ACTION_POINTER_UP can find it later.
			int index=event.getActionIndex();
	        int x = (int) event.getX(index);
	        int y = (int) event.getY(index);
	        // The first filled slot containing the point wins, so overlapping buttons favour the
	        // lower key code.
	        for(int ii=0;ii<30;ii++)
			{
				if(keys[ii]!=null&&keys[ii].impact(x,y))
				{
					keys[ii].setID(index);
					keys[ii].setDown();
					run_activity.native_event(PAD_DOWN, ii, 0);
					initview.N2J_refreshScreen();
					return true;
				}
			}
			// A first touch that misses every button makes this event return false.
			isActivation = false;
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			// The last finger lifting releases every button still down, whichever pointer pressed
			// it. Each one sends PAD_UP.
			for(index=0;index<30;index++)
			{
				if(keys[index]!=null&&keys[index].isDown())
				{
					keys[index].setUp();
					// Releasing at least one button makes the event count as handled.
					isActivation = true;
					initview.N2J_refreshScreen();
					run_activity.native_event(PAD_UP, index, 0);
					keys[index].setID(-1);
				}
			}
			break; 
		// An extra finger is hit-tested like the first, so several buttons can be held at once.
		case MotionEvent.ACTION_POINTER_DOWN: // 多点触摸
            index=event.getActionIndex();
             x = (int) event.getX(index);
             y = (int) event.getY(index);
            for(int ii=0;ii<30;ii++)
			{
				if(keys[ii]!=null&&keys[ii].impact(x,y))
				{
					keys[ii].setID(index);
					keys[ii].setDown();
					run_activity.native_event(PAD_DOWN, ii, 0);
					isActivation = true;
					initview.N2J_refreshScreen();
					
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			index=event.getActionIndex();
            x = (int) event.getX(index);
            y = (int) event.getY(index);
			for(int ii=0;ii<30;ii++)
			{
				// Matches by the pointer index stored at press time rather than by position, so
				// sliding off a button still releases it.
				if(keys[ii]!=null&&keys[ii].getID()==index)
				{
					keys[ii].setUp();
					run_activity.native_event(PAD_UP, ii, 0);
					keys[ii].setID(-1);
					initview.N2J_refreshScreen();
					return true;
				}
			}
	        // A lifted finger that held no button still triggers a repaint.
	        initview.N2J_refreshScreen();
			break;
		case MotionEvent.ACTION_POINTER_2_DOWN:
            index=event.getActionIndex();
             x = (int) event.getX(index);
             y = (int) event.getY(index);
            for(int ii=0;ii<30;ii++)
			{
				if(keys[ii]!=null&&keys[ii].impact(x,y))
				{
					keys[ii].setID(index);
					keys[ii].setDown();
					isActivation = true;
					initview.N2J_refreshScreen();
					
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_2_UP:
			index=event.getActionIndex();
            x = (int) event.getX(index);
            y = (int) event.getY(index);
			for(int ii=0;ii<30;ii++)
			{
				if(keys[ii]!=null&&keys[ii].getID()==index)
				{
					keys[ii].setUp();
					
					isActivation = true;
					if(keys[ii].getID()==0)
						run_activity.native_event(PAD_UP, ii, 0);
						
					keys[ii].setID(-1);
					initview.N2J_refreshScreen();
					return true;
				}
			}
	        initview.N2J_refreshScreen();
			break;
	        
			
		}
		return isActivation;
	}
	/**
	 * Always returns false.
	 */
	public boolean event(int key, int act, int ret) {
        ret = ret - 2;
		for(int i=0;i<30;i++)
		{
			if(keys[i]!=null)
			{
				
			}
		}
		return false;
	}
	/**
	 * First argument of native_event, telling native code whether the key was pressed or released.
	 */
	static final int PAD_DOWN=0x00;
	static final int PAD_UP=0x01;
	
	
	
	/**
	 * Names for the layout numbers used by setType.
	 */
	public final static int _NONE=0x00;
	public final static int _APP=0x01;
	public final static int _GAME=0x02;
	
	
	/**
	 * Key codes and keys slots for the non-digit keys. _UP and _STAR also index rows of
	 * bitmap_gamepad.
	 */
	static final int _STAR=0x0a;
	static final int _POUND=0x0b;
	static final int _UP=0x0c;
	static final int _DOWN=0x0d;
	static final int _LEFT=0x0e;
	static final int _RIGHT=0x0f;
	Bitmap bitmap_num[];
	Bitmap bitmap_pad[];
	Bitmap [][]bitmap_gamepad;
	/**
	 * Returned by onTouchEvent when no branch returns early. It is cleared by a missed first touch
	 * and set by releases.
	 */
	boolean isActivation;	
	runActivity run_activity;
	initView initview;
	int scrw,scrh;

	/**
	 * Index equals key code; null slots have no button in the current layout.
	 */
	padButton [] keys=new padButton[30];
	
	padButton btn_0,btn_1,btn_2,btn_3,btn_4,btn_5,btn_6,btn_7,btn_8,btn_9,btn_sleft;
	padButton btn_send,btn_star,btn_pound,btn_end,btn_sright,btn_pad,btn_volup,btn_voldown;
	padButton btn_up,btn_ok,btn_left,btn_right,btn_down;
}
