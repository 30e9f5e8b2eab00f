/*
 * Opens a screen whose WebView loads about.html from the app assets, with JavaScript enabled.
 */
package com.xl.jni;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.xl.runC.ofToApk1.R;

import unnamed.LogCatBroadcaster;

public class WebActivity extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.web);  
	    // The view with id webtext must be a WebView, or this cast throws ClassCastException.
	    WebView webView=(WebView)super.findViewById(R.id.webtext);  
	    webView.getSettings().setJavaScriptEnabled(true);//可用JS  
	    webView.loadUrl("file:///android_asset/about.html"); 
	    
	} 
}
