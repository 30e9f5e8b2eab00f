/*
 * TextView marked as an xml_View, using its own setGravity.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.TextView;

public class xml_TextView extends TextView implements xml_View {
	public xml_TextView(Context context) {
		super(context);
	}
}
