/*
 * ExpandableListView marked as an xml_View; its setGravity override is empty, so gravity calls
 * have no effect.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.ExpandableListView;

public class xml_ExpandableListView extends ExpandableListView implements xml_View {
	public void setGravity(int gravity){

	}
	public xml_ExpandableListView(Context context) {
		super(context);
	}
}
