// Stand-in for part of the Play services client, written from what c3.v0_2/w0_2/x0_2 call.
package d3;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
