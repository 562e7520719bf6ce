import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows one centred image until its wait time passes or SetFinished is called.
 */
public class CSplashScreen {

    //********************************************
    //* Private members
    //********************************************
    // Splash screen image
    private Image m_Image;
    // Image resource ID
    private byte imageID;
    // max waiting time for this screen
    private long m_iMaxWaitTime;
    // timestamp we started cycling this splash
    // user can go ahead and press a key to get out
    private long splashStartTime, splashCycleTime;
    // finished with this splash??
    private boolean finished;
    // started??
    private boolean started;

    //********************************************
    //* Public Methods
    //********************************************

    // Constructor
    //
    // Params
    //
    //   a_ImageID - Resource ID number with this image, like: IMAGE_SPLASH_1
    //   a_iMaxWaitTime - millisecs to wait before going to the next screen
    public CSplashScreen(byte a_ImageID, int a_iMaxWaitTime) {
        imageID = a_ImageID;
        m_iMaxWaitTime = a_iMaxWaitTime;
        splashStartTime = 0;
        splashCycleTime = 0;
        finished = false;
        started = false;

        // The image is freed through imageID once the splash ends.
        m_Image = Utils.getImage(imageID);
    }

    //----------------------------------------------------------------
    //* Protected Methods
    //----------------------------------------------------------------

    // Show splash screen

    protected void ShowSplash() {
        // started?
        if (!started) {
            // Timing starts on the first ShowSplash, not at construction, so load time is not
            // counted.
            splashStartTime = System.currentTimeMillis();
            started = true;
        }
        // Game splash images get a colored background, others a cleared screen
        if ((m_Image == CTypes.IMAGE_SPLASH_GAME) || (m_Image == CTypes.IMAGE_SPLASH_GAME_EN)) {
            Utils.SetColor(0x2B1B0D);
            Utils.FillRect(0, 0, CTypes.iCanvasWidth, CTypes.iCanvasHeight);
        } else {
            Utils.ClearScreen();
        // erase screen
        }

        // Draw Splash image
        Utils.DrawImage(m_Image, OitoSegundos.myCanvas.getWidth() >> 1, OitoSegundos.myCanvas.getHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
        // Elapsed time stops updating once it reaches the limit, which SetFinished forces.
        if (splashCycleTime < m_iMaxWaitTime) {
            // update elapsed splash time
            splashCycleTime = System.currentTimeMillis() - splashStartTime;
        }
        // Determine if its time to show the next splash
        if (splashCycleTime >= m_iMaxWaitTime) {
            // yes, free the image if not shared
            if (Utils.freeImage(imageID)) {
                // Collection is only requested when the image was actually released.
                System.gc();
            }
            finished = true;
            // A later ShowSplash restarts timing, but splashCycleTime still holds the limit, so it
            // finishes again at once.
            started = false;
        }
    }
    // Has this splash screen finished??

    protected boolean hasFinished() {
        // Only becomes true inside ShowSplash.
        return finished;
    }
    // user wants to advance yes!

    protected void SetFinished() {
        // Does not set finished. The next ShowSplash sees the limit reached and ends the splash.
        splashCycleTime = m_iMaxWaitTime;
    }
}
