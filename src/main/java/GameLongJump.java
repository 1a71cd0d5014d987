/*
 * Runs one long-jump event of up to three attempts, advancing the game one frame at each runGame
 * call and then drawing that frame. _gameCtrl moves a phase machine in _jumpPhase through wait,
 * run-up, take-off, angle set, flight, landing and end. Timing hits on a sweeping meter raise
 * _pow, which sets run speed and flight speed, and the take-off angle then changes flight speed
 * and gravity. All game state is static and shared by each method. Each finished attempt's
 * distance is kept in _result, which getResults and calculateScore read after _endCtrl has run the
 * third attempt.
 */
import javax.microedition.lcdui.Graphics;

public class GameLongJump extends GameEvent {
    /**
     * Number of fouled attempts in the current event; only a full reset through init sets it back
     * to zero.
     */
    static int foulCnt;
    private static int _datNum;
    private static int _selNum;
    private static int _bootPhase;
    private static int _gamePhase;
    /**
     * Phase of the current attempt: -1 waits for the start sound, 0 waits for the first run press,
     * 1 is the run-up, 2 sets the angle, 3 is flight, 4 is landing, 5 shows the result and 6 shows
     * the extra animation.
     */
    private static int _jumpPhase;
    private static int _entryPhase;
    private static int _gameCnt;
    private static int _waitCnt;
    private static boolean _powFlg;
    /**
     * Run power: set to 32 on the first run press, raised by meter hits, capped at 144, and
     * lowered towards 70 after overrunning the board; _pow / 8 is the run speed per frame.
     */
    private static int _pow;
    private static int _jumpCnt;
    private static int _jumpAngle;
    private static int _jumpAngleOld;
    private static int _jumpSpeed;
    private static int _jumpPos;
    private static boolean _foulFlg;
    private static boolean _kakureFlg;
    private static int _resultCnt;
    /**
     * One distance per attempt, indexed by _resultCnt; -1 marks a foul and 0 means no distance.
     */
    private static int[] _result = new int[] { 0, 0, 0 };
    private static int _bestScore;
    private static boolean _kakure;
    /**
     * Scroll position in world x. It follows _plyPosX and is clamped to 0..580.
     */
    private static int _scrPos = 0;
    private static int _plyPosX = 0;
    private static int _plyPosY = 0;
    private static int _plyMovY;
    private static int _gravity;
    /**
     * Screen x of the jumper, which stays at 55 unless the scroll is clamped at its right end.
     */
    private static int _sprPos = 55;
    private static int _sprNum = 15;
    private static int _sprEnd = 0;
    /**
     * Position of the meter cursor, 0..64. Drawn pixels are this value times 1.5, so 64 fills the
     * 96-pixel meter and the target line at 72 matches position 48.
     */
    private static int _keyPos;
    private static int _keyPosMem;
    private static boolean _keyFlg;
    private static int _goodCnt = 0;
    private static int _goodType = 0;
    private static int _keyCnt = 0;
    /**
     * Per-frame cursor steps, read by _keyCnt. resetVariables and the run-up overwrite the front
     * with _keySpdH or _keySpdM, copying until the negative end marker.
     */
    private static int[] _keyVal = new int[] { 2, 2, 2, 2, 4, 4, 4, 4, 4, 4, 8, 8, 8, 8, -1 };
    /**
     * Early run-up steps: 4,4,8,... sum to 64 in nine frames, passing positions 4, 8, 16, 24, 32,
     * 40, 48, 56 and 64, so the target 48 can be hit.
     */
    private static int[] _keySpdH = new int[] { 4, 4, 8, 8, 8, 8, 8, 8, 8, -1 };
    /**
     * Steps used once the jumper passes x 195: the sum is still 64, but in ten frames with smaller
     * early steps. Positions are 4, 8, 12, 16, 24, 32, 40, 48, 56 and 64.
     */
    private static int[] _keySpdM = new int[] { 4, 4, 4, 4, 8, 8, 8, 8, 8, 8, -1 };
    private static boolean _keyUpFlg;
    /**
     * Non-zero on the first frame after a reset, so that frame clears the whole lower strip and
     * not just the part right of x 32.
     */
    private static int first_flg = 0;
    /**
     * Scenery parts by index. Entry 0 and entry 17 have their own positions, and every other index
     * i is placed on a grid at column (i-1)%10 and row (i-1)/10. A value of 0 draws nothing.
     */
    private static int[] _partsNum = new int[] { 4, 7, 8, 9, 12, 12, 12, 12, 12, 12, 12, 0, 7, 11, 10, 14, 14, 14, 14, 14, 14, 0, 0, 7, 11, 10, 14, 14, 14, 14, 14, 0, 0, 0, 7, 13, 13, 13, 13, 13, 13, 17 };
    /**
     * Widths by part or sprite number, used to cull parts outside the 120-pixel view. With
     * _chrHeight and _chrOffset it also places the jumper sprite on the ground line.
     */
    private static int[] _chrWidth = new int[] { 6, 5, 84, 112, 15, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 9, 17, 12, 21, 15, 12, 14, 16, 27, 14, 15, 15, 14, 17, 14, 23, 22, 12, 10, 16, 68, 8 };
    private static int[] _chrHeight = new int[] { 10, 10, 34, 7, 12, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 32, 9, 8, 32, 32, 32, 32, 32, 30, 32, 32, 32, 32, 32, 31, 17, 22, 24, 3, 8, 8, 8 };
    private static int[] _chrOffset = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -4, 0, -6, -12, -7, -7, -7, -7, -14, -7, -7, -8, -6, -6, -7, -11, -18, -6, -5, -8, 0, 0 };
    private int thousands;
    private int hundreds;
    private int tens;
    private int units;
    private int y;
    private int xPos;
    private int mPosition;
    private StringBuffer tryBuffer = new StringBuffer(30);
    public static final int SOUND_START = 17;
    private static final int SOUND_TAKEOFF = 14;
    private static final int SOUND_CLEAR = 23;
    private static final int SOUND_JUMP = 9;
    private static final int SOUND_OVER = 15;
    private static final int SOUND_LANDING = 16;
    private static final int SOUND_WHISTLE = 22;
    /**
     * Pixel width of the sample text "99°", which sizes the box cleared before each angle redraw.
     */
    private int jumpWidth;
    public static final int QUALIFY_MARK = 920;
    private static final int MAX_HIGHSCORE = 6000;
    private static final int RANGE = 128;
    public int workW;
    public int workH;
    public int paddingTop;

    /**
     * Copies the view size and top padding from the main object and sets the event's qualifying
     * mark.
     */
    public GameLongJump(final TrackAndFieldMain trackAndFieldMain, final Tracks tracks, final Graphics graphics, final GameControl gameControl, final String[] strings) {
        super(trackAndFieldMain, tracks, graphics, gameControl, strings);
        this.jumpWidth = trackAndFieldMain.uFont.stringWidth("99\u00b0");
        this.qualifyMark = QUALIFY_MARK;
        this.workW = trackAndFieldMain.workW;
        this.workH = trackAndFieldMain.workH;
        this.paddingTop = trackAndFieldMain.paddingTop;
    }

    public String getShortName() {
        return this.gameStrings[15];
    }

    /**
     * Takes the best of the three results and, when it reaches 920, scales its excess to points.
     * For example, a best of 1000 gives 6000*81/128 = 3796. A best of 1047 or more reaches the
     * 6000 cap.
     */
    public int calculateScore() {
        int bestMark = 0;
        int finalScore = 0;
        for (int i = 0; i < this._result.length; ++i) {
            if (this._result[i] > bestMark) {
                bestMark = this._result[i];
            }
        }
        this.currentHighScore = bestMark;
        if (bestMark >= QUALIFY_MARK) {
            this.currentScore = MAX_HIGHSCORE * (bestMark - QUALIFY_MARK + 1) / RANGE;
            finalScore += this.currentScore;
        }
        // currentScore is only recomputed when the best result qualifies; otherwise it keeps the
        // value it had before this call.
        this.currentScore = ((this.currentScore > MAX_HIGHSCORE) ? MAX_HIGHSCORE : this.currentScore);
        return (finalScore > MAX_HIGHSCORE) ? MAX_HIGHSCORE : finalScore;
    }

    /**
     * Splits the value into two digits before and two after the separator string gameStrings[14];
     * for example 892 gives "08", the separator, then "92".
     */
    public String getScoreString(final int score) {
        this.thousands = score / 100 / 10;
        this.hundreds = score / 100 % 10;
        this.tens = score % 100 / 10;
        this.units = score % 100 % 10;
        return "" + this.thousands + this.hundreds + this.gameStrings[14] + this.tens + this.units;
    }

    /**
     * Sprite data is read only on the first init; every init then does a full event reset.
     */
    public void init() {
        if (!this.isInitialised) {
            this.control.spr_data_read(1);
            this.isInitialised = true;
        }
        this.resetVariables(true);
    }

    /**
     * isInit true starts a new event: it clears results and fouls and waits in phase -1 for the
     * start sound. false starts the next attempt directly in phase 0 with the whistle. Both paths
     * reset the jumper, scroll, meter and sprite back to the standing frame.
     */
    private void resetVariables(final boolean isInit) {
        this.sound.reset();
        GameLongJump._powFlg = false;
        GameLongJump._pow = 0;
        GameLongJump._jumpAngle = 20;
        GameLongJump._jumpAngleOld = 0;
        GameLongJump._jumpPos = 0;
        GameLongJump._foulFlg = false;
        GameLongJump.first_flg = 1;
        if (isInit) {
            this.isQualified = false;
            GameLongJump.foulCnt = 0;
            GameLongJump._jumpPhase = -1;
            GameLongJump._waitCnt = 30;
            GameLongJump._resultCnt = 0;
            GameLongJump._result[0] = 0;
            GameLongJump._result[1] = 0;
            GameLongJump._result[2] = 0;
            GameLongJump._bestScore = 0;
            GameLongJump._kakure = false;
            this.sound.playWait(SOUND_START, 0);
        }
        else {
            GameLongJump._jumpPhase = 0;
            GameLongJump._waitCnt = 0;
            this.sound.play(SOUND_WHISTLE, 0);
        }
        GameLongJump._gameCnt = 0;
        GameLongJump._kakureFlg = false;
        GameLongJump._plyPosX = 0;
        GameLongJump._plyPosY = 0;
        GameLongJump._scrPos = 0;
        GameLongJump._sprNum = 15;
        GameLongJump._sprPos = 55;
        GameLongJump._keyPos = 0;
        GameLongJump._keyPosMem = 0;
        GameLongJump._keyCnt = 0;
        // Restores the early meter step table, because an earlier attempt may have switched it to
        // _keySpdM.
        for (int i = 0; this._keySpdH[i] > 0; ++i) {
            this._keyVal[i] = this._keySpdH[i];
        }
        GameLongJump._keyUpFlg = false;
        GameLongJump._keyFlg = false;
        GameLongJump._goodCnt = 0;
        GameLongJump._goodType = 0;
    }

    /**
     * Advances the game by one frame first, so every drawing call below shows the state after this
     * frame's input. It then draws the backdrop, power lamps, meter, messages, board and pit, then
     * the jumper, and finally hands the frame to spr_trans.
     */
    @Override
    public void runGame() {
        this._gameCtrl();
        this.main.setColor(255);
        this.main.fillRect(0, 0, 120, 24);
        this.main.setColor(0);
        this.main.drawLine(0, 24, 119, 24);
        // Banners scroll at half the ground speed. Each of the three sits at world x 100, 220 or
        // 340 and is only drawn while its 36-pixel span overlaps the 120-pixel view.
        final int xScroll = GameLongJump._scrPos / 2;
        for (int i = 0; i < 3; ++i) {
            final int bannerX = 100 + i * 120;
            if (xScroll < bannerX + 36 && bannerX < xScroll + 120) {
                this.main.setColor(16777215);
                this.main.drawString(this.gameStrings[0], bannerX - xScroll, 22);
            }
        }
        this.main.setColor(3394611);
        this.main.fillRect(0, 25, 120, 30);
        this.main.fillRect(0, 75, 120, 14);
        this.main.setColor(16737843);
        this.main.fillRect(0, 55, 120, 2);
        this.main.fillRect(0, 59, 120, 12);
        this.main.fillRect(0, 73, 120, 2);
        this.main.setColor(16777215);
        this.main.fillRect(0, 57, 120, 2);
        this.main.fillRect(0, 71, 120, 2);
        this.main.setColor(0);
        // After the first frame only the area right of x 32 is cleared, so the angle text, which
        // is drawn only when it changes, stays on screen.
        if (GameLongJump.first_flg != 0) {
            this.main.fillRect(0, 89, 120, 31);
        }
        else {
            this.main.fillRect(32, 89, 88, 31);
        }
        // The angle readout is drawn straight onto g at screen scale. It is erased and redrawn
        // only when _jumpAngle differs from the last drawn value.
        if (GameLongJump._jumpPhase >= 2) {
            if (GameLongJump._jumpAngle != GameLongJump._jumpAngleOld) {
                this.g.setColor(0);
                final int angleX = 1 + this.main.offwidth;
                final int angleY = 40 + this.main.offheight;
                this.g.fillRect(angleX, angleY, this.jumpWidth + 2, this.stringHeight + 1);
                this.main.setColor(16777215);
                this.main.uFont.drawString(GameLongJump._jumpAngle + this.gameStrings[1], angleX + 1, angleY, Graphics.TOP | Graphics.LEFT);
                GameLongJump._jumpAngleOld = GameLongJump._jumpAngle;
            }
        }
        else {
            this.main.setColor(16711680);
        }
        // Each 8 points of power lights one of 16 lamps. For example, _pow 32 lights four, and any
        // value of 128 or more lights all of them.
        final int lamps = GameLongJump._pow >> 3;
        this.g.setColor(16711680);
        int lampX = this.main.offwidth + 176 - 128 - 2;
        for (int j = 0; j < 16; ++j) {
            if (j >= lamps) {
                this.g.setColor(65535);
            }
            this.g.fillRect(lampX, this.main.offheight + 136, 7, 7);
            lampX += 8;
        }
        // Meter frame in screen pixels: 96 wide for cursor positions 0..64 scaled by 1.5, with the
        // target line at 72, which is position 48.
        final int meterX = this.main.offwidth + 78;
        final int meterY = this.main.offheight + 150;
        final int meterW = 96;
        final int meterH = 6;
        this.g.setColor(16580608);
        this.g.fillRect(meterX, meterY, meterW, meterH);
        this.g.setColor(16315136);
        this.g.fillRect(meterX + 72, meterY, 3, meterH);
        this.g.setColor(16777215);
        this.g.drawRect(meterX - 2, meterY - 2, meterW + 3, meterH + 3);
        // The cursor only sweeps during the run-up before take-off. Each frame it steps by the
        // next table entry until it reaches 64 or the player has pressed; then the sweep restarts
        // from 0.
        if (GameLongJump._jumpPhase == 1 && GameLongJump._jumpPos == 0) {
            if (GameLongJump._keyPos < 64 && !GameLongJump._keyFlg) {
                GameLongJump._keyPos += this._keyVal[GameLongJump._keyCnt];
                ++GameLongJump._keyCnt;
            }
            else {
                // A sweep that ends unpressed while still at or before the board shows the miss
                // message and clears the remembered hit mark.
                if (!GameLongJump._keyFlg && GameLongJump._plyPosX <= 452) {
                    GameLongJump._goodCnt = 4;
                    GameLongJump._goodType = 0;
                    GameLongJump._keyPosMem = 0;
                }
                if (GameLongJump._keyFlg) {
                    this.g.setColor(0);
                    this.g.drawRect(meterX - 2, meterY - 2, meterW + 3, meterH + 3);
                }
                GameLongJump._keyFlg = false;
                GameLongJump._keyCnt = 0;
                GameLongJump._keyPos = 0;
                // Once, when the jumper passes x 195, later sweeps switch to the _keySpdM step
                // table.
                if (GameLongJump._plyPosX > 195 && !GameLongJump._keyUpFlg) {
                    GameLongJump._keyUpFlg = true;
                    for (int k = 0; this._keySpdM[k] > 0; ++k) {
                        this._keyVal[k] = this._keySpdM[k];
                    }
                }
            }
        }
        this.g.setColor(16777215);
        // The outlined cursor and the filled mark of the last press are both placed at position *
        // 1.5 from the meter's left edge.
        this.g.drawRect(meterX + (GameLongJump._keyPos + (GameLongJump._keyPos >> 1)), meterY - 3, 4, meterH + 5);
        this.g.setColor(65535);
        if (GameLongJump._keyPosMem > 0) {
            this.g.fillRect(meterX + (GameLongJump._keyPosMem + (GameLongJump._keyPosMem >> 1)), meterY, 3, meterH);
        }
        this.main.setColor(65535);
        // Hit feedback shows for four frames after each press or missed sweep. Type 3 is an exact
        // hit, type 2 a partial hit, and types 1 and 0 share the third message.
        if (GameLongJump._goodCnt > 0) {
            --GameLongJump._goodCnt;
            if (GameLongJump._goodType == 3) {
                this.main.drawString(this.gameStrings[3], 12, 106, Graphics.TOP | Graphics.LEFT);
            }
            else if (GameLongJump._goodType == 2) {
                this.main.drawString(this.gameStrings[4], 12, 106, Graphics.TOP | Graphics.LEFT);
            }
            else {
                this.main.drawString(this.gameStrings[5], 12, 106, Graphics.TOP | Graphics.LEFT);
            }
        }
        // From take-off on, the current distance is shown with fouls (-1) shown as 0.
        if (GameLongJump._jumpPhase >= 2) {
            this._drawScore((GameLongJump._result[GameLongJump._resultCnt] > 0) ? GameLongJump._result[GameLongJump._resultCnt] : 0, 2 + this.main.offwidth, 103);
        }
        GameLongJump.first_flg = 0;
        // While waiting for the first run press, the attempt number and prompt are drawn onto g in
        // a cleared box.
        if (GameLongJump._jumpPhase == 0) {
            final String tryString = this.main.getTryString(GameLongJump._resultCnt + 1) + " " + this.gameStrings[2];
            final int tryX = 15 + this.main.offwidth;
            final int tryY = 108 + this.main.offheight;
            this.g.setColor(0);
            this.g.fillRect(tryX, tryY, this.main.uFont.stringWidth(tryString) + 2, this.stringHeight + 1);
            this.main.setColor(16777215);
            this.main.uFont.drawString(tryString, tryX + 1, tryY, Graphics.TOP | Graphics.LEFT);
        }
        // The take-off board edge enters the view once the scroll passes 409. From 426 on, the
        // black board shows the numbers 3 to 9 spaced 12 pixels apart.
        if (GameLongJump._scrPos > 409) {
            int boardX = 529 - GameLongJump._scrPos;
            this.main.setColor(0);
            this.main.drawLine(boardX, 35, boardX, 47);
            if (GameLongJump._scrPos > 410) {
                ++boardX;
                this.main.setColor(0);
                this.main.fillRect(boardX, 35, 120, 13);
                if (GameLongJump._scrPos > 425) {
                    this.main.setColor(16777215);
                    for (int digitX = boardX + 15, digit = 3; digit <= 9; ++digit, digitX += 12) {
                        this.main.drawString("" + digit, digitX, 35, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
        }
        // Scenery is drawn after the backdrop but before the jumper, so the jumper sprite overlaps
        // the pit.
        this._drawParts(0, this._partsNum.length - 1);
        // From landing on, a positive result also draws the sprite at the jumper's x on the ground
        // line.
        if (GameLongJump._jumpPhase >= 4 && GameLongJump._result[GameLongJump._resultCnt] > 0) {
            this.control.spr_draw(18, GameLongJump._sprPos, 57);
        }
        // Maps the animation frame to a sprite index: 15 (standing) uses sprite 2, and frames
        // 18..32 use sprites 3..17. Any other frame passes -1.
        int sprite = -1;
        if (GameLongJump._sprNum == 15) {
            sprite = 2;
        }
        else if (GameLongJump._sprNum >= 18 && GameLongJump._sprNum < 33) {
            sprite = GameLongJump._sprNum - 18 + 3;
        }
        // The height table is used so that the feet sit on the ground line; _plyPosY lifts the
        // sprite during flight because negative values are up.
        this.control.spr_draw(sprite, GameLongJump._sprPos + this._chrOffset[GameLongJump._sprNum], 74 - this._chrHeight[GameLongJump._sprNum] + 1 + GameLongJump._plyPosY - 10);
        // The foul text is shown throughout the result phase of a fouled attempt.
        if (GameLongJump._jumpPhase == 5) {
            if (GameLongJump._foulFlg) {
                this.g.setColor(0);
                final int foulX = 54 + this.main.offwidth;
                final int foulY = 34 + this.main.offheight;
                this.g.fillRect(foulX, foulY, this.main.uFont.stringWidth(this.gameStrings[6]) + 2, this.stringHeight + 1);
                this.main.setColor(16777215);
                this.main.uFont.drawString(this.gameStrings[6], foulX + 1, foulY, Graphics.TOP | Graphics.LEFT);
            }
        }
        else if (GameLongJump._jumpPhase == 6) {
            // In the extra phase the sprite switches from 33 to 34 for the last 11 frames of its
            // 20-frame wait.
            int chrNum;
            if (GameLongJump._waitCnt < 12) {
                chrNum = 34;
            }
            else {
                chrNum = 33;
            }
            this.control.spr_draw(chrNum - 33, 40, 80 - this._chrHeight[chrNum] + 1 - 10);
        }
        this.control.spr_trans();
    }

    /**
     * Builds one line per attempt with the label gameStrings[10+i] and either the formatted
     * distance or gameStrings[13] wrapped in colour tags for a foul. Each line ends with a centre
     * tag and a newline.
     */
    @Override
    public String getResults() {
        this.tryBuffer.delete(0, this.tryBuffer.length());
        for (int i = 0; i < this._result.length; ++i) {
            this.tryBuffer.append(this.gameStrings[10 + i]);
            if (this._result[i] < 0) {
                this.tryBuffer.append("<color=r>");
                this.tryBuffer.append(this.gameStrings[13]);
                this.tryBuffer.append("<color=w>");
            }
            else {
                this.tryBuffer.append(this.getScoreString(this._result[i]));
            }
            this.tryBuffer.append("<align=c>\n");
        }
        return this.tryBuffer.toString();
    }

    /**
     * Reads the keys once per frame and runs a single step of the current phase. It then updates
     * the scroll from the jumper's x and advances the frame counter that drives the angle
     * increments and the result animation.
     */
    private void _gameCtrl() {
        final boolean[] pressedKeys = this.main.getPressedKeys();
        // keyTrg 1 (take-off and angle) comes from keys 1, 4, 7 and 14. keyTrg 2 (run and timing)
        // comes from keys 0, 3, 6, 9 and 15. If keys of both groups are held, 1 wins.
        int keyTrg = 0;
        if (pressedKeys[1] || pressedKeys[4] || pressedKeys[7] || pressedKeys[14]) {
            keyTrg = 1;
        }
        else if (pressedKeys[0] || pressedKeys[3] || pressedKeys[6] || pressedKeys[9] || pressedKeys[15]) {
            keyTrg = 2;
        }
        switch (GameLongJump._jumpPhase) {
            // Stays here until channel 0 stops waiting on the start sound; _waitCnt is reset to 0
            // when leaving.
            case -1: {
                --GameLongJump._waitCnt;
                if (!this.sound.isWaiting(0)) {
                    GameLongJump._waitCnt = 0;
                    GameLongJump._jumpPhase = 0;
                    this.sound.play(SOUND_WHISTLE, 0);
                    break;
                }
                break;
            }
            // The first run press starts the run at power 32 on running frame 18. _powFlg is set
            // so that the same held press is not also counted as a meter hit.
            case 0: {
                if (keyTrg == 2) {
                    GameLongJump._powFlg = true;
                    GameLongJump._jumpPhase = 1;
                    GameLongJump._sprNum = 18;
                    GameLongJump._pow = 32;
                }
                break;
            }
            case 1: {
                // Meter hits and take-off are only possible before take-off or overrun; _jumpPos
                // is 0 only in that window.
                if (GameLongJump._jumpPos == 0) {
                    if (keyTrg == 2) {
                        // A hit counts only on a fresh press: _powFlg is true while the key stays
                        // held from the previous frame. Only one hit is allowed per sweep, tracked
                        // by _keyFlg.
                        if (!GameLongJump._powFlg && !GameLongJump._keyFlg) {
                            GameLongJump._keyFlg = true;
                            GameLongJump._goodCnt = 4;
                            if (GameLongJump._keyPos == 48) {
                                GameLongJump._pow += 16;
                                GameLongJump._goodType = 3;
                            }
                            else if (GameLongJump._keyPos >= 16 && GameLongJump._keyPos <= 60) {
                                // A partial hit gains its distance-weighted value divided by 5,
                                // which is larger nearer 48. For example, keyPos 40 adds 40/5 = 8,
                                // and keyPos 56 adds (96-56)/5 = 8.
                                GameLongJump._pow += ((GameLongJump._keyPos < 48) ? GameLongJump._keyPos : (96 - GameLongJump._keyPos)) / 5;
                                GameLongJump._goodType = 2;
                            }
                            else {
                                GameLongJump._goodType = 1;
                            }
                            GameLongJump._keyPosMem = GameLongJump._keyPos;
                            if (GameLongJump._pow > 144) {
                                GameLongJump._pow = 144;
                            }
                        }
                        GameLongJump._powFlg = true;
                    }
                    else {
                        GameLongJump._powFlg = false;
                    }
                    // The cheat forces full power every run-up frame, whatever the timing.
                    if (this.main.isPerfectCheatCodeActive) {
                        GameLongJump._pow = 144;
                    }
                    // Take-off is accepted only past x 425, and past 452 it is marked a foul.
                    // _jumpPos records the world x of the take-off mark, which is the jumper's x
                    // plus the fixed screen offset of 55.
                    if (keyTrg == 1 && 425 < GameLongJump._plyPosX) {
                        GameLongJump._jumpPhase = 2;
                        if (GameLongJump._plyPosX > 452) {
                            GameLongJump._foulFlg = true;
                        }
                        GameLongJump._jumpPos = GameLongJump._plyPosX + 55;
                        // Flight speed comes from power: for example, _pow 144 gives 5, plus
                        // rand() % 2. Upward speed starts at -40 in eighths of a pixel per frame.
                        GameLongJump._jumpSpeed = GameLongJump._pow / 28 + this.control.rand() % 2;
                        GameLongJump._jumpCnt = 0;
                        GameLongJump._plyPosY = 0;
                        GameLongJump._plyMovY = -40;
                        GameLongJump._gravity = 4;
                    }
                }
                // Running past x 465 without take-off fouls the attempt and sets _jumpPos to -1,
                // which stops the meter and take-off. From then on, power drops by 6 per frame
                // down to 70.
                if (GameLongJump._plyPosX > 465) {
                    GameLongJump._foulFlg = true;
                    GameLongJump._jumpPos = -1;
                    GameLongJump._pow -= 6;
                    if (GameLongJump._pow < 70) {
                        GameLongJump._pow = 70;
                    }
                }
                // Run frames cycle through 18..23. Above speed 4 they advance by two and are
                // forced even, and reaching 24 wraps back by 6.
                final int speed = GameLongJump._pow / 8;
                if (speed > 0) {
                    if (speed > 4) {
                        GameLongJump._sprNum += 2;
                        GameLongJump._sprNum &= 0xFE;
                    }
                    else {
                        ++GameLongJump._sprNum;
                    }
                    if (GameLongJump._sprNum >= 24) {
                        GameLongJump._sprNum -= 6;
                    }
                }
                GameLongJump._plyPosX += speed;
                // At the pit's end the run stops. Setting _jumpCnt to 10 makes the landing phase
                // finish on its next frame, as a foul because the jumper is past 465.
                if (GameLongJump._plyPosX > 525) {
                    GameLongJump._plyPosX = 525;
                    GameLongJump._jumpCnt = 10;
                    GameLongJump._jumpPhase = 4;
                    break;
                }
                break;
            }
            // While the take-off key is held, the angle grows each frame. Releasing it, or
            // reaching 80, fixes the flight through _jumpAngleCtrl.
            case 2: {
                if (keyTrg != 1) {
                    this._jumpAngleCtrl();
                }
                else {
                    boolean below45 = false;
                    if (GameLongJump._jumpAngle < 45) {
                        below45 = true;
                    }
                    // The step is 3..7 from the frame counter. A rise that starts below 45 stops
                    // at 45 for a frame. For example, 42 + 7 is held at 45, and the next frame
                    // continues from 45 above it.
                    GameLongJump._jumpAngle += 3 + GameLongJump._gameCnt % 5;
                    if (below45 && GameLongJump._jumpAngle > 45) {
                        GameLongJump._jumpAngle = 45;
                    }
                    if (GameLongJump._jumpAngle > 80) {
                        GameLongJump._jumpAngle = 80;
                        this._jumpAngleCtrl();
                    }
                }
                // the jumper keeps flying while the angle is being set
            }
            // Flight sprites: 28 for the first two frames, 29 while rising and 30 while falling.
            case 3: {
                GameLongJump._sprNum = 30;
                if (GameLongJump._jumpCnt < 2) {
                    GameLongJump._sprNum = 28;
                    ++GameLongJump._jumpCnt;
                }
                else if (GameLongJump._plyMovY < 0) {
                    GameLongJump._sprNum = 29;
                }
                // Vertical speed is kept in eighths of a pixel and grows by _gravity each frame,
                // so a larger gravity shortens the flight.
                GameLongJump._plyPosX += GameLongJump._jumpSpeed;
                GameLongJump._plyPosY += GameLongJump._plyMovY >> 3;
                GameLongJump._plyMovY += GameLongJump._gravity;
                // The distance is measured from x 452, 8 units per pixel, and clamped at 0. For
                // example, x 520 gives (520-452)*8 = 544. Raw distances are therefore always
                // multiples of 8.
                GameLongJump._result[GameLongJump._resultCnt] = (GameLongJump._plyPosX - 507 + 55) * 8;
                if (GameLongJump._result[GameLongJump._resultCnt] < 0) {
                    GameLongJump._result[GameLongJump._resultCnt] = 0;
                }
                // Landing happens once the jumper drops below the ground line after the first two
                // flight frames. Coming down before x 488, a distance under 288, counts as a foul.
                if (GameLongJump._jumpCnt >= 2 && GameLongJump._plyPosY > 0) {
                    if (GameLongJump._plyPosX < 488) {
                        GameLongJump._foulFlg = true;
                    }
                    // distances next to a repeated-digit value snap onto it
                    if (GameLongJump._result[GameLongJump._resultCnt] == 336) {
                        GameLongJump._result[GameLongJump._resultCnt] = 333;
                    }
                    else if (GameLongJump._result[GameLongJump._resultCnt] == 440) {
                        GameLongJump._result[GameLongJump._resultCnt] = 444;
                    }
                    else if (GameLongJump._result[GameLongJump._resultCnt] == 552) {
                        GameLongJump._result[GameLongJump._resultCnt] = 555;
                    }
                    else if (GameLongJump._result[GameLongJump._resultCnt] == 664) {
                        GameLongJump._result[GameLongJump._resultCnt] = 666;
                    }
                    else if (GameLongJump._result[GameLongJump._resultCnt] == 776) {
                        GameLongJump._result[GameLongJump._resultCnt] = 777;
                    }
                    else if (GameLongJump._result[GameLongJump._resultCnt] == 992) {
                        GameLongJump._result[GameLongJump._resultCnt] = 999;
                    }
                    // An unfouled 1000, or a multiple of 111 from 333 up, triggers the extra
                    // animation. Because raw distances are multiples of 8, only 888 and 1000 are
                    // reached directly; the others are reached through the snapping above.
                    if (!GameLongJump._foulFlg && (GameLongJump._result[GameLongJump._resultCnt] == 1000 || (GameLongJump._result[GameLongJump._resultCnt] % 111 == 0 && GameLongJump._result[GameLongJump._resultCnt] >= 333))) {
                        GameLongJump._kakureFlg = true;
                    }
                    GameLongJump._plyPosY = 0;
                    GameLongJump._sprNum = 31;
                    GameLongJump._jumpPhase = 4;
                    GameLongJump._jumpCnt = 0;
                    break;
                }
                break;
            }
            // Landing sprites: 31 for two frames, 32 until frame 6, then standing. After ten
            // frames the attempt is scored.
            case 4: {
                GameLongJump._sprNum = 15;
                if (GameLongJump._jumpCnt < 2) {
                    GameLongJump._sprNum = 31;
                }
                else if (GameLongJump._jumpCnt < 6) {
                    GameLongJump._sprNum = 32;
                }
                ++GameLongJump._jumpCnt;
                if (GameLongJump._jumpCnt >= 10) {
                    GameLongJump._jumpPhase = 5;
                    GameLongJump._waitCnt = 50;
                    // A foul replaces the distance with -1, so only non-fouled attempts are
                    // considered by calculateScore and the qualification checks.
                    if (GameLongJump._foulFlg) {
                        GameLongJump._result[GameLongJump._resultCnt] = -1;
                        ++GameLongJump.foulCnt;
                    }
                    // The result animation alternates between a pair of frames starting at 26 for
                    // a positive distance and at 24 otherwise; _sprEnd is the second frame of the
                    // pair.
                    if (GameLongJump._result[GameLongJump._resultCnt] > 0) {
                        GameLongJump._sprNum = 26;
                        this.sound.play(SOUND_CLEAR, 0);
                    }
                    else {
                        GameLongJump._sprNum = 24;
                        this.sound.play(SOUND_OVER, 0);
                    }
                    GameLongJump._sprEnd = GameLongJump._sprNum + 1;
                    // A record result is saved through writeEventRecords. Whether or not it is a
                    // record, a distance of 920 or more qualifies the event.
                    if (this.isHighScore(GameLongJump._result[GameLongJump._resultCnt])) {
                        if (GameLongJump._result[GameLongJump._resultCnt] >= QUALIFY_MARK) {
                            this.isQualified = true;
                        }
                        this.main.writeEventRecords();
                        break;
                    }
                    if (GameLongJump._result[GameLongJump._resultCnt] >= QUALIFY_MARK) {
                        this.isQualified = true;
                        break;
                    }
                    break;
                }
                break;
            }
            // Shows the result for 50 frames, then either plays the extra animation for 20 frames
            // or ends the attempt.
            case 5: {
                this._endAnime();
                --GameLongJump._waitCnt;
                if (GameLongJump._waitCnt <= 0) {
                    if (GameLongJump._kakureFlg) {
                        GameLongJump._jumpPhase = 6;
                        GameLongJump._waitCnt = 20;
                        GameLongJump._kakure = true;
                        break;
                    }
                    this._endCtrl();
                    break;
                }
                break;
            }
            case 6: {
                this._endAnime();
                if (--GameLongJump._waitCnt <= 0) {
                    this._endCtrl();
                    break;
                }
                break;
            }
        }
        // The scroll follows the jumper. If it is clamped at 580, the jumper's screen x moves
        // right by the excess.
        GameLongJump._scrPos = GameLongJump._plyPosX;
        if (GameLongJump._scrPos < 0) {
            GameLongJump._scrPos = 0;
        }
        else if (GameLongJump._scrPos > 580) {
            GameLongJump._scrPos = 580;
            GameLongJump._sprPos = 55 + GameLongJump._plyPosX - 580;
        }
        ++GameLongJump._gameCnt;
    }

    /**
     * After the third attempt (index 2) the main object switches to the results screen; otherwise
     * the next attempt starts with a partial reset.
     */
    private void _endCtrl() {
        if (GameLongJump._resultCnt >= 2) {
            this.main.setGameState(TrackAndFieldMain.RESULTS);
        }
        else {
            ++GameLongJump._resultCnt;
            this.resetVariables(false);
        }
    }

    /**
     * On every even frame, moves to the next frame of the pair, stepping back by 2 when it passes
     * _sprEnd. For example, 26, 27, then 28 becomes 26 again.
     */
    private void _endAnime() {
        if (GameLongJump._gameCnt % 2 == 0 && ++GameLongJump._sprNum > GameLongJump._sprEnd) {
            GameLongJump._sprNum -= 2;
        }
    }

    /**
     * Turns the angle's distance from 45 into flight changes. Speed drops by the distance / 8, but
     * not below 2, and gravity rises. For example, 20° gives speed -3 and gravity 7, 80° gives
     * gravity 4 - (-35 >> 3) = 9, and exactly 45° leaves speed and gravity as they are.
     */
    private void _jumpAngleCtrl() {
        if (GameLongJump._jumpAngle > 45) {
            GameLongJump._jumpSpeed -= GameLongJump._jumpAngle - 45 >> 3;
            if (GameLongJump._jumpSpeed < 2) {
                GameLongJump._jumpSpeed = 2;
            }
            GameLongJump._gravity = 4 - (45 - GameLongJump._jumpAngle >> 3);
        }
        else if (GameLongJump._jumpAngle < 45) {
            GameLongJump._jumpSpeed -= 45 - GameLongJump._jumpAngle >> 3;
            if (GameLongJump._jumpSpeed < 2) {
                GameLongJump._jumpSpeed = 2;
            }
            GameLongJump._gravity = 4 + (45 - GameLongJump._jumpAngle >> 3);
        }
        GameLongJump._jumpPhase = 3;
        this.sound.play(SOUND_TAKEOFF, 0);
    }

    /**
     * Draws parts sp..ep of the scenery table at world positions shifted by the scroll, skipping
     * parts outside the view. The take-off mark is remembered and drawn last so it lies on top of
     * the pit.
     */
    private void _drawParts(final int sp, final int ep) {
        int markX = -1;
        int markY = -1;
        int rowY = -1;
        boolean row1Drawn = false;
        boolean row2Drawn = false;
        boolean part13Drawn = false;
        boolean part12Drawn = false;
        for (int i = sp; i <= ep; ++i) {
            if (this._partsNum[i] != 0) {
                int x;
                int y;
                if (this._partsNum[i] == 4) {
                    x = 500;
                    y = 69;
                }
                else if (this._partsNum[i] == 17) {
                    // The take-off mark is hidden before take-off; _jumpPos is 0 then, or -1 after
                    // an overrun.
                    if (GameLongJump._jumpPhase < 2 && GameLongJump._jumpPos <= 0) {
                        continue;
                    }
                    x = GameLongJump._jumpPos;
                    y = 73;
                }
                else {
                    // Grid placement: for example, index 13 gives column 2 and row 1, which is x
                    // 532 and y 68.
                    x = 516 + (i - 1) % 10 * 8;
                    y = 60 + (i - 1) / 10 * 8;
                }
                final int sx = x - GameLongJump._scrPos;
                // Culling uses the part's own width from _chrWidth against the 120-pixel view.
                if (GameLongJump._scrPos < x + this._chrWidth[this._partsNum[i]] && x < GameLongJump._scrPos + 120) {
                    if (this._partsNum[i] == 17) {
                        markX = sx;
                        markY = y - 10;
                    }
                    else if (this._partsNum[i] == 4) {
                        this.control.spr_draw(25, sx, y - 10);
                    }
                    else if (this._partsNum[i] == 12) {
                        // Parts 12 and 13 are each filled once per call from their first visible
                        // occurrence to the right edge, drawn on g with coordinates scaled by 1.5
                        // inside a clip of 176 by 180.
                        if (!part12Drawn) {
                            this.g.setClip(this.main.offwidth, this.main.offheight, 176, 180);
                            this.g.setColor(7914351);
                            this.g.fillRect(this.main.offwidth + (sx + (sx >> 1)), this.main.offheight + (y - 7 + (y - 7 >> 1)), 120 - sx + 3 + (120 - sx + 3 >> 1), 9);
                            this.g.setColor(16777215);
                            this.g.fillRect(this.main.offwidth + (sx + (sx >> 1)), this.main.offheight + (y - 10 + (y - 10 >> 1)), 120 - sx + 3 + (120 - sx + 3 >> 1), 5);
                            this.g.setColor(0);
                            this.g.fillRect(this.main.offwidth + (sx + (sx >> 1)), this.main.offheight + (y - 7 + (y - 7 >> 1)), 120 - sx + 3 + (120 - sx + 3 >> 1), 1);
                            part12Drawn = true;
                        }
                    }
                    else if (this._partsNum[i] == 13) {
                        if (!part13Drawn) {
                            this.g.setClip(this.main.offwidth, this.main.offheight, 176, 180);
                            this.g.setColor(16777215);
                            this.g.fillRect(this.main.offwidth + (sx + (sx >> 1)), this.main.offheight + (y - 10 + (y - 10 >> 1)), 120 - sx + 3 + (120 - sx + 3 >> 1), 11);
                            this.g.setColor(0);
                            this.g.fillRect(this.main.offwidth + (sx + (sx >> 1)), this.main.offheight + (y - 3 + (y - 3 >> 1)), 120 - sx + 3 + (120 - sx + 3 >> 1), 1);
                            part13Drawn = true;
                        }
                    }
                    else if (this._partsNum[i] == 8) {
                        this.main.setColor(16777215);
                        this.main.fillRect(sx, y - 10, 8, 8);
                        this.main.setColor(0);
                        this.main.fillRect(sx + 7, y - 7, 2, 1);
                    }
                    else if (this._partsNum[i] == 14) {
                        // Part 14 fills a band to the right edge at most twice per call, once per
                        // distinct row, tracked through rowY. In the table it appears on rows 1
                        // and 2.
                        if (!row1Drawn && rowY != y - 10) {
                            this.main.setColor(7914351);
                            this.main.fillRect(sx, y - 10, 120 - sx + 3, 8);
                            row1Drawn = true;
                            rowY = y - 10;
                        }
                        else if (!row2Drawn && rowY != y - 10) {
                            this.main.setColor(7914351);
                            this.main.fillRect(sx, y - 10, 120 - sx + 3, 8);
                            rowY = y - 10;
                            row2Drawn = true;
                        }
                    }
                    else {
                        // All remaining part numbers are drawn as sprite number part + 13.
                        this.control.spr_draw(this._partsNum[i] + 13, sx, y - 10);
                    }
                }
            }
        }
        if (markX != -1) {
            this.control.spr_draw(19, markX, markY);
        }
    }

    /**
     * Writes the two leading digits, the separator string and two more digits into the shared
     * tryBuffer. It then draws them one character at a time at 1.5 times the given position.
     */
    private void _drawScore(final int s, final int sx, final int sy) {
        this.tryBuffer.delete(0, this.tryBuffer.length());
        this.thousands = s / 100 / 10;
        this.hundreds = s / 100 % 10;
        this.tens = s % 100 / 10;
        this.units = s % 100 % 10;
        this.tryBuffer.append(this.thousands);
        this.tryBuffer.append(this.hundreds);
        this.mPosition = this.tryBuffer.length();
        this.tryBuffer.append(this.gameStrings[14]);
        this.tryBuffer.append(this.tens);
        this.tryBuffer.append(this.units);
        this.main.setColor(16777215);
        int digitX = sx + (sx >> 1);
        for (int i = 0; i < this.tryBuffer.length(); ++i) {
            this.main.uFont.drawString("" + this.tryBuffer.charAt(i), digitX, sy + (sy >> 1), Graphics.TOP | Graphics.LEFT);
            // Index 2 is the first character of the separator, so the step after it uses the width
            // of "m" and not the fixed character width.
            if (i == 2) {
                digitX += this.main.uFont.stringWidth("m") + 1;
            }
            else {
                digitX += this.charWidth + 1;
            }
        }
    }
}
