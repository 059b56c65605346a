/*
 * Draws text with one shared BitmapFont and remembers the box of the text it drew last, so hit
 * tests can run afterwards. render measures the text with a GlyphLayout, draws it aligned within
 * the given width, and stores the text's width and height and the box's top-left corner in static
 * fields. overRect and overRect2Rect test a point or a rectangle against that stored box, so they
 * only reflect the most recent render call.
 */
package com.bridanex.colorballs.add;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class Bfonts {
	static GlyphLayout layout = new GlyphLayout();
		public static BitmapFont font;
		private static float textWidth, textHeight, originX, originY;
		public static void load(){
		}
		public static void render(SpriteBatch batch, CharSequence text, float x, float y, float width, String align){
			layout.setText(font, text);
			textWidth = layout.width;
			textHeight = layout.height;
			// Only CENTER and RIGHT pick those alignments; any other value draws left-aligned.
			if (align == "CENTER"){ 
				font.draw(batch, text, x, y, width, Align.center, false);
			// The centered box starts half the spare width in: with x 100, width 200 and a text 80
			// wide, originX is 100 + 100 - 40 = 160.
			originX = x+width/2 - textWidth/2; originY = y;}
			else if (align == "RIGHT") {
				font.draw(batch, text, x, y, width, Align.right, false);
				originX = x+width - textWidth; originY = y; }
			else {
				font.draw(batch, text, x, y, width, Align.left, false);
				originX = x; originY = y;}
		}
		public static boolean overRect(float mouse_x, float mouse_y){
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
			// Like overRect, this treats the box as spanning from originY down to originY minus
			// textHeight.
			if (x1Begin >= originX+textWidth || x2End <= originX || y1Begin >= originY || y2End <= originY-textHeight) return false;				
			else return true;
		}
}
