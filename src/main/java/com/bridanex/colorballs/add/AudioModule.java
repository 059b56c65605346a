/*
 * Static audio holder whose Sound and Music fields are filled by ImageCache after loading. The
 * menu screen's sfo flag gates the effects and its mso flag gates the looping music.
 */
package com.bridanex.colorballs.add;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.bridanex.colorballs.Colorballs;

public class AudioModule {

	public static Colorballs game;
	
	public static void init (Colorballs g){
		game = g;
	}
	
	public static void playSFX(int number){
		if (game.menuScreen.sfo){
			if (number == 0) click.play();
			else if (number == 1) clickw.play();
			else if (number == 2) explosion.play(0.7f);
			else if (number == 3) go.play(0.7f);
	
			
		}
	}
	
	public static void playMmain (){
		if (mmain!=null && game.menuScreen.mso){
		// Looping and volume are set only when the track is not playing, so a call while it plays
		// does nothing.
		if  (!mmain.isPlaying()) {
		mmain.setLooping(true);
		mmain.setVolume(0.5f);
		mmain.play();}
		}
	}
	
	public static void pauseMmain(){
		if (mmain!=null) mmain.pause();
	}
	
	public static Sound click, clickw, explosion, go;
	public static Music mmain;
	
	
}
