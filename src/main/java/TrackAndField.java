import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

//Main MIDlet class
public class TrackAndField extends MIDlet {

	private TrackAndFieldMain main;											//Main graphics component
	public Display display = Display.getDisplay(this); 						//System display
	private boolean isStarted;												//MIDlet started or not
	private Canvas currentCanvas;											//Currently active Canvas

	//Constructor of MIDlet Class
	public TrackAndField() {
		main = new TrackAndFieldMain(this);
	}

	protected void startApp() throws MIDletStateChangeException {
		if(isStarted) {
			display.setCurrent(currentCanvas);
		}
		else {
			isStarted = true;
			displayLanguages();
		}
	}

	public void pauseApp() {

	}

	public void destroyApp(boolean unconditional) {

	}

	/*** Canvas Management ***/
	public void displayLanguages() {
		LanguageSelectionCanvas lc = new LanguageSelectionCanvas(this);
		currentCanvas = lc;
		display.setCurrent(lc);
		Thread t = new Thread(lc);
		t.start();
	}

	public void startGame(int lang) {
		currentCanvas = main;
		display.setCurrent(main);				//Switch to game screen
		if(lang < 0) {
			shutDown();
		}
		else {
			main.startGame(lang);
		}
	}

	public void shutDown() {
		notifyDestroyed();
	}
}
