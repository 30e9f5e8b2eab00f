/*
 * TabHost marked as an xml_View, with an empty setGravity.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.TabHost;

public class xml_TabHost extends TabHost implements xml_View {
	public void setGravity(int gravity){

	}
	public xml_TabHost(Context context) {
		super(context);
	}
}
