/*
 * Runs the whole game on one full-screen canvas: startGame picks the language strings, builds
 * sound, control and the five events, loads saved high scores and starts a thread whose run loop
 * does one frame about every 100 ms. Key callbacks only record held keys and queue presses. Each
 * frame the loop handles at most one queued press, then builds any screen asked for through
 * setGameState. It then draws the title, a menu, a text screen or one step of the running event
 * into an off-screen buffer, which paint copies to the display. Events draw through the public
 * drawing methods, which map their 120 x 120 coordinates onto the centred 180 x 180 area, and they
 * read time from getGameTime, which stands still while paused.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

//Game canvas: screens, frame loop, keys, drawing and records
public class TrackAndFieldMain extends Canvas implements Runnable {
	private TrackAndField midlet;												//Parent MIDlet
	/**
	 * Shared by the buffer's Graphics, the menus and the soft key bar; its height sets the menu
	 * row spacing, the soft key bar and the bottom of the text area.
	 */
	private static Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);

	//Off-screen buffer, its graphics and font
	private Image buffer;
	public Graphics g;
	/**
	 * Built over g in startGame, so it is null until then; text screens and the events' drawString
	 * calls go through it.
	 */
	public UFont uFont;

	//Screen and play field geometry (the events' 120 x 120 field is drawn at 1.5 x)
	public int screenW, screenH;
	public int workW = 180, workH = 180, paddingTop = 0;
	/**
	 * Top-left of the play area on screen: a 240 x 320 screen gives (30, 70), and a screen
	 * narrower than 180 gives a negative offset.
	 */
	public int offwidth, offheight;

	public boolean isPerfectCheatCodeActive;

	//Language, sound, sprites and events
	ULangRes lang;
	Tracks sound;
	GameControl control;
	GameEvent[] events;
	private long[] soundWaitTimes = { 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000,
									  1000, 1000, 1000, 1000, 1000, 3000, 1000, 3000, 3000, 1000,
									  1000, 1000, 1000, 3000, 1000 };

	//Screens
	static final int TITLE = 1;
	static final int MAIN_MENU = 2;
	static final int PRACTICE = 3;
	static final int INSTRUCTIONS = 4;
	static final int INSTRUCTIONS_TEXT = 5;
	static final int OBJECTIVES = 6;
	static final int OPTIONS = 7;
	static final int HIGH_SCORES = 8;
	static final int ABOUT = 9;
	static final int EVENT = 16;
	static final int RESULTS = 17;
	static final int PROGRESS = 18;
	static final int GAME_OVER = 19;
	static final int CONGRATULATIONS = 20;

	int state;																	//Screen on show
	/**
	 * Written by setGameState and read by the frame loop; 0 means no change is waiting.
	 */
	private volatile int nextState;												//Screen to start on the next frame
	/**
	 * Each entry indexes lang.menuStrings, so selectRow tells rows apart by string index rather
	 * than by position.
	 */
	int[] menuRows;																//menuStrings of the menu on show, or null
	String[] rows;																//Its row texts
	int selection;																//Highlighted row
	String text;																//Markup of the text screen on show
	private UTextArea textArea;
	private String[] softKeys = new String[2];

	//Game in play
	GameEvent event;
	int eventIndex;
	boolean isPlayGame;															//PLAY GAME or PRACTICE
	int total;																	//PLAY GAME total score
	boolean isPaused;
	private Image pausedScreen;

	//Keys
	private boolean[] pressedKeys = new boolean[17];
	private Vector keyQueue = new Vector();										//Keys pressed, one handled each frame
	private static final int[] KONAMI = { 12, 12, 13, 13, 14, 15, 14, 15 };		//up up down down left right left right
	private int konamiIndex;

	//Time
	private long pauseStart, pausedTime;

	private boolean isRunning;
	private volatile boolean isHidden;
	/**
	 * Reset to 0 before each loading sequence so the bar starts empty.
	 */
	private int loadingStep;
	private String loadingName;													//Event that the event loading screen names

	private static final String RECORD_STORE = "TrackAndField";
	private static final String LINE = "<align=c>\n";							//Centred line break of the text screens

	//Constructor
	public TrackAndFieldMain(TrackAndField midlet) {
		this.midlet = midlet;
		// Full screen mode is set before the size is read, so the buffer and offsets cover the
		// whole display.
		setFullScreenMode(true);
		screenW = getWidth();
		screenH = getHeight();
		offwidth = (screenW - workW) / 2;
		offheight = (screenH - workH) / 2;
		buffer = Image.createImage(screenW, screenH);
		g = buffer.getGraphics();
		g.setFont(getCurFont());
	}

	public static Font getCurFont() {
		return font;
	}

	public void startGame(int language) {
		if (language == LanguageSelectionCanvas.FR) {
			lang = new ULangResFrench();
		}
		else if (language == LanguageSelectionCanvas.IT) {
			lang = new ULangResItalian();
		}
		else if (language == LanguageSelectionCanvas.ES) {
			lang = new ULangResSpanish();
		}
		else if (language == LanguageSelectionCanvas.DE) {
			lang = new ULangResGerman();
		}
		else {
			lang = new ULangResEnglish();
		}

		loadingStep = 0;
		uFont = new UFont(g);
		sound = new SingleTrack(this, soundWaitTimes);
		control = new GameControl(this);
		events = new GameEvent[] { new Game100m(this, sound, g, control, lang.game100mStrings),
								   new GameLongJump(this, sound, g, control, lang.gameLongJumpStrings),
								   new GameJavelin(this, sound, g, control, lang.gameJavelinStrings),
								   new GameShot(this, sound, g, control, lang.gameShotStrings),
								   new GameArchery(this, sound, g, control, lang.gameArcheryStrings) };
		// Runs only after the events exist, because it fills their highScores arrays.
		readEventRecords();

		// Queued before the thread starts, so the first frame builds the title.
		setGameState(TITLE);
		isRunning = true;
		new Thread(this).start();
	}

	/*** Frame loop ***/

	public void run() {
		while (isRunning) {
			long frameStart = System.currentTimeMillis();
			// Pausing here, before checkHiddenState blocks, means a running event comes back as
			// the main menu with its resume row once the canvas is shown again.
			if (isHidden && state == EVENT) {
				pauseGame();
			}
			checkHiddenState();
			sound.checkWait();

			// Only one queued press is handled per frame, so quick presses are spread over frames
			// in order.
			if (!keyQueue.isEmpty()) {
				int key = ((Integer) keyQueue.elementAt(0)).intValue();
				keyQueue.removeElementAt(0);
				handleKey(key);
			}
			// A key handled above may have asked for a new screen; building it in the same frame
			// shows it at once.
			if (nextState != 0) {
				startScreen();
			}
			// exitGame, reached through a key, stops the loop here before anything more is drawn.
			if (!isRunning) {
				break;
			}

			if (state == EVENT) {
				drawSoftKeys();													//under the event's own bottom line
				event.runGame();
			}
			else {
				if (state == TITLE) {
					drawTitle();
				}
				else if (rows != null) {
					drawMenu();
				}
				else {
					clear();
					textArea.paint(g);
				}
				drawSoftKeys();
			}
			repaint();
			serviceRepaints();

			// Pads each frame to about 100 ms: a frame whose work took 30 ms sleeps 70, and one
			// that overran still sleeps 1 ms.
			long wait = 100 - (System.currentTimeMillis() - frameStart);
			try { Thread.sleep(wait > 0 ? wait : 1); } catch (InterruptedException e) {e.printStackTrace();}
		}
	}

	//The screen changes on the next frame; 17 = the running event has ended
	public void setGameState(int state) {
		nextState = state;
	}

	//Build the screen that was asked for
	private void startScreen() {
		// Read before selection is reset below, because INSTRUCTIONS_TEXT needs the row chosen on
		// the previous menu.
		int chosen = selection;
		String[] m = lang.menuStrings;
		state = nextState;
		nextState = 0;
		menuRows = null;
		rows = null;
		text = null;
		softKeys[0] = lang.softKeyStrings[2];
		softKeys[1] = lang.softKeyStrings[5];
		clear();

		switch (state) {
			case TITLE:
				softKeys[0] = softKeys[1] = null;
				break;
			case MAIN_MENU:
				// Rows are play or resume, practice, instructions, objectives, options, high
				// scores, about and exit, which selectRow knows by the indices 3 or 8, 6, 10, 11,
				// 12, 20, 34 and 14.
				menuRows = new int[] { isPaused ? 8 : 3, 6, 10, 11, 12, 20, 34, 14 };
				softKeys[0] = lang.softKeyStrings[isPaused ? 4 : 0];
				break;
			case PRACTICE:
			case INSTRUCTIONS:
				// Row 0 is the title; the zeros are replaced by event names below and tell
				// selectRow that an event was picked, and string 13 leads back to the main menu.
				menuRows = new int[] { state == PRACTICE ? 7 : 10, 0, 0, 0, 0, 0, 13 };
				break;
			case OPTIONS:
				menuRows = new int[] { 12, 15, 13 };
				break;
			case EVENT:
				softKeys[0] = lang.softKeyStrings[3];
				softKeys[1] = null;
				// init runs only when the event screen is built here; resumeGame returns to EVENT
				// without it, so the event carries on from where it paused.
				event.init();
				resetKeys();
				break;
			case INSTRUCTIONS_TEXT:
				String[] instructions = { lang.instructions100mStrings, lang.instructionsLongJumpStrings, lang.instructionsJavelinStrings,
										  lang.instructionsShotStrings, lang.instructionsArcheryStrings };
				// Event rows are 1 to 5, so selection 1 shows the first event's instructions.
				text = instructions[chosen - 1];
				break;
			case OBJECTIVES:
				text = lang.objectivesStrings;
				break;
			case HIGH_SCORES:
				text = m[20] + LINE;
				for (int i = 0; i < events.length; i++) {
					text += events[i] + LINE;
					for (int j = 0; j < GameEvent.HISCORES_LENGTH; j++) {
						text += getScoreString(events[i], events[i].highScores[j]) + LINE;
					}
				}
				break;
			case ABOUT:
				text = m[34] + LINE + m[0] + LINE + midlet.getAppProperty("MIDlet-Name") + LINE
					 + midlet.getAppProperty("MIDlet-Version") + LINE + midlet.getAppProperty("MIDlet-Vendor");
				break;
			case RESULTS:
				// The score is added to the total each time RESULTS is built, so it has to be
				// built once per attempt.
				int score = event.calculateScore();
				if (isPlayGame) {
					total += score;
				}
				text = event + " " + m[21] + LINE + event.getResults() + m[23] + score + LINE
					 + (isPlayGame ? m[22] + total + LINE : "")
					 + (event.isQualified ? m[27] : m[28] + event.getScoreString(event.qualifyMark)) + LINE
					 + m[18] + getScoreString(event, event.highScores[0]);
				break;
			case PROGRESS:
				text = m[24] + LINE;
				for (int i = 0; i < events.length; i++) {
					text += events[i].getShortName() + " "
						  + (i > eventIndex ? m[29] : (i < eventIndex || event.isQualified) ? m[25] : m[26]) + LINE;
				}
				break;
			case GAME_OVER:
				text = m[30];
				break;
			case CONGRATULATIONS:
				text = m[31];
				break;
		}

		if (menuRows != null) {
			rows = new String[menuRows.length];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = m[menuRows[i]];
			}
			if (state == PRACTICE || state == INSTRUCTIONS) {
				for (int i = 0; i < events.length; i++) {
					rows[i + 1] = state == PRACTICE ? m[9] + events[i].getShortName() + "]" : events[i].toString();
				}
			}
			else if (state == OPTIONS) {
				// Appends string 17 when muted or 16 when not; selecting the row rebuilds OPTIONS,
				// so the text follows the new state.
				rows[1] += m[sound.isMuted() ? 17 : 16];
			}
			selection = state == MAIN_MENU ? 0 : 1;								//the other menus' first row is their title
		}
		if (text != null) {
			// RESULTS, PROGRESS, GAME_OVER and CONGRATULATIONS show only a right key, string 1;
			// the other text screens keep only the left key.
			if (state >= RESULTS) {
				softKeys[0] = null;
				softKeys[1] = lang.softKeyStrings[1];
			}
			else {
				softKeys[1] = null;
			}
			// The area stops above the soft key bar, whose height drawSoftKeys also takes as the
			// font height plus 3.
			textArea = new UTextArea(uFont, "<align=c>" + text, 0, 0, screenW, screenH - (font.getHeight() + 3), null, null, true, null);
			textArea.setScrollBarColor(0x640f00);
		}
	}

	/*** Keys ***/

	//Held key index: 0-9 number keys, 10 *, 11 #, 12 up, 13 down, 14 left, 15 right, 16 fire; -1 for others
	private int getKeyIndex(int keyCode) {
		// Relies on KEY_NUM0 to KEY_NUM9 being consecutive codes, as MIDP defines them.
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
			return keyCode - KEY_NUM0;
		}
		if (keyCode == KEY_STAR) {
			return 10;
		}
		if (keyCode == KEY_POUND) {
			return 11;
		}
		// getGameAction may throw for a code with no game action; such keys fall through to -1.
		try {
			switch (getGameAction(keyCode)) {
				case UP:
					return 12;
				case DOWN:
					return 13;
				case LEFT:
					return 14;
				case RIGHT:
					return 15;
				case FIRE:
					return 16;
			}
		}
		catch (Exception e) {
			//nothing to do
		}
		return -1;
	}

	public void keyPressed(int keyCode) {
		int key = getKeyIndex(keyCode);
		if (key >= 0) {
			pressedKeys[key] = true;
		}
		// During an event only code -6 is queued, for pausing; other keys reach the event only
		// through pressedKeys.
		if (state != EVENT || keyCode == -6) {
			keyQueue.addElement(new Integer(keyCode));
		}
	}

	public void keyReleased(int keyCode) {
		int key = getKeyIndex(keyCode);
		if (key >= 0) {
			pressedKeys[key] = false;
		}
	}

	public boolean[] getPressedKeys() {
		return pressedKeys;
	}

	public void resetKeys() {
		for (int i = 0; i < pressedKeys.length; i++) {
			pressedKeys[i] = false;
		}
	}

	//Act on a key press for the screen on show
	private void handleKey(int keyCode) {
		int key = getKeyIndex(keyCode);
		// Key 5, fire or code -7 count as select, and keys 2 and 8 act as up and down below.
		boolean isSelect = key == 5 || key == 16 || keyCode == -7;

		if (state == EVENT) {
			if (keyCode == -6) {
				pauseGame();
			}
		}
		else if (state == TITLE) {
			// A key that matches the next entry of KONAMI advances the count; any other key,
			// including one that maps to -1, opens the main menu.
			if (key == KONAMI[konamiIndex]) {
				konamiIndex++;
				if (konamiIndex == KONAMI.length) {
					isPerfectCheatCodeActive = true;
					konamiIndex = 0;
				}
			}
			else {
				setGameState(MAIN_MENU);
			}
		}
		else if (rows != null) {
			// Up stops at row 0 on the main menu and at row 1 elsewhere, so a title row can't be
			// selected.
			if ((key == 2 || key == 12) && selection > (state == MAIN_MENU ? 0 : 1)) {
				selection--;
			}
			else if ((key == 8 || key == 13) && selection < rows.length - 1) {
				selection++;
			}
			else if (keyCode == -6) {
				if (state != MAIN_MENU) {
					setGameState(MAIN_MENU);
				}
				else if (isPaused) {
					resumeGame();
				}
				else {
					exitGame();
				}
			}
			else if (isSelect) {
				// Passes the row's string index, not its position.
				selectRow(menuRows[selection]);
			}
		}
		else {
			if (key == 2 || key == 12) {
				textArea.setScroll(textArea.getScroll() - uFont.getHeight());
			}
			else if (key == 8 || key == 13) {
				textArea.setScroll(textArea.getScroll() + uFont.getHeight());
			}
			else if (isSelect || keyCode == -6) {
				leaveText();
			}
		}
	}

	//Act on the chosen row, known by its menuStrings index
	private void selectRow(int row) {
		// Starts a fresh run at the first event with the total cleared.
		if (row == 3) {
			isPlayGame = true;
			total = 0;
			playEvent(0);
		}
		else if (row == 8) {
			resumeGame();
		}
		else if (row == 0) {
			if (state == PRACTICE) {
				isPlayGame = false;
				// Event rows start at 1, so selection 1 plays event 0.
				playEvent(selection - 1);
			}
			else {
				setGameState(INSTRUCTIONS_TEXT);
			}
		}
		else if (row == 15) {
			if (sound.isMuted()) {
				sound.unmute();
			}
			else {
				sound.mute();
			}
			setGameState(OPTIONS);
		}
		else if (row == 14) {
			exitGame();
		}
		else if (row == 13) {
			setGameState(MAIN_MENU);
		}
		else {
			// Pairs of menu string index and screen; a row found neither here nor above does
			// nothing.
			int[] screens = { 6, PRACTICE, 10, INSTRUCTIONS, 11, OBJECTIVES, 12, OPTIONS, 20, HIGH_SCORES, 34, ABOUT };
			for (int i = 0; i < screens.length; i += 2) {
				if (screens[i] == row) {
					setGameState(screens[i + 1]);
				}
			}
		}
	}

	//Next or Back on a text screen
	private void leaveText() {
		if (state == RESULTS) {
			// After results, a full run goes on to the progress screen and practice goes back to
			// the practice menu.
			setGameState(isPlayGame ? PROGRESS : PRACTICE);
		}
		else if (state == PROGRESS) {
			// A run ends on failing to qualify; qualifying in the last event shows
			// CONGRATULATIONS; otherwise the next event starts.
			if (!event.isQualified) {
				setGameState(GAME_OVER);
			}
			else if (eventIndex == events.length - 1) {
				setGameState(CONGRATULATIONS);
			}
			else {
				playEvent(eventIndex + 1);
			}
		}
		else if (state == INSTRUCTIONS_TEXT) {
			setGameState(INSTRUCTIONS);
		}
		else {
			setGameState(MAIN_MENU);
		}
	}

	//Release the last event's data if another one is next, then start the next one
	private void playEvent(int index) {
		isPaused = false;
		// release is called only when switching to a different event, so retrying the same one
		// skips it; the name and the reset step feed drawEventLoadingScreen.
		if (event != null && event != events[index]) {
			loadingName = events[index].toString();
			loadingStep = 0;
			event.release();
		}
		eventIndex = index;
		event = events[index];
		setGameState(EVENT);
	}

	private void pauseGame() {
		isPaused = true;
		pauseStart = System.currentTimeMillis();
		sound.pause();
		// A copy of the last frame, drawn back by resumeGame so the event's screen reappears at
		// once.
		pausedScreen = Image.createImage(buffer);
		setGameState(MAIN_MENU);
	}

	private void resumeGame() {
		isPaused = false;
		// Adds this pause's length, so getGameTime leaves it out.
		pausedTime += System.currentTimeMillis() - pauseStart;
		sound.resume();
		clear();
		g.drawImage(pausedScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
		pausedScreen = null;
		resetKeys();
		// Set directly rather than through setGameState, so startScreen doesn't run and the event
		// isn't initialised again.
		state = EVENT;
		rows = null;
		softKeys[0] = lang.softKeyStrings[3];
		softKeys[1] = null;
	}

	private void exitGame() {
		isRunning = false;
		loadingStep = 0;
		control.exitGame();
		midlet.shutDown();
	}

	/*** Time and visibility ***/

	//Milliseconds that stand still while the game is paused
	public long getGameTime() {
		// While paused the result stays at pauseStart minus earlier pauses; after pauses of 3000
		// and 2000 ms it is the clock minus 5000.
		return (isPaused ? pauseStart : System.currentTimeMillis()) - pausedTime;
	}

	public void hideNotify() {
		isHidden = true;
		// hideNotify can come before startGame has built sound.
		if (sound != null) {
			sound.pause();
		}
	}

	protected synchronized void showNotify() {
		isHidden = false;
		// Wakes the frame loop waiting in checkHiddenState.
		notifyAll();
	}

	//Wait while the canvas is hidden
	public synchronized void checkHiddenState() {
		// isHidden is checked again after each wake, so the loop stays blocked until showNotify
		// clears it.
		while (isHidden) {
			try { wait(); } catch (InterruptedException e) {e.printStackTrace();}
		}
	}

	/*** Records ***/

	//Store every event's high scores
	public void writeEventRecords() {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			for (int i = 0; i < events.length; i++) {
				for (int j = 0; j < GameEvent.HISCORES_LENGTH; j++) {
					int score = events[i].highScores[j];
					// One UTF string per score, events in array order; scores of zero or less are
					// stored as DEFAULT_HISCORE.
					dos.writeUTF(score > 0 ? String.valueOf(score) : GameEvent.DEFAULT_HISCORE);
				}
			}
			byte[] data = bos.toByteArray();
			RecordStore rs = RecordStore.openRecordStore(RECORD_STORE, true);
			// The store holds a single record with id 1: it is added the first time and
			// overwritten after that.
			if (rs.getNumRecords() == 0) {
				rs.addRecord(data, 0, data.length);
			}
			else {
				rs.setRecord(1, data, 0, data.length);
			}
			rs.closeRecordStore();
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void readEventRecords() {
		try {
			// Opened without creating, so a first run throws and every score keeps its value; a
			// string that parseInt rejects also stops reading there, leaving later scores
			// unchanged.
			RecordStore rs = RecordStore.openRecordStore(RECORD_STORE, false);
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
			for (int i = 0; i < events.length; i++) {
				for (int j = 0; j < GameEvent.HISCORES_LENGTH; j++) {
					events[i].highScores[j] = Integer.parseInt(dis.readUTF());
				}
			}
			rs.closeRecordStore();
		}

		catch (Exception e) {
			//no records yet
		}
	}

	private String getScoreString(GameEvent e, int score) {
		// Scores of zero or less show string 29.
		return score > 0 ? e.getScoreString(score) : lang.menuStrings[29];
	}

	public String getTryString(int n) {
		// n is added to 9, so n = 0 gives long jump string 9.
		return lang.gameLongJumpStrings[9 + n];
	}

	/*** Drawing on the buffer in the events' logical coordinates ***/

	public void paint(Graphics sg) {
		sg.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	private int toScreenX(int x) {
		// Scales by 1.5 with a shift and adds the offset: with offwidth 30, x = 100 gives 100 + 50
		// + 30 = 180; odd values round down, so x = 7 gives 10 + 30.
		return x + (x >> 1) + offwidth;
	}

	private int toScreenY(int y) {
		return y + (y >> 1) + offheight;
	}

	private int scale(int n) {
		// The same 1.5 factor for sizes: a width of 5 becomes 7.
		return n + (n >> 1);
	}

	public void setColor(int color) {
		g.setColor(color);
	}

	public void fillRect(int x, int y, int w, int h) {
		g.fillRect(toScreenX(x), toScreenY(y), scale(w), scale(h));
	}

	public void drawRect(int x, int y, int w, int h) {
		g.drawRect(toScreenX(x), toScreenY(y), scale(w), scale(h));
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		g.drawLine(toScreenX(x1), toScreenY(y1), toScreenX(x2), toScreenY(y2));
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		g.fillRoundRect(toScreenX(x), toScreenY(y), scale(w), scale(h), scale(arcW), scale(arcH));
	}

	public void drawString(String s, int x, int y) {
		uFont.drawString(s, toScreenX(x), toScreenY(y));
	}

	public void drawString(String s, int x, int y, int anchor) {
		uFont.drawString(s, toScreenX(x), toScreenY(y), anchor);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		g.drawImage(img, toScreenX(x), toScreenY(y), anchor);
	}

	//Wind arrow in screen coordinates: dir 2 points up, 0 down
	public void drawArrow(int x, int y, int dir) {
		// Not scaled, because x and y are already screen coordinates; dir 2 puts the tip at y and
		// the stem from y + 3, and any other dir puts the tip at y + 6 and the stem from y.
		g.fillTriangle(x, dir == 2 ? y : y + 6, x - 3, y + 3, x + 3, y + 3);
		g.fillRect(x - 1, dir == 2 ? y + 3 : y, 2, 3);
	}

	/*** Screens ***/

	private void clear() {
		// Resets the clip first so a clip left on g doesn't limit the fill.
		g.setClip(0, 0, screenW, screenH);
		g.setColor(128, 20, 0);
		g.fillRect(0, 0, screenW, screenH);
	}

	private void drawCentred(String s, int y, int color) {
		g.setColor(0);
		// A black copy one pixel right and down, then the text over it as a shadow.
		g.drawString(s, screenW / 2 + 1, y + 1, Graphics.TOP | Graphics.HCENTER);
		g.setColor(color);
		g.drawString(s, screenW / 2, y, Graphics.TOP | Graphics.HCENTER);
	}

	private void drawTitle() {
		clear();
		drawCentred(lang.menuStrings[0], screenH / 3, 0xffffff);
		drawCentred(lang.menuStrings[2], screenH * 2 / 3, 0xffa080);
	}

	//Title row, then the rows with the selected one highlighted
	private void drawMenu() {
		clear();
		int rowH = font.getHeight() + 2;
		// Centres the whole block: 8 rows of height 16 on a screen 320 high start at y = 96.
		int y = (screenH - rowH * rows.length) / 2;
		for (int i = 0; i < rows.length; i++) {
			if (i == selection) {
				g.setColor(255, 0, 0);
				g.fillRect(0, y + i * rowH - 1, screenW, rowH);
			}
			// The selected row and the title row of menus other than the main menu are white; the
			// rest are drawn lighter.
			drawCentred(rows[i], y + i * rowH, (i == selection || (i == 0 && state != MAIN_MENU)) ? 0xffffff : 0xffa080);
		}
	}

	private void drawSoftKeys() {
		int h = font.getHeight() + 3;
		// The clip is reset even before the early return, so the next drawing isn't limited.
		g.setClip(0, 0, screenW, screenH);
		if (softKeys[0] == null && softKeys[1] == null) {
			return;
		}
		g.setColor(100, 15, 0);
		g.fillRect(0, screenH - h, screenW, h);
		g.setColor(255, 255, 255);
		if (softKeys[0] != null) {
			g.drawString(softKeys[0], 2, screenH - (h - 2), Graphics.LEFT | Graphics.TOP);
		}
		if (softKeys[1] != null) {
			g.drawString(softKeys[1], screenW - 2, screenH - (h - 2), Graphics.RIGHT | Graphics.TOP);
		}
	}

	//One step of a loading screen's progress bar, shown at once
	private void drawLoadingScreen(String title, String name, int steps) {
		// Each call adds one step and repaints at once.
		loadingStep++;
		clear();
		drawCentred(title, screenH / 3, 0xffffff);
		if (name != null) {
			drawCentred(name, screenH / 2 - font.getHeight(), 0xffa080);
		}
		int w = screenW * 2 / 3;
		int x = (screenW - w) / 2;
		int y = screenH * 2 / 3;
		g.setColor(255, 255, 255);
		g.drawRect(x, y, w, 8);
		// The fill is capped at full: on a screen 240 wide the bar is 160 wide, step 10 of 40
		// fills 40 pixels, and steps past the total stay at 160.
		g.fillRect(x, y, w * Math.min(loadingStep, steps) / steps, 8);
		repaint();
		serviceRepaints();
	}

	public void drawMenuLoadingScreen() {
		// The menu bar has 29 steps; the event and exit bars have 40.
		drawLoadingScreen(lang.menuStrings[0], lang.menuStrings[1], 29);
	}

	public void drawEventLoadingScreen() {
		drawLoadingScreen(loadingName, null, 40);
	}

	public void drawExitLoadingScreen() {
		drawLoadingScreen(lang.menuStrings[0], null, 40);
	}
}
