import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpTest
{
	private static int help(String field)
	{
		return (Integer) Game.get(Game.active(), field);
	}

	@Test
	public void pagesAndScrollsTheFourHelpPages()
	{
		Game.start("pt-BR");
		Game.press(Game.RIGHT, 4);
		Game.fire(CMainController.SS_HELP, CMenuHelpAboutController.class);
		assertEquals(0, help("currentPage"));
		// Lines beyond what the screen shows.
		int hidden = help("nLines") - (Integer) Game.get(CMenuHelpAboutController.class, "textMaxLines");
		assertTrue(hidden > 0);
		Game.press(Game.DOWN);
		assertEquals(2, help("currentLine"));
		Game.press(Game.DOWN, hidden);
		assertEquals(hidden + 1, help("currentLine"));
		Game.press(Game.UP);
		assertEquals(hidden, help("currentLine"));

		Game.press(Game.RIGHT);
		assertEquals(1, help("currentPage"));
		assertEquals(1, help("currentLine"));
		Game.press(Game.RIGHT, 3);
		// From page 1, three presses stop at the last page, 3.
		assertEquals(3, help("currentPage"));
		Game.press(Game.LEFT);
		assertEquals(2, help("currentPage"));
		Game.press(Game.LEFT, 3);
		// Paging left stops at page 0.
		assertEquals(0, help("currentPage"));

		Game.press(Game.SOFT1);
		Game.waitMainMenu();
	}
}
