/*
 * Drawing in this class is deferred: DrawImg and Text append 15-float records to m_sprt, and
 * OnRender later clears the screen, computes one uniform scale from the device size and the
 * logical screen size, and plays the records back through bb_graphics. PlayKey merges keyboard,
 * joystick, analog stick and the m_but flags into one yes/no answer per logical control, with a
 * smaller key set when iCade mode is on. Save writes settings, badges and scores to one
 * pipe-separated string with a weighted checksum after each section. Suspend and resume switch
 * iCade off, set the pause fields from m_GameMode and change the update rate.
 */
package com.RenveRex.NeonPlatRaw;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_GameMode=0;
	int m_J_WW=0;
	int m_J_WH=0;
	c_JMPlayer m_MusicPlayer=(new c_JMPlayer()).m_JMPlayer_new();
	float m_J_CLS_R=0.0f;
	float m_J_CLS_G=0.0f;
	float m_J_CLS_B=0.0f;
	float m_J_CLS_A=0.0f;
	float m_J_RetinaD=0.0f;
	c_Image[] m_img=new c_Image[100];
	/**
	 * Three ints per image slot: Text uses m_imgd[i*3] as the advance per character and
	 * m_imgd[i*3+1] as the line height for font image i.
	 */
	int[] m_imgd=new int[300];
	int m_J_Font=0;
	int m_J_Loader=0;
	int m_Paused=0;
	int m_PausedMove=0;
	int m_PausedIn=0;
	int m_n=0;
	/**
	 * Save packs these 256 flags into 8 ints of 32 bits each.
	 */
	boolean[] m_Badge=new boolean[256];
	int[] m_but=new int[20];
	int[] m_Set=new int[25];
	int[] m_High=new int[150];
	int m_v=0;
	int m_w=0;
	int m_b=0;
	int m_g=0;
	int m_h=0;
	int m_DataGrab=0;
	int m_DataGrabImg=0;
	int m_r=0;
	int m_lmsr=0;
	int m_fpsr=0;
	int m_fpsra=0;
	float m_scaleX=0.0f;
	float m_scaleY=0.0f;
	int m_Orientation=0;
	int m_sprtup=0;
	// Queued draw commands, 15 floats each: kind/image, x, y, rotation, scale x, scale y, frame, alpha, -, -, r, g, b, blend, -
	float[] m_sprt=new float[37500];
	/**
	 * Only written while iCade is switched on, to empty the pending character queue.
	 */
	int m_a=0;
	float m_J_Scale_X=0.0f;
	float m_J_Scale_Y=0.0f;
	float m_J_Rot=0.0f;
	float m_J_R=0.0f;
	float m_J_G=0.0f;
	float m_J_B=0.0f;
	float m_J_A=0.0f;
	int m_J_Blend=0;
	@Override
	public final int p_OnRender(){
		if(bb_.g_HasMusic==1){
			m_MusicPlayer.p_JM_Alive_R();
		}
		// A grab request set earlier is carried out at most once, at the next render, and then
		// cleared.
		if(m_DataGrab>0){
			p_GrabImageData(m_DataGrabImg,m_DataGrab);
			m_DataGrab=0;
			m_DataGrabImg=0;
		}
		// The guard avoids dividing by zero when two renders land in the same millisecond; a 16 ms
		// gap gives 1000/16 = 62 fps.
		if(bb_app.g_Millisecs()-m_lmsr>0){
			m_fpsr=1000/(bb_app.g_Millisecs()-m_lmsr);
		}
		// Integer moving average that weights the old value 9 to 1, so the shown rate settles over
		// several frames instead of jumping.
		m_fpsra=(m_fpsra*9+m_fpsr)/10;
		m_lmsr=bb_app.g_Millisecs();
		bb_graphics.g_SetColor(m_J_CLS_R,m_J_CLS_G,m_J_CLS_B);
		bb_graphics.g_SetAlpha(m_J_CLS_A);
		// The rectangle is one pixel larger than the device on every side, so no edge is left
		// uncleared.
		bb_graphics.g_DrawRect(-1.0f,-1.0f,(float)(bb_graphics.g_DeviceWidth()+2),(float)(bb_graphics.g_DeviceHeight()+2));
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetAlpha(1.0f);
		// A change in device size sets m_J_Loader, and the new size is kept so this fires once per
		// change.
		if(m_J_WW!=bb_graphics.g_DeviceWidth() || m_J_WH!=bb_graphics.g_DeviceHeight()){
			m_J_Loader=1;
			m_J_WW=bb_graphics.g_DeviceWidth();
			m_J_WH=bb_graphics.g_DeviceHeight();
		}
		m_scaleX=((float)(bb_graphics.g_DeviceWidth())-bb_.g_overscan*2.0f)/bb_.g_rawscrw;
		m_scaleY=((float)(bb_graphics.g_DeviceHeight())-bb_.g_overscan*2.0f)/bb_.g_rawscrh;
		float t_rscaleX=(float)(bb_graphics.g_DeviceWidth())/bb_.g_rawscrw;
		float t_rscaleY=(float)(bb_graphics.g_DeviceHeight())/bb_.g_rawscrh;
		m_r=1;
		// When the two factors differ, the larger one wins for both axes. For example, a 1280x720
		// device with no overscan over a 640x480 logical screen gives scaleX 2 and scaleY 1.5, so
		// both become 2 and jscrw/jscrh become 640x360, and the logical screen follows the device
		// aspect.
		if(bb_math.g_Abs2(m_scaleY-1.0f)<bb_math.g_Abs2(m_scaleX-1.0f)){
			m_r=2;
		}
		if(m_scaleX>m_scaleY){
			m_r=1;
		}
		if(m_scaleY>m_scaleX){
			m_r=2;
		}
		if(m_r==2){
			m_scaleX=m_scaleY;
			t_rscaleX=t_rscaleY;
			bb_.g_jscrw=(float)(bb_graphics.g_DeviceWidth())/t_rscaleX;
			bb_.g_jscrh=(float)(bb_graphics.g_DeviceHeight())/t_rscaleX;
		}
		if(m_r==1){
			m_scaleY=m_scaleX;
			bb_.g_jscrw=(float)(bb_graphics.g_DeviceWidth())/t_rscaleX;
			bb_.g_jscrh=(float)(bb_graphics.g_DeviceHeight())/t_rscaleX;
		}
		// Orientation 0 means the logical screen is taller than it is wide; otherwise it is 1.
		m_Orientation=1;
		if(bb_.g_jscrh>bb_.g_jscrw){
			m_Orientation=0;
		}
		// The overscan is scaled by the device aspect ratio to give the vertical offset added to
		// every y.
		float t_o2=bb_.g_overscan*((float)(bb_graphics.g_DeviceHeight())/(float)(bb_graphics.g_DeviceWidth()));
		if(m_sprtup>0){
			m_n=0;
			// Records are read in steps of 15 up to m_sprtup, so only commands queued since the
			// last CLS2D are drawn, in the order they were queued.
			while(m_n<=m_sprtup-15){
				bb_graphics.g_SetAlpha(m_sprt[m_n+7]);
				bb_graphics.g_SetColor(m_sprt[m_n+10],m_sprt[m_n+11],m_sprt[m_n+12]);
				float t_4=m_sprt[m_n];
				// Negative marker values select primitives instead of an image index
				if(t_4==-3717.0f){
					// For rectangles and ellipses, the scale slots 4 and 5 hold width and height,
					// so they are scaled but get no overscan offset.
					bb_graphics.g_DrawRect(m_sprt[m_n+1]*m_scaleX+bb_.g_overscan,m_sprt[m_n+2]*m_scaleY+t_o2,m_sprt[m_n+4]*m_scaleX,m_sprt[m_n+5]*m_scaleY);
				}else{
					if(t_4==-3716.0f){
						bb_graphics.g_DrawEllipse(m_sprt[m_n+1]*m_scaleX+bb_.g_overscan,m_sprt[m_n+2]*m_scaleY+t_o2,m_sprt[m_n+4]*m_scaleX,m_sprt[m_n+5]*m_scaleY);
					}else{
						if(t_4==-3715.0f){
							// For lines, slots 4 and 5 hold the end point, so they get the same
							// offsets as the start point.
							bb_graphics.g_DrawLine(m_sprt[m_n+1]*m_scaleX+bb_.g_overscan,m_sprt[m_n+2]*m_scaleY+t_o2,m_sprt[m_n+4]*m_scaleX+bb_.g_overscan,m_sprt[m_n+5]*m_scaleY+t_o2);
						}else{
							// An image record is drawn only if its index is not negative and that
							// slot holds a loaded image; otherwise it is skipped without error.
							// Its size is also multiplied by m_J_RetinaD.
							if(m_sprt[m_n]>-1.0f && m_img[(int)(m_sprt[m_n])]!=null){
								bb_graphics.g_DrawImage2(m_img[(int)(m_sprt[m_n])],m_sprt[m_n+1]*m_scaleX+bb_.g_overscan,m_sprt[m_n+2]*m_scaleY+t_o2,m_sprt[m_n+3],m_sprt[m_n+4]*m_scaleX*m_J_RetinaD,m_sprt[m_n+5]*m_scaleY*m_J_RetinaD,(int)(m_sprt[m_n+6]));
							}
						}
					}
				}
				m_n+=15;
			}
		}
		bb_graphics.g_SetAlpha(0.5f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	/**
	 * Mode 1 enables the keyboard and reads GetChar until it returns 0, so characters already
	 * waiting are thrown away. Mode 0 disables it and clears m_but[0] to m_but[18].
	 */
	public final int p_iCade(int t_fn){
		if(t_fn==1){
			bb_input.g_EnableKeyboard();
			bb_.g_iCadeControls=1;
			do{
				m_a=bb_input.g_GetChar();
			}while(!(m_a==0));
		}
		if(t_fn==0){
			bb_input.g_DisableKeyboard();
			bb_.g_iCadeControls=0;
			m_n=0;
			while(m_n<=18){
				m_but[m_n]=0;
				m_n=m_n+1;
			}
		}
		return 0;
	}
	/**
	 * Output order: 25 settings, then their checksum, then 8 badge words, then their sum, then 3
	 * score groups, each followed by its own checksum. Setting checksums weight each value by its
	 * index, so Set[2]=5 adds 10.
	 */
	public final int p_Save(){
		String t_out="";
		int t_sum=0;
		m_n=0;
		while(m_n<=24){
			t_out=t_out+String.valueOf(m_Set[m_n])+"|";
			t_sum+=m_Set[m_n]*m_n;
			m_n=m_n+1;
		}
		t_out=t_out+String.valueOf(t_sum)+"|";
		t_sum=0;
		m_w=0;
		while(m_w<=7){
			m_v=0;
			m_b=0;
			while(m_b<=31){
				// Bit b of word w is badge w*32+b; setting badge w*32+31 sets the sign bit, so a
				// word can print as negative.
				m_v+=(m_Badge[m_w*32+m_b]?1:0)<<m_b;
				m_b=m_b+1;
			}
			t_out=t_out+String.valueOf(m_v)+"|";
			t_sum+=m_v;
			m_w=m_w+1;
		}
		t_out=t_out+String.valueOf(t_sum)+"|";
		t_sum=0;
		m_g=0;
		while(m_g<=2){
			m_h=0;
			while(m_h<=9){
				// Only m_High[0..59] are saved: entry g*10+h paired with entry g*10+h+30, weighted
				// by h+4 and g+h+3.
				t_out=t_out+String.valueOf(m_High[m_g*10+m_h])+"|";
				t_sum+=m_High[m_g*10+m_h]*(m_h+4);
				t_out=t_out+String.valueOf(m_High[m_g*10+m_h+30])+"|";
				t_sum+=m_High[m_g*10+m_h+30]*(m_g+m_h+3);
				m_h=m_h+1;
			}
			t_out=t_out+String.valueOf(t_sum)+"|";
			t_sum=0;
			m_g=m_g+1;
		}
		if(bb_.g_DebugMode==1){
			bb_std_lang.debugLog(t_out);
		}
		bb_app.g_SaveState(t_out);
		return 0;
	}
	@Override
	public final int p_OnSuspend(){
		p_iCade(0);
		if(m_GameMode<10){
			m_Paused=0;
			m_PausedMove=0;
			m_PausedIn=0;
		}
		// Modes 10 and above come back paused, with m_PausedIn set to half the logical screen
		// height; lower modes are left unpaused.
		if(m_GameMode>9){
			m_Paused=1;
			m_PausedMove=1;
			m_PausedIn=(int)(bb_.g_jscrh/2.0f);
		}
		bb_app.g_SetUpdateRate(5);
		p_Save();
		return 0;
	}
	@Override
	public final int p_OnResume(){
		if(m_GameMode<10){
			m_Paused=0;
			m_PausedMove=0;
			m_PausedIn=0;
		}
		if(m_GameMode>9){
			m_Paused=1;
			m_PausedMove=1;
			m_PausedIn=(int)(bb_.g_jscrh/2.0f);
		}
		// Restores the 60 Hz rate lowered to 5 in OnSuspend.
		bb_app.g_SetUpdateRate(60);
		p_iCade(0);
		return 0;
	}
	public final float p_StickY(int t_fStick,int t_fController){
		return bb_input.g_JoyY(t_fStick,t_fController);
	}
	public final float p_StickX(int t_fStick,int t_fController){
		return bb_input.g_JoyX(t_fStick,t_fController);
	}
	/**
	 * Returns 1 if any source bound to control t_fn is active, else 0; unknown codes also return
	 * 0. Codes 0, 3, 5 and 8 are directions, 10 to 15 are buttons and 99 is back. Each checks
	 * m_but at the same index, except 99, which checks m_but 16, 17 and 19.
	 */
	public final int p_PlayKey(int t_fn,int t_fAllowStick,int t_fController){
		int itemIndex=0;
		if(bb_.g_iCadeControls==0){
			int t_5=t_fn;
			if(t_5==0){
				// Because && binds tighter than ||, the stick test beyond ±0.4 counts only when
				// t_fAllowStick is 1.
				if(bb_input.g_KeyDown(38)!=0 || bb_input.g_KeyDown(87)!=0 || bb_input.g_JoyDown(9,t_fController)!=0 || p_StickY(0,t_fController)<-0.4f && t_fAllowStick==1 || m_but[0]!=0){
					return 1;
				}
				return itemIndex;
			}else{
				if(t_5==3){
					if(bb_input.g_KeyDown(37)!=0 || bb_input.g_KeyDown(65)!=0 || bb_input.g_JoyDown(8,t_fController)!=0 || p_StickX(0,t_fController)<-0.4f && t_fAllowStick==1 || m_but[3]!=0){
						return 1;
					}
					return itemIndex;
				}else{
					if(t_5==5){
						if(bb_input.g_KeyDown(39)!=0 || bb_input.g_KeyDown(68)!=0 || bb_input.g_JoyDown(10,t_fController)!=0 || p_StickX(0,t_fController)>0.4f && t_fAllowStick==1 || m_but[5]!=0){
							return 1;
						}
						return itemIndex;
					}else{
						if(t_5==8){
							if(bb_input.g_KeyDown(40)!=0 || bb_input.g_KeyDown(83)!=0 || bb_input.g_JoyDown(11,t_fController)!=0 || p_StickY(0,t_fController)>0.4f && t_fAllowStick==1 || m_but[8]!=0){
								return 1;
							}
							return itemIndex;
						}else{
							if(t_5==10){
								if(bb_input.g_KeyDown(90)!=0 || bb_input.g_KeyDown(74)!=0 || bb_input.g_KeyDown(32)!=0 || bb_input.g_KeyDown(13)!=0 || bb_input.g_JoyDown(0,t_fController)!=0 || m_but[10]!=0){
									return 1;
								}
								return itemIndex;
							}else{
								if(t_5==11){
									if(bb_input.g_KeyDown(88)!=0 || bb_input.g_KeyDown(75)!=0 || bb_input.g_KeyDown(17)!=0 || bb_input.g_JoyDown(1,t_fController)!=0 || m_but[11]!=0){
										return 1;
									}
									return itemIndex;
								}else{
									if(t_5==12){
										if(bb_input.g_KeyDown(67)!=0 || bb_input.g_KeyDown(76)!=0 || bb_input.g_KeyDown(16)!=0 || bb_input.g_JoyDown(2,t_fController)!=0 || m_but[12]!=0){
											return 1;
										}
										return itemIndex;
									}else{
										if(t_5==13){
											if(bb_input.g_KeyDown(86)!=0 || bb_input.g_KeyDown(73)!=0 || bb_input.g_JoyDown(3,t_fController)!=0 || m_but[13]!=0){
												return 1;
											}
											return itemIndex;
										}else{
											if(t_5==14){
												if(bb_input.g_KeyDown(66)!=0 || bb_input.g_KeyDown(85)!=0 || bb_input.g_JoyDown(4,t_fController)!=0 || m_but[14]!=0){
													return 1;
												}
												return itemIndex;
											}else{
												if(t_5==15){
													if(bb_input.g_KeyDown(78)!=0 || bb_input.g_KeyDown(79)!=0 || bb_input.g_JoyDown(5,t_fController)!=0 || m_but[15]!=0){
														return 1;
													}
													return itemIndex;
												}else{
													if(t_5==99){
														if(bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || bb_input.g_JoyDown(6,t_fController)!=0 || bb_input.g_JoyDown(7,t_fController)!=0 || bb_input.g_JoyDown(14,t_fController)!=0 || m_but[16]!=0 || m_but[17]!=0 || m_but[19]!=0){
															return 1;
														}
														return itemIndex;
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
		// In iCade mode the stick is never tested and fewer keyboard codes are bound.
		if(bb_.g_iCadeControls==1){
			int t_6=t_fn;
			if(t_6==0){
				if(bb_input.g_KeyDown(38)!=0 || bb_input.g_JoyDown(9,t_fController)!=0 || m_but[0]!=0){
					return 1;
				}
				return itemIndex;
			}else{
				if(t_6==3){
					if(bb_input.g_KeyDown(37)!=0 || bb_input.g_JoyDown(8,t_fController)!=0 || m_but[3]!=0){
						return 1;
					}
					return itemIndex;
				}else{
					if(t_6==5){
						if(bb_input.g_KeyDown(39)!=0 || bb_input.g_JoyDown(10,t_fController)!=0 || m_but[5]!=0){
							return 1;
						}
						return itemIndex;
					}else{
						if(t_6==8){
							if(bb_input.g_KeyDown(40)!=0 || bb_input.g_JoyDown(11,t_fController)!=0 || m_but[8]!=0){
								return 1;
							}
							return itemIndex;
						}else{
							if(t_6==10){
								if(bb_input.g_KeyDown(32)!=0 || bb_input.g_KeyDown(13)!=0 || bb_input.g_JoyDown(0,t_fController)!=0 || m_but[10]!=0){
									return 1;
								}
								return itemIndex;
							}else{
								if(t_6==11){
									if(bb_input.g_KeyDown(17)!=0 || bb_input.g_JoyDown(1,t_fController)!=0 || m_but[11]!=0){
										return 1;
									}
									return itemIndex;
								}else{
									if(t_6==12){
										if(bb_input.g_KeyDown(16)!=0 || bb_input.g_JoyDown(2,t_fController)!=0 || m_but[12]!=0){
											return 1;
										}
										return itemIndex;
									}else{
										if(t_6==13){
											if(bb_input.g_JoyDown(3,t_fController)!=0 || m_but[13]!=0){
												return 1;
											}
											return itemIndex;
										}else{
											if(t_6==14){
												if(bb_input.g_JoyDown(4,t_fController)!=0 || m_but[14]!=0){
													return 1;
												}
												return itemIndex;
											}else{
												if(t_6==15){
													if(bb_input.g_JoyDown(5,t_fController)!=0 || m_but[15]!=0){
														return 1;
													}
													return itemIndex;
												}else{
													if(t_6==99){
														if(bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || bb_input.g_JoyDown(7,t_fController)!=0 || bb_input.g_JoyDown(6,t_fController)!=0 || bb_input.g_JoyDown(14,t_fController)!=0 || m_but[16]!=0 || m_but[17]!=0 || m_but[19]!=0){
															return 1;
														}
														return itemIndex;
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
		return itemIndex;
	}
	/**
	 * Defaults that later queued records copy: unit scale, no rotation, white, opaque, blend 1.
	 */
	public final int p_ResetDraw(){
		m_J_Scale_X=1.0f;
		m_J_Scale_Y=1.0f;
		m_J_Rot=0.0f;
		m_J_R=255.0f;
		m_J_G=255.0f;
		m_J_B=255.0f;
		m_J_A=1.0f;
		m_J_Blend=1;
		return 0;
	}
	/**
	 * A red value of -3717 keeps the previous clear colour. Draw state is always reset and the
	 * queue emptied, so this must be called before each frame's drawing.
	 */
	public final int p_CLS2D(float t_fr,float t_fg,float t_fb,float t_fa){
		if(t_fr>-3717.0f){
			m_J_CLS_R=t_fr;
			m_J_CLS_G=t_fg;
			m_J_CLS_B=t_fb;
			m_J_CLS_A=t_fa;
		}
		p_ResetDraw();
		m_sprtup=0;
		return 0;
	}
	public final int p_SetSize(float t_fx,float t_fy){
		m_J_Scale_X=t_fx;
		m_J_Scale_Y=t_fx;
		// Passing -3717 for t_fy gives a uniform scale of t_fx on both axes.
		if(t_fy>-3717.0f){
			m_J_Scale_Y=t_fy;
		}
		return 0;
	}
	public final int p_DrawImg(int t_fi,float t_fx,float t_fy,float t_ff){
		// 37485 is 37500 minus one record, so a full queue silently drops further commands. Slots
		// 8, 9 and 14 are never written.
		if(m_sprtup<37485){
			m_sprt[m_sprtup]=(float)(t_fi);
			m_sprt[m_sprtup+1]=t_fx;
			m_sprt[m_sprtup+2]=t_fy;
			m_sprt[m_sprtup+6]=t_ff;
			m_sprt[m_sprtup+4]=m_J_Scale_X;
			m_sprt[m_sprtup+5]=m_J_Scale_Y;
			m_sprt[m_sprtup+3]=m_J_Rot;
			m_sprt[m_sprtup+7]=m_J_A;
			m_sprt[m_sprtup+10]=m_J_R;
			m_sprt[m_sprtup+11]=m_J_G;
			m_sprt[m_sprtup+12]=m_J_B;
			m_sprt[m_sprtup+13]=(float)(m_J_Blend);
			m_sprtup+=15;
		}
		return 0;
	}
	public final int p_Alpha(float t_fa){
		m_J_A=t_fa;
		return 0;
	}
	public final int p_Text(float t_fx,float t_fy,String t_ftxt,float t_fc,float t_fcy){
		int t_fl=0;
		// t_fc and t_fcy are anchor factors: t_fc 1 shifts the start back by half of (length-1)
		// advances along the rotated baseline, and t_fcy 1 gives no vertical shift, because of the
		// subtraction here. With no rotation, sin(-90°) is -1, so fsx = x - w*(len-1)*t_fc/2.
		t_fcy-=1.0f;
		float t_fsx=t_fx+(float)Math.sin((-m_J_Rot-90.0f)*bb_std_lang.D2R)*((float)(m_imgd[m_J_Font*3])*m_J_Scale_X*(float)(t_ftxt.length()-1))*(t_fc/2.0f);
		float t_fsy=t_fy-(float)Math.cos((-m_J_Rot-90.0f)*bb_std_lang.D2R)*((float)(m_imgd[m_J_Font*3])*m_J_Scale_X*(float)(t_ftxt.length()-1))*(t_fc/2.0f);
		t_fsx+=(float)Math.sin(-m_J_Rot*bb_std_lang.D2R)*((float)(m_imgd[m_J_Font*3+1])*m_J_Scale_Y)*(t_fcy/2.0f);
		t_fsy-=(float)Math.cos(-m_J_Rot*bb_std_lang.D2R)*((float)(m_imgd[m_J_Font*3+1])*m_J_Scale_Y)*(t_fcy/2.0f);
		float t_fx2=t_fsx;
		float t_fy2=t_fsy;
		for(int t_fn=0;t_fn<=t_ftxt.length()-1;++t_fn){
			// The font image holds frames by character code minus 32, so a space gives frame 0. It
			// is not drawn but still advances.
			int t_fv=(int)t_ftxt.charAt(t_fn)-32;
			// A literal "\n" in the text starts a new line
			if(t_ftxt.charAt(t_fn)==92 && t_fn+1<t_ftxt.length() && t_ftxt.charAt(t_fn+1)==110){
				t_fn+=1;
				t_fv=-32;
				t_fl+=1;
				// A new line returns to the start point and moves t_fl line heights along the
				// rotated downward axis; with no rotation, -cos(180°) is 1, so y grows by h*t_fl.
				t_fx2=t_fsx+(float)Math.sin((-m_J_Rot+180.0f)*bb_std_lang.D2R)*((float)(m_imgd[m_J_Font*3+1])*m_J_Scale_Y*(float)(t_fl));
				t_fy2=t_fsy-(float)Math.cos((-m_J_Rot+180.0f)*bb_std_lang.D2R)*((float)(m_imgd[m_J_Font*3+1])*m_J_Scale_Y*(float)(t_fl));
			}
			if(t_fv>0 && t_fv<128){
				p_DrawImg(m_J_Font,t_fx2,t_fy2,(float)(t_fv));
			}
			// t_fv of -32 marks a line break, which must not advance the pen after the jump to the
			// new line.
			if(t_fv>-32){
				t_fx2+=(float)Math.sin((-m_J_Rot+90.0f)*bb_std_lang.D2R)*((float)(m_imgd[m_J_Font*3])*m_J_Scale_X);
				t_fy2-=(float)Math.cos((-m_J_Rot+90.0f)*bb_std_lang.D2R)*((float)(m_imgd[m_J_Font*3])*m_J_Scale_X);
			}
		}
		return 0;
	}
}
