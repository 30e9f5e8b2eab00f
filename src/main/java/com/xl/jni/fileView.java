/*
 * Opens the FileListView activity to let the user pick a file and reports the outcome through
 * runActivity.native_event. init and setType fill filter, filetype and isDraw, which beginView
 * copies into the Intent extras, so they are called before it. When onActivityResult is handed the
 * result, it stores the chosen paths for getPath.
 */
package com.xl.jni;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class fileView
{
	runActivity activity;

	int RESULT_OK = Activity.RESULT_OK;
	int RESULT_CANCELED = Activity.RESULT_CANCELED;

	private int REQUEST_EX = 1001;

	int filter;
	String filetype;
	boolean isDraw;
	String filepath;
	
	
	String homepath;
	int init(int _filter)
	{
		filter = _filter;
		return 0;
	}
	
	int setType(String _filetype,int _isDraw)
	{
		if (_filetype == null) return -1;
		filetype = _filetype;
		
		if (_isDraw==0) isDraw = false;
		else isDraw = true;
		return 0;
	}

	int beginView(runActivity _activity, String _homepath, String _filepath)
	{
		// Kept so onActivityResult can send its event back to the same activity.
		activity = _activity;
		openfilelist(_activity,_homepath,_filepath);
		return 0;
	}
	
	String getPath()
	{
		return filepath;
	}

	int endView()
	{
		
		return 0;
	}
	
	void openfilelist(Activity at,String _homepath,String _filepath)
	{
		Intent startActivityIntent = new Intent();
		startActivityIntent.putExtra("homepath", _homepath);
		startActivityIntent.putExtra("filepath", _filepath);
		startActivityIntent.putExtra("filter", filter);
		startActivityIntent.putExtra("filetype", filetype);
		startActivityIntent.putExtra("isView", isDraw);
		startActivityIntent.setClass(at, FileListView.class);
		at.startActivityForResult(startActivityIntent, REQUEST_EX);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			if (requestCode == REQUEST_EX)
			{
				Bundle bundle = data.getExtras();
				homepath = bundle.getString("homepath");
				filepath = bundle.getString("filepath");
				
				// Event 10 reports the pick: second argument 0 for a non-empty path, 1 for an
				// empty or missing path or a cancelled pick.
				if(filepath!=null && filepath.length()!=0)
					activity.native_event(10, 0, 0);
				else  activity.native_event(10, 1, 0);
			}
		}else
			if(resultCode == RESULT_CANCELED)
			{activity.native_event(10, 1, 0);}	
	}
}
