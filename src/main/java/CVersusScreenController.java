/*
 * Builds the pre-match screen that pairs the selected cowboy with the selected bull. Horizontal
 * positions are computed once into static fields shared by every instance. Vertical positions and
 * the selected pair are recomputed on each reload from CConfigFile's game mode. Each Run lets the
 * base controller run and then draws the subtitle, two sprite-sheet frames around the versus
 * symbol, both names and, after confirming, a loading text. Softkeys and select raise internal
 * events on the main controller: a new game, back to bull selection in training, or saving
 * CONTINUE and returning to the main menu otherwise.
 */
import javax.microedition.lcdui.Graphics;

public class CVersusScreenController extends CMenuDefaultController
{
	/**
	 * The value -1 marks the horizontal layout as not yet built; ResetController tests it, so
	 * InitStaticVariables runs once per class load and later instances reuse the same positions.
	 */
	private static int cowboyImagePosX = -1;
	private static int versusImagePosX;
	private static int bullImagePosX;
	private static int cowboyNamePosCentralX;
	private static int bullNamePosCentralX;
	
	private int subtitlePosY;
	private int cowboyImagePosY;
	private int versusImagePosY;
	private int cowboyNamePosY;
	
	/**
	 * Frame indexes into the cowboy and bull sprite sheets, also used as indexes into
	 * COWBOYS_NAMES and BULLS_NAMES.
	 */
	private int m_iSelectedCowboy;
	private int m_iSelectedBoi;
	/**
	 * Set when the player starts the match, so the frames drawn after that show the loading text;
	 * every reload clears it.
	 */
	private boolean loadingMessage;
	
	/**
	 * Pixel nudges applied to the computed layout; IMG_OFFX and ADJUST_X are also used by
	 * InitStaticVariables, so changing them moves the shared static positions.
	 */
	private int IMG_OFFX = 5;
	private int IMG_OFFY = 5;
	private int ADJUST_Y = -1;
	private int ADJUST_X = 2;
	
	public CVersusScreenController(MyCanvas canvas, CMainController mainController, CConfigFile configFile)
	{
		super(canvas, mainController, configFile, "", "", "", true, true, true, false);
		// Resetting here means the layout and the selected pair are ready before the first Run.
		ResetController();
	}

	public void ResetController()
	{
		super.ResetController();
		
		if (cowboyImagePosX < 0)
		{
			InitStaticVariables();
		}
		
		ReloadController();
	}

	public void ReloadController()
	{
		super.ReloadController(null);
		
		// The three images are requested before their IMAGE_* fields are measured further down.
		Utils.getImage(CTypes.IMAGE_COWBOYS_ID);
		Utils.getImage(CTypes.IMAGE_VERSUS_SYMBOL_ID);
		Utils.getImage(CTypes.IMAGE_BULLS_ID);
		
		// Training shows the pair chosen for practice, while championship rounds show the current
		// pair.
		if (CConfigFile.gameMode == CTypes.GAME_TRAINING)
		{
			m_iSelectedCowboy = CConfigFile.trainingCowboy;
			m_iSelectedBoi	  = CConfigFile.trainingBull;
		}
		else
		{
			m_iSelectedCowboy = CConfigFile.currentCowboy;
			m_iSelectedBoi	  = CConfigFile.currentBull;
		}
		
		// Any mode other than training and the first two rounds gets the final round title.
		if (CConfigFile.gameMode == CTypes.GAME_TRAINING)
		{
			topBarString = LocalizedText.CONFIRM_CHOICE;
		}
		else if (CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND)
		{
			topBarString = LocalizedText.FIRST_ROUND;
		}
		else if (CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND)
		{
			topBarString = LocalizedText.SECOND_ROUND;
		}
		else
		{
			topBarString = LocalizedText.FINAL_ROUND;
		}
		
		// update softkeys
		if (CConfigFile.gameMode == CTypes.GAME_TRAINING)
		{
			super.UpdateSoftkeys(LocalizedText.BACK, LocalizedText.START);
		}
		else
		{
			super.UpdateSoftkeys(LocalizedText.EXIT, LocalizedText.START);
		}
		
		// The block being centred is an optional subtitle line, the sprite height and one name
		// line. For example, with FONT_HEIGHT 10, sprite height 40 and frame height 100 outside
		// training: iHeight is 60, subtitlePosY is top + 20 - 5, and cowboyImagePosY adds 10 + 5
		// to that.
		int iHeight = (CConfigFile.gameMode != CTypes.GAME_TRAINING) ? CTypes.FONT_HEIGHT : 0;
		iHeight += CTypes.IMAGE_COWBOYS.getHeight() + CTypes.FONT_HEIGHT;
		
		subtitlePosY = CTypes.MENU_FRAME_IMG_TOP_Y + ((CTypes.IMAGE_MENU_FRAME_BACKGROUND.getHeight() - iHeight) >> 1) - IMG_OFFY;
		cowboyImagePosY = subtitlePosY + ((CConfigFile.gameMode == CTypes.GAME_TRAINING) ? 0 : CTypes.FONT_HEIGHT) + IMG_OFFY;
		// Centres the versus symbol against the sprite height; the +1 rounds an odd difference up
		// before halving.
		versusImagePosY = cowboyImagePosY + ((CTypes.IMAGE_COWBOYS.getHeight() - CTypes.IMAGE_VERSUS_SYMBOL.getHeight() + 1) >> 1);
		// Names go straight under the sprites, with ADJUST_Y lifting them by one pixel.
		cowboyNamePosY = cowboyImagePosY + CTypes.IMAGE_COWBOYS.getHeight() + ADJUST_Y;
		loadingMessage = false;
	}

	private void InitStaticVariables()
	{
		Utils.getImage(CTypes.IMAGE_COWBOYS_ID);
		Utils.getImage(CTypes.IMAGE_VERSUS_SYMBOL_ID);
		Utils.getImage(CTypes.IMAGE_BULLS_ID);
		
		// The sheets hold 5 cowboy frames and 6 bull frames side by side, so one frame is the
		// sheet width divided by that count.
		int iCowboyWidth = CTypes.IMAGE_COWBOYS.getWidth()/5;
		int iBulWidth	 = CTypes.IMAGE_BULLS.getWidth()/6;
		
		// A gap of a quarter of the symbol width sits on each side of it. Example: cowboy frame
		// 40, symbol 20, bull frame 40, canvas 176 gives iAux 5, iWidth 110, cowboyX 38, versusX
		// 78, bullX 98.
		int iAux = CTypes.IMAGE_VERSUS_SYMBOL.getWidth() >> 2;
		int iWidth = iCowboyWidth + iAux + CTypes.IMAGE_VERSUS_SYMBOL.getWidth() + iAux + iBulWidth;
		
		cowboyImagePosX = ((CTypes.iCanvasWidth - iWidth) >> 1) + IMG_OFFX;
		versusImagePosX = cowboyImagePosX + iCowboyWidth + iAux - IMG_OFFX;
		bullImagePosX = versusImagePosX + CTypes.IMAGE_VERSUS_SYMBOL.getWidth() + iAux - IMG_OFFX;
		
		// Centre points for the HCENTER name strings; the bull name is pulled ADJUST_X pixels
		// left.
		cowboyNamePosCentralX = cowboyImagePosX + (iCowboyWidth >> 1);
		bullNamePosCentralX = bullImagePosX + (iBulWidth >> 1) - ADJUST_X;
		
		loadingMessage = false;
	}

	protected void BottomLeftButtonReleased()
	{
		if (CConfigFile.gameMode == CTypes.GAME_TRAINING)
		{
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_SELECT_BULL);
		}
		else
		{
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
			m_ConfigFile.save(CConfigFile.CONTINUE);
		}
	}

	protected void BottomRightButtonReleased()
	{
		HandleSelectReleased();
	}

	protected void HandleDirecionalUpReleased()
	{
	}

	protected void HandleDirecionalDownReleased()
	{
	}

	
	protected void HandleSelectReleased()
	{
		// Select only starts a match while the main controller reports the versus location.
		if (CMainController.menuLocation == CMainController.SS_VERSUS)
		{
			loadingMessage = true;
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_NEW_GAME);
		}
	}

	protected void HandleKeyEvent()
	{
		// The checks are exclusive, so if several keys are latched in one frame only the first of
		// select, left softkey and right softkey is handled.
		if (CTypes.KEY_SELECT)
		{
			HandleSelectReleased();
		}
		else if (CTypes.KEY_SOFT1)
		{
			BottomLeftButtonReleased();
		}
		else if (CTypes.KEY_SOFT2)
		{
			BottomRightButtonReleased();
		}
	}

	private void drawVersusScreen()
	{
		// The current clip is saved so it can be restored after the sprite clipping below.
		int clipX = Utils.getClipX();
		int clipY = Utils.getClipY();
		int clipW = Utils.getClipWidth();
		int clipH = Utils.getClipHeight();
		
		if (CConfigFile.gameMode != CTypes.GAME_TRAINING)
		{
			Utils.drawString(LocalizedText.NEXT_BULL, CTypes.iCanvasWidth >> 1, subtitlePosY, Graphics.TOP|Graphics.HCENTER, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
		}
		
		// sprite sheets: clip to the frame of the selected character
		int iWidth = CTypes.IMAGE_COWBOYS.getWidth()/5;
		// Clipping to one frame width and shifting the whole sheet left by index times width
		// leaves only the selected frame visible. Example: index 2 and width 40 draw the sheet at
		// cowboyImagePosX - 80.
		Utils.SetClip(cowboyImagePosX, 0, iWidth, CTypes.iCanvasHeight);
		Utils.DrawImage(CTypes.IMAGE_COWBOYS, cowboyImagePosX - (m_iSelectedCowboy * iWidth), cowboyImagePosY, Graphics.TOP|Graphics.LEFT);
		// This resets to the full canvas, not the saved clip; the saved one is restored only after
		// the bull is drawn.
		Utils.SetClip(0, 0, CTypes.iCanvasWidth, CTypes.iCanvasHeight);
		
		Utils.DrawImage(CTypes.IMAGE_VERSUS_SYMBOL, versusImagePosX, versusImagePosY, Graphics.TOP|Graphics.LEFT);
		
		iWidth = CTypes.IMAGE_BULLS.getWidth()/6;
		Utils.SetClip(bullImagePosX, 0, iWidth, CTypes.iCanvasHeight);
		Utils.DrawImage(CTypes.IMAGE_BULLS, bullImagePosX - (m_iSelectedBoi * iWidth), cowboyImagePosY, Graphics.TOP|Graphics.LEFT);
		Utils.SetClip(clipX, clipY, clipW, clipH);
		
		Utils.drawString(LocalizedText.COWBOYS_NAMES[m_iSelectedCowboy], cowboyNamePosCentralX, cowboyNamePosY, Graphics.TOP|Graphics.HCENTER, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
		// This one bull in language 2 has its name drawn 3 pixels further left than the others.
		if (m_iSelectedBoi == CTypes.VELHACO && CConfigFile.language == 2)
		{
			Utils.drawString(LocalizedText.BULLS_NAMES[m_iSelectedBoi], bullNamePosCentralX - 3, cowboyNamePosY, Graphics.TOP|Graphics.HCENTER, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
		}
		else
		{
			Utils.drawString(LocalizedText.BULLS_NAMES[m_iSelectedBoi], bullNamePosCentralX, cowboyNamePosY, Graphics.TOP|Graphics.HCENTER, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
		}

		if (loadingMessage)
		{
			// The loading text sits at a fixed 35 pixels above the bottom of the menu frame and 4
			// pixels right of centre.
			Utils.drawString(LocalizedText.LOADING, (CTypes.iCanvasWidth >> 1) + 4, CTypes.MENU_FRAME_IMG_TOP_Y + CTypes.IMAGE_MENU_FRAME_BACKGROUND.getHeight() - 35, Graphics.TOP|Graphics.HCENTER, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
		}
	}

	protected int Run()
	{
		// The base controller runs first, and the versus content is drawn after it in the same
		// frame.
		super.Run();
		
		drawVersusScreen();
		
		return 0;
	}
}
