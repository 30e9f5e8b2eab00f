/*
 * CheckBox marked as an xml_View, using TextView's inherited setGravity.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.CheckBox;

public class xml_CheckBox extends CheckBox implements xml_View {
	public xml_CheckBox(Context context) {
		super(context);
	}
}
