/*
 * Runs one bull ride. Draw is called each frame, draws the arena, timer, entrance scene and riding
 * logic, and once enough frames have gone by it first calls Update, which dispatches on m_iState.
 * The init state plays the entrance scene until it ends. The playing state advances the ride until
 * the rider errs or the timer reports eight seconds. The final state scores the ride, saves
 * progress outside training and, after a frame delay, raises a match-end or main-menu event. Key
 * handlers send reaction keys to the riding logic and toggle pause with the first softkey.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;

public class CGameScreen{

	private static final int ARENA_POINTS        = 24;
	public static final int  MAX_FACES           = 48;
	/**
	 * Frame counts that UpdateGameStateFinal waits after a win (EIGHT_SECONDS_TIMER) or a fall
	 * (COWBOYHAT_TIMER) before leaving the ride; each constructor resets both to 90.
	 */
	public static int        EIGHT_SECONDS_TIMER = 0;
	public static int        COWBOYHAT_TIMER     = 0;
	/**
	 * With FRAME_SKIP at 0, m_iTicks equals it on every call to Draw, so every frame is drawn.
	 */
	private static final int FRAME_SKIP          = 0;

	/**
	 * Draw only calls Update once m_iLoadingTicks exceeds 3, so the first four frames (ticks 0 to
	 * 3) are drawn without advancing the game.
	 */
	private static final int LOADING_TIME = 3;
	private int m_iTicks = 0;
	private int m_iState;


	
	//	Softkeys positions and auxiliary variables
	private static int pauseSoftkeyPosX = -1;
	private static int pauseSoftkeyPosY;
	private static int menuSoftkeyPosX = -1;
	private static int menuSoftkeyPosY = -1;
	
	//	Objects
	private MyCanvas m_MyCanvas;
	private C2DArena m_Arena = null;
	private CConfigFile m_ConfigFile;
	private CEntranceScene m_EntranceScene;
	private CRidingLogic m_RidingLogic = null;
	private CRidingTimer m_RidingTimer = null;
	private CMainController m_MainController;

	//	Auxiliary variables
	private boolean m_bUpKeyPressed = false;
	private boolean m_bLeftKeyPressed = false;
	private boolean m_bRightKeyPressed = false;
	private boolean m_bCheatKeyPressed = false;
	private boolean m_bSoft1KeyPressed = false;
	private boolean m_bSoft2KeyPressed = false;
	public boolean m_bGamePaused = false;
	private CTypes.Score m_Score;
	private boolean musicStart = false;
	private int m_iLoadingTicks = 0;
	private int m_iFinalTimer = 0;


	/**
	 * m_iState keeps its default of 0 until one of the SetGameState methods is called. The cowboy
	 * and bull given to the riding logic come from the training fields in training mode and from
	 * the current ones otherwise.
	 */
	public CGameScreen(MyCanvas a_MyCanvas, CGameController a_GameController, CConfigFile a_ConfigFile){
		//	LOADING IMAGES OF THE RIDING SCENARIO
		Utils.getImage(CTypes.IMAGE_PAUSE_ID);
		Utils.getImage(CTypes.IMAGE_PAUSED_WARNING_EN_ID);
		Utils.getImage(CTypes.IMAGE_PAUSED_WARNING_ID);
		Utils.getImage(CTypes.IMAGE_OPTIONS_ID);
		Utils.getImage(CTypes.IMAGE_PLAY_ID);
		m_MyCanvas = a_MyCanvas;
		this.m_ConfigFile = a_ConfigFile;
		this.m_Arena = new C2DArena(this.m_MyCanvas);

		if(CConfigFile.gameMode == CTypes.GAME_TRAINING){
			this.m_RidingLogic = new CRidingLogic(this.m_MyCanvas, a_GameController, CConfigFile.trainingCowboy, CConfigFile.trainingBull, this.m_ConfigFile);
		}else{
			this.m_RidingLogic = new CRidingLogic(this.m_MyCanvas, a_GameController, CConfigFile.currentCowboy, CConfigFile.currentBull, this.m_ConfigFile);
		}
		// pauseSoftkeyPosX starts at -1 as an unset marker, so the static softkey positions are
		// computed only by the first instance built.
		if(pauseSoftkeyPosX < 0){
			InitStaticVariables();
		}

		this.m_RidingTimer = new CRidingTimer(this.m_MyCanvas);
		this.m_Score = new CTypes.Score();
		this.m_EntranceScene = new CEntranceScene();
		// 90 frames of delay before the final state exits; both timers share this value.
		EIGHT_SECONDS_TIMER = 90;
		COWBOYHAT_TIMER = EIGHT_SECONDS_TIMER;
	}

	private void InitStaticVariables(){
		Utils.getImage(CTypes.IMAGE_PAUSE_ID);
		Utils.getImage(CTypes.IMAGE_PAUSED_WARNING_ID);
		Utils.getImage(CTypes.IMAGE_PAUSED_WARNING_EN_ID);
		Utils.getImage(CTypes.IMAGE_OPTIONS_ID);
		Utils.getImage(CTypes.IMAGE_PLAY_ID);
		pauseSoftkeyPosX = Utils.stringWidth(" ", CTypes.FONT_CHAR_MAP);
		// Places the image so its bottom sits a quarter of the bottom bar above the screen edge;
		// e.g. height 320, bar 40, image 20 gives 320 - (10 + 20) = 290.
		pauseSoftkeyPosY = CTypes.iCanvasHeight - ((CMenuDefaultController.BOTTOMBAR_HEIGHT >> 2) + CTypes.IMAGE_PLAY.getHeight());
		// Right-aligns the options image, leaving a margin one space character wide.
		menuSoftkeyPosX = CTypes.iCanvasWidth - (CTypes.IMAGE_OPTIONS.getWidth()) - Utils.stringWidth(" ", CTypes.FONT_CHAR_MAP);
		menuSoftkeyPosY = CTypes.iCanvasHeight - ((CMenuDefaultController.BOTTOMBAR_HEIGHT >> 2) + CTypes.IMAGE_OPTIONS.getHeight());

	}



	/**
	 * While paused, only the riding logic's pause is kept on and no state update runs.
	 */
	void Update(){
		//	If is not paused
		if(!this.m_bGamePaused){
			// Music restarts when musicStart was cleared (it is cleared while paused) or when CSFX
			// reports the realized state.
			if(this.musicStart == false || CSFX.GetState() == Player.REALIZED){
				// The in-game music is not restarted once the bull is in the WIN state, so it does
				// not cover the win sound.
				if(CRidingLogic.bullState != CRidingLogic.WIN)
					
					MyCanvas.pMainController.PlaySound(CMainController.S_INGAME);
				this.musicStart = true;
			}
			//	Depending on the riding screen state, does one thing or another
			switch(this.m_iState){
			case CTypes.GAME_STATE_INIT:
				UpdateGameStateInit();
				break;
			case CTypes.GAME_STATE_REINIT:
				UpdateGameStateReinit();
				break;
			case CTypes.GAME_STATE_RESUME:
				UpdateGameStateResume();
				break;
			case CTypes.GAME_STATE_PLAYING:
				UpdateGameStatePlaying();
				break;
			case CTypes.GAME_STATE_FINAL:
				UpdateGameStateFinal();
				break;
			}
		}else{
			// Clearing musicStart makes the first unpaused Update restart the in-game sound.
			this.musicStart = false;
			this.m_RidingLogic.SetPause(true);
		}		
	}


	void SetGameStateInit(){
		this.m_iState = CTypes.GAME_STATE_INIT;
		this.m_RidingTimer.SetVisible(false);
	}

	/**
	 * Updates the riding logic and camera along with the entrance scene, then switches to playing
	 * as soon as the scene reports it has ended.
	 */
	void UpdateGameStateInit(){
		this.m_RidingLogic.Update();
		this.m_RidingLogic.UpdateCamera();
		this.m_EntranceScene.Update();

		if(this.m_EntranceScene.HasEnded()){
			SetGameStatePlaying();
		}
	}

	void SetGameStateReinit(){
		this.m_iState = CTypes.GAME_STATE_REINIT;
	}

	/**
	 * The reinit and resume states do nothing per frame.
	 */
	void UpdateGameStateReinit(){
	}

	/**
	 * Takes its state from CConfigFile.gameState instead of setting GAME_STATE_RESUME.
	 */
	void SetGameStateResume(){
		ResumeSavedGameState();
	}

	void UpdateGameStateResume(){
	}

	void SetGameStatePaused(){
		this.m_bGamePaused = true;
	}

	void SetGameStateUnpaused(){
		this.m_bGamePaused = false;
		this.m_RidingLogic.SetPause(false);
	}

	void UpdateGameStatePaused(){
	}

	boolean CowboyFall(){
		return this.m_RidingLogic.HasError();
	}

	boolean EightSeconds(){
		return this.m_RidingTimer.GetEightSeconds();
	}

	boolean TimeRunning(){
		return this.m_RidingTimer.TimeRunning();
	}

	void SetGameStatePlaying(){
		this.m_iState = CTypes.GAME_STATE_PLAYING;
		// bullState is static on CRidingLogic, so it must be reset here for each new ride.
		CRidingLogic.bullState = CRidingLogic.PREPARING;
		this.m_RidingLogic.SetSpriteState(CRidingLogic.GALLOP);
		this.m_RidingTimer.SetVisible(true);
	}

	void UpdateGameStatePlaying(){
		this.m_Arena.Update();
		this.m_RidingLogic.UpdateCamera();
		this.m_RidingLogic.Update();
		this.m_RidingTimer.Update();
		//	The ride ends when the cowboy falls or eight seconds have passed
		if(this.m_RidingLogic.HasError() || this.m_RidingTimer.GetEightSeconds()){
			// SetGameStateFinal runs before the outcome branch, so the score is taken from the
			// timer at the moment the ride stopped. If both conditions hold, the eight-second
			// branch wins.
			SetGameStateFinal();

			if(this.m_RidingTimer.GetEightSeconds()){
				// isEightSeconds later keeps UpdateGameStateFinal from taking the fall exit and
				// keeps Draw from showing the paused overlay.
				this.m_RidingLogic.isEightSeconds = this.m_RidingTimer.GetEightSeconds();
				System.gc();


				if (CConfigFile.volume != 0) {
					MyCanvas.pMainController.PlaySound(CMainController.S_WIN);
				}
			}else if(this.m_RidingLogic.HasError()){
				//	Tell the timer that the cowboy fell
				this.m_RidingTimer.SetCowboyFall(this.m_RidingLogic.HasError());
				System.gc();
				// Outside training, a fall saves the continue data right away.
				if(CConfigFile.gameMode != CTypes.GAME_TRAINING){ 
				  m_ConfigFile.save(CConfigFile.CONTINUE);
				}
				if (CConfigFile.volume != 0) {
				  MyCanvas.pMainController.PlaySound(CMainController.S_LOSE);
				}
			}
		}
	}

	void SetGameStateFinal(){
		this.m_iState = CTypes.GAME_STATE_FINAL;

		if(CConfigFile.gameMode != CTypes.GAME_TRAINING){
			// Multiplies before dividing so integer truncation happens once; e.g. end timer 400,
			// PTB 100, displayed time 800 gives 50.
			this.m_Score.timePoints = this.m_RidingTimer.GetEndTimer() * CTypes.BULL_PTB[CConfigFile.currentBull] / CTypes.RIDE_DISPLAYED_TIME;

			if(this.m_RidingTimer.GetEightSeconds() ){
				this.m_Score.bullPoints = CTypes.BULL_PTB[CConfigFile.currentBull];
				
				// Scales the bull's points by the share of errors left; e.g. max 5, errors 2, PTB
				// 100 gives 3 * 100 / 5 = 60. errorNumMax must be nonzero.
				this.m_Score.agilityPoints = (this.m_RidingLogic.errorNumMax - this.m_RidingLogic.errorNum) * CTypes.BULL_PTB[CConfigFile.currentBull] / this.m_RidingLogic.errorNumMax;
			}else{
				this.m_Score.bullPoints = 0;
				this.m_Score.agilityPoints = 0;
			}
		}
			

		// The three round blocks differ only in the row index (0, 1, 2). Each stores this screen's
		// Score object itself into the table and then saves both the continue data and the
		// statistics. Training mode matches none of them, so nothing is stored.
		if(CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND){
			//	Update Cowboy Rides/Points
			CConfigFile.championshipPoints[0][CConfigFile.currentBull] = m_Score;
			//	Update Bull Rides/Points
			m_ConfigFile.IncrementBullRide(CConfigFile.currentBull, CConfigFile.gameMode);
			m_ConfigFile.IncrementCowboyRide(CConfigFile.currentCowboy);
			m_ConfigFile.save(CConfigFile.CONTINUE);
			m_ConfigFile.save(CConfigFile.STATISTICS);
		}

		if(CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_SECOND_ROUND){
			//	Update Cowboy Rides/Points
			CConfigFile.championshipPoints[1][CConfigFile.currentBull] = m_Score;
			//	Update Bull Rides/Points
			m_ConfigFile.IncrementBullRide(CConfigFile.currentBull, CConfigFile.gameMode);
			m_ConfigFile.IncrementCowboyRide(CConfigFile.currentCowboy);
			m_ConfigFile.save(CConfigFile.CONTINUE);
			m_ConfigFile.save(CConfigFile.STATISTICS);
		}
	
		if(CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FINAL_ROUND){
			//	Update Cowboy Rides/Points
			CConfigFile.championshipPoints[2][CConfigFile.currentBull] = m_Score;
			//	Update Bull Rides/Points
			m_ConfigFile.IncrementBullRide(CConfigFile.currentBull, CConfigFile.gameMode);
			m_ConfigFile.IncrementCowboyRide(CConfigFile.currentCowboy);
			m_ConfigFile.save(CConfigFile.CONTINUE);
			m_ConfigFile.save(CConfigFile.STATISTICS);
		}
	}

	/**
	 * Keeps animating the riding logic and timer after the ride ends, then leaves once the delay
	 * for the outcome has passed.
	 */
	void UpdateGameStateFinal(){
		this.m_RidingLogic.UpdateCamera();
		this.m_RidingLogic.Update();
		this.m_RidingTimer.Update();
		if(this.m_RidingLogic.HasError() && (this.m_iFinalTimer >= CGameScreen.COWBOYHAT_TIMER) && !this.m_RidingLogic.isEightSeconds){
			if(CConfigFile.gameMode != CTypes.GAME_TRAINING){
				CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_MATCH_END;
				// The state is captured into CConfigFile before the match-end event is raised.
				GetGameStateForSaving();
				MyCanvas.pMainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MATCH_END);
			}else{
				MyCanvas.pMainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
			}
		}
		if(this.m_RidingTimer.GetEightSeconds() && (this.m_iFinalTimer >= CGameScreen.EIGHT_SECONDS_TIMER)){

			if(CConfigFile.gameMode != CTypes.GAME_TRAINING){
				CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_MATCH_END;
				GetGameStateForSaving();
				MyCanvas.pMainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MATCH_END);
			}else{
				MyCanvas.pMainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_MAIN_MENU);
			}
		}
		
		// Incremented after the checks, so with a delay of 90 the exit first fires on the 91st
		// final-state frame.
		this.m_iFinalTimer++;
	}

	void ResumeCallGameState(){
		this.m_bGamePaused = true;
	}

	void ResumeSavedGameState(){
		this.m_iState = CConfigFile.gameState;
		this.m_bGamePaused = false;
		this.m_RidingTimer.LoadGameData();
	}

	/**
	 * Saves the timer data and the current state. If the rider has not erred, the game is marked
	 * as continuable and saved; after an error, the saved flag is cleared.
	 */
	void GetGameStateForSaving(){
		this.m_RidingTimer.SaveGameData();
		CConfigFile.gameState = this.m_iState;
		if(!this.m_RidingLogic.HasError()){
			CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_CONTINUE_GAME;
			CConfigFile.saved = true;
		}else{
			if(CConfigFile.saved){
				CConfigFile.saved = false;
			}
		}
	}

	void HandleDirecionalRightReleased(){
	}

	void HandleDirecionalLeftReleased(){
	}

	void HandleDirecionalRightPressed(){
	}

	void HandleDirecionalLeftPressed(){
	}

	/**
	 * Ignores input while MyCanvas.blockControl is set. Only the first matching key is handled.
	 * The per-key flags make a held key act once until HandleKeyRelease clears its flag.
	 */
	void HandleKeyPress(){
		if(MyCanvas.blockControl){
			return;
		}
		if(CTypes.KEY_UP){
			if(!this.m_bUpKeyPressed){
				this.m_bUpKeyPressed = true;
				this.m_RidingLogic.SetReactionKey(1);
			}
			return;
		}
		else if(CTypes.KEY_LEFT){
			if(!this.m_bLeftKeyPressed){
				this.m_bLeftKeyPressed = true;
				this.m_RidingLogic.SetReactionKey(2);
			}
			return;
		}
		else if(CTypes.KEY_RIGHT){
			if(!this.m_bRightKeyPressed){
				this.m_bRightKeyPressed = true;
				this.m_RidingLogic.SetReactionKey(5);
			}
			return;
		}
		else if(CTypes.KEY_SOFT1){
			if(!this.m_bSoft1KeyPressed){
				this.m_bSoft1KeyPressed = true;
				if(this.m_bGamePaused == false){
					// Pausing saves the state before the sound stops.
					GetGameStateForSaving();
					MyCanvas.pMainController.StopSound();
					SetGameStatePaused();
				}else{
					// Unpausing reloads m_iState from CConfigFile.gameState, which the pause step
					// above wrote.
					ResumeSavedGameState();
					//	Restart the bull sound when unpausing
					if(CRidingLogic.bullState != CRidingLogic.WIN)
						
						MyCanvas.pMainController.PlaySound(CMainController.S_INGAME);
					SetGameStateUnpaused();
				}
			}
			return;
		}
		else if(CTypes.KEY_SOFT2){
			if(!this.m_bSoft2KeyPressed){
				this.m_bSoft2KeyPressed = true;
				// The second softkey only raises the pause-menu event while the game is paused.
				if(this.m_bGamePaused){
					MyCanvas.pMainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_PAUSE);
				}
			}
			return;
		}
	}

	/**
	 * Clears the flag of the released key so the next press acts again; the down and select keys
	 * have no flag and just return.
	 */
	void HandleKeyRelease(){
		if(CTypes.KEY_UP){
			this.m_bUpKeyPressed = false;
			return;
		}
		if(CTypes.KEY_DOWN){
			return;
		}
		if(CTypes.KEY_LEFT){
			this.m_bLeftKeyPressed = false;
			return;
		}
		if(CTypes.KEY_RIGHT){
			this.m_bRightKeyPressed = false;
			return;
		}
		if(CTypes.KEY_CHEAT){
			this.m_bCheatKeyPressed = false;
			return;
		}
		if(CTypes.KEY_SOFT1){
			if(this.m_bSoft1KeyPressed){
				this.m_bSoft1KeyPressed = false;
			}
			return;
		}
		if(CTypes.KEY_SELECT){
			return;
		}
		if(CTypes.KEY_SOFT2){
			this.m_bSoft2KeyPressed = false;
			return;
		}
	}
	

	/**
	 * Layers are drawn in order, with the riding logic on top. The pause icon shows while the ride
	 * runs; the paused overlay shows while paused, unless the eight seconds were reached.
	 */
	void Draw(){
		if(this.m_iLoadingTicks > LOADING_TIME){		
			Update();
		}
		if( m_iTicks == FRAME_SKIP ){
			this.m_Arena.Draw();
			this.m_RidingTimer.Draw();
			this.m_EntranceScene.Draw();
			this.m_RidingLogic.Draw(); // Draw the cowboy and the bull
			if(!this.m_bGamePaused)
				Utils.DrawImage(CTypes.IMAGE_PAUSE, pauseSoftkeyPosX, pauseSoftkeyPosY, Graphics.TOP|Graphics.LEFT);
			else if(!this.m_RidingLogic.isEightSeconds) 
				DrawPausedScreen();
			
		}
		this.m_iLoadingTicks++;

		if(m_iTicks == FRAME_SKIP)
			m_iTicks = 0;
		else
			m_iTicks++;
		
	}

	public void DrawPausedScreen(){
		//	Drawing softkeys one more time
		Utils.DrawImage(CTypes.IMAGE_PLAY, pauseSoftkeyPosX, pauseSoftkeyPosY, Graphics.TOP|Graphics.LEFT);
		Utils.DrawImage(CTypes.IMAGE_OPTIONS, menuSoftkeyPosX, menuSoftkeyPosY, Graphics.TOP|Graphics.LEFT);
		// Language 2 picks the English warning image; every other value uses the default image.
		if(CConfigFile.language == 2)
			Utils.DrawImage(CTypes.IMAGE_PAUSED_WARNING_EN, CTypes.iCanvasWidth >> 1, CTypes.iCanvasHeight >> 1, Graphics.VCENTER|Graphics.HCENTER);
		else
			Utils.DrawImage(CTypes.IMAGE_PAUSED_WARNING, CTypes.iCanvasWidth >> 1, CTypes.iCanvasHeight >> 1, Graphics.VCENTER|Graphics.HCENTER);

	
	}

	
}
