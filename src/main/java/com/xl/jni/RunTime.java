/*
 * Schedules a one-shot delayed callback on a Handler that, when it fires, hands itself back to the
 * activity's native_runTimeCD hook.
 */
package com.xl.jni;

import android.os.Handler;

public class RunTime implements Runnable
{ 
  runActivity runactivity;

  @Override
  public void run() {
	 if(runactivity!=null) runactivity.native_runTimeCD(this);
  }
  
  public RunTime(runActivity _runactivity)
  {
	  runactivity=_runactivity;
  }
  public int start(Handler handler,int ms)
  {
 	 handler.postDelayed(this,ms);
 	 return 0;
  }

 
}
