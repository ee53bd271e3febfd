/*
 * Drives c_MyApp through GameTest's helpers to check input handling. Key 121 toggles
 * bb_.g_DebugMode and the debug text, and with debug on, p_Save also prints the saved string to
 * standard error. A hit on key 432, which the host raises for the window's close button, makes
 * p_OnUpdate throw a RuntimeException with an empty message, the exit the host maps to status 0.
 * The last two tests call p_PlayKey directly to see which keys, joystick buttons, stick directions
 * and on-screen buttons count for an action, and how the iCade setting narrows them.
 */
package com.RenveRex.NeonPlatRaw;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class KeysTest extends GameTest{
	@Test
	public void f10ShowsTheDebugLineAndSaveLogsTheState(){
		toMenu();
		press(121);
		assertEquals(1,bb_.g_DebugMode);
		// drawn() drops spaces, so this matches the end of the debug line as drawn in glyphs; the
		// second press must remove it again.
		assertTrue(drawn(),drawn().endsWith(":1.0,1.0"));
		PrintStream t_err=System.err;
		ByteArrayOutputStream t_log=new ByteArrayOutputStream();
		// The capturing stream autoflushes, and finally puts the real System.err back even if
		// p_Save throws, so later tests are not left printing into the buffer.
		System.setErr(new PrintStream(t_log,true));
		try{
			m_App.p_Save();
		}finally{
			System.setErr(t_err);
		}
		// Trimmed because the printed line may end with a line break that the saved string does
		// not have.
		assertEquals(bb_app.g_LoadState(),t_log.toString().trim());
		press(121);
		assertEquals(0,bb_.g_DebugMode);
		assertFalse(drawn(),drawn().contains(":1.0,1.0"));
	}

	@Test
	public void closingTheWindowQuits(){
		toMenu();
		// Only the hit is set, not g_KeysDown, and only p_OnUpdate runs, so the quit must come
		// from the update step itself.
		bb_input.g_KeyHits[432]=1;
		try{
			m_App.p_OnUpdate();
			fail("the game did not quit");
		}catch(RuntimeException t_quit){
			assertEquals("",t_quit.getMessage());
		}
	}

	@Test
	public void playKeyJoinsKeysJoystickStickAndButtons(){
		// With no input at all, action 0 reads 0.
		assertEquals(0,m_App.p_PlayKey(0,1,0));
		bb_input.g_KeysDown[87]=1;
		assertEquals(1,m_App.p_PlayKey(0,1,0));
		bb_input.g_KeysDown[87]=0;
		bb_input.g_JoyButtons[0][9]=1;
		assertEquals(1,m_App.p_PlayKey(0,1,0));
		// A third argument of 1 leaves the joystick buttons out: button 9 counts for action 0 only
		// when it is 0.
		assertEquals(0,m_App.p_PlayKey(0,1,1));
		bb_input.g_JoyButtons[0][9]=0;
		bb_input.g_JoyStickX[0][0]=-0.5f;
		assertEquals(1,m_App.p_PlayKey(3,1,0));
		// A second argument of 0 leaves the stick out: an x of -0.5 counts for action 3 only when
		// it is 1.
		assertEquals(0,m_App.p_PlayKey(3,0,0));
		bb_input.g_JoyStickX[0][0]=0.0f;
		m_App.m_but[19]=1;
		// m_but entries count too; index 19 answers action 99.
		assertEquals(1,m_App.p_PlayKey(99,1,0));
		m_App.m_but[19]=0;
		bb_input.g_KeysDown[17]=1;
		// Key 17 counts for action 11 but not for 16 or 7, so one key can belong to some actions
		// and not others.
		assertEquals(1,m_App.p_PlayKey(11,1,0));
		assertEquals(0,m_App.p_PlayKey(16,1,0));
		assertEquals(0,m_App.p_PlayKey(7,1,0));
	}

	@Test
	public void iCadeModeBindsFewerKeysAndNoStick(){
		bb_.g_iCadeControls=1;
		bb_input.g_KeysDown[90]=1;
		bb_input.g_KeysDown[68]=1;
		bb_input.g_JoyStickX[0][0]=0.9f;
		assertEquals(0,m_App.p_PlayKey(10,1,0));
		assertEquals(0,m_App.p_PlayKey(5,1,0));
		bb_input.g_KeysDown[32]=1;
		// With iCade on, key 32 and m_but[5] at 2 make actions 10 and 5 read 1, where keys 90 and
		// 68 and the stick did not.
		m_App.m_but[5]=2;
		assertEquals(1,m_App.p_PlayKey(10,1,0));
		assertEquals(1,m_App.p_PlayKey(5,1,0));
	}
}
