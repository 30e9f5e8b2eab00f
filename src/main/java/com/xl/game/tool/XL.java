/*
 * Static helpers that read a text or image asset and write a Bitmap as a 16-bit BMP file. The
 * asset readers return null when the asset cannot be opened. save_bmp16 builds the whole file in
 * one byte array, header first and then rows from the bottom up, and writes it in one go.
 */
package com.xl.game.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

// 读取assets, 保存图片
public class XL
{
	// 读取assets中的文本(UTF-8), 没有时返回null
	public static String getTextFromAssets(Context context, String name)
	{
		try
		{
			InputStream in = context.getAssets().open(name);
			try
			{
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				// read returns -1 at the end of the stream, which ends the loop.
				while ((n = in.read(buffer)) > 0)
					out.write(buffer, 0, n);
				return out.toString("UTF-8");
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			return null;
		}
	}

	// 读取assets中的图片, 没有时返回null
	public static Bitmap getImageFromAssetsFile(Context context, String name)
	{
		try
		{
			InputStream in = context.getAssets().open(name);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		}
		catch (IOException e)
		{
			return null;
		}
	}

	// 保存为16位(RGB565)的bmp文件
	public static void save_bmp16(String path, Bitmap bitmap) throws IOException
	{
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// Each row is padded to a multiple of 4 bytes: w = 5 gives 10 + 3 = 13, which is masked
		// down to 12.
		int line = (w * 2 + 3) & ~3;
		int offset = 14 + 40 + 12;
		byte[] data = new byte[offset + line * h];
		// The entries come in pairs of value and byte count, and the counts add up to 14 + 40 + 12
		// = 66, so p equals offset after the loop.
		int[] head = { 0x4d42, 2, data.length, 4, 0, 4, offset, 4, 40, 4, w, 4, h, 4, 1, 2, 16, 2, 3, 4,
				line * h, 4, 2835, 4, 2835, 4, 0, 4, 0, 4, 0xf800, 4, 0x07e0, 4, 0x001f, 4 };
		int p = 0;
		for (int i = 0; i < head.length; i += 2)
			p = put(data, p, head[i], head[i + 1]);
		// 从最下面一行开始
		for (int y = h - 1; y >= 0; y--)
		{
			int q = p;
			for (int x = 0; x < w; x++)
			{
				int c = bitmap.getPixel(x, y);
				// Keeps the top 5, 6 and 5 bits of red, green and blue, so 0xffff0000 becomes
				// 0xf800.
				q = put(data, q, ((c >> 8) & 0xf800) | ((c >> 5) & 0x07e0) | ((c >> 3) & 0x001f), 2);
			}
			// Steps by the padded stride, so the padding bytes stay zero.
			p += line;
		}
		FileOutputStream out = new FileOutputStream(path);
		try
		{
			out.write(data);
		}
		finally
		{
			out.close();
		}
	}

	// 按小端写入n个字节
	private static int put(byte[] data, int p, int value, int n)
	{
		for (int i = 0; i < n; i++)
			data[p++] = (byte) (value >> (8 * i));
		return p;
	}
}
