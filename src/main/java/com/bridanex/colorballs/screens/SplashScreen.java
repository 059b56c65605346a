/*
 * Shows a splash image while the game's assets load, then fades out. show creates the batch, loads
 * the splash texture and calls imageCache.splashLoad. Each render advances the asset manager; once
 * no assets remain queued the fade out begins, and its completion calls imageCache.splashLoaded.
 * hide frees the splash resources and then sets up ads.
 */
package com.bridanex.colorballs.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.colorballs.Colorballs;

public class SplashScreen extends ExtendScreen implements Screen {

	Colorballs game;

	public SplashScreen(Colorballs game) {
		this.game = game;
		// Catching the back and menu keys stops the system from handling them, so the menu and
		// score screens can poll them in render.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
	}

	SpriteBatch spriteBatch;
	Texture texture;

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		spriteBatch.begin();
		spriteBatch.setColor(1, 1, 1, alpha);
		spriteBatch.draw(texture, 0, 0, 320, 480);
		spriteBatch.end();

		fadeIn(delta);
		if (fadeOut(delta)) game.imageCache.splashLoaded();
		
		// update loads part of the queued assets each frame. The zero check below then starts the
		// fade, and it sets fadeout again on every later frame.
		game.assetManager.update();
		if (game.assetManager.getQueuedAssets() == 0) {
			fadeout = true;
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		spriteBatch = new SpriteBatch();
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320, 480);

		texture = new Texture(Gdx.files.internal("developed_by.jpg"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		game.imageCache.splashLoad();
	}

	@Override
	public void hide() {
		spriteBatch.dispose();
		texture.dispose();
		this.dispose();
		
		// The result of reklama() is stored on the game before interstitial ads are loaded.
		game.reklama=game.actionResolver.reklama();
		game.actionResolver.loadinterstitialAds();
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
