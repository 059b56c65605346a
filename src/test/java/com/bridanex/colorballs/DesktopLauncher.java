package com.bridanex.colorballs;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop host of the game: opens it in a 320x480 lwjgl3 window, the mouse standing in for taps.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Color Balls");
		// GameTest taps assume the same 320x480 screen.
		config.setWindowedMode(320, 480);
		// Fixed size, so screen and tap coordinates keep their meaning.
		config.setResizable(false);
		new Lwjgl3Application(new Colorballs(new DesktopAdd(), false), config);
	}
}
