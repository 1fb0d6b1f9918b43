package flatbuffers;

import java.nio.ByteBuffer;

import app.callbacks2.d_2;

public class FlatTable {

    public FlatTable() {
        // Creates the shared d_2.d instance only on the first construction.
        if (d_2.d == null) {
            d_2.d = new d_2();
        }
    }

    // Reads the vtable entry at the given offset, or 0 when it lies beyond the vtable.
    public final int fieldOffset(int vtableIndex) {
        // An index past the vtable yields 0, which reads as an absent field.
        return vtableIndex < vtableLength ? buffer.getShort(vtableOffset + vtableIndex) : 0;
    }

    public int vtableOffset;
    public int vtableLength;
    public int position;
    public ByteBuffer buffer;

    // Points the table at a position; the vtable lies at the signed offset stored there.
    public final void init(int offset, ByteBuffer byteBuffer) {
        buffer = byteBuffer;
        if (byteBuffer != null) {
            position = offset;
            // Example: position 100 holding 12 puts the vtable at 88.
            vtableOffset = position - buffer.getInt(offset);
            vtableLength = buffer.getShort(vtableOffset);
        } else {
            // With vtableLength 0, fieldOffset returns 0 without touching the buffer.
            position = 0;
            vtableOffset = 0;
            vtableLength = 0;
        }
    }
}
