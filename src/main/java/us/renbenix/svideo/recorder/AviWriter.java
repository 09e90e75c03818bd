/*
 * The state is the open file, an in-memory idx1 buffer of 16-byte entries and a frame counter;
 * writeFrame grows all three and finish reads them back. Calls must come in this order:
 * constructor, writeFrame any number of times, finish once, then close. Until finish runs, the
 * first 224 bytes are zeros. Every fourcc and chunk id must be four ASCII characters, because each
 * is written with getBytes into a fixed-size field.
 */
package us.renbenix.svideo.recorder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes an AVI file with one 24-bit video stream. The frames are appended to the movi list as
 * they come; finish adds the idx1 index and writes the header in front, once the frame count and
 * sizes are known. Used by VideoRecorder (Motion-JPEG) and TCMOpenCv (uncompressed DIB).
 */
public class AviWriter {
    /**
     * Bytes before the first frame: RIFF header, hdrl list (avih, strl with strh and strf) and the
     * movi list header.
     */
    private static final int HEADER_SIZE = 224;
    /**
     * Position of the "movi" fourcc, four bytes before the first frame. The idx1 offsets and the
     * movi list size both count from here, so the first frame's chunk has offset 4.
     */
    private static final int MOVI_OFFSET = HEADER_SIZE - 4;

    private final RandomAccessFile out;
    private final String fourcc;
    private final ByteArrayOutputStream index = new ByteArrayOutputStream();
    private int frameCount;

    /**
     * Empties the file at path and leaves room for the header.
     *
     * @param fourcc codec of the frames, "MJPG" or "DIB " for uncompressed frames
     */
    public AviWriter(String path, String fourcc) throws IOException {
        this.fourcc = fourcc;
        out = new RandomAccessFile(path, "rw");
        try {
            // setLength(0) truncates an existing file, and the zero bytes reserve the header so
            // that frames start at HEADER_SIZE.
            out.setLength(0);
            out.write(new byte[HEADER_SIZE]);
        } catch (IOException e) {
            out.close();
            throw e;
        }
    }

    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Appends a frame as chunk chunkId ("00dc" compressed, "00db" uncompressed) with its index
     * entry.
     */
    public void writeFrame(String chunkId, byte[] frame) throws IOException {
        long position = out.getFilePointer();
        out.write(chunkHeader(chunkId, frame.length));
        out.write(frame);
        // Chunks are padded to an even length, but the index records the unpadded size. For
        // example, a 5-byte frame at 224 takes 8+5+1 bytes, so the next frame starts at 238 with
        // index offset 18.
        if ((frame.length & 1) != 0) {
            out.write(0);
        }
        ByteBuffer entry = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        // Each entry holds the chunk id, flag 0x10 marking every frame as a key frame, the offset
        // from the movi fourcc, and the frame length.
        entry.put(chunkId.getBytes()).putInt(0x10).putInt((int) (position - MOVI_OFFSET)).putInt(frame.length);
        index.write(entry.array());
        frameCount++;
    }

    /**
     * Writes the index after the frames and the header in front of them.
     *
     * @param usPerFrame microseconds each frame is shown; 0 or less shows each for one second
     * @param bufferSize size of the largest frame
     * @param imageSize  size of one frame as an uncompressed image
     */
    public void finish(int usPerFrame, int width, int height, int bufferSize, int imageSize) throws IOException {
        // Taken before idx1 is written, so the movi list size excludes the index.
        long moviEnd = out.getFilePointer();
        byte[] entries = index.toByteArray();
        out.write(chunkHeader("idx1", entries.length));
        out.write(entries);
        long fileEnd = out.getFilePointer();
        out.seek(0);
        // A usPerFrame of 0 or less becomes 1000000 before the header is built, which also keeps
        // the division in header from dividing by zero.
        out.write(header(fileEnd, moviEnd, usPerFrame > 0 ? usPerFrame : 1000000, width, height, bufferSize, imageSize));
    }

    public void close() throws IOException {
        out.close();
    }

    private static byte[] chunkHeader(String fourcc, int size) {
        ByteBuffer b = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        b.put(fourcc.getBytes()).putInt(size);
        return b.array();
    }

    private byte[] header(long fileEnd, long moviEnd, int usPerFrame, int width, int height, int bufferSize,
                          int imageSize) {
        ByteBuffer b = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (fileEnd - 8)).put("AVI ".getBytes());
        // 192 is the hdrl list size: 4 for "hdrl", 64 for avih, 12 for the strl list header, 64
        // for strh and 48 for strf.
        b.put("LIST".getBytes()).putInt(192).put("hdrl".getBytes());
        b.put("avih".getBytes()).putInt(56);
        b.putInt(usPerFrame);
        // Maximum bytes per second, computed in long because bufferSize times 1000000 overflows
        // int. For example, 100000 bytes at 40000 µs per frame gives 2500000.
        b.putInt((int) ((long) bufferSize * 1000000L / usPerFrame));
        b.putInt(0);
        b.putInt(0x10); // has index
        b.putInt(frameCount);
        b.putInt(0);
        b.putInt(1);
        b.putInt(bufferSize);
        b.putInt(width);
        b.putInt(height);
        b.putInt(0).putInt(0).putInt(0).putInt(0);
        // 116 = 4 for "strl" + 64 for strh + 48 for strf.
        b.put("LIST".getBytes()).putInt(116).put("strl".getBytes());
        b.put("strh".getBytes()).putInt(56);
        b.put("vids".getBytes()).put(fourcc.getBytes());
        b.putInt(0);
        b.putShort((short) 0).putShort((short) 0);
        b.putInt(0);
        b.putInt(usPerFrame); // scale
        b.putInt(1000000); // rate: frames per second = rate / scale
        b.putInt(0);
        b.putInt(frameCount);
        b.putInt(bufferSize);
        b.putInt(-1);
        b.putInt(0);
        b.putShort((short) 0).putShort((short) 0).putShort((short) width).putShort((short) height);
        b.put("strf".getBytes()).putInt(40);
        b.putInt(40);
        b.putInt(width);
        b.putInt(height);
        b.putShort((short) 1);
        b.putShort((short) 24);
        if ("DIB ".equals(fourcc)) {
            b.putInt(0); // BI_RGB
        } else {
            b.put(fourcc.getBytes());
        }
        b.putInt(imageSize);
        b.putInt(0).putInt(0).putInt(0).putInt(0);
        // The movi size runs from its fourcc to the end of the last frame, which matches the base
        // of the idx1 offsets.
        b.put("LIST".getBytes()).putInt((int) (moviEnd - MOVI_OFFSET)).put("movi".getBytes());
        return b.array();
    }
}
