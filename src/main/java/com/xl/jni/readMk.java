/*
 * Reads "NAME:= value" settings and applies the screen orientation, title, window feature or theme
 * to the activity. set walks a whole char array with a small state machine, skipping lines that
 * start with '#'. readSrc finds a single key in a string and returns its value, with trailing
 * spaces removed, or null.
 */
package com.xl.jni;

import android.content.pm.ActivityInfo;
import android.view.Window;
import android.view.WindowManager;

import com.xl.game.tool.Logcat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class readMk
{		
	runActivity activity;
	public readMk(runActivity activity)
	{
		this.activity=activity;
	}
	/**
	 * States: 0 waits for a letter or '#', 1 collects the name up to ':', 2 needs '=' right after
	 * it, 3 skips spaces, 4 reads to the newline or end of input. Example: for "TITLE:= Demo\n",
	 * the name is "TITLE" and the value starts at 'D' and ends before '\n', giving "Demo".
	 */
	public void set(char[] chars)
	{
		int state=0;
		String name=null;
		String value=null;
		int s=0;
		Logcat.e("readMk....");
		for(int i=0;i<chars.length;i++)
		{
			char c=chars[i];
			switch(state)
			{
				case 0: //查找,Name或着#
					if(c>='A'&&c<='Z') {state=1;s=i;}
					else if(c>='a'&&c<='z'){state=1;s=i;}
					else if(c=='#'){state=100;}
				break;
				case 1: // 记录name
					if(c==':')
					{
						name=new String(chars,s,i-s);
						name=getText(name);
						state=2;
					}
				break;
				case 2: // 读取=
				// Any character other than '=' straight after ':' drops the line, and the parser
				// goes back to looking for a name.
				if(c=='=')state=3;
				else state=0;
				break;
				case 3: // 跳过空格,记录值的开始
					if(c==' '){if(c>='A'&&c<='Z'){state=4;s=i;}}
					else{state=4;s=i;}
				break;
				case 4: // 读取值到行尾
					if(c=='\n'||i==chars.length-1)
					{
						Logcat.e( name+" "+value);
						if(c=='\n')value=new String(chars,s,i-s);
						else value=new String(chars,s,chars.length-s);
						value=getText(value);
						if(name.equals("SCREEN"))
						{
							if(value.equals("SCREEN_ORIENTATION_LANDSCAPE"))
							activity.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							else if(value.equals("SCREEN_ORIENTATION_UNSPECIFIED"))
							activity.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
							else if(value.equals("SCREEN_ORIENTATION_PORTRAIT"))
							activity.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}
						else if(name.equals("TITLE"))activity.setTitle(value);
						else if(name.equals("WINDOW_FEATURE"))
						{
							// requestWindowFeature only works before the activity's content is
							// set, so set has to run before that.
							if(value.equals("FEATURE_OPTIONS_PANEL"))
							activity.requestWindowFeature( Window.FEATURE_OPTIONS_PANEL);
							else if(value.equals("FEATURE_NO_TITLE"))
							activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
							else if(value.equals("FEATURE_PROGRESS"))
							activity.requestWindowFeature( Window.FEATURE_PROGRESS);
							else if(value.equals("FEATURE_LEFT_ICON"))
							activity.requestWindowFeature( Window.FEATURE_LEFT_ICON);
							else if(value.equals("FEATURE_RIGHT_ICON"))
							activity.requestWindowFeature( Window.FEATURE_RIGHT_ICON);
							else if(value.equals("FLAG_FULLSCREEN"))
							{
								activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
								activity.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN ,
					        	WindowManager.LayoutParams.FLAG_FULLSCREEN);
							}
						}
						else if(name.equals("Theme"))
						{
							if(value.equals("Theme_Light"))
							activity.setTheme( android.R.style.Theme_Light);
							else if(value.equals("Theme_Black"))
							activity.setTheme( android.R.style.Theme_Black);
							else if(value.equals("Theme_Dialog"))
							activity.setTheme(android.R.style.Theme_Dialog);
						}
						// Unknown names or values fall through with no effect, and the next line
						// is parsed from scratch.
						state=0;
					}
				break;
				case 100:	//当前是注释行
				{
					if(c=='\n')state=0;
				}
				break;
			}
		
		}
		
	}
	// 去掉末尾的空格
	private static String getText(String s)
	{
		// Cuts after the last non-space character, so "abc  " becomes "abc". A string of only
		// spaces comes back unchanged.
		for(int i=s.length()-1;i>=0;i--) if(s.charAt(i)!=' ') 
		return s.substring(0, i+1);
		return s;
	}
	static public String readSrc(String chars,String name)
	{
		if ( name == null )
			return null;
		int state = 0;
		// The multiline anchor means the key must be the first token on a line, and Pattern.quote
		// matches the name literally. Only the first such line is used.
		Matcher key = Pattern.compile( "(?m)^\\s*(" + Pattern.quote( name ) + ")\\s*:" ).matcher( chars );
		int s = key.find() ? key.start( 1 ) : -1;

		if ( s >= 0 )
		{
			for ( int i = s; i < chars.length(); i++ )
			{
				char c = chars.charAt(i);
				// As in set, ':' must be followed at once by '=', and a newline before ':' returns
				// null. Example: for "TITLE:= Demo  \n" the result is "Demo".
				switch ( state )
				{
					case 0: // 查找:
						if ( c == ':' )
							state = 3;
						else if ( c == '\n' )
							return null;
						break;
					case 3: // 读取=
						if ( c == '=' )
							state = 4;
						else
							return null;
						break;
					case 4: // 跳过空格,记录值的开始
						if ( c != ' ' )
						{
							state = 5;
							s = i;
						}
						break;
					case 5: // 读取值到行尾
						if ( c == '\n' )
						{
							return getText( chars.substring( s, i ) );
						}
						else if ( i == chars.length() - 1 )
						{
							return getText( chars.substring( s, chars.length() ) );
						}
						break;
				}

			}
		}

		return null;
	}
}
