/*
 * Checks the menu reached from the start screen: the text it draws, how its buttons and keys act,
 * and the credits and badges panels. Scores placed in m_High before toMenu show up in the two
 * lists. Clicks are given in device pixels on GameTest's 640x480 device.
 */
package com.RenveRex.NeonPlatRaw;

import static org.junit.Assert.*;

import org.junit.Test;

public class MenuTest extends GameTest{
	@Test
	public void theMenuShowsTheCreditLinesAndBothListsAndAFireKeyStartsAGame(){
		m_App.m_High[10]=500;
		m_App.m_High[40]=300;
		toMenu();
		String t_text=drawn();
		assertTrue(t_text,t_text.contains("AnideabyExampleCreatoridea.example"));
		// Spaces are not drawn, so the heading, place and padded score run together in drawn().
		assertTrue(t_text,t_text.contains("Top10500000000000"));
		assertTrue(t_text,t_text.contains("Last10300000000000"));
		// Exactly one draw record of kind 98 is queued in the menu frame.
		assertEquals(1,queued(98.0f));
		press(90);
		// A fire key starts a game in m_GameMode 10 with three lives.
		assertEquals(10,m_App.m_GameMode);
		assertEquals(3,m_App.m_Lives);
	}

	@Test
	public void theStartButtonStartsAGameAndTheSoundButtonToggles(){
		toMenu();
		// The same point toggles m_Set[5] on and back off, while the button lower down starts a
		// game.
		click(32.0f,240.0f);
		assertEquals(1,m_App.m_Set[5]);
		click(32.0f,240.0f);
		assertEquals(0,m_App.m_Set[5]);
		click(256.0f,336.0f);
		assertEquals(10,m_App.m_GameMode);
	}

	@Test
	public void backspaceInTheMenuQuits(){
		toMenu();
		// Backspace only held down, with no hit recorded, is enough to quit from the menu.
		bb_input.g_KeysDown[8]=1;
		try{
			frames(1);
			fail("the menu did not quit");
		}catch(RuntimeException t_quit){
			assertEquals("",t_quit.getMessage());
		}
	}

	@Test
	public void theCreditsSlideInShowTheSizesAndAClickClosesThem(){
		toMenu();
		click(570.0f,440.0f);
		assertEquals(1,m_App.m_CreditsOn);
		frames(30);
		// After the click's two frames and 30 more, m_CreditsIn reads 30, and the lists' Top
		// heading is no longer drawn.
		assertEquals(30,m_App.m_CreditsIn);
		String t_text=drawn();
		assertTrue(t_text,t_text.contains("ExampleCreator"));
		// The credits show the device size, 640 and 480, run together by drawn().
		assertTrue(t_text,t_text.contains("640480"));
		assertFalse(t_text,t_text.contains("Top"));
		click(320.0f,240.0f);
		assertEquals(0,m_App.m_CreditsOn);
		// A click anywhere closes the credits and leaves the menu mode, 1, as it was.
		assertEquals(1,m_App.m_GameMode);
	}

	@Test
	public void theBadgesPanelListsTheBadges(){
		toMenu();
		m_App.m_BadgesOn=1;
		frames(1);
		assertTrue(drawn(),drawn().contains("TestBadge"));
	}

	@Test
	public void theBackKeyClosesTheCreditsWithoutQuitting(){
		toMenu();
		click(570.0f,440.0f);
		frames(5);
		press(27);
		// Escape closes the credits rather than quitting, and m_CreditsIn is back at 0 within 30
		// frames.
		assertEquals(0,m_App.m_CreditsOn);
		frames(30);
		assertEquals(0,m_App.m_CreditsIn);
	}
}
