/*
 * Spinner marked as an xml_View, with an empty setGravity.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.Spinner;

public class xml_Spinner extends Spinner implements xml_View {
	public void setGravity(int gravity){

	}
	public xml_Spinner(Context context) {
		super(context);
	}
}
