/*
 * Loads the game's assets in two phases through the game's asset manager. splashLoad only queues
 * the textures, fonts, sounds, music and the menu0.pack atlas. Once the manager has finished,
 * splashLoaded fetches each asset, hands it to the screens, Bfonts, Bfonts2 and AudioModule, and
 * then switches to the menu screen. splashLoaded must run only after loading completes, because
 * AssetManager.get throws for assets that are not yet loaded. The file names used in the two
 * methods have to match.
 */
package com.bridanex.colorballs.add;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.bridanex.colorballs.Colorballs;

public class ImageCache {
	Colorballs game;
	int index;
	TextureAtlas atlas;
	
	public ImageCache(Colorballs game){
		this.game = game;
	}
	
	public void splashLoad(){
		game.assetManager.load("main.jpg", Texture.class);
		game.assetManager.load("game_back.jpg", Texture.class);
		game.assetManager.load("font.fnt", BitmapFont.class);
		game.assetManager.load("font2.fnt", BitmapFont.class);
		game.assetManager.load("click.wav", Sound.class);
		game.assetManager.load("clickw.wav", Sound.class);
		game.assetManager.load("explos.wav", Sound.class);
		game.assetManager.load("cballs.mp3", Music.class);
		game.assetManager.load("menu0.pack", TextureAtlas.class);
		game.assetManager.load("gameover.jpg", Texture.class);

	}
	
	public void splashLoaded(){
		
			// The particle effect is read directly from internal files rather than through the
			// asset manager. Its emitters are then copied into a new Array that the game screen
			// keeps.
			game.gameScreen.effect[0].load(Gdx.files.internal("particle"), Gdx.files.internal("data"));
			game.gameScreen.emitters = new Array<ParticleEmitter>(game.gameScreen.effect[0].getEmitters());
		
		game.menuScreen.background = game.assetManager.get("main.jpg", Texture.class);
		// Linear filtering smooths the backgrounds and font textures when they are drawn scaled.
		game.menuScreen.background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		game.gameScreen.background = game.assetManager.get("game_back.jpg", Texture.class);
		game.gameScreen.background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		game.overScreen.background = game.assetManager.get("gameover.jpg", Texture.class);
		game.overScreen.background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Bfonts.font = game.assetManager.get("font.fnt", BitmapFont.class);
		Bfonts.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Bfonts2.font = game.assetManager.get("font2.fnt", BitmapFont.class);
		Bfonts2.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		AudioModule.click = game.assetManager.get("click.wav", Sound.class);
		AudioModule.clickw = game.assetManager.get("clickw.wav", Sound.class);
		AudioModule.explosion = game.assetManager.get("explos.wav", Sound.class);
		AudioModule.mmain = game.assetManager.get("cballs.mp3", Music.class);
		atlas = game.assetManager.get("menu0.pack", TextureAtlas.class);
		// Each sprite is given an explicit size, because createSprite otherwise uses the region's
		// packed pixel size.
		game.gameScreen.back = atlas.createSprite("back"); game.gameScreen.back.setSize(34, 34);
		game.gameScreen.poswiata = atlas.createSprite("poswiata"); game.gameScreen.poswiata.setSize(42, 42);
		game.gameScreen.wyjscie = atlas.createSprite("exit"); game.gameScreen.wyjscie.setSize(30, 40);
		game.gameScreen.cofnij = atlas.createSprite("undo"); game.gameScreen.cofnij.setSize(45, 40);
		game.menuScreen.sf1 = atlas.createSprite("sf1");
		game.menuScreen.sf2 = atlas.createSprite("sf2");
		game.menuScreen.ms1 = atlas.createSprite("ms1");
		game.menuScreen.ms2 = atlas.createSprite("ms2");
		// The four sound and music toggle sprites keep their aspect ratio but shrink to 1/3.5 of
		// their packed size, so a 140 by 70 region becomes 40 by 20.
		game.menuScreen.sf1.setSize(game.menuScreen.sf1.getWidth()/3.5f, game.menuScreen.sf1.getHeight()/3.5f); 
		game.menuScreen.sf2.setSize(game.menuScreen.sf2.getWidth()/3.5f, game.menuScreen.sf2.getHeight()/3.5f);
		game.menuScreen.ms1.setSize(game.menuScreen.ms1.getWidth()/3.5f, game.menuScreen.ms1.getHeight()/3.5f); 
		game.menuScreen.ms2.setSize(game.menuScreen.ms2.getWidth()/3.5f, game.menuScreen.ms2.getHeight()/3.5f);
		// Atlas regions named "0" to "9" give ten ball sprites. Each one is created twice so that
		// the 32-unit and 12-unit copies can be sized independently, and both arrays need at least
		// ten slots.
		for (index = 0; index<10; index++){ 
			game.gameScreen.kulka[index] = atlas.createSprite("" + index); game.gameScreen.kulka[index].setSize(32, 32);
			game.gameScreen.kulkaSmall[index] = atlas.createSprite("" + index); game.gameScreen.kulkaSmall[index].setSize(12, 12);
		}
		game.gameScreen.alpha = 0;

		game.setScreen(game.menuScreen);
		// Music starts once the menu screen is set, subject to the saved mso setting.
		if (game.menuScreen.mso) AudioModule.playMmain();
		
	}
	
	
}
