/*
 * Media completion listener that sends code 32 and the id of its given view to
 * GameRun.native_event when playback ends.
 */
package com.xl.xml;

import android.media.MediaPlayer;
import android.view.View;

import com.xl.opmrcc.GameRun;

public class xml_onCompletion implements MediaPlayer.OnCompletionListener{	
	View mdview;	
	GameRun game;
	public xml_onCompletion(GameRun game,View mdview){
		this.mdview=mdview;
		this.game=game;
	}
	public void onCompletion(MediaPlayer mp) {
		game.native_event(32,mdview.getId(),0);		
	}
}
