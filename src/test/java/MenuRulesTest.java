/*
 * Checks menu helpers inside a running game: the help-text wrapper, string measuring and anchored
 * drawing, palette-swapped font images with a rewritten PNG chunk checksum, and switching the
 * language. startGame runs once with the "pt-BR" locale before any check, and each check runs its
 * body through Game.held. The private helpers reach the wrapper by reflection and read the line
 * count it leaves in a static field, so fit must run before lines.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.zip.CRC32;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules that the menus rest on, checked in the running game. Every glyph is 6 pixels wide plus 1 of spacing. */
public class MenuRulesTest
{
	@BeforeClass
	public static void startGame()
	{
		Game.start("pt-BR");
	}

	private static String fit(String text, int width) throws Exception
	{
		// fitStringIntoArea is private and static, so it is found by reflection and invoked with a
		// null receiver; setAccessible lets the call pass the access check.
		Method fit = CMenuHelpAboutController.class.getDeclaredMethod("fitStringIntoArea", String.class, int.class);
		fit.setAccessible(true);
		return (String) fit.invoke(null, text, width);
	}

	private static int lines()
	{
		// Holds the count from the most recent fit call only, so it is read right after each fit.
		return (Integer) Game.get(CMenuHelpAboutController.class, "fitStringLines");
	}

	@Test
	public void helpTextIsWrappedToTheFrame() throws Exception
	{
		Game.held(() -> {
			// Widths are multiples of the 7-pixel glyph cell, so 5 * 7 = 35 holds five glyphs. A
			// newline already in the text is kept and counts as a break, giving 2 lines.
			assertEquals("abc\ndef", fit("abc\ndef", 5 * 7));
			assertEquals(2, lines());
			// 8 * 7 = 56 holds "abc def" (7 glyphs) but not " ghi", so the space before "ghi"
			// becomes the break.
			assertEquals("abc def\nghi", fit("abc def ghi", 8 * 7));
			assertEquals(2, lines());
			// A word wider than the area is cut every five glyphs: "abcde", "fghij", "k", which
			// makes 3 lines.
			assertEquals("abcde\nfghij\nk", fit("abcdefghijk", 5 * 7));
			assertEquals(3, lines());
			// 100 pixels hold 14 glyphs, so "ab cd" stays on one line.
			assertEquals("ab cd", fit("ab cd", 100));
			assertEquals(1, lines());
		});
	}

	/** Draws "AB" and checks that its glyphs start at (left, top). */
	private static void assertDrawnAt(int anchor, int left, int top)
	{
		Utils.ClearScreen();
		// The returned width is 2 glyphs * 7 = 14, anchored at (100, 50).
		assertEquals(14, Utils.drawString("AB", 100, 50, anchor, CTypes.IMAGE_FONT_BLACK, CTypes.FONT_CHAR_MAP, CTypes.FONT_HEIGHT));
		// 0 is black ink at the glyph box corners; the checks take a glyph to be 12 rows high, so
		// rows top to top + 11 hold ink.
		assertEquals(0, Game.pixel(left, top));
		assertEquals(0, Game.pixel(left + 12, top + 11));
		// 0xFEFEFE is the cleared background: left + 6 is the spacing column between A and B, left
		// + 13 the spacing after B, and the other points lie just outside the box.
		assertEquals(0xFEFEFE, Game.pixel(left + 6, top));
		assertEquals(0xFEFEFE, Game.pixel(left - 1, top));
		assertEquals(0xFEFEFE, Game.pixel(left, top - 1));
		assertEquals(0xFEFEFE, Game.pixel(left + 13, top + 11));
		assertEquals(0xFEFEFE, Game.pixel(left, top + 12));
	}

	@Test
	public void stringsAreMeasuredAndAnchored() throws Exception
	{
		Game.held(() -> {
			assertEquals(7 * 3, Utils.stringWidth("a\nbc", CTypes.FONT_CHAR_MAP));
			// Offsets come from the 14 x 12 box: none for TOP|LEFT, 100 - 14 / 2 = 93 for HCENTER,
			// 100 - 14 = 86 and 50 - 12 = 38 for BOTTOM|RIGHT, and 50 - 12 / 2 = 44 for the
			// vertical centre.
			assertDrawnAt(Graphics.TOP | Graphics.LEFT, 100, 50);
			assertDrawnAt(Graphics.TOP | Graphics.HCENTER, 93, 50);
			assertDrawnAt(Graphics.BOTTOM | Graphics.RIGHT, 86, 38);
			// drawString centres vertically on bit 64.
			assertDrawnAt(64 | Graphics.LEFT, 100, 44);
			MyCanvas.pMainController.SetBackgroundPainted(false);
		});
	}

	@Test
	public void aPaletteIsSwappedWithAValidChecksum() throws Exception
	{
		Game.held(() -> {
			int[] rgb = new int[1];
			Image red = new PaletteConverter().loadImage("font.png", PaletteConverter.FONT_RED);
			// Reads the single pixel at (6, 0), which gives red under FONT_RED, the ochre value
			// under FONT_OCHRE and opaque black in the default black font.
			red.getRGB(rgb, 0, 1, 6, 0, 1, 1);
			assertEquals(0xFFB00000, rgb[0]);
			Image ochre = new PaletteConverter().loadImage("font.png", PaletteConverter.FONT_OCHRE);
			ochre.getRGB(rgb, 0, 1, 6, 0, 1, 1);
			assertEquals(0xFF000000 | 14333316, rgb[0]);
			CTypes.IMAGE_FONT_BLACK.getRGB(rgb, 0, 1, 6, 0, 1, 1);
			assertEquals(0xFF000000, rgb[0]);

			// Copies the font PNG into memory byte by byte so its palette chunk can be patched.
			InputStream in = getClass().getResourceAsStream("/font.png");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			for (int b; (b = in.read()) >= 0;)
				bytes.write(b);
			byte[] png = bytes.toByteArray();
			// ISO-8859-1 maps each byte to one char, so the string index equals the byte offset;
			// adding 4 skips the chunk type and leaves plte at the first palette byte.
			int plte = new String(png, "ISO-8859-1").indexOf("PLTE") + 4;
			// Changes the green byte of palette entry 0, which makes the stored CRC wrong until it
			// is rewritten.
			png[plte + 1] = 0x55;
			// The checks below take the palette to be 6 bytes (two RGB entries), so the new CRC
			// sits at plte + 6.
			new CRC().update_CRC(png, plte);
			CRC32 expected = new CRC32();
			// A PNG chunk CRC covers the 4-byte type and the data but not the length, hence 4 + 6
			// bytes from the type.
			expected.update(png, plte - 4, 4 + 6);
			// The CRC is stored big-endian; each byte is masked with 0xFF to undo sign extension,
			// and the top byte is shifted as a long so a high bit cannot make the value negative.
			long written = ((png[plte + 6] & 0xFFL) << 24) | ((png[plte + 7] & 0xFF) << 16) | ((png[plte + 8] & 0xFF) << 8) | (png[plte + 9] & 0xFF);
			assertEquals(expected.getValue(), written);
			// The image decodes only if the patched chunk's checksum is accepted.
			assertNotNull(Image.createImage(png, 0, png.length));
		});
	}

	@Test
	public void eachLanguageCodeSetsItsTexts() throws Exception
	{
		Game.held(() -> {
			// Each row holds the code, the expected language index and the expected exit text.
			// "sp" gives 1 and "Salir", "en" gives 2, while "pt" and "es" both give 0 and "Sair".
			String[][] languages = {{"sp", "1", "Salir"}, {"en", "2", "Exit"}, {"pt", "0", "Sair"}, {"es", "0", "Sair"}};
			for (String[] language : languages)
			{
				LocalizedText.changeLang(language[0]);
				assertEquals(Integer.parseInt(language[1]), Game.get(LocalizedText.class, "language"));
				assertEquals(language[2], LocalizedText.EXIT_MENU_OPTION);
				// The help pages are rebuilt on each change, so the first page must start with the
				// first ten characters of the new help text.
				String[] pages = (String[]) Game.get(CMenuHelpAboutController.class, "TEXT_FORMATED");
				assertTrue(pages[0].startsWith(LocalizedText.HELP_MAIN_MENU_TEXT.substring(0, 10)));
			}
		});
	}
}
