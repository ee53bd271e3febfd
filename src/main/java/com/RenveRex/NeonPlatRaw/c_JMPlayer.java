/*
 * The music player: it hands the game's music state on to the engine's music channel.
 */
package com.RenveRex.NeonPlatRaw;

class c_JMPlayer{
	public final c_JMPlayer m_JMPlayer_new(){
		return this;
	}
	public final int p_JM_Stop(int t_fn){
		bb_audio.g_StopMusic();
		return 0;
	}
	// Called every update: the music is held while the game is paused or the setting is off.
	public final int p_JM_Alive_U(int t_fPaused,int t_fOn){
		if(t_fPaused!=0 || t_fOn==0){
			bb_audio.g_PauseMusic();
		}else{
			bb_audio.g_ResumeMusic();
		}
		return 0;
	}
	public final int p_JM_Alive_R(){
		return 0;
	}
}
