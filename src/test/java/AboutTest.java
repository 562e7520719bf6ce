/*
 * Opens About from the main menu, checks that it opens on page 4, whose text starts with the
 * game's name and version, scrolls its lines, and returns with the left soft key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AboutTest
{
	@Test
	public void showsTheCreditsWithTheSuitesVersion()
	{
		Game.start("pt-BR");
		// Without a save the menu starts at option 1, so six presses reach option 7.
		Game.press(Game.RIGHT, 6);
		Game.fire(CMainController.SS_ABOUT, CMenuHelpAboutController.class);
		Object about = Game.active();
		assertEquals(4, Game.get(about, "currentPage"));
		String[] pages = (String[]) Game.get(CMenuHelpAboutController.class, "TEXT_FORMATED");
		assertTrue(pages[4].startsWith("8 Segundos\nVersão 1.0.0\n"));

		Game.press(Game.DOWN, 2);
		assertEquals(3, Game.get(about, "currentLine"));
		Game.press(Game.UP);
		assertEquals(2, Game.get(about, "currentLine"));
		Game.press(Game.SOFT1);
		Game.waitMainMenu();
	}
}
