/*
 * Leaves a championship after its first won ride and checks that Continue, now the selected
 * option, resumes at bull 1, both at once and after the MIDlet ends and restarts with the same
 * record stores.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContinueTest
{
	@Test
	public void resumesALeftChampionshipAlsoAfterARestart()
	{
		Game.start("pt-BR");
		Game.fire(CMainController.SS_SELECT_COWBOY, CMenuCharacterController.class);
		Game.fire(CMainController.SS_VERSUS, CVersusScreenController.class);
		Game.press(Game.FIRE);
		Game.ride(true);
		Game.waitScreen(CMainController.SS_MATCH_END, CMenuScoreController.class);
		Game.press(Game.SOFT1);

		Game.waitMainMenu();
		// With a save, the menu selects Continue, option 0.
		assertEquals(0, Game.get(Game.active(), "currentOption"));
		Game.fire(CMainController.SS_VERSUS, CVersusScreenController.class);
		assertEquals(1, CConfigFile.currentBull);
		Game.press(Game.SOFT1);

		Game.waitMainMenu();
		Game.exit();
		// Only the record stores outlive the restart, so mode 1 and bull 1 come back from them.
		Game.restart();
		assertEquals(0, Game.get(Game.active(), "currentOption"));
		Game.fire(CMainController.SS_VERSUS, CVersusScreenController.class);
		assertEquals(1, CConfigFile.gameMode);
		assertEquals(1, CConfigFile.currentBull);
	}
}
