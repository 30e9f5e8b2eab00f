/*
 * Extracts every entry of a zip stream under a target folder, making folders as needed, and closes
 * the stream when done or on error. unZipFile always overwrites.
 */
package com.xl.opmrcc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

// 解压zip文件
public class ZipUtils
{
	public static void unZipFile(File zip, String folder) throws IOException
	{
		unZip(new FileInputStream(zip), folder, true);
	}

	// 把zip流中的每个文件解压到folder, 已有的文件只在isReWrite时覆盖
	static void unZip(InputStream in, String folder, boolean isReWrite) throws IOException
	{
		ZipInputStream zip = new ZipInputStream(in);
		try
		{
			ZipEntry entry = zip.getNextEntry();
			// An empty or non-zip stream yields no first entry, so it is refused rather than doing
			// nothing.
			if (entry == null)
				throw new ZipException("不是zip文件");
			byte[] buffer = new byte[4096];
			// The trailing separator stops a sibling folder such as "out2" from passing as inside
			// "out".
			String root = new File(folder).getCanonicalPath() + File.separator;
			for (; entry != null; entry = zip.getNextEntry())
			{
				File file = new File(folder, entry.getName());
				// An entry whose resolved path leaves the folder, such as "../x", stops the whole
				// extraction.
				if (!file.getCanonicalPath().startsWith(root))
					throw new ZipException("不在解压文件夹中: " + entry.getName());
				if (entry.isDirectory())
				{
					file.mkdirs();
					continue;
				}
				if (file.exists() && !isReWrite)
					continue;
				// A zip need not list folder entries before their files, so the parent folders are
				// made here.
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				try
				{
					int n;
					// This read ends at the end of the current entry, not at the end of the whole
					// zip.
					while ((n = zip.read(buffer)) > 0)
						out.write(buffer, 0, n);
				}
				finally
				{
					out.close();
				}
			}
		}
		finally
		{
			zip.close();
		}
	}
}
