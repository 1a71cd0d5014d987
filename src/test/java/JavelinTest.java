/*
 * Throws three practice javelins by polling the phase, gauge and javelin x every 5 ms. It then
 * checks that each result is on the results screen, that the best is the high score, and that
 * qualification matches the best against QUALIFY_MARK.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class JavelinTest {
	//Run-up on the gauge, left held to 45 degrees, three javelins measured
	@Test
	public void threeThrowsAreMeasured() {
		TrackAndFieldMain main = Phone.practice("EVENT [Javelin]");
		GameEvent javelin = main.event;
		while (main.state == TrackAndFieldMain.EVENT) {
			int phase = Phone.field(javelin, "_throwPhase");
			int keyPos = Phone.field(javelin, "_keyPos");
			int x = Phone.field(javelin, "_javPosX");
			// Phase 0 gets presses unconditionally, and phase 1 only when _keyPos is 48. Past x
			// 410, left is held until _throwAngle reaches 45, or the 5 s wait fails.
			if (phase == 0 || (phase == 1 && keyPos == 48)) {
				Phone.press(Canvas.KEY_NUM6);
			}
			else if (phase == 1 && x > 410) {
				Phone.hold(Canvas.KEY_NUM4);
				Phone.waitFor(() -> (Integer) Phone.field(javelin, "_throwAngle") >= 45, 5000);
				Phone.release(Canvas.KEY_NUM4);
			}
			Phone.sleep(5);
		}
		Phone.waitForState(TrackAndFieldMain.RESULTS);
		int[] results = Phone.field(javelin, "_result");
		System.out.println("javelin " + results[0] + " " + results[1] + " " + results[2] + "\n" + main.text);
		int best = Math.max(results[0], Math.max(results[1], results[2]));
		for (int i = 0; i < 3; i++) {
			assertTrue(results[i] > 0);
			assertTrue(main.text.contains(javelin.getScoreString(results[i])));
		}
		assertEquals(best, javelin.highScores[0]);
		assertEquals(best >= GameJavelin.QUALIFY_MARK, javelin.isQualified);
	}
}
