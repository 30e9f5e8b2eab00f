/*
 * Implements an on-screen button that hit-tests touches against its bitmap-sized bounds, keeps a
 * pressed or released state, and reports each change to the activity through native_event with its
 * key code. setActivity has to be called before event sends a press or release. draw shows the
 * bitmap that matches the current state.
 */
package com.xl.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.xl.game.button.xl_Button;

public class padButton implements xl_Button
{
	public static final int BTN_DOWN=0;
	public static final int BTN_UP=1;
	
	
	/**
	 * x_max and y_max are exclusive right and bottom edges, taken from the first bitmap's size,
	 * and every position setter recomputes them.
	 */
	int x,y,w,h,x_max,y_max;
	int type;
	int key;
	Bitmap[] bitmap;

	runActivity run_activity;
	int touchid;
	public padButton(Bitmap b[],int x,int y)
	{
		this.x=x;this.y=y;
		bitmap=b;
		w=b[0].getWidth();
		h=b[0].getHeight();
		x_max=x+w;y_max=y+h;
		touchid=-1;
	}
	public void setx(int X){x=X;x_max=x+w;y_max=y+h;}
	public void sety(int Y){y=Y;x_max=x+w;y_max=y+h;}
	public void setxy(int X,int Y){x=X;y=Y;x_max=x+w;y_max=y+h;}

	public void setType(int type){this.type=type;}
	public int getType(){return type;}
	public void setDown(){type=BTN_DOWN;}
	public void setUp(){type=BTN_UP;}
	public boolean isDown(){return type==BTN_DOWN;}

	public void setKey(int key){this.key=key;}
	public int getKey(){return key;}

	public int getID(){return touchid;}
	public void setID(int id){touchid=id;}

	
	public void setActivity(runActivity activity){run_activity=activity;}
	
	public boolean impact(int tx,int ty)
	{
		// Bounds are half-open: with x=10 and w=20, tx from 10 to 29 hits and tx=30 misses.
		return(tx>=x&&tx<x_max)&&(ty>=y&&ty<y_max);
	}
	
	public boolean event(int tx,int ty,int touch_event_type)
	{
		// A press is sent only while the button is up, so repeated down events inside the bounds
		// don't send duplicate presses.
		if( (touch_event_type==MotionEvent.ACTION_DOWN) &&(type==BTN_UP))
		{
			
			if(tx>=x&&tx<x_max&&ty>=y&&ty<y_max)
			{
				setType(BTN_DOWN);
				run_activity.native_event(MotionEvent.ACTION_DOWN, key, 0);
				return true; 
				
			}
		}
		else if(touch_event_type==MotionEvent.ACTION_UP)
		{
			if(type==BTN_DOWN)
			{
				type=BTN_UP;
				run_activity.native_event(MotionEvent.ACTION_UP, key, 0);
				return true;
			}
		}
		else if(touch_event_type==10)
		{
			
			// For event type 10, a touch still inside the bounds changes nothing, while leaving
			// sends a release if the button was down. Either way the event counts as handled.
			if(tx>=x&&tx<x_max&&ty>=y&&ty<y_max)
			{

			}
			else
			{
				if(type==BTN_DOWN)
					run_activity.native_event(MotionEvent.ACTION_UP, key, 0);
				setType(BTN_UP);
			}
			return true;

		}
		return false;
	}	

	/**
	 * The state picks the image, index 0 when down and 1 when up, so the array needs at least two
	 * bitmaps.
	 */
	public void draw(Canvas canvas,Paint paint)	{canvas.drawBitmap(bitmap[type], x, y, paint);	}

}
