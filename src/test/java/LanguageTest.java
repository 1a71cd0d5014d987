import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LanguageTest {
	//Italiano chosen: it loads, shows the title, and every screen after speaks Italian
	@Test
	public void italianIsSpokenThroughout() {
		// One press of 8 moves to the language at row 1, which must be Italian.
		TrackAndFieldMain main = Phone.startIn(1);
		assertTrue(main.lang instanceof ULangResItalian);
		// 0 leaves the title, as on the English path.
		Phone.press(Canvas.KEY_NUM0);
		Phone.waitForState(TrackAndFieldMain.MAIN_MENU);
		assertEquals("GIOCA", main.rows[0]);
		Phone.choose("ALLENAMENTO");
		assertEquals("EVENTO [100m]", main.rows[1]);
	}
}
