package com.RenveRex.NeonPlatRaw;

import static org.junit.Assert.*;

import org.junit.Test;

public class SavedStateTest extends GameTest{
	/** Ends a game with this score the way p_GameOver hands over to the menu. */
	void endGame(int t_score){
		m_App.m_Score=t_score;
		m_App.m_GameMode=2;
		frames(1);
	}

	@Test
	public void theScoresAndTheSoundSettingSurviveARestart(){
		toMenu();
		click(32.0f,240.0f);
		assertEquals(1,m_App.m_Set[5]);
		endGame(120);
		c_MyApp t_next=newApp();
		assertEquals(1,t_next.m_Set[5]);
		assertEquals(120,t_next.m_High[10]);
		assertEquals(120,t_next.m_High[40]);
	}

	@Test
	public void aSectionWhoseChecksumDoesNotMatchIsNotTaken(){
		m_App.m_Set[14]=33;
		m_App.m_Badge[5]=true;
		m_App.m_High[0]=70;
		m_App.m_High[10]=80;
		m_App.p_Save();
		String[] t_parts=bb_app.g_LoadState().split("\\|",-1);
		// the first score of group 1 follows the 35 setting and badge entries and group 0's 21
		t_parts[56]="81";
		bb_app.g_SaveState(String.join("|",t_parts));
		c_MyApp t_next=newApp();
		assertEquals(33,t_next.m_Set[14]);
		assertEquals(33.0f,bb_.g_overscan,0.0f);
		assertTrue(t_next.m_Badge[5]);
		assertEquals(70,t_next.m_High[0]);
		assertEquals(0,t_next.m_High[10]);
	}
}
