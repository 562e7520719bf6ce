/*
 * Holds the game's settings, high scores, an unfinished championship and ride counts in static and
 * instance fields, and stores each of these four groups in its own MIDP record store as a single
 * record. The constructor tries load for each group index in turn. When nothing can be read, it
 * deletes that store, restores the defaults through resetSave and writes them with save. save
 * writes a group with DataOutputStream and load reads it back in the same field order, so the
 * writes in save and the reads in load for a group must always change together. save, load and
 * hasSavedLang all use the one store handle field, opening it at the start of each call.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class CConfigFile
{
	/**
	 * Store names indexed by the GAME_STATUS to STATISTICS constants. The constructor loops over
	 * this array's length, so a new name here needs a matching case in resetSave, save and load.
	 */
	private static final String[] SAVE_FILE_NAMES = new String[]{"oitocfg", "oitohscr", "oitocont", "oitostat"};

	public static final int GAME_STATUS = 0;
	public static final int HIGH_SCORE = 1;
	public static final int CONTINUE = 2;
	public static final int STATISTICS = 3;

	/**
	 * Length of highscores. SetHighScores copies exactly this many entries, so its argument must
	 * hold at least three.
	 */
	public static final int CONFIG_FILE_MAX_HIGHSCORES = 3;

	public static int m_iEndTimer = 0;

	public static int gameMode;
	public static int isChampionshipRound = -1;

	public static boolean m_bEightSeconds = false;
	public static boolean saved = false;
	public static boolean firstLoad = true;
	public static boolean firstLoadingScreen = true;
	public static int gameState;
	public static int multiplexerState = CTypes.EVENT_MULTIPLEXER_NOTHING;

	public static int currentCowboy = 0;
	public static int currentBull = 0;

	public static int trainingCowboy = 0;
	public static int trainingBull = 0;

	/**
	 * Three rows of five scores, built in the constructor. The CONTINUE record writes 3 * 5 * 3 =
	 * 45 ints after its five header values.
	 */
	public static CTypes.Score championshipPoints[][];


	public static int nextLockedCowboy = 3;
	public static int nextLockedBull = 3;


	public static boolean vibrate = true;
	public static int volume;
	public static boolean soundOn = true;
	public static int language = 0;

	public static int w_MainMenu = 0;



	/**
	 * Shared by save, load and hasSavedLang, and set back to null after a successful close.
	 */
	private RecordStore oitoSegundosSave;
	/**
	 * Record count last seen by load; zero there means the store was empty.
	 */
	private int numRecords = 0;

	private int totalPoints = 0;

	private CTypes.HighScore highscores[];

	private int[] cowboyRidesNumber = new int[4];
	/**
	 * Indexed as [gameMode - 1][bull]. The STATISTICS record is 4 + 15 = 19 ints, which is 76
	 * bytes.
	 */
	private int[][] bullRidesNumber = new int[3][5];

	public CConfigFile()
	{
		// The multiply comes before the divide so integer division loses less; a MAX_VOLUME of 10
		// would give 30 / 5 = 6.
		volume = CSFX.MAX_VOLUME * 3 /5;

		language = 0;
		firstLoad = true;
		firstLoadingScreen = true;

		highscores = new CTypes.HighScore[CONFIG_FILE_MAX_HIGHSCORES];
		for(int i = 0; i < highscores.length; ++ i)
			highscores[i] = new CTypes.HighScore();

		championshipPoints = new CTypes.Score[3][];
		for(int i=0; i<championshipPoints.length; ++i)
			championshipPoints[i] = new CTypes.Score[5];

		for(int i=0; i<championshipPoints.length; ++i)
			for(int j=0; j<championshipPoints[i].length; ++j)
				championshipPoints[i][j] = new CTypes.Score();

		//Create oitoSegundos files if don't exist

		for (int i = 0; i < SAVE_FILE_NAMES.length; ++i) {
			// load returns false both for an empty store and for a read that threw, and either
			// case rewrites that group's defaults.
			if (!load(i)) {
				saveDefault(i);
			}
		}
	}

	/**
	 * Deleting first throws away any short or unreadable record, so the reopened store is empty
	 * and save adds the record as id 1.
	 */
	private void saveDefault(final int type) {
		resetStore(type);
		resetSave(type);
		save(type);
	}

	/**
	 * Restores all <em>saved variables</em> to their default values,
	 * mirroring the initializer of this class.
	 *
	 * <p> Important: This does not reset the stores to its default state
	 * but rather the <em>internal</em> variables that are saved to the oitoSegundosSave.
	 */
	public void resetSave(int type) {
		// Only the fields of the given group change; a type outside 0 to 3 changes nothing.
		switch(type) {
			case GAME_STATUS:
				vibrate = true;
				volume = CSFX.MAX_VOLUME * 3 / 5;
				nextLockedBull = 3;
				nextLockedCowboy = 3;
				totalPoints = 0;
				language = 0;
				soundOn = true;
				firstLoad = true;
				firstLoadingScreen = true;
			break;
			case HIGH_SCORE:
				for (int i = 0; i < highscores.length; ++i)
				{
					highscores[i].name = LocalizedText.HIGH_SCORE_DEFAULT_NAME;
					highscores[i].championshipsPoints = 0;
					// The value 10 matches none of the 0 to 3 cases in load, so the default name
					// survives a reload.
					highscores[i].usedCowboy = 10;
				}
			break;
			case CONTINUE:
				currentCowboy = 0;
				currentBull = 0;

				trainingCowboy = 0;
				trainingBull = 0;

				isChampionshipRound = -1;
				saved = false;
				multiplexerState = CTypes.EVENT_MULTIPLEXER_NOTHING;

				for(int i=0; i<championshipPoints.length; ++i)
					for(int j=0; j<championshipPoints[i].length; ++j) {
						championshipPoints[i][j].agilityPoints = 0;
						championshipPoints[i][j].bullPoints = 0;
						championshipPoints[i][j].timePoints = 0;
					}
			break;
			case STATISTICS:
				for(int i = 0; i < cowboyRidesNumber.length; ++i) {
					cowboyRidesNumber[i] = 0;
				}
				for(int i = 0; i < bullRidesNumber.length; ++i) {
					for(int j = 0; j < bullRidesNumber[i].length; ++j) {
						bullRidesNumber[i][j] = 0;
					}
				}
			break;
		}
	}

	public CTypes.HighScore[] GetHighScores()
	{
		return this.highscores;
	}

	/**
	 * Copies each field into this object's own entries, so the caller's HighScore objects are not
	 * kept.
	 */
	public void SetHighScores(CTypes.HighScore[] a_sScores)
	{
		for(int i=0; i<CONFIG_FILE_MAX_HIGHSCORES; ++i)
		{
			this.highscores[i].name = a_sScores[i].name;
			this.highscores[i].championshipsPoints = a_sScores[i].championshipsPoints;
			this.highscores[i].usedCowboy = a_sScores[i].usedCowboy;
		}

	}


	/**
	 * A long above the int range is clamped, for example 3000000000 becomes 2147483647, before the
	 * narrowing cast.
	 */
	public void SetTotalPoints(long a_iTotalPoints)
	{
		if (a_iTotalPoints > Integer.MAX_VALUE) {
			a_iTotalPoints = Integer.MAX_VALUE;
		}
		this.totalPoints = (int)a_iTotalPoints;
	}

	public int GetTotalPoints()
	{
		return this.totalPoints;
	}

	public void IncrementBullRide(int a_iBull, int a_iGameMode)
	{
		// a_iGameMode counts from 1, so mode 1 uses row 0. The bound check stops the counter at
		// Integer.MAX_VALUE rather than letting it wrap negative.
		if(this.bullRidesNumber[a_iGameMode - 1][a_iBull] < Integer.MAX_VALUE)
		{
			this.bullRidesNumber[a_iGameMode - 1][a_iBull] ++;
		}

	}

	public int GetBullRides(int a_iBull, int a_iGameMode)
	{
		return this.bullRidesNumber[a_iGameMode - 1][a_iBull];
	}

	public void IncrementCowboyRide(int a_iCowboy)
	{
		// Same saturating count as bull rides, indexed 0 to 3.
		if(this.cowboyRidesNumber[a_iCowboy] < Integer.MAX_VALUE)
		{
			this.cowboyRidesNumber[a_iCowboy] ++;
		}
	}
	public int GetCowboyRide(int a_iCowboy)
	{
		return this.cowboyRidesNumber[a_iCowboy];
	}


	public void save(int type) 
	{

		//This ByteArrayOutputStream holds the bytes written to the oitoSegundosSave
		ByteArrayOutputStream byteArrayWriter = new ByteArrayOutputStream();
		//The DataStream that writes into the ByteArrayOutputStream
		DataOutputStream dataWriter = new DataOutputStream(byteArrayWriter);
		byte[] data = null;
		boolean isDataAlreadyExists = false;

		try{
			// The create flag makes a missing store be created instead of throwing.
			oitoSegundosSave = RecordStore.openRecordStore(SAVE_FILE_NAMES[type], true);
			switch(type) {
				case GAME_STATUS:
					// The GAME_STATUS record is four 1-byte booleans and five 4-byte ints, 24
					// bytes in all. load reads them in this exact order.
					dataWriter.writeBoolean(vibrate);
					dataWriter.writeInt(volume);
					dataWriter.writeBoolean(soundOn);
					dataWriter.writeInt(nextLockedBull);
					dataWriter.writeInt(nextLockedCowboy);
					dataWriter.writeInt(totalPoints);
					dataWriter.writeInt(language);
					dataWriter.writeBoolean(firstLoad);
					dataWriter.writeBoolean(firstLoadingScreen);
					break;
				case HIGH_SCORE:
					for (int i = 0; i < highscores.length; ++i) {
						// writeUTF writes a 2-byte length and then modified UTF-8, and a null name
						// throws NullPointerException.
						dataWriter.writeUTF(highscores[i].name);
						dataWriter.writeInt(highscores[i].championshipsPoints);
						dataWriter.writeInt(highscores[i].usedCowboy);
					}
				break;
				case CONTINUE:
					dataWriter.writeInt(currentCowboy);
					dataWriter.writeInt(currentBull);

					dataWriter.writeInt(isChampionshipRound);
					dataWriter.writeBoolean(saved);
					dataWriter.writeInt(multiplexerState);

					for(int i = 0; i < championshipPoints.length; ++i)
						for(int j = 0; j < championshipPoints[i].length; ++j) {
							dataWriter.writeInt(championshipPoints[i][j].agilityPoints);
							dataWriter.writeInt(championshipPoints[i][j].bullPoints);
							dataWriter.writeInt(championshipPoints[i][j].timePoints);
						}
				break;
				case STATISTICS:
					for(int i = 0; i < cowboyRidesNumber.length; ++i)
					{
						dataWriter.writeInt(cowboyRidesNumber[i]);

					}
					for(int i = 0; i < bullRidesNumber.length; ++i)
						for(int j = 0; j < bullRidesNumber[i].length; ++j)
						{
							dataWriter.writeInt(bullRidesNumber[i][j]);
						}
				break;
			}
			//Push the written data into the byte array
			dataWriter.flush();

			data = byteArrayWriter.toByteArray();
			//Try to get the oitoSegundosSave record
			try {
				// Only record id 1 is ever used. A throw here, such as InvalidRecordIDException on
				// a new store, means it has to be added.
				oitoSegundosSave.getRecord(1);
				isDataAlreadyExists = true;
			} catch (Exception e) { /**ERROR OCCURS ON FIRST TIME*/
				isDataAlreadyExists = false;
			}
			//1 RECORD AT ALL
			if (!isDataAlreadyExists) {
				// On an empty store the first addRecord gets id 1, which later setRecord and
				// getRecord calls rely on.
				oitoSegundosSave.addRecord(data, 0, data.length);
			} else {
				oitoSegundosSave.setRecord(1, data, 0, data.length);
			}
			//CLEAR AND CLOSE THINGS...
			byteArrayWriter.reset();
			dataWriter.close();
			dataWriter = null;
			//CLEAR AND CLOSE THINGS...
			byteArrayWriter.close();
			byteArrayWriter = null;
			//CLOSE THE STORE
			oitoSegundosSave.closeRecordStore();
			oitoSegundosSave = null;
		} catch (RecordStoreException re) {
			// Any failure leaves the in-memory values unchanged and is only printed; nothing is
			// reported to the caller.
			re.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	public boolean load(int type) 
	{

		boolean isLoadSuccessful = false;    
		byte[] loadedData = null;     

		try {
			oitoSegundosSave  = RecordStore.openRecordStore(SAVE_FILE_NAMES[type], true);

			// An empty store leaves loadedData null, so every field keeps its current value and
			// the method returns false.
			numRecords = oitoSegundosSave.getNumRecords(); 
			if(numRecords == 0) {
				loadedData = null;
			} else {
				loadedData = oitoSegundosSave.getRecord(1);
			}        

			if (loadedData !=  null) {        
				ByteArrayInputStream byteArrayReader = new ByteArrayInputStream(loadedData);
				DataInputStream dataReader = new DataInputStream(byteArrayReader);

				switch(type) {

					case GAME_STATUS:
						vibrate = dataReader.readBoolean();
						volume = dataReader.readInt();
						soundOn = dataReader.readBoolean();
						nextLockedBull = dataReader.readInt();
						nextLockedCowboy = dataReader.readInt();
						totalPoints = dataReader.readInt();
						language = dataReader.readInt();
						firstLoad = dataReader.readBoolean();
						firstLoadingScreen = dataReader.readBoolean();
						break;
					case HIGH_SCORE:
						for (int i = 0; i < highscores.length; ++i) {
							highscores[i].name = dataReader.readUTF();
							highscores[i].championshipsPoints = dataReader.readInt();
							highscores[i].usedCowboy = dataReader.readInt();
							// A stored usedCowboy from 0 to 3 replaces the saved name with that
							// cowboy's localized name, so the name follows the current language.
							// Any other value keeps the name that was read.
							if(highscores[i].usedCowboy == 0) {
								highscores[i].name = LocalizedText.COWBOYS_NAMES[0];
							} else if(highscores[i].usedCowboy == 1) {
								highscores[i].name = LocalizedText.COWBOYS_NAMES[1];
							} else if(highscores[i].usedCowboy == 2) {
								highscores[i].name = LocalizedText.COWBOYS_NAMES[2];
							} else if(highscores[i].usedCowboy == 3) {
								highscores[i].name = LocalizedText.COWBOYS_NAMES[3];
							}
						}
					break;
					case CONTINUE:
						currentCowboy = dataReader.readInt();
						currentBull = dataReader.readInt();

						isChampionshipRound = dataReader.readInt();
						saved = dataReader.readBoolean();
						multiplexerState = dataReader.readInt();

						for(int i = 0; i < championshipPoints.length; ++i)
							for(int j = 0; j < championshipPoints[i].length; ++j) {
								championshipPoints[i][j].agilityPoints = dataReader.readInt();
								championshipPoints[i][j].bullPoints = dataReader.readInt();
								championshipPoints[i][j].timePoints = dataReader.readInt();
							}
					break;
					case STATISTICS:
						for(int i = 0; i < cowboyRidesNumber.length; ++i) {
							cowboyRidesNumber[i] = dataReader.readInt();
						}
						for(int i = 0; i < bullRidesNumber.length; ++i)
							for(int j = 0; j < bullRidesNumber[i].length; ++j) {
								bullRidesNumber[i][j] = dataReader.readInt();
							}
					break;
				}
				//LOADED SUCCESFULLY
				isLoadSuccessful = true;
				//CLOSE
				dataReader.close();
				dataReader = null;
				//CLOSE
				byteArrayReader.close();
				byteArrayReader = null;
			}
		} catch (RecordStoreException re) {
			System.out.println("ERROR @GameState.load() : "+re.getMessage());
			re.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			// Runs on success and on failure, so the store is closed and the handle cleared on
			// every path out of load.
			if (oitoSegundosSave != null) {
				try {
					oitoSegundosSave.closeRecordStore();
				} catch (RecordStoreNotOpenException e) {
					e.printStackTrace();
				} catch (RecordStoreException e) {
					e.printStackTrace();
				} finally {
					oitoSegundosSave = null;
				}
			}
		}

		return isLoadSuccessful;
	}

	/**
	 * True when the game status store has any record. Opening with create set makes an empty store
	 * if none exists; the store is closed again.
	 */
	public boolean hasSavedLang() {
		boolean hasSavedLang = false;
		try {
			oitoSegundosSave  = RecordStore.openRecordStore(SAVE_FILE_NAMES[GAME_STATUS], true);
			try {
				// Any record at all counts, without reading what it holds.
				if(oitoSegundosSave.getNumRecords() != 0){
					hasSavedLang = true;
				}
				oitoSegundosSave.closeRecordStore();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			}
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		return hasSavedLang;
	}
	/**
	 * Deletes the record store
	 */
	public void resetStore(final int type) {
		// Deleting a store that does not exist throws RecordStoreNotFoundException, a
		// RecordStoreException, which is only printed here. saveDefault then goes on to create the
		// store.
		try {       	
			//DELETE BY NAME
			RecordStore.deleteRecordStore(SAVE_FILE_NAMES[type]);
		} catch (RecordStoreException recStrExc) {
			System.out.println("ERROR @GameState:resetStore()");
			recStrExc.printStackTrace();
		}
	}

	public void resetTotalPoints() {
		// Changes memory only; the stored value changes on the next save of GAME_STATUS.
		totalPoints = 0;
	}

}
