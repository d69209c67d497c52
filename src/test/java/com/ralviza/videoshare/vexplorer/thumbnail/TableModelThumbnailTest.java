/*
 * Checks TableModelThumbnail against AVI files generated here. For a three-frame video, the rows
 * fill in and every change event reaches listeners on the event thread. For a file holding only an
 * audio stream, the model reports it unsupported and leaves no file handle open. avi assembles
 * each file from little-endian chunks built with le and cat. openFiles counts this process's
 * descriptors that point at a path, which needs /proc/self/fd.
 */
package com.ralviza.videoshare.vexplorer.thumbnail;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The upload dialog's thumbnail list (DialogThumbnailSelecter builds the model on the event thread)
 * over small AVI files written here: three 8x6 RGB frames, or one PCM audio stream and no video.
 */
public class TableModelThumbnailTest {

	@Test(timeout = 60000)
	public void framesComeOnTheEventThreadAndAFileWithoutVideoIsReleased() throws Exception {
		File video = avi(true);
		File audio = avi(false);
		try {
			final List<Boolean> onEventThread = new CopyOnWriteArrayList<>();
			// A one-element array lets the event-thread lambda hand the model back to the test
			// thread.
			final TableModelThumbnail[] model = new TableModelThumbnail[1];
			SwingUtilities.invokeAndWait(() -> {
				try {
					model[0] = new TableModelThumbnail("file://" + video.getPath(), "avi");
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				model[0].addTableModelListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
			});
			while (model[0].getRowCount() < 5) // the button, the file-type icon and three frames
				Thread.sleep(100);
			// An empty task flushes the events queued before it, so every listener call has been
			// recorded before the check.
			SwingUtilities.invokeAndWait(() -> { });
			// Exactly three change events must arrive, each on the event thread.
			assertEquals("[true, true, true]", onEventThread.toString());
			model[0].close();

			SwingUtilities.invokeAndWait(() -> {
				try {
					assertFalse(new TableModelThumbnail("file://" + audio.getPath(), "avi").isSupported());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			// The audio model is never closed, so gc gets up to 20 rounds of 100 ms to release its
			// handle before none may remain.
			for (int i = 0; i < 20 && openFiles(audio) > 0; i++) {
				System.gc();
				Thread.sleep(100);
			}
			assertEquals("open handles on the file without video", 0, openFiles(audio));
		} finally {
			video.delete();
			audio.delete();
		}
	}

	static long openFiles(File f) throws Exception {
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			// readSymbolicLink gives each descriptor's open path; entries that vanish or are not
			// links count as no match.
			return fds.filter(fd -> {
				try {
					return Files.readSymbolicLink(fd).equals(f.toPath());
				} catch (Exception e) {
					return false;
				}
			}).count();
		}
	}

	/** A RIFF AVI with one stream: 8x6 24-bit RGB frames at 10 fps, or 800 silent 16-bit 8 kHz samples. */
	static File avi(boolean video) throws Exception {
		// A video frame is 8*6*3 = 144 bytes; the single audio chunk is 1600 bytes, 800 samples of
		// 2 bytes each.
		int w = 8, h = 6, frames = video ? 3 : 1, size = video ? w * h * 3 : 1600;
		ByteArrayOutputStream movi = new ByteArrayOutputStream(), idx = new ByteArrayOutputStream();
		for (int i = 0; i < frames; i++) {
			// Index offsets count from the movi list's type code, and each chunk takes 8 header
			// bytes plus its data, so the video offsets are 4, 156 and 308.
			idx.write(le(video ? "00db" : "00wb", 0x10, 4 + i * (8 + size), size));
			movi.write(le(video ? "00db" : "00wb", size));
			movi.write(new byte[size]);
		}
		byte[] strh = video
				? le("vids", "DIB ", 0, 0, 0, 1, 10, 0, frames, size, -1, 0, 0, 0)
				: le("auds", 0, 0, 0, 0, 2, 16000, 0, 800, 1600, -1, 2, 0, 0);
		byte[] strf = video
				? le(40, w, h, 1 | 24 << 16, 0, size, 0, 0, 0, 0)
				: le(1 | 1 << 16, 8000, 16000, 2 | 16 << 16);
		// A LIST size counts its 4-byte type plus every contained chunk with its 8-byte header: 4
		// + 8 + strh + 8 + strf.
		byte[] strl = cat(le("LIST", 12 + strh.length + 8 + strf.length, "strl", "strh", strh.length), strh,
				le("strf", strf.length), strf);
		// hdrl's size is 4 for its type, 8 + 56 for the avih chunk, then strl.
		byte[] hdrl = cat(le("LIST", 4 + 64 + strl.length, "hdrl", "avih", 56, 100000, 0, 0, 0x10, frames, 0, 1, size,
				video ? w : 0, video ? h : 0, 0, 0, 0, 0), strl);
		byte[] body = cat(le("AVI "), hdrl, le("LIST", 4 + movi.size(), "movi"), movi.toByteArray(),
				le("idx1", idx.size()), idx.toByteArray());
		File f = File.createTempFile("thumbnail", ".avi");
		// The RIFF size covers everything after its own 8-byte header, including the AVI type.
		Files.write(f.toPath(), cat(le("RIFF", body.length), body));
		return f;
	}

	/** Four-character codes and little-endian ints; a strh's last four shorts go in as two ints. */
	static byte[] le(Object... values) {
		// Allocates four bytes per value, so every string passed in must be exactly four bytes
		// long.
		ByteBuffer b = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
		for (Object v : values) {
			if (v instanceof String)
				b.put(((String) v).getBytes());
			else
				b.putInt((Integer) v);
		}
		return b.array();
	}

	static byte[] cat(byte[]... parts) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] p : parts)
			out.write(p);
		return out.toByteArray();
	}
}
