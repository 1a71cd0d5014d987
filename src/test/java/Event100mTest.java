/*
 * Plays a practice 100 m by reading the race's private fields every 5 ms and pressing keys as they
 * change. It then checks the recorded time, the finish pose and tune, and the results text.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class Event100mTest {
	//A good start held over two frames is no false start; presses on the gauges' marks beat the qualifying mark and the CPU
	@Test
	public void pressesOnTheMarksQualify() {
		TrackAndFieldMain main = Phone.practice("EVENT [100m]");
		GameEvent race = main.event;
		int pressedAt = -1, goalPose = -1, goalTune = -1;
		while (main.state == TrackAndFieldMain.EVENT) {
			int racePhase = Phone.field(race, "_racePhase");
			int waitSec = Phone.field(race, "_waitSec");
			// Holds 4 for 150 ms only while in phase 0 with _waitSec strictly between 200 and 450.
			// The _flyingCnt check below requires that this start counts as no flying start.
			if (racePhase == 0 && waitSec < 450 && waitSec > 200) {
				Phone.hold(Canvas.KEY_NUM4);
				Phone.sleep(150);
				Phone.release(Canvas.KEY_NUM4);
			}
			if (racePhase == 4 && goalPose < 0) {
				goalPose = ((int[]) Phone.field(race, "_sprNum"))[0];
				goalTune = Phone.field(main.sound, "curMusic");
			}
			int keyPos = Phone.field(race, "_keyPos");
			int raceCnt = Phone.field(race, "_raceCnt");
			// pressedAt allows one press per _raceCnt value, so a gauge still at mark 24 over
			// several 5 ms polls is pressed once. _keySide picks 4 or 6.
			if (racePhase == 1 && keyPos == 24 && pressedAt != raceCnt) {
				pressedAt = raceCnt;
				int keySide = Phone.field(race, "_keySide");
				Phone.press(keySide == 0 ? Canvas.KEY_NUM4 : Canvas.KEY_NUM6);
			}
			Phone.sleep(5);
		}
		Phone.waitForState(TrackAndFieldMain.RESULTS);
		int time = race.highScores[0];
		System.out.println("100m " + time + "\n" + main.text);
		assertTrue(time > 0 && time < Game100m.QUALIFY_MARK);
		assertEquals(0, (int) (Integer) Phone.field(race, "_flyingCnt"));
		assertTrue(goalPose == 9 || goalPose == 10);							//win pose, and the clear tune
		assertEquals(23, goalTune);
		assertTrue(race.isQualified);
		assertTrue(main.text.contains(race.getScoreString(time)));
		assertTrue(main.text.contains("Qualified!"));
	}
}
