/*
 * Starts the game as a MIDlet. The first startApp builds the canvas and the game thread that runs
 * it, and later calls only show the existing canvas again. destroyApp drops the static references
 * and notifies destruction.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

//Application
public class OitoSegundos extends MIDlet
{
	//**************************
	// Variables
	//**************************
	
	public static MyCanvas myCanvas = null;
	public static OitoSegundos myMIDlet = null;
	public static Thread myThread   = null;
	public static String myVersion;
	
	//**************************
	// Constructor
	//**************************
	public OitoSegundos()
	{
		//Startup
		myMIDlet 	= this;
		//Get the version information
		myVersion = myMIDlet.getAppProperty("MIDlet-Version");
	}
	
	//**************************
	// Methods
	//**************************
	public void startApp() throws MIDletStateChangeException
	{
		// A null thread marks the first start, while a non-null one means a resume that must not
		// start a second loop.
		if (myThread==null)
		{
			myCanvas = new MyCanvas(this);
			//Create thread
			myThread = new Thread(myCanvas);
			//Display myCanvas
			Display.getDisplay(this).setCurrent(myCanvas);
			//Start the myThread
			myThread.start();
		}
		else
		{
			if (myCanvas!=null)
			{
				Display.getDisplay(this).setCurrent(myCanvas);
			}
		}
	}
	
	public void pauseApp()
	{
	}
	public void destroyApp(boolean unconditional) throws MIDletStateChangeException
	{
		myCanvas = null;
		myThread = null;
		System.gc();
		notifyDestroyed();
	}
}
