/*
 * ListView driven by a GameRun that keeps its rows in a MyAdapter. Callers add and remove rows
 * through this class and read their fields back by index. Taps on rows go to GameRun.native_event.
 * notifyDataSetChanged passes straight to the adapter.
 */
package com.xl.xml;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.xl.game.tool.Logcat;
import com.xl.list.MyAdapter;
import com.xl.opmrcc.GameRun;

import java.util.Map;

public class xml_ListView extends ListView implements
  xml_View,
  android.widget.AdapterView.OnItemClickListener
{
	GameRun gamerun;
	MyAdapter adapter;
	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	   // Sends code 19 with this list's id and the zero-based row position; tapping the third row,
	   // for example, sends position 2.
	   gamerun.native_event(19,this.getId(),position);
	}
	
	public xml_ListView(GameRun gamerun) {
		super(gamerun.getActivity());
		this.gamerun=gamerun;
		// The adapter is created and attached here, so every later add, remove or lookup relies on
		// this constructor having run.
		adapter = new MyAdapter(gamerun.getActivity());
		this.setOnItemClickListener(this);
		this.setAdapter(adapter);
	}
	public void add(int resourceId,Bitmap bm,String text1, String info) {
		Logcat.e(text1+info);
		adapter.add(resourceId,bm,text1, info);
	}
	public void remove(int index){
		adapter.remove(index);
	}
	public int getSize(){
		return adapter.getCount();
	}
	/**
	 * Each row is read as a Map, and this reads the value under the key title and casts it to a
	 * String.
	 */
	public String getItemTitle(int index) {
		return (String)((Map)adapter.getItem(index)).get("title");
	}
	
	public String getItemInfo(int index) {
		return (String)((Map)adapter.getItem(index)).get("info");
	}
	/**
	 * Reads the row's img value and casts it to a Bitmap.
	 */
	public Bitmap getItemBitmap(int index) {
		return (Bitmap)((Map)adapter.getItem(index)).get("img");
	}
	public boolean getItemClock(int index) {
		return false;
	}
	public void notifyDataSetChanged(){
		adapter.notifyDataSetChanged();
	}
	public void setGravity(int gravity){
	}
}
