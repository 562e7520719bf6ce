/*
 * Rides a championship with cowboy index 2 and falls, then checks that nothing is left to
 * continue, that "oitostat" counts the one ride for that cowboy only, and that the choice screens
 * show the counts.
 */
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;

import org.junit.Test;

public class RideCountTest
{
	@Test
	public void championshipRidesAreCountedShownAndStored() throws Exception
	{
		Game.start("pt-BR");
		Game.fire(CMainController.SS_SELECT_COWBOY, CMenuCharacterController.class);
		// Two RIGHT presses choose cowboy index 2.
		Game.press(Game.RIGHT, 2);
		Game.fire(CMainController.SS_VERSUS, CVersusScreenController.class);
		Game.press(Game.FIRE);
		Game.ride(false);
		Game.waitScreen(CMainController.SS_MATCH_END, CMenuScoreController.class);
		Game.fire(CMainController.SS_FINAL_SCORE, CMenuFinalScoreController.class);
		Game.press(Game.SOFT1);
		Game.waitMainMenu();
		// The fall ended the championship: there is nothing to continue.
		assertEquals(1, Game.get(Game.active(), "firstOption"));

		DataInputStream stats = Game.record("oitostat");
		// "oitostat" begins with one ride count per cowboy; only index 2 is 1, and the int after
		// the four counts is 1 as well.
		int[] cowboys = {stats.readInt(), stats.readInt(), stats.readInt(), stats.readInt()};
		assertEquals(1, cowboys[2]);
		assertEquals(1, cowboys[0] + cowboys[1] + cowboys[2] + cowboys[3]);
		assertEquals(1, stats.readInt());

		// One RIGHT from the main menu, now without Continue, leads to the choice screens used by
		// training.
		Game.press(Game.RIGHT);
		Game.fire(CMainController.SS_SELECT_COWBOY, CMenuCharacterController.class);
		// The choice screen keeps the cowboy chosen last.
		assertEquals(LocalizedText.TIMES_PLAYED + " 1", Game.get(Game.active(), "characterFirstQualityTxt"));
		// Moving to cowboy 1 shows 0; moving back and on to the bull screen shows 1 for the bull
		// on screen.
		Game.press(Game.LEFT);
		assertEquals(LocalizedText.TIMES_PLAYED + " 0", Game.get(Game.active(), "characterFirstQualityTxt"));
		Game.press(Game.RIGHT);
		Game.fire(CMainController.SS_SELECT_BULL, CMenuCharacterController.class);
		assertEquals(LocalizedText.TIMES_PLAYED + " 1", Game.get(Game.active(), "characterFirstQualityTxt"));
	}
}
