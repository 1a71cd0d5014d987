import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class CheatTest {
	//Up up down down left right left right on the title sets the perfect cheat
	@Test
	public void konamiCodeOnTheTitle() {
		TrackAndFieldMain main = Phone.startIn(0);
		int[] code = { Canvas.UP, Canvas.UP, Canvas.DOWN, Canvas.DOWN, Canvas.LEFT, Canvas.RIGHT, Canvas.LEFT, Canvas.RIGHT };
		for (int i = 0; i < code.length; i++) {
			// The cheat must stay off until the last key, and no key of the code may leave the
			// title.
			assertFalse(main.isPerfectCheatCodeActive);
			Phone.press(Phone.action(code[i]));
			assertEquals(TrackAndFieldMain.TITLE, main.state);
		}
		assertTrue(main.isPerfectCheatCodeActive);
		Phone.press(Canvas.KEY_NUM1);
		Phone.waitForState(TrackAndFieldMain.MAIN_MENU);
	}
}
