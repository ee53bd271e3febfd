/*
 * Plays short scenes on a cleared field to check movement, balls, baddies, lives and falling
 * blocks. m_Grid is made of 10-float cells in rows of 100; entry 0 is the block kind, entry 2 is
 * above 0 while the block falls, entry 9 is the landing mark, and kind 99 blocks do not fall.
 * m_plr keeps the player's position and speeds at 101 to 104 and the held ball's type at 120.
 * m_Obj keeps objects, and a thrown ball lands in the slot at 5000.
 */
package com.RenveRex.NeonPlatRaw;

import static org.junit.Assert.*;

import org.junit.Test;

public class PlayTest extends GameTest{
	/** A game at full speed, its random platforms, balls and baddies cleared away. */
	void play(){
		toGame();
		java.util.Arrays.fill(m_App.m_Grid,0.0f);
		java.util.Arrays.fill(m_App.m_Obj,0.0f);
		m_App.m_GameSpeed=0.8f;
	}

	int block(int t_x,int t_y,float t_kind){
		// Cell (3,9) starts at (9*100+3)*10 = 9030; the returned id is that cell's first entry.
		int t_id=(t_y*100+t_x)*10;
		m_App.m_Grid[t_id]=t_kind;
		return t_id;
	}

	void player(float t_x,float t_y,float t_vy){
		m_App.m_plr[101]=t_x;
		m_App.m_plr[102]=t_y;
		m_App.m_plr[104]=t_vy;
	}

	/** An object in slot 0; a baddie's slot 21 (its spawn timer) is left 0, so it is awake. */
	int thing(float t_kind,float t_x,float t_y,float t_type){
		m_App.m_Obj[0]=t_kind;
		m_App.m_Obj[1]=t_x;
		m_App.m_Obj[2]=t_y;
		// Kinds below 9 take the type at offset 10 and the rest at offset 8, as the ball and
		// baddie tests use them.
		m_App.m_Obj[t_kind<9.0f ? 10 : 8]=t_type;
		return 0;
	}

	@Test
	public void thePlayerRunsJumpsAndLandingMarksABlockFor5(){
		play();
		// a lone block falls once it is marked, so the platform is two wide
		int t_id=block(3,9,1.0f);
		block(4,9,1.0f);
		player(100.0f,200.0f,0.0f);
		frames(30);
		// Falling from y 200, the player rests at 277 on row 9 within 30 frames, marks the first
		// block and scores 5, which the shown score has already reached.
		assertEquals(277.0f,m_App.m_plr[102],0.0f);
		assertEquals(1.0f,m_App.m_Grid[t_id+9],0.0f);
		assertEquals(5,m_App.m_Score);
		assertEquals(5,m_App.m_ShowScore);
		bb_input.g_KeysDown[90]=1;
		frames(1);
		// One frame of key 90 gives a vertical speed of -10.
		assertEquals(-10.0f,m_App.m_plr[104],0.0f);
		bb_input.g_KeysDown[90]=0;
		bb_input.g_KeysDown[39]=1;
		frames(10);
		// Right arrow held for ten frames carries x past 130 from 100.
		assertTrue(m_App.m_plr[101]>130.0f);
	}

	@Test
	public void aBallIsPickedUpAndThrown(){
		play();
		player(300.0f,100.0f,0.0f);
		thing(1.0f,300.0f,100.0f,2.0f);
		frames(1);
		// Touching a ball of type 2 moves its type into m_plr[120] and empties its slot.
		assertEquals(2.0f,m_App.m_plr[120],0.0f);
		assertEquals(0.0f,m_App.m_Obj[0],0.0f);
		press(88);
		assertEquals(0.0f,m_App.m_plr[120],0.0f);
		// Key 88 throws it: m_plr[120] clears and the ball appears at 5000 with type 2 at 5010 and
		// 6 at 5013, whose sign follows the direction, as the touch test's -6 shows.
		assertEquals(2.0f,m_App.m_Obj[5000],0.0f);
		assertEquals(6.0f,m_App.m_Obj[5013],0.0f);
		assertEquals(2.0f,m_App.m_Obj[5010],0.0f);
	}

	@Test
	public void aThrownBallCapturesABaddieAndTouchingItPopsIt(){
		play();
		player(100.0f,100.0f,0.0f);
		thing(10.0f,400.0f,100.0f,8.0f);
		m_App.m_Obj[5000]=2.0f;
		m_App.m_Obj[5001]=400.0f;
		m_App.m_Obj[5002]=100.0f;
		m_App.m_Obj[5010]=1.0f;
		// The baddie and a thrown ball of type 1 share one point, so the first frame captures the
		// baddie, turning it to kind 9 for 5 points.
		frames(1);
		assertEquals(9.0f,m_App.m_Obj[0],0.0f);
		assertEquals(5,m_App.m_Score);
		// Standing on the captured baddie, at its y plus entry 4, pops it for 50 more, leaving 55.
		player(m_App.m_Obj[1],m_App.m_Obj[2]+m_App.m_Obj[4],0.0f);
		frames(1);
		assertEquals(0.0f,m_App.m_Obj[0],0.0f);
		assertEquals(55,m_App.m_Score);
		int t_pieces=0;
		// m_Part holds 10-float pieces; 101 are scanned, and the pop leaves 16 of kind 5.
		for(int t_n=0;t_n<1010;t_n+=10){
			t_pieces+=m_App.m_Part[t_n]==5.0f ? 1 : 0;
		}
		assertEquals(16,t_pieces);
	}

	@Test
	public void landingOnAKind3BaddieSquashesItAndTheShownScoreCountsUp(){
		play();
		m_App.m_Shield=0.0f;
		// Falling at speed 4 from just above a type-3 baddie with the shield down squashes it into
		// kind 11 for 150 points and costs no life.
		player(300.0f,190.0f,4.0f);
		thing(10.0f,300.0f,200.0f,3.0f);
		frames(1);
		assertEquals(11.0f,m_App.m_Obj[0],0.0f);
		assertEquals(150,m_App.m_Score);
		assertEquals(3,m_App.m_Lives);
		// The shown score lags behind m_Score and reaches 150 within 30 frames.
		assertTrue(m_App.m_ShowScore>0 && m_App.m_ShowScore<150);
		frames(30);
		assertEquals(150,m_App.m_ShowScore);
	}

	@Test
	public void aBaddieCostsALifeUnlessTheShieldIsUpAndTheLastLifeEndsTheGame(){
		play();
		player(300.0f,200.0f,0.0f);
		thing(10.0f,300.0f,200.0f,8.0f);
		// The new game's shield still holds on the first frame, so touching the baddie costs
		// nothing.
		frames(1);
		assertEquals(3,m_App.m_Lives);
		m_App.m_Shield=0.0f;
		frames(1);
		assertEquals(2,m_App.m_Lives);
		// With the shield down a touch costs a life and raises m_Shield to within 2 of 360.
		assertEquals(360.0f,m_App.m_Shield,2.0f);
		m_App.m_Lives=0;
		m_App.m_Shield=0.0f;
		frames(1);
		assertEquals(-1,m_App.m_Lives);
		// Losing a life with none left drops m_Lives to -1 and ends the game.
		assertEquals(1,m_App.m_EndofGame);
	}

	@Test
	public void buildAddsPlatformsBallsAndBaddiesButNotWhilePaused(){
		play();
		m_App.m_Paused=1;
		for(int t_n=0;t_n<300;t_n++){
			// p_Build is called directly, without frames; while paused it puts nothing at
			// m_Obj[5000].
			m_App.p_Build();
		}
		assertEquals(0.0f,m_App.m_Obj[5000],0.0f);
		m_App.m_Paused=0;
		// 300 unpaused frames must add a ball, a baddie and at least one block of a kind above 0
		// and below 99, across all 10000 cells.
		frames(300);
		assertTrue(m_App.m_balls>0);
		assertTrue(m_App.m_baddies>0);
		int t_blocks=0;
		for(int t_id=0;t_id<100000;t_id+=10){
			t_blocks+=m_App.m_Grid[t_id]>0.0f && m_App.m_Grid[t_id]<99.0f ? 1 : 0;
		}
		assertTrue(t_blocks>0);
	}

	@Test
	public void aRunOfMarkedBlocksFallsButNotAnUnmarkedOrFixedOne(){
		play();
		for(int t_x=5;t_x<=7;t_x++){
			// Row 3 is a marked run of three, row 5 has its middle left unmarked, and row 7 is
			// marked but of kind 99.
			m_App.m_Grid[block(t_x,3,2.0f)+9]=1.0f;
			m_App.m_Grid[block(t_x,5,2.0f)+9]=t_x==6 ? 0.0f : 1.0f;
			m_App.m_Grid[block(t_x,7,99.0f)+9]=1.0f;
		}
		// a run in the top row's first cells
		m_App.m_Grid[block(0,0,2.0f)+9]=1.0f;
		m_App.m_Grid[block(1,0,2.0f)+9]=1.0f;
		frames(1);
		// the empty cell before the run is not set falling
		assertEquals(0.0f,m_App.m_Grid[(3*100+4)*10+2],0.0f);
		// Cell (0,0)'s falling entry is index 2, so the run at the grid's first cells falls too.
		assertTrue(m_App.m_Grid[2]>0.0f);
		for(int t_x=5;t_x<=7;t_x++){
			assertTrue(m_App.m_Grid[(3*100+t_x)*10+2]>0.0f);
			// Only row 3 falls: one unmarked block keeps all of row 5 in place, and kind 99 blocks
			// stay put.
			assertEquals(0.0f,m_App.m_Grid[(5*100+t_x)*10+2],0.0f);
			assertEquals(0.0f,m_App.m_Grid[(7*100+t_x)*10+2],0.0f);
		}
	}

	@Test
	public void theTouchPadsOfEachLayoutMoveJumpAndThrow(){
		play();
		// With m_Set[13] as the new game left it, a touch at (88,400) held for two frames sets
		// m_plr[103] to 4.
		bb_input.g_MouseAtX=88.0f;
		bb_input.g_MouseAtY=400.0f;
		bb_input.g_MouseButtons[0]=1;
		frames(2);
		assertEquals(4.0f,m_App.m_plr[103],0.0f);
		m_App.m_Set[13]=1;
		bb_input.g_MouseAtX=552.0f;
		bb_input.g_MouseAtY=420.0f;
		frames(3);
		// Layout 1 puts the pad that gives -4 at (552,420).
		assertEquals(-4.0f,m_App.m_plr[103],0.0f);
		// each pad keeps its own previous point
		assertEquals(400.0f,m_App.m_lbwy,0.0f);
		assertEquals(420.0f,m_App.m_rbwy,0.0f);
		bb_input.g_MouseButtons[0]=0;
		frames(1);
		// In layout 3, with a ball held, a drag from x 100 to 40 throws it leftwards, giving -6 at
		// entry 5013.
		m_App.m_Set[13]=3;
		m_App.m_plr[120]=1.0f;
		bb_input.g_MouseAtX=100.0f;
		bb_input.g_MouseButtons[0]=1;
		frames(1);
		bb_input.g_MouseAtX=40.0f;
		frames(3);
		assertEquals(0.0f,m_App.m_plr[120],0.0f);
		assertEquals(-6.0f,m_App.m_Obj[5013],0.0f);
	}
}
