/*
 * Shows the final score after a game on a fixed 320 by 480 canvas, then returns to the menu. show
 * clears the continue flag and saves, so a finished game is no longer offered for resuming. render
 * draws the score and waits for a tap or a back, menu or home key, which starts the fade out. Once
 * fadeOut returns true, the menu screen is set.
 */
package com.bridanex.colorballs.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.colorballs.Colorballs;
import com.bridanex.colorballs.add.AudioModule;
import com.bridanex.colorballs.add.Bfonts;
import com.bridanex.colorballs.add.Bfonts2;
import com.bridanex.colorballs.add.IntToString;
import com.bridanex.colorballs.helpers.ZInput;

public class OverScreen extends ExtendScreen implements Screen {

	Colorballs game;
	float x, y;
	boolean touch;
	int i;

	public Texture background;

	public OverScreen(Colorballs game) {
		this.game = game;
	}

	SpriteBatch spriteBatch;

	@Override
	public void render(float delta) {
		// Caps the frame time at 1/30 s, a looser limit than the menu's 1/60 s.
		if (delta > 1 / 30f) delta = 1 / 30f;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		x = ZInput.X();
		y = ZInput.Y();
		touch = Gdx.input.justTouched();

		spriteBatch.begin();
		spriteBatch.setColor(1, 1, 1, alpha);
		spriteBatch.draw(background, 0, 0, 320, 480);
		Bfonts.setScale(0.5f);
		Bfonts.setColor(1f, 1f, 1f, alpha);
		Bfonts.render(spriteBatch, "YOUR SCORE" + "\n" + IntToString.conv(game.gameScreen.score), 5, 280, 310, "CENTER");

		Bfonts2.setColor(1f, 1f, 1f, alpha);
		Bfonts2.setScale(0.5f);
		Bfonts2.render(spriteBatch, "Tap to continue!", 5, 100, 310, "CENTER");
		spriteBatch.end();

		fadeIn(delta);
		if (fadeOut(delta)) {
			game.setScreen(game.menuScreen);
		}

		// The !fadeout guard means a held key or a later tap starts the fade and plays the click
		// only once.
		if ((Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Keys.MENU) || Gdx.input.isKeyPressed(Keys.HOME) || touch) && !fadeout) {
			AudioModule.playSFX(0);
			fadeout = true;
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		fadein = true;
		fadeout = false;
		alpha = 0f;

		spriteBatch = new SpriteBatch();
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320, 480);

		// Clearing cont before saving means the stored state no longer offers the continue prompt
		// on the menu.
		game.gameScreen.cont = false;
		game.loadSave.save();
	}

	@Override
	public void hide() {
		spriteBatch.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}
