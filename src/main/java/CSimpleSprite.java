import javax.microedition.lcdui.Image;

/**
 * Sprite drawn from a horizontal strip of equal frames. It animates back and forth through the
 * frames and moves by fixed-point velocity and acceleration.
 */
public class CSimpleSprite {
    //********************************************

    //* Private members

    //********************************************
    private Image m_Image;
    private Image m_Bitmap;
    private int m_iSpeedCounter; //contador de retardo de aparición de sprite
    private int m_iXPos; //coordenadas xy de posicion del sprite 
    private int m_iYPos;
    public CFixedPoint m_fpXVel;
    public CFixedPoint m_fpYVel;
    public CFixedPoint m_fpXAccel;
    public CFixedPoint m_fpYAccel;
    private int m_nSpeed; //velocidad del sprite
    private int m_nFrameWidth; //ancho y alto del sprite
    private int m_nFrameHeight;
    private int m_nCurrentFrame; //Frames que componen el sprite
    private int m_nNumFrames;
    private boolean m_bVisible;

    /**
     * 0 steps frames forward, 1 steps them backward.
     */
    private int m_iFrameway;
    
    //********************************************

    //* Public Methods

    //********************************************

    //********************************************

    //* Constructor

    //********************************************   
    public CSimpleSprite(MyCanvas a_MyCanvas, Image a_Image, int a_iSpeed, int a_iXPos, int a_iYPos, int nNumFrames, int nFrameWidth, int nFrameHeight) {

        // Initialize pointers
        m_Image = null;
        m_Bitmap = null;
        // Initialize variables
        m_iSpeedCounter = 0;

        m_iXPos = 0;
        m_iYPos = 0;
        m_nSpeed = 0;
        m_nFrameWidth = 0;
        m_nFrameHeight = 0;
        m_nCurrentFrame = 0;
        m_nNumFrames = 0;
        // Sprites start hidden, so Paint draws nothing until SetVisible(true).
        m_bVisible = false;
        // Set num of frames
        m_nNumFrames = nNumFrames;
        // Save frame width and height
        m_nFrameWidth = nFrameWidth;
        m_nFrameHeight = nFrameHeight;
        // Do not delete this line 
        ResetVelAccelVars();
        // Set speed
        m_nSpeed = a_iSpeed;
        // Set X position 
        m_iXPos = a_iXPos;
        // Set Y position 
        m_iYPos = a_iYPos;
        // Reference the image
        m_Image = a_Image;
        // ResetVelAccelVars above must run before Run or Accelerate, which dereference the four
        // CFixedPoint fields.
        m_iFrameway = 0;
    }

    
//********************************************

    //* Protected Methods

    //********************************************

    //********************************************

    //* Protected Methods: Graphics

    //********************************************
    // Paint sprite

    protected void Paint() {
        int oldClipX, oldClipY, oldClipWidth, oldClipHeight;
        // Get old clip values
        oldClipX = Utils.getClipX();
        oldClipY = Utils.getClipY();
        oldClipWidth = Utils.getClipWidth();
        oldClipHeight = Utils.getClipHeight();
        // return if the sprite is hidded
        if (!m_bVisible) {
            // Restore old clip
            Utils.SetClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
            // The clip was untouched, but it is restored anyway so every exit leaves it as found.
            return;
        }

        if (m_Bitmap != null) {

            Utils.SetClip(m_iXPos, m_iYPos, m_nFrameWidth, m_nFrameHeight);

            Utils.DrawImage(m_Bitmap, m_nFrameWidth * m_nCurrentFrame, 0, 0);

        } else if (m_Image != null) {

            Utils.SetClip(m_iXPos, m_iYPos, m_nFrameWidth, m_nFrameHeight);

            // The strip is shifted left by frame*width so only the current frame lies in the clip.
            // For example, frame 2, width 16 and x 40 draw the strip at x 8.
            Utils.DrawImage(m_Image, m_iXPos - m_nFrameWidth * m_nCurrentFrame, m_iYPos, 0);

        }
        // Restore clip
        Utils.SetClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);

    }
    // Set visible status

    protected void SetVisible(boolean bVisible) {
        m_bVisible = bVisible;
    }
    // Get if its visible

    protected boolean GetVisible() {
        return m_bVisible;
    }
    // Set X position for sprite

    protected void SetX(int iNewX) {
        m_iXPos = iNewX;
    }
    // Set Y position for sprite

    protected void SetY(int iNewY) {
        m_iYPos = iNewY;
    }
    // Get sprite current frame

    protected int GetFrame() {
        return m_nCurrentFrame;
    }

    // Set sprite current frame
    // Parameters
    //   sequenceIndex		Sprite current frame
    protected void SetFrame(int sequenceIndex) {
        // check sequence offset
        m_nCurrentFrame = (sequenceIndex < m_nNumFrames) ? sequenceIndex : 0;
    }

    //********************************************

    //* Protected Methods: Movements/Accelerations

    //********************************************
    // Accelerate sprite

    protected void Accelerate() {
        // Actualiza la velocidad del sprite

        // Update X and Y acceleration speed
        m_fpXVel.PlusEqual(m_fpXAccel);

        // Both velocities change before either position does, so this step already moves with the
        // new velocity.
        m_fpYVel.PlusEqual(m_fpYAccel);
        // Set new position with speed

        m_iXPos += (CFixedPoint.Fixed2Int(CFixedPoint.LeftShift(m_fpXVel, 1)));
        m_iYPos += (CFixedPoint.Fixed2Int(CFixedPoint.LeftShift(m_fpYVel, 1)));
    }
    // Run sprite

    protected void Run() {

        // The frame advances every m_nSpeed calls. A speed of 0 or 1 advances it on every call,
        // and a single frame stays put.
        m_iSpeedCounter++;

        //Retardo de animación, de lo contrario sería muy rápida

        if (m_iSpeedCounter >= m_nSpeed && m_nNumFrames > 1) {

            m_iSpeedCounter = 0;

            // The direction reverses at the ends. With 4 frames the sequence is 0,1,2,3,2,1,0,1…
            if (m_nCurrentFrame == (m_nNumFrames - 1)) {
                m_iFrameway = 1;
            } else if (m_nCurrentFrame <= 0) {
                m_iFrameway = 0;
            }
            

            if (m_iFrameway == 0) {
                //Incrementa Frames para hacer la animación

                m_nCurrentFrame++;
            } else {

                m_nCurrentFrame--;

            }

        }
        // Accelerate the sprite
        Accelerate();

    }

    //Reset the velocity & acceleration

    protected void ResetVelAccelVars() {
        // New objects replace the old ones, so references handed out earlier no longer affect the
        // sprite.
        this.m_fpXVel = new CFixedPoint();
        this.m_fpYVel = new CFixedPoint();
        this.m_fpXAccel = new CFixedPoint();
        this.m_fpYAccel = new CFixedPoint();
    }

    /**
     * Returns the live object, not a copy. Changing it changes the sprite's motion.
     */
    protected CFixedPoint GetXSpeed() {
        return (this.m_fpXVel);
    }

    protected CFixedPoint GetYSpeed() {
        return (this.m_fpYVel);
    }

    protected CFixedPoint GetXAccel() {
        return (this.m_fpXAccel);
    }

    protected CFixedPoint GetYAccel() {
        return (this.m_fpYAccel);
    }
    /**
     * Stores the caller's object itself. Later changes by the caller move the sprite.
     */
    protected void SetXVel(CFixedPoint nNewX) {
        // Set XVel
        this.m_fpXVel = nNewX;
    }
    protected void SetYVel(CFixedPoint nNewY) {
        this.m_fpYVel = nNewY;
    }

    protected void SetYVel(int value) {
        this.m_fpYVel.Int2Fixed(value);
    }

    protected void SetXAccel(CFixedPoint nNewX) {
        // Set XAccel
        this.m_fpXAccel = nNewX;
    }
    protected void SetYAccel(CFixedPoint nNewY) {
        // Set YAccel
        this.m_fpYAccel = nNewY;
    }

    protected void SetYAccel(int value) {
        this.m_fpYAccel.Int2Fixed(value);
    }
}
