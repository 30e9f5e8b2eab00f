/*
 * An activity started with the extras "filetype", "filepath" and "homepath". It lists one folder
 * at a time through MyAdapter and re-lists when a folder is clicked. When a file is clicked, it
 * returns the file and its folder as RESULT_OK and finishes.
 */
package com.xl.jni;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.xl.list.MyAdapter;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

// 选择文件: 点文件夹进入, 点文件返回它的路径
public class FileListView extends ListActivity
{
	File dir;
	String filetype;
	MyAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		filetype = intent.getStringExtra("filetype");
		String path = intent.getStringExtra("filepath");
		// A path that is missing or is not a folder falls back to "homepath".
		if (path == null || !new File(path).isDirectory())
			path = intent.getStringExtra("homepath");
		show(new File(path));
	}

	// 列出文件夹, 有filetype时只留下以它结尾的文件
	void show(File folder)
	{
		dir = folder;
		adapter = new MyAdapter(this);
		// listFiles gives null when the folder cannot be read, which leaves the list empty.
		File[] files = folder.listFiles();
		if (files != null)
		{
			Arrays.sort(files);
			for (File file : files)
				if (file.isDirectory() || filetype == null || file.getName().endsWith(filetype))
					adapter.add(0, null, file.getName(), file.getPath());
		}
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		File file = new File((String) ((Map) adapter.getItem(position)).get("info"));
		if (file.isDirectory())
		{
			show(file);
			return;
		}
		Intent data = new Intent();
		// The current folder is returned as well, so the next chooser can start there.
		data.putExtra("homepath", dir.getPath());
		data.putExtra("filepath", file.getPath());
		setResult(RESULT_OK, data);
		finish();
	}
}
