/*
 * Runs a three-try shooting event as a per-frame state machine. runGame is called once per frame:
 * it first advances the shot phase held in _mato_move_flg, then queues sprites through the
 * GameControl and flushes them with spr_trans, then draws the text overlays. init loads the sprite
 * set once and resets every counter through resetVariables. A shot's points go into _add_score and
 * are tallied into the current try's _score entry over several frames. calculateScore and
 * getResults read the three _score entries after the event.
 */
import javax.microedition.lcdui.Graphics;

public class GameArchery extends GameEvent
{

	/**
	 * 0 while a try runs, 1 after try 1 or 2 ends, and 2 after the third ends, which lets the idle
	 * branch switch to results.
	 */
	private int _finish_flg;
	private static int MATO_SPD_Y = 3;
	private static int YA_SPD_X = 9;

	private int _kakure_flg = 0;
	/**
	 * Target's vertical position in pixels, stepped by MATO_SPD_Y and bounded by 0 and 110.
	 */
	private int _matoy;
	private int _startwait;
	/**
	 * Shot phase: 0 idle between passes, 1 target moving and waiting for a key, 2 angle rising
	 * while the key is held, 3 angle locked with the arrow flying, 4 arrow arrived, 5 try result
	 * shown.
	 */
	private int _mato_move_flg;
	private int _mato_hit_flg;
	private int[] _score = new int[3];

	private boolean _soundFlg = true;
	/**
	 * Locked wind, 65535 until a key stops the cycling _put_wind; bit 15 gives the drift direction
	 * and the low bits the strength added to _arrowy each frame.
	 */
	private int _wind;
	private int _put_wind;
	private int _chr_ptn_wait;
	private int _angle;
	private int _arrowx;
	/**
	 * In tenths of a pixel: drawn at _arrowy / 10 + 5, so the start value 400 puts the arrow at y
	 * 45.
	 */
	private int _arrowy;
	private int _add_score;
	private int _add_scorew;
	private int _mato_hit_ofsx;
	private int _mato_hit_ofsy;
	private int _arrow_cnt;
	private int _win_lose_ofs;
	private int _score_line;
	/**
	 * 0 normally, 1 after a perfect hit that leaves one arrow, 2 while the special target is shot,
	 * then 3 and 4 as later passes start.
	 */
	private int _spc_mato_flg;
	private int _mato_move_dir;
	private int _game_lv;
	private int _game_cnt;
	private int _retFlg;

	private static final int SOUND_START = 18;
	private static final int SOUND_CLEAR = 23;
	private static final int SOUND_OVER = 15;
	private static final int SOUND_5 = 2;
	private static final int SOUND_6 = 3;
	private static final int SOUND_7 = 7;
	private static final int SOUND_8 = 9;
	private static final int SOUND_FINISH = 1;
	private static final int SOUND_WHISTLE = 22;
	private static final int SOUND_HIT = 11;
	private static final int SOUND_12 = 4;

	public static final int QUALIFY_MARK = 2400;

	private int y;
	private int xPos;
	private int mPosition;
	private StringBuffer tryBuffer = new StringBuffer(30);
	private boolean isClearPlayed;
	private boolean isOverPlayed;
	private boolean isFinishPlayed;
	private boolean isWhistlePlayed;
	private int angleBoxWidth;
	private int windBoxWidth;
	private int targetXPos;
	private static final int Y_OFF = 7;

	private int n0;
	private int n1;
	private int n2;
	private int n3;
	private static final int MAX_HIGHSCORE = 10000;
	private static final int RANGE = 5200;
	public int workW;
	public int workH;
	public int paddingTop;
	boolean ableToShow = false;
	int scoresShowed;

	public GameArchery(TrackAndFieldMain m, Tracks t, Graphics g, GameControl c, String[] _events_str)
	{
		super(m, t, g, c, _events_str);
		angleBoxWidth = m.uFont.stringWidth(_events_str[0] + "0.00") + 2;
		windBoxWidth = m.uFont.stringWidth(_events_str[2] + "00") + 12 + 4;
		workW = m.workW;
		workH = m.workH;
		paddingTop = m.paddingTop;
		targetXPos = 74;
		qualifyMark = QUALIFY_MARK;
	}

	public String getShortName()
	{
		return gameStrings[10];
	}

	/**
	 * Takes the best try as currentHighScore; at or above QUALIFY_MARK it scales linearly to
	 * 10000, e.g. 5000 gives 10000 * 2601 / 5200 = 5001, and above 7600 gives the full 10000.
	 * Below the mark resMedal stays 0 and currentScore is left as it was.
	 */
	public int calculateScore()
	{
		int bestRecord = 0;
		int resMedal = 0;
		for (int i = 0; i < _score.length; i++)
			if (_score[i] > bestRecord)
				bestRecord = _score[i];

		currentHighScore = bestRecord;

		if (bestRecord >= QUALIFY_MARK)
		{
			// GOLD MEDAL: from 7600 record to 10000

			if (bestRecord > 7600)
				currentScore = MAX_HIGHSCORE;
			else
				currentScore = (MAX_HIGHSCORE * (bestRecord - QUALIFY_MARK + 1) / RANGE);
			resMedal += currentScore;
		}
		currentScore = (currentScore > MAX_HIGHSCORE ? MAX_HIGHSCORE : currentScore);
		return resMedal > MAX_HIGHSCORE ? MAX_HIGHSCORE : resMedal;
	}

	/**
	 * Splits the score into four digits, e.g. 1234 gives n0 1, n1 2, n2 3, n3 4, so 350 prints as
	 * 0350 before the unit label.
	 */
	public String getScoreString(int score)
	{
		n0 = score / 100 / 10;
		n1 = score / 100 % 10;
		n2 = score % 100 / 10;
		n3 = score % 100 % 10;
		return "" + n0 + n1 + n2 + n3 + gameStrings[9];
	}


	/**
	 * The update has two blocks, both skipped while channel 0 still has a sound waiting, so every
	 * sound started with playWait holds the game until it ends.
	 */
	public void runGame()
	{
		boolean[] pressedKeys = main.getPressedKeys();
		int anyKey = 0;
		for (int i = 0; i < pressedKeys.length; i++)
		{
			if (!pressedKeys[i]) continue;
			anyKey = 1;
			break;
		}

		// set on a perfect hit; plays the hit sound once the frame is drawn
		int hitSound = -1;

		// The tally waits for _startwait to reach 0 and moves at most 50 points a frame: 280 takes
		// five steps of 50 down to 30, then three steps of 10.
		if ((_add_score != 0) && (_startwait == 0))
		{
			if (_add_score >= 50)
			{
				_score[_game_cnt] += 50;
				_add_score -= 50;
			}
			else if (_add_score >= 10)
			{
				_score[_game_cnt] += 10;
				_add_score -= 10;
			}
			else
			{
				_score[_game_cnt] += 1;
				_add_score--;
			}
		}

		if ((_mato_move_flg == 0) && (!sound.isWaiting(0)))
		{
			// Results come only after the third try has ended, all arrows are spent and the tally
			// is done; each try that counts as a high score triggers a record write.
			if ((_mato_move_flg != 5) && (_finish_flg == 2) && (_game_cnt == 2) && (_arrow_cnt == 0) && (_add_score == 0))
			{
				main.setGameState(TrackAndFieldMain.RESULTS);
				_retFlg = 0;
				for (int i = 0; i < 3; i++)
					if (isHighScore(_score[i])) {
						main.writeEventRecords();
}
			}
			else if (_add_score == 0)
			{
				// While no wind is locked, _put_wind changes every frame until a key press locks
				// it and blows the whistle.
				if (_wind == 65535)
				{
					if (_put_wind == 65535)
					{
						// bit 15 holds the wind direction, the low bits its strength
						_put_wind = (control.rand() % 11);
						if ((control.rand() & 0x1) != 0)
							_put_wind |= 32768;
						else
							_put_wind &= 32767;
					}
					else
					{
						// Strength counts 0..10; past 10 it restarts at 0 with the direction bit
						// flipped, e.g. 32768 + 10 steps to 32779, whose strength 11 sends it to
						// 0.
						_put_wind += 1;
						if ((_put_wind & 0x7FFF) > 10)
						{
							if ((_put_wind & 0x8000) != 0)
								_put_wind = 0;
							else
								_put_wind = 32768;
						}
					}
					if (anyKey > 0)
					{
						_wind = _put_wind;
						sound.playWait(SOUND_WHISTLE, 0);
					}
				}
				else
				{
					_mato_hit_flg = 0;
					// Each new pass costs an arrow except when _spc_mato_flg is 1, so the
					// special-target pass is free; a pass that ends without a shot still spends
					// its arrow.
					if (_arrow_cnt != 0)
					{
						_mato_move_flg = 1;
						_angle = 0;
						if (_spc_mato_flg != 1)
							_arrow_cnt--;
						if ((_spc_mato_flg >= 1) && (_spc_mato_flg < 4))
							_spc_mato_flg++;
					}
					else if (_finish_flg == 0)
					{
						// With no arrows left, the first visit plays the finish sound; since this
						// block waits on channel 0, the second visit comes only after it ends and
						// then judges the try against _score_line.
						_startwait = 15;
						if (!isFinishPlayed)
						{
							sound.playWait(SOUND_FINISH, 0);
							isFinishPlayed = true;
						}
						else
						{
							_mato_move_flg = 5;
							_chr_ptn_wait = 40;
							if (_score_line <= _score[_game_cnt])
							{
								_win_lose_ofs = 4;
								sound.reset();
								sound.playWait(SOUND_CLEAR, 0);
								if (!isQualified)
									isQualified = true;
							}
							else
							{
								_win_lose_ofs = 2;
								sound.reset();
								sound.playWait(SOUND_OVER, 0);
							}
							if ((_spc_mato_flg >= 1) && (_spc_mato_flg < 4))
								_spc_mato_flg++;
							if (_game_cnt == 2)
								_finish_flg = 2;
							else
								_finish_flg = 1;
							isFinishPlayed = false;
						}
					}
				}
			}
		}
		if ((_mato_move_flg != 0) && (!sound.isWaiting(0)))
		{

			if (_mato_move_flg == 1)
			{
				// The firing key starts the arrow at x 16 and the angle at 105, shown as 1.05.
				if (anyKey > 0)
				{
					_mato_move_flg = 2;
					_arrowx = 16;
					_arrowy = 400;
					_angle = 105;
				}
			}
			else
			{
				if ((_mato_move_flg >= 2) && (_mato_move_flg < 4))
				{
					// The angle grows 55 a frame only while the key is held; the first frame
					// without it locks the angle, snapping 490..539 to exactly 500.
					if (_mato_move_flg < 3) _angle += 55;
					if (((_mato_move_flg != 2) || (anyKey <= 0)) && (_mato_move_flg != 3))
					{
						if ((_angle < 540) && (_angle >= 490)) _angle = 500;
						_mato_move_flg = 3;
					}
					if (_angle >= 1000) _angle = 1000;
					_arrowx += YA_SPD_X;
					// The arrow moves 9 px a frame and arrives at x 110; until then wind pushes
					// _arrowy by its strength each frame, down when bit 15 is clear.
					if (_arrowx >= 110)
					{
						_mato_move_flg = 4;
						_add_score = 0;
						int hitRange;
						if (_spc_mato_flg == 2)
						{
							// The x offset is the arrow's height measured from the target top
							// (_matoy - 16), and the y offset comes from the angle: 500 gives 22 -
							// 11 = 11 and 1000 gives 0. The special target is hit only within a 10
							// px window, the normal one within 32.
							_mato_hit_ofsx = ((_arrowy / 10 + 5 - (_matoy - 16)) - 8);
							_mato_hit_ofsy = (22 - 22 * (_angle / 10) / 100);
							hitRange = 10;
						}
						else
						{
							
							_mato_hit_ofsx = ((_arrowy / 10 + 8 - (_matoy - 16)));
							_mato_hit_ofsy = (22 - 22 * (_angle / 10) / 100);
							hitRange = 32;
						}
						if ((_mato_hit_ofsx >= 0) && (_mato_hit_ofsx < hitRange))
						{
							_startwait = 10;
							_mato_hit_flg = 1;
							// Scales 0..31 down to 0..23, e.g. 16 becomes 50 and then 12, so a
							// centre hit gives _add_scorew 0; _add_score becomes the distance of
							// the y offset from 11.
							_mato_hit_ofsx = (_mato_hit_ofsx * 100 / 32);
							_mato_hit_ofsx = (24 * _mato_hit_ofsx / 100);

							_add_scorew = (_mato_hit_ofsx - 12);
							if (_add_scorew < 0) _add_scorew *= -1;
							_add_score = (_mato_hit_ofsy - 11);
							if (_add_score < 0) _add_score *= -1;
							// Perfect needs the centre row and an angle of 4.70..5.25; the special
							// target always counts as perfect and gives 1000 points plus three
							// arrows.
							if ((_spc_mato_flg == 2) || ((_add_scorew < 1) && (_angle <= 525) && (_angle >= 470)))
							{
								if (_spc_mato_flg == 2)
								{
									_kakure_flg = 1;
									_arrow_cnt += 3;
									_add_score = 1000;
								}
								else
								{
									_add_score = 600;
								}
								hitSound = SOUND_HIT;
								// A perfect hit that leaves exactly one arrow, with no special
								// yet, arms the special target for the next pass.
								if ((_arrow_cnt == 1) && (_spc_mato_flg == 0))
									_spc_mato_flg = 1;
							}
							else if ((_add_scorew < 2) && (_add_score < 2))
							{
								_add_score = 400;
							}
							else if ((_add_scorew < 3) && (_add_score < 3))
							{
								_add_score = 350;
							}
							else if ((_add_scorew < 4) && (_add_score < 4))
							{
								_add_score = 280;
							}
							else if ((_add_scorew < 6) && (_add_score < 6))
							{
								_add_score = 210;
							}
							else if ((_add_scorew < 8) && (_add_score < 8))
							{
								_add_score = 180;
							}
							else if ((_add_scorew < 10) && (_add_score < 10))
							{
								_add_score = 100;
							}
							else
							{
								_add_score = 10;
							}
							// With the cheat flag on, every hit other than the 1000-point special
							// scores 600.
							if ((main.isPerfectCheatCodeActive) &&
								(_add_score != 1000)) {
								_add_score = 600;
}
						}
						// Turns the row offset into the hit marker's x beside the target; on a
						// miss these are still computed but not drawn, since _mato_hit_flg stays
						// 0.
						_mato_hit_ofsx += targetXPos - 3;
						_mato_hit_ofsy--;
					}
					else if ((_wind & 0x8000) == 0)
					{
						_arrowy += _wind;
					}
					else
					{
						_arrowy -= (_wind & 0x7FFF);
					}
				}
				// After a hit the arrow rides with the target: 30 tenths equals the target's 3 px
				// step.
				if (_mato_hit_flg != 0)
					if (_mato_move_dir == 0)
						_arrowy += MATO_SPD_Y * 10;
					else
						_arrowy -= MATO_SPD_Y * 10;
			}
			// The target moves in phases 1..4; reaching 110 going down or 0 going up ends the pass
			// and returns to phase 0.
			if (_mato_move_flg <= 4)
			{
				if (_mato_move_dir == 0)
				{
					_matoy += MATO_SPD_Y;
					if (_matoy >= 110)
					{
						if (_mato_move_flg == 4)
						{
							_angle = 0;
							_mato_hit_flg = 0;
						}
						_mato_move_flg = 0;
						// With _game_lv 0 the target jumps back to the top instead of reversing.
						if (_game_lv == 0)
							_matoy = 0;
						else
							_mato_move_dir = 1;
					}
				}
				else
				{
					_matoy -= MATO_SPD_Y;
					if (_matoy <= 0)
					{
						if (_mato_move_flg == 4)
						{
							_angle = 0;
							_mato_hit_flg = 0;
						}
						_mato_move_flg = 0;
						_mato_move_dir = 0;
					}

				}

			}

			// _startwait counts down only after the arrow arrives, so the tally and the score
			// blink start with the hit.
			if ((_mato_move_flg == 4) && (_startwait != 0))
				_startwait--;

			// Phase 5 ends once the result sound has finished; tries 1 and 2 lead to the next try
			// with 8 arrows and a whistle, while after the third, _finish_flg 2 makes the idle
			// branch enter results.
			if (_mato_move_flg == 5)
			{
				_mato_move_flg = 0;

				if (_game_cnt < 2)
				{
					_arrow_cnt = 8;
					_startwait = 10;
					_spc_mato_flg = 0;
					_finish_flg = 0;
					sound.playWait(SOUND_WHISTLE, 0);
					_game_cnt++;
				}


			}


		}

		main.setColor(6019927);
		main.fillRect(0, Y_OFF, 120, 100);

		main.setColor(16777215);
		main.drawLine(16, Y_OFF, 16, 120);

		g.setColor(0);
		int angleBoxX = 6;
		int angleBoxY = 3 + Y_OFF;
		g.fillRect(angleBoxX, angleBoxY, angleBoxWidth, stringHeight + 3);
		control.spr_draw(5, targetXPos, Y_OFF);

		// BOW
		if (_mato_move_flg >= 2)
		{
			// The result pose blinks: bit 2 of the falling _chr_ptn_wait swaps sprites every 4
			// frames; _win_lose_ofs 4 means cleared, 2 failed.
			if (_mato_move_flg == 5)
			{
				_chr_ptn_wait -= 1;
				if ((_chr_ptn_wait & 0x4) != 0)
					control.spr_draw(_win_lose_ofs - 2, 24, 42 + Y_OFF);
				else if (_win_lose_ofs == 4)
					control.spr_draw(_win_lose_ofs - 2 + 1, 23, 42 + Y_OFF);
				else
					control.spr_draw(_win_lose_ofs - 2 + 1, 24, 42 + Y_OFF);
			}
			else
			{
				control.spr_draw(9, 8, 42 + Y_OFF);

				// After arrival the arrow is drawn only on a hit, together with the marker.
				if (_mato_move_flg == 4)
				{
					if (_mato_hit_flg != 0)
					{
						control.spr_draw(11, _mato_hit_ofsx, _mato_hit_ofsy - 1 + Y_OFF);
						control.spr_draw(10, _arrowx - 8, _arrowy / 10 + 5 + Y_OFF);
					}
				}
				else
					control.spr_draw(10, _arrowx - 8, _arrowy / 10 + 5 + Y_OFF);
			}
		}
		else {
			control.spr_draw(8, 8, 42 + Y_OFF);
		}

		/* MATO */
		if (_mato_move_flg > 0)
		{
			// Target x follows the screen width, e.g. 180 gives 112; the special target uses
			// sprite 6 while the try runs.
			if ((!(_spc_mato_flg == 2 && (_finish_flg == 0))))
				control.spr_draw(4, 120 - (180 - main.getWidth()) / 2 - 8, _matoy - 16 + Y_OFF);
			else
				control.spr_draw(6, 120 - (180 - main.getWidth()) / 2 - 12, _matoy + Y_OFF);
		}
		// The banner shows only while _add_score is exactly 600, which holds during the _startwait
		// frames before the tally begins, and not while _spc_mato_flg is 2 or 3.
		if ((_add_score == 600) && ((_spc_mato_flg < 2) || (_spc_mato_flg > 3)))
			control.spr_draw(7, 22, 35);

		control.spr_trans();

		g.setColor(0);
		int windBoxX = 60;
		int windBoxY = 119;
		int scoreTextY = 180 + main.offheight - stringHeight;
		g.fillRect(windBoxX, windBoxY, windBoxWidth, stringHeight + 3);

		main.setColor(0);
		main.fillRect(0, 107, 120, 20);
		main.setColor(16777215);

		// arrow
		for (int i = _arrow_cnt; i > 0; i--)
		{
			// The shift applies to (114 - i * 6), so icons sit 9 px apart: i 1 gives 108 + 54 =
			// 162 and i 8 gives 66 + 33 = 99, plus the screen offset.
			int arrowX = 114 - i * 6 + (114 - i * 6 >> 1) + main.offwidth;
			int arrowY = 180 + main.offheight - 7 - 12;
			g.setColor(15583246);
			g.fillRect(arrowX, arrowY + 14 - 7, 2, 2);
			g.fillRect(arrowX + 1, arrowY + 14 + 2 - 7, 1, 1);
			g.fillRect(arrowX + 3, arrowY + 14 - 7, 2, 2);
			g.fillRect(arrowX + 3, arrowY + 14 + 2 - 7, 1, 1);
			g.setColor(14438457);
			g.fillRect(arrowX + 2, arrowY + 14 + 1 - 7, 1, 6);
			g.setColor(16711422);
			g.fillRect(arrowX + 1, arrowY + 14 + 7 - 7, 3, 1);
			g.fillRect(arrowX + 2, arrowY + 14 + 7 - 7, 1, 3);
		}

		// Bit 3 of _startwait shows the points while it is 10 down to 8; scoresShowed then keeps
		// them drawn until it reaches 6, then parks at -1.
		if ((_mato_move_flg == 4) && ((_startwait & 0x8) != 0) && (_startwait != 0))
		{
			draw_kazu("", _add_score, 4, targetXPos - 10, 33);
			scoresShowed = 0;
		}

		if (scoresShowed >= 6)
		{
			scoresShowed = -1;
		}
		else if (scoresShowed != -1)
		{
			draw_kazu("", _add_score, 4, targetXPos - 10, 33);
			scoresShowed++;
			System.out.println(scoresShowed);
		}

		main.setColor(16777215);
		// _angle is in hundredths, e.g. 505 shows as 5.05 and 1000 as 10.00.
		main.uFont.drawString(gameStrings[0] + _angle / 100 + (_angle % 100 < 10 ? ".0" : ".") + _angle % 100, angleBoxX + 1, angleBoxY + 1, Graphics.TOP | Graphics.LEFT);
		main.uFont.drawString(gameStrings[1] + _score[_game_cnt], angleBoxX, scoreTextY + 1, Graphics.TOP | Graphics.LEFT);
		int windTextPad = 5;
		main.uFont.drawString(gameStrings[2], windBoxX + windTextPad, windBoxY + 1, Graphics.TOP | Graphics.LEFT);
		// Wind appears once _put_wind has been picked: arrow style 2 when bit 15 is set, 0
		// otherwise, followed by the strength.
		if (_put_wind != 65535)
		{
			if ((_put_wind & 0x8000) != 0)
			{
				main.drawArrow(windBoxX + 6 + main.uFont.stringWidth(gameStrings[2]) + windTextPad, windBoxY + 3, 2);
				main.uFont.drawString("" + (_put_wind & 0x7FFF), windBoxX + 12 + main.uFont.stringWidth(gameStrings[2]) + windTextPad, windBoxY + 1, Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				main.drawArrow(windBoxX + 6 + main.uFont.stringWidth(gameStrings[2]) + windTextPad, windBoxY + 5, 0);
				main.uFont.drawString("" + _put_wind, windBoxX + 12 + main.uFont.stringWidth(gameStrings[2]) + windTextPad, windBoxY + 1, Graphics.TOP | Graphics.LEFT);
			}

		}

		control.spr_trans();

		// The perfect-hit sound plays after the frame's sprites are flushed.
		if (hitSound != -1) sound.play(hitSound, 0);
		if (_mato_move_flg == 0) main.resetKeys();

		// Marks the end of try 1 or 2 so the next try's banner can appear during the whistle.
		if (_finish_flg == 1 && _mato_move_flg == 5)
		{
			ableToShow = true;
		}

		// Draws the try banner while idle with a channel 0 sound waiting: on try 1 before the wind
		// is locked, and on later tries after the previous try ended.
		if (!((_wind != 65535 || _game_cnt != 0) && (_game_cnt <= 0 || (!ableToShow)) || (_mato_move_flg != 0) || (!sound.isWaiting(0))))
		{
			String tryString = main.getTryString(_game_cnt + 1);

			int tryX = main.screenW / 2 - main.uFont.stringWidth(tryString) / 2;
			int tryY = main.screenH / 2 - main.uFont.getHeight() / 2;
			g.setColor(0);
			g.fillRect(tryX, tryY + paddingTop, main.uFont.stringWidth(tryString) + 2, stringHeight + 1);
			main.setColor(16777215);
			main.uFont.drawString(tryString, tryX + 1, tryY + paddingTop, Graphics.TOP | Graphics.LEFT);

		}

		if (ableToShow && !sound.isWaiting(0))
		{

			// Cleared once the waiting sound ends, so the banner stays hidden until the next try
			// ends.
			ableToShow = false;
		}

		
		// black the anim for score
		main.setColor(0);
		main.fillRect(104, 0, 16, 7);
	}

	public String getResults()
	{
		// Rebuilds the shared buffer on each call: one line per try with its label from
		// gameStrings[6..8], the score and an alignment tag.
		tryBuffer.delete(0, tryBuffer.length());
		for (int i = 0; i < _score.length; i++)
		{
			tryBuffer.append(gameStrings[6 + i]);
			tryBuffer.append(_score[i]);
			tryBuffer.append("<align=c>\n");
		}
		return tryBuffer.toString();
	}

	/**
	 * Loads sprite set 4 only on the first call, then resets state; the start sound holds the
	 * first frames until it ends.
	 */
	public void init()
	{
		if (!isInitialised)
		{
			control.spr_data_read(4);
			isInitialised = true;
		}
		resetVariables();
		main.checkHiddenState();
		sound.playWait(SOUND_START, 0);
	}

	private void resetVariables()
	{
		sound.reset();
		_score[0] = 0; _score[1] = 0; _score[2] = 0;
		_game_lv = 0;
		_mato_move_dir = 0;
		_spc_mato_flg = 0;
		_add_score = 0;
		_kakure_flg = 0;

		_mato_hit_flg = 0;
		_mato_move_flg = 0;
		_matoy = 0;
		_game_cnt = 0;
		_startwait = 10;

		_arrow_cnt = 8;
		_finish_flg = 0;
		// A try is cleared when its score reaches this line.
		_score_line = QUALIFY_MARK;
		// 65535 marks both wind values as not chosen; runGame tests for it before cycling or
		// drawing wind.
		_wind = 65535;
		_put_wind = 65535;
		_retFlg = 1;
	}

	/**
	 * Draws s, then kazu right-aligned with its last digit at column length of s plus wariai, with
	 * leading zeros skipped; e.g. 350 with wariai 4 draws 0 at column 4, 5 at 3 and 3 at 2, then
	 * skips the last zero and stops once wariai is 0.
	 */
	private void draw_kazu(String s, int kazu, int wariai, int x, int y)
	{
		main.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
		int editX = x + (charWidth * s.length() + charWidth * wariai);
		int n = 0;
		int nn = 1;
		do
		{
			n = kazu % 10;
			kazu /= 10;
			if ((nn != 0) || (n != 0) || (kazu != 0))
				main.drawString("" + n, editX, y, Graphics.TOP | Graphics.LEFT);

			nn = 0;
			editX -= charWidth;
			if (wariai != 0) wariai--;
		} while ((kazu != 0) || (wariai != 0));

	}
}
