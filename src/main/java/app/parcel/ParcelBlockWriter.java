/*
 * Reads and writes a Parcel as blocks, each headed by a size int and a key int, with fields in
 * between. beginBlock opens a block and back-patches the size of the block before it. On reading,
 * skipTo walks headers from a cursor to a key, and slice makes a child writer bounded by the block
 * just found.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

public class ParcelBlockWriter extends FieldSerializer {
    public final int end;
    public final Parcel parcel;
    public final int start;
    public final SparseIntArray offsets = new SparseIntArray();
    public final String indent;

    public int cursor;
    /**
     * Key of the block whose size is still a placeholder, or -1 when no block has been opened.
     */
    public int pendingKey = -1;

    public ParcelBlockWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "");
    }

    public ParcelBlockWriter(Parcel parcel, int start, int end, String indent) {
        cursor = 0;
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        cursor = start;
        this.indent = indent;
    }

    // Walks the size-prefixed blocks from the cursor until one tagged with key; returns the position after its header, or -1.
    public final int findBlock(int key) {
        while (cursor < end) {
            parcel.setDataPosition(cursor);
            int size = parcel.readInt();
            int tag = parcel.readInt();
            cursor += size;
            if (tag == key) return parcel.dataPosition();
        }
        return -1;
    }

    // Writes a placeholder size and the key; endBlock later fills in the real size.
    @Override
    public void beginBlock(int key) {
        endBlock();
        pendingKey = key;
        offsets.put(key, parcel.dataPosition());
        writeInt(0);
        writeInt(key);
    }

    /**
     * The size is the end position minus the header start, so it includes the 8 header bytes: a
     * block at 100 holding one int ends at 112 and records 12, which findBlock adds to reach the
     * next header.
     */
    @Override
    public void endBlock() {
        if (pendingKey >= 0) {
            int begin = offsets.get(pendingKey);
            int pos = parcel.dataPosition();
            parcel.setDataPosition(begin);
            parcel.writeInt(pos - begin);
            parcel.setDataPosition(pos);
        }
    }

    /**
     * After a successful findBlock the cursor sits at the end of that block, so the child ends
     * there; with the cursor still at start, the child inherits the full end.
     */
    @Override
    public FieldSerializer slice() {
        return new ParcelBlockWriter(parcel, parcel.dataPosition(), cursor == start ? end : cursor, indent + "  ");
    }

    @Override
    public byte[] readBytes() {
        int len = parcel.readInt();
        if (len < 0) return null;
        byte[] data = new byte[len];
        parcel.readByteArray(data);
        return data;
    }

    @Override
    public boolean skipTo(int key) {
        int pos = findBlock(key);
        if (pos == -1) return false;
        parcel.setDataPosition(pos);
        return true;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelBlockWriter.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    /**
     * Writes a length first, -1 for null, so readBytes can size its array or return null.
     */
    @Override
    public void writeBytes(byte[] data) {
        if (data != null) {
            parcel.writeInt(data.length);
            parcel.writeByteArray(data);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeInt(int i) {
        parcel.writeInt(i);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        parcel.writeParcelable(p, 0);
    }

    @Override
    public void writeString(String s) {
        parcel.writeString(s);
    }
}
