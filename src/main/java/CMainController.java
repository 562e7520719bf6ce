/*
 * Runs the game frame by frame by keeping one active controller and swapping it when an event is
 * pending. The constructor loads the font map and menu images, computes the menu layout into
 * CTypes statics, and advances the loading screen to 100. Each Run restarts menu music if it has
 * stopped, applies the language once, plays the splash screens, dispatches any pending event
 * through ControllerMultiplexer, runs the active controller, and then calls HandleKeyEvent.
 * Controllers ask for screen changes through SetInternalEvent, and the request is acted on at the
 * next dispatch. State is shared through static fields here, in CTypes, CConfigFile and CSFX.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;

public class CMainController {

    /**
     * Display.vibrate takes milliseconds, so this is half a second when passed to Vibrate.
     */
    public static final int VIBRATION_DEFAULT_DURATION = 500;
    /**
     * Wait argument for the developers splash that the constructor creates.
     */
    private final static int WAIT_TIME_IMAGE_GMK_TTD = 2000;
    /**
     * Wait argument for the game logo splash that IntroductionScreens creates after the first
     * splash.
     */
    private final static int WAIT_TIME_IMAGE_GAME_LOGO = 2000;
    private MyCanvas m_MyCanvas;
    /**
     * Non-null only from construction until the first IntroductionScreens call. HandleKeyEvent
     * does nothing while it is set, so saving on destroy is off until the language is applied.
     */
    private CLoadingScreen m_LoadingScreen;
    /**
     * Current splash. IntroductionScreens returns false only once this is null, which lets Run
     * reach the controllers.
     */
    private CSplashScreen m_SplashScreen;
    /**
     * The controller whose Run is called each frame. Only ControllerMultiplexer replaces it, and
     * it stays null after an event with no matching case or after EXIT.
     */
    private CBasicController m_ActiveController;
    private CConfigFile m_ConfigFile;
    /**
     * Pending event code. EVENT_MULTIPLEXER_NOTHING means nothing is pending. It is written by
     * SetInternalEvent, LanguageSelection and IntroductionScreens, and Run resets it after each
     * dispatch.
     */
    private int m_iMultiplexEvent;
    private boolean m_bIsGameController;
    public boolean m_bSoundMenuStarted;
    /**
     * Cleared by HandleKeyEvent on destroy when a controller is active. Otherwise it changes only
     * through SetBackgroundPainted.
     */
    private boolean m_bBackgroundPainted;
    /**
     * The single CSFX built in the constructor. PlaySound and StopSound go through it, while
     * playback state is read from CSFX statics.
     */
    public CSFX sfx;

    //Cenarios
    public final static int S_MENU = 1;
    /**
     * S_ values serve both as currentGameState and as sound numbers for PlaySound.
     */
    public final static int S_WIN = 2;
    public final static int S_LOSE = 3;
    public final static int S_INGAME = 4;
    /**
     * Holds S_MENU or S_INGAME in this class and starts at 0. While it is S_MENU, Run restarts the
     * menu music whenever the player is not started, so no music starts before the first main menu
     * event.
     */
    public static int currentGameState;
    /**
     * Set to an SS_ id by most multiplexer cases. The leave-ride and new-championship cases leave
     * the previous value.
     */
    public static int menuLocation;

    /**
     * Screen ids kept in menuLocation; the multiplexer switches on the separate CTypes event
     * codes.
     */
    public final static int SS_MAIN = 10;
    public final static int SS_CONFIG = 14;
    public final static int SS_RANK = 15;
    public final static int SS_HELP = 16;
    public final static int SS_RESET = 17;
    public final static int SS_ABOUT = 18;
    public final static int SS_EXIT = 19;
    public final static int SS_DELETE_RANK = 25;
    public final static int SS_SELECT_COWBOY = 22;
    public final static int SS_SELECT_BULL = 23;
    public final static int SS_VERSUS = 24;
    public final static int SS_FINAL_SCORE = 6;
    public final static int SS_MATCH_END = 7;
    public final static int SS_NEW = 8;
    public final static int SS_CONTINUE = 9;
    public final static int SS_PAUSE = 50;
    public final static int SS_VITAO = 56;
    public final static int SS_SANGUIBAO = 57;
    public final static int SS_BADBOI = 58;
    public final static int SS_CONFIRMED = 59;
    
    int langSelected = 0;
    /**
     * 0 until InitLang runs and 1 after, which makes LanguageSelection a one-time step.
     */
    int langFlag = 0;

    /**
     * Game controller created by the most recent new game or continue. It is never cleared in this
     * class, so RESUME can return to it after the pause screen, and Pause, CallPause and the state
     * queries use it.
     */
    private CGameController pausedGameController;
    /**
     * The menu controller fields below are each created on first use and kept for later visits.
     */
    private CMainMenuController mainMenuController;
    private CMenuConfigController configMenuController;
    private CMenuHelpAboutController helpMenuController;
    private CMenuRankController highScoreMenuController;
    private CVersusScreenController versusScreenController;
    private CMenuScoreController roundEndScoreController;
    private CMenuFinalScoreController gameEndScoreController;
    /**
     * Two instances of the same class, one built with CHARACTER_TYPE_PEAO and one with
     * CHARACTER_TYPE_BOI. Each keeps its own character type across reloads.
     */
    private CMenuCharacterController cowboyChooseController;
    private CMenuCharacterController bullChooseController;
    public static final int ACTIVE = 1;
    public static final int INACTIVE = 0;
    public static boolean isOkPressed = false;

    /**
     * CTypes.iCanvasWidth and iCanvasHeight must already be set, because the layout below divides
     * the canvas space. The addToCurrentPosition steps sum to 100: 10+10+5+5+5+5+10+10+10+10+20.
     */
    public CMainController(MyCanvas a_MyCanvas) {
        sfx = new CSFX(a_MyCanvas);
        m_MyCanvas = a_MyCanvas;
        m_LoadingScreen = null;
        m_SplashScreen = null;
        m_iSplashCount = 1;
        m_ActiveController = null;
        // Starts with nothing pending, so no controller exists until the splash sequence posts the
        // main menu event.
        m_iMultiplexEvent = CTypes.EVENT_MULTIPLEXER_NOTHING;
        m_bIsGameController = false;
        m_bSoundMenuStarted = false;

        //------ Loading screen
        m_ConfigFile = new CConfigFile();
        m_LoadingScreen = new CLoadingScreen();

        m_LoadingScreen.addToCurrentPosition(10);
        // Font map is loaded first, ahead of every image.
        CTypes.FONT_CHAR_MAP = Utils.loadFontMap("font.dat");

        m_LoadingScreen.addToCurrentPosition(10);
        // Images are preloaded by id. Later lines read the matching CTypes image fields, such as
        // IMAGE_FONT_BLACK, so each load must come before the field is used.
        Utils.getImage(CTypes.IMAGE_SPLASH_DEVELOPERS_ID);

        m_LoadingScreen.addToCurrentPosition(5);
        Utils.getImage(CTypes.IMAGE_SPLASH_GAME_ID);

        // Both game logo splashes are loaded because the language is not known until the first
        // Run. IntroductionScreens picks the English one only when the language is 2.
        Utils.getImage(CTypes.IMAGE_SPLASH_GAME_EN_ID);

        m_LoadingScreen.addToCurrentPosition(5);
        // FONT_HEIGHT and BOTTOMBAR_HEIGHT are then both set from this image's height, so it must
        // be loaded here.
        Utils.getImage(CTypes.IMAGE_FONT_BLACK_ID);

        //------ Font height
        CTypes.FONT_HEIGHT = CMenuDefaultController.BOTTOMBAR_HEIGHT = (short) CTypes.IMAGE_FONT_BLACK.getHeight();

        //------ Menu loading
        m_LoadingScreen.addToCurrentPosition(5);
        // The frame background must be loaded before the three width metrics below are computed
        // from it.
        Utils.getImage(CTypes.IMAGE_FONT_OCHRE_ID);
        m_LoadingScreen.addToCurrentPosition(5);
        Utils.getImage(CTypes.IMAGE_MENU_FRAME_BACKGROUND_ID);

        // Usable width is the frame width minus a border on each side. For example, a 160-pixel
        // frame with a border of 4 gives 152.
        CTypes.MENU_FRAME_IMG_WIDTH_USABLE = CTypes.IMAGE_MENU_FRAME_BACKGROUND.getWidth() - 2 * CTypes.MENU_FRAME_IMG_BORDER_SIZE;
        // Centers the frame horizontally, then shifts right by the extended border. For example,
        // canvas 240, frame 160 and extended border 6 give (80>>1)+6 = 46.
        CTypes.MENU_FRAME_IMG_TEXT_POS_X = ((CTypes.iCanvasWidth - CTypes.IMAGE_MENU_FRAME_BACKGROUND.getWidth()) >> 1) + CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE;
        // Division line spans the frame minus an extended border on each side, e.g. 160 - 2*6 =
        // 148.
        CTypes.DIVISION_LINE_WIDTH = CTypes.IMAGE_MENU_FRAME_BACKGROUND.getWidth() - 2 * CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE;

        //------ Menu height formatting
        m_LoadingScreen.addToCurrentPosition(10);
        Utils.getImage(CTypes.IMAGE_MENU_TITLE_BACKGROUND_ID);
        // Half of the vertical space left after the title offset, title, frame and bottom bar. For
        // example, canvas 320, offset 10, title 40, frame 200 and bar 20 give (320-270)/2 = 25. If
        // the content is taller than the canvas the result is negative.
        CTypes.MENU_Y_TOP_BOTTOM_OFFSET = ((CTypes.iCanvasHeight - (CMainMenuController.MENU_TITLE_BACKGROUND_Y_OFFSET + CTypes.IMAGE_MENU_TITLE_BACKGROUND.getHeight() + CTypes.IMAGE_MENU_FRAME_BACKGROUND.getHeight() + CMenuDefaultController.BOTTOMBAR_HEIGHT)) / 2);
        // Frame top sits below the title plus the slack, e.g. 10+40+25 = 75, and the text starts
        // one extended border lower.
        CTypes.MENU_FRAME_IMG_TOP_Y = (CMainMenuController.MENU_TITLE_BACKGROUND_Y_OFFSET + CTypes.IMAGE_MENU_TITLE_BACKGROUND.getHeight() + CTypes.MENU_Y_TOP_BOTTOM_OFFSET);
        CTypes.MENU_FRAME_IMG_TEXT_POS_Y = (CTypes.MENU_FRAME_IMG_TOP_Y + CTypes.MENU_FRAME_IMG_BORDER_EXTENDED_SIZE);

        // Only the developers splash is created here. The game splash follows in
        // IntroductionScreens once the language is known.
        m_LoadingScreen.addToCurrentPosition(10);

        // Create the splash screen: static image of a "gmk" image
        m_SplashScreen = new CSplashScreen(CTypes.IMAGE_SPLASH_DEVELOPERS_ID, WAIT_TIME_IMAGE_GMK_TTD);

        // ------- Final initializations
        m_LoadingScreen.addToCurrentPosition(10);
        m_LoadingScreen.addToCurrentPosition(10);

        /* Formated help Text */
        CMenuHelpAboutController.formatStringPerParts(0);

        // The final step brings the progress to 100 after the help text has been split into parts.
        m_LoadingScreen.addToCurrentPosition(20);

    }

    /**
     * Does not read keys. Once the loading screen is gone and CTypes.bAppDestroyed is true, it
     * saves the game status on every Run while the flag stays set. If a game controller is active,
     * it first saves and pauses that game.
     */
    private void HandleKeyEvent() {
        // HandleKeyEvent is delayed until loading screen has finished
        if (m_LoadingScreen == null) {
            // Because Run calls this after the dispatch, an EXIT event sets the flag and is saved
            // within the same frame. No controller is active then, so the background flag is left
            // alone.
            if (CTypes.bAppDestroyed == true) {
                // The cast relies on m_bIsGameController being true only while the active
                // controller is a CGameController.
                if (m_bIsGameController == true) {
                    ((CGameController) m_ActiveController).SaveCurrentGameState();
                    ((CGameController) m_ActiveController).Pause();
                }

                m_ConfigFile.save(CConfigFile.GAME_STATUS);
                if (m_ActiveController != null) {
                    SetBackgroundPainted(false);
                }
            }
        }
    }

    /**
     * Does nothing when vibration is turned off in the configuration, so callers need no check of
     * their own.
     */
    public static void Vibrate(int length) {
        if (CConfigFile.vibrate == true) {
            Display.getDisplay(OitoSegundos.myMIDlet).vibrate(length);
        }

    }

    /**
     * Does nothing when sound is off. Repeating the last sound restarts the current player without
     * reloading it. A different sound stops playback, picks a MIDI file, play mode and the
     * configured volume, and creates a player if CSFX has none. currentSound is updated only when
     * playSound reports success.
     */
    public void PlaySound(int soundNum) { 

        if (CConfigFile.soundOn) {  

            // Run calls PlaySound(S_MENU) every frame that the menu track is not started. After
            // the first call lastSoundPlayed is S_MENU, so those calls take this branch.
            if (CSFX.lastSoundPlayed == soundNum) { 
                if (sfx.playSound()) {
                    CSFX.currentSound = soundNum;
                }
            } else {   
                // For an unmatched number the current sound is still stopped. lastSoundPlayed
                // stays unchanged and playSound below runs on whatever player CSFX holds.
                sfx.stopSound();
                switch (soundNum) {
                    case S_MENU:
                        // The menu track plays once. Run's STARTED check restarts it while
                        // currentGameState is S_MENU. When the player had to be created, playSound
                        // runs here and again after the switch.
                        sfx.choosePlayer("/menu.mid", CSFX.AUDIO_MIDI, CSFX.PLAY_ONCE, CConfigFile.volume);
                        if (!CSFX.playerCreated) {
                            sfx.createPlayer();
                            sfx.playSound();
                        }
                        CSFX.lastSoundPlayed = S_MENU;
                        break;
                    case S_WIN:
                        // Win and lose tracks play once. Run does not restart them, because Run
                        // only restarts music while the state is S_MENU.
                        sfx.choosePlayer("/game_win.mid", CSFX.AUDIO_MIDI, CSFX.PLAY_ONCE, CConfigFile.volume);
                        if (!CSFX.playerCreated) {
                            sfx.createPlayer();
                        }
                        CSFX.lastSoundPlayed = S_WIN;
                        break;

                    case S_LOSE:
                        sfx.choosePlayer("/game_lose.mid", CSFX.AUDIO_MIDI, CSFX.PLAY_ONCE, CConfigFile.volume);
                        if (!CSFX.playerCreated) {
                            sfx.createPlayer();
                        }
                        CSFX.lastSoundPlayed = S_LOSE;
                        break;

                    case S_INGAME:
                        // Only the in-game track loops, so it keeps going without any help from
                        // Run.
                        sfx.choosePlayer("/game_music.mid", CSFX.AUDIO_MIDI, CSFX.PLAY_LOOP, CConfigFile.volume);

                        if (!CSFX.playerCreated) {
                            sfx.createPlayer();
                        }
                        CSFX.lastSoundPlayed = S_INGAME;
                        break;

                    default:
                        break;
                }

                // Starts the newly chosen track and records it as current only if playback
                // started.
                if(sfx.playSound()){
                    CSFX.currentSound = soundNum;
                }
            }
        }
    }

    /**
     * Stops through CSFX but leaves lastSoundPlayed as it is. The next PlaySound with the same
     * number therefore restarts the same track.
     */
    void StopSound() {
        sfx.stopSound();
    }
    public int pausedScreen = 0;

    /**
     * Does nothing until a new game or continue has created a game controller.
     */
    void Pause() {
        if ((pausedGameController != null)) {
            pausedGameController.Pause();
        }
    }

    void Stop() {
    }

    void Resume() {
    }

    void ContinueGame() {
    } 

    /**
     * Reads the stored game controller, which stays set after leaving for menus.
     */
    public boolean GamePaused() {
        return pausedGameController.isPaused();
    } 

    /**
     * This query and the two below return false until a game controller has been created, and then
     * reflect the stored controller even while a menu is active.
     */
    boolean isCowboyFall() {
        if (pausedGameController != null) {
            return pausedGameController.CowboyFall();
        }
        return false;
    } 

    boolean isTimeRunning() {
        if (pausedGameController != null) {
            return pausedGameController.TimeRunning();
        }
        return false;
    } 

    boolean isEightSeconds() {
        if (pausedGameController != null) {
            return pausedGameController.EightSeconds();
        }
        return false;
    } 

    /**
     * Pauses first and then saves, the reverse of the order HandleKeyEvent uses on destroy.
     */
    void CallPause() {
        Pause();
        if (pausedGameController != null) {
            pausedGameController.SaveCurrentGameState();
        }
    } 

    /**
     * Only raises the flag. The save happens in HandleKeyEvent at the end of the current or next
     * Run.
     */
    void Exit() {
        CTypes.bAppDestroyed = true;
    }

    /**
     * Returns true, and so skips the rest of Run for this frame, only when a language is applied.
     * Once langFlag is 1 it returns false every frame. If no language is applied (a stored
     * language outside 0 to 2), langFlag stays 0 and the check repeats each frame.
     */
    private boolean LanguageSelection() {         
        // After InitLang sets langFlag to 1, every later call goes straight to the final else and
        // returns false.
        if (langFlag == 0) {                
            // Written on every frame while langFlag is 0, replacing any event that was pending.
            m_iMultiplexEvent = CTypes.EVENT_LANGUAGE_CHOICE;
            
            // On first run the device locale decides the language. Later runs reuse the stored
            // index.
            if (CConfigFile.firstLoad) {   
                String deviceLang = System.getProperty("microedition.locale");
                // Keeps the lowercased two-letter prefix, e.g. "pt-BR" becomes "pt"; a missing or
                // shorter locale is taken as Portuguese, like any other unknown one.
                if (deviceLang == null || deviceLang.length() < 2) deviceLang = "pt";
                deviceLang = deviceLang.toLowerCase().substring(0, 2);
                // InitLang always applies some language here, so this branch always ends the
                // selection.
                InitLang(deviceLang);
                
                return true;
            } else {
                // Stored indexes map 0 to "pt", 1 to "es" and 2 to "en", the same mapping InitLang
                // writes back.
                if (CConfigFile.language == 0) {
                    InitLang("pt");
                    
                    return true;
                } else if (CConfigFile.language == 1) {
                    InitLang("es");
                    
                    return true;
                } else if (CConfigFile.language == 2) {
                    InitLang("en");
                    
                    return true;
                }
            }
        } else {
            return false;
                
        }  
        return false;
    }
    /**
     * Number of splashes still to come after the current one. It goes from 1 to 0 when the game
     * splash replaces the developers splash.
     */
    private int m_iSplashCount = 1;
    /**
     * Returns true while a splash is pending, which keeps Run away from the controllers. The
     * sequence is the developers splash, then the game splash (the English one when language is
     * 2), then the main menu event.
     */
    private boolean IntroductionScreens() {
        // Dropped on the first call, which also lets HandleKeyEvent start working.
        if (m_LoadingScreen != null) {
            m_LoadingScreen = null; //It wont be needed anymore, remove from memory
            System.gc();
        }

        if (m_SplashScreen != null) {
            // ShowSplash is called each frame until the splash reports it has finished.
            if (m_SplashScreen.hasFinished() == false) {
                m_SplashScreen.ShowSplash();
            } else {
                if (m_iSplashCount == 1) {
                    m_SplashScreen = null;
                    System.gc();

                    // Create the splash screen: static image of a "game_logo" image
                    if(CConfigFile.language == 2){
                      // Create the splash screen: static image of a "game_logo" image
                      m_SplashScreen = new CSplashScreen(CTypes.IMAGE_SPLASH_GAME_EN_ID, WAIT_TIME_IMAGE_GAME_LOGO );  
                    } else {
                    // Create the splash screen: static image of a "game_logo" image
                      m_SplashScreen = new CSplashScreen(CTypes.IMAGE_SPLASH_GAME_ID, WAIT_TIME_IMAGE_GAME_LOGO );
                    }
                    
                    // At 0, the next finished splash ends the sequence and posts the main menu
                    // event.
                    m_iSplashCount--;
                } else {
                    m_SplashScreen = null; //remove from memory
                    System.gc();
                    // Run resets this event only after a dispatch, so it stays pending until the
                    // next frame that gets past IntroductionScreens.
                    m_iMultiplexEvent = CTypes.EVENT_MULTIPLEXER_MAIN_MENU;

                }

            }
            // Also returned on the frame the last splash is dropped, so the main menu event is
            // handled on the next Run.
            return true;
        } else {
            return false;
        }
    }

        /**
         * Swaps the active controller for the one m_iMultiplexEvent names. Event codes are not the
         * SS_ screen ids: EVENT_MULTIPLEXER_RANK, 10, opens the rank screen, SS_RANK, 15. A code
         * with no case leaves no active controller, so nothing runs until another event arrives.
         */
        private void ControllerMultiplexer() {

        // Clearing the field frees nothing held elsewhere. Cached controllers and
        // pausedGameController stay reachable through their own fields.
        if (m_ActiveController != null) {
            m_ActiveController = null;
            System.gc();
        }

        // Pause, resume and leaving a ride skip freeIngameImages; resume returns to the stored game
        // controller and pause opens the config screen in pause mode.
        if (m_iMultiplexEvent != CTypes.EVENT_MULTIPLEXER_PAUSE && m_iMultiplexEvent != CTypes.EVENT_MULTIPLEXER_RESUME && m_iMultiplexEvent != CTypes.EVENT_MULTIPLEXER_LEAVE_INGAME) {
            freeIngameImages();
        }

        // Reset before the switch; only new game, continue and resume set it again. HandleKeyEvent
        // casts m_ActiveController to CGameController on this flag, so it must be true only while a
        // game controller is active.
        m_bIsGameController = false;

        // Event codes select the controller; menuLocation keeps the screen id
        switch (m_iMultiplexEvent) {
            // Config is opened with false, while PAUSE opens it with true. Only this path resets
            // MyCanvas.isHide and isShow.
            case CTypes.EVENT_MULTIPLEXER_CONFIG_MENU:
                    MyCanvas.isHide = false;   
                    MyCanvas.isShow = false;  
                    menuLocation = SS_CONFIG;
                    if (configMenuController == null) {
                        configMenuController = new CMenuConfigController( m_MyCanvas, this, m_ConfigFile,false );
                    } else {
                        configMenuController.ReloadController(false);
                    }
                    m_ActiveController = configMenuController;
                    m_ActiveController.Init();   

                break;
            // Controllers are created on first use and reloaded afterwards, so each keeps one
            // instance across visits. The rank screen offers DELETE_RECORDS only while
            // CConfigFile.w_MainMenu is 1, which the main menu event sets.
            case CTypes.EVENT_MULTIPLEXER_RANK:
                menuLocation = SS_RANK;
                if (highScoreMenuController == null) {
                    // w_MainMenu is checked on both creation and reload, so the delete option
                    // follows its current value on every visit.
                    if (CConfigFile.w_MainMenu == 1) {        
                        highScoreMenuController = new CMenuRankController( m_MyCanvas, this, m_ConfigFile, LocalizedText.DELETE_RECORDS );
                    }else{
                        highScoreMenuController = new CMenuRankController( m_MyCanvas, this, m_ConfigFile, "" );
                    }
                } else {
                    if (CConfigFile.w_MainMenu == 1) { 
                        highScoreMenuController.ReloadController( LocalizedText.HIGH_SCORES, LocalizedText.DELETE_RECORDS );
                    }else{
                        highScoreMenuController.ReloadController( LocalizedText.HIGH_SCORES, "" );
                    }
                }
                m_ActiveController = highScoreMenuController;
                m_ActiveController.Init();
                break;

            // helpMenuController is one instance shared by every event that shows a document; the
            // CTypes.DOCUMENT_ value picks the page.
            case CTypes.EVENT_MULTIPLEXER_CONFIRMED:
                menuLocation = SS_CONFIRMED;
                    if (helpMenuController == null) {
                        helpMenuController = new CMenuHelpAboutController( m_MyCanvas, this, m_ConfigFile, CTypes.DOCUMENT_CONFIRMED);
                    } else {
                        helpMenuController.ReloadController( CTypes.DOCUMENT_CONFIRMED);
                    }
                    m_ActiveController = helpMenuController;
                    m_ActiveController.Init();   

                break;
                
                case CTypes.EVENT_MULTIPLEXER_VITAO:
                menuLocation = SS_VITAO;
                    if (helpMenuController == null) {
                        helpMenuController = new CMenuHelpAboutController( m_MyCanvas, this, m_ConfigFile, CTypes.DOCUMENT_VITAO);
                    } else {
                        helpMenuController.ReloadController( CTypes.DOCUMENT_VITAO);
                    }
                    m_ActiveController = helpMenuController;
                    m_ActiveController.Init();   

                break;
                
            case CTypes.EVENT_MULTIPLEXER_SANGUIBAO:
                menuLocation = SS_SANGUIBAO;
                    if (helpMenuController == null) {
                        helpMenuController = new CMenuHelpAboutController( m_MyCanvas, this, m_ConfigFile, CTypes.DOCUMENT_SANGUIBAO);
                    } else {
                        helpMenuController.ReloadController( CTypes.DOCUMENT_SANGUIBAO);
                    }
                    m_ActiveController = helpMenuController;
                    m_ActiveController.Init();   

                break;
                
            case CTypes.EVENT_MULTIPLEXER_BADBOI:
                menuLocation = SS_BADBOI;
                    if (helpMenuController == null) {
                        helpMenuController = new CMenuHelpAboutController( m_MyCanvas, this, m_ConfigFile, CTypes.DOCUMENT_BADBOI);
                    } else {
                        helpMenuController.ReloadController( CTypes.DOCUMENT_BADBOI);
                    }
                    m_ActiveController = helpMenuController;
                    m_ActiveController.Init();   

                break;
                
            case CTypes.EVENT_MULTIPLEXER_HELP:
                menuLocation = SS_HELP;
                    if (helpMenuController == null) {
                        helpMenuController = new CMenuHelpAboutController( m_MyCanvas, this, m_ConfigFile, CTypes.DOCUMENT_HELP);
                    } else {
                        helpMenuController.ReloadController( CTypes.DOCUMENT_HELP);
                    }
                    m_ActiveController = helpMenuController;
                    m_ActiveController.Init();   

                break;
            case CTypes.EVENT_MULTIPLEXER_RESET:
                menuLocation = SS_RESET;
                    if (helpMenuController == null) {
                        helpMenuController = new CMenuHelpAboutController( m_MyCanvas, this, m_ConfigFile, CTypes.DOCUMENT_RESET);
                    } else {
                        helpMenuController.ReloadController( CTypes.DOCUMENT_RESET);
                    }
                    m_ActiveController = helpMenuController;
                    m_ActiveController.Init();   

                break;
            case CTypes.EVENT_MULTIPLEXER_CREDITS:
                menuLocation = SS_ABOUT;
                    if (helpMenuController == null) {
                        helpMenuController = new CMenuHelpAboutController( m_MyCanvas, this, m_ConfigFile, CTypes.DOCUMENT_CREDITS);
                    } else {
                        helpMenuController.ReloadController( CTypes.DOCUMENT_CREDITS);
                    }
                    m_ActiveController = helpMenuController;
                    m_ActiveController.Init();   

                break;
            // Leaving a ride and a new championship leave menuLocation at its previous value.
            case CTypes.EVENT_MULTIPLEXER_LEAVE_INGAME:
                    if (helpMenuController == null) {
                        helpMenuController = new CMenuHelpAboutController( m_MyCanvas, this, m_ConfigFile, CTypes.DOCUMENT_LEAVE_INGAME);
                    } else {
                        helpMenuController.ReloadController( CTypes.DOCUMENT_LEAVE_INGAME);
                    }
                    m_ActiveController = helpMenuController;
                    m_ActiveController.Init();   

                break;
            case CTypes.EVENT_MULTIPLEXER_LEAVE_GAME:
                menuLocation = SS_EXIT;
                    if (helpMenuController == null) {
                        helpMenuController = new CMenuHelpAboutController( m_MyCanvas, this, m_ConfigFile, CTypes.DOCUMENT_LEAVE_GAME);
                    } else {
                        helpMenuController.ReloadController( CTypes.DOCUMENT_LEAVE_GAME);
                    }
                    m_ActiveController = helpMenuController;
                    m_ActiveController.Init();   

                break;
            case CTypes.EVENT_MULTIPLEXER_NEW_CHAMPIONSHIP:
                    if (helpMenuController == null) {
                        helpMenuController = new CMenuHelpAboutController( m_MyCanvas, this, m_ConfigFile, CTypes.DOCUMENT_NEW_CHAMPIONSHIP);
                    } else {
                        helpMenuController.ReloadController( CTypes.DOCUMENT_NEW_CHAMPIONSHIP);
                    }
                    m_ActiveController = helpMenuController;
                    m_ActiveController.Init();   

                break;
            // Selection screens pass their LocalizedText title both when created and when
            // reloaded.
            case CTypes.EVENT_MULTIPLEXER_SELECT_BULL:
                menuLocation = SS_SELECT_BULL;
                if (bullChooseController == null) {
                    bullChooseController = new CMenuCharacterController( m_MyCanvas, this, m_ConfigFile, CTypes.CHARACTER_TYPE_BOI, LocalizedText.SELECT_BULL );
                } else {
                    bullChooseController.ReloadController( LocalizedText.SELECT_BULL );
                }
                m_ActiveController = bullChooseController;
                m_ActiveController.Init();
                break;
            case CTypes.EVENT_MULTIPLEXER_SELECT_COWBOY:
                menuLocation = SS_SELECT_COWBOY;
                if (cowboyChooseController == null) {
                    cowboyChooseController = new CMenuCharacterController( m_MyCanvas, this, m_ConfigFile, CTypes.CHARACTER_TYPE_PEAO, LocalizedText.SELECT_COWBOY );
                } else {
                    cowboyChooseController.ReloadController( LocalizedText.SELECT_COWBOY );
                }
                m_ActiveController = cowboyChooseController;
                m_ActiveController.Init();
                break;
           
            // Score controllers are created without a title and reloaded with a LocalizedText one,
            // RESULTS here and TOURNAMENT for the final score.
            case CTypes.EVENT_MULTIPLEXER_MATCH_END:
                menuLocation = SS_MATCH_END;
                if (roundEndScoreController == null) {
                    roundEndScoreController = new CMenuScoreController( m_MyCanvas, this, m_ConfigFile );
                } else {
                    roundEndScoreController.ReloadController( LocalizedText.RESULTS );
                }
                m_ActiveController = roundEndScoreController;
                m_ActiveController.Init();
                break;

            case CTypes.EVENT_MULTIPLEXER_FINAL_SCORE:
                menuLocation = SS_FINAL_SCORE;
                if (gameEndScoreController == null) {
                    gameEndScoreController = new CMenuFinalScoreController( m_MyCanvas, this, m_ConfigFile );                
                } else {
                    gameEndScoreController.ReloadController( LocalizedText.TOURNAMENT );
                }
                m_ActiveController = gameEndScoreController;
                m_ActiveController.Init();
                break;

            // The versus controller is reloaded with no arguments.
            case CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN:
                menuLocation = SS_VERSUS;
                if (versusScreenController == null) {
                    versusScreenController = new CVersusScreenController( m_MyCanvas, this, m_ConfigFile );
                } else {
                    versusScreenController.ReloadController();
                }
                m_ActiveController = versusScreenController;
                m_ActiveController.Init();

                break;

            // Clears the menu images and the screen, then replaces any stored game with a fresh
            // CGameController. Init runs before the in-game music starts.
            case CTypes.EVENT_MULTIPLEXER_NEW_GAME: 
                menuLocation = SS_NEW;
                freeMenuImages();
                currentGameState = S_INGAME;
                m_bIsGameController = true;
                Utils.ClearScreen();
                pausedGameController = new CGameController( m_MyCanvas, this, m_ConfigFile );    
                m_ActiveController = pausedGameController;
                m_ActiveController.Init();
                PlaySound(S_INGAME);

                break;

            // Unlike a new game, the menu images are kept, the screen is not cleared, and the
            // in-game music starts before Init.
            case CTypes.EVENT_MULTIPLEXER_CONTINUE_GAME:
                menuLocation = SS_CONTINUE;
                currentGameState = S_INGAME;
                m_bIsGameController = true;
                m_ActiveController = pausedGameController = 
                        new CGameController( m_MyCanvas, this, m_ConfigFile );
                PlaySound(S_INGAME);
                m_ActiveController.Init();
                
                break;          

            // Reuses the stored game controller without creating one. It does not change
            // currentGameState or start music.
            case CTypes.EVENT_MULTIPLEXER_RESUME:
                menuLocation = SS_CONTINUE;
                freeMenuImages();
                m_bIsGameController = true;
                Utils.ClearScreen();
                m_ActiveController = pausedGameController;
                m_ActiveController.Init();

                break;

            // Menu music starts and the state becomes S_MENU, so from now on Run keeps the menu
            // track going. w_MainMenu is set so the rank screen offers deleting records.
            case CTypes.EVENT_MULTIPLEXER_MAIN_MENU:
                PlaySound(S_MENU);
                currentGameState = S_MENU;
                menuLocation = SS_MAIN;
                CConfigFile.w_MainMenu = 1;        
                if (mainMenuController == null) {
                    mainMenuController = new CMainMenuController( m_MyCanvas, this, m_ConfigFile, true );
                } else {
                    mainMenuController.ReloadController();
                }
                m_ActiveController = mainMenuController;     
                m_ActiveController.Init();
                break;
                
            case CTypes.EVENT_MULTIPLEXER_DELETE_RECORD:
                menuLocation =  SS_DELETE_RANK;
                if (helpMenuController == null) {
                    helpMenuController = new CMenuHelpAboutController( m_MyCanvas, this, m_ConfigFile, CTypes.DOCUMENT_DELETE_RECORD);
                } else {
                    helpMenuController.ReloadController( CTypes.DOCUMENT_DELETE_RECORD);
                }    
                m_ActiveController = helpMenuController;
                m_ActiveController.Init();
                
                break;

            // No controller is set, so Run has nothing to call and HandleKeyEvent saves on the
            // same frame.
            case CTypes.EVENT_MULTIPLEXER_EXIT:
                menuLocation = SS_EXIT;
                Exit();
                break;

            // Opens the config screen in pause mode. The game stays in pausedGameController so
            // RESUME can return to it.
            case CTypes.EVENT_MULTIPLEXER_PAUSE:  
                menuLocation = SS_PAUSE;
                if (configMenuController == null) {
                    configMenuController = new CMenuConfigController( m_MyCanvas, this, m_ConfigFile, true );
                } else {
                    configMenuController.ReloadController(true);
                }
                m_ActiveController = configMenuController;
                m_ActiveController.Init();
                break;

            
        }

    }

    /**
     * Order matters. The language must be applied before the splashes, and the splashes must
     * finish before any controller runs. HandleKeyEvent runs on every frame regardless of those
     * steps.
     */
    protected void Run() {        
     
        // Runs before the language and splash checks, but only acts once the main menu has set
        // currentGameState to S_MENU.
        if(CSFX.GetState() != Player.STARTED){
            if(currentGameState == S_MENU) {
                PlaySound(S_MENU); 
            } 
        }
 
        if (!LanguageSelection()) {
            if (!IntroductionScreens()) {
            
                // A pending event is dispatched before the controller runs, so a new controller
                // gets Init and Run in the same frame.
                if (m_iMultiplexEvent != CTypes.EVENT_MULTIPLEXER_NOTHING) {
                    ControllerMultiplexer();
                    // Reset after the dispatch, so an event set during ControllerMultiplexer, for
                    // example by an Init, is discarded.
                    m_iMultiplexEvent = CTypes.EVENT_MULTIPLEXER_NOTHING;
                }

                if (m_ActiveController != null) {
                    m_ActiveController.Run();
                }
            }
        }

        HandleKeyEvent();

    }

    /**
     * Only the latest event is kept. One posted during a controller's Run is dispatched on the
     * next frame, and two posts in one frame leave just the second.
     */
    void SetInternalEvent(int a_iNewEvent) {
        m_iMultiplexEvent = a_iNewEvent;
    }

    /**
     * The tile image must be loaded with a nonzero width and height. For example, canvas 240 and
     * tile 32 draw columns at 0, 32 up to 224, eight in all, with the last reaching 256.
     */
    void PaintTileBackground() {
        // Tiles from the top-left corner until the canvas is covered; edge tiles may extend past
        // it.
        for (int i = 0; i < CTypes.iCanvasWidth; i += CTypes.IMAGE_MENU_BACKGROUND_TILE.getWidth()) {
            for (int j = 0; j < CTypes.iCanvasHeight; j += CTypes.IMAGE_MENU_BACKGROUND_TILE.getHeight()) {
                Utils.DrawImage(CTypes.IMAGE_MENU_BACKGROUND_TILE, i, j, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    boolean GetBackgroundPainted() {
        return m_bBackgroundPainted;
    }

    void SetBackgroundPainted(boolean a_bIsBackgroundPainted) {
        m_bBackgroundPainted = a_bIsBackgroundPainted;
    }
    
    /**
     * "es" and "en" choose Spanish and English, and every other code Portuguese; "es" switches the
     * text tables with the code "sp". firstLoad is cleared, so later calls use
     * CConfigFile.language instead of the device locale.
     */
    void InitLang(String deviceLang) {
        // The checks run in order: "es" first, then any code other than "en", such as "fr" or
        // "pt", falls to Portuguese. Each branch saves the game status so the choice persists.
        if(deviceLang.equals("es")){
            CConfigFile.language = 1;
            LocalizedText.changeLang("sp");
            langFlag = 1;
            CConfigFile.firstLoad = false;    
            CConfigFile.firstLoadingScreen = false;
            m_ConfigFile.save(CConfigFile.GAME_STATUS);
        }else if(!deviceLang.equals("en")){
            CConfigFile.language = 0;
            LocalizedText.changeLang("pt");
            langFlag = 1;
            CConfigFile.firstLoad = false;    
            CConfigFile.firstLoadingScreen = false;
            m_ConfigFile.save(CConfigFile.GAME_STATUS);
        }else{
            CConfigFile.language = 2;
            LocalizedText.changeLang("en");
            langFlag = 1;
            CConfigFile.firstLoad = false;
            CConfigFile.firstLoadingScreen = false;
            m_ConfigFile.save(CConfigFile.GAME_STATUS);
        }
    }

    public void freeIngameImages() {
        }

    public void freeMenuImages(){
    }
}
