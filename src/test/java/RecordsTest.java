/*
 * Sets a 100 m best with no key pressed and quits from the main menu. It then starts the MIDlet
 * again in the same emulator and finds that time on the high-scores screen.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class RecordsTest {
	//A new best time goes to the record store and is there when the MIDlet starts again
	@Test
	public void bestMarksOutliveARestart() {
		TrackAndFieldMain main = Phone.practice("EVENT [100m]");
		Phone.waitForState(TrackAndFieldMain.RESULTS);
		int time = main.events[0].highScores[0];
		// The unaided run is slower than QUALIFY_MARK, yet it still fills the first high-score
		// place.
		assertTrue(time > Game100m.QUALIFY_MARK);
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitForState(TrackAndFieldMain.PRACTICE);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(TrackAndFieldMain.MAIN_MENU);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(Phone::isClosed, 10000);

		Phone.restart();
		// Presses 5 at row 0 of the language choice, so English, which leads to the title.
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitFor(() -> Phone.current() instanceof TrackAndFieldMain && Phone.main().state == TrackAndFieldMain.TITLE, 30000);
		TrackAndFieldMain again = Phone.main();
		assertNotSame(main, again);
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitForState(TrackAndFieldMain.MAIN_MENU);
		Phone.choose("HIGH SCORES");
		assertTrue(again.text.contains("100 Metres<align=c>\n" + again.events[0].getScoreString(time) + "<align=c>\n---"));
	}
}
