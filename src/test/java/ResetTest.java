/*
 * Writes data into each saved record, then opens the reset page twice. SOFT1 leaves everything as
 * it was, while SOFT2 sets the records back to their start values but keeps the language. The held
 * block changes CConfigFile directly and saves each record so the reset has something to delete.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

public class ResetTest
{
	@Test
	public void deletesAllSavedDataButTheLanguageOnlyWhenAsked() throws Exception
	{
		Game.start("es-ES");
		Game.held(() -> {
			CConfigFile config = Game.config();
			config.GetHighScores()[0].championshipsPoints = 900;
			config.save(CConfigFile.HIGH_SCORE);
			CConfigFile.nextLockedBull = 5;
			CConfigFile.nextLockedCowboy = 4;
			config.SetTotalPoints(13000);
			config.save(CConfigFile.GAME_STATUS);
			config.IncrementCowboyRide(1);
			config.save(CConfigFile.STATISTICS);
			CConfigFile.saved = true;
			CConfigFile.isChampionshipRound = 2;
			config.save(CConfigFile.CONTINUE);
		});
		// Five RIGHT presses reach Reset; once a saved championship puts Continue first, six are
		// needed.
		Game.press(Game.RIGHT, 5);
		Game.fire(CMainController.SS_RESET, CMenuHelpAboutController.class);
		Game.press(Game.SOFT1);
		Game.waitMainMenu();
		assertEquals(5, CConfigFile.nextLockedBull);
		assertEquals(900, Game.config().GetHighScores()[0].championshipsPoints);
		assertTrue(CConfigFile.saved);

		// The main menu now offers Continue first.
		Game.press(Game.RIGHT, 6);
		Game.fire(CMainController.SS_RESET, CMenuHelpAboutController.class);
		Game.press(Game.SOFT2);
		Game.waitScreen(CMainController.SS_CONFIRMED, CMenuHelpAboutController.class);
		DataInputStream status = Game.record("oitocfg");
		// Skips the 6 option bytes (boolean, int, boolean). The next three ints are back at 3, 3
		// and 0, and the language int stays 1 from the es-ES start.
		status.skipBytes(6);
		assertEquals(3, status.readInt());
		assertEquals(3, status.readInt());
		assertEquals(0, status.readInt());
		assertEquals(1, status.readInt());
		DataInputStream scores = Game.record("oitohscr");
		// The high score record starts with a string, and its first int is back to 0 from 900.
		scores.readUTF();
		assertEquals(0, scores.readInt());
		DataInputStream rides = Game.record("oitostat");
		// The second int is cowboy 1's ride count, raised by IncrementCowboyRide(1) and now 0
		// again.
		rides.readInt();
		assertEquals(0, rides.readInt());
		assertFalse(CConfigFile.saved);
		assertEquals(1, CConfigFile.language);
		assertEquals("Salir", LocalizedText.EXIT_MENU_OPTION);

		// With saved cleared, the main menu skips the Continue slot.
		Game.press(Game.SOFT1);
		Game.waitMainMenu();
		// Continue is no longer offered.
		assertEquals(1, Game.get(Game.active(), "firstOption"));
	}
}
