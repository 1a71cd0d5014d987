import org.junit.Test;

public class ExitTest {
	//END releases the game's data under the exit loading screen and closes the MIDlet
	@Test
	public void endClosesTheMidlet() {
		Phone.toMainMenu();
		Phone.choose("END");
		// Closing shows up as the emulator's current MIDlet no longer being this one.
		Phone.waitFor(Phone::isClosed, 10000);
	}
}
