/*
 * Checks the pause panel of a running game: opening and closing it by key, the settings it
 * changes, quitting a game through it, and pausing on suspend. paused() leaves m_PausedIn at 240
 * after escape and ten frames. The quit test follows the end of the game frame by frame into the
 * menu and the saved string.
 */
package com.RenveRex.NeonPlatRaw;

import static org.junit.Assert.*;

import org.junit.Test;

public class PauseTest extends GameTest{
	/** A game with its pause panel slid fully in. */
	void paused(){
		toGame();
		press(27);
		frames(10);
		assertEquals(1,m_App.m_Paused);
		assertEquals(240,m_App.m_PausedIn);
	}

	@Test
	public void escapeOpensThePanelAndEnterResumes(){
		paused();
		press(13);
		// Enter sets m_PausedMove to -1, and within twelve frames the panel has left and m_Paused
		// is 0.
		assertEquals(-1,m_App.m_PausedMove);
		frames(12);
		assertEquals(0,m_App.m_Paused);
		// Key 86 also opens the panel, and escape while it is open closes it as Enter does.
		press(86);
		assertEquals(1,m_App.m_Paused);
		frames(10);
		press(27);
		frames(12);
		assertEquals(0,m_App.m_Paused);
	}

	@Test
	public void theOverscanBarAndKeysAndTheSoundButtonChangeTheSettings(){
		paused();
		click(460.0f,176.0f);
		assertEquals(1,m_App.m_Set[5]);
		press(66);
		// Key 66 leaves the overscan at 1 and key 78 then at 17, and bb_.g_overscan follows
		// m_Set[14] each time.
		assertEquals(1,m_App.m_Set[14]);
		assertEquals(1.0f,bb_.g_overscan,0.0f);
		press(78);
		assertEquals(17,m_App.m_Set[14]);
		assertEquals(17.0f,bb_.g_overscan,0.0f);
		// a tap on the bar, in device pixels now shifted by the overscan, jumps from below 32 to 96
		click(320.0f*m_App.m_scaleX+17.0f,82.0f*m_App.m_scaleY+17.0f*0.75f);
		assertEquals(96,m_App.m_Set[14]);
	}

	@Test
	public void quittingEndsTheGameWithTheBannerAndTheScoreEntersTheLists(){
		paused();
		m_App.m_Score=120;
		// Left arrow moves the panel's choice to -1, and Enter on it ends the game and unpauses.
		press(37);
		assertEquals(-1,m_App.m_PausedMenu);
		press(13);
		assertEquals(1,m_App.m_EndofGame);
		assertEquals(0,m_App.m_Paused);
		frames(40);
		String t_text=drawn();
		assertTrue(t_text,t_text.contains("GAMEOVER"));
		// After 40 frames the banner and the new-high-score place are drawn, the 120 topping the
		// empty lists.
		assertTrue(t_text,t_text.contains("NewHighscore1st!"));
		frames(47);
		assertEquals(10,m_App.m_GameMode);
		// m_GameMode runs 10, then 2 for one frame, then 1, the menu, where the score has entered
		// both lists.
		frames(1);
		assertEquals(2,m_App.m_GameMode);
		frames(1);
		assertEquals(1,m_App.m_GameMode);
		assertEquals(120,m_App.m_High[10]);
		assertEquals(120,m_App.m_High[40]);
		// The save writes each m_High[n] next to m_High[n+30], as RulesTest shows, so entries 10
		// and 40 sit side by side.
		assertTrue(bb_app.g_LoadState().contains("|120|120|"));
	}

	@Test
	public void aSuspendedGameComesBackPausedAndTheMenuDoesNot(){
		toGame();
		m_App.p_OnSuspend();
		// Suspending a game drops the update rate to 5, brings the panel fully in at once and
		// saves the state; resuming restores 60 but leaves the game paused with m_GameSpeed at 0.
		assertEquals(5,bb_app.g_UpdateRate);
		assertEquals(1,m_App.m_Paused);
		assertEquals(240,m_App.m_PausedIn);
		assertFalse(bb_app.g_LoadState().isEmpty());
		m_App.p_OnResume();
		assertEquals(60,bb_app.g_UpdateRate);
		frames(60);
		assertEquals(1,m_App.m_Paused);
		assertEquals(0.0f,m_App.m_GameSpeed,0.0f);
		m_App.m_GameMode=1;
		// In the menu, mode 1, suspend and resume leave m_Paused at 0.
		m_App.p_OnSuspend();
		assertEquals(0,m_App.m_Paused);
		m_App.p_OnResume();
		assertEquals(0,m_App.m_Paused);
		assertEquals(60,bb_app.g_UpdateRate);
	}
}
