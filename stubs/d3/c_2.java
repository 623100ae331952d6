// Stand-in for part of the Play services client, written from what c3.v0_2/w0_2/x0_2 call.
package d3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes each field after a header of its id and length, so a reader can find or skip it. */
public final class c_2 {
    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** A null value is left out, or written as an empty field when writeNull is set. */
    private static void field(Parcel parcel, int id, Object value, boolean writeNull, Runnable write) {
        if (value != null || writeNull) {
            int start = begin(parcel, id);
            if (value != null) {
                write.run();
            }
            b(parcel, start);
        }
    }

    /** Opens the object's header; returns the position b() closes. */
    public static int a(Parcel parcel) {
        return begin(parcel, 0x4f45);
    }

    /** Writes the length of what follows start into its header. */
    public static void b(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void d(Parcel parcel, int id, Bundle value, boolean writeNull) {
        field(parcel, id, value, writeNull, () -> parcel.writeBundle(value));
    }

    public static void h(Parcel parcel, int id, int value) {
        field(parcel, id, value, true, () -> parcel.writeInt(value));
    }

    public static void l(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        field(parcel, id, value, writeNull, () -> value.writeToParcel(parcel, flags));
    }

    public static <T extends Parcelable> void p(Parcel parcel, int id, T[] value, int flags, boolean writeNull) {
        field(parcel, id, value, writeNull, () -> parcel.writeTypedArray(value, flags));
    }

    /** Reads a header: returns its id and the position where its field ends. */
    public static int[] e(Parcel parcel) {
        int id = parcel.readInt();
        return new int[] {id, parcel.readInt() + parcel.dataPosition()};
    }
}
