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
    /**
     * Image slots; m_imgd holds width, height and frame count for slot i at i*3, i*3+1 and i*3+2,
     * which is why it has three times as many entries.
     */
	c_Image[] m_img=new c_Image[100];
	/**
	 * Three ints per image slot: Text uses m_imgd[i*3] as the advance per character and
	 * m_imgd[i*3+1] as the line height for font image i.
	 */
	/**
	 * Three ints per image: index*3 is read as the width and index*3+1 as the height, both for
	 * button hit tests and for the font's line height.
	 */
	/**
	 * Three ints per image index: the width is at i*3 and the height at i*3+1; the hit test in
	 * p_Button0 reads both.
	 */
	int[] m_imgd=new int[300];
	int m_J_Font=0;
	int m_J_Loader=0;
	int m_Paused=0;
	int m_PausedMove=0;
	int m_PausedIn=0;
	/**
	 * Shared loop counter; p_Button0 also resets it to 0.
	 */
	int m_n=0;
	/**
	 * Save packs these 256 flags into 8 ints of 32 bits each.
	 */
    /**
     * Per-badge flags; on the badges screen a set flag gives full alpha and a clickable button
     * instead of half alpha.
     */
	boolean[] m_Badge=new boolean[256];
	/**
	 * Per-button state. iCade letters write 2 (held) or 0, on-screen buttons write 1, and each
	 * update clears 1 back to 0 in slots 0 to 18, so a 1 survives for one frame only. Slot 19 is
	 * overwritten every frame from a key hit.
	 */
	int[] m_but=new int[20];
	/**
	 * Index 5 is the sound setting: effects play only at 1 or 2, and it cycles 0..3 when music
	 * exists.
	 */
	/**
	 * Only index 13 is read here; it selects one of four touch layouts, 0 to 3.
	 */
	/**
	 * Slot 14 holds the overscan value, kept in 1..96, and slot 5 holds the music setting in 0..3.
	 */
	/**
	 * Settings slots: 10 and 11 are the D-pad's x and its distance from the bottom edge, 12 is its
	 * size in tenths, and 5 is passed to the music player.
	 */
	int[] m_Set=new int[25];
	/**
	 * Blocks of ten per game type: top scores start at (GameType-1)*10 and the last-played scores
	 * 30 entries later.
	 */
	/**
	 * Read as ten scores per game type starting at (m_GameType-1)*10, so game type 1 uses entries
	 * 0 to 9.
	 */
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
	/**
	 * Write offset into m_sprt; Line advances it by 15 per record, so m_sprt holds at most 2500
	 * records.
	 */
	int m_sprtup=0;
	// Queued draw commands, 15 floats each: kind/image, x, y, rotation, scale x, scale y, frame, alpha, -, -, r, g, b, blend, -
	/**
	 * Holds 2500 records of 15 floats: slot 0 is the kind or image, 1-2 the position, 3 the
	 * rotation, 4-5 the scale or size, 6 the frame, 7 the alpha, 10-12 the colour and 13 the
	 * blend.
	 */
	float[] m_sprt=new float[37500];
	/**
	 * Only written while iCade is switched on, to empty the pending character queue.
	 */
	int m_a=0;
	float m_J_Scale_X=0.0f;
	float m_J_Scale_Y=0.0f;
	/**
	 * Current draw state that Line copies into each record; SetRot stores the angle negated.
	 */
	float m_J_Rot=0.0f;
	float m_J_R=0.0f;
	float m_J_G=0.0f;
	float m_J_B=0.0f;
	float m_J_A=0.0f;
	int m_J_Blend=0;
	int m_GameType=0;
	int m_MenuIn=0;
	int m_c=0;
	int[] m_chan=new int[33];
	int m_y=0;
	int m_x=0;
	int m_mx=0;
	int m_my=0;
	int m_mdAll2=0;
	/**
	 * Ten touch points; p_Button tests every one of them.
	 */
	/**
	 * Up to ten touch points read by Control; a slot whose x is -3717 or lower is skipped.
	 */
	int[] m_tx=new int[10];
	int[] m_ty=new int[10];
	int m_kdis=0;
	int m_CreditsOn=0;
	int m_BadgesOn=0;
	float m_BarWide=0.0f;
	int m_s=0;
	int m_o=0;
	int m_LChan=0;
	c_Sound[] m_sfx=new c_Sound[100];
	int m_t=0;
	int m_l=0;
	int m_m=0;
	int m_u=0;
	int m_Score=0;
	int m_wr=0;
	int m_gw=0;
	int m_gh=0;
	/**
	 * Each cell owns ten floats at (y*100+x)*10 and its first float is the cell value; the
	 * indexing assumes x below 100 and y below 1000.
	 */
	/**
	 * Each cell takes 10 floats at (row*100+col)*10, so columns must stay below 100; a value above
	 * 0 in field 0 marks the cell as occupied.
	 */
	/**
	 * A cell is the 10 floats at (y*100+x)*10. Slot 0 is the type (0 empty, 99 fixed, 1 to 64
	 * drawn), 1 is the x offset, 2 the fall offset, 4 the fall speed, 8 the landing dip and 9 the
	 * marked flag. The row stride of 100 means x must stay below 100, or the cell overlaps the
	 * next row.
	 */
	/**
	 * Addressed as (y*100+x)*10+n for a 100 by 100 grid of 10 values per cell; p_LoadGame resets
	 * indices 0 to 99999.
	 */
	float[] m_Grid=new float[1000000];
	int m_gx=0;
	int m_gy=0;
	/**
	 * Filled by p_GetMatrix. Entries 2, 4, 6, 7, 8 and 9 are tested as neighbouring cells, and
	 * entry 18 is used as the grid index of the cell underfoot.
	 */
	int[] m_Matrix=new int[20];
	int m_f=0;
	int m_j=0;
	int m_e=0;
	/**
	 * Holds 51 objects of 100 floats. Slot 0 is the kind (0 free, 1 resting ball, 2 thrown ball, 9
	 * captured baddie, 10 baddie, 11 squashed), 1 and 2 position, 4 vertical offset, 13 and 14
	 * velocity, 10 ball type, 11 chain count or fade timer, 18 bounce count, 21 spawn timer.
	 */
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
	float m_rbwy=0.0f;
	int m_badtop=0;
	int m_badmax=0;
	int m_MoreBad=0;
	int m_ExtraBad=0;
	float m_dx=.0f;
	float m_dy=.0f;
	int m_i=0;
	int m_ID=0;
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
	float m_Shield=.0f;
	float m_GameSpeedAim=.0f;
	int m_EndofGame=0;
	int m_ShowScore=0;
	/**
	 * Ten touch slots: m_td nonzero marks an active touch, at m_tx and m_ty.
	 */
	/**
	 * Ten touch slots, rebuilt every update: td is the down flag, and tx/ty are virtual-screen
	 * coordinates, set to -3717 when the slot is not down.
	 */
	int[] m_td=new int[10];
	int m_PausedMenu=0;
	int m_Ending=0;
	float m_GameSpeedTarget=0.0f;
    int m_J_Retina = 0;
    int m_fpsua = 0;
    int m_mwy = 0;
	/**
	 * Latches set when a back press closes a panel; each is cleared only once its input is
	 * released, so a held press acts only once.
	 */
    int m_md = 0, m_mdAll = 0, m_mdis = 0;
    /**
     * m_BadgesScr is the drawn list offset and m_BadgesAimScr the target it eases toward; the
     * target is clamped to at most 0.
     */
    float m_BadgesScr, m_BadgesAimScr;
    /**
     * Treated as fully shown at 30: alpha is m_CreditsIn/30 and the spread of the grid is 30 -
     * m_CreditsIn.
     */
	/**
	 * Ramp counter from 0 to 30 that rises while credits are on and falls while they are off; the
	 * credit box keeps drawing until it reaches 0.
	 */
    int m_CreditsIn = 0;
    int m_credx = 0;
    int m_credy = 0;
    int m_z = 0;
    /**
     * m_credscrA is the sub-line scroll offset, kept between 0 and -16, and m_credscrB counts
     * whole 16-pixel lines scrolled.
     */
    float m_credscrA = 0.0f;
    int m_credscrB = 0;
	/**
	 * Calibration baseline for tilt: the raw accelerometer reading is taken relative to these
	 * values, which the calibrate button captures.
	 */
	float m_J_AX_Level;
	float m_J_AY_Level;
	int m_BadgeGet[];
	int m_BadgeTick[];
	int m_lmsu;
	int m_fpsu;
	int m_mwx;
	int m_mdel;
	int m_DPadX;
	int m_DPadY;
	float m_DPadZ;
	float m_J_AX;
	float m_J_AY;
	float m_J_AXU;
	float m_J_AYU;
	@Override
	public final int p_OnCreate(){
		bb_app.g_SetUpdateRate(60);
		// One engine channel per slot, so p_PlaySFX's 24 slots can sound together.
		m_n=0;
		while(m_n<=31){
			m_chan[m_n]=m_n;
			m_n=m_n+1;
		}
		// p_Menu reads the score block of m_GameType before it sets 2 itself.
		m_GameType=2;
		// The "Click to Start" screen, which p_WaitStart(0) draws once the loader is done.
		m_GameMode=5;
		p_Load();
		return 0;
	}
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
		bb_graphics.g_DrawRect(-1.0f,-1.0f,bb_graphics.g_DeviceWidth()+2,bb_graphics.g_DeviceHeight()+2);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetAlpha(1.0f);
		// A change in device size sets m_J_Loader, and the new size is kept so this fires once per
		// change.
		if(m_J_WW!=bb_graphics.g_DeviceWidth() || m_J_WH!=bb_graphics.g_DeviceHeight()){
			m_J_Loader=1;
			m_J_WW=bb_graphics.g_DeviceWidth();
			m_J_WH=bb_graphics.g_DeviceHeight();
		}
		m_scaleX=(bb_graphics.g_DeviceWidth()-bb_.g_overscan*2.0f)/bb_.g_rawscrw;
		m_scaleY=(bb_graphics.g_DeviceHeight()-bb_.g_overscan*2.0f)/bb_.g_rawscrh;
		float t_rscaleX=bb_graphics.g_DeviceWidth()/bb_.g_rawscrw;
		float t_rscaleY=bb_graphics.g_DeviceHeight()/bb_.g_rawscrh;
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
			bb_.g_jscrw=bb_graphics.g_DeviceWidth()/t_rscaleX;
			bb_.g_jscrh=bb_graphics.g_DeviceHeight()/t_rscaleX;
		}
		if(m_r==1){
			m_scaleY=m_scaleX;
			bb_.g_jscrw=bb_graphics.g_DeviceWidth()/t_rscaleX;
			bb_.g_jscrh=bb_graphics.g_DeviceHeight()/t_rscaleX;
		}
		// Orientation 0 means the logical screen is taller than it is wide; otherwise it is 1.
		m_Orientation=1;
		if(bb_.g_jscrh>bb_.g_jscrw){
			m_Orientation=0;
		}
		// The overscan is scaled by the device aspect ratio to give the vertical offset added to
		// every y.
		float t_o2=bb_.g_overscan*((float)bb_graphics.g_DeviceHeight()/bb_graphics.g_DeviceWidth());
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
	/**
	 * The inverse of p_Save. A section is taken only when the checksum after it is the one p_Save
	 * would write for it, so a damaged section keeps its start values; a short state (the first
	 * start) changes nothing.
	 */
	public final int p_Load(){
		String[] t_in=bb_std_lang.split(bb_app.g_LoadState(),"|");
		// 25 settings and their sum, 8 badge words and their sum, 3 groups of 20 scores and a sum.
		int[] t_val=new int[98];
		if(t_in.length<98){
			return 0;
		}
		try{
			for(m_n=0;m_n<=97;m_n=m_n+1){
				t_val[m_n]=Integer.parseInt(t_in[m_n]);
			}
		}catch(NumberFormatException t_e){
			return 0;
		}
		int t_sum=0;
		for(m_n=0;m_n<=24;m_n=m_n+1){
			t_sum+=t_val[m_n]*m_n;
		}
		if(t_sum==t_val[25]){
			for(m_n=0;m_n<=24;m_n=m_n+1){
				m_Set[m_n]=t_val[m_n];
			}
			bb_.g_overscan=m_Set[14];
		}
		t_sum=0;
		for(m_w=0;m_w<=7;m_w=m_w+1){
			t_sum+=t_val[26+m_w];
		}
		if(t_sum==t_val[34]){
			for(m_w=0;m_w<=7;m_w=m_w+1){
				for(m_b=0;m_b<=31;m_b=m_b+1){
					m_Badge[m_w*32+m_b]=(t_val[26+m_w]>>>m_b&1)==1;
				}
			}
		}
		for(m_g=0;m_g<=2;m_g=m_g+1){
			m_v=35+m_g*21;
			t_sum=0;
			for(m_h=0;m_h<=9;m_h=m_h+1){
				t_sum+=t_val[m_v+m_h*2]*(m_h+4)+t_val[m_v+m_h*2+1]*(m_g+m_h+3);
			}
			if(t_sum==t_val[m_v+20]){
				for(m_h=0;m_h<=9;m_h=m_h+1){
					m_High[m_g*10+m_h]=t_val[m_v+m_h*2];
					m_High[m_g*10+m_h+30]=t_val[m_v+m_h*2+1];
				}
			}
		}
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
		if(bb_.g_iCadeControls==0){
			int t_5=t_fn;
			if(t_5==0){
				// Because && binds tighter than ||, the stick test beyond ±0.4 counts only when
				// t_fAllowStick is 1.
				if(bb_input.g_KeyDown(38)!=0 || bb_input.g_KeyDown(87)!=0 || bb_input.g_JoyDown(9,t_fController)!=0 || p_StickY(0,t_fController)<-0.4f && t_fAllowStick==1 || m_but[0]!=0){
					return 1;
				}
				return 0;
			}else{
				if(t_5==3){
					if(bb_input.g_KeyDown(37)!=0 || bb_input.g_KeyDown(65)!=0 || bb_input.g_JoyDown(8,t_fController)!=0 || p_StickX(0,t_fController)<-0.4f && t_fAllowStick==1 || m_but[3]!=0){
						return 1;
					}
					return 0;
				}else{
					if(t_5==5){
						if(bb_input.g_KeyDown(39)!=0 || bb_input.g_KeyDown(68)!=0 || bb_input.g_JoyDown(10,t_fController)!=0 || p_StickX(0,t_fController)>0.4f && t_fAllowStick==1 || m_but[5]!=0){
							return 1;
						}
						return 0;
					}else{
						if(t_5==8){
							if(bb_input.g_KeyDown(40)!=0 || bb_input.g_KeyDown(83)!=0 || bb_input.g_JoyDown(11,t_fController)!=0 || p_StickY(0,t_fController)>0.4f && t_fAllowStick==1 || m_but[8]!=0){
								return 1;
							}
							return 0;
						}else{
							if(t_5==10){
								if(bb_input.g_KeyDown(90)!=0 || bb_input.g_KeyDown(74)!=0 || bb_input.g_KeyDown(32)!=0 || bb_input.g_KeyDown(13)!=0 || bb_input.g_JoyDown(0,t_fController)!=0 || m_but[10]!=0){
									return 1;
								}
								return 0;
							}else{
								if(t_5==11){
									if(bb_input.g_KeyDown(88)!=0 || bb_input.g_KeyDown(75)!=0 || bb_input.g_KeyDown(17)!=0 || bb_input.g_JoyDown(1,t_fController)!=0 || m_but[11]!=0){
										return 1;
									}
									return 0;
								}else{
									if(t_5==12){
										if(bb_input.g_KeyDown(67)!=0 || bb_input.g_KeyDown(76)!=0 || bb_input.g_KeyDown(16)!=0 || bb_input.g_JoyDown(2,t_fController)!=0 || m_but[12]!=0){
											return 1;
										}
										return 0;
									}else{
										if(t_5==13){
											if(bb_input.g_KeyDown(86)!=0 || bb_input.g_KeyDown(73)!=0 || bb_input.g_JoyDown(3,t_fController)!=0 || m_but[13]!=0){
												return 1;
											}
											return 0;
										}else{
											if(t_5==14){
												if(bb_input.g_KeyDown(66)!=0 || bb_input.g_KeyDown(85)!=0 || bb_input.g_JoyDown(4,t_fController)!=0 || m_but[14]!=0){
													return 1;
												}
												return 0;
											}else{
												if(t_5==15){
													if(bb_input.g_KeyDown(78)!=0 || bb_input.g_KeyDown(79)!=0 || bb_input.g_JoyDown(5,t_fController)!=0 || m_but[15]!=0){
														return 1;
													}
													return 0;
												}else{
													if(t_5==99){
														if(bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || bb_input.g_JoyDown(6,t_fController)!=0 || bb_input.g_JoyDown(7,t_fController)!=0 || bb_input.g_JoyDown(14,t_fController)!=0 || m_but[16]!=0 || m_but[17]!=0 || m_but[19]!=0){
															return 1;
														}
														return 0;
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
				return 0;
			}else{
				if(t_6==3){
					if(bb_input.g_KeyDown(37)!=0 || bb_input.g_JoyDown(8,t_fController)!=0 || m_but[3]!=0){
						return 1;
					}
					return 0;
				}else{
					if(t_6==5){
						if(bb_input.g_KeyDown(39)!=0 || bb_input.g_JoyDown(10,t_fController)!=0 || m_but[5]!=0){
							return 1;
						}
						return 0;
					}else{
						if(t_6==8){
							if(bb_input.g_KeyDown(40)!=0 || bb_input.g_JoyDown(11,t_fController)!=0 || m_but[8]!=0){
								return 1;
							}
							return 0;
						}else{
							if(t_6==10){
								if(bb_input.g_KeyDown(32)!=0 || bb_input.g_KeyDown(13)!=0 || bb_input.g_JoyDown(0,t_fController)!=0 || m_but[10]!=0){
									return 1;
								}
								return 0;
							}else{
								if(t_6==11){
									if(bb_input.g_KeyDown(17)!=0 || bb_input.g_JoyDown(1,t_fController)!=0 || m_but[11]!=0){
										return 1;
									}
									return 0;
								}else{
									if(t_6==12){
										if(bb_input.g_KeyDown(16)!=0 || bb_input.g_JoyDown(2,t_fController)!=0 || m_but[12]!=0){
											return 1;
										}
										return 0;
									}else{
										if(t_6==13){
											if(bb_input.g_JoyDown(3,t_fController)!=0 || m_but[13]!=0){
												return 1;
											}
											return 0;
										}else{
											if(t_6==14){
												if(bb_input.g_JoyDown(4,t_fController)!=0 || m_but[14]!=0){
													return 1;
												}
												return 0;
											}else{
												if(t_6==15){
													if(bb_input.g_JoyDown(5,t_fController)!=0 || m_but[15]!=0){
														return 1;
													}
													return 0;
												}else{
													if(t_6==99){
														if(bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || bb_input.g_JoyDown(7,t_fController)!=0 || bb_input.g_JoyDown(6,t_fController)!=0 || bb_input.g_JoyDown(14,t_fController)!=0 || m_but[16]!=0 || m_but[17]!=0 || m_but[19]!=0){
															return 1;
														}
														return 0;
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
		return 0;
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
			m_sprt[m_sprtup]=t_fi;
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
			m_sprt[m_sprtup+13]=m_J_Blend;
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
		float t_fsx=t_fx+(float)Math.sin((-m_J_Rot-90.0f)*bb_std_lang.D2R)*(m_imgd[m_J_Font*3]*m_J_Scale_X*(t_ftxt.length()-1))*(t_fc/2.0f);
		float t_fsy=t_fy-(float)Math.cos((-m_J_Rot-90.0f)*bb_std_lang.D2R)*(m_imgd[m_J_Font*3]*m_J_Scale_X*(t_ftxt.length()-1))*(t_fc/2.0f);
		t_fsx+=(float)Math.sin(-m_J_Rot*bb_std_lang.D2R)*(m_imgd[m_J_Font*3+1]*m_J_Scale_Y)*(t_fcy/2.0f);
		t_fsy-=(float)Math.cos(-m_J_Rot*bb_std_lang.D2R)*(m_imgd[m_J_Font*3+1]*m_J_Scale_Y)*(t_fcy/2.0f);
		float t_fx2=t_fsx;
		float t_fy2=t_fsy;
		for(int t_fn=0;t_fn<=t_ftxt.length()-1;++t_fn){
			// The font image holds frames by character code minus 32, so a space gives frame 0. It
			// is not drawn but still advances.
			int t_fv=t_ftxt.charAt(t_fn)-32;
			// A literal "\n" in the text starts a new line
			if(t_ftxt.charAt(t_fn)==92 && t_fn+1<t_ftxt.length() && t_ftxt.charAt(t_fn+1)==110){
				t_fn+=1;
				t_fv=-32;
				t_fl+=1;
				// A new line returns to the start point and moves t_fl line heights along the
				// rotated downward axis; with no rotation, -cos(180°) is 1, so y grows by h*t_fl.
				t_fx2=t_fsx+(float)Math.sin((-m_J_Rot+180.0f)*bb_std_lang.D2R)*(m_imgd[m_J_Font*3+1]*m_J_Scale_Y*t_fl);
				t_fy2=t_fsy-(float)Math.cos((-m_J_Rot+180.0f)*bb_std_lang.D2R)*(m_imgd[m_J_Font*3+1]*m_J_Scale_Y*t_fl);
			}
			if(t_fv>0 && t_fv<128){
				p_DrawImg(m_J_Font,t_fx2,t_fy2,t_fv);
			}
			// t_fv of -32 marks a line break, which must not advance the pen after the jump to the
			// new line.
			if(t_fv>-32){
				t_fx2+=(float)Math.sin((-m_J_Rot+90.0f)*bb_std_lang.D2R)*(m_imgd[m_J_Font*3]*m_J_Scale_X);
				t_fy2-=(float)Math.cos((-m_J_Rot+90.0f)*bb_std_lang.D2R)*(m_imgd[m_J_Font*3]*m_J_Scale_X);
			}
		}
		return 0;
	}
/*
 * Runs a game's menu screen, score lists, start-wait screen and grid-cell lookups, all built on
 * shared integer scratch fields and one flat float sprite buffer. Draw calls such as p_Rect,
 * p_Oval and p_DrawImgGlow only append 15-float records to m_sprt at m_sprtup. Each record
 * captures the colour, alpha, rotation, scale and blend already set, so setters like p_SetCol must
 * run before the draw they should affect. Input comes from m_tx/m_ty, m_mx/m_my and the m_mdAll
 * flags, while m_mdis and m_kdis stop one press from firing again. Scratch fields such as m_n,
 * m_x, m_y and m_g are shared across methods, so any call may overwrite a caller's values.
 */
	// An alpha of -3717 keeps the current alpha.
	public final int p_SetCol( float t_fr,float t_fg,float t_fb,float t_fa ){
		this.m_J_R=t_fr;
		this.m_J_G=t_fg;
		this.m_J_B=t_fb;
		if(t_fa>-3717.0f){
			this.m_J_A=t_fa;
		}
		return 0;
	}
	// Queues a rectangle as a 15-float entry in the sprite buffer; -3717 marks a rectangle.
	public final int p_Rect( float t_fx,float t_fy,float t_fw,float t_fh ){
		// The guard leaves room for a whole record; once the buffer is full, further draws are
		// silently dropped for that frame.
		if(this.m_sprtup<37500-15){
			this.m_sprt[this.m_sprtup]=-3717.0f;
			this.m_sprt[this.m_sprtup+1]=t_fx;
			this.m_sprt[this.m_sprtup+2]=t_fy;
			// Width and height go in the slots that images use for scale, and the frame is zeroed.
			this.m_sprt[this.m_sprtup+6]=0.0f;
			this.m_sprt[this.m_sprtup+4]=t_fw;
			this.m_sprt[this.m_sprtup+5]=t_fh;
			this.m_sprt[this.m_sprtup+3]=this.m_J_Rot;
			this.m_sprt[this.m_sprtup+7]=this.m_J_A;
			this.m_sprt[this.m_sprtup+10]=this.m_J_R;
			this.m_sprt[this.m_sprtup+11]=this.m_J_G;
			this.m_sprt[this.m_sprtup+12]=this.m_J_B;
			this.m_sprt[this.m_sprtup+13]=this.m_J_Blend;
			this.m_sprtup+=15;
		}
		return 0;
	}
	// Draws the image and returns 1 if any touch point lies within it while pressed.
	public final int p_Button( int t_fi,float t_fx,float t_fy,int t_ff ){
		// The image is drawn whether or not it is hit.
		p_DrawImg( t_fi,t_fx,t_fy,t_ff );
		this.m_o=0;
		this.m_n=0;
		do{
			// The box is centred on (fx,fy) with half-extent size*RetinaD*scale*0.5; for width 64,
			// RetinaD 1 and ScaleX 2, x must lie strictly between fx-64 and fx+64. The pressed
			// flag is global, so any point inside counts while anything is pressed.
			if(this.m_tx[this.m_n]>t_fx-this.m_imgd[t_fi*3]*this.m_J_RetinaD*this.m_J_Scale_X*0.5f && 
			this.m_tx[this.m_n]<this.m_imgd[t_fi*3]*this.m_J_RetinaD*this.m_J_Scale_X*0.5f+t_fx && 
			this.m_ty[this.m_n]>t_fy-this.m_imgd[t_fi*3+1]*this.m_J_RetinaD*this.m_J_Scale_Y*0.5f && 
			this.m_ty[this.m_n]<this.m_imgd[t_fi*3+1]*this.m_J_RetinaD*this.m_J_Scale_Y*0.5f+t_fy
			 && this.m_mdAll>0){
				this.m_o=1;
			}
			this.m_n=this.m_n+1;
		}while(!(this.m_n>9));
		return this.m_o;
	}
	/**
	 * Plays only when m_Set[5] is 1 or 2, reusing channel slots in round-robin order so each new
	 * effect replaces the one played 24 calls earlier.
	 */
	public final int p_PlaySFX( int t_fs,float t_fpitch,float t_fvol,float t_fpan ){
		if(this.m_Set[5]==1 || this.m_Set[5]==2){
			// m_LChan starts at 0, so the modulo keeps it in 0..23.
			this.m_LChan=(this.m_LChan+1)%(32-8);
			if(this.m_LChan<0){
				this.m_LChan=0;
			}
			if(this.m_LChan>32-1){
				this.m_LChan=0;
			}
			// The slot is stopped before reuse so the new sound starts on a free channel.
			bb_audio.g_StopChannel(this.m_chan[this.m_LChan]);
			bb_audio.g_PlaySound(this.m_sfx[t_fs],this.m_chan[this.m_LChan],0);
			bb_audio.g_SetChannelRate(this.m_chan[this.m_LChan],t_fpitch);
			bb_audio.g_SetChannelVolume(this.m_chan[this.m_LChan],t_fvol);
			bb_audio.g_SetChannelPan(this.m_chan[this.m_LChan],t_fpan);
		}
		return 0;
	}
	// Right-aligns the number to the given width, padded with the given text.
	public final String p_rstr( int t_fn,int t_fd,String t_ftxt ){
		// Builds t_fd+1 copies of the pad, appends the number and slices at -t_fd to keep the
		// trailing characters; for p_rstr(42,11," ") that is 12 spaces plus "42", cut to 9 spaces
		// and "42". Longer numbers lose their leading digits, and m_n is overwritten.
		String t_fout=t_ftxt;
		this.m_n=1;
		while(this.m_n<=t_fd){
			t_fout=t_fout+t_ftxt;
			this.m_n=this.m_n+1;
		}
		t_fout=t_fout+String.valueOf(t_fn);
		return bb_std_lang.slice(t_fout,-t_fd);
	}
	/**
	 * Draws one menu frame per call and handles the sound toggle, the start button, the start keys
	 * and the credits button; setting m_GameMode to 11 leaves the menu.
	 */
	public final int p_Menu(){
		p_CLS2D( 0.0f,0.0f,80.0f,1.0f );
		if(this.m_MenuIn<0){
			// Truncation toward zero moves a negative value up by one each frame, e.g. -10+0.25
			// becomes -9, so the offsets below slide items into place.
			this.m_MenuIn=(int)(this.m_MenuIn+0.25f);
		}
		this.m_BarWide=140.0f;
		if(this.m_kdis==0 && this.m_mdis==0 && p_PlayKey( 99,1,0 )!=0){
			bb_std_lang.error("");
		}
		p_ResetDraw();
		p_SetSize( 3.0f,-3717.0f );
		p_DrawImg( 99,bb_.g_jscrw/2.0f,bb_.g_jscrh/2.0f+this.m_MenuIn*16,0.0f );
		p_SetSize( 2.0f,-3717.0f );
		p_Alpha( 1.0f );
		p_SetSize( 3.0f,-3717.0f );
		p_Alpha( 1.0f );
		p_SetSize( 1.5f,-3717.0f );
		p_DrawImg( 98,bb_.g_jscrw*0.4f,bb_.g_jscrh*0.3f+this.m_MenuIn*12,0.0f );
		p_Text( bb_.g_jscrw*0.4f,bb_.g_jscrh-48.0f-this.m_MenuIn*8," An idea by",1.0f,1.0f );
		p_Text( bb_.g_jscrw*0.4f,bb_.g_jscrh-32.0f-this.m_MenuIn*6," Example Creator",1.0f,1.0f );
		p_Text( bb_.g_jscrw*0.4f,bb_.g_jscrh-16.0f-this.m_MenuIn*4," idea.example",1.0f,1.0f );
		p_SetCol( 0.0f,0.0f,0.0f,0.4f );
		p_Rect( bb_.g_jscrw-this.m_BarWide-this.m_MenuIn*4,0.0f,this.m_BarWide,bb_.g_jscrh );
		p_ResetDraw();
		p_SetSize( 2.0f,-3717.0f );
		p_SetCol( 50.0f,250.0f,50.0f,1.0f );
		this.m_s=4;
		// Button frame 4 shows sound on and frame 5 shows it off.
		if(this.m_Set[5]==0){
			this.m_s=5;
		}
		// Orientation 0 puts the sound button at the top centre, otherwise it sits at the left
		// middle.
		this.m_x=this.m_MenuIn*4+32;
		this.m_y=(int)(bb_.g_jscrh/2.0f);
		if(this.m_Orientation==0){
			this.m_x=(int)(bb_.g_jscrw/2.0f);
			this.m_y=this.m_MenuIn*4+32;
		}
		if(p_Button( 97,this.m_x,this.m_y,this.m_s )!=0 && this.m_mdis==0){
			// With music the setting cycles 0,1,2,3,0; without music it toggles between 0 and 1.
			if(bb_.g_HasMusic==1){
				this.m_Set[5]=(this.m_Set[5]+1)%4;
			}
			if(bb_.g_HasMusic==0){
				this.m_Set[5]=1-this.m_Set[5];
				if(this.m_Set[5]<0 || this.m_Set[5]>1){
					this.m_Set[5]=0;
				}
			}
			// Stays set until something clears it, so a held press does not toggle every frame.
			this.m_mdis=1;
			p_PlaySFX( 98,1.0f,0.5f,0.0f );
		}
		if(this.m_Set[5]>0 && this.m_Set[5]<4){
			if(bb_.g_HasMusic==1){
				p_SetSize( 1.5f,-3717.0f );
				p_SetCol( 180.0f,255.0f,255.0f,1.0f );
				// Settings 1..3 show frames 8..10 beside the button.
				p_DrawImg( 97,this.m_x+20,this.m_y,this.m_Set[5]+7 );
			}
		}
		p_SetCol( 255.0f,255.0f,255.0f,0.75f );
		p_SetSize( 1.0f,-3717.0f );
		p_SetCol( 255.0f,200.0f,100.0f,1.0f );
		p_SetSize( 1.5f,-3717.0f );
		this.m_g=(this.m_GameType-1)*10;
		// Line height is the font height times ScaleY; with jscrh 480 the space s is 150, and a
		// 16-pixel font at scale 1.5 gives t=24, so 6 lines fit.
		this.m_t=(int)(this.m_imgd[this.m_J_Font*3+1]*this.m_J_Scale_Y);
		this.m_s=(int)(bb_.g_jscrh-90.0f-bb_.g_jscrh/2.0f);
		// Number of score lines that fit in the available height.
		this.m_l=this.m_s/this.m_t;
		// Clamped to 1..10 to match the ten entries in each score block.
		if(this.m_l<1){
			this.m_l=1;
		}
		if(this.m_l>10){
			this.m_l=10;
		}
		String t_ftxto="Top "+String.valueOf(this.m_l);
		if(this.m_l==1){
			t_ftxto="Highscore";
		}
		this.m_m=0;
		do{
			// The Java literal here is a backslash followed by n, not a newline character.
			t_ftxto=t_ftxto+"\\n"+p_rstr( this.m_High[this.m_g+this.m_m],11," " );
			this.m_m=this.m_m+1;
		}while(!(this.m_m>this.m_l-1));
		if(this.m_CreditsOn==0 && this.m_BadgesOn==0){
			p_Text( bb_.g_jscrw-this.m_BarWide-this.m_MenuIn*4+20.0f,60.0f,t_ftxto,0.0f,0.0f );
		}
		p_SetCol( 200.0f,255.0f,100.0f,1.0f );
		p_SetSize( 1.5f,-3717.0f );
		// Moves from the top-score block to the last-scores block 30 entries later.
		this.m_g=this.m_g+30;
		t_ftxto="Last "+String.valueOf(this.m_l);
		if(this.m_l==1){
			t_ftxto="Last";
		}
		this.m_m=0;
		do{
			t_ftxto=t_ftxto+"\\n"+p_rstr( this.m_High[this.m_g+this.m_m],11," " );
			this.m_m=this.m_m+1;
		}while(!(this.m_m>this.m_l-1));
		if(this.m_CreditsOn==0 && this.m_BadgesOn==0){
			p_Text( bb_.g_jscrw-this.m_BarWide-this.m_MenuIn*4+20.0f,bb_.g_jscrh/2.0f+20.0f,t_ftxto,0.0f,0.0f );
		}
		// Both lists above were read with the previous GameType, so the next frame reads the block
		// for type 2.
		this.m_GameType=2;
		if(this.m_Orientation==1){
			p_ResetDraw();
			p_SetSize( 3.0f,-3717.0f );
			p_Alpha( 1.0f );
			p_Alpha( 1.0f );
			// Both orientations use the same start logic at different positions, and it is ignored
			// while credits or badges are shown.
			if(p_Button( 95,bb_.g_jscrw*0.4f,bb_.g_jscrh*0.7f-this.m_MenuIn*12,0 )!=0 && this.m_mdis==0 && this.m_CreditsOn==0 && this.m_BadgesOn==0){
				this.m_GameMode=11;
				this.m_mdis=1;
				this.m_kdis=1;
				this.m_GameType=2;
				p_PlaySFX( 98,1.0f,0.5f,0.0f );
			}
			p_ResetDraw();
		}
		if(this.m_Orientation==0){
			p_ResetDraw();
			p_SetSize( 3.0f,-3717.0f );
			p_Alpha( 1.0f );
			p_Alpha( 1.0f );
			if(p_Button( 95,bb_.g_jscrw*0.3f,bb_.g_jscrh*0.65f-this.m_MenuIn*12,0 )!=0 && this.m_mdis==0 && this.m_CreditsOn==0 && this.m_BadgesOn==0){
				this.m_GameMode=11;
				this.m_mdis=1;
				this.m_kdis=1;
				this.m_GameType=2;
				p_PlaySFX( 98,1.0f,0.5f,0.0f );
			}
			p_ResetDraw();
		}
		// Keys 10 to 17 also start the game, gated by m_kdis rather than m_mdis.
		if((p_PlayKey( 10,1,0 )!=0 || p_PlayKey( 11,1,0 )!=0 || p_PlayKey( 12,1,0 )!=0 || p_PlayKey( 13,1,0 )!=0 || p_PlayKey( 14,1,0 )!=0 || p_PlayKey( 15,1,0 )!=0 || p_PlayKey( 16,1,0 )!=0 || p_PlayKey( 17,1,0 )!=0) && this.m_kdis==0 && this.m_CreditsOn==0 && this.m_BadgesOn==0){
			this.m_GameMode=11;
			this.m_mdis=1;
			this.m_kdis=1;
			p_PlaySFX( 98,1.0f,0.5f,0.0f );
		}
		p_ResetDraw();
		p_SetSize( 0.5f,-3717.0f );
		if(p_Button( 93,bb_.g_jscrw-70.0f,bb_.g_jscrh-40.0f-this.m_MenuIn*4,0 )!=0 && this.m_mdis==0 && this.m_CreditsOn==0 && this.m_BadgesOn==0){
			this.m_mdis=1;
			p_PlaySFX( 99,1.0f,1.0f,0.0f );
			this.m_CreditsOn=1;
		}
		return 0;
	}
	public final int p_GC_PostScore( int t_fn,int t_fs ){
		return 0;
	}
	public final int p_GC_Badges(){
		return 0;
	}
	// Nothing in this game sets m_DataGrab, so p_OnRender never calls this.
	public final int p_GrabImageData(int t_fi,int t_fn){
		return 0;
	}
	// Inserts the score into the top list and pushes it onto the last-scores list.
	public final int p_LoadMenu(){
		this.m_g=(this.m_GameType-1)*10;
		// m_u becomes the first slot the score strictly beats, so ties rank below the existing
		// entries; with a list of 90,80,70 and a score of 80, m_u is 2. It stays -1 when nothing
		// is beaten.
		this.m_u=-1;
		this.m_n=0;
		do{
			if(this.m_Score>this.m_High[this.m_g+this.m_n] && this.m_u==-1){
				this.m_u=this.m_n;
			}
			this.m_n=this.m_n+1;
		}while(!(this.m_n>9));
		if(this.m_u>-1){
			// Shifts entries down from the bottom so none is overwritten before it is copied, and
			// the old tenth entry is dropped.
			this.m_n=9;
			while(this.m_n>=this.m_u+1){
				this.m_High[this.m_g+this.m_n]=this.m_High[this.m_g+this.m_n-1];
				this.m_n=this.m_n-1;
			}
			this.m_High[this.m_g+this.m_u]=this.m_Score;
		}
		// Posts the best score of this type after the insertion.
		p_GC_PostScore( this.m_GameType,this.m_High[this.m_g] );
		p_GC_Badges();
		// The last-scores list always shifts, whether or not the score ranked, and its oldest
		// entry falls off.
		this.m_g=this.m_g+30;
		this.m_n=9;
		do{
			this.m_High[this.m_g+this.m_n]=this.m_High[this.m_g+this.m_n-1];
			this.m_n=this.m_n-1;
		}while(!(this.m_n<1));
		this.m_High[this.m_g]=this.m_Score;
		p_Save();
		return 0;
	}
	// Queues an oval; -3716 marks an oval in the sprite buffer.
	public final int p_Oval( float t_fx,float t_fy,float t_fw,float t_fh ){
		if(this.m_sprtup<37500-15){
			this.m_sprt[this.m_sprtup]=-3716.0f;
			this.m_sprt[this.m_sprtup+1]=t_fx;
			this.m_sprt[this.m_sprtup+2]=t_fy;
			this.m_sprt[this.m_sprtup+6]=0.0f;
			this.m_sprt[this.m_sprtup+4]=t_fw;
			this.m_sprt[this.m_sprtup+5]=t_fh;
			this.m_sprt[this.m_sprtup+3]=this.m_J_Rot;
			this.m_sprt[this.m_sprtup+7]=this.m_J_A;
			this.m_sprt[this.m_sprtup+10]=this.m_J_R;
			this.m_sprt[this.m_sprtup+11]=this.m_J_G;
			this.m_sprt[this.m_sprtup+12]=this.m_J_B;
			this.m_sprt[this.m_sprtup+13]=this.m_J_Blend;
			this.m_sprtup+=15;
		}
		return 0;
	}
	/**
	 * t_fn 1 shows a spinning ring of dots, and t_fn 0 shows a start prompt and starts play after
	 * a click in the screen's central half.
	 */
	public final int p_WaitStart( int t_fn ){
		p_CLS2D( 40.0f,40.0f,80.0f,1.0f );
		// m_u is the shorter screen side, so the ring radius u*0.25 fits in either orientation.
		this.m_u=(int)bb_.g_jscrw;
		if(bb_.g_jscrh<bb_.g_jscrw){
			this.m_u=(int)bb_.g_jscrh;
		}
		// The ring turns 16 degrees per call.
		this.m_wr=this.m_wr+16;
		if(t_fn==1){
			this.m_n=0;
			do{
				// Eleven dots 16 degrees apart fade from alpha 0 to 1; sin for x and minus cos for
				// y put angle 0 at the top and turn clockwise on a y-down screen. The +180 places
				// this ring opposite the second one.
				p_SetCol( 250.0f,250.0f,250.0f,this.m_n/10.0f );
				p_Oval( bb_.g_jscrw*0.5f+(float)Math.sin((this.m_wr+180+this.m_n*16)*bb_std_lang.D2R)*this.m_u*0.25f,bb_.g_jscrh*0.5f-(float)Math.cos((this.m_wr+180+this.m_n*16)*bb_std_lang.D2R)*this.m_u*0.25f,8.0f,8.0f );
				this.m_n=this.m_n+1;
			}while(!(this.m_n>10));
		}
		p_SetCol( 255.0f,255.0f,0.0f,0.8f );
		p_Oval( bb_.g_jscrw*0.5f,bb_.g_jscrh*0.5f,this.m_u*0.3f,this.m_u*0.3f );
		p_SetCol( 250.0f,160.0f,60.0f,0.7f );
		p_Rect( 0.0f,bb_.g_jscrh*0.4f,bb_.g_jscrw,bb_.g_jscrh*0.2f );
		p_ResetDraw();
		p_DrawImg( 93,bb_.g_jscrw*0.5f,bb_.g_jscrh*0.48f,0.0f );
		if(t_fn==1){
			this.m_n=0;
			do{
				p_SetCol( 50.0f,50.0f,50.0f,this.m_n/10.0f );
				p_Oval( bb_.g_jscrw*0.5f+(float)Math.sin((this.m_wr+this.m_n*16)*bb_std_lang.D2R)*this.m_u*0.25f,bb_.g_jscrh*0.5f-(float)Math.cos((this.m_wr+this.m_n*16)*bb_std_lang.D2R)*this.m_u*0.25f,8.0f,8.0f );
				this.m_n=this.m_n+1;
			}while(!(this.m_n>10));
		}
		if(t_fn==0){
			p_SetSize( 1.0f,-3717.0f );
			p_SetCol( 0.0f,0.0f,0.0f,0.2f );
			p_Oval( bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,136.0f,24.0f );
			p_Oval( bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,132.0f,20.0f );
			p_Oval( bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,128.0f,16.0f );
			p_SetSize( 2.0f,-3717.0f );
			p_SetCol( 255.0f,255.0f,255.0f,1.0f );
			p_Text( bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f," Click to Start",1.0f,0.8f );
		}
		if(t_fn==0 && this.m_mdAll2>0){
			// The click must fall inside the middle half of both axes.
			if(this.m_mx>bb_.g_jscrw*0.25f && this.m_my>bb_.g_jscrh*0.25f && this.m_mx<bb_.g_jscrw*0.75f && this.m_my<bb_.g_jscrh*0.75f){
				this.m_mdis=1;
				this.m_GameMode=1;
				p_Reload();
				bb_app.g_SetUpdateRate(60);
			}
		}
		return 0;
	}
	// Queues the glow image (index + 10) followed by the image itself.
	public final int p_DrawImgGlow( int t_fi,float t_fx,float t_fy,float t_ff ){
		// The two records are checked separately, so near a full buffer the glow can be queued
		// without the image.
		if(this.m_sprtup<37500-15){
			this.m_sprt[this.m_sprtup]=t_fi+10;
			this.m_sprt[this.m_sprtup+1]=t_fx;
			this.m_sprt[this.m_sprtup+2]=t_fy;
			this.m_sprt[this.m_sprtup+6]=t_ff;
			this.m_sprt[this.m_sprtup+4]=this.m_J_Scale_X;
			this.m_sprt[this.m_sprtup+5]=this.m_J_Scale_Y;
			this.m_sprt[this.m_sprtup+3]=this.m_J_Rot;
			this.m_sprt[this.m_sprtup+7]=this.m_J_A;
			this.m_sprt[this.m_sprtup+10]=this.m_J_R;
			this.m_sprt[this.m_sprtup+11]=this.m_J_G;
			this.m_sprt[this.m_sprtup+12]=this.m_J_B;
			this.m_sprt[this.m_sprtup+13]=this.m_J_Blend;
			this.m_sprtup+=15;
		}
		if(this.m_sprtup<37500-15){
			this.m_sprt[this.m_sprtup]=t_fi;
			this.m_sprt[this.m_sprtup+1]=t_fx;
			this.m_sprt[this.m_sprtup+2]=t_fy;
			this.m_sprt[this.m_sprtup+6]=t_ff;
			this.m_sprt[this.m_sprtup+4]=this.m_J_Scale_X;
			this.m_sprt[this.m_sprtup+5]=this.m_J_Scale_Y;
			this.m_sprt[this.m_sprtup+3]=this.m_J_Rot;
			this.m_sprt[this.m_sprtup+7]=this.m_J_A;
			this.m_sprt[this.m_sprtup+10]=this.m_J_R;
			this.m_sprt[this.m_sprtup+11]=this.m_J_G;
			this.m_sprt[this.m_sprtup+12]=this.m_J_B;
			this.m_sprt[this.m_sprtup+13]=this.m_J_Blend;
			this.m_sprtup+=15;
		}
		return 0;
	}
	// Wraps m_x and m_y around the grid size.
	public final int p_Wrap(){
		// Java's % keeps the sign, so negatives are shifted up: with gw 9 and x -1, -1%10 is -1,
		// which becomes 9, giving a range of 0..gw.
		this.m_x=this.m_x%(this.m_gw+1);
		if(this.m_x<0){
			this.m_x=this.m_gw+1+this.m_x;
		}
		this.m_y=this.m_y%(this.m_gh+1);
		if(this.m_y<0){
			this.m_y=this.m_gh+1+this.m_y;
		}
		return 0;
	}
	// Fills m_Matrix[1..9] with the 3x3 grid cells around the pixel position and
	// m_Matrix[11..19] with their grid offsets.
	public final int p_GetMatrix( int t_ox,int t_oy ){
		// Integer division truncates toward zero, so pixels -31..-1 map to cell 0 before wrapping.
		int t_fx=t_ox/32%(this.m_gw+1);
		if(t_fx<0){
			t_fx+=this.m_gw+1;
		}
		int t_fy=t_oy/32%(this.m_gh+1);
		if(t_fy<0){
			t_fy+=this.m_gh+1;
		}
		this.m_gx=t_fx;
		this.m_gy=t_fy;
		this.m_n=0;
		do{
			this.m_Matrix[this.m_n]=0;
			this.m_n=this.m_n+1;
		}while(!(this.m_n>18+1));
		// m_b is the row counter below, so its value is saved in m_c and restored at the end; m_c
		// is overwritten.
		this.m_c=this.m_b;
		this.m_n=0;
		this.m_b=-1;
		do{
			this.m_a=-1;
			do{
				// Incrementing first fills slots 1..9 row by row from offset (-1,-1) to (1,1), so
				// slot 5 is the centre cell.
				this.m_n=this.m_n+1;
				this.m_x=this.m_a+t_fx;
				this.m_y=this.m_b+t_fy;
				// p_Wrap overwrites m_x and m_y with the wrapped cell.
				p_Wrap();
				this.m_Matrix[this.m_n]=(int)this.m_Grid[(this.m_y*100+this.m_x)*10];
				this.m_Matrix[this.m_n+10]=(this.m_y*100+this.m_x)*10;
				this.m_a=this.m_a+1;
			}while(!(this.m_a>1));
			this.m_b=this.m_b+1;
		}while(!(this.m_b>1));
		this.m_b=this.m_c;
		return 0;
	}
	/**
	 * Returns 1 for values 1..8 and for 99, otherwise 0.
	 */
	public final int p_isFloor( int t_fn ){
		int t_fo=0;
		if(t_fn>0 && t_fn<8+1){
			t_fo=1;
		}
		if(t_fn==99){
			t_fo=1;
		}
		return t_fo;
	}
	public final int p_Rand( float t_fa,float t_fb ){
		// The extra 0.99 raises the upper bound so that flooring can yield t_fb itself.
		return (int)Math.floor(bb_random.g_Rnd2(t_fa,0.99f+t_fb));
	}
/*
 * Keeps the state of a touch-driven arcade game in flat float arrays: particles in m_Part, objects
 * in m_Obj (51 slots of 100 floats), grid cells in m_Grid and a queue of 15-float draw records in
 * m_sprt. The spawn methods (Splash, Splash2, Stars, Smash, Gimme) fill free particle slots, Build
 * randomly adds objects and platform runs, Control turns touch points into two on-screen sticks,
 * and Line queues draw records using the current J_ draw state. Instance fields such as m_n, m_c,
 * m_f and m_w serve as shared scratch variables across methods, so a method must not call another
 * that reassigns one it is still using.
 */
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
				m_Part[t_ff+1]=t_fx+bb_random.g_Rnd2(-8.0f,8.0f);
				m_Part[t_ff+2]=t_fy+bb_random.g_Rnd2(-8.0f,2.0f);
				m_Part[t_ff+3]=bb_random.g_Rnd2(-6.0f,6.0f);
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
			m_Part[t_ff+1]=t_fx;
			m_Part[t_ff+2]=t_fy;
			m_Part[t_ff+3]=0.0f;
			m_Part[t_ff+4]=-0.2f;
			m_Part[t_ff+5]=t_fs;
			m_Part[t_ff+6]=1.0f;
			m_Part[t_ff+7]=255.0f;
			m_Part[t_ff+8]=255.0f;
			m_Part[t_ff+9]=100.0f;
		}
		return 0;
	}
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
		float t_range=t_TopLimit-t_BotLimit+1;
		t_ImAt=(t_ImAt)%t_range;
		if(t_ImAt<0.0f){
			t_ImAt=t_ImAt+t_range;
		}
		t_WantToGo=(t_WantToGo)%t_range;
		if(t_WantToGo<0.0f){
			t_WantToGo=t_WantToGo+t_range;
		}
		float t_Difference=t_WantToGo-t_ImAt;
		t_Difference=(t_Difference)%t_range;
		if(t_Difference<0.0f){
			t_Difference=t_Difference+t_range;
		}
		t_Difference=t_Difference+t_BotLimit;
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
		t_fbase=t_fbase%16+(t_fb-1)/4*64;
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
					m_Part[t_ff+1]=t_fx-24+t_fex*8;
					m_Part[t_ff+2]=t_fy-24+t_fey*8;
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
					m_Part[t_ff+5]=t_fbase+t_fex+t_fey*16;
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
				m_Part[t_ff+1]=t_fx+bb_random.g_Rnd2(-8.0f,8.0f);
				m_Part[t_ff+2]=t_fy+bb_random.g_Rnd2(-8.0f,8.0f);
				m_Part[t_ff+3]=bb_random.g_Rnd2(-12.0f,12.0f);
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
			m_sprt[m_sprtup+13]=m_J_Blend;
			m_sprtup+=15;
		}
		return 0;
	}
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
						m_lbcx=m_tx[m_n];
						m_lbcy=m_ty[m_n];
					}
					if(m_lbx>-32.0f){
						m_lbwx=m_lbx;
						m_lbwy=m_lby;
					}
					m_lbx=m_tx[m_n];
					m_lby=m_ty[m_n];
					p_SetCol(0.0f,125.0f,255.0f,0.5f);
					p_Oval(m_lbcx,m_lbcy,8.0f,8.0f);
					p_Oval(m_lbx,m_lby,6.0f,6.0f);
				}
				if(m_tx[m_n]>bb_.g_jscrw-m_b*2 && m_ty[m_n]>bb_.g_jscrh-m_b*2){
					m_v=1;
					if(m_rbcx==-32.0f){
						m_rbcx=m_tx[m_n];
						m_rbcy=m_ty[m_n];
					}
					if(m_rbx>-32.0f){
						m_rbwx=m_rbx;
						m_rbwy=m_rby;
					}
					m_rbx=m_tx[m_n];
					m_rby=m_ty[m_n];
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
				m_Part[t_ff+1]=t_fx;
				m_Part[t_ff+2]=t_fy;
				m_Part[t_ff+3]=(float)Math.sin(t_fm*45*bb_std_lang.D2R)*3.0f;
				m_Part[t_ff+4]=-(float)Math.cos(t_fm*45*bb_std_lang.D2R)*3.0f;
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
					m_Obj[m_f+1]=p_Rand(64.0f,bb_.g_jscrw-64.0f);
					m_Obj[m_f+2]=p_Rand(64.0f,bb_.g_jscrh-128.0f);
					m_Obj[m_f+3]=0.0f;
					m_Obj[m_f+4]=-bb_.g_jscrh;
					m_Obj[m_f+14]=0.0f;
					m_r=1;
					// Field 10 is 1, or 2 when a second roll of p_Rand(0,10) returns 1.
					if(p_Rand(0.0f,10.0f)==1){
						m_r=2;
					}
					m_Obj[m_f+10]=m_r;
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
					m_Obj[m_f+1]=p_Rand(64.0f,bb_.g_jscrw-64.0f);
					m_Obj[m_f+2]=p_Rand(64.0f,bb_.g_jscrh-128.0f);
					p_Stars((int)(m_Obj[m_f+1]),(int)(m_Obj[m_f+2]));
					// m_d becomes -1 or +1 and is stored in both field 3 and field 13.
					m_d=p_Rand(0.0f,1.0f);
					if(m_d==0){
						m_d=-1;
					}
					m_Obj[m_f+3]=m_d;
					m_Obj[m_f+4]=0.0f;
					m_Obj[m_f+13]=m_d;
					m_Obj[m_f+14]=0.0f;
					m_Obj[m_f+21]=60.0f;
					// The upper bound m_badtop grows through the ramp below and is capped at 5.
					m_Obj[m_f+8]=p_Rand(1.0f,m_badtop);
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
				m_x=p_Rand(2.0f,m_gw-2);
				m_y=p_Rand(2.0f,m_gh);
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
						m_Grid[(m_y*100+m_x)*10]=m_c;
						m_n=1;
						while(m_n<=9){
							m_Grid[(m_y*100+m_x)*10+m_n]=0.0f;
							m_n=m_n+1;
						}
						// Field 2 starts at minus the screen height, the same start used for field
						// 4 of type-1 objects, and field 4 gets a random value from 2 to 4.
						m_Grid[(m_y*100+m_x)*10+2]=-bb_.g_jscrh;
						m_Grid[(m_y*100+m_x)*10+4]=bb_random.g_Rnd2(2.0f,4.0f);
						m_x=m_x+1;
					}
				}
			}
		}
		return 0;
	}
/*
 * Runs one frame of a single-screen platform game, drawing and updating the world in a fixed
 * order: block grid, players, objects, particles, then game speed, shield, lives and score. All
 * state lives in flat arrays with fixed strides: 10 floats per grid cell, 100 per player or
 * object, and 10 per particle. Scratch fields such as m_x, m_dx, m_f and m_b are shared between
 * sections, so a value set in one step is read by a later one. m_pdx and m_pdy are set in the
 * player loop and read later when a life is lost and when the shield is drawn.
 */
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
								m_Grid[(m_y*100+m_e)*10+4] = bb_random.g_Rnd2(0.1f,0.3f);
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
							m_j=0;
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
					m_dx=m_x*32+m_Grid[m_ID+1];
					m_dy=m_y*32+m_Grid[m_ID+8]+m_Grid[m_ID+2];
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
						m_s=(int)(Math.floor(m_Grid[m_ID]/8.0f)*8.0f+7.0f);
					}
					if((m_Grid[m_ID]>0.0f) && (m_Grid[m_ID]<65.0f)){
						p_DrawImgGlow(3,m_dx+16.0f,m_dy,m_s);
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
				p_DrawImgGlow(1,m_plr[m_p+1],m_plr[m_p+2]+2.0f,m_plr[m_p+5]+(m_n-1)*8);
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
				// The latch clears only when the throw button is up and no touch throw is pending,
				// so holding the button throws a single ball.
				if(((p_PlayKey(11,1,0))==0) && (m_pt==0)){
					m_plr[m_p+13]=0.0f;
				}
				// throw the carried ball
				if((((p_PlayKey(11,1,0))!=0) || (m_pt!=0)) && (m_plr[m_p+13]==0.0f) && (m_plr[m_p+20]>0.0f) && (t_free>-1)){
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
				if(((p_PlayKey(0,1,0))==0) && ((p_PlayKey(10,1,0))==0) && (m_pj==0)){
					m_plr[m_p+12] = 0.0f;
				}
				if((m_plr[m_p+6]>0.0f) && (((p_PlayKey(0,1,0))!=0) || ((p_PlayKey(10,1,0))!=0) || (m_pj==1)) && (m_plr[m_p+12]==0.0f)){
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
					m_plr[m_p+2]=m_gy*32+21;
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
						m_Obj[m_o+2]=m_gy*32+21;
						if((m_Obj[m_o+14]>4.0f) && (m_Obj[m_o]==2.0f)){
							p_PlaySFX(8,1.0f,1.0f,0.0f);
						}
						m_Obj[m_o+14]=m_b;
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
						if((p_isSolid(m_Matrix[7])!=0) && (m_Obj[m_o+13]<0.0f)){
							m_Obj[m_o+13] = -m_Obj[m_o+13];
						}
						if((p_isSolid(m_Matrix[9])!=0) && (m_Obj[m_o+13]>0.0f)){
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
					p_Line(m_x,m_y,m_Part[m_p*10+1],m_Part[m_p*10+2]);
					p_Line(m_x+1,m_y,m_Part[m_p*10+1]+1.0F,m_Part[m_p*10+2]);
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
			p_DrawImg(9,m_pdx,m_pdy,m_s);
		}
		if(m_Shield<0.0f){
			m_Shield = 0.0f;
		}
		m_x=(int)(bb_.g_jscrw-16.0f);
		p_ResetDraw();
		p_Alpha(0.75f);
		// Life icons are drawn right to left, 24 pixels apart, and none are drawn at zero lives.
		for(m_n=1;m_n<=m_Lives;m_n=m_n+1){
			p_DrawImg(8,m_x,bb_.g_jscrh-16.0f,0.0f);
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
/*
 * Runs the per-frame pause overlay, in-game pause input, new-game reset, high-score placing and
 * game-over animation for the app. p_InGame opens the pause state by key or by the corner button,
 * then calls p_PauseMenu each frame until m_Paused is cleared. p_PauseMenu slides the panel and
 * edits overscan and the music setting held in m_Set. p_LoadGame zeroes the play arrays and sets
 * starting values, and p_GameOver fades an ending banner using p_MyNth for the placing. m_mdis and
 * m_kdis are debounce flags: every action checks that they are zero, then sets them. m_x, m_y,
 * m_n, m_m and m_s are scratch fields shared between methods.
 */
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
		p_Text(bb_.g_jscrw/2.0f,m_PausedIn-150," L1 <      Overscan      > R1",1.0f,1.0f);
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
				m_Set[5]=(m_Set[5]+1) % (bb_.g_HasMusic==1 ? 4 : 2);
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
		t_fout="";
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
			t_fout="1st!";
		}else{
			if(place==2){
				t_fout="2nd";
			}else{
				if(place==3){
					t_fout="3rd";
				}else{
					if(place==4){
						t_fout="4th";
					}else{
						if(place==5){
							t_fout="5th";
						}else{
							if(place==6){
								t_fout="6th";
							}else{
								if(place==7){
									t_fout="7th";
								}else{
									if(place==8){
										t_fout="8th";
									}else{
										if(place==9){
											t_fout="9th";
										}else{
											if(place==10){
												t_fout="10th";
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
		float t_alpha;
		if(m_Ending>0){
			// Alpha grows by 1/40 per frame and caps at 0.7, reached at m_Ending 28.
			t_alpha=m_Ending/40.0f;
			if(t_alpha>0.7f){
				t_alpha=0.7f;
			}
			p_SetCol(0.0f,0.0f,0.0f,t_alpha);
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
			p_Text(0.35f*bb_.g_jscrw,m_y,"GAME",1.0f,1.0f);
			p_Text(0.65f*bb_.g_jscrw,bb_.g_jscrh-m_y,"OVER",1.0f,1.0f);
			// Called once only to set m_n; the drawing below calls it again for the text.
			p_MyNth();
			if(m_n>0){
				p_SetSize(1.0f,-3717.0f);
				p_SetCol(0.0f,125.0f,255.0f,0.5f);
				p_Rect(bb_.g_jscrw*0.35f,bb_.g_jscrh-m_y/1.5f-16.0f,bb_.g_jscrw*0.3f,32.0f);
				p_SetSize(2.0f,-3717.0f);
				p_SetCol(100.0f,255.0f,100.0f,1.0f);
				p_Text(bb_.g_jscrw*0.5f,bb_.g_jscrh-m_y/1.5f,"New Highscore\\n"+"           "+p_MyNth(),0.5f,2.0f);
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
/*
 * Draws two overlay screens and loads the app's assets one step per call. The credits screen lays
 * a grid of square cells across the display, slides and grows it in as m_CreditsIn rises, scrolls
 * the credit lines, shows device and rate figures, and switches itself off when m_mdAll is
 * positive while m_mdis is 0. The badges screen eases a scroll offset toward a target moved by
 * keys or drags, and can show a detail popup. Many int fields are scratch values that these
 * methods overwrite freely, so none keeps a meaning between calls.
 */
    public final int p_CreditBox(){
        float t_gw;
        float t_gh;
        float t_gz, t_dx, t_dy, t_cx, t_cy, t_fp;

        p_ResetDraw();
        // This calculates a grid of cells that fills the screen
        m_credx = 9;
        m_credy = 9;
        // Cells are made square using the larger of width/12 and height/12, so the longer side
        // gets about 12 cells; for 480x320, gw=40 and gh=26.7 both become 40, giving m_credx=12
        // and m_credy=8.
        t_gw = bb_.g_jscrw / 12.0f;
        t_gh = bb_.g_jscrh / 12.0f;
        if (t_gh > t_gw) {
            t_gw = t_gh;
        }
        if (t_gw > t_gh) {
            t_gh = t_gw;
        }
        m_credx = ((int)(bb_.g_jscrw / t_gw));
        m_credy = ((int)(bb_.g_jscrh / t_gh));

        // Offsets centre the grid; for 480x320 both come out 0, and any leftover space is split
        // evenly on both sides.
        t_cx = bb_.g_jscrw / 2.0f - m_credx * t_gw * 0.5f;
        t_cy = bb_.g_jscrh / 2.0f - m_credy * t_gh * 0.5f;

        // Spread is 30 when the box starts coming in and 0 when fully in, pushing cells and
        // pictures outward from their final places.
        m_p = 30-m_CreditsIn;
        p_Alpha(m_CreditsIn/30.0f);
        t_gz = t_gw;
        // Cells grow from nothing to full size over the first 20 steps, then stay at full size.
        if (m_CreditsIn < 20) {
            t_gz = t_gw * (m_CreditsIn/20.0f);
        }
        // Bounds are inclusive, so there are m_credx+1 columns and m_credy+1 rows, each cell
        // centred on its grid point, so the edge cells hang half off the grid.
        for (m_x = 0; m_x <= m_credx; m_x++) {
            for (m_y = 0; m_y <= m_credy; m_y++) {
                // Values below 1 are lowered by 1 so no column has a zero offset; the displacement
                // m_p*q*|q| grows with the square of the distance, e.g. with m_p=30, q=2 moves 120
                // px right and q=-1 moves 30 px left.
                m_q = m_x-(m_credx/2);
                if (m_q < 1) {
                    m_q += -1;
                }
                t_dx = m_x*t_gw+m_p*m_q*bb_math.g_Abs(m_q)+t_cx;
                t_dx += -t_gz/2.0f;

                m_q = m_y-(m_credy/2);
                if (m_q < 1) {
                    m_q += -1;
                }
                t_dy = m_y*t_gh+m_p*m_q*bb_math.g_Abs(m_q)+t_cy;
                t_dy += -t_gz/2.0f;

                // Outer ring cells are black, inner ones white, before their insets are drawn.
                p_SetCol(255,255,255,-3717);
                if(m_x == 0 || m_y == 0 || m_x == m_credx || m_y == m_credy) {
                    p_SetCol(0,0,0,-3717);
                }
                p_Rect(t_dx,t_dy, t_gz + 1,t_gz + 1);
                if(m_x > 0 && m_y > 0 && m_x < m_credx && m_y < m_credy) {
                    p_SetCol(128,128,128,-3717);
                    m_q = 2;
                    m_w = 2;
                    m_e = 4;
                    m_r = 4;
                    // On the second-to-last row, columns 4 to m_credx-3 get a wider grey inset
                    // starting 6 px left, so neighbours overlap into one strip; the last of them
                    // uses m_e=-4 so its right edge lands at gz-2, the same as a normal inset.
                    if(m_y == m_credy-1) {
                        if(m_x > 3 && m_x < m_credx-2) {
                            m_q = -6;
                            m_e = -24;
                        }
                        if(m_x == m_credx-3) {
                            m_e = -4;
                        }
                    }
                    p_Rect(m_q+t_dx, m_w+t_dy, t_gz - m_e, t_gz - m_r);
                }
                if(m_x == 0 || m_y == 0 || m_x == m_credx || m_y == m_credy) {
                    p_SetCol(255,0,0,-3717);
                    // Colour ramps rise or fall across the border; with m_credx=12, m_b is 0 at
                    // x=1, 256 clamped to 255 at x=6, so red rises over the first half while m_d
                    // falls over the second half.
                    m_b = (int)(512.0f/(m_credx-2)*(m_x-1));
                    if(m_b < 0) {
                        m_b = 0;
                    }
                    if(m_b > 255) {
                        m_b = 255;
                    }
                    m_d = (int)(512.0f-512.0f/(m_credx-2)*(m_x-1));
                    if(m_d < 0) {
                        m_d = 0;
                    }
                    if(m_d > 255) {
                        m_d = 255;
                    }
                    m_c = (int)(512.0f/(m_credy-2)*(m_y-1));
                    if(m_c < 0) {
                        m_c = 0;
                    }
                    if(m_c > 255) {
                        m_c = 255;
                    }
                    m_e = (int)(512.0f-512.0f/(m_credy-2)*(m_y-1));
                    if(m_e < 0) {
                        m_e = 0;
                    }
                    if(m_e > 255) {
                        m_e = 255;
                    }
                    m_f = (int)(255.0f/(m_credx-2)*(m_x-1));
                    if(m_f < 0) {
                        m_f = 0;
                    }
                    if(m_f > 255) {
                        m_f = 255;
                    }
                    // Each edge picks its own ramp: top blends red to green, left and right use
                    // m_e and m_c, bottom is a grey ramp from m_f.
                    if(m_y == 0) {
                        p_SetCol(m_b,m_d,0,-3717);
                    }
                    if(m_x == 0) {
                        p_SetCol(0,m_e,m_c,-3717);
                    }
                    if(m_x == m_credx) {
                        p_SetCol(m_e,0,m_c,-3717);
                    }
                    if(m_y == m_credy) {
                        p_SetCol(m_f,m_f,m_f,-3717);
                    }
                    // Border insets are 8 px on each side except along the screen edge, where the
                    // inset is 0 so the colour reaches the cell's outer edge.
                    m_q = 8;
                    m_w=8;
                    m_e=16;
                    m_r=16;
                    if(m_x == 0 || m_x == m_credx) {
                        m_q = 0;
                        m_e=0;
                    }
                    if(m_y == 0 || m_y == m_credy) {
                        m_w=0;
                        m_r=0;
                    }
                    // m_c is reused here as a flag; the four corner cells skip the coloured inset
                    // and stay black.
                    m_c = 1;
                    if(m_x == 0 && m_y == 0 || m_x == m_credx && m_y == 0) {
                        m_c = 0;
                    }
                    if(m_x == 0 && m_y == m_credy || m_x == m_credx && m_y == m_credy) {
                        m_c = 0;
                    }
                    if(m_c == 1) {
                        p_Rect(m_q+t_dx,m_w+t_dy, t_gz - m_e,t_gz - m_r);
                    }
                }
            }
        }

        m_z = m_credx;
        if(m_Orientation == 0) {
            m_z = m_credy;
        }
        p_Alpha(m_CreditsIn/30.0f);
        p_SetSize(1.0f,-3717);
        p_SetCol(255,255,255,-3717);
        // Picture 91 sits at the centre and rises by 24 px per spread step while the box comes in.
        p_DrawImg(91, bb_.g_jscrw/2.0f, bb_.g_jscrh/2.0f-m_p*24, 0);

        p_SetCol(255,255,255,-3717);

        // The scroller moves 0.3 px per call and every 16 px wraps back and advances the line
        // index, so one line passes in about 53 calls.
        m_credscrA -= 0.3f;
        if(m_credscrA < -16.0f){
            m_credscrA += 16.0f;
            m_credscrB++;
        }
        m_t = bb_.g_CreditText.length -1;
        for (m_n=-3;m_n<=4;m_n++){
            // Lines fade with distance from the centre: fp is |offset|/40 - 0.3, so lines within
            // 12 px are opaque and those 52 px or more away are invisible.
            t_fp=bb_math.g_Abs2((m_n*16+m_credscrA)/40.0f)-0.3f;
            if (t_fp < 0.0f) {
                t_fp = 0.0f;
            }
            if (t_fp>1.0f) {
                t_fp=1.0f;
            }
            p_Alpha(1.0f - t_fp);

            // This wraps the line index around the credit text for the scroller
            m_m = (m_n+m_credscrB) % m_t;
            // Java's % keeps the sign of the dividend, so a negative remainder is moved up; with
            // m_t=10 and a sum of -3, m_m becomes 7.
            if (m_m < 0) {
                m_m = m_t + m_m;
            }
            p_Text(bb_.g_jscrw/2.0f + 24, m_credscrA + (bb_.g_jscrh/2.0f-m_p*24+m_n*16), bb_.g_CreditText[m_m], 0.8f, 0.8f);
        }
        p_Alpha(m_CreditsIn/30.0f);

        p_SetCol(255,255,255,-3717);
        p_SetSize(0.4f,-3717);
        // Picture 98 is drawn on the second-to-last row and slides 4 px per spread step.
        t_dy = (m_credy-1)*t_gh+m_p*4+t_cy;
        p_DrawImg(98, bb_.g_jscrw/2.0f, t_dy, 0);

        p_ResetDraw();
        p_Alpha(m_CreditsIn/30.0f);

        // This draws the device size and the update rate
        t_dx = 1.5f*t_gw+t_cx-m_p*6;
        t_dy = 1.5f*t_gh+t_cy-m_p*3;
        p_SetCol(255,255,255,-3717);
        p_Oval(t_dx, t_dy, t_gz,t_gz);
        p_SetCol(128,128,128,-3717);
        p_Oval(t_dx, t_dy, t_gz-3,t_gz-3);
        p_SetCol(255,255,255,-3717);
        // Values are floored to ints and prefixed with a space before drawing at 0.8 scale.
        p_Text(t_dx,t_dy-16," "+String.valueOf(bb_graphics.g_DeviceWidth()),0.8f,0.8f);
        p_Text(t_dx,t_dy," "+String.valueOf(bb_graphics.g_DeviceHeight()),0.8f,0.8f);
        p_Text(t_dx,t_dy+16," "+String.valueOf(m_fpsua),0.8f,0.8f);

        // This draws the screen size and the render rate
        t_dx = (m_credx-1.5f)*t_gw+t_cx+m_p*6;
        t_dy = 1.5f*t_gh+t_cy-m_p*3;
        p_SetCol(255,255,255,-3717);
        p_Oval(t_dx, t_dy, t_gz,t_gz);
        p_SetCol(128,128,128,-3717);
        p_Oval(t_dx, t_dy, t_gz-3,t_gz-3);
        p_SetCol(255,255,255,-3717);
        p_Text(t_dx,t_dy-16," "+String.valueOf((int)Math.floor(bb_.g_jscrw)),0.8f,0.8f);
        p_Text(t_dx,t_dy," "+String.valueOf((int)Math.floor(bb_.g_jscrh)),0.8f,0.8f);
        p_Text(t_dx,t_dy+16," "+String.valueOf(m_fpsra),0.8f,0.8f);

        // Bottom-left circle shows frame 12 of picture 95; the four circles each move out
        // diagonally by 6 and 3 px per spread step.
        t_dx = 1.5f*t_gw+t_cx-m_p*6;
        t_dy = (m_credy-1.5f)*t_gh+t_cy+m_p*3;
        p_SetCol(255,255,255,-3717);
        p_Oval(t_dx, t_dy, t_gz,t_gz);
        p_SetCol(128,128,128,-3717);
        p_Oval(t_dx, t_dy, t_gz-3,t_gz-3);
        p_SetCol(255,255,255,-3717);
        p_SetSize(1.0f,-3717);
        p_DrawImg(95,t_dx,t_dy,12);

        // This draws the logo
        t_dx = (m_credx-1.5f)*t_gw+t_cx+m_p*6;
        t_dy = (m_credy-1.5f)*t_gh+t_cy+m_p*3;
        p_SetCol(255,255,255,-3717);
        p_Oval(t_dx, t_dy, t_gz,t_gz);
        p_SetCol(128,128,128,-3717);
        p_Oval(t_dx, t_dy, t_gz-3,t_gz-3);
        p_SetCol(255,255,255,-3717);
        p_SetSize(0.3f,-3717);
        p_DrawImg(93, t_dx, t_dy, 0);

        // Setting m_mdis to 1 keeps this branch from firing again while it stays 1; the box is
        // switched off and sound 99 plays.
        if (m_mdAll > 0 && m_mdis == 0) {
            m_mdis = 1;
            m_CreditsOn = 0;
            p_PlaySFX(99,1,1,0);
        }
        return 0;
    }
    /**
     * Badge entries are "name|detail" strings; only index 0 is defined, any other index gives an
     * empty string.
     */
    public final String p_BadgeID(int t_fn){
        if (t_fn == 0) {
            return "Test Badge|This is a Test Badge which has no purpose.";
        }
        return "";
    }
    /**
     * Name is the part before the first "|", detail the part after it.
     */
    public final String p_BadgeName(int t_fn){
        return bb_std_lang.split(p_BadgeID(t_fn),"|")[0];
    }
    public final String p_BadgeDetail(int t_fn){
        return bb_std_lang.split(p_BadgeID(t_fn),"|")[1];
    }
    /**
     * Draws an orange-framed dark panel over the middle 80% of the width, updates the scroll,
     * lists badges and shows the selected one's detail.
     */
    public final int p_BadgesBox(){
        p_ResetDraw();
        p_SetCol(255,125,0,0.8f);
        p_Rect(bb_.g_jscrw*0.1f,-1,bb_.g_jscrw*0.8f,bb_.g_jscrh+2);
        p_SetCol(100,0,0,0.8f);
        p_Rect(bb_.g_jscrw*0.12f,-1,bb_.g_jscrw*0.76f,bb_.g_jscrh+2);
        p_SetCol(255,255,255,1);
        m_y = (int)(m_BadgesScr);
        m_q = -1;

        // Keys 0 and 8, as reported by p_PlayKey, move the target by 16 px in opposite directions.
        if(p_PlayKey(0,1,0) != 0) {
            m_BadgesAimScr -= 16.0f;
        }
        if(p_PlayKey(8,1,0) != 0) {
            m_BadgesAimScr += 16.0f;
        }

        if(m_BadgesAimScr > 0.0f) {
            m_BadgesAimScr = 0.0f;
        }

        // Dragging right of the panel edge moves the target by 1.5 times the difference between
        // m_mwy and m_my.
        if(m_md > 0 && m_mx > bb_.g_jscrw*0.12f) {
            m_d = m_mwy - m_my;
            m_BadgesAimScr -= m_d*1.5f;
        }

        // The offset closes one sixth of the remaining gap per call and snaps once within 6 px;
        // from 0 toward -60 it goes -10, -18.3 and so on.
        m_BadgesScr -= (m_BadgesScr -m_BadgesAimScr )/6.0f;
        if(bb_math.g_Abs2(m_BadgesScr -m_BadgesAimScr )<6) {
            m_BadgesScr = m_BadgesAimScr;
        }

        m_b = 0;
        while (m_b <= 0) {
            if (m_y > -72 && m_y < (bb_.g_jscrh+72)) {
                p_SetSize(2,-3717);
                p_Alpha(0.5f);
                if(m_Badge[m_b]) {
                    p_Alpha(1.0f);
                }
                p_Text(bb_.g_jscrw*0.18f,m_y+16, p_BadgeName(m_b), 0.0f, 0.0f);
                if(m_Badge[m_b]) {
                    p_SetSize(1,-3717);
                    if(p_Button(80, bb_.g_jscrw*0.8f,m_y+32, m_b)!=0) {
                        m_q = m_b;
                    }
                }
            }
            m_y += 72;
            m_b++;
        }
        // m_q stays -1 unless a badge button was hit; otherwise frame m_q of picture 80 is drawn
        // at size 3 with its detail text.
        if(m_q > -1) {
            p_SetCol(0,40,80,0.7f);
            p_Rect(-1,bb_.g_jscrh*0.5f-120,bb_.g_jscrw+2,320);
            p_SetCol(255,255,255,1);
            p_SetSize(3,-3717);
            p_DrawImg(80, bb_.g_jscrw*0.5f, bb_.g_jscrh*0.5f, m_q);
            p_SetSize(1.5f,-3717);
            p_Text(bb_.g_jscrw*0.15f,bb_.g_jscrh*0.5f+120, p_BadgeDetail(m_q), 0.0f, 0.0f);
        }
        return 0;
    }
    /**
     * Appends ".png" and records the given size and frame count in m_imgd; t_fi must be below 100
     * to fit m_img.
     */
    public final int p_LoadImgRaw(int t_fi, String t_file, int t_width, int t_height, int t_frames, int t_flags){
        t_file = t_file+".png";
        m_img[t_fi] = null;
        m_img[t_fi] = bb_graphics.g_LoadImage2(t_file, t_width,t_height,t_frames,t_flags);
        m_imgd[t_fi*3] = t_width;
        m_imgd[t_fi*3+1] = t_height;
        m_imgd[t_fi*3+2] = t_frames;
        return 0;
    }
    // One frame per character from code 32 up, as p_Text draws them; the font becomes the current
    // one.
    public final int p_LoadFont(int t_fi, String t_file, int t_width, int t_height){
        p_LoadImgRaw(t_fi,t_file,t_width,t_height,128,1);
        m_J_Font = t_fi;
        return 0;
    }
    // Restarts the loader, as a change of device size does in p_OnRender.
    public final int p_Reload(){
        m_J_Loader = 1;
        return 0;
    }
    /**
     * Builds a three-digit zero-padded name: 5 gives sfx/005.wav, 42 gives sfx/042.wav; only 0 to
     * 99 fit m_sfx's 100 slots, other values throw.
     */
    public final int p_LoadSFX(int t_fs){
        if(t_fs < 10){
            m_sfx[t_fs] = bb_audio.g_LoadSound("sfx/00" + String.valueOf(t_fs) + ".wav");
        }
        if(t_fs > 9 && t_fs < 100){
            m_sfx[t_fs] = bb_audio.g_LoadSound("sfx/0" + String.valueOf(t_fs) + ".wav");
        }
        if(t_fs > 99){
            m_sfx[t_fs] = bb_audio.g_LoadSound("sfx/" + String.valueOf(t_fs) + ".wav");
        }
        return 0;
    }
    public final int p_Loader(){
        // Scale is chosen on every call from the device size: over 630 on either side gives 2 and
        // 0.5, over 1230 gives 4 and 0.25, e.g. 1024x768 gives 2.
        m_J_Retina = 1;
        m_J_RetinaD = 1.0f;
        if (bb_graphics.g_DeviceWidth()>630 || bb_graphics.g_DeviceHeight()>630) {
            m_J_Retina = 2;
            m_J_RetinaD = 0.5f;
        }
        if (bb_graphics.g_DeviceWidth()>1230 || bb_graphics.g_DeviceHeight()>1230) {
            m_J_Retina = 4;
            m_J_RetinaD = 0.25f;
        }

        // Each call loads one resource step
        if (m_J_Loader == 1) {
            // First step also moves game mode 10 on to 11.
            if (m_GameMode == 10) {
                m_GameMode = 11;
            }
            p_LoadImgRaw(97, "common/icons",32,32,16,1);
        }else if (m_J_Loader == 2) {p_LoadImgRaw(95, "common/Buttons",64,64,16,1);
        }else if (m_J_Loader == 3) {
            p_LoadImgRaw(94, "common/dpad",32,32,16,1);
        }else if (m_J_Loader == 4) {
            p_LoadImgRaw(92, "common/icade",64,64,2,1);
        }else if (m_J_Loader == 5) {
            p_LoadImgRaw(93, "common/AGAWLogo",256,256,1,1);
            p_LoadImgRaw(91, "common/Testcard_Circle",256,256,1,1);
        }else if (m_J_Loader == 6) {p_LoadFont(90, "fonts/editundo", 7,10);
        }else if (m_J_Loader == 7) {p_LoadSFX(1);
        }else if (m_J_Loader == 8) {p_LoadSFX(95);
        }else if (m_J_Loader == 9) {p_LoadSFX(98);
        }else if (m_J_Loader == 10) {p_LoadSFX(99);
        }else if (m_J_Loader == 11) {p_LoadImgRaw(99, "menu",256,256,4,1);
        }else if (m_J_Loader == 12) {p_LoadImgRaw(98, "logo",256,128,1,1);
        }else if (m_J_Loader == 13) {p_LoadImgRaw(96, "parts",8,8,16,1);
        }else if (m_J_Loader == 14) {p_LoadImgRaw(80, "BadgesA",64,64,64,1);
        }else if (m_J_Loader == 15) {p_LoadImgRaw(1, "plat",32,32,64,1);
        }else if (m_J_Loader == 16) {p_LoadImgRaw(11, "plat_glow",32,32,64,1);
        }else if (m_J_Loader == 17) {p_LoadImgRaw(2, "NME",32,32,64,1);
        }else if (m_J_Loader == 18) {p_LoadImgRaw(12, "NME_glow",32,32,64,1);
        }else if (m_J_Loader == 19) {p_LoadImgRaw(3, "gfx",32,32,64,1);
        }else if (m_J_Loader == 20) {p_LoadImgRaw(13, "gfx_glow",32,32,64,1);
        }else if (m_J_Loader == 21) {
            // The same "balls" file is loaded into two slots, cut once as 32x32 cells and once as
            // 8x8 cells.
            p_LoadImgRaw(4, "balls",32,32,16,1);
            p_LoadImgRaw(5, "balls",8,8,256,1);
        }else if (m_J_Loader == 22) {p_LoadSFX(2);
        }else if (m_J_Loader == 23) {p_LoadSFX(3);
        }else if (m_J_Loader == 24) {p_LoadSFX(4);
        }else if (m_J_Loader == 25) {p_LoadSFX(5);
        }else if (m_J_Loader == 26) {p_LoadSFX(6);
        }else if (m_J_Loader == 27) {p_LoadSFX(7);
        }else if (m_J_Loader == 28) {p_LoadSFX(8);
        }else if (m_J_Loader == 29) {p_LoadSFX(9);
        }else if (m_J_Loader == 30) {p_LoadSFX(10);
        }else if (m_J_Loader == 31) {p_LoadSFX(11);
        }else if (m_J_Loader == 32) {p_LoadSFX(12);
        }else if (m_J_Loader == 33) {p_LoadSFX(13);
        }else if (m_J_Loader == 34) {p_LoadSFX(14);
        }else if (m_J_Loader == 35) {p_LoadSFX(15);
        }else if (m_J_Loader == 36) {p_LoadSFX(16);
        }else if (m_J_Loader == 37) {p_LoadSFX(17);
        }else if (m_J_Loader == 38) {p_LoadSFX(18);
        }else if (m_J_Loader == 39) {p_LoadSFX(19);
        }else if (m_J_Loader == 40) {p_LoadSFX(20);
        }else if (m_J_Loader == 41) {
            p_LoadImgRaw(9, "arc",32,32,100,1);
        }else if (m_J_Loader == 42) {
            p_LoadImgRaw(8, "heart",32,32,1,1);
        }else{
            // Loading runs only while m_J_Loader is 1 to 42; after step 42 it becomes 43, the next
            // call lands here and it stays at 0.
            m_J_Loader = 0;
        }
        if (m_J_Loader > 0) {
            m_J_Loader += 1;
        }
        p_WaitStart(1);
        return 0;
    }
/*
 * Runs one frame of the app's update. It reads keyboard, mouse, touch, accelerometer and iCade
 * input into shared fields, dispatches on m_GameMode to the menu, loading or game routines, and
 * then draws overlays: the on-screen D-pad, a tilt indicator, debug text and sliding badge
 * banners. Button state lives in m_but, where 2 means held until released and 1 means a press that
 * lasts one frame. Touches and the mouse are converted into virtual-screen coordinates here,
 * before any mode routine or hit test reads them.
 */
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
		if((m_tx[m_n]>t_fx-m_imgd[t_fi*3]*m_J_RetinaD*m_J_Scale_X*0.5f) && (m_tx[m_n]<m_imgd[t_fi*3]*m_J_RetinaD*m_J_Scale_X*0.5f+t_fx) && (m_ty[m_n]>t_fy-m_imgd[t_fi*3+1]*m_J_RetinaD*m_J_Scale_Y*0.5f) && (m_ty[m_n]<m_imgd[t_fi*3+1]*m_J_RetinaD*m_J_Scale_Y*0.5f+t_fy) && m_mdAll>0){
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
				p_Rect(m_x,bb_.g_jscrh-(m_b+1)*34,160.0f,32.0f);
				p_SetCol(255.0f,255.0f,255.0f,1.0f);
				p_Text(m_x+16,4+(bb_.g_jscrh-(m_b+1)*34),p_BadgeName(m_BadgeGet[m_b]),0.0f,0.0f);
				// Only badge ids below 64 get an icon, drawn at half size with the badge id as the
				// frame.
				if(m_BadgeGet[m_b]<64){
					p_SetSize(0.5f,-3717.0f);
					p_DrawImg(80,m_x+(m_w-16),(bb_.g_jscrh-(m_b+1)*34)+16,m_BadgeGet[m_b]);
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
		float t_o2=bb_.g_overscan*((float)bb_graphics.g_DeviceHeight()/bb_graphics.g_DeviceWidth());
		m_mx=(int)((bb_input.g_MouseX()-bb_.g_overscan)/m_scaleX);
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
				m_tx[m_n]=(int)((bb_input.g_TouchX(m_n)-bb_.g_overscan)/m_scaleX);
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
			if(m_Set[10]>bb_.g_jscrw-32.0f){
				m_Set[10]=(int)(bb_.g_jscrw-32.0f);
			}
			if(m_Set[11]<32){
				m_Set[11]=32;
			}
			if(m_Set[11]>bb_.g_jscrh-32.0f){
				m_Set[11]=(int)(bb_.g_jscrh-32.0f);
			}
			if(m_Set[12]<8){
				m_Set[12]=8;
			}
			if(m_Set[12]>25){
				m_Set[12]=25;
			}
			m_DPadX=m_Set[10];
			m_DPadY=(int)(bb_.g_jscrh-m_Set[11]);
			m_DPadZ=m_Set[12]/10.0f;
			p_ResetDraw();
			p_SetCol(255.0f,255.0f,255.0f,0.6f);
			p_SetSize(m_DPadZ,-3717.0f);
			// The four arrows sit 32*m_DPadZ from the centre and are ignored while paused; their
			// last argument is the image frame.
			if(p_Button(94,m_DPadX-32.0f*m_DPadZ,m_DPadY,4)!=0 && m_Paused==0){
				m_but[3]=1;
			}
			if(p_Button(94,m_DPadX,m_DPadY-32.0f*m_DPadZ,1)!=0 && m_Paused==0){
				m_but[0]=1;
			}
			if(p_Button(94,m_DPadX,m_DPadY+32.0f*m_DPadZ,9)!=0 && m_Paused==0){
				m_but[8]=1;
			}
			if(p_Button(94,m_DPadX+32.0f*m_DPadZ,m_DPadY,6)!=0 && m_Paused==0){
				m_but[5]=1;
			}
			p_DrawImg(94,m_DPadX,m_DPadY,5.0f);
			// While paused the pad is editable. With one finger on the centre, the pad moves to
			// touch 0. With two fingers, the gap is pinched to resize it.
			if(m_Paused>0){
				p_SetSize(3.0f,-3717.0f);
				if(p_Button0(94,m_DPadX,m_DPadY,0)!=0 && m_td[1]==0){
					m_Set[10]=m_tx[0];
					m_Set[11]=(int)(bb_.g_jscrh-m_ty[0]);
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
			if(p_Button(94,bb_.g_jscrw-(m_DPadX-24.0f*m_DPadZ),m_DPadY-24.0f*m_DPadZ,0)!=0){
				m_but[10]=1;
			}
			if(p_Button(94,bb_.g_jscrw-(m_DPadX+24.0f*m_DPadZ),m_DPadY+24.0f*m_DPadZ,0)!=0){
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