/*
 * Runs one round of a colour-lines game on a 9 by 9 board. The player selects a ball, then an
 * empty cell; if a path exists, the ball walks there one cell per tick, and lines of five or more
 * are then cleared and scored. moveBall fills plansza3 with path lengths through moveBall2 and
 * traces the route back into roadPos, and render advances the walk, then calls checkBoard, addNew
 * and randomNew in turn. The fields col, row, runLength and fillIndex are shared scratch counters
 * that most methods overwrite, so none of these methods may run inside another's loop over them.
 */
package com.bridanex.colorballs.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.bridanex.colorballs.Colorballs;
import com.bridanex.colorballs.add.AudioModule;
import com.bridanex.colorballs.add.Bfonts2;
import com.bridanex.colorballs.add.IntToString;
import com.bridanex.colorballs.helpers.Collision;
import com.bridanex.colorballs.helpers.XSRandom;
import com.bridanex.colorballs.helpers.ZInput;

import java.util.Random;

public class GameScreen extends ExtendScreen implements Screen 
{
	Colorballs game;

	SpriteBatch spriteBatch;

	float x, y;
	boolean touch;

	public Sprite back, poswiata, wyjscie, cofnij;
	/**
	 * Indexed by colour; every colour from 0 to ileJest-1 needs a sprite here.
	 */
	public Sprite[] kulka = new Sprite[10];
	public Sprite[] kulkaSmall = new Sprite[10];

	Random rand = new XSRandom(System.nanoTime());
	/**
	 * coteraz picks where the fade-out leads: 1 saves and returns to the menu, 2 goes to the
	 * game-over screen.
	 */
	int temp, temp2, coteraz;
	public int s_diff, score, tscore;
	public int ileJest;

	boolean btemp, utemp, moveNow, block;
	int col, row;
	/**
	 * checkPos holds the selected ball's cell, or -1 in both slots when nothing is selected;
	 * finalPos is the chosen target cell.
	 */
	int[] checkPos = new int[2];
	int[] finalPos = new int[2];
	/**
	 * roadPos[i] is the i-th cell of the current path, counting from 1 at the start cell.
	 */
	int[][] roadPos = new int[90][2];

	int scratchX1, scratchX2, scratchY1, scratchY2;

	public int[][] plansza = new int[10][10]; // kulki postawione
	public int[][] plansza2 = new int[10][10]; // kulki do postawienia
	int[][] plansza3 = new int[10][10]; // na potrzeby wyliczania drogi
	boolean[][] plansza4 = new boolean[10][10]; // pola do usuniecia
	int[][] uplansza = new int[10][10]; // do undo
	int[][] uplansza2 = new int[10][10];
	int uscore, runLength, fillIndex, nextStep, stepCount;
	boolean undo_posible;
	
	public boolean cont;
	float stepTimer;

	// zmienne do particlow
	public ParticleEffect[] effect = new ParticleEffect[30];
	/**
	 * peff[i] marks slot i as playing; render clears it once the effect completes.
	 */
	boolean[] peff = new boolean[30];
	public Array<ParticleEmitter> emitters;

	int freeEffectIndex, finishedEffects;
	
	public Texture background;

	public GameScreen( Colorballs game )
	{
		super();
		cont = false;
		
		this.game = game;
	}
	
	/**
	 * Must run before initGame or init_particle, which use these entries without a null check.
	 */
	public void finit_particle()
	{
		for(col=0;col<30;col++)
		{
			effect[col] = new ParticleEffect();
		}
	}
	
	/**
	 * Takes the first idle slot of 30 and gives it the emitter at the same index, so emitters
	 * needs at least 30 entries; when every slot is busy, no effect is shown.
	 */
	void init_particle( int x, int y)
	{		
		for(freeEffectIndex=0;freeEffectIndex<30;freeEffectIndex++)
		{
			if(!peff[freeEffectIndex])
				break;
		}
		
		if( freeEffectIndex < 30 )
		{
		    peff[freeEffectIndex]=true;
	
			effect[freeEffectIndex].getEmitters().clear();
			effect[freeEffectIndex].getEmitters().add(emitters.get(freeEffectIndex));
			effect[freeEffectIndex].setPosition( x, y );
			effect[freeEffectIndex].start();
		}
	} 

	/**
	 * Difficulty 0, 1 or 2 allows 6, 7 or 8 colours; any other value keeps the previous count.
	 */
	public void firstInit( int m )
	{
		s_diff = m;
		
		if(s_diff==0)
			ileJest=6;
		else if(s_diff==1)
			ileJest=7;
		else if(s_diff==2)
			ileJest=8;
		
		// Only indices 0 to 8 are used, so the board is 9 by 9 inside the 10 by 10 arrays.
		for(col=0; col<9; col++)
		{
			for(row=0; row<9; row++)
			{
				plansza[col][row] = -1;
			}
		}
		
		// The first randomNew picks three balls, addNew places them, and the second picks the next
		// three shown as previews.
		randomNew();
		addNew();
		randomNew();
		
		score=0;
		
		initGame();
		
		game.setScreen(game.gameScreen);	
	}	
	
	/**
	 * Resets particles, selection, undo and any running walk; poswiata must already exist because
	 * clearPoswiata moves it.
	 */
	public void initGame()
	{
		for(col=0;col<30;col++)
		{
			effect[col].getEmitters().clear();
			peff[col]=false;
		}
		
		coteraz = 0;
		
		cont = true;
		
		undo_posible = false;

		clearPoswiata();
		
		block = false;
		stepCount = 0;
	}
	
	/**
	 * Finds the shortest route from checkPos to finalPos. Empty cells start at 100 and occupied
	 * ones at -2, and the start is set to 100 so the flood can give it 1; a reachable target then
	 * holds its path length in cells, and an unreachable one keeps 100.
	 */
	public void moveBall()
	{
		for(col=0; col<9; col++)
		{
			for(row=0; row<9; row++)
			{
				if( plansza[col][row] == -1 )
					plansza3[col][row] = 100;
				else
					plansza3[col][row] = -2;
			}
		}
		
		plansza3[checkPos[0]][checkPos[1]] = 100;
		
		moveBall2( checkPos[0], checkPos[1], 1 );
		
		clearPoswiata();
		
		// Example: a target next to the ball gets 2, so roadPos[2] is the target, roadPos[1] the
		// start, stepCount is 1, and render makes a single step.
		fillIndex = runLength = plansza3[finalPos[0]][finalPos[1]];
		
		if( fillIndex != 100 )
		{
			AudioModule.playSFX(0);
			block = true;
			nextStep = 2;
			// A path of runLength cells takes runLength-1 steps; nextStep indexes the cell entered next.
			stepCount = runLength-1;
			
			stepTimer= 1.0f;

			col = roadPos[runLength][0] = finalPos[0];
			row = roadPos[runLength][1] = finalPos[1];
			runLength--;
			// Walks back from the target, each time to a neighbour whose value is one less, until
			// roadPos[1] holds the start cell.
			while( runLength > 0 )
			{
				if( col > 0 && plansza3[col-1][row] == runLength )
				{
					zapPos( col-1, row );
				}
				else if( col < 8 && plansza3[col+1][row] == runLength )
				{
					zapPos( col+1, row );
				}
				else if( row > 0 && plansza3[col][row-1] == runLength )
				{
					zapPos( col, row-1 );
				}
				else if( row < 8 && plansza3[col][row+1] == runLength )
				{
					zapPos( col, row+1 );
				}
			}
			// Zeroes entries past the path so leftovers from a longer earlier path do not remain.
			for(col=fillIndex+1; col<90; col++)
			{
				roadPos[col][0] = roadPos[col][1] = 0;
			}
			
			// The snapshot is taken before the ball moves, so undo restores the board, previews
			// and score from before this turn.
			for(col=0; col<9; col++)
			{
				for(row=0; row<9; row++)
				{
					uplansza[col][row] = plansza[col][row];
					uplansza2[col][row] = plansza2[col][row];
				}
			}			
			uscore = score;
			undo_posible = true;
		}
		else
		{
			AudioModule.playSFX(1);
		}
	}
	
	/**
	 * Stores the cell at index runLength and makes it the current cell for the next backward step.
	 */
	public void zapPos( int x, int y)
	{
		roadPos[runLength][0] = col = x;
		roadPos[runLength][1] = row = y;
		runLength--;
	}
	
	/**
	 * Recursive flood fill: a cell is revisited only when reached by a shorter route, so it ends
	 * with its minimum distance, while occupied cells at -2 are never lowered and block the fill.
	 */
	public void moveBall2( int x, int y, int wal)
	{
		if( plansza3[x][y] > wal )
		{
			plansza3[x][y] = wal;
			if( x > 0 )
				moveBall2( x-1, y, wal+1 );
			if( x < 8 )
				moveBall2( x+1, y, wal+1 );
			if( y > 0 )
				moveBall2( x, y-1, wal+1 );
			if( y < 8 )
				moveBall2( x, y+1, wal+1 );			
		}
	}
	
	public void clearPoswiata()
	{
		// Moves the highlight off the 320 by 480 view and drops the selection.
		poswiata.setPosition(-100, -100);
		checkPos[0] = -1;
		checkPos[1] = -1;
	}
	
	/**
	 * A preview lands only on an empty cell; one whose cell the moved ball now fills is dropped,
	 * and every preview is cleared either way.
	 */
	public void addNew()
	{
		for(col=0; col<9; col++)
		{
			for(row=0; row<9; row++)
			{
				if( plansza2[col][row] > -1 )
				{
					if( plansza[col][row] == -1 )
						plansza[col][row] = plansza2[col][row];
					plansza2[col][row] = -1;
				}
			}
		}
	}
	
	/**
	 * Needs more than two empty cells; otherwise it starts the fade to the game-over screen
	 * instead of picking balls.
	 */
	public void randomNew()
	{
		runLength = 0;
		for(col=0; col<9; col++)
		{
			for(row=0; row<9; row++)
			{
				if( plansza[col][row] == -1 )
					runLength++;
			}
		}
		if(runLength > 2 )
		{
			for(col=0; col<9; col++)
				for(row=0; row<9; row++)
					plansza2[col][row] = -1;
			runLength=0;
			// Random cells are drawn until one is empty and has no preview yet, which ends because
			// at least three such cells existed at the start.
			while( runLength < 3 )
			{
				temp = rand.nextInt(ileJest);
				btemp = true;
				while( btemp )
				{
					col = rand.nextInt(9);
					row = rand.nextInt(9);
					if( plansza[col][row] == -1 && plansza2[col][row] == -1 )
						btemp = false;
				}
				plansza2[col][row] = temp;
				runLength++;
			}
		}
		else
		{				
			if(!fadeout)
			{					
				coteraz = 2;
				fadeout = true;
			}
		}
	}
	
	/**
	 * Marks each ball in a line of five or more of one colour, scanning from every ball toward
	 * higher col, higher row and along both diagonals; cells where lines cross are marked once.
	 */
	public void checkBoard()
	{
		utemp = false;
		for(col=0; col<9; col++)
			for(row=0; row<9; row++)
				plansza4[col][row] = false;
		for(col=0; col<9; col++)
		{
			for(row=0; row<9; row++)
			{
				temp = plansza[col][row];
				if(temp>-1)
				{
					runLength = 1;
					while( col+runLength<9 && temp == plansza[col+runLength][row] )
						runLength++;
					
					if(runLength>4)
					{
						for(fillIndex=col; fillIndex<col+runLength; fillIndex++)
							plansza4[fillIndex][row] = true;
					}
					runLength = 1;
					while( row+runLength<9 && temp == plansza[col][row+runLength] )
						runLength++;
					
					if(runLength>4)
					{
						for(fillIndex=row; fillIndex<row+runLength; fillIndex++)
							plansza4[col][fillIndex] = true;
					}
					runLength = 1;
					while( col+runLength<9 && row+runLength<9 && temp == plansza[col+runLength][row+runLength] )
						runLength++;
					
					if(runLength>4)
					{
						for(fillIndex=0; fillIndex<runLength; fillIndex++)
							plansza4[col+fillIndex][row+fillIndex] = true;
					}
					runLength = 1;	
					while( col-runLength>-1 && row+runLength<9 && temp == plansza[col-runLength][row+runLength] )
						runLength++;
					
					if(runLength>4)
					{
						for(fillIndex=0; fillIndex<runLength; fillIndex++)
							plansza4[col-fillIndex][row+fillIndex] = true;
					}
				}
			}
		}	
		
		// utemp reports whether anything was removed, which render uses to decide whether previews
		// land.
		tscore = 0;
		for(col=0; col<9; col++)
			for(row=0; row<9; row++)
				if(plansza4[col][row])
				{
					plansza[col][row] = -1;
					utemp = true;
					// Cell centre on the 35-pixel grid the board is drawn on, e.g. col 2 gives 35*2+3+17 = 90.
					init_particle(35*col+3 +17, 35*row +105+17);
					tscore++;			
				}	
		
		// The score grows with the square: five balls give 16, and a cross of nine gives 64.
		if(tscore>4)
		{
			score+=(tscore-1)*(tscore-1);
			AudioModule.playSFX(2);
		}
	}
	
	@Override
	public void render(float delta)
	{
		// Caps the step at one sixtieth of a second so a long frame cannot jump the walk or the
		// fade.
		if( delta > (1f/60f) ) delta = 1f/60f;
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		x = ZInput.X();
		y = ZInput.Y();		
		// justTouched is true only in the frame a touch begins, so one tap acts once.
		touch = Gdx.input.justTouched();
		
		moveNow = false;
		
		spriteBatch.begin();
		
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);
		spriteBatch.draw(background, 0, 0, 320, 480);
		    	
    	// While block is set, board taps are ignored and the ball walks along roadPos.
    	if( block )
    	{
    		// Each time stepTimer falls below 0 the ball moves one cell, about 17 cells per
    		// second.
    		if( stepCount >= nextStep-1 )
    		{
    			stepTimer -= 17*delta;

    			if( stepTimer < 0 )
    			{
	    			stepTimer = 1.0f;
	    			// Copies the ball into roadPos[nextStep] and empties the cell it left.
	    			plansza[roadPos[nextStep][0]][roadPos[nextStep][1]]=plansza[roadPos[nextStep-1][0]][roadPos[nextStep-1][1]];
	    			plansza[roadPos[nextStep-1][0]][roadPos[nextStep-1][1]]= -1;
	    			nextStep++;
	    		}
    		}
    		else
    		{
    			// If the finished walk cleared no line, previews land, any lines they form are
    			// scored, and then the next previews or game over follow.
    			block = false;  			    
    			checkBoard();    			
    			if( !utemp )
    			{
    				addNew();
    				checkBoard();
    				randomNew();
    			}
    		}
    	}    	

		back.setColor(1.0f, 1.0f, 1.0f, alpha);

		for(col=0; col<9; col++)
		{
			for(row=0; row<9; row++)
			{
				// back serves as both the cell tile and the hit box, so boxS tests the cell just
				// drawn.
				back.setPosition(col*35+3, row*35+105);
				back.draw(spriteBatch);
				
				if( (temp2 = plansza2[col][row]) >= 0 )
				{
					kulkaSmall[temp2].setPosition(col*35+14, row*35+116);
					kulkaSmall[temp2].draw(spriteBatch);
				}
				
				if( (temp = plansza[col][row]) >= 0 )
				{
					kulka[temp].setPosition(col*35+4, row*35+106);
					kulka[temp].draw(spriteBatch);
				}
				
				if( touch && !block )
				{
					if( Collision.boxS( back , x , y ) )
					{	
						// temp was just read from this cell: a ball gets selected, and an empty
						// cell becomes the target only when a ball is already selected.
						if( temp >= 0 )
						{
							poswiata.setPosition(back.getX()-5, back.getY()-5);
							checkPos[0] = col;
							checkPos[1] = row;
							AudioModule.playSFX(0);
						}
						else
						{
							if( checkPos[0] != -1 )
							{
								finalPos[0] = col;
								finalPos[1] = row;
								// The move waits until after the loop because moveBall overwrites
								// col and row.
								moveNow=true;
							}
						}
					}
				}
			}
		}
		
		// przycisk wyjscia
		wyjscie.setColor(1.0f, 1.0f, 1.0f, alpha);
		wyjscie.setPosition(5, 428);
		wyjscie.draw(spriteBatch);
		
		if( touch )
		{
			if( Collision.boxS(wyjscie , x , y) )
			{
				// Ignored during a fade-out so the destination cannot change midway.
				if( !fadeout )
				{
					AudioModule.playSFX(0);
					fadeout = true;
					coteraz = 1;
				}
			}
		}
		
		// przycisk cofnij
		cofnij.setColor(1.0f, 1.0f, 1.0f, alpha);
		cofnij.setPosition(270, 428);
		cofnij.draw(spriteBatch);
		
		if( touch )
		{
			if( Collision.boxS(cofnij , x , y) )
			{
				// Only one level of undo, and none while a ball is walking.
				if( undo_posible && !block )
				{
					AudioModule.playSFX(0);
					for(col=0; col<9; col++)
					{
						for(row=0; row<9; row++)
						{
							plansza[col][row] = uplansza[col][row];
							plansza2[col][row] = uplansza2[col][row];
						}
					}	
					score = uscore;
					undo_posible = false;
				}
				else
				{
					AudioModule.playSFX(1);
				}
			}
		}
		
		poswiata.draw(spriteBatch);
		

		// score
		Bfonts2.setScale(0.6f);
		Bfonts2.setColor(1.0f, 1.0f, 1.0f, alpha);
		Bfonts2.render(spriteBatch,"Score: " + IntToString.conv(score) ,5, 450,310,"CENTER");
		
		for(col=0;col<30;col++)
		{
			if(peff[col])
				effect[col].draw(spriteBatch, delta);
		}
		spriteBatch.end();

    	
    	if( moveNow )
			moveBall();
    	
		// Frees the slots of finished effects so init_particle can reuse them.
		finishedEffects = 0;
		for(col=0;col<30;col++)
		{
			if(effect[col].isComplete())
			{
				peff[col]=false;
				finishedEffects++;
			}
		}

		
		fadeIn( delta );
        
		// Once alpha falls below zero, the screen chosen by coteraz takes over.
		if( fadeOut( delta ) )
		{
			if( coteraz == 1 )
			{
				game.loadSave.save();
				game.setScreen(game.menuScreen);
			}
			else if( coteraz == 2 )
			{
				game.setScreen(game.overScreen);
			}
		}
		
        // Back or Home starts the same save-and-menu fade as the exit button.
        if( (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.HOME)) && !fadeout )
        { 
 
        	if( !fadeout )
        	{
        		fadeout = true;
        		coteraz = 1;
        	}
        }
        
	}

	@Override
	public void show() 
	{
		fadein = true;
		fadeout = false;
		alpha = 0.0f;
		
		spriteBatch = new SpriteBatch();
		
		// Matches the 320 by 480 space that ZInput maps touches into.
		spriteBatch.getProjectionMatrix().setToOrtho2D(0,0,320,480);
		
		if( !game.disableAds )
			game.actionResolver.showAds(true); 
	}

	@Override
	public void resize(int width, int height)
	{
		
	}

	@Override
	public void hide()
	{
		// The batch is created in show, so each show must be paired with a hide.
		spriteBatch.dispose();
		
		if( !game.disableAds )
			game.actionResolver.showAds(false);
		
		if( !game.disableAds )
			game.actionResolver.interstitialAds();
	}

	@Override
	public void pause()
	{
		
	}

	@Override
	public void resume()
	{
		
	}

	@Override
	public void dispose()
	{
	}
}
