/*
 * Runs the game's libGDX lifecycle. create builds the screens, image cache, audio and saved state,
 * then starts on the splash screen. render measures each frame's time and hands it to the current
 * screen. Platform work goes through the Add object given to the constructor. Pausing saves
 * progress and stops the main music, which restarts on the first touch after that.
 */
package com.bridanex.colorballs;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.bridanex.colorballs.add.AudioModule;
import com.bridanex.colorballs.add.ImageCache;
import com.bridanex.colorballs.add.LoadSave;
import com.bridanex.colorballs.screens.GameScreen;
import com.bridanex.colorballs.screens.MenuScreen;
import com.bridanex.colorballs.screens.OverScreen;
import com.bridanex.colorballs.screens.SplashScreen;

public class Colorballs extends Game implements ApplicationListener {
	
	public SplashScreen splashScreen;
	public OverScreen overScreen;
	public GameScreen gameScreen;
	public MenuScreen menuScreen;
	public int level, lives, score;
	int i;
	public float time;
	public StringBuilder reklama;
	public LoadSave loadSave;
	public ImageCache imageCache;
	public AssetManager assetManager = new AssetManager(); 
	public boolean ionline=false,disableAds=false; 
	public Add actionResolver;
	String what;
			 
    public long lastFrameTime = 0;
    long frameTime = 0; 
    public float deltaTime = 0; 
    
    public Colorballs(Add actionResolver, boolean ionline)
    {
        this.actionResolver = actionResolver;
        this.ionline = ionline;
    }
    @Override
    public void create() {
    	splashScreen = new SplashScreen(this);
   		splashScreen.speedFade = 1;
   		
   		
   		imageCache = new ImageCache(this);
		gameScreen = new GameScreen(this);
		menuScreen = new MenuScreen(this);
		overScreen = new OverScreen(this);
		
		gameScreen.finit_particle();
		actionResolver.proces();
		AudioModule.init(this);
   		menuScreen.sfo = true;
   		menuScreen.mso = true;
   		actionResolver.storeInit();
   		loadSave = new LoadSave(this);
   		loadSave.load();
   		setScreen(splashScreen);
   		// Seeds the frame clock here so the first render's delta covers only the time since
   		// create, not the whole range of nanoTime from zero.
   		lastFrameTime = System.nanoTime();

    }

    @Override
    public void dispose() {

    }

    @Override
    public void pause() {
    		loadSave.save();
    		AudioModule.pauseMmain();
    		what = "paused";
    }
    
    @Override
    public void render() {
    	
    	// Only a touch ends the paused state; resume leaves the music stopped until then.
    	if(what == "paused" && Gdx.input.isTouched())
    	{
    		what = "ok";
    		AudioModule.playMmain();
    	}
    	frameTime = System.nanoTime();
        // Converts the nanosecond gap to seconds; for example, 16,666,667 ns between frames gives
        // about 0.0167 s.
        deltaTime = (frameTime - lastFrameTime) / 1000000000.0f; 
        lastFrameTime = frameTime;
        
        getScreen().render(deltaTime);
        // Polled on every frame; the Native implementation of this method is empty.
        actionResolver.checkRemoveAds();

    }

    
    
    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }
}
