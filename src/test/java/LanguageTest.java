import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class LanguageTest
{
	@Test
	public void theFirstRunFollowsThePhoneAndLaterRunsTheSavedLanguage()
	{
		Game.start("en-US");
		assertEquals(Arrays.asList(CTypes.IMAGE_SPLASH_DEVELOPERS_ID, CTypes.IMAGE_SPLASH_GAME_EN_ID), Game.splashes);
		assertEquals("Loading...", Game.get(CLoadingScreen.class, "loadingText"));
		assertEquals(2, CConfigFile.language);
		assertEquals("Exit", LocalizedText.EXIT_MENU_OPTION);

		Game.press(Game.RIGHT, 2);
		Game.fire(CMainController.SS_CONFIG, CMenuConfigController.class);
		Game.press(Game.DOWN, 2);
		Game.press(Game.LEFT);
		Game.press(Game.SOFT1);
		Game.waitMainMenu();
		Game.exit();

		Game.restart();
		assertEquals(Arrays.asList(CTypes.IMAGE_SPLASH_DEVELOPERS_ID, CTypes.IMAGE_SPLASH_GAME_ID), Game.splashes);
		assertEquals("Cargando...", Game.get(CLoadingScreen.class, "loadingText"));
		assertEquals(1, CConfigFile.language);
		assertEquals("Salir", LocalizedText.EXIT_MENU_OPTION);
	}
}
