/*
 * Checks start-up: the first frame sets m_J_Loader to 1, and 43 frames in the images, sounds and
 * font are loaded while the loading ring is queued. Two frames later the loader is done and
 * m_GameMode is 5, the click-to-start screen. The second test shows that only a click in the
 * middle leaves that screen, for the menu with a reload.
 */
package com.RenveRex.NeonPlatRaw;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends GameTest{
	@Test
	public void theFirstRenderLoadsEverythingWhileTheRingSpinsThenClickToStartShows(){
		frames(1);
		assertEquals(1,m_App.m_J_Loader);
		frames(42);
		assertNotNull(m_App.m_img[97]);
		assertNotNull(m_App.m_img[8]);
		assertNotNull(m_App.m_sfx[20]);
		assertEquals(90,m_App.m_J_Font);
		assertEquals(7,m_App.m_imgd[270]);
		assertEquals(10,m_App.m_imgd[271]);
		// two rings of eleven dots round the disc
		assertEquals(23,queued(-3716.0f));
		frames(2);
		assertEquals(0,m_App.m_J_Loader);
		assertEquals(5,m_App.m_GameMode);
		assertTrue(queued(90.0f)>0);
	}

	@Test
	public void aClickInTheMiddleGoesToTheMenuAndReloads(){
		toClickToStart();
		click(100.0f,100.0f);
		assertEquals(5,m_App.m_GameMode);
		// The update rate is zeroed first so the check below proves the click sets it back to 60.
		bb_app.g_SetUpdateRate(0);
		click(320.0f,240.0f);
		assertEquals(1,m_App.m_GameMode);
		// m_J_Loader at 3 marks the reload, which finishes within 42 frames and then queues kind
		// 99 records.
		assertEquals(3,m_App.m_J_Loader);
		assertEquals(60,bb_app.g_UpdateRate);
		frames(42);
		assertEquals(0,m_App.m_J_Loader);
		assertTrue(queued(99.0f)>0);
	}
}
