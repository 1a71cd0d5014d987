import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

//Rules the events rest on, in a running MIDlet whose long jump waits for its run-up
public class RulesTest {
	static TrackAndFieldMain main;

	@BeforeClass
	public static void start() {
		main = Phone.toMainMenu();
		Phone.choose("PRACTICE");
		Phone.choose("EVENT [LongJump]");
	}

	//Higher is better: a new mark goes in its place and pushes the lower ones down
	@Test
	public void highScoresInsertHighestFirst() {
		GameEvent javelin = main.events[2];
		// A fresh empty table; 0 is never accepted as a mark.
		javelin.highScores = new int[] { 0, 0, 0 };
		assertFalse(javelin.isHighScore(0));
		assertTrue(javelin.isHighScore(5000));
		assertTrue(javelin.isHighScore(7000));
		assertTrue(javelin.isHighScore(6000));
		assertArrayEquals(new int[] { 7000, 6000, 5000 }, javelin.highScores);
		// A tie reports true but leaves the table as it is; 4000 is below all three.
		assertTrue(javelin.isHighScore(6000));
		assertFalse(javelin.isHighScore(4000));
		assertArrayEquals(new int[] { 7000, 6000, 5000 }, javelin.highScores);
	}

	//100 m: lower is better, and an empty place takes any time
	@Test
	public void hundredMetresInsertsFastestFirst() {
		GameEvent race = main.events[0];
		race.highScores = new int[] { 0, 0, 0 };
		// 0 is rejected here too, even though lower is better.
		assertFalse(race.isHighScore(0));
		assertTrue(race.isHighScore(1200));
		assertTrue(race.isHighScore(1000));
		assertTrue(race.isHighScore(1100));
		assertArrayEquals(new int[] { 1000, 1100, 1200 }, race.highScores);
		// 1300 is slower than all three; 900 goes first and pushes 1200 out.
		assertFalse(race.isHighScore(1300));
		assertTrue(race.isHighScore(900));
		assertArrayEquals(new int[] { 900, 1000, 1100 }, race.highScores);
	}

	//Held keys: 0-9, * 10, # 11, up 12, down 13, left 14, right 15, fire 16; released ones clear
	@Test
	public void heldKeysMapToTheirPlaces() {
		int[] codes = { Canvas.KEY_NUM0, Canvas.KEY_NUM9, Canvas.KEY_STAR, Canvas.KEY_POUND, main.getKeyCode(Canvas.UP),
						main.getKeyCode(Canvas.DOWN), main.getKeyCode(Canvas.LEFT), main.getKeyCode(Canvas.RIGHT), main.getKeyCode(Canvas.FIRE) };
		int[] places = { 0, 9, 10, 11, 12, 13, 14, 15, 16 };
		for (int i = 0; i < codes.length; i++) {
			// Each key alone must set only its own place.
			main.keyPressed(codes[i]);
			boolean[] keys = main.getPressedKeys();
			for (int k = 0; k < keys.length; k++) {
				assertEquals(k == places[i], keys[k]);
			}
			main.keyReleased(codes[i]);
			assertFalse(main.getPressedKeys()[places[i]]);
		}
		// resetKeys clears two keys held at once.
		main.keyPressed(Canvas.KEY_NUM4);
		main.keyPressed(Canvas.KEY_NUM6);
		main.resetKeys();
		assertFalse(main.getPressedKeys()[4] || main.getPressedKeys()[6]);
		// Raw key calls must not move the long jump out of its event.
		assertEquals(TrackAndFieldMain.EVENT, main.state);
	}
}
