/*
 * Stand-in for the game engine's sound: a sound file found in the data folder.
 */
package com.RenveRex.NeonPlatRaw;

class c_Sound{
	final String m_Path;
	c_Sound(String t_path){
		m_Path=t_path;
	}
}
