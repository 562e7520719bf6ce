import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Ride timer. Counts up to 8000 ms, draws the digits while counting, then shows either the
 * blinking "timer over" image or the final screen sliding up.
 */
public class CRidingTimer {

    /**
     * Number of Draw calls between swaps of the red and yellow "timer over" images.
     */
    private final static short EIGHT_SECONDS_ANIMATION_SPEED = 3;
    public boolean m_bRidingTimerLoaded = false;
    //********************************************
    //* Private members
    //********************************************
    // Final screen shown after the last bull, slides up from the bottom
    private Image finalScr;
    /**
     * Top y of the final screen. It starts below the canvas and decreases by 5 per Draw until the
     * image rests at the bottom edge.
     */
    private int finalScrAnim;

    // Sequence of timer over, alternating red and yellow
    private Image eightSecondsImage;
    private short eightSecondsAnimationCounter;
    // Used to set timer end
    private int m_iEndTimer;
    // Initialize timer
    private boolean m_bTimerInit;
    // Tells if the game is over(just show timer)
    private boolean m_bEightSeconds;
    // Tells if the cowboy fell so we can stop the timer moving
    private boolean m_bCowboyFall;
    //****************
    // Current frames
    //****************
    // current second
    private int timerCurrentSecond;
    // current deciseconds
    private int timerCurrentDecisecond;
    // current centi seconds
    private int timerCurrentCentisecond;
    // is visible the timer(we have to hide it, and show the timer over)
    public boolean timerCurrentVisible;
    //******************
    // Timer positions
    //******************
    // x position
    private int timerPosX;
    // y position
    private int timerPosY;
    // Digit width
    private int timerSingleDigitWidth;
    // Counts the next timer
    private int nextTimer;

    public short eightSecondsBlinkCounter = 0;

    //********************************************
    //* Public Methods
    //********************************************
    // Constructor 
    public CRidingTimer(MyCanvas a_MyCanvas) {
        // Load images
        Utils.getImage(CTypes.IMAGE_TIMER_OVER_YELLOW_ID);
        Utils.getImage(CTypes.IMAGE_TIMER_OVER_RED_ID);
        Utils.getImage(CTypes.IMAGE_TIMER_NUMBERS_ID);
        // The blink always starts on the red image.
        eightSecondsImage = CTypes.IMAGE_TIMER_OVER_RED;
        finalScr = Utils.loadImage("victory.png");
        // 5 px below the bottom edge, so the first frames draw nothing visible.
        finalScrAnim = CTypes.iCanvasHeight + 5;
        eightSecondsAnimationCounter = 0;
        // Initialize timer
        m_iEndTimer = 0;
        // Not initialized
        m_bTimerInit = false;
        // Game is not over
        m_bEightSeconds = false;
        // The cowboy didn't fall
        m_bCowboyFall = false;
        // visible by default
        SetVisible(true);
        // timer single digit
        timerSingleDigitWidth = (CTypes.IMAGE_TIMER_NUMBERS.getWidth() / 11);
        // position x
        timerPosX = (CTypes.iCanvasWidth - timerSingleDigitWidth * 5) >> 1;
        //position y
        timerPosY = CTypes.iCanvasHeight / 50;
        // We start in 00'00"00
        timerCurrentSecond = 0;
        timerCurrentDecisecond = 0;
        timerCurrentCentisecond = 0;
        // nextTimer is in milliseconds. SetCurrentFrames splits it into digits, for example 5432
        // gives second 5, decisecond 4, centisecond 3. The last millisecond digit is dropped.
        nextTimer = 0;
        // Set last, only after every image and field above is ready.
        m_bRidingTimerLoaded = true;
    }

    //********************************************
    //* Private Methods
    //********************************************
    private void SetCurrentFrames() {

        // get last timer
        int l_auxTimer = nextTimer;
        // get the seconds frame
        timerCurrentSecond = (l_auxTimer / 1000);
        // get the rest to use
        l_auxTimer %= 1000;
        // calculate the decisecond frame
        timerCurrentDecisecond = (l_auxTimer / 100);
        // get the rest to use
        l_auxTimer %= 100;
        // calculate the centisecond frame
        timerCurrentCentisecond = (l_auxTimer / 10);

    }
    //********************************************
    //* Public Methods
    //********************************************

    // Set if the timer is visible 
    void SetVisible(boolean a_bVisible) {

        // set new state
        timerCurrentVisible = a_bVisible;

    }
    // Update timer

    protected void Update() {
        // The first call only zeroes the timer and arms it, so counting starts on the second call.
        // Each later tick adds half of lastCycleDuration (8000/16000), for example a 100 ms cycle
        // adds 50. Integer division makes a 1 ms cycle add 0. At 8000 the timer is clamped, the
        // digits are hidden and m_bEightSeconds is set. After that it never counts again while
        // m_bCowboyFall stays true.
        if (m_bTimerInit) {
            // Increment while CowboyFall is false
            if (!m_bCowboyFall) {

                // Set the timer
                m_iEndTimer += CTypes.RIDE_DISPLAYED_TIME * MyCanvas.lastCycleDuration / CTypes.RIDE_TIME;
                // Set the new timer
                nextTimer = m_iEndTimer;
                // If not reach 8 seconds
                if (m_iEndTimer < CTypes.RIDE_DISPLAYED_TIME) {
                    // set next frames
                    SetCurrentFrames();
                // else reachs the 8 seconds 
                } else {
                    // Set the timer to 8 seconds
                    m_iEndTimer = CTypes.RIDE_DISPLAYED_TIME;
                    // hide timer
                    SetVisible(false);
                    // 8 seconds passed(turn on the timer over)
                    m_bEightSeconds = true;
                }
            }
        } else {
            // Restart timer
            m_iEndTimer = 0;
            // Timer initialized
            m_bTimerInit = true;
        }
    }
    // Draws timer

    protected void Draw() {
        // If the riding is not over
        if (!m_bEightSeconds) {
            // Each digit is drawn through a one-cell clip window, so the caller's clip is saved
            // here and restored at the end.
            int oldClipX, oldClipY, oldClipWidth, oldClipHeight;
            // Get old clip values
            oldClipX = Utils.getClipX();
            oldClipY = Utils.getClipY();
            oldClipWidth = Utils.getClipWidth();
            oldClipHeight = Utils.getClipHeight();

            // Five cells of timerSingleDigitWidth, centred by timerPosX. The strip is drawn
            // unshifted here, so this cell always shows the strip's first cell.
            int x = timerPosX;
            //set clip
            Utils.SetClip(x, timerPosY,timerSingleDigitWidth, CTypes.IMAGE_TIMER_NUMBERS.getHeight());
            //draw digit
            Utils.DrawImage(CTypes.IMAGE_TIMER_NUMBERS, x, timerPosY, Graphics.TOP | Graphics.LEFT);
            // The strip is shifted left by digit*width so only the wanted digit falls inside the
            // clip. For example, digit 3 with width 10 draws the strip at x-30.
            x += timerSingleDigitWidth;
            //set clip
            Utils.SetClip(x,timerPosY, timerSingleDigitWidth, CTypes.IMAGE_TIMER_NUMBERS.getHeight());
            //draw digit
            Utils.DrawImage(CTypes.IMAGE_TIMER_NUMBERS, x - timerCurrentSecond * timerSingleDigitWidth, timerPosY, Graphics.TOP | Graphics.LEFT);
            // Cell 10 of the 11-cell strip is the " separator.
            x += timerSingleDigitWidth;
            //set clip
            Utils.SetClip(x, timerPosY,timerSingleDigitWidth, CTypes.IMAGE_TIMER_NUMBERS.getHeight());
            //draw "
            Utils.DrawImage(CTypes.IMAGE_TIMER_NUMBERS, x - 10 * timerSingleDigitWidth, timerPosY, Graphics.TOP | Graphics.LEFT);
            x += timerSingleDigitWidth;
            //set clip
            Utils.SetClip(x, timerPosY,timerSingleDigitWidth, CTypes.IMAGE_TIMER_NUMBERS.getHeight());
            //draw digit
            Utils.DrawImage(CTypes.IMAGE_TIMER_NUMBERS, x - timerCurrentDecisecond * timerSingleDigitWidth, timerPosY, Graphics.TOP | Graphics.LEFT);
            x += timerSingleDigitWidth;
            //set clip
            Utils.SetClip(x, timerPosY, timerSingleDigitWidth, CTypes.IMAGE_TIMER_NUMBERS.getHeight());
            //draw digit
            Utils.DrawImage(CTypes.IMAGE_TIMER_NUMBERS, x - timerCurrentCentisecond * timerSingleDigitWidth, timerPosY, Graphics.TOP | Graphics.LEFT);
            
            //restore old clip
            Utils.SetClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);

        } else { //If the riding is over
            // On bull 4 in any game mode other than 0, the final screen replaces the blink.
            // isTrophy is set again on every Draw while it shows.
            if (CConfigFile.currentBull == 4 && CConfigFile.gameMode != CTypes.GAME_TRAINING) {
                CRidingLogic.isTrophy = true;
                    // Stops once the top passes canvasHeight - imageHeight + 5. For example, with
                    // height 320 and image 200 the values go 325, 320 … 125, 120 and stop at 120,
                    // the bottom edge flush with the canvas.
                    if (finalScrAnim >= (CTypes.iCanvasHeight - finalScr.getHeight()) + 5) {
                        finalScrAnim -= 5;
                    }
                Utils.DrawImage(finalScr, CTypes.iCanvasWidth >> 1, finalScrAnim, Graphics.TOP | Graphics.HCENTER);
            } else {
                //Paint Eight Seconds sequence
                Utils.DrawImage(eightSecondsImage, CTypes.iCanvasWidth >> 1, CTypes.iCanvasHeight >> 1,
                    Graphics.HCENTER | Graphics.VCENTER);

                //global blink counter
                ++eightSecondsBlinkCounter;

                // local animation counter
                ++eightSecondsAnimationCounter;
                // With speed 3 the colour swaps every third Draw. eightSecondsBlinkCounter keeps
                // counting and is never reset here.
                if (eightSecondsAnimationCounter >= EIGHT_SECONDS_ANIMATION_SPEED) {
                    eightSecondsAnimationCounter = 0;
                    // Change animation.
                    if (eightSecondsImage == CTypes.IMAGE_TIMER_OVER_RED) {
                        eightSecondsImage = CTypes.IMAGE_TIMER_OVER_YELLOW;
                    } else {
                        eightSecondsImage = CTypes.IMAGE_TIMER_OVER_RED;
                    }
                }
            }
        }
    }
    // Load data from config file

    protected void LoadGameData() {
        // Load data
        m_iEndTimer = CConfigFile.m_iEndTimer;
        // Only these two fields are restored. Digit frames and visibility keep their current
        // values until the next Update.
        m_bEightSeconds = CConfigFile.m_bEightSeconds;
    }
    // Save data to config file

    protected void SaveGameData() {
        // Save data
        CConfigFile.m_iEndTimer = m_iEndTimer;
        // Counterpart of LoadGameData. The two must stay in step.
        CConfigFile.m_bEightSeconds = m_bEightSeconds;
    }
    // Get 8 seconds state

    protected boolean GetEightSeconds() {
        // True once Update has reached 8000, or after LoadGameData restored it.
        return m_bEightSeconds;
    }
    // Set cowboy fall state

    protected void SetCowboyFall(boolean a_pCowboyFall) {
        // Set new state

        m_bCowboyFall = a_pCowboyFall;
    }
    // Get current timer

    protected int GetEndTimer() {
        // Return timer
        return m_iEndTimer;
    }
    // Tame bull

    protected void TameBull() {
        // Set timer
        m_iEndTimer = CTypes.RIDE_DISPLAYED_TIME;
    }

    public boolean TimeRunning() {
        // True from the first Update call on. Nothing here sets it back to false.
        return m_bTimerInit;
    }
}
