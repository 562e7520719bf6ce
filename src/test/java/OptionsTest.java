/*
 * Changes vibration, volume and language in the options menu by key presses, then checks them in
 * the static config fields, in the "oitocfg" record and again after a restart. Each press acts on
 * whatever option the earlier presses left selected, so the steps depend on their order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

public class OptionsTest
{
	@Test
	public void changesVibrationVolumeAndLanguageAndKeepsThem() throws Exception
	{
		Game.start("pt-BR");
		// Two RIGHT presses move from the first main menu option to Options.
		Game.press(Game.RIGHT, 2);
		Game.fire(CMainController.SS_CONFIG, CMenuConfigController.class);
		Game.press(Game.LEFT);
		assertFalse(CConfigFile.vibrate);
		int vibrations = Game.vibrations;
		// Turning vibration on vibrates once, so the counter grows by exactly 1.
		Game.press(Game.RIGHT);
		assertTrue(CConfigFile.vibrate);
		assertEquals(vibrations + 1, Game.vibrations);

		Game.press(Game.DOWN);
		// Two LEFT presses leave MAX_VOLUME / 5; two more reach 0, which also turns sound off and
		// drops the player.
		Game.press(Game.LEFT, 2);
		assertEquals(CSFX.MAX_VOLUME / 5, CConfigFile.volume);
		assertTrue(CConfigFile.soundOn);
		Game.press(Game.LEFT, 2);
		assertEquals(0, CConfigFile.volume);
		assertFalse(CConfigFile.soundOn);
		assertFalse(CSFX.playerCreated);
		assertNull(CSFX.player);
		// One RIGHT from 0 brings back MAX_VOLUME / 5 and sound.
		Game.press(Game.RIGHT);
		assertEquals(CSFX.MAX_VOLUME / 5, CConfigFile.volume);
		assertTrue(CConfigFile.soundOn);

		Game.press(Game.DOWN);
		Game.press(Game.RIGHT);
		// The language index is 1 at once, but the exit text stays "Sair" until SOFT1 leaves the
		// menu.
		assertEquals(1, CConfigFile.language);
		assertEquals("Sair", LocalizedText.EXIT_MENU_OPTION);
		Game.press(Game.SOFT1);
		Game.waitMainMenu();
		assertEquals("Salir", LocalizedText.EXIT_MENU_OPTION);
		// The record is read as vibrate boolean, volume int, sound boolean, 12 skipped bytes, then
		// the language int.
		DataInputStream status = Game.record("oitocfg");
		assertTrue(status.readBoolean());
		assertEquals(CSFX.MAX_VOLUME / 5, status.readInt());
		assertTrue(status.readBoolean());
		status.skipBytes(12);
		assertEquals(1, status.readInt());

		// The main menu stays at Options.
		Game.fire(CMainController.SS_CONFIG, CMenuConfigController.class);
		// Two UP presses return to vibration, LEFT turns it off and FIRE leaves; the record's
		// first boolean shows the change was saved.
		Game.press(Game.UP, 2);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		Game.waitMainMenu();
		assertFalse(Game.record("oitocfg").readBoolean());

		Game.exit();
		// After the restart the stored settings are loaded back into the fields.
		Game.restart();
		assertFalse(CConfigFile.vibrate);
		assertEquals(CSFX.MAX_VOLUME / 5, CConfigFile.volume);
		assertEquals("Salir", LocalizedText.EXIT_MENU_OPTION);
	}
}
