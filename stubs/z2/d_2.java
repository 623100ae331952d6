// Stand-in for part of the Play services client, written from what c3.v0_2/w0_2/x0_2 call.
package z2;

import android.os.Parcel;
import android.os.Parcelable;

/** A feature a service offers: its name and version. */
public final class d_2 extends d3.a_2 {
    public static final Parcelable.Creator<d_2> CREATOR = new Parcelable.Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel in) {
            return new d_2(in.readString(), in.readLong());
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };
    public final String a;
    public final long b;

    public d_2(String name, long version) {
        a = name;
        b = version;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(a);
        parcel.writeLong(b);
    }
}
