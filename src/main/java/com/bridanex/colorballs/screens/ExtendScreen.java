/*
 * Keeps a fade level in alpha, driven by the fadein and fadeout flags: fadeIn raises it and stops
 * at 1, while fadeOut lowers it and reports when it drops below zero.
 */
package com.bridanex.colorballs.screens;

public class ExtendScreen 
{
	public boolean fadein, fadeout;
	boolean button;
	public float alpha;
	public float speedFade = 3.0f;
	
	public ExtendScreen()
	{
		init_fade();
	}
	
	public void init_fade()
	{
		fadeout = false;
		fadein = true;
		alpha = 0.0f;
	}
	
	public boolean fadeIn( float delta )
	{
		boolean stop = false;

		if( fadein )
        {
			fadeout = false;
			
			alpha += speedFade * delta;
			
			if( alpha > 1.0f )
			{
				fadein = false;
				alpha = 1.0f;
				stop = true;
			}
        }

		return stop;
	}
	
	public boolean fadeOut( float delta )
	{
		boolean stop = false;

		if( fadeout )
        {
			fadein = false;
			
			alpha -= speedFade * delta;
			
			// alpha is not clamped here, so true is returned on every call until fadeout is
			// cleared.
			if( alpha < 0.0f )
			{
				stop = true;
			}
        }

		return stop;
	}

}
