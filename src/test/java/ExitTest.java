/*
 * Opens Exit, declines once, then accepts and checks that the game thread stops, the canvas is
 * released, the MIDlet is no longer current and the volume changed beforehand was saved.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
	@Test
	public void asksThenSavesTheSettingsAndEnds() throws Exception
	{
		Game.start("pt-BR");
		// Seven presses from option 1 reach Exit, option 8.
		Game.press(Game.RIGHT, 7);
		Game.fire(CMainController.SS_EXIT, CMenuHelpAboutController.class);
		Game.press(Game.SOFT1);
		Game.waitMainMenu();

		Game.held(() -> CConfigFile.volume = 40);
		Game.fire(CMainController.SS_EXIT, CMenuHelpAboutController.class);
		// Kept before accepting, since the field is cleared when the game ends.
		Thread loop = OitoSegundos.myThread;
		Game.press(Game.SOFT2);
		loop.join(10000);
		assertFalse(loop.isAlive());
		assertNull(OitoSegundos.myCanvas);
		assertTrue(MIDletBridge.getCurrentMIDlet() != OitoSegundos.myMIDlet);
		DataInputStream status = Game.record("oitocfg");
		// The record starts with a boolean, then the volume.
		status.readBoolean();
		assertEquals(40, status.readInt());
	}
}
