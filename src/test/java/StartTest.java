import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest
{
	@Test
	public void reachesTheMainMenuInThePhonesLanguage()
	{
		Game.start("es-ES");
		assertEquals(CMainController.SS_MAIN, CMainController.menuLocation);
		assertEquals(1, CConfigFile.language);
		assertEquals("Salir", LocalizedText.EXIT_MENU_OPTION);
		assertEquals("1.0.0", OitoSegundos.myVersion);
	}
}
