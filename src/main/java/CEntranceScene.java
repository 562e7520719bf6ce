import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Clase que controla lo que pasa en las puertas del comienzo.
 */
public class CEntranceScene {

	/** Tiempo de espera con la puerta cerrada. **/
	private static final int ENTRANCE_SCENE_HOLD_TIMER=2000;

	/** Parmetros de camara   */
	private static final int ENTRANCE_SCENE_CAMERA_X=13;
	private static final int ENTRANCE_SCENE_CAMERA_Z=130;
	private static final int ENTRANCE_SCENE_CAMERA_PAN=190;
	private static final int ENTRANCE_SCENE_CAMERA_RVEL=10;

	private static final int ENTRANCE_SCENE_ANIMATION_FRAMES_REPEAT_TIMES=1;

	/**
	 * El número de frames que tiene la animación.
	 */
	private static final int ENTRANCE_SCENE_FRAME_NUM=5;

	/** Posicin inicial de las puertas */
	private static int leftGatePostPosX=-1;
	private static int rightGatePostPosX=0;
	private static int gatePostDeltaY=0;

	/** Posiciones de las 4 instancias de la puerta */
	private static int[] gateFramePosX=new int[4]; 
	private int gatePostPosY;
	private static int[] gateFramePosY=new int[4];

	/** La camara */
	private CTypes.Camera m_pCamera;

	/** Los sprites de la puerta */
	private Image[] m_GateBitmap; 

	/**
	 * Identifica la instancia del gatefile animada en esta frame.
	 */
	public static int currentAnimationFrame=0;  

	/**
	 * Si a true, se esta jugando con las puertas
	 */
	public static boolean bIsEntranceActive;


	/**
	 * Instancia del gate file a dibujar... 
	 */
	private Image mainGateFrameImage; 

	/**
	 * Posicin del elemento gate file principal
	 */
	private int mainGatePosX;
	private int mainGatePosY;

	/**
	 * Contador de tiempo para esperar con las compuertas cerradas. 
	 */
	private int waitToOpenGateTimer=0;

	public CEntranceScene()
	{
		currentAnimationFrame=0;
		bIsEntranceActive=true;

		m_GateBitmap=new Image[4];
		m_GateBitmap[0]=Utils.getImage(CTypes.IMAGE_GATE_CLOSED_ID); 
		m_GateBitmap[1]=Utils.getImage(CTypes.IMAGE_GATE_OPENING_1_ID);  
		m_GateBitmap[2]=Utils.getImage(CTypes.IMAGE_GATE_OPENING_2_ID);  
		m_GateBitmap[3]=Utils.getImage(CTypes.IMAGE_GATE_OPENING_3_ID);  
		// Se carga aunque no se guarde
		Utils.getImage(CTypes.IMAGE_GATE_OPENED_ID);         

		// Init static variables
		if (leftGatePostPosX<0) InitStaticVariables();

		gatePostPosY=CTypes.iCanvasHeight-CTypes.IMAGE_GATE_CLOSED.getHeight();

		mainGatePosX=gateFramePosX[0];
		mainGatePosY=gateFramePosY[0];
		mainGateFrameImage=m_GateBitmap[0];

		m_pCamera=new CTypes.Camera();
		m_pCamera.x.Attribution(ENTRANCE_SCENE_CAMERA_X);
		m_pCamera.z.Attribution(ENTRANCE_SCENE_CAMERA_Z);
		m_pCamera.pan.Attribution(ENTRANCE_SCENE_CAMERA_PAN);
	}

	private void InitStaticVariables() {

		//Compute deltas for animations
		gatePostDeltaY=(CTypes.IMAGE_GATE_OPENED.getHeight()>>1)/4;
		// Posts sit one gate width either side of the centered gate. A 240 wide canvas and a 60
		// wide gate give 30 and 150.
		leftGatePostPosX=CTypes.iCanvasWidth/2-m_GateBitmap[0].getWidth()/2 - m_GateBitmap[0].getWidth(); 
		rightGatePostPosX=CTypes.iCanvasWidth/2-m_GateBitmap[0].getWidth()/2 +m_GateBitmap[0].getWidth(); 

		for (int count=0; count<4 && count<ENTRANCE_SCENE_FRAME_NUM; count++) {
			// Each frame's right edge lines up with the right edge of the centered first gate. Its
			// bottom sits on the canvas bottom, lowered one step per frame.
			gateFramePosX[count]=CTypes.iCanvasWidth/2-m_GateBitmap[count].getWidth()+m_GateBitmap[0].getWidth()/2; 
			gateFramePosY[count]=CTypes.iCanvasHeight-m_GateBitmap[count].getHeight()+count*gatePostDeltaY; 
		}   	
	}


	public void Update()
	{
		// The timer is never reset, so after the first 2000 the scene advances one frame on every
		// Update.
		waitToOpenGateTimer+=MyCanvas.lastCycleDuration;
		if (waitToOpenGateTimer>=ENTRANCE_SCENE_HOLD_TIMER) {
			NextFrame();
		}
	}

	public void Draw()
	{      
		if (currentAnimationFrame<ENTRANCE_SCENE_FRAME_NUM) {
			// Frames 0 to 3 draw the gate and both posts, frame 4 only the posts, and from 5 on
			// nothing is drawn.
			if (currentAnimationFrame<4){	
				Utils.DrawImage(mainGateFrameImage,mainGatePosX, mainGatePosY, Graphics.TOP | Graphics.LEFT);
			} 
			Utils.DrawImage(CTypes.IMAGE_GATE_CLOSED,leftGatePostPosX,gatePostPosY, Graphics.TOP | Graphics.LEFT);
			Utils.DrawImage(CTypes.IMAGE_GATE_CLOSED,rightGatePostPosX,gatePostPosY, Graphics.TOP | Graphics.LEFT);
		}
	}

	private void NextFrame()
	{
		m_pCamera.rVel.Attribution(ENTRANCE_SCENE_CAMERA_RVEL);
		currentAnimationFrame++; 
		//Avanza en la escena
		if (currentAnimationFrame<4) {
			mainGatePosX=gateFramePosX[currentAnimationFrame];
			mainGatePosY=gateFramePosY[currentAnimationFrame];

			if (currentAnimationFrame<=1)
				mainGateFrameImage=m_GateBitmap[1];
			else
				if (currentAnimationFrame<=2)
					mainGateFrameImage=m_GateBitmap[2];
				else
					mainGateFrameImage=m_GateBitmap[3];            
		}else {
			bIsEntranceActive=false; 
		}

		// Posts keep moving down on every frame, also after the gate frames end.
		gatePostPosY+=gatePostDeltaY;    	 
	}   

	public boolean HasEnded()
	{
		// True only from frame 6, two frames after bIsEntranceActive is cleared at frame 4.
		return (currentAnimationFrame>ENTRANCE_SCENE_FRAME_NUM) ;
	}

}
