/**
 * Keeps the canvas, main controller and configuration file handed to its constructor; Init and Run
 * do no work and return 0.
 */
public class CBasicController
{

//! вид пользовательского интерфейса
    MyCanvas m_MyCanvas;

//! главный контроллер
    static CMainController m_MainController;

//! конфигурационный файл
    CConfigFile m_ConfigFile;

    int Init()
    {
        return 0;
    }
    int Run()
    {
        return 0;
    }

//-----------------------------------------------------------------------------
//-- Конструкторы
//-----------------------------------------------------------------------------

    public CBasicController(MyCanvas a_MyCanvas, CMainController a_MainController, CConfigFile a_ConfigFile)
    {
        m_MyCanvas = a_MyCanvas;
        // The field is static, so each new instance replaces the main controller seen by all
        // instances.
        m_MainController = a_MainController;
        m_ConfigFile = a_ConfigFile;
    }


} //end public class CBasicController
