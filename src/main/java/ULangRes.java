/**
 * Class: ULangRes
 * Parent class for all language string resources.
 */

public class ULangRes {
	//Soft key texts
	public String[] softKeyStrings = new String[6];	 //No. of soft key labels

	//Game texts
	public String[] game100mStrings = new String[19];
	public String[] gameLongJumpStrings = new String[17];
	public String[] gameJavelinStrings = new String[17];
	public String[] gameShotStrings = new String[10];
	public String[] gameArcheryStrings = new String[12];

	//Menu Strings
	public String[] menuStrings = new String[36];

	//Instructions and objectives texts
	public String instructions100mStrings;
	public String instructionsArcheryStrings;
	public String instructionsJavelinStrings;
	public String instructionsShotStrings;
	public String instructionsLongJumpStrings;
	public String objectivesStrings;
}
