package cn.draritro.sdk.util;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class NinePatchChunk {
    public Rect padding = new Rect();
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;

    public static NinePatchChunk parse(byte[] chunk) {
        // Deserialize the data
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(
                ByteOrder.nativeOrder());
        byte wasDeserialized = buffer.get();
        NinePatchChunk data = null;
        if (wasDeserialized == 0) {
        	data = null;
        }else {
        	data = new NinePatchChunk();
            data.xDivs = new int[buffer.get()];
            data.yDivs = new int[buffer.get()];
            data.colors = new int[buffer.get()];
            checkSize(data.xDivs.length);
            checkSize(data.yDivs.length);

            // skip 8 bytes
            buffer.getInt();
            buffer.getInt();

            data.padding.left = buffer.getInt();
            data.padding.right = buffer.getInt();
            data.padding.top = buffer.getInt();
            data.padding.bottom = buffer.getInt();

            // skip 4 bytes
            buffer.getInt();

            readInts(data.xDivs, buffer);
            readInts(data.yDivs, buffer);
            readInts(data.colors, buffer);
        }


        return data;
    }

    /**
     * Checks if the size if valid.
     *
     * @param divSize the size of stretch divisions, in pixels
     */
    static private void checkSize(int divSize) {
        if (divSize == 0 || (divSize & 1) != 0) {
            throw new RuntimeException("invalid nine-patch: " + divSize);
        }
    }

    /**
     * Reads an array of integers.
     *
     * @param array the array to be filled.
     * @param buffer the buffer to read from.
     */
    static private void readInts(int[] array, ByteBuffer buffer) {
        for (int i = 0, n = array.length; i < n; ++i) {
            array[i] = buffer.getInt();
        }
    }
}
