/*
 * Maps the touch position from screen pixels into a 320 by 480 space, flipping y so it grows
 * upward as in the drawing coordinates.
 */
package com.bridanex.colorballs.helpers;

import com.badlogic.gdx.Gdx;

public class ZInput 
{
	public static float X()
	{
		return (float)Gdx.input.getX() / Gdx.graphics.getWidth() * 320.0f;
	}
	
	public static float Y()
	{
		return 480.0f - ((float)Gdx.input.getY() / Gdx.graphics.getHeight() * 480.0f );
	}
}
