/*
 * Runs one frame of the app's update. It reads keyboard, mouse, touch, accelerometer and iCade
 * input into shared fields, dispatches on m_GameMode to the menu, loading or game routines, and
 * then draws overlays: the on-screen D-pad, a tilt indicator, debug text and sliding badge
 * banners. Button state lives in m_but, where 2 means held until released and 1 means a press that
 * lasts one frame. Touches and the mouse are converted into virtual-screen coordinates here,
 * before any mode routine or hit test reads them.
 */
package com.RenveRex.NeonPlatRaw;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_GameMode;
	c_JMPlayer m_MusicPlayer;
	/**
	 * Calibration baseline for tilt: the raw accelerometer reading is taken relative to these
	 * values, which the calibrate button captures.
	 */
	float m_J_AX_Level;
	float m_J_AY_Level;
	float m_J_RetinaD;
	/**
	 * Three ints per image index: the width is at i*3 and the height at i*3+1; the hit test in
	 * p_Button0 reads both.
	 */
	int[] m_imgd;
	int m_J_Loader;
	int m_Paused;
	/**
	 * Shared loop counter; p_Button0 also resets it to 0.
	 */
	int m_n;
	int m_BadgeGet[];
	int m_BadgeTick[];
	/**
	 * Per-button state. iCade letters write 2 (held) or 0, on-screen buttons write 1, and each
	 * update clears 1 back to 0 in slots 0 to 18, so a 1 survives for one frame only. Slot 19 is
	 * overwritten every frame from a key hit.
	 */
	int[] m_but;
	/**
	 * Settings slots: 10 and 11 are the D-pad's x and its distance from the bottom edge, 12 is its
	 * size in tenths, and 5 is passed to the music player.
	 */
	int[] m_Set;
	int m_w;
	int m_b;
	int m_x;
	int m_fpsra;
	float m_scaleX;
	float m_scaleY;
	int m_a;
	int m_lmsu;
	int m_fpsu;
	int m_fpsua;
	int m_mx;
	int m_mwx;
	int m_my;
	int m_mwy;
	int m_md;
	int m_mdAll;
	int m_mdAll2;
	/**
	 * Ten touch slots, rebuilt every update: td is the down flag, and tx/ty are virtual-screen
	 * coordinates, set to -3717 when the slot is not down.
	 */
	int[] m_td;
	int[] m_tx;
	int[] m_ty;
	/**
	 * Latches set when a back press closes a panel; each is cleared only once its input is
	 * released, so a held press acts only once.
	 */
	int m_mdis;
	int m_mdel;
	int m_kdis;
	int m_CreditsOn;
	int m_BadgesOn;
	float m_J_Scale_X;
	float m_J_Scale_Y;
	int m_f;
	int m_e;
	int m_d;
	int m_EndofGame;
	/**
	 * Ramp counter from 0 to 30 that rises while credits are on and falls while they are off; the
	 * credit box keeps drawing until it reaches 0.
	 */
	int m_CreditsIn;
	int m_DPadX;
	int m_DPadY;
	float m_DPadZ;
	float m_J_AX;
	float m_J_AY;
	float m_J_AXU;
	float m_J_AYU;
	
	/**
	 * Arrays are sized for fixed slot counts: 10 touches, 20 buttons, 25 settings, 15 badges and
	 * 300 image entries, which is 100 images at three ints each.
	 */
	c_MyApp(){
		m_GameMode=0;
		m_MusicPlayer=(new c_JMPlayer()).m_JMPlayer_new();
		m_J_AX_Level=0.0f;
		m_J_AY_Level=0.0f;
		m_J_RetinaD=0.0f;
		m_imgd=new int[300];
		m_J_Loader=0;
		m_Paused=0;
		m_n=0;
		m_BadgeGet=new int[15];
		m_BadgeTick=new int[15];
		m_but=new int[20];
		m_Set=new int[25];
		m_w=0;
		m_b=0;
		m_x=0;
		m_fpsra=0;
		m_scaleX=0.0f;
		m_scaleY=0.0f;
		m_a=0;
		m_lmsu=0;
		m_fpsu=0;
		m_fpsua=0;
		m_mx=0;
		m_mwx=0;
		m_my=0;
		m_mwy=0;
		m_md=0;
		m_mdAll=0;
		m_mdAll2=0;
		m_td=new int[10];
		m_tx=new int[10];
		m_ty=new int[10];
		m_mdis=0;
		m_mdel=0;
		m_kdis=0;
		m_CreditsOn=0;
		m_BadgesOn=0;
		m_J_Scale_X=0.0f;
		m_J_Scale_Y=0.0f;
		m_f=0;
		m_e=0;
		m_d=0;
		m_EndofGame=0;
		m_CreditsIn=0;
		m_DPadX=0;
		m_DPadY=0;
		m_DPadZ=0.0f;
		m_J_AX=0.0f;
		m_J_AY=0.0f;
		m_J_AXU=0.0f;
		m_J_AYU=0.0f;
	}
	/**
	 * Draws image t_fi and reports 1 when touch slot 0 falls inside its rectangle while any
	 * pointer is down. The half-extents are the image size times m_J_RetinaD and m_J_Scale_X/Y,
	 * halved, around (t_fx, t_fy). Only slot 0 is tested, so a second finger can't trigger it.
	 */
	public final int p_Button0(int t_fi,float t_fx,float t_fy,int t_ff){
		p_DrawImg(t_fi,t_fx,t_fy,t_ff);
		m_n=0;
		if((m_tx[m_n]>t_fx-(float)(m_imgd[t_fi*3])*m_J_RetinaD*m_J_Scale_X*0.5f) && (m_tx[m_n]<(float)(m_imgd[t_fi*3])*m_J_RetinaD*m_J_Scale_X*0.5f+t_fx) && (m_ty[m_n]>t_fy-(float)(m_imgd[t_fi*3+1])*m_J_RetinaD*m_J_Scale_Y*0.5f) && (m_ty[m_n]<(float)(m_imgd[t_fi*3+1])*m_J_RetinaD*m_J_Scale_Y*0.5f+t_fy) && m_mdAll>0){
			return 1;
		}
		return 0;
	}
	/**
	 * Slides each active badge banner in and out from the left edge. Rows stack up from the
	 * bottom, 34 px apart.
	 */
	public final int p_ShowBadges(){
		p_ResetDraw();
		m_w=160;
		m_b=0;
		while(m_b<=12){
			if(m_BadgeTick[m_b]>0){
				m_BadgeTick[m_b]+=1;
				// With w=160, tick 1 gives x=-144 and tick 10 gives x=0, after which x is clamped
				// at 0. From tick 231 the banner slides back out: (240-231)*16-160 = -16, reaching
				// -160 at tick 240, after which the slot is freed.
				m_x=-m_w+m_BadgeTick[m_b]*16;
				if(m_BadgeTick[m_b]>240-m_w/16){
					m_x=-m_w+(240-m_BadgeTick[m_b])*16;
				}
				if(m_x>0){
					m_x=0;
				}
				if(m_BadgeTick[m_b]>240){
					m_BadgeTick[m_b]=0;
				}
				p_SetCol(0.0f,0.0f,80.0f,0.8f);
				p_Rect((float)(m_x),(float)(bb_.g_jscrh-(m_b+1)*34),160.0f,32.0f);
				p_SetCol(255.0f,255.0f,255.0f,1.0f);
				p_Text((float)(m_x+16),(float)(4+(bb_.g_jscrh-(m_b+1)*34)),p_BadgeName(m_BadgeGet[m_b]),0.0f,0.0f);
				// Only badge ids below 64 get an icon, drawn at half size with the badge id as the
				// frame.
				if(m_BadgeGet[m_b]<64){
					p_SetSize(0.5f,-3717.0f);
					p_DrawImg(80,(float)(m_x+(m_w-16)),(float)((bb_.g_jscrh-(m_b+1)*34)+16),m_BadgeGet[m_b]);
					p_SetSize(1.0f,-3717.0f);
				}
			}
			m_b+=1;
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate(){
		String t_az="";
		m_but[19]=bb_input.g_KeyHit(416);
		if(bb_input.g_KeyHit(432)!=0){
			bb_std_lang.error("");
		}
		if(bb_input.g_KeyHit(121)!=0){
			bb_.g_DebugMode=1-bb_.g_DebugMode;
		}
		bb_asyncevent.g_UpdateAsyncEvents();
		// The positive-delta check avoids dividing by zero when two updates land in the same
		// millisecond.
		if(bb_app.g_Millisecs()-m_lmsu>0){
			m_fpsu=1000/(bb_app.g_Millisecs()-m_lmsu);
		}
		// Integer moving average weighted 9:1: 60 fps smoothed with a 30 fps sample gives
		// (540+30)/10 = 57.
		m_fpsua=(m_fpsua*9+m_fpsu)/10;
		m_lmsu=bb_app.g_Millisecs();
		if(bb_.g_HasMusic==1){
			m_MusicPlayer.p_JM_Alive_U(m_Paused,(m_Set[5]==1 || m_Set[5]==3 ? 1 : 0));
		}
		m_mwx=m_mx;
		m_mwy=m_my;
		// Vertical overscan is the horizontal margin scaled by the device's aspect ratio; an
		// overscan of 10 on 1024x768 gives 7.5.
		float t_o2=(float)(bb_.g_overscan*((float)(bb_graphics.g_DeviceHeight())/(float)(bb_graphics.g_DeviceWidth())));
		m_mx=(int)((bb_input.g_MouseX()-(float)(bb_.g_overscan))/m_scaleX);
		m_my=(int)((bb_input.g_MouseY()-t_o2)/m_scaleY);
		// On a fresh press the previous position is snapped to the current one, so the first frame
		// of a drag has zero movement.
		if(m_md==0 && bb_input.g_MouseDown(0)!=0){
			m_mwx=m_mx;
			m_mwy=m_my;
		}
		m_mdAll=bb_input.g_MouseDown(0);
		m_mdAll2=bb_input.g_MouseHit(0);
		m_n=0;
		while(m_n<=9){
			m_td[m_n]=0;
			m_tx[m_n]=-3717;
			m_ty[m_n]=-3717;
			if(bb_input.g_TouchDown(m_n)!=0){
				m_td[m_n]=1;
				m_tx[m_n]=(int)((bb_input.g_TouchX(m_n)-(float)(bb_.g_overscan))/m_scaleX);
				m_ty[m_n]=(int)((bb_input.g_TouchY(m_n)-t_o2)/m_scaleY);
				// Any touch counts as a press, so menu code that checks m_mdAll sees mouse and
				// touch alike.
				m_mdAll=1;
			}
			m_n=m_n+1;
		}
		m_md=bb_input.g_MouseDown(0);
		if(m_mdAll==0){
			m_mdis=0;
		}
		if(m_mdel>0){
			m_mdel-=1;
		}
		// The key latch is cleared only when none of the listed play keys are held.
		if(p_PlayKey(0,1,0)==0 && p_PlayKey(3,1,0)==0 && p_PlayKey(5,1,0)==0 && p_PlayKey(8,1,0)==0 && p_PlayKey(10,1,0)==0 && p_PlayKey(11,1,0)==0 && p_PlayKey(12,1,0)==0 && p_PlayKey(13,1,0)==0 && p_PlayKey(14,1,0)==0 && p_PlayKey(15,1,0)==0 && p_PlayKey(16,1,0)==0 && p_PlayKey(17,1,0)==0 && p_PlayKey(99,1,0)==0){
			m_kdis=0;
		}
		// A back press in menu mode closes the credits and badges panels and latches both inputs,
		// so the menu doesn't act on the same press.
		if(m_kdis==0 && m_mdis==0 && p_PlayKey(99,1,0)!=0 && m_GameMode==1){
			if(m_CreditsOn==1 || m_BadgesOn==1){
				m_CreditsOn=0;
				m_BadgesOn=0;
				m_kdis=1;
				m_mdis=1;
			}
		}
		// Mode dispatch runs only while no loader is active. Mode 2 loads the menu and switches
		// straight to mode 1, so its menu first shows on the next update.
		if(m_J_Loader==0){
			int t_7=m_GameMode;
			if(t_7==1){
				p_Menu();
			}else if(t_7==2){
				p_LoadMenu();
				m_GameMode=1;
			}else if(t_7==5){
				p_WaitStart(0);
			}else if(t_7==10){
				p_Game();
				p_InGame();
			}else if(t_7==11){
				p_LoadGame();
			}
			if(m_GameMode==10 && m_EndofGame>0){
				p_GameOver();
			}
			// Game-over processing also runs in the menu modes, not only when a game ends.
			if(m_GameMode==1 || m_GameMode==2){
				p_GameOver();
			}
			if(m_GameMode==1 && (m_CreditsOn==1 || m_CreditsIn>0)){
				p_CreditBox();
			}
			if(m_CreditsOn==0 && m_CreditsIn>0){
				m_CreditsIn-=1;
			}
			if(m_CreditsOn==1 && m_CreditsIn<30){
				m_CreditsIn+=1;
			}
			if(m_GameMode==1 && m_BadgesOn==1){
				p_BadgesBox();
			}
		}
		if(m_J_Loader>0){
			p_Loader();
		}
		if(bb_.g_iCadeControls==1){
			// iCade controller: each letter sets a button down (2) or up (0)
			do{
				m_a=bb_input.g_GetChar();
				if(m_a>0){
					t_az=String.valueOf((char)(m_a));
					if(t_az.compareTo("W")==0 || t_az.compareTo("w")==0){
						m_but[0]=2;
					}else{
						if(t_az.compareTo("E")==0 || t_az.compareTo("e")==0){
							m_but[0]=0;
						}else{
							if(t_az.compareTo("X")==0 || t_az.compareTo("x")==0){
								m_but[8]=2;
							}else{
								if(t_az.compareTo("Z")==0 || t_az.compareTo("z")==0){
									m_but[8]=0;
								}else{
									if(t_az.compareTo("A")==0 || t_az.compareTo("a")==0){
										m_but[3]=2;
									}else{
										if(t_az.compareTo("Q")==0 || t_az.compareTo("q")==0){
											m_but[3]=0;
										}else{
											if(t_az.compareTo("D")==0 || t_az.compareTo("d")==0){
												m_but[5]=2;
											}else{
												if(t_az.compareTo("C")==0 || t_az.compareTo("c")==0){
													m_but[5]=0;
												}else{
													if(t_az.compareTo("Y")==0 || t_az.compareTo("y")==0){
														m_but[13]=2;
													}else{
														if(t_az.compareTo("T")==0 || t_az.compareTo("t")==0){
															m_but[13]=0;
														}else{
															if(t_az.compareTo("U")==0 || t_az.compareTo("u")==0){
																m_but[14]=2;
															}else{
																if(t_az.compareTo("F")==0 || t_az.compareTo("f")==0){
																	m_but[14]=0;
																}else{
																	if(t_az.compareTo("I")==0 || t_az.compareTo("i")==0){
																		m_but[15]=2;
																	}else{
																		if(t_az.compareTo("M")==0 || t_az.compareTo("m")==0){
																			m_but[15]=0;
																		}else{
																			if(t_az.compareTo("O")==0 || t_az.compareTo("o")==0){
																				m_but[16]=2;
																			}else{
																				if(t_az.compareTo("G")==0 || t_az.compareTo("g")==0){
																					m_but[16]=0;
																				}else{
																					if(t_az.compareTo("H")==0 || t_az.compareTo("h")==0){
																						m_but[10]=2;
																					}else{
																						if(t_az.compareTo("R")==0 || t_az.compareTo("r")==0){
																							m_but[10]=0;
																						}else{
																							if(t_az.compareTo("J")==0 || t_az.compareTo("j")==0){
																								m_but[11]=2;
																							}else{
																								if(t_az.compareTo("N")==0 || t_az.compareTo("n")==0){
																									m_but[11]=0;
																								}else{
																									if(t_az.compareTo("K")==0 || t_az.compareTo("k")==0){
																										m_but[12]=2;
																									}else{
																										if(t_az.compareTo("P")==0 || t_az.compareTo("p")==0){
																											m_but[12]=0;
																										}else{
																											if(t_az.compareTo("L")==0 || t_az.compareTo("l")==0){
																												m_but[17]=2;
																											}else{
																												if(t_az.compareTo("V")==0 || t_az.compareTo("v")==0){
																													m_but[17]=0;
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
								}
							}
						}
					}
				}
			}while(!(m_a==0));
		}
		// This clearing runs before the on-screen buttons below set 1, so those presses stay
		// visible to the mode code through the next update.
		m_n=0;
		while(m_n<=18){
			if(m_but[m_n]==1){
				m_but[m_n]=0;
			}
			m_n=m_n+1;
		}
		// Settings are clamped every frame: position stays 32 px inside the screen, and size stays
		// between 8 and 25, so m_DPadZ ranges from 0.8 to 2.5.
		if(bb_.g_OnScreenControls==1 && m_GameMode>5 && bb_.g_iCadeControls==0){
			if(m_Set[10]<32){
				m_Set[10]=32;
			}
			if((float)(m_Set[10])>bb_.g_jscrw-32.0f){
				m_Set[10]=(int)(bb_.g_jscrw-32.0f);
			}
			if(m_Set[11]<32){
				m_Set[11]=32;
			}
			if((float)(m_Set[11])>bb_.g_jscrh-32.0f){
				m_Set[11]=(int)(bb_.g_jscrh-32.0f);
			}
			if(m_Set[12]<8){
				m_Set[12]=8;
			}
			if(m_Set[12]>25){
				m_Set[12]=25;
			}
			m_DPadX=m_Set[10];
			m_DPadY=(int)(bb_.g_jscrh-(float)(m_Set[11]));
			m_DPadZ=(float)(m_Set[12])/10.0f;
			p_ResetDraw();
			p_SetCol(255.0f,255.0f,255.0f,0.6f);
			p_SetSize(m_DPadZ,-3717.0f);
			// The four arrows sit 32*m_DPadZ from the centre and are ignored while paused; their
			// last argument is the image frame.
			if(p_Button(94,(float)(m_DPadX)-32.0f*m_DPadZ,(float)(m_DPadY),4)!=0 && m_Paused==0){
				m_but[3]=1;
			}
			if(p_Button(94,(float)(m_DPadX),(float)(m_DPadY)-32.0f*m_DPadZ,1)!=0 && m_Paused==0){
				m_but[0]=1;
			}
			if(p_Button(94,(float)(m_DPadX),(float)(m_DPadY)+32.0f*m_DPadZ,9)!=0 && m_Paused==0){
				m_but[8]=1;
			}
			if(p_Button(94,(float)(m_DPadX)+32.0f*m_DPadZ,(float)(m_DPadY),6)!=0 && m_Paused==0){
				m_but[5]=1;
			}
			p_DrawImg(94,(float)(m_DPadX),(float)(m_DPadY),5.0f);
			// While paused the pad is editable. With one finger on the centre, the pad moves to
			// touch 0. With two fingers, the gap is pinched to resize it.
			if(m_Paused>0){
				p_SetSize(3.0f,-3717.0f);
				if(p_Button0(94,(float)(m_DPadX),(float)(m_DPadY),0)!=0 && m_td[1]==0){
					m_Set[10]=m_tx[0];
					m_Set[11]=(int)(bb_.g_jscrh-(float)(m_ty[0]));
				}
				if(m_td[1]==0){
					m_e=0;
					m_f=0;
				}
				if(m_td[0]!=0 && m_td[1]!=0){
					// d always ends up -|tx0-tx1|/16. Spreading the fingers from d=-5 to d=-7
					// subtracts -2, so the size grows by 2. m_e skips the first two-finger frame
					// so no stale m_f is used.
					m_d=m_tx[0]-m_tx[1];
					if(m_tx[1]<m_tx[0]){
						m_d=m_tx[1]-m_tx[0];
					}
					m_d/=16;
					if(m_e==1){
						m_Set[12]-=(m_d-m_f);
					}
					m_f=m_d;
					m_e=1;
				}
			}
			p_SetSize(1.5f*m_DPadZ,-3717.0f);
			// The two action buttons mirror the pad's x across the screen, at ±24*m_DPadZ
			// diagonally. They are not gated by pause.
			if(p_Button(94,bb_.g_jscrw-((float)(m_DPadX)-24.0f*m_DPadZ),(float)(m_DPadY)-24.0f*m_DPadZ,0)!=0){
				m_but[10]=1;
			}
			if(p_Button(94,bb_.g_jscrw-((float)(m_DPadX)+24.0f*m_DPadZ),(float)(m_DPadY)+24.0f*m_DPadZ,0)!=0){
				m_but[11]=1;
			}
		}
		if(bb_.g_AccelerometerControls==1 && bb_.g_iCadeControls==0){
			p_ResetDraw();
			p_SetSize(1.5f,-3717.0f);
			p_SetCol(255.0f,255.0f,255.0f,0.8f);
			m_J_AX=-(m_J_AX_Level-bb_input.g_AccelX());
			m_J_AY=-(m_J_AY_Level-bb_input.g_AccelY());
			// Each frame the smoothed tilt moves a quarter of the way to the raw value and snaps
			// to it once within 0.005.
			m_J_AXU-=(m_J_AXU-m_J_AX)/4.0f;
			m_J_AYU-=(m_J_AYU-m_J_AY)/4.0f;
			if(bb_math.g_Abs2(m_J_AXU-m_J_AX)<0.005f){
				m_J_AXU=m_J_AX;
			}
			if(bb_math.g_Abs2(m_J_AYU-m_J_AY)<0.005f){
				m_J_AYU=m_J_AY;
			}
			// The calibrate button stores the current reading as level, so the present tilt
			// becomes zero.
			if(p_Button(97,24.0f,bb_.g_jscrh-24.0f,7)!=0){
				m_J_AX_Level=bb_input.g_AccelX();
				m_J_AY_Level=bb_input.g_AccelY();
			}
			p_SetCol(100.0f,255.0f,100.0f,0.6f);
			p_SetSize(1.0f,-3717.0f);
			// The dot marks smoothed tilt, 20 px per unit from the button centre.
			p_Oval(24.0f+m_J_AXU*20.0f,(bb_.g_jscrh-24.0f)+m_J_AYU*20.0f,4.0f,4.0f);
		}
		// Tilt is zeroed under iCade so stale accelerometer values can't move the player.
		if(bb_.g_iCadeControls==1){
			m_J_AX=0.0f;
			m_J_AXU=0.0f;
			m_J_AY=0.0f;
			m_J_AYU=0.0f;
		}
		if(bb_.g_DebugMode==1 && m_GameMode!=5){
			p_ResetDraw();
			// The debug line moves to mid-screen when the tilt control occupies the bottom-left
			// corner.
			if(bb_.g_AccelerometerControls==1 && bb_.g_iCadeControls==0){
				p_Text(16.0f,0.5f*bb_.g_jscrh,String.valueOf(m_fpsra)+":"+String.valueOf(m_scaleX)+","+String.valueOf(m_scaleY),0.0f,0.0f);
			}
			if(bb_.g_AccelerometerControls==0 || bb_.g_iCadeControls==1){
				p_Text(16.0f,bb_.g_jscrh-16.0f,String.valueOf(m_fpsra)+":"+String.valueOf(m_scaleX)+","+String.valueOf(m_scaleY),0.0f,0.0f);
			}
		}
		p_ShowBadges();
		return 0;
	}
}
