/*
 * Holds the encoding, frame rate, size and duration read from a video track, plus the thumbnail
 * last selected; toString joins them with colons.
 */
package com.ralviza.videoshare.vexplorer.thumbnail;

import java.awt.Dimension;

public class VideoProperties{

	public double  duration;
	public String  encoding;
	public float   frameRate;
	public Dimension size;
	public VideoThumbnail thumbnail;

	public String toString() {
		return duration+":"+encoding+":"+frameRate+":"+size+":"+thumbnail;
	}
	
}
