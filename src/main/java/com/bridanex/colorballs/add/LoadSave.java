/*
 * Persists settings and the game in progress to a libGDX Preferences store named
 * colorballsprogress. save writes the sound, music and ad flags, both 9 by 9 boards, score,
 * difficulty, ileJest, the continue flag and the removeAds state, and then flushes to storage.
 * load reads the same keys back only when the save marker exists, so on a first run the game keeps
 * whatever values it already holds.
 */
package com.bridanex.colorballs.add;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.bridanex.colorballs.Colorballs;

public class LoadSave {

	Colorballs game;
	int index, innerIndex;
	
	public LoadSave (Colorballs game) {
		this.game = game;
	}

	public void load() {
		Preferences prefs = Gdx.app.getPreferences("colorballsprogress");
		// The save key serves only as a marker written by save; its value is never read here.
		if (prefs.contains("save")) {
			game.menuScreen.sfo = prefs.getBoolean("sfx");
			game.menuScreen.mso = prefs.getBoolean("msx");
			game.disableAds = prefs.getBoolean("ads");
			// Board keys join a letter prefix with the row and column digits, so cell 3,4 is p34
			// for plansza and o34 for plansza2. Both indices stay below 9, which keeps every key
			// distinct.
			for (index = 0; index<9; index++) for (innerIndex = 0; innerIndex<9; innerIndex++){
				game.gameScreen.plansza[index][innerIndex] = prefs.getInteger("p"+index+innerIndex);
				game.gameScreen.plansza2[index][innerIndex] = prefs.getInteger("o"+index+innerIndex);
			}
			game.gameScreen.score = prefs.getInteger("score");
			game.gameScreen.cont = prefs.getBoolean("continue");
			game.gameScreen.s_diff = prefs.getInteger("diff");
			game.gameScreen.ileJest = prefs.getInteger("ilejest");
			game.actionResolver.setRemoveAds(prefs.getBoolean("removeAds"));
		}
	}

	public void save() {
		Preferences prefs = Gdx.app.getPreferences("colorballsprogress");
		prefs.putInteger("save", 1);
		prefs.putBoolean("sfx", game.menuScreen.sfo);
		prefs.putBoolean("msx", game.menuScreen.mso);
		prefs.putBoolean("ads", game.disableAds);
		for (index = 0; index<9; index++) for (innerIndex = 0; innerIndex<9; innerIndex++){
			prefs.putInteger("p"+index+innerIndex, game.gameScreen.plansza[index][innerIndex]);
			prefs.putInteger("o"+index+innerIndex, game.gameScreen.plansza2[index][innerIndex]);
		}
		prefs.putInteger("score", game.gameScreen.score);
		prefs.putInteger("diff", game.gameScreen.s_diff);
		prefs.putInteger("ilejest", game.gameScreen.ileJest);
		prefs.putBoolean("continue", game.gameScreen.cont);
		prefs.putBoolean("removeAds", game.actionResolver.getRemoveAds());
		prefs.flush();
	}

}
