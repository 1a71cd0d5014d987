/*
 * Runs the javelin event as a per-frame state machine: runGame first calls _gameCtrl to advance
 * the game, then draws the sky, runway, field, meters, distance marks, player and javelin for that
 * frame. _throwPhase drives the flow: -1 waits for the start sound, 0 waits for the run key, 1 is
 * the run-up where timed presses on a sliding bar raise _pow, 2 sets the angle, 3 is the flight, 4
 * and 5 score the attempt and pause, 6 is the _kakure descent and 7 is the overrun stumble. All
 * game state sits in static fields that resetVariables restores, fully from init and per attempt
 * from _endCtrl, which after the third attempt switches main to the results screen. Each attempt's
 * distance goes into _result, which getResults formats as text and calculateScore turns into an
 * event score. Positions are in a 120-pixel-wide field that scrolls with the javelin, and draws
 * made directly on g scale x by 1.5 and add main's offsets.
 */
import javax.microedition.lcdui.Graphics;

public class GameJavelin extends GameEvent {

    /**
     * Incremented on each overrun past 520 and on each foul landing; resetVariables never clears
     * it, so it keeps counting across attempts.
     */
    static int foulCnt;
    /**
     * Per-sprite tables indexed by sprite number 0..27, like _chrHeight and _chrOffset; only entry
     * 4 of this one is read, as the visibility width of the foul-line sprite in _drawParts.
     */
    private static int[] _chrWidth = {
        6, 5, 84, 112, 12, 8, 8, 9, 21, 16,
        14, 16, 17, 27, 24, 14, 15, 16, 40, 40,
        28, 18, 2, 18, 28, 40, 68, 8
    };
    /**
     * Sprite heights stand sprites on ground row 81: the top is 81 - height + 1, then raised 10
     * for drawing.
     */
    private static int[] _chrHeight = {
        10, 10, 34, 7, 13, 7, 7, 32, 32, 32,
        32, 32, 32, 30, 25, 32, 32, 7, 3, 7,
        14, 18, 20, 18, 14, 7, 8, 8
    };
    /**
     * Added to a sprite's anchor x before it is drawn.
     */
    private static int[] _chrOffset = {
        0, 0, 0, 0, 0, 0, 0, -4, -10, -8,
        -7, -8, -8, -13, -17, -7, -7, -8, -20, -20,
        -14, -9, -1, -9, -14, -20, 0, 0
    };
    private static int _datNum;
    private static int _selNum;
    private static int _bootPhase;
    private static int _gamePhase;
    private static int _throwPhase;
    private static int _entryPhase;
    private static int _gameCnt;
    private static int _waitCnt;
    private static boolean _powFlg;
    private static int _pow;
    private static int _powSub;
    private static int _throwCnt;
    private static int _throwAngle;
    private static int _throwAngleOld;
    private static int _throwSpeed;
    private static boolean _runFlg;
    private static boolean _foulFlg;
    private static boolean _kakureFlg;
    private static int _resultCnt;
    /**
     * One distance per attempt, indexed by _resultCnt 0..2; fouls store 0.
     */
    private static int[] _result = {
        0, 0, 0
    };
    private static boolean _kakure;
    /**
     * Equals _javPosX clamped at 0, so the view follows the javelin during both run-up and flight.
     */
    private static int _scrPos = 0;
    private static int _plyPosX = 0;
    private static int _javPosX = 0;
    private static int _javPosY;
    private static int _javMovY;
    private static int _javNum;
    private static int _gravity;
    /**
     * Fixed screen x of the javelin; in flight the world scrolls past it instead of the javelin
     * moving on screen.
     */
    private static int _sprPos = 40;
    /**
     * Player frame, always within 7..16, read through ply_tbl at _sprNum - 7 and through the _chr
     * tables.
     */
    private static int _sprNum = 7;
    /**
     * Timing bar position 0..64; 48 lands on the yellow mark because the bar is drawn at 1.5 times
     * this value (48 * 1.5 = 72).
     */
    private static int _keyPos;
    private static int _keyPosMem;
    private static boolean _keyFlg;
    private static int _goodCnt = 0;
    private static int _goodType = 0;
    private static int _keyCnt = 0;
    /**
     * Per-frame steps of the timing marker: positions run 2, 4, 6, 8, 12, 16, 20, 24, 28, 32, 40,
     * 48, 56, 64, reaching 48 on the 12th step and the end of the bar on the 14th.
     */
    private static int[] _keyVal = {
        2, 2, 2, 2, 4, 4, 4, 4, 4, 4,
        8, 8, 8, 8, -1
    };
    private static boolean _keyUpFlg;
    /**
     * Maps javelin frames 18..25 to sprite ids through _javNum - 18.
     */
    int[] jave_tbl = {0, 5, 6, 7, 1, 4, 3, 2};
    /**
     * Maps player frames 7..16 to sprite ids through _sprNum - 7.
     */
    int[] ply_tbl = {9, 11, 12, 13, 14, 15, 16, 10, 17, 18};
    /**
     * Set to 1 by resetVariables so the next frame blacks out the whole bottom strip; runGame
     * clears it after that frame.
     */
    private static int first_flg = 0;
    /**
     * Entry 4 selects the foul-line sprite; the other entries are distance labels placed every 111
     * pixels.
     */
    private static int[] _partsNum = {
        4, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100
    };
    private final static int SOUND_0 = 16;
    private final static int SOUND_1 = 12;
    private final static int SOUND_UFO = 5;
    private final static int SOUND_CLEAR = 23;
    private final static int SOUND_OVER = 15;
    public final static int SOUND_START = 17;
    private final static int SOUND_UFOLAND = 20;
    private final static int SOUND_WHISTLE = 22;
    private final static int SOUND_YARI2 = 14;
    private StringBuffer tryBuffer = new StringBuffer(30);
    /**
     * Best result needed to qualify; getScoreString shows it as "76", the separator, then "00".
     */
    public static final int QUALIFY_MARK = 7600;
    private static final int MAX_HIGHSCORE = 6000;
    /**
     * Divisor that makes a best of 8499 (7600 + 899) score exactly MAX_HIGHSCORE.
     */
    private static final int RANGE = 900;
    public int workW;
    public int workH;
    public int paddingTop;
    /**
     * Set once the throw sound plays; only a full reset clears it.
     */
    public boolean isThrownPlayed;

    public GameJavelin(TrackAndFieldMain m, Tracks tracks, Graphics g,
            GameControl control, String[] gameStrings) {
        super(m, tracks, g, control, gameStrings);
        // Width of the black box behind the angle text; markWidth sizes the boxes behind distance
        // labels.
        this.jumpWidth = main.uFont.stringWidth("99°");
        this.markWidth = main.uFont.stringWidth("99");
        this.qualifyMark = QUALIFY_MARK;
        this.workW = main.workW;
        this.workH = main.workH;
        this.paddingTop = main.paddingTop;
    }

    public String getShortName() {
        return gameStrings[15];
    }

    /**
     * Takes the best of the three results into currentHighScore and scores it only at or above
     * QUALIFY_MARK. For example, a best of 8000 gives 6000 * 401 / 900 = 2673 with integer
     * division; a best below the mark adds nothing to the returned score.
     */
    public int calculateScore() {
        int tempHighestMark = 0;
        int finalScore = 0;

        for (int i = 0; i < _result.length; i++) {
            if (_result[i] > tempHighestMark) {
                tempHighestMark = _result[i];
            }
        }

        this.currentHighScore = tempHighestMark;
        if (tempHighestMark >= QUALIFY_MARK) {
            this.currentScore = (MAX_HIGHSCORE * ((tempHighestMark - QUALIFY_MARK) + 1)) / RANGE;
            finalScore += currentScore;
        }

        // A best of 8500 gives 6006, which this cap and the return cap both cut to 6000.
        this.currentScore = (this.currentScore > MAX_HIGHSCORE) ? MAX_HIGHSCORE : this.currentScore;
        return (finalScore > MAX_HIGHSCORE ? MAX_HIGHSCORE : finalScore);

    }

    private int scoreDigit1;
    private int scoreDigit2;
    private int scoreDigit3;
    private int scoreDigit4;
    private int yPos;
    private int xPos;
    private int mPosition;
    private int jumpWidth;
    private int markWidth;

    /**
     * Splits a value of up to four digits into two pairs around gameStrings[14]; 7650 gives "76",
     * the separator, then "50".
     */
    public String getScoreString(int score) {
        scoreDigit1 = (score / 100) / 10;
        scoreDigit2 = (score / 100) % 10;
        scoreDigit3 = (score % 100) / 10;
        scoreDigit4 = (score % 100) % 10;

        return ("" + scoreDigit1 + scoreDigit2 + gameStrings[14] + scoreDigit3 + scoreDigit4);
    }

    public void init() {

        // Sprite data is read only on the first init; later inits just reset the state.
        if (!isInitialised) {
            this.control.spr_data_read(2);
            this.isInitialised = true;
        }
        this.resetVariables(true);
        // Queued after resetVariables has called sound.reset(); phase -1 in _gameCtrl waits on
        // this channel before blowing the whistle.
        sound.playWait(SOUND_START, 0);
    }

    public void runGame() {
        // Logic runs before any drawing, so the frame shows the state just computed.
        this._gameCtrl();
        int xScroll;
        int sx;
        main.setColor(0xFFFF);
        main.fillRect(0, 0, 120, 20);
        main.setColor(0xFF);
        main.fillRect(0, 20, 120, 52);
        // Background labels repeat every 120 pixels at half the scroll speed, giving parallax;
        // each copy is drawn only while its 36-pixel span overlaps the 120-pixel view.
        for (xScroll = (_scrPos / 2), sx = 0; sx < 8; sx++) {
            int x = 100 + sx * 120;
            if (((xScroll < x + 36) && (x < xScroll + 120))) {
                main.setColor(16777215);
                main.drawString(gameStrings[0], (x - xScroll), 40);
            }

        }
        int runwayEnd;
        // The runway ends at world x 500, so its right edge on screen is 500 - _scrPos.
        if (_scrPos < 500) {
            runwayEnd = 500 - _scrPos;
            main.setColor(0xFFFFFF);
            main.drawLine(0, 72, runwayEnd - 1, 72);
            main.setColor(0xFF9C39);
            main.drawLine(0, 73, runwayEnd - 1, 73);
            main.drawLine(0, 75, runwayEnd - 1, 75);
            main.fillRect(0, 78, runwayEnd, 2);
            main.setColor(0xCE4A08);
            main.drawLine(0, 74, runwayEnd - 1, 74);
            main.fillRect(0, 76, runwayEnd, 2);
            main.fillRect(0, 80, runwayEnd, 9);
        }
        // From _scrPos 381 to 499 both surfaces show and meet at 500 - _scrPos; past 500 the grass
        // fills the whole width.
        if (_scrPos > 380) {
            int fieldStart = 500 - _scrPos;
            if (fieldStart < 0) {
                fieldStart = 0;
            }
            main.setColor(0x84D610);
            main.drawLine(fieldStart, 73, 119, 73);
            main.drawLine(fieldStart, 75, 119, 75);
            main.fillRect(fieldStart, 78, 120 - fieldStart, 2);
            main.setColor(0xAD00);
            main.drawLine(fieldStart, 72, 119, 72);
            main.drawLine(fieldStart, 74, 119, 74);
            main.fillRect(fieldStart, 76, 120 - fieldStart, 2);
            main.fillRect(fieldStart, 80, 120 - fieldStart, 9);
        }
        main.setColor(0x0);
        if (first_flg != 0) {
            main.fillRect(0, 89, 120, 31);
        } else {
            main.fillRect(32, 89, 88, 31);
        }
        if (_throwPhase >= 2) {
            // The angle text is redrawn only when it changes; resetVariables sets _throwAngleOld
            // to 0 so the starting angle of 20 draws on the first frame of phase 2.
            if (_throwAngle != _throwAngleOld) {
                this.g.setColor(0x0);
                int tryX = 1 + main.offwidth;
                int tryY = 40 + main.offheight;
                this.g.fillRect(tryX, tryY, (this.jumpWidth + 2), this.stringHeight + 1);

                main.setColor(0xFFFFFF);
                main.uFont.drawString(_throwAngle + gameStrings[1], tryX + 1, tryY, Graphics.LEFT | Graphics.TOP);
                _throwAngleOld = _throwAngle;
            }
        } else {
            main.setColor(0xFF0000);
        }

        // Sixteen 7-pixel cells, one filled per 7 power, so the cap of 112 fills all of them.
        int s = _pow / 7;
        this.g.setColor(0xFF0000);
        int x = main.offwidth + 176 - 128 - 2;
        int y = main.offheight + 136;
        for (int idx2 = 0; idx2 < 16; idx2++) {
            if (idx2 >= s) {
                this.g.setColor(0xFFFF);
            }
            this.g.fillRect(x, y, 7, 7);
            x += 8;
        }
        // Timing bar 96 pixels wide with the yellow target 72 pixels in, matching _keyPos 48.
        x = main.offwidth + 78;
        y = main.offheight + 150;
        int w = 96;
        int h = 6;
        this.g.setColor(0xFD0000);
        this.g.fillRect(x, y, w, h);
        this.g.setColor(0xF8F300);
        this.g.fillRect(x + 72, y, 3, h);
        this.g.setColor(0xFFFFFF);
        this.g.drawRect(x - 2, y - 2, w + 3, h + 3);
        if ((_throwPhase == 1) && (_runFlg)) {
            // run
            if ((_keyPos < 64) && (!_keyFlg)) {
                _keyPos += _keyVal[_keyCnt];
                _keyCnt++;
            } else {
                // A cycle that ran out with no scored press shows message type 0 for 4 frames and
                // clears the remembered press mark.
                if (!_keyFlg) {
                    if (_plyPosX <= 452) {
                        _goodCnt = 4;
                        _goodType = 0;
                        _keyPosMem = 0;
                    }
                } else {
                    // After a scored press the frame is briefly drawn over in black, making the
                    // bar blink as it restarts.
                    this.g.setColor(0x0);
                    this.g.drawRect(x - 2, y - 2, w + 3, h + 3);
                }
                _keyFlg = false;
                _keyCnt = 0;
                _keyPos = 0;
                if ((_scrPos > 195) && (!_keyUpFlg)) {
                    _keyUpFlg = true;
                }
            }
        }
        this.g.setColor(0xFFFFFF);
        // Marker at 1.5 times _keyPos; the filled block below marks where the last scored press
        // landed.
        this.g.drawRect(x + _keyPos + (_keyPos >> 1), y - 3, 4, h + 5);
        this.g.setColor(0xFFFF);
        if (_keyPosMem > 0) {
            this.g.fillRect(x + _keyPosMem + (_keyPosMem >> 1), y, 3, h);
        }
        main.setColor(0xFFFF);
        // Each message shows for _goodCnt frames: type 3 is the exact hit, type 2 the near hit,
        // and types 0 and 1 share one text.
        if (_goodCnt > 0) {
            _goodCnt--;
            if (_goodType == 3) {
                main.drawString(gameStrings[3], 12, 106, Graphics.LEFT | Graphics.TOP);
            } else {
                if (_goodType == 2) {
                    main.drawString(gameStrings[4], 12, 106, Graphics.LEFT | Graphics.TOP);
                } else {
                    main.drawString(gameStrings[5], 12, 106, Graphics.LEFT | Graphics.TOP);
                }
            }
        }
        if (_throwPhase >= 2) {
            // Shows the current attempt's distance, updated every flight frame, using the same 1.5
            // x scaling as _drawScore.
            _drawScore((_result[_resultCnt] > 0 ? _result[_resultCnt] : 0),
                    2 + main.offwidth, 103);
        }
        first_flg = 0;
        _drawParts(0, _partsNum.length - 1);
        // Before the run starts, shows the attempt number with gameStrings[2] over a black box
        // sized to the text.
        if (_throwPhase == 0) {
            this.g.setColor(0x0);
            String tryString = main.getTryString(_resultCnt + 1);
            tryString = tryString + " " + gameStrings[2];
            int tryX = 15 + main.offwidth;
            int tryY = 108 + main.offheight;
            this.g.fillRect(tryX, tryY, (main.uFont.stringWidth(tryString) + 2), this.stringHeight + 1);
            main.setColor(0xFFFFFF);
            main.uFont.drawString(tryString, tryX + 1, tryY, Graphics.LEFT | Graphics.TOP);
        }
        // _plyPosX drops by _throwSpeed each flight frame, so the player scrolls off left and
        // stops being drawn once it is negative.
        if (_plyPosX >= 0) {
            this.control.spr_draw(ply_tbl[_sprNum - 7], _plyPosX + _chrOffset[_sprNum],
                    (81 - _chrHeight[_sprNum]) + 1 - 10);
        }
        // In the stumble phase the javelin is not drawn; before the throw it rides with the
        // player, using a hand offset that depends on the run frame.
        if (_throwPhase != 7) {
            int javX, javY;
            if (_throwPhase < 1) {
                _javNum = 18;
                javX = _sprPos + _chrOffset[_sprNum] + 4;
                javY = 67;
            } else if (_throwPhase < 2) {
                _javNum = 19;
                int rx, ry;
                if (_sprNum == 8) {
                    rx = 6;
                    ry = 28;
                } else if (_sprNum == 13) {
                    rx = 8;
                    ry = 26;
                } else {
                    rx = 1;
                    ry = 28;
                }
                javX = _sprPos + _chrOffset[_sprNum] + rx;
                javY = 81 - ry;
            } else {
                javX = _sprPos;
                javY = _javPosY;
            }
            this.control.spr_draw(jave_tbl[_javNum - 18], javX + _chrOffset[_javNum],
                    (javY - _chrHeight[_javNum]) + 1 - 10);
        }
        // From landing on, a _kakure throw also draws sprite 8 near the javelin.
        if (_kakureFlg && (_throwPhase >= 4)) {
            this.control.spr_draw(8, _sprPos + _chrOffset[17], _javPosY + 14 - 10);
        }
        if ((_throwPhase > 2) && (_foulFlg)) {
            this.g.setColor(0x0);
            int tryX = 54 + main.offwidth;
            int tryY = 34 + main.offheight;
            this.g.fillRect(tryX, tryY, (main.uFont.stringWidth(gameStrings[6]) + 2), this.stringHeight + 1);
            main.setColor(0xFFFFFF);
            main.uFont.drawString(gameStrings[6], tryX + 1, tryY, Graphics.LEFT | Graphics.TOP);
        }
        // Runs last, after every spr_draw call of this frame.
        this.control.spr_trans();
    }

    /**
     * One line per attempt: label gameStrings[10 + t], then a red gameStrings[13] for a negative
     * value or the formatted distance, each line with the centring markup.
     */
    public String getResults() {
        tryBuffer.delete(0, tryBuffer.length());
        for (int t = 0; t < _result.length; t++) {
            tryBuffer.append(gameStrings[10 + t]);
            if (_result[t] < 0) {
                tryBuffer.append("<color=r>").append(gameStrings[13]).append("<color=w>");
            } else {
                tryBuffer.append(getScoreString(_result[t]));
            }
            tryBuffer.append("<align=c>\n");
        }

        return tryBuffer.toString();
    }

    /**
     * Advances one frame: reads keys into keyTrg, runs the current phase, applies flight physics
     * in phases 2 and 3, then sets the scroll from the javelin's x.
     */
    private void _gameCtrl() {
        int keyTrg;
        boolean[] key;
        key = main.getPressedKeys();
        // 1: throw / angle key, 2: run key
        if (key[1] || key[4] || key[7] || key[14]) {
            keyTrg = 1;
        } else {
            if (key[0] || key[3] || key[6] || key[9] || key[15]) {
                keyTrg = 2;
            } else {
                keyTrg = 0;
            }
        }
        // only the throw phases (2 and 3) move the javelin through the air
        boolean inFlight = false;
        switch (_throwPhase) {
            // Waits until the start sound from init stops, then blows the whistle and waits for
            // the run key.
            case -1:
                _waitCnt--;
                if (!sound.isWaiting(0)) {

                    _waitCnt = 0;
                    _throwPhase = 0;
                    sound.play(SOUND_WHISTLE, 0);
                }
                break;
            case 0:
                // _powFlg starts true so the held key that starts the run is not scored as a
                // timing press until it is released.
                if (keyTrg == 2) {
                    _powFlg = true;
                    _throwPhase = 1;
                    _sprNum = 8;
                    _javNum = 19;
                    _pow = 32;
                }
                break;
            case 1:
                // run
                if (_runFlg) {
                    // _powFlg holds last frame's run-key state, so only a fresh press scores, and
                    // only once per bar cycle because _keyFlg blocks repeats.
                    if (keyTrg == 2) {
                        if (!_powFlg) {
                            if (!_keyFlg) {
                                _keyFlg = true;
                                _goodCnt = 4;
                                if (_keyPos == 48) {
                                    _pow += 18;
                                    _goodType = 3;
                                } else if ((_keyPos >= 0x10) && (_keyPos <= 60)) {
                                    int keyDist;
                                    if (_keyPos < 48) {
                                        keyDist = _keyPos;
                                    } else {
                                        keyDist = 96 - _keyPos;
                                    }
                                    _pow += 2 + (keyDist / 4);
                                    _goodType = 2;
                                } else {
                                    _goodType = 1;
                                }
                                _keyPosMem = _keyPos;
                                if (_pow > 112) {
                                    _pow = 112;
                                }
                            }
                        }
                        _powFlg = true;
                    } else {
                        _powFlg = false;
                    }
                    // cheat
                    if (main.isPerfectCheatCodeActive) {
                        _pow = 112;//MAX speed.
                    }

                    // Throwing is allowed only past x 410; a release past 453 still flies but is
                    // marked a foul.
                    if ((keyTrg == 1) && (410 < _javPosX)) {
                        _throwPhase = 2;
                        if (_javPosX > 453) {
                            _foulFlg = true;
                        }
                        _runFlg = false;
                        // Sets the launch speed; at full power 112 / 12 gives 9 before the random
                        // term.
                        _throwSpeed = (_pow / 12) + (control.rand() % 2);
                        _throwCnt = 0;
                        _javMovY = -40;
                        _gravity = 4;
                        _sprNum = 14;
                        _javNum = 20;
                    }
                }
                // Running past 500 without throwing is a foul: power becomes 80, so the player
                // keeps moving 8 per frame until the overrun check below.
                if (_javPosX > 500) {
                    _foulFlg = true;
                    _runFlg = false;
                    _result[_resultCnt] = 0;
                    _pow = 80;

                }
                // Run speed is _pow / 9; above 2 the frame steps by 2 and stays even, otherwise by
                // 1, and anything reaching 14 wraps back by 6, so run frames stay within 8..13.
                int s = _pow / 9;
                if ((s > 0) && (_sprNum < 14)) {
                    if (s > 2) {
                        _sprNum += 2;
                        _sprNum &= 0xFE;
                    } else {
                        _sprNum++;
                    }
                    if (_sprNum >= 14) {
                        _sprNum -= 6;
                    }
                }
                _javPosX += s;
                // Past 520 the stumble phase starts, counting as a foul with a 50-frame wait.
                if (_javPosX > 520) {
                    _javPosX = 520;
                    _throwPhase = 7;
                    _sprNum = 15;
                    _waitCnt = 50;
                    sound.play(SOUND_OVER, 0);
                    foulCnt++;
                }
                break;
            case 2:
                inFlight = true;
                // Holding throw raises the angle by 3 to 7 per frame; releasing locks it in.
                if (keyTrg == 1) {
                    int below45 = 0;
                    if (_throwAngle < 45) {
                        below45 = 1;
                    }
                    _throwAngle += 3 + (_gameCnt % 5);
                    // Crossing 45 from below stops exactly at 45 for one frame: 42 plus 5 gives
                    // 47, clamped to 45.
                    if ((below45 == 1) && (_throwAngle > 45)) {
                        _throwAngle = 45;
                    }
                    // Reaching 80 locks the angle even while the key is held.
                    if (_throwAngle > 80) {
                        _throwAngle = 80;
                        _throwAngleCtrl();
                    }
                } else {
                    _throwAngleCtrl();
                }
                break;
            case 3:
                inFlight = true;
                break;
            case 4:
                // Waits 10 frames after landing before scoring; phase 6 enters with the count at
                // 10 so it resolves on the next frame.
                _throwCnt++;
                if (_throwCnt >= 10) {
                    _throwPhase = 5;
                    _waitCnt = 50;
                    if (_foulFlg) {
                        _result[_resultCnt] = 0;
                        sound.play(SOUND_OVER, 0);
                        foulCnt++;
                    } else {
                        // Qualification is set the same way whether or not the result is a new
                        // record; only a record writes the event records.
                        if (isHighScore(_result[_resultCnt])) {
                            if (_result[_resultCnt] >= QUALIFY_MARK) {
                                isQualified = true;
                            }
                            main.writeEventRecords();
                        } else {
                            if (_result[_resultCnt] >= QUALIFY_MARK) {
                                isQualified = true;
                            }
                        }
                        sound.play(SOUND_CLEAR, 0);
                    }
                }
                break;
            case 5:
                _waitCnt--;
                if (_waitCnt <= 0) {
                    this._endCtrl();
                }

                break;
            case 6:
                // The _kakure descent drops the javelin 4 per frame to row 58, then plays the
                // landing sound.
                _javPosY += 4;
                if (_javPosY >= 58) {
                    _javPosY = 58;
                    _throwPhase = 4;
                    _throwCnt = 10;
                    sound.play(SOUND_UFOLAND, 1);
                }
                break;
            case 7:
                // Alternates the stumble frames: 15 to 16, then 17 wraps back to 15, every second
                // frame.
                if ((_gameCnt % 2) == 0) {
                    _sprNum++;
                    if (_sprNum > 16) {
                        _sprNum -= 2;
                    }
                }
                _waitCnt--;
                if (_waitCnt <= 0) {
                    this._endCtrl();
                }

                break;
            default:
                break;
        }
        // _throwCnt stops at 4; landing needs at least 2 flight frames so the launch frame cannot
        // count as a landing.
        if (inFlight) {
            if (_throwCnt < 4) {
                _throwCnt++;
            }
            _javNum = 0;
            // Chooses the javelin frame from its vertical speed; rising frames depend on whether
            // the angle is below 60.
            if (_throwAngle < 60) {
                if (_javMovY < -20) {
                    _javNum = 20;
                } else {
                    if (_javMovY < -8) {
                        _javNum = 19;
                    }
                }
            } else if (_javMovY < -20) {
                _javNum = 21;
            } else {
                if (_javMovY < -15) {
                    _javNum = 20;
                } else {
                    if (_javMovY < -8) {
                        _javNum = 19;
                    }
                }
            }
            // Falling frames tilt further as speed grows: 25 below 20, 24 below 40, 23 beyond.
            if (_javNum == 0) {
                if (_javMovY < 8) {
                    _javNum = 18;
                } else if (_javMovY < 20) {
                    _javNum = 25;
                } else if (_javMovY < 40) {
                    _javNum = 24;
                } else {
                    _javNum = 23;
                }
            }
            if (_plyPosX >= 0) {
                _plyPosX -= _throwSpeed;
            }
            _javPosX += _throwSpeed;
            // Height changes every second frame by _javMovY / 8 and gravity applies every fourth,
            // so from -40 with gravity 4 the javelin stops rising after 10 gravity steps, 40
            // frames.
            if ((_gameCnt % 2) == 0) {
                _javPosY += _javMovY >> 3;
            }
            if ((_gameCnt % 4) == 0) {
                _javMovY += _gravity;
            }
            // Distance is (x - 450) * 9, floored at 0; x 1300 gives 850 * 9 = 7650, just past
            // QUALIFY_MARK.
            _result[_resultCnt] = (((_javPosX - 500) + 42) + 8) * 9;
            if (_result[_resultCnt] < 0) {
                _result[_resultCnt] = 0;
            }
            // A _kakure throw never lands here; once it rises to y -24 it switches to the phase 6
            // descent.
            if (_kakureFlg) {
                if (_javPosY <= -24) {
                    _throwPhase = 6;
                    _kakure = true;
                    _javNum = 22;
                    sound.play(SOUND_UFO, 1);
                }
            } else {
                // Lands only with falling frame 24 or 23 once its bottom passes row 81, then snaps
                // the bottom to row 81.
                if ((_throwCnt >= 2) && (((_javNum == 24 && _javPosY + _chrHeight[_javNum] - 1 > 81))
                        || ((_javNum == 23) && (_javPosY + _chrHeight[_javNum] - 1 > 81)))) {
                    _javPosY = 81 - _chrHeight[_javNum] + 1;
                    _sprNum = 14;
                    _throwPhase = 4;
                    _throwCnt = 0;
                }
            }
        }
        _scrPos = _javPosX;
        if (_scrPos < 0) {
            _scrPos = 0;
        }
        _gameCnt++;
    }

    /**
     * Locks the angle and sets the flight. Full power at 80 degrees without a foul flags _kakure
     * with speed 6 and gravity 2. Otherwise every 8 degrees away from 45 costs 1 speed (floor 2),
     * and gravity is 4 minus (45 - angle) >> 3: angle 20 gives speed minus 3 and gravity 7, angle
     * 60 gives speed minus 1 and, by the arithmetic shift of -15, gravity 6. Exactly 45 keeps the
     * launch values.
     */
    private void _throwAngleCtrl() {
        if ((_throwAngle == 80) && (_pow >= 100) && !_foulFlg) {
            _kakureFlg = true;
            _throwSpeed = 6;
            _gravity = 2;
        } else if (_throwAngle > 45) {
            _throwSpeed -= (_throwAngle - 45) >> 3;
            if (_throwSpeed < 2) {
                _throwSpeed = 2;
            }
            _gravity = 4 - ((45 - _throwAngle) >> 3);
        } else if (_throwAngle < 45) {
            _throwSpeed -= (45 - _throwAngle) >> 3;
            if (_throwSpeed < 2) {
                _throwSpeed = 2;
            }
            _gravity = 4 + ((45 - _throwAngle) >> 3);
        }
        _throwPhase = 3;
        sound.play(SOUND_YARI2, 0);
        isThrownPlayed = true;
    }

    /**
     * After the third attempt (index 2) switches to the results screen; otherwise starts the next
     * attempt.
     */
    private void _endCtrl() {
        if (_resultCnt >= 2) {
            main.setGameState(TrackAndFieldMain.RESULTS);
        } else {
            _resultCnt++;
            this.resetVariables(false);
        }
    }

    /**
     * Draws the marks from index sp to ep, skipping any outside the 120-pixel view.
     */
    private void _drawParts(int sp, int ep) {
        for (int idx1 = sp; idx1 <= ep; idx1++) {
            int markX;
            if (_partsNum[idx1] == 4) {
                markX = 494;
                int ty = 83;
                if ((_scrPos < markX + _chrWidth[_partsNum[idx1]])
                        && (markX < _scrPos + 120)) {
                    this.control.spr_draw(19, (markX - _scrPos), ty - 10);
                }
            } else {
                // Label n sits at world x 500 + (n / 10) * 111 - 6, so label 10 is at 605 and 50
                // at 1049; 111 pixels correspond to 999 result points.
                markX = 500 + (_partsNum[idx1] / 10) * 111 - 6;
                int ty = 84;
                if (_scrPos < markX + 12 && markX < _scrPos + 120) {
                    int boxW = markWidth;
                    if (_partsNum[idx1] >= 100) {
                        boxW += 6;
                    }
                    int sx = markX - _scrPos;

                    this.g.setColor(0x0);
                    // Scales field coordinates by 1.5 (x + x / 2) and adds main's offsets, as the
                    // other direct g draws do.
                    int tryX = sx + (sx >> 1) + main.offwidth;
                    int tryY = (ty - 10) + ((ty - 10) >> 1) + main.offheight;
                    this.g.fillRect(tryX, tryY, (boxW + 1), this.stringHeight);
                    main.setColor(0xFFFFFF);
                    main.uFont.drawString("" + _partsNum[idx1], tryX + 1, tryY, Graphics.LEFT | Graphics.TOP);
                }
            }
        }
    }

    /**
     * Draws the value one character at a time so the digits keep a fixed spacing of charWidth + 1;
     * mPosition records where the separator starts.
     */
    private void _drawScore(int s, int sx, int sy) {
        tryBuffer.delete(0, tryBuffer.length());
        scoreDigit1 = (s / 100) / 10;
        scoreDigit2 = (s / 100) % 10;
        scoreDigit3 = (s % 100) / 10;
        scoreDigit4 = (s % 100) % 10;

        tryBuffer.append(scoreDigit1);
        tryBuffer.append(scoreDigit2);
        mPosition = tryBuffer.length();
        tryBuffer.append(gameStrings[14]);
        tryBuffer.append(scoreDigit3);
        tryBuffer.append(scoreDigit4);
        main.setColor(0xFFFFFF);
        int digitX = (sx + (sx >> 1));
        for (int idx = 0; idx < tryBuffer.length(); idx++) {
            main.uFont.drawString("" + tryBuffer.charAt(idx), digitX, sy + (sy >> 1), Graphics.LEFT | Graphics.TOP);
            // Index 2 is the first separator character, which gets the width of "m" plus 1.
            if (idx == 2) {
                digitX += main.uFont.stringWidth("m") + 1;
            } else {
                digitX += (charWidth + 1);
            }
        }
    }

    /**
     * Clears attempt state; true starts a new event (results, qualification and phase -1 waiting
     * for the start sound), false starts the next attempt at phase 0 with a whistle.
     */
    private void resetVariables(boolean ignorePhase) {
        this.sound.reset();
        this._powFlg = false;
        this._pow = 0;
        this._powSub = 1;
        this._throwAngle = 20;
        this._throwAngleOld = 0;
        this._runFlg = true;
        this._foulFlg = false;
        first_flg = 1;

        if (ignorePhase) {
            this.isQualified = false;
            this._throwPhase = -1;
            this._waitCnt = 50;
            this._resultCnt = 0;
            this._result[0] = 0;
            this._result[1] = 0;
            this._result[2] = 0;
            this._kakure = false;
            this.isThrownPlayed = false;
        } else {
            this._throwPhase = 0;
            this._waitCnt = 0;
            this.sound.play(SOUND_WHISTLE, 0);

        }
        this._gameCnt = 0;
        this._kakureFlg = false;
        this._javPosX = 0;
        this._javPosY = 47;
        this._javNum = 18;
        this._scrPos = 0;
        this._sprNum = 7;
        this._sprPos = 40;
        // Must follow the _sprPos assignment so the player starts at x 40.
        this._plyPosX = _sprPos;
        _keyPos = 0;
        _keyPosMem = 0;
        _keyCnt = 0;
        _keyUpFlg = false;
        _keyFlg = false;
        _goodCnt = 0;
        _goodType = 0;
    }
}
