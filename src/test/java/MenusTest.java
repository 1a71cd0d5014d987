import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

//Each test starts and ends on the main menu of one running MIDlet
public class MenusTest {
	/**
	 * There is one MIDlet for the whole class, so a test that fails away from the main menu leaves
	 * the next ones starting elsewhere.
	 */
	static TrackAndFieldMain main;

	@BeforeClass
	public static void start() {
		main = Phone.toMainMenu();
	}

	//2 / 8 / up / down move; 5, fire and the right soft key select
	@Test
	public void mainMenuMovesAndSelects() {
		// 8 then down moves from row 0 to row 2; up and two 2s must end on 0, so pressing up at
		// row 0 does not wrap.
		Phone.press(Canvas.KEY_NUM8);
		Phone.press(Phone.action(Canvas.DOWN));
		assertEquals(2, main.selection);
		Phone.press(Phone.action(Canvas.UP));
		Phone.press(Canvas.KEY_NUM2);
		Phone.press(Canvas.KEY_NUM2);
		assertEquals(0, main.selection);
		// Row 1 is PRACTICE; the right soft key selects it and the left soft key comes back.
		Phone.press(Canvas.KEY_NUM8);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitForState(TrackAndFieldMain.PRACTICE);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(TrackAndFieldMain.MAIN_MENU);
		Phone.press(Canvas.KEY_NUM8);
		Phone.press(Phone.action(Canvas.FIRE));
		Phone.waitForState(TrackAndFieldMain.PRACTICE);
		Phone.choose("BACK");
	}

	//Each event's instructions, scrolled, then Back to the list
	@Test
	public void instructionsOfEachEvent() {
		Phone.choose("INSTRUCTIONS");
		// Events sit in rows 1 to 5 in game order, Archery last.
		assertEquals("100 Metres", main.rows[1]);
		assertEquals("Archery", main.rows[5]);
		Phone.choose("Archery");
		assertEquals(main.lang.instructionsArcheryStrings, main.text);
		// 8 scrolls the text, and the left soft key still goes back to the list.
		Phone.press(Canvas.KEY_NUM8);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(TrackAndFieldMain.INSTRUCTIONS);
		Phone.choose("Long Jump");
		assertEquals(main.lang.instructionsLongJumpStrings, main.text);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(TrackAndFieldMain.INSTRUCTIONS);
		Phone.choose("BACK");
	}

	@Test
	public void objectives() {
		Phone.choose("OBJECTIVES");
		assertEquals(main.lang.objectivesStrings, main.text);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(TrackAndFieldMain.MAIN_MENU);
	}

	//SOUND starts OFF (muted); selecting it turns it on and off again
	@Test
	public void optionsSwitchTheSound() {
		Phone.choose("OPTIONS");
		// Row 1 shows the sound state, which starts muted.
		assertEquals("SOUND OFF", main.rows[1]);
		assertTrue(main.sound.isMuted());
		Phone.press(Canvas.KEY_NUM5);
		assertEquals("SOUND ON", main.rows[1]);
		assertFalse(main.sound.isMuted());
		Phone.press(Canvas.KEY_NUM5);
		assertTrue(main.sound.isMuted());
		Phone.choose("BACK");
	}

	//Three marks an event in its own format, "---" where none is set
	@Test
	public void highScoresInEachEventsFormat() {
		// Marks are set directly: 1023 shows as 10 sec 23, 7650 as 76m50, and empty places as ---.
		main.events[0].highScores[0] = 1023;
		main.events[2].highScores[1] = 7650;
		Phone.choose("HIGH SCORES");
		assertTrue(main.text.contains("100 Metres<align=c>\n10 sec 23<align=c>\n---<align=c>\n---"));
		assertTrue(main.text.contains("Javelin<align=c>\n---<align=c>\n76m50<align=c>\n---"));
		assertTrue(main.text.contains("Archery<align=c>\n---<align=c>\n---<align=c>\n---"));
		Phone.press(Canvas.KEY_NUM5);
		Phone.waitForState(TrackAndFieldMain.MAIN_MENU);
		// Zeroed again so the later tests on this shared MIDlet see no marks.
		main.events[0].highScores[0] = 0;
		main.events[2].highScores[1] = 0;
	}

	//The MIDlet's name, version and vendor from its manifest
	@Test
	public void aboutNamesTheMidlet() {
		Phone.choose("ABOUT");
		// Name, version and vendor come from the manifest that Phone.start hands to the emulator.
		assertEquals("ABOUT<align=c>\nTRACK & FIELD<align=c>\nTrack & Field<align=c>\n1.0.0<align=c>\nKonami", main.text);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(TrackAndFieldMain.MAIN_MENU);
	}
}
