/*
 * Draws the main menu on a fixed 320 by 480 canvas and handles its taps each frame. The submenu
 * field switches between a main page, a continue-saved-game prompt, a difficulty choice and a help
 * page. render polls input, draws the current page and the sound and music toggles, then runs the
 * fade inherited from ExtendScreen. Picking a difficulty or continuing sets opcja and starts the
 * fade out, and once fadeOut returns true that choice is handed to the game screen. show must run
 * before render because it creates the SpriteBatch that render draws with and hide disposes.
 */
package com.bridanex.colorballs.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.colorballs.Colorballs;
import com.bridanex.colorballs.add.AudioModule;
import com.bridanex.colorballs.add.Bfonts;
import com.bridanex.colorballs.add.Bfonts2;
import com.bridanex.colorballs.helpers.Collision;
import com.bridanex.colorballs.helpers.ZInput;

public class MenuScreen extends ExtendScreen implements Screen {

	Colorballs game;
	float x, y;
	boolean touch;
	/**
	 * submenu selects the page: 0 main, 1 continue prompt, 2 difficulty, 10 help. opcja records
	 * the chosen start: 0 to 2 are difficulty levels passed to firstInit, and 3 resumes the saved
	 * game.
	 */
	int submenu, opcja;

	public Texture background;
	public Sprite ms1, ms2, sf1, sf2;
	/**
	 * mso and sfo choose which sprite of each toggle pair is drawn: ms1 or ms2 for music, sf1 or
	 * sf2 for sound effects.
	 */
	public boolean mso, sfo;

	public MenuScreen(Colorballs game) {
		this.game = game;
	}

	SpriteBatch spriteBatch;

	@Override
	public void render(float delta) {
		// Caps the frame time at 1/60 s, so one slow frame of, say, 0.1 s advances the fade by no
		// more than a normal frame would.
		if (delta > 1 / 60f) delta = 1 / 60f;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		x = ZInput.X();
		y = ZInput.Y();
		// justTouched is true only on the frame a touch begins, so a tap that changes the page is
		// not seen again by the next page's buttons on later frames.
		touch = Gdx.input.justTouched();

		spriteBatch.begin();
		spriteBatch.setColor(1, 1, 1, alpha);
		spriteBatch.draw(background, 0, 0, 320, 480);

		if (submenu == 0) {
			// Tapping this area of the main page plays the click, sets disableAds and hides ads.
			if (Collision.box(27, 335, 260, 90, x, y) && touch) {
				AudioModule.playSFX(0);
				game.disableAds = true;
				game.actionResolver.showAds(false);
			}
			Bfonts.setScale(1f);
			Bfonts.setColor(1f, 1f, 1f, alpha);
			Bfonts.render(spriteBatch, "PLAY", 0f, 270, 310, "RIGHT");
			// Each overRect check comes directly after the render of the label it belongs to.
			if (Bfonts.overRect(x, y) && touch) {
				AudioModule.playSFX(0);
				submenu = 1;
			}
			Bfonts.setScale(0.5f);
			Bfonts.render(spriteBatch, "HELP", 0, 190, 310, "RIGHT");

			if (Bfonts.overRect(x, y) && touch) {
				AudioModule.playSFX(0);
				submenu = 10;
			}

			Bfonts.setScale(0.2f);
			Bfonts.setColor(0.7f, 0.9f, 1f, alpha);
			Bfonts.render(spriteBatch, "GET MORE GAMES" + "\n" + "FROM STORE", 0, 110, 310, "RIGHT");
			if (Bfonts.overRect(x, y) && touch) {
				AudioModule.playSFX(0);
				game.actionResolver.goToMarket(0);
			}

		} else if (submenu == 1) {
			// cont marks that a saved game exists. Without one the prompt is skipped, and the next
			// frame shows the difficulty page.
			if (game.gameScreen.cont) {
				Bfonts2.setScale(0.55f);
				Bfonts2.setColor(1f, 1f, 1f, alpha);
				Bfonts2.render(spriteBatch, "Continue saved game:", 50, 260, 310, "LEFT");

				Bfonts.setScale(0.55f);
				Bfonts.setColor(1f, 1f, 1f, alpha);
				Bfonts.render(spriteBatch, "YES", 50, 230, 310, "LEFT");
				if (Bfonts.overRect(x, y) && touch) {
					AudioModule.playSFX(0);
					opcja = 3;
					// The save is loaded at once, while the game screen is only initialized and
					// shown after the fade completes.
					game.loadSave.load();
					fadeout = true;
				}
				Bfonts.render(spriteBatch, "NO", 50, 180, 310, "LEFT");
				if (Bfonts.overRect(x, y) && touch) {
					AudioModule.playSFX(0);
					submenu = 2;
				}
			} else {
				submenu = 2;
			}
		} else if (submenu == 2) {
			Bfonts2.setScale(0.55f);
			Bfonts2.setColor(1f, 1f, 1f, alpha);
			Bfonts2.render(spriteBatch, "Difficulty:", 50, 260, 310, "LEFT");

			Bfonts.setScale(0.55f);
			Bfonts.setColor(1f, 1f, 1f, alpha);
			Bfonts.render(spriteBatch, "EASY", 50, 230, 310, "LEFT");
			if (Bfonts.overRect(x, y) && touch) {
				AudioModule.playSFX(0);
				opcja = 0;
				fadeout = true;
			}
			Bfonts.render(spriteBatch, "NORMAL", 50, 180, 310, "LEFT");
			if (Bfonts.overRect(x, y) && touch) {
				AudioModule.playSFX(0);
				opcja = 1;
				fadeout = true;
			}
			Bfonts.render(spriteBatch, "HARD", 50, 130, 310, "LEFT");
			if (Bfonts.overRect(x, y) && touch) {
				AudioModule.playSFX(0);
				opcja = 2;
				fadeout = true;
			}
		} else if (submenu == 10) {
			Bfonts2.setScale(0.55f);
			Bfonts2.setColor(1f, 1f, 1f, alpha);
			Bfonts2.render(spriteBatch, "Your task is to score as" + "\n" + "many points as possible" + "\n" + "by making lines of one color" + "\n"
					+ "balls (5 or more) in any" + "\n" + "direction." + "\n" + "\n" + "Tap to continue!", 0, 290, 320, "CENTER");
			// Any tap on the help page returns to the main page.
			if (touch) {
				AudioModule.playSFX(0);
				submenu = 0;
			}
		}

		// The sound toggle only flips sfo here, while the music toggle below also pauses or
		// resumes the main music track.
		if (sfo) {
			sf1.setPosition(285, 430);
			sf1.draw(spriteBatch);
			if (touch && Collision.boxS(sf1, x, y)) {
				sfo = false;
			}
		} else {
			sf2.setPosition(285, 430);
			sf2.draw(spriteBatch);
			if (touch && Collision.boxS(sf2, x, y)) {
				sfo = true;
			}
		}
		if (mso) {
			ms1.setPosition(245, 430);
			ms1.draw(spriteBatch);
			if (touch && Collision.boxS(ms1, x, y)) {
				mso = false;
				AudioModule.pauseMmain();
			}
		} else {
			ms2.setPosition(245, 430);
			ms2.draw(spriteBatch);
			if (touch && Collision.boxS(ms2, x, y)) {
				mso = true;
				AudioModule.playMmain();
			}
		}
		spriteBatch.end();

		fadeIn(delta);
		// When fadeOut returns true the fade is over. opcja then picks the start: a new game at
		// that difficulty through firstInit, or, for 3, the loaded save, which is initialized and
		// shown.
		if (fadeOut(delta)) {
			if (opcja == 0) game.gameScreen.firstInit(0);
			else if (opcja == 1) game.gameScreen.firstInit(1);
			else if (opcja == 2) game.gameScreen.firstInit(2);
			else if (opcja == 3) {
				game.gameScreen.initGame();
				game.setScreen(game.gameScreen);
			}
		}

		// Holding back, menu or home exits the app from any menu page, even during a fade.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Keys.MENU) || Gdx.input.isKeyPressed(Keys.HOME)) Gdx.app.exit();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// show() runs on every return to the menu, so it resets the page and fade state. Each call
		// also creates a new SpriteBatch, which hide() disposes.
		submenu = 0;
		fadein = true;
		fadeout = false;
		alpha = 0f;

		spriteBatch = new SpriteBatch();
		// Every coordinate in this class assumes a 320 by 480 space, whatever the real screen
		// size.
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320, 480);

		game.actionResolver.rateit();
		game.actionResolver.showAds(false);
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
