package com.RenveRex.NeonPlatRaw;

import java.util.Arrays;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Starts the game as the host does, with fresh engine state and a state file of its own. */
abstract class GameTest{
	@Rule
	public TemporaryFolder m_Folder=new TemporaryFolder();
	c_MyApp m_App;

	@Before
	public void start(){
		Arrays.fill(bb_input.g_KeysDown,0);
		Arrays.fill(bb_input.g_MouseButtons,0);
		Arrays.fill(bb_input.g_Touches,0);
		for(int[] t_port:bb_input.g_JoyButtons){
			Arrays.fill(t_port,0);
		}
		for(float[] t_port:bb_input.g_JoyStickX){
			Arrays.fill(t_port,0.0f);
		}
		bb_input.g_ClearHits();
		bb_graphics.g_SetDevice(640,480);
		bb_.g_overscan=0.0f;
		bb_.g_DebugMode=0;
		bb_.g_iCadeControls=0;
		bb_random.g_Seed=1234;
		bb_app.g_StatePath=m_Folder.getRoot().toPath().resolve("state");
		m_App=newApp();
	}

	static c_MyApp newApp(){
		bb_.bbMain();
		c_MyApp t_app=(c_MyApp)c_App.m_Running;
		t_app.p_OnCreate();
		return t_app;
	}

	/** One frame: an update, the host clearing the hits, then a render. */
	void frames(int t_count){
		for(int t_n=0;t_n<t_count;t_n++){
			m_App.p_OnUpdate();
			bb_input.g_ClearHits();
			m_App.p_OnRender();
		}
	}

	/** A key pressed for one frame, then released for one. */
	void press(int t_key){
		bb_input.g_KeysDown[t_key]=1;
		bb_input.g_KeyHits[t_key]=1;
		frames(1);
		bb_input.g_KeysDown[t_key]=0;
		frames(1);
	}

	/** A left click at device pixels, held for one frame, then released for one. */
	void click(float t_x,float t_y){
		bb_input.g_MouseAtX=t_x;
		bb_input.g_MouseAtY=t_y;
		bb_input.g_MouseButtons[0]=1;
		bb_input.g_MouseHits[0]=1;
		frames(1);
		bb_input.g_MouseButtons[0]=0;
		frames(1);
	}

	/** Loads, then waits on the "Click to Start" screen. */
	void toClickToStart(){
		frames(45);
	}

	/** Clicks to start and waits until the reload is done and the menu shows. */
	void toMenu(){
		toClickToStart();
		click(320.0f,240.0f);
		frames(44);
	}

	/** Starts a game from the menu with the fire key. */
	void toGame(){
		toMenu();
		press(90);
	}

	/** How many queued draw records of this kind or image the last frame holds. */
	int queued(float t_kind){
		int t_count=0;
		for(int t_n=0;t_n<m_App.m_sprtup;t_n+=15){
			if(m_App.m_sprt[t_n]==t_kind){
				t_count++;
			}
		}
		return t_count;
	}

	/** The characters the last frame's text drew with the font, in order; spaces draw nothing. */
	String drawn(){
		StringBuilder t_text=new StringBuilder();
		for(int t_n=0;t_n<m_App.m_sprtup;t_n+=15){
			if(m_App.m_sprt[t_n]==90.0f){
				t_text.append((char)(m_App.m_sprt[t_n+6]+32.0f));
			}
		}
		return t_text.toString();
	}
}
