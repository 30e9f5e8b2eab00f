/*
 * Lets components reach the hosting activity and pass (type, code, value) events to native code.
 */
package com.xl.opmrcc;

import android.app.Activity;

// 运行c程序的界面: 组件通过它取得activity, 并把事件交给native
public interface GameRun {
	Activity getActivity();
	void native_event(int type, int code, int value);
	void run();
}
