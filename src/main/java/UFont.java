/*
 * Reads a width, a height and a width-by-height table of 16-bit values from /uf.dat into static
 * fields on first construction, each value two bytes with the high byte first. Strings are
 * measured with the game's current Font and drawn through a Graphics set by the constructor or
 * setGraphics.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Class: UFont
 * Loads font data and draws text with the current font
 */

public class UFont {
	protected static short usclFontW = 0;
	protected static short usclFontH = 0;
	protected static short[] usclFont;
	private Graphics g;

	public int textColor = -1;
	public int shadowColor = 0x808080;

	private int shadowOffsetX;
	private int shadowOffsetY;

	/**
	 * Fixed once at class load from the font current then; getHeight adds one pixel.
	 */
	public final static int STRING_HEIGHT = TrackAndFieldMain.getCurFont().getHeight();

	public UFont(Graphics g) {
		try {
			// Loaded only once per run since the table is static; an exception is ignored and
			// leaves whatever was read so far.
			if(usclFont == null) {
				InputStream is = getClass().getResourceAsStream("/uf.dat");
				usclFontW = (short)(((is.read() & 0xff) << 8)|(is.read() & 0xff));
				usclFontH = (short)(((is.read() & 0xff) << 8)|(is.read() & 0xff));
				usclFont = new short[usclFontW * usclFontH];
				for(int i = 0;i < (usclFontW * usclFontH);i++) {
					usclFont[i] = (short)(((is.read() & 0xff) << 8)|(is.read() & 0xff));
				}
				is.close();
				is = null;
				System.gc();
			}
		}

		catch (Exception e) {
		}
		this.g = g;
	}

	public Font getFont() {
		return null;
	}

	public void setGraphics(Graphics g) {
		this.g = g;
	}

	public int getHeight() {
		return STRING_HEIGHT+1;
	}

	public void setShadowOffset(int x,int y) {
		shadowOffsetX = x;
		shadowOffsetY = y;
	}

	public int substringWidth(String str,int offset,int len) {
		// Measures str from offset up to offset + len, exclusive.
		return _stringWidth(str.substring(offset,offset + len));
	}

	public int stringWidth(String str) {
		return _stringWidth(str);
	}

	public void drawSubstring(String str,int offset,int len,int x,int y,int anch) {
		g.drawSubstring(str,offset,len,x,y,anch);
	}

	public void drawString(String s,int x,int y,int anch) {
		_drawString(g,s,x,y,anch);
	}

	public void drawString(String s,int x,int y) {
		// Unlike the four-argument form, applies textColor before drawing at the top-left anchor.
		g.setColor(textColor);
		_drawString(g,s,x,y,Graphics.TOP|Graphics.LEFT);
	}

	public final static void _drawString(Graphics g,String str,int x,int y,int anch) {
		g.drawString(str,x,y,anch);
	}

	public final static int _stringWidth(String str) {
		return TrackAndFieldMain.getCurFont().stringWidth(str);
	}
}
