package com.xl.game.button;

public interface ButtonOnClickListener {
	public abstract void onClick(xl_Button button);

}
