/*
 * Stand-in for the game engine's image: a picture cut into frames of m_Width x m_Height, left to
 * right, then top to bottom, drawn around its handle.
 */
package com.RenveRex.NeonPlatRaw;

import java.awt.image.BufferedImage;

class c_Image{
	final BufferedImage m_Picture;
	final int m_Width;
	final int m_Height;
	final int m_Frames;
	final float m_HandleX;
	final float m_HandleY;
	c_Image(BufferedImage t_picture,int t_width,int t_height,int t_frames,int t_flags){
		m_Picture=t_picture;
		m_Width=t_width;
		m_Height=t_height;
		m_Frames=t_frames;
		m_HandleX=(t_flags&1)!=0 ? t_width/2.0f : 0.0f;
		m_HandleY=(t_flags&1)!=0 ? t_height/2.0f : 0.0f;
	}
}
