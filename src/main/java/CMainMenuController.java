import javax.microedition.lcdui.Graphics;

public class CMainMenuController extends CMenuDefaultController {
	// main menu option indexes
	private static final int	MAIN_MENU_INDEX_CONTINUE		= 0;
	private static final int	MAIN_MENU_INDEX_TOURNAMENT		= 1;
	private static final int	MAIN_MENU_INDEX_TRAINING		= 2;
	private static final int	MAIN_MENU_INDEX_OPTIONS			= 3;
	private static final int	MAIN_MENU_INDEX_HIGH_SCORES		= 4;
	private static final int	MAIN_MENU_INDEX_HELP			= 5;
	private static final int	MAIN_MENU_INDEX_RESET			= 6;
	private static final int	MAIN_MENU_INDEX_ABOUT			= 7;
	private static final int	MAIN_MENU_INDEX_EXIT			= 8;

	private static final int	LOGO_POS_Y_OFFSET				= 47 + 8;
	private static final int	TITLE_POS_Y_OFFSET				= 7 + 8;
	private static final int	MENU_ITEM_BACKGROUND_Y_OFFSET	= 50 + 8;
	public static final int		MENU_TITLE_BACKGROUND_Y_OFFSET	= 1 + 8;

	private static int			logoPosX						= -1;
	private static int			logoPosY;
	private static int			titlePosX;
	private static int			titlePosY;
	private static int			itemBackgroundPosX;
	private static int			itemBackgroundPosY;
	private static int			leftArrowPosX;
	private static int			rightArrowPosX;
	private static int			arrowPosY;
	private static int			itemTextPosCentralX;
	private static int			itemTextPosY;

	private String				selectedComponentText;
	private int					firstOption;
	private int					currentOption;
	private CMainController		mController;
	private long				chkSoundBugTimer;

	public CMainMenuController(MyCanvas a_MyCanvas, CMainController a_MainController, CConfigFile a_ConfigFile,
			boolean a_bIconArrowSpriteShow) {
		super(a_MyCanvas, a_MainController, a_ConfigFile, "", "", "", false, false, false, false);
		ResetController();
		mController = a_MainController;
	}

	@Override
	public void ResetController() {
		super.ResetController();
		// Continue is offered only when a save exists. firstOption is the lowest index the left
		// key can reach and the point where the left arrow is hidden.
		currentOption = MAIN_MENU_INDEX_TOURNAMENT;
		firstOption = MAIN_MENU_INDEX_TOURNAMENT;
		// save exists, mark for continue
		if (CConfigFile.saved) {
			currentOption = MAIN_MENU_INDEX_CONTINUE;
			firstOption = MAIN_MENU_INDEX_CONTINUE;
		}

		// gets the right option
		selectedComponentText = getOptionText(currentOption);

		// checks if it is needed to intialize static variables
		if (logoPosX < 0) {
			this.InitStaticVariables();
		}

		this.ReloadController();
	}

	@Override
	public void ReloadController() {
		super.ReloadController(null);

		// reload resources
		Utils.getImage(CTypes.IMAGE_MAIN_MENU_LOGO_ID);
		Utils.getImage(CTypes.IMAGE_MAIN_MENU_TITLE_ID);
		Utils.getImage(CTypes.IMAGE_MAIN_MENU_TITLE_EN_ID);
		Utils.getImage(CTypes.IMAGE_MENU_ITEM_BACKGROUND_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE_ID);
		Utils.getImage(CTypes.IMAGE_FONT_OCHRE_ID);

		// Check if there are changes on menu options
		// no save: set current option to first option, if necessary
		if (!CConfigFile.saved) {
			firstOption = MAIN_MENU_INDEX_TOURNAMENT;
			if (currentOption == MAIN_MENU_INDEX_CONTINUE) {
				currentOption = MAIN_MENU_INDEX_TOURNAMENT;
			}
			selectedComponentText = getOptionText(currentOption);
		} else {
			// set current option to continue, if necessary
			if (firstOption == MAIN_MENU_INDEX_TOURNAMENT) {
				currentOption = MAIN_MENU_INDEX_CONTINUE;
				firstOption = MAIN_MENU_INDEX_CONTINUE;
			}
			selectedComponentText = getOptionText(currentOption);
		}
	}

	/**
	 * Initialize all static layout variables.
	 */
	private void InitStaticVariables() {
		// reload resources
		Utils.getImage(CTypes.IMAGE_MAIN_MENU_LOGO_ID);
		Utils.getImage(CTypes.IMAGE_MAIN_MENU_TITLE_ID);
		Utils.getImage(CTypes.IMAGE_MAIN_MENU_TITLE_EN_ID);
		Utils.getImage(CTypes.IMAGE_MENU_ITEM_BACKGROUND_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE_ID);

		// initializes title background and image
		// calculates the width: does title and logo fits on menu?
		if (CTypes.iCanvasHeight < 132) {
			titlePosX = 0;
			titlePosY = TITLE_POS_Y_OFFSET;
			// logo will not be totally visible
			logoPosX = CTypes.iCanvasWidth - CTypes.IMAGE_MAIN_MENU_LOGO.getWidth();
			logoPosY = LOGO_POS_Y_OFFSET;
		} else {
			// centralize title (and logo)
			titlePosX = (CTypes.iCanvasWidth - CTypes.IMAGE_MAIN_MENU_TITLE.getWidth()) >> 1;
			// calculates logo position
			logoPosX = titlePosX + (CTypes.IMAGE_MAIN_MENU_TITLE.getWidth()) -
					CTypes.IMAGE_MAIN_MENU_LOGO.getWidth();
			titlePosY = TITLE_POS_Y_OFFSET;
			logoPosY = LOGO_POS_Y_OFFSET;
		}

		// get x pos for item background
		itemBackgroundPosX = (CTypes.iCanvasWidth - CTypes.IMAGE_MENU_ITEM_BACKGROUND.getWidth()) >> 1;

		// get y pos for item background; it depends on title height
		int lowestTitleLogoPosY = logoPosY + CTypes.IMAGE_MAIN_MENU_LOGO.getHeight() > titlePosY +
				CTypes.IMAGE_MAIN_MENU_TITLE.getHeight() ?
						logoPosY + CTypes.IMAGE_MAIN_MENU_LOGO.getHeight() :
						titlePosY + CTypes.IMAGE_MAIN_MENU_TITLE.getHeight();
		// center item background on screen
		itemBackgroundPosY = lowestTitleLogoPosY +
				((CTypes.iCanvasHeight - lowestTitleLogoPosY -
						CTypes.IMAGE_MENU_ITEM_BACKGROUND.getHeight()) >> 1);

		// get best tile beginning above item background
		int tileBeginningAboveItemBackground = itemBackgroundPosY -
				(itemBackgroundPosY % CTypes.IMAGE_MENU_BACKGROUND_TILE.getHeight()) +
				MENU_ITEM_BACKGROUND_Y_OFFSET;

		// get best tile beginning below item background
		int tileBeginningBelowItemBackground = tileBeginningAboveItemBackground +
				CTypes.IMAGE_MENU_BACKGROUND_TILE.getHeight();

		// get the best y pos (the nearest tile beginning)
		boolean useAboveTile = true;
		// The lower tile start is taken only when it is closer. It must also either fit on screen,
		// or overflow the screen by less than the upper start would overlap the title and logo.
		if ((tileBeginningBelowItemBackground - itemBackgroundPosY) < (itemBackgroundPosY -
				tileBeginningAboveItemBackground)) {
			// check if there are enough space to draw the item on the lower tile
			if ((tileBeginningBelowItemBackground + CTypes.IMAGE_MENU_BACKGROUND_TILE.getHeight()) >
					CTypes.iCanvasHeight) {
				// upper tile overlaps title and logo more than the lower one overflows the screen
				if (tileBeginningAboveItemBackground < lowestTitleLogoPosY && ((tileBeginningBelowItemBackground +
						CTypes.IMAGE_MENU_BACKGROUND_TILE.getHeight()) - CTypes.iCanvasHeight) <
						(lowestTitleLogoPosY - tileBeginningAboveItemBackground)) {
					useAboveTile = false;
				}
			} else {
				useAboveTile = false;
			}
		}
		itemBackgroundPosY = useAboveTile ? tileBeginningAboveItemBackground : tileBeginningBelowItemBackground;

		// get greatest option name width (in pixels)
		int optionNameLength;
		int greatestOptionNameLength = 0;
		// The widest label fixes the arrow spacing, so the arrows stay put while cycling through
		// options.
		for (int i = 0; i <= MAIN_MENU_INDEX_EXIT; i++) {
			if ((optionNameLength = Utils.stringWidth(getOptionText(i), CTypes.FONT_CHAR_MAP)) >
					greatestOptionNameLength)
				greatestOptionNameLength = optionNameLength;
		}
		// add two spaces on it
		greatestOptionNameLength += Utils.stringWidth("  ", CTypes.FONT_CHAR_MAP);

		// get arrows position
		leftArrowPosX = itemBackgroundPosX +
				((CTypes.IMAGE_MENU_ITEM_BACKGROUND.getWidth() - greatestOptionNameLength) >> 1);
		// center of item text; it depends on greatest option name
		itemTextPosCentralX = leftArrowPosX +
				((CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE.getWidth() + greatestOptionNameLength) >> 1);
		// The right arrow starts one half-image plus the widest label after the left arrow.
		rightArrowPosX = leftArrowPosX + (CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE.getWidth() >> 1) +
				greatestOptionNameLength;

		// get text position
		itemTextPosY = itemBackgroundPosY + ((CTypes.IMAGE_MENU_ITEM_BACKGROUND.getHeight() -
				CTypes.FONT_HEIGHT) >> 1);
		// set arrow pos y
		arrowPosY = itemTextPosY + CTypes.FONT_MENU_LOWERCASE_TOP_Y_OFFSET;
	}

	@Override
	void MenuOptionSelected() {
		switch (currentOption) {
		case MAIN_MENU_INDEX_CONTINUE:
			// Continue restores the game mode from the saved championship flag and raises the
			// saved state as the next event.
			CConfigFile.gameMode = CConfigFile.isChampionshipRound;
			CConfigFile.m_bEightSeconds = true;
			m_MainController.SetInternalEvent(CConfigFile.multiplexerState);
			break;
		case MAIN_MENU_INDEX_TOURNAMENT:
			// With an existing save, Tournament raises a separate event. Otherwise slot 2 is reset
			// and written before a new tournament starts.
			if (CConfigFile.saved) {
				m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_NEW_CHAMPIONSHIP);
			} else {
				m_ConfigFile.resetSave(CConfigFile.CONTINUE);
				m_ConfigFile.save(CConfigFile.CONTINUE);
				CConfigFile.gameMode = CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND;
				CConfigFile.isChampionshipRound = CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND;
				m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_SELECT_COWBOY);
			}
			break;
		case MAIN_MENU_INDEX_TRAINING:
			CConfigFile.gameMode = CTypes.GAME_TRAINING;
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_SELECT_COWBOY);
			break;
		case MAIN_MENU_INDEX_OPTIONS:
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_CONFIG_MENU);
			break;
		case MAIN_MENU_INDEX_HIGH_SCORES:
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_RANK);
			break;
		case MAIN_MENU_INDEX_HELP:
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_HELP);
			break;
		case MAIN_MENU_INDEX_RESET:
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_RESET);
			break;
		case MAIN_MENU_INDEX_ABOUT:
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_CREDITS);
			break;
		case MAIN_MENU_INDEX_EXIT:
			m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_LEAVE_GAME);
			break;
		}
	}

	@Override
	void HandleSelectReleased() {
		// simula um select com a opção corrente
		MenuOptionSelected();
	}

	@Override
	void BottomRightButtonReleased() {
		// simula um select com a opção corrente
		MenuOptionSelected();
	}

	@Override
	void BottomLeftButtonReleased() {

	}

	void drawMainMenu() {
		// update name
		selectedComponentText = getOptionText(currentOption);

		// DRAW MENU TITLE
		// show localized title
		if (CConfigFile.language == 2) {
			Utils.DrawImage(CTypes.IMAGE_MAIN_MENU_TITLE_EN, titlePosX, titlePosY, Graphics.TOP | Graphics.LEFT);
		} else Utils.DrawImage(CTypes.IMAGE_MAIN_MENU_TITLE, titlePosX, titlePosY, Graphics.TOP | Graphics.LEFT);

		// DRAW LOGO
		Utils.DrawImage(CTypes.IMAGE_MAIN_MENU_LOGO, logoPosX, logoPosY, Graphics.TOP | Graphics.LEFT);

		// DRAW ITEM BACKGROUND
		Utils.DrawImage(CTypes.IMAGE_MENU_ITEM_BACKGROUND, itemBackgroundPosX, itemBackgroundPosY, Graphics.TOP | Graphics.LEFT);

		// DRAW TEXT
		Utils.drawString(selectedComponentText, itemTextPosCentralX, itemTextPosY, Graphics.TOP | Graphics.HCENTER, CTypes.IMAGE_FONT_OCHRE,
				CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);

		// draw arrows
		// get old clip
		int oldX = Utils.getClipX();
		int oldY = Utils.getClipY();
		int oldW = Utils.getClipWidth();
		int oldH = Utils.getClipHeight();

		// draws right arrow
		int rightArrowWidth = CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE.getWidth() >> 1;
		// No right arrow on the last option and no left arrow on the first offered option.
		if (currentOption != MAIN_MENU_INDEX_EXIT) {
			Utils.SetClip(rightArrowPosX, 0, rightArrowWidth, CTypes.iCanvasHeight);
			Utils.DrawImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE,
					rightArrowPosX - rightArrowWidth, arrowPosY, Graphics.TOP | Graphics.LEFT);
		}

		// draws left arrow
		if (currentOption != firstOption) {
			Utils.SetClip(leftArrowPosX, 0, rightArrowWidth, CTypes.iCanvasHeight);
			Utils.DrawImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE, leftArrowPosX, arrowPosY, Graphics.TOP | Graphics.LEFT);
		}

		// restore old clip
		Utils.SetClip(oldX, oldY, oldW, oldH);
	}

	/**
	 * Returns null for an index outside 0 to 8.
	 */
	String getOptionText(int a_currentOption) {
		String option = null;
		switch (a_currentOption) {
		case MAIN_MENU_INDEX_CONTINUE:
			option = LocalizedText.CONTINUE.toLowerCase();
			break;

		case MAIN_MENU_INDEX_TOURNAMENT:
			option = LocalizedText.TOURNAMENT.toLowerCase();
			break;

		case MAIN_MENU_INDEX_TRAINING:
			option = LocalizedText.TRAINING.toLowerCase();
			break;

		case MAIN_MENU_INDEX_OPTIONS:
			option = LocalizedText.OPTIONS_MENU.toLowerCase();
			break;

		case MAIN_MENU_INDEX_HIGH_SCORES:
			option = LocalizedText.HIGH_SCORES.toLowerCase();
			break;

		case MAIN_MENU_INDEX_HELP:
			option = LocalizedText.HELP.toLowerCase();
			break;

		case MAIN_MENU_INDEX_RESET:
			option = LocalizedText.RESET.toLowerCase();
			break;

		case MAIN_MENU_INDEX_ABOUT:
			option = LocalizedText.ABOUT.toLowerCase();
			break;

		case MAIN_MENU_INDEX_EXIT:
			option = LocalizedText.EXIT_MENU_OPTION.toLowerCase();
			break;
		}
		return option;
	}

	@Override
	void HandleKeyEvent() {
		selectedComponentText = getOptionText(currentOption);
		// Left and right return at once, so a select pressed in the same frame is not acted on.
		if (CTypes.KEY_LEFT) {
			if (currentOption > firstOption) {
				currentOption--;
				selectedComponentText = getOptionText(currentOption);
			}
			return;
		} else if (CTypes.KEY_RIGHT) {
			if (currentOption < MAIN_MENU_INDEX_EXIT) {
				currentOption++;
				selectedComponentText = getOptionText(currentOption);
			}
			return;
		}

		if (CTypes.KEY_SELECT) {
			HandleSelectReleased();
		}
	}

	@Override
	void HandleDirecionalUpReleased() {

	}

	@Override
	void HandleDirecionalDownReleased() {

	}

	@Override
	int Run() {
		super.Run();

		drawMainMenu();

		return 0;
	}
}
