/*
 * A BaseAdapter over a list of maps. add and remove change the list and call notifyDataSetChanged
 * so the ListView redraws, and getView fills the clip_filelistitem layout from the map at each
 * position.
 */
package com.xl.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xl.runC.ofToApk1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// 列表的数据: 每项是一个map, 有图片"img"(或图片资源"resourceId"), 标题"title"和说明"info"
public class MyAdapter extends BaseAdapter
{
	Context context;
	/**
	 * The order of this list is the order of the rows; getItem hands out the map itself, so
	 * callers read keys such as "info" from it.
	 */
	ArrayList<Map<String, Object>> list = new ArrayList<>();

	public MyAdapter(Context context)
	{
		this.context = context;
	}

	public void add(int resourceId, Bitmap bitmap, String title, String info)
	{
		Map<String, Object> map = new HashMap<>();
		map.put("resourceId", resourceId);
		map.put("img", bitmap);
		map.put("title", title);
		map.put("info", info);
		list.add(map);
		notifyDataSetChanged();
	}

	/**
	 * An index outside the list throws IndexOutOfBoundsException.
	 */
	public void remove(int index)
	{
		list.remove(index);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so an item's id changes when an earlier item is removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		// A recycled row view is reused and only refilled.
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.clip_filelistitem, parent, false);
		Map<String, Object> map = list.get(position);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		// A bitmap wins over the resource id, which is used only when "img" is null.
		if (map.get("img") != null)
			img.setImageBitmap((Bitmap) map.get("img"));
		else
			img.setImageResource((Integer) map.get("resourceId"));
		((TextView) view.findViewById(R.id.title)).setText((String) map.get("title"));
		((TextView) view.findViewById(R.id.info)).setText((String) map.get("info"));
		return view;
	}
}
