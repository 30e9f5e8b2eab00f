/*
 * VideoView marked as an xml_View, whose setGravity is an empty method.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.VideoView;

public class xml_VideoView extends VideoView implements xml_View {
	public void setGravity(int gravity){

	}
	public xml_VideoView(Context context) {
		super(context);
	}
}
