/*
 * Stand-in for the game engine's random numbers: a linear congruential generator whose seed is a
 * field, so a run can be repeated.
 */
package com.RenveRex.NeonPlatRaw;

class bb_random{
	static int g_Seed=1234;
	static float m_Next(){
		g_Seed=g_Seed*1664525+1013904223;
		return (g_Seed>>>8)/16777216.0f;
	}
	static float g_Rnd2(float t_lo,float t_hi){
		return t_lo+m_Next()*(t_hi-t_lo);
	}
	static float g_Rnd3(float t_range){
		return m_Next()*t_range;
	}
}
