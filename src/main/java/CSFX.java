import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * This class handles sounds functions
 */
public class CSFX {

    /**
     * Kept from the constructor, not read in this class.
     */
    private MyCanvas myCanvas;
    //Player
    public static Player player;
    //Volume Control
    public int soundVolume;
    /** Define loop count */
    private int loopCount;
    /** Preloaded sounds index */
    public int preloadedIndex;
    /** Current file content type */
    public String ctype;
    /** Current file locator */
    public String loc;
    /** Set to false if audio cannot be played */
    private boolean audioEnabled = true;
    /** Last preloaded player played */
    public static int lastSoundPlayed;
    public static int currentSound;
    /**
     * player is static, so every instance shares one player. playerCreated turns true only after
     * createPlayer succeeds and false in stopSound.
     */
    public static boolean playerCreated;

    // Constructor
    CSFX(MyCanvas myCanvas) {
        this.myCanvas = myCanvas;
    }
    public VolumeControl vc;
    /**
     * VolumeControl levels range from 0 to 100.
     */
    public static int MAX_VOLUME=100;
    /** Define media type */
    public static final String AUDIO_MIDI = "audio/midi";
    /** Define loop count for player */
    public static final int PLAY_LOOP = -1;
    /** Define play once count for player */
    public static final int PLAY_ONCE = 1;

    /**
     * Only stores settings. A new location takes effect only after stopSound has cleared the
     * shared player.
     */
    public void choosePlayer(String location, String cType, int loopCount, int soundVolume) 
    {
        //Parse in data
        this.loc = location;
        this.ctype = cType;
        this.loopCount = loopCount;
        this.soundVolume = soundVolume;
    }
    
    void createPlayer()
    {
        try
        {
            // A missing resource gives a null stream. Manager.createPlayer then throws and the
            // last catch handles it.
            InputStream is = this.getClass().getResourceAsStream(loc); //open input stream to get the MIDI file
            //then create Player with content type (play MIDI file)
            player = Manager.createPlayer(is, ctype);
            
            // PLAY_LOOP (-1) repeats forever, PLAY_ONCE plays once. It must be set before start.
            player.setLoopCount(loopCount);
            playerCreated = true;
        } catch (IOException ioe) {
            System.err.println(ioe);
        } catch (MediaException me) {
            System.err.println(me);
        } catch (Exception ex) {
            // Releases a player left half built by the failure.
            if (player != null) {
                player.close();
                player = null;
            }
            System.err.println("Problem creating player");
            System.err.println(ex);
        }

        return;
    }//end of createplayer

    /**
     * Returns true only when start succeeded. If createPlayer failed, player stays null, the
     * realize call throws, and false is returned.
     */
    public boolean playSound() {
        if (audioEnabled) {
            if (player != null) {
                try {
                    //realize, prefetch and start the existing player
                    player.realize();
                    player.prefetch();
                    // Volume is set after realize, because getControl throws on an unrealized
                    // player.
                    setSoundVolume(soundVolume);
                    player.start();
                    return true;
                } catch (Exception ex) {
                    System.err.println("Problem starting player");
                    return false;
                }
            } else {
                //Create new player
                createPlayer();
                try {
                    //realize, prefetch and start the new player
                    player.realize();
                    player.prefetch();
                    setSoundVolume(soundVolume);
                    player.start();
                    return true;
                } catch (Exception ex) {
                    System.err.println("Problem starting player");
                    return false;
                }
            }
        }
        return false;

    }//end of playSound

    //method stopSound
    public void stopSound() {
        try {
                if (player != null) {
                    player.close();
                }
        } catch (Exception ex) {
            System.err.println("Problem closing player");
        } finally {
            //set to null even if other similar sounds are played
            player = null;
            playerCreated = false;
        }
    }//end of stopSound

    /**
     * Returns -1 when no player exists, otherwise the Player state constant.
     */
    public static int GetState()	                        {    if (player!=null)     return player.getState();                      else      return -1;}
    void setSoundVolume(int volume) {
        // Stored even without a player, so the next playSound applies it.
        this.soundVolume = volume;
        //check player and then using VolumeControl object to set the requested volume

        try {
            if (player != null) {
                // If the control is absent, the exception is caught and logged, and the stored
                // volume stays.
                vc = (VolumeControl) player.getControl("VolumeControl");
                vc.setLevel(soundVolume);//set requested volume with VolumeControl
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println("Problem setting sound volume");
        }
    }//end of setSoundVolume

    /**
     * Sleeps the current thread briefly
     */
    public void run() {
        try {
            // Interruption is ignored.
            Thread.sleep(100);
        } catch (Exception ex) {
        }
    }//end of SFX run

}
