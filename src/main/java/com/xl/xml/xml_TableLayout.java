/*
 * TableLayout marked as an xml_View, using LinearLayout's inherited setGravity.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.TableLayout;

public class xml_TableLayout extends TableLayout implements xml_View {
	public xml_TableLayout(Context context) {
		super(context);
	}
}
