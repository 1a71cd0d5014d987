import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class Event100mTest {
	//Presses on the gauges' marks build speed: the race beats the qualifying mark
	@Test
	public void pressesOnTheMarksQualify() {
		TrackAndFieldMain main = Phone.practice("EVENT [100m]");
		GameEvent race = main.event;
		int pressedAt = -1;
		while (main.state == TrackAndFieldMain.EVENT) {
			int racePhase = Phone.field(race, "_racePhase");
			int keyPos = Phone.field(race, "_keyPos");
			int raceCnt = Phone.field(race, "_raceCnt");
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
		assertTrue(race.isQualified);
		assertTrue(main.text.contains(race.getScoreString(time)));
		assertTrue(main.text.contains("Qualified!"));
	}
}
