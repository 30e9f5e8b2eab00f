package com.xl.xml;

import android.content.Context;
import android.view.View;

public class xml_xlView extends View implements xml_View {
	/**
	 * View marked as an xml_View, with setGravity as an empty method.
	 */
	public void setGravity(int gravity){

	}
	public xml_xlView(Context context) {
		super(context);
	}
}
