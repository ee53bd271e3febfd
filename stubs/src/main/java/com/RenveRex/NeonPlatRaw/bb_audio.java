/*
 * Stand-in for the game engine's audio. There is no audio device here: a table of channels keeps
 * what each one plays and its rate, volume and pan, and the music state is kept the same way.
 */
package com.RenveRex.NeonPlatRaw;

class bb_audio{
	static final c_Sound[] g_ChannelSound=new c_Sound[32];
	static final float[] g_ChannelRate=new float[32];
	static final float[] g_ChannelVolume=new float[32];
	static final float[] g_ChannelPan=new float[32];
	// 0 stopped, 1 playing, 2 paused.
	static int g_MusicState=0;
	static c_Sound g_LoadSound(String t_path){
		return bb_audio.class.getResource("/data/"+t_path)!=null ? new c_Sound(t_path) : null;
	}
	static int g_PlaySound(c_Sound t_sound,int t_channel,int t_flags){
		g_ChannelSound[t_channel]=t_sound;
		g_ChannelRate[t_channel]=1.0f;
		g_ChannelVolume[t_channel]=1.0f;
		g_ChannelPan[t_channel]=0.0f;
		return 0;
	}
	static int g_StopChannel(int t_channel){
		g_ChannelSound[t_channel]=null;
		return 0;
	}
	static int g_SetChannelRate(int t_channel,float t_rate){
		g_ChannelRate[t_channel]=t_rate;
		return 0;
	}
	static int g_SetChannelVolume(int t_channel,float t_volume){
		g_ChannelVolume[t_channel]=t_volume;
		return 0;
	}
	static int g_SetChannelPan(int t_channel,float t_pan){
		g_ChannelPan[t_channel]=t_pan;
		return 0;
	}
	static int g_StopMusic(){
		g_MusicState=0;
		return 0;
	}
	static int g_PauseMusic(){
		if(g_MusicState==1){
			g_MusicState=2;
		}
		return 0;
	}
	static int g_ResumeMusic(){
		if(g_MusicState==2){
			g_MusicState=1;
		}
		return 0;
	}
}
