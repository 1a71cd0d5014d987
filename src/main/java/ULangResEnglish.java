/**
 * Fills the string tables inherited from ULangRes with English text, all inside the constructor,
 * so the strings exist as soon as the object does. Each table belongs to one screen: soft keys,
 * menus, the five events, and the instruction and objective pages. Code elsewhere reads an entry
 * by its index, so a given slot must mean the same thing in every language. Some indices are
 * skipped, and those slots keep whatever ULangRes gives them.
 */
class ULangResEnglish extends ULangRes {
	/**
	 * Assigns by fixed index only; a slot is either set here or left untouched.
	 */
	public ULangResEnglish() {
		//SoftKeys
		softKeyStrings[0] = "Exit";
		// Slot 0 of the soft-key table is set above; slots 0–5 carry the six labels.
		softKeyStrings[1] = "Next";
		softKeyStrings[2] = "Back";
		softKeyStrings[3] = "Pause";
		softKeyStrings[4] = "Resume";
		softKeyStrings[5] = "Select";

		//Menu
		menuStrings[0] = "TRACK & FIELD";
		menuStrings[1] = "Starting Up";
		menuStrings[2] = "HIT ANY KEY";
		menuStrings[3] = "PLAY GAME";
		// Slots 6 and 7 hold the same word, so any screen that reads either one shows the same
		// label.
		menuStrings[6] = "PRACTICE";
		menuStrings[7] = "PRACTICE";
		menuStrings[8] = "RESUME GAME";
		menuStrings[9] = "EVENT [";
		menuStrings[10] = "INSTRUCTIONS";
		menuStrings[11] = "OBJECTIVES";
		menuStrings[12] = "OPTIONS";
		menuStrings[13] = "BACK";
		menuStrings[14] = "END";
		// The trailing space keeps this label apart from any text joined on after it, such as the
		// ON and OFF entries in slots 16 and 17.
		menuStrings[15] = "SOUND ";
		menuStrings[16] = "ON";
		menuStrings[17] = "OFF";
		menuStrings[18] = "HI-SCORE: ";
		menuStrings[20] = "HIGH SCORES";
		menuStrings[21] = "Results";
		menuStrings[23] = "Score ";
		// Slot 22 is set after slot 23, and slot 30 after slot 31; each assignment writes its own
		// slot, so the order has no effect.
		menuStrings[22] = "Total ";
		menuStrings[24] = "Progress";
		menuStrings[25] = "Q";
		menuStrings[26] = "NQ";
		menuStrings[27] = "Qualified!";
		menuStrings[28] = "To Qualify: ";
		menuStrings[29] = "---";
		menuStrings[31] = "Congratulations!";
		menuStrings[30] = "Game Over";
		menuStrings[34] = "ABOUT";

		//Game
		game100mStrings[0] = "KONAMI";
		// One-letter labels for the left and right buttons, matching the Left/Right keys named in
		// the instructions text.
		game100mStrings[1] = "L";
		game100mStrings[2] = "R";
		game100mStrings[3] = "GO";
		game100mStrings[4] = "OK";
		game100mStrings[5] = "NO";
		game100mStrings[6] = "CPU";
		game100mStrings[7] = "1UP";
		game100mStrings[8] = "1UP WIN!";
		game100mStrings[9] = "1UP LOSE";
		game100mStrings[10] = "FLYING";
		game100mStrings[11] = "GAME OVER";
		game100mStrings[12] = "D R A W";
		game100mStrings[13] = " sec ";
		// Slot 17 is a short event name and slot 18 the long form; the other events use the same
		// short/long pair (15/16, 8/9, 10/11).
		game100mStrings[17] = "100m";
		game100mStrings[18] = "100 Metres";

		gameLongJumpStrings[0] = "KONAMI";
		// A degree sign on its own, for showing the take-off angle of the jump.
		gameLongJumpStrings[1] = "°";
		gameLongJumpStrings[2] = "GO!";
		gameLongJumpStrings[3] = "GO";
		gameLongJumpStrings[4] = "OK";
		gameLongJumpStrings[5] = "NO";
		// Two forms of the foul text are kept: a spaced-out one in slot 6 and a plain one in slot
		// 13.
		gameLongJumpStrings[6] = "F O U L";
		gameLongJumpStrings[10] = "1st TRY ";
		gameLongJumpStrings[11] = "2nd TRY ";
		gameLongJumpStrings[12] = "3rd TRY ";
		gameLongJumpStrings[13] = "FOUL";
		gameLongJumpStrings[14] = "m";
		gameLongJumpStrings[15] = "LongJump";
		gameLongJumpStrings[16] = "Long Jump";

		gameJavelinStrings[0] = "KONAMI";
		gameJavelinStrings[1] = "°";
		gameJavelinStrings[2] = "GO!";
		gameJavelinStrings[3] = "GO";
		gameJavelinStrings[4] = "OK";
		gameJavelinStrings[5] = "NO";
		gameJavelinStrings[6] = "F O U L";
		gameJavelinStrings[10] = "1st TRY ";
		gameJavelinStrings[11] = "2nd TRY ";
		gameJavelinStrings[12] = "3rd TRY ";
		gameJavelinStrings[13] = "FOUL";
		gameJavelinStrings[14] = "m";
		gameJavelinStrings[15] = "Javelin";
		gameJavelinStrings[16] = "Javelin";

		// Slots 1–3 are not set here, and the try labels start at slot 4.
		gameShotStrings[0] = "SCORE ";
		gameShotStrings[4] = "1st TRY ";
		gameShotStrings[5] = "2nd TRY ";
		gameShotStrings[6] = "3rd TRY ";
		gameShotStrings[7] = " points";
		gameShotStrings[8] = "SkeetShot";
		gameShotStrings[9] = "Skeet Shot";

		gameArcheryStrings[0] = "ANGLE ";
		gameArcheryStrings[1] = "SCORE ";
		gameArcheryStrings[2] = "WIND";
		gameArcheryStrings[6] = "1st TRY ";
		gameArcheryStrings[7] = "2nd TRY ";
		gameArcheryStrings[8] = "3rd TRY ";
		gameArcheryStrings[9] = " points";
		gameArcheryStrings[10] = "Archery";
		gameArcheryStrings[11] = "Archery";

		//Instructions, Objectives
		instructions100mStrings = "<align=c>Instructions\nLeft - L. Arrow,1,4,7\nRight - R. Arrow,3,6,9\nPress the left and right buttons when the bar is closest to the yellow mark on the corresponding gauges to increase your speed. The three boxes mark your flying starts. Three flying starts and you lose.";
		instructionsLongJumpStrings = "<align=c>Instructions\nLeft - L. Arrow,1,4,7\nRight - R. Arrow,3,6,9\nPress the right button when the bar is closest to the yellow mark on the gauge to increase your speed. To jump, press and hold the left button to increase the angle of the jump and release when angle desired is reached.";
		instructionsJavelinStrings = "<align=c>Instructions\nLeft - L. Arrow,1,4,7\nRight - R. Arrow,3,6,9\nPress the right button when the bar is closest to the yellow mark on the gauge to increase your speed. To throw, press and hold the left button to increase the angle of the throw and release when angle desired is reached.";
		instructionsShotStrings = "<align=c>Instructions\nLeft - L. Arrow,1,4,7\nRight - R. Arrow,3,6,9\nPress the left button to shoot at the left box and press the right button to shoot at the right box.";
		instructionsArcheryStrings = "<align=c>Instructions\nFire - keypad button\nPress a button to select wind speed and direction. Press a button to fire an arrow. Hold the button down to increase the angle of the shot.";
		// The alignment switches from centred to left partway through the text, so only the
		// heading is centred.
		objectivesStrings = "<align=c>Objectives\n<align=l>Using skill and timing, race, throw and shoot your way to victory in five different events.";
	}
}
