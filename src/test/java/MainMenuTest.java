/*
 * Walks the main menu's options, checking that they stop at both ends and that each opens its
 * screen and returns. Without a save the first option is 1, and options 1 and 2 open the same
 * screen. With a save the menu comes back on Continue, which resumes the saved screen and mode.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainMenuTest
{
	private static int option()
	{
		return (Integer) Game.get(Game.active(), "currentOption");
	}

	private static void opens(int screen, Class<?> controller)
	{
		Game.fire(screen, controller);
		Game.press(Game.SOFT1);
		Game.waitMainMenu();
	}

	@Test
	public void movesOverTheOptionsAndOpensEach() throws Exception
	{
		Game.start("pt-BR");
		// No save: the options start at Tournament.
		assertEquals(1, option());
		// Without a save, option 1 is the first and LEFT does not move past it.
		Game.press(Game.LEFT);
		assertEquals(1, option());
		// Options 1 and 2 both lead to cowboy selection.
		opens(CMainController.SS_SELECT_COWBOY, CMenuCharacterController.class);
		Game.press(Game.RIGHT);
		opens(CMainController.SS_SELECT_COWBOY, CMenuCharacterController.class);
		Game.press(Game.RIGHT);
		opens(CMainController.SS_CONFIG, CMenuConfigController.class);
		Game.press(Game.RIGHT);
		opens(CMainController.SS_RANK, CMenuRankController.class);
		Game.press(Game.RIGHT);
		opens(CMainController.SS_HELP, CMenuHelpAboutController.class);
		Game.press(Game.RIGHT);
		opens(CMainController.SS_RESET, CMenuHelpAboutController.class);
		Game.press(Game.RIGHT);
		opens(CMainController.SS_ABOUT, CMenuHelpAboutController.class);
		Game.press(Game.RIGHT);
		assertEquals(8, option());
		Game.press(Game.RIGHT);
		// Option 8 is the last; RIGHT stays there.
		assertEquals(8, option());
		opens(CMainController.SS_EXIT, CMenuHelpAboutController.class);

		// With a save, Continue comes first and resumes it.
		Game.held(() -> {
			// A saved first round at the versus screen makes Continue available.
			CConfigFile.saved = true;
			CConfigFile.isChampionshipRound = 1;
			CConfigFile.multiplexerState = CTypes.EVENT_MULTIPLEXER_VERSUS_SCREEN;
		});
		// Five presses left from option 8 reach option 3, the options.
		Game.press(Game.LEFT, 5);
		opens(CMainController.SS_CONFIG, CMenuConfigController.class);
		// Back from the options with a save, the menu selects Continue, option 0.
		assertEquals(0, option());
		Game.press(Game.LEFT);
		assertEquals(0, option());
		// Continue resumes the saved versus screen in mode 1.
		opens(CMainController.SS_VERSUS, CVersusScreenController.class);
		assertEquals(1, CConfigFile.gameMode);
		Game.press(Game.RIGHT);
		assertEquals(1, option());
	}
}
