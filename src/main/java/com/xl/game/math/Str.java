/*
 * Reads a leading decimal integer the way C's atoi does, and NetWork uses it to turn the operator
 * code into a number.
 */
package com.xl.game.math;

public class Str
{
	// 同c的atoi: 跳过前面的空白, 可有正负号, 读到第一个非数字为止, 没有数字时为0
	public static int atoi(String s)
	{
		int i = 0;
		int n = 0;
		boolean minus = false;
		while (i < s.length() && Character.isWhitespace(s.charAt(i)))
			i++;
		if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+'))
			minus = s.charAt(i++) == '-';
		for (; i < s.length() && s.charAt(i) >= '0' && s.charAt(i) <= '9'; i++)
			n = n * 10 + (s.charAt(i) - '0');
		return minus ? -n : n;
	}
}
