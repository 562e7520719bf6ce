/*
 * Runs one bull ride as a state machine, advanced by MyCanvas.lastCycleDuration on each call to
 * Update. The bull idles in PREPARING, then picks a random jump or left or right spin with a
 * random strength. Each move steps through init, accelerate, recoil and return phases by giving
 * velocities and accelerations to the bull head, bull back and cowboy hand sprites and to a
 * CTypes.Camera. During a move the player must press the matching key through SetReactionKey
 * before the reaction window closes; a wrong key or a timeout adds an error, and reaching
 * errorNumMax switches to WIN, which plays a camera dropout and a falling hat. Draw paints the
 * life bar, sprites, hat and flashing arrow, UpdateCamera integrates the camera, and the ride
 * states and sprite base positions are static, so every instance shares them.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CRidingLogic {
	
	//stuff to change
	private static final int	ACCELPERCENT = 100;
	
	//jump strengths
	private static final int	WEAK = 					0;
	private static final int	MEDIUM = 					1;
	private static final int	STRONG = 					2;
	private static final int	COLOSSAL = 				3;
	
	/**
	 * Phases of a jump, held in the static m_iJumpState and stepped by Jump. INIT sets the motion,
	 * ACCEL runs until every watched speed is zero, RECOIL reverses the motion in one tick, and
	 * RETURN runs back before restoring INIT.
	 */
	public static final int				JUMP_INIT =				0;
	public static final int				JUMP_ACCEL_FASE =		1;
	public static final int				JUMP_RECOIL_FASE =		2;
	public static final int				JUMP_RETURN_FASE =		3;
	
	//weak
	private static final int	WEAK_JUMP_INIT_HEAD_VEL = -8;		
	/**
	 * Starting sprite motion for a jump of each strength. Velocities are negative and
	 * accelerations have the opposite sign, so JumpAccelerate stops each sprite when its speed
	 * climbs back to zero. The sprite numbers are the same for all four strengths; only the camera
	 * values further down grow with strength.
	 */
	private static final int	WEAK_JUMP_INIT_BACK_VEL = -4;			
	private static final int	WEAK_JUMP_INIT_HAND_VEL = -4;				
	private static final int	WEAK_JUMP_INIT_HEAD_ACCEL = 2;			
	private static final int	WEAK_JUMP_INIT_BACK_ACCEL = 1;			
	private static final int	WEAK_JUMP_INIT_HAND_ACCEL = 1;
	
	/**
	 * Frame intervals for PlayJumpAnim, compared against time summed from
	 * MyCanvas.lastCycleDuration; SetAnimationTimer copies one of them into m_iAnimationTimer
	 * according to the move and its strength.
	 */
	private static final int 	JUMPING_WEAK_ANIM_SPEED = 100;
	
	//medium
	private static final int	MEDIUM_JUMP_INIT_HEAD_VEL = -8;		
	private static final int	MEDIUM_JUMP_INIT_BACK_VEL = -4;			
	private static final int	MEDIUM_JUMP_INIT_HAND_VEL = -4;			
	private static final int	MEDIUM_JUMP_INIT_HEAD_ACCEL = 2;			
	private static final int	MEDIUM_JUMP_INIT_BACK_ACCEL = 1;			
	private static final int	MEDIUM_JUMP_INIT_HAND_ACCEL = 1;
	
	private static final int 	JUMPING_MEDIUM_ANIM_SPEED = 100;
	
	//strong
	private static final int	STRONG_JUMP_INIT_HEAD_VEL = -8;	
	private static final int	STRONG_JUMP_INIT_BACK_VEL = -4;			
	private static final int	STRONG_JUMP_INIT_HAND_VEL = -4;			
	private static final int	STRONG_JUMP_INIT_HEAD_ACCEL = 2;		
	private static final int	STRONG_JUMP_INIT_BACK_ACCEL = 1;			
	private static final int	STRONG_JUMP_INIT_HAND_ACCEL = 1;		
	
	private static final int 	JUMPING_STRONG_ANIM_SPEED = 100;
	
	//colossal
	private static final int	COLOSSAL_JUMP_INIT_HEAD_VEL = -8;	
	private static final int	COLOSSAL_JUMP_INIT_BACK_VEL = -4;			
	private static final int	COLOSSAL_JUMP_INIT_HAND_VEL = -4;				
	private static final int	COLOSSAL_JUMP_INIT_HEAD_ACCEL = 2;			
	private static final int	COLOSSAL_JUMP_INIT_BACK_ACCEL = 1;			
	private static final int	COLOSSAL_JUMP_INIT_HAND_ACCEL = 1;	
	
	private static final int 	JUMPING_COLOSSAL_ANIM_SPEED = 100;
	
	/**
	 * Phases of a spin, held in the static m_iSpinState. The values are only compared through
	 * switch and ==, so they just have to stay distinct. Update picks the LEFT or RIGHT init, and
	 * Spin walks through init, accel, recoil and the return phase that both directions share.
	 */
	public static final int				SPIN_LEFT_INIT =		0;
	public static final int				SPIN_RIGHT_INIT =		1;
	public static final int				SPIN_ACCEL_LEFT_FASE =	2;
	public static final int				SPIN_ACCEL_RIGHT_FASE =	9;
	public static final int				SPIN_RECOIL_LEFT_FASE =	4;
	public static final int				SPIN_RECOIL_RIGHT_FASE =5;
	public static final int				SPIN_RETURN_FASE =		6;
	
	//weak 
	private static final int	WEAK_SPIN_INIT_HEAD_VEL = -8;	
	/**
	 * Sprite motion for spins, used by SpinLeftInit and SpinRightInit for both directions and
	 * negated by the two recoil methods; the direction changes only the signs of camera pan and
	 * roll.
	 */
	private static final int	WEAK_SPIN_INIT_BACK_VEL = -4;			
	private static final int	WEAK_SPIN_INIT_HAND_VEL = -4;			
	private static final int	WEAK_SPIN_INIT_HEAD_ACCEL = 2;		
	private static final int	WEAK_SPIN_INIT_BACK_ACCEL = 1;			
	private static final int	WEAK_SPIN_INIT_HAND_ACCEL = 1;		
	
	//medium
	private static final int	MEDIUM_SPIN_INIT_HEAD_VEL = -8;		
	private static final int	MEDIUM_SPIN_INIT_BACK_VEL = -4;			
	private static final int	MEDIUM_SPIN_INIT_HAND_VEL = -4;				
	private static final int	MEDIUM_SPIN_INIT_HEAD_ACCEL = 2;			
	private static final int	MEDIUM_SPIN_INIT_BACK_ACCEL = 1;			
	private static final int	MEDIUM_SPIN_INIT_HAND_ACCEL = 1;	
	
	//strong 
	private static final int	STRONG_SPIN_INIT_HEAD_VEL = -8;		
	private static final int	STRONG_SPIN_INIT_BACK_VEL = -4;			
	private static final int	STRONG_SPIN_INIT_HAND_VEL = -4;				
	private static final int	STRONG_SPIN_INIT_HEAD_ACCEL = 2;			
	private static final int	STRONG_SPIN_INIT_BACK_ACCEL = 1;			
	private static final int	STRONG_SPIN_INIT_HAND_ACCEL = 1;
	
	//colossal 
	private static final int	COLOSSAL_SPIN_INIT_HEAD_VEL = -8;			
	private static final int	COLOSSAL_SPIN_INIT_BACK_VEL = -4;			
	private static final int	COLOSSAL_SPIN_INIT_HAND_VEL = -4;				
	private static final int	COLOSSAL_SPIN_INIT_HEAD_ACCEL = 2;			
	private static final int	COLOSSAL_SPIN_INIT_BACK_ACCEL = 1;			
	private static final int	COLOSSAL_SPIN_INIT_HAND_ACCEL = 1;
	
	//anim speeds for spinning state
	private static final int	SPINNING_WEAK_ANIM_SPEED =		100;
	/**
	 * Spin frame intervals chosen by SetAnimationTimer, in the same units as the jump intervals.
	 */
	private static final int	SPINNING_MEDIUM_ANIM_SPEED =	100;
	private static final int	SPINNING_STRONG_ANIM_SPEED =	100;
	private static final int	SPINNING_COLOSSAL_ANIM_SPEED =	100;
	
	//weak jump camera effects
	private static final int	WEAK_JUMP_CAMERA_Y_VEL_FP =			209715;
	/**
	 * Camera motion for jumps, written straight into the m_iValue of the camera's fixed-point
	 * fields rather than passed through Attribution or a constructor. Velocity and acceleration
	 * have opposite signs, so JumpAccelerate ends each axis when its velocity reaches zero;
	 * stronger jumps start faster and slow down harder.
	 */
	private static final int	WEAK_JUMP_CAMERA_TILT_VEL_FP =		314572;
	private static final int	WEAK_JUMP_CAMERA_Y_ACCEL_FP =		-20972;
	private static final int	WEAK_JUMP_CAMERA_TILT_ACCEL_FP =	-20972;
	/**
	 * Base reaction windows per jump strength, in the units of MyCanvas.lastCycleDuration;
	 * SetReactionTimer adds the cowboy-against-bull bonus. Stronger jumps leave less time, from
	 * 750 for WEAK down to 450 for COLOSSAL.
	 */
	private static final int	WEAK_JUMP_REACTION_DEFAULT_TIME =	750;
	
	//medium jump camera effects
	private static final int	MEDIUM_JUMP_CAMERA_Y_VEL_FP =			251658;
	private static final int	MEDIUM_JUMP_CAMERA_TILT_VEL_FP =		377487;
	private static final int	MEDIUM_JUMP_CAMERA_Y_ACCEL_FP =			-30199;
	private static final int	MEDIUM_JUMP_CAMERA_TILT_ACCEL_FP =		-30199;
	private static final int	MEDIUM_JUMP_REACTION_DEFAULT_TIME =		600;
	
	//strong jump camera effects
	private static final int	STRONG_JUMP_CAMERA_Y_VEL_FP =			335544;
	private static final int	STRONG_JUMP_CAMERA_TILT_VEL_FP =		503316;
	private static final int	STRONG_JUMP_CAMERA_Y_ACCEL_FP =			-53687;
	private static final int	STRONG_JUMP_CAMERA_TILT_ACCEL_FP =		-53687;
	private static final int	STRONG_JUMP_REACTION_DEFAULT_TIME =		500;
	
	//colossal jump camera effects
	private static final int	COLOSSAL_JUMP_CAMERA_Y_VEL_FP =			461373;
	private static final int	COLOSSAL_JUMP_CAMERA_TILT_VEL_FP =		692060;
	private static final int	COLOSSAL_JUMP_CAMERA_Y_ACCEL_FP =		-101502;
	private static final int	COLOSSAL_JUMP_CAMERA_TILT_ACCEL_FP =	-101502;
	private static final int	COLOSSAL_JUMP_REACTION_DEFAULT_TIME =	450;
	
	//weak spin init camera effects
	private static final int	WEAK_SPIN_INIT_CAMERA_Y_VEL_FP = 		209715;
	/**
	 * Spin camera motion adds pan and roll to the jump's height and tilt. With the WEAK numbers
	 * and one UpdateCamera per spin tick, height takes about 209715 / 20972 = 10 updates to stop
	 * and tilt about 15, but pan needs about 23. Pan therefore is still moving when the accel
	 * phase ends, because that phase waits only on height, tilt and the sprites, and the recoil
	 * then overwrites it.
	 */
	private static final int	WEAK_SPIN_INIT_CAMERA_TILT_VEL_FP = 	314573;
	private static final int	WEAK_SPIN_INIT_CAMERA_PAN_VEL_FP = 		471859;
	private static final int	WEAK_SPIN_INIT_CAMERA_ROLL_VEL_FP = 	209715;
	private static final int	WEAK_SPIN_INIT_CAMERA_Y_ACCEL_FP = 		-20972;
	private static final int	WEAK_SPIN_INIT_CAMERA_TILT_ACCEL_FP = 	-20972;
	private static final int	WEAK_SPIN_INIT_CAMERA_PAN_ACCEL_FP = 	-20972;
	private static final int	WEAK_SPIN_INIT_CAMERA_ROLL_ACCEL_FP = 	-20972;
	/**
	 * Spin reaction windows are longer than the matching jump windows: 800 against 750 for WEAK,
	 * down to 500 against 450 for COLOSSAL.
	 */
	private static final int	WEAK_SPIN_REACTION_DEFAULT_TIME =		800;
	
	//medium spin init camera effects
	private static final int	MEDIUM_SPIN_INIT_CAMERA_Y_VEL_FP = 				251658;
	private static final int	MEDIUM_SPIN_INIT_CAMERA_TILT_VEL_FP = 			377487;
	private static final int	MEDIUM_SPIN_INIT_CAMERA_PAN_VEL_FP = 			566231;
	private static final int	MEDIUM_SPIN_INIT_CAMERA_ROLL_VEL_FP = 			251658;
	private static final int	MEDIUM_SPIN_INIT_CAMERA_Y_ACCEL_FP = 			-30199;
	private static final int	MEDIUM_SPIN_INIT_CAMERA_TILT_ACCEL_FP = 		-30199;
	private static final int	MEDIUM_SPIN_INIT_CAMERA_PAN_ACCEL_FP = 			-30199;
	private static final int	MEDIUM_SPIN_INIT_CAMERA_ROLL_ACCEL_FP = 		-30199;
	private static final int	MEDIUM_SPIN_REACTION_DEFAULT_TIME =				700;
	
	//strong spin init camera effects
	private static final int	STRONG_SPIN_INIT_CAMERA_Y_VEL_FP = 				335544;
	private static final int	STRONG_SPIN_INIT_CAMERA_TILT_VEL_FP = 			503316;
	private static final int	STRONG_SPIN_INIT_CAMERA_PAN_VEL_FP = 			754975;
	private static final int	STRONG_SPIN_INIT_CAMERA_ROLL_VEL_FP = 			335544;
	private static final int	STRONG_SPIN_INIT_CAMERA_Y_ACCEL_FP = 			-53687;
	private static final int	STRONG_SPIN_INIT_CAMERA_TILT_ACCEL_FP = 		-53687;
	private static final int	STRONG_SPIN_INIT_CAMERA_PAN_ACCEL_FP = 			-53687;
	private static final int	STRONG_SPIN_INIT_CAMERA_ROLL_ACCEL_FP = 		-53687;
	private static final int	STRONG_SPIN_REACTION_DEFAULT_TIME =				600;
	
	//colossal spin init camera effects
	private static final int	COLOSSAL_SPIN_INIT_CAMERA_Y_VEL_FP = 			461373;
	private static final int	COLOSSAL_SPIN_INIT_CAMERA_TILT_VEL_FP = 		692060;
	private static final int	COLOSSAL_SPIN_INIT_CAMERA_PAN_VEL_FP = 			1038090;
	private static final int	COLOSSAL_SPIN_INIT_CAMERA_ROLL_VEL_FP = 		461373;	
	private static final int	COLOSSAL_SPIN_INIT_CAMERA_Y_ACCEL_FP = 			-101502;
	private static final int	COLOSSAL_SPIN_INIT_CAMERA_TILT_ACCEL_FP = 		-101502;
	private static final int	COLOSSAL_SPIN_INIT_CAMERA_PAN_ACCEL_FP = 		-101502;
	private static final int	COLOSSAL_SPIN_INIT_CAMERA_ROLL_ACCEL_FP = 		-101502;
	private static final int	COLOSSAL_SPIN_REACTION_DEFAULT_TIME =			500;
	/**
	 * Layout of the bull head strip: five frames of equal width, index 0 fully left, 1 left, 2
	 * straight, 3 right and 4 fully right. DrawBullHead moves between them during spins.
	 */
	private static final int	BULL_HEAD_NUM_FRAMES =						5;
	private static final int	BULL_HEAD_STRAIGHT =						2;
	private static final int 	BULL_HEAD_LEFT =							1;
	private static final int 	BULL_HEAD_LEFT_FULL =						0;
	private static final int	BULL_HEAD_RIGHT =							3;
	private static final int 	BULL_HEAD_RIGHT_FULL =						4;
	/**
	 * DrawBullHead keeps the half-turned frame until m_iBullHeadTicks exceeds this count, so the
	 * next frame appears on the sixth qualifying draw.
	 */
	private static final int 	BULL_HEAD_TICKS =							5;
	//bull states
	public static final int 	GALLOP = 0x01;
	/**
	 * Values for m_iSpriteState. Update animates only GALLOP, and JumpInit sets JUMP_ANIM.
	 */
	private static final int 	JUMP_ANIM = 0x02;
	
	/**
	 * Top-level ride states held in the static bullState: NOTHING before riding, PREPARING while
	 * the bull idles between moves, the three move states, and WIN once the cowboy has been
	 * thrown.
	 */
	public static final int 	NOTHING = 0x00;
	public static final int 	PREPARING = 0x01;
	/**
	 * JUMPING, SPINNING_LEFT and SPINNING_RIGHT must stay consecutive. Update draws the next move
	 * with Random(JUMPING, SPINNING_RIGHT).
	 */
	public static final int 	JUMPING = 0x02;
	public static final int 	SPINNING_LEFT = 0x03;
	public static final int		SPINNING_RIGHT = 0x04;	
	public static final int 	WIN = 0x05;
	
	/**
	 * Values for m_fBullSpinSide, which records the direction of the last spin so DrawBullHead can
	 * turn the head back the right way during the shared return phase.
	 */
	public static final int 	LEFTSIDE = 0x00;
	public static final int 	RIGHTSIDE = 0x01;
	
	/**
	 * Two-step state for Win: WIN_INIT runs WinInit once, and WIN_ANIM animates on every later
	 * call.
	 */
	private static final int 	WIN_INIT = 0x00;
	private static final int 	WIN_ANIM = 0x01;
	
	/**
	 * The idle time between moves is (DEFAULT_BULL_IDLE_TIME - bull agility) *
	 * BULL_IDLE_TIME_DELTA. For agility 4 that is (20 - 4) * 5 = 80, so more agile bulls rest for
	 * less time.
	 */
	private static final int	DEFAULT_BULL_IDLE_TIME =  20;
	private static final int	BULL_IDLE_TIME_DELTA = 5;
	
	//bull win animation speeds
	private static final int	BULL_WIN_JUMP_SPRITES_Y_VEL = 		5;
	/**
	 * Dropout values used by WinInit. They pass through new CFixedPoint(int) and Attribution(int),
	 * whereas the _FP values elsewhere are written to m_iValue directly.
	 */
	private static final int	BULL_WIN_SPIN_SPRITES_X_VEL = 		5;
	private static final int	BULL_WIN_CAMERA_DROPOUT_Y_VEL = 	20;
	private static final int	BULL_WIN_CAMERA_DROPOUT_Y_ACCEL = 	-2;
	private static final int	BULL_WIN_CAMERA_DROPOUT_TILT_VEL = 5;
	private static final int	BULL_WIN_CAMERA_DROPOUT_TILT_ACCEL = -1; 
	private static final int	BULL_WIN_CAMERA_DROPOUT_ROLL_VEL = 5;
	private static final int	BULL_WIN_CAMERA_DROPOUT_ROLL_ACCEL = -1; 
	private static final int	BULL_WIN_CAMERA_DROPOUT_PAN_VEL = 5;
	private static final int	BULL_WIN_CAMERA_DROPOUT_PAN_ACCEL = -2;
	/**
	 * Camera r velocity and acceleration for the dropout. With 10 and -1, WinAnim stops both once
	 * rVel falls to zero, and PlayGallopAnim stops bobbing the sprites at the same moment because
	 * it runs only while rVel is non-zero.
	 */
	private static final int	BULL_WIN_CAMERA_DROPOUT_RVEL = 10;
	private static final int	BULL_WIN_CAMERA_DROPOUT_RACCEL = -1;	
	
	/**
	 * Height limits checked in WinAnim. At or below MIN_HEIGHT the camera's y motion stops
	 * entirely. At or above MAX_HEIGHT only the velocity is cleared, so the acceleration that
	 * remains starts a fall on the next update.
	 */
	private static final int	MIN_HEIGHT =			0;	
	private static final int	MAX_HEIGHT =			60;
	
	//cowboy items stuff
	private static final int	COWBOY_HAT_FRAME_NUM =	5;
	private static final int	COWBOY_HAT_ANIM_SPEED =	4;
	private static final int	COWBOY_HAT_XPOS =		100;
	private static final int	COWBOY_HAT_YPOS =		-40;
	
	/**
	 * Launch velocity and acceleration that AnimCowboyHat gives the hat whenever its vertical
	 * speed has dropped to zero or below; unlike the constants around them, these two are not
	 * final.
	 */
	private static		 int	COWBOY_HAT_Y_VEL =		5;
	private static		 int	COWBOY_HAT_Y_ACCEL =	-1;	
	/**
	 * AnimCowboyHat swings the hat's x around COWBOY_HAT_XPOS by COWBOY_HAT_DELTAX times the sine
	 * of an angle that grows by COWBOY_HAT_ANGLE_DELTA on each call, so one full sway takes 360 /
	 * 10 = 36 calls.
	 */
	private static final int	COWBOY_HAT_DELTAX =		40;
	private static final int	COWBOY_HAT_ANGLE_DELTA =10;
	
	//arrows
	private static final int	ARROW_LEFT = 			0;
	/**
	 * Arrow indices serve as the first index into CTypes.IMAGE_ARROWS_INGAME_ID and as indices
	 * into arrowIsVisible; ARROW_NUM_FRAMES matches the three images per direction that the
	 * constructor loads.
	 */
	private static final int	ARROW_UP = 				1;
	private static final int	ARROW_RIGHT = 			2;
	private static final int	ARROW_NUM_FRAMES = 		3;
	/**
	 * With a limit of 0, Jump and Spin flip the arrow's visibility on every call, so an active
	 * arrow blinks on alternate ticks.
	 */
	private static final int 	ARROW_FLASH_TICKS =		0;
	
	/**
	 * errorNumMax starts from DEFAULT_ERRORS and drops by the bull's strength minus the cowboy's
	 * resistance. REACTION_TIME_DELTA scales the cowboy's dexterity minus the bull's agility into
	 * extra reaction time. The constructor applies both.
	 */
	private static final int	DEFAULT_ERRORS = 		5;
	private static final int	REACTION_TIME_DELTA =	50;
	
	/**
	 * Vibration length passed to CGameController.Vibrate for every error, whether it comes from a
	 * timeout or from a wrong key.
	 */
	private static final int	VIBRATION_ERROR_TIMER =	500;
	
	/**
	 * Bob amplitudes and per-tick angle step for PlayGallopAnim. The head moves most and the hand
	 * least, and at 12 degrees per tick one bob lasts 30 ticks.
	 */
	private static final int 	GALLOP_HEAD_DELTAY = 	8;
	private static final int 	GALLOP_BACK_DELTAY = 	4;	
	private static final int 	GALLOP_HAND_DELTAY = 	2;	
	private static final int 	GALLOP_SPEED = 			12;
	
	/**
	 * Current ride state. It is static, so every CRidingLogic instance reads and writes the same
	 * value, and public, so code outside the class can set it.
	 */
	public static int 		bullState ;
	/**
	 * Errors made so far. The ride is lost once this reaches errorNumMax, which the constructor
	 * derives from the bull's and cowboy's stats.
	 */
	public int				errorNum;
	public int				errorNumMax;
	/**
	 * While this is true, errors stop counting, keys are ignored, the hat is not drawn, and
	 * PREPARING never picks a new move.
	 */
	public boolean			isEightSeconds;
	/**
	 * Set in PREPARING when the error limit is reached, at the same moment bullState becomes WIN.
	 */
	public boolean			m_bCowboyFall;
	/**
	 * When true, Draw skips the life bar and the ride sprites. It is static, and each new ride
	 * resets it to false.
	 */
	public static boolean isTrophy = false;
	
	//sprite logic stuff
	private static int		bullHeadPosX = -1;
	/**
	 * Base screen positions of the ride sprites, arrows and life bar. They are static and computed
	 * once by initStaticVariables; bullHeadPosX starts at -1 to mark them as not yet computed. The
	 * return phases of jumps and spins snap the sprites back to these values.
	 */
	private static int		bullHeadPosY;
	private static int		bullBackPosX;
	private static int		bullBackPosY;
	private static int		cowboyHandPosX;
	private static int		cowboyHandPosY;
	
	private static int		arrowUpPosX;
	private static int		arrowUpPosY;
	private static int		arrowLeftPosX;
	private static int		arrowLeftPosY;
	private static int		arrowRightPosX;
	private static int		arrowRightPosY;
	
	private static int		lifeBarFramePosX;
	private static int		lifeBarFramePosY;
	
	private static int		lifeBarFillingPosX;
	private static int		lifeBarFillingBottomPosY;
	/**
	 * The top-cap and middle-tile y positions belong to each instance; updateLifeBarTop recomputes
	 * them from errorNum on every Update.
	 */
	private        int		lifeBarFillingTopPosY;
	private        int		lifeBarFillingMiddlePosY;
	
	private Image			lifeBarFillingTopImage;

	private MyCanvas m_MyCanvas;
	private CAngle m_myAngles;
	
	private CTypes.Camera m_Camera;	
	
	/**
	 * Bull index into the per-bull CTypes tables, used here for the strength-roll thresholds.
	 */
	private int				m_iBull;		//bull index
	
	/**
	 * The move in progress when the ride last left a move state or was lost by a wrong key;
	 * WinInit reads it to choose the dropout direction.
	 */
	public  int				m_iLastBullState;	
	/**
	 * Picks the per-tick sprite animation in Update; set through SetSpriteState.
	 */
	private int				m_iSpriteState;
	private int				m_iWinState;
	
	private int		m_iReactionTimerBonus; 	// reaction time bonus from the animals stats
	private int		m_iReactionTimerDelta; 	// time allowed to react
	
	private int		m_iBullIdleTime; 	//bull imobile time
	private int		m_iIdleTimerDelta; 	//bull imobile time timer
	
	/**
	 * False on the first PREPARING tick after a move, when that tick only starts the idle count;
	 * the idle check runs once it is true.
	 */
	private boolean	m_bTimerStarted;
	/**
	 * Set once the player has answered the current move or its window has expired. ProcessReaction
	 * therefore counts a timeout only once per move, and the arrow hides early.
	 */
	private boolean	m_bHasReacted;
	/**
	 * Whether arrows are drawn. It is on only in the championship first round and in training, and
	 * it is switched off for good once WIN starts.
	 */
	private boolean m_bArrows;
	private boolean m_bIsPaused;
	
	private CFixedPoint		m_fpErrorSlope;
	
	/**
	 * Move phase and strength are static, so all instances share them; m_iJumpStrenght also sets
	 * the strength of spins.
	 */
	public static int 		m_iJumpState; 
	public static int 		m_iSpinState; 
	public static int		m_iJumpStrenght; 
	
	private CFixedPoint		m_fpJumpSpeed;
	private CFixedPoint		m_fpJumpAccel;
	
	// logical sprites
	private Image			bullHeadImage;
	/**
	 * Head strip and back image for this bull. initStaticVariables reads their sizes, so they must
	 * be loaded before it runs.
	 */
	private Image			bullBackImage;
	
	/**
	 * Sprites moved in lockstep by jumps, spins and the win dropout; every phase change waits for
	 * all three y speeds to reach zero.
	 */
	private CSimpleSprite   m_BullHeadSprite;	
	private CSimpleSprite   m_BullBackSprite;	
	private CSimpleSprite	m_CowboyHandSprite;
	
	/**
	 * Frame interval and time accumulator for PlayJumpAnim, and the frame count that
	 * NextJumpAnimFrame increases.
	 */
	private int				m_iAnimationTimer;
	private int				m_iAnimFrameNumber;
	private int				m_iAnimTimerDelta;
	//sprite rotation data
	private int				m_iHeadAngle;
	/**
	 * Sine angles in degrees for the bob of head, back and hand. They start at 0 and always
	 * advance by the same step, so the three stay equal.
	 */
	private int				m_iBackAngle;
	private int				m_iHandAngle;
	/**
	 * Set only in the PREPARING branch of Update; the NOTHING branch moves on to PREPARING only
	 * when this is true.
	 */
	private boolean bRiding = false;
	
	//vibration
	private CGameController	m_GameController;
	
	// bull flag
	public static int 		m_fBullSpinSide = LEFTSIDE;
	/**
	 * Public copy of bullState, returned by GetBullState. Update refreshes it when NOTHING is left
	 * and in the move and WIN cases, but not in PREPARING, so between moves it still holds the
	 * last move.
	 */
	public int		m_fBullState = NOTHING;

	//cowboy items sprites	
	private int				m_iBullHeadTicks;
	/**
	 * Draw paints the hat only while it is visible and isEightSeconds is false; WinInit makes it
	 * visible.
	 */
	private CSimpleSprite	m_CowboyHatSprite;
	
	/**
	 * Hat sway angle in degrees; each AnimCowboyHat call adds 10, and the modulo keeps it within 0
	 * to 359.
	 */
	private int				m_iCowboyHatAngle;
	//array that stores ingame arrows
	private int				arrowCurrentFrame;
	/**
	 * Arrow display state. Direction and frame pick the image in DrawArrow, arrowIsVisible holds
	 * the blink state for each direction, and m_iArrowTicks is the elapsed time at which the frame
	 * next advances.
	 */
	private int				arrowCurrentDirection;
	private boolean[]			arrowIsVisible = {false,false,false};
	/**
	 * m_iArrowFlashTicks counts calls since the last blink toggle; because ARROW_FLASH_TICKS is 0,
	 * the toggle happens on every call.
	 */
	private int				m_iArrowTicks;
	private int				m_iArrowFlashTicks;
	/**
	 * Time since the move started, as counted by ProcessReaction. It times out the answer
	 * separately from m_iReactionTimeElapsed, which drives the arrow display; SetReactionTimer
	 * resets both.
	 */
	private int				m_iArrowTimerDelta;
	private int				m_iReactionTimeElapsed;
	/**
	 * Current blink phase. It is set to true when a move is picked and flipped by Jump and Spin.
	 */
	private boolean			m_bArrowVisible;
	
	void CalculatePoints()
	{
	}
	
	/**
	 * Builds a ride for one cowboy and one bull from their CTypes stats. The image loads must come
	 * before initStaticVariables, which reads image sizes, and updateLifeBarTop and
	 * InitBullSprites need the positions it sets. The game mode comes from the static
	 * CConfigFile.gameMode.
	 */
	public CRidingLogic(MyCanvas a_MyCanvas, CGameController a_GameController, int a_iCowboy, int a_iBull, CConfigFile a_ConfigFile)
	{
		m_MyCanvas = a_MyCanvas;
		m_GameController = a_GameController;
		m_iBull = a_iBull;
		bullState = NOTHING;
		m_iSpriteState = GALLOP;
		m_iWinState = WIN_INIT;
		m_iIdleTimerDelta = 0;
		m_bTimerStarted = false;
		m_iJumpState = JUMP_INIT;	
		m_iSpinState = SPIN_LEFT_INIT;
		m_iJumpStrenght = WEAK;
		m_BullHeadSprite = null;
		m_BullBackSprite = null;
		m_CowboyHandSprite = null;
		m_fpJumpSpeed = new CFixedPoint();
		m_fpJumpSpeed.Attribution(0);
		m_fpJumpAccel = new CFixedPoint();
		m_fpJumpAccel.Attribution(0);
		m_fpErrorSlope = new CFixedPoint(); 
		m_fpErrorSlope.Attribution(0);
		errorNum = 0;
		m_iBullHeadTicks=0;
		m_bHasReacted = false;
		m_bCowboyFall = false;		
		m_iArrowTicks = 0;
		
		m_CowboyHatSprite = null;
		m_iArrowFlashTicks = 0;
		
		//sprite rotation data
		m_iHeadAngle = 0;
		m_iBackAngle = 0;
		m_iHandAngle = 0;
		m_iCowboyHatAngle = 0;
		
		m_iAnimFrameNumber = 0;
		
		m_bArrows = false;
		
		m_iReactionTimeElapsed = 0;
		
		m_bIsPaused = false;
		isEightSeconds = false;
		// isTrophy is static, so building a ride clears it for every instance.
		isTrophy = false;
	
		// Example: bull strength 3 against cowboy resistance 1 gives 5 - (3 - 1) = 3 allowed
		// errors, and a cowboy tougher than the bull raises the limit above 5. updateLifeBarTop
		// divides by this value.
		errorNumMax = DEFAULT_ERRORS-(CTypes.BULL_STRENGTH[a_iBull]-CTypes.COWBOY_RESISTANCE[a_iCowboy]);
		// Example: dexterity 3 against agility 1 gives (3 - 1) * 50 = 100 extra reaction time. A
		// bull more agile than the cowboy makes the bonus negative and shortens every window.
		m_iReactionTimerBonus = (CTypes.COWBOY_DEXTERITY[a_iCowboy]-CTypes.BULL_AGILITY[a_iBull])*REACTION_TIME_DELTA;
	
		//how much time he will be idle, based on the bull agility
		m_iBullIdleTime = (DEFAULT_BULL_IDLE_TIME-CTypes.BULL_AGILITY[a_iBull])*BULL_IDLE_TIME_DELTA;
		
		m_myAngles = new CAngle();
		
		m_Camera = new CTypes.Camera();
		
		// Only the head and back images are stored; the other Utils.getImage calls below are made
		// for what that method does, since their results are not kept.
		bullHeadImage = Utils.getImage(CTypes.IMAGE_BULL_HEAD_FRAMES_ID[a_iBull]);
		bullBackImage = Utils.getImage(CTypes.IMAGE_BULL_BACK_ID[a_iBull]);
		Utils.getImage(CTypes.IMAGE_COWBOY_HAND_ID);
		Utils.getImage(CTypes.IMAGE_COWBOY_HAT_FRAMES_ID);
		Utils.getImage(CTypes.IMAGE_BALANCE_BAR_BACKGROUND_ID);
		Utils.getImage(CTypes.IMAGE_BALANCE_BAR_FILLING_TOP_ID);
		Utils.getImage(CTypes.IMAGE_BALANCE_BAR_FILLING_MIDDLE_ID);
		Utils.getImage(CTypes.IMAGE_BALANCE_BAR_FILLING_BOTTOM_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_INGAME_LEFT_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_INGAME_LEFT_ID_2);
		Utils.getImage(CTypes.IMAGE_ARROWS_INGAME_LEFT_ID_3);
		Utils.getImage(CTypes.IMAGE_ARROWS_INGAME_RIGHT_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_INGAME_RIGHT_ID_2);
		Utils.getImage(CTypes.IMAGE_ARROWS_INGAME_RIGHT_ID_3);
		Utils.getImage(CTypes.IMAGE_ARROWS_INGAME_UP_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_INGAME_UP_ID_2);
		Utils.getImage(CTypes.IMAGE_ARROWS_INGAME_UP_ID_3);
		
		// The static positions are computed only the first time a ride is built, from that ride's
		// bull images.
		if(bullHeadPosX < 0)
		{
			initStaticVariables();
		}
		
		// Needs lifeBarFramePosY and errorNumMax, so it must run after both are set. errorNum is
		// still zero here, so the top cap starts at the top of the bar.
		updateLifeBarTop();
		
		arrowCurrentFrame = 0;
		
		// The sprites are created at the base positions just computed, so this call must follow
		// initStaticVariables.
		InitBullSprites();
		
		if ( (CConfigFile.gameMode == CTypes.GAME_CHAMPIONSHIP_FIRST_ROUND ) || (CConfigFile.gameMode == CTypes.GAME_TRAINING) )
			m_bArrows = true;
		else
			m_bArrows = false;
	}
	
	/**
	 * Returns m_fBullState rather than bullState, so during PREPARING callers still see the last
	 * move.
	 */
	public int GetBullState()
	{
		return m_fBullState;
	}
	
	/**
	 * Lays out the static positions from the canvas size and image sizes: the sprites are centred
	 * horizontally and anchored to the bottom edge, the arrows sit around the head, and the life
	 * bar sits on the right.
	 */
	private void initStaticVariables()
	{
		Utils.getImage(CTypes.IMAGE_COWBOY_HAND_ID);
		Utils.getImage(CTypes.IMAGE_ARROWS_INGAME_UP_ID);
		
		// The head image is a five-frame strip, so one frame is width / BULL_HEAD_NUM_FRAMES wide;
		// the +5 pushes the head 5 pixels past the bottom edge.
		bullHeadPosX = CTypes.iCanvasWidth/2 - bullHeadImage.getWidth()/BULL_HEAD_NUM_FRAMES/2;
		bullHeadPosY = CTypes.iCanvasHeight - bullHeadImage.getHeight()+5;
	
		bullBackPosX = CTypes.iCanvasWidth/2 - bullBackImage.getWidth()/2;
		// The back is drawn with a third of its height below the canvas bottom, and the hand below
		// it with half of its height.
		bullBackPosY = CTypes.iCanvasHeight - bullBackImage.getHeight()+(bullBackImage.getHeight()/3);

		cowboyHandPosX = CTypes.iCanvasWidth/2 - CTypes.IMAGE_COWBOY_HAND.getWidth()/2;
		cowboyHandPosY = CTypes.iCanvasHeight - CTypes.IMAGE_COWBOY_HAND.getHeight() + (CTypes.IMAGE_COWBOY_HAND.getHeight()/2);

		// The up arrow is centred 40 pixels above the head. The side arrows sit at 83% of the
		// canvas height, the left one 15 pixels left of the head and the right one 5 pixels past
		// the width of one head frame.
		arrowUpPosX = (CTypes.iCanvasWidth>>1)-(CTypes.IMAGE_ARROWS_INGAME_UP.getWidth()>>1);
		arrowUpPosY = (bullHeadPosY - 40);

		arrowLeftPosY = (CTypes.iCanvasHeight*83/100);
		arrowRightPosY = (CTypes.iCanvasHeight *83/100);
		arrowLeftPosX = (bullHeadPosX - 15);
		arrowRightPosX = (bullHeadPosX + bullHeadImage.getWidth() / BULL_HEAD_NUM_FRAMES + 5);
		
		// The bar frame sits 5% of the canvas width in from the right edge and 55% of the way
		// down. For a 240 by 320 canvas and a 20-pixel-wide frame, that gives x = 240 - 20 - 12 =
		// 208 and y = 176.
		lifeBarFramePosX = CTypes.iCanvasWidth-CTypes.IMAGE_BALANCE_BAR_BACKGROUND.getWidth() - (CTypes.iCanvasWidth*5)/100;
		lifeBarFramePosY = (CTypes.iCanvasHeight*55)/100;

		// The filling is centred in the frame using the middle tile's width, and the bottom cap's
		// y puts its lower edge on the frame's lower edge.
		lifeBarFillingPosX = lifeBarFramePosX +((CTypes.IMAGE_BALANCE_BAR_BACKGROUND.getWidth()-CTypes.IMAGE_BALANCE_BAR_FILLING_MIDDLE.getWidth())>>1);
		lifeBarFillingBottomPosY = lifeBarFramePosY+CTypes.IMAGE_BALANCE_BAR_BACKGROUND.getHeight()-CTypes.IMAGE_BALANCE_BAR_FILLING_BOTTOM.getHeight();
	}
	
	/**
	 * Builds the sprites at the static base positions. The head uses its five-frame strip and
	 * starts on the straight frame; the back and hand each have a single frame.
	 */
	void InitBullSprites()
	{
		// front
		m_BullHeadSprite = new CSimpleSprite(m_MyCanvas, bullHeadImage, 0,
				bullHeadPosX, bullHeadPosY, BULL_HEAD_NUM_FRAMES, bullHeadImage.getWidth()/BULL_HEAD_NUM_FRAMES, bullHeadImage.getHeight());
		m_BullHeadSprite.SetVisible(true);
		m_BullHeadSprite.SetFrame(BULL_HEAD_STRAIGHT);
		
	// back
		m_BullBackSprite = new CSimpleSprite(m_MyCanvas, bullBackImage, 0,
				bullBackPosX, bullBackPosY, 1, bullBackImage.getWidth(), bullBackImage.getHeight());
		m_BullBackSprite.SetVisible(true);
		
		m_CowboyHandSprite = new CSimpleSprite(m_MyCanvas,CTypes.IMAGE_COWBOY_HAND,0,
				cowboyHandPosX,cowboyHandPosY,1,CTypes.IMAGE_COWBOY_HAND.getWidth(),CTypes.IMAGE_COWBOY_HAND.getHeight());
		// The hat sprite below gets a five-frame strip, COWBOY_HAT_ANIM_SPEED and the fixed hat
		// start position.
		m_CowboyHandSprite.SetVisible(true);		
	//cowboy hat
		m_CowboyHatSprite = new CSimpleSprite(m_MyCanvas, CTypes.IMAGE_COWBOY_HAT_FRAMES, COWBOY_HAT_ANIM_SPEED,
				COWBOY_HAT_XPOS, COWBOY_HAT_YPOS,	COWBOY_HAT_FRAME_NUM, CTypes.IMAGE_COWBOY_HAT_FRAMES.getWidth()/COWBOY_HAT_FRAME_NUM,
				CTypes.IMAGE_COWBOY_HAT_FRAMES.getHeight());		
	}	
	
	
	/**
	 * Advances the ride by one cycle: it refreshes the life bar, runs the step for the current
	 * bullState, then animates the sprites for m_iSpriteState. Jump and Spin always return to
	 * PREPARING when their move ends; only PREPARING and SetReactionKey move to WIN.
	 */
	void Update()
	{
		updateLifeBarTop();
		switch(bullState){
		// NOTHING is left only once bRiding is true, and within this class that happens only in
		// PREPARING.
		case NOTHING: 
			{
				if(bRiding)
				{
					bullState = PREPARING;
					m_fBullState = bullState;
				}
				break;
			}
		case PREPARING:
			{
				bRiding = true;
				//initial timer to start logic of Bull in each mode...
								
				if(errorNum >= errorNumMax)
				{
					// Timeout errors from ProcessReaction are checked here rather than when they
					// happen, so a ride lost by timeout ends only after the current move has
					// finished and returned to PREPARING.
					bullState = WIN;
					m_bCowboyFall = true;
					 
				}
				else
				{
					//the bull is not relaxed (first touch)
					if(!m_bTimerStarted || isEightSeconds == true )
					{
						//starts bull timer
						m_bTimerStarted = true;					
					
						// Runs on the first tick after a move, or on every tick while
						// isEightSeconds is true. The idle count grows, but no move is chosen,
						// because in that case the else branch holding the idle check is never
						// reached.
						m_iIdleTimerDelta += MyCanvas.lastCycleDuration;
					}
					else
					{
						//if timer is up..
						if(m_iIdleTimerDelta >= m_iBullIdleTime)
						{
							//randomize next state
							m_iIdleTimerDelta = 0;
							//select randomized state
							bullState = Random(JUMPING, SPINNING_RIGHT);
							//select spinning state
							if(bullState == SPINNING_LEFT)
							{
								// left spin
								m_iSpinState = SPIN_LEFT_INIT;
							}
							
							// Random above yields JUMPING, SPINNING_LEFT or SPINNING_RIGHT. Only the
							// spin results need a start phase here; a jump always begins at
							// JUMP_INIT, because Jump resets m_iJumpState when it finishes.
							if(bullState == SPINNING_RIGHT)
							{
								// right spin
								m_iSpinState = SPIN_RIGHT_INIT;
							}
							
							//randomize jump strenght
							int l_iRandJumpStrenght = Random(0,100);
							
							// The move comes from Random(JUMPING, SPINNING_RIGHT), that is 2 plus
							// a value from 0 to 2. The strength comes from Random(0, 100), 101
							// values inclusive, compared against cumulative per-bull thresholds.
							// If those thresholds were 40, 70 and 90, a roll of 55 would give
							// MEDIUM and 95 would give COLOSSAL.
							if(l_iRandJumpStrenght <= CTypes.BULL_WEAK_PROB[m_iBull] )
							{
								m_iJumpStrenght = WEAK;
							}
							else if(l_iRandJumpStrenght <= CTypes.BULL_MEDIUM_PROB[m_iBull] )
							{
								m_iJumpStrenght = MEDIUM;
							}
							else if(l_iRandJumpStrenght <= CTypes.BULL_STRONG_PROB[m_iBull] )
							{
								m_iJumpStrenght = STRONG;
							}
							else
							{
								m_iJumpStrenght = COLOSSAL;
							}
							
							//timer for catching
							m_bTimerStarted = false;
							// With m_bTimerStarted cleared, the first PREPARING tick after this
							// move only restarts the idle count. Clearing m_bHasReacted lets this
							// move's answer and timeout be counted.
							m_bHasReacted = false;
							
							// The arrow starts visible on frame 0 of the new move.
							m_bArrowVisible = true;
							m_iArrowTicks = 0;
							arrowCurrentFrame = 0;
							
							// Both timers read bullState and m_iJumpStrenght, so they must run
							// after both have been chosen.
							SetReactionTimer();
							SetAnimationTimer();
						}
						else
						{
							// Example: with an idle time of 80 and cycles of 30, the count reads
							// 30 after the first PREPARING tick, then 60 and 90, and the move is
							// picked on the fourth tick when 90 >= 80.
							m_iIdleTimerDelta += MyCanvas.lastCycleDuration;
						}
					}								
				}	
				
				break;
			}
		case JUMPING:
			{
				// Jump moves the sprites and camera and shows the up arrow; ProcessReaction then
				// checks whether the window ran out.
				m_fBullState = bullState;
				Jump();
				ProcessReaction();
				break;
			}

		case SPINNING_LEFT:
		case SPINNING_RIGHT:
			{
				// Spin handles both directions by reading bullState itself.
				m_fBullState = bullState;
				Spin();
				ProcessReaction();
				break;
			}	
		case WIN:
			{
				m_fBullState = bullState;
				// Once the ride is lost, arrows stay off for the rest of it.
				m_bArrows = false;  
				
				Win();
				break;
			}
		default:
			break;
		
		}
		
		//animate sprites
		switch(m_iSpriteState)
		{
		// Only GALLOP has an animation here. After JumpInit sets JUMP_ANIM, no bobbing runs until
		// SetSpriteState sets GALLOP again.
		case GALLOP:
			{
			PlayGallopAnim();
			break;
			}
		default:
			{
			break;
			}
		}
	}
	
	/**
	 * Bobs head, back and hand vertically around their base y by the sine of the shared angle, but
	 * only while the camera's r velocity is non-zero. The back uses the head's angle, which gives
	 * the same result because all the angles advance together.
	 */
	void PlayGallopAnim()
	{
		if(m_Camera.rVel.DiffersFrom(0))
		{
			m_iHeadAngle = (m_iHeadAngle + GALLOP_SPEED)%360;
			m_iBackAngle = (m_iBackAngle + GALLOP_SPEED)%360;
			m_iHandAngle = (m_iHandAngle + GALLOP_SPEED)%360;
		
		m_BullHeadSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( bullHeadPosY, CFixedPoint.Multiply( GALLOP_HEAD_DELTAY, m_myAngles.FixedSin(m_iHeadAngle) ) ) ) );
		m_BullBackSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( bullBackPosY, CFixedPoint.Multiply( GALLOP_BACK_DELTAY, m_myAngles.FixedSin(m_iHeadAngle) ) ) ) );
		m_CowboyHandSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( cowboyHandPosY, CFixedPoint.Multiply( GALLOP_HAND_DELTAY, m_myAngles.FixedSin(m_iHandAngle) ) ) ) );
		}
	}
	
	/**
	 * Sums cycle time and steps one jump frame each time m_iAnimationTimer is reached. The sum
	 * goes back to 0, so time past the interval is dropped; with an interval of 100 and cycles of
	 * 30, a frame advances on every fourth call.
	 */
	void PlayJumpAnim()
	{
		m_iAnimTimerDelta += MyCanvas.lastCycleDuration;
		
		if( m_iAnimTimerDelta >= m_iAnimationTimer)
		{
			NextJumpAnimFrame();
			m_iAnimTimerDelta = 0;
		}		
	}
	
	/**
	 * Counts a frame and, while the camera's r velocity is non-zero, advances the bob angles by
	 * 212 degrees (0, 212, 64, 276, ...), so each frame lands on a different point of the sine.
	 * Frames 1 to 9 then set the head y again from the same formula; higher frame numbers leave it
	 * unchanged.
	 */
	void NextJumpAnimFrame()
	{
		m_iAnimFrameNumber++;
		//animate sprites
		if(m_Camera.rVel.DiffersFrom(0))
		{
			m_iHeadAngle = (m_iHeadAngle + GALLOP_SPEED + 200)%360;
			m_iBackAngle = (m_iBackAngle + GALLOP_SPEED + 200)%360;
			m_iHandAngle = (m_iHandAngle + GALLOP_SPEED + 200)%360;
		
			m_BullHeadSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( bullHeadPosY, CFixedPoint.Multiply( GALLOP_HEAD_DELTAY, m_myAngles.FixedSin(m_iHeadAngle) ) ) ) );
			m_BullBackSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( bullBackPosY, CFixedPoint.Multiply( GALLOP_BACK_DELTAY, m_myAngles.FixedSin(m_iHeadAngle) ) ) ) );
			m_CowboyHandSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( cowboyHandPosY, CFixedPoint.Multiply( GALLOP_HAND_DELTAY, m_myAngles.FixedSin(m_iHandAngle) ) ) ) );
		}
		
		switch(m_iAnimFrameNumber)
		{
		case 1:
			{
				m_BullHeadSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( bullHeadPosY, CFixedPoint.Multiply( GALLOP_HEAD_DELTAY, m_myAngles.FixedSin(m_iHeadAngle) ) ) ) );
				break;
			}
		case 2:
			{
				m_BullHeadSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( bullHeadPosY, CFixedPoint.Multiply( GALLOP_HEAD_DELTAY, m_myAngles.FixedSin(m_iHeadAngle) ) ) ) );
				break;
			}
		case 3:
			{
				m_BullHeadSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( bullHeadPosY, CFixedPoint.Multiply( GALLOP_HEAD_DELTAY, m_myAngles.FixedSin(m_iHeadAngle) ) ) ) );
				break;
			}
		case 4:
			{
				m_BullHeadSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( bullHeadPosY, CFixedPoint.Multiply( GALLOP_HEAD_DELTAY, m_myAngles.FixedSin(m_iHeadAngle) ) ) ) );
				break;
			}
		case 5:
			{
				m_BullHeadSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( bullHeadPosY, CFixedPoint.Multiply( GALLOP_HEAD_DELTAY, m_myAngles.FixedSin(m_iHeadAngle) ) ) ) );
				break;
			}
		case 6:
			{
				m_BullHeadSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( bullHeadPosY, CFixedPoint.Multiply( GALLOP_HEAD_DELTAY, m_myAngles.FixedSin(m_iHeadAngle) ) ) ) );
				break;
			}
		case 7:
			{
				m_BullHeadSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( bullHeadPosY, CFixedPoint.Multiply( GALLOP_HEAD_DELTAY, m_myAngles.FixedSin(m_iHeadAngle) ) ) ) );
				break;
			}
		case 8:
			{
				m_BullHeadSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( bullHeadPosY, CFixedPoint.Multiply( GALLOP_HEAD_DELTAY, m_myAngles.FixedSin(m_iHeadAngle) ) ) ) );
				break;
			}
		case 9:
			{
				m_BullHeadSprite.SetY( CFixedPoint.Fixed2Int( CFixedPoint.Plus( bullHeadPosY, CFixedPoint.Multiply( GALLOP_HEAD_DELTAY, m_myAngles.FixedSin(m_iHeadAngle) ) ) ) );
				break;
			}
		}
	}
	
	/**
	 * Sets the reaction window for the move just chosen: the base time for its kind and strength
	 * plus m_iReactionTimerBonus. It also restarts both elapsed counters. Any state other than a
	 * move leaves the base at 0.
	 */
	void SetReactionTimer()
	{
		int l_iJumpReactionTimer = 0;
		switch(bullState)
		{
		
			case JUMPING:
			{
				switch ( m_iJumpStrenght )
				{
					case WEAK:
						l_iJumpReactionTimer = WEAK_JUMP_REACTION_DEFAULT_TIME;
						break;
					case MEDIUM:
						l_iJumpReactionTimer = MEDIUM_JUMP_REACTION_DEFAULT_TIME;
						break;
					case STRONG:			
						l_iJumpReactionTimer = STRONG_JUMP_REACTION_DEFAULT_TIME;	
						break;
					case COLOSSAL:
						l_iJumpReactionTimer = COLOSSAL_JUMP_REACTION_DEFAULT_TIME;	
						break;
					default:
						break;
				}
				break;
			}
		
			case SPINNING_LEFT:
			case SPINNING_RIGHT:
			{
				switch ( m_iJumpStrenght )
				{
					case WEAK:
						l_iJumpReactionTimer = WEAK_SPIN_REACTION_DEFAULT_TIME;
						break;
					case MEDIUM:
						l_iJumpReactionTimer = MEDIUM_SPIN_REACTION_DEFAULT_TIME;
						break;
					case STRONG:			
						l_iJumpReactionTimer = STRONG_SPIN_REACTION_DEFAULT_TIME;	
						break;
					case COLOSSAL:
						l_iJumpReactionTimer = COLOSSAL_SPIN_REACTION_DEFAULT_TIME;	
						break;
					default:
						break;
				}
				break;
			}
			default:
				break;
		
		}
		
		m_iReactionTimeElapsed = 0;
		m_iArrowTimerDelta = 0;	
		this.m_iReactionTimerDelta = l_iJumpReactionTimer + m_iReactionTimerBonus;
		// The first arrow frame change comes after a third of the window, and the threshold
		// doubles after each change. Example: a WEAK jump of 750 plus a bonus of 100 gives 850, so
		// the frame steps to 1 after 283 and to 2 after 566. For any window of 3 or more, the
		// third threshold 4 * (window / 3) is at least the window, so the frame never passes 2.
		m_iArrowTicks = m_iReactionTimerDelta/3;
	}
	
	/**
	 * Picks the jump or spin frame interval for the chosen strength; any other state keeps the
	 * previous m_iAnimationTimer.
	 */
	void SetAnimationTimer()
	{
		switch(bullState)
		{
			case JUMPING:
			{
				switch ( m_iJumpStrenght )
				{
					case WEAK:		
						this.m_iAnimationTimer = 	JUMPING_WEAK_ANIM_SPEED;
						break;
					case MEDIUM:			
						this.m_iAnimationTimer = 	JUMPING_MEDIUM_ANIM_SPEED;
						break;
					case STRONG:			
						this.m_iAnimationTimer = 	JUMPING_STRONG_ANIM_SPEED;
						break;
					case COLOSSAL:	
						this.m_iAnimationTimer = 	JUMPING_COLOSSAL_ANIM_SPEED;
						break;
					default:
						break;
				}
				
				break;
			}
			
			case SPINNING_LEFT:
			case SPINNING_RIGHT:
			{
				switch ( m_iJumpStrenght )
				{
					case WEAK:		
						this.m_iAnimationTimer = 	SPINNING_WEAK_ANIM_SPEED;
						break;
					case MEDIUM:			
						this.m_iAnimationTimer = 	SPINNING_MEDIUM_ANIM_SPEED;
						break;
					case STRONG:			
						this.m_iAnimationTimer = 	SPINNING_STRONG_ANIM_SPEED;
						break;
					case COLOSSAL:	
						this.m_iAnimationTimer = 	SPINNING_COLOSSAL_ANIM_SPEED;
						break;
					default:
						break;
				}
				break;
			}
		default:
			break;
		
		}
		
	}
	
	/**
	 * Counts one error and vibrates when the window passes without an answer; m_bHasReacted stops
	 * this from repeating within the move. While isEightSeconds is true nothing happens and
	 * m_bHasReacted stays false. The error limit is not checked here; PREPARING checks it after
	 * the move ends.
	 */
	void ProcessReaction()
	{
		m_iArrowTimerDelta += MyCanvas.lastCycleDuration;
		//the reaction time ran out without a key press
		if( (m_iArrowTimerDelta >= (m_iReactionTimerDelta)) && !m_bHasReacted)
		{
			if(!isEightSeconds)
			{
				increaseErrorsNumber();
				m_GameController.Vibrate(VIBRATION_ERROR_TIMER);
				m_bHasReacted = true;
			}
		}
	}
	
	/**
	 * Scores a key press against the current move: the jump expects 1, a left spin 2 and a right
	 * spin 5. Any other key adds an error and vibrates, and if that reaches errorNumMax the ride
	 * goes to WIN at once. m_bHasReacted is set in every case but not read first, so each wrong
	 * key in one move adds another error.
	 */
	void SetReactionKey(int a_iKeyPressed)
	{
		if ( !m_bIsPaused )
		{
			// Key 8 is ignored, as is any press while isEightSeconds is true or outside the three
			// move states.
			if (a_iKeyPressed != 8 && isEightSeconds == false)
				switch(bullState)
				{
					case JUMPING:
					{
						//if reacted with the wrong key, we loose points				
						if(a_iKeyPressed == 1)
						{
							m_bHasReacted = true;
						}			
						else
						{
							increaseErrorsNumber();
							m_GameController.Vibrate(VIBRATION_ERROR_TIMER);
							//we lost all lives
							if(errorNum >= errorNumMax && isEightSeconds == false) 
							{
								// Saving the move before switching to WIN lets WinInit throw the
								// rider in the direction this move was going.
								m_iLastBullState = bullState;
								bullState = WIN;
							}
							m_bHasReacted = true; 
						}
						break;
					}
			
					case SPINNING_LEFT:{
						//if reacted with the wrong key, we loose points
						if(a_iKeyPressed == 2)
						{
							m_bHasReacted = true;
						}
						else
						{
							increaseErrorsNumber();
							m_GameController.Vibrate(VIBRATION_ERROR_TIMER);
							//we lost all lives
							if(errorNum >= errorNumMax && isEightSeconds == false){
								m_iLastBullState = bullState;
								bullState = WIN;
								}
								m_bHasReacted = true;
							}
							break;
						}
					case SPINNING_RIGHT:
					{
							//if reacted with the wrong key, we loose points
							if (a_iKeyPressed == 5) 
							{
								m_bHasReacted = true;
							} 
							else 
							{
								increaseErrorsNumber();
								m_GameController.Vibrate(VIBRATION_ERROR_TIMER);
								//we lost all lives
								if (errorNum >= errorNumMax && isEightSeconds == false) {
									m_iLastBullState = bullState;
									bullState = WIN;
								}
								m_bHasReacted = true;
							}
							break;
					}
						default:
							break;
				}
		}
	}
	
	/**
	 * Draws the bar frame, then the filling only while errors remain: the top cap at the height
	 * set by updateLifeBarTop, middle tiles from under it down to the frame's bottom, then the
	 * bottom cap. Once errorNum reaches errorNumMax, only the empty frame is drawn.
	 */
	private void DrawLifeBar()
	{
		Utils.DrawImage(CTypes.IMAGE_BALANCE_BAR_BACKGROUND, lifeBarFramePosX, lifeBarFramePosY, Graphics.TOP|Graphics.LEFT);
		
		if(errorNum < errorNumMax)
		{
			Utils.DrawImage(lifeBarFillingTopImage, lifeBarFillingPosX, lifeBarFillingTopPosY, Graphics.TOP|Graphics.LEFT);
			
			// Clipping at the bottom cap's top stops the last middle tile, which can extend past
			// the frame, from covering the cap. The clip returns to the full canvas before the cap
			// is drawn.
			Utils.SetClip(0, 0, CTypes.iCanvasWidth, lifeBarFillingBottomPosY);
			
			for (int lifeBarY=lifeBarFillingMiddlePosY;
					lifeBarY < lifeBarFramePosY+CTypes.IMAGE_BALANCE_BAR_BACKGROUND.getHeight();
					lifeBarY += CTypes.IMAGE_BALANCE_BAR_FILLING_MIDDLE.getHeight())
			{
				Utils.DrawImage(CTypes.IMAGE_BALANCE_BAR_FILLING_MIDDLE, lifeBarFillingPosX, lifeBarY, Graphics.TOP|Graphics.LEFT);
			}
			
			Utils.SetClip(0, 0, CTypes.iCanvasWidth, CTypes.iCanvasHeight);
		
			Utils.DrawImage(CTypes.IMAGE_BALANCE_BAR_FILLING_BOTTOM, lifeBarFillingPosX, lifeBarFillingBottomPosY, Graphics.TOP|Graphics.LEFT);
		}
	}
	
	/**
	 * Turns the head during spins according to the spin phase and the pan direction, then paints
	 * it. A right spin pans with negative velocity and a left spin with positive. Going out, the
	 * half-turned frame shows while the pan moves that way, and once the counter passes
	 * BULL_HEAD_TICKS the full turn replaces it and further changes stop. Coming back, the half
	 * frame shows until the straight frame is set by the same count. m_iBullHeadTicks resets only
	 * when a frame switch happens, so a partial count carries into the next phase.
	 */
	void DrawBullHead()
	{
		if(m_iSpinState == SPIN_ACCEL_RIGHT_FASE)
		{
			if (m_Camera.vpan.MinorThen(0) && m_BullHeadSprite.GetFrame() != BULL_HEAD_RIGHT_FULL )
			{
				m_BullHeadSprite.SetFrame(BULL_HEAD_RIGHT);			

				//increase ticking
				m_iBullHeadTicks++;
				if(m_iBullHeadTicks > BULL_HEAD_TICKS)
				{
					m_iBullHeadTicks = 0;
					m_BullHeadSprite.SetFrame(BULL_HEAD_RIGHT_FULL);
				}
			}
		}
		else if(m_iSpinState == SPIN_ACCEL_LEFT_FASE)
		{	
			if ( m_Camera.vpan.GreaterThen(0) && m_BullHeadSprite.GetFrame() != BULL_HEAD_LEFT_FULL )
			{
				m_BullHeadSprite.SetFrame(BULL_HEAD_LEFT);	
				
				m_iBullHeadTicks++;
				if(m_iBullHeadTicks > BULL_HEAD_TICKS)
				{
					m_iBullHeadTicks = 0;
					m_BullHeadSprite.SetFrame(BULL_HEAD_LEFT_FULL);					
				}				
			}			
		}
		else if(m_iSpinState == SPIN_RETURN_FASE && m_fBullSpinSide == RIGHTSIDE )
		{
			// The return phase is shared by both directions, so m_fBullSpinSide decides the turn
			// back; a right spin returns with positive pan, a left spin with negative.
			if ( m_Camera.vpan.GreaterThen(0) && m_BullHeadSprite.GetFrame() != BULL_HEAD_STRAIGHT )
			{
				m_BullHeadSprite.SetFrame(BULL_HEAD_RIGHT);					
				m_iBullHeadTicks++;
				if(m_iBullHeadTicks > BULL_HEAD_TICKS)
				{
					m_iBullHeadTicks = 0;
					m_BullHeadSprite.SetFrame(BULL_HEAD_STRAIGHT);					
				}			
			}			
		}else if(m_iSpinState == SPIN_RETURN_FASE && m_fBullSpinSide == LEFTSIDE )
			{
				if ( m_Camera.vpan.MinorThen(0) && m_BullHeadSprite.GetFrame() != BULL_HEAD_STRAIGHT )
				{
					m_BullHeadSprite.SetFrame(BULL_HEAD_LEFT);		
					m_iBullHeadTicks++;
					if(m_iBullHeadTicks > BULL_HEAD_TICKS)
					{
						m_iBullHeadTicks = 0;
						m_BullHeadSprite.SetFrame(BULL_HEAD_STRAIGHT);					
					}			
				}			
		}
		
		m_BullHeadSprite.Paint();
	}
  
	/**
	 * Draws the current frame of the arrow for arrowCurrentDirection when its blink flag is on, at
	 * the position computed for that direction.
	 */
	private void DrawArrow() {
		if (arrowIsVisible[arrowCurrentDirection]) {
			Image currentArrowFrameImage = Utils
					.getImage(CTypes.IMAGE_ARROWS_INGAME_ID[arrowCurrentDirection][arrowCurrentFrame]);

			switch (arrowCurrentDirection) {
			case ARROW_LEFT:
				Utils
						.DrawImage(currentArrowFrameImage, arrowLeftPosX,
								arrowLeftPosY, Graphics.TOP | Graphics.LEFT);
				break;
			case ARROW_UP:
				Utils.DrawImage(currentArrowFrameImage, arrowUpPosX,
						arrowUpPosY, Graphics.TOP | Graphics.LEFT);
				break;
			case ARROW_RIGHT:
				Utils
						.DrawImage(currentArrowFrameImage, arrowRightPosX,
								arrowRightPosY, Graphics.TOP | Graphics.LEFT);
				break;
			}
		}
	}
	
	/**
	 * The paint order sets the layering: life bar, head, back, then the hand on top. Trophy mode
	 * hides the ride sprites but still lets the hat and arrows draw.
	 */
	void Draw()
	{
		if(!isTrophy)
		{
			DrawLifeBar();
			DrawBullHead();
			m_BullBackSprite.Paint();
			m_CowboyHandSprite.Paint();
		}
		if(m_CowboyHatSprite.GetVisible() && isEightSeconds == false)
		{
			m_CowboyHatSprite.Paint();
		}
		
		//check ingame arrow visibility
		if (m_bArrows)
			DrawArrow();
		
	}
	
	/**
	 * Starts the dropout when the ride is lost. It resets the camera's r motion, sets the common
	 * height and tilt motion, zeroes every sprite acceleration and gives all three sprites the
	 * same y velocity. For spins it then adds sideways sprite motion and pan and roll, mirrored
	 * between left and right. For a jump, the only value that differs from the common setup is the
	 * tilt acceleration of -2. Any other last state gets only the common setup, and the hat is
	 * made visible.
	 */
	void WinInit()
	{		
		//dropout camera restauration
		m_Camera.rAccel.ResetState();
		m_Camera.rVel.ResetState();
		m_Camera.rVel.Attribution(BULL_WIN_CAMERA_DROPOUT_RVEL);
		m_Camera.rAccel.Attribution(BULL_WIN_CAMERA_DROPOUT_RACCEL);						

		m_Camera.vy.Attribution(BULL_WIN_CAMERA_DROPOUT_Y_VEL);
		m_Camera.ay.Attribution(BULL_WIN_CAMERA_DROPOUT_Y_ACCEL);
		m_Camera.vtilt.Attribution(BULL_WIN_CAMERA_DROPOUT_TILT_VEL);
		m_Camera.atilt.Attribution(BULL_WIN_CAMERA_DROPOUT_TILT_ACCEL);
				
		m_BullBackSprite.SetYAccel		(new CFixedPoint());
		m_BullHeadSprite.SetYAccel		(new CFixedPoint());		
		m_CowboyHandSprite.SetYAccel	(new CFixedPoint());

		m_BullBackSprite.SetXAccel		(new CFixedPoint());
		m_BullHeadSprite.SetXAccel		(new CFixedPoint());
		m_CowboyHandSprite.SetXAccel	(new CFixedPoint());	
		
		m_BullBackSprite.SetYVel		(new CFixedPoint(BULL_WIN_JUMP_SPRITES_Y_VEL));		
		m_BullHeadSprite.SetYVel		(new CFixedPoint(BULL_WIN_JUMP_SPRITES_Y_VEL));		
		m_CowboyHandSprite.SetYVel		(new CFixedPoint(BULL_WIN_JUMP_SPRITES_Y_VEL));					
				
		switch(m_iLastBullState)
		{
		case JUMPING:
			{
				m_BullBackSprite.SetYVel		(new CFixedPoint(BULL_WIN_JUMP_SPRITES_Y_VEL));		
				m_BullHeadSprite.SetYVel		(new CFixedPoint(BULL_WIN_JUMP_SPRITES_Y_VEL));		
				m_CowboyHandSprite.SetYVel	(new CFixedPoint(BULL_WIN_JUMP_SPRITES_Y_VEL));	

				m_Camera.vtilt.Attribution(BULL_WIN_CAMERA_DROPOUT_TILT_VEL);
				m_Camera.atilt.Attribution(-2);
				m_Camera.vy.Attribution(BULL_WIN_CAMERA_DROPOUT_Y_VEL);
				m_Camera.ay.Attribution(BULL_WIN_CAMERA_DROPOUT_Y_ACCEL);
				break;
			}
		// A left spin throws the sprites toward positive x and pans positively. Pan velocity 5
		// with acceleration -2 goes to 3, 1 and -1 over three UpdateCamera calls, after which
		// WinAnim's sign check stops it.
		case SPINNING_LEFT:
			 {			
					m_BullBackSprite.SetXVel		(new CFixedPoint(BULL_WIN_SPIN_SPRITES_X_VEL));		
					m_BullHeadSprite.SetXVel		(new CFixedPoint(BULL_WIN_SPIN_SPRITES_X_VEL));		
					m_CowboyHandSprite.SetXVel	(new CFixedPoint(BULL_WIN_SPIN_SPRITES_X_VEL));		
				
					m_Camera.vpan.Attribution(BULL_WIN_CAMERA_DROPOUT_PAN_VEL);
					m_Camera.apan.Attribution(BULL_WIN_CAMERA_DROPOUT_PAN_ACCEL);		
					m_Camera.vroll.Attribution(BULL_WIN_CAMERA_DROPOUT_ROLL_VEL);
					m_Camera.aroll.Attribution(BULL_WIN_CAMERA_DROPOUT_ROLL_ACCEL);					
			 
				 break;
			 }
		case SPINNING_RIGHT: 
			{				
				m_BullBackSprite.SetXVel		(new CFixedPoint(-BULL_WIN_SPIN_SPRITES_X_VEL));		
				m_BullHeadSprite.SetXVel		(new CFixedPoint(-BULL_WIN_SPIN_SPRITES_X_VEL));		
				m_CowboyHandSprite.SetXVel	(new CFixedPoint(-BULL_WIN_SPIN_SPRITES_X_VEL));		
		
				m_Camera.vpan.Attribution(-BULL_WIN_CAMERA_DROPOUT_PAN_VEL);
				m_Camera.apan.Attribution(-BULL_WIN_CAMERA_DROPOUT_PAN_ACCEL);	
				m_Camera.vroll.Attribution(-BULL_WIN_CAMERA_DROPOUT_ROLL_VEL);
				m_Camera.aroll.Attribution(-BULL_WIN_CAMERA_DROPOUT_ROLL_ACCEL);
			 break;
			}
		}
		
		m_CowboyHatSprite.SetVisible(true);
	}
	
	/**
	 * Runs each frame of the dropout. It moves the sprites, then stops each camera axis once its
	 * velocity has reached the sign of its acceleration, or zero. Height is handled by the two
	 * limits instead.
	 */
	void WinAnim()
	{					
		m_BullBackSprite.Accelerate();
		m_BullHeadSprite.Accelerate();
		m_CowboyHandSprite.Accelerate();
		
		// Tilt only slows to zero here: with velocity 5 and acceleration -1, or -2 after a jump,
		// it stops at the first check where the velocity is no longer positive.
		if(m_Camera.vtilt.MinorOrEqualThen(0))
		{
			m_Camera.atilt.Attribution(0);
			m_Camera.vtilt.Attribution(0);
		}
		//pan stop condition
		if( 	(m_Camera.apan.GreaterOrEqualThen(0) && m_Camera.vpan.GreaterOrEqualThen(0))
			||	(m_Camera.apan.MinorOrEqualThen(0) && m_Camera.vpan.MinorOrEqualThen(0))
				)
		{
			m_Camera.apan.Attribution(0);
			m_Camera.vpan.Attribution(0);
		}
		
		if(m_Camera.y.MinorOrEqualThen(MIN_HEIGHT))
		{
			m_Camera.vy.Attribution(0);
			m_Camera.ay.Attribution(0);
		}
		
		// Only the velocity is cleared at the top, so the ay of -2 makes vy negative at the next
		// camera update, and the camera falls back until MIN_HEIGHT stops it.
		if(m_Camera.y.GreaterOrEqualThen(MAX_HEIGHT))
		{
			m_Camera.vy.Attribution(0);
		}
		
		//roll stop condition
		if( 	(m_Camera.aroll.GreaterOrEqualThen(0) && m_Camera.vroll.GreaterOrEqualThen(0))
				||	(m_Camera.aroll.MinorOrEqualThen(0) && m_Camera.vroll.MinorOrEqualThen(0))
					)
			{
				m_Camera.aroll.Attribution(0);
				m_Camera.vroll.Attribution(0);
			}
		
		//rVel stop condition
		if(		(m_Camera.rVel.GreaterOrEqualThen(0) && m_Camera.rAccel.GreaterOrEqualThen(0))
				||	(m_Camera.rVel.MinorOrEqualThen(0) && m_Camera.rAccel.MinorOrEqualThen(0))
					)
		{
			// With rVel 10 and rAccel -1, rVel drops by one per camera update, and both stop once
			// it reaches zero; this also ends the gallop bob.
			m_Camera.rAccel.Attribution(0);
			m_Camera.rVel.Attribution(0);
		}			
	}
	
	/**
	 * Animates the hat on each Win tick. It relaunches the hat whenever its vertical speed has
	 * dropped to zero or below, and otherwise sways its x along a sine; CSimpleSprite.Run then
	 * moves it.
	 */
	void AnimCowboyHat()
	{
		//if the cowboy hat is exiting the window in the Y position
		if( m_CowboyHatSprite.GetYSpeed().MinorOrEqualThen(0) )
		{
			m_CowboyHatSprite.SetYVel(new CFixedPoint(COWBOY_HAT_Y_VEL));
			m_CowboyHatSprite.SetYAccel(new CFixedPoint(COWBOY_HAT_Y_ACCEL));
		}
		else //we skew to the left or right
		{
			// At angle 90 the sine term peaks and x is COWBOY_HAT_XPOS + COWBOY_HAT_DELTAX = 140;
			// at 270 it is 60.
			m_iCowboyHatAngle = (m_iCowboyHatAngle + COWBOY_HAT_ANGLE_DELTA)%360;
			m_CowboyHatSprite.SetX( CFixedPoint.Fixed2Int( CFixedPoint.Plus( COWBOY_HAT_XPOS, CFixedPoint.Multiply( COWBOY_HAT_DELTAX, m_myAngles.FixedSin(m_iCowboyHatAngle) ) ) ) );
		}
		
		
		m_CowboyHatSprite.Run();
	}
	
	/**
	 * Nothing in this class sets m_iWinState back to WIN_INIT, so WinInit runs once per ride no
	 * matter how many times WIN is entered.
	 */
	void Win()
	{
		switch(m_iWinState)
		{
		case WIN_INIT:
			{
				WinInit();
				m_iWinState = WIN_ANIM;
				break;
			}
		
		case WIN_ANIM:
			{
				WinAnim();
				AnimCowboyHat();
				break;
			}
		}
	}

	/**
	 * Starts a jump. It marks the sprite state JUMP_ANIM, gives the three sprites negative y
	 * velocities (up the screen) with opposing accelerations, and writes raw fixed-point camera
	 * height and tilt motion for the chosen strength. Pan and roll keep their previous values, and
	 * an unknown strength sets nothing.
	 */
	void JumpInit()
	{
		SetSpriteState(JUMP_ANIM);
			
		switch (this.m_iJumpStrenght )
		{
		case WEAK:
			{
				//bull sprites starting velocities
				m_BullHeadSprite.SetYVel(new CFixedPoint(WEAK_JUMP_INIT_HEAD_VEL));		
				m_BullHeadSprite.SetYAccel(new CFixedPoint(WEAK_JUMP_INIT_HEAD_ACCEL));
				
				m_BullBackSprite.SetYVel(new CFixedPoint(WEAK_JUMP_INIT_BACK_VEL));		
				m_BullBackSprite.SetYAccel(new CFixedPoint(WEAK_JUMP_INIT_BACK_ACCEL));
								
				m_CowboyHandSprite.SetYVel(new CFixedPoint(WEAK_JUMP_INIT_HAND_VEL));		
				m_CowboyHandSprite.SetYAccel(new CFixedPoint(WEAK_JUMP_INIT_HAND_ACCEL));					
				
				//camera starting velocities
				m_Camera.vy.m_iValue = WEAK_JUMP_CAMERA_Y_VEL_FP;		
				m_Camera.ay.m_iValue = WEAK_JUMP_CAMERA_Y_ACCEL_FP;		
				m_Camera.vtilt.m_iValue = WEAK_JUMP_CAMERA_TILT_VEL_FP;	
				m_Camera.atilt.m_iValue = WEAK_JUMP_CAMERA_TILT_ACCEL_FP;	
				break;
			}
			
		case MEDIUM:
			{
				//bull sprites starting velocities
				m_BullHeadSprite.SetYVel(new CFixedPoint(MEDIUM_JUMP_INIT_HEAD_VEL));		
				m_BullHeadSprite.SetYAccel(new CFixedPoint(MEDIUM_JUMP_INIT_HEAD_ACCEL));
				m_BullBackSprite.SetYVel(new CFixedPoint(MEDIUM_JUMP_INIT_BACK_VEL));		
				m_BullBackSprite.SetYAccel(new CFixedPoint(MEDIUM_JUMP_INIT_BACK_ACCEL));
				m_CowboyHandSprite.SetYVel(new CFixedPoint(MEDIUM_JUMP_INIT_HAND_VEL));		
				m_CowboyHandSprite.SetYAccel(new CFixedPoint(MEDIUM_JUMP_INIT_HAND_ACCEL));
				
				//camera starting velocities
				m_Camera.vy.m_iValue = MEDIUM_JUMP_CAMERA_Y_VEL_FP;		
				m_Camera.ay.m_iValue = MEDIUM_JUMP_CAMERA_Y_ACCEL_FP;		
				m_Camera.vtilt.m_iValue = MEDIUM_JUMP_CAMERA_TILT_VEL_FP;	
				m_Camera.atilt.m_iValue = MEDIUM_JUMP_CAMERA_TILT_ACCEL_FP;		
				
				break;
			}
		case STRONG:
			{
				//bull sprites starting velocities
				m_BullHeadSprite.SetYVel(new CFixedPoint(STRONG_JUMP_INIT_HEAD_VEL));		
				m_BullHeadSprite.SetYAccel(new CFixedPoint(STRONG_JUMP_INIT_HEAD_ACCEL));
				m_BullBackSprite.SetYVel(new CFixedPoint(STRONG_JUMP_INIT_BACK_VEL));		
				m_BullBackSprite.SetYAccel(new CFixedPoint(STRONG_JUMP_INIT_BACK_ACCEL));
				m_CowboyHandSprite.SetYVel(new CFixedPoint(STRONG_JUMP_INIT_HAND_VEL));		
				m_CowboyHandSprite.SetYAccel(new CFixedPoint(STRONG_JUMP_INIT_HAND_ACCEL));
				
				//camera starting velocities
				m_Camera.vy.m_iValue = STRONG_JUMP_CAMERA_Y_VEL_FP;		
				m_Camera.ay.m_iValue = STRONG_JUMP_CAMERA_Y_ACCEL_FP;		
				m_Camera.vtilt.m_iValue = STRONG_JUMP_CAMERA_TILT_VEL_FP;	
				m_Camera.atilt.m_iValue = STRONG_JUMP_CAMERA_TILT_ACCEL_FP;	
				
				break;
			}
		case COLOSSAL:
			{
				//bull sprites starting velocities
				m_BullHeadSprite.SetYVel(new CFixedPoint(COLOSSAL_JUMP_INIT_HEAD_VEL));		
				m_BullHeadSprite.SetYAccel(new CFixedPoint(COLOSSAL_JUMP_INIT_HEAD_ACCEL));
				m_BullBackSprite.SetYVel(new CFixedPoint(COLOSSAL_JUMP_INIT_BACK_VEL));		
				m_BullBackSprite.SetYAccel(new CFixedPoint(COLOSSAL_JUMP_INIT_BACK_ACCEL));
				m_CowboyHandSprite.SetYVel(new CFixedPoint(COLOSSAL_JUMP_INIT_HAND_VEL));		
				m_CowboyHandSprite.SetYAccel(new CFixedPoint(COLOSSAL_JUMP_INIT_HAND_ACCEL));
				
				//camera starting velocities
				m_Camera.vy.m_iValue = COLOSSAL_JUMP_CAMERA_Y_VEL_FP;		
				m_Camera.ay.m_iValue = COLOSSAL_JUMP_CAMERA_Y_ACCEL_FP;		
				m_Camera.vtilt.m_iValue = COLOSSAL_JUMP_CAMERA_TILT_VEL_FP;		
				m_Camera.atilt.m_iValue = COLOSSAL_JUMP_CAMERA_TILT_ACCEL_FP;	
				break;
			}
		}//end switch
	}
	
	/**
	 * Reverses the jump by negating every velocity and acceleration that JumpInit wrote, so the
	 * sprites and camera run the same profile in the opposite direction, back toward where they
	 * started.
	 */
	void JumpRecoilInit()
	{
		switch (m_iJumpStrenght)
		{
		case WEAK:
			{
				
				//bull sprites starting velocities
				m_BullHeadSprite.SetYVel(new CFixedPoint(-WEAK_JUMP_INIT_HEAD_VEL));		
				m_BullHeadSprite.SetYAccel(new CFixedPoint(-WEAK_JUMP_INIT_HEAD_ACCEL));
				m_BullBackSprite.SetYVel(new CFixedPoint(-WEAK_JUMP_INIT_BACK_VEL));		
				m_BullBackSprite.SetYAccel(new CFixedPoint(-WEAK_JUMP_INIT_BACK_ACCEL));
				m_CowboyHandSprite.SetYVel(new CFixedPoint(-WEAK_JUMP_INIT_HAND_VEL));		
				m_CowboyHandSprite.SetYAccel(new CFixedPoint(-WEAK_JUMP_INIT_HAND_ACCEL));
				
				//camera starting velocities
				m_Camera.vy.m_iValue = -WEAK_JUMP_CAMERA_Y_VEL_FP;		
				m_Camera.ay.m_iValue = -WEAK_JUMP_CAMERA_Y_ACCEL_FP;		
				m_Camera.vtilt.m_iValue = -WEAK_JUMP_CAMERA_TILT_VEL_FP;	
				m_Camera.atilt.m_iValue = -WEAK_JUMP_CAMERA_TILT_ACCEL_FP;	
				
				break;
			}
		case MEDIUM:
			{
				//bull sprites starting velocities
				m_BullHeadSprite.SetYVel(new CFixedPoint(-MEDIUM_JUMP_INIT_HEAD_VEL));		
				m_BullHeadSprite.SetYAccel(new CFixedPoint(-MEDIUM_JUMP_INIT_HEAD_ACCEL));
				m_BullBackSprite.SetYVel(new CFixedPoint(-MEDIUM_JUMP_INIT_BACK_VEL));		
				m_BullBackSprite.SetYAccel(new CFixedPoint(-MEDIUM_JUMP_INIT_BACK_ACCEL));
				m_CowboyHandSprite.SetYVel(new CFixedPoint(-MEDIUM_JUMP_INIT_HAND_VEL));		
				m_CowboyHandSprite.SetYAccel(new CFixedPoint(-MEDIUM_JUMP_INIT_HAND_ACCEL));
			
				//camera starting velocities
				m_Camera.vy.m_iValue = -MEDIUM_JUMP_CAMERA_Y_VEL_FP;		
				m_Camera.ay.m_iValue = -MEDIUM_JUMP_CAMERA_Y_ACCEL_FP;		
				m_Camera.vtilt.m_iValue = -MEDIUM_JUMP_CAMERA_TILT_VEL_FP;	
				m_Camera.atilt.m_iValue = -MEDIUM_JUMP_CAMERA_TILT_ACCEL_FP;	
				break;
			}
		case STRONG:
			{
				//bull sprites starting velocities
				m_BullHeadSprite.SetYVel(new CFixedPoint(-STRONG_JUMP_INIT_HEAD_VEL));		
				m_BullHeadSprite.SetYAccel(new CFixedPoint(-STRONG_JUMP_INIT_HEAD_ACCEL));
				m_BullBackSprite.SetYVel(new CFixedPoint(-STRONG_JUMP_INIT_BACK_VEL));		
				m_BullBackSprite.SetYAccel(new CFixedPoint(-STRONG_JUMP_INIT_BACK_ACCEL));
				m_CowboyHandSprite.SetYVel(new CFixedPoint(-STRONG_JUMP_INIT_HAND_VEL));		
				m_CowboyHandSprite.SetYAccel(new CFixedPoint(-STRONG_JUMP_INIT_HAND_ACCEL));
			
				//camera starting velocities
				m_Camera.vy.m_iValue = -STRONG_JUMP_CAMERA_Y_VEL_FP;		
				m_Camera.ay.m_iValue = -STRONG_JUMP_CAMERA_Y_ACCEL_FP;		
				m_Camera.vtilt.m_iValue = -STRONG_JUMP_CAMERA_TILT_VEL_FP;	
				m_Camera.atilt.m_iValue = -STRONG_JUMP_CAMERA_TILT_ACCEL_FP;		
				break;
			}
		case COLOSSAL:
			{	
				//bull sprites starting velocities
				m_BullHeadSprite.SetYVel(new CFixedPoint(-COLOSSAL_JUMP_INIT_HEAD_VEL));		
				m_BullHeadSprite.SetYAccel(new CFixedPoint(-COLOSSAL_JUMP_INIT_HEAD_ACCEL));
				m_BullBackSprite.SetYVel(new CFixedPoint(-COLOSSAL_JUMP_INIT_BACK_VEL));		
				m_BullBackSprite.SetYAccel(new CFixedPoint(-COLOSSAL_JUMP_INIT_BACK_ACCEL));
				m_CowboyHandSprite.SetYVel(new CFixedPoint(-COLOSSAL_JUMP_INIT_HAND_VEL));		
				m_CowboyHandSprite.SetYAccel(new CFixedPoint(-COLOSSAL_JUMP_INIT_HAND_ACCEL));
			
				//camera starting velocities
				m_Camera.vy.m_iValue = -COLOSSAL_JUMP_CAMERA_Y_VEL_FP;		
				m_Camera.ay.m_iValue = -COLOSSAL_JUMP_CAMERA_Y_ACCEL_FP;		
				m_Camera.vtilt.m_iValue = -COLOSSAL_JUMP_CAMERA_TILT_VEL_FP;	
				m_Camera.atilt.m_iValue = -COLOSSAL_JUMP_CAMERA_TILT_ACCEL_FP;		
				break;	
			}
		}
	}
	
	/**
	 * Applies one step of sprite acceleration. Then, for each camera axis and each sprite, it
	 * clears velocity and acceleration once the velocity has reached the acceleration's sign. The
	 * camera motion itself is applied in UpdateCamera. An axis with zero acceleration is never
	 * stopped here, because every test compares the acceleration strictly.
	 */
	void JumpAccelerate()
	{
		m_BullHeadSprite.Accelerate();
		m_BullBackSprite.Accelerate();
		m_CowboyHandSprite.Accelerate();
				
		//camera stoping logic
		if( 	(m_Camera.ay.MinorThen(0) && m_Camera.vy.MinorOrEqualThen(0))			
			||	(m_Camera.ay.GreaterThen(0) && m_Camera.vy.GreaterOrEqualThen(0))
				)
		{
			// Example with the WEAK jump camera: vy 209715 falling by 20972 per camera update
			// reaches -5 after ten updates, and then both values are cleared.
			m_Camera.ay.Attribution(0);
			m_Camera.vy.Attribution(0);
		}		
		//tilt stop condition		
		if( 	(m_Camera.atilt.MinorThen(0) && m_Camera.vtilt.MinorOrEqualThen(0))
			||	(m_Camera.atilt.GreaterThen(0) && m_Camera.vtilt.GreaterOrEqualThen(0))
				)
		{
			m_Camera.atilt.Attribution(0);
			m_Camera.vtilt.Attribution(0);
		}
		//pan stop condition
		if( 	(m_Camera.apan.MinorThen(0) && m_Camera.vpan.MinorOrEqualThen(0))
			||	(m_Camera.apan.GreaterThen(0) && m_Camera.vpan.GreaterOrEqualThen(0))
				)
		{
			m_Camera.apan.Attribution(0);
			m_Camera.vpan.Attribution(0);
		}		
		//roll stop condition
		if( 	(m_Camera.aroll.MinorThen(0) && m_Camera.vroll.MinorOrEqualThen(0))
			||	(m_Camera.aroll.GreaterThen(0) && m_Camera.vroll.GreaterOrEqualThen(0))
				)
		{
			m_Camera.aroll.Attribution(0);
			m_Camera.vroll.Attribution(0);
		}
		//sprites logic
			
		if(	(m_BullHeadSprite.GetYAccel().MinorThen(0) && m_BullHeadSprite.GetYSpeed().MinorOrEqualThen(0))
	   ||	(m_BullHeadSprite.GetYAccel().GreaterThen(0) && m_BullHeadSprite.GetYSpeed().GreaterOrEqualThen(0))
			)
		{
			// Example with the WEAK head: if Accelerate adds the acceleration once per call,
			// velocity -8 with acceleration 2 goes to -6, -4, -2 and 0, and at 0 both are cleared.
			m_BullHeadSprite.SetYAccel(new CFixedPoint());
			m_BullHeadSprite.SetYVel(new CFixedPoint());
		}		

		if(	(m_BullBackSprite.GetYAccel().MinorThen(0) && m_BullBackSprite.GetYSpeed().MinorOrEqualThen(0))
				 ||	(m_BullBackSprite.GetYAccel().GreaterThen(0) && m_BullBackSprite.GetYSpeed().GreaterOrEqualThen(0))
			)
		{
			m_BullBackSprite.SetYAccel(new CFixedPoint());
			m_BullBackSprite.SetYVel(new CFixedPoint());
		}		

		if(	(m_CowboyHandSprite.GetYAccel().MinorThen(0) && m_CowboyHandSprite.GetYSpeed().MinorOrEqualThen(0))
				 ||	(m_CowboyHandSprite.GetYAccel().GreaterThen(0) && m_CowboyHandSprite.GetYSpeed().GreaterOrEqualThen(0))
			)
		{
			m_CowboyHandSprite.SetYAccel(new CFixedPoint());
			m_CowboyHandSprite.SetYVel(new CFixedPoint());
		}	
	}
	

	void SpinAccelerate()
	{
	}

	
	/**
	 * Runs one tick of a jump. It first updates the up arrow's frame and blink while the window is
	 * open and unanswered, then runs the phase machine. Each phase ends only when camera height
	 * and tilt velocities and all three sprite speeds are zero together, which JumpAccelerate
	 * produces by clearing each one as it finishes.
	 */
	void Jump()
	{		
		m_iReactionTimeElapsed += MyCanvas.lastCycleDuration;

		// Either the window ending or an answer ends the arrow display; the else branch hides the
		// arrow and resets the frame and blink counts for the next move.
		if ( m_iReactionTimeElapsed < m_iReactionTimerDelta && !m_bHasReacted)
		{
			// arrow flashing
			if (m_iReactionTimeElapsed > m_iArrowTicks )
			{
				++arrowCurrentFrame ;
				// Doubling the threshold spaces the frame changes further apart: with a window of
				// 850 they come at 283 and 566, and the next would be at 1132.
				m_iArrowTicks *= 2;
			}
			arrowCurrentDirection = ARROW_UP;
			// The flag stored here is the blink phase from before the toggle below, so the arrow
			// shows on every other call.
			arrowIsVisible[ARROW_UP] = m_bArrowVisible;
			
			++m_iArrowFlashTicks;	
			
			if (m_iArrowFlashTicks > ARROW_FLASH_TICKS )
			{
				m_bArrowVisible = !m_bArrowVisible;
				m_iArrowFlashTicks = 0;
			}
		}
		else
		{
			arrowIsVisible[ARROW_UP] = false;
			arrowCurrentFrame = 0;
			m_iArrowFlashTicks = 0;
		}
		
		switch (m_iJumpState)
		{
			// JumpInit only sets the motion, so nothing moves until the next tick runs the accel
			// phase.
			case JUMP_INIT:
			{
				JumpInit();
				m_iJumpState = JUMP_ACCEL_FASE;
				break;
			}
			
			case JUMP_ACCEL_FASE:
			{
				JumpAccelerate();
				
				//state change condition
				if( m_Camera.vy.Equals(0) && m_Camera.vtilt.Equals(0) 
						&& m_BullBackSprite.GetYSpeed().Equals(0)
						&& m_BullHeadSprite.GetYSpeed().Equals(0)
						&& m_CowboyHandSprite.GetYSpeed().Equals(0)
					)
				{
					// RECOIL starts on the tick after all the speeds have reached zero.
					m_iJumpState = JUMP_RECOIL_FASE;
				}
				
				break;
			}
			
			case JUMP_RECOIL_FASE:
			{
				// The recoil sets the reversed motion in a single tick and moves straight on to
				// RETURN.
				JumpRecoilInit();
				m_iJumpState = JUMP_RETURN_FASE;
				
				break;
			}
			
			case JUMP_RETURN_FASE:
			{
				JumpAccelerate();
				
				// if it reached the RETURN position
				if( m_Camera.vy.Equals(0) && m_Camera.vtilt.Equals(0) 
						&& m_BullBackSprite.GetYSpeed().Equals(0)
						&& m_BullHeadSprite.GetYSpeed().Equals(0)
						&& m_CowboyHandSprite.GetYSpeed().Equals(0)
					)
				{
					//we'll still using this variable to know where the sprite must be redrawn
					m_BullBackSprite.SetY( bullBackPosY );
					m_BullHeadSprite.SetY( bullHeadPosY );
					m_CowboyHandSprite.SetY( cowboyHandPosY );
					
					// Snapping to the base y values above removes any offset the motion left
					// behind, and resetting to JUMP_INIT lets the next jump start from its first
					// phase.
					m_iJumpState = JUMP_INIT; 
					
					//timer initialization
					m_iLastBullState = bullState;
					// Saving the finished move in m_iLastBullState before returning to PREPARING
					// lets a later loss in PREPARING choose the matching dropout.
					bullState = PREPARING;
					
					arrowIsVisible[ARROW_UP] = false;										
				}
				
				break;
			}
			
			// An unexpected phase falls back to JUMP_INIT, so the next call starts a jump.
			default:
			{
				m_iJumpState = JUMP_INIT;
				break;
			}
		}//end jump switch
	}

	/**
	 * Runs one tick of a spin in either direction. bullState selects the arrow logic, and
	 * m_iSpinState, which Update set to the LEFT or RIGHT init, drives the phases. As in Jump,
	 * each phase ends when camera height and tilt and all sprite speeds are zero; pan and roll are
	 * not waited for.
	 */
	void Spin()
	{
		switch (bullState)
		{
			case SPINNING_LEFT:
			{
				m_iReactionTimeElapsed += MyCanvas.lastCycleDuration;
		
				if ( m_iReactionTimeElapsed < m_iReactionTimerDelta && !m_bHasReacted)
				{
					// arrow flashing
					if (m_iReactionTimeElapsed > m_iArrowTicks )
					{
						++arrowCurrentFrame ;
						m_iArrowTicks *= 2;
					}

					arrowCurrentDirection = ARROW_LEFT;
					arrowIsVisible[ARROW_LEFT] = m_bArrowVisible;

					++m_iArrowFlashTicks;
					if (m_iArrowFlashTicks > ARROW_FLASH_TICKS )
					{
						m_bArrowVisible = !m_bArrowVisible;
						m_iArrowFlashTicks = 0;
					}
				}
				else
				{
					// The window is over or the move was answered, so the left arrow is hidden and
					// its frame rewound.
					arrowIsVisible[ARROW_LEFT] = false;
					arrowCurrentFrame = 0;
				}
				
				break;
			}
		
			case SPINNING_RIGHT:
			{
				m_iReactionTimeElapsed += MyCanvas.lastCycleDuration;
				
				if ( m_iReactionTimeElapsed < m_iReactionTimerDelta && !m_bHasReacted)
				{
					// arrow flashing
					if (m_iReactionTimeElapsed > m_iArrowTicks )
					{
						++arrowCurrentFrame ;
						m_iArrowTicks *= 2;
					}

					arrowCurrentDirection = ARROW_RIGHT;
					arrowIsVisible[ARROW_RIGHT] = m_bArrowVisible;

					++m_iArrowFlashTicks;
					if (m_iArrowFlashTicks > ARROW_FLASH_TICKS )
					{
						m_bArrowVisible = !m_bArrowVisible;
						m_iArrowFlashTicks = 0;
					}
				}
				else
				{
					arrowIsVisible[ARROW_RIGHT] = false;
					arrowCurrentFrame = 0;
				}
				
				break;
			}
			default:
				break;
		}

		switch(m_iSpinState)
		{
		
			// Init and recoil each take one tick and only set motion; JumpAccelerate runs in the
			// accel and return phases.
			case SPIN_LEFT_INIT:
			{
				SpinLeftInit();
				m_iSpinState = SPIN_ACCEL_LEFT_FASE;
				break;
			}
			
			case SPIN_RIGHT_INIT:
			{
				SpinRightInit();
				m_iSpinState = SPIN_ACCEL_RIGHT_FASE;
				break;
			}
			
			// Reuses JumpAccelerate, which also stops pan and roll once they reach their
			// acceleration's sign.
			case SPIN_ACCEL_LEFT_FASE:
			{
				JumpAccelerate();
				
				//state change condition
				if( m_Camera.vy.Equals(0) && m_Camera.vtilt.Equals(0) 
						&& m_BullBackSprite.GetYSpeed().Equals(0)
						&& m_BullHeadSprite.GetYSpeed().Equals(0)
						&& m_CowboyHandSprite.GetYSpeed().Equals(0)
				)
				{
					m_iSpinState = SPIN_RECOIL_LEFT_FASE;
					// Recording the side here lets DrawBullHead turn the head back from the left
					// during the shared return phase.
					m_fBullSpinSide = LEFTSIDE;
				}
				break;
			}
			
			case SPIN_RECOIL_LEFT_FASE:
			{
				SpinLeftRecoilInit();
				m_iSpinState = SPIN_RETURN_FASE;
				
				break;
			}
			
			case SPIN_RECOIL_RIGHT_FASE:
			{
				SpinRightRecoilInit();
				m_iSpinState = SPIN_RETURN_FASE;
				
				break;
			}
			
			case SPIN_ACCEL_RIGHT_FASE:
			{
				JumpAccelerate();
					
				//state change condition
				if( m_Camera.vy.Equals(0) && m_Camera.vtilt.Equals(0) 
						&& m_BullBackSprite.GetYSpeed().Equals(0)
						&& m_BullHeadSprite.GetYSpeed().Equals(0)
						&& m_CowboyHandSprite.GetYSpeed().Equals(0)
				)
					{
						m_iSpinState = SPIN_RECOIL_RIGHT_FASE;
						m_fBullSpinSide = RIGHTSIDE;
					}
					break;
				}
			
			// Return phase shared by both directions; it ends on the same height, tilt and sprite
			// test as the accel phases.
			case SPIN_RETURN_FASE:
			{
				JumpAccelerate();
				
				if ( m_Camera.vy.Equals(0) && m_Camera.vtilt.Equals(0) 
						&& m_BullBackSprite.GetYSpeed().Equals(0)
						&& m_BullHeadSprite.GetYSpeed().Equals(0)
						&& m_CowboyHandSprite.GetYSpeed().Equals(0)
					)
				{
					//we'll still using this variable to know where the sprite must be redrawn
					
					m_BullBackSprite.SetY( bullBackPosY );
					m_BullHeadSprite.SetY( bullHeadPosY );
					m_CowboyHandSprite.SetY( cowboyHandPosY );
					// Always resets to SPIN_LEFT_INIT; Update replaces it with SPIN_RIGHT_INIT
					// before a right spin starts.
					m_iSpinState = SPIN_LEFT_INIT; 
					 
					//timer initialization
					m_iLastBullState = bullState;
					bullState = PREPARING;
					
					arrowIsVisible[ARROW_LEFT] = false;
					arrowIsVisible[ARROW_RIGHT] = false;
				}
				
				break;
			}
			
			default:
			{
				m_iSpinState = SPIN_LEFT_INIT;
				break;
			}
		}//end spin switch
	}
	
	/**
	 * Starts a left spin with the same sprite and height and tilt motion as a jump of the same
	 * strength, plus camera pan and roll with positive velocities and negative accelerations. All
	 * camera values are raw fixed-point numbers.
	 */
	void SpinLeftInit()
	{
		switch (this.m_iJumpStrenght )
		{
		
		case WEAK:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(WEAK_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(WEAK_SPIN_INIT_HEAD_ACCEL));
				
			m_BullBackSprite.SetYVel(new CFixedPoint(WEAK_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(WEAK_SPIN_INIT_BACK_ACCEL));
				
			m_CowboyHandSprite.SetYVel(new CFixedPoint(WEAK_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(WEAK_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = WEAK_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = WEAK_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = WEAK_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = WEAK_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = WEAK_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = WEAK_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = WEAK_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = WEAK_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;
		}
		
		case MEDIUM:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(MEDIUM_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(MEDIUM_SPIN_INIT_HEAD_ACCEL));
			m_BullBackSprite.SetYVel(new CFixedPoint(MEDIUM_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(MEDIUM_SPIN_INIT_BACK_ACCEL));
			m_CowboyHandSprite.SetYVel(new CFixedPoint(MEDIUM_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(MEDIUM_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = MEDIUM_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = MEDIUM_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = MEDIUM_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = MEDIUM_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = MEDIUM_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = MEDIUM_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = MEDIUM_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = MEDIUM_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;
		}
		case STRONG:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(STRONG_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(STRONG_SPIN_INIT_HEAD_ACCEL));
			m_BullBackSprite.SetYVel(new CFixedPoint(STRONG_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(STRONG_SPIN_INIT_BACK_ACCEL));
			m_CowboyHandSprite.SetYVel(new CFixedPoint(STRONG_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(STRONG_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = STRONG_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = STRONG_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = STRONG_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = STRONG_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = STRONG_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = STRONG_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = STRONG_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = STRONG_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;
		}
		case COLOSSAL:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(COLOSSAL_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(COLOSSAL_SPIN_INIT_HEAD_ACCEL));
			m_BullBackSprite.SetYVel(new CFixedPoint(COLOSSAL_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(COLOSSAL_SPIN_INIT_BACK_ACCEL));
			m_CowboyHandSprite.SetYVel(new CFixedPoint(COLOSSAL_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(COLOSSAL_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Starts a right spin exactly like SpinLeftInit, except that pan and roll velocities and
	 * accelerations are negated, which turns the camera the other way.
	 */
	void SpinRightInit()
	{
		switch (this.m_iJumpStrenght )
		{
		case WEAK:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(WEAK_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(WEAK_SPIN_INIT_HEAD_ACCEL));
				
			m_BullBackSprite.SetYVel(new CFixedPoint(WEAK_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(WEAK_SPIN_INIT_BACK_ACCEL));
				
			m_CowboyHandSprite.SetYVel(new CFixedPoint(WEAK_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(WEAK_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = WEAK_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = WEAK_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = WEAK_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = WEAK_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = -WEAK_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = -WEAK_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = -WEAK_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = -WEAK_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			break;
		}	
		case MEDIUM:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(MEDIUM_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(MEDIUM_SPIN_INIT_HEAD_ACCEL));
			m_BullBackSprite.SetYVel(new CFixedPoint(MEDIUM_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(MEDIUM_SPIN_INIT_BACK_ACCEL));
			m_CowboyHandSprite.SetYVel(new CFixedPoint(MEDIUM_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(MEDIUM_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = MEDIUM_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = MEDIUM_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = MEDIUM_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = MEDIUM_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;
		}
		case STRONG:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(STRONG_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(STRONG_SPIN_INIT_HEAD_ACCEL));
			m_BullBackSprite.SetYVel(new CFixedPoint(STRONG_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(STRONG_SPIN_INIT_BACK_ACCEL));
			m_CowboyHandSprite.SetYVel(new CFixedPoint(STRONG_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(STRONG_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = STRONG_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = STRONG_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = STRONG_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = STRONG_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = -STRONG_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = -STRONG_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = -STRONG_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = -STRONG_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;
		}
		case COLOSSAL:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(COLOSSAL_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(COLOSSAL_SPIN_INIT_HEAD_ACCEL));
			m_BullBackSprite.SetYVel(new CFixedPoint(COLOSSAL_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(COLOSSAL_SPIN_INIT_BACK_ACCEL));
			m_CowboyHandSprite.SetYVel(new CFixedPoint(COLOSSAL_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(COLOSSAL_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;	
		}
		default:
			break;
		}
	}
	
	/**
	 * Reverses a left spin by negating every value SpinLeftInit set: height, tilt and the sprites
	 * come back, and pan and roll now run negative.
	 */
	void SpinLeftRecoilInit()
	{
		switch (this.m_iJumpStrenght )
		{
		case WEAK:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(-WEAK_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(-WEAK_SPIN_INIT_HEAD_ACCEL));
				
			m_BullBackSprite.SetYVel(new CFixedPoint(-WEAK_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(-WEAK_SPIN_INIT_BACK_ACCEL));
				
			m_CowboyHandSprite.SetYVel(new CFixedPoint(-WEAK_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(-WEAK_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = -WEAK_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = -WEAK_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = -WEAK_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = -WEAK_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = -WEAK_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = -WEAK_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = -WEAK_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = -WEAK_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;
		}
		case MEDIUM:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(-MEDIUM_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(-MEDIUM_SPIN_INIT_HEAD_ACCEL));
			m_BullBackSprite.SetYVel(new CFixedPoint(-MEDIUM_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(-MEDIUM_SPIN_INIT_BACK_ACCEL));
			m_CowboyHandSprite.SetYVel(new CFixedPoint(-MEDIUM_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(-MEDIUM_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;
		}
		case STRONG:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(-STRONG_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(-STRONG_SPIN_INIT_HEAD_ACCEL));
			m_BullBackSprite.SetYVel(new CFixedPoint(-STRONG_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(-STRONG_SPIN_INIT_BACK_ACCEL));
			m_CowboyHandSprite.SetYVel(new CFixedPoint(-STRONG_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(-STRONG_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = -STRONG_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = -STRONG_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = -STRONG_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = -STRONG_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = -STRONG_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = -STRONG_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = -STRONG_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = -STRONG_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;
		}
		case COLOSSAL:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(-COLOSSAL_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(-COLOSSAL_SPIN_INIT_HEAD_ACCEL));
			m_BullBackSprite.SetYVel(new CFixedPoint(-COLOSSAL_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(-COLOSSAL_SPIN_INIT_BACK_ACCEL));
			m_CowboyHandSprite.SetYVel(new CFixedPoint(-COLOSSAL_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(-COLOSSAL_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;
		}
		default:
			break;
		
		}//end switch
	}
	
	/**
	 * Reverses a right spin: sprite, height and tilt values are negated, while pan and roll take
	 * positive signs, the opposite of SpinRightInit's. In both recoil methods the pan ends up
	 * opposite to its init.
	 */
	void SpinRightRecoilInit()
	{
		switch (this.m_iJumpStrenght )
		{
		case WEAK:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(-WEAK_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(-WEAK_SPIN_INIT_HEAD_ACCEL));
				
			m_BullBackSprite.SetYVel(new CFixedPoint(-WEAK_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(-WEAK_SPIN_INIT_BACK_ACCEL));
				
			m_CowboyHandSprite.SetYVel(new CFixedPoint(-WEAK_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(-WEAK_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = -WEAK_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = -WEAK_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = -WEAK_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = -WEAK_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = WEAK_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = WEAK_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = WEAK_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = WEAK_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;
		}
		case MEDIUM:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(-MEDIUM_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(-MEDIUM_SPIN_INIT_HEAD_ACCEL));
			m_BullBackSprite.SetYVel(new CFixedPoint(-MEDIUM_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(-MEDIUM_SPIN_INIT_BACK_ACCEL));
			m_CowboyHandSprite.SetYVel(new CFixedPoint(-MEDIUM_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(-MEDIUM_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = -MEDIUM_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = MEDIUM_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = MEDIUM_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = MEDIUM_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = MEDIUM_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;
		}
		case STRONG:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(-STRONG_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(-STRONG_SPIN_INIT_HEAD_ACCEL));
			m_BullBackSprite.SetYVel(new CFixedPoint(-STRONG_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(-STRONG_SPIN_INIT_BACK_ACCEL));
			m_CowboyHandSprite.SetYVel(new CFixedPoint(-STRONG_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(-STRONG_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = -STRONG_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = -STRONG_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = -STRONG_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = -STRONG_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = STRONG_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = STRONG_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = STRONG_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = STRONG_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;
		}
		case COLOSSAL:
		{
			//bull sprites starting velocities
			m_BullHeadSprite.SetYVel(new CFixedPoint(-COLOSSAL_SPIN_INIT_HEAD_VEL));		
			m_BullHeadSprite.SetYAccel(new CFixedPoint(-COLOSSAL_SPIN_INIT_HEAD_ACCEL));
			m_BullBackSprite.SetYVel(new CFixedPoint(-COLOSSAL_SPIN_INIT_BACK_VEL));		
			m_BullBackSprite.SetYAccel(new CFixedPoint(-COLOSSAL_SPIN_INIT_BACK_ACCEL));
			m_CowboyHandSprite.SetYVel(new CFixedPoint(-COLOSSAL_SPIN_INIT_HAND_VEL));		
			m_CowboyHandSprite.SetYAccel(new CFixedPoint(-COLOSSAL_SPIN_INIT_HAND_ACCEL));
			
			//camera effects
			m_Camera.vy.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_Y_VEL_FP;
			m_Camera.ay.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_Y_ACCEL_FP;
			m_Camera.vtilt.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_TILT_VEL_FP;
			m_Camera.atilt.m_iValue = -COLOSSAL_SPIN_INIT_CAMERA_TILT_ACCEL_FP;
			m_Camera.vpan.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_PAN_VEL_FP;
			m_Camera.apan.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_PAN_ACCEL_FP;
			m_Camera.vroll.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_ROLL_VEL_FP;
			m_Camera.aroll.m_iValue = COLOSSAL_SPIN_INIT_CAMERA_ROLL_ACCEL_FP;
			
			break;
		}
		default:
			break;
		
		}//end switch
	}
	
	/**
	 * Scrambles a seed into the shared 48-bit generator state by XOR with the multiplier and
	 * masking to 48 bits, the same seeding java.util.Random uses. The state lives in
	 * MyCanvas.seed, so everything using that field draws from one sequence.
	 */
	public static synchronized void setSeed(long seed) {
		MyCanvas.seed = (seed ^ 0x5DEECE66DL) & ((1L << 48) - 1);
	}
	
	private synchronized int nextRandom(int bits) {
		// One step of the linear congruential generator: the state is multiplied by 0x5DEECE66D,
		// 11 is added, and the result is kept to 48 bits. The top bits are returned because the
		// low bits of such a generator cycle quickly; nextRandom(31) gives a value from 0 to 2^31
		// - 1.
		MyCanvas.seed = (MyCanvas.seed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
		return (int)(MyCanvas.seed >>> (48 - bits));
	}

	/**
	 * Returns a value from 0 to n - 1. For a power of two it scales the top 31 bits, so n = 4
	 * keeps the top two. Otherwise it takes bits % n and retries when bits falls in the last
	 * incomplete block of n values, which shows as bits - val + (n - 1) overflowing below zero, so
	 * every result is equally likely. An n of zero or less throws IllegalArgumentException.
	 */
	private int nextRandomInt(int n) {
		int bits, val;
		if (n <= 0)
			throw new IllegalArgumentException("n must be positive");

		if ((n & -n) == n)
			// i.e., n is a power of 2
			return (int) ((n * (long) nextRandom(31)) >> 31);

		do {
			bits = nextRandom(31);
			val = bits % n;
		} while (bits - val + (n - 1) < 0);
		return val;
	}
	
	/**
	 * Returns a value from i to j inclusive; Random(0, 100) asks nextRandomInt for 101 values. A j
	 * below i makes the count zero or negative, so nextRandomInt throws.
	 */
	private int Random(int i, int j) {
		return i + nextRandomInt(j - i + 1);
	}
	
	/**
	 * True once the errors have reached the allowed maximum.
	 */
	public boolean HasError()
	{
		return errorNum >= errorNumMax;
	}
	
	/**
	 * Not capped. DrawLifeBar stops drawing the filling from errorNumMax on, so values above it
	 * change nothing on screen.
	 */
	private void increaseErrorsNumber()
	{
		errorNum++;
	}
	
	/**
	 * Places the filling's top cap so the bar empties in equal steps: y = frame top + errorNum *
	 * frame height / errorNumMax. Example: with a height of 100, a limit of 5 and two errors, the
	 * cap sits 40 pixels down, and the middle tiles start just under it.
	 */
	private void updateLifeBarTop()
	{
		lifeBarFillingTopImage = CTypes.IMAGE_BALANCE_BAR_FILLING_TOP;
		
		lifeBarFillingTopPosY = lifeBarFramePosY+((errorNum*CTypes.IMAGE_BALANCE_BAR_BACKGROUND.getHeight())/errorNumMax);
		lifeBarFillingMiddlePosY = lifeBarFillingTopPosY+CTypes.IMAGE_BALANCE_BAR_FILLING_TOP.getHeight();
	}

	/**
	 * Selects the sprite animation that Update plays; only GALLOP has one.
	 */
	public void SetSpriteState(int a_iSpriteState)
	{
		m_iSpriteState = a_iSpriteState;
	}
	
	/**
	 * While paused, SetReactionKey ignores every key; Update does not read this flag.
	 */
	public void SetPause(boolean a_bIsPaused)
	{
		m_bIsPaused = a_bIsPaused;
	}
	
	/**
	 * Integrates the camera by one step. Each velocity first gains its acceleration, then each
	 * position or angle gains the new velocity plus half the acceleration. Example in CFixedPoint
	 * units: vy 10 and ay -2 become vy 8, and y grows by 8 - 1 = 7. The stop logic in
	 * JumpAccelerate and WinAnim clears both values of an axis, so that axis then stays put here.
	 */
	public void UpdateCamera()
	{
		//camera accelerating
			
		m_Camera.vx.PlusEqual(m_Camera.ax);
		m_Camera.vy.PlusEqual(m_Camera.ay);
		m_Camera.vz.PlusEqual(m_Camera.az);
		m_Camera.rVel.PlusEqual(m_Camera.rAccel);
		
		m_Camera.x.PlusEqual(CFixedPoint.Plus(m_Camera.vx, CFixedPoint.Divide(m_Camera.ax,2)));
		m_Camera.y.PlusEqual(CFixedPoint.Plus(m_Camera.vy, CFixedPoint.Divide(m_Camera.ay,2)));
		m_Camera.z.PlusEqual(CFixedPoint.Plus(m_Camera.vz, CFixedPoint.Divide(m_Camera.az,2)));
		
		m_Camera.vpan.PlusEqual(m_Camera.apan);
		m_Camera.vtilt.PlusEqual(m_Camera.atilt);
		m_Camera.vroll.PlusEqual(m_Camera.aroll);
		
		m_Camera.pan.PlusEqual(CFixedPoint.Plus(m_Camera.vpan, CFixedPoint.Divide(m_Camera.apan,2)) );
		m_Camera.tilt.PlusEqual(CFixedPoint.Plus(m_Camera.vtilt, CFixedPoint.Divide(m_Camera.atilt,2)) );
		m_Camera.roll.PlusEqual(CFixedPoint.Plus(m_Camera.vroll, CFixedPoint.Divide(m_Camera.aroll,2)));
	}
	
}
