import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PracticeTest {
	//A key held through the start: three flying starts lose; the results lead back to the practice list
	@Test
	public void threeFlyingStartsLoseAndReturnToPractice() {
		TrackAndFieldMain main = Phone.practice("EVENT [100m]");
		// The key is held from the start through to the results, so every start is a flying one.
		Phone.hold(Canvas.KEY_NUM4);
		Phone.waitForState(TrackAndFieldMain.RESULTS);
		Phone.release(Canvas.KEY_NUM4);
		assertEquals(3, (int) (Integer) Phone.field(main.event, "_flyingCnt"));
		assertFalse(main.event.isQualified);
		// Three flying starts give time 0 and score 0; --- means no high score was set.
		assertEquals("100 Metres Results<align=c>\n00 sec 00\nScore 0<align=c>\nTo Qualify: 11 sec 00<align=c>\nHI-SCORE: ---", main.text);
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitForState(TrackAndFieldMain.PRACTICE);
	}
}
