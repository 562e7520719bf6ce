/*
 * Provides static helpers for a MIDP game: a bitmap-font text measurer and renderer, thin wrappers
 * over the shared off-screen Graphics in CTypes, screen refresh and backlight calls, a lazily
 * filled image cache keyed by byte ids, and small integer and array helpers. Text flows from
 * loadFontMap, which reads a table of per-glyph x offsets and widths, into stringWidth and
 * drawString, which index that table with the same character mapping. drawString then copies each
 * glyph out of a font image through a per-glyph clip and restores the caller's clip afterwards.
 * getImage fills one static CTypes field per id on first request and freeImage clears that same
 * field, so the two switches must list the same ids. All drawing targets CTypes.offScreenGraphics,
 * which has to be set before any draw call; DisplayUpdate then asks the canvas to repaint and
 * waits for the paint to run.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public class Utils {
	
	//------------------------------------- FONTS -----------------------------------------
	static final short[] loadFontMap(String fontDataName){    
           // Reads a font table resource: a leading short N, then 2*N shorts stored as pairs,
           // where entry 2*g is glyph g's x offset inside the font image and entry 2*g+1 is its
           // width, as drawString uses them. Every exception is swallowed. A failure before the
           // array is allocated (missing resource, unreadable count) returns null, and a failure
           // after it returns the array with the unread entries left at zero. Example: N = 96
           // makes the loop read 192 more shorts.
           short[] charMap = null;
           // Declared outside the try so the finally block can close it; it stays null if building
           // the stream fails, and the close call on null then throws and is ignored.
           DataInputStream dis = null;
           try{
               
               //Get Data
               dis = new DataInputStream(OitoSegundos.myMIDlet.getClass().getResourceAsStream("/" + fontDataName));

               //Create new charMap
               int size = 2 * dis.readShort();
               // size counts shorts, two per glyph; readShort is signed, so a count above 32767 in
               // the file comes back negative, the doubled size is negative and the allocation
               // throws, giving a null result.
               charMap = new short[size];
               // Entries are read in file order, so indices 2*g and 2*g+1 hold glyph g's pair; a
               // file shorter than its declared count ends reading with an EOFException and leaves
               // the remaining entries at zero.
               for (int i = 0; i < size; ++i) { charMap[i]  = dis.readShort(); }
           } 
           catch (java.io.IOException ioe) { }
           catch(Exception e) { }
           finally {
               // Runs on success and on failure; any exception from close, including the one
               // raised when dis was never assigned, is dropped so the method still reaches its
               // return.
               try { dis.close(); } catch (Exception e) { }
           }

           //Return reference
           return charMap;
   }
       
   //-------------------------------------------------------------------------------------
   static final int stringWidth(String text, short[] charMap){
           // Sums, for each character, the glyph width from charMap plus FONT_SPACING, using the
           // same index mapping as drawString so the two agree for text without line feeds, which
           // only this method skips. Example with glyph widths 5 and 6: a two-character string
           // gives 5+1+6+1 = 13, the trailing gap included. An empty string gives 0.
           int strWidth = 0;
           int c = 0;
           for (int i = 0; i < text.length(); i++){
               // The char is taken as its UTF-16 code; any code below 32 other than 10 gives a
               // negative index after the shift, and the charMap lookup then throws.
               c = (int)text.charAt(i);
               //Line feeds take no width
               if (c == 10)
                   continue;
               // Code 32 lands on glyph index 0; for example 'A' (65) becomes 33, whose width sits
               // at charMap[67].
               c -= 32;
               // Extended characters map as in drawString: code 170 to glyph 156, 234 to 157.
               if (c == 138)
                   c = 156;
               else if (c == 202)
                   c = 157;
               // Codes 192 and up (c >= 160) are pulled down by 65, so code 233 gives c = 201 and
               // then glyph 136. The two special cases above yield 156 and 157, both below 160, so
               // they are not shifted again. Codes 128 to 191 other than 170 keep c = code - 32.
               if (c >= 0 + 32 + 128)
                   c -= 65;
               // charMap[2*c + 1] is the glyph width; the spacing is added after every glyph, so
               // the total includes one gap past the last glyph.
               strWidth += charMap[2*c + 1] + Utils.FONT_SPACING;
           }
           return strWidth;

   }

   //-------------------------------------------------------------------------------------
   static final int drawString(String text, int x, int y, int anchor, Image fontImg, short[] charMap, int fontHeight){
           // Draws text with a bitmap font onto CTypes.offScreenGraphics. It measures the string,
           // turns anchor and (x, y) into the top-left corner of the text box, then for each glyph
           // clips to a fontHeight-tall cell as wide as the glyph and draws the whole font image
           // shifted so that glyph's columns fall in the cell. The caller's clip is saved here and
           // restored at the end because each glyph replaces it. Returns the measured width,
           // trailing gap included. Unlike stringWidth, code 10 is not skipped, so the text must
           // not contain codes below 32.
           int oldClipX = Utils.getClipX();
           int oldClipY = Utils.getClipY();
           int oldClipWidth = Utils.getClipWidth();
           int oldClipHeight = Utils.getClipHeight();
           // xClip and yClip hold the top-left corner of the current glyph cell; xClip advances
           // after each glyph while yClip stays fixed, so all text sits on one line.
           int xClip=0, yClip=0;
           int i;
           int c;

           // The width pass runs first because the centre and right anchors need the full width
           // before the first glyph can be placed.
           int strWidth = 0;
           for (i = 0; i < text.length(); i++){
               c = (int)text.charAt(i) - 32;

               //Map extended characters
               if (c == 138)
                       c = 156;
               else
               if (c == 202)
                       c = 157;

               //Map extra characters
               if (c >= 32 + 128)
                       c-=65;
               strWidth += charMap[2*c + 1] + Utils.FONT_SPACING;
           }


           //Apply horizontal anchor
           if ((anchor & 4) != 0) xClip = x;//LEFT
           else if ((anchor & 1) != 0) xClip = x - (strWidth >> 1);//center
           else if ((anchor & 8) != 0) xClip = x - strWidth;//RIGHT
           else xClip = x;//default

           //Apply vertical anchor
           if ((anchor & 16) != 0) yClip = y;// TOP
           else if ((anchor & 64) != 0) yClip = y - (fontHeight >> 1);//VCENTER
           else if ((anchor & 32) != 0) yClip = y - fontHeight;//BOTTOM
           else yClip = y;//default
           // By this point the anchor has set xClip and yClip. Bit 4 means left; otherwise bit 1
           // gives x minus half the width, and bit 8 gives x minus the width. Bit 16 means top;
           // otherwise bit 64 gives y minus half of fontHeight, and bit 32 gives y minus
           // fontHeight. The earlier test wins when several bits are set. Example: anchor 1|16 =
           // 17 at x = 120 with width 50 gives xClip = 95 and yClip = y.
           for (i = 0; i < text.length(); i++){
               // Same mapping as the width pass; although indented under the else, the shift by 65
               // and the three drawing steps below run for every character.
               c = (int)text.charAt(i) - 32;
               //Map extended characters
               if(c == 138)
                   c = 156;
               else
                   if(c == 202)
                       c = 157;
                   //Map extra characters
                   if(c >= 32 + 128)
                       c-=65;
                   // setClip replaces the current clip rather than intersecting it, so each glyph
                   // is limited to its own cell and not to any clip the caller had set.
                   CTypes.offScreenGraphics.setClip(xClip,yClip,charMap[2*c + 1],fontHeight);
                   // charMap[c<<1] is the same entry as charMap[2*c], the glyph's x offset in the
                   // font image. Drawing the image at xClip minus that offset puts the glyph's
                   // first column at xClip, and anchor 0 places the image by its top-left corner.
                   // Example: offset 40 and xClip 95 draw the image at x = 55, so the cell shows
                   // columns 40 onward of the font image.
                   CTypes.offScreenGraphics.drawImage(fontImg,xClip - charMap[c<<1],yClip,0);
                   // Advances by the glyph width plus FONT_SPACING, the same step the width pass
                   // summed, so the last glyph ends one gap short of the returned width.
                   xClip += charMap[2*c + 1] + Utils.FONT_SPACING;
           }

           //Restore Clip
           Utils.SetClip(oldClipX,oldClipY,oldClipWidth,oldClipHeight);
           return strWidth;
   }
	
	
	//GRAPHICS WRAPPERS
	public static int	getClipX ()						{ return CTypes.offScreenGraphics.getClipX(); 	}
	/**
	 * These one-line wrappers forward to CTypes.offScreenGraphics, so all drawing lands in the
	 * off-screen buffer and that field must be set before any of them is called; the clip getters
	 * let drawString save the state it later restores through SetClip.
	 */
	public static int	getClipY ()						{ return CTypes.offScreenGraphics.getClipY(); 	}
	public static int	getClipWidth ()					{ return CTypes.offScreenGraphics.getClipWidth(); 	}
	public static int	getClipHeight ()				{ return CTypes.offScreenGraphics.getClipHeight(); 	}
	public static void	SetClip (int x, int y, int dx, int dy)	{ 	   CTypes.offScreenGraphics.setClip(x, y, dx, dy);		   }
	/**
	 * The colour stays set on the shared graphics after the call and applies to every later fill,
	 * line and native string, including the fill done by ClearScreen.
	 */
	public static void	SetColor (int color)			{  	   CTypes.offScreenGraphics.setColor(color);  	  }
	/**
	 * Draws with the graphics object's current Font, not with the bitmap font that drawString
	 * uses; the anchor takes the MIDP Graphics anchor flags.
	 */
	public static void	DrawString (String string, int x, int y, int anchor){	   CTypes.offScreenGraphics.drawString(string, x, y, anchor);         }
	public static void	DrawImage (Image image, int x, int y, int anchor)	{	   CTypes.offScreenGraphics.drawImage(image, x, y, anchor);		 }
	/**
	 * Forwards a block of ARGB pixels; scanlength is the row stride within rgbData, and
	 * processAlpha decides whether the top byte blends or the pixels are drawn opaque.
	 */
	public static void	DrawRGB (int[] rgbData, int offset, int scanlength, int x, int y, int width, int height, boolean processAlpha)	{	   CTypes.offScreenGraphics.drawRGB(rgbData, offset, scanlength, x, y, width, height, processAlpha);	   }
	/**
	 * As in MIDP Graphics, drawRect outlines a box one pixel wider and taller than dx by dy, while
	 * FillRect covers exactly dx by dy.
	 */
	public static void	DrawRect (int x, int y, int dx, int dy)	 { CTypes.offScreenGraphics.drawRect(x, y, dx, dy); 		}
	public static void	FillRect (int x, int y, int dx, int dy)	 { CTypes.offScreenGraphics.fillRect(x, y, dx, dy);         }
	public static void	DrawLine (int x1, int y1, int x2, int y2){ CTypes.offScreenGraphics.drawLine(x1, y1, x2, y2); 	}
	
	/**
	 * Marks a redraw as needed, requests a repaint of the game canvas, then blocks in
	 * serviceRepaints until any pending paint has run, so what was drawn so far is shown before
	 * this returns.
	 */
	public static void DisplayUpdate (){
		// Set before the repaint request so the flag is already true when the paint triggered
		// below runs.
		MyCanvas.bRedrawNeeded = true;
		try {
			OitoSegundos.myCanvas.repaint();
			OitoSegundos.myCanvas.serviceRepaints();
		} catch (NullPointerException np) {
			System.out.println("Error repaint()");
		}
	}
	
	/// <summary>
	/// activa o flash da linterna a determinado intervalo de tempo
	/// </summary>
	/// <param name="duration"> intervalo de duração</param>
	public static void BackLight (int duration){ 
		// duration is in milliseconds; flashBacklight's boolean result, false when the device
		// cannot control the backlight, is ignored.
		Display.getDisplay(OitoSegundos.myMIDlet).flashBacklight(duration); 	
	}
	
	/// <summary>
	/// limpa o ecrã
	/// </summary>
	public static void ClearScreen (){	
		// Fills with 0xfefefe, one step below pure white in each channel, and leaves that as the
		// current colour, so callers must set their own colour before drawing text or shapes
		// afterwards.
		SetColor(0xfefefe);
		// Covers the full canvas size stored in CTypes, but fillRect still honours the current
		// clip, so a clip left narrowed by earlier drawing would clear only that part of the
		// screen.
		FillRect(0, 0, CTypes.iCanvasWidth, CTypes.iCanvasHeight);	
	}
	
	
	
	
	/**
	 * Lazily loads and caches images: each byte id selects one static Image field in CTypes, which
	 * is loaded on the first request and returned as is afterwards. A failed load leaves the field
	 * null, so the call returns null and the next call tries again. Several ids reuse one PNG,
	 * some through PaletteConverter with a palette constant and some unchanged, and each result
	 * has its own field, so every variant costs its own memory. Unknown ids return null.
	 */
	public static Image getImage (byte imageID) {
		// The ids are byte constants from CTypes and must stay distinct, since a switch rejects
		// duplicate labels; each case here needs a matching case in freeImage or the image can
		// never be released.
		switch (imageID) {
			case CTypes.IMAGE_ARENA_BACKGROUND_CROWD_LARGE_ID:
				if (CTypes.IMAGE_ARENA_BACKGROUND_CROWD_LARGE == null)
					CTypes.IMAGE_ARENA_BACKGROUND_CROWD_LARGE = loadImage("arenaBackgroundCrowdLarge.png"); 		
				return CTypes.IMAGE_ARENA_BACKGROUND_CROWD_LARGE ;	
				
			case CTypes.IMAGE_ARENA_BACKGROUND_CROWD_LARGE_2_ID:
				if (CTypes.IMAGE_ARENA_BACKGROUND_CROWD_LARGE_2 == null)
					CTypes.IMAGE_ARENA_BACKGROUND_CROWD_LARGE_2 = loadImage("arenaBackgroundCrowdLarge2.png"); 		
				return CTypes.IMAGE_ARENA_BACKGROUND_CROWD_LARGE_2 ;	
				
			case CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_1_ID:	
				if (CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_1 == null)
					CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_1 = loadImage("arenaBackgroundGateLarge1.png"); 		
				return CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_1;					
			
			case CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_2_ID:
				if (CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_2 == null)
					CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_2 = loadImage("arenaBackgroundGateLarge2.png"); 		
				return CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_2;
				
			case CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_3_ID:	
				if (CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_3 == null)
					CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_3 = loadImage("arenaBackgroundGateLarge3.png"); 		
				return CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_3;
				
			case CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_4_ID:	
				if (CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_4 == null)
					CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_4 = loadImage("arenaBackgroundGateLarge4.png"); 		
				return CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_4;	
				
			case CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_5_ID:	
				if (CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_5 == null)
					CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_5 = loadImage("arenaBackgroundGateLarge5.png"); 		
				return CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_5;	
				
			case CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_6_ID:	
				if (CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_6 == null)
					CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_6 = loadImage("arenaBackgroundGateLarge6.png"); 		
				return CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_6;	
				
			case CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_7_ID:	
				if (CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_7 == null)
					CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_7 = loadImage("arenaBackgroundGateLarge7.png"); 		
				return CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_7;	
				
			// The same file is loaded three ways: this id applies the ARROWS_INGAME_LEFT_GREEN
			// palette, the _2 id loads it plain, and the _3 id applies ARROWS_INGAME_LEFT_RED; the
			// right and up arrows repeat the pattern with their own constants.
			case CTypes.IMAGE_ARROWS_INGAME_LEFT_ID:	
				if (CTypes.IMAGE_ARROWS_INGAME_LEFT == null)
					CTypes.IMAGE_ARROWS_INGAME_LEFT = new PaletteConverter().loadImage("arrowsIngameLeft.png", PaletteConverter.ARROWS_INGAME_LEFT_GREEN); 		
				return CTypes.IMAGE_ARROWS_INGAME_LEFT;	
				
			case CTypes.IMAGE_ARROWS_INGAME_LEFT_ID_2:	
				if (CTypes.IMAGE_ARROWS_INGAME_LEFT_2 == null)
					CTypes.IMAGE_ARROWS_INGAME_LEFT_2 = loadImage("arrowsIngameLeft.png");		
				return CTypes.IMAGE_ARROWS_INGAME_LEFT_2;	
				
			case CTypes.IMAGE_ARROWS_INGAME_LEFT_ID_3:	
				if (CTypes.IMAGE_ARROWS_INGAME_LEFT_3 == null)
					CTypes.IMAGE_ARROWS_INGAME_LEFT_3 = new PaletteConverter().loadImage("arrowsIngameLeft.png", PaletteConverter.ARROWS_INGAME_LEFT_RED); 		
				return CTypes.IMAGE_ARROWS_INGAME_LEFT_3;	
				
			case CTypes.IMAGE_ARROWS_INGAME_RIGHT_ID:	
				if (CTypes.IMAGE_ARROWS_INGAME_RIGHT == null)
					CTypes.IMAGE_ARROWS_INGAME_RIGHT = new PaletteConverter().loadImage("arrowsIngameRight.png", PaletteConverter.ARROWS_INGAME_RIGHT_GREEN); 		
				return CTypes.IMAGE_ARROWS_INGAME_RIGHT;	
				
			case CTypes.IMAGE_ARROWS_INGAME_RIGHT_ID_2:	
				if (CTypes.IMAGE_ARROWS_INGAME_RIGHT_2 == null)
					CTypes.IMAGE_ARROWS_INGAME_RIGHT_2 = loadImage("arrowsIngameRight.png");		
				return CTypes.IMAGE_ARROWS_INGAME_RIGHT_2;	
				
			case CTypes.IMAGE_ARROWS_INGAME_RIGHT_ID_3:	
				if (CTypes.IMAGE_ARROWS_INGAME_RIGHT_3 == null)
					CTypes.IMAGE_ARROWS_INGAME_RIGHT_3 = new PaletteConverter().loadImage("arrowsIngameRight.png", PaletteConverter.ARROWS_INGAME_RIGHT_RED); 		
				return CTypes.IMAGE_ARROWS_INGAME_RIGHT_3;	
				
			case CTypes.IMAGE_ARROWS_INGAME_UP_ID:	
				if (CTypes.IMAGE_ARROWS_INGAME_UP == null)
					CTypes.IMAGE_ARROWS_INGAME_UP = new PaletteConverter().loadImage("arrowsIngameUp.png", PaletteConverter.ARROWS_INGAME_UP_GREEN); 		
				return CTypes.IMAGE_ARROWS_INGAME_UP;
			
			case CTypes.IMAGE_ARROWS_INGAME_UP_ID_2:	
				if (CTypes.IMAGE_ARROWS_INGAME_UP_2 == null)
					CTypes.IMAGE_ARROWS_INGAME_UP_2 = loadImage("arrowsIngameUp.png");		
				return CTypes.IMAGE_ARROWS_INGAME_UP_2;
			
			case CTypes.IMAGE_ARROWS_INGAME_UP_ID_3:	
				if (CTypes.IMAGE_ARROWS_INGAME_UP_3 == null)
					CTypes.IMAGE_ARROWS_INGAME_UP_3 = new PaletteConverter().loadImage("arrowsIngameUp.png", PaletteConverter.ARROWS_INGAME_UP_RED); 		
				return CTypes.IMAGE_ARROWS_INGAME_UP_3;	
				
			// Both scrolling arrow images are recoloured with the same ARROWS_OCHRE constant,
			// while the side-scrolling arrows also have a second variant built with ARROWS_BLACK.
			case CTypes.IMAGE_ARROWS_SCROLLING_OCHRE_ID:	
				if (CTypes.IMAGE_ARROWS_SCROLLING_OCHRE == null)
					CTypes.IMAGE_ARROWS_SCROLLING_OCHRE = new PaletteConverter().loadImage("arrowsScrolling.png", PaletteConverter.ARROWS_OCHRE); 		
				return CTypes.IMAGE_ARROWS_SCROLLING_OCHRE;	
				
			case CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK_ID:	
				if (CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK == null)
					CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK = new PaletteConverter().loadImage("arrowsSideScrolling.png", PaletteConverter.ARROWS_BLACK); 		
				return CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK;
				
			case CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE_ID:	
				if (CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE == null)
					CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE = new PaletteConverter().loadImage("arrowsSideScrolling.png", PaletteConverter.ARROWS_OCHRE); 		
				return CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE;
				
			case CTypes.IMAGE_BALANCE_BAR_BACKGROUND_ID:	
				if (CTypes.IMAGE_BALANCE_BAR_BACKGROUND == null)
					CTypes.IMAGE_BALANCE_BAR_BACKGROUND = loadImage("balanceBarBackground.png");		
				return CTypes.IMAGE_BALANCE_BAR_BACKGROUND;
				
			case CTypes.IMAGE_BALANCE_BAR_FILLING_BOTTOM_ID:	
				if (CTypes.IMAGE_BALANCE_BAR_FILLING_BOTTOM == null)
					CTypes.IMAGE_BALANCE_BAR_FILLING_BOTTOM = loadImage("BalanceBarFillingBottom.png");		
				return CTypes.IMAGE_BALANCE_BAR_FILLING_BOTTOM;
				
			case CTypes.IMAGE_BALANCE_BAR_FILLING_MIDDLE_ID:
				if (CTypes.IMAGE_BALANCE_BAR_FILLING_MIDDLE == null)
					CTypes.IMAGE_BALANCE_BAR_FILLING_MIDDLE = loadImage("BalanceBarFillingMiddle.png");		
				return CTypes.IMAGE_BALANCE_BAR_FILLING_MIDDLE;
				
			case CTypes.IMAGE_BALANCE_BAR_FILLING_TOP_ID:	
				if (CTypes.IMAGE_BALANCE_BAR_FILLING_TOP == null)
					CTypes.IMAGE_BALANCE_BAR_FILLING_TOP = loadImage("balanceBarFillingTop.png");		
				return CTypes.IMAGE_BALANCE_BAR_FILLING_TOP;
				
			case CTypes.IMAGE_BULL_BACK_1_ID:	
				if (CTypes.IMAGE_BULL_BACK_1 == null)
					CTypes.IMAGE_BULL_BACK_1 = loadImage("bullBack1.png");		
				return CTypes.IMAGE_BULL_BACK_1;
			
			case CTypes.IMAGE_BULL_BACK_2_ID:	
				if (CTypes.IMAGE_BULL_BACK_2 == null)
					CTypes.IMAGE_BULL_BACK_2 = loadImage("bullBack2.png");		
				return CTypes.IMAGE_BULL_BACK_2;
				
			case CTypes.IMAGE_BULL_BACK_3_ID:	
				if (CTypes.IMAGE_BULL_BACK_3 == null)
					CTypes.IMAGE_BULL_BACK_3 = loadImage("bullBack3.png");		
				return CTypes.IMAGE_BULL_BACK_3;
				
			case CTypes.IMAGE_BULL_BACK_4_ID:	
				if (CTypes.IMAGE_BULL_BACK_4 == null)
					CTypes.IMAGE_BULL_BACK_4 = loadImage("bullBack4.png");		
				return CTypes.IMAGE_BULL_BACK_4;
				
			case CTypes.IMAGE_BULL_BACK_5_ID:	
				if (CTypes.IMAGE_BULL_BACK_5 == null)
					CTypes.IMAGE_BULL_BACK_5 = loadImage("bullBack5.png");		
				return CTypes.IMAGE_BULL_BACK_5;
				
			case CTypes.IMAGE_BULL_HEAD_FRAMES_1_ID:	
				if (CTypes.IMAGE_BULL_HEAD_FRAMES_1 == null)
					CTypes.IMAGE_BULL_HEAD_FRAMES_1 = loadImage("bullHeadFrames1.png");		
				return CTypes.IMAGE_BULL_HEAD_FRAMES_1;
				
			case CTypes.IMAGE_BULL_HEAD_FRAMES_2_ID:	
				if (CTypes.IMAGE_BULL_HEAD_FRAMES_2 == null)
					CTypes.IMAGE_BULL_HEAD_FRAMES_2 = loadImage("bullHeadFrames2.png");		
				return CTypes.IMAGE_BULL_HEAD_FRAMES_2;
				
			case CTypes.IMAGE_BULL_HEAD_FRAMES_3_ID:	
				if (CTypes.IMAGE_BULL_HEAD_FRAMES_3 == null)
					CTypes.IMAGE_BULL_HEAD_FRAMES_3 = loadImage("bullHeadFrames3.png");		
				return CTypes.IMAGE_BULL_HEAD_FRAMES_3;
				
			case CTypes.IMAGE_BULL_HEAD_FRAMES_4_ID:	
				if (CTypes.IMAGE_BULL_HEAD_FRAMES_4 == null)
					CTypes.IMAGE_BULL_HEAD_FRAMES_4 = loadImage("bullHeadFrames4.png");		
				return CTypes.IMAGE_BULL_HEAD_FRAMES_4;
				
			case CTypes.IMAGE_BULL_HEAD_FRAMES_5_ID:	
				if (CTypes.IMAGE_BULL_HEAD_FRAMES_5 == null)
					CTypes.IMAGE_BULL_HEAD_FRAMES_5 = loadImage("bullHeadFrames5.png");		
				return CTypes.IMAGE_BULL_HEAD_FRAMES_5;
				
			case CTypes.IMAGE_BULLS_ID:	
				if (CTypes.IMAGE_BULLS == null)
					CTypes.IMAGE_BULLS = loadImage("bulls.png");		
				return CTypes.IMAGE_BULLS;
				
			case CTypes.IMAGE_CLOUDS_ID:	
				if (CTypes.IMAGE_CLOUDS == null)
					CTypes.IMAGE_CLOUDS = loadImage("clouds.png");		
				return CTypes.IMAGE_CLOUDS;
				
			case CTypes.IMAGE_COWBOY_HAND_ID:	
				if (CTypes.IMAGE_COWBOY_HAND == null)
					CTypes.IMAGE_COWBOY_HAND = loadImage("cowboyHand.png");		
				return CTypes.IMAGE_COWBOY_HAND;
				
			case CTypes.IMAGE_COWBOY_HAT_FRAMES_ID:	
				if (CTypes.IMAGE_COWBOY_HAT_FRAMES == null)
					CTypes.IMAGE_COWBOY_HAT_FRAMES = loadImage("cowboyHatFrames.png");		
				return CTypes.IMAGE_COWBOY_HAT_FRAMES;
				
			case CTypes.IMAGE_COWBOYS_ID:	
				if (CTypes.IMAGE_COWBOYS == null)
					CTypes.IMAGE_COWBOYS = loadImage("cowboys.png");		
				return CTypes.IMAGE_COWBOYS;
				
			// The three font ids all start from font.png and differ only in the palette constant
			// handed to PaletteConverter; any of them is a candidate fontImg for drawString,
			// paired with a charMap from loadFontMap.
			case CTypes.IMAGE_FONT_BLACK_ID:	
				if (CTypes.IMAGE_FONT_BLACK == null)
					CTypes.IMAGE_FONT_BLACK = new PaletteConverter().loadImage("font.png", PaletteConverter.FONT_BLACK);		
				return CTypes.IMAGE_FONT_BLACK;
				
			case CTypes.IMAGE_FONT_OCHRE_ID:	
				if (CTypes.IMAGE_FONT_OCHRE == null)
					CTypes.IMAGE_FONT_OCHRE = new PaletteConverter().loadImage("font.png", PaletteConverter.FONT_OCHRE);		
				return CTypes.IMAGE_FONT_OCHRE;
				
			case CTypes.IMAGE_FONT_RED_ID:	
				if (CTypes.IMAGE_FONT_RED == null)
					CTypes.IMAGE_FONT_RED = new PaletteConverter().loadImage("font.png", PaletteConverter.FONT_RED);
				return CTypes.IMAGE_FONT_RED;	
				
			case CTypes.IMAGE_GATE_CLOSED_ID:	
				if (CTypes.IMAGE_GATE_CLOSED == null)
					CTypes.IMAGE_GATE_CLOSED = loadImage("gateClosed.png");		
				return CTypes.IMAGE_GATE_CLOSED;
				
			case CTypes.IMAGE_GATE_OPENED_ID:	
				if (CTypes.IMAGE_GATE_OPENED == null)
					CTypes.IMAGE_GATE_OPENED = loadImage("gateOpened.png");		
				return CTypes.IMAGE_GATE_OPENED;
				
			case CTypes.IMAGE_GATE_OPENING_1_ID:
				if (CTypes.IMAGE_GATE_OPENING_1 == null)
					CTypes.IMAGE_GATE_OPENING_1 = loadImage("gateOpening1.png");		
				return CTypes.IMAGE_GATE_OPENING_1;
				
			case CTypes.IMAGE_GATE_OPENING_2_ID:	
				if (CTypes.IMAGE_GATE_OPENING_2 == null)
					CTypes.IMAGE_GATE_OPENING_2 = loadImage("gateOpening2.png");		
				return CTypes.IMAGE_GATE_OPENING_2;
				
			case CTypes.IMAGE_GATE_OPENING_3_ID:	
				if (CTypes.IMAGE_GATE_OPENING_3 == null)
					CTypes.IMAGE_GATE_OPENING_3 = loadImage("gateOpening3.png");		
				return CTypes.IMAGE_GATE_OPENING_3;
				
			case CTypes.IMAGE_MAIN_MENU_LOGO_ID:	
				if (CTypes.IMAGE_MAIN_MENU_LOGO == null)
					CTypes.IMAGE_MAIN_MENU_LOGO = loadImage("mainMenuLogo.png");		
				return CTypes.IMAGE_MAIN_MENU_LOGO;
				
			case CTypes.IMAGE_MAIN_MENU_TITLE_ID:	
				if (CTypes.IMAGE_MAIN_MENU_TITLE == null)
					CTypes.IMAGE_MAIN_MENU_TITLE = loadImage("mainMenuTitle.png");		
				return CTypes.IMAGE_MAIN_MENU_TITLE;
				
			case CTypes.IMAGE_MENU_BACKGROUND_TILE_ID:	
				if (CTypes.IMAGE_MENU_BACKGROUND_TILE == null)
					CTypes.IMAGE_MENU_BACKGROUND_TILE = loadImage("menuBackgroundTile.png");		
				return CTypes.IMAGE_MENU_BACKGROUND_TILE;
						
			case CTypes.IMAGE_MENU_FRAME_BACKGROUND_ID:
				if (CTypes.IMAGE_MENU_FRAME_BACKGROUND == null)
					CTypes.IMAGE_MENU_FRAME_BACKGROUND = loadImage("menuFrameBackground.png");		
				return CTypes.IMAGE_MENU_FRAME_BACKGROUND;
				
			case CTypes.IMAGE_MENU_ITEM_BACKGROUND_ID:	
				if (CTypes.IMAGE_MENU_ITEM_BACKGROUND == null)
					CTypes.IMAGE_MENU_ITEM_BACKGROUND = loadImage("menuItemBackground.png");		
				return CTypes.IMAGE_MENU_ITEM_BACKGROUND;
				
			case CTypes.IMAGE_MENU_TITLE_BACKGROUND_ID:	
				if (CTypes.IMAGE_MENU_TITLE_BACKGROUND == null)
					CTypes.IMAGE_MENU_TITLE_BACKGROUND = loadImage("menuTitleBackground.png");		
				return CTypes.IMAGE_MENU_TITLE_BACKGROUND;
				
			case CTypes.IMAGE_PAUSE_ID:	
				if (CTypes.IMAGE_PAUSE == null)
					CTypes.IMAGE_PAUSE = loadImage("softkeyPause.png");		
				return CTypes.IMAGE_PAUSE;
				
			case CTypes.IMAGE_SOUND_VOLUME_ID:	
				if (CTypes.IMAGE_SOUND_VOLUME == null)
					CTypes.IMAGE_SOUND_VOLUME = loadImage("soundVolume.png");		
				return CTypes.IMAGE_SOUND_VOLUME;
				
			case CTypes.IMAGE_SPLASH_DEVELOPERS_ID:	
				if (CTypes.IMAGE_SPLASH_DEVELOPERS == null)
					CTypes.IMAGE_SPLASH_DEVELOPERS = loadImage("splashDevelopers.png");		
				return CTypes.IMAGE_SPLASH_DEVELOPERS;
				
			case CTypes.IMAGE_SPLASH_GAME_ID:	
				if (CTypes.IMAGE_SPLASH_GAME == null)
					CTypes.IMAGE_SPLASH_GAME = loadImage("splashGame.png");		
				return CTypes.IMAGE_SPLASH_GAME;
				
			case CTypes.IMAGE_STAR_ID:	
				if (CTypes.IMAGE_STAR == null)
					CTypes.IMAGE_STAR = loadImage("star.png");		
				return CTypes.IMAGE_STAR;
				
			case CTypes.IMAGE_TIMER_NUMBERS_ID:
				if (CTypes.IMAGE_TIMER_NUMBERS == null)
					CTypes.IMAGE_TIMER_NUMBERS = loadImage("timerNumbers.png");		
				return CTypes.IMAGE_TIMER_NUMBERS;
				
			// The two timerOver.png variants are cached in separate fields, so switching between
			// the yellow and red constants does not reload either one.
			case CTypes.IMAGE_TIMER_OVER_YELLOW_ID:		
				if (CTypes.IMAGE_TIMER_OVER_YELLOW == null)
					CTypes.IMAGE_TIMER_OVER_YELLOW = new PaletteConverter().loadImage("timerOver.png", PaletteConverter.TIMER_OVER_YELLOW);
				return CTypes.IMAGE_TIMER_OVER_YELLOW;
					
			case CTypes.IMAGE_TIMER_OVER_RED_ID:	
				if (CTypes.IMAGE_TIMER_OVER_RED == null)
					CTypes.IMAGE_TIMER_OVER_RED = new PaletteConverter().loadImage("timerOver.png", PaletteConverter.TIMER_OVER_RED);
				return CTypes.IMAGE_TIMER_OVER_RED;	
				
			case CTypes.IMAGE_VERSUS_SYMBOL_ID:	
				if (CTypes.IMAGE_VERSUS_SYMBOL == null)
					CTypes.IMAGE_VERSUS_SYMBOL = loadImage("versusSymbol.png");		
				return CTypes.IMAGE_VERSUS_SYMBOL;
				
			case CTypes.IMAGE_PAUSED_WARNING_ID:	
				if (CTypes.IMAGE_PAUSED_WARNING == null)
					CTypes.IMAGE_PAUSED_WARNING = loadImage("pause.png");		
				return CTypes.IMAGE_PAUSED_WARNING;
				
			// The _EN ids load their own files into their own fields; choosing between a base id
			// and its _EN id is left to the caller.
			case CTypes.IMAGE_PAUSED_WARNING_EN_ID:	//english version
				if (CTypes.IMAGE_PAUSED_WARNING_EN == null)
					CTypes.IMAGE_PAUSED_WARNING_EN = loadImage("pause_en.png");		
				return CTypes.IMAGE_PAUSED_WARNING_EN;
				
			case CTypes.IMAGE_MAIN_MENU_TITLE_EN_ID:	//english version
				if (CTypes.IMAGE_MAIN_MENU_TITLE_EN == null)
					CTypes.IMAGE_MAIN_MENU_TITLE_EN = loadImage("mainMenuTitle_en.png");		
				return CTypes.IMAGE_MAIN_MENU_TITLE_EN;
				
			case CTypes.IMAGE_SPLASH_GAME_EN_ID:  //english version
				if (CTypes.IMAGE_SPLASH_GAME_EN == null)
					CTypes.IMAGE_SPLASH_GAME_EN = loadImage("splashGame_en.png");		
				return CTypes.IMAGE_SPLASH_GAME_EN;
				
			case CTypes.IMAGE_OPTIONS_ID:	
				if (CTypes.IMAGE_OPTIONS == null)
					CTypes.IMAGE_OPTIONS = loadImage("softkeyOptions.png");		
				return CTypes.IMAGE_OPTIONS;
				
			case CTypes.IMAGE_PLAY_ID:	
				if (CTypes.IMAGE_PLAY == null)
					CTypes.IMAGE_PLAY = loadImage("softkeyPlay.png");		
				return CTypes.IMAGE_PLAY;
			// Any id without a case here ends with null and loads nothing.
			default: 			
					return null;
		}	
	}
	
	/**
	 * Drops the cache reference for one id by setting its CTypes field to null, and reports
	 * whether anything was cached. The Image is reclaimed by the garbage collector only once no
	 * caller still holds it, and a later getImage for the id loads the file again. Unknown ids,
	 * and ids never loaded or already freed, return false, so a second call for the same id does
	 * nothing.
	 */
	public static boolean freeImage (byte imageID) {	
		// Stays false unless a matching case finds a non-null field.
		boolean returnValue = false;
		switch (imageID) {	
			case CTypes.IMAGE_ARENA_BACKGROUND_CROWD_LARGE_ID:
				if (CTypes.IMAGE_ARENA_BACKGROUND_CROWD_LARGE != null){
					CTypes.IMAGE_ARENA_BACKGROUND_CROWD_LARGE = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_ARENA_BACKGROUND_CROWD_LARGE_2_ID:
				if (CTypes.IMAGE_ARENA_BACKGROUND_CROWD_LARGE_2 != null){
					CTypes.IMAGE_ARENA_BACKGROUND_CROWD_LARGE_2 = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_1_ID:	
				if (CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_1 != null){
					CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_1 = null;
					returnValue = true;
				}
				break;
			
			case CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_2_ID:
				if (CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_2 != null){
					CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_2 = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_3_ID:	
				if (CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_3 != null){
					CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_3 = null;	
					returnValue = true;	
				}
				break;
				
			case CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_4_ID:	
				if (CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_4 != null){
					CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_4 = null;
					returnValue = true;	
				}
				break;
				
			case CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_5_ID:	
				if (CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_5 != null){
					CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_5 = null;	
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_6_ID:	
				if (CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_6 != null){
					CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_6 = null;	
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_7_ID:	
				if (CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_7 != null){
					CTypes.IMAGE_ARENA_BACKGROUND_GATE_LARGE_7 = null;	
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_ARROWS_INGAME_LEFT_ID:	
				if (CTypes.IMAGE_ARROWS_INGAME_LEFT != null){
					CTypes.IMAGE_ARROWS_INGAME_LEFT = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_ARROWS_INGAME_LEFT_ID_2:	
				if (CTypes.IMAGE_ARROWS_INGAME_LEFT_2 != null){
					CTypes.IMAGE_ARROWS_INGAME_LEFT_2 = null;			
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_ARROWS_INGAME_LEFT_ID_3:	
				if (CTypes.IMAGE_ARROWS_INGAME_LEFT_3 != null){
					CTypes.IMAGE_ARROWS_INGAME_LEFT_3 = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_ARROWS_INGAME_RIGHT_ID:	
				if (CTypes.IMAGE_ARROWS_INGAME_RIGHT != null){
					CTypes.IMAGE_ARROWS_INGAME_RIGHT = null;	
					returnValue = true;	
				}
				break;
				
			case CTypes.IMAGE_ARROWS_INGAME_RIGHT_ID_2:	
				if (CTypes.IMAGE_ARROWS_INGAME_RIGHT_2 != null){
					CTypes.IMAGE_ARROWS_INGAME_RIGHT_2 = null;			
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_ARROWS_INGAME_RIGHT_ID_3:	
				if (CTypes.IMAGE_ARROWS_INGAME_RIGHT_3 != null){
					CTypes.IMAGE_ARROWS_INGAME_RIGHT_3 = null;	
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_ARROWS_INGAME_UP_ID:	
				if (CTypes.IMAGE_ARROWS_INGAME_UP != null){
					CTypes.IMAGE_ARROWS_INGAME_UP = null;
					returnValue = true;
				}
				break;
			
			case CTypes.IMAGE_ARROWS_INGAME_UP_ID_2:	
				if (CTypes.IMAGE_ARROWS_INGAME_UP_2 != null){
					CTypes.IMAGE_ARROWS_INGAME_UP_2 = null;			
					returnValue = true;
				}
				break;
			
			case CTypes.IMAGE_ARROWS_INGAME_UP_ID_3:	
				if (CTypes.IMAGE_ARROWS_INGAME_UP_3 != null){
					CTypes.IMAGE_ARROWS_INGAME_UP_3 = null;	
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_ARROWS_SCROLLING_OCHRE_ID:	
				if (CTypes.IMAGE_ARROWS_SCROLLING_OCHRE != null){
					CTypes.IMAGE_ARROWS_SCROLLING_OCHRE = null;
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK_ID:	
				if (CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK != null){
					CTypes.IMAGE_ARROWS_SIDE_SCROLLING_BLACK = null;			
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE_ID:	
				if (CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE != null){
					CTypes.IMAGE_ARROWS_SIDE_SCROLLING_OCHRE = null;
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_BALANCE_BAR_BACKGROUND_ID:	
				if (CTypes.IMAGE_BALANCE_BAR_BACKGROUND != null){
					CTypes.IMAGE_BALANCE_BAR_BACKGROUND = null;	
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_BALANCE_BAR_FILLING_BOTTOM_ID:	
				if (CTypes.IMAGE_BALANCE_BAR_FILLING_BOTTOM != null){
					CTypes.IMAGE_BALANCE_BAR_FILLING_BOTTOM = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_BALANCE_BAR_FILLING_MIDDLE_ID:
				if (CTypes.IMAGE_BALANCE_BAR_FILLING_MIDDLE != null){
					CTypes.IMAGE_BALANCE_BAR_FILLING_MIDDLE = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_BALANCE_BAR_FILLING_TOP_ID:	
				if (CTypes.IMAGE_BALANCE_BAR_FILLING_TOP != null){
					CTypes.IMAGE_BALANCE_BAR_FILLING_TOP = null;			
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_BULL_BACK_1_ID:	
				if (CTypes.IMAGE_BULL_BACK_1 != null){
					CTypes.IMAGE_BULL_BACK_1 = null;	
					returnValue = true;	
				}
				break;
			
			case CTypes.IMAGE_BULL_BACK_2_ID:	
				if (CTypes.IMAGE_BULL_BACK_2 != null){
					CTypes.IMAGE_BULL_BACK_2 = null;	
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_BULL_BACK_3_ID:	
				if (CTypes.IMAGE_BULL_BACK_3 != null){
					CTypes.IMAGE_BULL_BACK_3 = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_BULL_BACK_4_ID:	
				if (CTypes.IMAGE_BULL_BACK_4 != null){
					CTypes.IMAGE_BULL_BACK_4 = null;	
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_BULL_BACK_5_ID:	
				if (CTypes.IMAGE_BULL_BACK_5 != null){
					CTypes.IMAGE_BULL_BACK_5 = null;	
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_BULL_HEAD_FRAMES_1_ID:	
				if (CTypes.IMAGE_BULL_HEAD_FRAMES_1 != null){
					CTypes.IMAGE_BULL_HEAD_FRAMES_1 = null;	
					returnValue = true;	
				}
				break;
				
			case CTypes.IMAGE_BULL_HEAD_FRAMES_2_ID:	
				if (CTypes.IMAGE_BULL_HEAD_FRAMES_2 != null){
					CTypes.IMAGE_BULL_HEAD_FRAMES_2 = null;
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_BULL_HEAD_FRAMES_3_ID:	
				if (CTypes.IMAGE_BULL_HEAD_FRAMES_3 != null){
					CTypes.IMAGE_BULL_HEAD_FRAMES_3 = null;			
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_BULL_HEAD_FRAMES_4_ID:	
				if (CTypes.IMAGE_BULL_HEAD_FRAMES_4 != null){
					CTypes.IMAGE_BULL_HEAD_FRAMES_4 = null;	
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_BULL_HEAD_FRAMES_5_ID:	
				if (CTypes.IMAGE_BULL_HEAD_FRAMES_5 != null){
					CTypes.IMAGE_BULL_HEAD_FRAMES_5 = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_BULLS_ID:	
				if (CTypes.IMAGE_BULLS != null){
					CTypes.IMAGE_BULLS = null;	
					returnValue = true;	
				}
				break;
				
			case CTypes.IMAGE_CLOUDS_ID:	
				if (CTypes.IMAGE_CLOUDS != null){
					CTypes.IMAGE_CLOUDS = null;				
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_COWBOY_HAND_ID:	
				if (CTypes.IMAGE_COWBOY_HAND != null){
					CTypes.IMAGE_COWBOY_HAND = null;	
					returnValue = true;	
				}
				break;
				
			case CTypes.IMAGE_COWBOY_HAT_FRAMES_ID:	
				if (CTypes.IMAGE_COWBOY_HAT_FRAMES != null){
					CTypes.IMAGE_COWBOY_HAT_FRAMES = null;
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_COWBOYS_ID:	
				if (CTypes.IMAGE_COWBOYS != null){
					CTypes.IMAGE_COWBOYS = null;			
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_FONT_BLACK_ID:	
				if (CTypes.IMAGE_FONT_BLACK != null){
					CTypes.IMAGE_FONT_BLACK = null;	
					returnValue = true;	
				}
				break;
				
			case CTypes.IMAGE_FONT_OCHRE_ID:	
				if (CTypes.IMAGE_FONT_OCHRE != null){
					CTypes.IMAGE_FONT_OCHRE = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_FONT_RED_ID:	
				if (CTypes.IMAGE_FONT_RED != null){
					CTypes.IMAGE_FONT_RED = null;
					returnValue = true;	
				}
				break;	
				
			case CTypes.IMAGE_GATE_CLOSED_ID:	
				if (CTypes.IMAGE_GATE_CLOSED != null){
					CTypes.IMAGE_GATE_CLOSED = null;	
					returnValue = true;	
				}
				break;
				
			case CTypes.IMAGE_GATE_OPENED_ID:	
				if (CTypes.IMAGE_GATE_OPENED != null){
					CTypes.IMAGE_GATE_OPENED = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_GATE_OPENING_1_ID:
				if (CTypes.IMAGE_GATE_OPENING_1 != null){
					CTypes.IMAGE_GATE_OPENING_1 = null;
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_GATE_OPENING_2_ID:	
				if (CTypes.IMAGE_GATE_OPENING_2 != null){
					CTypes.IMAGE_GATE_OPENING_2 = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_GATE_OPENING_3_ID:	
				if (CTypes.IMAGE_GATE_OPENING_3 != null){
					CTypes.IMAGE_GATE_OPENING_3 = null;
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_MAIN_MENU_LOGO_ID:	
				if (CTypes.IMAGE_MAIN_MENU_LOGO != null){
					CTypes.IMAGE_MAIN_MENU_LOGO = null;	
					returnValue = true;	
				}
				break;
				
			case CTypes.IMAGE_MAIN_MENU_TITLE_ID:	
				if (CTypes.IMAGE_MAIN_MENU_TITLE != null){
					CTypes.IMAGE_MAIN_MENU_TITLE = null;			
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_MENU_BACKGROUND_TILE_ID:	
				if (CTypes.IMAGE_MENU_BACKGROUND_TILE != null){
					CTypes.IMAGE_MENU_BACKGROUND_TILE = null;			
					returnValue = true;
				}
				break;
						
			case CTypes.IMAGE_MENU_FRAME_BACKGROUND_ID:
				if (CTypes.IMAGE_MENU_FRAME_BACKGROUND != null){
					CTypes.IMAGE_MENU_FRAME_BACKGROUND = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_MENU_ITEM_BACKGROUND_ID:	
				if (CTypes.IMAGE_MENU_ITEM_BACKGROUND != null){
					CTypes.IMAGE_MENU_ITEM_BACKGROUND = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_MENU_TITLE_BACKGROUND_ID:	
				if (CTypes.IMAGE_MENU_TITLE_BACKGROUND != null){
					CTypes.IMAGE_MENU_TITLE_BACKGROUND = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_PAUSE_ID:	
				if (CTypes.IMAGE_PAUSE != null){
					CTypes.IMAGE_PAUSE = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_SOUND_VOLUME_ID:	
				if (CTypes.IMAGE_SOUND_VOLUME != null){
					CTypes.IMAGE_SOUND_VOLUME = null;	
					returnValue = true;	
				}
				break;
				
			case CTypes.IMAGE_SPLASH_DEVELOPERS_ID:	
				if (CTypes.IMAGE_SPLASH_DEVELOPERS != null){
					CTypes.IMAGE_SPLASH_DEVELOPERS = null;			
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_SPLASH_GAME_ID:	
				if (CTypes.IMAGE_SPLASH_GAME != null){
					CTypes.IMAGE_SPLASH_GAME = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_STAR_ID:	
				if (CTypes.IMAGE_STAR != null){
					CTypes.IMAGE_STAR = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_TIMER_NUMBERS_ID:
				if (CTypes.IMAGE_TIMER_NUMBERS != null){
					CTypes.IMAGE_TIMER_NUMBERS = null;	
					returnValue = true;	
				}
				break;
				
			case CTypes.IMAGE_TIMER_OVER_YELLOW_ID:		
				if (CTypes.IMAGE_TIMER_OVER_YELLOW != null){
					CTypes.IMAGE_TIMER_OVER_YELLOW = null;
					returnValue = true;
				}
				break;	
					
			case CTypes.IMAGE_TIMER_OVER_RED_ID:	
				if (CTypes.IMAGE_TIMER_OVER_RED != null){
					CTypes.IMAGE_TIMER_OVER_RED = null;		
					returnValue = true;
				}
				break;	
				
			case CTypes.IMAGE_VERSUS_SYMBOL_ID:	
				if (CTypes.IMAGE_VERSUS_SYMBOL != null){
					CTypes.IMAGE_VERSUS_SYMBOL = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_PAUSED_WARNING_ID:	
				if (CTypes.IMAGE_PAUSED_WARNING != null){
					CTypes.IMAGE_PAUSED_WARNING = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_PAUSED_WARNING_EN_ID:	//english version
				if (CTypes.IMAGE_PAUSED_WARNING_EN != null){
					CTypes.IMAGE_PAUSED_WARNING_EN = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_MAIN_MENU_TITLE_EN_ID:	//english version
				if (CTypes.IMAGE_MAIN_MENU_TITLE_EN != null){
					CTypes.IMAGE_MAIN_MENU_TITLE_EN = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_SPLASH_GAME_EN_ID:  //english version
				if (CTypes.IMAGE_SPLASH_GAME_EN != null){
					CTypes.IMAGE_SPLASH_GAME_EN = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_OPTIONS_ID:	
				if (CTypes.IMAGE_OPTIONS != null){
					CTypes.IMAGE_OPTIONS = null;		
					returnValue = true;
				}
				break;
				
			case CTypes.IMAGE_PLAY_ID:	
				if (CTypes.IMAGE_PLAY != null){
					CTypes.IMAGE_PLAY = null;		
					returnValue = true;
				}
				break;
			// Unknown ids fall through to false without touching any field.
			default: 			
					break;
					
		}
		return returnValue;
	}
		
	/**
	 * Loads an image from the root of the application's resources; the leading slash makes the
	 * name absolute, so "star.png" is read as "/star.png". An IOException and any other Exception
	 * are both logged with the name and give null, which getImage stores and retries on the next
	 * request.
	 */
	public static Image loadImage(String imgName) {
		Image retImg = null;
		try {
			retImg = Image.createImage("/" + imgName);
		} catch (IOException ioe) {
			System.out.println("IOException loading Image " + imgName);
		} catch (Exception e) {	
			System.out.println("Error loading Image " + imgName);
		}
		return retImg;
	}
	
	public static void Swap (int a, int b, int t) {t = a; a = b; b = t;		}
	/**
	 * The arithmetic shift keeps the sign, so the result ranges from -2 to 1: 0x40000000 and
	 * 0x7fffffff give 1, -1 gives -1, and 0x80000000 gives -2.
	 */
	public static int  Top2Bits (int x)			{ return (x >> 30); }
	/**
	 * MaxOf and MinOf return y on a tie, which for ints is the same value as x.
	 */
	public static int  MaxOf (int x, int y)	{ if (x>y) return x; else return y;	}
	public static int  MinOf (int x, int y)	{ if (x<y) return x;else return y;	}
	/**
	 * Math.abs leaves Integer.MIN_VALUE negative, since its positive counterpart does not fit in
	 * an int.
	 */
	public static int  AbsOf (int x)			{ return Math.abs(x); 				}
	public static CFixedPoint  AbsOf (CFixedPoint x)    
	{
		// Builds a fresh CFixedPoint so the argument is left unchanged; only m_iValue is set, to
		// the absolute raw value, with the same minimum-value limit of Math.abs, and any other
		// fields keep what the no-argument constructor gives them.
		CFixedPoint point = new CFixedPoint();
		point.m_iValue =  Math.abs(x.m_iValue);
		return point;
	}
	
	//----------------------------------------------------------------------
	   public static byte[] NextData(byte[] data,int offSet,int numBytes){
	           // Copies numBytes bytes starting at offSet into a new array of exactly that length:
	           // with data {1,2,3,4,5}, offSet 1 and numBytes 3 the result is {2,3,4}. numBytes 0
	           // gives an empty array, a negative count throws when allocating, and a range
	           // running past the end of data throws ArrayIndexOutOfBoundsException partway
	           // through the copy.
	           byte[] singleData=new byte[numBytes];
	           // j is the write position in singleData and moves in step with i, starting at 0
	           // while i starts at offSet.
	           int j=0;
	           for(int i=offSet;i<offSet+numBytes;i++)
	           {
	           
	             singleData[j]=data[i];
	             j++;
	           }
	           return singleData;
	       }
	
	/**
	 * A one-pixel gap added after every glyph by both stringWidth and drawString; changing it
	 * changes the measured width and the drawn advance together, so the two stay in step. Being
	 * private, it reaches other classes only through those two methods' results.
	 */
	private static final int FONT_SPACING = 1;
}
