/*
 * Runs two training rides. The first is ridden out and must stop the clock at 8000 ms with no
 * errors and play the win sound. The second answers the first move with a wrong key and then
 * nothing, so errors reach errorNumMax, the rider falls and the lose sound plays. startTraining
 * goes from the cowboy choice to the running ride.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RideTest
{
	@Test
	public void eightSecondsWinAndTooManyErrorsThrowTheRider()
	{
		Game.start("pt-BR");
		Game.press(Game.RIGHT);
		CGameController game = startTraining();
		Object screen = Game.get(game, "m_GameScreen");
		Object logic = Game.get(screen, "m_RidingLogic");
		Object timer = Game.get(screen, "m_RidingTimer");
		// The ride opens in state 0 with the clock stopped, and the wait holds until state 4.
		assertEquals(0, Game.get(screen, "m_iState"));
		assertFalse(game.TimeRunning());
		Game.waitFor("the gate to open", () -> (Integer) Game.get(screen, "m_iState") == 4);

		Game.ride(true);
		assertTrue(game.EightSeconds());
		// 8000 is eight seconds in milliseconds.
		assertEquals(8000, Game.get(timer, "m_iEndTimer"));
		assertEquals(0, Game.get(logic, "errorNum"));
		Game.waitFor("the win music", () -> CSFX.lastSoundPlayed == CMainController.S_WIN);
		Game.waitMainMenu();

		CGameController fall = startTraining();
		CRidingLogic riding = (CRidingLogic) Game.get(Game.get(fall, "m_GameScreen"), "m_RidingLogic");
		Game.waitFor("the first move", () -> CRidingLogic.bullState >= CRidingLogic.JUMPING);
		int balance = (Integer) Game.get(riding, "lifeBarFillingTopPosY");
		int vibrations = Game.vibrations;
		// The key is picked from the bull state so that it answers the move wrongly, as the
		// following checks require.
		Game.press(CRidingLogic.bullState == CRidingLogic.JUMPING ? Game.LEFT : Game.UP);
		assertEquals(1, riding.errorNum);
		assertEquals(vibrations + 1, Game.vibrations);
		// The filled bar's top moving down (larger Y) shows lost balance.
		assertTrue((Integer) Game.get(riding, "lifeBarFillingTopPosY") > balance);
		// The other moves go unanswered.
		Game.waitFor("the fall", () -> fall.CowboyFall());
		assertEquals(riding.errorNumMax, riding.errorNum);
		// Each error vibrates once, so the counter grows by errorNumMax in all.
		assertEquals(vibrations + riding.errorNumMax, Game.vibrations);
		assertFalse(fall.EightSeconds());
		Game.waitFor("the lose music", () -> CSFX.lastSoundPlayed == CMainController.S_LOSE);
		Game.waitMainMenu();
	}

	private static CGameController startTraining()
	{
		Game.fire(CMainController.SS_SELECT_COWBOY, CMenuCharacterController.class);
		Game.fire(CMainController.SS_SELECT_BULL, CMenuCharacterController.class);
		Game.fire(CMainController.SS_VERSUS, CVersusScreenController.class);
		Game.press(Game.FIRE);
		Game.waitFor("the ride", () -> Game.active() instanceof CGameController);
		return (CGameController) Game.active();
	}
}
