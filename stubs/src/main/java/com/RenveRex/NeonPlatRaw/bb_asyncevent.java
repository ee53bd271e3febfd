/*
 * Stand-in for the game engine's async events: the game starts no async work, so there is none to
 * deliver.
 */
package com.RenveRex.NeonPlatRaw;

class bb_asyncevent{
	static int g_UpdateAsyncEvents(){
		return 0;
	}
}
