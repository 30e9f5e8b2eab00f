/*
 * EditText marked as an xml_View, using TextView's inherited setGravity.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.EditText;

public class xml_EditText extends EditText implements xml_View {
	public xml_EditText(Context context) {
		super(context);
	}
}
