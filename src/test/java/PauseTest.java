/*
 * Checks that the game clock stops while paused, first through the left soft key in a 100 m
 * practice and then through hideNotify. Resuming must carry on within a second of the paused time.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PauseTest {
	//Pause (soft key or the host hiding the canvas) stops the game time; RESUME GAME or Resume carries on
	@Test
	public void pausedTimeStandsStill() {
		TrackAndFieldMain main = Phone.practice("EVENT [100m]");
		Phone.sleep(500);
		long before = main.getGameTime();
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(TrackAndFieldMain.MAIN_MENU);
		assertEquals("RESUME GAME", main.rows[0]);
		long paused = main.getGameTime();
		Phone.sleep(1500);
		assertEquals(paused, main.getGameTime());
		assertTrue(paused - before < 500);
		Phone.choose("RESUME GAME");
		assertEquals(TrackAndFieldMain.EVENT, main.state);
		assertTrue(main.getGameTime() - paused < 1000);

		// hideNotify pauses with no key pressed. showNotify then brings up the main menu, where
		// the left soft key resumes the event.
		main.hideNotify();
		Phone.waitFor(() -> main.isPaused, 5000);
		paused = main.getGameTime();
		Phone.sleep(1500);
		main.showNotify();
		Phone.waitForState(TrackAndFieldMain.MAIN_MENU);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(TrackAndFieldMain.EVENT, main.state);
		assertTrue(main.getGameTime() - paused < 1000);
	}
}
