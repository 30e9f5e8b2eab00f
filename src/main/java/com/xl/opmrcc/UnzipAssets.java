/*
 * Opens the named asset and unzips it into folder with ZipUtils; a missing asset throws
 * IOException from open.
 */
package com.xl.opmrcc;

import android.content.Context;

import java.io.IOException;

// 解压assets中的zip文件
public class UnzipAssets
{
	public static void unZip(Context context, String assetName, String folder, boolean isReWrite) throws IOException
	{
		ZipUtils.unZip(context.getAssets().open(assetName), folder, isReWrite);
	}
}
