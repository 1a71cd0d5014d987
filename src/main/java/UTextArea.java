/*
 * Lays out a string with simple markup (words, newlines, tags) as lines of coloured text and
 * images, and draws a scrollable window of it with UFont on a MIDP Graphics. The constructor first
 * splits the string into a singly linked list of UTextAreaElement nodes starting at head. It then
 * walks that list, giving each node a line number and x offset, merging neighbours of the same
 * colour and dropping nodes used only for layout. maxScroll holds the pixel height of the laid-out
 * content; setScroll clamps scroll against it and paint draws only the lines between the top and
 * bottom scroll bars.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UTextArea {
	private UFont font;
	private int xpos, ypos, width, height;
	private int scroll, maxScroll;
	private int scrollBarColor = 0;
	private int arrowColor = 0xff0000;

	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_RIGHT = 1;
	public static final int ALIGN_CENTER = 2;

	private UTextAreaElement head = null;

	private Image imArrowUp = null, imArrowDn = null;

	private Image[] images;

	public UTextArea(UFont fu, String s, int x0, int y0, int w, int h,
			Image im1, Image im2, boolean bWordWrap, Image[] images) {
		xpos = x0;
		ypos = y0;
		width = w;
		height = h;
		font = fu;
		this.images = images;

		imArrowUp = im1;
		imArrowDn = im2;

		UTextAreaElement p, q;

		int ntextcolor = 0xffffff;
		// The average character width gives the first guess of how many characters fit when word
		// wrap is off; it falls back to 7 when the integer division yields zero.
		int avg_char_w = font.stringWidth(s) / s.length();
		if (avg_char_w <= 0)
			avg_char_w = 7;

		// Split the markup text into a list of elements
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (c == '<') {
				int k = s.indexOf('>', i + 1);
				// cmd keeps both angle brackets, so later startsWith checks match "<align=" and
				// "<image=" directly.
				String cmd = s.substring(i, k + 1);
				if (cmd.startsWith("<color=")) {
					String color = getField("color", cmd);
					// A one-letter code picks a preset colour; an unknown letter leaves the
					// current colour unchanged.
					if (color.length() == 1) {
						switch (color.charAt(0)) {
						case 'r':
							ntextcolor = 0xff0000;
							break;
						case 'g':
							ntextcolor = 0x00ff00;
							break;
						case 'b':
							ntextcolor = 0x0000ff;
							break;
						case 'y':
							ntextcolor = 0xffff00;
							break;
						case 'm':
							ntextcolor = 0xff00ff;
							break;
						case 'c':
							ntextcolor = 0x00ffff;
							break;
						case 'B':
							ntextcolor = 0x000000;
							break;
						case 'w':
							ntextcolor = 0xffffff;
							break;
						}
					} else if (color.length() == 6) {
						// Six hex digits become an RGB value, e.g. "ff8000" gives 0xff8000; any
						// non-hex digit breaks out before j reaches 5, so the colour stays as it
						// was.
						for (int j = 0, n = 0; j < 6; j++) {
							n <<= 4;
							char cc = color.charAt(j);
							if (cc >= '0' && cc <= '9')
								n += cc - '0';
							else if (cc >= 'A' && cc <= 'F')
								n += cc - 'A' + 10;
							else if (cc >= 'a' && cc <= 'f')
								n += cc - 'a' + 10;
							else
								break;
							if (j == 5)
								ntextcolor = n;
						}
					}
				} else {
					// Tags other than colour stay in the list as elements so the layout pass below
					// can act on them in order.
					addElement(ntextcolor, cmd);
				}
				i = k + 1;
			} else if (c == '\n') {
				addElement(ntextcolor, "\n");
				i++;
			} else if (c == '\r') {
				i++;
			} else if (bWordWrap && (c == ' ' || c == '\t')) {
				// With word wrap on, a run of spaces and tabs collapses into one " " element that
				// marks a possible break.
				addElement(ntextcolor, " ");
				while (i < s.length()) {
					c = s.charAt(i);
					if (c != ' ' && c != '\t')
						break;
					i++;
				}
			} else {
				int k = i;
				// With word wrap on, each word is its own element; with it off, a whole run up to
				// a newline or tag becomes one element that is split by width later.
				if (bWordWrap) {
					while (i < s.length()) {
						c = s.charAt(i);
						if (c == ' ' || c == '\n' || c == '\r' || c == '\t'
								|| c == '<')
							break;
						i++;
					}
				} else {
					while (i < s.length()) {
						c = s.charAt(i);
						if (c == '\n' || c == '\r' || c == '<')
							break;
						i++;
					}
				}
				addElement(ntextcolor, s.substring(k, i));
			}
		}

		// Lay out the elements into lines
		StringBuffer buffer = new StringBuffer();
		int line = 0;
		int avail_w = w;
		int align = ALIGN_LEFT, align_x = 0;
		for (p = head; p != null;) {
			if (p.text.startsWith("<align=")) {
				String alignCmd = getField("align", p.text);
				if (alignCmd.startsWith("l")) {
					align_x = 0;
					align = ALIGN_LEFT;
				} else if (alignCmd.startsWith("c")) {
					align_x = 50;
					align = ALIGN_CENTER;
				} else if (alignCmd.startsWith("r")) {
					align_x = 100;
					align = ALIGN_RIGHT;
				}
				// Digits after the letter set the anchor percentage directly, e.g. "c30" gives
				// align_x 30; a bare letter keeps the default 0, 50 or 100.
				if (alignCmd.length() > 1 && alignCmd.length() <= 4) {
					int v = 0;
					for (int j = 1; j < alignCmd.length(); j++) {
						char cc = alignCmd.charAt(j);
						if (cc >= '0' && cc <= '9')
							v = v * 10 + cc - '0';
						else
							break;
					}
					align_x = v;
				}
				removeElement(p);
				p = p.next;
			} else if (p.text.startsWith("<image=")) // images may span several lines
			{
				Image image = images[Integer.parseInt(getField("image", p.text))];
				int x;
				if (align == ALIGN_CENTER)
					x = width * align_x / 100 - image.getWidth() / 2;
				else if (align == ALIGN_RIGHT)
					x = width * align_x / 100 - image.getWidth();
				else
					x = width * align_x / 100;
				p.xpos = x;
				p.line = line;

				p = p.next;
				// The image takes the rounded-up number of text lines, e.g. a 20px image with an
				// 8px font gives (20+7)/8 = 3 lines.
				line += (image.getHeight() + (font.getHeight() - 1))
						/ font.getHeight();
				maxScroll = line * font.getHeight();
			} else if (p.text.equals("\n")) {
				line++;
				removeElement(p);
				p = p.next;
			} else if (p.text.equals(" ")) {
				removeElement(p);
				p = p.next;
			} else {
				int len = 0;
				// Text is appended word by word until the measured width passes avail_w; q stops
				// at the first element that does not fit, while p itself is always placed even if
				// it is wider.
				if (bWordWrap) {
					buffer.setLength(0);
					q = p.next;
					buffer.append(p.text);
					len = font.stringWidth(buffer.toString());
					while (q != null && !q.text.startsWith("<image=")
							&& !q.text.startsWith("<align=")
							&& !q.text.equals("\n")) {
						buffer.append(q.text);
						int len0 = len;
						len = font.stringWidth(buffer.toString());
						if (len > avail_w) {
							len = len0;
							break;
						}
						q = q.next;
					}
				} else {
					q = p;
					int len0 = avail_w;
					while (q != null && len0 > 0) {
						if (q.text.startsWith("<align=") || q.text.startsWith("<image=")
								|| q.text.equals("\n")) {
							len0 = 0;
							break;
						}
						// Starts from len0/avg_char_w characters and steps up or down to the
						// longest prefix that fits, e.g. len0 100 and avg 7 give a first guess of
						// 14.
						int text_start = Math.min(q.text.length(), len0
								/ avg_char_w);
						if (font.substringWidth(q.text, 0, text_start) <= len0) {
							for (text_start++; text_start <= q.text.length(); text_start++) {
								if (font.substringWidth(q.text, 0, text_start) > len0) {
									text_start--;
									break;
								}
							}
						} else {
							for (text_start--; text_start > 0; text_start--) {
								if (font.substringWidth(q.text, 0, text_start) <= len0)
									break;
							}
						}

						if (text_start <= 0) {
							len0 = 0;
							break;
						}

						// The part that does not fit is split into a new node right after q, so it
						// is laid out on the next line.
						if (text_start < q.text.length()) {
							UTextAreaElement t = new UTextAreaElement();
							t.next = q.next;
							t.line = q.line;
							t.color = q.color;
							t.text = q.text.substring(text_start);

							q.next = t;
							q.text = q.text.substring(0, text_start);
						}

						len0 -= font.stringWidth(q.text);
						q = q.next;

						len = avail_w - len0;
					}
				}

				int x;
				// Centre alignment puts the midpoint of the run at the anchor, right alignment
				// puts its end there, and left alignment starts it there.
				if (align == ALIGN_CENTER)
					x = width * align_x / 100 - len / 2;
				else if (align == ALIGN_RIGHT)
					x = width * align_x / 100 - len;
				else
					x = width * align_x / 100;

				// Neighbouring elements of the same colour are joined into one node, so paint
				// makes fewer draw calls; each resulting node gets this line and the running x.
				while (p != q) {
					if (p.next == null || p.next == q
							|| p.next.color != p.color) {
						p.xpos = x;
						p.line = line;
						maxScroll = (line + 1) * font.getHeight();

						x += font.stringWidth(p.text);

						p = p.next;
					} else {
						p.text = p.text + p.next.text;
						if (q == p.next)
							q = p.next.next;
						p.next = p.next.next;
					}
				}
				// A run followed by an align tag does not end the line, so text with different
				// alignments can share one line.
				if (p != null && !q.text.startsWith("<align="))
					line++;
			}

			int avail_w_per;
			// Width for the next run is the space from the anchor to the edge; centred text uses
			// twice the distance to the nearer edge, e.g. c30 gives 60% of width.
			if (align == ALIGN_CENTER) {
				if (align_x < 50)
					avail_w_per = align_x * 2;
				else
					avail_w_per = (100 - align_x) * 2;
			} else {
				if (align == ALIGN_LEFT)
					avail_w_per = 100 - align_x;
				else
					avail_w_per = align_x;
			}
			avail_w = width * avail_w_per / 100;
		}
		System.gc();
	}

	public void setScrollBarColor(int col) {
		scrollBarColor = col;
	}

	public void setArrowColor(int col)
	{
		arrowColor = col;
	}

	/**
	 * Returns the text after "key=" up to whitespace or '>', e.g. ("align", "<align=r50>") gives
	 * "r50"; it returns the empty string when the key or the '=' is absent.
	 */
	private String getField(String key, String s) {
		String result = "";
		int k = s.indexOf(key);
		if (k != -1) {
			int start = k + key.length();
			int end = s.length();
			if (start < end && s.charAt(start) == '=') {
				start++;
				end = start;
				int l = s.length();
				while (end < l) {
					char c = s.charAt(end);
					if (c == '\n' || c == '\r' || c == '\t' || c == ' '
							|| c == '>')
						break;
					end++;
				}
				result = s.substring(start, end);
			}
		}
		return result;
	}

	/**
	 * Appends at the tail by walking the whole list, so the cost grows with the number of
	 * elements.
	 */
	private void addElement(int color, String text) {
		UTextAreaElement p = new UTextAreaElement();
		p.color = color;
		p.text = text;
		p.next = null;

		if (head == null)
			head = p;
		else {
			UTextAreaElement q = head;
			while (q.next != null)
				q = q.next;
			q.next = p;
		}
	}

	/**
	 * p keeps its own next link after it is unlinked, which lets the layout loop continue from
	 * p.next.
	 */
	private void removeElement(UTextAreaElement p) {
		if (head == p)
			head = head.next;
		else {
			UTextAreaElement q = head;
			while (q.next != p)
				q = q.next;
			q.next = p.next;
		}
	}

	public void setScroll(int n) {
		// The visible content height leaves out the two scroll bar rows. E.g. height 100 and font
		// 10 give h=80, so with maxScroll 200 any n above 120 is clamped to 120.
		int h = height - 2 * font.getHeight();
		if (n >= 0 && maxScroll >= h) {
			if (n < maxScroll - h)
				scroll = n;
			else
				scroll = maxScroll - h;
		} else
			scroll = 0;
	}

	public int getScroll() {
		return scroll;
	}

	public void paint(Graphics g) {
		int font_height = font.getHeight();
		int start_line = scroll / font_height;
		int end_line = start_line + (height - font_height - 1 + scroll % font_height) / font_height;
		// Content starts one font row down, below the top bar.
		int y0 = ypos - scroll + font_height;

		g.setColor(0xffffff);
		font.setShadowOffset(0, 0);
		font.textColor = 0xffffff;

		UTextAreaElement p;
		// Skipping by line works because layout gives nodes line numbers that never decrease along
		// the list.
		for (p = head; p != null && p.line < start_line; p = p.next)
			;

		for (; p != null && p.line < end_line; p = p.next) {
			if (p.text.startsWith("<image=")) {
				Image image = images[Integer.parseInt(getField("image", p.text))];
				// center the image vertically within its lines
				int distFromTop = 0;
				// Pads the image into its rounded-up line cells, e.g. font 8 and image 20 leave
				// 4px spare, so it is drawn 2px down.
				int remainder = font.getHeight()
						- (image.getHeight() % font.getHeight());
				if (remainder == font.getHeight())
					distFromTop = 0;
				else
					distFromTop = remainder / 2;
				g.drawImage(image, xpos + (p.xpos), y0 + font_height * p.line
						+ distFromTop, 0);
			} else {
				// Coloured text is shown as a dimmed box of its colour behind the text, since each
				// channel is masked to 0x7f and textColor was set to white above.
				if (p.color != 0xffffff) {
					g.setColor(p.color & 0x7f7f7f);
					g.fillRect(xpos + p.xpos - 1, y0 + font_height * p.line - 1,
							font.stringWidth(p.text) + 2, font.getHeight());
				}
				font.drawString(p.text, xpos + (p.xpos), y0 + font_height
						* p.line);
			}
		}

		// Bars are drawn after the content so they cover text that runs past the top or bottom of
		// the window.
		g.setColor(scrollBarColor);
		g.fillRect(xpos, ypos, width, font_height);
		g.fillRect(xpos, ypos + height - font_height, width, font_height);

		int x0, y1, i, j, h;
		x0 = xpos + width / 2;
		// Without arrow images, a triangle of h rows is drawn, each row one pixel wider on each
		// side.
		h = (font_height - 4) / 2;
		g.setColor(arrowColor);
		if (scroll != 0) {
			if (imArrowUp != null) {
				g.drawImage(imArrowUp, x0 - imArrowUp.getWidth() / 2, ypos, Graphics.TOP | Graphics.LEFT);
			} else {
				for (i = 1; i <= h; i++) {
					j = i;
					y1 = ypos + 3 + i;
					g.drawLine(x0 - j, y1, x0 + j, y1);
				}
			}
		}
		// The down arrow shows only while scroll is below its upper limit in setScroll.
		if (scroll < (maxScroll - (height - 2 * font_height))) {
			if (imArrowDn != null) {
				g.drawImage(imArrowDn, x0 - imArrowDn.getWidth() / 2, ypos
						+ height, Graphics.BOTTOM | Graphics.LEFT);
			} else {
				for (i = 1; i <= h; i++) {
					j = i;
					y1 = ypos + height - (3 + i);
					g.drawLine(x0 - j, y1, x0 + j, y1);
				}
			}
		}
	}
}
