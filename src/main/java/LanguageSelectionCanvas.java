/*
 * Shows a full-screen list of language names, lets the player move a highlight with up/down or
 * keys 2/8 and confirm with fire, key 5 or a soft key, then hands the choice to the MIDlet. The
 * run method, started on its own thread by the MIDlet, repaints every 200 ms until isSelected
 * turns true. It then either starts the game with a language constant or shuts down when
 * languageSelection is -1. Key and command handlers only change languageSelection and isSelected,
 * and soft-key labels are rebuilt in the current language after each move and drawn by the canvas
 * itself.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class LanguageSelectionCanvas extends Canvas implements Runnable {
	private TrackAndField midlet = null;
	private Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE);

	/**
	 * Index of the highlighted row in languages and softKeyLabels; -1 is set only by commandAction
	 * and means exit.
	 */
	private int languageSelection = 0;
	private String[] languages = { "English",					//English
								   "Italiano",					//Italian
								   "Español" };					//Spanish

	/**
	 * One row per entry of languages, in the same order: left label first, right label second.
	 */
	private String[][] softKeyLabels = { {"EXIT","SELECT"},
										 {"ESCI","SELEZIONA"},
										 {"SALIR","ELEGIR"}};

	/**
	 * Values passed to startGame; run picks one by matching the selected language name.
	 */
	public static final int EN = 0;
	public static final int FR = 1;
	public static final int IT = 2;
	public static final int ES = 3;
	public static final int DE = 4;

	/**
	 * Set by FIRE, key 5 or any soft-key command; once true, all further input is ignored and run
	 * leaves its loop.
	 */
	private boolean isSelected;
	private Command softKeyCmd[] = new Command[2];

	//Constructor
	LanguageSelectionCanvas(TrackAndField midlet) {
		this.midlet = midlet;
		setSoftLabel(Command.SCREEN,softKeyLabels[languageSelection][0]);
		setSoftLabel(Command.BACK,softKeyLabels[languageSelection][1]);
	}

	public void run() {
		repaint();
		serviceRepaints();
		while (!isSelected) {
			try { Thread.sleep(200); } catch (InterruptedException e) {e.printStackTrace();}
			repaint();
			serviceRepaints();
		}

		setSoftLabel(Command.SCREEN," ");
		setSoftLabel(Command.BACK," ");
		// A negative index only arises from the exit soft key, which ends the MIDlet instead of
		// starting a game.
		if(languageSelection>=0) {
			/* Start game with language selected */
			if(languages[languageSelection].equals("English")) {
				midlet.startGame(EN);
			}

			else if(languages[languageSelection].equals("Français")) {
				midlet.startGame(FR);
			}

			else if(languages[languageSelection].equals("Italiano")) {
				midlet.startGame(IT);
			}

			else if(languages[languageSelection].equals("Español")) {
				midlet.startGame(ES);
			}

			else if(languages[languageSelection].equals("Deutsch")) {
				midlet.startGame(DE);
			}
		}
		else
			midlet.shutDown();
	}

	public void paint(Graphics g) {
		g.setFont(font);

		/* Background */
		g.setColor(128,20,0);
		g.fillRect(0,0, getWidth(), getHeight());

		int strOff = font.getHeight();
		int strXoff = 0;
		int indent = -3;
		// Centres the rows plus one extra font height vertically: with a 320-pixel canvas, a
		// 20-pixel font and three languages, strYoff = (320 - (60 + 20)) / 2 = 120.
		int strYoff = (getHeight() - ((strOff * languages.length) + font.getHeight()))/2;

		/* Highlight currently selected language */
		g.setColor(255,0,0);
		// The highlight bar is 3 pixels shorter than a row, so at selection 1 in the example above
		// it spans y 140 to 157.
		g.fillRect(0, strYoff + languageSelection * strOff, this.getWidth(), strOff + indent);

		for (int i = 0; i < languages.length; i++) {
			/* Shadow */
			g.setColor(0,0,0);
			// The shadow is drawn one pixel right and down before the text so it shows beneath it.
			g.drawString(languages[i],(getWidth() - font.stringWidth(languages[i])) / 2 + strXoff + 1,
					strYoff + strOff*i + 1, Graphics.LEFT | Graphics.TOP);
			/* Text */
			if (languageSelection == i) {
				g.setColor(255,255,255);
			} else {
				g.setColor(255,160,128);
			}
			g.drawString(languages[i],(getWidth() - font.stringWidth(languages[i])) / 2 + strXoff,
					strYoff + strOff*i, Graphics.LEFT | Graphics.TOP);
		}
		drawSoftKeys(g);
	}

	/****************************************************************************/

	//Called by command listener when a command is activated
	public void commandAction(Command c, Displayable d) {
		if(isSelected) {
			return;
		}

		isSelected = true;

		try {
			// The left soft-key command carries the current language's first label; matching it
			// marks the choice as exit, while any other command confirms the highlighted language.
			if(c.getLabel() == softKeyLabels[languageSelection][0]) {
				languageSelection = -1;
			}
		}

		catch (Exception e) {
			//nothing to do
		}
	}

	//Will be called when key is pressed
	public void keyPressed(int keyCode) {
		if(isSelected) {
			return;
		}

		try {
			int key = getGameAction(keyCode);

			// Up and down stop at the first and last row; each move rebuilds both soft keys so
			// their labels follow the highlighted language.
			if(keyCode == KEY_NUM2 || key == UP) {
				if(languageSelection > 0) {
					languageSelection = languageSelection - 1;
					setSoftLabel(Command.SCREEN,softKeyLabels[languageSelection][0]);
					setSoftLabel(Command.BACK,softKeyLabels[languageSelection][1]);
					repaint();
					serviceRepaints();
				}
			}
			else if(keyCode == KEY_NUM8 || key == DOWN) {
				if(languageSelection < (languages.length - 1)) {
					languageSelection = languageSelection + 1;
					setSoftLabel(Command.SCREEN,softKeyLabels[languageSelection][0]);
					setSoftLabel(Command.BACK,softKeyLabels[languageSelection][1]);
					repaint();
					serviceRepaints();
				}
			}
			else if(keyCode == KEY_NUM5 || key == FIRE) {
				// Confirms without changing languageSelection, so run starts the game with the
				// highlighted language.
				isSelected = true;
			}
			else if(keyCode == -6) {
				commandAction(softKeyCmd[0],null);	//Left Soft Key
			}
			else if(keyCode == -7) {
				commandAction(softKeyCmd[1],null);	//Right Soft Key
			}
		}

		catch (Exception e) {
			//nothing to do
		}
	}

	/****************************************************************************/

	public void setSoftLabel(int softKey, String label) {
		// softKey is Command.SCREEN or Command.BACK, used as slot index softKey - 1; SCREEN
		// becomes a CANCEL command and anything else an OK command, which addCommand then files in
		// slots 0 and 1.
		if(softKeyCmd[softKey-1] != null) {
			removeCommand(softKeyCmd[softKey-1]);
		}
		softKeyCmd[softKey-1] = new Command(label,softKey == 1 ? Command.CANCEL:Command.OK,1);
		addCommand(softKeyCmd[softKey-1]);
	}

	public void addCommand(Command cmd){
		// Overrides Canvas without calling the superclass, so commands are kept only in softKeyCmd
		// and drawn by drawSoftKeys; commands of other types are dropped.
		if(cmd != null) {
		  switch(cmd.getCommandType()) {
			 case Command.CANCEL:
				softKeyCmd[0] = cmd;
				break;
			 case Command.OK:
				softKeyCmd[1] = cmd;
				break;
		  }
		}
	}

	public void removeCommand(Command cmd){
		if(cmd == softKeyCmd[0]) {
		  softKeyCmd[0] = null;
		}
		else if(cmd == softKeyCmd[1]) {
		  softKeyCmd[1] = null;
		}
	}

	protected void drawSoftKeys(Graphics g) {
		// The bottom bar is one font height plus 3 pixels tall; the left label sits 2 pixels from
		// the left edge and the right label is right-aligned by its measured width. The black pass
		// is drawn at the same point as the white one, so white covers it.
		g.setColor(100,15,0);
		g.fillRect(0,getHeight() - (font.getHeight()+3),getWidth(),font.getHeight()+3);
		if(softKeyCmd[0] != null) {
			g.setColor(0,0,0);
			g.drawString(softKeyCmd[0].getLabel(),2,getHeight() - (font.getHeight()+1),Graphics.LEFT|Graphics.TOP);
			g.setColor(255,255,255);
			g.drawString(softKeyCmd[0].getLabel(),2,getHeight() - (font.getHeight()+1),Graphics.LEFT|Graphics.TOP);
		}
		if(softKeyCmd[1] != null) {
			int w = font.stringWidth(softKeyCmd[1].getLabel());
			g.setColor(0,0,0);
			g.drawString(softKeyCmd[1].getLabel(),getWidth() - w,getHeight() - (font.getHeight()+1),Graphics.LEFT|Graphics.TOP);
			g.setColor(255,255,255);
			g.drawString(softKeyCmd[1].getLabel(),getWidth() - w,getHeight() - (font.getHeight()+1),Graphics.LEFT|Graphics.TOP);
		}
	}
}
