/**
 * Holds every on-screen text of the game as non-final static String fields, plus two name arrays,
 * all starting with the Portuguese values from their initializers. changeLang turns a language
 * code into the `language` index and overwrites the texts with one of three language branches. It
 * then calls CMenuHelpAboutController.formatStringPerParts with a growing counter until that call
 * returns true. Several fields are built from others (headings copied from PAUSED, RESET or
 * EXIT_MENU_OPTION, help text that embeds the key hints), so each keeps the value its sources had
 * at the moment it was assigned. changeInitScreen swaps only the three labels of the language
 * selection screen. A String read out of a field keeps its old text after a change, while the two
 * arrays are edited in place, so a held array reference sees the new names.
 */
public class LocalizedText
{
	/* Texts that are reused between states of the game */
	public static String LOADING = "Carregando...";
	/**
	 * These initial values are what the game shows before the first changeLang call; after that
	 * call the branch for the chosen language sets the text. PAUSED is also copied into
	 * LEAVE_INGAME_HEADING, both here at class initialization and in every branch.
	 */
	public static String PAUSED = "Pausa";
	public static String ABOUT = "Sobre";
	public static String CONTINUE = "Continuar";
	/**
	 * EXIT_MENU_OPTION is copied into LEAVE_GAME_HEADING. That copy is a separate reference, so it
	 * only follows a language change because each branch assigns it again after setting this
	 * field.
	 */
	public static String EXIT_MENU_OPTION = "Sair";
	public static String HELP = "Ajuda";
	public static String HIGH_SCORES = "Recordes";
	public static String OPTIONS_MENU = "Configurar";
	/**
	 * RESET supplies the text of both RESET_HEADING and DELETE_RECORDS_HEADING, so changing this
	 * word changes the heading of two different confirmation dialogs.
	 */
	public static String RESET = "Apagar Dados";
	public static String TOURNAMENT = "Campeonato";

	/* General Strings - (these strings can be used in more than 1 scene) */
	public static String LANGUAGE_SELECTION = "Selecione o Idioma";
	public static String TRAINING = "Treino";
	
	/* Labels do Menu About */
	public static String ABOUT_TITLE = "Créditos";
	/**
	 * Concatenated once during class initialization, reading OitoSegundos.myVersion at that
	 * moment. "\n" separates lines within a credit block and "\n\n" leaves a blank line between
	 * blocks. changeLang rebuilds the string, so the version is read again on every call.
	 */
	public static String ABOUT_TEXT = "8 Segundos" + "\n" + 
				  "Versão " + OitoSegundos.myVersion + "\n" + 
				  "@ 2009 Acme Games" + "\n\n" +
				  "Projeto do Jogo: Sample Studio" + "\n\n" +
				  "Game Designer:" + "\n" + 
				  "Marcos Prado" + "\n\n" +  
				  "Desenvolvimento e Arte:" + "\n" +
				  "Acme Art" + "\n\n" +
				  "Produtor Executivo:" + "\n" +
				  "Lucas Ferreira" + "\n\n" +
				  "Produtor:" + "\n" +
				  "Tiago Nunes" + "\n\n" +
				  "Programadores:" + "\n" +
				  "Felipe Ramos" + "\n" + 
				  "Gustavo Lima" + "\n" +
				  "Henrique Souza" + "\n" +
				  "Igor Teixeira" + "\n\n" + 
				  "Artista:" + "\n" +
				  "Juliana Moura" + "\n\n" +
				  "Músico:" + "\n" +
				  "Rodrigo Dias" + "\n\n" +
				  "Analistas de Qualidade:" + "\n" +
				  "Fernanda Rocha" + "\n" + 
				  "Paulo Mendes" + "\n" + 
				  "Beatriz Campos" + "\n\n" +
				  "Todos os direitos reservados." + "\n\n" + 
				  "Críticas e sugestões: sac@studio.example" + "\n" +
				  "Visite nosso site: www.studio.example";

	/* Strings do Menu Help */
	public static String HELP_MAIN_MENU_HEADING = "Menu Principal";
	/**
	 * "\n" breaks lines within one mode's description and "\n\n" separates modes. The final bull
	 * named here ("Bad Boi") matches BULLS_NAMES[4], so a rename has to touch both.
	 */
	public static String HELP_MAIN_MENU_TEXT = "Campeonato: escolha um peão e desafie quatro bois em duas rodadas - uma de qualificação e outra classificatória - até chegar à final e encontrar o temível Bad Boi." + "\n" +
						  "Se cair do boi, você estará eliminado do campeonato e terá que começar tudo de novo. Então, seguuura, peão!" + "\n" + 
						  "Dependendo de seu desempenho nesse modo, você poderá destravar peões mais habilidosos e bois mais difíceis para treinar." + "\n\n" + 
						  "Treino: escolha um peão e um boi para realizar um treino e melhorar seu desempenho no campeonato." + "\n" +
						  "Este modo não soma pontos." + "\n\n" + 
						  "Configurar: abre a tela de configurações do jogo. Nela é possível mudar o idioma do jogo, ajustar o volume do som e ativar ou desativar a vibração." + "\n\n" +
						  "Apagar Dados: apaga todos os dados gravados do jogo (recordes, peões e bois liberados e número de montarias).";
	/**
	 * These help fields have package access rather than public, so only classes in the same
	 * package can read or replace them.
	 */
	static String HELP_GAME_HEADING = "O Jogo";
	static String HELP_GAME_TEXT = "O objetivo do jogo é manter por 8 segundos o peão em cima do boi." + "\n" + 
					 "Para isso, você deverá reagir adequadamente aos pulos do boi." + "\n" +
					 "O boi realiza diferentes tipos de pulo e cada um exige uma resposta diferente." + "\n" +
					 "No modo treino e na rodada de qualificação do campeonato, você terá a ajuda de setas para orientar-se até acostumar-se com os movimentos do boi."  + "\n" +
					 "A partir da rodada classificatória, as setas não aparecem mais e você deverá mostrar sua habilidade guiando-se pelos movimentos da cabeça do boi." + "\n" +
					 "Se você não reagir ou responder errado muitas vezes aos pulos, será derrubado pelo touro e estará eliminado do campeonato.";
	static String HELP_HOW_TO_PLAY_HEADING = "Como Jogar";
	
	//Textos possiveis para definicao dos controles do jogador
	private static String UP_KEYS = "Cima/2";
	/**
	 * The key hints are private and read only to build HELP_HOW_TO_PLAY_TEXT. They must stay
	 * declared above it, because Java rejects a forward reference by simple name to a static field
	 * inside a static initializer.
	 */
	private static String LEFT_KEYS = "Esquerda/4";
	private static String RIGHT_KEYS = "Direita/6";
	private static String PAUSE_KEY = "a tecla de atalho esquerda";
	
	/**
	 * Built once from the four hint fields. With the initial values, the second line reads "Pulo
	 * Frontal: Cima/2". Reassigning a hint later does not alter this string; it changes only when
	 * the string itself is reassigned, as changeLang does after setting the hints.
	 */
	static String HELP_HOW_TO_PLAY_TEXT = " Os diferentes tipos de pulo e suas respectivas respostas são:" + "\n" +
								"Pulo Frontal: " + UP_KEYS + "\n" +
								"Pulo p/ Esquerda: " + LEFT_KEYS + "\n" + 
								"Pulo p/ Direita: " + RIGHT_KEYS + "\n" +
								"Para pausar o jogo aperte " + PAUSE_KEY + ".";
	static String HELP_HIGH_SCORE_HEADING = "Recordes";
	/**
	 * This initial version has three lines, including the sentence about the right shortcut key.
	 * The text that changeLang sets in every branch has only the first two.
	 */
	static String HELP_HIGH_SCORE_TEXT = "Para visualizar os recordes, basta clicar no item Recordes do Menu Principal." + "\n" +
						   "Serão exibidas as três melhores pontuações." + "\n" +
						   "Apertando a tecla de atalho direita você pode apagar as melhores pontuações.";

	
	/* Strings do menu de High Scores */
	public static String HIGH_SCORE_DEFAULT_NAME = " ";
	/**
	 * The rank prefixes, POINTS and POINT are given the same values in all three branches, so only
	 * TOTAL_SCORE changes between languages in this group.
	 */
	public static String HIGH_SCORER_PREFIX_1ST = "1.";
	public static String HIGH_SCORER_PREFIX_2ND = "2.";
	public static String HIGH_SCORER_PREFIX_3RD = "3.";
	public static String POINTS = "pts";
	public static String POINT = "pt";
	public static String TOTAL_SCORE = "Pontuação geral:";

	
	/* Strings do menu de Options */ 
	public static String ON = "Ligado";
	public static String OFF = "Desligado";
	/**
	 * Portuguese and Spanish give ON_FEMALE and OFF_FEMALE their own feminine words. The English
	 * branch sets them to the same "On"/"Off" as ON and OFF.
	 */
	public static String ON_FEMALE = "Ligada";
	public static String OFF_FEMALE = "Desligada";
	/**
	 * The three language labels get identical values in every branch, so the language choices read
	 * the same whatever language is active.
	 */
	public static String L_PT = "Português";
	public static String L_SP = "Espaüol";
	public static String L_EN = "English";
	public static String SOUND = "Som";
	public static String VIBRATION = "Vibração";
	public static String VOLUME = "Volume";
	public static String LANGUAGE = "Idioma";
	
	/* Strings dos dialogs do InGame */
	static String LEAVE_INGAME_HEADING = PAUSED;
	/**
	 * The heading above was filled with PAUSED's value at class initialization ("Pausa").
	 */
	static String LEAVE_INGAME_TEXT = "Tem certeza de que quer abandonar?" + "\n\n" + "Se abandonar a montaria, você será eliminado do campeonato e terá de voltar ao começo do jogo.";
	static String NEW_CHAMPIONSHIP_HEADING = "Novo Campeonato";
	static String NEW_CHAMPIONSHIP_TEXT = "Tem certeza de que quer começar um novo campeonato?" + "\n\n" + "Se começar um novo campeonato você perderá as informações guardadas do seu último campeonato.";
	
	/* Strings do Dialogs do Menu Principal */
	static String LEAVE_GAME_HEADING = EXIT_MENU_OPTION;
	static String LEAVE_GAME_TEXT = "Deseja sair do jogo?";
	/**
	 * Takes RESET's current value; the next heading does the same, so both dialogs share the
	 * "Apagar Dados" title here.
	 */
	static String RESET_HEADING = RESET;
	static String RESET_TEXT = "Tem certeza de que quer apagar seus dados gravados?" + "\n\n" + "Se apagar os dados você perderá os recordes gravados, os peões e bois liberados e o número de montarias.";
	static String DELETE_RECORDS_HEADING = RESET;
	/**
	 * Tells the player that the right shortcut key confirms the deletion, while CANCEL and
	 * DELETE_RECORDS hold the button labels for this dialog.
	 */
	static String DELETE_RECORDS_TEXT = "Tem certeza de que quer apagar seus recordes?" + "\n\n" + "Apertando a tecla de atalho direita você apagará a lista de melhores pontuações.";
	static String CONFIRMED_HEADING = "Dados Apagados";
	static String CONFIRMED_TEXT = "Os dados foram apagados com sucesso.";
	
	/* Nomes dos Bois */
	public static String[] BULLS_NAMES = {"Amoroso", "Velhaco", "Mascarado", "Sanguibão", "Bad Boi", "?????"};
	/**
	 * The bull array above has six slots, indexes 0 to 5, and every branch of changeLang writes
	 * exactly those six, with the same question-mark text in the last slot. Growing the list means
	 * changing the initializer and all three branches together. Otherwise a branch either leaves a
	 * stale name or throws ArrayIndexOutOfBoundsException.
	 */
	public static String CONFIRM_CHOICE = "Confirme a escolha";
	
	/*Names of Cowboys */
	public static String[] COWBOYS_NAMES = {"Firmino", "Terêncio", "Adriano", "Vitão", "?????"};
	/**
	 * The cowboy array above has five slots, indexes 0 to 4, with the same sizing rule as the bull
	 * array: each branch writes indexes 0 to 4 only.
	 */
	public static String SELECT_BULL = "Selecione o boi";
	public static String SELECT_COWBOY = "Selecione o peão";
	public static String UNLOCKED_VITAO = "Novo peão!";
	public static String UNLOCKED_SANGUIBAO = "Novo boi!";
	public static String UNLOCKED_BADBOI = "Novo boi!";
	
	/*Strings dos atributos dos pees */
	public static String AGILITY = "Agilidade";
	public static String DEXTERITY = "Destreza";
	public static String POWER = "Força";
	public static String RESISTANCE = "Resistência";
	public static String TIMES_PLAYED = "Montarias:";
	public static String BALANCE_RESULTS = ">Equilíbrio:";
	public static String BONUS = "Bônus Extra";
	public static String BONUS_8SECONDS = "Bônus 8 segundos";
	public static String DIFICULTY_RESULTS = ">Dificuldade:";
	public static String NEXT_BULL = "Próxima montaria:";
	
	/*Strings da tela de resultados */
	public static String RESULTS = "Resultado";
	public static String FIRST_ROUND = "Qualificação";
	public static String SECOND_ROUND = "Classificatória";
	public static String PREVIOUS_ROUNDS = "Anteriores";
	public static String FINAL_ROUND = "Final";
	
	/*Diversas outras strings */
	public static String TIME = "Tempo:";
	public static String TOTAL = "Total:";
	public static String BACK = "Voltar";
	/**
	 * EXIT is a separate field from EXIT_MENU_OPTION, although both hold the same word in each
	 * language. changeInitScreen writes EXIT but not EXIT_MENU_OPTION.
	 */
	public static String EXIT = "Sair";
	public static String LEAVE = "Abandonar";
	public static String CANCEL = "Cancelar";
	public static String DELETE = "Apagar";
	/**
	 * DELETE_RECORDS equals DELETE in Portuguese and Spanish but not in English ("Clear" vs
	 * "Delete"), so the two fields are not interchangeable.
	 */
	public static String DELETE_RECORDS = "Apagar";
	public static String OK = "OK";
	public static String SAVE = "Salvar";
	public static String START = "Iniciar";
	public static String NOTHING = "";

	/* Strings das mensagens de erro do Jogo */
	public static String ERROR_GAME_NOT_SAVED_1A = "JOGO NÃO FOI SALVO";
	/**
	 * Read in order, 1A followed by 2A and 1B followed by 2B each form one sentence split over two
	 * lines; in English the second pair gives "ERROR WHILE" / "SAVING GAME!". Editing one half of
	 * a pair needs the matching half edited too. 3A and 3B are standalone one-line messages.
	 */
	public static String ERROR_GAME_NOT_SAVED_1B = "ERRO AO";
	public static String ERROR_GAME_NOT_SAVED_2A = "NA ÚLTIMA PARTIDA!";
	public static String ERROR_GAME_NOT_SAVED_2B = "SALVAR O JOGO!";
	public static String ERROR_GAME_NOT_SAVED_3A = "* Erro ao Gravar *";
	public static String ERROR_GAME_NOT_SAVED_3B = "* Sem memória *";
	public static String COWBOY = "Peão";
	public static String DIFICULTY = "Dificuldade";
	public static String GAME_USED_TIME = "Tempo de Partida";
	public static String OPTIONS = "Configurações";
	
	
	//definicao das diversas strings utilizadas no jogo
	public static int language = 0; //default language is set to portuguese (pt)
	
	/**
	 * Sets `language` from a two-letter code, overwrites the texts with that language, and then
	 * runs the formatting loop. A null argument throws NullPointerException at the first equals
	 * call, before any field changes. The comparison is case-sensitive.
	 */
	public static void changeLang(String lang)
	{
		// Only the exact strings "pt", "sp" and "en" select 0, 1 and 2. Any other code, for
		// example "es" or "EN", falls back to 0, so Portuguese is loaded instead of nothing.
		if(lang.equals("pt"))
		language = 0;
		else if(lang.equals("sp"))
		language = 1;
		else if(lang.equals("en"))
		language = 2;
		else language=0;
		
		// `language` is always 0, 1 or 2 at this point, so exactly one branch runs. Inside each
		// branch, PAUSED, EXIT_MENU_OPTION, RESET and the four key hints are set before the fields
		// that copy or embed them. Moving a copy above its source would store the previous
		// language's text.
		if(language == 0)
		{
	/* Texts that are reused between states of the game */
	LOADING = "Carregando...";
	PAUSED = "Pausa";
	ABOUT = "Sobre";
	// Some Portuguese values here differ from the initializers. For example, CONTINUE becomes
	// "Continuar Jogo" where the initializer says "Continuar", so the label can change after the
	// first call even when Portuguese stays selected.
	CONTINUE = "Continuar Jogo";
	EXIT_MENU_OPTION = "Sair";
	HELP = "Ajuda";
	HIGH_SCORES = "Recordes";
	OPTIONS_MENU = "Configurar";
	RESET = "Apagar Dados";
	TOURNAMENT = "Campeonato";
	LANGUAGE_SELECTION = "Selecione o Idioma";
	TRAINING = "Treino";

	/* Labels do Menu About */
	ABOUT_TITLE = "Créditos";
	 // Rebuilt with a fresh read of OitoSegundos.myVersion, so the version shown reflects its
	 // value at the time of this call.
	 ABOUT_TEXT = "8 Segundos" + "\n" + 
				  "Versão " + OitoSegundos.myVersion + "\n" + 
				  "@ 2009 Acme Games" + "\n\n" +
				  "Projeto do Jogo: Sample Studio" + "\n\n" +
				  "Game Designer:" + "\n" + 
				  "Marcos Prado" + "\n\n" +  
				  "Desenvolvimento e Arte:" + "\n" +
				  "Acme Art" + "\n\n" +
				  "Produtor Executivo:" + "\n" +
				  "Lucas Ferreira" + "\n\n" +
				  "Produtor:" + "\n" +
				  "Tiago Nunes" + "\n\n" +
				  "Programadores:" + "\n" +
				  "Felipe Ramos" + "\n" + 
				  "Gustavo Lima" + "\n" +
				  "Henrique Souza" + "\n" +
				  "Igor Teixeira" + "\n\n" + 
				  "Artista:" + "\n" +
				  "Juliana Moura" + "\n\n" +
				  "Músico:" + "\n" +
				  "Rodrigo Dias" + "\n\n" +
				  "Analistas de Qualidade:" + "\n" +
				  "Fernanda Rocha" + "\n" + 
				  "Paulo Mendes" + "\n" + 
				  "Beatriz Campos" + "\n\n" +
				  "Todos os direitos reservados." + "\n\n" + 
				  "Críticas e sugestões: sac@studio.example" + "\n" +
				  "Visite nosso site: www.studio.example"; 

	/* Strings do menu de Help */
	HELP_MAIN_MENU_HEADING = "Menu Principal";
	HELP_MAIN_MENU_TEXT = "Campeonato: escolha um peão e desafie quatro bois em duas rodadas - uma de qualificação e outra classificatória - até chegar à final e encontrar o temível Bad Boi." + "\n" +
						  "Se cair do boi, você estará eliminado do campeonato e terá que começar tudo de novo. Então, seguuura, peão!" + "\n" + 
						  "Dependendo de seu desempenho nesse modo, você poderá destravar peões mais habilidosos e bois mais difíceis para treinar." + "\n\n" + 
						  "Treino: escolha um peão e um boi para realizar um treino e melhorar seu desempenho no campeonato." + "\n" +
						  "Este modo não soma pontos." + "\n\n" + 
						  "Configurar: abre a tela de configurações do jogo. Nela é possível mudar o idioma do jogo, ajustar o volume do som e ativar ou desativar a vibração." + "\n\n" +
						  "Apagar Dados: apaga todos os dados gravados do jogo (recordes, peões e bois liberados e número de montarias).";
	
	HELP_GAME_HEADING = "O Jogo";
	HELP_GAME_TEXT = "O objetivo do jogo é manter por 8 segundos o peão em cima do boi." + "\n" + 
					 "Para isso, você deverá reagir adequadamente aos pulos do boi." + "\n" +
					 "O boi realiza diferentes tipos de pulo e cada um exige uma resposta diferente." + "\n" +
					 "No modo treino e na rodada de qualificação do campeonato, você terá a ajuda de setas para orientar-se até acostumar-se com os movimentos do boi."  + "\n" +
					 "A partir da rodada classificatória, as setas não aparecem mais e você deverá mostrar sua habilidade guiando-se pelos movimentos da cabeça do boi." + "\n" +
					 "Se você não reagir ou responder errado muitas vezes aos pulos, será derrubado pelo touro e estará eliminado do campeonato.";
	
	HELP_HOW_TO_PLAY_HEADING = "Como Jogar";
	
	//Textos possiveis para definicao dos controles do jogador
	UP_KEYS = "Cima/T";
	// Together with UP_KEYS above, these replace the initializer's digit hints ("Cima/2") with
	// letter hints ("Cima/T"). After any changeLang call, the help shows T, F and H for up, left
	// and right in every language.
	LEFT_KEYS = "Esquerda/F";
	RIGHT_KEYS = "Direita/H";
	PAUSE_KEY = "a tecla de atalho esquerda";
	
	// Must come after the four hint assignments above. With them, the second line reads "Pulo
	// Frontal: Cima/T".
	HELP_HOW_TO_PLAY_TEXT = 	" Os diferentes tipos de pulo e suas respectivas respostas são:" + "\n" +
								"Pulo Frontal: " + UP_KEYS + "\n" +
								"Pulo p/ Esquerda: " + LEFT_KEYS + "\n" + 
								"Pulo p/ Direita: " + RIGHT_KEYS + "\n" +
								"Para pausar o jogo aperte " + PAUSE_KEY + ".";
	HELP_HIGH_SCORE_HEADING = "Recordes";
	// Two lines only, without the initializer's third sentence about the right shortcut key.
	HELP_HIGH_SCORE_TEXT = "Para visualizar os recordes, basta clicar no item Recordes do Menu Principal." + "\n"+
						   "Serão exibidas as três melhores pontuações.";
	
	/* Strings do menu de High Scores - serve para todos os idiomas suportados */
	 HIGH_SCORE_DEFAULT_NAME = " ";
	 HIGH_SCORER_PREFIX_1ST = "1.";
	 HIGH_SCORER_PREFIX_2ND = "2.";
	 HIGH_SCORER_PREFIX_3RD = "3.";
	 POINTS = "pts";
	 POINT = "pt";
	 TOTAL_SCORE = "Pontuação geral:";

				 
	/* Strings do menu de Options */ 
	 ON = "Ligado";
	 ON_FEMALE = "Ligada";
	 OFF = "Desligado";
	 OFF_FEMALE = "Desligada";
	 L_PT = "Português";
	 L_SP = "Espaüol";
	 L_EN = "English";
	 SOUND = "Som";
	 VIBRATION = "Vibração";
	 VOLUME = "Volume";
	 LANGUAGE = "Idioma";
	 
	 /* Strings dos dialogs do InGame */
	 LEAVE_INGAME_HEADING = PAUSED;
	 LEAVE_INGAME_TEXT = "Tem certeza de que quer abandonar?" + "\n\n" + "Se abandonar a montaria, você será eliminado do campeonato e terá de voltar ao começo do jogo.";
	 
	 
	 NEW_CHAMPIONSHIP_HEADING = "Novo Campeonato";
	 NEW_CHAMPIONSHIP_TEXT = "Tem certeza de que quer começar um novo campeonato?" + "\n\n" + "Se começar um novo campeonato você perderá as informações guardadas do seu último campeonato.";
	 
	 
	 /* Strings dos dialogs do Menu Principal */
	 LEAVE_GAME_HEADING = EXIT_MENU_OPTION;
	 LEAVE_GAME_TEXT = "Deseja sair do jogo?";
	 
	 // Copies RESET as set at the top of this branch, giving "Apagar Dados". The
	 // DELETE_RECORDS_HEADING assignment below relies on the same ordering.
	 RESET_HEADING = RESET ;
	 RESET_TEXT = "Tem certeza de que quer apagar os dados gravados?" + "\n\n" + "Se apagar os dados você perderá os recordes gravados, os peões e bois liberados e o número de montarias.";
	 
	 DELETE_RECORDS_HEADING = RESET;
	 DELETE_RECORDS_TEXT = "Tem certeza de que quer apagar seus recordes?" + "\n\n" + "Apertando a tecla de atalho direita você apagará a lista de melhores pontuações.";
		 
	 CONFIRMED_HEADING = "Dados Apagados";
	 CONFIRMED_TEXT = "Os dados foram apagados com sucesso.";
	  
	 
	 /* Nomes dos Bois */
	 BULLS_NAMES[0] = "Amoroso";
	 // Elements are written into the existing array, not into a new one. Any code holding the
	 // BULLS_NAMES reference sees the new names without reading the field again.
	 BULLS_NAMES[1] = "Velhaco";
	 BULLS_NAMES[2] = "Mascarado";
	 BULLS_NAMES[3] = "Sanguibão";
	 // Slot 4 must match the final bull named in HELP_MAIN_MENU_TEXT of the same branch ("Bad Boi"
	 // here, "Toro Loco" in Spanish, "Badacious" in English).
	 BULLS_NAMES[4] = "Bad Boi";
	 BULLS_NAMES[5] = "?????";
	 CONFIRM_CHOICE = "Confirme a escolha";
	 
	 
	 /*Name of Cowboys */
	 COWBOYS_NAMES[0] = "Firmino";
	 COWBOYS_NAMES[1] = "Terêncio";
	 COWBOYS_NAMES[2] = "Adriano";
	 COWBOYS_NAMES[3] = "Vitão";
	 COWBOYS_NAMES[4] = "?????";
	 SELECT_BULL = "Selecione o boi";
	 SELECT_COWBOY = "Selecione o peão";
	 UNLOCKED_VITAO = "Novo peão!";
	 UNLOCKED_SANGUIBAO = "Novo boi!";
	 UNLOCKED_BADBOI = "Novo boi!";
	 
	 
	 /*Strings dos atributos dos pees */
	 AGILITY = "Agilidade";
	 DEXTERITY = "Destreza";
	 POWER = "Força";
	 RESISTANCE = "Resistência";
	 TIMES_PLAYED = "Montarias:";
	 BALANCE_RESULTS = ">Equilíbrio:";
	 BONUS = "Bônus Extra";
	 BONUS_8SECONDS = "Bônus 8 segundos";
	 DIFICULTY_RESULTS = ">Dificuldade:";
	 NEXT_BULL = "Próxima montaria:";
	 
	 /*Strings da tela de resultados */
	 RESULTS = "Resultado";
	 FIRST_ROUND = "Qualificação";
	 SECOND_ROUND = "Classificatória";
	 PREVIOUS_ROUNDS = "Anteriores";
	 FINAL_ROUND =  "Final";
	 
	 /*Diversas outras strings */
	 TIME = "Tempo:";
     TOTAL = "Total:";
     BACK = "Voltar";
     EXIT = "Sair";
     LEAVE = "Abandonar";
     CANCEL = "Cancelar";
	 DELETE = "Apagar";
     DELETE_RECORDS = "Apagar";
     OK = "OK";
     SAVE = "Salvar";
     START = "Iniciar"; 
     NOTHING = "";

     /* Strings das mensagens de erro do Jogo */
     ERROR_GAME_NOT_SAVED_1A = "JOGO NÃO FOI SALVO";
     ERROR_GAME_NOT_SAVED_1B = "ERRO AO";
     ERROR_GAME_NOT_SAVED_2A = "NA ÚLTIMA PARTIDA!";
     ERROR_GAME_NOT_SAVED_2B = "SALVAR O JOGO!";
     ERROR_GAME_NOT_SAVED_3A = "* Erro ao Gravar *";
     ERROR_GAME_NOT_SAVED_3B = "* Sem memória *";
     
     COWBOY = "Peão";
     DIFICULTY = "Dificuldade";
     GAME_USED_TIME = "Tempo de Partida";
     OPTIONS = "Configurações";
		}// fim do portugues
		
		/*Traducao Espanhol*/
		
		else if(language==1){
		
	/* Texts that are reused between states of the game */
	LOADING = "Cargando...";
	// Spanish texts, assigned with the same rule as the Portuguese branch: every field that others
	// copy is set before the copies.
	PAUSED = "Pausa";
	ABOUT = "Acerca";
	CONTINUE = "Continuar";
	EXIT_MENU_OPTION = "Salir";
	HELP = "Ayuda";
	HIGH_SCORES = "Récords";
	OPTIONS_MENU = "Configurar";
	TOURNAMENT = "Campeonato";
	RESET = "Borrar Datos";
	LANGUAGE_SELECTION = "Seleccione el Idioma";
	TRAINING = "Entrenamiento";
	
	/* Labels do Menu About */
	ABOUT_TITLE = "Créditos"; 
	ABOUT_TEXT = "8 Segundos" + "\n" +
				 "Versión " + OitoSegundos.myVersion + "\n" +
				 "@ 2009 Acme Games" + "\n\n" + 
				 "Diseno del Juego: Sample Studio" + "\n\n" +  
				 "Game Designer:" + "\n" + 
				 "Marcos Prado" + "\n\n" + 
				 "Desarrollo y Arte:" + "\n" + 
				 "Acme Art" + "\n\n" +
				 "Productor Ejecutivo:" + "\n" +
				 "Lucas Ferreira" + "\n\n" +
				 "Productor:" + "\n" +
				 "Tiago Nunes" + "\n\n" +
				 "Programadores:" + "\n" +
				 "Felipe Ramos" + "\n" +
				 "Gustavo Lima" + "\n" +
				 "Henrique Souza" + "\n" +
				 "Igor Teixeira" + "\n\n" + 
				 "Artista:" + "\n" + 
				 "Juliana Moura" + "\n\n" + 
				 "Músico:" + "\n" + 
				 "Rodrigo Dias" + "\n\n" + 
				 "Probadores de Control de Calidad:" + "\n" +
				 "Fernanda Rocha" +  "\n" +
				 "Paulo Mendes" +  "\n" +
				 "Beatriz Campos" + "\n\n" + 
				 "Todos los derechos reservados." +  "\n\n" + 
				 "Críticas y sugerencias: sac@studio.example" +  "\n" + 
				 "Visite nuestra página web: www.studio.example";
	
	/* Strings do menu de Help */
	HELP_MAIN_MENU_HEADING = "Menú Principal";
	HELP_MAIN_MENU_TEXT = "Campeonato: elija un jinete y desafíe todos los toros en dos rondas - una de cualificación e otra clasificatoria - hasta llegar a la final, donde se encuentra el temible Toro Loco." + "\n" + 
						  "Si el toro le hecha al suelo, usted está eliminado del campeonato y tiene que empezarlo nuevamente desde el inicio. Entonces, quédesele, vaquero!" + "\n" + 
						  "Dependiendo de su desempeño en este modo, usted podrá destrabar jinetes más habilidosos y toros más difíciles para entrenar." + "\n\n" +  
						  "Entrenamiento: elija un jinete y un toro para que usted pueda entrenar y mejorar su desempeño en el campeonato." + "\n" +
						  "Este modo no suma puntos." + "\n\n" +  
						  "Configurar: abre la pantalla de configuraciones del juego, donde se puede cambiar idioma, ajustar el volumen de los sonidos y activar o desactivar la vibración." + "\n\n" +
						  "Borras Datos: borra todos los datos guardados de su juego (récords, jinetes y toros liberados y cantidad de montas).";
	HELP_GAME_HEADING = "El Juego";
	HELP_GAME_TEXT = "El objetivo del juego es mantener al jinete sobre el toro por 8 segundos." + "\n" +
	 				 "Para eso, usted debe reaccionar correctamente a los saltos del toro." + "\n" +
	 				 "El toro realiza diferentes tipos de saltos y cada un de ellos exige una respuesta diferente." + "\n" + 
	 				 "En el modo de entrenamiento y en la ronda de cualificación del modo campeonato, hay la ayuda de flechas para guiarle hasta que se acostumbre a los movimientos del toro." + "\n" +
	 				 "A partir de la ronda clasificatoria, las flechas no aparecen más y usted debe mostrar su habilidad guiándose por los movimientos de la cabeza del toro." + "\n" + 
	 				 "Si usted no reacciona a los saltos o si lo hace equivocado, el toro va a echarle al suelo y eliminarle del campeonato.";
	HELP_HOW_TO_PLAY_HEADING = "Como Jugar";
	
	//Textos possiveis para definicao dos controles do jogador
	UP_KEYS = "Arriba/T";
	LEFT_KEYS = "Izquierda/F";
	RIGHT_KEYS = "Derecha/H";
	PAUSE_KEY = "la tecla de atajo izquierda";
	
	// Built on one line from the hints just set; the second line reads "Salto Frontal: Arriba/T".
	HELP_HOW_TO_PLAY_TEXT = " Los diferentes tipos de saltos y sus respectivas respuestas son:" + "\n" + "Salto Frontal: " + UP_KEYS + "\n" + "Salto a la Izquierda: " + LEFT_KEYS + "\n" + "Salto a la Derecha: " + RIGHT_KEYS + "\n" + "Para hacer una pausa en el juego, presione " + PAUSE_KEY + ".";
				            
	HELP_HIGH_SCORE_HEADING = "Récord";
	HELP_HIGH_SCORE_TEXT = "Para ver los récords, seleccione la opción Récords en el Menú Principal." + "\n"+
	                       "Se exhiben las tres mejores puntuaciones.";
	
	/* Strings del menu de High Scores - sirve para todos los idiomas */
	 HIGH_SCORE_DEFAULT_NAME = " ";
	 HIGH_SCORER_PREFIX_1ST = "1.";
	 HIGH_SCORER_PREFIX_2ND = "2.";
	 HIGH_SCORER_PREFIX_3RD = "3.";
	 POINTS = "pts";
	 POINT = "pt";
	 TOTAL_SCORE = "Total de puntos:";
				 
	/* Strings do menu de Options */ 
	 ON = "Encendido";
	 ON_FEMALE = "Encendida";
	 OFF = "Apagado";
	 OFF_FEMALE = "Apagada";
	 L_PT = "Português";
	 L_SP = "Espaüol";
	 L_EN = "English";
	 SOUND = "Sonido";
	 VIBRATION = "Vibración";
	 VOLUME = "Volumen";
	 LANGUAGE = "Idioma";
	 
	 /* Strings dos dialogs do InGame */
	 LEAVE_INGAME_HEADING = PAUSED;
	 LEAVE_INGAME_TEXT = "$Seguro que quiere abandonar la monta?" + "\n\n" + "Si usted abandona la monta, va a ser eliminado del campeonato y tendrá que empezarlo desde el inicio.";
	 NEW_CHAMPIONSHIP_HEADING = "Nuevo Campeonato";
	 NEW_CHAMPIONSHIP_TEXT = "$Seguro que quiere empezar un nuevo campeonato?" + "\n\n" + "Si usted empieza un nuevo campeonato, va a perder las informaciones guardadas del último campeonato.";
	 
	 /* Strings do Dialogs do Menu Principal */
	 LEAVE_GAME_HEADING = EXIT_MENU_OPTION;
	 LEAVE_GAME_TEXT = "$Seguro que quiere salir del juego?";
	 // RESET was set to "Borrar Datos" earlier in this branch, so both dialog headings that copy
	 // it carry that text.
	 RESET_HEADING = RESET;
	 RESET_TEXT = "$Seguro que quiere borrar los datos guardados?" + "\n\n" + "Si usted borra los datos, va a perder los récords guardados, los jinetes y toros liberados y la cantidad de montas.";
	 DELETE_RECORDS_HEADING = RESET;
	 DELETE_RECORDS_TEXT = "$Seguro que quiere borrar sus récords guardados?" + "\n\n" + "Al presionar la tecla de atajo derecha se va a borrar el listín de mejores puntuaciones.";
	 CONFIRMED_HEADING = "Datos Borrados";
	 CONFIRMED_TEXT = "Los datos fueron borrados con éxito.";

	 /* Nomes dos Bois */
	 BULLS_NAMES[0] = "Amoroso";
	 // Index positions keep the same bull across languages even where the name changes. Slot 0 and
	 // slot 5 keep the Portuguese spelling, while slots 1 to 4 are renamed.
	 BULLS_NAMES[1] = "Bellaco";
	 BULLS_NAMES[2] = "Renegado";
	 BULLS_NAMES[3] = "Tabernero";
	 BULLS_NAMES[4] = "Toro Loco";
	 BULLS_NAMES[5] = "?????";
	 CONFIRM_CHOICE = "Confirme su elección";
	 
	 /*Names of Cowboys */
	 COWBOYS_NAMES[0] = "Fermín";
	 COWBOYS_NAMES[1] = "Terencio";
	 COWBOYS_NAMES[2] = "Adrián";
	 COWBOYS_NAMES[3] = "Víctor";
	 COWBOYS_NAMES[4] = "?????";
	 SELECT_BULL = "Elija el toro";
	 SELECT_COWBOY = "Elija el jinete";
	 UNLOCKED_VITAO = "#Nuevo jinete!";
	 UNLOCKED_SANGUIBAO = "#Nuevo toro!";
	 UNLOCKED_BADBOI = "#Nuevo toro!";
	 
	/*Strings dos atributos dos pees */
	 AGILITY = "Agilidad";
	 DEXTERITY = "Destreza";
	 POWER = "Fuerza";
	 RESISTANCE = "Resistencia";
	 TIMES_PLAYED = "Montas:";
	 BALANCE_RESULTS = ">Equilibrio:";
	 BONUS = "Puntos Extra";
	 BONUS_8SECONDS = "Bonificación 8 segundos"; 
	 DIFICULTY_RESULTS = ">Dificultad";
	 NEXT_BULL = "Monta siguiente:";
	 
	 /*Strings da tela de resultados */
	 RESULTS = "Resultado";
	 FIRST_ROUND = "Cualificación";
	 SECOND_ROUND = "Clasificatoria";
	 PREVIOUS_ROUNDS = "Anteriores";
	 FINAL_ROUND = "Final";
	 TIME = "Tiempo:";
	 TOTAL = "Total:";
	 BACK = "Volver";
	 EXIT = "Salir";
	 LEAVE = "Abandonar";
	 DELETE = "Borrar"; 
	 DELETE_RECORDS = "Borrar";
	 CANCEL = "Cancelar";
	 OK = "OK"; 
	 SAVE = "Guardar"; 
	 START = "Empezar"; 
	 NOTHING = "";
	 
	 /* Strings das mensagens de erro do Jogo */
	 ERROR_GAME_NOT_SAVED_1A = "NO SE GUARDÓ EL JUEGO";
	 ERROR_GAME_NOT_SAVED_1B = "ERROR AL";
	 ERROR_GAME_NOT_SAVED_2A = "EN EL ÚLTIMO PARTIDO";
	 ERROR_GAME_NOT_SAVED_2B = "GUARDAR EL JUEGO";
	 ERROR_GAME_NOT_SAVED_3A = "* Error al Guardar *";
	 ERROR_GAME_NOT_SAVED_3B = "* No hay memoria suficiente *";
     COWBOY = "Jinete";
     DIFICULTY = "Dificultad";
     GAME_USED_TIME = "Tiempo de Partido";
     OPTIONS = "Configuracioes";
		}
		
		
		/* Traducao Ingles*/
		else if(language==2){
		
	/* Texts that are reused between states of the game */
	LOADING = "Loading...";
	// English texts. Here ON_FEMALE and OFF_FEMALE receive the same words as ON and OFF, and the
	// English help text uses "Go Round" for the second round, matching SECOND_ROUND in this
	// branch.
	PAUSED = "Pause";
	ABOUT = "About";
	CONTINUE = "Continue";
	EXIT_MENU_OPTION = "Exit";
	HELP = "Help";
	HIGH_SCORES = "Records";
	OPTIONS_MENU = "Configure";
	RESET = "Reset Data";
	TOURNAMENT = "Championship"; 
	LANGUAGE_SELECTION = "Select Language";
	TRAINING = "Training"; 
	
	/* Labels do Menu About */
	ABOUT_TITLE = "Credits";
	ABOUT_TEXT = "8 Seconds" + "\n" +
				 "Version " + OitoSegundos.myVersion + "\n" + 
				 "@ 2009 Acme Games" + "\n\n" +  
				 "Game Design: Sample Studio" + "\n\n" +
				 "Game Designer:" + "\n" + 
				 "Marcos Prado" + "\n\n" +
				 "Development and Art:" + "\n" + 
				 "Acme Art" + "\n\n" +
				 "Executive Producer:" + "\n" +
				 "Lucas Ferreira" +  "\n\n" +
				 "Game Producer:" + "\n" +
				 "Tiago Nunes" + "\n\n" +
				 "Developers:" + "\n" +
				 "Felipe Ramos" + "\n" + 
				 "Gustavo Lima" + "\n" +
				 "Henrique Souza" + "\n" +
				 "Igor Teixeira" + "\n\n" +
				 "Artist:" + "\n" + 
				 "Juliana Moura" + "\n\n" +
				 "Musician:" + "\n" +
				 "Rodrigo Dias" + "\n\n" +
				 "QA Testers:" + "\n" +
				 "Fernanda Rocha" + "\n" +
				 "Paulo Mendes" + "\n" +
				 "Beatriz Campos" + "\n\n" + 
				 "All rights reserved." + "\n\n" +
				 "Technical Support contact: sac@studio.example" + "\n" + 
				 "Visit our website: www.studio.example";
	
	/* Strings do menu de Help */
	HELP_MAIN_MENU_HEADING = "Main Menu";
	HELP_MAIN_MENU_TEXT = "Championship: choose a bull rider and challenge all bulls through two rounds - \"Qualifying\" and \"Go Round\" - until you reach the final round, when you will face the fearsome Badacious!" + "\n" + 
						  "In case the bull bucks you off, you are out of the championship and must start it again from the beginning! So, hold on tight, cowboy!" + "\n" +
						  "Depending on your performance in this mode, you may unlock more skillful riders and more difficult bulls to train." + "\n\n" +  
						  "Training: choose a bull rider and a bull for you to train and improve your performance during the championship." + "\n" +
						  "This mode does not add up points." + "\n\n" +  
						  "Configure: open the configuration screen, where you can change the current language, adjust the sounds volume, and turn vibration on/off." + "\n\n" +
						  "Reset Data: clear all data saved in the game (records, unlocked riders and bulls and ride's counting).";
	HELP_GAME_HEADING = "The Game";
	HELP_GAME_TEXT = "The objective of the game is to stay mounted on the bull for 8 seconds." + "\n" + 
		 			 "For this purpose, you must react properly to bull's jumps and twists." + "\n" +
		 			 "The bull performs different kinds of jumps and each one request a different answer." + "\n" + 
		 			 "In Training mode and in Championship's Qualifying, you are guided by arrows, until you get used to bull's movements." + "\n" +
		 			 "From Go Round on, the arrows disappear and you must show your skills by following the bull's head movements." + "\n" +
		 			 "If you don't react to the jumps or if you do it in the wrong direction, the bull bucks you off and you are knocked out of the championship.";
	HELP_HOW_TO_PLAY_HEADING = "How to Play";
	
	//Textos possiveis para definicao dos controles do jogador
	UP_KEYS = "Up/T";
	LEFT_KEYS = "Left/F";
	RIGHT_KEYS = "Right/H";
	PAUSE_KEY = "the left soft key";
	
	// Uses the hints set just above; the second line reads "Frontal Jump: Up/T".
	HELP_HOW_TO_PLAY_TEXT = " The different kinds of jumps and their respective answers are:" + "\n" + "Frontal Jump: " + UP_KEYS + "\n" + "Left Spin: " + LEFT_KEYS + "\n" + "Right Spin: " + RIGHT_KEYS + "\n" + "To pause the game, press " + PAUSE_KEY + ".";
	
	HELP_HIGH_SCORE_HEADING = "Records";
	HELP_HIGH_SCORE_TEXT = "To see the records panel, select Records on Main Menu." + "\n"+
			               "Only the three best scores are shown.";
	
	/* Strings do menu de High Scores - serve para todos os idiomas suportados */
	HIGH_SCORE_DEFAULT_NAME = " ";
	HIGH_SCORER_PREFIX_1ST = "1.";
	HIGH_SCORER_PREFIX_2ND = "2.";
	HIGH_SCORER_PREFIX_3RD = "3.";
	POINTS = "pts";
	POINT = "pt";
	TOTAL_SCORE = "General Score:";
				 
	/* Strings do menu de Options */ 
	ON = "On";
	ON_FEMALE = "On";
	OFF = "Off";
	OFF_FEMALE = "Off";
	L_PT = "Português";
	L_SP = "Espaüol";
	L_EN = "English";
	SOUND = "Sound";
	VIBRATION = "Vibration";
	VOLUME = "Volume";
	LANGUAGE = "Language";
	 
	 /* Strings dos dialogs do InGame */
	LEAVE_INGAME_HEADING = PAUSED;
	LEAVE_INGAME_TEXT = "Are you sure you want to leave?" + "\n\n" + "If you leave the ride, you will be knocked out of the championship and must start it again from the beginning.";
	NEW_CHAMPIONSHIP_HEADING = "New Championship";
	NEW_CHAMPIONSHIP_TEXT = "Are you sure you want to star a new championship?" + "\n\n" + "If you start a new championship, you will lose all data saved in the last championship.";
	 
	/* Strings do Dialogs do Menu Principal */
	LEAVE_GAME_HEADING = EXIT_MENU_OPTION;
	LEAVE_GAME_TEXT = "Do you want to leave the game?";
	// RESET is "Reset Data" at this point, so both RESET_HEADING and DELETE_RECORDS_HEADING show
	// it.
	RESET_HEADING = RESET;
	RESET_TEXT = "Are you sure you want to reset all saved data?" + "\n\n" + "If you reset the data, you will lose the records' list, the unlocked riders and bulls and the ride's counting.";
	DELETE_RECORDS_HEADING = RESET;
	DELETE_RECORDS_TEXT = "Are you sure you want to clear all your records?" + "\n\n" + "Press right soft key to clear the records list."; 
	CONFIRMED_HEADING = "Data Deleted";
	CONFIRMED_TEXT =  "The data was successfully deleted."; 

	/* Nomes dos Bois */
    BULLS_NAMES[0] = "Adorabull";
    // Same six-slot layout as the other branches; slot 4 ("Badacious") is the final bull named in
    // this branch's main-menu help.
    BULLS_NAMES[1] = "Rough Roach";
    BULLS_NAMES[2] = "Renegade";
    BULLS_NAMES[3] = "Good Blood";
    BULLS_NAMES[4] = "Badacious";
    BULLS_NAMES[5] = "?????";
	CONFIRM_CHOICE = "Confirm your choice";
	 
	 /*Names of Cowboys */
	 COWBOYS_NAMES[0] = "Firmin";
	 COWBOYS_NAMES[1] = "Terence";
	 COWBOYS_NAMES[2] = "Adrian";
	 COWBOYS_NAMES[3] = "Victor";
	 COWBOYS_NAMES[4] = "?????";
	 SELECT_BULL = "Choose the bull";
	 SELECT_COWBOY = "Choose your rider";
	 UNLOCKED_VITAO = "New rider!";
	 UNLOCKED_SANGUIBAO = "New bull!";
	 UNLOCKED_BADBOI = "New bull!";
	 
	/*Strings dos atributos dos pees */
	 AGILITY = "Agility";
	 DEXTERITY = "Skill";
	 POWER = "Strength";
	 RESISTANCE = "Stamina";
	 TIMES_PLAYED = "Rides:";
	 BALANCE_RESULTS = ">Balance:";
	 BONUS = "Extra Bonus";
	 BONUS_8SECONDS = "8 Seconds Bonus";
	 DIFICULTY_RESULTS = ">Difficulty:";
	 NEXT_BULL = "Next ride:"; 
	 
	/*Strings da tela de resultados */
	 RESULTS = "Results";
	 FIRST_ROUND = "Qualifying";
	 SECOND_ROUND = "Go Round";
	 PREVIOUS_ROUNDS = "Previous";
	 FINAL_ROUND = "Short Go";
	 TIME = "Time:";
	 TOTAL = "Total:";
	 BACK = "Return";
	 EXIT = "Exit";
	 LEAVE = "Leave";
	 DELETE = "Delete";
	 DELETE_RECORDS = "Clear";
	 CANCEL = "Cancel";
	 OK = "OK"; 
	 SAVE = "Save"; 
	 START = "Start"; 
	 NOTHING = "";
	 
	 /* Strings das mensagens de erro do Jogo */
	 ERROR_GAME_NOT_SAVED_1A =  "GAME HAS NOT BEEN SAVED";
	 ERROR_GAME_NOT_SAVED_1B = "ERROR WHILE";
	 ERROR_GAME_NOT_SAVED_2A = "THE LAST TIME YOU PLAYED";
	 ERROR_GAME_NOT_SAVED_2B = "SAVING GAME!";
	 ERROR_GAME_NOT_SAVED_3A = "* Error while saving *";
	 ERROR_GAME_NOT_SAVED_3B = "* No free memory *";
     COWBOY = "Bull rider";
     DIFICULTY = "Difficulty";
     GAME_USED_TIME = "Time of Play";
     OPTIONS = "Configuration";
		}
   /* ----------------outras TRADUCOES - FIM ---------*/
   
    /* Advance the iteration until the format string per parts function reports completion */
    textFormatingIteration = 1;
    // The counter is reset to 1 on every changeLang call, so each change of language starts the
    // passes over from the first one. The loop runs only after a branch has finished, so the
    // formatting reads the new language's texts. When the loop ends, textFormatingIteration holds
    // the argument of the call that returned true. If formatStringPerParts never returns true, the
    // loop does not end.
    while(!CMenuHelpAboutController.formatStringPerParts(textFormatingIteration))
    {
    	textFormatingIteration++;
    }
	}  
	
	
	// APENAS MUDA O TEXTO/LABEL INICIAL ATRAVES DA INICIALIZAÇÃO
	public static void changeInitScreen(int language)
	{
		// Sets only LANGUAGE_SELECTION, OK and EXIT for the given index: 0 Portuguese, 1 Spanish,
		// 2 English. Any other value changes nothing. The parameter hides the static `language`
		// field, which stays as it was. No formatting loop runs here, so every other text keeps
		// its current language until changeLang is called.
		if(language == 0)
		{
	 // OK is "OK" in all three branches, so only the other two labels differ between languages.
	 LANGUAGE_SELECTION = "Selecione o Idioma";
	 OK = "OK";
	 EXIT = "Sair";	
		}
		else if (language == 1)
		{
			LANGUAGE_SELECTION = "Seleccione el Idioma";
			 OK = "OK";
			 EXIT = "Salir";
		}
		else if (language == 2)
		{
			LANGUAGE_SELECTION = "Select Language";
			 OK = "OK";
			 EXIT = "Exit";
		}
	}
		
	/**
	 * Shared between changeLang and its formatting loop. It holds Java's default 0 until the first
	 * changeLang call, then the value on which formatStringPerParts returned true.
	 */
	static int textFormatingIteration;
	
	static int changLangFlag = 0;
}
