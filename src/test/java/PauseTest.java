/*
 * Starts a ride from the first main menu option and checks pausing. SOFT1 toggles a pause that
 * stops the ride clock, SOFT2 opens the pause menu, SOFT1 there returns to the same game still
 * paused, and SOFT2 there opens an abandon page whose SOFT1 returns to the pause menu and whose
 * SOFT2 ends at the main menu with nothing saved.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseTest
{
	@Test
	public void pausesResumesAndAbandonsARide()
	{
		Game.start("pt-BR");
		Game.fire(CMainController.SS_SELECT_COWBOY, CMenuCharacterController.class);
		Game.fire(CMainController.SS_VERSUS, CVersusScreenController.class);
		Game.press(Game.FIRE);
		Game.waitFor("the ride", () -> Game.active() instanceof CGameController);
		CGameController game = (CGameController) Game.active();
		// The clock sits two objects down and is read by reflection.
		Object timer = Game.get(Game.get(game, "m_GameScreen"), "m_RidingTimer");
		// Waits until the clock has started, so a stopped clock can be told from one not yet
		// running.
		Game.waitFor("the clock", () -> (Integer) Game.get(timer, "m_iEndTimer") > 0);

		Game.press(Game.SOFT1);
		assertTrue(game.isPaused());
		Object time = Game.get(timer, "m_iEndTimer");
		// Ten frames while paused leave m_iEndTimer unchanged; ten frames after resuming must
		// raise it.
		Game.frames(10);
		assertEquals(time, Game.get(timer, "m_iEndTimer"));
		Game.press(Game.SOFT1);
		assertFalse(game.isPaused());
		Game.frames(10);
		assertTrue((Integer) Game.get(timer, "m_iEndTimer") > (Integer) time);

		Game.press(Game.SOFT1);
		Game.press(Game.SOFT2);
		Game.waitScreen(CMainController.SS_PAUSE, CMenuConfigController.class);
		// The pause menu reports itself paused, and going back leaves the game paused.
		assertEquals(true, Game.get(Game.active(), "isPaused"));
		Game.press(Game.SOFT1);
		Game.waitFor("the ride", () -> Game.active() == game);
		assertTrue(game.isPaused());

		Game.press(Game.SOFT2);
		Game.waitScreen(CMainController.SS_PAUSE, CMenuConfigController.class);
		Game.press(Game.SOFT2);
		Game.waitFor("the abandon page", () -> Game.active() instanceof CMenuHelpAboutController);
		// The abandon page is shown as document 2.
		assertEquals(2, Game.get(Game.active(), "m_document"));
		Game.press(Game.SOFT1);
		Game.waitScreen(CMainController.SS_PAUSE, CMenuConfigController.class);
		Game.press(Game.SOFT2);
		Game.waitFor("the abandon page", () -> Game.active() instanceof CMenuHelpAboutController);
		Game.press(Game.SOFT2);
		Game.waitMainMenu();
		// Abandoning leaves no saved championship.
		assertFalse(CConfigFile.saved);
	}
}
