/*
 * Draws a loading text and a progress bar straight to the display every time progress is added.
 * The constructor picks the text's language, addToCurrentPosition accumulates and clamps the
 * progress and then redraws, and hasLoadingFinished reports once 100 has been reached.
 */
import javax.microedition.lcdui.Graphics;

public class CLoadingScreen{

	private int m_iProgressPosition = 0;
	private boolean m_bLoadingFinished = false;
	/**
	 * The bar is 62.5% of the canvas width and one eighth of that tall; e.g. width 240 gives 150
	 * by 18.
	 */
	private int progressionBarWidth = OitoSegundos.myCanvas.getWidth() * 625/1000;
	private int progressionBarHeight = progressionBarWidth >> 3;
	private static final int PROGRESSION_BAR_COLOR_FILL = 0xaa00;
	private static final int TEXT_TO_BAR_SPACE = 3;
	private static String loadingText = "Carregando..";

	public CLoadingScreen(){
		// On the first loading screen, the first two letters of microedition.locale choose the
		// text; otherwise CConfigFile.language does (1 Spanish, 2 English, anything else
		// Portuguese). loadingText is static, so every new instance overwrites it.
		if(CConfigFile.firstLoadingScreen){
			String deviceLang = System.getProperty("microedition.locale" );
			// A missing or one-letter locale is shown in Portuguese, like any other unknown one.
			if (deviceLang == null || deviceLang.length() < 2) deviceLang = "pt";
			// E.g. "en-US" becomes "en".
			deviceLang = deviceLang.toLowerCase().substring(0,2);

			if(deviceLang.equals("en")){
				loadingText = "Loading...";
			}else if(deviceLang.equals("es")){
				loadingText = "Cargando...";
			}else{
				loadingText = "Carregando...";
			}
		}else{
			if(CConfigFile.language == 1){
				loadingText= "Cargando...";
			}else if(CConfigFile.language == 2){
				loadingText= "Loading...";
			}else{
				loadingText = "Carregando...";
			}
		}
	}


	/**
	 * The position is clamped to 0..100. Finished is set once the total reaches 100.
	 */
	public void addToCurrentPosition(int a_iPosition){
		this.m_iProgressPosition += a_iPosition;
		if(this.m_iProgressPosition < 0){
			this.m_iProgressPosition = 0;
		}else if(this.m_iProgressPosition >= 100){
			this.m_iProgressPosition = 100;
			this.m_bLoadingFinished = true;
		}
		Draw();
	}


	private void Draw(){
		// Centres the block of text, gap and bar vertically; e.g. height 320, bar 18, font 16, gap
		// 3 gives (320 - 37) / 2 = 141.
		int loadingTextPosY = (OitoSegundos.myCanvas.getHeight() - (progressionBarHeight + CTypes.offScreenGraphics.getFont().getHeight() + TEXT_TO_BAR_SPACE)) >> 1;

		//	Draw loading text
		Utils.SetColor(0);
		Utils.DrawString(loadingText, OitoSegundos.myCanvas.getWidth() >> 1, loadingTextPosY, Graphics.TOP|Graphics.HCENTER);

		//	Drawing Progression Bar
		int progressionBarPosX = (OitoSegundos.myCanvas.getWidth() - progressionBarWidth) >> 1;
		int progressionBarPosY = loadingTextPosY + CTypes.offScreenGraphics.getFont().getHeight() + TEXT_TO_BAR_SPACE;

		Utils.SetColor(PROGRESSION_BAR_COLOR_FILL);
		// The fill width is proportional to progress; e.g. 50 of a 150-wide bar fills 75.
		Utils.FillRect(progressionBarPosX, progressionBarPosY, m_iProgressPosition * progressionBarWidth / 100, progressionBarHeight);

		Utils.SetColor(0);
		Utils.DrawRect(progressionBarPosX, progressionBarPosY, progressionBarWidth, progressionBarHeight);

		Utils.DisplayUpdate();
	}

	public boolean hasLoadingFinished(){
		return this.m_bLoadingFinished;
	}



}
