/*
 * Loads numbered sprite images for an event, queues draw requests during a frame and draws them in
 * queue order when spr_trans is called, and supplies a small pseudo-random generator. Callers read
 * a set with spr_data_read, call spr_draw as needed, then spr_trans to flush.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameControl 
{
  /**
   * Up to 72 queued requests per frame, each holding sprite number, x and y.
   */
  int[][] spr_req_tbl = new int[72][3];
   int spr_req_cnt = 0;
  private static int _rnd_num = 13;

   private TrackAndFieldMain main = null;
   private boolean isInitialised = false;

   private int iIndex = 0;
   private int jIndex = 0;
   private int spriteCounter = 0;

   private int xw = 0;
   private int yw = 0;

private static final int MIN_OFFSET = 11;
private static final int MAX_OFFSET = 23;

/**
 * Palette-mode table: sprites 11..23 map to every second slot from 11 to 35.
 */
private int[] spriteOffsets = {11, 13, 15, 17, 19, 21, 23, 25, 27, 29, 31, 33, 35};

   public boolean isPaletteOffset = false;

   private Image[] sprites = new Image[40];

  public GameControl(TrackAndFieldMain main)
   {
     this.main = main;
     isInitialised = false;
     main.drawMenuLoadingScreen();
	main.checkHiddenState();
   }

  public final int rand()
   {
     // Keeps 9 bits, so the state stays in 0..511 and the result in 0..255; the static seed starts
     // at 13 whenever the class is loaded.
     _rnd_num = _rnd_num * 109 + 1021 & 0x1FF;
     return _rnd_num >> 1;
   }

  /**
   * Loads count images named prefix plus index plus .png, e.g. /arch0.png to /arch11.png for kind
   * 4; an exception ends loading early and the set is still marked initialised.
   */
  public void spr_data_read(int kind)
   {
    try
     {
       int count = 0;
       String prefix = "";

       if (kind == 0)
       {
         count = 40;
         prefix = "/100m";

       }
       else if (kind == 4)
       {
         count = 12;
         prefix = "/arch";

       }
       else if (kind == 2)
       {
         count = 20;
         prefix = "/jave";

       }
       else if (kind == 1)
       {
         count = 26;
         prefix = "/jmp";

       }
       else if (kind == 3)
       {
         count = 20;
         prefix = "/shot";
       }

       spriteCounter = 0;
       while (spriteCounter < count)
       {
         String fileName = prefix + spriteCounter + ".png";
         sprites[spriteCounter] = Image.createImage(fileName);
         spriteCounter++;
       }
     }
     catch (Exception e)
     {
     }

     isInitialised = true;
   }

   public void releaseData()
   {
     for (int i = 0; i < sprites.length; i++) {
       sprites[i] = null;
       main.drawEventLoadingScreen();
	  main.checkHiddenState();
       System.gc();
     }
     isInitialised = false;
   }

   public void exitGame()
   {
     for (int i = 0; i < sprites.length; i++) {
       sprites[i] = null;
       main.drawExitLoadingScreen();
       if (i % 5 == 0) {
         System.gc();
       }
	  main.checkHiddenState();
     }
   }

   public void spr_draw(int n, int x, int y)
   {
     spr_req_tbl[spr_req_cnt][0] = n;
     spr_req_tbl[spr_req_cnt][1] = x;
     spr_req_tbl[(spr_req_cnt++)][2] = y;
   }

   private void spr_draw_sub(int n, int x, int y)
   {
     // Values of 4096 and above select the next slot in palette mode; num keeps the low 8 bits.
     int bank = n / 4096;

     int num = n % 256;

    try
     {
       if ((isPaletteOffset) && (num >= MIN_OFFSET) && (num <= MAX_OFFSET)) {
         if (bank > 0) {
           main.drawImage(sprites[(spriteOffsets[(num - MIN_OFFSET)] + 1)], x, y, Graphics.TOP | Graphics.LEFT);
         }
         else {
           main.drawImage(sprites[spriteOffsets[(num - MIN_OFFSET)]], x, y, Graphics.TOP | Graphics.LEFT);
         }
       }
       else if ((isPaletteOffset) && (num > MAX_OFFSET)) {
         main.drawImage(sprites[(spriteOffsets[(spriteOffsets.length - 1)] + num - MAX_OFFSET + 1)], x, y, Graphics.TOP | Graphics.LEFT);
       }
       else
       {
         main.drawImage(sprites[num], x, y, Graphics.TOP | Graphics.LEFT);
       }
     }
     catch (Exception exception)
     {
     }
   }

  public void spr_trans()
   {
     if (isInitialised)
     {
       for (int i = 0; i < spr_req_cnt; i++)
       {
         spr_draw_sub(spr_req_tbl[i][0], spr_req_tbl[i][1], spr_req_tbl[i][2]);
       }

     }

     // The queue is emptied even when no set is loaded, so requests never carry over to the next
     // frame.
     spr_req_cnt = 0;
   }
}
