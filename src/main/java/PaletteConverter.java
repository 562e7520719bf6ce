/*
 * Loads a PNG resource and, when a palette is requested, overwrites the start of its PLTE chunk
 * with colors from a fixed table or a caller's array before decoding. The int overload maps a
 * constant to a row of palettes, or delegates to Utils when the constant is negative. The array
 * overload reads the raw bytes, walks the chunks to find PLTE, copies in the packed RGB bytes,
 * hands the buffer to CRC, then decodes it.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class PaletteConverter {

	/**
	 * Any negative value routes loadImage(String, int) to Utils.loadImage, so every alias below
	 * leaves the file's own colors in place.
	 */
	public static final short NO_PALETTE_CHANGE = -1;

	public static final short FONT_BLACK = NO_PALETTE_CHANGE;
	public static final short FONT_OCHRE = 0;
	public static final short FONT_RED = 1;

	public static final short ARROWS_BLACK = NO_PALETTE_CHANGE;
	public static final short ARROWS_OCHRE = 0;

	public static final short TIMER_OVER_YELLOW = NO_PALETTE_CHANGE;
	public static final short TIMER_OVER_RED = 2;

	public static final short ARROWS_INGAME_LEFT_YELLOW = NO_PALETTE_CHANGE;
	public static final short ARROWS_INGAME_LEFT_GREEN = 3;
	public static final short ARROWS_INGAME_LEFT_RED = 4;

	public static final short ARROWS_INGAME_RIGHT_YELLOW = NO_PALETTE_CHANGE;
	public static final short ARROWS_INGAME_RIGHT_GREEN = 5;
	public static final short ARROWS_INGAME_RIGHT_RED = 6;

	public static final short ARROWS_INGAME_UP_YELLOW = NO_PALETTE_CHANGE;
	public static final short ARROWS_INGAME_UP_GREEN = 7;
	public static final short ARROWS_INGAME_UP_RED = 8;

	/**
	 * Highest valid index; palettes has rows 0 to 8, so a larger index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final short LAST = ARROWS_INGAME_UP_RED;

	/**
	 * Row index equals the constant's value; each entry packs red, green and blue into bits 16-23,
	 * 8-15 and 0-7.
	 */
	private static final int [][] palettes =
		{ {   16777215,   14333316 },																			/* FONT_OCHRE, ARROWS_OCHRE	*/
		  {   16777215,   11534336 },																			/* FONT_RED					*/
		  {   16777215,   10818571,   10031369,    7473667,   13310737,   9047559,   14951191,   11408909,
			  15481391,   16622751,   15883347,   16763589,   16776958,   16771555,   16286075,   5702656 }, /* TIMER_OVER_RED			*/
		  {   16777215,    2728704,    2594304,    1996800,    2661632,   2927360,    2195456,    4521731,
			  14221258,    2527744,    2395136,   13302457,    4058112,   8584536,    3853062,  10878854,
				2328064,   10026868,    3259648,    6474558,    7076411,   7850842,   16711677,  15597293,
			  14874332 },																						/* ARROWS_INGAME_LEFT_GREEN	*/
		  {   16777215,   10685696,    9833216,    7866880,   10292224,  11209984,    8390912,  16717315,
			  16764618,    9571072,    9177600,   16432825,   15471104,  16606552,   13308934,  16748422,
				8784128,   16744052,   12389888,   13322302,   16403003,  13329242,   16776702,  16708589,
			  16178908 },																						/* ARROWS_INGAME_LEFT_RED	*/
		  {   16777215,    2927360,    2728704,    2527488,    1996288,   2195456,    4455938,   2727424,
			   2394880,    2594560,    2595584,   11009928,    8902252,   3591680,    2328064,   3925504,
			   7995210,   12976049,    3192832,    3724801,    6084145,   2395648,    7460431,  15007202,
			   6487851 },																						/* ARROWS_INGAME_RIGHT_GREEN	*/
		  {   16777215,   11209984,   10685696,    9505280,    7735552,   8390912,   16651522,  10357760,
			   9112064,    9898752,   10161152,   16748936,   14054508,  13504000,    8784128,  15077632,
			  16734026,   16758705,   12061952,   14029057,   14040369,   9308928,   14047823,  16640482,
			  16726827 },																						/* ARROWS_INGAME_RIGHT_RED	*/
		  {   16777215,    2927104,    2594304,    2127616,    2661632,   2527744,    2195456,   2860032,
			   4587268,    3524867,    2394880,    3126784,   12254370,  13893316,    6749234,   3925248,
			   8912733,   15466219,    6540095,   14939613,    7850842, 16711677,    3059712,   3659264,
			   9960818 },																						/* ARROWS_INGAME_UP_GREEN	*/
		  {   16777215,   11144448,    9833216,    7800832,   10292224,   9571072,    8390912,  10750976,
			  16717572,   13177347,    9112064,   11931136,   16558242,  16697540,   16531762,  15012096,
			  16738653,   16708075,   13322559,   16113629,   13329242,  16776702,   11537408,  14028800,
			  16612210 }																						/* ARROWS_INGAME_UP_RED		*/
		};

	/**
	 * Returns null on any failure; a missing resource yields a null stream whose read() throws
	 * NullPointerException, caught by the generic branch.
	 */
	private byte [] readAsByteArray(String fileName) {
		InputStream rawFile;
		ByteArrayOutputStream byteArrayStream;
		byte [] rawFileAsByteArray;
		int data;
		try {
			rawFile = getClass().getResourceAsStream(fileName);
			byteArrayStream = new ByteArrayOutputStream();
			data = rawFile.read();
			// read() returns -1 at end of stream, ending the byte-by-byte copy.
			while (0 <= data) {
				byteArrayStream.write(data);
				data = rawFile.read();
			}
			rawFile.close();
			rawFileAsByteArray = byteArrayStream.toByteArray();
			byteArrayStream.close();
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
			rawFileAsByteArray = null;
		} catch (Exception ex) {
			System.out.println("@readAsByteArray(String " + fileName + "): " + ex.getMessage());
			rawFileAsByteArray = null;
		} finally {
			byteArrayStream = null;
			rawFile = null;
			System.gc();
		}
		return  rawFileAsByteArray;
	}

	private int readLengthAsInt(byte [] fileAsByteArray, int pos) {
		// Big-endian; masking stops sign extension, so bytes 00 00 00 0D give 13 and 0x80 counts
		// as 128, not -128.
		return ((fileAsByteArray[pos] & 0xFF) << 24) | ((fileAsByteArray[pos+1] & 0xFF) << 16) | ((fileAsByteArray[pos+2] & 0xFF) << 8) | (fileAsByteArray[pos+3] & 0xFF);
	}

	public Image loadImage(String fileName, int paletteNumber) {
		if (paletteNumber < 0)
			return Utils.loadImage(fileName);
		else
			return loadImage(fileName, palettes[paletteNumber]);
	}

	public Image loadImage(String fileName, int[] paletteColors) {
		Image finalImage = null;

		byte [] imageByteArray = readAsByteArray(fileName);
		// first chunk starts right after the 8-byte PNG signature
		int pos = 8;
		byte [] palette = null;

		ByteArrayOutputStream paletteStream = new ByteArrayOutputStream();
		// Three bytes per color, e.g. 0x123456 becomes 0x12, 0x34, 0x56, the byte layout of PNG
		// palette entries.
		for (int i = 0; i < paletteColors.length; i++) {
			paletteStream.write((paletteColors[i]>>16) & 0xFF);
			paletteStream.write((paletteColors[i]>>8) & 0xFF);
			paletteStream.write(paletteColors[i] & 0xFF);
		}
		palette = paletteStream.toByteArray();
		paletteStream.reset();
		paletteStream = null;

		try {
			// each chunk: length (4) + type (4) + data + CRC (4)
			while (!new String(imageByteArray, pos+4, 4).equals("PLTE")) {
				// Skips length, type and CRC; an IHDR chunk with length 13 moves pos from 8 to 33.
				pos += readLengthAsInt(imageByteArray, pos) + 12;
			}
		} catch (StringIndexOutOfBoundsException ex) {
			// With no PLTE chunk, the 4-byte read runs past the array end and lands here.
			System.out.println("@loadImage(String " + fileName + "): " + ex.getMessage() + "\nError: The image must be indexed to have a palette that can be changed. PLTE field not found on " + fileName);
		}

		int paletteLength = palette.length;
		// Clamps the copy to the chunk's data length so it cannot reach the CRC; 25 colors give 75
		// bytes, cut to 48 for a 16-entry chunk, while 2 colors give 6 bytes and keep the file's
		// remaining entries.
		if (paletteLength > readLengthAsInt(imageByteArray, pos))
			paletteLength = readLengthAsInt(imageByteArray, pos);

		System.arraycopy(palette, 0, imageByteArray, pos + 8, paletteLength);

		CRC crc = new CRC();
		// PNG decoders check each chunk's CRC over its type and data, and pos + 8 is where the
		// palette data starts.
		crc.update_CRC(imageByteArray, pos + 8);
		crc = null;

		try {
			finalImage = Image.createImage(imageByteArray, 0, imageByteArray.length);
		} catch (Exception e) {
			// A decode failure leaves finalImage null.
			System.out.println("@loadImage(String " + fileName + ", int[] " + paletteColors + "): " + e.getMessage());
		}

		palette = null;
		imageByteArray = null;
		paletteColors = null;

		System.gc();
		return finalImage;
	}
}
