import javax.microedition.lcdui.Graphics;

public abstract class GameEvent
{
  protected int[] highScores;  //an array of the hi scores
  protected int[] newHiScores; //working array used when inserting a new hi score
  protected boolean isQualified;
  protected int qualifyMark;
  
  protected Graphics g;

  //an array of the names associated with the events
  protected String[] gameStrings;

  //our main class so that we can use the methods in here
  protected TrackAndFieldMain main;
  protected GameControl control;
  protected Tracks sound;

  protected int currentScore;
  protected int currentHighScore;

  protected boolean isInitialised;

  public static final String DEFAULT_HISCORE = "-9999";
  public static final int HISCORES_LENGTH = 3;
  public static final int TOTAL_EVENTS = 5;

  protected int charWidth;
  protected int stringHeight;

  /**
   * constructor - sets main, sound, graphics, control and the gamestrings,
   * and prepares the hi score arrays and font metrics
   */
  protected GameEvent(
      final TrackAndFieldMain main,
      final Tracks            sound,
      final Graphics          g,
      final GameControl       control,
      final String[]          gameStrings)
  {
    this.g = g;
    this.sound = sound;
    this.main = main;
    this.control = control;
    this.gameStrings = gameStrings;
    this.isInitialised = false;

    //initialise hiscores array and set to default values
    this.highScores = new int[HISCORES_LENGTH];
    this.newHiScores = new int[HISCORES_LENGTH];
    
    for (int i = 0; i < HISCORES_LENGTH; i++)
      highScores[i] = 0;

    //initialise font metrics
    this.charWidth = main.uFont.stringWidth("0");
    this.stringHeight = main.uFont.getHeight();

  }

  /**
   * just return the name of the event, from the gameStrings array
   */
  @Override
  public String toString()
  {
    return gameStrings[gameStrings.length-1];
  }

  /**
   * return a short name pertaining to this game event
   */
  public abstract String getShortName();

  /**
   * the main loop for the game is kept in here
   */
  public abstract void runGame();

  /**
   * show the results of the event
   */
  public abstract String getResults();

  /**
   * calculate the score for ranking
   */
  public abstract int calculateScore();

  /**
   * method to return, and set if it is, a high score for this event
   */
  public boolean isHighScore (final int newHiScore)
  {
    if (newHiScore <= 0) return false;
    
    for (int i = 0; i < highScores.length; i++)
    {
      if (newHiScore == highScores[i])
      {
        //if the same hi score as another
        return true;
      }
      else if (newHiScore > highScores[i])
      {
        //if we are more, then put this into the array
        for (int k = 0; k < i; k++)
          newHiScores[k] = highScores[k];
        newHiScores[i] = newHiScore;

        for (int k = i+1; k < highScores.length; k++)
          newHiScores[k] = highScores[k-1];
        System.arraycopy(newHiScores, 0, highScores, 0, highScores.length);
        return true;
      }
    }

    return false;
  }

  /**
   * initialise the game event (ie. load its graphics etc.)
   */
  public abstract void init();

  /**
   * releases this event's data and resets variables
   */
  public void release()
  {
    control.releaseData();

    //reset the palette offset
    control.isPaletteOffset = false;

    isInitialised = false;
  }

  /**
   * returns a string for the score depending on what the score is
   */
  public abstract String getScoreString(int score);
}
