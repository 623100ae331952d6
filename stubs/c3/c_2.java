// Stand-in for part of the Play services client, written from what c3.v0_2/w0_2/x0_2 call.
package c3;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

/** A service client: its connect state (1 off, 2 and 3 connecting, 4 connected) and listeners. */
public abstract class c_2 {
    /** The progress callbacks, told each result. */
    BaseGmsClient.ConnectionProgressReportCallbacks p;
    int state = 1;
    IInterface service;
    ConnectionResult lastResult;
    private final BaseGmsClient.BaseConnectionCallbacks callbacks;
    private final BaseGmsClient.BaseOnConnectionFailedListener failureListener;

    protected c_2(BaseGmsClient.BaseConnectionCallbacks callbacks,
            BaseGmsClient.BaseOnConnectionFailedListener failureListener) {
        this.callbacks = callbacks;
        this.failureListener = failureListener;
    }

    protected abstract String getServiceDescriptor();

    protected abstract IInterface createServiceInterface(IBinder binder);

    public Bundle getConnectionHint() {
        return null;
    }

    /** Whether a failed connection may be ended by d0 instead of reported. */
    protected boolean t() {
        return false;
    }

    protected void onConnectionFailed(ConnectionResult result) {
        lastResult = result;
    }

    static BaseGmsClient.BaseOnConnectionFailedListener V(c_2 client) {
        return client.failureListener;
    }

    static BaseGmsClient.BaseConnectionCallbacks U(c_2 client) {
        return client.callbacks;
    }

    static void Z(c_2 client, ConnectionResult result) {
        client.lastResult = result;
    }

    static synchronized boolean g0(c_2 client, int from, int to, IInterface service) {
        if (client.state != from) {
            return false;
        }
        client.state = to;
        client.service = service;
        return true;
    }

    /** Whether the client is still connecting. */
    static boolean h0(c_2 client) {
        return client.state == 2 || client.state == 3;
    }

    /** Ends the connection attempt with the given code. */
    static synchronized void d0(c_2 client, int code) {
        client.state = 1;
        client.service = null;
        client.lastResult = new ConnectionResult(code);
    }
}
