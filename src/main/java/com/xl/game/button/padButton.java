/*
 * Two-state touch button whose state indexes its bitmap array. A touch-down inside its rectangle
 * sets BTN_DOWN and notifies the listener; a touch-up anywhere restores BTN_UP and notifies again.
 */
package com.xl.game.button;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class padButton implements xl_Button {
	Bitmap[] bitmap; 
	/**
	 * type starts at 0, BTN_DOWN, so presses count only after setType(BTN_UP) or a touch-up.
	 */
	int w, h, x, y, x2, y2, type, id;
	ButtonOnClickListener listener;
	public final static int BTN_DOWN = 0;
	public final static int BTN_UP = 1;

	public padButton(Bitmap[] bitmap, int x, int y) {
		this.x = x;
		this.y = y;
		this.bitmap = bitmap;
		w = bitmap[0].getWidth();
		h = bitmap[0].getHeight();
		x2 = x + w;
		y2 = y + h;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setKey(int id) {
		this.id = id;
	}

	public int getKey() {
		return id;
	}

	public void setOnClickListener(ButtonOnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean event(int x, int y, int type) {
		if (type == MotionEvent.ACTION_DOWN && this.type == BTN_UP) {
			// Right and bottom edges are exclusive: with x=10 and w=20, x 10 to 29 hits.
			if (x >= this.x && x < x2 && y >= this.y && y < y2) {
				setType(BTN_DOWN);
				if (listener != null) {
					listener.onClick(this);
				}
			}
		} else if (type == MotionEvent.ACTION_UP && this.type == BTN_DOWN) {
			this.type = BTN_UP;
			if (listener != null) {
				listener.onClick(this);
			}
		}
		return false;
	}

	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bitmap[type], x, y, paint);

	}

}
