/*
 * SeekBar built on a GameRun's activity that listens to itself and sends drag progress, drag start
 * and drag stop to GameRun.native_event, each tagged with the bar's id. Its setGravity does
 * nothing.
 */
package com.xl.xml;

import android.widget.SeekBar;

import com.xl.opmrcc.GameRun;

public class xml_SeekBar extends SeekBar implements
xml_View,
android.widget.SeekBar.OnSeekBarChangeListener
{
	GameRun gamerun;
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only changes made by the user are sent, as code 23 with the new progress; changes set
		// from code send nothing.
		if(gamerun!=null&&fromUser)
		      gamerun.native_event(23,seekBar.getId(),progress);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {		
		// A drag start sends code 24 with a zero argument.
		if(gamerun!=null)
  	      gamerun.native_event(24,seekBar.getId(),0);
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		// A drag stop sends code 25 with a zero argument.
		if(gamerun!=null)
      	  gamerun.native_event(25,seekBar.getId(),0);
	}
	public xml_SeekBar(GameRun gamerun) {
		super(gamerun.getActivity());
		this.gamerun = gamerun;
		this.setOnSeekBarChangeListener(this);
	}
	public void setGravity(int gravity){

	}
}
