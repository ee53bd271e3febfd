/*
 * Runs the per-frame pause overlay, in-game pause input, new-game reset, high-score placing and
 * game-over animation for the app. p_InGame opens the pause state by key or by the corner button,
 * then calls p_PauseMenu each frame until m_Paused is cleared. p_PauseMenu slides the panel and
 * edits overscan and the music setting held in m_Set. p_LoadGame zeroes the play arrays and sets
 * starting values, and p_GameOver fades an ending banner using p_MyNth for the placing. m_mdis and
 * m_kdis are debounce flags: every action checks that they are zero, then sets them. m_x, m_y,
 * m_n, m_m and m_s are scratch fields shared between methods.
 */
package com.RenveRex.NeonPlatRaw;

// Pause menu, in-game input handling, game reset, high-score placing and the game-over screen.
class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_GameMode=0;
	c_JMPlayer m_MusicPlayer=new c_JMPlayer().m_JMPlayer_new();
	int m_GameType=0;
	int m_MenuIn=0;
	int m_Paused=0;
	int m_PausedMove=0;
	int m_PausedIn=0;
	int m_n=0;
	/**
	 * Slot 14 holds the overscan value, kept in 1..96, and slot 5 holds the music setting in 0..3.
	 */
	int[] m_Set=new int[25];
	/**
	 * Read as ten scores per game type starting at (m_GameType-1)*10, so game type 1 uses entries
	 * 0 to 9.
	 */
	int[] m_High=new int[150];
	int m_y=0;
	int m_x=0;
	int m_Orientation=0;
	/**
	 * Ten touch slots: m_td nonzero marks an active touch, at m_tx and m_ty.
	 */
	int[] m_td=new int[10];
	int[] m_tx=new int[10];
	int[] m_ty=new int[10];
	int m_mdis=0;
	int m_kdis=0;
	int m_s=0;
	int m_m=0;
	int m_Score=0;
	/**
	 * Addressed as (y*100+x)*10+n for a 100 by 100 grid of 10 values per cell; p_LoadGame resets
	 * indices 0 to 99999.
	 */
	float[] m_Grid=new float[1000000];
	float[] m_Obj=new float[5100];
	int m_plrs=0;
	int m_Lives=0;
	float[] m_plr=new float[500];
	float m_GameSpeed=0.0f;
	float m_lbcx=0.0f;
	float m_lbx=0.0f;
	float m_rbcx=0.0f;
	float m_rbx=0.0f;
	float m_Shield=0.0f;
	int m_badmax=0;
	int m_badtop=0;
	int m_MoreBad=0;
	int m_ExtraBad=0;
	float m_GameSpeedAim=0.0f;
	int m_EndofGame=0;
	int m_PausedMenu=0;
	int m_Ending=0;
	float m_GameSpeedTarget=0.0f;

	public final int p_MouseIn_Centered(float t_fx,float t_fy,float t_fw,float t_fh){
		int t_fn=0;
		int t_fo=0;
		// 1 if any active touch lies inside the rectangle centred on (t_fx,t_fy)
		for(t_fn=0;t_fn<=9;t_fn=t_fn+1){
			// The bounds are strict, so a touch exactly on an edge misses; for centre 160 and
			// width 256, x must lie between 32 and 288.
			if(m_td[t_fn]!=0 && m_tx[t_fn]>t_fx-t_fw*0.5f && m_ty[t_fn]>t_fy-t_fh*0.5f && m_tx[t_fn]<t_fw*0.5f+t_fx && m_ty[t_fn]<t_fh*0.5f+t_fy){
				t_fo=1;
			}
		}
		return t_fo;
	}
	public final int p_PauseMenu(){
		p_ResetDraw();
		// Overlay alpha is |m_PausedIn| over 0.8 of the screen height; on a 480-high screen at
		// m_PausedIn 240 that is 240/384, about 0.63.
		p_SetCol(0.0f,0.0f,0.0f,bb_math.g_Abs(m_PausedIn)/(bb_.g_jscrh*0.8f));
		p_Rect(0.0f,0.0f,bb_.g_jscrw,bb_.g_jscrh);
		// The panel moves 24 px per frame: in until it reaches half the screen height, out until
		// it passes -64. Once it falls below -32, m_Paused is cleared and p_InGame stops calling
		// this method.
		if(m_PausedMove==1 && m_PausedIn<bb_.g_jscrh/2.0f){
			m_PausedIn+=24;
		}
		if(m_PausedMove==-1 && m_PausedIn>-64){
			m_PausedIn-=24;
		}
		if(m_PausedMove==-1 && m_PausedIn<-32){
			m_Paused=0;
		}
		p_ResetDraw();
		if(m_Orientation==1){
			p_SetCol(255.0f,255.0f,10.0f,0.6f);
			p_Rect(bb_.g_jscrw/2.0f-128.0f,m_PausedIn-64,256.0f,8.0f);
			p_SetCol(255.0f,150.0f,10.0f,0.7f);
			p_Rect(bb_.g_jscrw/2.0f-140.0f,m_PausedIn-52,280.0f,104.0f);
			p_SetCol(10.0f,150.0f,255.0f,0.6f);
			p_Rect(bb_.g_jscrw/2.0f-128.0f,m_PausedIn+56,256.0f,8.0f);
		}
		if(m_Orientation==0){
			p_SetCol(255.0f,255.0f,10.0f,0.6f);
			p_Rect(bb_.g_jscrw/2.0f-96.0f,m_PausedIn-92,192.0f,8.0f);
			p_SetCol(255.0f,150.0f,10.0f,0.7f);
			p_Rect(bb_.g_jscrw/2.0f-128.0f,m_PausedIn-80,256.0f,160.0f);
			p_SetCol(10.0f,150.0f,255.0f,0.6f);
			p_Rect(bb_.g_jscrw/2.0f-96.0f,m_PausedIn+84,192.0f,8.0f);
		}
		p_ResetDraw();
		p_SetSize(2.0f,-3717.0f);
		p_Text(bb_.g_jscrw/2.0f,m_PausedIn-150,String.valueOf(" L1 <      Overscan      > R1"),1.0f,1.0f);
		p_SetCol(0.0f,128.0f,255.0f,0.5f);
		p_SetSize(1.0f,-3717.0f);
		p_Rect(bb_.g_jscrw/2.0f-128.0f,m_PausedIn-154,256.0f,9.0f);
		p_SetCol(255.0f,255.0f,0.0f,0.75f);
		// The marker x is the bar's left edge minus 4 plus m_Set[14]*2.67, so 96 puts it near the
		// right end of the 256-wide bar.
		p_Rect(bb_.g_jscrw/2.0f-132.0f+m_Set[14]*2.67f,m_PausedIn-158,8.0f,16.0f);
		// Both tests can pass in one tap. Overscan 50 sets 1; overscan 10 sets 1, then 96;
		// overscan 1 sets 96.
		if(p_MouseIn_Centered(bb_.g_jscrw/2.0f,m_PausedIn-158,256.0f,16.0f)!=0 && m_mdis==0){
			m_mdis=1;
			p_PlaySFX(98,1.0f,1.0f,0.0f);
			if(bb_.g_overscan>1.0f){
				m_Set[14]=1;
			}
			if(bb_.g_overscan<32.0f){
				m_Set[14]=96;
			}
		}
		// Keys 14 and 15 step by 16, and the clamp below catches overshoot: from 1, down gives
		// -15, which is clamped back to 1.
		if(p_PlayKey(14,1,0)!=0 && m_kdis==0 && m_Set[14]>0){
			m_Set[14]=m_Set[14]-16;
			m_kdis=1;
		}
		if(p_PlayKey(15,1,0)!=0 && m_kdis==0 && m_Set[14]<96){
			m_Set[14]=m_Set[14]+16;
			m_kdis=1;
		}
		if(m_Set[14]<1){
			m_Set[14]=1;
		}
		if(m_Set[14]>96){
			m_Set[14]=96;
		}
		// Written into the global every paused frame, so the slider takes effect at once.
		bb_.g_overscan=m_Set[14];
		p_SetSize(2.0f,-3717.0f);
		p_SetCol(50.0f,50.0f,250.0f,1.0f);
		// The centre button resumes. m_Paused stays 1 while m_PausedMove -1 slides the panel out.
		if(p_Button(97,bb_.g_jscrw/2.0f,m_PausedIn,3)!=0 && m_mdis==0){
			m_Paused=1;
			m_PausedMove=-1;
			m_mdis=1;
			p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		// m_PausedMenu is the keyboard focus: 0 for resume, -1 for quit and 1 for music. Key 10
		// activates the focused item.
		if(m_PausedMenu==0){
			p_SetSize(2.5f,-3717.0f);
			p_SetCol(255.0f,255.0f,100.0f,1.0f);
			p_DrawImg(97,bb_.g_jscrw/2.0f,m_PausedIn,6.0f);
			if(p_PlayKey(10,1,0)!=0 && m_kdis==0){
				m_Paused=1;
				m_PausedMove=-1;
				m_kdis=1;
				p_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if((p_PlayKey(3,1,0)!=0 || p_PlayKey(0,1,0)!=0) && m_kdis==0){
				m_PausedMenu=-1;
				m_kdis=1;
				p_PlaySFX(98,0.8f,0.5f,0.0f);
			}
			if(p_PlayKey(5,1,0)!=0 && m_kdis==0){
				m_PausedMenu=1;
				m_kdis=1;
				p_PlaySFX(98,1.2f,0.5f,0.0f);
			}
		}
		p_SetSize(2.0f,-3717.0f);
		p_SetCol(255.0f,50.0f,50.0f,1.0f);
		m_x=(int)(bb_.g_jscrw/2.0f-140.0f);
		m_y=m_PausedIn-64;
		if(m_Orientation==0){
			m_x=(int)(bb_.g_jscrw/2.0f-96.0f);
			m_y=m_PausedIn-96;
		}
		// Quit skips the slide: it clears m_Paused at once, parks the panel at -64 and raises
		// m_EndofGame.
		if(p_Button(97,m_x,m_y,1)!=0 && m_mdis==0){
			m_Paused=0;
			m_PausedMove=-1;
			m_PausedIn=-64;
			m_EndofGame=1;
			m_mdis=1;
			p_PlaySFX(98,0.5f,0.5f,0.0f);
		}
		if(m_PausedMenu==-1){
			p_SetSize(2.5f,-3717.0f);
			p_SetCol(255.0f,255.0f,100.0f,1.0f);
			p_DrawImg(97,m_x,m_y,6.0f);
			if(p_PlayKey(10,1,0)!=0 && m_kdis==0){
				m_Paused=0;
				m_PausedMove=-1;
				m_PausedIn=-64;
				m_EndofGame=1;
				m_mdis=1;
				m_kdis=1;
				p_PlaySFX(98,0.5f,0.5f,0.0f);
			}
			if((p_PlayKey(5,1,0)!=0 || p_PlayKey(8,1,0)!=0) && m_kdis==0){
				m_PausedMenu=0;
				m_kdis=1;
				p_PlaySFX(98,0.8f,0.5f,0.0f);
			}
		}
		p_SetSize(2.0f,-3717.0f);
		p_SetCol(50.0f,250.0f,50.0f,1.0f);
		// Icon 4 is drawn while music is on and 5 while m_Set[5] is 0.
		m_s=4;
		if(m_Set[5]==0){
			m_s=5;
		}
		m_x=(int)(bb_.g_jscrw/2.0f+140.0f);
		m_y=m_PausedIn-64;
		if(m_Orientation==0){
			m_x=(int)(bb_.g_jscrw/2.0f+96.0f);
			m_y=m_PausedIn-96;
		}
		if(p_Button(97,m_x,m_y,m_s)!=0 && m_mdis==0){
			// With music available the setting cycles 0 to 3. Without it, the setting toggles
			// between 0 and 1, and any other result resets to 0: 3 gives 1-3=-2, then 0.
			if(bb_.g_HasMusic==1){
				m_Set[5]=(m_Set[5]+1) % 4;
			}
			if(bb_.g_HasMusic==0){
				m_Set[5]=1-m_Set[5];
				if(m_Set[5]<0 || m_Set[5]>1){
					m_Set[5]=0;
				}
			}
			m_mdis=1;
			p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(m_Set[5]>0 && m_Set[5]<4 && bb_.g_HasMusic==1){
			p_SetSize(1.5f,-3717.0f);
			p_SetCol(180.0f,255.0f,255.0f,1.0f);
			// The extra icon index is m_Set[5]+7, so settings 1 to 3 draw icons 8 to 10.
			p_DrawImg(97,m_x+20,m_y,m_Set[5]+7);
		}
		if(m_PausedMenu==1){
			p_SetSize(2.5f,-3717.0f);
			p_SetCol(255.0f,255.0f,100.0f,1.0f);
			p_DrawImg(97,m_x,m_y,6.0f);
			if(p_PlayKey(10,1,0)!=0 && m_kdis==0){
				m_Set[5]=(m_Set[5]+1) % 4;
				m_kdis=1;
				p_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if((p_PlayKey(3,1,0)!=0 || p_PlayKey(8,1,0)!=0) && m_kdis==0){
				m_PausedMenu=0;
				m_kdis=1;
				p_PlaySFX(98,0.8f,0.5f,0.0f);
			}
		}
		// Key 99 resumes from any focus, sliding out like the centre button.
		if(p_PlayKey(99,1,0)!=0 && m_kdis==0){
			m_kdis=1;
			m_Paused=1;
			m_PausedMove=-1;
			p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		return 0;
	}
	public final int p_InGame(){
		p_ResetDraw();
		m_MenuIn=-32;
		// Opening needs m_Paused 0 and a clear key flag. It also resets focus to resume and starts
		// the slide in from the current m_PausedIn.
		if((p_PlayKey(99,1,0)!=0 || p_PlayKey(13,1,0)!=0) && m_Paused==0 && m_kdis==0){
			m_kdis=1;
			m_Paused=1;
			m_PausedMove=1;
			m_PausedMenu=0;
			p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(p_Button(97,16.0f,16.0f,0)!=0 && m_Paused==0){
			m_Paused=1;
			m_PausedMove=1;
			m_mdis=1;
			m_PausedMenu=0;
			p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(m_Paused==1){
			p_PauseMenu();
		}
		return 0;
	}
	public final int p_LoadGame(){
		// Clears the pause, score and ending state and sets m_GameMode to 10, which p_GameOver
		// counts as running toward the game-over switch.
		m_Paused=0;
		m_badmax=2;
		m_Score=0;
		m_EndofGame=0;
		m_Ending=0;
		m_GameMode=10;
		m_x=0;
		while(m_x<=99){
			m_y=0;
			while(m_y<=99){
				m_n=0;
				while(m_n<=9){
					m_Grid[(m_y*100+m_x)*10+m_n]=0.0f;
					m_n=m_n+1;
				}
				m_y=m_y+1;
			}
			m_x=m_x+1;
		}
		m_n=0;
		while(m_n<=5099){
			m_Obj[m_n]=0.0f;
			m_n=m_n+1;
		}
		m_n=0;
		while(m_n<=499){
			m_plr[m_n]=0.0f;
			m_n=m_n+1;
		}
		// Player record 1 is laid out from index 100, starting at x 32 and at the vertical centre
		// of the screen.
		m_plr[100]=1.0f;
		m_plr[101]=32.0f;
		m_plr[102]=bb_.g_jscrh/2.0f;
		m_plr[111]=1.0f;
		m_lbx=-32.0f;
		m_lbcx=-32.0f;
		m_rbx=-32.0f;
		m_rbcx=-32.0f;
		m_GameSpeedTarget=0.8f;
		m_GameSpeedAim=0.8f;
		m_GameSpeed=0.0f;
		m_plrs=1;
		m_Lives=3;
		m_Shield=360.0f;
		m_badtop=1;
		if(m_GameType==2){
			m_badtop=2;
		}
		if(m_GameType==3){
			m_badtop=4;
		}
		m_badmax=1;
		m_badtop=1;
		m_MoreBad=5;
		m_ExtraBad=3;
		return 0;
	}
	// Returns the high-score placing text for the current score; m_n is left at the placing (0 if none)
	public final String p_MyNth(){
		String t_fout;
		t_fout=String.valueOf("");
		m_n=0;
		m_m=0;
		while(m_m<=9){
			// Takes the first slot whose stored score is at or below the current score, so a tie
			// takes the slot. With 500, 400, 300 and a score of 350, m_n is 3 and the text is
			// "3rd".
			if(m_Score>=m_High[(m_GameType-1)*10+m_m] && m_n==0){
				m_n=m_m+1;
			}
			m_m=m_m+1;
		}
		int place = m_n;
		if(place==1){
			t_fout=String.valueOf("1st!");
		}else{
			if(place==2){
				t_fout=String.valueOf("2nd");
			}else{
				if(place==3){
					t_fout=String.valueOf("3rd");
				}else{
					if(place==4){
						t_fout=String.valueOf("4th");
					}else{
						if(place==5){
							t_fout=String.valueOf("5th");
						}else{
							if(place==6){
								t_fout=String.valueOf("6th");
							}else{
								if(place==7){
									t_fout=String.valueOf("7th");
								}else{
									if(place==8){
										t_fout=String.valueOf("8th");
									}else{
										if(place==9){
											t_fout=String.valueOf("9th");
										}else{
											if(place==10){
												t_fout=String.valueOf("10th");
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return t_fout;
	}
	public final int p_GameOver(){
		float t_floaty;
		if(m_Ending>0){
			// Alpha grows by 1/40 per frame and caps at 0.7, reached at m_Ending 28.
			t_floaty=m_Ending/40.0f;
			if(t_floaty>0.7f){
				t_floaty=0.7f;
			}
			p_SetCol(0.0f,0.0f,0.0f,t_floaty);
			p_Rect(-1.0f,-1.0f,bb_.g_jscrw+2.0f,bb_.g_jscrh+2.0f);
			// The bars and words move 12 px per frame, capped at 0.45 of the height. "GAME"
			// descends while "OVER" rises from the bottom.
			m_y=m_Ending*12;
			if(m_y>bb_.g_jscrh*0.45f){
				m_y=(int)(bb_.g_jscrh*0.45f);
			}
			p_ResetDraw();
			p_SetCol(255.0f,255.0f,0.0f,0.5f);
			p_Rect(-1.0f,bb_.g_jscrh*0.45f-8.0f,m_y*2,16.0f);
			p_SetCol(255.0f,128.0f,0.0f,0.5f);
			p_Rect(bb_.g_jscrw-m_y*2,bb_.g_jscrh*0.55f-8.0f,m_y*2+1,16.0f);
			p_ResetDraw();
			p_SetSize(4.0f,-3717.0f);
			p_SetCol(255.0f,180.0f,180.0f,1.0f);
			p_Text(0.35f*bb_.g_jscrw,m_y,String.valueOf("GAME"),1.0f,1.0f);
			p_Text(0.65f*bb_.g_jscrw,bb_.g_jscrh-m_y,String.valueOf("OVER"),1.0f,1.0f);
			// Called once only to set m_n; the drawing below calls it again for the text.
			p_MyNth();
			if(m_n>0){
				p_SetSize(1.0f,-3717.0f);
				p_SetCol(0.0f,125.0f,255.0f,0.5f);
				p_Rect(bb_.g_jscrw*0.35f,bb_.g_jscrh-m_y/1.5f-16.0f,bb_.g_jscrw*0.3f,32.0f);
				p_SetSize(2.0f,-3717.0f);
				p_SetCol(100.0f,255.0f,100.0f,1.0f);
				p_Text(bb_.g_jscrw*0.5f,bb_.g_jscrh-m_y/1.5f,String.valueOf("New Highscore\\n"+"           "+p_MyNth()),0.5f,2.0f);
			}
		}
		if(m_GameMode==10){
			m_Ending=m_Ending+1;
			// After 90 frames in mode 10, this switches to mode 2 and drops m_Ending to 75. Mode 2
			// then counts down by 2, fading the overlay out over 38 frames.
			if(m_Ending==90){
				m_GameMode=2;
				m_Ending=75;
				m_MusicPlayer.p_JM_Stop(1);
				if(bb_.g_HasMusic==1){
					m_MusicPlayer.p_JM_Stop(1);
				}
			}
		}
		if(m_GameMode<10){
			m_Ending=m_Ending-2;
			if(m_Ending<0){
				m_Ending=0;
			}
		}
		return 0;
	}
}
