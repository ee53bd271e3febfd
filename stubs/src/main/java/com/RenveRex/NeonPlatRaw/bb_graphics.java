/*
 * Stand-in for the game engine's graphics, handed on to Java2D: everything is drawn into one
 * BufferedImage of the device size (640x480 unless set), which the host shows in its window.
 */
package com.RenveRex.NeonPlatRaw;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

class bb_graphics{
	static BufferedImage g_Surface;
	static Graphics2D m_Canvas;
	static float m_R=255.0f,m_G=255.0f,m_B=255.0f,m_A=1.0f;
	static{
		g_SetDevice(640,480);
	}
	static int g_SetDevice(int t_width,int t_height){
		g_Surface=new BufferedImage(t_width,t_height,BufferedImage.TYPE_INT_RGB);
		m_Canvas=g_Surface.createGraphics();
		return 0;
	}
	static int g_DeviceWidth(){
		return g_Surface.getWidth();
	}
	static int g_DeviceHeight(){
		return g_Surface.getHeight();
	}
	static float m_Clamp(float t_value){
		return Math.max(0.0f,Math.min(1.0f,t_value));
	}
	static int g_SetColor(float t_r,float t_g,float t_b){
		m_R=t_r;
		m_G=t_g;
		m_B=t_b;
		return 0;
	}
	static int g_SetAlpha(float t_alpha){
		m_A=t_alpha;
		return 0;
	}
	static Graphics2D m_Pen(){
		m_Canvas.setColor(new Color(m_Clamp(m_R/255.0f),m_Clamp(m_G/255.0f),m_Clamp(m_B/255.0f),m_Clamp(m_A)));
		m_Canvas.setComposite(AlphaComposite.SrcOver);
		return m_Canvas;
	}
	static int g_DrawRect(float t_x,float t_y,float t_w,float t_h){
		m_Pen().fill(new Rectangle2D.Float(t_x,t_y,t_w,t_h));
		return 0;
	}
	static int g_DrawEllipse(float t_x,float t_y,float t_xr,float t_yr){
		m_Pen().fill(new Ellipse2D.Float(t_x-t_xr,t_y-t_yr,t_xr*2.0f,t_yr*2.0f));
		return 0;
	}
	static int g_DrawLine(float t_x1,float t_y1,float t_x2,float t_y2){
		m_Pen().draw(new Line2D.Float(t_x1,t_y1,t_x2,t_y2));
		return 0;
	}
	static int g_DrawImage2(c_Image t_image,float t_x,float t_y,float t_rotation,float t_sx,float t_sy,int t_frame){
		int t_columns=t_image.m_Picture.getWidth()/t_image.m_Width;
		int t_fx=t_frame%t_columns*t_image.m_Width;
		int t_fy=t_frame/t_columns*t_image.m_Height;
		AffineTransform t_transform=new AffineTransform();
		t_transform.translate(t_x,t_y);
		t_transform.rotate(-Math.toRadians(t_rotation));
		t_transform.scale(t_sx,t_sy);
		t_transform.translate(-t_image.m_HandleX,-t_image.m_HandleY);
		Graphics2D t_pen=(Graphics2D)m_Canvas.create();
		t_pen.transform(t_transform);
		// Only the current alpha reaches images here; the colour from g_SetColor is ignored,
		// unlike the engine, where the current colour also tints images.
		t_pen.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,m_Clamp(m_A)));
		t_pen.drawImage(t_image.m_Picture,0,0,t_image.m_Width,t_image.m_Height,t_fx,t_fy,t_fx+t_image.m_Width,t_fy+t_image.m_Height,null);
		t_pen.dispose();
		return 0;
	}
	static c_Image g_LoadImage2(String t_path,int t_width,int t_height,int t_frames,int t_flags){
		InputStream t_in=bb_graphics.class.getResourceAsStream("/data/"+t_path);
		if(t_in==null){
			return null;
		}
		try(InputStream t_file=t_in){
			return new c_Image(ImageIO.read(t_file),t_width,t_height,t_frames,t_flags);
		}catch(IOException t_e){
			throw new RuntimeException("cannot read "+t_path,t_e);
		}
	}
}
