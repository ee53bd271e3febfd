/*
 * Stand-in for the game engine's desktop host: it starts the game, opens a window of the device
 * size, runs p_OnUpdate and p_OnRender at the update rate and feeds the window's keys and mouse
 * to bb_input. Minimising the window suspends the game and restoring it resumes it; the close
 * button is a hit on key 432. error("") from the game ends the program with status 0.
 */
package com.RenveRex.NeonPlatRaw;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Main{
	static volatile boolean m_Suspended=false;
	static boolean m_WasSuspended=false;
	static int m_Key(KeyEvent t_event){
		int t_code=t_event.getKeyCode();
		if(t_code==KeyEvent.VK_ENTER){
			return 13;
		}
		if(t_code==KeyEvent.VK_DELETE){
			return 46;
		}
		return t_code>=0 && t_code<512 ? t_code : 0;
	}
	static void m_Mouse(MouseEvent t_event,int t_down){
		synchronized(bb_input.class){
			bb_input.g_MouseAtX=t_event.getX();
			bb_input.g_MouseAtY=t_event.getY();
			int t_button=t_event.getButton()==MouseEvent.BUTTON3 ? 1 : t_event.getButton()==MouseEvent.BUTTON2 ? 2 : 0;
			if(t_down==1 && t_event.getButton()!=MouseEvent.NOBUTTON){
				bb_input.g_MouseButtons[t_button]=1;
				bb_input.g_MouseHits[t_button]+=1;
			}
			if(t_down==0){
				bb_input.g_MouseButtons[t_button]=0;
			}
		}
	}
	public static void main(String[] t_args){
		try{
			m_Run();
		}catch(RuntimeException t_e){
			if("".equals(t_e.getMessage())){
				System.exit(0);
			}
			t_e.printStackTrace();
			System.exit(1);
		}
	}
	static void m_Run(){
		bb_random.g_Seed=(int)System.nanoTime();
		bb_.bbMain();
		c_App t_app=c_App.m_Running;
		t_app.p_OnCreate();
		Frame t_frame=new Frame("NeonPlatRaw");
		Canvas t_canvas=new Canvas(){
			@Override
			public void update(Graphics t_g){
				paint(t_g);
			}
			@Override
			public void paint(Graphics t_g){
				synchronized(bb_graphics.class){
					t_g.drawImage(bb_graphics.g_Surface,0,0,null);
				}
			}
		};
		t_canvas.setPreferredSize(new java.awt.Dimension(bb_graphics.g_DeviceWidth(),bb_graphics.g_DeviceHeight()));
		t_canvas.setFocusTraversalKeysEnabled(false);
		t_canvas.addKeyListener(new KeyAdapter(){
			@Override
			public void keyPressed(KeyEvent t_event){
				synchronized(bb_input.class){
					bb_input.g_KeysDown[m_Key(t_event)]=1;
					bb_input.g_KeyHits[m_Key(t_event)]+=1;
				}
			}
			@Override
			public void keyReleased(KeyEvent t_event){
				synchronized(bb_input.class){
					bb_input.g_KeysDown[m_Key(t_event)]=0;
				}
			}
			@Override
			public void keyTyped(KeyEvent t_event){
				synchronized(bb_input.class){
					if(bb_input.g_Keyboard && t_event.getKeyChar()!=KeyEvent.CHAR_UNDEFINED){
						bb_input.g_Chars.add((int)t_event.getKeyChar());
					}
				}
			}
		});
		MouseAdapter t_mouse=new MouseAdapter(){
			@Override
			public void mousePressed(MouseEvent t_event){
				m_Mouse(t_event,1);
			}
			@Override
			public void mouseReleased(MouseEvent t_event){
				m_Mouse(t_event,0);
			}
			@Override
			public void mouseMoved(MouseEvent t_event){
				m_Mouse(t_event,-1);
			}
			@Override
			public void mouseDragged(MouseEvent t_event){
				m_Mouse(t_event,-1);
			}
		};
		t_canvas.addMouseListener(t_mouse);
		t_canvas.addMouseMotionListener(t_mouse);
		t_frame.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent t_event){
				synchronized(bb_input.class){
					bb_input.g_KeyHits[432]+=1;
				}
			}
			@Override
			public void windowIconified(WindowEvent t_event){
				m_Suspended=true;
			}
			@Override
			public void windowDeiconified(WindowEvent t_event){
				m_Suspended=false;
			}
		});
		t_frame.add(t_canvas);
		t_frame.pack();
		t_frame.setVisible(true);
		t_canvas.requestFocus();
		while(true){
			long t_start=System.nanoTime();
			if(m_Suspended!=m_WasSuspended){
				m_WasSuspended=m_Suspended;
				if(m_Suspended){
					t_app.p_OnSuspend();
				}else{
					t_app.p_OnResume();
				}
			}
			synchronized(bb_input.class){
				t_app.p_OnUpdate();
				bb_input.g_ClearHits();
			}
			synchronized(bb_graphics.class){
				if(t_canvas.getWidth()>0 && t_canvas.getHeight()>0 && (t_canvas.getWidth()!=bb_graphics.g_DeviceWidth() || t_canvas.getHeight()!=bb_graphics.g_DeviceHeight())){
					bb_graphics.g_SetDevice(t_canvas.getWidth(),t_canvas.getHeight());
				}
				t_app.p_OnRender();
			}
			t_canvas.repaint();
			long t_wait=1000000000L/Math.max(1,bb_app.g_UpdateRate)-(System.nanoTime()-t_start);
			if(t_wait>0){
				try{
					Thread.sleep(t_wait/1000000L,(int)(t_wait%1000000L));
				}catch(InterruptedException t_e){
					return;
				}
			}
		}
	}
}
