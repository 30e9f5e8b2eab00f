/*
 * ProgressBar marked as an xml_View, with setGravity as an empty method.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.ProgressBar;

public class xml_ProgressBar extends ProgressBar implements xml_View {
	public void setGravity(int gravity){

	}
	public xml_ProgressBar(Context context) {
		super(context);
	}
}
