//One piece of a UTextArea's text: a word or run in one colour, placed on a line
public class UTextAreaElement {
	public UTextAreaElement next;		//Next element of the list
	public String text;
	public int color;
	public int xpos;
	public int line;
}
