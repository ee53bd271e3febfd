/*
 * Stand-in for the game engine's language support: the degree factor, logging, errors (an empty
 * message means "quit") and the string helpers the game calls.
 */
package com.RenveRex.NeonPlatRaw;

import java.util.regex.Pattern;

class bb_std_lang{
	static final double D2R=Math.PI/180.0;
	static void debugLog(String t_text){
		System.err.println(t_text);
	}
	static void error(String t_message){
		throw new RuntimeException(t_message);
	}
	static String slice(String t_text,int t_from){
		int t_length=t_text.length();
		if(t_from<0){
			t_from=Math.max(0,t_from+t_length);
		}
		return t_text.substring(Math.min(t_from,t_length));
	}
	static String[] split(String t_text,String t_separator){
		return t_text.split(Pattern.quote(t_separator),-1);
	}
}
