/*
 * Builds a Swing table model whose rows are thumbnails: row 0 is a button image, row 1 an icon for
 * the file type, and the rest are either the still picture itself or frames captured from a JMF
 * Processor. For video, the constructor calls open, which configures the processor, installs a
 * two-codec chain on the first video track, prefetches it and starts it. The second codec passes
 * each decoded frame to saveFrame, which scales it and hands it to saveImage; saveImage appends
 * the row on the event thread. Once MaxFrameCount rows exist the processor is stopped, and
 * loadMoreFrames raises the limit and restarts it. waitForState and controllerUpdate share
 * waitSync and stateTransitionOK to block until each state change completes.
 */
package com.ralviza.videoshare.vexplorer.thumbnail;

import com.ralviza.support.Utilities;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.media.Buffer;
import javax.media.Codec;
import javax.media.ConfigureCompleteEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Format;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.PrefetchCompleteEvent;
import javax.media.Processor;
import javax.media.RealizeCompleteEvent;
import javax.media.ResourceUnavailableEvent;
import javax.media.UnsupportedPlugInException;
import javax.media.control.TrackControl;
import javax.media.format.RGBFormat;
import javax.media.format.VideoFormat;
import javax.media.util.BufferToImage;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public class TableModelThumbnail extends AbstractTableModel implements ControllerListener {

	static final long serialVersionUID = 2167008121666671328L;

	/**
	 * Created in open; it stays null for still images and when creation fails.
	 */
	Processor processor;

	/**
	 * Monitor shared by waitForState, which waits on it, and controllerUpdate, which wakes it.
	 */
	Object waitSync = new Object();

	/**
	 * Set true by configure, realize and prefetch completion events and false by
	 * ResourceUnavailableEvent; waitForState returns it.
	 */
	boolean stateTransitionOK = true;
	boolean supported = false;
	/**
	 * The limit counts every row, including the two leading images, so the first batch holds 98
	 * frames before the processor stops at 100 rows.
	 */
	int MaxFrameCount = 100;

	// Video Player data
	private VideoProperties videoProperties = new VideoProperties();

	// GUI data
	ArrayList colFrames = new ArrayList();
	/**
	 * True while the processor is paused at the row limit; loadMoreFrames restarts only in this
	 * state.
	 */
	boolean stopped = false;

	/**
	 * Set after end of media, after a failed open, and on the still-image path; once true,
	 * loadMoreFrames and close do nothing.
	 */
	boolean closed = false;

	public VideoProperties getVideoProperties() {
		return videoProperties;
	}

	public boolean isClosed() {
		return closed;
	}

	/**
	 * Row 1 holds the file-type icon at its own size, so that icon sets the table's row height; 75
	 * is used until the row exists.
	 */
	public int getRowHeight() {
		if((colFrames!=null) && (colFrames.size()>1)) {
			return ((VideoThumbnail)colFrames.get(1)).size.height;
		} else {
			return 75;
		}
	}
	/**
	 * Same source as getRowHeight: the width of row 1, or 100 before it exists.
	 */
	public int getColumnWidth() {
		if((colFrames!=null) && (colFrames.size()>1)) {
			return ((VideoThumbnail)colFrames.get(1)).size.width;
		} else {
			return 100;
		}
	}
	public int getRowCount() {
		return colFrames.size();
	}

	public int getColumnCount() {
		return 3;
	}

	/**
	 * Every column gets the same row object; the renderer decides from the column whether to draw
	 * the thumbnail or a border.
	 */
	public Object getValueAt(int rowIndex,int columnIndex) {
		return colFrames.get(rowIndex);
	}

	/**
	 * Example: stopped at 100 rows, the limit becomes 200 and the processor runs until 200 rows
	 * exist; calls made while it is still running are ignored.
	 */
	public void loadMoreFrames() {
		if(!closed) {
			if(stopped) {
				MaxFrameCount+=100;
				processor.start();
				stopped = false;
			}
		}
	}
	public boolean isSupported() {
		return supported;
	}


	/**
	 * The icon is stretched to exactly 100 by 75 whatever its shape, inserted at row 1 so the
	 * existing rows shift down, and announced on the calling thread.
	 */
	public void addThumbnail(ImageIcon icon) {
			// Lets create a new thumbnail
			BufferedImage  thumbImage = new BufferedImage(100,75, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = thumbImage.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
					                  RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.drawImage(icon.getImage(),0,0,100,75,null);
			VideoThumbnail thumbnail = new VideoThumbnail(thumbImage);
			thumbnail.size = new Dimension(100,75);

			colFrames.add(1,thumbnail);
			fireTableRowsInserted(1,1);

	}

	//******************************************************************
	// Constructor
	//******************************************************************


	public TableModelThumbnail(String url,String fileType) throws Exception {

		// A URL without a colon has no scheme and is rejected before any row is added.
		if(url.indexOf(":")<0) {
			throw new Exception("Invalid argument");
		}

		// Add the button image
		ImageIcon buttonIcon = new ImageIcon(
				(myValuesClass == null ? (myValuesClass = loadClass("com.ralviza.videoshare.vexplorer.MyValues")) : myValuesClass) .getClassLoader().getResource("resources/images/thumbnail/button.png")
				);
		// saveImage takes height before width, so this adds the button as 100 wide by 75 high.
		saveImage(buttonIcon.getImage(),75,100);


		// Add image of actual format
		String imageIconUrl = new StringBuffer().append("resources/images/thumbnail/").append(Utilities.getIconForFileType(fileType)).toString();
		ImageIcon defaultIcon = new ImageIcon(
				(myValuesClass == null ? (myValuesClass = loadClass("com.ralviza.videoshare.vexplorer.MyValues")) : myValuesClass) .getClassLoader().getResource(imageIconUrl)
				);
		// The file-type icon keeps its own size and becomes row 1, which getRowHeight and
		// getColumnWidth read.
		saveImage(defaultIcon.getImage(),defaultIcon.getIconHeight(),defaultIcon.getIconWidth());


		// For still images, the first seven characters of the URL are dropped and the rest is
		// loaded as a file path.
		if(fileType.equals("gif") || fileType.equals("jpg") || fileType.equals("png")) {
			// Lets just show the image itself.
			defaultIcon = new ImageIcon(url.substring(7) );

			// Keeps the aspect ratio at 75 pixels high; a 640x480 picture gives (640/480)*75 =
			// 100.
			int thumbWidth  = (int)(((float)defaultIcon.getIconWidth()/defaultIcon.getIconHeight())*75);
			int thumbHeight = 75;
			saveImage(defaultIcon.getImage(),thumbHeight,thumbWidth);
			// No processor exists on this path, so all three flags are set at once and close and
			// loadMoreFrames do nothing.
			closed  = true;
			stopped = true;
			supported = true;
			return;
		}

		MediaLocator ml;
		if ((ml = new MediaLocator(url)) == null) {
			closed = true;
			supported = false;
			System.err.println("Cannot build media locator from: " + url);
		} else {
			try {
				// Any failure inside open sets closed itself, so close() skips the processor; a
				// processor that open created is closed here.
				if (!open(ml) && processor != null) {
					processor.close();
				}
			} catch(Exception e) {
				// An exception escaping open leaves the model without a processor run.
				closed = true;
				supported = false;
				System.err.println(e);
			}
		}
	}

	/**
	 * After end of media, controllerUpdate has already closed the processor and set closed, so
	 * nothing is done here.
	 */
	public void close() {
		if(!closed && processor !=null) {
			processor.stop();
			processor.close();
		}
	}


	//******************************************************************
	// Constructor misc.
	//******************************************************************


	private boolean open(MediaLocator ml) {

		// create a processor for this media locator and get the tracks.
		try {
			// Failure to create a processor leaves processor null, and the model holds only the
			// two leading rows.
			processor = Manager.createProcessor(ml);
		} catch (Exception e) {
			closed = true;
			System.err.println( "Failed to create a processor from the given url: " + e);
			return false;
		}


		// Put a listener on the processor to report the status of Realize,
		// Configure, Prefetch, Start, etc. completion.
		processor.addControllerListener(this);

		// Put the Processor into configured state so we can set
		// some processing options on the processor.
		processor.configure();
		// Blocks until the processor reports Configured or a ResourceUnavailableEvent sets
		// stateTransitionOK to false.
		if (!waitForState(processor.Configured)) {
			closed = true;
			System.err.println("Failed to configure the processor.");
			return false;
		}

		// So I can use it as a player.
		processor.setContentDescriptor(null);


		// Set up the video effect
		TrackControl [] tc = processor.getTrackControls();
		if (tc == null) {
			closed = true;
			System.err.println("Failed to obtain track controls from the processor.");
			return false;
		}

		TrackControl videoTrack = null;

		// Grab the video track.
		for (int i = 0; i < tc.length; i++) {
			// Only the first video track found gets the codec chain; any other tracks are left as
			// they are.
			if (tc[i].getFormat() instanceof VideoFormat) {
				videoTrack = tc[i];
				break;
			}
		}

		if (videoTrack == null) {
			closed = true;
			System.err.println("The input media does not contain a video track.");
			return false;
		}

		// Set processor properties
		VideoFormat videoFormat = (VideoFormat) videoTrack.getFormat();
		System.out.println( "Video format: " + videoFormat);
		// Duration may be unknown before prefetch, so it is read here and again once the processor
		// is prefetched.
		if (videoFormat != null) {
			videoProperties.encoding  = videoFormat.getEncoding();
			videoProperties.frameRate = videoFormat.getFrameRate();
			videoProperties.size      = videoFormat.getSize();
			if(processor.getDuration()!=null) {
				videoProperties.duration  = processor.getDuration().getSeconds();
			}

		}
		System.out.println("videoProperties: "+videoProperties);

		// Install the video effect
		try {

			// PostAccessCodec accepts only RGB input, so the processor must decode to RGB before
			// it, and every frame it receives can be turned into an image.
			Codec codec[] = {
					new PreAccessCodec(), new PostAccessCodec()
			};
			videoTrack.setCodecChain(codec);

		} catch (UnsupportedPlugInException e) {
			// Without the chain the processor still runs, but no frames are captured and the model
			// keeps only its two leading rows.
			System.err.println("The process does not support effects.");
		}



		// Prefetch the processor.
		processor.prefetch();
		// Blocks until Prefetched or until a resource failure is reported.
		if (!waitForState(processor.Prefetched)) {
			closed = true;
			System.err.println("Failed to realize the processor.");
			return false;
		}


		// Get the duration of the complete video
		if(processor.getDuration()!=null) {
			videoProperties.duration  = processor.getDuration().getSeconds();
		}
		// From here frames pass through the codec chain on the processor's own thread, and rows
		// arrive through saveFrame.
		processor.start();
		return true;
	}


	/**
	 * Scales each frame to 75 pixels high, keeping its aspect ratio; a frame that BufferToImage
	 * cannot turn into an image is skipped without a row.
	 */
	void saveFrame(Buffer buffer, String name) throws Exception {

		VideoFormat vFormat = (VideoFormat) buffer.getFormat();
		int thumbWidth  = vFormat.getSize().width;
		int	thumbHeight = vFormat.getSize().height;

		// Width must be computed before height is overwritten; 352x288 gives (352/288)*75 = 91.
		thumbWidth  = (int)(((float)thumbWidth/thumbHeight)*75);
		thumbHeight = 75;

		BufferToImage btoi = new BufferToImage(vFormat);
		Image captured     = btoi.createImage(buffer);
		if(captured==null) {
			return ;
		}

		saveImage(captured,thumbHeight,thumbWidth);

	}

	/**
	 * Draws the image into a new ARGB image of the requested size with bilinear scaling and wraps
	 * it as a VideoThumbnail.
	 */
	private void saveImage(Image captured,int thumbHeight,int thumbWidth) {

		// Lets create a new thumbnail
		BufferedImage  thumbImage = new BufferedImage(thumbWidth,thumbHeight, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = thumbImage.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
				                  RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(captured,0,0,thumbWidth,thumbHeight,null);
		final VideoThumbnail thumbnail = new VideoThumbnail(thumbImage);
		thumbnail.size = new Dimension(thumbWidth,thumbHeight);

		// Frames come from the media thread; the row is added and announced on the event thread,
		// where the table reads the rows.
		Runnable addRow = new Runnable() {
			public void run() {
				colFrames.add(thumbnail);

				// The row limit is checked as each row lands, on the event thread;
				// controllerUpdate repeats the check whenever an event arrives.
				if(	   (colFrames.size()>=MaxFrameCount) && 
						(!stopped) && (!closed)	) {
					processor.stop();
					stopped = true;
				}
				fireTableDataChanged();
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			addRow.run();
		} else {
			SwingUtilities.invokeLater(addRow);
		}

	}

	/**
	 * Block until the processor has transitioned to the given state.
	 * Return false if the transition failed.
	 */
	boolean waitForState(int state) {
		// Waits until the processor reaches the state or a failure event clears stateTransitionOK;
		// an interrupted wait simply ends the loop.
		synchronized (waitSync) {
			try {
				while (processor.getState() != state && stateTransitionOK)
					waitSync.wait();
			} catch (Exception e) {}
		}
		return stateTransitionOK;
	}

	/**
	 * Controller Listener.
	 */
	public void controllerUpdate(ControllerEvent evt) {

		// A completion event wakes the waiter, which rechecks the processor's state in its loop.
		if (evt instanceof ConfigureCompleteEvent ||
				evt instanceof RealizeCompleteEvent ||
				evt instanceof PrefetchCompleteEvent) {
			synchronized (waitSync) {
				stateTransitionOK = true;
				waitSync.notifyAll();
			}
		} else if (evt instanceof ResourceUnavailableEvent) {
			synchronized (waitSync) {
				// Clearing the flag ends the wait loop, so waitForState returns false.
				stateTransitionOK = false;
				waitSync.notifyAll();
			}
		} else if (evt instanceof EndOfMediaEvent) {
			// End of media closes the processor here and marks the model closed, so later close
			// and loadMoreFrames calls do nothing.
			processor.close();
			closed = true;
		}
		// Have we reach our frames-limit?
		// So we stop our processor
		if((colFrames.size()>=MaxFrameCount) && (!stopped) && (!closed) ) {
			processor.stop();
			stopped = true;
		}

	}


	/**
	 * Loaded on first use and cached; it is needed only for its class loader, which resolves the
	 * image resources.
	 */
	static Class myValuesClass;
	static Class loadClass(String className) {
	    try {
	        return Class.forName(className);
	    }
	    catch(ClassNotFoundException e) {
	        // A missing class becomes an error, which ends the constructor abruptly.
	        throw new NoClassDefFoundError(e.getMessage());
	    }
	}

	/**
	 * Pass-through codec: process swaps the data arrays of the two buffers instead of copying, and
	 * the output format equals the input format.
	 */
	class PreAccessCodec implements Codec {

		void accessFrame(Buffer frame) {
			long t = (long)(frame.getTimeStamp()/10000000f);
		}


		/**
		 * A VideoFormat with a null encoding matches any video input.
		 */
		protected Format supportedIns[]  = new Format[] { new VideoFormat(null) };
		protected Format supportedOuts[] = new Format[] { new VideoFormat(null) };
		Format input = null, output = null;


		public String getName() {
			return "Pre-Access Codec";
		}


		public void open() {}
		public void close() {}
		public void reset() {}

		public Format [] getSupportedInputFormats() {
			return supportedIns;
		}

		public Format [] getSupportedOutputFormats(Format in) {
			if (in == null)
				return supportedOuts;
			else {
				// If an input format is given, we use that input
				// format as the output since we are not modifying
				// the bit stream at all.
				Format outs[] = new Format[1];
				outs[0] = in;
				return outs;
			}
		}

		public Format setInputFormat(Format format) {
			input = format;
			return input;
		}

		public Format setOutputFormat(Format format) {
			output = format;
			return output;
		}

		public int process(Buffer in, Buffer out) {

			// This is the "Callback" to access individual frames.
			accessFrame(in);

			// Swap input and output.
			Object data = in.getData();
			// The input buffer receives the output's old array, so the processor can reuse it for
			// the next frame.
			in.setData(out.getData());
			out.setData(data);
			out.setFormat(in.getFormat());
			out.setLength(in.getLength());
			out.setOffset(in.getOffset());

			return BUFFER_PROCESSED_OK;
		}

		public Object [] getControls() { return new Object[0]; }
		public Object getControl(String type) { return null; }
	}


	/**
	 * Differs from its parent only in taking RGB input and in capturing each frame it sees.
	 */
	class PostAccessCodec extends PreAccessCodec {

		public PostAccessCodec() {
			supportedIns = new Format [] {new RGBFormat()};
		}

		void accessFrame(Buffer frame) {
			long t = (long)(frame.getTimeStamp()/10000000f);
			// Turn the decoded frame into a thumbnail
			try {
				// Runs on the processor's thread once per decoded frame; a failure drops that
				// frame without stopping playback.
				saveFrame(frame,"post");
			} catch(Exception ex) {
				System.err.println("Frame not saved because of "+ex);
			}

		}

		public String getName() {
			return "Post-Access Codec";
		}

	}




}
