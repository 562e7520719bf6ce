/*
 * Plays a whole championship through the keys: answering a saved game's question, picking cowboy
 * 1, winning every ride of the three rounds and checking each ride's points, each round's doubled
 * total, and the high score, total points, unlocked bulls and round flag left at the end.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ChampionshipTest
{
	@Test
	public void ridesTheThreeRoundsAndSavesTheScore() throws Exception
	{
		Game.start("pt-BR");
		Game.held(() -> {
			// A saved continue state makes New ask before starting.
			CConfigFile.saved = true;
			CConfigFile.currentBull = 2;
			Game.config().save(CConfigFile.CONTINUE);
		});
		// With a save, New asks first; Start clears the save.
		Game.press(Game.FIRE);
		Game.waitFor("the question", () -> Game.active() instanceof CMenuHelpAboutController);
		assertEquals(4, Game.get(Game.active(), "m_document"));
		// The right soft key starts anew, clearing the save and the bull.
		Game.press(Game.SOFT2);
		Game.waitScreen(CMainController.SS_SELECT_COWBOY, CMenuCharacterController.class);
		assertFalse(CConfigFile.saved);
		assertEquals(0, CConfigFile.currentBull);
		Game.press(Game.RIGHT);
		Game.press(Game.FIRE);
		int total = 0;
		// Each row holds the mode, then the bulls ridden in it: 0 to 3 in the first two rounds, 4
		// in the final.
		int[][] rounds = {{1, 0, 1, 2, 3}, {2, 0, 1, 2, 3}, {3, 4}};
		for (int[] round : rounds)
		{
			int roundPoints = 0;
			for (int i = 1; i < round.length; i++)
			{
				Game.waitScreen(CMainController.SS_VERSUS, CVersusScreenController.class);
				assertEquals(round[0], CConfigFile.gameMode);
				assertEquals(round[i], CConfigFile.currentBull);
				Game.press(Game.FIRE);
				Game.ride(true);
				Game.waitScreen(CMainController.SS_MATCH_END, CMenuScoreController.class);
				CTypes.Score score = CConfigFile.championshipPoints[round[0] - 1][round[i]];
				int points = score.timePoints + score.bullPoints + score.agilityPoints;
				// A clean full ride gives time, bull and agility points each equal to the bull's
				// BULL_PTB value.
				assertEquals(3 * CTypes.BULL_PTB[round[i]], points);
				assertEquals(" " + points + " " + LocalizedText.POINTS, Game.get(Game.active(), "bonusTotal"));
				assertEquals(0, Game.pixel(CTypes.MENU_FRAME_IMG_TEXT_POS_X + 1, CTypes.MENU_FRAME_IMG_TEXT_POS_Y + 1));
				roundPoints += points;
				Game.press(Game.FIRE);
			}
			// Rounds 1 and 3 show a page for the unlocked bull before the final score; round 2
			// does not.
			if (round[0] != 2)
			{
				Game.waitFor("the unlock page", () -> CMainController.menuLocation == (round[0] == 1 ? CMainController.SS_SANGUIBAO : CMainController.SS_BADBOI));
				Game.press(Game.SOFT1);
			}
			Game.waitScreen(CMainController.SS_FINAL_SCORE, CMenuFinalScoreController.class);
			// Every round is won, so each counts twice toward the running total.
			total += 2 * roundPoints;
			assertEquals(total, Game.get(Game.active(), "m_iTotalPoints"));
			Game.press(Game.FIRE);
		}
		Game.waitScreen(CMainController.SS_RANK, CMenuRankController.class);
		assertEquals(total, Game.config().GetHighScores()[0].championshipsPoints);
		assertEquals(LocalizedText.COWBOYS_NAMES[1], Game.config().GetHighScores()[0].name);
		assertEquals(total, Game.config().GetTotalPoints());
		// All bulls are unlocked and no round remains open.
		assertEquals(5, CConfigFile.nextLockedBull);
		assertEquals(-1, CConfigFile.isChampionshipRound);
	}
}
