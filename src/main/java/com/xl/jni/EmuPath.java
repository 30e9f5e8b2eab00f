/*
 * Builds storage paths by joining the static SD_PATH, ROOT_DIR and PROJECT_DIR strings, and makes
 * the folders they name. load fills any unset parts with defaults. getfulfilename and
 * getMythroadPath call load on first use, but the other getters read the fields as they stand, so
 * load should run first. getProjectText reads a file under the project folder as UTF-8.
 */
package com.xl.jni;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class EmuPath {
	static String SD_PATH=null;
	static String OLD_SD_PATH="mnt/sdcard/";
	static String ROOT_DIR="mythroad/";
	static String OLD_ROOT_DIR="mythroad/";
	static String PROJECT_DIR="C";
	static String APP_DIR="opmrcc/";
	static String PRINT="print.txt";
	static String FILENAME="temp.c";
	static String RUN_NAME="opmrcc/temp.c";
	static boolean isLoad = false;
	static boolean C_RUN = false;
	
	/**
	 * The project folder is made only when SD_PATH, ROOT_DIR and PROJECT_DIR are all set. The temp
	 * folder and the APP_DIR folder are tried in every case. mkdirs also makes any missing parent
	 * folders.
	 */
	static void createDir(){
		if (( SD_PATH!=null)&&(ROOT_DIR!= null)&&(PROJECT_DIR!=null)){
			File f=new File(getProjectPath());
			if(!f.exists()){
				f.mkdirs();
			}
		}
		File ft=new File(getTempPath());
		if(!ft.exists()){
			ft.mkdirs();
		}
		File ff=new File(getfulfilename(APP_DIR));
		if(!ff.exists()){
			ff.mkdirs();
		}
	}
	
	public static void load(){// 在工程目录没有设置的情况下，使用默认值。
		if (PROJECT_DIR== null){
			PROJECT_DIR="C";	
		}
		FILENAME="temp.c";
		// With storage at "/storage/emulated/0", SD_PATH becomes "/storage/emulated/0/". The later
		// joins then need no separator between SD_PATH and ROOT_DIR.
		if (SD_PATH==null){
			SD_PATH=getSDPath();	
			SD_PATH+="/";
		}
		if (ROOT_DIR==null){
			ROOT_DIR="mythroad/";			
		}	
		isLoad = true;
	}
	/**
	 * Returns true only when all four path parts are set.
	 */
	static boolean inspect(){
		if ((SD_PATH!=null)&&(ROOT_DIR!= null)&&(PROJECT_DIR!=null)&&(FILENAME!=null)){
			return true;
		}
		return false;
	}
	
	public static String getSDPath(){ 
		String sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState()   
		.equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
		if (sdCardExist)   
		{                               
			sdDir=android.os.Environment.getExternalStorageDirectory().toString();//获取根目录
		}   
		return sdDir;

	}
	
	static void setSDPath(String sdpath){
		SD_PATH= sdpath;
	}
	
	static void setRootDir(String root){
		ROOT_DIR=root;
	}
	
	
	public static String getfulfilename(String filename){
		if (!isLoad)
			load();
		String fullpath=SD_PATH+ROOT_DIR+filename;
		return fullpath;
	}
	
	public static String getMythroadPath(){
		if (!isLoad)
			load();
		return(SD_PATH+ROOT_DIR);
	}	
	
	public static String getProjectDir(){
		return PROJECT_DIR;
	}
	
	public static String getProjectPath(){
		String filePath=SD_PATH+ROOT_DIR+PROJECT_DIR;
		return filePath ;
	}
	
	public static String getAssetsPath(){
		String filePath=SD_PATH+ROOT_DIR+PROJECT_DIR+"/assets";
		return filePath ;
	}
	
	static String getTempPath(){
		String filePath=SD_PATH+ROOT_DIR+"temp/";
		return filePath ;
	}
	
	
	
	public static String getProjectText(String filename){//获取文本文件的内容
		String res=null;
		// For example, "/storage/emulated/0/" + "mythroad/" + "C" + "/" + "a.c".
		String filePath=getProjectPath()+"/"+filename;
		FileInputStream fin;
		try {
			fin = new FileInputStream(filePath);
			try {
				// The buffer is sized from available(), and the file is read with a single read
				// call.
				int length = fin.available();   
				byte [] buffer = new byte[length];   
				fin.read(buffer, 0, length);
				res=new String(buffer, "UTF-8"); 
				fin.close();	
			} catch (IOException e) {
				fin.close();
			}   
		} catch (IOException e) {
		} 
		return res;
	 }
}
