/*
 * ImageView marked as an xml_View, with a setGravity that does nothing.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.ImageView;

public class xml_ImageView extends ImageView implements xml_View {
	public void setGravity(int gravity){
		
	}
	public xml_ImageView(Context context) {
		super(context);
	}
}
