/*
 * Shows the championship score screen at the end of a round and decides where the game goes next.
 * ReloadController reads shared CConfigFile state (game mode, current bull index, the
 * eight-seconds flag and the per-round point table). From it, it works out which rounds were won,
 * totals the points, checks the high score table and prebuilds every display string. Run draws
 * those strings each frame as five rows, a divider and a total. The select and soft key release
 * handlers add points to the saved total, switch CConfigFile to the next round or end the
 * championship, save records and fire the next multiplexer event. ReloadController must run before
 * Run or any handler, because they only read the fields it sets.
 */
import javax.microedition.lcdui.Graphics;

public class CMenuFinalScoreController extends CMenuDefaultController{
    
    /**
     * Vertical gap between text rows, shared by every instance; -1 marks it as not yet computed,
     * which is what ResetController tests.
     */
    private static int interLineSpacing = -1;
    /**
     * Left x of the divider drawn above the total row, computed together with interLineSpacing.
     */
    private static int divisonLinePosX;
    
    /**
     * Set by ReloadController; it picks the SAVE soft key label and decides whether the release
     * handlers rewrite the high score table.
     */
    private boolean m_bGotHighScore;
    /**
     * Table index where the new score goes, written by GotNewHighScore and read by
     * UpdateHighScore; meaningful only while m_bGotHighScore is true.
     */
    private int m_iNewHighScorePosition;
    private int m_iTotalPoints;

    /**
     * Raw point sums per round. Each bonus field below equals its round's points when that round
     * was won, and stays 0 otherwise.
     */
    private int firstRoundPoints;
    private int firstRoundBonusPoints;
    private int secondRoundPoints;
    private int secondRoundBonusPoints;
    private int finalRoundPoints;
    private int finalRoundBonusPoints;
    
    /**
     * While false, HandleSelectReleased does nothing at all; ReloadController sets it true and Run
     * may clear it.
     */
    private boolean m_bRightButtonVisible;
    
    /**
     * Display texts built once per reload so Run only draws them; each starts with a space that
     * separates it from its label.
     */
    private String pointsFirstRound;
    private String bonusFirstRound;
    private String pointsSecondRound;
    private String bonusSecondRound;
    private String pointsPreviousRounds;
    private String bonusPreviousRounds;
    private String pointsFinalRound;
    private String bonusFinalRound;
    private String pointsTotal;
    
    
    
    /**
     * Every branch that sets a later-round flag also sets the earlier ones, so m_bWinSecondRound
     * implies m_bWinFirstRound and m_bWinFinalRound implies both.
     */
    public boolean m_bWinFirstRound;
    public boolean m_bWinSecondRound;
    public boolean m_bWinFinalRound;
    /**
     * Static, so it outlives this controller. It is set next to the Vitao or rank event and holds
     * another multiplexer event, and this class never reads it.
     */
    public static int whereToGo = CTypes.EVENT_MULTIPLEXER_NOTHING;
    
    
    
    public CMenuFinalScoreController(MyCanvas a_MyCanvas, CMainController a_MainController, CConfigFile a_ConfigFile) {        
        super(a_MyCanvas, a_MainController, a_ConfigFile, LocalizedText.EXIT, "", LocalizedText.TOURNAMENT, true, true, true, false);                              
        // Reset computes the layout statics on first use and then fills every score field, so the
        // screen is drawable right after construction.
        ResetController(LocalizedText.TOURNAMENT);
    }
    
    /**
     * Reset the menu: all the variables are set to their initial value and the menu controller is set in ready to re-use mode 
     */ 
    public void ResetController(String s_Text) {  
        super.ResetController();
       
        // The layout depends only on the frame image and canvas, so it is computed once for all
        // instances. A formula result below zero would make this run again on every reset.
        if(interLineSpacing < 0)
            InitStaticVariables();
        ReloadController(s_Text);
    }

    /** 
     * Reload the controller texts and recompute the scores.
     */
    public void ReloadController(String s_Text){
        super.ReloadController(s_Text);
        
        // The returned images are discarded, so these calls are kept for their effect before Run
        // draws with the CTypes font image fields.
        Utils.getImage(CTypes.IMAGE_FONT_BLACK_ID);
        Utils.getImage(CTypes.IMAGE_FONT_OCHRE_ID);
        Utils.getImage(CTypes.IMAGE_FONT_RED_ID);
                        
        // The controller is reused across rounds, so every flag and sum is cleared before the
        // rules below decide which rounds count as won.
        m_bWinFirstRound = false;
        m_bWinSecondRound = false;
        m_bWinFinalRound = false;
        m_iNewHighScorePosition = 0;
        m_bRightButtonVisible = true;
        
        firstRoundPoints = 0;
        firstRoundBonusPoints = 0;
        secondRoundPoints = 0;
        secondRoundBonusPoints = 0;
        finalRoundPoints = 0;
        finalRoundBonusPoints = 0;
                                                     
        //we won the first round if:
        if( (CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND) &&                                       //we are playing championship
            (CConfigFile.currentBull == 3) &&                                    //shooted against the last bull (0 based)                                                   
            (CConfigFile.m_bEightSeconds) )                                      //and time was ok                   
        {  
            // In first-round mode the round counts as won only after the last bull, index 3, was
            // met within time.
            m_bWinFirstRound = true;
        }
        
        //we won the first round if:
        if( (CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND) &&                                          //we are playing Championship and
            ( (CConfigFile.currentBull <= 3) || (!CConfigFile.m_bEightSeconds) )  )
        {
            // Being in second-round mode already means the first round was won; this credits it
            // unless the bull index is above 3 while time was ok.
            m_bWinFirstRound = true;
        }
                        
        //we won the second round if:        
        if( (CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND) &&                                          //we are playing Championship and
            (CConfigFile.currentBull == 3) &&                                       //shooted against the last bull (0 based)
            (CConfigFile.m_bEightSeconds) )                                         //time was ok
        {
            // Finishing bull 3 in time in second-round mode wins both the first and the second
            // round.
            m_bWinFirstRound = true;
            m_bWinSecondRound = true;
        }
                                                        
        //we won the first and second round if:
        if( (CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND) &&                                          //we are playing Master Mode Championship
            (CConfigFile.currentBull == 4) &&                                       //last subround (0 based)
            (!CConfigFile.m_bEightSeconds) )
        {
            // Reaching bull 4 in final-round mode means both earlier rounds were won, even if the
            // final was lost on time.
            m_bWinFirstRound = true;
            m_bWinSecondRound = true;
        }
                
        //we won the whole championship if:        
        if( (CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND) &&                                          //we are playing Master mode in championship mode
            (CConfigFile.currentBull == 4) &&                                       //last shooted bull (0 based)
            (CConfigFile.m_bEightSeconds) )                                         //time was ok
        {
            // Bull 4 in time in final-round mode wins everything, which also switches Run to its
            // previous-rounds layout.
            m_bWinFirstRound = true;
            m_bWinSecondRound = true;
            m_bWinFinalRound = true;
        }

        // Sums agility, bull and time points of row 0, bulls 0 to 3. Example: four bulls worth 25
        // each give firstRoundPoints = 100.
        for(int i = 0; i <= 3; i++)
        {
            firstRoundPoints += CConfigFile.championshipPoints[0][i].agilityPoints +
                                CConfigFile.championshipPoints[0][i].bullPoints +
                                CConfigFile.championshipPoints[0][i].timePoints; 
        }
        // A round's bonus is paid only when it was won, and only then are the next round's points
        // added to the tally.
        if( m_bWinFirstRound )
        {
            firstRoundBonusPoints = firstRoundPoints;
            //add second round points
            for( int j = 0 ; j <= 3 ; j++ )
            {
                secondRoundPoints += CConfigFile.championshipPoints[1][j].agilityPoints +
                                     CConfigFile.championshipPoints[1][j].bullPoints +
                                     CConfigFile.championshipPoints[1][j].timePoints;                    
            }
        }
        if( m_bWinSecondRound )
        {
            // The final round has a single entry, bull index 4, the same index the win checks
            // above require.
            secondRoundBonusPoints = secondRoundPoints;
            //add final round points
            finalRoundPoints += CConfigFile.championshipPoints[2][4].agilityPoints +
                                CConfigFile.championshipPoints[2][4].bullPoints +
                                CConfigFile.championshipPoints[2][4].timePoints;
        }
        if( m_bWinFinalRound )
        {
            finalRoundBonusPoints = finalRoundPoints;
        }
        // Example: first round 100 points and won, second round 80 points and lost gives 100 + 100
        // + 80 + 0 + 0 + 0 = 280.
        m_iTotalPoints = firstRoundBonusPoints + firstRoundPoints + 
                         secondRoundPoints + secondRoundBonusPoints +
                         finalRoundPoints  + finalRoundBonusPoints;           
        
        // Must follow the total, because GotNewHighScore compares m_iTotalPoints and also records
        // the insert position.
        m_bGotHighScore = GotNewHighScore();

        String pointsSuffixString;
        // The singular word is used only for exactly 1, so 0 shows as "0 points".
        pointsSuffixString = (firstRoundPoints != 1) ? LocalizedText.POINTS :
                             LocalizedText.POINT;
        pointsFirstRound = " " + firstRoundPoints + 
                           " " + pointsSuffixString;
        
        pointsSuffixString = (firstRoundBonusPoints != 1) ? LocalizedText.POINTS :
                             LocalizedText.POINT;
        bonusFirstRound = " " + firstRoundBonusPoints +
                          " " + pointsSuffixString;

        pointsSuffixString = (secondRoundPoints != 1) ? LocalizedText.POINTS :
                             LocalizedText.POINT;
        pointsSecondRound = " " + secondRoundPoints + 
                            " " + pointsSuffixString;

        pointsSuffixString = (secondRoundBonusPoints != 1) ? LocalizedText.POINTS :
                             LocalizedText.POINT;
        bonusSecondRound = " " + secondRoundBonusPoints +
                           " " + pointsSuffixString;

        // Combined first and second round figures, shown instead of the per-round rows once the
        // final round is won.
        pointsSuffixString = ((secondRoundPoints + firstRoundPoints) != 1) ? LocalizedText.POINTS :
                             LocalizedText.POINT;
        pointsPreviousRounds = " " + (secondRoundPoints + firstRoundPoints) +
                               " " + pointsSuffixString;

        pointsSuffixString = ((secondRoundBonusPoints + firstRoundBonusPoints) != 1) ? LocalizedText.POINTS :
                             LocalizedText.POINT;
        bonusPreviousRounds = " " + (secondRoundBonusPoints + firstRoundBonusPoints) +
                              " " + pointsSuffixString;

        pointsSuffixString = (finalRoundPoints != 1) ? LocalizedText.POINTS :
                             LocalizedText.POINT;
        pointsFinalRound = " " + finalRoundPoints +
                           " " + pointsSuffixString;

        pointsSuffixString = (finalRoundBonusPoints != 1) ? LocalizedText.POINTS :
                             LocalizedText.POINT;
        bonusFinalRound = " " + finalRoundBonusPoints +
                          " " + pointsSuffixString;

        pointsSuffixString = (m_iTotalPoints != 1) ? LocalizedText.POINTS :
                             LocalizedText.POINT;
        pointsTotal = " " + m_iTotalPoints +
                      " " + pointsSuffixString;

        //update the softkeys
        if( (CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND) &&
            (CConfigFile.m_bEightSeconds) )      
        {
            // OK appears after a first or second round finished in time. Otherwise the right key
            // offers SAVE only when there is a new high score.
            super.UpdateSoftkeys(LocalizedText.EXIT, LocalizedText.OK);
        }
        else if((CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND) &&
                (CConfigFile.m_bEightSeconds) )           
        {
            super.UpdateSoftkeys(LocalizedText.EXIT, LocalizedText.OK);
        }
        else
        {
            if(m_bGotHighScore)
                super.UpdateSoftkeys(LocalizedText.EXIT, LocalizedText.SAVE);
            else
                super.UpdateSoftkeys(LocalizedText.EXIT, LocalizedText.NOTHING);
        }       
    }
    
    /**
     * Initialize the static variables for the menu
     */
    private void InitStaticVariables(){
        Utils.getImage(CTypes.IMAGE_MENU_FRAME_BACKGROUND_ID);
        // Five text rows leave four gaps; the +3 rounds the division by 4 up. Example: height 100,
        // border 10, font 12 gives (100 - 20 - 60 + 3) / 4 = 5.
        interLineSpacing = (CTypes.IMAGE_MENU_FRAME_BACKGROUND.getHeight() - 2 * CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE - 5 * CTypes.FONT_HEIGHT + 3)/(4);
        divisonLinePosX = (CTypes.iCanvasWidth - CTypes.DIVISION_LINE_WIDTH)>> 1;
    }
    
    /**
     * In this function you should put the code for drawing, calculating, music, animation, ecc...
     * @return always 0
     */ 
    int Run(){        
        super.Run();
        
        // Each row draws a black label, and the label's return value is added to x so the red
        // value follows it; x is reset for each new row.
        int x = CTypes.MENU_FRAME_IMG_TEXT_POS_X;
        int y = CTypes.MENU_FRAME_IMG_TEXT_POS_Y;
        
        // After a won final, rows one to four show the previous rounds combined and the final
        // round instead of the first and second rounds.
        if( !m_bWinFinalRound )
        {
            //draw points first round
            x += Utils.drawString(LocalizedText.FIRST_ROUND, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
            Utils.drawString(pointsFirstRound, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_RED, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);               
        }
        else
        {
            //draw previous rounds points 
            x += Utils.drawString(LocalizedText.PREVIOUS_ROUNDS, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);    
            Utils.drawString(pointsPreviousRounds, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_RED, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);            
        }
        
       
        x = CTypes.MENU_FRAME_IMG_TEXT_POS_X;
        // Rows are FONT_HEIGHT plus interLineSpacing apart.
        y += CTypes.FONT_HEIGHT + interLineSpacing;
        //draw first round bonus
        x += Utils.drawString(LocalizedText.BONUS, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
        if( !m_bWinFinalRound )
            Utils.drawString(bonusFirstRound, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_RED, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
        else
            Utils.drawString(bonusPreviousRounds, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_RED, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
        
        x = CTypes.MENU_FRAME_IMG_TEXT_POS_X;
        y += CTypes.FONT_HEIGHT + interLineSpacing;
        if( !m_bWinFinalRound )
        {
            //draw points second round
            x += Utils.drawString(LocalizedText.SECOND_ROUND, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
            Utils.drawString(pointsSecondRound, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_RED, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
        }
        else
        {
            //draw final round points
            x += Utils.drawString(LocalizedText.FINAL_ROUND, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
            Utils.drawString(pointsFinalRound, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_RED, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);        
        }
        
        x = CTypes.MENU_FRAME_IMG_TEXT_POS_X;
        y += CTypes.FONT_HEIGHT + interLineSpacing;
        if( !m_bWinFinalRound )
        {
            //draw second round bonus
            x += Utils.drawString(LocalizedText.BONUS, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
            Utils.drawString(bonusSecondRound, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_RED, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
        }
        else
        {
            //draw final round bonus
            x += Utils.drawString(LocalizedText.BONUS, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
            Utils.drawString(bonusFinalRound, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_RED, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
        }
        
        // The divider sits half the gap, rounded up, below the fourth row. Example: spacing 5
        // places it 3 pixels below.
        y += CTypes.FONT_HEIGHT + ((interLineSpacing+1) >> 1);
        Utils.SetColor(65793);
        Utils.DrawLine(divisonLinePosX, y, divisonLinePosX + CTypes.DIVISION_LINE_WIDTH, y);
      
        x = CTypes.MENU_FRAME_IMG_TEXT_POS_X;
        // Adds the other half of the gap, 2 in that example, so the total row keeps the same pitch
        // as the rows above.
        y += (interLineSpacing) - ((interLineSpacing+1) >> 1);
        //draw total score
        x += Utils.drawString(LocalizedText.TOTAL, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
        Utils.drawString(pointsTotal, x, y, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_RED, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
        
        //hide right soft key if it is not usefull
        if( (m_bWinSecondRound) && (CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND))
            if(m_bGotHighScore == false)
                m_bRightButtonVisible = false;
                      
        // The cleared visibility flag persists until the next ReloadController, so select stays
        // inert after a final round with no new high score.
        return 0;
    }
      
    /**
     * Presses are ignored; both soft keys act on release.
     */
    void BottomRightButtonPressed(){
    }
    
    void BottomLeftButtonPressed(){
    }

    /**
     * Select handler. It credits the finished rounds to the saved total, saves, and fires either
     * the next round's versus screen, the rank screen, or the Vitao event.
     */
    void HandleSelectReleased(){
        if(m_bRightButtonVisible)
        {
            // This check is separate from the chain below. A lost first round is credited here only
            // with a new high score; otherwise the final else branch leaves through
            // BottomLeftButtonReleased, which credits it.
            if(!m_bWinFirstRound && m_bGotHighScore)
            {
                m_ConfigFile.SetTotalPoints(m_ConfigFile.GetTotalPoints() + firstRoundPoints); 
            }	
            // First round won and second not: in second-round mode the second round was lost,
            // otherwise the first round has just been won.
            if( m_bWinFirstRound && (!m_bWinSecondRound) )
            {
                if(CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND)
                {
                    // Without a new high score the exit path below credits the second round.
                    if(m_bGotHighScore)
                        m_ConfigFile.SetTotalPoints(m_ConfigFile.GetTotalPoints() + secondRoundPoints);
                    // A lost second round leaves the championship. whereToGo keeps the main menu
                    // while the rank screen is requested for saving the score.
                    CConfigFile.w_MainMenu = 0;
                    CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_RANK;
                    CMenuFinalScoreController.whereToGo = CTypes.EVENT_MULTIPLEXER_MAIN_MENU;
                    if(m_bGotHighScore)
                    {
                        // Uses m_iNewHighScorePosition from ReloadController, so the table must
                        // not change between that reload and this call.
                        UpdateHighScore();
                        CConfigFile.saved = false;
                        m_ConfigFile.save(CConfigFile.HIGH_SCORE);
                        m_ConfigFile.save(CConfigFile.CONTINUE);
                        m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_RANK);
                    } else
                      BottomLeftButtonReleased();    
                }
                else//advance to the second round
                {
                    // Advancing credits the first round's points and bonus now, which is why the
                    // second-round-mode branches above add only secondRoundPoints.
                    m_ConfigFile.SetTotalPoints(m_ConfigFile.GetTotalPoints() + firstRoundBonusPoints + firstRoundPoints);
                    // When the total reaches 12000 and nextLockedCowboy is 3, it advances to 4 and
                    // is saved in slot 0. The Vitao event is fired instead, and whereToGo holds the
                    // event the plain branch would have fired, here the versus screen.
                    if((m_ConfigFile.GetTotalPoints() >= CMenuScoreController.VITAO_UNLOCKED_POINTS)&&(CConfigFile.nextLockedCowboy == 3))
                    {
                        // Sets up the second round from bull 0 and saves CONTINUE before
                        // nextLockedCowboy changes. nextLockedCowboy becomes 4, so the unlock test
                        // cannot pass again.
                        CConfigFile.isChampionshipRound = CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND;
                        CConfigFile.gameMode = CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND;
                        CConfigFile.currentBull = 0;
                        CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
                        m_ConfigFile.save(CConfigFile.CONTINUE);
                        CConfigFile.nextLockedCowboy = 4;
                        m_ConfigFile.save(CConfigFile.GAME_STATUS);
                        whereToGo = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
                        m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_VITAO);
                    }
                    else
                    {
                        // Same second-round setup as the unlock case, but it goes straight to the
                        // versus screen.
                        CConfigFile.isChampionshipRound = CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND;
                        CConfigFile.gameMode = CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND;
                        CConfigFile.currentBull = 0;
                        CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
                        m_ConfigFile.save(CConfigFile.CONTINUE);
                        m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN);
                    }
                }
            }
            else if( m_bWinFirstRound && m_bWinSecondRound )
            {
                if(CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND)
                {
                    // -1 leaves isChampionshipRound on no championship round, since the final has
                    // just been played.
                    CConfigFile.isChampionshipRound = -1;
                    CConfigFile.saved = false;
                    CConfigFile.w_MainMenu = 0;
                    CMenuFinalScoreController.whereToGo = CTypes.EVENT_MULTIPLEXER_RANK;
                    CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_RANK;
                    m_ConfigFile.save(CConfigFile.CONTINUE);
                    // Only the final round's points and bonus are added here; the earlier rounds
                    // were credited when the player advanced past them.
                    m_ConfigFile.SetTotalPoints(m_ConfigFile.GetTotalPoints() + finalRoundBonusPoints + finalRoundPoints);
                    if(m_bGotHighScore)
                    {
                        UpdateHighScore();
                        m_ConfigFile.save(CConfigFile.HIGH_SCORE);
                        m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_RANK);
                    } else
                       BottomLeftButtonReleased();   
                }
                else//won second round
                {
                    m_ConfigFile.SetTotalPoints(m_ConfigFile.GetTotalPoints() + secondRoundBonusPoints + secondRoundPoints);
                    if((m_ConfigFile.GetTotalPoints() >= CMenuScoreController.VITAO_UNLOCKED_POINTS)&&(CConfigFile.nextLockedCowboy == 3)){
                        CConfigFile.isChampionshipRound = CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND;
                        CConfigFile.gameMode = CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND;
                        // The final round is played at bull index 4, the index ReloadController
                        // checks for final-round results.
                        CConfigFile.currentBull = 4;
                        CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
                        m_ConfigFile.save(CConfigFile.CONTINUE);
                        CConfigFile.nextLockedCowboy = 4;
                        m_ConfigFile.save(CConfigFile.GAME_STATUS);
                        whereToGo = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
                        m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_VITAO);
                    } else{
                        
                        CConfigFile.isChampionshipRound = CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND;
                        CConfigFile.gameMode = CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND;
                        CConfigFile.currentBull = 4;
                        CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
                        m_ConfigFile.save(CConfigFile.CONTINUE);
                        m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN);
                    }
                }
                
            }
            else//we did not win the first round, try to save the score
            {
                // The first round was lost. With a new high score it goes to the rank screen;
                // otherwise the exit path credits the points and returns to the main menu.
                CConfigFile.w_MainMenu = 0;
                CMenuFinalScoreController.whereToGo = CTypes.EVENT_MULTIPLEXER_MAIN_MENU;
                if(m_bGotHighScore)
                {
                    UpdateHighScore();
                    CConfigFile.saved = false;
                    m_ConfigFile.save(CConfigFile.HIGH_SCORE);
                    m_ConfigFile.save(CConfigFile.CONTINUE);
                    m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_RANK);
                } else
                    BottomLeftButtonReleased();       
            }
        }
    }
    
    void HandleDirecionalUpReleased(){
    }
    
    void HandleDirecionalDownReleased(){
    }

    void BottomRightButtonReleased(){ 
        // The right soft key shares the select logic, including its visibility check.
        HandleSelectReleased();
    }
    
    /**
     * Exit path. Unlike select, it ignores m_bRightButtonVisible and always credits the points for
     * the rounds played before firing the main menu or the Vitao event.
     */
    void BottomLeftButtonReleased(){
  
        // Every path below first credits whatever the rounds played are worth; the last else
        // branch is reached only in this case.
        if(!m_bWinFirstRound)
        {
            m_ConfigFile.SetTotalPoints(m_ConfigFile.GetTotalPoints() + firstRoundPoints); 
        }			
        if( m_bWinFirstRound && (!m_bWinSecondRound) )
        {
                // A lost second round adds only its raw points; the first round was credited when
                // the player advanced.
                if(CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND)
                {
                    m_ConfigFile.SetTotalPoints(m_ConfigFile.GetTotalPoints() + secondRoundPoints);
                    if((m_ConfigFile.GetTotalPoints() >= CMenuScoreController.VITAO_UNLOCKED_POINTS)&&(CConfigFile.nextLockedCowboy == 3))
                    {
                        CConfigFile.nextLockedCowboy = 4;
                        // The Vitao event is fired instead of the main menu, with whereToGo set to
                        // the main menu.
                        m_ConfigFile.save(CConfigFile.GAME_STATUS);
                        // As on the select path, whereToGo stores the main menu, the event this
                        // exit path fires when there is no unlock.
                        whereToGo = CTypes.EVENT_MULTIPLEXER_MAIN_MENU;
                        m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_VITAO);
                    } else{	
                        // Without an unlock it records second-round and versus-screen state but
                        // saves neither, then returns to the main menu.
                        CConfigFile.isChampionshipRound = CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND;
                        CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
                         
                        m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
                    }
                }
                else{
                    // Leaving right after a won first round still sets up and saves the second
                    // round under CONTINUE, but returns to the main menu instead of the versus
                    // screen.
                    m_ConfigFile.SetTotalPoints(m_ConfigFile.GetTotalPoints() + firstRoundBonusPoints + firstRoundPoints);
                    if((m_ConfigFile.GetTotalPoints() >= CMenuScoreController.VITAO_UNLOCKED_POINTS)&&(CConfigFile.nextLockedCowboy == 3))
                    {
                        CConfigFile.isChampionshipRound = CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND;
                        CConfigFile.gameMode = CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND;
                        CConfigFile.currentBull = 0;
                        CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
                        m_ConfigFile.save(CConfigFile.CONTINUE);
                        CConfigFile.nextLockedCowboy = 4;
                        m_ConfigFile.save(CConfigFile.GAME_STATUS);
                        whereToGo = CTypes.EVENT_MULTIPLEXER_MAIN_MENU;
                        m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_VITAO);
                    } else{
                        CConfigFile.isChampionshipRound = CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND;
                        CConfigFile.gameMode = CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND;
                        CConfigFile.currentBull = 0;
                        CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
                        m_ConfigFile.save(CConfigFile.CONTINUE);
                        m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
                    }
                }
        }
        else if( m_bWinFirstRound && m_bWinSecondRound )
        {
            // Final-round mode with both earlier rounds won ends the championship after crediting
            // the final round's points and bonus.
            if(CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND)
            {
                CConfigFile.isChampionshipRound = -1;
                CConfigFile.saved = false;				
                m_ConfigFile.SetTotalPoints(m_ConfigFile.GetTotalPoints() + finalRoundBonusPoints + finalRoundPoints);
                m_ConfigFile.save(CConfigFile.CONTINUE);
                if((m_ConfigFile.GetTotalPoints() >= CMenuScoreController.VITAO_UNLOCKED_POINTS)&&(CConfigFile.nextLockedCowboy == 3))
                {
                    CConfigFile.nextLockedCowboy = 4;
                    m_ConfigFile.save(CConfigFile.GAME_STATUS);
                    whereToGo = CTypes.EVENT_MULTIPLEXER_MAIN_MENU;
                    m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_VITAO);
                }
                else
                {
                    m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
                }
            }
            else//won second round
            {
                // After a won second round, the final round setup is saved under CONTINUE even
                // though this path exits to the main menu.
                m_ConfigFile.SetTotalPoints(m_ConfigFile.GetTotalPoints() + secondRoundBonusPoints + secondRoundPoints);
                if((m_ConfigFile.GetTotalPoints() >= CMenuScoreController.VITAO_UNLOCKED_POINTS)&&(CConfigFile.nextLockedCowboy == 3))
                {
                    CConfigFile.isChampionshipRound = CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND;
                    CConfigFile.gameMode = CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND;
                    CConfigFile.currentBull = 4;
                    CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
                    m_ConfigFile.save(CConfigFile.CONTINUE);
                    CConfigFile.nextLockedCowboy = 4;
                    m_ConfigFile.save(CConfigFile.GAME_STATUS);
                    whereToGo = CTypes.EVENT_MULTIPLEXER_MAIN_MENU;
                    m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_VITAO);
                } 
                else
                {
                    CConfigFile.isChampionshipRound = CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND;
                    CConfigFile.gameMode = CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND;
                    CConfigFile.currentBull = 4;
                    CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
                    m_ConfigFile.save(CConfigFile.CONTINUE);
                    m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
                }
            }				
        }
        else//no round was completed
        {
            // Only a lost first round reaches here, and its points were already added at the top.
            // The second GAME_STATUS save persists nextLockedCowboy = 4, because the first save
            // ran before that change.
            m_ConfigFile.save(CConfigFile.GAME_STATUS);
            m_ConfigFile.save(CConfigFile.CONTINUE);
            CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
            if((m_ConfigFile.GetTotalPoints() >= CMenuScoreController.VITAO_UNLOCKED_POINTS)&&(CConfigFile.nextLockedCowboy == 3)){
                CConfigFile.nextLockedCowboy = 4;
                m_ConfigFile.save(CConfigFile.GAME_STATUS);
                whereToGo = CTypes.EVENT_MULTIPLEXER_MAIN_MENU;
                m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_VITAO);
            } else{
                m_MainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
            }
        }
    }
    
    /**
     * Returns true for the first slot whose stored points are strictly below the total, and
     * records that slot. Example: table 500, 300, 100 and total 280 give slot 2; a tie does not
     * qualify.
     */
    boolean GotNewHighScore(){
        boolean bGotNewHighScore = false;
        CTypes.HighScore[] hsHighScore = m_ConfigFile.GetHighScores();
        
        for( int i = 0; i < CConfigFile.CONFIG_FILE_MAX_HIGHSCORES; i++)
        {
            // Testing the flag keeps the first matching slot, so later lower entries do not move
            // the position down.
            if( (bGotNewHighScore == false) && (m_iTotalPoints > hsHighScore[i].championshipsPoints))
            {                
               bGotNewHighScore = true;
               m_iNewHighScorePosition = i;
            }
        }
        return bGotNewHighScore;
    }
    
    /**
     * Moves entries from the insert slot down by one, dropping the last one, then writes the new
     * entry. Example: slot 1 in a table of 3 copies entry 1 to 2, then fills 1.
     */
    void UpdateHighScore(){
        CTypes.HighScore[] hsHighScore = m_ConfigFile.GetHighScores();
        
        for(int i = CConfigFile.CONFIG_FILE_MAX_HIGHSCORES - 1; i > m_iNewHighScorePosition; i--)
        {
            hsHighScore[i].championshipsPoints = hsHighScore[i - 1].championshipsPoints;
            hsHighScore[i].usedCowboy = hsHighScore[i - 1].usedCowboy;
            hsHighScore[i].name = hsHighScore[i - 1].name;
        }
        hsHighScore[m_iNewHighScorePosition].championshipsPoints = m_iTotalPoints;
        hsHighScore[m_iNewHighScorePosition].usedCowboy = CConfigFile.currentCowboy;
        // The stored name comes from the localized cowboy name table, indexed by the cowboy that
        // was in play.
        hsHighScore[m_iNewHighScorePosition].name = LocalizedText.COWBOYS_NAMES[hsHighScore[m_iNewHighScorePosition].usedCowboy];
        // The changes only reach storage when a caller then saves CConfigFile.HIGH_SCORE, as the
        // release handlers do.
        m_ConfigFile.SetHighScores(hsHighScore);
    }

    protected void HandleKeyEvent(){
        // Only one action runs per key event. Soft key 1 is checked first; soft key 2 and select
        // both lead to HandleSelectReleased.
        if (CTypes.KEY_SOFT1){
            BottomLeftButtonReleased();
            return;
        }
        if (CTypes.KEY_SOFT2){
            BottomRightButtonReleased();
            return;
        }
        if (CTypes.KEY_SELECT){
            BottomRightButtonReleased(); // Same as pushing Ok button
            return;
        }
    }
    
}
