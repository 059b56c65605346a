/*
 * Does the same text drawing and hit testing as Bfonts, but with its own font and its own stored
 * box. The two classes can therefore hold different last layouts without overwriting each other.
 */
package com.bridanex.colorballs.add;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class Bfonts2 {
	static GlyphLayout layout = new GlyphLayout();
		public static BitmapFont font;
		private static float textWidth, textHeight, originX, originY;
		public static void load(){
		}
		public static void render(SpriteBatch batch, CharSequence text, float x, float y, float width, String align){
			layout.setText(font, text);
			textWidth = layout.width;
			textHeight = layout.height;
			if (align == "CENTER"){ 
				font.draw(batch, text, x, y, width, Align.center, false);
			originX = x+width/2 - textWidth/2; originY = y;}
			else if (align == "RIGHT") {
				font.draw(batch, text, x, y, width, Align.right, false);
				originX = x+width - textWidth; originY = y; }
			else {
				font.draw(batch, text, x, y, width, Align.left, false);
				originX = x; originY = y;}
		}
		public static boolean overRect(float mouse_x, float mouse_y){
			// The box runs from originY down to originY minus textHeight, and points exactly on an
			// edge count as inside.
			if (mouse_x >= originX && mouse_x <= originX+textWidth && mouse_y <= originY && mouse_y >= originY-textHeight) return true;
			else return false;
		}
		public static void setScale(float skala){
			font.getData().setScale(skala);
		}
		public static void setColor(float r, float g, float b, float a){
			font.setColor(r, g, b, a);
		}
		public static  boolean overRect2Rect(float x1Begin, float y1Begin, float x2End, float y2End){
			// Each test uses >= or <=, so a rectangle that only touches an edge of the text box
			// counts as not overlapping.
			if (x1Begin >= originX+textWidth || x2End <= originX || y1Begin >= originY || y2End <= originY-textHeight) return false;				
			else return true;
		}
}
