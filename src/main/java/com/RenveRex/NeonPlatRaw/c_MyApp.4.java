/*
 * Runs one frame of a single-screen platform game, drawing and updating the world in a fixed
 * order: block grid, players, objects, particles, then game speed, shield, lives and score. All
 * state lives in flat arrays with fixed strides: 10 floats per grid cell, 100 per player or
 * object, and 10 per particle. Scratch fields such as m_x, m_dx, m_f and m_b are shared between
 * sections, so a value set in one step is read by a later one. m_pdx and m_pdy are set in the
 * player loop and read later when a life is lost and when the shield is drawn.
 */
package com.RenveRex.NeonPlatRaw;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_Paused=0;
	int m_n=0;
	/**
	 * Only index 13 is read here; it selects one of four touch layouts, 0 to 3.
	 */
	int[] m_Set=new int[25];
	int m_b=0;
	int m_g=0;
	int m_h=0;
	int m_y=0;
	int m_x=0;
	int m_s=0;
	int m_o=0;
	int m_l=0;
	int m_Score=0;
	int m_gw=0;
	int m_gh=0;
	float m_dx=.0f;
	float m_dy=.0f;
	/**
	 * A cell is the 10 floats at (y*100+x)*10. Slot 0 is the type (0 empty, 99 fixed, 1 to 64
	 * drawn), 1 is the x offset, 2 the fall offset, 4 the fall speed, 8 the landing dip and 9 the
	 * marked flag. The row stride of 100 means x must stay below 100, or the cell overlaps the
	 * next row.
	 */
	float[] m_Grid=new float[1000000];
	int m_f=0;
	int m_i=0;
	int m_j=0;
	int m_ID=0;
	int m_e=0;
	/**
	 * Holds 51 objects of 100 floats. Slot 0 is the kind (0 free, 1 resting ball, 2 thrown ball, 9
	 * captured baddie, 10 baddie, 11 squashed), 1 and 2 position, 4 vertical offset, 13 and 14
	 * velocity, 10 ball type, 11 chain count or fade timer, 18 bounce count, 21 spawn timer.
	 */
	float[] m_Obj=new float[5100];
	int m_plrs=0;
	int m_Lives=0;
	int m_p=0;
	/**
	 * Player n uses the floats from n*100, starting at n=1. Slots: 1 and 2 position, 3 and 4
	 * velocity, 5 walk frame, 6 ground grace, 11 facing, 12 jump lockout, 13 throw latch, 20
	 * carried ball type (0 for none).
	 */
	float[] m_plr=new float[500];
	int m_pdx=0;
	int m_pdy=0;
	float m_GameSpeed=.0f;
	int m_pt=0;
	int m_q=0;
	int m_pj=0;
	float m_lbcx=.0f;
	float m_lbx=.0f;
	float m_lbcy=.0f;
	float m_lby=.0f;
	float m_rbcx=.0f;
	float m_rbx=.0f;
	float m_rbcy=.0f;
	float m_rby=.0f;
	int m_gy=0;
	/**
	 * Filled by p_GetMatrix. Entries 2, 4, 6, 7, 8 and 9 are tested as neighbouring cells, and
	 * entry 18 is used as the grid index of the cell underfoot.
	 */
	int[] m_Matrix=new int[20];
	float[] m_Part=new float[1024];
	int m_balls=0;
	int m_baddies=0;
	int m_d=0;
	float m_Shield=.0f;
	float m_GameSpeedAim=.0f;
	int m_EndofGame=0;
	int m_ShowScore=0;

	public final int p_Game(){
		p_CLS2D(0.0f,0.0f,80.0f,1.0f);
		// Screen size in 32-pixel cells; after the -1 below these are the last column and row
		// indices, so a 640x480 screen gives 19 and 14.
		m_gw=(int)(bb_.g_jscrw/32.0f);
		m_gh=(int)(bb_.g_jscrh/32.0f);
		p_ResetDraw();
		// Here m_dx and m_dy only bound the loop: a 4x4 block of fixed cells is rewritten in each
		// bottom corner every frame.
		m_dx=3.0f;
		m_dy=3.0f;
		m_gw-=1;
		m_gh-=1;
		// fixed blocks in the bottom corners
		for(m_x=0;m_x<=m_dx;m_x=m_x+1){
			for(m_y=0;m_y<=m_dy;m_y=m_y+1){
				m_Grid[((m_gh-m_y)*100+m_x)*10]=99.0f;
				m_Grid[((m_gh-m_y)*100+(m_gw-m_x))*10]=99.0f;
			}
		}
		m_f=0;
		m_i=0;
		m_j=0;
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		// The row scan tracks runs. m_i is the type of the run's first cell (0 means no run), m_j
		// counts cells, and m_f stays 1 only if every cell is marked. A run ends only at an empty
		// or fixed cell. Runs that start on a fixed cell (m_i 99) never fall, and a run still open
		// at the row's end is dropped by the reset.
		for(m_y=0;m_y<=m_gh;m_y=m_y+1){
			m_f=0;
			m_i=0;
			m_j=0;
			for(m_x=0;m_x<=m_gw;m_x=m_x+1){
				m_ID=(m_y*100+m_x)*10;
				if((m_Grid[m_ID]==0.0f) || (m_Grid[m_ID]==99.0f)){
					if(m_i>0){
						// a finished run of marked blocks starts falling
						if(m_f==1 && m_i!=99){
							m_e=m_x-m_j;
							while(m_e<=m_x-1){
								m_Grid[(m_y*100+m_e)*10+2] = 0.1f;
								m_Grid[m_ID+4] = bb_random.g_Rnd2(0.1f,0.3f);
								m_e+=1;
							}
						}
						m_i=0;
					}
				}
				if(m_Grid[m_ID]>0.0f){
					// Only settled cells (offset 0) extend a run, so a cell that is rising or
					// falling splits it.
					if(m_Grid[m_ID+2]==0.0f){
						if(m_i==0){
							m_j=1;
							m_i=(int)(m_Grid[m_ID]);
							m_f=1;
						}
						if(m_Grid[m_ID+9]==0.0f){
							m_f=0;
						}
						m_j+=1;
					}
					// A negative offset means the block is rising into place by 4 to 12 per frame;
					// clamping at 0 keeps it from flipping into falling.
					if(m_Grid[m_ID+2]<0.0f){
						m_Grid[m_ID+2]+=bb_random.g_Rnd2(4.0f,12.0f);
						if(m_Grid[m_ID+2]>0.0f){
							m_Grid[m_ID+2] = 0.0f;
						}
					}
					m_dx=(float)m_x*32+m_Grid[m_ID+1];
					m_dy=(float)m_y*32+m_Grid[m_ID+8]+m_Grid[m_ID+2];
					// The dip left by a landing recovers 0.4 per frame, so a dip of 4 is gone
					// after 10 frames.
					if(m_Grid[m_ID+8]>0.0f){
						m_Grid[m_ID+8]-=0.4f;
						if(m_Grid[m_ID+8]<0.0f){
							m_Grid[m_ID+8] = 0.0f;
						}
					}
					if(m_Grid[m_ID]==99.0f){
						p_SetCol(255.0f,255.0f,255.0f,0.2f);
						// Among the fixed cells, x 1 or gw-1 on the bottom row and x 1, 2, gw-2 or
						// gw-1 on the two rows above are tinted yellow.
						if((m_x==1 || m_x==m_gw-1) && m_y==m_gh){
							p_SetCol(255.0f,255.0f,0.0f,0.2f);
						}
						if((m_x==1 || m_x==m_gw-1 || m_x==2 || m_x==m_gw-2) && (m_y==m_gh-1 || m_y==m_gh-2)){
							p_SetCol(255.0f,255.0f,0.0f,0.2f);
						}
						p_Rect(m_dx+1.0f,m_dy,30.0f,30.0f);
						p_SetCol(255.0f,255.0f,255.0f,1.0f);
					}
					// The frame is type-1, but a marked cell shows the last frame of its group of
					// 8: type 10 draws frame 9 unmarked and floor(10/8)*8+7 = 15 once marked.
					m_s=(int)(m_Grid[m_ID]-1.0f);
					if(m_Grid[m_ID+9]==1.0f){
						m_s=(int)((float)Math.floor(m_Grid[m_ID]/8.0f)*8.0f+7.0f);
					}
					if((m_Grid[m_ID]>0.0f) && (m_Grid[m_ID]<65.0f)){
						p_DrawImgGlow(3,m_dx+16.0f,m_dy,(float)(m_s));
					}
					// A falling block accelerates: the offset grows by the speed, and the speed by
					// 0.1 to 0.3. The cell is emptied once it is drawn more than 32 pixels below
					// the screen.
					if(m_Grid[m_ID+2]>0.0f){
						m_Grid[m_ID+2] += m_Grid[m_ID+4];
						m_Grid[m_ID+4]+=bb_random.g_Rnd2(0.1f,0.3f);
						if(m_dy>bb_.g_jscrh+32.0f){
							m_Grid[m_ID]=0.0f;
						}
					}
				}
			}
		}
		p_ResetDraw();
		// Ends as the offset of the highest-numbered free object slot, or -1 if all 51 are in use.
		int t_free=-1;
		for(m_n=0;m_n<=50;m_n=m_n+1){
			if(m_Obj[m_n*100]==0.0f){
				t_free=m_n*100;
			}
		}
		for(m_n=1;m_n<=m_plrs;m_n=m_n+1){
			if(m_Lives>-1){
				m_p=m_n*100;
				p_SetSize(m_plr[m_p+11],1.0f);
				// Each player has its own run of 8 frames, so player 2 draws frames 8 to 15.
				p_DrawImgGlow(1,m_plr[m_p+1],m_plr[m_p+2]+2.0f,m_plr[m_p+5]+(float)((m_n-1)*8));
				if(m_plr[m_p+20]>0.0f){
					p_DrawImg(4,m_plr[m_p+1]-m_plr[m_p+11]*14.0f,m_plr[m_p+2]-14.0f,m_plr[m_p+20]-1.0f);
				}
				// The position before this frame's move; after the loop it belongs to the last
				// player.
				m_pdx=(int)(m_plr[m_p+1]);
				m_pdy=(int)(m_plr[m_p+2]+2.0f);
				m_plr[m_p+1]+=m_plr[m_p+3]*m_GameSpeed;
				// The walk frame advances by |vx|/6 scaled by game speed, wrapped into 0 to 8.
				// Gravity adds 0.75 and the fall speed is capped at 12.
				m_plr[m_p+5]+=bb_math.g_Abs2(m_plr[m_p+3]/6.0f*m_GameSpeed);
				m_plr[m_p+5]=m_plr[m_p+5]%8.0f;
				m_plr[m_p+2]+=m_plr[m_p+4]*m_GameSpeed;
				m_plr[m_p+4]+=0.75f*m_GameSpeed;
				// Set to 6 on landing, so a jump is still allowed for a few frames after walking
				// off an edge.
				if(m_plr[m_p+6]>0.0f){
					m_plr[m_p+6]=m_plr[m_p+6]-1.0f;
				}
				if(m_plr[m_p+4]>12.0f){
					m_plr[m_p+4]=12.0f;
				}
				if(m_plr[m_p+12]>0.0f){
					m_plr[m_p+12]=m_plr[m_p+12]-1.0f*m_GameSpeed;
				}
				if(m_plr[m_p+12]<0.0f){
					m_plr[m_p+12]=0.0f;
				}
				int t_b1=11;
				int t_b2=10;
				// The latch clears only when the throw button is up and no touch throw is pending,
				// so holding the button throws a single ball.
				if(((p_PlayKey(t_b1,1,0))==0) && (m_pt==0)){
					m_plr[m_p+13]=0.0f;
				}
				// throw the carried ball
				if((((p_PlayKey(t_b1,1,0))!=0) || (m_pt!=0)) && (m_plr[m_p+13]==0.0f) && (m_plr[m_p+20]>0.0f) && (t_free>-1)){
					m_Obj[t_free] = 2.0f;
					m_plr[m_p+13]=1.0f;
					// Clears slots 1 to 99 so nothing from the slot's previous object carries
					// over.
					for(m_q=1;m_q<=100-1;m_q=m_q+1){
						m_Obj[m_q+t_free]=0.0f;
					}
					m_Obj[t_free+1]=m_plr[m_p+1];
					m_Obj[t_free+2]=m_plr[m_p+2];
					// The ball leaves at facing*6 across and -6 upward with a spin of 2 to 6; a
					// touch throw (m_pt of ±1) overrides the facing.
					m_Obj[t_free+13]=m_plr[m_p+11]*6.0f;
					m_Obj[t_free+14] = -6.0f;
					m_Obj[t_free+5]=0.0f;
					m_Obj[t_free+6]=bb_random.g_Rnd2(2.0f,6.0f);
					if((m_pt!=0) && (m_pt!=2)){
						m_Obj[t_free+13]=m_pt*6;
					}
					m_Obj[t_free+10]=m_plr[m_p+20];
					m_plr[m_p+20]=0.0f;
					p_PlaySFX(6,1.0f,1.0f,0.0f);
				}
				// The lockout clears once every jump input is released; otherwise it decays from
				// 60 by the game speed each frame.
				if(((p_PlayKey(0,1,0))==0) && ((p_PlayKey(t_b2,1,0))==0) && (m_pj==0)){
					m_plr[m_p+12] = 0.0f;
				}
				if((m_plr[m_p+6]>0.0f) && (((p_PlayKey(0,1,0))!=0) || ((p_PlayKey(t_b2,1,0))!=0) || (m_pj==1)) && (m_plr[m_p+12]==0.0f)){
					m_plr[m_p+4] = -10.0f;
					m_plr[m_p+12]=60.0f;
					p_PlaySFX(1,1.0f,1.0f,0.0f);
				}
				if(m_plr[m_p+5]<0.0f){
					m_plr[m_p+5]=8.0f+m_plr[m_p+5];
				}
				// Friction takes 0.75 off vx and snaps it to 0 below 0.5. Keys 3 and 5 add 1.5, so
				// holding one gains a net 0.75 per frame: 0, 1.5, 2.25, and so on up to the cap of
				// 6.
				if(m_plr[m_p+3]<0.0f){
					m_plr[m_p+11] = -1.0f;
					m_plr[m_p+3]+=0.75f;
					if(m_plr[m_p+3]>-0.5f){
						m_plr[m_p+3]=0.0f;
					}
				}
				if(m_plr[m_p+3]>0.0f){
					m_plr[m_p+11]=1.0f;
					m_plr[m_p+3]=m_plr[m_p+3]-0.75f;
					if(m_plr[m_p+3]<0.5f){
						m_plr[m_p+3]=0.0f;
					}
				}
				if((p_PlayKey(3,0,0))!=0){
					m_plr[m_p+3]=m_plr[m_p+3]-1.5f;
				}
				if((p_PlayKey(5,0,0))!=0){
					m_plr[m_p+3]=m_plr[m_p+3]+1.5f;
				}
				// A stick outside the ±0.2 dead zone sets vx directly, so 0.5 gives 3.
				if((p_StickX(0,0)<-0.2f) || (p_StickX(0,0)>0.2f)){
					m_plr[m_p+3]=p_StickX(0,0)*6.0f;
				}
				// Reset here and refilled from touch below, after the checks above have used them,
				// so a touch jump or throw acts on the next pass.
				m_pj=0;
				m_pt=0;
				// In layouts 0 and 2 the left pad moves the player: its anchor is forced to x=64
				// and vx=(lbx-64)/6, so a finger at 100 gives 6. Dragging more than 32 pixels
				// upward jumps. Layout 2 also reads the right pad, where a sideways drag beyond 32
				// pixels sets the throw direction.
				if((m_Set[13]==0) || (m_Set[13]==2)){
					if(m_lbcx>-32.0f){
						m_lbcx=64.0f;
						m_plr[m_p+3]=(m_lbx-m_lbcx)/6.0f;
						if(m_lbcy-m_lby>32.0f){
							m_pj=1;
						}
					}
					if((m_Set[13]==2) && (m_rbcx>-32.0f)){
						if(m_rbcx-m_rbx < -32.0f){
							m_pt=1;
						}
						if(m_rbcx-m_rbx>32.0f){
							m_pt=-1;
						}
						if(m_rbcy-m_rby>32.0f){
							m_pj=1;
						}
					}
					p_SetSize(1.5f,-3717.0f);
					if(m_Set[13]==0){
					}
				}
				// Mirror of the case above: the right pad, anchored 64 pixels from the right edge,
				// moves the player, and in layout 3 the left pad throws.
				if((m_Set[13]==1) || (m_Set[13]==3)){
					if(m_rbcx>-32.0f){
						m_rbcx=bb_.g_jscrw-32.0f*2.0f;
						m_plr[m_p+3]=(m_rbx-m_rbcx)/6.0f;
						if(m_rbcy-m_rby>32.0f){
							m_pj=1;
						}
					}
					if((m_Set[13]==3) && (m_lbcx>-32.0f)){
						if(m_lbcx-m_lbx < -32.0f){
							m_pt=1;
						}
						if(m_lbcx-m_lbx>32.0f){
							m_pt=-1;
						}
						if(m_lbcy-m_lby>32.0f){
							m_pj=1;
						}
					}
					p_SetSize(1.5f,-3717.0f);
					if(m_Set[13]==1){
					}
				}
				if(m_plr[m_p+3]<-6.0f){
					m_plr[m_p+3] = -6.0f;
				}
				if(m_plr[m_p+3]>6.0f){
					m_plr[m_p+3]=6.0f;
				}
				// Wrapping subtracts or adds one screen once, so an object that leaves one edge
				// comes back at the opposite one.
				if(m_plr[m_p+1]>bb_.g_jscrw){
					m_plr[m_p+1] = m_plr[m_p+1]-bb_.g_jscrw;
				}
				if(m_plr[m_p+1]<0.0f){
					m_plr[m_p+1] = m_plr[m_p+1]+bb_.g_jscrw;
				}
				if(m_plr[m_p+2]>bb_.g_jscrh){
					m_plr[m_p+2] = m_plr[m_p+2]-bb_.g_jscrh;
				}
				if(m_plr[m_p+2]<0.0f){
					m_plr[m_p+2] = m_plr[m_p+2]+bb_.g_jscrh;
				}
				p_GetMatrix((int)(m_plr[m_p+1]),(int)(m_plr[m_p+2]));
				// The pixel offset within the cell row; floor and ceiling tests only apply when it
				// lies between 6 and 26.
				m_f=(int)(m_plr[m_p+2]%32.0f);
				// Landing needs a floor below, a block that is moving less than 4 pixels, and a
				// player not rising faster than 0.5. The player snaps to y=gy*32+21, gets 6 frames
				// of ground grace, and the block dips 4 pixels.
				if((p_isFloor(m_Matrix[8])!=0) && (bb_math.g_Abs2(m_Grid[m_Matrix[18]+2])<4.0f) && (m_f>6) && (m_f<26) && (m_plr[m_p+4]>-0.5f)){
					if(m_plr[m_p+4]>2.0f){
						p_PlaySFX(2,1.0f,1.0f,0.0f);
					}
					m_plr[m_p+2]=(float)(m_gy*32+21);
					m_plr[m_p+4] = 0.0f;
					m_plr[m_p+6]=6.0f;
					m_Grid[m_Matrix[18]+8]=4.0f;
					// The first touch marks a non-fixed block. A run whose cells are all marked
					// falls in the grid scan.
					if((m_Grid[m_Matrix[18]+9]==0.0f) && (m_Grid[m_Matrix[18]]!=99.0f)){
						p_Splash(m_pdx,m_pdy,2,(int)(m_Grid[m_Matrix[18]]%8.0f));
						p_Gimme(5,m_pdx,m_pdy);
						p_PlaySFX(12,1.0f,1.0f,0.0f);
						m_Grid[m_Matrix[18]+9] = 1.0f;
					}
				}
				// A ceiling stops upward motion and a side wall stops horizontal motion; when the
				// player is low in the cell (f>21) entries 7 and 9 are also tested.
				if((p_isSolid(m_Matrix[2])!=0) && (m_f>6) && (m_f<26) && (m_plr[m_p+4]<0.0f)){
					m_plr[m_p+4] = 0.0f;
				}
				if((p_isSolid(m_Matrix[4])!=0) && (m_plr[m_p+3]<0.0f)){
					m_plr[m_p+3] = 0.0f;
				}
				if((p_isSolid(m_Matrix[6])!=0) && (m_plr[m_p+3]>0.0f)){
					m_plr[m_p+3] = 0.0f;
				}
				if(m_f>21){
					if((p_isSolid(m_Matrix[7])!=0) && (m_plr[m_p+3]<0.0f)){
						m_plr[m_p+3] = 0.0f;
					}
					if((p_isSolid(m_Matrix[9])!=0) && (m_plr[m_p+3]>0.0f)){
						m_plr[m_p+3] = 0.0f;
					}
				}
			}
		}
		p_ResetDraw();
		m_balls=0;
		m_baddies=0;
		for(m_p=0;m_p<=50;m_p=m_p+1){
			m_o=m_p*100;
			// A resting ball bounces on its offset: gravity 0.3 capped at 8, reflected at 0.6 when
			// it passes 0, and it stops when the rebound is weaker than 2, i.e. after an impact
			// slower than about 3.33.
			if(m_Obj[m_o]==1.0f){
				p_ResetDraw();
				m_balls+=1;
				m_Obj[m_o+4]+=m_Obj[m_o+14];
				m_Obj[m_o+14] +=0.3f;
				if(m_Obj[m_o+14]>8.0f){
					m_Obj[m_o+14] = 8.0f;
				}
				if(m_Obj[m_o+4]>0.0f){
					m_Obj[m_o+14]=-bb_math.g_Abs2(m_Obj[m_o+14]*0.6f);
					if(m_Obj[m_o+14]>-2.0f){
						m_Obj[m_o+14] = 0.0f;
						m_Obj[m_o+4]=0.0f;
					}
				}
				p_SetRot(0.0f);
				p_SetSize(1.0f,1.0f);
				p_DrawImg(4,m_Obj[m_o+1],m_Obj[m_o+2]+m_Obj[m_o+4],m_Obj[m_o+10]-1.0f);
			}
			if(m_Obj[m_o]==2.0f){
				p_ResetDraw();
				// The speed cap comes before the 0.5 gravity below, so a ball can briefly fall at
				// 12.5. Its spin follows the sign of vx.
				m_Obj[m_o+1] +=m_Obj[m_o+13]*m_GameSpeed;
				m_Obj[m_o+2] +=m_Obj[m_o+14]*m_GameSpeed;
				if(m_Obj[m_o+14]>12.0f){
					m_Obj[m_o+14] = 12.0f;
				}
				if(m_Obj[m_o+13]>0.0f){
					m_Obj[m_o+5] += m_Obj[m_o+6]*m_GameSpeed;
				}
				if(m_Obj[m_o+13]<0.0f){
					m_Obj[m_o+5] -= m_Obj[m_o+6]*m_GameSpeed;
				}
				p_SetRot(m_Obj[m_o+5]);
				p_SetSize(1.0f,1.0f);
				if(m_Obj[m_o+13]<0.0f){
					p_SetSize(-1.0f,1.0f);
				}
				m_dx=m_Obj[m_o+1];
				m_dy=m_Obj[m_o+2]+m_Obj[m_o+4];
				p_GetMatrix((int)m_dx,(int)m_dy);
				// The bounce speed for the floor test further down.
				m_b=-6;
				m_Obj[m_o+14]=m_Obj[m_o+14]+0.5f;
				p_DrawImg(4,m_Obj[m_o+1],m_Obj[m_o+2]+m_Obj[m_o+4],m_Obj[m_o+10]-1.0f);
				// A ball's life is counted in bounces (slot 18); it is removed after more than 8.
				// Ball type 2 gets 120 and is held at a downward speed of at least 4.
				m_l=8;
				if(m_Obj[m_o+10]==2.0f){
					m_l=120;
					if(m_Obj[m_o+14]<4.0f){
						m_Obj[m_o+14] = 4.0f;
					}
				}
				if(m_Obj[m_o+18]>m_l){
					m_Obj[m_o] = 0.0f;
					p_Splash((int)(m_dx),(int)(m_dy),16,-1);
				}
			}
			// A captured baddie floats up to 32 pixels above its base and is pushed back 0.5 per
			// frame (scaled by game speed) inside the margins: 64 at the top, 32 elsewhere.
			if(m_Obj[m_o]==9.0f){
				p_ResetDraw();
				m_Obj[m_o+4]=m_Obj[m_o+4]-0.25f;
				if(m_Obj[m_o+4]<-32.0f){
					m_Obj[m_o+4] = -32.0f;
				}
				if(m_Obj[m_o+2]<64.0f){
					m_Obj[m_o+2]=m_Obj[m_o+2]+0.5f*m_GameSpeed;
				}
				if(m_Obj[m_o+2]>bb_.g_jscrh-32.0f){
					m_Obj[m_o+2]=m_Obj[m_o+2] -0.5f*m_GameSpeed;
				}
				if(m_Obj[m_o+1]<32.0f){
					m_Obj[m_o+1]=m_Obj[m_o+1] +0.5f*m_GameSpeed;
				}
				if(m_Obj[m_o+1]>bb_.g_jscrw-32.0f){
					m_Obj[m_o+1]=m_Obj[m_o+1] -0.5f*m_GameSpeed;
				}
				m_Obj[m_o+5]=m_Obj[m_o+5]+2.0f*m_GameSpeed;
				p_SetRot(-m_Obj[m_o+5]);
				p_Alpha(0.5f);
				p_DrawImg(4,m_Obj[m_o+1],m_Obj[m_o+2]+m_Obj[m_o+4],m_Obj[m_o+10]-1.0f);
				p_SetRot(m_Obj[m_o+5]);
				p_SetSize(1.0f,1.0f);
				if(m_Obj[m_o+13]<0.0f){
					p_SetSize(-1.0f,1.0f);
				}
				// Frame = (kind-1)*8 + anim/4, where anim runs 0 to 24; kind 3 at anim 12 gives
				// frame 19.
				p_DrawImgGlow(2,m_Obj[m_o+1],m_Obj[m_o+2]+m_Obj[m_o+4],(m_Obj[m_o+8]-1.0f)*8.0f+m_Obj[m_o+7]/4.0f);
			}
			if(m_Obj[m_o]==10.0f){
				p_ResetDraw();
				m_baddies+=1;
				m_b=-6;
				// Each kind sets its own gravity, floor bounce m_b and horizontal speed factor
				// t_fs. Kinds 6 and 7 keep -6 and 2, and kind 8 has no vertical speed at all.
				float t_fs=2.0f;
				float t_14=m_Obj[m_o+8];
				if(t_14==1.0f){
					m_Obj[m_o+14]=m_Obj[m_o+14]+0.3f*m_GameSpeed;
					m_b=-5;
					t_fs=2.5f;
				}else if(t_14==2.0f){
					m_Obj[m_o+14]=m_Obj[m_o+14]+1.0f*m_GameSpeed;
					m_b=-10;
					t_fs=0.1f;
				}else if(t_14==3.0f){
					m_Obj[m_o+14]=m_Obj[m_o+14]+0.4f*m_GameSpeed;
					m_b=0;
					t_fs=1.0f;
				}else if(t_14==4.0f){
					m_Obj[m_o+14]=m_Obj[m_o+14]+0.6f*m_GameSpeed;
					m_b=-5;
					t_fs=1.8f;
				}else if(t_14==5.0f){
					m_Obj[m_o+14]=m_Obj[m_o+14]+1.0f*m_GameSpeed;
					m_b=-2;
					t_fs=3.0f;
				}else if(t_14==6.0f){
					m_Obj[m_o+14]=m_Obj[m_o+14]+0.5f*m_GameSpeed;
				}else if(t_14==7.0f){
					m_Obj[m_o+14]=m_Obj[m_o+14]+1.0f* m_GameSpeed;
				}else if(t_14==8.0f){
					m_Obj[m_o+14] = 0.0f;
				}
				// While the spawn timer in slot 21 is above zero, the baddie does not move, cannot
				// be caught and does no harm.
				if(m_Obj[m_o+21]==0.0f){
					m_Obj[m_o+1] +=m_Obj[m_o+13]*m_GameSpeed*t_fs;
					m_Obj[m_o+2] += m_Obj[m_o+14]*m_GameSpeed;
					if(m_Obj[m_o+8]==6.0f){
						m_Obj[m_o+5] += m_Obj[m_o+13]*m_GameSpeed*t_fs;
					}
					if(m_Obj[m_o+14]>12.0f){
						m_Obj[m_o+14] = 12.0f;
					}
					if(m_Obj[m_o+13]>0.0f){
						m_Obj[m_o+5]+=m_Obj[m_o+6]*m_GameSpeed;
					}
					if(m_Obj[m_o+13]<0.0f){
						m_Obj[m_o+5]-=m_Obj[m_o+6]*m_GameSpeed;
					}
					if(m_Obj[m_o+8]==4.0f){
						// Kind 4 turns toward player 1 only when the result is beyond ±64 and
						// p_Rand(0,50) returns 1, so it changes direction only now and then.
						m_d=m_WhichWayDoIGo(m_Obj[m_o+1],m_plr[100+1],0,(int)(bb_.g_jscrw));
						if(m_d<-64 && p_Rand(0.0f,50.0f)==1){
							m_Obj[m_o+13] = -1.0f;
						}
						if(m_d>64 && p_Rand(0.0f,50.0f)==1){
							m_Obj[m_o+13] = 1.0f;
						}
					}
					p_SetRot(m_Obj[m_o+5]);
					p_SetSize(1.0f,1.0f);
					if(m_Obj[m_o+13]<0.0f){
						p_SetSize(-1.0f,1.0f);
					}
				}
				if(m_Obj[m_o+21]!=0.0f){
					m_Obj[m_o+14] = -2.0f;
					p_SetRot(m_Obj[m_o+5]+m_Obj[m_o+21]*4.0f*(0.0f-m_Obj[m_o+13]));
					// The spawn scale is 1-(t-30)/50, clamped: t=80 gives 0.1, t=55 gives 0.5, and
					// 30 or less gives 1.
					t_fs=1.0f-(m_Obj[m_o+21]-30.0f)/50.0f;
					if(t_fs<0.1f){
						t_fs=0.1f;
					}
					if(t_fs>1.0f){
						t_fs=1.0f;
					}
					p_SetSize(1.0f*t_fs,1.0f*t_fs);
					if(m_Obj[m_o+13]<0.0f){
						p_SetSize(-1.0f*t_fs,1.0f*t_fs);
					}
					m_Obj[m_o+21] = m_Obj[m_o+21]-m_GameSpeed;
					if(m_Obj[m_o+21]<0.0f){
						m_Obj[m_o+21] = 0.0f;
					}
				}
				m_dx=m_Obj[m_o+1];
				m_dy=m_Obj[m_o+2]+m_Obj[m_o+4];
				p_GetMatrix((int)m_dx,(int)m_dy);
				m_Obj[m_o+7]=(m_Obj[m_o+7]+m_GameSpeed)%24.0f;
				if(m_Obj[m_o+14]>12.0f){
					m_Obj[m_o+14] = 12.0f;
				}
				if(m_Obj[m_o+8]==6.0f){
					if(m_Obj[m_o+13]>0.0f){
						m_Obj[m_o+5]+=m_Obj[m_o+6]*m_GameSpeed;
					}
					if(m_Obj[m_o+13]<0.0f){
						m_Obj[m_o+5]-=m_Obj[m_o+6]*m_GameSpeed;
					}
				}
				p_DrawImgGlow(2,m_Obj[m_o+1],m_Obj[m_o+2]+m_Obj[m_o+4],(m_Obj[m_o+8]-1.0f)*8.0f+m_Obj[m_o+7]/4.0f);
				if(m_Obj[m_o+21]==0.0f){
					// Uses m_g and m_h so the outer m_o stays intact. A thrown ball within 28
					// pixels on both axes captures the baddie; its chain grows, which sets the
					// splash size and the p_Gimme amount (the third capture passes 15). The extra
					// bounce shortens the ball's life.
					for(m_g=0;m_g<=50;m_g=m_g+1){
						m_h=m_g*100;
						if( (m_h!=m_o) && (m_Obj[m_h]>1.0f) && (m_Obj[m_h]<9.0f)){
							if((bb_math.g_Abs2(m_Obj[m_h+1]+m_Obj[m_h+3]-(m_Obj[m_o+1]+m_Obj[m_o+3]))<32.0f-4.0f)&&(bb_math.g_Abs2((m_Obj[m_h+2]+m_Obj[m_h+4])-(m_Obj[m_o+2]+m_Obj[m_o+4]))<32.0f-4.0f)){
								m_Obj[m_o] = 9.0f;
								m_Obj[m_o+10]=m_Obj[m_h+10];
								m_Obj[m_h+11] +=1.0f;
								m_Obj[m_h+18]+=1.0f;
								p_Splash((int)(m_dx),(int)(m_dy),(int)(m_Obj[m_h+11]),-1);
								p_Gimme((int)(m_Obj[m_h+11]*5.0f),(int)(m_dx),(int)(m_dy));
								m_Obj[m_o+4]=0.0f;
								p_PlaySFX(7,1.0f,1.0f,0.0f);
							}
						}
					}
				}
			}
			// The fade runs from 120 down by the game speed, with alpha going from 1 to 0, and the
			// slot is freed once it drops below 0.
			if(m_Obj[m_o]==11.0f){
				p_Alpha(m_Obj[m_o+11]/120.0f);
				p_SetRot(0.0f);
				m_Obj[m_o+13] = 0.0f;
				m_Obj[m_o+14]=0.0f;
				p_SetSize(1.0f,1.0f);
				if(m_Obj[m_o+13]<0.0f){
					p_SetSize(-1.0f,1.0f);
				}
				m_dx=m_Obj[m_o+1];
				m_dy=m_Obj[m_o+2]+m_Obj[m_o+4];
				p_DrawImgGlow(2,m_Obj[m_o+1],m_Obj[m_o+2]+m_Obj[m_o+4],(m_Obj[m_o+8]-1.0f)*8.0f+7.0f);
				m_Obj[m_o+11]=m_Obj[m_o+11]-m_GameSpeed;
				if(m_Obj[m_o+11]<0.0f){
					m_Obj[m_o] = 0.0f;
				}
			}
			if(m_Obj[m_o]>0.0f){
				m_dx=m_Obj[m_o+1];
				m_dy=m_Obj[m_o+2]+m_Obj[m_o+4];
				for(m_n=1;m_n<=m_plrs;m_n=m_n+1){
					if((bb_math.g_Abs2(m_plr[m_n*100+1]-(m_Obj[m_o+1]+m_Obj[m_o+3]))<32.0f-4.0f)&&(bb_math.g_Abs2(m_plr[m_n*100+2]-(m_Obj[m_o+2]+m_Obj[m_o+4]))<32.0f-4.0f)){
						// A ball is picked up only if the player's hands are empty.
						if((m_Obj[m_o]==1.0f) && (m_plr[m_n*100+20]==0.0f)){
							m_plr[m_n*100+20]=m_Obj[m_o+10];
							m_Obj[m_o] = 0.0f;
							p_PlaySFX(5,1.0f,1.0f,0.0f);
						}
						bb_std_lang.debugLog(String.valueOf(m_Obj[m_o]));
						// Touching a captured baddie pops it and passes its ball type to p_Smash.
						if(m_Obj[m_o]==9.0f){
							p_Splash((int)(m_dx),(int)(m_dy),16,-1);
							p_Gimme(50,(int)(m_dx),(int)(m_dy-16.0f));
							p_PlaySFX(4,1.0f,1.0f,0.0f);
							p_Smash((int)(m_dx),(int)(m_dy),(int)(m_Obj[m_o+10]));
							m_Obj[m_o] = 0.0f;
						}
						if((m_Obj[m_o]==10.0f) && (m_Obj[m_o+21]==0.0f)){
							// Squish
							if((m_Obj[m_o+8]==3.0f) && (m_plr[m_n*100+4]>0.5f) && (m_plr[m_n*100+2]<m_Obj[m_o+2]-4.0f)){
								m_Obj[m_o] = 11.0f;
								m_Obj[m_o+11]=120.0f;
								p_Gimme(150,(int)(m_dx),(int)(m_dy-8.0f));
								p_PlaySFX(19,1.0f,1.0f,0.0f);
								p_Splash((int)(m_dx),(int)(m_dy),12,-1);
								m_plr[m_n*100+4] = -10.0f;
							}
							// A life is lost only while the shield is 0, and the hit resets it to
							// 360. The splash uses the last player's position from before the
							// move.
							if((m_Obj[m_o]==10.0f) && (m_Shield==0.0f)){
								if(m_Lives>-1){
									m_Lives -=1;
									m_Shield = 360.0f;
									p_Splash2(m_pdx,m_pdy,32,1);
									p_PlaySFX(13,1.0f,1.0f,0.0f);
								}
							}
						}
					}
				}
				if(m_Obj[m_o+1]>bb_.g_jscrw){
					m_Obj[m_o+1]=m_Obj[m_o+1]-bb_.g_jscrw;
				}
				if(m_Obj[m_o+1]<0.0f){
					m_Obj[m_o+1]=m_Obj[m_o+1]+bb_.g_jscrw;
				}
				if(m_Obj[m_o+2]>bb_.g_jscrh){
					m_Obj[m_o+2]=m_Obj[m_o+2]-bb_.g_jscrh;
				}
				if(m_Obj[m_o+2]<0.0f){
					m_Obj[m_o+2]=m_Obj[m_o+2]+bb_.g_jscrh;
				}
				if((p_Moving((int)(m_Obj[m_o]))==1)){
					m_f=(int)((m_Obj[m_o+2]+m_Obj[m_o+4])%32.0f);
					// Objects land in the same window as players but bounce at the current m_b, so
					// the height differs by kind; every landing adds one to the bounce count.
					if((p_isFloor(m_Matrix[8])!=0) && (bb_math.g_Abs2(m_Grid[m_Matrix[18]+2])<4.0f) && (m_f>6) && (m_f<26) && (m_Obj[m_o+14]>-0.5f)){
						m_Obj[m_o+2]=(float)(m_gy*32+21);
						if((m_Obj[m_o+14]>4.0f) && (m_Obj[m_o]==2.0f)){
							p_PlaySFX(8,1.0f,1.0f,0.0f);
						}
						m_Obj[m_o+14]=(float)(m_b);
						m_Obj[m_o+18]+=1.0f;
						if(m_Grid[m_Matrix[18]+8]<2.0f){
							m_Grid[m_Matrix[18]+8] = 2.0f;
						}
						// Only balls (kinds below 10) mark blocks. Each block a ball marks raises
						// its chain, and p_Gimme is passed 5 times the chain.
						if((m_Grid[m_Matrix[18]+9]==0.0f) && (m_Grid[m_Matrix[18]]!=99.0f) && (m_Obj[m_o]<10.0f)){
							m_Obj[m_o+11]+=1.0f;
							p_Splash((int)(m_dx),(int)(m_dy),(int)(m_Obj[m_o+11]),(int)(m_Grid[m_Matrix[18]]%8.0f));
							p_Gimme((int)(m_Obj[m_o+11]*5.0f),(int)(m_dx),(int)(m_dy));
							p_PlaySFX(11,1.0f,0.5f,0.0f);
							m_Grid[m_Matrix[18]+9] = 1.0f;
						}
					}
					if((p_isSolid(m_Matrix[2])!=0) && (m_f>6) && (m_f<26) && (m_Obj[m_o+14]<0.0f)){
						m_Obj[m_o+14] = 0.0f;
					}
					// Walls reverse an object's vx instead of stopping it.
					if((p_isSolid(m_Matrix[4])!=0) && (m_Obj[m_o+13]<0.0f)){
						m_Obj[m_o+13]=-m_Obj[m_o+13];
					}
					if((p_isSolid(m_Matrix[6])!=0) && (m_Obj[m_o+13]>0.0f)){
						m_Obj[m_o+13]=-m_Obj[m_o+13];
					}
					if(m_f>21){
						if((p_isSolid(m_Matrix[4])!=0) && (m_Obj[m_o+13]<0.0f)){
							m_Obj[m_o+13] = -m_Obj[m_o+13];
						}
						if((p_isSolid(m_Matrix[6])!=0) && (m_Obj[m_o+13]>0.0f)){
							m_Obj[m_o+13]=-m_Obj[m_o+13];
						}
					}
				}
			}
		}
		p_ResetDraw();
		// particles
		for(m_p=0;m_p<=100;m_p=m_p+1){
			if(m_Part[m_p*10]>0.0f){
				// The tail is taken half a step back before the particle moves half a step
				// forward, so the streak spans one full step: vx 4 at speed 0.8 gives 3.2 pixels.
				m_x=(int)(m_Part[m_p*10+1]-m_Part[m_p*10+3]/2.0f*m_GameSpeed);
				m_y=(int)(m_Part[m_p*10+2]-m_Part[m_p*10+4]/2.0f*m_GameSpeed);
				m_Part[m_p*10+1]+=m_Part[m_p*10+3]/2.0f*m_GameSpeed;
				m_Part[m_p*10+2]+=m_Part[m_p*10+4]/2.0f*m_GameSpeed;
				if(m_Part[m_p*10]==1.0f){
					m_Part[m_p*10+4]=m_Part[m_p*10+4]+0.5f;
				}
				if(m_Part[m_p*10]==7.0f){
					m_Part[m_p*10+4]=m_Part[m_p*10+4]+0.8f;
				}
				// Kinds below 10 draw as a 2-pixel streak, kind 10 draws slot 5 as text, kinds 3
				// and 7 add a dot with a dimmer centre, and kind 5 draws image frame slot 5.
				if(m_Part[m_p*10]<10.0f){
					p_SetSize(1.0f,-3717.0F);
					p_SetCol(m_Part[m_p*10+7],m_Part[m_p*10+8],m_Part[m_p*10+9],m_Part[m_p*10+6]);
					p_Line((float)(m_x),(float)(m_y),m_Part[m_p*10+1],m_Part[m_p*10+2]);
					p_Line((float)(m_x+1),(float)(m_y),m_Part[m_p*10+1]+1.0F,m_Part[m_p*10+2]);
				}
				if(m_Part[m_p*10]==10.0f){
					p_SetSize(1.0f,-3717.0F);
					p_SetCol(255.0f,255.0f,100.0f,m_Part[m_p*10+6]);
					p_Text(m_Part[m_p*10+1],m_Part[m_p*10+2]," "+String.valueOf((int)(m_Part[m_p*10+5])),1.0f,1.0f);
				}
				if((m_Part[m_p*10]==3.0f) || (m_Part[m_p*10]==7.0f)){
					p_SetSize(1.0f,-3717.0F);
					p_SetCol(m_Part[m_p*10+7],m_Part[m_p*10+8],m_Part[m_p*10+9],m_Part[m_p*10+6]);
					p_Oval(m_Part[m_p*10+1],m_Part[m_p*10+2],5.0f,5.0f);
					p_SetCol(m_Part[m_p*10+7]*0.2f,m_Part[m_p*10+8]*0.2f,m_Part[m_p*10+9]*0.2f,m_Part[m_p*10+6]*0.5f);
					p_Oval(m_Part[m_p*10+1],m_Part[m_p*10+2],4.0f,4.0f);
				}
				if(m_Part[m_p*10]==5.0f){
					p_SetCol(255.0f,255.0f,255.0f,m_Part[m_p*10+6]);
					p_SetSize(2.0f,-3717.0F);
					p_DrawImg(5,m_Part[m_p*10+1],m_Part[m_p*10+2],m_Part[m_p*10+5]);
				}
				// Alpha drops 0.02 per frame, so a particle starting at 1 lasts 50 frames; leaving
				// the screen by more than 32 pixels also ends it.
				m_Part[m_p*10+6] = m_Part[m_p*10+6]-0.02f;
				if(m_Part[m_p*10+6]<0.0f){
					m_Part[m_p*10]=0.0f;
				}
				if((m_Part[m_p*10+1]<-32.0f) || (m_Part[m_p*10+2]<-32.0f) || (m_Part[m_p*10+1]>bb_.g_jscrw+32.0f) || (m_Part[m_p*10+2]>bb_.g_jscrh+32.0f)){
					m_Part[m_p*10]=0.0f;
				}
			}
		}
		p_ResetDraw();
		p_Control();
		p_Build();
		// Speed moves 1/30 of the gap to the target each frame, so going from 0 toward 0.8 first
		// gives about 0.027, and it snaps when within 0.05. The target set below only applies from
		// the next frame, and once the game has ended it is no longer reset to 0.8 here.
		m_GameSpeed-=(m_GameSpeed-m_GameSpeedAim)/30.0f;
		if(bb_math.g_Abs2(m_GameSpeed-m_GameSpeedAim)<0.05f){
			m_GameSpeed=m_GameSpeedAim;
		}
		if((m_Paused==0) && (m_EndofGame==0)){
			m_GameSpeedAim = 0.8f;
		}
		if(m_Paused==1){
			m_GameSpeedAim = 0.0f;
		}
		p_ResetDraw();
		//shield
		if( (m_Shield>0.0f) && (m_Lives>-1)){
			// The shield drops 1.5 times the game speed per frame, so 360 lasts 300 frames at
			// speed 0.8. Its frame maps 360 to 0 and 0 to 99, so 180 gives 50.
			m_Shield-=m_GameSpeed*1.5f;
			p_SetSize(1.5f,-3717.0F);
			m_s=(int)(100.0f-m_Shield/3.6f);
			if(m_s>99){
				m_s=99;
			}
			if(m_s<0){
				m_s=0;
			}
			p_SetCol(100.0f,200.0f,255.0f,0.75f);
			p_DrawImg(9,(float)(m_pdx),(float)(m_pdy),(float)(m_s));
		}
		if(m_Shield<0.0f){
			m_Shield = 0.0f;
		}
		m_x=(int)(bb_.g_jscrw-16.0f);
		p_ResetDraw();
		p_Alpha(0.75f);
		// Life icons are drawn right to left, 24 pixels apart, and none are drawn at zero lives.
		for(m_n=1;m_n<=m_Lives;m_n=m_n+1){
			p_DrawImg(8,(float)(m_x),bb_.g_jscrh-16.0f,0.0f);
			m_x-=24;
		}
		// Lives reach -1 only through the hit above; the flag makes the end sound play once.
		if(m_Lives<0 && m_EndofGame==0){
			p_PlaySFX(16,1.0f,1.0f,0.0f);
			m_EndofGame = 1;
		}
		// The integer step truncates to 0 when the gap is under 6, so the snap is what lets the
		// shown score reach the real one.
		m_ShowScore-=(m_ShowScore-m_Score)/6;
		if(bb_math.g_Abs(m_ShowScore-m_Score)<6){
			m_ShowScore = m_Score;
		}
		p_SetCol(100.0f,255.0f,100.0f,0.8f);
		p_SetSize(2.0f,-3717.0F);
		p_Text(bb_.g_jscrw/2.0f,24.0f,p_rstr(m_ShowScore,8,"0"),1.0f,1.0f);
		return 0;
	}
}
