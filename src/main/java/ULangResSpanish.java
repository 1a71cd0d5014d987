/**
 * Supplies the game's Spanish interface text by filling, in the constructor, string arrays and
 * instruction fields inherited from ULangRes. Each slot is written at a fixed index, and the code
 * that reads these arrays decides what each index means. Java runs the superclass constructor
 * first, so any slot skipped here, such as menuStrings 4 and 5, keeps whatever value it held
 * before. Each slot is assigned once, so the order of the assignments does not matter.
 */
class ULangResSpanish extends ULangRes {
	public ULangResSpanish() {
		// Soft-key labels take indices 0 through 5. The inherited arrays must already exist and be
		// long enough, or this constructor throws a NullPointerException or an
		// ArrayIndexOutOfBoundsException.
		softKeyStrings[0] = "Salir";
		softKeyStrings[1] = "Sig.";
		softKeyStrings[2] = "Atrás";
		softKeyStrings[3] = "Pausa";
		softKeyStrings[4] = "Seguir";
		softKeyStrings[5] = "Elegir";

		menuStrings[0] = "TRACK & FIELD";
		menuStrings[1] = "Cargando";
		menuStrings[2] = "PULSA UNA TECLA";

		// Indices 4 and 5 are not assigned in this constructor.
		menuStrings[3] = "JUGAR";
		menuStrings[6] = "ENTRENAR";

		// Slots 6 and 7 hold the same word, so both show identical text.
		menuStrings[7] = "ENTRENAR";
		menuStrings[8] = "CONTINUAR";
		menuStrings[9] = "PRUEBA [";

		menuStrings[10] = "INSTRUCCIONES";
		menuStrings[11] = "OBJETIVO";
		menuStrings[12] = "OPCIONES";
		menuStrings[13] = "ATRÁS";
		menuStrings[14] = "ACABAR";

		menuStrings[15] = "SONIDO ";
		menuStrings[16] = "SÍ";
		menuStrings[17] = "NO";

		menuStrings[18] = "RÉCORD: ";
		menuStrings[20] = "RÉCORDS";
		menuStrings[21] = "Resultados";
		// These lines are not in index order: 21 comes before 19, and 23 before 22. Only the index
		// decides where each string lands.
		menuStrings[19] = "ONLINE HISCORES";
		menuStrings[23] = "Puntos ";
		menuStrings[22] = "Total ";

		menuStrings[24] = "Progreso";
		menuStrings[25] = "C";
		menuStrings[26] = "NC";
		menuStrings[27] = "Clasificado";
		menuStrings[28] = "Para clasif.: ";
		menuStrings[29] = "---";

		menuStrings[30] = "FIN DEL JUEGO";
		menuStrings[31] = "¡Enhorabuena!";
		menuStrings[34] = "ABOUT";

		// Several labels repeat across the event arrays. Each event keeps its own copy at its own
		// index, so changing one event's wording leaves the others unchanged.
		game100mStrings[0] = "KONAMI";
		game100mStrings[1] = "I";
		game100mStrings[2] = "D";
		game100mStrings[3] = "SÍ";
		game100mStrings[4] = "OK";
		game100mStrings[5] = "NO";
		game100mStrings[6] = "CPU";
		game100mStrings[7] = "J1";
		game100mStrings[8] = "J1 GANA";
		game100mStrings[9] = "J1 PIERDE";
		game100mStrings[10] = "N U L A";
		game100mStrings[11] = "FIN DEL JUEGO";
		game100mStrings[12] = "EMPATE";
		// Leading and trailing spaces, here and in labels like "INTENTO 1 ", are part of the text.
		// Trimming them would change the spacing wherever the strings are shown.
		game100mStrings[13] = " s ";
		game100mStrings[17] = "100m";
		game100mStrings[18] = "100 metros lisos";

		gameLongJumpStrings[0] = "KONAMI";
		gameLongJumpStrings[1] = "°";
		gameLongJumpStrings[2] = "¡YA!";
		gameLongJumpStrings[3] = "SÍ";
		gameLongJumpStrings[4] = "OK";
		gameLongJumpStrings[5] = "NO";
		gameLongJumpStrings[6] = "N U L O";
		gameLongJumpStrings[10] = "INTENTO 1 ";
		gameLongJumpStrings[11] = "INTENTO 2 ";
		gameLongJumpStrings[12] = "INTENTO 3 ";
		gameLongJumpStrings[13] = "NULO";
		gameLongJumpStrings[14] = "m";
		gameLongJumpStrings[15] = "Longitud";
		gameLongJumpStrings[16] = "Salto de longitud";

		gameJavelinStrings[0] = "KONAMI";
		gameJavelinStrings[1] = "°";
		gameJavelinStrings[2] = "¡YA!";
		gameJavelinStrings[3] = "SÍ";
		gameJavelinStrings[4] = "OK";
		gameJavelinStrings[5] = "NO";
		gameJavelinStrings[6] = "N U L O";
		gameJavelinStrings[10] = "INTENTO 1 ";
		gameJavelinStrings[11] = "INTENTO 2 ";
		gameJavelinStrings[12] = "INTENTO 3 ";
		gameJavelinStrings[13] = "NULO";
		gameJavelinStrings[14] = "m";
		gameJavelinStrings[15] = "Jabalina";
		gameJavelinStrings[16] = "Jabalina";

		// The shot and archery arrays use a different layout from the jump and javelin arrays.
		// Their attempt labels sit at 4–6 and 6–8 instead of 10–12.
		gameShotStrings[0] = "PUNTOS ";
		gameShotStrings[4] = "INTENTO 1 ";
		gameShotStrings[5] = "INTENTO 2 ";
		gameShotStrings[6] = "INTENTO 3 ";
		gameShotStrings[7] = " puntos";
		gameShotStrings[8] = "Plato";
		gameShotStrings[9] = "Tiro al plato";

		gameArcheryStrings[0] = "ÁNGULO ";
		gameArcheryStrings[1] = "PUNTOS ";
		gameArcheryStrings[2] = "V.";
		gameArcheryStrings[6] = "INTENTO 1 ";
		gameArcheryStrings[7] = "INTENTO 2 ";
		gameArcheryStrings[8] = "INTENTO 3 ";
		gameArcheryStrings[9] = " puntos";
		gameArcheryStrings[10] = "Arco";
		gameArcheryStrings[11] = "Tiro con arco";

		// Each instructions field is a single concatenated string. It begins with an alignment tag
		// and uses \n for line breaks.
		instructions100mStrings = "<align=c>Instrucciones\n"
				+ "Izda.: I, 1, 4, 7\n"
				+ "Dcha.: D, 3, 6, 9\n"
				+ "Para correr, pulsa de manera alterna izquierda y derecha cuando la barra esté cerca de las marcas amarillas de cada uno de los indicadores. "
				+ "Correrás cada vez más deprisa si lo haces en el momento adecuado. Los tres cuadrados indican las salidas nulas. Si haces tres, quedarás eliminado.";
		instructionsLongJumpStrings = "<align=c>Instrucciones\n"
				+ "Izda.: I, 1, 4, 7\n"
				+ "Dcha.: D, 3, 6, 9\n"
				+ "Para correr, pulsa derecha cuando la barra esté cerca de la marca amarilla del indicador. Para saltar, mantén pulsada la tecla izquierda y suéltala cuando hayas alcanzado el ángulo deseado.";
		instructionsJavelinStrings = "<align=c>Instrucciones\n"
				+ "Izda.: I, 1, 4, 7\n"
				+ "Dcha.: D, 3, 6, 9\n"
				+ "Para correr, pulsa derecha cuando la barra esté cerca de la marca amarilla del indicador. Para lanzar la jabalina, mantén pulsada la tecla izquierda y suéltala cuando hayas alcanzado el ángulo deseado.";
		instructionsShotStrings = "<align=c>Instrucciones\n"
				+ "Izda.: I, 1, 4, 7\n"
				+ "Dcha.: D, 3, 6, 9\n"
				+ "Pulsa la tecla izquierda para disparar al blanco izquierdo y la tecla derecha para disparar al de la derecha.";
		instructionsArcheryStrings = "<align=c>Instrucciones\n"
				+ "Lanzar: tecla de selección\n"
				+ "Pulsa la tecla de selección o un número para lanzar una flecha cuando la dirección del viento y la posición del objetivo sean adecuadas. "
				+ "Pulsa una tecla para lanzar una flecha. Mantenla pulsada para aumentar el ángulo.";
		// This text has two alignment tags, one before the heading and one after the line break.
		// That lets the heading and the body be aligned differently.
		objectivesStrings = "<align=c>Objetivo\n"
				+ "<align=l>Corre, apunta, lanza y salta lo mejor que sepas si quieres ser el campeón en cada una de las 5 pruebas.";
	}
}
