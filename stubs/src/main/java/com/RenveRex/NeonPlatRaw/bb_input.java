/*
 * Stand-in for the game engine's input. The host's window feeds keys and the mouse; on a desktop
 * touch slot 0 follows the mouse's left button. No joystick or accelerometer is read here, so
 * their state stays 0 unless something sets it.
 */
package com.RenveRex.NeonPlatRaw;

import java.util.ArrayDeque;

class bb_input{
	static final int[] g_KeysDown=new int[512];
	static final int[] g_KeyHits=new int[512];
	static float g_MouseAtX=0.0f,g_MouseAtY=0.0f;
	static final int[] g_MouseButtons=new int[3];
	static final int[] g_MouseHits=new int[3];
	static final int[] g_Touches=new int[10];
	static final float[] g_TouchAtX=new float[10];
	static final float[] g_TouchAtY=new float[10];
	static final int[][] g_JoyButtons=new int[4][32];
	static final float[][] g_JoyStickX=new float[4][2];
	static final float[][] g_JoyStickY=new float[4][2];
	static final ArrayDeque<Integer> g_Chars=new ArrayDeque<Integer>();
	static boolean g_Keyboard=false;
	// The host calls this after each update: hits count the presses since the last one.
	static void g_ClearHits(){
		java.util.Arrays.fill(g_KeyHits,0);
		java.util.Arrays.fill(g_MouseHits,0);
	}
	static int g_KeyDown(int t_key){
		return g_KeysDown[t_key];
	}
	static int g_KeyHit(int t_key){
		return g_KeyHits[t_key];
	}
	static float g_MouseX(){
		return g_MouseAtX;
	}
	static float g_MouseY(){
		return g_MouseAtY;
	}
	static int g_MouseDown(int t_button){
		return g_MouseButtons[t_button];
	}
	static int g_MouseHit(int t_button){
		return g_MouseHits[t_button];
	}
	static int g_TouchDown(int t_index){
		return t_index==0 ? g_MouseButtons[0] : g_Touches[t_index];
	}
	static float g_TouchX(int t_index){
		return t_index==0 ? g_MouseAtX : g_TouchAtX[t_index];
	}
	static float g_TouchY(int t_index){
		return t_index==0 ? g_MouseAtY : g_TouchAtY[t_index];
	}
	static int g_JoyDown(int t_button,int t_port){
		return g_JoyButtons[t_port][t_button];
	}
	static float g_JoyX(int t_stick,int t_port){
		return g_JoyStickX[t_port][t_stick];
	}
	static float g_JoyY(int t_stick,int t_port){
		return g_JoyStickY[t_port][t_stick];
	}
	static float g_AccelX(){
		return 0.0f;
	}
	static float g_AccelY(){
		return 0.0f;
	}
	static int g_EnableKeyboard(){
		g_Keyboard=true;
		return 0;
	}
	static int g_DisableKeyboard(){
		g_Keyboard=false;
		g_Chars.clear();
		return 0;
	}
	static int g_GetChar(){
		Integer t_char=g_Chars.poll();
		return t_char==null ? 0 : t_char;
	}
}
