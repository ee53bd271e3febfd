/*
 * Stand-in for the game engine's application class (the engine is not part of this project):
 * the hooks the host calls. The newest app is the one the host runs.
 */
package com.RenveRex.NeonPlatRaw;

class c_App{
	static c_App m_Running;
	c_App(){
		m_Running=this;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
}
