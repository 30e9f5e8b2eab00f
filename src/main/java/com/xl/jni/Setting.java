/*
 * Keeps app settings in static fields. save writes version, unpack and openCount to private
 * SharedPreferences named "setting", and read loads those three keys back. lastProject and
 * lastFile are not stored there.
 */
package com.xl.jni;

import android.content.Context;
import android.content.SharedPreferences;

public class Setting {
	public static int version;
	public static boolean unpack;
	public static int openCount;
	public static String lastProject;
	public static String lastFile;
	class appdata{
		String name;
		int Int;
		public appdata(){
		}
	}
	public static void save(Context ct){
		SharedPreferences settings =
				ct.getSharedPreferences("setting",
		         android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor e=settings.edit();
		e.putInt("version", version);
		e.putBoolean("unpack", unpack);
		e.putInt("openCount", openCount);
		// commit writes the values synchronously before returning.
		e.commit();
	}
	public static void read(Context ct){
		SharedPreferences settings =
				ct.getSharedPreferences("setting",
		         android.content.Context.MODE_PRIVATE);
		// If a key is missing, the defaults 1000, false and 0 are used.
		version=settings.getInt("version", 1000);
		unpack=settings.getBoolean("unpack", false);
		openCount=settings.getInt("openCount", 0);
	}
	Context context;
	initView initview;
	public void setInitView(initView initview){
		this.initview=initview;
	}
	public void setContext(Context c){
		this.context=c;
	}

	void detection(){

	}
}
