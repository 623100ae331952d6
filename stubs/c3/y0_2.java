// Stand-in for part of the Play services client, written from what c3.v0_2/w0_2/x0_2 call.
package c3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads an x0_2 back by field id; unknown ids and empty (null) fields are skipped. */
public final class y0_2 implements Parcelable.Creator<x0_2> {
    @Override
    public x0_2 createFromParcel(Parcel in) {
        x0_2 out = new x0_2();
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: out.c = SafeParcelReader.createBundle(in, header); break;
                case 2: out.d = SafeParcelReader.createTypedArray(in, header, Feature.CREATOR); break;
                case 3: out.e = SafeParcelReader.readInt(in, header); break;
                case 4: out.f = SafeParcelReader.createParcelable(in, header, e_2.CREATOR); break;
                default: SafeParcelReader.skipUnknownField(in, header);
            }
        }
        return out;
    }

    @Override
    public x0_2[] newArray(int size) {
        return new x0_2[size];
    }
}
