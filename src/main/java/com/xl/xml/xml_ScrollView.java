/*
 * ScrollView marked as an xml_View, with setGravity overridden to do nothing.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.ScrollView;

public class xml_ScrollView extends ScrollView implements xml_View {
	public void setGravity(int gravity){

	}
	public xml_ScrollView(Context context) {
		super(context);
	}
}
