/*
 * Creates, loads, clips, draws, frees and saves Android bitmaps and draws filled rectangles and
 * circles on a Canvas. With the Context constructor, every bitmap it creates, loads or clips is
 * kept in bitmaparry until N2J_bitmapFree removes and recycles it; the no-argument constructor
 * keeps no list and sets no Context. Three Paint objects are shared by all draw calls, so an alpha
 * or colour set by one call stays in place until the next call sets it.
 */
package com.xl.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.xl.game.tool.XL;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

//
//本类封装了Bitmap的相关操作
//目前提供了 提供了创建，加载，画方框画圆，改变颜色

public class an_bitmap
{
	/**
	 * Holds references to bitmaps made while isSave is true, until N2J_bitmapFree removes them.
	 */
	Vector<Bitmap> bitmaparry;
	Context context;

	/**
	 * Values for the type argument of N2J_saveBitmap.
	 */
	static final int _JPG = 0;
	static final int _PNG = 1;
	static final int _BMP565 = 2;

	// 为了提高效率，所有Paint对象都只创建一次

	Paint paint = new Paint();
	Paint paint_alpha = new Paint();
	Paint paint_color = new Paint();

	/**
	 * True only with the Context constructor; it decides whether bitmaps are tracked in
	 * bitmaparry.
	 */
	boolean isSave = false;

	public an_bitmap(Context c)
	{
		isSave = true;
		bitmaparry = new Vector<>();
		context = c;
	}

	public an_bitmap()
	{
		isSave = false;		
		bitmaparry = new Vector<>();
	}

	Bitmap N2J_createBitmap(int w, int h)
	{
		Bitmap r;
		r = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (isSave) bitmaparry.add(r);
		return r;
	}

	Bitmap N2J_readBitmap(String path)
	{
		Bitmap r;
		r = BitmapFactory.decodeFile(path);
		if (isSave) bitmaparry.add(r);
		return r;
	}

	Bitmap N2J_readBitmapFromAssets(String fn)
	{
		Bitmap r = XL.getImageFromAssetsFile(context, fn);
		if (isSave) bitmaparry.add(r);
		return r;
	}

	Bitmap N2J_clipBitmap(Bitmap map, int x, int y, int w, int h)
	{
		Bitmap r = Bitmap.createBitmap(map, x, y, w, h);
		if (isSave) bitmaparry.add(r);
		return r;
	}

	void N2J_drawBitmap(Canvas canvas, Bitmap src, int x, int y)
	{
		canvas.drawBitmap(src, x, y, paint);
	}

	// 将src中(src_x, src_y)处width*height的区域画到(x, y)
	void N2J_drawBitmapFlip(Canvas canvas, Bitmap src, int x, int y, int width, int height, int src_x, int src_y)
	{
		// Source and destination rectangles have the same size, so the region is copied unscaled;
		// for example width 16 at src_x 32 copies columns 32 to 47 into x to x+15.
		Rect rect = new Rect(x, y, x + width, y + height);
		canvas.drawBitmap(src, new Rect(src_x, src_y, src_x + width, src_y + height), rect, paint);
	}
	
	void N2J_drawBitmapAlpha(Canvas canvas, Bitmap src, int x, int y, int Alpha)
	{
		paint_alpha.setAlpha(Alpha);
		canvas.drawBitmap(src, x, y, paint_alpha);

	}

	void N2J_drawBitmapRotate(Canvas canvas, Bitmap src, int x, int y, int off_x, int off_y, int Angle, int Alpha)
	{
		// save and restore keep the rotation from affecting later draws on the same canvas.
		canvas.save();
		// Rotates by Angle degrees around (x, y); the bitmap is then drawn so its point (off_x,
		// off_y) lands on that pivot.
		canvas.rotate(Angle, x, y);
		
		paint_alpha.setAlpha(Alpha);

		canvas.drawBitmap(src, x - off_x, y - off_y, paint_alpha);
		canvas.restore();
	}

	void N2J_drawRect(Canvas canvas, int x, int y, int w, int h, int color)
	{
		paint_color.setColor(color);
		canvas.drawRect(new Rect(x, y, x + w, y + h), paint_color);
	}

	void N2J_drawCir(Canvas canvas, int x, int y, int r, int color)
	{
		paint_color.setColor(color);
		canvas.drawCircle(x, y, r, paint_color);
	}

	int N2J_bitmapFree(Bitmap map)
	{
		if (map != null)
		{
			// A failed removal is only logged; the bitmap is still recycled.
			if (isSave) if (!bitmaparry.remove(map)) Log.e("an_bitmap", "bitmap删除失败");
			map.recycle();
			return 0;
		}
		// Returns -1 for a null bitmap and 0 once recycled.
		return -1;
	}

	int N2J_saveBitmap(Bitmap map, String path, int type, int q)
	{
		try (FileOutputStream out = new FileOutputStream(path))
		{
			switch (type)
			{
			case _JPG:
				if (map.compress(Bitmap.CompressFormat.JPEG, q, out)) return 0;
				break;
			case _PNG:
				// The PNG case redraws the image onto a fresh ARGB_8888 copy and compresses that
				// at quality 100, so q is not used here.
				Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				canvas.drawBitmap(map, 0, 0, null);
				if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) return 0;
				break;
			case _BMP565:
				// Writing is handed to XL.save_bmp16 with the path, and 0 is returned.
				XL.save_bmp16(path, map);
				return 0;
			}
		}
		catch (IOException e)
		{
		}
		// Reached on a failed compress, a type outside 0 to 2, or an IOException, which is caught
		// without logging.
		return -1;
	}

	int N2J_getPix(Bitmap src,int x,int y)
	{
		return src.getPixel(x, y);
	}
	
	int N2J_setPix(Bitmap src,int x,int y,int color)
	{
		 src.setPixel(x, y, color);
		 return 0;
	}
	
	
}
