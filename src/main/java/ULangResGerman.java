/**
 * Fills the same inherited ULangRes arrays and text fields with German text, one fixed index per
 * string, all within the constructor. The indices match those used by the French and Italian
 * classes. Slots not written here keep whatever values ULangRes put there.
 */
class ULangResGerman extends ULangRes
{
	/**
	 * ULangRes field initializers and its constructor run first through the implicit super() call.
	 * The arrays must exist by then and be long enough for every index written here.
	 */
	public ULangResGerman()
	{
		//------------------
		// Soft Key Strings
		//------------------
		softKeyStrings[0] = "Beenden";
		softKeyStrings[1] = "Weiter";
		softKeyStrings[2] = "Zurück";
		softKeyStrings[3] = "Pause";
		// This label has a leading space, so it differs from slot 1 even though both words read
		// the same. The space is part of the value.
		softKeyStrings[4] = " Weiter";
		softKeyStrings[5] = "Wählen";

		//-----------------
		// Menu Strings
		//-----------------
		menuStrings[0] = "TRACK & FIELD";
		menuStrings[1] = "Lade";
		menuStrings[2] = "BEL. TASTE DR.";
		menuStrings[3] = "SPIELEN";
		menuStrings[6] = "TRAINING";
		menuStrings[7] = "TRAINING";
		menuStrings[8] = "WEITERSPIELEN";
		// This label, like the other languages' versions, ends with an opening bracket. Keep that
		// bracket when translating.
		menuStrings[9] = "WETTK. [";
		menuStrings[10] = "STEUERUNG";
		menuStrings[11] = "ZIEL";
		menuStrings[12] = "OPTIONEN";
		menuStrings[13] = "ZURÜCK";
		menuStrings[14] = "ENDE";
		menuStrings[15] = "TON ";
		menuStrings[16] = "AN";
		menuStrings[17] = "AUS";
		menuStrings[18] = "REKORD: ";
		menuStrings[20] = "REKORDE";
		menuStrings[21] = "Ergebnisse";
		// Slot 19 is written after 21, and 22 after 23. These lines write different indices, so
		// the order changes nothing.
		menuStrings[19] = "ONLINE HISCORES";
		menuStrings[23] = "Wertung ";
		menuStrings[22] = "Gesamt ";
		menuStrings[24] = "Fortschritt";
		menuStrings[25] = "Q";
		menuStrings[26] = "NQ";
		menuStrings[27] = "Qualifiziert!";
		menuStrings[28] = "Qualifikat. mit: ";
		menuStrings[29] = "---";
		menuStrings[31] = "Glückwunsch!";
		menuStrings[30] = "SPIELENDE";

		menuStrings[34] = "ABOUT";

		//--------------
		// 100M Strings
		//--------------
		game100mStrings[0] = "KONAMI";
		// L and R are the key names listed in the first lines of the instruction texts below. Edit
		// the two places together.
		game100mStrings[1] = "L";
		game100mStrings[2] = "R";
		game100mStrings[3] = "JA";
		game100mStrings[4] = "OK";
		game100mStrings[5] = "NEIN";
		game100mStrings[6] = "CPU";
		game100mStrings[7] = "SP1";
		game100mStrings[8] = "SP1 GEWINNT";
		game100mStrings[9] = "SP1 VERLIERT";
		game100mStrings[10] = "FEHLSTART";
		game100mStrings[11] = "SPIELENDE";
		game100mStrings[12] = "UNENTSCH.";
		game100mStrings[13] = " Sek. ";
		game100mStrings[17] = "100m";
		game100mStrings[18] = "100m-Lauf";

		//-------------------
		// Long Jump Strings
		//-------------------
		gameLongJumpStrings[0] = "KONAMI";
		gameLongJumpStrings[1] = "°";
		gameLongJumpStrings[2] = "LOS!";
		gameLongJumpStrings[3] = "JA";
		gameLongJumpStrings[4] = "OK";
		gameLongJumpStrings[5] = "NEIN";
		gameLongJumpStrings[6] = "UNGÜLTIG";
		// Attempt labels for slots 10 to 12 end with a space that belongs to the value. Slots 7 to
		// 9 are not written.
		gameLongJumpStrings[10] = "1. VERSUCH ";
		gameLongJumpStrings[11] = "2. VERSUCH ";
		gameLongJumpStrings[12] = "3. VERSUCH ";
		// Slot 13 has the same text as slot 6, but changing one does not change the other.
		gameLongJumpStrings[13] = "UNGÜLTIG";
		gameLongJumpStrings[14] = "m";
		gameLongJumpStrings[15] = "Weitspr.";
		gameLongJumpStrings[16] = "Weitsprung";
	
		//-------------------
		// Javelin Strings
		//-------------------
		gameJavelinStrings[0] = "KONAMI";
		gameJavelinStrings[1] = "°";
		gameJavelinStrings[2] = "LOS!";
		gameJavelinStrings[3] = "JA";
		gameJavelinStrings[4] = "OK";
		gameJavelinStrings[5] = "NEIN";
		gameJavelinStrings[6] = "UNGÜLTIG";
		gameJavelinStrings[10] = "1. VERSUCH ";
		gameJavelinStrings[11] = "2. VERSUCH ";
		gameJavelinStrings[12] = "3. VERSUCH ";
		gameJavelinStrings[13] = "UNGÜLTIG";
		gameJavelinStrings[14] = "m";
		gameJavelinStrings[15] = "Speerwurf";
		gameJavelinStrings[16] = "Speerwurf";
	
		//-------------------
		// Shot Strings
		//-------------------
		gameShotStrings[0] = "ERGEBNIS ";
		gameShotStrings[4] = "1. VERSUCH ";
		gameShotStrings[5] = "2. VERSUCH ";
		gameShotStrings[6] = "3. VERSUCH ";
		gameShotStrings[7] = " Punkte";
		gameShotStrings[8] = "Skeet";
		gameShotStrings[9] = "Skeet Shooting";

		//-------------------
		// Archery Strings
		//-------------------
		gameArcheryStrings[0] = "WINKEL ";
		gameArcheryStrings[1] = "PUNKTE ";
		gameArcheryStrings[2] = "WIND";
		gameArcheryStrings[6] = "1. VERSUCH ";
		gameArcheryStrings[7] = "2. VERSUCH ";
		gameArcheryStrings[8] = "3. VERSUCH ";
		gameArcheryStrings[9] = " Punkte";
		gameArcheryStrings[10] = "Bogen";
		gameArcheryStrings[11] = "Bogenschießen";

		//--------------------
		// Instructions
		//--------------------

		instructions100mStrings = "<align=c>Ziel\nLinks: L, 1, 4,7\nRechts: R, 3, 6, 9\nZum Laufen drücken Sie abwechselnd Links und  Rechts, wenn der Indikator der gelben Markierung im jeweiligen Balken am nächsten ist. Das Drücken im richtigen Moment erhöht die Geschwindigkeit. Die 3 Kästchen zeigen Ihre Fehlstarts. Nach dem 3. Fehlstart verlieren Sie.";
		instructionsLongJumpStrings = "<align=c>Ziel\nLinks: L, 1, 4, 7\nRechts: R, 3, 6, 9\nZum Anlaufen drücken Sie Rechts, wenn der Indikator der gelben Markierung im Balken am nächsten ist. Halten Sie zum Springen Links gedrückt, um den Sprungwinkel zu erhöhen; lassen Sie los, wenn der gewünschte Winkel erreicht ist.";
		instructionsJavelinStrings = "<align=c>Ziel\nLinks: L, 1, 4, 7\nRechts: R, 3, 6, 9\nZum Anlaufen drücken Sie Rechts, wenn der Indikator der gelben Markierung im Balken am nächsten ist. Halten Sie zum Werfen Links gedrückt, um den Wurfwinkel zu erhöhen; lassen Sie los, wenn der gewünschte Winkel erreicht ist.";
		instructionsShotStrings = "<align=c>Ziel\nLinks: L,1,4,7\nRechts: R,3,6,9\nDrücken Sie Links, um auf das linke Ziel zu schießen und Rechts für das rechte Ziel.";
		instructionsArcheryStrings = "<align=c>Optionen\nSchießen: Zifferntaste\nDrücken Sie die Feuertaste oder eine Nummer, um den Pfeil abzuschießen, wenn die Windbedingungen und die Position des Ziels genau richtig sind. Halten Sie die Taste gedrückt, um den Schusswinkel zu erhöhen.";

		// After the title, this string adds a second tag, <align=l>, so it carries two inline tags
		// instead of one.
		objectivesStrings = "<align=c>Ziel\n<align=l>Laufen, werfen und schießen Sie sich Ihren Weg mit Geschick und gutem Timing in fünf verschiedenen Wettkämpfen zum Sieg.";

	}
}
