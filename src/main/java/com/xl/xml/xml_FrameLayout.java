/*
 * FrameLayout marked as an xml_View, with an empty setGravity, so gravity requests do nothing.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.FrameLayout;

public class xml_FrameLayout extends FrameLayout implements xml_View {
	public void setGravity(int gravity){

	}
	public xml_FrameLayout(Context context) {
		super(context);
	}
}
