/*
 * Holds the game's shared static data in one place: image slots with their byte IDs and ID lookup
 * tables, screen and keypad state, event and document codes, game tuning tables, and small holder
 * classes for scores, sprites, camera, geometry and rectangles. Everything at the top level is
 * static, so any class can read or change these fields directly, with no synchronization around
 * the mutable ones. The nested classes keep their CFixedPoint members for their whole life;
 * ResetState and Attribution change those members in place instead of replacing them.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CTypes 
{
	/***** Images */	
	public static Image IMAGE_ARENA_BACKGROUND_CROWD_LARGE = null;
	/**
	 * Every Image slot starts as null, so drawing code must not touch one before it has been
	 * assigned.
	 */
	public static Image IMAGE_ARENA_BACKGROUND_CROWD_LARGE_2 = null;
	public static Image IMAGE_ARENA_BACKGROUND_GATE_LARGE_1 = null;
	public static Image IMAGE_ARENA_BACKGROUND_GATE_LARGE_2 = null;
	public static Image IMAGE_ARENA_BACKGROUND_GATE_LARGE_3 = null;
	public static Image IMAGE_ARENA_BACKGROUND_GATE_LARGE_4 = null;
	public static Image IMAGE_ARENA_BACKGROUND_GATE_LARGE_5 = null;
	public static Image IMAGE_ARENA_BACKGROUND_GATE_LARGE_6 = null;
	public static Image IMAGE_ARENA_BACKGROUND_GATE_LARGE_7 = null;
	public static Image IMAGE_ARROWS_INGAME_LEFT = null;
	public static Image IMAGE_ARROWS_INGAME_LEFT_2 = null;
	public static Image IMAGE_ARROWS_INGAME_LEFT_3 = null;
	public static Image IMAGE_ARROWS_INGAME_RIGHT = null;
	public static Image IMAGE_ARROWS_INGAME_RIGHT_2 = null;
	public static Image IMAGE_ARROWS_INGAME_RIGHT_3 = null;
	public static Image IMAGE_ARROWS_INGAME_UP = null;
	public static Image IMAGE_ARROWS_INGAME_UP_2 = null;
	public static Image IMAGE_ARROWS_INGAME_UP_3 = null;
	public static Image IMAGE_ARROWS_SCROLLING_OCHRE = null;
	public static Image IMAGE_ARROWS_SIDE_SCROLLING_BLACK = null;
	public static Image IMAGE_ARROWS_SIDE_SCROLLING_OCHRE = null;
	public static Image IMAGE_BALANCE_BAR_BACKGROUND = null;
	public static Image IMAGE_BALANCE_BAR_FILLING_BOTTOM = null;
	public static Image IMAGE_BALANCE_BAR_FILLING_MIDDLE = null;
	public static Image IMAGE_BALANCE_BAR_FILLING_TOP = null;
	public static Image IMAGE_BULL_BACK_1 = null;
	public static Image IMAGE_BULL_BACK_2 = null;
	public static Image IMAGE_BULL_BACK_3 = null;
	public static Image IMAGE_BULL_BACK_4 = null;
	public static Image IMAGE_BULL_BACK_5 = null;
	public static Image IMAGE_BULL_HEAD_FRAMES_1 = null;
	public static Image IMAGE_BULL_HEAD_FRAMES_2 = null;
	public static Image IMAGE_BULL_HEAD_FRAMES_3 = null;
	public static Image IMAGE_BULL_HEAD_FRAMES_4 = null;
	public static Image IMAGE_BULL_HEAD_FRAMES_5 = null;
	public static Image IMAGE_BULLS = null;
	public static Image IMAGE_CLOUDS = null;
	public static Image IMAGE_COWBOY_HAND = null;
	public static Image IMAGE_COWBOY_HAT_FRAMES = null;
	public static Image IMAGE_COWBOYS = null;
	public static Image IMAGE_FONT_BLACK = null;
	public static Image IMAGE_FONT_OCHRE = null;
	public static Image IMAGE_FONT_RED = null;
	public static Image IMAGE_GATE_CLOSED = null;
	public static Image IMAGE_GATE_OPENED = null;
	public static Image IMAGE_GATE_OPENING_1 = null;
	public static Image IMAGE_GATE_OPENING_2 = null;
	public static Image IMAGE_GATE_OPENING_3 = null;
	public static Image IMAGE_MAIN_MENU_LOGO = null;
	public static Image IMAGE_MAIN_MENU_TITLE = null;
	public static Image IMAGE_MAIN_MENU_TITLE_EN = null;
	public static Image IMAGE_MENU_BACKGROUND_TILE = null;
	public static Image IMAGE_MENU_FRAME_BACKGROUND = null;
	public static Image IMAGE_MENU_ITEM_BACKGROUND = null;
	public static Image IMAGE_MENU_TITLE_BACKGROUND = null;
	public static Image IMAGE_PAUSE = null;
	public static Image IMAGE_SOUND_VOLUME = null;
	public static Image IMAGE_SPLASH_DEVELOPERS = null;
	public static Image IMAGE_SPLASH_GAME = null;
	public static Image IMAGE_SPLASH_GAME_EN = null;
	public static Image IMAGE_STAR = null;
	public static Image IMAGE_TIMER_NUMBERS = null;
	public static Image IMAGE_TIMER_OVER_YELLOW = null;
	public static Image IMAGE_TIMER_OVER_RED = null;
	public static Image IMAGE_VERSUS_SYMBOL = null;
	public static Image IMAGE_PAUSED_WARNING = null;
	public static Image IMAGE_PAUSED_WARNING_EN = null;
	public static Image IMAGE_OPTIONS = null;
	public static Image IMAGE_PLAY = null;
	
	/**
	 * With the value -1, this ID cannot be used as an index into any array, so callers must test
	 * for it before any lookup.
	 */
	public static final byte IMAGE_NONE_ID = -1;
	/**
	 * ID values are not contiguous: 2 to 5, 29 and 56 are unused. Code that indexes by ID must
	 * therefore allow for empty positions.
	 */
	public static final byte IMAGE_ARENA_BACKGROUND_CROWD_LARGE_ID = 0;
	public static final byte IMAGE_ARENA_BACKGROUND_CROWD_LARGE_2_ID = 1;
	public static final byte IMAGE_ARENA_BACKGROUND_GATE_LARGE_1_ID = 6;
	public static final byte IMAGE_ARENA_BACKGROUND_GATE_LARGE_2_ID = 7;
	public static final byte IMAGE_ARENA_BACKGROUND_GATE_LARGE_3_ID = 8;
	public static final byte IMAGE_ARENA_BACKGROUND_GATE_LARGE_4_ID = 9;
	public static final byte IMAGE_ARENA_BACKGROUND_GATE_LARGE_5_ID = 10;
	public static final byte IMAGE_ARENA_BACKGROUND_GATE_LARGE_6_ID = 11;
	public static final byte IMAGE_ARENA_BACKGROUND_GATE_LARGE_7_ID = 12;
	public static final byte IMAGE_ARROWS_INGAME_LEFT_ID = 13;
	/**
	 * The in-game arrow IDs put the variant number after _ID rather than before it, unlike the
	 * other numbered images.
	 */
	public static final byte IMAGE_ARROWS_INGAME_LEFT_ID_2 = 14;
	public static final byte IMAGE_ARROWS_INGAME_LEFT_ID_3 = 15;
	public static final byte IMAGE_ARROWS_INGAME_RIGHT_ID = 16;
	public static final byte IMAGE_ARROWS_INGAME_RIGHT_ID_2 = 17;
	public static final byte IMAGE_ARROWS_INGAME_RIGHT_ID_3 = 18;
	public static final byte IMAGE_ARROWS_INGAME_UP_ID = 19;
	public static final byte IMAGE_ARROWS_INGAME_UP_ID_2 = 20;
	public static final byte IMAGE_ARROWS_INGAME_UP_ID_3 = 21;
	public static final byte IMAGE_ARROWS_SCROLLING_OCHRE_ID = 22;
	public static final byte IMAGE_ARROWS_SIDE_SCROLLING_BLACK_ID = 23;
	public static final byte IMAGE_ARROWS_SIDE_SCROLLING_OCHRE_ID = 24;
	public static final byte IMAGE_BALANCE_BAR_BACKGROUND_ID = 25;
	public static final byte IMAGE_BALANCE_BAR_FILLING_BOTTOM_ID = 26;
	public static final byte IMAGE_BALANCE_BAR_FILLING_MIDDLE_ID = 27;
	public static final byte IMAGE_BALANCE_BAR_FILLING_TOP_ID = 28;
	public static final byte IMAGE_BULL_BACK_1_ID = 30;
	public static final byte IMAGE_BULL_BACK_2_ID = 31;
	public static final byte IMAGE_BULL_BACK_3_ID = 32;
	public static final byte IMAGE_BULL_BACK_4_ID = 33;
	public static final byte IMAGE_BULL_BACK_5_ID = 34;
	public static final byte IMAGE_BULL_HEAD_FRAMES_1_ID = 35;
	public static final byte IMAGE_BULL_HEAD_FRAMES_2_ID = 36;
	public static final byte IMAGE_BULL_HEAD_FRAMES_3_ID = 37;
	public static final byte IMAGE_BULL_HEAD_FRAMES_4_ID = 38;
	public static final byte IMAGE_BULL_HEAD_FRAMES_5_ID = 39;
	public static final byte IMAGE_BULLS_ID = 40;
	public static final byte IMAGE_CLOUDS_ID = 41;
	public static final byte IMAGE_COWBOY_HAND_ID = 42;
	public static final byte IMAGE_COWBOY_HAT_FRAMES_ID = 43;
	public static final byte IMAGE_COWBOYS_ID = 44;
	public static final byte IMAGE_FONT_BLACK_ID = 45;
	public static final byte IMAGE_FONT_OCHRE_ID = 46;
	public static final byte IMAGE_FONT_RED_ID = 47;
	public static final byte IMAGE_GATE_CLOSED_ID = 48;
	public static final byte IMAGE_GATE_OPENED_ID = 49;
	public static final byte IMAGE_GATE_OPENING_1_ID = 50;
	public static final byte IMAGE_GATE_OPENING_2_ID = 51;
	public static final byte IMAGE_GATE_OPENING_3_ID = 52;
	public static final byte IMAGE_MAIN_MENU_LOGO_ID = 53;
	public static final byte IMAGE_MAIN_MENU_TITLE_ID = 54;
	/**
	 * The English variants (71, 72, 70) are numbered apart from the image they pair with, so an ID
	 * cannot be found by adding a fixed offset to the other language's ID.
	 */
	public static final byte IMAGE_MAIN_MENU_TITLE_EN_ID = 71;
	public static final byte IMAGE_MENU_BACKGROUND_TILE_ID = 55;
	public static final byte IMAGE_MENU_FRAME_BACKGROUND_ID = 57;
	public static final byte IMAGE_MENU_ITEM_BACKGROUND_ID = 58;
	public static final byte IMAGE_MENU_TITLE_BACKGROUND_ID = 59;
	public static final byte IMAGE_PAUSE_ID = 60;
	public static final byte IMAGE_SOUND_VOLUME_ID = 61;
	public static final byte IMAGE_SPLASH_DEVELOPERS_ID = 62;
	public static final byte IMAGE_SPLASH_GAME_ID = 63;
	public static final byte IMAGE_SPLASH_GAME_EN_ID = 72;
	public static final byte IMAGE_STAR_ID = 64;	
	public static final byte IMAGE_TIMER_NUMBERS_ID = 65;
	public static final byte IMAGE_TIMER_OVER_YELLOW_ID = 66;
	public static final byte IMAGE_TIMER_OVER_RED_ID = 67;
	public static final byte IMAGE_VERSUS_SYMBOL_ID = 68;
	public static final byte IMAGE_PAUSED_WARNING_ID = 69;	
	public static final byte IMAGE_PAUSED_WARNING_EN_ID = 70;	
	public static final byte IMAGE_OPTIONS_ID = 73;
	public static final byte IMAGE_PLAY_ID = 74;
	/**
	 * One more than the highest ID in use (74), so an array of this length can hold a slot for
	 * every ID, including the unused gaps.
	 */
	public static final int NUM_IMAGES = 75;
	
	/**
	 * Seven gate IDs in order; an index of 0 to 6 picks the frame, and any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final byte IMAGE_ARENA_BACKGROUND_GATE_LARGE_ID[] = {IMAGE_ARENA_BACKGROUND_GATE_LARGE_1_ID, IMAGE_ARENA_BACKGROUND_GATE_LARGE_2_ID, IMAGE_ARENA_BACKGROUND_GATE_LARGE_3_ID, 
																		IMAGE_ARENA_BACKGROUND_GATE_LARGE_4_ID, IMAGE_ARENA_BACKGROUND_GATE_LARGE_5_ID, IMAGE_ARENA_BACKGROUND_GATE_LARGE_6_ID,
																		IMAGE_ARENA_BACKGROUND_GATE_LARGE_7_ID};
	/**
	 * Rows are ordered left, up, right, which differs from the order the arrow fields are declared
	 * in. Each row has three variants, so [1][2] gives IMAGE_ARROWS_INGAME_UP_ID_3, which is 21.
	 */
	public static final byte IMAGE_ARROWS_INGAME_ID[][] = {{IMAGE_ARROWS_INGAME_LEFT_ID, IMAGE_ARROWS_INGAME_LEFT_ID_2, IMAGE_ARROWS_INGAME_LEFT_ID_3},
															{IMAGE_ARROWS_INGAME_UP_ID, IMAGE_ARROWS_INGAME_UP_ID_2, IMAGE_ARROWS_INGAME_UP_ID_3},
															{IMAGE_ARROWS_INGAME_RIGHT_ID, IMAGE_ARROWS_INGAME_RIGHT_ID_2, IMAGE_ARROWS_INGAME_RIGHT_ID_3}}; 
	/**
	 * Five head-frame IDs, indexed 0 to 4; for example, index 2 gives 37.
	 */
	public static final byte IMAGE_BULL_HEAD_FRAMES_ID[] = {IMAGE_BULL_HEAD_FRAMES_1_ID, IMAGE_BULL_HEAD_FRAMES_2_ID, IMAGE_BULL_HEAD_FRAMES_3_ID, IMAGE_BULL_HEAD_FRAMES_4_ID, 
															IMAGE_BULL_HEAD_FRAMES_5_ID};
	/**
	 * Five back IDs parallel to the head frames above; the same index picks both, for example
	 * index 4 gives 34 here and 39 there.
	 */
	public static final byte IMAGE_BULL_BACK_ID[] = {IMAGE_BULL_BACK_1_ID, IMAGE_BULL_BACK_2_ID, IMAGE_BULL_BACK_3_ID, IMAGE_BULL_BACK_4_ID, 
													IMAGE_BULL_BACK_5_ID};
	
	/******** Screen sizes ********/
	public static boolean bAppDestroyed = false;
	/**
	 * The off-screen image and its Graphics are meant to be used as a pair; both are null until
	 * assigned, and drawing through offScreenGraphics before then throws NullPointerException.
	 */
	public static Image offScreenImage = null;
	public static Graphics offScreenGraphics = null;
	/**
	 * The canvas size is 0 until assigned, so any layout computed from it before that comes out
	 * with zero sizes.
	 */
	public static int iCanvasWidth = 0;
	public static int iCanvasHeight = 0;

	/****** KeyPad states ********/
	public static boolean KEY_UP = false;
	/**
	 * Each direction, select, soft, call and cheat flag has a TEMP_ twin below with the same
	 * suffix; KEY_BACK has no TEMP_ partner.
	 */
	public static boolean KEY_DOWN = false;
	public static boolean KEY_LEFT = false;
	public static boolean KEY_RIGHT = false;
	public static boolean KEY_SELECT = false;
	public static boolean KEY_SOFT1 = false;
	public static boolean KEY_SOFT2 = false;
	public static boolean KEY_CALL = false;
	/** Back key pressed state. */
	public static boolean KEY_BACK = false;
	public static boolean KEY_CHEAT = false;
	/**
	 * Each TEMP_ flag is a separate static field from its KEY_ twin, so setting one never changes
	 * the other unless code assigns it.
	 */
	public static boolean TEMP_KEY_UP = false;
	public static boolean TEMP_KEY_DOWN = false;
	public static boolean TEMP_KEY_LEFT = false;
	public static boolean TEMP_KEY_RIGHT = false;
	public static boolean TEMP_KEY_SELECT = false;
	public static boolean TEMP_KEY_SOFT1 = false;
	public static boolean TEMP_KEY_SOFT2 = false;
	public static boolean TEMP_KEY_CALL = false;
	public static boolean TEMP_KEY_CHEAT = false;
	/**
	 * The pressed and released flags are not tied to any single key.
	 */
	public static boolean KEY_RELEASED = false;
	public static boolean KEY_PRESSED = false;
	public static boolean TEMP_KEY_RELEASED = false;
	public static boolean TEMP_KEY_PRESSED = false;

	/* Event manager */
	public static final int EVENT_MULTIPLEXER_NOTHING 				= 0;
	/**
	 * Event codes run from 0 to 22, then jump to 50 to 59, and EVENT_LANGUAGE_CHOICE has no
	 * MULTIPLEXER prefix. Each code must stay unique, or two events would become
	 * indistinguishable.
	 */
	public static final int EVENT_MULTIPLEXER_INTRODUCTION 			= 1;
	public static final int EVENT_MULTIPLEXER_CONTINUE_GAME 		= 2;
	public static final int EVENT_MULTIPLEXER_SELECT_COWBOY 		= 3;
	public static final int EVENT_MULTIPLEXER_CONFIG_MENU 			= 4;
	public static final int EVENT_MULTIPLEXER_MAIN_MENU			    = 5;
	public static final int EVENT_MULTIPLEXER_EXIT 					= 6;
	public static final int EVENT_MULTIPLEXER_SELECT_BULL 			= 7;
	public static final int EVENT_MULTIPLEXER_VERSUS_SCREEN 		= 8;
	public static final int EVENT_MULTIPLEXER_NEW_GAME				= 9;
	public static final int EVENT_MULTIPLEXER_RANK					= 10;
	public static final int EVENT_MULTIPLEXER_MATCH_END				= 11;
	public static final int EVENT_MULTIPLEXER_HELP					= 12;
	public static final int EVENT_MULTIPLEXER_CREDITS				= 13;
	public static final int EVENT_MULTIPLEXER_TEAMS					= 14;
	public static final int EVENT_MULTIPLEXER_CONTROLS				= 15;
	public static final int EVENT_MULTIPLEXER_SAVE_RANK				= 16;
	public static final int EVENT_MULTIPLEXER_SOUND_ERROR			= 17;
	public static final int EVENT_MULTIPLEXER_FINAL_SCORE			= 18;
	public static final int EVENT_MULTIPLEXER_PAUSE					= 19;
	public static final int EVENT_MULTIPLEXER_LEAVE_INGAME			= 20;
	public static final int EVENT_MULTIPLEXER_LEAVE_GAME			= 21;
	public static final int EVENT_MULTIPLEXER_UNPAUSE				= 22;
	/**
	 * The codes from 53 to 59 are declared before 50 to 52, so the listing order is not the
	 * numeric order.
	 */
	public static final int EVENT_MULTIPLEXER_NEW_CHAMPIONSHIP		= 53;
	public static final int EVENT_MULTIPLEXER_RESET					= 54;
	public static final int EVENT_MULTIPLEXER_DELETE_RECORD			= 55;
	public static final int EVENT_MULTIPLEXER_VITAO					= 56;
	public static final int EVENT_MULTIPLEXER_SANGUIBAO				= 57;
	public static final int EVENT_MULTIPLEXER_BADBOI				= 58;
	public static final int EVENT_MULTIPLEXER_CONFIRMED				= 59;
	public static final int EVENT_LANGUAGE_CHOICE					= 50;
	public static final int EVENT_MULTIPLEXER_RESUME				= 51;
	public static final int EVENT_MULTIPLEXER_PREPAUSE				= 52;

	/**
	 * Font map used to adjust space between letters.
	 */
	static short[] FONT_CHAR_MAP = null;
	/**
	 * FONT_HEIGHT is 0 until it is assigned, and FONT_CHAR_MAP above is null until then.
	 * FONT_CHAR_MAP has package access, unlike most fields here, so only classes in the same
	 * package can reach it.
	 */
	public static short FONT_HEIGHT = 0;
	public static final short FONT_MENU_LOWERCASE_TOP_Y_OFFSET = 6;

	/* Max number of rides*/
	public static final int MAX_RIDES = 9999;

	/* Menu wide elements sizes */
	public static int MENU_Y_TOP_BOTTOM_OFFSET = 0;
	/**
	 * The fixed border sizes sit beside fields that start at 0. Those fields stay at 0 until
	 * assigned and are not computed from the constants here.
	 */
	public static final int MENU_FRAME_IMG_BORDER_SIZE = 7;
	public static final int MENU_FRAME_IMG_BORDER_EXTENDED_SIZE = 19;
	public static int MENU_FRAME_IMG_WIDTH_USABLE = 0;
	public static int DIVISION_LINE_WIDTH = 0;
	
	public static int MENU_FRAME_IMG_TOP_Y = 0;
	public static int MENU_FRAME_IMG_TEXT_POS_X = 0;
	public static int MENU_FRAME_IMG_TEXT_POS_Y = 0;

	/* MIDI */
	public static final String MUSIC_MENU_NAME = "menu.mid";

	/* Time for ride */
	public static final int RIDE_TIME = 16000;
	/**
	 * RIDE_DISPLAYED_TIME is exactly half of RIDE_TIME (8000 against 16000).
	 */
	public static final int RIDE_DISPLAYED_TIME = 8000;

	/* Number of championship modes */
	public static final int CHAMPIONSHIP_MODES_NUM = 3;

	/* Bull types */
	public static final int[] BULL_WEAK_PROB = {65, 30, 35, 5, 1};
	/**
	 * Each bull table has five entries, the same count as the bull ID constants AMOROSO through
	 * BAD_BOI. BULL_LAST equals that length, so it can serve as a loop bound. Within each column,
	 * the values rise from WEAK to MEDIUM to STRONG.
	 */
	public static final int[] BULL_MEDIUM_PROB = {90, 90, 75, 20, 5};
	public static final int[] BULL_STRONG_PROB = {99, 98, 95, 55, 20};
	/**
	 * BULL_PTB rises in equal steps of 20, from 20 up to 100.
	 */
	public static final int[] BULL_PTB = {20, 40, 60, 80, 100};
	public static final int[] BULL_STRENGTH = {2, 3, 3, 3, 4};
	public static final int[] BULL_AGILITY = {1, 1, 2, 3, 4};

	/* Cowboy Types */
	public static final int[] COWBOY_RESISTANCE = {2, 1, 3, 3};
	/**
	 * Both cowboy tables have four entries, the same count as the cowboy IDs FIRMINO to VITAO,
	 * with COWBOY_LAST = 4 as the matching bound.
	 */
	public static final int[] COWBOY_DEXTERITY = {2, 3, 1, 3};

	/* Document ID */
	public static final int DOCUMENT_HELP = 0;
	/**
	 * Document IDs run without gaps from 0 to 12.
	 */
	public static final int DOCUMENT_CREDITS = 1;
	public static final int DOCUMENT_LEAVE_INGAME = 2;
	public static final int DOCUMENT_LEAVE_GAME = 3;
	public static final int DOCUMENT_NEW_CHAMPIONSHIP = 4;
	public static final int DOCUMENT_RESET = 5;
	public static final int DOCUMENT_DELETE_RECORD = 6;
	public static final int DOCUMENT_VITAO = 7;
	public static final int DOCUMENT_SANGUIBAO = 8;
	public static final int DOCUMENT_BADBOI = 9;
	public static final int DOCUMENT_CONFIRMED = 10;
	public static final int DOCUMENT_DEMO = 11;
	public static final int DOCUMENT_FINISH_DEMO = 12;

	/* Game state */
	public static final int GAME_STATE_INIT = 0;
	/**
	 * The game states run from 0 to 5. INIT and REINIT are separate values, so code that checks
	 * for one does not match the other.
	 */
	public static final int GAME_STATE_REINIT = 1;
	public static final int GAME_STATE_RESUME = 2;
	public static final int GAME_STATE_PAUSED = 3;
	public static final int GAME_STATE_PLAYING = 4;
	public static final int GAME_STATE_FINAL = 5;

	/* Championship mode */
	public static final int GAME_TRAINING = 0;
	/**
	 * CHAMPIONSHIP_MODES_NUM = 3 matches the three round constants 1 to 3, leaving out
	 * GAME_TRAINING = 0.
	 */
	public static final int GAME_CHAMPIONSHIP_FIRST_ROUND = 1;
	public static final int GAME_CHAMPIONSHIP_SECOND_ROUND = 2;
	public static final int GAME_CHAMPIONSHIP_FINAL_ROUND = 3;

	/* Character type */
	public static final int CHARACTER_TYPE_PEAO = 0;
	/**
	 * There are two character types, 0 and 1.
	 */
	public static final int CHARACTER_TYPE_BOI = 1;

	/* Bull ID */
	public static final int AMOROSO = 0;
	/**
	 * Bull IDs run from 0 to 4, so they can index the five-entry bull tables directly.
	 */
	public static final int VELHACO = 1;
	public static final int MASCARADO = 2;
	public static final int SANGUIBAO = 3;
	public static final int BAD_BOI = 4;
	public static final int BULL_LAST = 5;

	/* Cowboy ID */
	public static final int FIRMINO = 0;
	/**
	 * Cowboy IDs run from 0 to 3, matching the four-entry cowboy tables.
	 */
	public static final int TERENCIO = 1;
	public static final int ADRIANO = 2;
	public static final int VITAO = 3;
	public static final int COWBOY_LAST = 4;

	/**
	 * Holds three separate point counters. Nothing here combines them into a total.
	 */
	public static class Score
	{
		public int timePoints = 0;
		public int bullPoints = 0;
		public int agilityPoints = 0;

		/**
		 * Sets all three counters back to 0 on the same object, so existing references to it see
		 * the reset.
		 */
		public void ResetState()
		{
			timePoints = 0;
			bullPoints = 0;
			agilityPoints = 0;
		}
	}

	/**
	 * Store the highest score that the user reached, with the player's
	 * name and the cowboy used.
	 */
	public static class HighScore
	{
		/**
		 * The fields have package access and defaults of a blank name and zero for the other two.
		 * A new instance therefore carries no real record until its fields are set.
		 */
		String name = "";
		int championshipsPoints = 0;
		int usedCowboy = 0;
	}

	/**
	 * This class stores information related to
	 * actors states.
	 */
	public static class SpriteState
	{
		/**
		 * Every SpriteState allocates four CFixedPoint objects of its own. The fields have package
		 * access and no reset method, so callers must clear them one by one.
		 */
		boolean m_bVisible = false;
		int m_iSpeedCounter = 0;
		int m_iXPos = 0;
		int m_iYPos = 0;
		int m_nCurrentFrame = 0;
		CFixedPoint m_fpXVel = new CFixedPoint();
		CFixedPoint m_fpYVel = new CFixedPoint();
		CFixedPoint m_fpXAccel = new CFixedPoint();
		CFixedPoint m_fpYAccel = new CFixedPoint();
	}

	/**
	 * Position, rotation, velocity and acceleration are each kept as separate CFixedPoint objects,
	 * one per axis or angle, all built when the Camera is created.
	 */
	public static class Camera
	{
		CFixedPoint	x = new CFixedPoint(),
				y = new CFixedPoint(),
				z = new CFixedPoint();
		CFixedPoint	pan = new CFixedPoint(),
				tilt = new CFixedPoint(),
				roll = new CFixedPoint();
		CFixedPoint	vx = new CFixedPoint(),
				vy = new CFixedPoint(),
				vz = new CFixedPoint(),
				rVel = new CFixedPoint(),
				vpan = new CFixedPoint(),
				vtilt = new CFixedPoint(),
				vroll = new CFixedPoint();
		CFixedPoint	ax = new CFixedPoint(),
				ay = new CFixedPoint(),
				az = new CFixedPoint(),
				rAccel = new CFixedPoint(),
				apan = new CFixedPoint(),
				atilt = new CFixedPoint(),
				aroll = new CFixedPoint();
		/**
		 * camMaxFrames is not among the fields ResetState clears, so its value survives a reset.
		 */
		CFixedPoint   camMaxFrames = new CFixedPoint();

		/**
		 * Calls ResetState on each motion field in place. The twenty position, angle, velocity and
		 * acceleration objects are reset, while camMaxFrames keeps its value.
		 */
		public void ResetState()
		{
			x.ResetState();
			y.ResetState();
			z.ResetState();
			pan.ResetState();
			tilt.ResetState();
			roll.ResetState();
			vx.ResetState();
			vy.ResetState();
			vz.ResetState();
			rVel.ResetState();
			vpan.ResetState();
			vtilt.ResetState();
			vroll.ResetState();
			ax.ResetState();
			ay.ResetState();
			az.ResetState();
			rAccel.ResetState();
			apan.ResetState();
			atilt.ResetState();
			aroll.ResetState();
		}
	}

	public static class Vertex
	{
		
		/**
		 * state is copied along with the coordinates in Attribution, so copies keep whatever flag
		 * value the source had.
		 */
		public int state = 0;
		public CFixedPoint x = new CFixedPoint(),
				y = new CFixedPoint(),
				z = new CFixedPoint();

		/**
		 * Copies state directly and calls Attribution on its own x, y and z instead of reassigning
		 * them, so this vertex keeps its own three CFixedPoint objects. A null value throws
		 * NullPointerException.
		 */
		public void Attribution(Vertex value)
		{
			state = value.state;
			x.Attribution(value.x);
			y.Attribution(value.y);
			z.Attribution(value.z);
		}
	}

	/**
	 * This struct represents a Triangle, with two sets of vertices
	 * and texture coordinates.
	 */
	public static class Triangle
	{
		/**
		 * The four arrays below always have three elements each, one per corner. The constructor
		 * fills every slot, so the elements are never null.
		 */
		public int state = 0;		

		public Vertex lvertex[] = new Vertex[3];
		public Vertex vertex[] = new Vertex[3];

		public TextureCoordinates ltexCoords[] = new TextureCoordinates[3];
		public TextureCoordinates texCoords[] = new TextureCoordinates[3];

		/**
		 * Fills every slot with a new object. Attribution relies on this, since it calls methods
		 * on each element rather than assigning new ones.
		 */
		public Triangle()
		{
			for(int i = 0; i < 3; i++) {
				lvertex[i] = new Vertex();
				vertex[i] = new Vertex();
				ltexCoords[i] = new TextureCoordinates();
				texCoords[i] = new TextureCoordinates();
			}
		}

		/**
		 * Copies state, then for each of the three corners copies every vertex and texture
		 * coordinate in place through their own Attribution. The arrays and their element objects
		 * stay the same; value must be non-null with fully filled arrays.
		 */
		public void Attribution(Triangle value)
		{
			state = value.state;

			for(int i = 0; i < 3; i++) {
				lvertex[i].Attribution(value.lvertex[i]);
				vertex[i].Attribution(value.vertex[i]);
				ltexCoords[i].Attribution(value.ltexCoords[i]);
				texCoords[i].Attribution(value.texCoords[i]);
			}

			// Only the Image reference is assigned here, so after this call both triangles point
			// to the same Image object.
			textureImage = value.textureImage;			
		}

		public Image textureImage;
	}

	public static class Rect
	{
		public int x = 0;
		public int y = 0;
		public int dx = 0;
		public int dy = 0;

		/**
		 * There is no no-argument constructor, so all four values must be given; they are stored
		 * as passed, without any checks.
		 */
		public Rect(int x, int y, int dx, int dy)
		{
			this.x = x;
			this.y = y;
			this.dx = dx;
			this.dy = dy;
		}
	}

	public static class TextureCoordinates
	{
		public CFixedPoint u = new CFixedPoint();
		public CFixedPoint v = new CFixedPoint();
		
		/**
		 * Updates u and v through their own Attribution instead of reassigning them, so this
		 * object keeps its two CFixedPoint instances. A null value throws NullPointerException.
		 */
		public void Attribution(TextureCoordinates value)
		{
			u.Attribution(value.u);
			v.Attribution(value.v);
		}
	}
}
