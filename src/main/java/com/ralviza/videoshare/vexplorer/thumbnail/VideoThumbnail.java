/*
 * Wraps one thumbnail image with its display size. The Swing icon is built on first request and
 * reused afterwards, while getThumbnailStream encodes the image as PNG into a new in-memory stream
 * on each call.
 */
package com.ralviza.videoshare.vexplorer.thumbnail;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class VideoThumbnail {

	public Dimension size;
	private int quality = 100;
	private BufferedImage thumbnail;
	private ImageIcon thumbnailIcon;

	public VideoThumbnail(BufferedImage thumbnail) {
		this.thumbnail =  thumbnail;
	}


	public ByteArrayOutputStream getThumbnailStream() throws Exception {
		ByteArrayOutputStream baos =  new ByteArrayOutputStream();
		ImageIO.write(thumbnail,"png",baos);
	    return baos;
	}

	public ImageIcon getThumbnailIcon() {
		if(thumbnailIcon==null) {
		   thumbnailIcon = new ImageIcon(thumbnail);
		}
		return thumbnailIcon;
	}

	public String toString() {
		return size.toString();
	}
	
}
