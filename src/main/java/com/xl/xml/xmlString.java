/*
 * Replaces the entities lt, gt, amp, quot and apos, and decimal or hex character references, with
 * their characters; anything else stays as written.
 */
package com.xl.xml;

// 布局属性的文字: 把xml实体换成字符
public class xmlString
{
	public static String getString(String s)
	{
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			int end = s.indexOf(';', i);
			// An '&' with no later ';' is copied as it is.
			if (c != '&' || end < 0)
			{
				out.append(c);
				continue;
			}
			String name = s.substring(i + 1, end);
			String text = null;
			if (name.equals("lt")) text = "<";
			else if (name.equals("gt")) text = ">";
			else if (name.equals("amp")) text = "&";
			else if (name.equals("quot")) text = "\"";
			else if (name.equals("apos")) text = "'";
			else if (name.matches("#[0-9]+")) text = new String(Character.toChars(Integer.parseInt(name.substring(1))));
			else if (name.matches("#[xX][0-9a-fA-F]+")) text = new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
			// An unknown name copies only the '&', and the loop goes on with the rest as plain
			// text.
			if (text == null)
			{
				out.append(c);
				continue;
			}
			out.append(text);
			// Jumps to the ';' so that the loop's i++ resumes after it; "&lt;b" gives "<b".
			i = end;
		}
		return out.toString();
	}
}
