/*
 * HorizontalScrollView marked as an xml_View; its setGravity is overridden to do nothing, so
 * gravity settings are dropped.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class xml_HorizontalScrollView extends HorizontalScrollView implements xml_View {
	public void setGravity(int gravity){

	}
	public xml_HorizontalScrollView(Context context) {
		super(context);
	}
}
