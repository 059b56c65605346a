/*
 * Point-in-rectangle tests; a point lying exactly on an edge counts as outside, so only strictly
 * interior points return true.
 */
package com.bridanex.colorballs.helpers;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Collision {
	
	public static boolean boxS(Sprite s, float x, float y)
	{	
		if( x >= s.getX()+s.getWidth() ||
				x <= s.getX() ||
				y >= s.getY()+s.getHeight() ||
				y <=  s.getY() )
			return false;
		return true;
	}	
	
	/**
	 * Same test as boxS, with the rectangle given as integer position and size.
	 */
	public static boolean box(int sprite_x, int sprite_y, int sprite_width, int sprite_height, float obj_x, float obj_y)
	{
		
		if( obj_x >= sprite_x+sprite_width ||
				obj_x <= sprite_x ||
				obj_y >= sprite_y+sprite_height ||
				obj_y <=  sprite_y )
			return false;
		
		return true;
	}	
	
}
