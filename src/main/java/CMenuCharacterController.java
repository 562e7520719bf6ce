/*
 * Shows a menu screen for choosing a character, either a bull or a cowboy depending on the type
 * given to the constructor, and records the choice in CConfigFile's static state. Layout positions
 * shared by every instance are computed by InitStaticVariables. ReloadController and
 * ChangeSelectedCharacter fill the per-character name, portrait offset, ride count and star
 * ratings. Run draws the base menu and then this screen through drawCharacterMenu. Key flags are
 * turned by HandleKeyEvent into navigation, back or selection, and back and selection move the
 * main controller on by setting an internal event.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CMenuCharacterController extends CMenuDefaultController {

	/** Static variables **/
	private static int firstLinePosX = -1;
	/**
	 * Layout positions shared by all instances; firstLinePosX starts at -1 so ResetController can
	 * tell they have not been computed yet.
	 */
	private static int firstLineNamePosCentralX;
	private static int firstLineRightArrowPosX;
	private static int firstLinePosY;
	private static int firstLineArrowPosY;
	private static int interLineSpacing;
	/**
	 * Both offsets are zero, so the name centre and right-arrow positions are not adjusted.
	 */
	private static final int OFF_RIGHT_ARROW = 0;
	private static final int OFF_NAME = 0;

	/** Other Variables **/
	private int imagePosX;
	/**
	 * Either CTypes.CHARACTER_TYPE_BOI or CTypes.CHARACTER_TYPE_PEAO; any other value leaves the
	 * text, portrait and stats unset.
	 */
	private int m_iCharacterType;
	private Image characterImage;
	/**
	 * One less than the length of the names array, because the last entry is the name and portrait
	 * shown for a locked character. With 5 names this is 4, and navigation stays within indices 0
	 * to 3.
	 */
	private int numberOfCharacters;
	/**
	 * The portrait image is a horizontal strip with one equal-width frame per name.
	 */
	private int characterImageSingleWidth;
	private String characterNameTxt;
	private String characterFirstQualityTxt;
	private String characterSecondQualityTxt;
	private String characterThirdQualityTxt;
	private int characterSecondQualityPoints;
	private int characterThirdQualityPoints;
	/**
	 * Index of the portrait frame and name to show. It equals the selected index when that
	 * character is unlocked, and the last frame otherwise.
	 */
	private int characterImageOffset;
	private int m_iSelectedCharacter;

	/**
	 * Constructor
	 * 
	 * @param a_MyCanvas
	 *            The myCanvas
	 * @param a_MainController
	 *            the main controller
	 * @param a_ConfigFile
	 *            the config file
	 * @param a_iCharacterType
	 *            the type of character
	 * @param a_sCharacterString
	 *            the controller text
	 */
	public CMenuCharacterController(MyCanvas a_MyCanvas,
			CMainController a_MainController, CConfigFile a_ConfigFile,
			int a_iCharacterType, String a_sCharacterString) {
		super(a_MyCanvas, a_MainController, a_ConfigFile, LocalizedText.BACK,
				LocalizedText.OK, a_sCharacterString, true, true, true, false);
		// The type must be stored before ResetController, because ReloadController and
		// ChangeSelectedCharacter branch on it.
		m_iCharacterType = a_iCharacterType;
		ResetController(a_sCharacterString);
	}

	
	/**
	 * Sets the initial values for every variable
	 * 
	 * @param s_Text
	 *            the controller text
	 */
	public void ResetController(String s_Text) {
		super.ResetController();
		if (firstLinePosX < 0){
			InitStaticVariables();
		}
		// This runs with whatever selection the instance already had, which is 0 on first
		// construction. The selection is then reset, and ChangeSelectedCharacter overwrites the
		// name, offset and stats for the first character.
		ReloadController(s_Text);

		m_iSelectedCharacter = 0;
		ChangeSelectedCharacter();
	}

	/**
	 * Reloads the view of the controller
	 * 
	 * @param s_Text
	 *            the controller text
	 */
	public void ReloadController(String s_Text) {
		super.ReloadController(s_Text);
		super.UpdateSoftkeys(LocalizedText.BACK, LocalizedText.OK);
		Utils.getImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK_ID);
		Utils.getImage(CTypes.IMAGE_STAR_ID);
		// A locked selection disables the right soft key, so CharacterSelected also ignores a
		// locked index.
		if (m_iCharacterType == CTypes.CHARACTER_TYPE_BOI) {
			
			/* Locked characters show the last name and portrait */
			if (m_iSelectedCharacter < CConfigFile.nextLockedBull) {
				characterImageOffset = m_iSelectedCharacter;
				super.ActivateRightButton(true);
			} else {
				characterImageOffset = LocalizedText.BULLS_NAMES.length - 1;
				super.ActivateRightButton(false);
			}
			
			characterNameTxt = LocalizedText.BULLS_NAMES[characterImageOffset];
			characterImage = Utils
					.getImage(CTypes.IMAGE_BULLS_ID);
			// Frame width is the strip width divided by the number of names. For example, a
			// 200-pixel strip with 5 names gives 40-pixel frames.
			characterImageSingleWidth = characterImage.getWidth()
					/ LocalizedText.BULLS_NAMES.length;
			characterSecondQualityTxt = LocalizedText.POWER + " ";
			characterThirdQualityTxt = LocalizedText.AGILITY + " ";
			numberOfCharacters = LocalizedText.BULLS_NAMES.length-1;
			
		} else if (m_iCharacterType == CTypes.CHARACTER_TYPE_PEAO) {
			
			/* Locked characters show the last name and portrait */
			if (m_iSelectedCharacter < CConfigFile.nextLockedCowboy) {
				characterImageOffset = m_iSelectedCharacter;
				super.ActivateRightButton(true);
			} else {
				characterImageOffset = LocalizedText.COWBOYS_NAMES.length - 1;
				super.ActivateRightButton(false);
			}
			
			characterNameTxt = LocalizedText.COWBOYS_NAMES[characterImageOffset];
			characterImage = Utils
					.getImage(CTypes.IMAGE_COWBOYS_ID);
			characterImageSingleWidth = characterImage.getWidth()
					/ LocalizedText.COWBOYS_NAMES.length;
			characterSecondQualityTxt = LocalizedText.DEXTERITY + " ";
			characterThirdQualityTxt = LocalizedText.RESISTANCE + " ";
			numberOfCharacters = LocalizedText.COWBOYS_NAMES.length-1;
		}
		
		// Layout is recomputed on every reload, not only when firstLinePosX is still negative.
		InitStaticVariables();

		// Places the portrait flush against the inner right border of the centred menu frame, one
		// frame-width in from it.
		imagePosX = (CTypes.iCanvasWidth >> 1)
				+ (CTypes.IMAGE_MENU_FRAME_BACKGROUND.getWidth() >> 1)
				- CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE
				- characterImageSingleWidth;
	}

	private void InitStaticVariables() {
		Utils.getImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK_ID);
		// The widest name across both lists sets the column, so names of either type share the
		// same arrow positions.
		int longestNameWidth = 0;
		for (int i = 0; i < LocalizedText.BULLS_NAMES.length; i++) {
			int width = Utils.stringWidth(LocalizedText.BULLS_NAMES[i],
					CTypes.FONT_CHAR_MAP);
			if (width > longestNameWidth) {
				longestNameWidth = width;
			}
		}
		for (int i = 0; i < LocalizedText.COWBOYS_NAMES.length; i++) {
			int width = Utils.stringWidth(LocalizedText.COWBOYS_NAMES[i],
					CTypes.FONT_CHAR_MAP);
			if (width > longestNameWidth) {
				longestNameWidth = width;
			}
		}
		longestNameWidth += Utils.stringWidth("  ", CTypes.FONT_CHAR_MAP);
		firstLinePosX = ((CTypes.iCanvasWidth >> 1)
				- (CTypes.IMAGE_MENU_FRAME_BACKGROUND.getWidth() >> 1) + CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE);
		// The arrow image holds two arrows side by side, so half its width is one arrow. The name
		// is centred in the gap between the left arrow and the right arrow.
		firstLineNamePosCentralX = firstLinePosX
				+ (CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK.getWidth() >> 1)
				+ (longestNameWidth >> 1) - OFF_NAME;
		firstLineRightArrowPosX = firstLinePosX
				+ (CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK.getWidth() >> 1)
				+ longestNameWidth - OFF_RIGHT_ARROW;
		firstLinePosY = CTypes.MENU_FRAME_IMG_TOP_Y + CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE;
		firstLineArrowPosY = firstLinePosY + CTypes.FONT_MENU_LOWERCASE_TOP_Y_OFFSET;
		// Spreads the four text lines (name, times played and two qualities) over the inner frame
		// height, with three gaps between them. For example, with height 100, border 10 and font
		// height 15, (100-20-60+2)/3 = 7 pixels.
		interLineSpacing = ((CTypes.IMAGE_MENU_FRAME_BACKGROUND.getHeight() - 2 * CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE - 4
				* CTypes.FONT_HEIGHT + 2) / 3);
	}

	/**
	 * Draws the menu with the selected character
	 */
	private void drawCharacterMenu() {
		int oldClipX = Utils.getClipX();
		int oldClipY = Utils.getClipY();
		int oldClipWidth = Utils.getClipWidth();
		int oldClipHeight = Utils.getClipHeight();
		
		/* Name */
		int x = firstLinePosX;
		int y = firstLinePosY;
		int arrowSingleWidth = CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK
				.getWidth() >> 1;
		if (m_iSelectedCharacter >0) {
			// The clip keeps only the left arrow, which is the first half of the image drawn at x.
			Utils.SetClip(x, 0, arrowSingleWidth, CTypes.iCanvasHeight);
			Utils.DrawImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK, x,
					firstLineArrowPosY, Graphics.TOP | Graphics.LEFT);
			Utils.SetClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
		}
		Utils.drawString(characterNameTxt, firstLineNamePosCentralX, y,
				Graphics.TOP | Graphics.HCENTER, CTypes.IMAGE_FONT_BLACK,
				CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
		// The right arrow is hidden on the last navigable index, matching the bound checked in
		// NextCharacter.
		if (m_iSelectedCharacter < numberOfCharacters-1) {
			Utils.SetClip(firstLineRightArrowPosX, 0, arrowSingleWidth,
					CTypes.iCanvasHeight);
			// The image is shifted left by one arrow width, so its second half, the right arrow,
			// lands inside the clip window.
			Utils.DrawImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK,
					firstLineRightArrowPosX - arrowSingleWidth,
					firstLineArrowPosY, Graphics.TOP | Graphics.LEFT);
			Utils.SetClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
		}

		/* Time Played */
		x = firstLinePosX;
		// The times-played text is rebuilt on every frame from the stored ride counts, replacing
		// the text set in ChangeSelectedCharacter, with the same four-digit cap.
		y = y + CTypes.FONT_HEIGHT + interLineSpacing;
		int rideTimes = 0;
		if (m_iCharacterType == CTypes.CHARACTER_TYPE_PEAO) {
			rideTimes = m_ConfigFile.GetCowboyRide(m_iSelectedCharacter);
		} else if (m_iCharacterType == CTypes.CHARACTER_TYPE_BOI) {
			rideTimes = m_ConfigFile.GetBullRides(m_iSelectedCharacter,
					CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND)
					+ m_ConfigFile.GetBullRides(m_iSelectedCharacter,
							CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND)
					+ m_ConfigFile.GetBullRides(m_iSelectedCharacter,
							CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND);
		}
		// Counts above CTypes.MAX_RIDES are shown as the cap itself.
		if (rideTimes > CTypes.MAX_RIDES) {
			rideTimes = CTypes.MAX_RIDES;
		}
		characterFirstQualityTxt = LocalizedText.TIMES_PLAYED + " "
				+ rideTimes;
		Utils.drawString(characterFirstQualityTxt, x, y, Graphics.TOP | Graphics.LEFT,
				CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP,
				CTypes.FONT_HEIGHT);

		/* Second Quality */
		x = firstLinePosX;
		y = y + CTypes.FONT_HEIGHT + interLineSpacing;
		// x advances by the value drawString returns, so the stars begin right after the label.
		x += Utils.drawString(characterSecondQualityTxt, x, y, Graphics.TOP | Graphics.LEFT,
				CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP,
				CTypes.FONT_HEIGHT);
		// Centres the star vertically on the text line, with the +1 rounding up. For example, a
		// font height of 15 and a star height of 8 give an offset of (15-8+1)>>1 = 4.
		int starY = y
				+ ((CTypes.FONT_HEIGHT - CTypes.IMAGE_STAR.getHeight() + 1) >> 1);
		for (int i = 0; i < characterSecondQualityPoints; i++) {
			Utils.DrawImage(CTypes.IMAGE_STAR, x, starY, Graphics.TOP | Graphics.LEFT);
			x += CTypes.IMAGE_STAR.getWidth();
		}

		/* Third Quality */
		x = firstLinePosX;
		y = y + CTypes.FONT_HEIGHT + interLineSpacing;
		x += Utils.drawString(characterThirdQualityTxt, x, y, Graphics.TOP | Graphics.LEFT,
				CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP,
				CTypes.FONT_HEIGHT);
		starY = y
				+ ((CTypes.FONT_HEIGHT - CTypes.IMAGE_STAR.getHeight() + 1) >> 1);
		for (int i = 0; i < characterThirdQualityPoints; i++) {
			Utils.DrawImage(CTypes.IMAGE_STAR, x, starY, Graphics.TOP | Graphics.LEFT);
			x += CTypes.IMAGE_STAR.getWidth();
		}

		/* Image */
		Utils.SetClip(imagePosX, 0,
				characterImageSingleWidth, CTypes.iCanvasHeight);
		// Drawing the strip left by offset times frame width puts the chosen frame inside the
		// clip. For example, offset 2 with 40-pixel frames draws the strip at imagePosX-80.
		Utils.DrawImage(characterImage,
				(imagePosX - characterImageOffset * characterImageSingleWidth),
				firstLinePosY, Graphics.TOP | Graphics.LEFT);
		// Restoring the clip saved at entry keeps later drawing in Run unaffected.
		Utils.SetClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
	}

	protected void HandleDirecionalRightPressed() {
		NextCharacter();
	}

	protected void HandleDirecionalLeftPressed() {
		PreviousCharacter();
	}

	/**
	 * Bounds are checked before the index changes, so ChangeSelectedCharacter is never called with
	 * an index outside 0 to numberOfCharacters-1.
	 */
	private void NextCharacter() {
		if (m_iSelectedCharacter < numberOfCharacters-1) {
			m_iSelectedCharacter++;
			ChangeSelectedCharacter();
		}
	}

	private void PreviousCharacter() {
		if (m_iSelectedCharacter > 0) {
			m_iSelectedCharacter--;
			ChangeSelectedCharacter();
		}
	}

	/**
	 * Only the offset, name, ride text and star counts change here. The portrait strip and quality
	 * labels stay as loaded by ReloadController. Stats and ride counts are read with the selected
	 * index, while the name and portrait use characterImageOffset.
	 */
	private void ChangeSelectedCharacter() {
		if (m_iCharacterType == CTypes.CHARACTER_TYPE_PEAO) {
			if (m_iSelectedCharacter < CConfigFile.nextLockedCowboy) {
				characterImageOffset = m_iSelectedCharacter;
				super.ActivateRightButton(true);
			} else {
				characterImageOffset = LocalizedText.COWBOYS_NAMES.length - 1;
				super.ActivateRightButton(false);
			}
			
			characterNameTxt = LocalizedText.COWBOYS_NAMES[characterImageOffset];
			int rideTimes = m_ConfigFile
					.GetCowboyRide(m_iSelectedCharacter);
			if (rideTimes > CTypes.MAX_RIDES) {
				rideTimes = CTypes.MAX_RIDES;
			}
			characterFirstQualityTxt = LocalizedText.TIMES_PLAYED + " "
					+ rideTimes;
			characterSecondQualityPoints = CTypes.COWBOY_DEXTERITY[m_iSelectedCharacter];
			characterThirdQualityPoints = CTypes.COWBOY_RESISTANCE[m_iSelectedCharacter];
		} else if (m_iCharacterType == CTypes.CHARACTER_TYPE_BOI) {
			
			if (m_iSelectedCharacter < CConfigFile.nextLockedBull) {
				characterImageOffset = m_iSelectedCharacter;
				super.ActivateRightButton(true);
			} else {
				characterImageOffset = LocalizedText.BULLS_NAMES.length - 1;
				super.ActivateRightButton(false);
			}
			
			characterNameTxt = LocalizedText.BULLS_NAMES[characterImageOffset];
			// A bull's ride count is the sum of its stored rides in the three championship rounds.
			int rideTimes = m_ConfigFile.GetBullRides(
					m_iSelectedCharacter, CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND)
					+ m_ConfigFile.GetBullRides(m_iSelectedCharacter,
							CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND)
					+ m_ConfigFile.GetBullRides(m_iSelectedCharacter,
							CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND);
			if (rideTimes > CTypes.MAX_RIDES) {
				rideTimes = CTypes.MAX_RIDES;
			}
			characterFirstQualityTxt = LocalizedText.TIMES_PLAYED + " "
					+ rideTimes;
			characterSecondQualityPoints = CTypes.BULL_STRENGTH[m_iSelectedCharacter];
			characterThirdQualityPoints = CTypes.BULL_AGILITY[m_iSelectedCharacter];
		}

	}

	/**
	 * Back from cowboys returns to the main menu and, outside training, sets gameMode to
	 * CConfigFile.isChampionshipRound. Back from bulls returns to cowboy selection.
	 */
	protected void BottomLeftButtonReleased() {
		switch (m_iCharacterType) {
		case CTypes.CHARACTER_TYPE_PEAO:// Cowboys
			m_MainController
					.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
			if(CConfigFile.gameMode!=CTypes.GAME_TRAINING)
			{
				CConfigFile.gameMode=CConfigFile.isChampionshipRound;
			}
			break;
		case CTypes.CHARACTER_TYPE_BOI:// Bulls
			m_MainController
					.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_SELECT_COWBOY);
			break;
		}
	}

	protected void BottomRightButtonReleased() {
		CharacterSelected();
	}

	protected void HandleDirecionalUpReleased() {
	}

	protected void HandleDirecionalDownReleased() {
	}

	protected void HandleSelectReleased() {
		CharacterSelected();
	}

	/**
	 * A locked index (at or beyond the type's nextLocked value) does nothing. In training the pick
	 * goes to the training slots without saving.
	 */
	private void CharacterSelected() {
		int l_iNextCharacterLocked;
		switch(m_iCharacterType) {
		case CTypes.CHARACTER_TYPE_PEAO:// Cowboys
			l_iNextCharacterLocked = CConfigFile.nextLockedCowboy;
			/* Only unlocked characters can be selected */
			if (m_iSelectedCharacter < l_iNextCharacterLocked) {
				if(CConfigFile.gameMode==CTypes.GAME_TRAINING)
				{
					CConfigFile.trainingCowboy=m_iSelectedCharacter;
				}
				else
					CConfigFile.currentCowboy=m_iSelectedCharacter;
				
				// In the first championship round a cowboy choice skips bull selection. It resets
				// the bull to index 0, stores the versus screen as the resume state and saves
				// before going to the versus screen.
				if(CConfigFile.gameMode==CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND)
				{
					CConfigFile.currentBull=0;
					CConfigFile.multiplexerState=CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
					m_ConfigFile.save(CConfigFile.CONTINUE);
					m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN);	
				}
				else
					m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_SELECT_BULL);	
			}
			break;
		case CTypes.CHARACTER_TYPE_BOI:// Bulls
			l_iNextCharacterLocked = CConfigFile.nextLockedBull;
			/* Only unlocked characters can be selected */
			if (m_iSelectedCharacter < l_iNextCharacterLocked) {
				if(CConfigFile.gameMode==CTypes.GAME_TRAINING)
				{
					CConfigFile.trainingBull=m_iSelectedCharacter;
				}
				else
				{
					// A championship bull choice is saved before moving on to the versus screen.
					CConfigFile.currentBull=m_iSelectedCharacter;
					m_ConfigFile.save(CConfigFile.CONTINUE);
				}
					
				m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN);	
			}
			break;
		}
	}

	protected void HandleKeyEvent() {
		// Only the first raised flag is handled, checked in the order soft1, soft2, left, right,
		// select. Up and down are never dispatched from here.
		if (CTypes.KEY_SOFT1) {
			BottomLeftButtonReleased();
		} else if (CTypes.KEY_SOFT2) {
			BottomRightButtonReleased();
		} else if (CTypes.KEY_LEFT) {
			HandleDirecionalLeftPressed();
		} else if (CTypes.KEY_RIGHT) {
			HandleDirecionalRightPressed();
		} else if (CTypes.KEY_SELECT) {
			HandleSelectReleased();
		} 
	}

	/**
	 * Runs the base menu and draws the character menu.
	 * 
	 * @return Always 0.
	 */
	protected int Run() {
		// The base menu is drawn first, so the character details are painted over it.
		super.Run();
		drawCharacterMenu();
		return 0;
	}

}
