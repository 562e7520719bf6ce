/*
 * Runs the options screen, which is also used as the pause screen. It has three rows: vibration,
 * volume and language. Layout positions live in static fields that are computed on first
 * construction and shared by later instances. ReloadController copies the current CConfigFile
 * values into optionValue, and the left and right keys change those values and write them straight
 * back to CConfigFile. The soft keys apply the language, save the config and send an event to the
 * main controller, and Run draws the base menu and then the option rows over it.
 */
import javax.microedition.lcdui.Graphics;

public class CMenuConfigController extends CMenuDefaultController
{
    /**
     * Number of volume steps. It caps the volume row's value and splits the volume bar image into
     * that many equal slices.
     */
    public static final byte VOLUME_MAX = 5;
	private static final byte NUMBER_OF_OPTIONS = 3;
	/**
	 * Language indices run from 0 to LANG_NUMBER-1, so the right key stops increasing the language
	 * row at index 2.
	 */
	private static final int LANG_NUMBER = 3;
	
	/**
	 * -1 means the layout has not been computed yet. ResetController tests it to run
	 * InitStaticVariables only once, because these statics are shared by every instance.
	 */
	private static int optionLabelPosX = -1;
	private static int optionPosCentralX;
	private static int[] optionLabelPosY = new int [NUMBER_OF_OPTIONS];
	private static String[] optionLabelText = new String [NUMBER_OF_OPTIONS];
	private static int[] optionPosY = new int [NUMBER_OF_OPTIONS];
	private static int optionArrowLeftPosX;
	private static int optionArrowRightPosX;
	private static int[] optionArrowPosY = new int [NUMBER_OF_OPTIONS];
	private static String[] optionText = new String [NUMBER_OF_OPTIONS];
	/**
	 * Holds each row's state: 0 or 1 for vibration, a step from 0 to VOLUME_MAX for volume, and a
	 * language index from 0 to 2.
	 */
	private static int[] optionValue = new int [NUMBER_OF_OPTIONS];
	/**
	 * Static and never reset by ResetController, so the selected row stays the same across
	 * instances of this menu.
	 */
	public static int currentOption=0;
	/**
	 * Decides which soft keys are shown and which event is sent when the menu is left.
	 */
	private boolean isPaused;
	
	public CMenuConfigController(MyCanvas myCanvas, CMainController mainController, CConfigFile configFile, boolean isPausedMenu)
	{
		// The empty title and soft key strings are filled in later by SetPaused or SetUnpaused,
		// which ReloadController calls.
		super(myCanvas, mainController, configFile, "", "", "", true, true, true, false);
		this.isPaused = false;
	    ResetController(isPausedMenu);
	}
	
	public void ResetController(boolean isPausedMenu)
	{
		super.ResetController();
	    // 1st initialization
		if (optionLabelPosX < 0)
			InitStaticVariables();
		ReloadController(isPausedMenu);
	}
	
	public void ReloadController(boolean isPausedMenu)
	{
		super.ReloadController(null);
		// Make sure the images used by this menu are loaded
		Utils.getImage(CTypes.IMAGE_STAR_ID);
		Utils.getImage(CTypes.IMAGE_MENU_BACKGROUND_TILE_ID);
		Utils.getImage(CTypes.IMAGE_MENU_TITLE_BACKGROUND_ID);
		Utils.getImage(CTypes.IMAGE_MENU_FRAME_BACKGROUND_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK_ID);
		Utils.getImage(CTypes.IMAGE_MENU_ITEM_BACKGROUND_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE_ID);
		Utils.getImage(CTypes.IMAGE_FONT_OCHRE_ID);
		Utils.getImage(CTypes.IMAGE_SOUND_VOLUME_ID);
		
		// The labels are re-read on every reload, so they pick up whatever the LocalizedText
		// fields hold at that moment, for example after a language change.
		optionLabelText[0] = LocalizedText.VIBRATION;
		optionLabelText[1] = LocalizedText.VOLUME;
		optionLabelText[2] = LocalizedText.LANGUAGE;
		// Scales the stored volume to 0..VOLUME_MAX with truncation. If MAX_VOLUME were 100, a
		// stored 60 gives step 3, and HandleDirecionalRightPressed maps step 3 back to 60.
		int currentVolume=(CConfigFile.volume*VOLUME_MAX)/CSFX.MAX_VOLUME;
		int currentVibration=CConfigFile.vibrate ? 1 : 0;
		int currentLanguage=CConfigFile.language;
		
		for (int i=0;i<NUMBER_OF_OPTIONS;i++)
		{
			// Each row is identified by comparing its label text, not its index. The labels must
			// therefore match the LocalizedText fields exactly and differ from each other.
			if (optionLabelText[i].compareTo(LocalizedText.VIBRATION)==0)
				optionValue[i] = currentVibration;
			else if (optionLabelText[i].compareTo(LocalizedText.LANGUAGE)== 0)
				optionValue[i] = currentLanguage;
			else
				optionValue[i] = currentVolume;
			// For a volume step above 0, getOptionText returns null, and DrawOptions takes null as
			// the signal to draw the volume bar.
			optionText[i] = getOptionText(optionLabelText[i], optionValue[i]);
		}
		if (isPausedMenu)
			SetPaused();
		else
			SetUnpaused();
	}
	
	private void InitStaticVariables() 
	{
		
		Utils.getImage(CTypes.IMAGE_STAR_ID);
		Utils.getImage(CTypes.IMAGE_MENU_BACKGROUND_TILE_ID);
		Utils.getImage(CTypes.IMAGE_MENU_TITLE_BACKGROUND_ID);
		Utils.getImage(CTypes.IMAGE_MENU_FRAME_BACKGROUND_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK_ID);
		Utils.getImage(CTypes.IMAGE_MENU_ITEM_BACKGROUND_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE_ID);
		Utils.getImage(CTypes.IMAGE_FONT_OCHRE_ID);
		Utils.getImage(CTypes.IMAGE_SOUND_VOLUME_ID);
		
		// The label column starts at the left edge of the usable frame plus 1.5 star widths, which
		// leaves room for the star cursor. With a canvas width of 240, a usable width of 200 and a
		// star width of 10: 20+10+5=35.
		optionLabelPosX = ((CTypes.iCanvasWidth-CTypes.MENU_FRAME_IMG_WIDTH_USABLE)>>1) + CTypes.IMAGE_STAR.getWidth() + (CTypes.IMAGE_STAR.getWidth()>>1);
		// Value text is centred a quarter of the usable width right of the canvas centre; with the
		// numbers above that is 120+50=170.
		optionPosCentralX = ((CTypes.iCanvasWidth)>>1) + (CTypes.MENU_FRAME_IMG_WIDTH_USABLE>>2);
		optionArrowLeftPosX = CTypes.iCanvasWidth>>1;
		// Shift binds more loosely than + and -, so >>1 halves the whole expression. With an arrow
		// image width of 20: (240+200-20)>>1=210.
		optionArrowRightPosX = (CTypes.iCanvasWidth + CTypes.MENU_FRAME_IMG_WIDTH_USABLE) - CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK.getWidth()>>1;
		
		// The three rows sit at about a quarter, a half and three quarters of the frame height,
		// each lifted by part of the font height.
		optionLabelPosY[0] = CTypes.MENU_FRAME_IMG_TOP_Y + (CTypes.IMAGE_MENU_FRAME_BACKGROUND.getHeight()/4) - CTypes.FONT_HEIGHT;
		optionPosY[0] = optionLabelPosY[0];
		optionLabelPosY[1] = CTypes.MENU_FRAME_IMG_TOP_Y + (CTypes.IMAGE_MENU_FRAME_BACKGROUND.getHeight()/2) - (CTypes.FONT_HEIGHT>>1);
		optionPosY[1] = optionLabelPosY[1];
		optionLabelPosY[2] = CTypes.MENU_FRAME_IMG_TOP_Y + CTypes.IMAGE_MENU_FRAME_BACKGROUND.getHeight() - (CTypes.IMAGE_MENU_FRAME_BACKGROUND.getHeight()/4) - (CTypes.FONT_HEIGHT>>2);
	    optionPosY[2] = optionLabelPosY[2];
		
		optionLabelText[0] = LocalizedText.VIBRATION;
		optionLabelText[1] = LocalizedText.VOLUME;
		optionLabelText[2] = LocalizedText.LANGUAGE;
		
		// Switches on a constant, so only the case matching NUMBER_OF_OPTIONS runs. Changing the
		// row count picks the matching case, and a count above 3 leaves some arrow positions at 0.
		switch (NUMBER_OF_OPTIONS)
		{
			case 1:
				optionArrowPosY[0] = optionLabelPosY[0] + CTypes.FONT_MENU_LOWERCASE_TOP_Y_OFFSET;
				break;
				
			case 2:
				optionArrowPosY[0] = optionLabelPosY[0] + CTypes.FONT_MENU_LOWERCASE_TOP_Y_OFFSET;
				optionArrowPosY[1] = optionLabelPosY[1] + CTypes.FONT_MENU_LOWERCASE_TOP_Y_OFFSET;
				break;
				
			case 3:
				optionArrowPosY[0] = optionLabelPosY[0] + CTypes.FONT_MENU_LOWERCASE_TOP_Y_OFFSET;
				optionArrowPosY[1] = optionLabelPosY[1] + CTypes.FONT_MENU_LOWERCASE_TOP_Y_OFFSET;
				optionArrowPosY[2] = optionLabelPosY[2] + CTypes.FONT_MENU_LOWERCASE_TOP_Y_OFFSET;
				break;
		}
	}
	
	/**
	 * The pause screen enables the right soft key as Exit, alongside Back.
	 */
	public void SetPaused()
	{
		isPaused = true;
		topBarString = LocalizedText.PAUSED;
		leftSoftKeyText = LocalizedText.BACK;
		super.ActivateLeftButton(true);
		rightSoftKeyText = LocalizedText.EXIT;
		super.ActivateRightButton(true);
	}
	
	/**
	 * The plain options screen hides and disables the right soft key.
	 */
	public void SetUnpaused()
	{
		isPaused = false;
		topBarString = LocalizedText.OPTIONS_MENU;
		leftSoftKeyText = LocalizedText.BACK;
		super.ActivateLeftButton(true);
		rightSoftKeyText = "";
		super.ActivateRightButton(false);
	}
	
	/**
	 * Rows are matched by label. Vibration uses the feminine on/off strings, volume returns null
	 * for any non-zero step, and an unknown language index falls back to L_PT.
	 */
	private String getOptionText(String optionLabel, int optionValue)
	{
		if (optionLabel.compareTo(LocalizedText.VIBRATION)==0)
			return optionValue==0? LocalizedText.OFF_FEMALE : LocalizedText.ON_FEMALE;
		if (optionLabel.compareTo(LocalizedText.SOUND)==0)
			return optionValue==0? LocalizedText.OFF:LocalizedText.ON;
		if (optionLabel.compareTo(LocalizedText.VOLUME)==0)
			return optionValue==0? LocalizedText.OFF:null;
		if (optionLabel.compareTo(LocalizedText.LANGUAGE)==0)
		{
			if (optionValue==0)
				return LocalizedText.L_PT;	
			else if (optionValue==1)
				return LocalizedText.L_SP;
			else if (optionValue==2)
				return LocalizedText.L_EN;
			else
				return LocalizedText.L_PT;
		}
		
		return null;
	}
	
	protected void HandleSelectReleased()
	{
    	// Select does the same as the right soft key, even when that key is hidden in the unpaused
    	// menu.
    	BottomRightButtonReleased();
	}
	
	protected void BottomRightButtonReleased()
	{
		// Applies the chosen language before saving. A language value outside 0 to 2 leaves the
		// current language as it is.
		if(CConfigFile.language == 0)
			LocalizedText.changeLang("pt");
		else if(CConfigFile.language == 1)
			LocalizedText.changeLang("sp");
		else if(CConfigFile.language == 2)
			LocalizedText.changeLang("en");
		CConfigFile.firstLoad = false;
		CConfigFile.firstLoadingScreen = false;
		// The config is saved before the event is sent, so the target screen sees the saved
		// settings.
		m_ConfigFile.save(CConfigFile.GAME_STATUS);
		// If paused outside training, the player leaves the game; if paused in training, the main
		// menu opens. If not paused, gameMode is restored from isChampionshipRound and the
		// multiplexer is set to the versus screen before the main menu event.
		if(isPaused && CConfigFile.gameMode != CTypes.GAME_TRAINING)
		{

			CConfigFile.saved = false;
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_LEAVE_INGAME);
		
			
		}
		else if(isPaused && CConfigFile.gameMode == CTypes.GAME_TRAINING)
		{
			
			CConfigFile.saved = false;
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
			
			
		}
		else
		{
			CConfigFile.gameMode=CConfigFile.isChampionshipRound;
			CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
		}
	}
	
	/**
	 * Back applies the language and saves in the same way as the right soft key. When paused, it
	 * resumes play; otherwise it returns to the main menu.
	 */
	protected void BottomLeftButtonReleased()
	{
		if(CConfigFile.language == 0)
			LocalizedText.changeLang("pt");
		else if(CConfigFile.language == 1)
			LocalizedText.changeLang("sp");
		else if(CConfigFile.language == 2)
			LocalizedText.changeLang("en");
		CConfigFile.firstLoad = false;
		CConfigFile.firstLoadingScreen = false;
		m_ConfigFile.save(CConfigFile.GAME_STATUS);
		if(isPaused)
		{
			CConfigFile.saved = false;
			if(CConfigFile.gameMode != CTypes.GAME_TRAINING)//se estivermos a jogar um modo diferente de normal, ele sera actualizado pelo isChampionshipRound
				CConfigFile.gameMode = CConfigFile.isChampionshipRound;
			// Sound is stopped only when leaving a ride.
			if(CMainController.currentGameState == CMainController.S_INGAME)
				MyCanvas.pMainController.StopSound();
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_RESUME);
			
		}
		else
		{
			CConfigFile.gameMode = CConfigFile.isChampionshipRound;
			CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
		}
	}
	
	protected void HandleDirecionalUpReleased()
	{
		// The cursor stops at the first row and does not wrap.
		if (currentOption>0)
		{
			currentOption--;
		}
	}
	
	protected void HandleDirecionalDownReleased()
	{
		// The cursor stops at the last row and does not wrap.
		if (currentOption < (NUMBER_OF_OPTIONS-1))
		{
				currentOption++;
		}
	}
	
	protected void HandleDirecionalRightPressed()
	{
    	// -1 means no volume change happened in this key press, so the apply block below is
    	// skipped.
    	int volume = -1;
		// Vibration only moves from 0 to 1, and it vibrates once as a preview.
		if (optionLabelText[currentOption].compareTo(LocalizedText.VIBRATION)==0)
		{
			if (optionValue[currentOption]==0)
			{
				optionValue[currentOption]++;
				CConfigFile.vibrate = true;
				
				CMainController.Vibrate(CMainController.VIBRATION_DEFAULT_DURATION);
			}
		}
		else if (optionLabelText[currentOption].compareTo(LocalizedText.SOUND)==0){
    		if (optionValue[currentOption]==0)
			{
    			CConfigFile.soundOn=true;
    			if(!CSFX.playerCreated)
    			{
    				if (CMainController.currentGameState == CMainController.S_MENU)
    				{
    					MyCanvas.pMainController.PlaySound(CMainController.S_MENU);
		    		}
		    		else
		    		{
						MyCanvas.pMainController.PlaySound(CMainController.S_INGAME);
		    		}
    			}
				optionValue[currentOption]=1;
			}
			volume = CSFX.MAX_VOLUME;
    	}else if (optionLabelText[currentOption].compareTo(LocalizedText.VOLUME)==0)
    	{
			// At the top step the value is not increased, but the volume is still worked out again
			// and applied. The sound player is started only when leaving step 0 with no player
			// created.
			if (optionValue[currentOption]<VOLUME_MAX)
			{
				CConfigFile.soundOn = true;
				if(optionValue[currentOption]==0 && !CSFX.playerCreated)
				{
					if (CMainController.currentGameState == CMainController.S_MENU)
			    	{
						MyCanvas.pMainController.PlaySound(CMainController.S_MENU);
			    	}
			    	else
			    	{
						MyCanvas.pMainController.PlaySound(CMainController.S_INGAME);
			    	}
				}
				optionValue[currentOption]++;
			}
	    	// Turns the step back into a volume; if MAX_VOLUME were 100, step 2 gives 40.
	    	volume=(CSFX.MAX_VOLUME*optionValue[currentOption])/VOLUME_MAX;
    	}
		else if (optionLabelText[currentOption].compareTo(LocalizedText.LANGUAGE)== 0 && optionValue[currentOption] < LANG_NUMBER-1)
    	{
    		optionValue[currentOption]++;
    		if (optionValue[currentOption] == 0)
    			CConfigFile.language = 0;
    		else if (optionValue[currentOption] == 1)
    			CConfigFile.language = 1;
    		else if (optionValue[currentOption] == 2)
    			CConfigFile.language = 2;
    		
    	}
		// Without an sfx object, only m_bSoundMenuStarted is set; the new volume is still stored
		// in the config.
		if (volume>=0)
		{
			if(MyCanvas.pMainController.sfx!= null)
			    MyCanvas.pMainController.sfx.setSoundVolume(volume);
			else
			{
				 MyCanvas.pMainController.m_bSoundMenuStarted=true;
			}
		    CConfigFile.volume = volume;
		}
		
		// Rebuilds the displayed text, so the change shows on the next Run.
		optionText[currentOption] = getOptionText(optionLabelText[currentOption], optionValue[currentOption]);
	}
	
	protected void HandleDirecionalLeftPressed()
	{
		// Nothing moves below 0, but the text is still refreshed below.
		if (optionValue[currentOption]>0 ){
			if (optionLabelText[currentOption].compareTo(LocalizedText.VIBRATION)==0)
			{
					optionValue[currentOption]--;
					CConfigFile.vibrate = false;
			}
			else if (optionLabelText[currentOption].compareTo(LocalizedText.SOUND)==0 || optionLabelText[currentOption].compareTo(LocalizedText.VOLUME)==0)
			{
    			optionValue[currentOption]--;
    			
    			
    			int volume=(CSFX.MAX_VOLUME*optionValue[currentOption])/VOLUME_MAX;
    	    	if(MyCanvas.pMainController.sfx != null)
    	    		MyCanvas.pMainController.sfx.setSoundVolume(volume);
			    CConfigFile.volume = volume;
			    // Reaching step 0 stops and drops the player and turns sound off. A later right
			    // press from 0 then creates the player again through PlaySound.
			    if(CConfigFile.volume == 0 && m_MainController.sfx != null){
			    	m_MainController.sfx.stopSound();
					CSFX.player=null;
					CSFX.playerCreated = false;
					CConfigFile.soundOn=false;
					System.gc();
					m_MainController.m_bSoundMenuStarted = false;
				}
			}
			else if (optionLabelText[currentOption].compareTo(LocalizedText.LANGUAGE) == 0)
    		{
    			optionValue[currentOption]--;
	    		if (optionValue[currentOption] == 0)
	    			CConfigFile.language = 0;
	    		else if (optionValue[currentOption] == 1)
	    			CConfigFile.language = 1;
	    		else if (optionValue[currentOption] == 2)
	    			CConfigFile.language = 2;
    		}
		}
		optionText[currentOption] = getOptionText(optionLabelText[currentOption], optionValue[currentOption]);
	}
	
	protected void HandleKeyEvent()
	{
		// Only one handler runs per call, and the soft keys are checked before Select and the
		// direction keys.
		if (CTypes.KEY_SOFT1)
		{
			BottomLeftButtonReleased();
		}
		else if (CTypes.KEY_SOFT2)
		{
			BottomRightButtonReleased();
		}
    	 else if (CTypes.KEY_SELECT)
    	    HandleSelectReleased();
	     else if (CTypes.KEY_UP)
	        HandleDirecionalUpReleased();
	    else if (CTypes.KEY_DOWN)//Baixo			
	    	HandleDirecionalDownReleased();
   	    else if (CTypes.KEY_LEFT)//cursor p/a esquerda 
          HandleDirecionalLeftPressed();
   	    else if (CTypes.KEY_RIGHT)//cursor p/a direita
          HandleDirecionalRightPressed();
	}

	protected int Run()
	{
		// The base menu is drawn first so the option rows appear on top of it.
		super.Run();
		DrawOptions(); 
		return 0;
	}
	
	private void DrawOptions()
	{
		// The star is drawn right-aligned half a star width to the left of the labels, centred on
		// the selected row.
		Utils.DrawImage(CTypes.IMAGE_STAR, optionLabelPosX - (CTypes.IMAGE_STAR.getWidth()>>1), optionLabelPosY[currentOption] + (CTypes.FONT_HEIGHT>>1), Graphics.RIGHT | Graphics.VCENTER);
		
		for (int i = 0; i < NUMBER_OF_OPTIONS; i++)
		{
			Utils.drawString(optionLabelText[i], optionLabelPosX, optionLabelPosY[i], Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
			
			if (currentOption == i)
			{
				// A right arrow is shown when a non-volume row is at 0, volume is below
				// VOLUME_MAX, or language is below index 2. So vibration at 1 and language at 2
				// show no right arrow.
				if (((optionLabelText[i].compareTo(LocalizedText.VOLUME)!=0)&&(optionValue[i]==0))||((optionLabelText[i].compareTo(LocalizedText.VOLUME)==0)&&(optionValue[i]<VOLUME_MAX))||((optionLabelText[i].compareTo(LocalizedText.LANGUAGE)==0)&&(optionValue[i]<LANG_NUMBER-1)))
		        {
		        	// The clip is half the arrow image wide. Moving the image left by half its
		        	// width shows only its right half here, while the left arrow below shows only
		        	// its left half.
		        	Utils.SetClip(optionArrowRightPosX, 0, CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK.getWidth()>>1, CTypes.iCanvasHeight);
		        	Utils.DrawImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK, optionArrowRightPosX-(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK.getWidth()>>1), optionArrowPosY[i], Graphics.TOP | Graphics.LEFT);
		        }

				if(optionValue[i] > 0)
				{
		        	Utils.SetClip(optionArrowLeftPosX, 0, CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK.getWidth()>>1, CTypes.iCanvasHeight);
					Utils.DrawImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK, optionArrowLeftPosX, optionArrowPosY[i], Graphics.TOP | Graphics.LEFT);
		        }
				
		        // The full-screen clip is restored so later drawing is not cut off.
		        Utils.SetClip(0, 0, CTypes.iCanvasWidth, CTypes.iCanvasHeight);
			}
			
			// Null text marks the volume row at a step above 0.
			if (optionText[i]!=null)
				Utils.drawString(optionText[i], optionPosCentralX, optionPosY[i], Graphics.TOP | Graphics.HCENTER, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
			else
			{
				// Volume bar: clipped to the part matching the current level
				int x = optionPosCentralX - (CTypes.IMAGE_SOUND_VOLUME.getWidth()>>1);
				// The bottom of the bar lines up with the bottom of the text row.
				int y = optionPosY[i] + CTypes.FONT_HEIGHT - CTypes.IMAGE_SOUND_VOLUME.getHeight();
				// The visible width is (image width / VOLUME_MAX) * step, rounded down. For an
				// image 50 wide at step 3, that is 10*3=30 pixels.
				Utils.SetClip(x, 0, (CTypes.IMAGE_SOUND_VOLUME.getWidth()/VOLUME_MAX)*optionValue[i], CTypes.iCanvasHeight);
				Utils.DrawImage(CTypes.IMAGE_SOUND_VOLUME, x, y, Graphics.TOP | Graphics.LEFT);
		        Utils.SetClip(0, 0, CTypes.iCanvasWidth, CTypes.iCanvasHeight);
			}
		}
	}
	
}
