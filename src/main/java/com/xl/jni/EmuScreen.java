/*
 * Keeps two screen sizes, Screen_W/Screen_H and SCRW/SCRH, and scales coordinates from SCRW to
 * Screen_W. It also records portrait or landscape from the Screen_W/Screen_H pair.
 */
package com.xl.jni;

public class EmuScreen {
	int Screen_W,Screen_H;
	int SCRW,SCRH,SCREEN_DIRECTION;
	public final static int SCREEN_VERTICAL=0;
	public final static int  SCREEN_HORIZONTAL=1;
	public EmuScreen(int W,int H,int w,int h){
		Screen_W=W;
		Screen_H=H;
		SCRW=w;
		SCRH=h;
		
		
		// A square screen counts as vertical.
		if(H>=W){
			SCREEN_DIRECTION=SCREEN_VERTICAL;
		}else{
			SCREEN_DIRECTION=SCREEN_HORIZONTAL;
		}
		
	}
	
	public boolean isHORIZONTAL(){
		return SCREEN_DIRECTION==SCREEN_HORIZONTAL;
		
	}
	
	/**
	 * Unlike setScreenSize, this leaves SCREEN_DIRECTION as it was.
	 */
	public void setScreenWH(int w,int h,int W,int H){
		Screen_W=W;
		Screen_H=H;
		SCRW=w;
		SCRH=h;
	}
	
	public void setScreenSize(int w,int h,int W,int H){
		SCRW=w;
		SCRH=h;
		Screen_W=W;
		Screen_H=H;
		
		if(W<=H){
			SCREEN_DIRECTION=SCREEN_VERTICAL;
		}else{
			SCREEN_DIRECTION=SCREEN_HORIZONTAL;
		}
	}
	
	
	public int getX(int x){//来自android虚拟屏幕
		// With Screen_W=480 and SCRW=240, an x of 100 maps to 200. A zero SCRW throws
		// ArithmeticException.
		return x*Screen_W/SCRW;
	}
	public int getY(int y){//来自android虚拟屏幕
		return y*Screen_W/SCRW;
	}

}
