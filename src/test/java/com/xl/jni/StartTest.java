/*
 * Starts runActivity and checks what reached the engine: the run path main.c, the title, a single
 * native_init call, and a screen whose top rows hold the drawn run path while rows 40 to 79 stay
 * black.
 */
package com.xl.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest
{
	@Test
	public void startsTheProgramOfAndroidMk()
	{
		runActivity activity = Host.start().get();
		assertEquals("main.c", ShadowRunActivity.runPath);
		assertEquals("你好C", activity.getTitle().toString());
		assertEquals(Arrays.asList("native_init"), ShadowRunActivity.calls);
		assertEquals(0, Host.lit(ShadowRunActivity.realScreen, 0, 40, 100, 40));
		assertTrue(Host.lit(ShadowRunActivity.realScreen, 0, 0, 100, 30) > 20);
	}
}
