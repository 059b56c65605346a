/*
 * Runs the game's screens on libGDX's headless backend, with a proxied GL20 and a Taps input. The
 * tests drive them one frame at a time with frame(), tap() and until(). Each test starts from
 * deleted saved progress and builds a fresh Colorballs whose DesktopAdd records its calls in a
 * list. Tests reach in to set the board arrays, where −1 marks an empty cell, plansza holds the
 * balls and plansza2 the previews. The tests then check moves, line clears, scoring, undo, saving,
 * restoring and the menu pages. restart() can be called again in the middle of a test to load what
 * the previous game saved.
 */
package com.bridanex.colorballs.screens;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.colorballs.Colorballs;
import com.bridanex.colorballs.DesktopAdd;
import com.bridanex.colorballs.add.AudioModule;
import com.bridanex.colorballs.add.Bfonts;
import com.bridanex.colorballs.add.Bfonts2;

/**
 * The game through libGDX's headless backend, on a 320x480 screen, with taps given through
 * Gdx.input and frames of 1/60 s.
 */
public class GameTest {

	/**
	 * A path under the user's home directory. start() deletes the progress file from the same
	 * path.
	 */
	static final String PREFS_DIR = ".colorballs-test/";

	/** Shader programs created and not yet deleted. */
	static int programs;

	/** GL stand-in: the headless backend has none. Every object is created and every shader compiles. */
	static final GL20 GL = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
			(proxy, method, args) -> {
				// Counts programs as they are created and deleted, so a test can compare the count
				// before and after screens change.
				if (method.getName().equals("glCreateProgram")) programs++;
				if (method.getName().equals("glDeleteProgram")) programs--;
				// Writes 1 into every IntBuffer argument, so generated ids are nonzero and status
				// queries read as success.
				if (args != null) for (Object arg : args) if (arg instanceof IntBuffer) ((IntBuffer) arg).put(0, 1);
				Class<?> type = method.getReturnType();
				// Returns 1 for created handles, false for boolean queries and an empty string for
				// info logs.
				return type == int.class ? 1 : type == boolean.class ? false : type == String.class ? "" : null;
			});

	/**
	 * Coordinates are screen pixels measured from the top. A key reads as pressed only when it
	 * equals key, and −1 means no key is pressed.
	 */
	static class Taps extends MockInput {
		int x, y, key = -1;
		boolean touched;

		public int getX() { return x; }
		public int getY() { return y; }
		public boolean justTouched() { return touched; }
		public boolean isTouched() { return touched; }
		public boolean isKeyPressed(int key) { return key == this.key; }
	}

	final List<String> calls = new ArrayList<>();
	final Taps input = new Taps();
	boolean exited;
	Colorballs game;

	@Before
	public void start() {
		new File(System.getProperty("user.home"), PREFS_DIR + "colorballsprogress").delete();
		game = restart();
	}

	Colorballs restart() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate stops the backend's own loop from rendering, so frames run only through
		// frame(). The empty adapter gives that loop nothing to do.
		config.updatesPerSecond = -1;
		config.preferencesDirectory = PREFS_DIR;
		new HeadlessApplication(new ApplicationAdapter() {}, config) {
			@Override
			public void exit() {
				// Records the exit instead of stopping, so the test can assert on it.
				exited = true;
			}
		};
		// The backend's constructor installs its own graphics and input, so these replacements
		// must come after it.
		Gdx.gl = Gdx.gl20 = GL;
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 320; }
			public int getHeight() { return 480; }
		};
		Gdx.input = input;
		// Overrides say so the calls DesktopAdd would print can be checked through calls.
		Colorballs game = new Colorballs(new DesktopAdd() {
			@Override
			protected void say(String call) {
				calls.add(call);
			}
		}, false);
		game.create();
		return game;
	}

	void frame() {
		// Back-dates the last frame by 16,666,667 ns, so each render sees one 1/60 s step however
		// long the test really took.
		game.lastFrameTime = System.nanoTime() - 16_666_667L;
		game.render();
	}

	void until(BooleanSupplier done) {
		// Gives up after 20 s of wall time and then fails on the assert, rather than looping
		// forever.
		long end = System.currentTimeMillis() + 20_000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) frame();
		assertTrue(done.getAsBoolean());
	}

	void tap(float x, float y) {
		input.x = (int) x;
		// Flips y because the game measures from the bottom. For example, tap(309, 269) gives
		// input.y = 211.
		input.y = 480 - (int) y;
		input.touched = true;
		frame();
		input.touched = false;
	}

	void tapCell(int col, int row) {
		// Cells are 35 px wide with the centre of cell (0,0) at (20, 122). Cell (4,4) is therefore
		// tapped at (160, 262).
		tap(col * 35 + 20, row * 35 + 122);
	}

	void toMenu() {
		until(() -> game.getScreen() == game.menuScreen && !game.menuScreen.fadein);
	}

	/** Taps PLAY: the continue page shows a frame later, or the difficulty page when there is nothing to continue. */
	void play() {
		tap(309, 269);
		frame();
	}

	/**
	 * PLAY, then EASY (y 229), NORMAL (179) or HARD (129) on the difficulty page; waits for the
	 * fade-in, which drops a fade-out asked for meanwhile.
	 */
	void newGame(int difficultyY) {
		toMenu();
		play();
		tap(51, difficultyY);
		until(() -> game.getScreen() == game.gameScreen && !game.gameScreen.fadein);
	}

	/** An empty board and no previews, so a test lays out its own. */
	GameScreen emptyBoard() {
		newGame(229);
		GameScreen screen = game.gameScreen;
		// Clears both arrays, so the three starting balls and previews are gone.
		for (int col = 0; col < 9; col++) for (int row = 0; row < 9; row++) screen.plansza[col][row] = screen.plansza2[col][row] = -1;
		return screen;
	}

	void move(int fromCol, int fromRow, int toCol, int toRow) {
		tapCell(fromCol, fromRow);
		tapCell(toCol, toRow);
		// block is set while a ball walks, and input is not taken until it clears.
		until(() -> !game.gameScreen.block);
	}

	static int count(int[][] board) {
		int n = 0;
		for (int col = 0; col < 9; col++) for (int row = 0; row < 9; row++) if (board[col][row] >= 0) n++;
		return n;
	}

	@Test
	public void splashLoadsTheAssetsThenOpensTheMenu() {
		assertSame(game.splashScreen, game.getScreen());
		toMenu();
		assertNotNull(Bfonts.font);
		assertNotNull(AudioModule.mmain);
		assertNotNull(game.gameScreen.kulka[9]);
		// 30 particle emitters are loaded by the time the menu opens.
		assertEquals(30, game.gameScreen.emitters.size);
	}

	@Test
	public void menuHelpStoreTogglesAdsAreaAndBack() {
		toMenu();
		MenuScreen menu = game.menuScreen;
		// Opens help, which is submenu 10. The tap at (160, 40) returns to submenu 0.
		tap(309, 189);
		assertEquals(10, menu.submenu);
		tap(160, 40);
		assertEquals(0, menu.submenu);
		tap(309, 109);
		assertTrue(calls.contains("goToMarket(0)"));
		// Each tap at (300, 445) flips sfo, and the tap at (260, 445) flips mso.
		tap(300, 445);
		assertFalse(menu.sfo);
		tap(300, 445);
		assertTrue(menu.sfo);
		tap(260, 445);
		assertFalse(menu.mso);
		assertFalse(game.disableAds);
		tap(150, 380);
		assertTrue(game.disableAds);
		assertFalse(exited);
		input.key = Keys.BACK;
		frame();
		assertTrue(exited);
	}

	@Test
	public void difficultyGivesSixSevenOrEightColours() {
		int[] pageY = { 229, 179, 129 };
		for (int diff = 0; diff < 3; diff++) {
			// Deletes the saved progress and builds a new game, so each difficulty starts fresh.
			start();
			newGame(pageY[diff]);
			GameScreen screen = game.gameScreen;
			// 6, 7 or 8 colours for easy, normal and hard, with three balls placed and three shown
			// as previews.
			assertEquals(6 + diff, screen.ileJest);
			assertEquals(3, count(screen.plansza));
			assertEquals(3, count(screen.plansza2));
			assertEquals(0, screen.score);
		}
	}

	@Test
	public void ballWalksTheShortestFreePathAndNewBallsDrop() {
		GameScreen screen = emptyBoard();
		screen.plansza[0][0] = 0;
		screen.plansza2[8][8] = 1;
		tapCell(0, 0);
		tapCell(4, 4);
		assertTrue(screen.block);
		assertEquals(9, screen.fillIndex);
		until(() -> !screen.block);
		assertEquals(0, screen.plansza[4][4]);
		assertEquals(-1, screen.plansza[0][0]);
		// The preview at (8,8) dropped onto the board after the move, and three new previews were
		// drawn.
		assertEquals(1, screen.plansza[8][8]);
		assertEquals(3, count(screen.plansza2));

		// a target walled in by balls is refused
		screen.plansza[8][8] = -1;
		// (8,8) is a corner, so filling (7,8) and (8,7) leaves no path to it. The move is refused,
		// block stays false and the board is unchanged.
		screen.plansza[7][8] = screen.plansza[8][7] = 2;
		int[][] before = copy(screen.plansza);
		tapCell(4, 4);
		tapCell(8, 8);
		assertFalse(screen.block);
		assertArrayEquals(before, screen.plansza);
	}

	static int[][] copy(int[][] board) {
		int[][] copy = new int[board.length][];
		for (int i = 0; i < board.length; i++) copy[i] = board[i].clone();
		return copy;
	}

	@Test
	public void centredTextHitBoxesLieUnderTheText() {
		toMenu();
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		Bfonts.render(batch, "YES", 100, 230, 100, "CENTER");
		Bfonts2.render(batch, "NO", 100, 130, 100, "CENTER");
		batch.end();
		// Points on the line each string was drawn at fall inside the hit boxes those render calls
		// recorded.
		assertTrue(Bfonts.overRect(150, 229));
		assertTrue(Bfonts2.overRect(150, 129));
		// a box that reaches into the text from below overlaps it; one just above it does not
		assertTrue(Bfonts.overRect2Rect(140, 200, 160, 229));
		assertFalse(Bfonts.overRect2Rect(140, 231, 160, 260));
		assertTrue(Bfonts2.overRect2Rect(140, 100, 160, 129));
	}

	@Test
	public void linesOfFiveClearOnceEachAndScore() {
		GameScreen screen = emptyBoard();
		for (int col = 0; col < 4; col++) screen.plansza[col][0] = 0;
		screen.plansza[4][2] = 0;
		move(4, 2, 4, 0);
		assertEquals(0, count(screen.plansza));
		assertEquals(0, count(screen.plansza2));
		// A line of five scores 16.
		assertEquals(16, screen.score);
		ParticleEmitter burst = screen.effect[0].getEmitters().first();
		// The burst sits at cell (0,0)'s centre, the same point tapCell uses.
		assertEquals(20, burst.getX(), 0);
		assertEquals(122, burst.getY(), 0);

		// two crossing lines share the ball that completes them: 9 balls, 64 points
		for (int i = 0; i < 4; i++) screen.plansza[i][4] = screen.plansza[4][i] = 1;
		// Moving this ball to (4,4) completes both row 4 and column 4 at once.
		screen.plansza[6][6] = 1;
		move(6, 6, 4, 4);
		assertEquals(0, count(screen.plansza));
		assertEquals(16 + 64, screen.score);
	}

	@Test
	public void linesClearInAllFourDirections() {
		GameScreen screen = emptyBoard();
		int[][] steps = { { 1, 0 }, { 0, 1 }, { 1, 1 }, { -1, 1 } };
		for (int[] step : steps) {
			// The anti-diagonal starts at column 8 and runs left, through (8,2), (7,3) and on to
			// (4,6). The other three directions start at column 2.
			int startCol = step[0] < 0 ? 8 : 2;
			for (int i = 0; i < 5; i++) screen.plansza[startCol + i * step[0]][2 + i * step[1]] = 3;
			// Called directly, with no move, to clear a line of five laid out by hand.
			screen.checkBoard();
			assertEquals(0, count(screen.plansza));
		}
		assertEquals(4 * 16, screen.score);
	}

	@Test
	public void undoRestoresTheBoardAndScoreOnce() {
		GameScreen screen = emptyBoard();
		screen.plansza[0][0] = 0;
		screen.plansza2[8][8] = 1;
		screen.score = 5;
		move(0, 0, 0, 4);
		screen.score = 9;
		// The undo button. It restores the board, the previews and the score of 5 from before the
		// move, which discards the later score of 9.
		tap(292, 448);
		assertEquals(0, screen.plansza[0][0]);
		assertEquals(-1, screen.plansza[0][4]);
		assertEquals(-1, screen.plansza[8][8]);
		assertEquals(1, screen.plansza2[8][8]);
		assertEquals(1, count(screen.plansza2));
		assertEquals(5, screen.score);

		screen.plansza[1][1] = 3;
		// A second undo does nothing, so this hand-placed ball stays.
		tap(292, 448);
		assertEquals(3, screen.plansza[1][1]);
	}

	@Test
	public void exitSavesAndPlayOffersToContinue() {
		GameScreen screen = emptyBoard();
		// Taken while the game screen shows, to compare after the round trip through the menu.
		int programsInGame = programs;
		screen.plansza[2][3] = 4;
		screen.score = 25;
		// The exit button saves the game and returns to the menu.
		tap(20, 448);
		toMenu();
		// Clears the values in memory, so getting them back proves that continuing reloads what
		// was saved.
		screen.plansza[2][3] = -1;
		screen.score = 0;
		play();
		// Submenu 1 is the continue page, and (51, 229) is its YES.
		assertEquals(1, game.menuScreen.submenu);
		tap(51, 229);
		until(() -> game.getScreen() == screen && !screen.fadein);
		assertEquals(4, screen.plansza[2][3]);
		assertEquals(25, screen.score);
		// the menu's and the game's batches are let go when they hide
		assertEquals(programsInGame, programs);

		// Back leaves the game too, and NO goes to the difficulty page
		input.key = Keys.BACK;
		frame();
		// Releases Back, otherwise it would read as pressed on every later frame.
		input.key = -1;
		toMenu();
		play();
		tap(51, 179);
		frame();
		assertEquals(2, game.menuScreen.submenu);
	}

	@Test
	public void fullBoardEndsTheGameForGood() {
		GameScreen screen = emptyBoard();
		// six colours in a pattern where no two neighbours match, so nothing clears
		for (int col = 0; col < 9; col++) for (int row = 0; row < 9; row++) screen.plansza[col][row] = (col + 2 * row) % 6;
		screen.plansza[0][1] = screen.plansza[4][4] = screen.plansza[8][8] = -1;
		screen.plansza2[4][4] = 0;
		// The colour-0 ball lands at (0,1), next to colours 1, 3, 4 and 5, so no line forms.
		move(0, 0, 0, 1);
		until(() -> game.getScreen() == game.overScreen);
		assertFalse(screen.cont);
		// The saved progress no longer offers to continue, so the next PLAY goes straight to the
		// difficulty page.
		assertFalse(Gdx.app.getPreferences("colorballsprogress").getBoolean("continue"));
		until(() -> !game.overScreen.fadein);
		tap(160, 240);
		toMenu();
		play();
		assertEquals(2, game.menuScreen.submenu);
	}

	@Test
	public void settingsBoardsAndScoreComeBackAfterANewStart() {
		GameScreen screen = emptyBoard();
		screen.plansza[1][2] = 5;
		screen.plansza2[3][4] = 2;
		screen.score = 49;
		screen.s_diff = 2;
		screen.ileJest = 8;
		game.menuScreen.sfo = false;
		game.menuScreen.mso = false;
		game.disableAds = true;
		// pause() saves the settings, both boards and the score. start() is not run again, so
		// restart() loads them from the same directory.
		game.pause();

		game = restart();
		screen = game.gameScreen;
		assertEquals(5, screen.plansza[1][2]);
		// A cell that was never set comes back empty.
		assertEquals(-1, screen.plansza[0][0]);
		assertEquals(2, screen.plansza2[3][4]);
		assertEquals(49, screen.score);
		assertEquals(2, screen.s_diff);
		assertEquals(8, screen.ileJest);
		assertTrue(screen.cont);
		assertFalse(game.menuScreen.sfo);
		assertFalse(game.menuScreen.mso);
		assertTrue(game.disableAds);
	}
}
