package com.bridanex.colorballs.helpers;

import com.badlogic.gdx.Gdx;

public class ZInput 
{
	/**
	 * Maps the touch point into a 320x480 virtual screen; Y is flipped because input counts down
	 * from the top while drawing counts up.
	 */
	public static float X()
	{
		return (float)Gdx.input.getX() / (float)(Gdx.graphics.getWidth()*1.0f) * 320.0f;
	}
	
	public static float Y()
	{
		return 480.0f - ((float)Gdx.input.getY() / (float)(Gdx.graphics.getHeight()*1.0f) * 480.0f );
	}
}
