/*
 * Checks scaling on a 1280x720 device: 1280/640 gives 2 in both axes, and 720/2 leaves a logical
 * height of 360. It then reads pixels of the drawn BufferedImage on the start screen.
 */
package com.RenveRex.NeonPlatRaw;

import static org.junit.Assert.*;

import org.junit.Test;

public class RenderTest extends GameTest{
	static int pixel(int t_x,int t_y){
		// The mask drops the alpha byte so values compare as plain RGB.
		return bb_graphics.g_Surface.getRGB(t_x,t_y)&0xffffff;
	}

	@Test
	public void theLogicalScreenIsScaledToTheDeviceAndDrawnOverTheClearColour(){
		bb_graphics.g_SetDevice(1280,720);
		toClickToStart();
		assertEquals(2.0f,m_App.m_scaleX,0.0f);
		assertEquals(2.0f,m_App.m_scaleY,0.0f);
		assertEquals(640.0f,bb_.g_jscrw,0.0f);
		assertEquals(360.0f,bb_.g_jscrh,0.0f);
		// the clear colour, then the orange band from 0.4 to 0.6 of the logical height, doubled
		assertEquals(0x282850,pixel(4,4));
		// 0.4 and 0.6 of 360 are 144 and 216, so 288 and 432 in device pixels: rows 284 and 436
		// lie outside the band, 292 and 428 inside.
		assertEquals(0x282850,pixel(4,284));
		assertEquals(0xbb7c42,pixel(4,292));
		assertEquals(0xbb7c42,pixel(4,428));
		assertEquals(0x282850,pixel(4,436));
	}
}
