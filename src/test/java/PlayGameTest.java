/*
 * Plays a game with the perfect cheat on. The 100 m reaches a qualified result with no key
 * pressed, and the long jump fouls, so Game Over follows. Fields are then set by hand to reach
 * Congratulations.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayGameTest {
	//100 m qualified (perfect cheat), long jump fouled three times: Game Over, with the total so far
	@Test
	public void unqualifiedEventEndsTheGame() {
		TrackAndFieldMain main = Phone.startIn(0);
		Phone.enterKonamiCode();
		Phone.press(Canvas.KEY_NUM0);
		Phone.waitForState(TrackAndFieldMain.MAIN_MENU);
		Phone.choose("PLAY GAME");

		Phone.waitForState(TrackAndFieldMain.RESULTS);
		GameEvent race = main.events[0];
		// As the first event, the 100 m score must appear in the results as both the event score
		// and the total.
		int score = race.calculateScore();
		assertTrue(race.isQualified && score > 0);
		assertTrue(main.text.contains("Score " + score + "<align=c>\nTotal " + score + "<align=c>\nQualified!"));
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitForState(TrackAndFieldMain.PROGRESS);
		assertEquals("Progress<align=c>\n100m Q<align=c>\nLongJump ---<align=c>\nJavelin ---<align=c>\nSkeetShot ---<align=c>\nArchery ---<align=c>\n", main.text);
		Phone.press(Canvas.KEY_NUM5);

		Phone.waitForState(TrackAndFieldMain.EVENT);
		GameEvent jump = main.events[1];
		assertSame(jump, main.event);
		while (main.state == TrackAndFieldMain.EVENT) {
			// Only phase 0 gets presses and left is never held. The results must then show a
			// third-try FOUL and no qualification, with the total still the 100 m score.
			if ((Integer) Phone.field(jump, "_jumpPhase") == 0) {
				Phone.press(Canvas.KEY_NUM6);
			}
			Phone.sleep(5);
		}
		Phone.waitForState(TrackAndFieldMain.RESULTS);
		assertFalse(jump.isQualified);
		assertTrue(main.text.contains("3rd TRY <color=r>FOUL<color=w>"));
		assertTrue(main.text.contains("Total " + score + "<align=c>\nTo Qualify: 09m20"));
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitForState(TrackAndFieldMain.PROGRESS);
		assertTrue(main.text.contains("100m Q<align=c>\nLongJump NQ<align=c>\nJavelin ---"));
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitForState(TrackAndFieldMain.GAME_OVER);
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitForState(TrackAndFieldMain.MAIN_MENU);
		assertEquals("PLAY GAME", main.rows[0]);

		//The fifth event qualified ends the game on Congratulations!
		main.isPlayGame = true;
		main.eventIndex = 4;
		main.event = main.events[4];
		main.event.isQualified = true;
		main.setGameState(TrackAndFieldMain.PROGRESS);
		Phone.waitForState(TrackAndFieldMain.PROGRESS);
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitForState(TrackAndFieldMain.CONGRATULATIONS);
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitForState(TrackAndFieldMain.MAIN_MENU);
	}
}
