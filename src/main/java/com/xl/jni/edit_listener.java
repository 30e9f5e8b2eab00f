/*
 * Touch listener that casts the touched view to EditText and returns false, leaving the event
 * unconsumed.
 */
package com.xl.jni;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class edit_listener implements android.view.View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		EditText ed=(EditText)v;
		
		return false;
	}
		

}
