/*
 * LinearLayout marked as an xml_View, using LinearLayout's own setGravity.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.LinearLayout;

public class xml_LinearLayout extends LinearLayout implements xml_View {
	public xml_LinearLayout(Context context) {
		super(context);
	}
}
