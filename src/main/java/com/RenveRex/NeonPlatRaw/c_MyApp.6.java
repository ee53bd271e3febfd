/*
 * Draws two overlay screens and loads the app's assets one step per call. The credits screen lays
 * a grid of square cells across the display, slides and grows it in as m_CreditsIn rises, scrolls
 * the credit lines, shows device and rate figures, and switches itself off when m_mdAll is
 * positive while m_mdis is 0. The badges screen eases a scroll offset toward a target moved by
 * keys or drags, and can show a detail popup. Many int fields are scratch values that these
 * methods overwrite freely, so none keeps a meaning between calls.
 */
package com.RenveRex.NeonPlatRaw;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{

    int m_GameMode = 0;
    int m_J_Retina = 0;
    float m_J_RetinaD = 0.0f;
    /**
     * Image slots; m_imgd holds width, height and frame count for slot i at i*3, i*3+1 and i*3+2,
     * which is why it has three times as many entries.
     */
    c_Image[] m_img = new c_Image[100];
    int[] m_imgd = new int[300];
    int m_J_Loader = 0;
    int m_n = 0;
    /**
     * Per-badge flags; on the badges screen a set flag gives full alpha and a clickable button
     * instead of half alpha.
     */
    boolean[] m_Badge = new boolean[256];
    int m_c = 0;
    int m_w = 0;
    int m_b = 0;
    int m_y = 0;
    int m_x = 0;
    int m_r = 0;
    int m_fpsra = 0;
    int m_Orientation = 0;
    int m_fpsua = 0;
    int m_mx = 0;
    int m_my = 0;
    int m_mwy = 0;
    int m_md = 0, m_mdAll = 0, m_mdis = 0;
    int m_CreditsOn = 0;
    c_Sound[] m_sfx = new c_Sound[100];
    /**
     * m_BadgesScr is the drawn list offset and m_BadgesAimScr the target it eases toward; the
     * target is clamped to at most 0.
     */
    float m_BadgesScr, m_BadgesAimScr;
    int m_t = 0;
    int m_m = 0;
    int m_f = 0;
    int m_e = 0;
    int m_p = 0;
    int m_q = 0;
    int m_d = 0;
    /**
     * Treated as fully shown at 30: alpha is m_CreditsIn/30 and the spread of the grid is 30 -
     * m_CreditsIn.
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
        p_Text(t_dx,t_dy-16," "+String.valueOf((int)(float)Math.floor((float)bb_graphics.g_DeviceWidth())),0.8f,0.8f);
        p_Text(t_dx,t_dy," "+String.valueOf((int)(float)Math.floor((float)bb_graphics.g_DeviceHeight())),0.8f,0.8f);
        p_Text(t_dx,t_dy+16," "+String.valueOf((int)(float)Math.floor((float)m_fpsua)),0.8f,0.8f);

        // This draws the screen size and the render rate
        t_dx = (m_credx-1.5f)*t_gw+t_cx+m_p*6;
        t_dy = 1.5f*t_gh+t_cy-m_p*3;
        p_SetCol(255,255,255,-3717);
        p_Oval(t_dx, t_dy, t_gz,t_gz);
        p_SetCol(128,128,128,-3717);
        p_Oval(t_dx, t_dy, t_gz-3,t_gz-3);
        p_SetCol(255,255,255,-3717);
        p_Text(t_dx,t_dy-16," "+String.valueOf((int)(float)Math.floor(bb_.g_jscrw)),0.8f,0.8f);
        p_Text(t_dx,t_dy," "+String.valueOf((int)(float)Math.floor(bb_.g_jscrh)),0.8f,0.8f);
        p_Text(t_dx,t_dy+16," "+String.valueOf((int)(float)Math.floor((float)m_fpsra)),0.8f,0.8f);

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
        while (m_b <= -1) {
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
            p_LoadImg(97, "common/icons",32,32,16,1);
        }else if (m_J_Loader == 2) {p_LoadImg(95, "common/Buttons",64,64,16,1);
        }else if (m_J_Loader == 3) {
            p_LoadImg(94, "common/dpad",32,32,16,1);
        }else if (m_J_Loader == 4) {
            p_LoadImg(92, "common/icade",64,64,2,1);
        }else if (m_J_Loader == 5) {
            p_LoadImg(93, "common/AGAWLogo",256,256,1,1);
            p_LoadImg(91, "common/Testcard_Circle",256,256,1,1);
        }else if (m_J_Loader == 6) {p_LoadFont(90, "fonts/editundo", 7,10);
        }else if (m_J_Loader == 7) {p_LoadSFX(1);
        }else if (m_J_Loader == 8) {p_LoadSFX(95);
        }else if (m_J_Loader == 9) {p_LoadSFX(98);
        }else if (m_J_Loader == 10) {p_LoadSFX(99);
        }else if (m_J_Loader == 11) {p_LoadImg(99, "menu",256,256,4,1);
        }else if (m_J_Loader == 12) {p_LoadImg(98, "logo",256,128,1,1);
        }else if (m_J_Loader == 13) {p_LoadImg(96, "parts",8,8,16,1);
        }else if (m_J_Loader == 14) {p_LoadImg(80, "BadgesA",64,64,64,1);
        }else if (m_J_Loader == 15) {p_LoadImg(1, "plat",32,32,64,1);
        }else if (m_J_Loader == 16) {p_LoadImg(11, "plat_glow",32,32,64,1);
        }else if (m_J_Loader == 17) {p_LoadImg(2, "NME",32,32,64,1);
        }else if (m_J_Loader == 18) {p_LoadImg(12, "NME_glow",32,32,64,1);
        }else if (m_J_Loader == 19) {p_LoadImg(3, "gfx",32,32,64,1);
        }else if (m_J_Loader == 20) {p_LoadImg(13, "gfx_glow",32,32,64,1);
        }else if (m_J_Loader == 21) {
            // The same "balls" file is loaded into two slots, cut once as 32x32 cells and once as
            // 8x8 cells.
            p_LoadImg(4, "balls",32,32,16,1);
            p_LoadImg(5, "balls",8,8,256,1);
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
            p_LoadImg(9, "arc",32,32,100,1);
        }else if (m_J_Loader == 42) {
            p_LoadImg(8, "heart",32,32,1,1);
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

}
