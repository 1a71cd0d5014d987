/*
 * Runs one shooting event that lasts three tries. Each frame, runGame calls gam_ctl, which
 * advances a state machine held in _gamMod: 0 sets up the event, 1 resets a try, 2 waits for
 * sounds, 3 is live play, 4 starts the result and 5 waits on it. runGame then draws the scene from
 * the same static arrays. Up to three discs fly in slots that store positions in 1/16-pixel units.
 * Two reticles track the nearest disc vertically, and a key press calls hit_chk to score. Each
 * try's score goes into _resSco, and calculateScore turns the best one into event points capped at
 * 9000.
 */
import javax.microedition.lcdui.Graphics;

public class GameShot extends GameEvent {
   /**
    * Only read here, never written. Bit 1 picks the animation frame of bonus discs, and the low
    * two bits pace pose swaps on the result screen.
    */
   private static int _sysTim;
   private static int _gamPha;
   private static int _gamTim;
   private static int _gamMod;
   private static int _gamCnt;
   private static int _gamSco;
   private static int _gamSpe;
   private static int _gamClr;
   private static int _gamLvl;
   private static final int GamCntMax = 3;
   private static int[] _resSco = new int[GamCntMax];

   /**
    * Horizontal disc speeds in 1/16 px per frame. Indices 0 to 2 follow the reticle size level.
    * Indices 3 and 4 are the two bonus discs.
    */
   private static int[] _matSpXTbl = new int[]{50, 72, 96, 116, 48};
   private static int[] _matSpYTbl = new int[]{-18, -40, -72};
   private static int[] _matAdYTbl = new int[]{1, 2, 4};
   private static int[] _kagSpYTbl = new int[]{-3, -6, -12};
   /**
    * Slot state: -1 is empty, -2 is shattering after a hit, and 0 or more means flying. A flying
    * value picks sprite 6+state and the points in _hitSco.
    */
   private static int[] _matSta = new int[3];
   /**
    * Positions and speeds are in 1/16 pixel. The right bound 30*64 = 1920 equals 120 px times 16.
    */
   private static int[] _matPsX = new int[3];
   private static int[] _matPsY = new int[3];
   private static int[] _matSpX = new int[3];
   private static int[] _matSpY = new int[3];
   private static int[] _matAdY = new int[3];
   private static int _matWit;
   private static int _matMov;
   private static int _matSpe;
   private static int _matCnt;
   /**
    * Per-slot floor line that falls with _kagSpY. A disc is removed once its y passes this line,
    * and it is drawn as a small dot.
    */
   private static int[] _kagPsY = new int[3];
   private static int[] _kagSpY = new int[3];
   private static int _speCnt;
   private static int _matApp;
   private static int _matFlg;
   /**
    * Counts discs spawned since the last disc escaped or the last double miss. The 15th and 30th
    * promote a disc to state 1 or 2.
    */
   private static int _matChk;
   private static int _hitCnt;
   private static int _misCnt;
   private static int _scpWit;
   private static int _scpIdx;
   private static int _scpSiz;
   private static int[] _scpPsX = new int[2];
   private static int[] _scpPsY = new int[2];
   private static int _scoDsp;
   private static int _scoDat;
   private static int _scoPsX;
   private static int _scoPsY;
   /**
    * Reticle side length in pixels for _scpIdx 0 to 2. The same index also picks the spawn speed
    * in _matSpXTbl.
    */
   private static int[] _hitSiz = new int[]{7,8,10};
   /**
    * Points indexed by disc state. State 3 is never assigned by the shown code.
    */
   private static int[] _hitSco= new int[]{200, 500, 1000, 0, 3000, 3000, 5000, 5000};
   private static int[] _dspHsX = new int[]{2,10,8};
   private static int[] _dspHsY = new int[]{2,5,4};
   private static int _selNum;
   private static int _chrNum;
   private static int _timDat;
   private static int _joy;
   private static int _joyTrg;
   private static int _joyAdd;
   private static int _genTim;
   private static int _genCnt;
   private static int _genSel;
   private static boolean _intFlg;
   private static boolean _intEve;
   private static int _intSnd;
   private static int _retFlg;
   private int[] sounds;
   private static final int SOUND_START = 17;
   private static final int SOUND_OVER = 15;
   private static final int SOUND_CLEAR = 23;
   private static final int SOUND_5 = 10;
   private static final int SOUND_6 = 0;
   private static final int SOUND_WHISTLE = 22;
   private static final int SOUND_8 = 8;
   private static final int SOUND_9 = 13;
   private static final int SOUND_10 = 24;
   private static final int ModGamIni = 0;
   private static final int ModGamNxt = 1;
   private static final int ModGamWit = 2;
   private static final int ModGam = 3;
   private static final int ModResIni = 4;
   private static final int ModRes = 5;
   private boolean isStartPlayed;
   private boolean isOverPlayed;
   private boolean isClearPlayed;
   private boolean isWhistlePlayed;
   public static final int QUALIFY_MARK = 2400;
   private int y;
   private int scoreWidth;
   private int xPos;
   private int mPosition;
   private StringBuffer tryBuffer= new StringBuffer(30);
   private int timeWidth;
   private int n0, n1, n2, n3;
   private long prevGameTime;
   private StringBuffer timeString;
   private static final int MAX_HIGHSCORE = 9000;
   private static final int RANGE = 23700;
   private boolean levelStarted = false;
   public GameShot(TrackAndFieldMain main, Tracks tracks, Graphics g, GameControl control,
         String[] gameStrings) {
      super(main, tracks, g, control, gameStrings);
      sounds = new int[9];
      isStartPlayed = false;
      isOverPlayed = false;
      isClearPlayed = false;
      isWhistlePlayed = false;
      // Width of the score label plus six digits. draw_kazu uses it as the right edge of the
      // digits, which are drawn from right to left.
      scoreWidth = main.uFont.stringWidth(gameStrings[0] + "000000");
      timeWidth = this.main.uFont.stringWidth("00:00");
      // Rounded up to an even width so the board's stand, at (timeWidth+4)/2, sits on whole
      // pixels.
      if ((timeWidth & 1) == 1) timeWidth++;
      timeString = new StringBuffer(5);
      qualifyMark = QUALIFY_MARK;
   }

   public String getShortName() { return gameStrings[8]; }

   /**
    * Uses only the best of the three tries. For example, a best of 5000 gives
    * (5000-2400+1)*9000/23700 = 987. A best of 26099 or more reaches the 9000 cap.
    */
   public int calculateScore() {
      int total = 0;
      int highest = 0;
      for (int resIdx = 0; resIdx < _resSco.length; resIdx++) {
         if (_resSco[resIdx] > highest) highest = _resSco[resIdx];
      }
      super.currentHighScore = highest;
      if (highest >= QUALIFY_MARK) {
         total += (currentScore = 
               (highest - QUALIFY_MARK + 1) * MAX_HIGHSCORE / RANGE);
      }
      // currentScore is assigned above only when the best try qualifies. Otherwise it keeps its
      // earlier value, which is then capped here.
      super.currentScore = super.currentScore > MAX_HIGHSCORE
         ? MAX_HIGHSCORE : super.currentScore;
      total = total > MAX_HIGHSCORE ? MAX_HIGHSCORE : total;
      return total;
   }

   /**
    * Splits the score into four digits. For example, 1234 gives n0=1, n1=2, n2=3 and n3=4.
    */
   public String getScoreString(int score) {
      n0 = (score / 100) / 10;
      n1 = (score / 100) % 10;
      n2 = (score % 100) / 10;
      n3 = (score % 100) % 10;
      return "" + n0 + n1 + n2 + n3 + gameStrings[7];
   }

   /**
    * Sprite data is read only on the first call. Each later call still resets _gamMod to 0, so the
    * next frame starts a fresh three-try event.
    */
   public void init() {
      if (!isInitialised) {
         control.spr_data_read(3);
         isInitialised = true;
      }
      resetVariables();
      main.checkHiddenState();
   }

   private void resetVariables() {
      sound.reset();
      isQualified = false;
      _gamMod = 0;
   }

   /**
    * gam_ctl runs first so the frame shows the updated state. levelStarted stays false only when
    * gam_ctl returned early while a sound plays, and then the try banner below is drawn.
    */
   public void runGame()  {
      levelStarted = true;
      gam_ctl();
      main.setColor(0x00FFFF);
      main.fillRect(0, 0, 120, 42);
      main.setColor(0x9FBF3F);
      main.fillRect(0, 42, 120, 22 + 43);
      main.setColor(0x008000);
      main.drawLine(0, 50 + 8, 120 - 1, 50 + 8);
      main.drawLine(0, 50, 120 - 1, 50);
      for (int row = 2; row >= 0; row--) control.spr_draw(16, row * 44, 27);
      control.spr_draw(17, 0, 70);
      control.spr_draw(18, 120 - 14, 70);
      drawTimeBillBoard(85);
      main.setColor(0x8000);
      control.spr_trans();
      control.spr_draw(_chrNum, 45, 83);
      // Poses 1 and 2 add a sprite on the side of the reticle being used.
      if (_chrNum == 1) {
         control.spr_draw(15, 66, 77);
      } else if (_chrNum == 2) {
         control.spr_draw(15, 49, 77);
      }
      int matIdx;
      for (int i = 2; i >= 0; i--) {
         int posX = (_matPsX[i] / 16) - 2;
         // Flying discs in states 0 to 2 also get a 2x2 floor dot. _dspHsX and _dspHsY centre the
         // larger bonus sprites.
         if (_matSta[i] >= 0) {
             if (_matSta[i] < 3) {
               main.g.setColor(0x000000);
                 main.fillRect(posX + 2, (_kagPsY[i] - 2) / 16, 2, 2);
             }
             control.spr_draw(6 + _matSta[i], _matPsX[i] / 16 - _dspHsX[_matSpe], _matPsY[i] / 16 - _dspHsY[_matSpe]);
         } else if (_matSta[i] == -2) {
             int posY = (_matPsY[i] / 16) - 2;
             control.spr_draw(14, posX - _matSpX[i], posY - _matSpX[i]);
             control.spr_draw(14, posX + _matSpX[i], posY - _matSpX[i]);
             control.spr_draw(14, posX - _matSpX[i], posY + _matSpX[i]);
             control.spr_draw(14, posX + _matSpX[i], posY + _matSpX[i]);
         }
      }
      // Both reticles turn black while two misses lock firing.
      for (int i = 1; i >= 0; i--) {
         if (_misCnt < 2) {
            main.setColor(0xBF3F3F);
         } else {
            main.setColor(0x000000);
         }
         matIdx = _scpSiz / 2;
         main.drawRect(_scpPsX[i] - matIdx, _scpPsY[i] - matIdx, _scpSiz, _scpSiz);
      }
      main.setColor(0x000000);
      main.fillRect(0, 50 + 51 + 6, 120, 10 + 3);
      draw_kazu(_gamSco);
      // A hit sets _scoDsp to 2, so its points show for two frames at the disc's position.
      if (_scoDsp != 0) {
         _scoDsp--;
         main.g.setColor(0x00FFFFFF);
         main.drawString("" + _scoDat, _scoPsX, _scoPsY);
      }
      control.spr_trans();
      if (!levelStarted) {
         String tryString = main.getTryString(_gamCnt + 1);
         int tryX = main.screenW / 2 - main.uFont.stringWidth(tryString) / 2;
         int tryY = main.screenH / 2 - main.uFont.getHeight() / 2;
         g.setColor(0x000000);
         g.fillRect(tryX,  tryY, main.uFont.stringWidth(tryString) + 2, stringHeight + 1);
         main.setColor(0xFFFFFF);
         main.uFont.drawString(tryString, tryX + 1, tryY, Graphics.TOP | Graphics.LEFT);
      }

   }
   /** BEGINNING OF GAME LOGIC */

   public final void gam_ctl() {
      // Key groups map to keyState 1 (left reticle, pose 2) or 2 (right reticle, pose 1). If keys
      // from both groups are held, group 1 wins.
      int keyState;
      _matApp = 0;
      if (_intSnd != 0) _intSnd--;
      boolean[] pressedKeys = main.getPressedKeys();
      if ( pressedKeys[1] 
            || pressedKeys[4]
            || pressedKeys[7]
            || pressedKeys[14] ) {
         keyState = 1;
      } else if (pressedKeys[0] 
            || pressedKeys[3]
            || pressedKeys[6]
            || pressedKeys[9]
            || pressedKeys[15] ) {
         keyState=2;
      } else keyState=0;
      // Modes 0, 2 and 4 fall through into the next case on purpose. Setup then flows into reset,
      // the wait into play, and the result setup into the result wait.
      switch (_gamMod) {
         case 0: /* INITIALIZE VARIABLES */
             _gamCnt = 0;
              _gamSpe = 0;
             _gamLvl = 0;
         // _gamMod is still 0 here only on the first try, and that choice drives the pose set
         // below. _gamLvl is cleared only in mode 0, so it carries over between tries.
         case 1: /* RESET VARIABLES */
             // The timer counts hundredths of a second, so 1500 is 15 seconds. The billboard shows
             // it as "15:00".
             _gamTim = 1500;
             prevGameTime = main.getGameTime();
             _timDat = 0;
             _gamSco = 0;
             _genCnt = 0;
             _scoDsp = 0;
             for (int i = 2; i >= 0; i--) _matSta[i] = -1;
             _matWit = 2;
             _matMov = 0;
             _matSpe = 0;
             _matFlg = 0;
             _matCnt = 0;
             _scpWit = 0;
             _misCnt = 0;
             _hitCnt = 0;
             _matChk = 0;
             _scpIdx = 0;
             _scpSiz = _hitSiz[0];
             _scpPsX[0] = 45;
             _scpPsX[1] = 120 - 46;
             _scpPsY[0] = 80;
             _scpPsY[1] = 80;
             if (_gamMod == 0) _chrNum = 4;
             else _chrNum = 0;
             _genTim = 10;
             _gamMod = 2;
             break;
         case 2:   /* WAIT FOR A WHILE */
            // Returns before main.resetKeys while a sound is waiting. The start jingle plays only
            // before the first try, and the whistle plays before every try.
            if (sound.isWaiting(0)) { levelStarted = false; return;}
            if (_gamCnt == 0 && !isStartPlayed) { sound.playWait(SOUND_START, 0); isStartPlayed = true; return;}
            if (!isWhistlePlayed) { sound.playWait(SOUND_WHISTLE, 0); isWhistlePlayed = true; return;}
            _genTim = 0;
            _gamMod = 3;
            _chrNum = 0;
            isStartPlayed = false;
            isWhistlePlayed = false;
      case 3:   /* MAIN GAME */
            // Elapsed milliseconds are capped at 100 per frame and turned into hundredths. The
            // remainder carries into the next frame: an elapsed time of 37 ms takes 3 off the
            // timer and moves prevGameTime back 7 ms.
            if (_gamTim > 0) {
               long gameTime = main.getGameTime();
               long elapsed = gameTime - prevGameTime;
               elapsed = (elapsed <= 100 ? elapsed : 100);
               _gamTim -= (elapsed / 10);
               _gamTim = Math.max(_gamTim, 0);
               prevGameTime = gameTime - elapsed % 10;
               _timDat = control.rand() % 5;
            } else _timDat = 0;
            // The try ends only when the timer is zero and no disc is flying or shattering.
            if ((_gamTim | _matMov) == 0) { _gamMod = 4; break;}
            if (_matWit != 0) _matWit--;
            for (int matIdx = 2; matIdx >= 0; matIdx--) {//DISC MOVE
               if (_matSta[matIdx] >= 0) {
                  _matPsX[matIdx] += _matSpX[matIdx];
                  _matPsY[matIdx] += _matSpY[matIdx];
                  _kagPsY[matIdx] += _kagSpY[matIdx];
                  _matSpY[matIdx] += _matAdY[matIdx];
                  // Bonus discs are re-stated every frame. _matSpe 1 gives states 4 or 5 and
                  // _matSpe 2 gives 6 or 7, alternating on _sysTim.
                  if (_matSta[matIdx] >= 4) {
                     _matSta[matIdx] = 2 + (_matSpe * 2) + (_sysTim >> 1 & 1);
                     if (_matSta[matIdx] >= 6) {
                        // For the fastest bonus disc, the vertical speed flips sign on every
                        // second frame, which makes it zigzag.
                        if (++_speCnt >= 2) {
                           _speCnt = 0;
                           _matSpY[matIdx] = _matSpY[matIdx] * -1;
                        }
                     }
                  }
                  // An escaped disc frees its slot, lowers the moving count and restarts the
                  // streak that promotes special discs.
                  if (_matPsX[matIdx] < 0//passed out the left
                        || _matPsX[matIdx] > 30 * 64//passed out the right
                        || _matPsY[matIdx] > _kagPsY[matIdx]) {
                     _matSta[matIdx] = -1;
                     _matMov--;
                     _matChk = 0;
                  }
               } else if (_matSta[matIdx] == -2) {//hit disc
                  // Fragment spread grows by an accelerating step starting at 3: 3, 7, 12, 18, 25,
                  // 33, 42. The slot clears on the frame it reaches 40.
                  _matSpX[matIdx] += _matSpY[matIdx];
                  _matSpY[matIdx]++;
                  if (_matSpX[matIdx] >= 10 * 4) {
                     _matSta[matIdx] = -1;
                     _matMov--;
                     if ((_gamTim | _matMov) == 0) {
                        // A bonus disc is launched only after time is up, no disc is moving, and
                        // every disc thrown this try has been hit. The first bonus is state 4 at
                        // speed 116, and the second is state 6 at speed 48.
                        if (_matCnt == _hitCnt && _matSpe < 2) {//all thrown discs hit
                           if (_matSpe == 0) {
                              _matSta[0] = 4;
                              _matSpe = 1;
                              _matSpY[0] = 0;
                              _gamLvl++;
                           } else {
                              _matSta[0] = 6;
                              _matSpe = 2;
                              _speCnt = 1;
                              _matSpY[0] = -8;
                           }
                           _matPsX[0] = 16 * 108;
                           _matSpX[0] = -(_matSpXTbl[2 + _matSpe]);
                           _matPsY[0] = 16 * 43;
                           _kagPsY[0] = 16 * 53;
                           _kagSpY[0] = _matAdY[0] = 0;
                           _matWit = 8;
                           _matMov++;
                           _matCnt++;
                           _gamSpe = 1;
                        }
                     }
                  }
               } else if (_matWit == 0) {
                  if (_gamTim != 0) {
                     _matApp = 1;
                     _matCnt++;
                     _matChk++;
                     _matSta[matIdx] = 0;
                     // Each promotion happens once per try because _matFlg only rises.
                     if (_matFlg < 1 && _matChk == 15) _matSta[matIdx] = (_matFlg = 1);
                     else if (_matFlg < 2 && _matChk == 30) _matSta[matIdx] = (_matFlg = 2);
                     int tmp = 0;
                     // On level 0, only the 15th and 30th disc fly left to right. Later, the low
                     // four bits of the count decide: a count of 18 gives 2 (left to right), and
                     // 21 gives 5 (right to left).
                     if (_gamLvl == 0) {
                         if (_matCnt == 15 || _matCnt == 30) tmp = 1;
                     } else {
                        tmp = _matCnt & 0x0F;
                        if (tmp == 2 || tmp == 4 || tmp >= 0x0D || tmp == 0) tmp = 1;
                        else tmp = 0;
                     }
                     if (tmp != 0) {//left to right
                         _matPsX[matIdx] = 16 * 12;
                         // Disc speed rises with the reticle size level, so a hit streak also
                         // makes new discs faster.
                         _matSpX[matIdx] = _matSpXTbl[_scpIdx];
                     } else {//right to left
                         _matPsX[matIdx] = 16 * 108;
                         _matSpX[matIdx] = -(_matSpXTbl[_scpIdx]);
                     }
                     _matPsY[matIdx] = 16 * 76;
                     _kagPsY[matIdx] = 16 * 77;
                     // Cycles through three arcs. Each arc sets the launch speed, gravity and
                     // floor speed together.
                     int arc = _matCnt % 3;
                     _matSpY[matIdx] = _matSpYTbl[arc];
                     _matAdY[matIdx] = _matAdYTbl[arc];
                     _kagSpY[matIdx] = _kagSpYTbl[arc];
                     _matWit = 8;
                     _matMov++;
                  }
               }
            }//end for discs
            // After a double miss, the lock lasts 8 frames, and then the miss count is cleared.
            if (_scpWit != 0 && --_scpWit == 0) _misCnt = 0;//miss count
            for (int i = 1; i >= 0; i--) {//RETICLE MOVE
               int matIdx = -1;
               int tmp = 120;
               // The nearest flying disc is measured by horizontal distance. A tie keeps the
               // higher slot because the comparison is strict.
               for (int matIdx2 = 2; matIdx2 >= 0; matIdx2--) {//disc select loop
                  if (_matSta[matIdx2] >= 0) {
                     int dist = _matPsX[matIdx2] / 16 - _scpPsX[i];
                     if (dist < 0) dist *= -1;
                     if (tmp > dist) {
                         tmp = dist;
                         matIdx = matIdx2;
                     }
                  }
               }
               if (matIdx != -1) _scpPsY[i] = _matPsY[matIdx] / 16;//copy y pos of closest disc
            }
            if (keyState == 2) {//use right reticle
                _chrNum = 1;
                hit_chk();
            } else if (keyState == 1) {//use left reticle
                _chrNum = 2;
                hit_chk();
            }
            // The pose timer is set to 2 by hit_chk, so the shooting pose lasts two frames.
            if (_genCnt != 0 && --_genCnt == 0) _chrNum = 0;//normal pose
            break;
      case 4:   /* INITIALIZE RESULT */
            sound.reset();
            if (_gamSco >= QUALIFY_MARK) {
                _gamClr = 1;//qualify
                sound.playWait(SOUND_CLEAR, 0);
                if (!isQualified) isQualified = true;
            } else {
                _gamClr = 0;
                sound.playWait(SOUND_OVER, 0);
            }
            // _gamCnt is the current try number (0 to 2) and indexes its score slot.
            _resSco[_gamCnt] = _gamSco;
            _chrNum = 3 + _gamClr;
            _genCnt = 0;
            _genTim = 10;
            _misCnt = 0;
            _hitCnt = 0;
            _scpIdx = 0;
            _scpSiz = _hitSiz[0];
            _scpPsY[0] = 16 * 5;
            _scpPsY[1] = 16 * 5;
            _gamMod = 5;
      case 5:   /* RESULT */
            if (sound.isWaiting(0)) {
                // While the result sound plays, the pose swaps between two frames whenever the low
                // two bits of _sysTim are zero.
                if ((_sysTim & 0x03) == 0) {
                    _genCnt++;
                    _genCnt &= 1;//swap posture
                    _chrNum = 3 + _gamClr + _genCnt;
                }
            } else {
                _genTim = 0;
                // Tries 1 and 2 return to mode 1. After the third try, the game switches to the
                // results screen and checks every try against the event records.
                if (++_gamCnt < 3) { _gamMod = 1; break;}//next try
                _retFlg = 0;
               main.setGameState(TrackAndFieldMain.RESULTS);
                _genSel = 0;
                for (int i = 0; i < GamCntMax; i++) {
                    if ( isHighScore(_resSco[i]) )
                        main.writeEventRecords();
                }
            }
         default:
            break;
      }
      main.resetKeys();
   }
   /** END OF GAME LOGIC */
   public String getResults() {
      // Reuses one buffer to build one line per try. Each line has a label from gameStrings[4+i]
      // and ends with an alignment tag and a newline.
      tryBuffer.delete(0, tryBuffer.length());
        for (int i = 0; i < _resSco.length; i++) {
            tryBuffer.append( gameStrings[4 + i] );
            tryBuffer.append( _resSco[i] );
            tryBuffer.append( "<align=c>\n" );
        }
        return tryBuffer.toString();
   }
   /**
    * Sets the pose timer before any early return, so the pose still shows while firing is locked.
    */
   public final void hit_chk() {
      _genCnt = 2;
      boolean ret = false;
      if (main.isPerfectCheatCodeActive) _misCnt = 0; // CHEAT
      // After two misses, shots are ignored until the _scpWit countdown clears the miss count.
      if (_misCnt >= 2) {
         return;
      }
      int matIdx, tmp = 0;
      if (_chrNum == 1) tmp = 1;//right reticle
      int half = _scpSiz / 2;
      for (matIdx = 2; matIdx >= 0; matIdx--) {
         if (_matSta[matIdx] >= 0) {
             if (main.isPerfectCheatCodeActive) {//CHEAT
                ret = true;
                 break;            
             }
             // The horizontal test uses the disc's x minus half its step, a point halfway back
             // along its last move. A hit needs both the x and y distances to be within half the
             // reticle size, for example 3 px when the size is 7.
             int dist = _scpPsX[tmp] - ((_matPsX[matIdx] - (_matSpX[matIdx] / 2)) / 16);
             if (dist < 0) dist *= -1;//must be positive
             if (dist <= half) {//advance to next test
                dist = _scpPsY[tmp] - (_matPsY[matIdx] / 16);
                if (dist < 0) dist *= -1;//must be positive
                if (dist <= half) {
                    ret = true;
                    break;
                }
             }
         }
      }
      if (ret) {//hit
         _misCnt = 0;
         _hitCnt++;
         _scpIdx = 0;
         // Consecutive hits grow the reticle: 2 hits give size 8 and 4 hits give size 10.
         if (_hitCnt >= 2) _scpIdx++;
         if (_hitCnt >= 4) _scpIdx++;
         _scpSiz = _hitSiz[_scpIdx];
         // matIdx still holds the hit slot because the loop exited with break.
         _scoDat = _hitSco[_matSta[matIdx]];
         _scoDsp = 2;
         _scoPsX = _matPsX[matIdx] / 16;
         _scoPsY = _matPsY[matIdx] / 16;
         _gamSco += _scoDat;
         // Discs in states 6 and 7 stay in flight after a hit. All lower states start shattering
         // with a spread of 0 and a step of 3.
         if (_matSta[matIdx] < 6) {
             _matSta[matIdx] = -2;
             _matSpX[matIdx] = 0;
             _matSpY[matIdx] = 3;
         }
         // Hitting the first bonus disc with the right reticle clears the hit count. The later
         // check _matCnt == _hitCnt then fails, so no second bonus is launched.
         if (_matSpe == 1 && tmp == 1) {
            _hitCnt = 0;
         }
      } else {//miss
         _misCnt++;
         // A second miss in a row locks firing, and also clears the hit streak and the count that
         // promotes special discs.
         if (_misCnt >= 2) {
            _hitCnt = 0;
            _scpWit = 8;
            _matChk = 0;
         }
         // Any miss shrinks the reticle back to size 7, which also slows the next spawns.
         _scpIdx = 0;
         _scpSiz = _hitSiz[_scpIdx];
      }
   }
   public final void draw_kazu(int value) {
        int x0 = 3 + main.offwidth;
        int y0 = 180 + main.offheight - stringHeight;
        if (y0 <= 156) y0 = 156;
        main.setColor(0x00FFFFFF);
        main.uFont.drawString(gameStrings[0], x0, y0, Graphics.TOP | Graphics.LEFT);
        int x = x0 + scoreWidth;
        int y = y0;
        // Digits are drawn from right to left, starting at the label's end plus six digit widths.
        // leadZero ensures at least one digit, so 0 draws as "0".
        int leadZero = 1;
        do {
            int digit = value % 10;
            value /= 10;
            main.uFont.drawString("" + digit, x, y, Graphics.TOP | Graphics.LEFT);
            x -= charWidth;
            if (leadZero != 0) leadZero--;
        } while (value != 0 || leadZero != 0);
    }
    /**
     * Draws a framed board on a stand, right-aligned to a 180-pixel width. y is 1.5 times top, so
     * top 85 gives 127 before the offset.
     */
    private final void drawTimeBillBoard(int top) {
        int x = 180 - (timeWidth + 10 + 2) + main.offwidth;
        int y = top + (top >> 1) + main.offheight;
        g.setColor(0x999999);//frame
        g.fillRect(x + 1, y + 1, timeWidth + 4 - 1, stringHeight + 3 - 1);
        g.setColor(0x000000);//background
        g.fillRect(x + 2, y + 2, timeWidth + 1, stringHeight);
        g.setColor(0xFFFFFF);//edging
        g.drawRoundRect(x, y, timeWidth + 4, stringHeight + 3, 2, 2);
        g.fillRect(x + 1, y + 1, 1, 1);
        g.fillRect(x + timeWidth + 4 - 2 + 1, y + 1, 1, 1);
        g.fillRect(x + 1, y + stringHeight + 3 - 2 + 1, 1, 1);
        g.fillRect(x + timeWidth + 4 - 2 + 1, y + stringHeight + 3 - 2 + 1, 1, 1);
        g.setColor(0x999999);//stand
        g.fillRect(x + ((timeWidth + 4) / 2) - 2, y + stringHeight + 4, 5, 6);
        g.setColor(0xFFFFFF);//lighting
        g.fillRect(x + 1 + ((timeWidth + 4) / 2) - 2, y + stringHeight + 4, 3, 6);
        main.g.setColor(0x00FFFFFF);
        int minTens, minOnes, secTens, secOnes;
        // Formats the timer as two pairs of digits: whole seconds, then hundredths. For example,
        // 1234 shows "12:34".
        minTens = (_gamTim / 100 / 10);
        minOnes = (_gamTim / 100 % 10);
        secTens = (_gamTim % 100 / 10);
        secOnes = (_gamTim % 100 % 10);
        timeString.delete(0, timeString.length());
        timeString.append(minTens);
        timeString.append(minOnes);
        timeString.append(":");
        timeString.append(secTens);
        timeString.append(secOnes);
        main.uFont.drawString(timeString.toString(), x + 3, y + 2, Graphics.TOP | Graphics.LEFT);
    }
}//END OF FILE
