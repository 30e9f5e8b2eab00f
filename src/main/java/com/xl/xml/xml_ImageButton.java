/*
 * ImageButton built on a GameRun's activity that handles its own touches and sends each press and
 * release to GameRun.native_event. The call carries code 20 or 21, the view id and the pointer
 * index. Its setGravity does nothing.
 */
package com.xl.xml;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.xl.opmrcc.GameRun;

public class xml_ImageButton extends ImageButton implements 
  xml_View,
  android.view.View.OnTouchListener
{
	/**
	 * Event codes sent as the first argument of native_event.
	 */
	public static final int ACTION_DOWN=20;
	public static final int ACTION_UP  =21;
	public static final int ACTION_MOVE=22;
	GameRun gamerun=null;
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN : if(gamerun!=null){
				                        gamerun.native_event(ACTION_DOWN,view.getId(),event.getActionIndex());
				                       }
									   break;
			case MotionEvent.ACTION_UP   : if(gamerun!=null){
				                        gamerun.native_event(ACTION_UP,view.getId(),event.getActionIndex());
				                       }
									   break;
		}
		// Returning false leaves the touch unconsumed, so the button's normal press and click
		// behaviour still runs.
		return false;
	}
	public xml_ImageButton(GameRun gamerun){
		super(gamerun.getActivity());
		this.gamerun=gamerun;
		this.setOnTouchListener(this);
	}
	public void setGravity(int gravity){

	}
}
