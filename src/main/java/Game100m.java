/*
 * Runs a 100 m sprint between the player (index 0) and a computer runner (index 1). Each frame,
 * runGame first calls raceCtrl to read keys and advance the race state machine, then draws the
 * flags, track, timing meter, distance markers, runners and banners from the shared static state.
 * The race goes through a countdown with false-start checks, then the run, where presses
 * alternating between left and right and timed on a meter raise or lower the player's power. At
 * the finish the lower time wins, and the time feeds the high-score table and the qualification
 * flag. init must run before the first frame, because resetVariables sets the start time,
 * positions and phase.
 */
import javax.microedition.lcdui.Graphics;

public class Game100m extends GameEvent {
	
	/**
	 * チップ幅
	 */
	private static final int _chrWidth[] = {
		6, 5, 113, 112, 15, 8, 8, 7, 7, 12, 5, 2, 5, 36, 8
	};
	
	/**
	 * スプライトパターン管理表
	 */
	private static final int spr_chg_tbl[] = {
					 11, 12, 13, 14, 15,
					 16, 17, 18, 19, 20,
					 21, 22, 23, 4107, 4108,
					 4109, 4110, 4111, 4112, 4113,
					 4114, 4115, 4116, 4117, 4118, 4119, 24, 25};
	
	/**
	 * スプライトの高さ
	 */
	private static final int _sprHeight[] = {
		32, 19, 19, 32, 32, 32, 32, 32, 30, 32, 32, 32, 32, 32, 19, 19, 32, 32, 32, 32, 32, 30, 32, 32, 32, 32, 16, 16
	};
	
	/**
	 * スプライトのオフセット位置
	 */
	private static final int _sprOffset[] = {
		-4, -18, -18, -12, -7, -7, -7, -7, -14, -7, -7, -8, -6, -4, -18, -18, -12, -7, -7, -7, -7, -14, -7, -7, -8, -6, -6, -7
	};
	
	/**
	 * データ番号
	 */
	private static int _datNum;
	private static int _selNum;
	private static int _bootPhase;
	
	private static int _gamePhase;
	/**
	 * Race state: 0 is the countdown, 1 is running, 2 is the false-start pause before a restart, 3
	 * is disqualified after three false starts, 4 means both runners have stopped, 5 is the extra
	 * tie animation, and -1 means the event is over and has handed control to the results screen.
	 */
	private static int _racePhase;
	private static int _prevRacePhase;
	/**
	 * Per runner: 0 before the line at 1000, 1 past it and coasting to 1086, 2 stopped; only
	 * runners in phases below 2 move.
	 */
	private static int _playPhase[] = {0, 0};
	private static int _entryPhase;
	private static int _entryPhase_flg;
	
	private static boolean _powFlg[] = {false, false};
	/**
	 * Speed per runner; each running frame adds pow / 5 to the position, so the player's cap of 60
	 * gives 12 units a frame.
	 */
	private static int _pow[] = {0, 0};
	private static long _startTime;
	private static int _startCnt;
	/**
	 * Countdown remaining, recomputed each countdown frame as 7000 minus the game time elapsed
	 * since _startTime; the initial 8000 lasts only until the first raceCtrl.
	 */
	private static int _waitSec;
	private static int _waitCnt;
	private static int _flyingCnt;
	private static boolean _flyingFlg;
	/**
	 * Race time per runner, (game time since the gun) / 10, capped at 9999 and frozen once that
	 * runner crosses 1000; lower is better.
	 */
	private static int _result[] = {0, 0};
	private static int _raceCnt;
	private static boolean _kakureFlg;
	private static int _kakurePos;
	private static int _kakureAnim;
	/**
	 * Key group the meter expects next: 0 is left and 1 is right; 2 is left by resetVariables and
	 * becomes 0 on the next frame.
	 */
	private static int _keySide;
	/**
	 * Meter cursor; it steps by 8 each frame through 0, 8, 16, 24 and 32 before the meter flips
	 * sides.
	 */
	private static int _keyPos;
	/**
	 * Cursor position of the last rated press on each side, drawn as a marker and cleared when the
	 * meter moves onto that side.
	 */
	private static int _keyPosMem[] = {0, 0};
	/**
	 * Set once a press has been rated on the current side, so further presses are ignored until
	 * the side flips.
	 */
	private static boolean _keyFlg;
	private static boolean _leftFlg;
	private static boolean _rightFlg;
	/**
	 * _goodCnt is how many frames the rating text stays up; _goodType picks it: 3 and 2 have their
	 * own strings, and any other value shares one.
	 */
	private static int _goodCnt = 0;
	private static int _goodType = 0;
	private static int _keyCnt = 0;
	
	/**
	 * Scroll follows _plyPos but is clamped to 0..1040.
	 */
	private static int _scrPos[] = {0, 0};
	/**
	 * Distance run: the goal line is at 1000 and the runner stops at 1086.
	 */
	private static int _plyPos[] = {0, 0};
	private static int _plyCnt[] = {0, 0};
	
	/**
	 * Screen x of each runner; it stays at 55 until the scroll stops at 1040 and then advances
	 * with the runner.
	 */
	private static int _sprPos[] = {55, 55};
	/**
	 * Index into spr_chg_tbl, _sprOffset and _sprHeight; player 0 uses 0 to 12 and player 1 uses
	 * 13 to 25.
	 */
	private static int _sprNum[] = {0, 0};
	/**
	 * Last frame of each runner's two-frame finish loop in _goalAnime.
	 */
	private static int _sprEnd[] = {0, 0};
	
	/**
	 * パーツの種類
	 */
	private static final int _partsNum[] = {
		7, 8, 4, 4, 9, 11,
		// 数字
		16384 + 20, 16384 + 30,
		16384 + 40, 16384 + 50,
		16384 + 60, 16384 + 70,
		16384 + 80, 16384 + 90,
		16384 + 100
	};
	
	/**
	 * パーツのＸ座標
	 */
	private static final int _xPos[] = {
		32, 41, 52, 1052, 1053, 1066,
		20 * 13, 20 * 18, 23 * 20, 28 * 20,
		33 * 20, 38 * 20, 43 * 20, 48 * 20, 1057
	};
	
	/**
	 * パーツのＹ座標
	 */
	private static final int _yPos[] = {
		86, 87, 83, 83, 64, 76,
		87, 87, 87, 87, 87, 87, 87, 87, 87
	};
	
	// キーが押されているかのフラグ
    private static boolean _keyEventFlg = false;
    /**
     * Key group from the previous frame, so the countdown grants a good start only on a fresh
     * press.
     */
    private int oldKeyPress;
    
    // Sounds
	private static final int SOUND_OVER = 15;
	private static final int SOUND_CLEAR = 23;
	private static final int SOUND_GUN = 13;
	private static final int SOUND_3 = 6;
	private static final int SOUND_4 = 9;
	private static final int SOUND_5 = 0;
	public static final int SOUND_START = 17;
	
	/**
	 * 記録表示用の数字
	 */
	private int n0, n1, n2, n3;
	
	/**
	 * Width of a two-digit marker label, used to cull distance markers outside the view.
	 */
	private int markWidth;
	
	/**
	 * Slowest time that still qualifies and still earns points.
	 */
	public static final int QUALIFY_MARK = 1100;
	
	private static final int MAX_HIGHSCORE = 5000;
	
	/**
	 * Divisor of the point scale: a time of 1101 − 140 = 961 earns exactly MAX_HIGHSCORE.
	 */
	private static final int RANGE = 140;	
	
	private static final int POWER_CHANGE = 8;
	
	/**
	 * コンストラクタ
     * @param g2d グラフィクスオブジェクトの参照
     */
	public Game100m(TrackAndFieldMain main, Tracks tracks, Graphics g2d, GameControl control, String[] strings) {
		super(main, tracks, g2d, control, strings);
		
		markWidth = main.uFont.stringWidth("99");
		
		qualifyMark = QUALIFY_MARK;
	}
	
	/**
	 * Returns the short name of this event.
	 * @return the short name of this event
	 */
	public String getShortName() {
		return gameStrings[17];
	}
	
	/**
	 * Converts the player's time into points. For 0 < time ≤ 1100 the points are 5000 × (1101 −
	 * time) / 140 in integer math, e.g. 1000 gives 505000 / 140 = 3607, and any time of 961 or
	 * less clamps to 5000. Any other time returns 0 and leaves currentScore as it was, while
	 * currentHighScore takes the raw time in every case.
	 */
	public int calculateScore() {
		int score = _result[0];
		
		int calculatedScore = 0;
		
		currentHighScore = _result[0];
		
		if (score <= QUALIFY_MARK && score > 0) {
			calculatedScore = (MAX_HIGHSCORE * (QUALIFY_MARK - score + 1)) / RANGE; 
			currentScore = calculatedScore;
		}
		
		if (calculatedScore > MAX_HIGHSCORE) {
			calculatedScore = MAX_HIGHSCORE;
		}
		
		if (currentScore > MAX_HIGHSCORE) {
			currentScore = MAX_HIGHSCORE;
		}
		
		return calculatedScore;
	}
	
	/**
	 * メイン処理
	 */
	public void runGame() {
		
		int xScroll;
		
		// State is updated first, so this frame draws the new positions and phase.
		raceCtrl();
		
		_raceCnt++;
		
		// フラッグ
		main.setColor(255);
		main.fillRect(0, 0, 120, 24);
		
		xScroll = _scrPos[1];
		// Half the computer lane's scroll, so the flag strip moves at half speed.
		xScroll /= 2;
		
		for (int c = 0; c < 3; c++) {
			int xPos = 4 + c * 12;
			
			if (xScroll >= xPos + 12 || xPos >= xScroll + 120) {
				// do nothing
			} else {
				// Lamps 0, 1 and 2 light once the countdown falls to 2000, 1000 and 0.
				if (_waitSec <= 2000 - (c * 1000)) {
					main.setColor(16283896);
				} else {
					main.setColor(0xFFFFFF);
				}
				main.fillRoundRect(xPos - xScroll, 9, 6, 6, 3, 3);
			}
		}
		
		for (int c = 0; c < 4; c++) {
			// The banner text repeats every 160 units and is culled using a width of 36.
			int xPos = 100 + c * 160;
			if (xScroll >= xPos + 36 || xPos >= xScroll + 120) {
				// do nothing
			} else {

				main.setColor(0xFFFFFF);
				
				main.drawString(gameStrings[0], xPos - xScroll, 22);
			}
		}
		
		// フィールド
		main.setColor(3394611);
		main.fillRect(0, 25, 120, 45);
		
		main.setColor(16737843);
		main.fillRect(0, 32, 120, 20);
		main.fillRect(0, 69, 120, 20);
		
		main.setColor(0xFFFFFF);
		main.fillRect(0, 34, 120, 2);
		main.fillRect(0, 48, 120, 2);
		main.fillRect(0, 71, 120, 2);
		main.fillRect(0, 85, 120, 2);
		
		// Lane labels show during the countdown and the false-start pause. They are drawn through
		// g in screen coordinates shifted by offwidth and offheight.
		if (_racePhase == 0 || _racePhase == 2) {
			g.setColor(0);
			
			int x = 4 + main.offwidth;
			int y1 = 54 + main.offheight;
			int y2 = 109 + main.offheight;
			
			g.fillRect(x, y1, main.uFont.stringWidth(gameStrings[6]) + 2, stringHeight + 1);
			g.fillRect(x, y2, main.uFont.stringWidth(gameStrings[7]) + 2, stringHeight + 1);
			
			main.setColor(0xFFFFFF);
			main.uFont.drawString(gameStrings[6], x + 1, y1, Graphics.TOP | Graphics.LEFT);
			main.uFont.drawString(gameStrings[7], x + 1, y2, Graphics.TOP | Graphics.LEFT);
		}
		
		main.setColor(0);
		
		main.fillRect(0, 89, 120, 31);
		
		// On the first frame after a reset, side 2 turns into 0, so the meter starts on the left
		// group.
		if (_keySide == 2) {
			main.fillRect(0, 89, 120, 31);
			_keySide = 0;
		}
		
		if (_racePhase == 1) {
			// The cursor advances until it reaches 32 or a press is rated; on the next frame it
			// resets and flips sides. A side that ends with no press shows the miss rating.
			if (_keyPos < 32 && !_keyFlg) {
				_keyPos += 8;
				_keyCnt++;
			} else {
				
				if (!_keyFlg) {
					// Perfect タイミング失敗
					_goodCnt = 4;
					_goodType = 0;
				}
				
				// The cheat forces the perfect rating whenever a side ends.
				if (main.isPerfectCheatCodeActive) {
					_goodType = 3;
				}
				_keyFlg = false;
				_keyCnt = 0;
				_keyPos = 0;
				_keySide ^= 1;
				_keyPosMem[_keySide] = 0;
			}
		}
		
		main.setColor(65535);
		// Each rating sets _goodCnt to 4, so the text stays up for four frames.
		if (_goodCnt > 0) {
			_goodCnt--;
			if (_goodType == 3) {
				main.drawString(gameStrings[3], 35, 103, Graphics.TOP | Graphics.LEFT);
			} else if (_goodType == 2) {
				main.drawString(gameStrings[4], 35, 103, Graphics.TOP | Graphics.LEFT);
			} else {
				main.drawString(gameStrings[5], 35, 103, Graphics.TOP | Graphics.LEFT);
			}
		}
		
		// タイムの表示
		
		main.setColor(0xFFFFFF);
		
		// The time is shown as seconds and hundredths: 1053 gives 10 seconds and 53 hundredths, so
		// "10:53".
		int time = _result[0];
		int seconds = time / 100;
		int secTens = seconds / 10;
		int secUnits = seconds % 10;
		int tenths = (time % 100) / 10;
		int hundredths = (time % 100) % 10;
		
		String rstr = "" + secTens + secUnits + ":" + tenths + hundredths; 
		int rwidth = main.uFont.stringWidth(rstr);
		
		main.setColor(0xFFFFFF);
		main.uFont.drawString(rstr, 176 - main.offwidth - rwidth, 180 + main.offheight * 2 - stringHeight, Graphics.TOP | Graphics.LEFT);
		
		// Three boxes count false starts; the box at index _flyingCnt and every box after it are
		// drawn white.
		if (_racePhase != 1) {
			main.setColor(15157530);
			for (int c = 0; c < 3; c++) {
				if (_flyingCnt <= c) {
					g.setColor(16777215);
				}
				g.drawRect(4 + c * 13, 180 - stringHeight , 9, 9);
			}
		}
		
		// The computer lane is drawn first and 37 units higher, so the player's lane overlaps it.
		// Parts 0 to 4 sit behind the runner and parts 5 to 14 in front.
		for (int player = 1; player >= 0; player--) {
			
			_drawParts(player, 0, 4);
			
			// y rests the frame's bottom on the lane using _sprHeight, and x adds the frame's own
			// offset from _sprOffset.
			control.spr_draw(spr_chg_tbl[_sprNum[player]], _sprPos[player] + _sprOffset[_sprNum[player]], 88 - player * 37 - _sprHeight[_sprNum[player]] + 1 - 10);
			_drawParts(player, 5, 14);
		}
		
		main.setColor(0xFFFFFF);
		main.drawString(gameStrings[1], 20 - (main.uFont.stringWidth(gameStrings[1]) + 4), 90, Graphics.TOP | Graphics.LEFT);
		
		int meterX1 = main.offwidth + 33;
		int meterX2 = main.offwidth + 33 + 66;
		int meterY = main.offheight + 141;
		int meterW = 48;
		int meterH = 6;
		
		// Meter 1.
		g.setColor(16711680);
		g.fillRect(meterX1, meterY,  meterW, meterH);
		g.setColor(16315136);
		
		g.fillRect(meterX1 + 33, meterY, 3, meterH);
		
		g.setColor(0);
		
		g.drawRect(meterX1 - 1, meterY - 1, meterW + 2 , meterH + 2);
		
		g.setColor(0xFFFFFF);
		g.drawRect(meterX1 - 2, meterY - 2, meterW + 3 , meterH + 3);
		
    	main.drawString(gameStrings[2], 104, 90, Graphics.TOP | Graphics.LEFT);
		
		// Meter 2.
		g.setColor(16711680);
		g.fillRect(meterX2, meterY,  meterW, meterH);
		g.setColor(16315136);
		g.fillRect(meterX2 + 33, meterY, 3, meterH);
		
		g.setColor(0);
		g.drawRect(meterX2 - 1, meterY - 1, meterW + 2 , meterH + 2);
		
		g.setColor(0xFFFFFF);
		g.drawRect(meterX2 - 2, meterY - 2, meterW + 3 , meterH + 3);
		
		g.setColor(0xFFFFFF);
		// Cursor x scales keyPos by 1.5 and adds 66 for the right meter, so keyPos 24 lands at
		// meterX1 + 33, on the yellow perfect bar.
		g.drawRect(meterX1 - 3 + (_keySide * 66) + (_keyPos + (_keyPos >> 1)), meterY - 3, 4, meterH + 5);
		
		main.setColor(65535);
		for (int n = 0; n < 2; n++) {
			if (_keyPosMem[n] > 0) {
				// Markers use field coordinates, 44 apart, offset by the stored cursor position.
				main.fillRect(20 + (n * 44) + _keyPosMem[n], 94, 2, 4);
			}
		}
		
		control.spr_trans();
		
		g.setColor(0);
		
		int x;
		int y = 75 + main.offheight;
		
		// Banners are centred on screen x 87: phase 2 shows the false-start text and phase 3 the
		// disqualification text.
		if (_racePhase == 2) {
			x = main.offwidth + (87 - (main.uFont.stringWidth(gameStrings[10]) / 2)); 
			g.fillRect(x, y, main.uFont.stringWidth(gameStrings[10]) + 2, stringHeight + 1);
			
			main.setColor(0xFFFFFF);
			main.uFont.drawString(gameStrings[10], x + 1, y, Graphics.TOP | Graphics.LEFT);
		}
		else if (_racePhase == 3) {
			x = main.offwidth + (87 - (main.uFont.stringWidth(gameStrings[11]) / 2));
			g.fillRect(x, y, main.uFont.stringWidth(gameStrings[11]) + 2, stringHeight + 1);
			
			main.setColor(0xFFFFFF);
			main.uFont.drawString(gameStrings[11], x + 1, y, Graphics.TOP | Graphics.LEFT);
		}
		else if (_racePhase >= 4) {
			// A lower time wins: a slower player shows string 9, a faster one string 8, and a tie
			// string 12.
			if (_result[0] > _result[1]) {
				x = main.offwidth + (87 - (main.uFont.stringWidth(gameStrings[9]) / 2));
				g.fillRect(x, y, main.uFont.stringWidth(gameStrings[9]) + 2, stringHeight + 1);
				
				main.setColor(0xFFFFFF);
				main.uFont.drawString(gameStrings[9], x + 1, y, Graphics.TOP | Graphics.LEFT);
			}
			else if (_result[0] < _result[1]) {

				x = main.offwidth + (87 - (main.uFont.stringWidth(gameStrings[8]) / 2));
				g.fillRect(x, y, main.uFont.stringWidth(gameStrings[8]) + 2, stringHeight + 1);
				
				main.setColor(0xFFFFFF);
				main.uFont.drawString(gameStrings[8], x + 1, y, Graphics.TOP | Graphics.LEFT);
			}
			else {
				x = main.offwidth + (87 - (main.uFont.stringWidth(gameStrings[12]) / 2));
				g.fillRect(x, y, main.uFont.stringWidth(gameStrings[12]) + 2, stringHeight + 1);
				
				main.setColor(0xFFFFFF);
				main.uFont.drawString(gameStrings[12], x + 1, y, Graphics.TOP | Graphics.LEFT);
				
				if (_racePhase == 5) {
					// In the tie phase, while _waitCnt is above 10, the sprite alternates between
					// 24 and 25 every frame and slides left by 2 from x 127 until it reaches 67.
					if (_waitCnt > 10) {
						int ix = 0, iy = 0;
						if ((_kakureAnim % 2) == 0) {
							ix = 24;
							iy = 6;
						}
						else {
							ix = 25;
							iy = 7;
						}
						_kakureAnim++;
						control.spr_draw(ix, _kakurePos - iy, 54);
						control.spr_trans();
						
						if (_kakurePos > 55 + 12) {
							_kakurePos -= 2;
						}
					}
				}
			}
		}
		
	}
		
	/**
	 * 記録文字列表現の取得
	 * @param v 記録
	 * @return (String) 記録の文字列
	 */
	public String getScoreString(int v) {
		
		// Splits v the same way as the on-screen timer: 1053 gives n0 1, n1 0, n2 5 and n3 3,
		// joined around the separator in gameStrings[13].
		n0 = v;
		n0 = n0 / 100 / 10;
		n1 = (v / 100) % 10;
		n2 = (v  % 100) / 10;
		n3 = ((v  % 100) % 10);
		
		return "" + n0 + n1 + gameStrings[13]+ n2 + n3;
	}
	
	/**
	 * スプライト情報の表示
	 * @param player プレイヤーのID
	 * @param sta 表示の開始ID
	 * @param end 表示の終了ID
	 */
	private void _drawParts(int player, int sta, int end) {
		// Parts are culled against a 120-wide window that starts at this runner's scroll, and they
		// are raised 37 units for player 1.
		int x;
		int y;
		
		for (int c = sta; c <= end; c++) {
			x = _xPos[c] - _scrPos[player];
			y = _yPos[c] - player * 37;
			
			// Flag 0x4000 marks a distance marker whose label is the value minus 16384; marker 100
			// is a sprite and the others are text.
			if ((_partsNum[c] & 0x4000) != 0) {
				// 数字
				int num = _partsNum[c];
				num = num - 16384;
				
				int width = markWidth;
				if (num >= 100) {
					width += 7;
				}
				
				if (_scrPos[player] >= _xPos[c] + width || _xPos[c] >= _scrPos[player] + 120) {
					continue;
				}
				
				if (num == 100) {
					control.spr_draw(26, x, y - 10);
				} else {
					
					g.setColor(0);
					
					// Text goes through g, so field coordinates are scaled by 1.5 (x + x/2) and
					// moved into screen space; y is raised by 9 first.
					x = x + (x >> 1) + main.offwidth;
					y = (y - 9) + ((y - 9) >> 1) + main.offheight; 
					g.fillRect(x, y, width + 2, stringHeight + 1);
					
					main.setColor(0xFFFFFF);
					main.uFont.drawString("" + num, x + 1, y, Graphics.LEFT | Graphics.TOP);
				}
			} else {
				// Scenery parts are culled with _chrWidth indexed by their part number and drawn
				// as sprite partsNum − 4.
				if (_scrPos[player] >= _xPos[c] + _chrWidth[_partsNum[c]] || _xPos[c] >= _scrPos[player] + 120) {
					// do nothing
				} else {
					int add = 0;
					// Parts from index 4 onward switch to the next sprite once this runner has
					// crossed the line.
					if (c >= 4 && _playPhase[player] > 0) {
						// ゴール後は次のパターンを使う
						add = 1;
					}
					control.spr_draw(_partsNum[c] + add - 4, x, y - 10);
				}
			}
		}
	}
	
	/**
	 * 記録文字列表現の取得
	 * @return (String) 記録の文字列
	 */
	public String getResults() {
		return getScoreString(_result[0]) + "\n";
	}
	
	/**
	 * レースの制御
	 */
	private void raceCtrl() {
		// keyCode is 0 when no key is held; the left group is tested first, so holding both groups
		// counts as left.
		int keyCode = 0;
		
		boolean keys[] = main.getPressedKeys();
		
		// keyCode is 1 for the left key group and 2 for the right key group
		
		if (keys[1] || keys[4] || keys[7] || keys[14]) {
			keyCode = 1;
		} else if (keys[3] || keys[6] || keys[9] || keys[15]) {
			keyCode = 2;
		}
		
		switch (_racePhase) {
			// The gun fires 7000 units after _startTime. A fresh press in the last 500 is a good
			// start with power 32, while any press, even a held one, between 1000 and 500 before
			// the gun is a false start. Earlier presses are ignored.
			case 0:
				// スタートの点滅
				_waitSec = (int) (7000 + _startTime - main.getGameTime());
				if (keyCode > 0) {
					// キー入力
					if (_waitSec < 500 && keyCode != oldKeyPress) {
						// 好スタート
						_pow[0] = 32;
						_goodCnt = 4;
						_goodType = 3;
					} else {
						if (_waitSec < 1000 && _waitSec >= 500) {
							// フライング
							_flyingFlg = true;
						}
					}
				}
				
				// Each false start adds to _flyingCnt. The third one ends the event through phase
				// 3 after 50 frames; earlier ones pause in phase 2 for 30 frames and then restart.
				if (_flyingFlg) {
					// フライング
					_flyingFlg = false;
					_sprNum[0] = 4;
					_flyingCnt++;
					if (_flyingCnt >= 3) {
						_racePhase = 3;
						_waitCnt = 50;
						sound.play(SOUND_OVER, 0);
					} else {
						_racePhase = 2;
						_waitCnt = 30;
						sound.play(SOUND_GUN, 0);
					}
				} else if (_waitSec <= 0) {
					// スタート
					_racePhase = 1;
					// The clock restarts at the gun, so _result measures from here.
					_startTime = main.getGameTime();
					_result[0] = 0;
					_result[1] = 0;
					_sprNum[0] = 3;
					_sprNum[1] = 16;
					_plyCnt[0] = 0;
					_plyCnt[1] = 0;
					sound.play(SOUND_GUN, 0);
				} else if (_waitSec < 1000) {
					// Poses change before the gun: 1/14 from 4000 and 2/15 from 1000, while
					// _startCnt steps to 1 below 2300 and to 2 below 1300.
					_sprNum[0] = 2;
					_sprNum[1] = 15;
				} else if (_waitSec < 1300) {
					if ( _startCnt == 1) {
						_startCnt++;
					}
				} else if (_waitSec < 2300) {
					if (_startCnt == 0) {
						_startCnt++;
					}
				} else if (_waitSec < 4000) {
					_sprNum[0] = 1;
					_sprNum[1] = 14;
				}
				break;
			case 1: // レース中
				
				// _powFlg is set only on the frame a group goes from released to pressed.
				_powFlg[0] = false;
				_powFlg[1] = false;
				
				if (_playPhase[0] == 0) {
					if (keyCode == 1) {
						if (!_leftFlg) {
							_powFlg[0] = true;
						}
						_leftFlg = true;
					} else {
						_leftFlg = false;
					}
					if (keyCode == 2) {
						if (!_rightFlg) {
							_powFlg[1] = true;
						}
						_rightFlg = true;
					} else {
						_rightFlg = false;
					}
					// Only a fresh press on the side the meter expects is rated, once per side.
					// Because keyPos moves in steps of 8, 24 is perfect (+8 minus rand() % 3), 16
					// is good ((16/2)/2 − 1 = +3), and 0, 8 or 32 is a miss (−8 plus rand() % 3,
					// with a floor of 32).
					if (_powFlg[_keySide]  && !_keyFlg) {
						_keyFlg = true;
						_goodCnt = 4;
						if (_keyPos == 24) {
							_pow[0] += POWER_CHANGE;
							_pow[0] -= control.rand() % 3;
							_goodType = 3;
						} else if (_keyPos >= 12 && _keyPos <= 28) {
							_goodType = 2;
							if (_keyPos < 24) {
								_pow[0] += (_keyPos / 2) / 2;
							} else {
								_pow[0] += (48 - _keyPos) / 2;
							}
							_pow[0] -= 1;
						} else {
							_goodType = 1;
							_pow[0] -= POWER_CHANGE;
							_pow[0] += control.rand() % 3;
							if (_pow[0] < 32) {
								_pow[0] = 32;
							}
						}
						_keyPosMem[_keySide] = _keyPos;
						
						if (_pow[0] > 128) _pow[0] = 128;
					} else if (_keyPos > 28) {
						// Leaving the cursor at 32 without a press costs the miss penalty too.
						_goodType = 1;
						_pow[0] -= POWER_CHANGE;
						_pow[0] += control.rand() % 3;
						if (_pow[0] < 32) {
							_pow[0] = 32;
						}
					}
				}
				else if ((_playPhase[0] == 1)) {
					// ゴール後は一定速度
					_pow[0] = 60;
				}
				
				// Player power is capped at 60, and the cheat pins it there.
				if (_pow[0] > 60 || main.isPerfectCheatCodeActive) {
					_pow[0] = 60;
				}
				
				// The computer eases off when it is more than 90 ahead, speeds up by 20 when it is
				// more than 10 behind, and otherwise runs at 53.
				if (_playPhase[1] == 0) {
					if ((_plyPos[1] - _plyPos[0]) > 90) {
						_pow[1] -= 10;
					} else if ((_plyPos[0] - _plyPos[1]) > 10) {
						_pow[1] += 20;
					} else {
						_pow[1] = 60 - 7;
					}
				}
				else if ((_playPhase[1] == 1)) {
					// ゴール後は一定速度
					_pow[1] = 60;
				}
				
				// Elapsed game time divided by 10, e.g. 10530 elapsed gives 1053.
				int runTmp = (int) ((main.getGameTime() - _startTime) / 10);
				
				for (int player = 0; player < 2; player++) {
					if ((_playPhase[player] < 2)) {
						int pow = _pow[player] / 5;
						
						if (_plyPos[player] < 1086) {
							_plyPos[player] += pow;
							if (_plyPos[player] > 1086) {
								_plyPos[player] = 1086;
							}
						}
						// Slow runners step one frame; faster ones (pow / 5 above 4) jump 4
						// frames, kept odd for player 0 and even for player 1, and wrap back by 6
						// past frame 8 or 21. For example, player 1 goes 16, 20, then 24 becomes
						// 18, then 22 becomes 16.
						if (pow > 0) {
							if (pow > 4) {
								_sprNum[player] += 4;
								if (player == 0) {
									_sprNum[0] |= 1;
								} else {
									_sprNum[1] &= 0xfe;
								}
							} else {
								_sprNum[player]++;
							}
							if (_sprNum[player] >= 9 + player * 13) {
								_sprNum[player] = _sprNum[player] - 6;
							}
						}
						
						// The time keeps counting until the line at 1000. The runner then coasts
						// to 1086, where it takes its standing frame and stops.
						switch (_playPhase[player]) {
							case 0:	// ゴール前
								_plyCnt[player]++;
								if (runTmp >= 9999) runTmp = 9999;
								if (runTmp > _result[player]) _result[player] = runTmp;
								if (_plyPos[player] >= 1000) {
									// ゴール
									_playPhase[player] = 1;
								}
								break;
							case 1:	// ゴール後
								if (_plyPos[player] >= 1086) {
									_sprNum[player] = player * 13;
									_playPhase[player] = 2;
								}
								break;
						}
						
						// The camera follows the runner up to 1040; beyond that the sprite moves
						// instead and reaches x 101 at 1086.
						_scrPos[player] = _plyPos[player];
						
						if (_scrPos[player] < 0) {
							_scrPos[player] = 0;
						} else if (_scrPos[player] > 1040) {
							_scrPos[player] = 1040;
							_sprPos[player] = 55 + _plyPos[player] - 1040;
						}
					}
				}
				
				// ゴール判定
				if ( _playPhase[0] == 2 &&  _playPhase[1] == 2) {
					// ゴール
					_racePhase = 4;
					_waitCnt = 50;
					// A lower player time plays the win sound; a tie plays it too and sets
					// _kakureFlg for phase 5.
					int soundWinner = -1;
					if (_result[0] < _result[1]) {
						// 勝ち
						_sprNum[0] = 9;
						_sprNum[1] = 24;
						soundWinner = 1;
					} else if (_result[0] > _result[1]) {
						// 負け
						_sprNum[0] = 11;
						_sprNum[1] = 22;
						soundWinner = 0;
					} else {
						// 引き分け
						_sprNum[0] = 11;
						_sprNum[1] = 24;
						_kakureFlg = true;
						soundWinner = 1;
					}
					
					sound.play(soundWinner == 0 ? SOUND_OVER : SOUND_CLEAR, 0);
					
					// Each finish loop alternates between the chosen frame and the one after it.
					_sprEnd[0] = _sprNum[0] + 1;
					_sprEnd[1] = _sprNum[1] + 1;
					
					// Highscore check
                    if (isHighScore(_result[0])) {
                    	
                    	// Qualification needs 0 < time ≤ 1100 whether or not the time entered the
                    	// table; records are written only when it did.
                    	if (_result[0] <= QUALIFY_MARK) {
                    		if (_result[0] > 0) {
                    			isQualified = true;
                    		}
                        }
                    	
                    	main.writeEventRecords();
                    }
                    else {
                    	
                    	if (_result[0] <= QUALIFY_MARK) {
                    		if (_result[0] > 0) {
                    			isQualified = true;
                    		}
                        }
                    }
				}
				break;
			case 2: // フライング
				_waitCnt--;
				// After the pause, reset without clearing the false-start count.
				if (_waitCnt <= 0) {
					// 再スタート
					resetVariables(false);
				}
				break;
			case 3: // フライング失格
				_waitCnt--;
				if (_waitCnt <= 0) {
					// 終了
					_racePhase = -1;
					// システムに戻る
					main.setGameState(TrackAndFieldMain.RESULTS);
				}
				break;
			case 4:
				_waitCnt--;
				// After the finish pause, a tie goes on to phase 5 with the sliding sprite;
				// otherwise the event ends.
				if (_waitCnt <= 0) {
					if (_kakureFlg) {
						_racePhase = 5;
						_waitCnt = 50;
						_kakurePos = 127;
					} else {
						// 終了
						_racePhase = -1;
						// システムに戻る
						main.setGameState(TrackAndFieldMain.RESULTS);
					}
				}
				_goalAnime(0);
				_goalAnime(1);
				break;
			case 5:
				_waitCnt--;
				if (_waitCnt <= 0) {
					// 終了
					_racePhase = -1;
					// システムに戻る
					main.setGameState(TrackAndFieldMain.RESULTS);
				}
				_goalAnime(0);
				_goalAnime(1);
				break;
		}
		
		oldKeyPress = keyCode;
	}
	
	/**
	 * Sprite data is read only on the first call. Every call resets the race with the false-start
	 * count and qualification cleared, then plays the start sound.
	 */
	public void init() {
		
		if (!isInitialised) {
			control.isPaletteOffset = true;
			control.spr_data_read(0);
			isInitialised = true;
		}
		
		// Reset variables
		resetVariables(true);
		
		main.checkHiddenState();
		
		sound.play(SOUND_START, 0);
	}
	
	/**
	 * Treats highScores as ascending, with slots of 0 or less empty. A result equal to an entry
	 * returns true without changing the table, and an empty slot takes the result. A smaller entry
	 * makes room by shifting the rest down one place and dropping the last, so {950, 1000, 1100}
	 * with 980 becomes {950, 980, 1000}. The method returns false for a result of 0 or less, or
	 * for one slower than every entry of a full table.
	 */
	public boolean isHighScore(int result) {
		boolean isNewHighscore = false;
		
		if (result <= 0) {
            return isNewHighscore;
		}
		
		for (int c = 0; c < highScores.length; c++) {
			if (result == highScores[c]) {
				isNewHighscore = true;
				break;
			}
                
            if (highScores[c] <= 0) {
                highScores[c] = result;
                isNewHighscore = true;
                break;
            }
            
            else if (result < highScores[c]) {
                isNewHighscore = true;
                
                for (int i = 0; i < c; i++) {
                	newHiScores[i] = highScores[i];
                }
                
                newHiScores[c] = result;
                
                // Fill in rest
                for (int i = (c + 1); i < highScores.length; i++) {
                	newHiScores[i] = highScores[i - 1];
                }
                
                // Update scores
                System.arraycopy(newHiScores, 0, highScores, 0, highScores.length);
                break;
            }
		}
		
		return isNewHighscore;
	}
	
	/**
	 * With isInit false, this is the restart after a false start: _flyingCnt and isQualified are
	 * kept, so three false starts end the event. _startTime is set to now, so the countdown starts
	 * over.
	 */
	private void resetVariables(boolean isInit) {
		
		sound.reset();
		
		_racePhase = 0;
		_playPhase[0] = 0;
		_playPhase[1] = 0;
		_powFlg[0] = false;
		_powFlg[1] = false;
		_pow[0] = 32;
		
		_pow[1] = 0;
		
		_startTime = main.getGameTime();
		
		_startCnt = 0;
		_waitSec = 8000;
		_waitCnt = 0;
		_flyingFlg = false;
		if (isInit) {
			isQualified = false;
			_flyingCnt = 0;
		}
		_result[0] = 0;
		_result[1] = 0;
		_raceCnt = 0;
		_kakureFlg = false;
		_kakureAnim = 0;
		
		_plyPos[0] = 0;
		_plyPos[1] = 0;
		_scrPos[0] = 0;
		_scrPos[1] = 0;
		_sprNum[0] = 0;
		_sprNum[1] = 13;
		_sprPos[0] = 55;
		_sprPos[1] = 55;
		_keySide = 2;
		_keyPos = 0;
		_keyPosMem[0] = _keyPosMem[1] = 0;
		_keyCnt = 0;
		_keyFlg = false;
		_leftFlg = false;
		_rightFlg = false;
		_goodCnt = 0;
		_goodType = 0;
	}
	
	/**
	 * On even frames, advances one frame and wraps back by 2 past _sprEnd, so a runner set to 9
	 * alternates between 9 and 10.
	 */
	private void _goalAnime(int player) {
		if (_raceCnt % 2 == 0) {
			_sprNum[player]++;
			if (_sprNum[player] > _sprEnd[player]) {
				_sprNum[player] -= 2;
			}
		}
	}
}
