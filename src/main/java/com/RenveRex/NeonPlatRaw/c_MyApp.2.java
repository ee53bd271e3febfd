/*
 * Runs a game's menu screen, score lists, start-wait screen and grid-cell lookups, all built on
 * shared integer scratch fields and one flat float sprite buffer. Draw calls such as p_Rect,
 * p_Oval and p_DrawImgGlow only append 15-float records to m_sprt at m_sprtup. Each record
 * captures the colour, alpha, rotation, scale and blend already set, so setters like p_SetCol must
 * run before the draw they should affect. Input comes from m_tx/m_ty, m_mx/m_my and the m_mdAll
 * flags, while m_mdis and m_kdis stop one press from firing again. Scratch fields such as m_n,
 * m_x, m_y and m_g are shared across methods, so any call may overwrite a caller's values.
 */
package com.RenveRex.NeonPlatRaw;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_GameMode=0;
	float m_J_RetinaD=0.0f;
	/**
	 * Three ints per image: index*3 is read as the width and index*3+1 as the height, both for
	 * button hit tests and for the font's line height.
	 */
	int[] m_imgd=new int[300];
	int m_J_Font=0;
	int m_GameType=0;
	int m_MenuIn=0;
	int m_n=0;
	/**
	 * Index 5 is the sound setting: effects play only at 1 or 2, and it cycles 0..3 when music
	 * exists.
	 */
	int[] m_Set=new int[25];
	/**
	 * Blocks of ten per game type: top scores start at (GameType-1)*10 and the last-played scores
	 * 30 entries later.
	 */
	int[] m_High=new int[150];
	int m_c=0;
	int m_b=0;
	int m_g=0;
	int[] m_chan=new int[33];
	int m_y=0;
	int m_x=0;
	int m_Orientation=0;
	int m_sprtup=0;
	/**
	 * Holds 2500 records of 15 floats: slot 0 is the kind or image, 1-2 the position, 3 the
	 * rotation, 4-5 the scale or size, 6 the frame, 7 the alpha, 10-12 the colour and 13 the
	 * blend.
	 */
	float[] m_sprt=new float[37500];
	int m_a=0;
	int m_mx=0;
	int m_my=0;
	int m_mdAll=0;
	int m_mdAll2=0;
	/**
	 * Ten touch points; p_Button tests every one of them.
	 */
	int[] m_tx=new int[10];
	int[] m_ty=new int[10];
	int m_mdis=0;
	int m_kdis=0;
	int m_CreditsOn=0;
	int m_BadgesOn=0;
	float m_J_Scale_X=0.0f;
	float m_J_Scale_Y=0.0f;
	float m_J_Rot=0.0f;
	float m_J_R=0.0f;
	float m_J_G=0.0f;
	float m_J_B=0.0f;
	float m_J_A=0.0f;
	int m_J_Blend=0;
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
	float[] m_Grid=new float[1000000];
	int m_gx=0;
	int m_gy=0;
	int[] m_Matrix=new int[20];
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
			this.m_sprt[this.m_sprtup+13]=(float)this.m_J_Blend;
			this.m_sprtup+=15;
		}
		return 0;
	}
	// Draws the image and returns 1 if any touch point lies within it while pressed.
	public final int p_Button( int t_fi,float t_fx,float t_fy,int t_ff ){
		// The image is drawn whether or not it is hit.
		p_DrawImg( t_fi,t_fx,t_fy,(float)t_ff );
		this.m_o=0;
		this.m_n=0;
		do{
			// The box is centred on (fx,fy) with half-extent size*RetinaD*scale*0.5; for width 64,
			// RetinaD 1 and ScaleX 2, x must lie strictly between fx-64 and fx+64. The pressed
			// flag is global, so any point inside counts while anything is pressed.
			if(this.m_tx[this.m_n]>t_fx-(float)this.m_imgd[t_fi*3]*this.m_J_RetinaD*this.m_J_Scale_X*0.5f && 
			this.m_tx[this.m_n]<(float)this.m_imgd[t_fi*3]*this.m_J_RetinaD*this.m_J_Scale_X*0.5f+t_fx && 
			this.m_ty[this.m_n]>t_fy-(float)this.m_imgd[t_fi*3+1]*this.m_J_RetinaD*this.m_J_Scale_Y*0.5f && 
			this.m_ty[this.m_n]<(float)this.m_imgd[t_fi*3+1]*this.m_J_RetinaD*this.m_J_Scale_Y*0.5f+t_fy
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
			this.m_MenuIn=(int)((float)this.m_MenuIn+0.25f);
		}
		this.m_BarWide=(float)140;
		if(this.m_kdis==0 && this.m_mdis==0 && p_PlayKey( 99,1,0 )!=0){
			bb_std_lang.error("");
		}
		p_ResetDraw();
		p_SetSize( 3.0f,-3717.0f );
		p_DrawImg( 99,bb_.g_jscrw/2.0f,bb_.g_jscrh/2.0f+(float)(this.m_MenuIn*16),0.0f );
		p_SetSize( 2.0f,-3717.0f );
		p_Alpha( 1.0f );
		p_SetSize( 3.0f,-3717.0f );
		p_Alpha( 1.0f );
		p_SetSize( 1.5f,-3717.0f );
		p_DrawImg( 98,bb_.g_jscrw*0.4f,bb_.g_jscrh*0.3f+(float)(this.m_MenuIn*12),0.0f );
		p_Text( bb_.g_jscrw*0.4f,bb_.g_jscrh-48.0f-(float)(this.m_MenuIn*8)," An idea by",1.0f,1.0f );
		p_Text( bb_.g_jscrw*0.4f,bb_.g_jscrh-32.0f-(float)(this.m_MenuIn*6)," Example Creator",1.0f,1.0f );
		p_Text( bb_.g_jscrw*0.4f,bb_.g_jscrh-16.0f-(float)(this.m_MenuIn*4)," idea.example",1.0f,1.0f );
		p_SetCol( 0.0f,0.0f,0.0f,0.4f );
		p_Rect( bb_.g_jscrw-this.m_BarWide-(float)(this.m_MenuIn*4),0.0f,this.m_BarWide,bb_.g_jscrh );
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
		if(p_Button( 97,(float)this.m_x,(float)this.m_y,this.m_s )!=0 && this.m_mdis==0){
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
				p_DrawImg( 97,(float)(this.m_x+20),(float)this.m_y,(float)(this.m_Set[5]+7) );
			}
		}
		p_SetCol( 255.0f,255.0f,255.0f,0.75f );
		p_SetSize( 1.0f,-3717.0f );
		p_SetCol( 255.0f,200.0f,100.0f,1.0f );
		p_SetSize( 1.5f,-3717.0f );
		this.m_g=(this.m_GameType-1)*10;
		// Line height is the font height times ScaleY; with jscrh 480 the space s is 150, and a
		// 16-pixel font at scale 1.5 gives t=24, so 6 lines fit.
		this.m_t=(int)((float)this.m_imgd[this.m_J_Font*3+1]*this.m_J_Scale_Y);
		this.m_s=(int)(bb_.g_jscrh-90.0f-bb_.g_jscrh/2.0f);
		// Number of score lines that fit in the available height.
		this.m_l=(int)(float)Math.floor((float)(this.m_s/this.m_t));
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
			p_Text( bb_.g_jscrw-this.m_BarWide-(float)(this.m_MenuIn*4)+20.0f,60.0f,t_ftxto,0.0f,0.0f );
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
			p_Text( bb_.g_jscrw-this.m_BarWide-(float)(this.m_MenuIn*4)+20.0f,bb_.g_jscrh/2.0f+20.0f,t_ftxto,0.0f,0.0f );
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
			if(p_Button( 95,bb_.g_jscrw*0.4f,bb_.g_jscrh*0.7f-(float)(this.m_MenuIn*12),0 )!=0 && this.m_mdis==0 && this.m_CreditsOn==0 && this.m_BadgesOn==0){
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
			if(p_Button( 95,bb_.g_jscrw*0.3f,bb_.g_jscrh*0.65f-(float)(this.m_MenuIn*12),0 )!=0 && this.m_mdis==0 && this.m_CreditsOn==0 && this.m_BadgesOn==0){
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
		if(p_Button( 93,bb_.g_jscrw-70.0f,bb_.g_jscrh-40.0f-(float)(this.m_MenuIn*4),0 )!=0 && this.m_mdis==0 && this.m_CreditsOn==0 && this.m_BadgesOn==0){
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
			this.m_sprt[this.m_sprtup+13]=(float)this.m_J_Blend;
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
				p_SetCol( 250.0f,250.0f,250.0f,(float)this.m_n/10.0f );
				p_Oval( bb_.g_jscrw*0.5f+(float)Math.sin((float)(this.m_wr+180+this.m_n*16)*bb_std_lang.D2R)*(float)this.m_u*0.25f,bb_.g_jscrh*0.5f-(float)Math.cos((float)(this.m_wr+180+this.m_n*16)*bb_std_lang.D2R)*(float)this.m_u*0.25f,8.0f,8.0f );
				this.m_n=this.m_n+1;
			}while(!(this.m_n>10));
		}
		p_SetCol( 255.0f,255.0f,0.0f,0.8f );
		p_Oval( bb_.g_jscrw*0.5f,bb_.g_jscrh*0.5f,(float)this.m_u*0.3f,(float)this.m_u*0.3f );
		p_SetCol( 250.0f,160.0f,60.0f,0.7f );
		p_Rect( 0.0f,bb_.g_jscrh*0.4f,bb_.g_jscrw,bb_.g_jscrh*0.2f );
		p_ResetDraw();
		p_DrawImg( 93,bb_.g_jscrw*0.5f,bb_.g_jscrh*0.48f,0.0f );
		if(t_fn==1){
			this.m_n=0;
			do{
				p_SetCol( 50.0f,50.0f,50.0f,(float)this.m_n/10.0f );
				p_Oval( bb_.g_jscrw*0.5f+(float)Math.sin((float)(this.m_wr+this.m_n*16)*bb_std_lang.D2R)*(float)this.m_u*0.25f,bb_.g_jscrh*0.5f-(float)Math.cos((float)(this.m_wr+this.m_n*16)*bb_std_lang.D2R)*(float)this.m_u*0.25f,8.0f,8.0f );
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
			this.m_sprt[this.m_sprtup]=(float)(t_fi+10);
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
			this.m_sprt[this.m_sprtup+13]=(float)this.m_J_Blend;
			this.m_sprtup+=15;
		}
		if(this.m_sprtup<37500-15){
			this.m_sprt[this.m_sprtup]=(float)t_fi;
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
			this.m_sprt[this.m_sprtup+13]=(float)this.m_J_Blend;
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
		return (int)(float)Math.floor(bb_random.g_Rnd2(t_fa,0.99f+t_fb));
	}
}
