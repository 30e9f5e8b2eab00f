/*
 * WebView marked as an xml_View that enables JavaScript when it is constructed, with setGravity
 * doing nothing.
 */
package com.xl.xml;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

@SuppressLint("SetJavaScriptEnabled")
public class xml_WebView extends WebView implements xml_View {
	public void setGravity(int gravity){

	}
	public xml_WebView(Context context) {
		super(context);
		this.getSettings().setJavaScriptEnabled(true);
	}
}
