/*
 * RadioButton marked as an xml_View, using TextView's inherited setGravity.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.RadioButton;

public class xml_RadioButton extends RadioButton implements xml_View {
	public xml_RadioButton(Context context) {
		super(context);
	}
}
