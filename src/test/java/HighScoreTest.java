/*
 * Stores a high-score table and total points, opens the ranking and checks each row's cowboy name
 * and points and the total. It then declines the delete question and finds the stored table still
 * there, accepts it the second time, and sees every row cleared to zero points and the default
 * name while the total points remain.
 */
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;

import org.junit.Test;

public class HighScoreTest
{
	@Test
	public void showsTheThreeBestAndDeletesThemOnlyWhenAsked() throws Exception
	{
		Game.start("pt-BR");
		Game.held(() -> {
			// Each row holds the points and the cowboy whose name the ranking shows.
			int[][] best = {{300, 1}, {200, 0}, {100, 2}};
			for (int i = 0; i < 3; i++)
			{
				Game.config().GetHighScores()[i].championshipsPoints = best[i][0];
				Game.config().GetHighScores()[i].usedCowboy = best[i][1];
			}
			// Both stores are written, so the ranking reads the high scores and the total.
			Game.config().save(CConfigFile.HIGH_SCORE);
			Game.config().SetTotalPoints(600);
			Game.config().save(CConfigFile.GAME_STATUS);
		});
		// Three presses from option 1 reach the ranking, option 4.
		Game.press(Game.RIGHT, 3);
		Game.fire(CMainController.SS_RANK, CMenuRankController.class);
		Object rank = Game.active();
		assertEquals("- " + LocalizedText.COWBOYS_NAMES[1], Game.get(rank, "rankingLineFirst"));
		assertEquals("300 " + LocalizedText.POINTS, Game.get(rank, "rankingPointsFirst"));
		assertEquals("- " + LocalizedText.COWBOYS_NAMES[0], Game.get(rank, "rankingLineSecond"));
		assertEquals("200 " + LocalizedText.POINTS, Game.get(rank, "rankingPointsSecond"));
		assertEquals("- " + LocalizedText.COWBOYS_NAMES[2], Game.get(rank, "rankingLineThird"));
		assertEquals("100 " + LocalizedText.POINTS, Game.get(rank, "rankingPointsThird"));
		assertEquals(LocalizedText.TOTAL_SCORE + " 600", Game.get(rank, "rankingLineTotal"));
		assertEquals(LocalizedText.DELETE_RECORDS, Game.get(rank, "rightSoftKeyText"));

		Game.press(Game.SOFT2);
		Game.waitScreen(CMainController.SS_DELETE_RANK, CMenuHelpAboutController.class);
		// The left soft key declines: the oitohscr record still starts with a text field, followed
		// by 300.
		Game.press(Game.SOFT1);
		Game.waitMainMenu();
		DataInputStream kept = Game.record("oitohscr");
		kept.readUTF();
		assertEquals(300, kept.readInt());

		Game.fire(CMainController.SS_RANK, CMenuRankController.class);
		assertEquals("300 " + LocalizedText.POINTS, Game.get(Game.active(), "rankingPointsFirst"));
		Game.press(Game.SOFT2);
		Game.waitScreen(CMainController.SS_DELETE_RANK, CMenuHelpAboutController.class);
		// The right soft key deletes and returns to the ranking.
		Game.press(Game.SOFT2);
		Game.waitScreen(CMainController.SS_RANK, CMenuRankController.class);
		for (String place : new String[] {"First", "Second", "Third"})
		{
			assertEquals("0 " + LocalizedText.POINTS, Game.get(Game.active(), "rankingPoints" + place));
			assertEquals("- " + LocalizedText.HIGH_SCORE_DEFAULT_NAME, Game.get(Game.active(), "rankingLine" + place));
		}
		// Deleting the high scores leaves the total points untouched.
		assertEquals(LocalizedText.TOTAL_SCORE + " 600", Game.get(Game.active(), "rankingLineTotal"));
	}
}
