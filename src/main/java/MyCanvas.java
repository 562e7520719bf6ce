/*
 * Runs the game as a MIDP Canvas that is also the game thread's Runnable. Each loop pass latches
 * input, runs the main controller, clears consumed keys, pushes the off-screen image and sleeps to
 * hold about 30 frames per second. Key callbacks only set the CTypes TEMP_ flags. SetKeys and
 * ClearKeys, both synchronized on the class, copy those flags into the KEY_ flags that controllers
 * read and then reset the ones that were set. sizeChanged keeps an off-screen image the size of
 * the canvas, which paint copies only when bRedrawNeeded is set.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyCanvas extends Canvas implements Runnable
{
	//Related to keys
	private static final byte DEVICE_KEY_UP    = -1;
	private static final byte DEVICE_KEY_DOWN  = -2;
	private static final byte DEVICE_KEY_LEFT  = -3;
	private static final byte DEVICE_KEY_RIGHT = -4;
	private static final byte DEVICE_KEY_FIRE  = -5;
	private static final byte DEVICE_KEY_SOFT1 = -6;
	private static final byte DEVICE_KEY_SOFT2 = -7;
	
	//The thread
	public static final int FPS = 30;
	/**
	 * Integer division gives 33 ms per frame, so the real rate is slightly above 30.
	 */
	public static int MSPerFrame = 1000/FPS;
	public static CMainController pMainController = null;
	
	public static boolean bRedrawNeeded    = false;
	public static long cycleStartTime      = 0;
	/**
	 * The value -1 means no cycle has started yet, so the first pass records no duration.
	 */
	public static long cycleLastStartTime  = -1;
	public static long lastCycleDuration   = -1;
	public static long MyFpsCounter;
	public static long lastCycleDurationDebug=100;
	public static long frameTime=0;
	public static long seed=0;	
	public static int CFPS;
	public static int PFPS;
	public static boolean fpsPrinted;
	public static boolean blockControl = false;
	
	public long lastFrame;
	public long nextFrame;
	public long pauseTime = 0;
	public long volumeTime = 0;
	public long lastTick = 0;
	
	/**
	 * Set by sizeChanged, which the constructor calls, so run normally sees it true.
	 */
	private boolean bHasEnteredFullScreen = false;
	
	public static boolean isHide	= false;
	public static boolean isShow	= false;
	
	private long sleepTime=0;
	
	/**
	 * Cleared by hideNotify; showNotify only acts once this is false.
	 */
	private boolean firstTime = true;

	//**************************
	// Constructors
	//**************************
	public MyCanvas(OitoSegundos midlet)
	{
		OitoSegundos.myMIDlet 	= midlet;
		
		pMainController			= null;
		bRedrawNeeded			= false;

		blockControl			= false;
		
		cycleStartTime			= 0;
		cycleLastStartTime 		= -1;
		lastCycleDuration		= -1;
		frameTime				= 0;
		nextFrame				= 0;
		lastFrame				= 0;
		this.sleepTime			= 0;
		PFPS					= 0;
		
		//Enable full screen mode
		setFullScreenMode(true);
		
		// Called directly after switching to full screen so the off-screen buffer exists with the
		// full-screen size before the game thread starts.
		sizeChanged(getWidth(), getHeight());
		CRidingLogic.setSeed(System.currentTimeMillis());
	}
	
	//**************************
	// Methods
	//**************************
	protected void paint(Graphics g)
	{
		// NOTE: Allways redraw the whole screen
		if (CTypes.offScreenImage != null)
		{
			// The flag is cleared after each copy, so a paint with no new frame draws nothing.
			if (bRedrawNeeded)
			{
				g.drawImage(CTypes.offScreenImage, 0, 0, 0);
				bRedrawNeeded = false;
			}
		}
	}
	
	public void sizeChanged(int iWidth, int iHeight)
	{
		CTypes.iCanvasWidth  = iWidth;
		CTypes.iCanvasHeight = iHeight;
		
		//Create off-screen image for double buffering
		CTypes.offScreenImage = Image.createImage(iWidth, iHeight);
		CTypes.offScreenGraphics = CTypes.offScreenImage.getGraphics();
		
		bHasEnteredFullScreen = true;
	}
	
	public void init()
	{
		// The main controller is created on the game thread, before the loop's first pass.
		pMainController = new CMainController(this);
	}
	
	public void run()
	{
		init();
		
		if (!bHasEnteredFullScreen)
		{
			// Give way once if full screen has not been entered yet
			Thread.yield();
		}
		
		try
		{
			do
			{
				// Each pass has its own try, so an exception is printed and the loop moves on to
				// the next pass.
				try
				{
					//Do main game loop
					cycleStartTime = System.currentTimeMillis();
					if (cycleLastStartTime != -1)
					{
						lastCycleDuration = cycleStartTime - cycleLastStartTime;
					}
					cycleLastStartTime = cycleStartTime;
					doGame();
					
					//Draw state
					drawGame();
					repaint();
					serviceRepaints();
					
					// Measured again after drawing and excluding the sleep, so it overwrites the
					// start-to-start value computed above.
					lastCycleDuration 	= System.currentTimeMillis() - cycleStartTime; //NO SLEEP included here
					MyFpsCounter		= lastCycleDuration;
					
					// The remainder of the frame budget is slept away. Example: a 20 ms pass
					// sleeps 13 ms, and a pass of 33 ms or more does not sleep.
					if (lastCycleDuration < MSPerFrame)
					{
						Thread.sleep(MSPerFrame - lastCycleDuration);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					System.out.println(e.getMessage());
				}
			}
			while (!CTypes.bAppDestroyed);
			
			// The loop only ends once bAppDestroyed is set; then sound is stopped and the MIDlet
			// is destroyed.
			MyCanvas.pMainController.sfx.stopSound();
			OitoSegundos.myMIDlet.destroyApp(true);
		}
		catch(Exception e)
		{
			// A failure outside a single pass drops the static canvas and thread references and
			// ends the MIDlet directly.
			e.printStackTrace();
			System.out.println(e.getMessage());
			OitoSegundos.myCanvas = null;
			OitoSegundos.myThread = null;
			System.gc();
			OitoSegundos.myMIDlet.notifyDestroyed();
		}	
	}

	public void showNotify()
	{
		isShow = true;
		// firstTime turns false only in hideNotify, so the first show at startup skips this, and so
		// does a show before the first menu has set the controller. On return, sound is forced off
		// and the player is discarded before one of two events is raised.
		if (!firstTime && CBasicController.m_MainController != null)
		{
			CBasicController.m_MainController.sfx.stopSound();
			CSFX.player = null;
			CSFX.playerCreated = false;
			CConfigFile.soundOn = false;
			CConfigFile.volume = 0;
			
			// Any game state other than S_MENU gets the pause event.
			if (CMainController.currentGameState != CMainController.S_MENU)
			{
				MyCanvas.pMainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_PAUSE);
			}
			else
			{
				MyCanvas.pMainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_CONFIG_MENU);
			}
			System.gc();
		}
	}

	public void hideNotify()
	{
		isHide = true;
		firstTime = false;
		if (MyCanvas.pMainController != null)
		{
			// No pause happens during isEightSeconds, isCowboyFall or on the match end screen. Sound
			// keeps playing on the final score and versus screens.
			if (!MyCanvas.pMainController.isEightSeconds() && !MyCanvas.pMainController.isCowboyFall() && CMainController.menuLocation != CMainController.SS_MATCH_END)
			{
				if (CMainController.menuLocation != CMainController.SS_FINAL_SCORE && CMainController.menuLocation != CMainController.SS_VERSUS)
				{
					MyCanvas.pMainController.StopSound();
				}
				
				// Pause is called even on the final score and versus screens where the sound was
				// left running.
				MyCanvas.pMainController.CallPause();
			}
		}
	}
	
	public void doGame() throws InterruptedException
	{
		// Latching before Run and clearing after it gives the controller one stable snapshot of
		// the keys for the whole frame.
		SetKeys();
		pMainController.Run();
		ClearKeys();
	}
	
	public void doSounds()
	{
	}
	
	public void drawGame()
	{
		Utils.DisplayUpdate();
	}
	
	protected void keyPressed(int keyCode)
	{
		// Any key sets the pressed flag, including codes that match no case below.
		CTypes.TEMP_KEY_PRESSED = true;

		switch (keyCode)
		{
			// The arrow keys and fire each accept their device code plus one extra numeric code,
			// while the softkeys accept only their device code.
			case DEVICE_KEY_UP:
			case 116:
				CTypes.TEMP_KEY_UP = true;
				break;
			case DEVICE_KEY_DOWN:
			case 98:
				CTypes.TEMP_KEY_DOWN = true;
				break;
			case DEVICE_KEY_LEFT:
			case 102:
				CTypes.TEMP_KEY_LEFT = true;
				break;
			case DEVICE_KEY_RIGHT:
			case 104:
				CTypes.TEMP_KEY_RIGHT = true;
				break;
			case DEVICE_KEY_FIRE:
			case 103:
				CTypes.TEMP_KEY_SELECT = true;
				break;
			case DEVICE_KEY_SOFT1:
				CTypes.TEMP_KEY_SOFT1 = true;
				break;
			case DEVICE_KEY_SOFT2:
				CTypes.TEMP_KEY_SOFT2 = true;
				break;
		}
	}
	
	protected void keyReleased(int keyCode)
	{
		// Only the fact that some key was released is recorded, not which key.
		CTypes.TEMP_KEY_RELEASED = true;
	}
	
	private static synchronized void SetKeys()
	{
		// KEY_CALL and KEY_CHEAT are copied too, though keyPressed here never sets their TEMP_
		// flags.
		CTypes.KEY_UP       = CTypes.TEMP_KEY_UP;
		CTypes.KEY_DOWN     = CTypes.TEMP_KEY_DOWN;
		CTypes.KEY_LEFT     = CTypes.TEMP_KEY_LEFT;
		CTypes.KEY_RIGHT    = CTypes.TEMP_KEY_RIGHT;
		CTypes.KEY_SELECT   = CTypes.TEMP_KEY_SELECT;
		CTypes.KEY_SOFT1    = CTypes.TEMP_KEY_SOFT1;
		CTypes.KEY_SOFT2    = CTypes.TEMP_KEY_SOFT2;
		CTypes.KEY_CALL     = CTypes.TEMP_KEY_CALL;
		CTypes.KEY_PRESSED  = CTypes.TEMP_KEY_PRESSED;
		CTypes.KEY_RELEASED = CTypes.TEMP_KEY_RELEASED;
		CTypes.KEY_CHEAT    = CTypes.TEMP_KEY_CHEAT;
	}
	
	private static synchronized void ClearKeys()
	{
		// Only flags that were latched are cleared, so a TEMP_ flag set by keyPressed between
		// SetKeys and ClearKeys survives into the next frame.
		if (CTypes.KEY_UP)
		{
			CTypes.KEY_UP = false;
			CTypes.TEMP_KEY_UP = false;
		}
		if (CTypes.KEY_DOWN)
		{
			CTypes.KEY_DOWN = false;
			CTypes.TEMP_KEY_DOWN = false;
		}
		if (CTypes.KEY_LEFT)
		{
			CTypes.KEY_LEFT = false;
			CTypes.TEMP_KEY_LEFT = false;
		}
		if (CTypes.KEY_RIGHT)
		{
			CTypes.KEY_RIGHT = false;
			CTypes.TEMP_KEY_RIGHT = false;
		}
		if (CTypes.KEY_CHEAT)
		{
			CTypes.KEY_CHEAT = false;
			CTypes.TEMP_KEY_CHEAT = false;
		}
		if (CTypes.KEY_SELECT)
		{
			CTypes.KEY_SELECT = false;
			CTypes.TEMP_KEY_SELECT = false;
		}
		if (CTypes.KEY_SOFT1)
		{
			CTypes.KEY_SOFT1 = false;
			CTypes.TEMP_KEY_SOFT1 = false;
		}
		if (CTypes.KEY_SOFT2)
		{
			CTypes.KEY_SOFT2 = false;
			CTypes.TEMP_KEY_SOFT2 = false;
		}
		if (CTypes.KEY_CALL)
		{
			CTypes.KEY_CALL = false;
			CTypes.TEMP_KEY_CALL = false;
		}
		if (CTypes.KEY_PRESSED)
		{
			CTypes.KEY_PRESSED = false;
			CTypes.TEMP_KEY_PRESSED = false;
		}
		if (CTypes.KEY_RELEASED)
		{
			CTypes.KEY_RELEASED = false;
			CTypes.TEMP_KEY_RELEASED = false;
		}
	}
}
