/*
 * Draws a scrolling arena backdrop and shifts its layers by different amounts each frame to give a
 * parallax effect. The layers are a tiled cloud image, a tree row, a floor fill, a crowd row and a
 * rail row. The constructor loads the images and sets each layer's start offsets. Update reads the
 * bull's jump and spin phase from CRidingLogic's static fields and calls the Scroll methods, which
 * change the shared offset fields. The Draw methods only read those offsets and tile each layer
 * from them across the canvas.
 */
import javax.microedition.lcdui.Image;

// Arena parallax scrolling
public class C2DArena {

    /**
     * Supplies the width and height that bound every tiling loop, and the height the tree start
     * row is derived from.
     */
    private MyCanvas	m_Canvas;
    
    private int		m_rgbSkyColor;
    private int		m_rgbFloorColor;
    
    /**
     * Cloud tile, drawn as a two-dimensional grid so it can move both sideways and vertically.
     */
    private Image	skyImg01;
    
    /**
     * Top-left of the first cloud tile; both start at minus one tile size and are kept in range by
     * the wraps in ScrollRight, ScrollLeft and ScrollUp.
     */
    private int	skyScrollX;
    private int	skyScrollY;
    
    /**
     * For each ground layer, X starts at minus one tile width and Y starts at that layer's start
     * row; ScrollDown never lets Y go above that row.
     */
    private int	crowdScrollX;
    private int crowdScrollY;
    
    private int	railScrollX;
    private int railScrollY;
    
    private int	treeScrollX;
    private int treeScrollY;
    
    // starting Y positions of each parallax layer
    private static int IMAGE_RAIL_START_POS = 0;
    /**
     * These are static but assigned in the constructor from canvas and image sizes, so all
     * instances share the values of the one built last.
     */
    private static int IMAGE_CROWD_START_POS = 0;
    private static int IMAGE_TREE_START_POS = 0;
    
    /**
     * Index 0 is the rail, 1 the crowd and 2 the trees; DrawArena steps through all three in turn.
     */
    private Image[] buffer;
    /**
     * imageFlagIni is the first index DrawArena uses, kept in 0 to 7; imageFlag is the running
     * index inside its loop.
     */
    private int		imageFlag;
    private int		imageFlagIni;
    private int		scrollX;
    private int		scrollY;
    /**
     * Copies of CRidingLogic's jump and spin phase, refreshed at the start of each Update.
     */
    private int     m_bullJumpState;
    private int     m_bullSpinState;
    
    /**
     * Strength levels the Scroll methods accept; any other value returns before any offset or wrap
     * changes.
     */
    private static final int WEAK 		= 0;
	private static final int MEDIUM 	= 1;
	private static final int STRONG 	= 2;
	private static final int COLOSSAL 	= 3;
    
	// per-frame offsets for the rail layer
	private static final int RAIL_FRAME_WEAK_Y_SKIP		= 10; 
	private static final int RAIL_FRAME_MEDIUM_Y_SKIP	= 12;
	private static final int RAIL_FRAME_STRONG_Y_SKIP	= 14;
	private static final int RAIL_FRAME_COLOSSAL_Y_SKIP	= 16;
	
	/**
	 * Nearer layers move further per frame: at WEAK a sideways step is 12 px for the rail, 10 for
	 * the crowd, 7 for the trees and 2 for the sky.
	 */
	private static final int RAIL_FRAME_WEAK_X_SKIP = 12;
	private static final int RAIL_FRAME_MEDIUM_X_SKIP = 14;
	private static final int RAIL_FRAME_STRONG_X_SKIP = 16;
	private static final int RAIL_FRAME_COLOSSAL_X_SKIP = 18;
	
	// per-frame offsets for the crowd layer
	private static final int CROWD_FRAME_WEAK_Y_SKIP		= 8;
	private static final int CROWD_FRAME_MEDIUM_Y_SKIP		= 10;
	private static final int CROWD_FRAME_STRONG_Y_SKIP		= 12;
	private static final int CROWD_FRAME_COLOSSAL_Y_SKIP	= 14;
	
	private static final int CROWD_FRAME_WEAK_X_SKIP = 10;
	private static final int CROWD_FRAME_MEDIUM_X_SKIP = 12;
	private static final int CROWD_FRAME_STRONG_X_SKIP = 14;
	private static final int CROWD_FRAME_COLOSSAL_X_SKIP = 16;
	
	// per-frame offsets for the tree layer
	private static final int TREE_FRAME_WEAK_Y_SKIP			= 6;
	private static final int TREE_FRAME_MEDIUM_Y_SKIP		= 8;
	private static final int TREE_FRAME_STRONG_Y_SKIP		= 10;
	private static final int TREE_FRAME_COLOSSAL_Y_SKIP		= 12;
	
	private static final int TREE_FRAME_WEAK_X_SKIP = 7;
	private static final int TREE_FRAME_MEDIUM_X_SKIP = 9;
	private static final int TREE_FRAME_STRONG_X_SKIP = 11;
	private static final int TREE_FRAME_COLOSSAL_X_SKIP = 13;
	
	/**
	 * The sky takes the smallest steps on both axes, so it appears farthest away.
	 */
	private static final int SKY_FRAME_WEAK_Y_SKIP			= 1;
	private static final int SKY_FRAME_MEDIUM_Y_SKIP		= 2;
	private static final int SKY_FRAME_STRONG_Y_SKIP		= 3;
	private static final int SKY_FRAME_COLOSSAL_Y_SKIP		= 4;
	
	private static final int SKY_FRAME_WEAK_X_SKIP = 2;
	private static final int SKY_FRAME_MEDIUM_X_SKIP = 3;
	private static final int SKY_FRAME_STRONG_X_SKIP = 4;
	private static final int SKY_FRAME_COLOSSAL_X_SKIP = 5;
    /**
     * Loads all four images first, because the start rows are computed from their heights and the
     * X offsets from their widths.
     */
    public C2DArena(MyCanvas c) {
        m_Canvas = c;

        m_rgbSkyColor   = 0x00BDEFFF;
        m_rgbFloorColor = 0x00B08015;
        
        skyImg01 = Utils.loadImage("clouds.png");
        
        buffer = new Image[3];
        
        buffer[0] = Utils.loadImage("arenaRail.png");
        buffer[1] = Utils.loadImage("arenaCrowd.png");
        buffer[2] = Utils.loadImage("arenaTrees.png");
       
        
        // Integer arithmetic: with a 320 px canvas the tree row starts at 960 / 100 = 9.
        IMAGE_TREE_START_POS = m_Canvas.getHeight() * 3 / 100;
        // OFFSET IS NORMALLY 7... NEEDA GET THE OFFSET FROM THE ACTUAL IMAGES...
        IMAGE_CROWD_START_POS = IMAGE_TREE_START_POS + (buffer[2].getHeight() - buffer[1].getHeight() - 7);
        // The crowd and rail rows both end 7 px above the tree row's bottom. With trees 40 px and
        // crowd 30 px high, the crowd starts at 9 + (40 - 30 - 7) = 12 and ends at 42, while the
        // trees end at 49.
        IMAGE_RAIL_START_POS = IMAGE_TREE_START_POS + (buffer[2].getHeight() - buffer[0].getHeight() - 7);
       
        // Starting one tile to the left keeps the first tile off screen, so a sideways shift never
        // uncovers the left edge.
        skyScrollX = -skyImg01.getWidth();
        skyScrollY = -skyImg01.getHeight();
        
        railScrollX = -buffer[0].getWidth();
        railScrollY = IMAGE_RAIL_START_POS;
        
        crowdScrollX = -buffer[1].getWidth();
        crowdScrollY = IMAGE_CROWD_START_POS;
 
        
        treeScrollX = -buffer[2].getWidth();
        treeScrollY = IMAGE_TREE_START_POS;
    }

    public void Draw() {
        // Sky first so the ground layers paint over it.
        DrawSkyRectParallax();
        DrawArenaParallax();
    }
    
    public void DrawSkyRectParallax()
    {
		// The loops run while the start is at most the canvas size, which covers a partial tile at
		// the edge. With offset -64, tile 64 and width 176, tiles go at -64, 0, 64 and 128, and
		// the last one reaches 192.
		for ( int xSkyAxis = skyScrollX; xSkyAxis <= m_Canvas.getWidth(); xSkyAxis += skyImg01.getWidth())
		{	
			for ( int ySkyAxis = skyScrollY; ySkyAxis <= m_Canvas.getHeight(); ySkyAxis += skyImg01.getHeight())
			{
				Utils.DrawImage(skyImg01, xSkyAxis, ySkyAxis, 0);
			}
			
		}
    }

    /**
     * Fills from the top of the canvas down to scrollY in the sky colour.
     */
    public void DrawSkyRect() {
		Utils.SetColor(m_rgbSkyColor);
		Utils.FillRect(0, 0, m_Canvas.getWidth(), scrollY);
    }

    public void DrawFloorRect() {
        // The fill starts at the crowd row's bottom edge, which moves as the crowd scrolls
        // vertically.
        Utils.SetColor(m_rgbFloorColor);
        Utils.FillRect(0, crowdScrollY + buffer[1].getHeight(), m_Canvas.getWidth(), m_Canvas.getHeight());
    }

    /**
     * Layers are drawn back to front: trees, floor, crowd, then rail, with each draw covering the
     * ones before it.
     */
    public void DrawArenaParallax()
    {
    	for ( int xTreeAxis = treeScrollX; xTreeAxis <= m_Canvas.getWidth(); xTreeAxis += buffer[2].getWidth())
		{	
    		Utils.DrawImage(buffer[2], xTreeAxis, treeScrollY, 0);
		}
    	
    	// Painting the floor after the trees hides any part of the tree row below the crowd's
    	// bottom edge, 7 px at the start rows.
    	DrawFloorRect();
    	
		for ( int xCrowdAxis = crowdScrollX; xCrowdAxis <= m_Canvas.getWidth(); xCrowdAxis += buffer[1].getWidth())
		{	
            Utils.DrawImage(buffer[1], xCrowdAxis, crowdScrollY, 0);
		}
		
		for ( int xRailAxis = railScrollX; xRailAxis <= m_Canvas.getWidth(); xRailAxis += buffer[0].getWidth())
		{
			Utils.DrawImage(buffer[0], xRailAxis, railScrollY, 0);	
		}
    	
    }
    
    /**
     * Tiles at rail-width spacing from scrollX, cycling through the three buffer images. An index
     * of 3 or more resets to 0, so an imageFlagIni of 5 starts with the rail, as do all values
     * from 3 to 7.
     */
    public void DrawArena()
    {
    	if ( imageFlagIni>7 )
        {	
            imageFlagIni=0;
        }
        
        else if ( imageFlagIni<0 )
        {	
            imageFlagIni=7;
        }
            
            imageFlag = imageFlagIni;
            
            for ( int i=scrollX; i <=m_Canvas.getWidth(); i+=buffer[0].getWidth())
            {	
                if ( imageFlag >= buffer.length )
                {
                    imageFlag = 0;
                }
                    
                // Drawn 5 px above scrollY.
                Utils.DrawImage(buffer[imageFlag], i, scrollY-5, 0);
                imageFlag++;
            
            }
        
    }
    
    // only ONE case will happen at a time based on bull state..
    
    public void Update()
    {
    	m_bullJumpState = CRidingLogic.m_iJumpState;
    	m_bullSpinState = CRidingLogic.m_iSpinState;
    	// bull is jumping
    	if(  CRidingLogic.bullState == CRidingLogic.JUMPING )
    	{
    		// Jumping is tested first, so a spin phase has no effect while the bull state is
    		// JUMPING.
    		switch(m_bullJumpState)
    		{
    			// The jump's start phase snaps the ground layers back to their start rows. The sky
    			// is left where it is.
    			case CRidingLogic.JUMP_INIT:
    				railScrollY = IMAGE_RAIL_START_POS;
        			crowdScrollY = IMAGE_CROWD_START_POS;
        			treeScrollY = IMAGE_TREE_START_POS;
    				break;
    			case CRidingLogic.JUMP_ACCEL_FASE:
    				// Vertical motion always uses CRidingLogic's jump strength, for spins as well
    				// as jumps.
    				ScrollUp(CRidingLogic.m_iJumpStrenght);
    				break;
    			case CRidingLogic.JUMP_RETURN_FASE:
    				ScrollDown(CRidingLogic.m_iJumpStrenght);
    				break;
    			default:
    				break;
    		}
    	}
    	
    	// parallax spining...
    	
    	else if(	CRidingLogic.bullState == CRidingLogic.SPINNING_LEFT || CRidingLogic.bullState == CRidingLogic.SPINNING_RIGHT || m_bullSpinState == CRidingLogic.SPIN_LEFT_INIT )
    	{
    		// This branch is also entered when the spin phase is SPIN_LEFT_INIT, whatever the bull
    		// state, so the reset below runs even before a spinning state is set. Spin phases
    		// without a case leave the offsets unchanged.
    		switch(m_bullSpinState)
    		{
    			case CRidingLogic.SPIN_LEFT_INIT:
    				railScrollY = IMAGE_RAIL_START_POS;
        			crowdScrollY = IMAGE_CROWD_START_POS;
        			treeScrollY = IMAGE_TREE_START_POS;
    				break;
    			case CRidingLogic.SPIN_ACCEL_LEFT_FASE:
    				// The left-spin build-up scrolls sideways and rises in the same frame.
    				ScrollLeft(CRidingLogic.m_iJumpStrenght);
    				ScrollUp(CRidingLogic.m_iJumpStrenght);
    				break;
    			case CRidingLogic.SPIN_RETURN_FASE:
    				ScrollDown(CRidingLogic.m_iJumpStrenght);
    				// The left spin side scrolls left and any other value scrolls right. The
    				// vertical movement happens in both cases.
    				if(CRidingLogic.m_fBullSpinSide == CRidingLogic.LEFTSIDE)
    				{
    					ScrollLeft(CRidingLogic.m_iJumpStrenght);
    				}
    				else
    				{
    					ScrollRight(CRidingLogic.m_iJumpStrenght);
    				}
    				break;
    			case CRidingLogic.SPIN_ACCEL_RIGHT_FASE:
    				// Mirror of the left build-up: shifts the other way while rising.
    				ScrollRight(CRidingLogic.m_iJumpStrenght);
    				ScrollUp(CRidingLogic.m_iJumpStrenght);
    				break;
    		}
    	}
    }
    
    /**
     * Subtracting moves each layer's tiles left on screen, by that layer's step for the given
     * strength.
     */
    public void ScrollRight(int strength)
    {
    	switch(strength)
    	{
    		case WEAK:
    			// parallax horizontal scrolling offsets...
    			skyScrollX 		-= SKY_FRAME_WEAK_X_SKIP;
    			treeScrollX 	-= TREE_FRAME_WEAK_X_SKIP;
    			crowdScrollX 	-= CROWD_FRAME_WEAK_X_SKIP;
    			railScrollX 	-= RAIL_FRAME_WEAK_X_SKIP;
    			
    			break;
    		case MEDIUM:
    			skyScrollX 		-= SKY_FRAME_MEDIUM_X_SKIP;
    			treeScrollX 	-= TREE_FRAME_MEDIUM_X_SKIP;
    			crowdScrollX 	-= CROWD_FRAME_MEDIUM_X_SKIP;
    			railScrollX 	-= RAIL_FRAME_MEDIUM_X_SKIP;
    			
    			break;
    		case STRONG:
    			skyScrollX 		-= SKY_FRAME_STRONG_X_SKIP;
    			treeScrollX 	-= TREE_FRAME_STRONG_X_SKIP;
    			crowdScrollX 	-= CROWD_FRAME_STRONG_X_SKIP;
    			railScrollX 	-= RAIL_FRAME_STRONG_X_SKIP;
    			break;
    		case COLOSSAL:
    			skyScrollX 		-= SKY_FRAME_COLOSSAL_X_SKIP;
    			treeScrollX 	-= TREE_FRAME_COLOSSAL_X_SKIP;
    			crowdScrollX 	-= CROWD_FRAME_COLOSSAL_X_SKIP;
    			railScrollX 	-= RAIL_FRAME_COLOSSAL_X_SKIP;
    			
    			break;
    		default:
    			//do nothing
    			return;
    	}
 	
		// Unary minus binds before the shift, so the bound is -2 × width. With a 64 px tile, an
		// offset below -128 moves forward by exactly one tile, -130 to -66, so the tiled row looks
		// the same before and after.
		if(skyScrollX < -skyImg01.getWidth()<<1)
			skyScrollX += skyImg01.getWidth();
		
		// Same one-tile wrap for the trees, crowd and rail, each using its own image width.
		if(treeScrollX < -buffer[2].getWidth()<<1)
			treeScrollX += buffer[2].getWidth();
		
		if(crowdScrollX < -buffer[1].getWidth()<<1)
			crowdScrollX += buffer[1].getWidth();
		
		if(railScrollX < -buffer[0].getWidth()<<1)
			railScrollX += buffer[0].getWidth();
    }
    
    /**
     * Adding moves each layer's tiles right on screen, by that layer's step for the given
     * strength.
     */
    public void ScrollLeft(int strength)
    {
    	switch(strength)
    	{
    		case WEAK:
    			// parallax horizontal scrolling offsets...
    			skyScrollX 		+= SKY_FRAME_WEAK_X_SKIP;
    			treeScrollX 	+= TREE_FRAME_WEAK_X_SKIP;
    			crowdScrollX 	+= CROWD_FRAME_WEAK_X_SKIP;
    			railScrollX 	+= RAIL_FRAME_WEAK_X_SKIP;
    			
    			break;
    		case MEDIUM:
    			skyScrollX 		+= SKY_FRAME_MEDIUM_X_SKIP;
    			treeScrollX 	+= TREE_FRAME_MEDIUM_X_SKIP;
    			crowdScrollX 	+= CROWD_FRAME_MEDIUM_X_SKIP;
    			railScrollX 	+= RAIL_FRAME_MEDIUM_X_SKIP;
    			
    			break;
    		case STRONG:
    			skyScrollX 		+= SKY_FRAME_STRONG_X_SKIP;
    			treeScrollX 	+= TREE_FRAME_STRONG_X_SKIP;
    			crowdScrollX 	+= CROWD_FRAME_STRONG_X_SKIP;
    			railScrollX 	+= RAIL_FRAME_STRONG_X_SKIP;
    			break;
    		case COLOSSAL:
    			skyScrollX 		+= SKY_FRAME_COLOSSAL_X_SKIP;
    			treeScrollX 	+= TREE_FRAME_COLOSSAL_X_SKIP;
    			crowdScrollX 	+= CROWD_FRAME_COLOSSAL_X_SKIP;
    			railScrollX 	+= RAIL_FRAME_COLOSSAL_X_SKIP;
    			
    			break;
    		default:
    			//do nothing
    			return;
    	}
		
		// Scrolling left keeps each offset at or below 0. Once a layer's left tile would leave a
		// gap at x = 0, the offset moves back by one tile width, keeping the overshoot.
		if(skyScrollX > 0)
			skyScrollX -= skyImg01.getWidth();
		
		if(treeScrollX > 0)
			treeScrollX -= buffer[2].getWidth();
		
		if(crowdScrollX > 0)
			crowdScrollX -= buffer[1].getWidth();
		
		if(railScrollX > 0)
			railScrollX -= buffer[0].getWidth();
    }
    
    /**
     * Adding moves every layer down on screen. Only the sky is wrapped here; the ground rows have
     * no upper bound in this method.
     */
    public void ScrollUp(int strength)
    {
    	switch(strength)
    	{
    		case WEAK:
    			// parallax vertical scrolling offsets...
    			skyScrollY 		+= SKY_FRAME_WEAK_Y_SKIP;
    			treeScrollY 	+= TREE_FRAME_WEAK_Y_SKIP;
    			crowdScrollY 	+= CROWD_FRAME_WEAK_Y_SKIP;
    			railScrollY 	+= RAIL_FRAME_WEAK_Y_SKIP;
    			
    			break;
    		case MEDIUM:
    			skyScrollY 		+= SKY_FRAME_MEDIUM_Y_SKIP;
    			treeScrollY 	+= TREE_FRAME_MEDIUM_Y_SKIP;
    			crowdScrollY 	+= CROWD_FRAME_MEDIUM_Y_SKIP;
    			railScrollY 	+= RAIL_FRAME_MEDIUM_Y_SKIP;
    			
    			break;
    		case STRONG:
    			skyScrollY 		+= SKY_FRAME_STRONG_Y_SKIP;
    			treeScrollY 	+= TREE_FRAME_STRONG_Y_SKIP;
    			crowdScrollY 	+= CROWD_FRAME_STRONG_Y_SKIP;
    			railScrollY 	+= RAIL_FRAME_STRONG_Y_SKIP;
    			break;
    		case COLOSSAL:
    			skyScrollY 		+= SKY_FRAME_COLOSSAL_Y_SKIP;
    			treeScrollY 	+= TREE_FRAME_COLOSSAL_Y_SKIP;
    			crowdScrollY 	+= CROWD_FRAME_COLOSSAL_Y_SKIP;
    			railScrollY 	+= RAIL_FRAME_COLOSSAL_Y_SKIP;
    			
    			break;
    		default:
    			//do nothing
    			return;
    	}
		
		// The reset drops the overshoot. With a 64 px cloud tile, -2 plus a STRONG step of 3 gives
		// 1, which becomes -64 rather than -63.
		if(skyScrollY >= 0)
			skyScrollY = -skyImg01.getHeight();
    }
    
    /**
     * Subtracting moves every layer back up on screen. Only the three ground rows are bounded
     * afterwards.
     */
    public void ScrollDown(int strength)
    {
    	switch(strength)
    	{
    		case WEAK:
    			// parallax vertical scrolling offsets...
    			skyScrollY 		-= SKY_FRAME_WEAK_Y_SKIP;
    			treeScrollY 	-= TREE_FRAME_WEAK_Y_SKIP;
    			crowdScrollY 	-= CROWD_FRAME_WEAK_Y_SKIP;
    			railScrollY 	-= RAIL_FRAME_WEAK_Y_SKIP;
    			
    			break;
    		case MEDIUM:
    			skyScrollY 		-= SKY_FRAME_MEDIUM_Y_SKIP;
    			treeScrollY 	-= TREE_FRAME_MEDIUM_Y_SKIP;
    			crowdScrollY 	-= CROWD_FRAME_MEDIUM_Y_SKIP;
    			railScrollY 	-= RAIL_FRAME_MEDIUM_Y_SKIP;
    			
    			break;
    		case STRONG:
    			skyScrollY 		-= SKY_FRAME_STRONG_Y_SKIP;
    			treeScrollY 	-= TREE_FRAME_STRONG_Y_SKIP;
    			crowdScrollY 	-= CROWD_FRAME_STRONG_Y_SKIP;
    			railScrollY 	-= RAIL_FRAME_STRONG_Y_SKIP;
    			break;
    		case COLOSSAL:
    			skyScrollY 		-= SKY_FRAME_COLOSSAL_Y_SKIP;
    			treeScrollY 	-= TREE_FRAME_COLOSSAL_Y_SKIP;
    			crowdScrollY 	-= CROWD_FRAME_COLOSSAL_Y_SKIP;
    			railScrollY 	-= RAIL_FRAME_COLOSSAL_Y_SKIP;
    			
    			break;
    		default:
    			//do nothing
    			return;
    	}
		
    	// Clamps each ground row so it never rises above its start row. With a tree start of 9, a
    	// tree Y of 15 minus the COLOSSAL step of 12 gives 3, which is raised back to 9.
    	if(treeScrollY <= IMAGE_TREE_START_POS)
    		treeScrollY = IMAGE_TREE_START_POS;
    	if(crowdScrollY <= IMAGE_CROWD_START_POS)
    		crowdScrollY = IMAGE_CROWD_START_POS;
    	if(railScrollY <= IMAGE_RAIL_START_POS)
    		railScrollY = IMAGE_RAIL_START_POS;
    }
}
