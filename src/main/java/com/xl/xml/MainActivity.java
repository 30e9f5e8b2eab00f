/*
 * Activity whose screen is one empty FrameLayout painted grey, with LogCatBroadcaster started
 * before the activity's own creation runs.
 */
package com.xl.xml;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import unnamed.LogCatBroadcaster;

public class MainActivity extends Activity {	
	FrameLayout mainlayout;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);		
		mainlayout = new FrameLayout(this); 
		this.setContentView(mainlayout);
		// The colour is ARGB: alpha 0xff makes it opaque, and 0xa0 in each channel gives grey.
		mainlayout.setBackgroundColor(0xffa0a0a0);
		this.findViewById(2);
	}	
}
