/*
 * Checks ride scoring, round totals, what a lost round credits, bull unlocking, high-score
 * insertion, record-store round trips and key judging by setting the game's statics and calling
 * its controllers directly. Each check runs inside Game.held, so the game loop waits at the start
 * of a frame while statics change. Several checks reset shared statics, such as the internal event
 * or the bull state, before the loop is let go. One game instance serves every test in the class.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules that rides and championships rest on, checked on the running game's own objects. */
public class ChampionshipRulesTest
{
	/**
	 * Started once for the class, since the game's state lives in statics that a second start
	 * would not clear.
	 */
	@BeforeClass
	public static void startGame()
	{
		Game.start("pt-BR");
	}

	/**
	 * Mode, cowboy and bull go through CConfigFile's statics before the controller is built, since
	 * its constructor is given only the canvas, the main controller and the config.
	 */
	private static CGameController newRide(int gameMode, int cowboy, int bull)
	{
		CConfigFile.gameMode = gameMode;
		CConfigFile.currentCowboy = cowboy;
		CConfigFile.currentBull = bull;
		return new CGameController(OitoSegundos.myCanvas, MyCanvas.pMainController, Game.config());
	}

	/**
	 * Forces the end time, the eight-seconds flag and the error count onto the ride's screen, then
	 * runs its final state, which fills the score read back here.
	 */
	private static CTypes.Score finish(CGameController ride, int time, boolean eightSeconds, int errors)
	{
		Object screen = Game.get(ride, "m_GameScreen");
		Object timer = Game.get(screen, "m_RidingTimer");
		Game.set(timer, "m_iEndTimer", time);
		Game.set(timer, "m_bEightSeconds", eightSeconds);
		((CRidingLogic) Game.get(screen, "m_RidingLogic")).errorNum = errors;
		((CGameScreen) screen).SetGameStateFinal();
		return (CTypes.Score) Game.get(screen, "m_Score");
	}

	@Test
	public void aRideEarnsTimeDifficultyAndBalancePoints() throws Exception
	{
		Game.held(() -> {
			// Counts taken before the rides, so each ride's increment can be checked.
			int bullRides = Game.config().GetBullRides(3, 2);
			int cowboyRides = Game.config().GetCowboyRide(0);
			// Bull 3 is worth 80; cowboy 0 may make 5 - (3 - 2) = 4 errors.
			CTypes.Score won = finish(newRide(2, 0, 3), 8000, true, 1);
			// A full 8000 ms ride earns all 80 time points; at 3000 ms it earns 3000 * 80 / 8000 =
			// 30.
			assertEquals(80, won.timePoints);
			assertEquals(80, won.bullPoints);
			// Agility shares the bull's worth by the errors left: (4 - 1) * 80 / 4 = 60.
			assertEquals((4 - 1) * 80 / 4, won.agilityPoints);
			// Mode 2 is stored in row 1, so a round's row is gameMode - 1.
			assertSame(won, CConfigFile.championshipPoints[1][3]);
			assertEquals(bullRides + 1, Game.config().GetBullRides(3, 2));
			assertEquals(cowboyRides + 1, Game.config().GetCowboyRide(0));

			// A fall in mode 1 with 4 errors keeps only the pro-rated time points and goes to row
			// 0.
			CTypes.Score fell = finish(newRide(1, 0, 3), 3000, false, 4);
			assertEquals(3000 * 80 / 8000, fell.timePoints);
			assertEquals(0, fell.bullPoints);
			assertEquals(0, fell.agilityPoints);
			assertSame(fell, CConfigFile.championshipPoints[0][3]);

			// Mode 0 earns nothing and leaves the championship table as it was, yet the cowboy's
			// ride is still counted.
			CTypes.Score training = finish(newRide(0, 0, 3), 8000, true, 0);
			assertEquals(0, training.timePoints + training.bullPoints + training.agilityPoints);
			assertSame(fell, CConfigFile.championshipPoints[0][3]);
			assertEquals(cowboyRides + 2, Game.config().GetCowboyRide(0));
		});
	}

	/** The total that the round screen shows when the championship stands at this mode and bull. */
	private static int roundTotal(int gameMode, int bull, boolean eightSeconds)
	{
		CConfigFile.gameMode = gameMode;
		CConfigFile.currentBull = bull;
		CConfigFile.m_bEightSeconds = eightSeconds;
		// The screen's constructor computes the total, so a fresh one is built for each case.
		return (Integer) Game.get(new CMenuFinalScoreController(OitoSegundos.myCanvas, MyCanvas.pMainController,
				Game.config()), "m_iTotalPoints");
	}

	/** Gives each ride of the rounds played 6, 306 and 606 points; later rounds have none yet. */
	private static void roundsPlayed(int rounds)
	{
		// Every round and bull gets a fresh Score, so rounds not yet played hold zeros and no
		// earlier test's score remains.
		for (int round = 0; round < 3; round++)
			for (int bull = 0; bull < 5; bull++)
			{
				CTypes.Score score = new CTypes.Score();
				if (round < rounds)
				{
					// Round r gives 1, 2 and 3 points plus 100 r each, so 6, 306 and 606 a ride.
					score.timePoints = 1 + round * 100;
					score.bullPoints = 2 + round * 100;
					score.agilityPoints = 3 + round * 100;
				}
				CConfigFile.championshipPoints[round][bull] = score;
			}
	}

	@Test
	public void aWonRoundDoublesItsPointsAsBonus() throws Exception
	{
		Game.held(() -> {
			// Though each row holds five scores, only bulls 0 to 3 count in the first two rounds
			// and only bull 4 in the final: 4 * 6 = 24, 4 * 306 = 1224 and 606.
			int first = 4 * 6;
			int second = 4 * 306;
			int fin = 606;
			roundsPlayed(1);
			assertEquals(first, roundTotal(1, 2, false));
			// At bull 3 with eight seconds the current round doubles: 48.
			assertEquals(2 * first, roundTotal(1, 3, true));
			roundsPlayed(2);
			// In the second round the first counts doubled: 48 + 1224 = 1272.
			assertEquals(2 * first + second, roundTotal(2, 1, false));
			assertEquals(2 * first + 2 * second, roundTotal(2, 3, true));
			roundsPlayed(3);
			assertEquals(2 * first + 2 * second + fin, roundTotal(3, 4, false));
			// Winning the final doubles everything: 2 * (24 + 1224 + 606) = 3708; lost, it is 48 +
			// 2448 + 606 = 3102.
			assertEquals(2 * (first + second + fin), roundTotal(3, 4, true));
		});
	}

	/** Leaves a lost round's screen with Fire, short of a high score, and gives the total credited. */
	private static int creditedOnFire(int gameMode, int bull)
	{
		CConfigFile.gameMode = gameMode;
		CConfigFile.currentBull = bull;
		CConfigFile.m_bEightSeconds = false;
		CMenuFinalScoreController screen = new CMenuFinalScoreController(OitoSegundos.myCanvas,
				MyCanvas.pMainController, Game.config());
		// Zeroed first, so the read-back holds only what this Fire credited.
		Game.config().SetTotalPoints(0);
		screen.HandleSelectReleased();
		return Game.config().GetTotalPoints();
	}

	@Test
	public void aLostRoundIsCreditedOnce() throws Exception
	{
		Game.held(() -> {
			// A full table keeps these totals out of the high scores.
			table(90000, 90000, 90000);
			roundsPlayed(2);
			assertEquals(4 * 6, creditedOnFire(1, 2));
			// In the second round only its 1224 is credited, not the first round's 24 again.
			assertEquals(4 * 306, creditedOnFire(2, 1));
			// Resets the internal event to nothing before the loop resumes, so whatever the
			// handler queued is not acted on.
			MyCanvas.pMainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_NOTHING);
		});
	}

	@Test
	public void leavingAfterTheLastClassifyingBullUnlocksTheNext() throws Exception
	{
		Game.held(() -> {
			// Restored after the call, so the loop finds the main-menu location it left.
			int location = CMainController.menuLocation;
			// The left button's handling is chosen by menuLocation, so the match end screen is set
			// first.
			CMainController.menuLocation = CMainController.SS_MATCH_END;
			CConfigFile.gameMode = 2;
			CConfigFile.currentBull = 3;
			CConfigFile.m_bEightSeconds = true;
			// Winning bull 3 in mode 2 moves the lock from 3 to 4.
			CConfigFile.nextLockedBull = 3;
			new CMenuScoreController(OitoSegundos.myCanvas, MyCanvas.pMainController, Game.config()).BottomLeftButtonReleased();
			CMainController.menuLocation = location;
			MyCanvas.pMainController.SetInternalEvent(CTypes.EVENT_MULTIPLEXER_NOTHING);
			assertEquals(4, CConfigFile.nextLockedBull);
			// The unlock is written at once: after its first six bytes the oitocfg record holds 4.
			DataInputStream status = Game.record("oitocfg");
			status.skipBytes(6);
			assertEquals(4, status.readInt());
		});
	}

	/**
	 * Fills the three high-score rows with the given points, cowboy i and that cowboy's name.
	 */
	private static void table(int... points)
	{
		CTypes.HighScore[] scores = Game.config().GetHighScores();
		for (int i = 0; i < 3; i++)
		{
			scores[i].championshipsPoints = points[i];
			scores[i].usedCowboy = i;
			scores[i].name = LocalizedText.COWBOYS_NAMES[i];
		}
	}

	/**
	 * Returns false and leaves the table untouched when the total does not qualify; otherwise
	 * inserts it.
	 */
	private static boolean offer(CMenuFinalScoreController screen, int total)
	{
		Game.set(screen, "m_iTotalPoints", total);
		if (!screen.GotNewHighScore())
			return false;
		screen.UpdateHighScore();
		return true;
	}

	private static void assertTable(int[] points, int[] cowboys)
	{
		CTypes.HighScore[] scores = Game.config().GetHighScores();
		for (int i = 0; i < 3; i++)
		{
			assertEquals(points[i], scores[i].championshipsPoints);
			assertEquals(cowboys[i], scores[i].usedCowboy);
			assertEquals(LocalizedText.COWBOYS_NAMES[cowboys[i]], scores[i].name);
		}
	}

	@Test
	public void aHighScoreIsInsertedBelowEqualOnes() throws Exception
	{
		Game.held(() -> {
			CMenuFinalScoreController screen = new CMenuFinalScoreController(OitoSegundos.myCanvas,
					MyCanvas.pMainController, Game.config());
			// Cowboy 3 is the newcomer, so its name marks where the new row landed.
			CConfigFile.currentCowboy = 3;
			table(300, 200, 100);
			// 250 goes between 300 and 200, and 100 drops out.
			assertTrue(offer(screen, 250));
			assertTable(new int[] {300, 250, 200}, new int[] {0, 3, 1});

			table(300, 200, 100);
			// A total equal to a row goes below it.
			assertTrue(offer(screen, 200));
			assertTable(new int[] {300, 200, 200}, new int[] {0, 1, 3});

			table(300, 200, 100);
			// Equalling the last row does not enter the table.
			assertFalse(offer(screen, 100));
			assertTable(new int[] {300, 200, 100}, new int[] {0, 1, 2});
		});
	}

	@Test
	public void eachRecordStoreReadsBackWhatWasWritten() throws Exception
	{
		Game.held(() -> {
			CConfigFile config = Game.config();
			CConfigFile.vibrate = false;
			CConfigFile.volume = 40;
			CConfigFile.nextLockedBull = 5;
			CConfigFile.language = 2;
			config.SetTotalPoints(1234);
			config.save(CConfigFile.GAME_STATUS);
			// Each store is saved, reset and loaded again, and the values set before the save must
			// come back.
			config.resetSave(CConfigFile.GAME_STATUS);
			assertTrue(config.load(CConfigFile.GAME_STATUS));
			assertFalse(CConfigFile.vibrate);
			assertEquals(40, CConfigFile.volume);
			assertEquals(5, CConfigFile.nextLockedBull);
			assertEquals(2, CConfigFile.language);
			assertEquals(1234, config.GetTotalPoints());
			assertFalse(CConfigFile.firstLoad);
			// Asking leaves the store closed, so it can be deleted.
			assertTrue(config.hasSavedLang());
			RecordStore.deleteRecordStore("oitocfg");
			// Once the store is deleted, no saved language is found; it is saved again for the
			// checks that follow.
			assertFalse(config.hasSavedLang());
			config.save(CConfigFile.GAME_STATUS);

			table(30, 20, 10);
			// Row 2's name is not a cowboy's, yet "X" reads back unchanged.
			config.GetHighScores()[2].usedCowboy = 10;
			config.GetHighScores()[2].name = "X";
			config.save(CConfigFile.HIGH_SCORE);
			config.resetSave(CConfigFile.HIGH_SCORE);
			assertTrue(config.load(CConfigFile.HIGH_SCORE));
			assertEquals(20, config.GetHighScores()[1].championshipsPoints);
			assertEquals(LocalizedText.COWBOYS_NAMES[1], config.GetHighScores()[1].name);
			assertEquals("X", config.GetHighScores()[2].name);

			CConfigFile.currentCowboy = 2;
			CConfigFile.currentBull = 4;
			CConfigFile.isChampionshipRound = 3;
			CConfigFile.saved = true;
			CConfigFile.multiplexerState = 11;
			CConfigFile.championshipPoints[2][4].bullPoints = 77;
			config.save(CConfigFile.CONTINUE);
			config.resetSave(CConfigFile.CONTINUE);
			assertTrue(config.load(CConfigFile.CONTINUE));
			assertEquals(2, CConfigFile.currentCowboy);
			assertEquals(4, CConfigFile.currentBull);
			assertEquals(3, CConfigFile.isChampionshipRound);
			assertTrue(CConfigFile.saved);
			assertEquals(11, CConfigFile.multiplexerState);
			assertEquals(77, CConfigFile.championshipPoints[2][4].bullPoints);

			// Reset first, so the counts start from zero and read back as 1 and 2, while bull 4
			// under 2 stays 0.
			config.resetSave(CConfigFile.STATISTICS);
			config.IncrementCowboyRide(3);
			config.IncrementBullRide(4, 3);
			config.IncrementBullRide(4, 3);
			config.save(CConfigFile.STATISTICS);
			config.resetSave(CConfigFile.STATISTICS);
			assertTrue(config.load(CConfigFile.STATISTICS));
			assertEquals(1, config.GetCowboyRide(3));
			assertEquals(2, config.GetBullRides(4, 3));
			assertEquals(0, config.GetBullRides(4, 2));
		});
	}

	@Test
	public void onlyTheMovesOwnKeyIsRight() throws Exception
	{
		Game.held(() -> {
			CRidingLogic riding = (CRidingLogic) Game.get(Game.get(newRide(1, 0, 0), "m_GameScreen"), "m_RidingLogic");
			CConfigFile.vibrate = true;
			int vibrations = Game.vibrations;
			// Each row holds a bull state, the key that answers it and a key that does not.
			int[][] moves = {{CRidingLogic.JUMPING, 1, 2}, {CRidingLogic.SPINNING_LEFT, 2, 5}, {CRidingLogic.SPINNING_RIGHT, 5, 1}};
			// The right key adds no error, marks the move answered and does not vibrate.
			for (int[] move : moves)
			{
				CRidingLogic.bullState = move[0];
				riding.SetReactionKey(move[1]);
				assertEquals(0, riding.errorNum);
				assertTrue((Boolean) Game.get(riding, "m_bHasReacted"));
			}
			assertEquals(vibrations, Game.vibrations);

			// While paused, a key is not judged.
			riding.SetPause(true);
			riding.SetReactionKey(2);
			assertEquals(0, riding.errorNum);
			riding.SetPause(false);

			// Each wrong key adds one error and one vibration and leaves the bull's move in place,
			// up to errorNumMax - 1.
			for (int error = 1; error < riding.errorNumMax; error++)
			{
				CRidingLogic.bullState = moves[error % 3][0];
				riding.SetReactionKey(moves[error % 3][2]);
				assertEquals(error, riding.errorNum);
				assertEquals(vibrations + error, Game.vibrations);
				assertEquals(moves[error % 3][0], CRidingLogic.bullState);
			}
			// Key 8, which none of the rows uses, adds no error.
			riding.SetReactionKey(8);
			assertEquals(riding.errorNumMax - 1, riding.errorNum);
			// One more key reaches the maximum: HasError holds and the bull state becomes WIN.
			riding.SetReactionKey(1);
			assertTrue(riding.HasError());
			assertEquals(CRidingLogic.WIN, CRidingLogic.bullState);
			// The bull state is static, so it is reset for the later tests in this JVM.
			CRidingLogic.bullState = CRidingLogic.NOTHING;
		});
	}
}
