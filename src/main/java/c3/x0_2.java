package c3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class x0_2 extends d3.a_2 {
    public static final Parcelable.Creator<x0_2> CREATOR = new y0_2();
    Bundle c;
    z2.d_2[] d;
    int e;
    e_2 f;

    public x0_2() {
    }

    x0_2(Bundle bundle, z2.d_2[] features, int value, e_2 config) {
        c = bundle;
        d = features;
        e = value;
        f = config;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written under ids 1 to 4. Every write must sit between d3.c_2.a opening the
        // header and d3.c_2.b closing it.
        int header = d3.c_2.a(parcel);
        d3.c_2.d(parcel, 1, this.c, false);
        d3.c_2.p(parcel, 2, this.d, flags, false);
        d3.c_2.h(parcel, 3, this.e);
        d3.c_2.l(parcel, 4, this.f, flags, false);
        d3.c_2.b(parcel, header);
    }
}
