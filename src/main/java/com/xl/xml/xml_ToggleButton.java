/*
 * ToggleButton marked as an xml_View, using TextView's inherited setGravity.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.ToggleButton;

public class xml_ToggleButton extends ToggleButton implements xml_View {
	public xml_ToggleButton(Context context) {
		super(context);
	}
}
