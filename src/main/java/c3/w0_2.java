package c3;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class w0_2 extends l0_2 {
    final c_2 client;

    public w0_2(c_2 client, int code, Bundle bundle) {
        super(client, code, null);
        this.client = client;
    }

    @Override
    protected final void f(ConnectionResult result) {
        // When both client.t() and c_2.h0(client) hold, c_2.d0 ends the attempt instead of
        // client.p and client.onConnectionFailed seeing the result.
        if (client.t() && c_2.h0(client)) {
            c_2.d0(client, ConnectionResult.API_UNAVAILABLE);
            return;
        }

        client.p.onReportServiceBinding(result);
        client.onConnectionFailed(result);
    }

    @Override
    protected final boolean g() {
        client.p.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
        return true;
    }
}
