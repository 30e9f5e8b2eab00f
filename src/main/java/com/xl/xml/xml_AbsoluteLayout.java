/*
 * AbsoluteLayout marked as an xml_View, whose setGravity override is empty, so gravity requests
 * are ignored.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.AbsoluteLayout;

public class xml_AbsoluteLayout extends AbsoluteLayout implements xml_View {
	public void setGravity(int gravity){

	}
	public xml_AbsoluteLayout(Context context) {
		super(context);
	}
}
