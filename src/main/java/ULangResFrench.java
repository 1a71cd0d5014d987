/**
 * Supplies the French text for the game by filling the string arrays and text fields that it
 * inherits from ULangRes, all inside its constructor. Each value is stored at a fixed index, so
 * the index decides where a string is used, and the order of the assignments does not matter. The
 * German and Italian classes write the same indices. Any index skipped here keeps whatever
 * ULangRes put there.
 */
class ULangResFrench extends ULangRes
{
	/**
	 * Java runs ULangRes field initializers and its constructor first, through the implicit
	 * super() call. The inherited arrays must already exist at that point and be long enough for
	 * the highest index written below. Otherwise this body throws a NullPointerException or an
	 * ArrayIndexOutOfBoundsException.
	 */
	public ULangResFrench()
	{
		//------------------
		// Soft Key Strings
		//------------------
		softKeyStrings[0] = "Quitter";
		softKeyStrings[1] = "Suivant";
		softKeyStrings[2] = "Retour";
		// Pause and resume take separate slots, [3] and [4], so each label can be worded on its
		// own.
		softKeyStrings[3] = "Pause";
		softKeyStrings[4] = "Reprendre";
		softKeyStrings[5] = "Choisir";

		//-----------------
		// Menu Strings
		//-----------------
		menuStrings[0] = "TRACK & FIELD";
		menuStrings[1] = "Démarrage";
		menuStrings[2] = "APP. SUR TOUCHE";
		menuStrings[3] = "JOUER";
		// Slots 6 and 7 hold the same text but are separate entries, so editing one leaves the
		// other unchanged.
		menuStrings[6] = "ENTRAÎNEMENT";
		menuStrings[7] = "ENTRAÎNEMENT";
		menuStrings[8] = "REPRENDRE";
		menuStrings[9] = "ÉPREUVE [";
		menuStrings[10] = "INSTRUCTIONS";
		menuStrings[11] = "OBJECTIF";
		menuStrings[12] = "OPTIONS";
		menuStrings[13] = "RETOUR";
		menuStrings[14] = "FIN";
		// Spaces inside a string, such as the trailing one here and the space before the colon in
		// the record label, are part of the stored value and must be kept.
		menuStrings[15] = "SON ";
		menuStrings[16] = "OUI";
		menuStrings[17] = "NON";
		menuStrings[18] = "RECORD : ";
		menuStrings[20] = "RECORDS";
		menuStrings[21] = "Résultats";
		// Slot 19 is written after 21, 22 after 23, and 30 after 31. Each line writes a different
		// index, so this order has no effect.
		menuStrings[19] = "ONLINE HISCORES";
		menuStrings[23] = "Score ";
		menuStrings[22] = "Total ";
		menuStrings[24] = "Progression";
		menuStrings[25] = "Q";
		menuStrings[26] = "NQ";
		menuStrings[27] = "Qualifié !";
		menuStrings[28] = "Qualification : ";
		menuStrings[29] = "---";
		menuStrings[31] = "Félicitations !";
		menuStrings[30] = "PARTIE TERMINÉE";

		menuStrings[34] = "ABOUT";

		//--------------
		// 100M Strings
		//--------------
		game100mStrings[0] = "KONAMI";
		// The single letters G and D match the key names in the first lines of the instruction
		// texts below, so change them together.
		game100mStrings[1] = "G";
		game100mStrings[2] = "D";
		game100mStrings[3] = "OUI";
		game100mStrings[4] = "OK";
		game100mStrings[5] = "NON";
		game100mStrings[6] = "IA";
		game100mStrings[7] = "J1";
		game100mStrings[8] = "J1 GAGNE !";
		game100mStrings[9] = "J1 PERD !";
		game100mStrings[10] = "Faux départ !";
		game100mStrings[11] = "PARTIE TERMINÉE";
		game100mStrings[12] = "ÉGALITÉ";
		game100mStrings[13] = " sec ";
		game100mStrings[17] = "100m";
		game100mStrings[18] = "100 mètres";

		//-------------------
		// Long Jump Strings
		//-------------------
		gameLongJumpStrings[0] = "KONAMI";
		gameLongJumpStrings[1] = "°";
		gameLongJumpStrings[2] = "ALLEZ !";
		gameLongJumpStrings[3] = "OUI";
		gameLongJumpStrings[4] = "OK";
		gameLongJumpStrings[5] = "NON";
		gameLongJumpStrings[6] = "FAUTE";
		gameLongJumpStrings[10] = "1er ESSAI ";
		gameLongJumpStrings[11] = "2è ESSAI ";
		gameLongJumpStrings[12] = "3è ESSAI ";
		// Slot 13 repeats the text of slot 6, but it is a separate entry.
		gameLongJumpStrings[13] = "FAUTE";
		gameLongJumpStrings[14] = "m";
		gameLongJumpStrings[15] = "Longueur";
		gameLongJumpStrings[16] = "Saut en longueur";

		//-------------------
		// Javelin Strings
		//-------------------
		gameJavelinStrings[0] = "KONAMI";
		gameJavelinStrings[1] = "°";
		gameJavelinStrings[2] = "ALLEZ !";
		gameJavelinStrings[3] = "OUI";
		gameJavelinStrings[4] = "OK";
		gameJavelinStrings[5] = "NON";
		gameJavelinStrings[6] = "FAUTE";
		gameJavelinStrings[10] = "1er ESSAI ";
		gameJavelinStrings[11] = "2è ESSAI ";
		gameJavelinStrings[12] = "3è ESSAI ";
		gameJavelinStrings[13] = "FAUTE";
		gameJavelinStrings[14] = "m";
		gameJavelinStrings[15] = "Javelot";
		gameJavelinStrings[16] = "Javelot";

		//-------------------
		// Shot Strings
		//-------------------
		gameShotStrings[0] = "SCORE ";
		gameShotStrings[4] = "1er ESSAI ";
		gameShotStrings[5] = "2è ESSAI ";
		gameShotStrings[6] = "3è ESSAI ";
		gameShotStrings[7] = " points";
		gameShotStrings[8] = "Ball-trap";
		gameShotStrings[9] = "Ball-trap";
	
		//-------------------
		// Archery Strings
		//-------------------
		gameArcheryStrings[0] = "ANGLE ";
		gameArcheryStrings[1] = "SCORE ";
		gameArcheryStrings[2] = "VENT";
		gameArcheryStrings[6] = "1er ESSAI ";
		gameArcheryStrings[7] = "2è ESSAI ";
		gameArcheryStrings[8] = "3è ESSAI ";
		gameArcheryStrings[9] = " points";
		gameArcheryStrings[10] = "Arc";
		gameArcheryStrings[11] = "Tir à l'arc";

		//--------------------
		// Instructions
		//--------------------

		instructions100mStrings = "<align=c>Instructions\nGauche - G, 1, 4, 7\nDroite - D, 3, 6, 9\nPour courir, appuyer sur les touches direc. Gauche et Droite lorsque l'indicateur est le plus près de la marque jaune des témoins correspondants. Il suffit d'appuyer au bon moment pour prendre de la vitesse. Les carrés marquent les faux départs. Trois faux départs et c'est perdu.";
		instructionsLongJumpStrings = "<align=c>Instructions\nGauche - G, 1, 4, 7\nDroite - D, 3, 6, 9\nPour courir, appuyer sur la touche direc. Droite lorsque l'indicateur est le plus près de la marque jaune du témoin. Pour sauter, maintenir la touche dir. Gauche appuyée pour augmenter l'angle du saut et relâcher au bon moment.";
		instructionsJavelinStrings = "<align=c>Instructions\nGauche - G, 1, 4, 7\nDroite - D, 3, 6, 9\nPour courir, appuyer sur la touche direc. Droite lorsque l'indicateur est le plus près de la marque jaune du témoin. Pour lancer, maintenir la touche dir. Gauche appuyée afin d'augmenter l'angle et relâcher au bon moment.";
		instructionsShotStrings = "<align=c>Instructions\nGauche - G, 1, 4, 7\nDroite - D, 3, 6, 9\nAppuyer sur la touche direc. Gauche pour tirer sur la cible de gauche et sur la touche direc. Droite pour la cible de droite.";
		instructionsArcheryStrings = "<align=c>Instructions\nTirer - touche Action\nAppuyer sur la touche Action ou sur une touche numérique pour lancer une flèche lorsque le vent et la position de la cible sont favorables. Maintenir la touche appuyée pour augmenter l'angle de tir.";

		// The objective is a single field, not an array, and shares the same tag-then-title layout
		// as the instruction texts.
		objectivesStrings = "<align=c>Objectif\nCourez, lancez et tirez avec précision et timing pour parvenir à la victoire dans cinq épreuves différentes.";

	}

}
