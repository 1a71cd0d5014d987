import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
	//The MIDlet opens on the language choice; its EXIT soft key quits
	@Test
	public void opensOnTheLanguageChoice() {
		Phone.start();
		assertTrue(Phone.current() instanceof LanguageSelectionCanvas);
		// On this screen the left soft key is EXIT, and closing ends the wait.
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(Phone::isClosed, 10000);
	}
}
