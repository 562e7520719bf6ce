/*
 * Shows the high-score screen: the top three entries from the config file, each with a rank
 * prefix, its points and its name, then a divider and the total score. The constructor calls
 * ResetController. ResetController computes the shared layout fields the first time any instance
 * needs them, then calls ReloadController, which rereads the high scores and builds the display
 * strings. Run draws them on every call through drawRank. The left soft key returns to the main
 * menu, or unlocks the next cowboy once when the total reaches
 * CMenuScoreController.VITAO_UNLOCKED_POINTS. The right soft key raises the delete-record event
 * only from main menu 1.
 */
import javax.microedition.lcdui.Graphics;

public class CMenuRankController extends CMenuDefaultController 
{	
	// Controller Data
	
	// Static Data
	private static int firstLinePosX = -1;	
	/**
	 * The layout values are static, so all instances share them. firstLinePosX starts at -1 to
	 * mark them as not yet computed, and ResetController tests it so InitStaticVariables runs only
	 * while it is negative.
	 */
	private static int firstLinePointsPosRightX = 0;
	private static int firstLinePosY = 0;	
	private static int interLineSpacing = 0;	
	private static int divisonLinePosX = 0;
	
	// Variable Data
	private String rankingPointsFirst;	
	private String rankingPointsSecond;	
	private String rankingPointsThird;	
	
	/**
	 * Name strings, each prefixed with a dash and drawn starting at the column where the
	 * right-aligned points end.
	 */
	private String rankingLineFirst;
	private String rankingLineSecond;
	private String rankingLineThird;
	private String rankingLineTotal;	
	
	// Constructor
	public CMenuRankController (MyCanvas a_MyCanvas, CMainController a_MainController,
			CConfigFile a_ConfigFile, String s_SoftKey)
	{
		super (a_MyCanvas, a_MainController, a_ConfigFile, "", "", LocalizedText.HIGH_SCORES, 
				true, true, true, false);		
		
		ResetController (LocalizedText.HIGH_SCORES, s_SoftKey);
	}

	// Subroutines
	public void ResetController (String s_Text, String s_SoftKey)
	{
		super.ResetController();
		
		if(firstLinePosX < 0)
		{
			InitStaticVariables ();
		}	
		
		ReloadController (s_Text, s_SoftKey);
	}
		
	public void ReloadController (String s_Text, String s_SoftKey)
	{
		super.ReloadController (s_Text);
		super.UpdateSoftkeys (LocalizedText.BACK, s_SoftKey);
		
		Utils.getImage (CTypes.IMAGE_FONT_RED_ID);
		
		// Reloads the high-score section on every reload, so scores saved since the last visit
		// appear. GetHighScores must return at least three entries, or the indexing below fails.
		m_ConfigFile.load(CConfigFile.HIGH_SCORE); 
				
		CTypes.HighScore[] highScores = m_ConfigFile.GetHighScores();
		
		// Ranking
		rankingPointsFirst = highScores[0].championshipsPoints + " " + LocalizedText.POINTS;
		rankingPointsSecond = highScores[1].championshipsPoints + " " + LocalizedText.POINTS;
		rankingPointsThird = highScores[2].championshipsPoints + " " + LocalizedText.POINTS;
		
		String rankingPointsTotal = Integer.toString(m_ConfigFile.GetTotalPoints());		
		
		// The width left for the total's digits is the frame width, minus both borders, minus the
		// width of the TOTAL_SCORE label and its trailing space.
		int availableWidth = CTypes.IMAGE_MENU_FRAME_BACKGROUND.getWidth() - 2*CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE	// Calculate available width space		 		
		- Utils.stringWidth(LocalizedText.TOTAL_SCORE + " " , CTypes.FONT_CHAR_MAP);
		
		// In case there is not enough space show the largest number that fits
		long maxShowableNumber = maxShowableNumber (availableWidth);
		
		// For example, if only 8 digits fit and the total is 123456789, the line shows 99999999
		// instead.
		if (m_ConfigFile.GetTotalPoints() > maxShowableNumber)
		{
			rankingPointsTotal = maxShowableNumber + "";
		}
		
		rankingLineFirst = "- " + highScores[0].name;
		rankingLineSecond = "- " + highScores[1].name;
		rankingLineThird = "- " + highScores[2].name;		
		
		rankingLineTotal = LocalizedText.TOTAL_SCORE + " " + rankingPointsTotal;
	}
	
	private void InitStaticVariables ()
	{
		Utils.getImage (CTypes.IMAGE_MENU_FRAME_BACKGROUND_ID);
		// Centres the frame on the canvas and steps inside its left border: a 240 canvas and a 200
		// frame give 120 - 100 = 20, plus the border size.
		firstLinePosX = (CTypes.iCanvasWidth >> 1) - (CTypes.IMAGE_MENU_FRAME_BACKGROUND.getWidth() >> 1)
			+ CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE;
		
		// The points column's right edge is set by the width of a template line with a one-digit
		// rank and a four-digit score. Points are right-aligned to that x and names start from it.
		firstLinePointsPosRightX = firstLinePosX + Utils.stringWidth ("0. 0000 " + LocalizedText.POINTS, CTypes.FONT_CHAR_MAP);
		
		firstLinePosY = CTypes.MENU_FRAME_IMG_TOP_Y + CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE;
		
		// Four text rows leave three gaps, and adding 2 before dividing by 3 rounds up: 40 spare
		// pixels give a spacing of 14.
		interLineSpacing = 
			(CTypes.IMAGE_MENU_FRAME_BACKGROUND.getHeight() - 2*CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE - 
					4*CTypes.FONT_HEIGHT + 2) / 3;		
		
		// Centres the divider of DIVISION_LINE_WIDTH on the canvas.
		divisonLinePosX = (CTypes.iCanvasWidth - CTypes.DIVISION_LINE_WIDTH) >> 1;
	}
	
	// Largest number made only of nines that fits in the given width
	public static long maxShowableNumber (int width) 
	{		
		// Counts how many copies of the width of "9" fit: a width of 50 with 6-pixel digits gives
		// 8, so 99999999 is returned. The width must allow at least one digit, or Long.parseLong
		// receives no digits and throws NumberFormatException.
		int maxCharacterNumber = width / (Utils.stringWidth("9", CTypes.FONT_CHAR_MAP));
		String maxNumberString = "";		
		
		for (int i = 0; i < maxCharacterNumber; i++) 
		{
			maxNumberString += "9";
		}
		return Long.parseLong (maxNumberString);
	}
	
	void drawRank() 
	{		
		int y = firstLinePosY;
		
	    Utils.drawString (LocalizedText.HIGH_SCORER_PREFIX_1ST, firstLinePosX, y, 
	    		Graphics.TOP|Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, 
	    		CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
	    
		// Points are right-aligned to firstLinePointsPosRightX and the name is left-aligned from
		// the same x, so the two meet at that column.
		Utils.drawString (rankingPointsFirst, firstLinePointsPosRightX, y, 
				Graphics.TOP|Graphics.RIGHT, CTypes.IMAGE_FONT_RED, 
				CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
		
		Utils.drawString (rankingLineFirst,	firstLinePointsPosRightX, y, 								
				Graphics.TOP|Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, 
				CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
			
		y += CTypes.FONT_HEIGHT + interLineSpacing;		
	    
		Utils.drawString (LocalizedText.HIGH_SCORER_PREFIX_2ND, firstLinePosX, y, 
				Graphics.TOP|Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, 
				CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
		
		Utils.drawString (rankingPointsSecond, firstLinePointsPosRightX, y, 
				Graphics.TOP|Graphics.RIGHT, CTypes.IMAGE_FONT_RED, 
				CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
		
		Utils.drawString (rankingLineSecond, firstLinePointsPosRightX, y, 								
				Graphics.TOP|Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, 
				CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
		
		y += CTypes.FONT_HEIGHT + interLineSpacing;		   

		
	    Utils.drawString (LocalizedText.HIGH_SCORER_PREFIX_3RD, firstLinePosX, y, 
	    		Graphics.TOP|Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, 
	    		CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
	    
		Utils.drawString (rankingPointsThird, firstLinePointsPosRightX, y, 
				Graphics.TOP|Graphics.RIGHT, CTypes.IMAGE_FONT_RED, 
				CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
	    
		Utils.drawString ( rankingLineThird, firstLinePointsPosRightX, y, 								
				Graphics.TOP|Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, 
				CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
		
		// The divider sits half the spacing, rounded up, below the third row. The step after it
		// adds the rest, so the total row lands one full spacing lower: a spacing of 7 gives 4
		// above and 3 below.
		y += CTypes.FONT_HEIGHT + ((interLineSpacing+1) >> 1);
		
		Utils.SetColor(65793);
		
		Utils.DrawLine(divisonLinePosX, y,
				divisonLinePosX + CTypes.DIVISION_LINE_WIDTH, y);
		
		y += interLineSpacing - ((interLineSpacing+1) >> 1);		
					
		Utils.drawString (rankingLineTotal , firstLinePosX, y, 
				Graphics.TOP|Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, 
				CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
	}
	
	@Override void BottomRightButtonPressed ()
	{
		m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
	}
	
	@Override void BottomLeftButtonPressed () {}
	
	@Override void HandleSelectPressed () {}
	
	@Override void HandleDirecionalUpReleased () {}
	
	@Override void HandleDirecionalDownReleased () {}
	
	@Override void BottomRightButtonReleased ()
	{
		m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_DELETE_RECORD);
	}
	
	/**
	 * The cowboy unlock event fires only once, because nextLockedCowboy moves from 3 to 4 and
	 * GAME_STATUS is saved before the event is raised. Every other case returns to the main menu.
	 */
	@Override void BottomLeftButtonReleased ()
	{		
		// Enough total points reached from main menu 0
		if( CConfigFile.w_MainMenu == 0 && m_ConfigFile.GetTotalPoints() >= CMenuScoreController.VITAO_UNLOCKED_POINTS)
		{			
			// Next locked cowboy still pending: unlock it
			if( CConfigFile.nextLockedCowboy == 3)
			{										
				CConfigFile.nextLockedCowboy = 4;
				m_ConfigFile.save(CConfigFile.GAME_STATUS);
				m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_VITAO);
			}
			else
			{
				m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
			}
		}		
		else
		{
			m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
		}		
	}
	
	@Override void HandleKeyEvent () 
	{			
		// Only the first matching soft key is handled per call, and the right soft key acts only
		// when w_MainMenu is 1.
		if (CTypes.KEY_SOFT1) // Left Soft Key
		{
			BottomLeftButtonReleased ();
			
			return;
		}
		else if (CTypes.KEY_SOFT2  
				&& CConfigFile.w_MainMenu == 1) // Right Soft Key
		{
			BottomRightButtonReleased ();
			
			return;
		}		
	}
	
	@Override int Run() 
	{
		// Draws the base screen first so the ranking text paints over it.
		super.Run();		
		
		drawRank ();
		
		return 0;
	}
}
