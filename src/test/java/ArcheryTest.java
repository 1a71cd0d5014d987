import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ArcheryTest {
	//A key sets the wind, then each arrow is fired and held for its angle: three tries of eight arrows
	@Test
	public void arrowsOnTheTargetScore() {
		TrackAndFieldMain main = Phone.practice("EVENT [Archery]");
		GameEvent archery = main.event;
		while (main.state == TrackAndFieldMain.EVENT) {
			int wind = Phone.field(archery, "_wind");
			int flight = Phone.field(archery, "_mato_move_flg");
			int target = Phone.field(archery, "_matoy");
			// The wind key goes in only while the wind is still unset and sound 0 is not waiting.
			if (wind == 65535 && !main.sound.isWaiting(0)) {
				Phone.press(Canvas.KEY_NUM5);
			}
			else if (flight == 1 && target >= 12) {
				Phone.hold(Canvas.KEY_NUM5);
				// The key stays held until the angle reaches 490; waitFor fails the test after 5 s
				// if it never does.
				Phone.waitFor(() -> (Integer) Phone.field(archery, "_angle") >= 490, 5000);
				Phone.release(Canvas.KEY_NUM5);
			}
			Phone.sleep(5);
		}
		Phone.waitForState(TrackAndFieldMain.RESULTS);
		Phone.assertTryPoints(main, archery, Phone.field(archery, "_score"));
	}
}
