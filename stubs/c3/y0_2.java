// Stand-in for part of the Play services client, written from what c3.v0_2/w0_2/x0_2 call.
package c3;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads an x0_2 back by field id; unknown ids and empty (null) fields are skipped. */
public final class y0_2 implements Parcelable.Creator<x0_2> {
    @Override
    public x0_2 createFromParcel(Parcel in) {
        x0_2 out = new x0_2();
        int end = d3.c_2.e(in)[1];
        while (in.dataPosition() < end) {
            int[] field = d3.c_2.e(in);
            if (in.dataPosition() < field[1]) {
                switch (field[0]) {
                    case 1: out.c = in.readBundle(); break;
                    case 2: out.d = in.createTypedArray(z2.d_2.CREATOR); break;
                    case 3: out.e = in.readInt(); break;
                    case 4: out.f = e_2.CREATOR.createFromParcel(in); break;
                }
            }
            in.setDataPosition(field[1]);
        }
        return out;
    }

    @Override
    public x0_2[] newArray(int size) {
        return new x0_2[size];
    }
}
