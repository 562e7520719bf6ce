/*
 * Checks that the first run takes its language from the phone's locale, with matching splash and
 * loading text. A language chosen in the options wins on later runs. With no saved settings, an
 * unknown or missing locale gives Portuguese.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class LanguageTest
{
	@Test
	public void theFirstRunFollowsThePhoneAndLaterRunsTheSavedLanguage() throws Exception
	{
		Game.start("en-US");
		// The English splash follows the developers' one.
		assertEquals(Arrays.asList(CTypes.IMAGE_SPLASH_DEVELOPERS_ID, CTypes.IMAGE_SPLASH_GAME_EN_ID), Game.splashes);
		assertEquals("Loading...", Game.get(CLoadingScreen.class, "loadingText"));
		// English is language 2.
		assertEquals(2, CConfigFile.language);
		assertEquals("Exit", LocalizedText.EXIT_MENU_OPTION);

		Game.press(Game.RIGHT, 2);
		Game.fire(CMainController.SS_CONFIG, CMenuConfigController.class);
		// The third option's value moves left from English to Spanish, language 1.
		Game.press(Game.DOWN, 2);
		Game.press(Game.LEFT);
		Game.press(Game.SOFT1);
		Game.waitMainMenu();
		Game.exit();

		// The locale is still en-US, but the saved Spanish wins.
		Game.restart();
		assertEquals(Arrays.asList(CTypes.IMAGE_SPLASH_DEVELOPERS_ID, CTypes.IMAGE_SPLASH_GAME_ID), Game.splashes);
		assertEquals("Cargando...", Game.get(CLoadingScreen.class, "loadingText"));
		assertEquals(1, CConfigFile.language);
		assertEquals("Salir", LocalizedText.EXIT_MENU_OPTION);

		// On a phone with no saved data, an unknown or missing locale gives Portuguese.
		String[] locales = {"fr-FR", null};
		for (String locale : locales)
		{
			Game.exit();
			Game.waitFor("the MIDlet to end", () -> OitoSegundos.myThread == null);
			// Deleting oitocfg removes the saved language, so the locale decides again.
			RecordStore.deleteRecordStore("oitocfg");
			if (locale == null)
				System.clearProperty("microedition.locale");
			else
				System.setProperty("microedition.locale", locale);
			Game.restart();
			assertEquals("Carregando...", Game.get(CLoadingScreen.class, "loadingText"));
			assertEquals(0, CConfigFile.language);
			assertEquals("Sair", LocalizedText.EXIT_MENU_OPTION);
		}
	}
}
