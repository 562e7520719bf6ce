/*
 * Hides and shows the canvas on the main menu, which opens the options unpaused. Then it hides the
 * canvas mid-ride, which pauses the ride and saves a continue record, and shows it again, which
 * stops the sound and opens the pause screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

public class InterruptionTest
{
	@Test
	public void hidingPausesAndSavesAndShowingOpensTheOptions() throws Exception
	{
		Game.start("pt-BR");
		OitoSegundos.myCanvas.hideNotify();
		OitoSegundos.myCanvas.showNotify();
		Game.waitScreen(CMainController.SS_CONFIG, CMenuConfigController.class);
		assertEquals(false, Game.get(Game.active(), "isPaused"));
		Game.press(Game.SOFT1);
		Game.waitMainMenu();

		Game.fire(CMainController.SS_SELECT_COWBOY, CMenuCharacterController.class);
		Game.fire(CMainController.SS_VERSUS, CVersusScreenController.class);
		Game.press(Game.FIRE);
		Game.waitFor("the ride", () -> Game.active() instanceof CGameController);
		CGameController game = (CGameController) Game.active();
		// Waits for the clock to run, so the hide falls during the ride.
		Game.waitFor("the clock", () -> game.TimeRunning());

		OitoSegundos.myCanvas.hideNotify();
		assertTrue(game.isPaused());
		// After 12 bytes, the oitocont record holds the saved flag, then the state to resume.
		DataInputStream saved = Game.record("oitocont");
		saved.skipBytes(12);
		assertTrue(saved.readBoolean());
		assertEquals(CTypes.EVENT_MULTIPLEXER_CONTINUE_GAME, saved.readInt());

		OitoSegundos.myCanvas.showNotify();
		// Showing again releases the player and turns sound off.
		assertNull(CSFX.player);
		assertFalse(CConfigFile.soundOn);
		Game.waitScreen(CMainController.SS_PAUSE, CMenuConfigController.class);
		assertEquals(true, Game.get(Game.active(), "isPaused"));
	}
}
