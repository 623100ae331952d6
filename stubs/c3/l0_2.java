// Stand-in for part of the Play services client, written from what c3.v0_2/w0_2/x0_2 call.
package c3;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/** A connection outcome waiting to be delivered: code 0 is success. */
public abstract class l0_2 {
    private final int code;

    protected l0_2(c_2 client, int code, Bundle bundle) {
        this.code = code;
    }

    protected abstract void f(ConnectionResult result);

    protected abstract boolean g();

    /** Delivers the outcome: success runs g(), and a false g() or any other code goes to f. */
    public final void a() {
        if (code != ConnectionResult.SUCCESS) {
            f(new ConnectionResult(code));
        } else if (!g()) {
            f(new ConnectionResult(ConnectionResult.INTERNAL_ERROR));
        }
    }
}
