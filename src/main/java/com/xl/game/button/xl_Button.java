/*
 * Contract for on-screen buttons: state and key accessors, touch handling by coordinates and
 * action, and drawing.
 */
package com.xl.game.button;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface xl_Button {
	void setType(int type);
	void setKey(int id);
	int getType();
	int getKey();
	boolean event(int x,int y,int type);
	void draw(Canvas canvas, Paint paint);
}
