/*
 * Keeps the state of a touch-driven arcade game in flat float arrays: particles in m_Part, objects
 * in m_Obj (51 slots of 100 floats), grid cells in m_Grid and a queue of 15-float draw records in
 * m_sprt. The spawn methods (Splash, Splash2, Stars, Smash, Gimme) fill free particle slots, Build
 * randomly adds objects and platform runs, Control turns touch points into two on-screen sticks,
 * and Line queues draw records using the current J_ draw state. Instance fields such as m_n, m_c,
 * m_f and m_w serve as shared scratch variables across methods, so a method must not call another
 * that reassigns one it is still using.
 */
package com.RenveRex.NeonPlatRaw;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	/**
	 * Write offset into m_sprt; Line advances it by 15 per record, so m_sprt holds at most 2500
	 * records.
	 */
	int m_sprtup=0;
	float[] m_sprt=new float[37500];
	/**
	 * Up to ten touch points read by Control; a slot whose x is -3717 or lower is skipped.
	 */
	int[] m_tx=new int[10];
	int[] m_ty=new int[10];
	/**
	 * Current draw state that Line copies into each record; SetRot stores the angle negated.
	 */
	float m_J_Rot=0.0f;
	float m_J_R=0.0f;
	float m_J_G=0.0f;
	float m_J_B=0.0f;
	float m_J_A=0.0f;
	int m_J_Blend=0;
	int m_l=0;
	int m_Score=0;
	int m_gw=0;
	int m_gh=0;
	/**
	 * Each cell takes 10 floats at (row*100+col)*10, so columns must stay below 100; a value above
	 * 0 in field 0 marks the cell as occupied.
	 */
	float[] m_Grid=new float[1000000];
	int m_f=0;
	int m_j=0;
	int m_e=0;
	float[] m_Obj=new float[5100];
	/**
	 * lbc* holds the first touch point seen in the left zone and lb* the latest one; -32 in the x
	 * fields means the zone is not held, and the rb* fields do the same for the right zone.
	 */
	float m_lbcx=0.0f;
	float m_lbx=0.0f;
	float m_lbcy=0.0f;
	float m_lby=0.0f;
	float m_rbcx=0.0f;
	float m_rbx=0.0f;
	float m_rbcy=0.0f;
	float m_rby=0.0f;
	// Particles: 101 slots of 10 floats each (type, x, y, dx, dy, then per-type data and colour)
	float[] m_Part=new float[1024];
	int m_balls=0;
	int m_baddies=0;
	int m_d=0;
	float m_lbwx=0.0f;
	float m_lbwy=0.0f;
	float m_rbwx=0.0f;
	int m_badtop=0;
	/**
	 * Spawns t_ft+1 type-1 particles, since the loop is inclusive. The scan keeps overwriting
	 * t_ff, so the highest-numbered free slot wins, and a particle is silently dropped when all
	 * 101 slots are busy.
	 */
	final public int p_Splash(int t_fx,int t_fy,int t_ft,int t_fc){
		for(int t_fm=0;t_fm<=t_ft;t_fm++){
			int t_ff=-1;
			for(int t_fn=0;t_fn<=100;t_fn++){
				if(m_Part[t_fn*10]==0.0f){
					t_ff=t_fn*10;
				}
			}
			if(t_ff>-1){
				m_Part[t_ff]=1.0f;
				m_Part[t_ff+1]=(float)(t_fx+bb_random.g_Rnd2(-8.0f,8.0f));
				m_Part[t_ff+2]=(float)(t_fy+bb_random.g_Rnd2(-8.0f,2.0f));
				m_Part[t_ff+3]=(float)(bb_random.g_Rnd2(-6.0f,6.0f));
				m_Part[t_ff+4]=bb_random.g_Rnd2(-8.0f,-4.0f);
				m_Part[t_ff+5]=0.0f;
				m_Part[t_ff+6]=1.0f;
				m_c=t_fc;
				// A colour code of -1 picks a random code through p_Rand(1,8); codes 1 to 7 give
				// fixed RGB values and any other code gives white.
				if(t_fc==-1){
					m_c=p_Rand(1.0f,8.0f);
				}
				switch(m_c){
				case 1:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=100.0f;
					m_Part[t_ff+9]=100.0f;
					break;
				case 2:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=200.0f;
					m_Part[t_ff+9]=100.0f;
					break;
				case 3:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=255.0f;
					m_Part[t_ff+9]=100.0f;
					break;
				case 4:
					m_Part[t_ff+7]=100.0f;
					m_Part[t_ff+8]=255.0f;
					m_Part[t_ff+9]=100.0f;
					break;
				case 5:
					m_Part[t_ff+7]=100.0f;
					m_Part[t_ff+8]=255.0f;
					m_Part[t_ff+9]=255.0f;
					break;
				case 6:
					m_Part[t_ff+7]=100.0f;
					m_Part[t_ff+8]=100.0f;
					m_Part[t_ff+9]=255.0f;
					break;
				case 7:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=100.0f;
					m_Part[t_ff+9]=255.0f;
					break;
				default:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=255.0f;
					m_Part[t_ff+9]=255.0f;
				}
			}
		}
		return 0;
	}
	/**
	 * The score is added even when no particle slot is free; the type-10 particle stores the
	 * amount in field 5 and drifts with dy -0.2.
	 */
	final public int p_Gimme(int t_fs,int t_fx,int t_fy){
		m_Score=m_Score+t_fs;
		int t_ff=-1;
		for(int t_fn=0;t_fn<=100;t_fn++){
			if(m_Part[t_fn*10]==0.0f){
				t_ff=t_fn*10;
			}
		}
		if(t_ff>-1){
			m_Part[t_ff]=10.0f;
			m_Part[t_ff+1]=(float)(t_fx);
			m_Part[t_ff+2]=(float)(t_fy);
			m_Part[t_ff+3]=0.0f;
			m_Part[t_ff+4]=-0.2f;
			m_Part[t_ff+5]=(float)(t_fs);
			m_Part[t_ff+6]=1.0f;
			m_Part[t_ff+7]=255.0f;
			m_Part[t_ff+8]=255.0f;
			m_Part[t_ff+9]=100.0f;
		}
		return 0;
	}
	int m_Paused=0;
	/**
	 * Returns 1 only for 99.
	 */
	final public int p_isSolid(int t_fn){
		boolean t_fo=false;
		if(t_fn==99){
			t_fo=true;
		}
		return ((t_fo)?1:0);
	}
	final public int p_SetRot(float t_fr){
		m_J_Rot=-t_fr;
		return 0;
	}
	/**
	 * Wraps both values into a range of width Top-Bot+1, takes the forward distance modulo that
	 * width, and returns it negated when it passes the midpoint. With Bot 0 and Top 359, going
	 * from 350 to 10 gives 20, while going from 10 to 350 gives a distance of 340, which exceeds
	 * 179 and returns -(359-340) = -19.
	 */
	public static int m_WhichWayDoIGo(float t_ImAt,float t_WantToGo,int t_BotLimit,int t_TopLimit){
		float t_dip=(float)(t_TopLimit-t_BotLimit+1);
		t_ImAt=(t_ImAt)%t_dip;
		if(t_ImAt<0.0f){
			t_ImAt=t_ImAt+t_dip;
		}
		t_WantToGo=(t_WantToGo)%t_dip;
		if(t_WantToGo<0.0f){
			t_WantToGo=t_WantToGo+t_dip;
		}
		float t_Difference=t_WantToGo-t_ImAt;
		t_Difference=(t_Difference)%t_dip;
		if(t_Difference<0.0f){
			t_Difference=t_Difference+t_dip;
		}
		t_Difference=t_Difference+(float)(t_BotLimit);
		int t_out=(int)(t_Difference);
		// (Top-Bot)/2 is integer division.
		if(t_Difference>(t_TopLimit-t_BotLimit)/2+t_BotLimit){
			t_out=(int)(-(t_TopLimit-t_BotLimit-t_Difference));
		}
		return t_out;
	}
	/**
	 * Breaks a tile into a 4x4 set of type-5 particles. The base index sits on a sheet 16 tiles
	 * wide; for example, t_fb=6 gives 20%16=4 plus (5/4)*64=64, so the base is 68, and each piece
	 * takes base+ex+ey*16.
	 */
	final public int p_Smash(int t_fx,int t_fy,int t_fb){
		int t_fbase=(t_fb-1)*4;
		t_fbase=(int)(((float)(t_fbase%16)+((float)(Math.floor((float)((t_fb-1)/4))))*64.0f));
		for(int t_fex=0;t_fex<=3;t_fex++){
			for(int t_fey=0;t_fey<=3;t_fey++){
				int t_ff=-1;
				for(int t_fn=0;t_fn<=100;t_fn++){
					if(m_Part[t_fn*10]==0.0f){
						t_ff=t_fn*10;
					}
				}
				if(t_ff>-1){
					m_Part[t_ff]=5.0f;
					m_Part[t_ff+1]=(float)(t_fx-24+t_fex*8);
					m_Part[t_ff+2]=(float)(t_fy-24+t_fey*8);
					// Columns 0 and 1 move left (-14..-10 and -7..-5) and columns 2 and 3 move
					// right (5..7 and 10..14), so the pieces fly apart from the centre; rows work
					// the same way.
					switch(t_fex){
					case 1:
						m_Part[t_ff+3]=bb_random.g_Rnd2(-7.0f,-5.0f);
						break;
					case 2:
						m_Part[t_ff+3]=bb_random.g_Rnd2(5.0f,7.0f);
						break;
					case 3:
						m_Part[t_ff+3]=bb_random.g_Rnd2(10.0f,14.0f);
						break;
					default:
						m_Part[t_ff+3]=bb_random.g_Rnd2(-14.0f,-10.0f);
					}
					switch(t_fey){
					case 1:
						m_Part[t_ff+4]=bb_random.g_Rnd2(-7.0f,-5.0f);
						break;
					case 2:
						m_Part[t_ff+4]=bb_random.g_Rnd2(5.0f,7.0f);
						break;
					case 3:
						m_Part[t_ff+4]=bb_random.g_Rnd2(10.0f,14.0f);
						break;
					default:
						m_Part[t_ff+4]=bb_random.g_Rnd2(-14.0f,-10.0f);
					}
					m_Part[t_ff+5]=(float)(t_fbase+t_fex+t_fey*16);
					m_Part[t_ff+6]=1.0f;
				}
			}
		}
		return 0;
	}
	/**
	 * Works like Splash but uses type 7 with a wider spread: y jitter of ±8, dx of ±12 and dy from
	 * -16 to -2.
	 */
	final public int p_Splash2(int t_fx,int t_fy,int t_ft,int t_fc){
		for(int t_fm=0;t_fm<=t_ft;t_fm++){
			int t_ff=-1;
			for(int t_fn=0;t_fn<=100;t_fn++){
				if(m_Part[t_fn*10]==0.0f){
					t_ff=t_fn*10;
				}
			}
			if(t_ff>-1){
				m_Part[t_ff]=7.0f;
				m_Part[t_ff+1]=(float)(t_fx+bb_random.g_Rnd2(-8.0f,8.0f));
				m_Part[t_ff+2]=(float)(t_fy+bb_random.g_Rnd2(-8.0f,8.0f));
				m_Part[t_ff+3]=(float)(bb_random.g_Rnd2(-12.0f,12.0f));
				m_Part[t_ff+4]=bb_random.g_Rnd2(-16.0f,-2.0f);
				m_Part[t_ff+5]=0.0f;
				m_Part[t_ff+6]=1.0f;
				m_c=t_fc;
				if(t_fc==-1){
					m_c=p_Rand(1.0f,8.0f);
				}
				switch(m_c){
				case 1:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=100.0f;
					m_Part[t_ff+9]=100.0f;
					break;
				case 2:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=200.0f;
					m_Part[t_ff+9]=100.0f;
					break;
				case 3:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=255.0f;
					m_Part[t_ff+9]=100.0f;
					break;
				case 4:
					m_Part[t_ff+7]=100.0f;
					m_Part[t_ff+8]=255.0f;
					m_Part[t_ff+9]=100.0f;
					break;
				case 5:
					m_Part[t_ff+7]=100.0f;
					m_Part[t_ff+8]=255.0f;
					m_Part[t_ff+9]=255.0f;
					break;
				case 6:
					m_Part[t_ff+7]=100.0f;
					m_Part[t_ff+8]=100.0f;
					m_Part[t_ff+9]=255.0f;
					break;
				case 7:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=100.0f;
					m_Part[t_ff+9]=255.0f;
					break;
				default:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=255.0f;
					m_Part[t_ff+9]=255.0f;
				}
			}
		}
		return 0;
	}
	/**
	 * Returns 1 for 2 and for every value above 9 except 11.
	 */
	final public int p_Moving(int t_fn){
		boolean t_fo=false;
		if(t_fn==2 || t_fn>9 && t_fn!=11){
			t_fo=true;
		}
		return ((t_fo)?1:0);
	}
	/**
	 * The 37485 bound keeps the 15 slots of the record inside the 37500-float array. Slots 8, 9
	 * and 14 are not written, so they keep whatever an earlier record left there.
	 */
	final public int p_Line(float t_fx,float t_fy,float t_fw,float t_fh){
		if(m_sprtup<37485){
			m_sprt[m_sprtup]=-3715.0f;
			m_sprt[m_sprtup+1]=t_fx;
			m_sprt[m_sprtup+2]=t_fy;
			m_sprt[m_sprtup+6]=0.0f;
			m_sprt[m_sprtup+4]=t_fw;
			m_sprt[m_sprtup+5]=t_fh;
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
	int m_n=0;
	int m_c=0;
	int m_badmax=0;
	int m_v=0;
	int m_w=0;
	int m_b=0;
	int m_y=0;
	int m_x=0;
	int m_r=0;
	/**
	 * b=128 makes each zone a 256-pixel square in the bottom-left or bottom-right corner of the
	 * jscrw by jscrh screen. When several touches fall in one zone, the highest index sets the
	 * current point.
	 */
	final public int p_Control(){
		m_b=128;
		m_w=0;
		m_v=0;
		m_n=0;
		while(m_n<=9){
			if(m_tx[m_n]>-3717){
				if(m_tx[m_n]<m_b*2 && m_ty[m_n]>bb_.g_jscrh-m_b*2){
					m_w=1;
					// The centre is fixed only on the first frame the zone is touched; after that
					// only the current point moves, and its previous value is kept in the *w
					// fields.
					if(m_lbcx==-32.0f){
						m_lbcx=(float)(m_tx[m_n]);
						m_lbcy=(float)(m_ty[m_n]);
					}
					if(m_lbx>-32.0f){
						m_lbwx=m_lbx;
						m_lbwy=m_lby;
					}
					m_lbx=(float)(m_tx[m_n]);
					m_lby=(float)(m_ty[m_n]);
					p_SetCol(0.0f,125.0f,255.0f,0.5f);
					p_Oval(m_lbcx,m_lbcy,8.0f,8.0f);
					p_Oval(m_lbx,m_lby,6.0f,6.0f);
				}
				if(m_tx[m_n]>bb_.g_jscrw-m_b*2 && m_ty[m_n]>bb_.g_jscrh-m_b*2){
					m_v=1;
					if(m_rbcx==-32.0f){
						m_rbcx=(float)(m_tx[m_n]);
						m_rbcy=(float)(m_ty[m_n]);
					}
					if(m_rbx>-32.0f){
						m_rbwx=m_rbx;
						m_lbwy=m_rby;
					}
					m_rbx=(float)(m_tx[m_n]);
					m_rby=(float)(m_ty[m_n]);
					p_SetCol(255.0f,125.0f,0.0f,0.5f);
					p_Oval(m_rbcx,m_rbcy,8.0f,8.0f);
					p_Oval(m_rbx,m_rby,6.0f,6.0f);
				}
			}
			m_n=m_n+1;
		}
		// Resetting both fields when no touch was found means the next touch in the zone sets a
		// new centre.
		if(m_w==0){
			m_lbx=-32.0f;
			m_lbcx=-32.0f;
		}
		if(m_v==0){
			m_rbx=-32.0f;
			m_rbcx=-32.0f;
		}
		return 0;
	}
	/**
	 * Spawns eight type-3 particles at 45-degree steps with speed 3: step 0 gets dy -3 and step 2
	 * gets dx +3. Field 5 gets a random value from Rnd3(360).
	 */
	final public int p_Stars(int t_fx,int t_fy){
		for(int t_fm=0;t_fm<=7;t_fm++){
			int t_ff=-1;
			for(int t_fn=0;t_fn<=100;t_fn++){
				if(m_Part[t_fn*10]==0.0f){
					t_ff=t_fn*10;
				}
			}
			if(t_ff>-1){
				m_Part[t_ff]=3.0f;
				m_Part[t_ff+1]=(float)(t_fx);
				m_Part[t_ff+2]=(float)(t_fy);
				m_Part[t_ff+3]=(float)(Math.sin(((float)(t_fm*45))*bb_std_lang.D2R))*3.0f;
				m_Part[t_ff+4]=-((float)(Math.cos(((float)(t_fm*45))*bb_std_lang.D2R)))*3.0f;
				m_Part[t_ff+5]=bb_random.g_Rnd3(360.0f);
				m_Part[t_ff+6]=1.0f;
				m_c=p_Rand(1.0f,8.0f);
				switch(m_c){
				case 1:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=100.0f;
					m_Part[t_ff+9]=100.0f;
					break;
				case 2:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=200.0f;
					m_Part[t_ff+9]=100.0f;
					break;
				case 3:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=255.0f;
					m_Part[t_ff+9]=100.0f;
					break;
				case 4:
					m_Part[t_ff+7]=100.0f;
					m_Part[t_ff+8]=255.0f;
					m_Part[t_ff+9]=100.0f;
					break;
				case 5:
					m_Part[t_ff+7]=100.0f;
					m_Part[t_ff+8]=255.0f;
					m_Part[t_ff+9]=255.0f;
					break;
				case 6:
					m_Part[t_ff+7]=100.0f;
					m_Part[t_ff+8]=100.0f;
					m_Part[t_ff+9]=255.0f;
					break;
				case 7:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=100.0f;
					m_Part[t_ff+9]=255.0f;
					break;
				default:
					m_Part[t_ff+7]=255.0f;
					m_Part[t_ff+8]=255.0f;
					m_Part[t_ff+9]=255.0f;
				}
			}
		}
		return 0;
	}
	int m_MoreBad=0;
	int m_ExtraBad=0;
	/**
	 * Does nothing while m_Paused is non-zero; otherwise it makes three separate random rolls per
	 * call, each gated on a p_Rand result.
	 */
	final public int p_Build(){
		if(m_Paused==0){
			if(m_badmax>40){
				m_badmax=40;
			}
			if(m_balls<4 && p_Rand(0.0f,10.0f)==1){
				m_f=-1;
				m_n=0;
				while(m_n<=50){
					// As with particles, the highest free slot among the 51 wins. The whole
					// 100-float slot is then zeroed, so no fields from an earlier occupant remain.
					if(m_Obj[m_n*100]==0.0f){
						m_f=m_n*100;
					}
					m_n=m_n+1;
				}
				if(m_f>-1){
					m_n=0;
					while(m_n<=99){
						m_Obj[m_f+m_n]=0.0f;
						m_n=m_n+1;
					}
					m_Obj[m_f]=1.0f;
					m_Obj[m_f+1]=p_Rand(64.0f,(float)(bb_.g_jscrw)-64.0f);
					m_Obj[m_f+2]=p_Rand(64.0f,(float)(bb_.g_jscrh)-128.0f);
					m_Obj[m_f+3]=0.0f;
					m_Obj[m_f+4]=-(float)(bb_.g_jscrh);
					m_Obj[m_f+14]=0.0f;
					m_r=1;
					// Field 10 is 1, or 2 when a second roll of p_Rand(0,10) returns 1.
					if(p_Rand(0.0f,10.0f)==1){
						m_r=2;
					}
					m_Obj[m_f+10]=(float)(m_r);
				}
			}
			if(m_baddies<m_badmax && p_Rand(0.0f,50.0f)==1){
				m_f=-1;
				m_n=0;
				while(m_n<=50){
					if(m_Obj[m_n*100]==0.0f){
						m_f=m_n*100;
					}
					m_n=m_n+1;
				}
				if(m_f>-1){
					m_n=0;
					while(m_n<=99){
						m_Obj[m_f+m_n]=0.0f;
						m_n=m_n+1;
					}
					m_Obj[m_f]=10.0f;
					m_Obj[m_f+1]=p_Rand(64.0f,(float)(bb_.g_jscrw)-64.0f);
					m_Obj[m_f+2]=p_Rand(64.0f,(float)(bb_.g_jscrh)-128.0f);
					p_Stars((int)(m_Obj[m_f+1]),(int)(m_Obj[m_f+2]));
					// m_d becomes -1 or +1 and is stored in both field 3 and field 13.
					m_d=p_Rand(0.0f,1.0f);
					if(m_d==0){
						m_d=-1;
					}
					m_Obj[m_f+3]=(float)(m_d);
					m_Obj[m_f+4]=0.0f;
					m_Obj[m_f+13]=(float)(m_d);
					m_Obj[m_f+14]=0.0f;
					m_Obj[m_f+21]=60.0f;
					// The upper bound m_badtop grows through the ramp below and is capped at 5.
					m_Obj[m_f+8]=p_Rand(1.0f,(float)(m_badtop));
					p_PlaySFX(14,1.0f,1.0f,0.0f);
					// Difficulty ramp: every five spawns raise m_badmax by one, and every third
					// raise lifts m_badtop. Because both counters start at 0, the first spawn
					// triggers both right away (MoreBad -1 becomes 5, ExtraBad -1 becomes 3).
					m_MoreBad=m_MoreBad-1;
					if(m_MoreBad<1){
						m_MoreBad=5;
						m_ExtraBad=m_ExtraBad-1;
						m_badmax=m_badmax+1;
						if(m_ExtraBad<1){
							m_ExtraBad=3;
							m_badtop=m_badtop+1;
							if(m_badtop>5){
								m_badtop=5;
							}
						}
					}
				}
			}
			if(p_Rand(0.0f,10.0f)==1){
				// Picks a row and a run centre with a half-width of 2 to 5, then clamps the run to
				// columns 1 through gw-1.
				m_x=p_Rand(2.0f,(float)(m_gw-2));
				m_y=p_Rand(2.0f,(float)(m_gh));
				m_w=p_Rand(2.0f,5.0f);
				m_l=m_x-m_w;
				m_r=m_x+m_w;
				if(m_l<1){
					m_l=1;
				}
				if(m_r>m_gw-1){
					m_r=m_gw-1;
				}
				// Only place a new platform where the row and the one above are empty
				m_c=1;
				m_e=m_y-1;
				while(m_e<=m_y){
					// The scan reaches one column past each end, so a new run never touches an
					// existing cell at its side.
					m_j=m_l-1;
					while(m_j<=m_r+1){
						if(m_Grid[(m_e*100+m_j)*10]>0.0f){
							m_c=0;
						}
						m_j=m_j+1;
					}
					m_e=m_e+1;
				}
				if(m_c==1){
					// Every cell in the run gets the same random value from 1 to 7 in field 0; its
					// other fields are cleared before fields 2 and 4 are set.
					m_c=p_Rand(1.0f,7.0f);
					m_x=m_l;
					while(m_x<=m_r){
						m_Grid[(m_y*100+m_x)*10]=(float)(m_c);
						m_n=1;
						while(m_n<=9){
							m_Grid[(m_y*100+m_x)*10+m_n]=0.0f;
							m_n=m_n+1;
						}
						// Field 2 starts at minus the screen height, the same start used for field
						// 4 of type-1 objects, and field 4 gets a random value from 2 to 4.
						m_Grid[(m_y*100+m_x)*10+2]=-(float)(bb_.g_jscrh);
						m_Grid[(m_y*100+m_x)*10+4]=bb_random.g_Rnd2(2.0f,4.0f);
						m_x=m_x+1;
					}
				}
			}
		}
		return 0;
	}
}
