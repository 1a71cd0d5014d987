import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SkeetShotTest {
	//Firing the left or right sight as a disc crosses it scores; three tries of 15 s
	@Test
	public void discsHitInTheSightsScore() {
		TrackAndFieldMain main = Phone.practice("EVENT [SkeetShot]");
		GameEvent shot = main.event;
		// The sights are read once; the loop expects them not to move.
		int[] sights = Phone.field(shot, "_scpPsX");
		while (main.state == TrackAndFieldMain.EVENT) {
			int[] state = Phone.field(shot, "_matSta");
			int[] x = Phone.field(shot, "_matPsX");
			int[] speed = Phone.field(shot, "_matSpX");
			for (int i = 0; i < 3; i++) {
				// With x 320 and speed 32: (320 + 32 - 16) / 16 = 21; integer division rounds
				// toward zero for negative speeds.
				int next = (x[i] + speed[i] - speed[i] / 2) / 16;				//where the next frame checks the disc
				for (int side = 0; side < 2; side++) {
					// Discs with a negative state are skipped; within one cell of a sight fires
					// that side.
					if (state[i] >= 0 && Math.abs(next - sights[side]) <= 1) {
						Phone.press(side == 0 ? Canvas.KEY_NUM4 : Canvas.KEY_NUM6);
					}
				}
			}
			Phone.sleep(5);
		}
		Phone.waitForState(TrackAndFieldMain.RESULTS);
		Phone.assertTryPoints(main, shot, Phone.field(shot, "_resSco"));
	}
}
