import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/**
 * Runs the game in MicroEmulator's headless host inside the test JVM and drives it through
 * MyCanvas as a player does. The game keeps its state in statics, so each test class starts it
 * once in a JVM of its own.
 */
class Game
{
	static final int UP = key("DEVICE_KEY_UP");
	static final int DOWN = key("DEVICE_KEY_DOWN");
	static final int LEFT = key("DEVICE_KEY_LEFT");
	static final int RIGHT = key("DEVICE_KEY_RIGHT");
	static final int FIRE = key("DEVICE_KEY_FIRE");
	static final int SOFT1 = key("DEVICE_KEY_SOFT1");
	static final int SOFT2 = key("DEVICE_KEY_SOFT2");

	/** How many times the game asked the phone to vibrate. */
	static volatile int vibrations;

	/** The images of the splash screens shown since the last start, in order. */
	static final List<Object> splashes = new ArrayList<>();

	static void start(String locale)
	{
		System.setProperty("java.awt.headless", "true");
		System.setProperty("microedition.locale", locale);
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
				"--device", "org/microemu/device/large/device.xml", "OitoSegundos",
				"--propertiesjad", "target/classes/META-INF/MANIFEST.MF"});
		countVibrations();
		waitMainMenu();
	}

	/** Starts the MIDlet again in the same emulator, so with the same record stores, after it ended. */
	static void restart()
	{
		waitFor("the MIDlet to end", () -> OitoSegundos.myThread == null
				&& MIDletBridge.getCurrentMIDlet() instanceof org.microemu.app.launcher.Launcher);
		// A new process would start with these statics cleared.
		CTypes.bAppDestroyed = false;
		CMainController.menuLocation = 0;
		CSFX.lastSoundPlayed = 0;
		splashes.clear();
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		waitMainMenu();
	}

	/** Leaves the game through the main menu's Exit. */
	static void exit()
	{
		press(RIGHT, 8);
		fire(CMainController.SS_EXIT, CMenuHelpAboutController.class);
		press(SOFT2);
	}

	static void waitMainMenu()
	{
		waitFor("the main menu", () -> {
			Object splash = MyCanvas.pMainController == null ? null : get(MyCanvas.pMainController, "m_SplashScreen");
			if (splash != null && !splashes.contains(get(splash, "imageID")))
				splashes.add(get(splash, "imageID"));
			return CMainController.menuLocation == CMainController.SS_MAIN && active() instanceof CMainMenuController;
		});
	}

	private static void countVibrations()
	{
		final Device device = DeviceFactory.getDevice();
		DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(),
				new Class[] {Device.class}, (proxy, method, args) -> {
					if (method.getName().equals("vibrate"))
						vibrations++;
					return method.invoke(device, args);
				}));
	}

	/**
	 * Runs the code while the game loop waits at the start of its next frame, so that the code
	 * and the loop do not share the game's statics at the same time.
	 */
	static void held(Code code) throws Exception
	{
		while (true)
		{
			synchronized (MyCanvas.class)
			{
				// A loop that the lock caught inside its frame waits at ClearKeys; it is let through.
				poll("the game loop to wait", () -> waitsIn("SetKeys") || waitsIn("ClearKeys"));
				if (waitsIn("SetKeys"))
				{
					code.run();
					return;
				}
			}
		}
	}

	private static boolean waitsIn(String method)
	{
		Thread loop = OitoSegundos.myThread;
		return loop.getState() == Thread.State.BLOCKED && loop.getStackTrace()[0].getMethodName().equals(method);
	}

	interface Code
	{
		void run() throws Exception;
	}

	/** Presses and releases a key, each in a frame of its own. */
	static void press(int keyCode)
	{
		OitoSegundos.myCanvas.keyPressed(keyCode);
		frames(2);
		OitoSegundos.myCanvas.keyReleased(keyCode);
		frames(2);
	}

	/** Presses Fire and waits for the screen that it opens. */
	static void fire(int menuLocation, Class<?> controller)
	{
		press(FIRE);
		waitScreen(menuLocation, controller);
	}

	static void press(int keyCode, int times)
	{
		for (int i = 0; i < times; i++)
			press(keyCode);
	}

	/** Waits until the game loop has started n more frames. */
	static void frames(int n)
	{
		for (int i = 0; i < n; i++)
		{
			long frame = MyCanvas.cycleStartTime;
			poll("a frame", () -> MyCanvas.cycleStartTime != frame || CTypes.bAppDestroyed);
		}
	}

	interface Condition
	{
		boolean holds() throws Exception;
	}

	/** Waits until the condition holds, then one more frame so the screen has settled. */
	static void waitFor(String what, Condition condition)
	{
		poll(what, condition);
		frames(1);
	}

	private static void poll(String what, Condition condition)
	{
		long end = System.currentTimeMillis() + 60000;
		try
		{
			while (!condition.holds())
			{
				if (System.currentTimeMillis() > end)
					throw new AssertionError("timed out waiting for " + what + " at menuLocation "
							+ CMainController.menuLocation);
				Thread.sleep(5);
			}
		}
		catch (AssertionError e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new AssertionError(e);
		}
	}

	/** Waits for the screen that menuLocation names and the controller that draws it. */
	static void waitScreen(int menuLocation, Class<?> controller)
	{
		waitFor("screen " + menuLocation, () -> CMainController.menuLocation == menuLocation
				&& controller.isInstance(active()));
	}

	/** The one record that the game keeps in the named record store. */
	static DataInputStream record(String store) throws Exception
	{
		RecordStore records = RecordStore.openRecordStore(store, false);
		byte[] data = records.getRecord(1);
		records.closeRecordStore();
		return new DataInputStream(new ByteArrayInputStream(data));
	}

	/** The colour that the last frame left at (x, y) of the off-screen image, without alpha. */
	static int pixel(int x, int y)
	{
		int[] rgb = new int[1];
		CTypes.offScreenImage.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	static Object active()
	{
		return MyCanvas.pMainController == null ? null : get(MyCanvas.pMainController, "m_ActiveController");
	}

	static CConfigFile config()
	{
		return (CConfigFile) get(MyCanvas.pMainController, "m_ConfigFile");
	}

	/** Answers each move of the bull with its key, or with a wrong one, until the ride ends. */
	static void ride(boolean answerRight)
	{
		waitFor("the ride", () -> active() instanceof CGameController);
		CGameController game = (CGameController) active();
		Object logic = get(get(game, "m_GameScreen"), "m_RidingLogic");
		while (active() == game && !game.CowboyFall() && !game.EightSeconds())
		{
			int state = CRidingLogic.bullState;
			if (state >= CRidingLogic.JUMPING && state <= CRidingLogic.SPINNING_RIGHT
					&& !(Boolean) get(logic, "m_bHasReacted"))
			{
				int right = state == CRidingLogic.JUMPING ? UP : state == CRidingLogic.SPINNING_LEFT ? LEFT : RIGHT;
				press(answerRight ? right : state == CRidingLogic.JUMPING ? LEFT : UP);
			}
			sleep(5);
		}
	}

	static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			throw new AssertionError(e);
		}
	}

	static Object get(Object target, String name)
	{
		try
		{
			Field field = fieldOf(target instanceof Class ? (Class<?>) target : target.getClass(), name);
			return field.get(target instanceof Class ? null : target);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	static void set(Object target, String name, Object value)
	{
		try
		{
			fieldOf(target.getClass(), name).set(target, value);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	private static Field fieldOf(Class<?> type, String name) throws NoSuchFieldException
	{
		for (Class<?> c = type; c != null; c = c.getSuperclass())
		{
			try
			{
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			}
			catch (NoSuchFieldException e)
			{
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	private static int key(String name)
	{
		return ((Number) get(MyCanvas.class, name)).intValue();
	}
}
