import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class StartTest
{
	@Test
	public void reachesTheMainMenuInThePhonesLanguage()
	{
		Game.start("es-ES");
		assertEquals(Arrays.asList(CTypes.IMAGE_SPLASH_DEVELOPERS_ID, CTypes.IMAGE_SPLASH_GAME_ID), Game.splashes);
		assertEquals("Cargando...", Game.get(CLoadingScreen.class, "loadingText"));
		assertEquals(CMainController.SS_MAIN, CMainController.menuLocation);
		assertEquals(1, CConfigFile.language);
		assertEquals("Salir", LocalizedText.EXIT_MENU_OPTION);
		assertEquals("1.0.0", OitoSegundos.myVersion);
	}
}
