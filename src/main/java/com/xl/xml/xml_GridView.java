/*
 * GridView as an xml_View whose empty setGravity override keeps calls from reaching GridView's own
 * gravity handling.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.GridView;

public class xml_GridView extends GridView implements xml_View {
	public void setGravity(int gravity){

	}
	public xml_GridView(Context context) {
		super(context);
	}
}
