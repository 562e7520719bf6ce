import javax.microedition.lcdui.Graphics;

public class CMenuHelpAboutController extends CMenuDefaultController
{
	// Menu indexes
	private static final int PAGE_INDEX_MAIN_MENU = 0;
	private static final int PAGE_INDEX_THE_GAME = 1;
	private static final int PAGE_INDEX_HOW_TO_PLAY = 2;
	private static final int PAGE_INDEX_RANKING = 3;
	private static final int PAGE_INDEX_ABOUT = 4;
	private static final int PAGE_INDEX_LEAVE_INGAME = 5;
	private static final int PAGE_INDEX_LEAVE_GAME = 6;
	private static final int PAGE_INDEX_NEW_CHAMPIONSHIP = 7;
	private static final int PAGE_INDEX_RESET = 8;
	private static final int PAGE_INDEX_DELETE_RECORDS = 9;
	private static final int PAGE_INDEX_VITAO = 10;
	private static final int PAGE_INDEX_SANGUIBAO = 11;
	private static final int PAGE_INDEX_BADBOI = 12;
    private static final int PAGE_INDEX_CONFIRMED = 13;
    private static final int PAGE_INDEX_LEAVE_TRAINING = 15;
    
	/**
	 * Number of wrapped texts, one per page index 0 to 13. Every page index used with the tables
	 * must stay below it.
	 */
	private static final short NUMBER_OF_TEXTS = 14;

	/** X position of the left page arrow; negative until the static layout is initialised */
	private static int leftArrowPosX = -1;
	/** X position of the right page arrow */
	private static int rightArrowPosX;
	private static int titleImagePosY;
	private static int titleTextPosY;
	private static int sideArrowPosY;

	private static int frameImagePosY;
	private static int upArrowPosY;
	private static int downArrowPosY;
	private static int verticalArrowPosX;

	private static int textPosX;
	private static int textPosY;
	private static int textMaxWidth;
	private static int textMaxHeight;
	private static int textMaxLines;
	/**
	 * Wrapped page texts, indexed by page index; null until formatStringPerParts(0) runs.
	 */
	private static String TEXT_FORMATED[];
    /**
     * Per page, the index of the '\n' ending each line, with the last entry holding the text
     * length.
     */
    private static int TEXT_FORMATED_LINE_BREAKS[][];
	private int m_document;
	private int currentPage;
	private int currentLine;
	private int nLines;
	
	private int lastLanguage;

	private boolean forceRedraw;
	private boolean hasUpArrow;
	private boolean hasDownArrow;
	private boolean hasLeftArrow;
	private boolean hasRightArrow;

	/**
	 * Line count from the latest fitStringIntoArea call; meaningful only right after that call.
	 */
	private static int fitStringLines;
	
	private final static int OFF_UNLOCKED_IMAGE = 10;

	/**
	 * The base controller gets empty strings here; ReloadController sets the softkeys for each
	 * document.
	 */
	public CMenuHelpAboutController(MyCanvas canvas, CMainController cm, CConfigFile configFile, int document)
	{
		super(canvas, cm, configFile, "", "", "", true, false, false, true);

        ResetController(document);
	}

    public void ResetController(int currentDocument)
    {
		super.ResetController();

		// The layout is static and computed once for all instances; -1 marks it as not yet
		// computed.
		if(leftArrowPosX < 0) {
			InitStaticVariables();
		}

		ReloadController(currentDocument);
    }

    /**
     * Chooses the page and softkeys for a document: DOCUMENT_CREDITS is About, the others up to
     * DOCUMENT_CONFIRMED are the single pages below, and any other value gets the first help page.
     * Only DOCUMENT_HELP can page between help pages.
     */
    public void ReloadController(int currentDocument)
    {
    	super.ReloadController(null);
    	
    	//preload necessary images
    	Utils.getImage(CTypes.IMAGE_MENU_TITLE_BACKGROUND_ID);
    	Utils.getImage(CTypes.IMAGE_MENU_FRAME_BACKGROUND_ID);
    	Utils.getImage(CTypes.IMAGE_MENU_BACKGROUND_TILE_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_SCROLLING_OCHRE_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE_ID);
    	
		m_document = currentDocument;
		if (m_document == CTypes.DOCUMENT_CREDITS)
		{
			currentPage = PAGE_INDEX_ABOUT;
			// Set the Softkeys
			super.UpdateSoftkeys(LocalizedText.BACK, "");
		}
		else if (m_document == CTypes.DOCUMENT_LEAVE_INGAME)
		{
			currentPage = PAGE_INDEX_LEAVE_INGAME;
			super.UpdateSoftkeys(LocalizedText.BACK,LocalizedText.LEAVE);
		}
		else if (m_document == CTypes.DOCUMENT_LEAVE_GAME)
		{
			currentPage = PAGE_INDEX_LEAVE_GAME;
			// Set the Softkeys
			super.UpdateSoftkeys( LocalizedText.BACK, LocalizedText.OK); 
		}
		else if (m_document == CTypes.DOCUMENT_NEW_CHAMPIONSHIP)
		{
			currentPage = PAGE_INDEX_NEW_CHAMPIONSHIP;
			super.UpdateSoftkeys(LocalizedText.CANCEL, LocalizedText.START );
		}
		else if (m_document == CTypes.DOCUMENT_RESET)
		{
			currentPage = PAGE_INDEX_RESET;
			super.UpdateSoftkeys(LocalizedText.CANCEL, LocalizedText.DELETE );
		}
		else if (m_document == CTypes.DOCUMENT_DELETE_RECORD)
		{
			currentPage = PAGE_INDEX_DELETE_RECORDS;
			super.UpdateSoftkeys(LocalizedText.CANCEL, LocalizedText.DELETE );
		}
		else if (m_document == CTypes.DOCUMENT_VITAO)
		{
			Utils.getImage(CTypes.IMAGE_COWBOYS_ID);
			currentPage = PAGE_INDEX_VITAO;
			super.UpdateSoftkeys(LocalizedText.BACK, "");
		}
		else if (m_document == CTypes.DOCUMENT_SANGUIBAO)
		{
			Utils.getImage(CTypes.IMAGE_BULLS_ID);
			currentPage = PAGE_INDEX_SANGUIBAO;
			super.UpdateSoftkeys(LocalizedText.BACK, "");
		}
		else if (m_document == CTypes.DOCUMENT_BADBOI)
		{
			Utils.getImage(CTypes.IMAGE_BULLS_ID);
			currentPage = PAGE_INDEX_BADBOI;
			super.UpdateSoftkeys(LocalizedText.BACK, "");
		}
		else if (m_document == CTypes.DOCUMENT_CONFIRMED)
		{
			currentPage = PAGE_INDEX_CONFIRMED;
			super.UpdateSoftkeys(LocalizedText.BACK, "");
		}		
		else // help pages
		{
			currentPage = PAGE_INDEX_MAIN_MENU;
			super.UpdateSoftkeys(LocalizedText.BACK, "");
		}
		
		// Needs the texts already wrapped by formatStringPerParts. A page's line count is the
		// length of its break table.
		nLines = TEXT_FORMATED_LINE_BREAKS[currentPage].length;
		// currentLine is 1-based: the number of the first visible text line.
		currentLine = 1;

		forceRedraw = false;
		hasUpArrow = false;
		hasDownArrow = false;
		hasLeftArrow = false;
		hasRightArrow = false;
    }
	
    public static void InitStaticVariables()
    {
    	//Tell the image manager that these images will be used
    	Utils.getImage(CTypes.IMAGE_MENU_TITLE_BACKGROUND_ID);
    	Utils.getImage(CTypes.IMAGE_MENU_FRAME_BACKGROUND_ID);
    	Utils.getImage(CTypes.IMAGE_MENU_BACKGROUND_TILE_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_SCROLLING_OCHRE_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE_ID);
    	
    	int width, longestNameWidth = 0;

		final int nMaxFirstPageNameLength = 4;
		
		// Only the four help page titles set the arrow spacing, since the side arrows appear only
		// while paging help.
		for (int i = 0; i < nMaxFirstPageNameLength ; ++i)
		{
			width = Utils.stringWidth(getHelpPageTitle(i), CTypes.FONT_CHAR_MAP);
			
			if (width > longestNameWidth)
				longestNameWidth = width;
		}
		
		// Two spaces of padding between the title and each arrow.
		longestNameWidth += Utils.stringWidth("  ", CTypes.FONT_CHAR_MAP);

		// The arrows sit on either side of the widest title, centred on screen. Example: canvas
		// 176, widest title 100 and arrow image 20 give left 28 and right 138.
		leftArrowPosX = (CTypes.iCanvasWidth - longestNameWidth - CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE.getWidth()) >> 1;
		rightArrowPosX = (CTypes.iCanvasWidth + longestNameWidth) >> 1;

		titleImagePosY = CMainMenuController.MENU_TITLE_BACKGROUND_Y_OFFSET;
		// Centres the title text vertically in the title background.
		titleTextPosY = titleImagePosY + ((CTypes.IMAGE_MENU_TITLE_BACKGROUND.getHeight() - CTypes.FONT_HEIGHT) >> 1);
		sideArrowPosY = titleTextPosY + CTypes.FONT_MENU_LOWERCASE_TOP_Y_OFFSET;

		frameImagePosY = CTypes.MENU_FRAME_IMG_TOP_Y;
		upArrowPosY = frameImagePosY;
		downArrowPosY = frameImagePosY + CTypes.IMAGE_MENU_FRAME_BACKGROUND.getHeight() - CTypes.IMAGE_ARROWS_SCROLLING_OCHRE.getHeight();
		verticalArrowPosX = (CTypes.iCanvasWidth + CTypes.IMAGE_MENU_FRAME_BACKGROUND.getWidth() - CTypes.IMAGE_ARROWS_SCROLLING_OCHRE.getWidth()) >> 1;

		textPosX = CTypes.MENU_FRAME_IMG_TEXT_POS_X;
		textPosY = frameImagePosY + CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE;

		textMaxWidth = CTypes.IMAGE_MENU_FRAME_BACKGROUND.getWidth() - 2 * CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE;
		textMaxHeight = CTypes.IMAGE_MENU_FRAME_BACKGROUND.getHeight() - 2 * CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE;
		
		// Integer division, so only whole lines count; text height 100 with a 12 pixel font gives
		// 8 lines.
		textMaxLines = textMaxHeight / CTypes.FONT_HEIGHT;
	}
	
	/**
	 * Arrow flags are set from the state left by the previous frame, and only then are the keys
	 * applied. A key press sets forceRedraw, so the next frame redraws with arrows matching the
	 * new position.
	 */
	private void doMenuInstructions()
	{
		if (nLines > textMaxLines)
		{
			// There will be text to scroll: set up arrows
			hasUpArrow = true;
			hasDownArrow = true;
		
			// Bound arrows
			// If reached the bottom of scrolling region...
			if (currentLine >= nLines - textMaxLines + 1)
			{
				// Remove down arrow and allow redrawing
				hasDownArrow = false;
				MyCanvas.bRedrawNeeded = true;
			}
		
			// If reached the top of scrolling region...
			if (currentLine == 1)
			{
				// Remove up arrow and allow redrawing
				hasUpArrow = false;
				MyCanvas.bRedrawNeeded = true;
			}
		
			//allow single frame redraw
			if (forceRedraw)
			{
				forceRedraw = false;
				MyCanvas.bRedrawNeeded = true;
			}
		}
		else
		{
			// No text to scroll: no arrows
			hasUpArrow = false;
			hasDownArrow = false;
		
			//allow single frame redraw
			if (forceRedraw)
			{
				MyCanvas.bRedrawNeeded = true;
				forceRedraw = false;
			}
		}
	
		if (m_document == CTypes.DOCUMENT_HELP)
		{
			// Help paging covers pages 0 to PAGE_INDEX_ABOUT - 1 only; the About page has its own
			// document.
			if (currentPage < PAGE_INDEX_ABOUT - 1)
				hasRightArrow = true;
		}
	
		// Check arrow keys
		if (CTypes.KEY_DOWN)
		{
			// Move text area down
			currentLine++;
		
			// Have to scroll up?
			if (nLines > textMaxLines)
			{
				// Bound text scrolling
				if (currentLine >= nLines - textMaxLines + 1)
					currentLine = nLines - textMaxLines + 1;
			}
			else if (currentLine != 1)
			{
				// With nothing to scroll, the text always starts at line 1.
				currentLine = 1;
			}
			forceRedraw = true;
			MyCanvas.bRedrawNeeded = true;
		}
		else if (CTypes.KEY_UP)
		{
			// Move text area up
			currentLine--;
		
			// Bound text scrolling
			if (currentLine <= 1)
				currentLine = 1;
		
			forceRedraw = true;
			MyCanvas.bRedrawNeeded = true;
		}
		else if (CTypes.KEY_LEFT)
		{
			if (m_document == CTypes.DOCUMENT_HELP)
			{
				// Move to previous help page and update currentLine
				currentPage--;
		
				hasLeftArrow = true;
				hasRightArrow = true;
		
				if (currentPage < PAGE_INDEX_MAIN_MENU)
				{
					currentPage = PAGE_INDEX_MAIN_MENU;
					hasLeftArrow = false;
				}
				else if (currentPage == PAGE_INDEX_MAIN_MENU)
				{
					hasLeftArrow = false;
					currentLine = 1;
				}
				else
				{
					currentLine = 1;
				}
		
				// The new page's line count must be set so the scroll bounds follow that page.
				nLines = TEXT_FORMATED_LINE_BREAKS[currentPage].length;

				//Force single frame redraw after currentPage and line changes
				forceRedraw = true;
				MyCanvas.bRedrawNeeded = true;
			}
		}
		else if (CTypes.KEY_RIGHT)
		{
			if (m_document == CTypes.DOCUMENT_HELP)
			{
				// Move to next help page and update currentLine
				currentPage++;
		
				hasLeftArrow = true;
				hasRightArrow = true;
		
				if (currentPage > PAGE_INDEX_ABOUT - 1)
				{
					currentPage = PAGE_INDEX_ABOUT - 1;
					hasRightArrow = false;
				}
				else if (currentPage == PAGE_INDEX_ABOUT - 1)
				{
					hasRightArrow = false;
					currentLine = 1;
				}
				else
				{
					currentLine = 1;
				}
		
				nLines = TEXT_FORMATED_LINE_BREAKS[currentPage].length;
				//Force single frame redraw after currentPage and line changes
				forceRedraw = true;
				MyCanvas.bRedrawNeeded = true;
			}
		}
	}

    private static String getHelpPageTitle(int pageIndex)
    {
		switch(pageIndex)
		{
		case PAGE_INDEX_MAIN_MENU:
			return LocalizedText.HELP_MAIN_MENU_HEADING;
	
		case PAGE_INDEX_THE_GAME:
			return LocalizedText.HELP_GAME_HEADING;
	
		case PAGE_INDEX_HOW_TO_PLAY:
			return LocalizedText.HELP_HOW_TO_PLAY_HEADING;
	
		case PAGE_INDEX_RANKING:
			return LocalizedText.HELP_HIGH_SCORE_HEADING;
		
		case PAGE_INDEX_ABOUT:
			return LocalizedText.ABOUT_TITLE;
		
		case PAGE_INDEX_LEAVE_INGAME:
			return LocalizedText.LEAVE_INGAME_HEADING;
		
		case PAGE_INDEX_LEAVE_GAME:
			return LocalizedText.LEAVE_GAME_HEADING;
	
		case PAGE_INDEX_NEW_CHAMPIONSHIP:
			return LocalizedText.NEW_CHAMPIONSHIP_HEADING;
		
		case PAGE_INDEX_RESET:
			return LocalizedText.RESET_HEADING;
			
		case PAGE_INDEX_DELETE_RECORDS:
			return LocalizedText.DELETE_RECORDS_HEADING;
			
		case PAGE_INDEX_VITAO:
			return LocalizedText.COWBOYS_NAMES[CTypes.VITAO];
			
		case PAGE_INDEX_SANGUIBAO:
			return LocalizedText.BULLS_NAMES[CTypes.SANGUIBAO];
			
		case PAGE_INDEX_BADBOI:
			return LocalizedText.BULLS_NAMES[CTypes.BAD_BOI];	

        case PAGE_INDEX_CONFIRMED:
            return LocalizedText.CONFIRMED_HEADING;
    
		default:
			return LocalizedText.HELP_MAIN_MENU_HEADING;
		}
    }
	
	private static String getHelpPageText(int pageIndex)
	{
		switch(pageIndex)
		{
		case PAGE_INDEX_MAIN_MENU:
			return LocalizedText.HELP_MAIN_MENU_TEXT;
	
		case PAGE_INDEX_THE_GAME:
			return LocalizedText.HELP_GAME_TEXT;
	
		case PAGE_INDEX_HOW_TO_PLAY:
			return LocalizedText.HELP_HOW_TO_PLAY_TEXT;
	
		case PAGE_INDEX_RANKING:
			return LocalizedText.HELP_HIGH_SCORE_TEXT;
		
		case PAGE_INDEX_ABOUT:
			return LocalizedText.ABOUT_TEXT;
		
		case PAGE_INDEX_LEAVE_INGAME:
			return LocalizedText.LEAVE_INGAME_TEXT;
		
		case PAGE_INDEX_LEAVE_GAME:
			return LocalizedText.LEAVE_GAME_TEXT;
	
		case PAGE_INDEX_NEW_CHAMPIONSHIP:
			return LocalizedText.NEW_CHAMPIONSHIP_TEXT;
		
		case PAGE_INDEX_RESET:
			return LocalizedText.RESET_TEXT;
		
		case PAGE_INDEX_DELETE_RECORDS:
			return LocalizedText.DELETE_RECORDS_TEXT;

		case PAGE_INDEX_VITAO:
			return LocalizedText.UNLOCKED_VITAO;
			
		case PAGE_INDEX_SANGUIBAO:
			return LocalizedText.UNLOCKED_SANGUIBAO;
			
		case PAGE_INDEX_BADBOI:
			return LocalizedText.UNLOCKED_BADBOI;	

        case PAGE_INDEX_CONFIRMED:
            return LocalizedText.CONFIRMED_TEXT;
	
		default:
			return LocalizedText.HELP_MAIN_MENU_TEXT;
		}
	}
	
	private void drawMenuInstructions()
	{
		Utils.ClearScreen();
	
		// Draw background and grey area
		m_MainController.PaintTileBackground();
	
		int x = (CTypes.iCanvasWidth - CTypes.IMAGE_MENU_TITLE_BACKGROUND.getWidth()) >> 1;
	
		Utils.DrawImage(CTypes.IMAGE_MENU_TITLE_BACKGROUND,
						x,
						titleImagePosY,
						Graphics.TOP|Graphics.LEFT);
	
		// Draw title
		Utils.drawString(getHelpPageTitle(currentPage), CTypes.iCanvasWidth >> 1, titleTextPosY, Graphics.TOP | Graphics.HCENTER, CTypes.IMAGE_FONT_OCHRE, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
	
		// Draw side arrows, if needed
		if (hasLeftArrow)
		{
			// The side arrow image holds both arrows side by side. Clipping to half its width
			// shows the left half here. The right arrow draws the image shifted left by half, so
			// only its right half shows.
			Utils.SetClip(leftArrowPosX,
							0,
							CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE.getWidth() >> 1,
							CTypes.iCanvasHeight);
							
			Utils.DrawImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE,
							leftArrowPosX,
							sideArrowPosY,
							Graphics.TOP | Graphics.LEFT);
		}
	
		if (hasRightArrow)
		{
			Utils.SetClip(rightArrowPosX,
							0,
							CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE.getWidth() >> 1,
							CTypes.iCanvasHeight);
		
			Utils.DrawImage(CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE,
							rightArrowPosX - (CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE.getWidth() >> 1),
							sideArrowPosY,
							Graphics.TOP | Graphics.LEFT);
		}
	
		// Reset graphic clipping to whole screen
		Utils.SetClip(0,
						0,
						CTypes.iCanvasWidth,
						CTypes.iCanvasHeight);

		x = (CTypes.iCanvasWidth - CTypes.IMAGE_MENU_FRAME_BACKGROUND.getWidth()) >> 1;
	
		Utils.DrawImage(CTypes.IMAGE_MENU_FRAME_BACKGROUND,
						x,
						frameImagePosY,
						Graphics.TOP | Graphics.LEFT);
	
		if (hasUpArrow)
		{
			// The vertical arrows work the same way: up shows the left half, and down shifts the
			// image left by half to show the right half.
			Utils.SetClip(verticalArrowPosX,
							0,
							CTypes.IMAGE_ARROWS_SCROLLING_OCHRE.getWidth() >> 1,
							CTypes.iCanvasHeight);

			Utils.DrawImage(CTypes.IMAGE_ARROWS_SCROLLING_OCHRE,
							verticalArrowPosX,
							upArrowPosY,
							Graphics.TOP | Graphics.LEFT);
		}
	
		if (hasDownArrow)
		{
			Utils.SetClip(verticalArrowPosX,
							0,
							CTypes.IMAGE_ARROWS_SCROLLING_OCHRE.getWidth() >> 1,
							CTypes.iCanvasHeight);

			Utils.DrawImage(CTypes.IMAGE_ARROWS_SCROLLING_OCHRE,
							verticalArrowPosX - (CTypes.IMAGE_ARROWS_SCROLLING_OCHRE.getWidth() >> 1),
							downArrowPosY,
							Graphics.TOP | Graphics.LEFT);
		}

		// Draw the unlocked character, cut out of its sprite strip, in the middle of the screen
		int imageSingleWidth = 0;
		int imagePosX = 0;
		if (m_document == CTypes.DOCUMENT_VITAO)
		{
			// The cowboy strip holds 5 equal frames. Drawing it shifted left by 3 frame widths
			// puts frame 3 inside the one-frame clip. Example: 30 pixel frames on a 176 canvas
			// give a clip at 73 and the strip drawn at -17.
			imageSingleWidth = (CTypes.IMAGE_COWBOYS.getWidth() / 5);
			imagePosX = ((CTypes.iCanvasWidth >> 1) - (imageSingleWidth >> 1));
			Utils.SetClip(imagePosX,
							0,
							imageSingleWidth,
							CTypes.iCanvasHeight);
			Utils.DrawImage(CTypes.IMAGE_COWBOYS, 
							imagePosX - (CTypes.VITAO * imageSingleWidth),
							(CTypes.iCanvasHeight >> 1) - OFF_UNLOCKED_IMAGE, 
							Graphics.TOP | Graphics.LEFT);
		}
		if (m_document == CTypes.DOCUMENT_SANGUIBAO)
		{
			// The bull strip holds 6 frames; this document shows frame 3.
			imageSingleWidth = CTypes.IMAGE_BULLS.getWidth() / 6;
			imagePosX = ((CTypes.iCanvasWidth >> 1) - (imageSingleWidth >> 1));
			Utils.SetClip(imagePosX,
							0,
							imageSingleWidth,
							CTypes.iCanvasHeight);
			Utils.DrawImage(CTypes.IMAGE_BULLS, 
							imagePosX - (CTypes.SANGUIBAO * imageSingleWidth),
							(CTypes.iCanvasHeight >> 1) - OFF_UNLOCKED_IMAGE, 
							Graphics.TOP | Graphics.LEFT);
		}
		if (m_document == CTypes.DOCUMENT_BADBOI)
		{
			// This document shows frame 4 of the bull strip.
			imageSingleWidth = CTypes.IMAGE_BULLS.getWidth() / 6;
			imagePosX = ((CTypes.iCanvasWidth >> 1) - (imageSingleWidth >> 1));
			Utils.SetClip(imagePosX,
							0,
							imageSingleWidth,
							CTypes.iCanvasHeight);
			Utils.DrawImage(CTypes.IMAGE_BULLS, 
							imagePosX - (CTypes.BAD_BOI * imageSingleWidth),
							(CTypes.iCanvasHeight >> 1) - OFF_UNLOCKED_IMAGE, 
							Graphics.TOP | Graphics.LEFT);
		}
	
		// Reset graphic clipping to whole screen
		Utils.SetClip(0,
						0,
						CTypes.iCanvasWidth,
						CTypes.iCanvasHeight);

		drawPartialText(currentPage, currentLine);
	}
	
	private void drawPartialText(int textIndex, int startingLine)
	{
		int currentDrawingLine = startingLine - 1;
		// Line k (0-based) begins one past the break that ended line k - 1, or at 0 for the first
		// line.
		int lineBegining = (startingLine == 1) ? 0 : TEXT_FORMATED_LINE_BREAKS[textIndex][currentDrawingLine - 1] + 1;
		int lineEnding = TEXT_FORMATED_LINE_BREAKS[textIndex][currentDrawingLine];
		//	write only the lines that fit on screen or the lines that are contained in the target string
		for(int i = 0; i < textMaxLines; i++)
		{
			String currentLineString = TEXT_FORMATED[textIndex].substring(lineBegining, lineEnding);		

			// The leave game and the two demo documents centre their text on the screen, with the
			// first line one font height above the middle.
			if (m_document != CTypes.DOCUMENT_LEAVE_GAME && m_document != CTypes.DOCUMENT_DEMO && m_document != CTypes.DOCUMENT_FINISH_DEMO)
			{
				Utils.drawString(currentLineString, CTypes.iCanvasWidth >> 1, textPosY + (i * CTypes.FONT_HEIGHT), Graphics.TOP | Graphics.HCENTER, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
			}
			else
			{
				// these texts are placed around the middle of the screen, not on the text area
				Utils.drawString(currentLineString, CTypes.iCanvasWidth >> 1, (CTypes.iCanvasHeight >> 1) + ((i - 1) * CTypes.FONT_HEIGHT), Graphics.TOP | Graphics.HCENTER, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
			}
			currentDrawingLine++;
			lineBegining = lineEnding + 1;
			// if all the lines in string were written the process is stopped
			if(currentDrawingLine >= TEXT_FORMATED_LINE_BREAKS[textIndex].length)
				break; 
		
			lineEnding = TEXT_FORMATED_LINE_BREAKS[textIndex][currentDrawingLine];
		}
	}
	
    /**
     * Builds the wrapped texts over several calls, one text per call. Call 0 allocates the tables
     * and the layout, and call n wraps text n - 1. It returns true once nothing is left to do: on
     * call 0 if the tables already exist, on the call that wraps the last text (14), or past it.
     * False means more calls are needed.
     */
    public static boolean formatStringPerParts(int iterationNumber)
    {
		switch(iterationNumber)
		{
		case 0:
			if (TEXT_FORMATED == null)
			{
				TEXT_FORMATED = new String[NUMBER_OF_TEXTS];
                TEXT_FORMATED_LINE_BREAKS = new int[NUMBER_OF_TEXTS][];
				// The layout must exist before any text is wrapped, because formatString wraps to
				// textMaxWidth.
				InitStaticVariables();
			}
			else
				return true;

			break;

		default:
			// Formats i - 1 text 
			int pageToBeFormated = iterationNumber - 1;

			if (pageToBeFormated >= NUMBER_OF_TEXTS)
				return true;

			formatString(pageToBeFormated);

			if( pageToBeFormated == NUMBER_OF_TEXTS - 1 )
				return true;	
		}

		return false;
	}
	
	private static void formatString(int pageIndex)
	{
			// fitStringIntoArea reports its line count through the static fitStringLines, so that
			// value must be read before any other call to fitStringIntoArea.
			TEXT_FORMATED[pageIndex] = fitStringIntoArea(getHelpPageText(pageIndex), textMaxWidth);
			
			//now process the final string from above and get correct lines lengths
            TEXT_FORMATED_LINE_BREAKS[pageIndex] = new int[fitStringLines];
            // Each entry holds the index of the '\n' that ends a line, and the last entry holds
            // the text length. Line k therefore spans from entry k - 1 plus one up to entry k. The
            // array length comes from the fitStringLines set just above.
            int nextLineBreak = TEXT_FORMATED[pageIndex].indexOf('\n');
            for (int i = 0; i < fitStringLines; i++)
            {
                TEXT_FORMATED_LINE_BREAKS[pageIndex][i] = nextLineBreak;
                nextLineBreak++;
                // indexOf on the substring gives a position relative to nextLineBreak, so it is
                // added to the absolute index. On the last line it returns -1, and the value left
                // behind is replaced by the string length after the loop. For "ab\ncd" the entries
                // become 2, then 5.
                nextLineBreak += TEXT_FORMATED[pageIndex].substring(nextLineBreak).indexOf('\n');
            }
            /*this line assures that a "next line call method will not break if called on last line. now it returns 
            the length of the string instead of -1*/
            TEXT_FORMATED_LINE_BREAKS[pageIndex][fitStringLines - 1] = TEXT_FORMATED[pageIndex].length();
	}
    
    /**
     * @param string
     *            the string with the text to be fit into area
     * @param width
     *            the width to fit the string into
     */
    private static String fitStringIntoArea(String string, int width)
    {
        // string is null
        if (string == null)
        {
        	fitStringLines = 0;
			return null;
        }
        
        // string is already fit
        if (Utils.stringWidth(string, CTypes.FONT_CHAR_MAP) <= width)
        {
        	fitStringLines = 1;
        	return string;
        }
        
        // index of the next explicit line break
        int nextLineBreak;
        nextLineBreak = string.indexOf('\n');
        if (nextLineBreak < 0)
        	nextLineBreak = string.length();

        // Wraps one output line per pass. The first guess for a line end is width divided by the
        // width of "a". The end is then moved left or right until the line just fits. The line
        // breaks at the last fitting space, or is forced at the widest fitting position when it
        // has no space. Example: width 120 and an "a" 6 pixels wide give a first guess of 20
        // characters.
        int heuristicCharactersPerLine = width / Utils.stringWidth("a", CTypes.FONT_CHAR_MAP);

        // Starts at -1 because it is incremented at the top of every line, including explicit
        // lines that already fit. The final count is this plus one.
        int lineNumberInCurrentPage = -1;

        // buffer which will hold the final string with its line breaks
        StringBuffer stringBuffer = new StringBuffer(string);

        // represents the number of characters added to the buffer after formating a line
        int addedCharacters2Buffer = 0;

        // indexes of the beginning of the current line in string
        int beginningOfLine = 0;
        // indexes of the end of the current line in string
        int endOfLine = heuristicCharactersPerLine < string.length() ? heuristicCharactersPerLine : string.length() - 1;

        // last index character == ' '
        int lastWordBreak = 0;

        int previousWidth, currentWidth;

        // go through the string formatting each line
        while (beginningOfLine < string.length())
        {
            // a new line starts
            lineNumberInCurrentPage++;
            // -1 means no fitting space has been found on this line yet. The search to the left
            // keeps going until one is found.
            lastWordBreak = -1;

            // security check
            if (endOfLine > string.length())
                endOfLine = string.length();

            // if current line is shorter than it's permitted width
            if (Utils.stringWidth(string.substring(beginningOfLine, nextLineBreak), CTypes.FONT_CHAR_MAP) <= width)
            {
            	// A segment that fits up to its explicit '\n' is kept unchanged, and the next
            	// segment starts just after that '\n'.
            	beginningOfLine = nextLineBreak + 1;
			    
            	endOfLine = beginningOfLine + heuristicCharactersPerLine;
			    // security check
			    if (endOfLine >= string.length())
					endOfLine = string.length() - 1;
    					
            	nextLineBreak = string.indexOf('\n', beginningOfLine);
            	if (nextLineBreak < 0)
            		nextLineBreak = string.length();
            	
				continue;
            }

            currentWidth = Utils.stringWidth(string.substring(beginningOfLine, endOfLine), CTypes.FONT_CHAR_MAP);
            previousWidth = currentWidth;

            // substring excludes endOfLine, so the character tested is the one just past the
            // measured text. A space there breaks the line right after text known to fit.
            if (string.charAt(endOfLine) == ' ' && currentWidth <= width)
                lastWordBreak = endOfLine;

            boolean searchLeft;
            if (currentWidth >= width)
                searchLeft = true;
            else
                searchLeft = false;

            // variable will hold the break value
            int maxEndOfLine = -1;
            // An exact fit is already the widest position a forced break could use.
            if (currentWidth == width)
                maxEndOfLine = endOfLine;

            // go through the current line looking for the largest substring of
            // the current line that respect the dimensions
            while (lastWordBreak < 0 || searchLeft == false)
            {
                // Left search walks back until the text fits, recording the first fitting end as
                // the forced break position. It stops at a fitting space, or when the measured
                // text has width 0.
                if (searchLeft)
                {
                    endOfLine--;

                    previousWidth = currentWidth;
                    currentWidth = Utils.stringWidth(string.substring(beginningOfLine, endOfLine), CTypes.FONT_CHAR_MAP);

                    // if largest allowable substring found in the current line
                    if (maxEndOfLine < 0 && previousWidth > width && currentWidth <= width)
                    {
                        // breaking index found
                        maxEndOfLine = endOfLine;
                    }
                    else
                    // security check
                    if (currentWidth == 0)
                        break;
                }
                else
                {
                    // Right search widens the text until it reaches the width, then turns to
                    // search left. Reaching the end of the text makes the whole remainder the
                    // forced break position.
                    endOfLine++;

                    if (endOfLine == string.length())
                    {
                        maxEndOfLine = endOfLine;
                        searchLeft = true;

                        continue;
                    }

                    previousWidth = currentWidth;
                    currentWidth = Utils.stringWidth(string.substring(beginningOfLine, endOfLine), CTypes.FONT_CHAR_MAP);

                    // if the width just reached or passed the allowable width
                    if (previousWidth < width && currentWidth >= width )
                    {
                    	// then breaking index found
                    	if (currentWidth == width)
							maxEndOfLine = endOfLine;
                    	else
                    		maxEndOfLine = endOfLine - 1;
                    }
                    
                    // line got too wide: search leftwards from here
                    if (currentWidth > width)
                    {
                    	searchLeft = true;
                    	continue;
                    }
                }

                // whatever direction it is, save the last space character found
                if (string.charAt(endOfLine) == ' ' && currentWidth <= width)
                    lastWordBreak = endOfLine;
            }

            // A space is overwritten in place, so buffer and string positions stay aligned. With
            // no space a '\n' is inserted instead, which shifts every later buffer position by
            // one; addedCharacters2Buffer counts these shifts.
            if (lastWordBreak >= 0)
            {
                // break the line at the last space
                stringBuffer.setCharAt(addedCharacters2Buffer + lastWordBreak, '\n');
            }
            else
            {
                // no space found: a line break must be inserted manually
                stringBuffer.insert(addedCharacters2Buffer + maxEndOfLine, '\n');
                addedCharacters2Buffer++;
                lastWordBreak = maxEndOfLine - 1;
            }

            // The next line starts after the break character; an inserted break takes no
            // character of string, so there the next line starts at maxEndOfLine.
            beginningOfLine = lastWordBreak + 1;
            endOfLine = beginningOfLine + heuristicCharactersPerLine;
            // security check
            if (endOfLine >= string.length())
                endOfLine = string.length() - 1;
        }

        String finalString = stringBuffer.toString();

        // Number of lines in the returned text, read by formatString.
        fitStringLines = lineNumberInCurrentPage + 1;

        return finalString;
    }
	
	
	protected void BottomRightButtonPressed()
	{
		CMenuDefaultController.m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
	}
	
	protected void HandleKeyEvent()
	{
		if (m_document == CTypes.DOCUMENT_LEAVE_INGAME)
		{
			if (CTypes.KEY_SOFT1)
			{
				CMenuDefaultController.m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_PAUSE);
			}
			if (CTypes.KEY_SOFT2)
			{
				CMenuDefaultController.m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
			}
		}
		else if  (m_document == CTypes.DOCUMENT_LEAVE_GAME)
		{
			if (CTypes.KEY_SOFT1)
			{
				CMenuDefaultController.m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
			}
			if (CTypes.KEY_SOFT2)
			{
				CMenuDefaultController.m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_EXIT);
			}
		}
		else if  (m_document == CTypes.DOCUMENT_NEW_CHAMPIONSHIP)
		{
			if (CTypes.KEY_SOFT1)
			{
				// cancel
				CMenuDefaultController.m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
			}
			if (CTypes.KEY_SOFT2)
			{
				// reset the championship save and start a new championship
				m_ConfigFile.resetSave(CConfigFile.CONTINUE);
				m_ConfigFile.save(CConfigFile.CONTINUE);
				CConfigFile.gameMode = CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND;
				CConfigFile.isChampionshipRound = CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND;
				CMenuDefaultController.m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_SELECT_COWBOY);
			}
		}
		else if  (m_document == CTypes.DOCUMENT_RESET)
		{
			if (CTypes.KEY_SOFT1)
			{
				// cancel
				CMenuDefaultController.m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
			}
			if (CTypes.KEY_SOFT2)
			{
				// reset every save, keeping only the selected language
				lastLanguage = CConfigFile.language;
				m_ConfigFile.resetSave(CConfigFile.GAME_STATUS);
				m_ConfigFile.resetSave(CConfigFile.HIGH_SCORE);
				m_ConfigFile.resetSave(CConfigFile.CONTINUE);
				m_ConfigFile.resetSave(CConfigFile.STATISTICS);
				// The language must be restored before the saves below, so the stored data keeps
				// the language chosen before the reset.
				CConfigFile.language = lastLanguage;
				m_ConfigFile.save(CConfigFile.GAME_STATUS);
				m_ConfigFile.save(CConfigFile.HIGH_SCORE);
				m_ConfigFile.save(CConfigFile.CONTINUE);
				m_ConfigFile.save(CConfigFile.STATISTICS);
				CMenuDefaultController.m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_CONFIRMED);
			}
		}
		else if  (m_document == CTypes.DOCUMENT_DELETE_RECORD)
		{
			if (CTypes.KEY_SOFT1)
			{
				// cancel
				CMenuDefaultController.m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
			}
			if (CTypes.KEY_SOFT2)
			{
				// delete records
				m_ConfigFile.resetSave(CConfigFile.HIGH_SCORE);
				m_ConfigFile.save(CConfigFile.HIGH_SCORE);
				CMenuDefaultController.m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_RANK);
			}
		}
		else if (m_document == CTypes.DOCUMENT_VITAO)
		{
			if (CTypes.KEY_SOFT1)
			{
				CMenuDefaultController.m_MainController.SetInternalEvent(CMenuFinalScoreController.whereToGo);
			}
		}
		else if ((m_document == CTypes.DOCUMENT_SANGUIBAO)||
			(m_document == CTypes.DOCUMENT_BADBOI))
		{
			if (CTypes.KEY_SOFT1)
			{
				CMenuDefaultController.m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_FINAL_SCORE);
			}
		}
		else if (m_document == CTypes.DOCUMENT_CONFIRMED)
		{
            if (CTypes.KEY_SOFT1)
			{
				CMenuDefaultController.m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
			}
		}
		
		// Help / About
		else
		{
			if (CTypes.KEY_SOFT1)
			{
				hasLeftArrow = false;
				m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
			}
		}
	}
	
	/**
	 * Order matters: keys first, then scroll and arrow state, then drawing, then the base class.
	 */
	protected int Run()
	{
		HandleKeyEvent();
		doMenuInstructions();
		drawMenuInstructions();
		
		super.Run();
		return 0;
	}
}
