/*
 * Starts the game with the es-ES locale and checks the two splash images in order, the Spanish
 * loading text, the main menu location, language index 1, the exit text and the version string. It
 * then checks that a loading screen finishes when its steps add up to exactly 100.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class StartTest
{
	@Test
	public void reachesTheMainMenuInThePhonesLanguage() throws Exception
	{
		Game.start("es-ES");
		assertEquals(Arrays.asList(CTypes.IMAGE_SPLASH_DEVELOPERS_ID, CTypes.IMAGE_SPLASH_GAME_ID), Game.splashes);
		assertEquals("Cargando...", Game.get(CLoadingScreen.class, "loadingText"));
		assertEquals(CMainController.SS_MAIN, CMainController.menuLocation);
		assertEquals(1, CConfigFile.language);
		assertEquals("Salir", LocalizedText.EXIT_MENU_OPTION);
		assertEquals("1.0.0", OitoSegundos.myVersion);

		// Steps that land exactly on 100, as the real ones do, finish the loading screen.
		Game.held(() -> {
			// Ten steps of 10 reach exactly 100.
			CLoadingScreen loading = new CLoadingScreen();
			for (int i = 0; i < 10; i++)
				loading.addToCurrentPosition(10);
			assertTrue(loading.hasLoadingFinished());
			MyCanvas.pMainController.SetBackgroundPainted(false);
		});
	}
}
