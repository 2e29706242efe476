/*
 * Recycles byte arrays within a total byte budget. Each pooled array sits in two lists at once:
 * one in return order, used to evict the oldest first, and one sorted by length, used to find the
 * smallest array that fits a request. Every public method is synchronized on the pool, and
 * currentSize tracks the summed lengths of the pooled arrays.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool {
    protected static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }
    };
    private List<byte[]> lruList = new LinkedList<>();
    private List<byte[]> sizeSortedList = new ArrayList<>(64);
    private int currentSize = 0;
    private final int maxSize;

    public ByteArrayPool(int maxByteSize) {
        this.maxSize = maxByteSize;
    }

    /**
     * Scans the length-sorted list, so the first hit is the smallest pooled array at least needLen
     * long, which may be longer than asked. On a miss, a fresh array of exactly needLen is
     * allocated and not counted against the budget.
     */
    public synchronized byte[] getBuffer(int needLen) {
        for (int i = 0; i < this.sizeSortedList.size(); ++i) {
            byte[] buff = this.sizeSortedList.get(i);
            if (buff.length >= needLen) {
                this.currentSize -= buff.length;
                this.sizeSortedList.remove(i);
                // List.remove(Object) compares arrays by identity, so this drops this exact array
                // from the return-order list.
                this.lruList.remove(buff);
                return buff;
            }
        }
        return new byte[needLen];
    }

    public synchronized void returnBuffer(byte[] oldBuffer) {
        // Null, and any array larger than the whole budget, is dropped instead of pooled.
        if (oldBuffer == null || oldBuffer.length > this.maxSize) {
            return;
        }
        this.lruList.add(oldBuffer);

        int pos = Collections.binarySearch(this.sizeSortedList, oldBuffer,
                SIZE_COMPARATOR);
        if (pos < 0) {
            // A negative result encodes the insertion point as -(point)-1, so -3 means index 2. A
            // non-negative result means an array of equal length exists, and the new one is
            // inserted at that index.
            pos = -pos - 1;
        }
        this.sizeSortedList.add(pos, oldBuffer);
        this.currentSize += oldBuffer.length;
        trim();
    }

    /**
     * Evicts in return order until the total fits. With a budget of 1000 holding a 600-byte array,
     * returning 500 bytes raises the total to 1100, so the 600-byte array is removed and 500
     * remain.
     */
    private synchronized void trim() {
        while (this.currentSize > this.maxSize) {
            byte[] buffer = this.lruList.remove(0);
            this.sizeSortedList.remove(buffer);
            this.currentSize -= buffer.length;
        }
    }
}
