/**
 * Drives a game screen for the canvas: the constructor builds a CGameScreen, and each Run polls
 * its key press and release handlers, then draws only once Init or Resume has marked the
 * controller as started. Pause, unpause, resume, save and state queries are passed straight to the
 * screen.
 */
public class CGameController extends CBasicController
{
  private CGameScreen m_GameScreen = null;
  private CMainController m_MainController;
  /**
   * Set by Init or Resume; until then Run handles keys but skips drawing.
   */
  private boolean m_bIsInitiated;

  public CGameController(MyCanvas myCanvas, CMainController mainController, CConfigFile oConfigFile)
  {
    super(myCanvas, mainController, oConfigFile);

    m_MainController = mainController;

    this.m_bIsInitiated = false;

    this.m_GameScreen = new CGameScreen(this.m_MyCanvas, this, oConfigFile);
  }

  private void HandleKeyEvent()
  {
    // Press then release are handled on every Run, besides the keyPressed and keyReleased
    // callbacks.
    this.m_GameScreen.HandleKeyPress();
    this.m_GameScreen.HandleKeyRelease();
  }

  protected void keyPressed()
  {
    this.m_GameScreen.HandleKeyPress();
  }

  protected void keyReleased()
  {
    this.m_GameScreen.HandleKeyRelease();
  }

  public void Vibrate(int iLength)
  {
      CMainController.Vibrate(iLength);
  }

  public int Run()
  {
    HandleKeyEvent();

    if (this.m_bIsInitiated)
    {
      this.m_GameScreen.Draw();
    }
    return 0;
  }

  public int Init()
  {
    this.m_GameScreen.SetGameStateInit();

    this.m_bIsInitiated = true;

    return 0;
  }

  public void Resume()
  {
    this.m_bIsInitiated = true;
    this.m_GameScreen.SetGameStateResume();
  }

  public void Unpause()
  {
    this.m_GameScreen.SetGameStateUnpaused();
  }

  public void SaveCurrentGameState()
  {
    // Runs before save(CConfigFile.CONTINUE), so whatever it gathers is in place when the file is
    // written.
    this.m_GameScreen.GetGameStateForSaving();
    this.m_ConfigFile.save(CConfigFile.CONTINUE);
  }

  public void Pause()
  {
    this.m_GameScreen.SetGameStatePaused();
  }

  public boolean isPaused()
  {
    // Reads the screen's pause flag field directly.
    return this.m_GameScreen.m_bGamePaused;
  }

  public boolean CowboyFall()
  {
    return this.m_GameScreen.CowboyFall();
  }

  public boolean EightSeconds()
  {
    return this.m_GameScreen.EightSeconds();
  }

  public boolean TimeRunning()
  {
    return this.m_GameScreen.TimeRunning();
  }
}
