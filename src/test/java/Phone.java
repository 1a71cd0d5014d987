import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

//Starts the real MIDlet headless in this JVM, as the phone does, and presses its keys
public class Phone {
	/**
	 * Left and right soft key codes as they are pressed into the canvas.
	 */
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static TrackAndField midlet;
	static Object held;															//The screen that had the last key pressed

	//Start the MIDlet; its first screen is on show when this returns
	static void start() {
		// The host runs on its own daemon thread, so Headless.main does not hold up the test or
		// keep the JVM alive.
		Thread host = new Thread(() -> Headless.main(new String[] { "--appclassloader", "system",
				"--propertiesjad", "target/classes/META-INF/MANIFEST.MF", "TrackAndField" }));
		host.setDaemon(true);
		host.start();
		// Waits up to 20 s for both the MIDlet and its first screen.
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof TrackAndField
				&& Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() != null, 20000);
		midlet = (TrackAndField) MIDletBridge.getCurrentMIDlet();
	}

	//Start the MIDlet again in the same emulator, which keeps its record stores
	static void restart() {
		Thread host = new Thread(() -> ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true));
		host.setDaemon(true);
		host.start();
		// The new MIDlet must differ from the previous one, so the wait cannot end on the one just
		// closed.
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof TrackAndField && MIDletBridge.getCurrentMIDlet() != midlet
				&& Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() != null, 20000);
		midlet = (TrackAndField) MIDletBridge.getCurrentMIDlet();
	}

	static Object current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	static TrackAndFieldMain main() {
		return (TrackAndFieldMain) current();
	}

	//Start, choose the language at row `language` and wait for the title screen
	static TrackAndFieldMain startIn(int language) {
		start();
		// Each 8 moves one row down the language list from row 0.
		for (int i = 0; i < language; i++) {
			press(Canvas.KEY_NUM8);
		}
		press(Canvas.KEY_NUM5);
		waitFor(() -> current() instanceof TrackAndFieldMain && main().state == TrackAndFieldMain.TITLE, 30000);
		return main();
	}

	//English, past the title to the main menu
	static TrackAndFieldMain toMainMenu() {
		TrackAndFieldMain main = startIn(0);
		press(Canvas.KEY_NUM0);
		waitForState(TrackAndFieldMain.MAIN_MENU);
		return main;
	}

	//English, main menu, PRACTICE, then the event at that row
	static TrackAndFieldMain practice(String event) {
		TrackAndFieldMain main = toMainMenu();
		choose("PRACTICE");
		choose(event);
		return main;
	}

	//up up down down left right left right
	static void enterKonamiCode() {
		int[] code = { Canvas.UP, Canvas.UP, Canvas.DOWN, Canvas.DOWN, Canvas.LEFT, Canvas.RIGHT, Canvas.LEFT, Canvas.RIGHT };
		for (int i = 0; i < code.length; i++) {
			press(action(code[i]));
		}
	}

	static void press(int keyCode) {
		hold(keyCode);
		release(keyCode);
	}

	static void hold(int keyCode) {
		// held is set before the key goes in, so release reaches the same screen even if the press
		// changed it.
		Object c = held = current();
		// The language screen is a different class from the game canvas; both get keyPressed
		// called directly.
		if (c instanceof LanguageSelectionCanvas) {
			((LanguageSelectionCanvas) c).keyPressed(keyCode);
		}
		else {
			((TrackAndFieldMain) c).keyPressed(keyCode);
		}
		// Each hold and each release leaves 120 ms for the game to act before the next step.
		sleep(120);
	}

	//To the screen that had the key pressed, which may have closed the MIDlet since
	static void release(int keyCode) {
		// Only the game canvas gets releases; the language screen and a closed MIDlet get none.
		if (held instanceof TrackAndFieldMain) {
			((TrackAndFieldMain) held).keyReleased(keyCode);
		}
		sleep(120);
	}

	//Key code of a game action (UP, DOWN, LEFT, RIGHT, FIRE)
	static int action(int gameAction) {
		// Asked of the canvas, because the code for a game action depends on the device.
		return main().getKeyCode(gameAction);
	}

	//Move to the row that shows `row` and select it
	static void choose(String row) {
		TrackAndFieldMain main = main();
		// A row that is not on show fails at once and lists the rows that are.
		int at = java.util.Arrays.asList(main.rows).indexOf(row);
		if (at < 0) {
			throw new AssertionError(row + " not in " + java.util.Arrays.asList(main.rows));
		}
		// One row per press, checked against selection after each one.
		while (main.selection < at) {
			press(Canvas.KEY_NUM8);
		}
		while (main.selection > at) {
			press(Canvas.KEY_NUM2);
		}
		// The wait ends when the state changes or when the MIDlet closes, as END and EXIT do.
		int state = main.state;
		press(Canvas.KEY_NUM5);
		// It also waits out the build, because state changes before startScreen returns.
		waitFor(() -> (main.state != state || isClosed()) && !isBuilding(), 60000);
	}

	//Wait for the screen `state`, until the game's thread has built it
	static void waitForState(int state) {
		waitFor(() -> main().state == state && !isBuilding(), 60000);
	}

	//Whether the game's thread is in startScreen, which sets state first and then builds the screen
	static boolean isBuilding() {
		// Any thread with a startScreen frame on its stack counts.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals("TrackAndFieldMain") && frame.getMethodName().equals("startScreen")) {
					return true;
				}
			}
		}
		return false;
	}

	static void waitFor(BooleanSupplier condition, long millis) {
		// Polls every 5 ms; a condition that is never met throws once millis have passed.
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			sleep(5);
		}
	}

	static void sleep(long millis) {
		// An interrupt becomes an unchecked exception so callers need no throws clause.
		try { Thread.sleep(millis); } catch (InterruptedException e) { throw new RuntimeException(e); }
	}

	//A private field of an event, read as a player watching the screen reads it
	@SuppressWarnings("unchecked")
	static <T> T field(Object event, String name) {
		try {
			// getDeclaredField looks only in the object's own class, not in its superclasses.
			Field f = event.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(event);
		}
		catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	//Each try scored and shown on the results screen; the best is the event's high score
	static void assertTryPoints(TrackAndFieldMain main, GameEvent event, int[] points) {
		for (int i = 0; i < 3; i++) {
			assertTrue(points[i] > 0);
			// The points must follow the try label with nothing between them.
			assertTrue(main.text.contains(main.getTryString(i + 1) + points[i]));
		}
		assertEquals(Math.max(points[0], Math.max(points[1], points[2])), event.highScores[0]);
	}

	static boolean isClosed() {
		// A restart also reads as closed until midlet is set to the new one.
		return MIDletBridge.getCurrentMIDlet() != midlet;
	}
}
