/*
 * Shows the results of one ride: time, a fixed bonus label, difficulty, balance and their total.
 * All values come from CConfigFile static state for the current game mode and bull.
 * ReloadController builds the strings and clears the painted flag, and Run then draws them once
 * until the next reload. Select or the right soft key saves progress and advances the championship
 * to the next bull, the final score, or a one-time unlock event after the last bull of a round.
 * The left soft key, on the match-end screen only, does the same bookkeeping but goes to the main
 * menu.
 */
import javax.microedition.lcdui.Graphics;

public class CMenuScoreController extends CMenuDefaultController
{
	// Controller Data	
	public static final int VITAO_UNLOCKED_POINTS = 12000;
	
	
	/**
	 * -1 marks the shared layout as not yet computed, so ResetController runs InitStaticVariables
	 * only while this is negative.
	 */
	private static int interLineSpacing = -1;
	
	private static int divisonLinePosX = 0;	
	
	// Variable Data
	private int m_iTotalPoints;
	private String endingTime;
	private String bonusTime;
	private String bonusDificulty;
	private String bonusBalance;
	private String bonusTotal;
	
	/**
	 * Static, so every instance shares one flag. Run sets it after drawing and ReloadController
	 * clears it.
	 */
	public static boolean painted = false;

	// Constructor
	public CMenuScoreController (MyCanvas a_MyCanvas, CMainController a_MainController, 
			CConfigFile a_ConfigFile)
	{
		super (a_MyCanvas, a_MainController, a_ConfigFile, LocalizedText.EXIT, 
				LocalizedText.OK, LocalizedText.RESULTS, true, true, true, false);		
		
		ResetController (LocalizedText.RESULTS);
	}

	// Subroutines
	public void ResetController (String s_Text)
	{
		super.ResetController();		
		
		if(interLineSpacing < 0)
		{
			InitStaticVariables ();
		}	
		
		ReloadController (s_Text);
	}
	
	@Override public void ReloadController (String s_Text)
	{
		super.ReloadController (s_Text);
		super.UpdateSoftkeys (LocalizedText.EXIT, LocalizedText.OK);
		// Clearing the flag makes the next Run draw the freshly built values.
		painted = false;
		
		Utils.getImage (CTypes.IMAGE_FONT_BLACK_ID);
		Utils.getImage (CTypes.IMAGE_FONT_OCHRE_ID);
		Utils.getImage (CTypes.IMAGE_FONT_RED_ID);
		
		// Time points
		int endTimer = CConfigFile.m_iEndTimer;
		// The timer is split by 1000, 100 and 10: 8345 gives seconds 8, decisecond 3 and
		// centisecond 4, shown as " 8:34". The last digit is dropped.
		int seconds = endTimer / 1000;
		endTimer = endTimer % 1000;
	    int decisecond = endTimer / 100;
	    endTimer = endTimer % 100;
	    int centisecond = endTimer / 10;
	        
	    endingTime = " " + seconds + ":" + decisecond + "" + centisecond;
	    
	    
	    // gameMode is used minus one as an index, so it must be at least 1, and currentBull must
	    // fall within that mode's row.
	    int bonusPoints = CConfigFile.championshipPoints[CConfigFile.gameMode-1][CConfigFile.currentBull].timePoints;
	    // Only a value of exactly 1 takes the singular label; 0 and every other value use the
	    // plural.
	    String pointsSuffixString = bonusPoints != 1 ? LocalizedText.POINTS : LocalizedText.POINT;

	    bonusTime = " " + bonusPoints + " " + pointsSuffixString;
	    
		// Dificulty points
	    bonusPoints = CConfigFile.championshipPoints[CConfigFile.gameMode-1][CConfigFile.currentBull].bullPoints;
	    pointsSuffixString = bonusPoints != 1 ? LocalizedText.POINTS : LocalizedText.POINT;
	    
	    bonusDificulty = " " + bonusPoints + " " + pointsSuffixString;
	    
		// Balance points
	    bonusPoints = CConfigFile.championshipPoints[CConfigFile.gameMode-1][CConfigFile.currentBull].agilityPoints;
	    pointsSuffixString = bonusPoints != 1 ? LocalizedText.POINTS : LocalizedText.POINT;
	    
	    bonusBalance = " " + bonusPoints + " " + pointsSuffixString;
	    
	    
	    // The total is the sum of the three parts, reread from the same championshipPoints entry.
	    bonusPoints = CConfigFile.championshipPoints[CConfigFile.gameMode-1][CConfigFile.currentBull].timePoints  
	    					+ CConfigFile.championshipPoints[CConfigFile.gameMode-1][CConfigFile.currentBull].bullPoints
	    					+ CConfigFile.championshipPoints[CConfigFile.gameMode-1][CConfigFile.currentBull].agilityPoints;
	    pointsSuffixString = bonusPoints != 1 ? LocalizedText.POINTS : LocalizedText.POINT;
	    bonusTotal = " " + bonusPoints + " " + pointsSuffixString;
	   
	    m_iTotalPoints = bonusPoints;
	}
	
	private void InitStaticVariables ()
	{
		Utils.getImage (CTypes.IMAGE_MENU_FRAME_BACKGROUND_ID);
		// Five text rows leave four gaps, and adding 3 before dividing by 4 rounds up: 50 spare
		// pixels give 13.
		interLineSpacing = 
			(CTypes.IMAGE_MENU_FRAME_BACKGROUND.getHeight() - 2*CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE
				- 5*CTypes.FONT_HEIGHT + 3) / 4;
		
		divisonLinePosX = (CTypes.iCanvasWidth - CTypes.DIVISION_LINE_WIDTH) >> 1;
	}
	
	@Override public int Run() 
	{
		super.Run();	
		
		// The results are drawn once per visit; ReloadController clears the flag for the next one.
		if( painted == false)
		{	
			// x advances by the value drawString returns, so each piece follows the previous one
			// on the same row. x is reset to the text column at every new row.
			int x = CTypes.MENU_FRAME_IMG_TEXT_POS_X;	
			int y = CTypes.MENU_FRAME_IMG_TEXT_POS_Y;	
			
			// Time points			
	    	x = x + Utils.drawString (LocalizedText.TIME, x, y, 
	    			Graphics.TOP|Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, 
	    			CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
	    	
	    	x = x + Utils.drawString (this.endingTime, x, y, 
	    		   Graphics.TOP|Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, 
	    		   CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
	    	
	    	Utils.drawString (this.bonusTime, x, y, 
	   			 Graphics.TOP|Graphics.LEFT, CTypes.IMAGE_FONT_RED, 
	   			 CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
	        
			x = CTypes.MENU_FRAME_IMG_TEXT_POS_X;		
			y += CTypes.FONT_HEIGHT + interLineSpacing;
			
			// The second row is a fixed label with no value after it.
			Utils.drawString (LocalizedText.BONUS_8SECONDS, x, y, 
					Graphics.TOP|Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, 
					CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
			
			// Dificulty points
	    	x = CTypes.MENU_FRAME_IMG_TEXT_POS_X;
	    	y += CTypes.FONT_HEIGHT + interLineSpacing;
	    	
	    	x = x + Utils.drawString (LocalizedText.DIFICULTY_RESULTS, x, y, 
	 	    				Graphics.TOP|Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, 
	 	    				CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
	    	        		
	    	Utils.drawString (this.bonusDificulty, x, y, Graphics.TOP|Graphics.LEFT, 
	    			CTypes.IMAGE_FONT_RED, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
	    
	    	// Balance points			
	    	x = CTypes.MENU_FRAME_IMG_TEXT_POS_X;
	    	y += CTypes.FONT_HEIGHT + interLineSpacing;
	    	
	    	x = x + Utils.drawString (LocalizedText.BALANCE_RESULTS, 
	    			x, y, Graphics.TOP|Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, 
	    			CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
	    	
	    	Utils.drawString (this.bonusBalance, x, y, Graphics.TOP|Graphics.LEFT, 
	    			CTypes.IMAGE_FONT_RED, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
	     
	    	// Draw division line
	    	y += CTypes.FONT_HEIGHT + ((interLineSpacing+1) >> 1);	    
			
			// The divider goes half the spacing, rounded up, below the balance row. The step after
			// it adds the rest, so the total row sits one full spacing lower.
			Utils.SetColor(65793);
			
			Utils.DrawLine(divisonLinePosX, y, divisonLinePosX + CTypes.DIVISION_LINE_WIDTH, y);						
						
	    	// Total points
	    	x = CTypes.MENU_FRAME_IMG_TEXT_POS_X; 	
	    	y += interLineSpacing - ((interLineSpacing+1) >> 1);
	    	
	    	x = x + Utils.drawString (LocalizedText.TOTAL, 
	    			x, y, Graphics.TOP|Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, 
	    			CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
	    
	    	Utils.drawString ( this.bonusTotal, x, y, Graphics.TOP|Graphics.LEFT, 
	    			CTypes.IMAGE_FONT_RED, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);	
	    	
	    	CMenuScoreController.painted = true;
		}		
		
		return 0;
	}

	@Override protected void BottomRightButtonPressed ()
	{		
	}
	@Override protected void BottomLeftButtonPressed ()
	{
	}
	
	/**
	 * GAME_STATUS is saved first, then saved again in the branches that change nextLockedBull.
	 * CONTINUE is saved only after multiplexerState, and currentBull where it changes, have been
	 * updated.
	 */
	@Override protected void HandleSelectReleased ()
	{
		
		m_ConfigFile.save (CConfigFile.GAME_STATUS);
		
		if (CConfigFile.m_bEightSeconds == true)
		{
			// Before the last bull of the first round, moves to the next bull and shows the versus
			// screen.
			if (CConfigFile.currentBull < 3 
					&& CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND)
			{
				CConfigFile.currentBull++;				
				CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
				m_ConfigFile.save(CConfigFile.CONTINUE);								
				m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN);
			}
			else if (CConfigFile.currentBull == 3 
					&& CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND)
			{
				// Beating bull 3 the first time moves nextLockedBull from 3 to 4 and raises
				// SANGUIBAO instead of the final score. Later runs find 4 and go straight to the
				// final score. multiplexerState becomes FINAL_SCORE either way.
				if( CConfigFile.nextLockedBull == 3)
				{
					CConfigFile.nextLockedBull = 4;
					CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_FINAL_SCORE;
					m_ConfigFile.save(CConfigFile.GAME_STATUS);
					m_ConfigFile.save(CConfigFile.CONTINUE);	
					m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_SANGUIBAO);
				}
				else
				{
					CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_FINAL_SCORE;
					m_ConfigFile.save(CConfigFile.GAME_STATUS);
					m_ConfigFile.save(CConfigFile.CONTINUE);
					m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_FINAL_SCORE);
				}
			}
			else if ( CConfigFile.currentBull < 3 
					&& CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND) 
			{
				CConfigFile.currentBull++;
				
				CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
				m_ConfigFile.save(CConfigFile.CONTINUE);	
				
				m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN);
			}
			else if ( CConfigFile.currentBull == 3 
					&& CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND)
			{
				// In mode 2 the unlock happens without a separate event. The final score event is
				// sent either way.
				if( CConfigFile.nextLockedBull == 3)
				{
					CConfigFile.nextLockedBull = 4;		
				}
				
				CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_FINAL_SCORE;
				m_ConfigFile.save(CConfigFile.GAME_STATUS);
				m_ConfigFile.save(CConfigFile.CONTINUE);	
				
				m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_FINAL_SCORE);
			}			
			else if ( CConfigFile.currentBull == 4 
					&& CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND)
			{										
				// The final round checks only bull 4. The first clear moves nextLockedBull from 4
				// to 5 and raises BADBOI; otherwise the final score follows. Bull and mode
				// combinations that match none of these branches send no event.
				if( CConfigFile.nextLockedBull == 4)
				{
					CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_FINAL_SCORE;
					CConfigFile.nextLockedBull = 5;							
					m_ConfigFile.save(CConfigFile.GAME_STATUS);
					m_ConfigFile.save(CConfigFile.CONTINUE);	
					
					m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_BADBOI);
				}
				else
				{		
					CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_FINAL_SCORE;
					m_ConfigFile.save(CConfigFile.GAME_STATUS);
					m_ConfigFile.save(CConfigFile.CONTINUE);	
					
					m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_FINAL_SCORE);
				}
			}			
		}
		// Go back to Main
		else
		{
			// Without m_bEightSeconds nothing advances, and the final score screen follows.
			m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_FINAL_SCORE);
		}
	}
	
	@Override protected void HandleDirecionalUpReleased () {}
	@Override protected void HandleDirecionalDownReleased () {}

	/**
	 * The right soft key shares the confirm logic of select.
	 */
	@Override protected void BottomRightButtonReleased ()
	{
		HandleSelectReleased ();
	}
	
	/**
	 * Does nothing unless menuLocation is SS_MATCH_END.
	 */
	@Override protected void BottomLeftButtonReleased ()
	{
		// Only handled on the match end screen
		if( CMainController.menuLocation == CMainController.SS_MATCH_END)
		{
			// Keeps the same progression and unlock steps as HandleSelectReleased. Where that path
			// would show the versus or final score screen, this one goes to the main menu, while
			// the SANGUIBAO and BADBOI unlock events are still raised.
			m_ConfigFile.save (CConfigFile.GAME_STATUS);
			
			CConfigFile.saved = true;
			
			if (CConfigFile.m_bEightSeconds == true)
			{
				if (CConfigFile.currentBull < 3 
						&& CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND)
				{
					CConfigFile.currentBull++;
					
					// LOAD THE NECESSAIS DATA ON MULTIPLEXER STATE
					CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
					m_ConfigFile.save(CConfigFile.CONTINUE);	
					
					m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
				}
				else if (CConfigFile.currentBull == 3 
						&& CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND)
				{
					if( CConfigFile.nextLockedBull == 3)
					{
						CConfigFile.nextLockedBull = 4;
						CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_FINAL_SCORE;
						m_ConfigFile.save(CConfigFile.GAME_STATUS);
						m_ConfigFile.save(CConfigFile.CONTINUE);	
						m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_SANGUIBAO);
					}
					else
					{
						CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_FINAL_SCORE;
						m_ConfigFile.save(CConfigFile.GAME_STATUS);
						m_ConfigFile.save(CConfigFile.CONTINUE);	
						
						m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
					}
				}
				else if ( CConfigFile.currentBull < 3 
						&& CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND) 
				{
					CConfigFile.currentBull++;
					
					// LOAD THE NECESSAIS DATA ON MULTIPLEXER STATE
					CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
					m_ConfigFile.save(CConfigFile.CONTINUE);					
					
					m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
				}
				else if ( CConfigFile.currentBull == 3 
						&& CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND)
				{
					// As on the select path, the next bull is unlocked here.
					if( CConfigFile.nextLockedBull == 3)
					{
						CConfigFile.nextLockedBull = 4;
					}
					// LOAD THE NECESSAIS DATA ON MULTIPLEXER STATE					
					CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_FINAL_SCORE;
					m_ConfigFile.save(CConfigFile.GAME_STATUS);
					m_ConfigFile.save(CConfigFile.CONTINUE);	
					
					m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
				}			
				// Checked separately from the chain above. The increments there raise currentBull
				// to at most 3, so they can't lead into this final-round branch.
				if ( CConfigFile.currentBull == 4 
						&& CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND)
				{										
					if( CConfigFile.nextLockedBull == 4)
					{
						CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_FINAL_SCORE;
						CConfigFile.nextLockedBull = 5;							
						m_ConfigFile.save(CConfigFile.GAME_STATUS);
						m_ConfigFile.save(CConfigFile.CONTINUE);	
						
						m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_BADBOI);
					}
					else
					{		
						CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_FINAL_SCORE;
						m_ConfigFile.save(CConfigFile.GAME_STATUS);
						m_ConfigFile.save(CConfigFile.CONTINUE);	
						
						m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
					}
				}			
			}
			// Go back to Main
			else
			{			
				// Clears saved and saves GAME_STATUS again after the change, replacing the true
				// set earlier in this method.
				CConfigFile.saved = false;
				
				m_ConfigFile.save (CConfigFile.GAME_STATUS);
				
				m_MainController.SetInternalEvent (CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
			}
			
		}
	}
	
	/**
	 * Select and the right soft key both end in HandleSelectReleased. Only the first key found in
	 * the order left, right, select is handled.
	 */
	@Override protected void HandleKeyEvent ()
	{        	       	
		if (CTypes.KEY_SOFT1) // Left
		{
			BottomLeftButtonReleased ();
			
			return;
		}
		else if (CTypes.KEY_SOFT2) // Right
		{
			BottomRightButtonReleased ();
			
			return;
		}
		else if(CTypes.KEY_SELECT)
		{
			BottomRightButtonReleased ();
			
			return;
		}
	}
}
