/**
 * Provides the Italian text by writing the inherited ULangRes arrays and text fields, one fixed
 * index per string, from its constructor. It uses the same index layout as the French and German
 * classes. Indices not written here keep whatever ULangRes put there.
 */
class ULangResItalian extends ULangRes
{
	/**
	 * The implicit super() call runs before this body. The ULangRes arrays must therefore already
	 * be allocated and large enough for each index written below.
	 */
	public ULangResItalian()
	{
		//------------------
		// Soft Key Strings
		//------------------
		softKeyStrings[0] = "Esci";
		softKeyStrings[1] = "Avanti";
		softKeyStrings[2] = "Indietro";
		softKeyStrings[3] = "Pausa";
		softKeyStrings[4] = "Riprendi";
		// Slot 5 uses a shortened label, which is the value stored here.
		softKeyStrings[5] = "Selez.";

		//-----------------
		// Menu Strings
		//-----------------
		menuStrings[0] = "TRACK & FIELD";
		menuStrings[1] = "Caricamento";
		menuStrings[2] = "PREMI UN TASTO";
		menuStrings[3] = "GIOCA";
		menuStrings[6] = "ALLENAMENTO";
		menuStrings[7] = "ALLENAMENTO";
		menuStrings[8] = "RIPRENDI";
		menuStrings[9] = "EVENTO [";
		menuStrings[10] = "ISTRUZIONI";
		menuStrings[11] = "OBIETTIVO";
		menuStrings[12] = "OPZIONI";
		menuStrings[13] = "INDIETRO";
		menuStrings[14] = "FINE";
		menuStrings[15] = "AUDIO ";
		menuStrings[16] = "SÌ";
		menuStrings[17] = "NO";
		menuStrings[18] = "RECORD: ";
		menuStrings[20] = "CLASSIFICA";
		menuStrings[21] = "Risultati";
		// Slot 19 is written after 21, and 22 after 23. Each line targets its own index, so the
		// order has no effect.
		menuStrings[19] = "ONLINE HISCORES";
		menuStrings[23] = "Punteggio ";
		menuStrings[22] = "Totale ";
		menuStrings[24] = "Progresso";
		menuStrings[25] = "Q";
		menuStrings[26] = "NQ";
		menuStrings[27] = "Qualificato!";
		menuStrings[28] = "Per qualificarti: ";
		menuStrings[29] = "---";
		menuStrings[31] = "Congratulazioni!";
		menuStrings[30] = "FINE PARTITA";

		menuStrings[34] = "ABOUT";

		//--------------
		// 100M Strings
		//--------------
		game100mStrings[0] = "KONAMI";
		// S and D here, and SX and DX in the instruction texts, are separate values. Editing one
		// does not update the other.
		game100mStrings[1] = "S";
		game100mStrings[2] = "D";
		game100mStrings[3] = "SÌ";
		game100mStrings[4] = "OK";
		game100mStrings[5] = "NO";
		game100mStrings[6] = "CPU";
		game100mStrings[7] = "G1";
		game100mStrings[8] = "G1 VINCE!";
		game100mStrings[9] = "G1 PERDE";
		// The spaces between the letters are part of the stored value.
		game100mStrings[10] = "F A L S A";
		game100mStrings[11] = "FINE PARTITA";
		game100mStrings[12] = "PAREGGIO";
		game100mStrings[13] = " sec ";
		game100mStrings[17] = "100m";
		game100mStrings[18] = "100m ostacoli";

		//-------------------
		// Long Jump Strings
		//-------------------
		gameLongJumpStrings[0] = "KONAMI";
		gameLongJumpStrings[1] = "°";
		gameLongJumpStrings[2] = "VIA!";
		gameLongJumpStrings[3] = "SÌ";
		gameLongJumpStrings[4] = "OK";
		gameLongJumpStrings[5] = "NO";
		gameLongJumpStrings[6] = "F A L L O";
		// Slots 10 to 12 hold the attempt labels with a trailing space. Slots 7 to 9 are skipped.
		gameLongJumpStrings[10] = "1 tentativo ";
		gameLongJumpStrings[11] = "2 tentativo ";
		gameLongJumpStrings[12] = "3 tentativo ";
		// Slot 13 is a separate entry from slot 6 and holds different text: no spaces between its
		// letters.
		gameLongJumpStrings[13] = "FALLO";
		gameLongJumpStrings[14] = "m";
		gameLongJumpStrings[15] = "Lungo";
		gameLongJumpStrings[16] = "Salto in lungo";
	
		//-------------------
		// Javelin Strings
		//-------------------
		gameJavelinStrings[0] = "KONAMI";
		gameJavelinStrings[1] = "°";
		gameJavelinStrings[2] = "VIA!";
		gameJavelinStrings[3] = "SÌ";
		gameJavelinStrings[4] = "OK";
		gameJavelinStrings[5] = "NO";
		gameJavelinStrings[6] = "F A L L O";
		gameJavelinStrings[10] = "1 tentativo ";
		gameJavelinStrings[11] = "2 tentativo ";
		gameJavelinStrings[12] = "3 tentativo ";
		gameJavelinStrings[13] = "FALLO";
		gameJavelinStrings[14] = "m";
		gameJavelinStrings[15] = "Giavell.";
		gameJavelinStrings[16] = "Giavellotto";

		//-------------------
		// Shot Strings
		//-------------------
		gameShotStrings[0] = "PUNTEGGIO ";
		gameShotStrings[4] = "1 tentativo ";
		gameShotStrings[5] = "2 tentativo ";
		gameShotStrings[6] = "3 tentativo ";
		gameShotStrings[7] = " punti";
		gameShotStrings[8] = "Piattello";
		gameShotStrings[9] = "Tiro al piattello";

		//-------------------
		// Archery Strings
		//-------------------
		gameArcheryStrings[0] = "ANGOLO ";
		gameArcheryStrings[1] = "PUNTI ";
		gameArcheryStrings[2] = "VENTO";
		gameArcheryStrings[6] = "1 tentativo ";
		gameArcheryStrings[7] = "2 tentativo ";
		gameArcheryStrings[8] = "3 tentativo ";
		gameArcheryStrings[9] = " punti";
		gameArcheryStrings[10] = "Arco";
		gameArcheryStrings[11] = "Tiro con l'arco";

		//--------------------
		// Instructions
		//--------------------

		instructions100mStrings = "<align=c>Istruzioni\nSinistra - SX,1,4,7\nDestra - DX,3,6,9\nPer correre premi sinistra e destra alternativamente quando l'indicatore è vicino al segno giallo. Premendo al momento giusto potrai aumentare la tua velocità. I tre quadratini indicano le false partenze. Dopo tre false partenze perdi.";
		instructionsLongJumpStrings = "<align=c>Istruzioni\nSinistra - SX,1,4,7\nDestra - DX,3,6,9\nPer correre premi destra quando l'indicatore è vicino al segno giallo. Per saltare tieni premuto il tasto sinistro e rilascialo quando raggiungi l'angolo desiderato.";
		instructionsJavelinStrings = "<align=c>Istruzioni\nSinistra - SX,1,4,7\nDestra - DX,3,6,9\nPer correre premi destra quando l'indicatore è vicino al segno giallo. Per lanciare tieni premuto il tasto sinistro e rilascialo quando raggiungi l'angolo desiderato.";
		instructionsShotStrings = "<align=c>Istruzioni\nSinistra - SX,1,4,7\nDestra - DX,3,6,9\nPremi sinistra per sparare al bersaglio sinistro e destra per sparare al bersaglio destro.";
		instructionsArcheryStrings = "<align=c>Istruzioni\nTira - tasti numerici\nPremi il tasto di selezione o un tasto numerico per tirare la freccia quando hai il vento favorevole e il bersaglio nella giusta posizione. Premi un tasto per tirare. Tieni premuto per aumentare l'angolo del tiro.";

		// The objective is stored in a single field and has the same tag-then-title layout as the
		// instruction texts.
		objectivesStrings = "<align=c>Obiettivo\nUsa al meglio mira e tempismo per salire sul podio nei cinque diversi eventi sportivi.";

	}

}
