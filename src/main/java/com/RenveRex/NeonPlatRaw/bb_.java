/*
 * The game's globals and its start. The logical screen is 640x480; p_OnRender sets jscrw and
 * jscrh to the logical size that follows the device's aspect.
 */
package com.RenveRex.NeonPlatRaw;

class bb_{
	// The loader loads no music.
	static int g_HasMusic=0;
	static float g_overscan=0.0f;
	static float g_rawscrw=640.0f;
	static float g_rawscrh=480.0f;
	static float g_jscrw=0.0f;
	static float g_jscrh=0.0f;
	static int g_iCadeControls=0;
	static int g_DebugMode=0;
	static int g_OnScreenControls=0;
	static int g_AccelerometerControls=0;
	// p_CreditBox scrolls all but the last entry.
	static String[] g_CreditText=new String[]{" An idea by"," Example Creator"," idea.example",""};
	public static int bbMain(){
		new c_MyApp();
		return 0;
	}
}
