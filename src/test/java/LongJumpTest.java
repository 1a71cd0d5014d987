/*
 * Makes three practice long jumps by polling the phase, gauge and jumper x every 5 ms. It then
 * checks that each result is shown, that the best is the high score, and that qualification
 * matches the best against QUALIFY_MARK.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LongJumpTest {
	//Run-up on the gauge, left held to 45 degrees, three jumps measured
	@Test
	public void threeJumpsAreMeasured() {
		TrackAndFieldMain main = Phone.practice("EVENT [LongJump]");
		GameEvent jump = main.event;
		while (main.state == TrackAndFieldMain.EVENT) {
			int phase = Phone.field(jump, "_jumpPhase");
			int keyPos = Phone.field(jump, "_keyPos");
			int x = Phone.field(jump, "_plyPosX");
			// Phase 0 gets presses unconditionally, and phase 1 only when _keyPos is 48. Past x
			// 425, left is held until _jumpAngle reaches 45, or the 5 s wait fails.
			if (phase == 0 || (phase == 1 && keyPos == 48)) {
				Phone.press(Canvas.KEY_NUM6);
			}
			else if (phase == 1 && x > 425) {
				Phone.hold(Canvas.KEY_NUM4);
				Phone.waitFor(() -> (Integer) Phone.field(jump, "_jumpAngle") >= 45, 5000);
				Phone.release(Canvas.KEY_NUM4);
			}
			Phone.sleep(5);
		}
		Phone.waitForState(TrackAndFieldMain.RESULTS);
		int[] results = Phone.field(jump, "_result");
		System.out.println("long jump " + results[0] + " " + results[1] + " " + results[2] + "\n" + main.text);
		int best = Math.max(results[0], Math.max(results[1], results[2]));
		for (int i = 0; i < 3; i++) {
			assertTrue(results[i] > 0);
			assertTrue(main.text.contains(jump.getScoreString(results[i])));
		}
		assertEquals(best, jump.highScores[0]);
		assertEquals(best >= GameLongJump.QUALIFY_MARK, jump.isQualified);
	}
}
