/*
 * Chooses a cowboy and a bull for training, rides to the end and checks that training leaves no
 * saved championship and no ride count.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TrainingTest
{
	@Test
	public void choosesARiderAndABullRidesAndSavesNothing()
	{
		Game.start("pt-BR");
		Game.press(Game.RIGHT);
		Game.fire(CMainController.SS_SELECT_COWBOY, CMenuCharacterController.class);

		// The fourth cowboy is locked: it shows the last name and cannot be chosen.
		Game.press(Game.RIGHT, 3);
		// "?????" marks the locked cowboy, and FIRE leaves the menu on the same screen.
		assertEquals("?????", Game.get(Game.active(), "characterNameTxt"));
		Game.press(Game.FIRE);
		assertEquals(CMainController.SS_SELECT_COWBOY, CMainController.menuLocation);

		// Two LEFT presses move from index 3 to 1. SOFT1 on the bull screen goes back to the
		// cowboy choice, and one RIGHT then gives bull 1.
		Game.press(Game.LEFT, 2);
		Game.fire(CMainController.SS_SELECT_BULL, CMenuCharacterController.class);
		Game.press(Game.SOFT1);
		Game.waitScreen(CMainController.SS_SELECT_COWBOY, CMenuCharacterController.class);
		Game.fire(CMainController.SS_SELECT_BULL, CMenuCharacterController.class);
		Game.press(Game.RIGHT);
		Game.fire(CMainController.SS_VERSUS, CVersusScreenController.class);
		assertEquals(1, CConfigFile.trainingCowboy);
		assertEquals(1, CConfigFile.trainingBull);

		Game.press(Game.FIRE);
		// The timings are only printed, and nothing checks them.
		long start = System.currentTimeMillis();
		Game.ride(true);
		System.out.println("ride took " + (System.currentTimeMillis() - start));
		Game.waitMainMenu();
		System.out.println("to menu " + (System.currentTimeMillis() - start));
		assertFalse(CConfigFile.saved);
		assertEquals(0, Game.config().GetCowboyRide(1));
	}
}
