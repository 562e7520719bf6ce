/*
 * Unlocks characters through saved championships that are loaded back after a restart. Winning on
 * bull 3 in round 1 sets nextLockedBull to 4 and shows SS_SANGUIBAO. Winning on bull 4 in round 3
 * sets it to 5, shows SS_BADBOI, and lifts total points enough to unlock cowboy index 3 with
 * SS_VITAO. After one more restart, cowboy 3 and bull 4 can be chosen for training.
 * saveChampionship writes the CONTINUE record, and rideSavedChampionship resumes it at the versus
 * screen.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnlockTest
{
	@Test
	public void unlocksTheFourthAndFifthBullAndTheFourthCowboyForGood()
	{
		Game.start("pt-BR");
		// A championship left before the last qualifying bull.
		saveChampionship(1, 3);
		// Exiting and restarting makes the championship come back from the saved record rather
		// than from the fields just set.
		Game.exit();
		Game.restart();
		rideSavedChampionship();
		Game.waitScreen(CMainController.SS_SANGUIBAO, CMenuHelpAboutController.class);
		assertEquals(4, CConfigFile.nextLockedBull);
		Game.press(Game.SOFT1);
		Game.waitScreen(CMainController.SS_FINAL_SCORE, CMenuFinalScoreController.class);
		Game.press(Game.SOFT1);

		// A championship left before the final, 200 points short of the fourth cowboy.
		Game.waitMainMenu();
		saveChampionship(3, 4);
		// The ride adds 600 points, so 11800 becomes 12400, as checked below.
		Game.config().SetTotalPoints(11800);
		Game.config().save(CConfigFile.GAME_STATUS);
		Game.exit();
		Game.restart();
		rideSavedChampionship();
		Game.waitScreen(CMainController.SS_BADBOI, CMenuHelpAboutController.class);
		assertEquals(5, CConfigFile.nextLockedBull);
		Game.press(Game.SOFT1);
		Game.waitScreen(CMainController.SS_FINAL_SCORE, CMenuFinalScoreController.class);
		Game.fire(CMainController.SS_RANK, CMenuRankController.class);
		assertEquals(12400, Game.config().GetTotalPoints());
		Game.press(Game.SOFT1);
		Game.waitScreen(CMainController.SS_VITAO, CMenuHelpAboutController.class);
		assertEquals(4, CConfigFile.nextLockedCowboy);
		Game.press(Game.SOFT1);
		Game.waitScreen(CMainController.SS_RANK, CMenuRankController.class);
		Game.press(Game.SOFT1);

		Game.waitMainMenu();
		Game.exit();
		Game.restart();
		Game.press(Game.RIGHT);
		Game.fire(CMainController.SS_SELECT_COWBOY, CMenuCharacterController.class);
		Game.press(Game.RIGHT, 3);
		// Index 3 now shows its real name instead of "?????".
		assertEquals(LocalizedText.COWBOYS_NAMES[3], Game.get(Game.active(), "characterNameTxt"));
		Game.fire(CMainController.SS_SELECT_BULL, CMenuCharacterController.class);
		Game.press(Game.RIGHT, 4);
		assertEquals(LocalizedText.BULLS_NAMES[4], Game.get(Game.active(), "characterNameTxt"));
		Game.fire(CMainController.SS_VERSUS, CVersusScreenController.class);
		// The versus screen stores the training choice as cowboy 3 and bull 4.
		assertEquals(3, CConfigFile.trainingCowboy);
		assertEquals(4, CConfigFile.trainingBull);
	}

	/** Stores a championship waiting at the versus screen of the given round and bull. */
	private static void saveChampionship(int round, int bull)
	{
		// Cowboy 0 rides, and the multiplexer state makes Continue resume at the versus screen.
		CConfigFile.currentCowboy = 0;
		CConfigFile.currentBull = bull;
		CConfigFile.isChampionshipRound = round;
		CConfigFile.saved = true;
		CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
		Game.config().save(CConfigFile.CONTINUE);
	}

	private static void rideSavedChampionship()
	{
		Game.fire(CMainController.SS_VERSUS, CVersusScreenController.class);
		Game.press(Game.FIRE);
		Game.ride(true);
		Game.waitScreen(CMainController.SS_MATCH_END, CMenuScoreController.class);
		// FIRE leaves the match-end screen, which leads to the unlock page.
		Game.press(Game.FIRE);
	}
}
