/*
 * Callback that padButton calls on both press and release, passing itself.
 */
package com.xl.game.button;

public interface ButtonOnClickListener {
	void onClick(xl_Button button);

}
