/*
 * Only keeps the running activity for native code and has no behavior of its own.
 */
package com.xl.jni;

// 交给native的声音对象
public class Audio
{
	runActivity run_activity;

	public Audio(runActivity activity)
	{
		run_activity = activity;
	}
}
