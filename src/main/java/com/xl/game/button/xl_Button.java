package com.xl.game.button;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface xl_Button {
	public abstract void setType(int type);
	public abstract void setKey(int id);
	public abstract int getType();
	public abstract int getKey();
	public abstract boolean event(int x,int y,int type);
	public abstract void draw(Canvas canvas, Paint paint);
}
