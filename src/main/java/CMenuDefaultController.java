/*
 * Draws a menu screen's shared chrome and routes key input to overridable hooks. Each Run call
 * first dispatches the current key flags through HandleKeyEvent, then drawDefaultMenu paints
 * several layers in order: the tiled background, the optional centred frame image, the title bar
 * and the bottom soft-key bar. The tiled background is painted only while the main controller
 * reports it unpainted. Soft-key labels and their active flags come from UpdateSoftkeys or the
 * Activate*Button methods. The static text margin stays -1 until ResetController measures it.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Base menu screen that draws the shared frame, title bar and soft-key bar; the empty Handle*,
 * Bottom*Button*, MenuOptionSelected and ReloadController hooks are for subclasses to override.
 */
public class CMenuDefaultController extends CBasicController {
    private static final int BOTTOMBAR_COLOR = 14333316;
    /**
     * Shared by all instances; it sets both the filled bar's height and the y (canvas height minus
     * it) where soft-key labels are drawn.
     */
    public static short BOTTOMBAR_HEIGHT = 0;
    public String leftSoftKeyText;
    public String rightSoftKeyText;
    public String topBarString;
    /**
     * A value of -1 marks the margin as not yet measured; being static, it is measured once for
     * every menu.
     */
    private static int softKeyTextDistanceFromBorder = -1;
    private boolean hasBackgroundFrame;
    private boolean hasBottomBar;
    private boolean isLeftSoftKeyActivated;
    private boolean isRightSoftKeyActivated;
    private boolean isBackgroundPainted;

    void HandleDirecionalUpReleased()
    {
    }

    void HandleDirecionalDownReleased()
    {
    }

    void BottomRightButtonReleased()
    {
    }

    void BottomLeftButtonReleased()
    {
    }

    void BottomRightButtonPressed()
    {
    }

    void BottomLeftButtonPressed()
    {
    }

    void HandleSelectPressed()
    {
    }

    void MenuOptionSelected()
    {
    }

    public void ReloadController()
    {
    }

    /**
     * topBarString stays null without a top bar, which skips title drawing. Soft-key strings must
     * be non-null when a bottom bar is requested, since UpdateSoftkeys calls compareTo on them.
     */
    public CMenuDefaultController(MyCanvas a_MyCanvas, CMainController a_MainController, CConfigFile a_ConfigFile, String a_sLeftButton, String a_sRightButton, String a_sTopBarString, boolean a_bHasBottomBar, boolean a_bHasTopBar, boolean a_bHasWindow, boolean a_bBackgroundPainted)
    {
        super(a_MyCanvas, a_MainController, a_ConfigFile);
     isBackgroundPainted = a_bBackgroundPainted;
        if(a_bHasTopBar)
            topBarString = a_sTopBarString;
        hasBottomBar = a_bHasBottomBar;
        if(hasBottomBar)
            UpdateSoftkeys(a_sLeftButton, a_sRightButton);
        hasBackgroundFrame = a_bHasWindow;
    }

    public void ResetController()
    {
        // After the first measurement the margin is non-negative, so later resets skip it.
        if(hasBottomBar && softKeyTextDistanceFromBorder < 0)
            InitStaticVariables();
    }

    public void ReloadController(String s_Text)
    {
        Utils.getImage(CTypes.IMAGE_MENU_BACKGROUND_TILE_ID);
        Utils.getImage(CTypes.IMAGE_MENU_TITLE_BACKGROUND_ID);
        topBarString = s_Text;
        if(hasBackgroundFrame)
            Utils.getImage(CTypes.IMAGE_MENU_FRAME_BACKGROUND_ID);
        // Passing false makes drawDefaultMenu clear and retile on the next frame; otherwise only
        // the screen is cleared here.
        if(!isBackgroundPainted)
            m_MainController.SetBackgroundPainted(isBackgroundPainted);
        else
            Utils.ClearScreen();
    }

    private void InitStaticVariables()
    {
        // The margin is the pixel width of one space in the menu font.
        softKeyTextDistanceFromBorder = Utils.stringWidth(" ", CTypes.FONT_CHAR_MAP);
    }

    int Init()
    {
        return 0;
    }

    void HandleKeyEvent()
    {
        // On press, soft keys and select trigger the *Released hooks, and left/right are ignored.
        // The soft-key branches do not return, so the release block below is still checked.
        if(CTypes.KEY_PRESSED)
        {
            if(CTypes.KEY_SOFT1)
            {
                BottomLeftButtonReleased();
            } 
            else
            if(CTypes.KEY_SOFT2)
            {
                BottomRightButtonReleased();
            } 
            else
            {
                if(CTypes.KEY_SELECT)
                {
                    HandleSelectReleased();
                    return;
                }
                if(CTypes.KEY_RIGHT)
                    return;
                if(CTypes.KEY_LEFT)
                    return;
                if(CTypes.KEY_UP)
                {
                    HandleDirecionalUpPressed();
                    return;
                }
                if(CTypes.KEY_DOWN)
                {
                    HandleDirecionalDownPressed();
                    return;
                }
            }
        }
        // On release, left and right trigger the *Pressed hooks.
        if(CTypes.KEY_RELEASED)
        {
            if(CTypes.KEY_RIGHT)
            {
                HandleDirecionalRightPressed();
                return;
            }
            if(CTypes.KEY_LEFT)
            {
                HandleDirecionalLeftPressed();
                return;
            }
            if(CTypes.KEY_UP)
            {
                HandleDirecionalUpReleased();
                return;
            }
            if(CTypes.KEY_DOWN)
            {
                HandleDirecionalDownReleased();
                return;
            }
            if(CTypes.KEY_SELECT)
            {
                HandleSelectReleased();
                return;
            }
            if(CTypes.KEY_SOFT1)
            {
                BottomLeftButtonReleased();
                return;
            }
            if(CTypes.KEY_SOFT2)
                BottomRightButtonReleased();
            return;
        }
    }

    private void drawDefaultMenu()
    {
        // Clearing and tiling happen once; the flag then stays true until someone resets it.
        if(!m_MainController.GetBackgroundPainted())
        {
            Utils.ClearScreen();
            if(CTypes.IMAGE_MENU_BACKGROUND_TILE != null)
                m_MainController.PaintTileBackground();
            m_MainController.SetBackgroundPainted(true);
        }
        if(hasBackgroundFrame)
            Utils.DrawImage(CTypes.IMAGE_MENU_FRAME_BACKGROUND, CTypes.iCanvasWidth - CTypes.IMAGE_MENU_FRAME_BACKGROUND.getWidth() >> 1, CTypes.MENU_FRAME_IMG_TOP_Y, Graphics.TOP | Graphics.LEFT);
        if(topBarString != null)
        {
            Utils.DrawImage(CTypes.IMAGE_MENU_TITLE_BACKGROUND, CTypes.iCanvasWidth >> 1, CMainMenuController.MENU_TITLE_BACKGROUND_Y_OFFSET, Graphics.TOP | Graphics.HCENTER);
            // An empty title draws only the bar image. The text y centres the font in the image,
            // e.g. height 30 and font 14 give an offset of 8.
            if(topBarString.compareTo("") != 0)
                Utils.drawString(topBarString, CTypes.iCanvasWidth >> 1, CMainMenuController.MENU_TITLE_BACKGROUND_Y_OFFSET + (CTypes.IMAGE_MENU_TITLE_BACKGROUND.getHeight() - CTypes.FONT_HEIGHT >> 1), Graphics.TOP | Graphics.HCENTER, CTypes.IMAGE_FONT_OCHRE, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
        }
        if(hasBottomBar)
        {
            Utils.SetColor(BOTTOMBAR_COLOR);
            Utils.FillRect(0, CTypes.iCanvasHeight - BOTTOMBAR_HEIGHT, CTypes.iCanvasWidth, BOTTOMBAR_HEIGHT);
            if(isLeftSoftKeyActivated)
                Utils.drawString(leftSoftKeyText, softKeyTextDistanceFromBorder, CTypes.iCanvasHeight - BOTTOMBAR_HEIGHT, Graphics.TOP | Graphics.LEFT, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
            // The right label is right-anchored, so its end sits one margin in from the right
            // edge.
            if(isRightSoftKeyActivated)
                Utils.drawString(rightSoftKeyText, CTypes.iCanvasWidth - softKeyTextDistanceFromBorder, CTypes.iCanvasHeight - BOTTOMBAR_HEIGHT, Graphics.TOP | Graphics.RIGHT, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT);
        }
    }

    void HandleDirecionalUpPressed()
    {
    }

    void HandleDirecionalDownPressed()
    {
    }

    void HandleDirecionalRightPressed()
    {
    }

    void HandleDirecionalLeftPressed()
    {
    }

    public void ActivateLeftButton(boolean a_bActive)
    {
        isLeftSoftKeyActivated = a_bActive;
    }

    public void ActivateRightButton(boolean a_bActive)
    {
        isRightSoftKeyActivated = a_bActive;
    }

    public void UpdateSoftkeys(String leftSoftkey, String rightSoftkey)
    {
        leftSoftKeyText = leftSoftkey;
        rightSoftKeyText = rightSoftkey;
        // A label counts as active only when it is non-empty.
        isLeftSoftKeyActivated = leftSoftKeyText.compareTo("") != 0;
        isRightSoftKeyActivated = rightSoftKeyText.compareTo("") != 0;
    }

    void HandleSelectReleased()
    {
    }

    int Run()
    {
        // Input is handled before drawing, so changes made by the hooks show in the same frame.
        HandleKeyEvent();
        drawDefaultMenu();
        return 0;
    }

}
