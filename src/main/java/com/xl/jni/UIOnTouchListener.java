/*
 * Forwards press and release touches on any view it is attached to into runActivity.native_event,
 * as codes 20 and 21 with the view id; move and other actions are not forwarded.
 */
package com.xl.jni;

import android.view.MotionEvent;
import android.view.View;

public class UIOnTouchListener implements View.OnTouchListener {
	
	static public final int ACTION_DOWN=20;
	static public final int ACTION_UP=21;
	static public final int ACTION_MOVE=22;
	
	runActivity run_activity;
	
	public UIOnTouchListener(runActivity _run_activity)
	{
		run_activity=_run_activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			run_activity.native_event(ACTION_DOWN,v.getId(),0);
			break;
		case MotionEvent.ACTION_UP:
			run_activity.native_event(ACTION_UP,v.getId(),0);
			break;

		}	

		// Returning false leaves the touch unconsumed, so the view's own handling still runs.
		return false;
		
	}
	
	

}
