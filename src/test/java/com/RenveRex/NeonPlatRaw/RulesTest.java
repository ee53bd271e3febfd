/*
 * Unit checks of c_MyApp's rules that need no frames: the saved string's layout, how scores enter
 * the lists, place names, number padding, wrap-around direction, grid lookup and text layout. The
 * save splits on '|' into 35 setting and badge entries followed by groups of 21, each ending in a
 * checksum. Within a group each m_High[n] is followed by m_High[n+30]. In game type 2 the top list
 * is m_High[10..19] and the last-games list m_High[40..49].
 */
package com.RenveRex.NeonPlatRaw;

import static org.junit.Assert.*;

import org.junit.Test;

public class RulesTest extends GameTest{
	@Test
	public void saveWritesEachSectionWithItsChecksum(){
		m_App.m_Set[2]=5;
		m_App.m_Set[5]=1;
		m_App.m_Badge[31]=true;
		m_App.m_Badge[32]=true;
		m_App.m_High[0]=100;
		m_App.m_High[30]=50;
		m_App.m_High[11]=7;
		m_App.p_Save();
		String[] t_parts=bb_app.g_LoadState().split("\\|",-1);
		// The -1 limit keeps empty trailing parts, so the count is exact.
		assertEquals(99,t_parts.length);
		assertEquals("15",t_parts[25]);
		// The values at 25 to 27 and 34 come from the settings and badges set above and are pinned
		// exactly, so a change in how that block is packed shows here.
		assertEquals("-2147483648",t_parts[26]);
		assertEquals("1",t_parts[27]);
		assertEquals("-2147483647",t_parts[34]);
		assertEquals("100",t_parts[35]);
		// m_High[0] and m_High[30] are group 0's first pair, at 35 and 36; group 0's checksum sits
		// at 55.
		assertEquals("50",t_parts[36]);
		assertEquals("550",t_parts[55]);
		// Group 1 starts at 56 with m_High[10] and m_High[40], so m_High[11] lands at 58.
		assertEquals("7",t_parts[58]);
		assertEquals("35",t_parts[76]);
		// Parts 76 and 97 end groups 1 and 2; group 2, all zeros here, gives 0.
		assertEquals("0",t_parts[97]);
	}

	@Test
	public void aTieRanksBelowInTheListsAndAnUnrankedScoreStillEntersLast(){
		m_App.m_GameType=2;
		for(int t_n=0;t_n<10;t_n++){
			m_App.m_High[10+t_n]=90-t_n*10;
			m_App.m_High[40+t_n]=t_n+1;
		}
		m_App.m_Score=80;
		m_App.p_LoadMenu();
		// 80 ties the list's 80 and goes below it, at index 2, and the 10 at the bottom drops out.
		assertEquals(2,m_App.m_u);
		assertArrayEquals(new int[]{90,80,80,70,60,50,40,30,20,10},java.util.Arrays.copyOfRange(m_App.m_High,10,20));
		// The last-games list takes the new score at its front and drops its final entry, 10.
		assertArrayEquals(new int[]{80,1,2,3,4,5,6,7,8,9},java.util.Arrays.copyOfRange(m_App.m_High,40,50));
		m_App.m_Score=5;
		m_App.p_LoadMenu();
		// A score of 5 is below the whole top list, which stays as it was, yet it still enters the
		// front of the last-games list.
		assertEquals(10,m_App.m_High[19]);
		assertEquals(5,m_App.m_High[40]);
		assertEquals(80,m_App.m_High[41]);
	}

	@Test
	public void myNthGivesATieThePlace(){
		m_App.m_GameType=2;
		m_App.m_High[10]=500;
		m_App.m_High[11]=400;
		m_App.m_High[12]=300;
		m_App.m_Score=350;
		assertEquals("3rd",m_App.p_MyNth());
		m_App.m_Score=400;
		// A tie with 400 is named for that place, 2nd, and m_n holds 2, whereas p_LoadMenu put a
		// tie below.
		assertEquals("2nd",m_App.p_MyNth());
		assertEquals(2,m_App.m_n);
		for(int t_n=10;t_n<20;t_n++){
			m_App.m_High[t_n]=1000;
		}
		// When no place in the top ten is reached the name is empty and m_n is 0.
		assertEquals("",m_App.p_MyNth());
		assertEquals(0,m_App.m_n);
	}

	@Test
	public void rstrPadsOnTheLeftAndKeepsTheLastDigits(){
		assertEquals("         42",m_App.p_rstr(42,11," "));
		// Shorter numbers are padded on the left with the given string up to the width.
		assertEquals("00000042",m_App.p_rstr(42,8,"0"));
		// A number longer than the width keeps its last digits: 123456789 at width 8 gives
		// 23456789.
		assertEquals("23456789",m_App.p_rstr(123456789,8,"0"));
	}

	@Test
	public void whichWayDoIGoTakesTheShortWayAcrossTheWrap(){
		// Within 0 to 359, the way from 350 to 10 is +20 across the wrap rather than -340.
		assertEquals(20,c_MyApp.m_WhichWayDoIGo(350.0f,10.0f,0,359));
		// the way back is one short, as the method's own comment works out
		assertEquals(-19,c_MyApp.m_WhichWayDoIGo(10.0f,350.0f,0,359));
	}

	@Test
	public void getMatrixWrapsTheNeighboursAtTheGridsEdges(){
		m_App.m_gw=19;
		m_App.m_gh=14;
		m_App.m_Grid[(14*100+19)*10]=99.0f;
		// Cell (19,14), the last of a 20x15 grid, holds 99, and cell (0,1) holds 3.
		m_App.m_Grid[(1*100+0)*10]=3.0f;
		m_App.p_GetMatrix(5,5);
		assertEquals(0,m_App.m_gx);
		// From (5,5), which falls in column 0, the matrix reaches (19,14) as a wrapped neighbour:
		// entry 1 is its kind, 99, and entry 11 its id, 14190, while entry 8 reads the 3 in (0,1).
		assertEquals(99,m_App.m_Matrix[1]);
		assertEquals((14*100+19)*10,m_App.m_Matrix[11]);
		assertEquals(3,m_App.m_Matrix[8]);
		m_App.p_GetMatrix(-10,640);
		assertEquals(0,m_App.m_gx);
		// An x of -10 gives column 0 and a y of 640 gives row 5.
		assertEquals(5,m_App.m_gy);
		m_App.m_x=-1;
		m_App.m_y=15;
		// p_Wrap sends -1 to the last column, 19, and 15, one past the last row, to 0.
		m_App.p_Wrap();
		assertEquals(19,m_App.m_x);
		assertEquals(0,m_App.m_y);
	}

	@Test
	public void textAnchorsAndBreaksLinesAtBackslashN(){
		// Font 90 has 7x10 glyphs; each queued glyph is a 15-float record in m_sprt, with x at 1,
		// y at 2 and the character code less 32 at 6, so A gives 33.
		m_App.p_LoadFont(90,"fonts/editundo",7,10);
		m_App.p_CLS2D(0.0f,0.0f,0.0f,1.0f);
		m_App.p_Text(100.0f,50.0f,"AB",1.0f,1.0f);
		assertEquals(96.5f,m_App.m_sprt[1],0.001f);
		assertEquals(50.0f,m_App.m_sprt[2],0.001f);
		// With anchors of 1.0 the two 7-wide glyphs of AB sit at 96.5 and 103.5, either side of x
		// 100, and y stays 50.
		assertEquals(103.5f,m_App.m_sprt[16],0.001f);
		assertEquals(33.0f,m_App.m_sprt[6],0.0f);
		m_App.p_CLS2D(0.0f,0.0f,0.0f,1.0f);
		// The literal holds a backslash followed by n, which p_Text takes as a line break: two
		// records, 30 floats, one per line at y 55 and 65, the font's height apart.
		m_App.p_Text(100.0f,50.0f,"A\\nB",0.0f,0.0f);
		assertEquals(30,m_App.m_sprtup);
		assertEquals(100.0f,m_App.m_sprt[1],0.001f);
		assertEquals(55.0f,m_App.m_sprt[2],0.001f);
		assertEquals(100.0f,m_App.m_sprt[16],0.001f);
		assertEquals(65.0f,m_App.m_sprt[17],0.001f);
	}

	@Test
	public void aTallDeviceScalesByItsHeightAndTurnsTheScreenUpright(){
		bb_graphics.g_SetDevice(480,800);
		frames(1);
		// A 480x800 device scales by 800/480 in both axes, leaving a logical 288x480 screen, since
		// 480/(800/480) = 288, and m_Orientation becomes 0.
		assertEquals(800.0f/480.0f,m_App.m_scaleX,0.0001f);
		assertEquals(m_App.m_scaleX,m_App.m_scaleY,0.0f);
		assertEquals(288.0f,bb_.g_jscrw,0.001f);
		assertEquals(480.0f,bb_.g_jscrh,0.001f);
		assertEquals(0,m_App.m_Orientation);
	}
}
