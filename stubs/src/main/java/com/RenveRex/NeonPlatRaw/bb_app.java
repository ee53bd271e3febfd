/*
 * Stand-in for the game engine's app functions: the clock, the host's update rate and the one
 * saved-state string, kept in a file.
 */
package com.RenveRex.NeonPlatRaw;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

class bb_app{
	static final long m_Start=System.currentTimeMillis();
	static int g_UpdateRate=0;
	static Path g_StatePath=Paths.get(System.getProperty("user.home"),".NeonPlatRaw.state");
	static int g_Millisecs(){
		return (int)(System.currentTimeMillis()-m_Start);
	}
	static int g_SetUpdateRate(int t_hz){
		g_UpdateRate=t_hz;
		return 0;
	}
	static int g_SaveState(String t_state){
		try{
			Files.write(g_StatePath,t_state.getBytes(StandardCharsets.UTF_8));
		}catch(IOException t_e){
			throw new RuntimeException("cannot save the state to "+g_StatePath,t_e);
		}
		return 0;
	}
	static String g_LoadState(){
		try{
			return Files.exists(g_StatePath) ? new String(Files.readAllBytes(g_StatePath),StandardCharsets.UTF_8) : "";
		}catch(IOException t_e){
			throw new RuntimeException("cannot load the state from "+g_StatePath,t_e);
		}
	}
}
