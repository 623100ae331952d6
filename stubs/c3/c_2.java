// Stand-in for part of the Play services client, written from what c3.v0_2/w0_2/x0_2 call.
package c3;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/** A service client: its connect state (1 off, 2 and 3 connecting, 4 connected) and listeners. */
public abstract class c_2 {
    public interface a { void J0(Bundle hint); }
    public interface b { void o0(z2.b_2 result); }
    public interface c { void c(z2.b_2 result); }

    /** The progress callbacks, told each result. */
    c p;
    int state = 1;
    IInterface service;
    z2.b_2 lastResult;
    private final a callbacks;
    private final b failureListener;

    protected c_2(a callbacks, b failureListener) {
        this.callbacks = callbacks;
        this.failureListener = failureListener;
    }

    protected abstract String E();

    protected abstract IInterface s(IBinder binder);

    protected Bundle x() {
        return null;
    }

    /** Whether a failed connection may be ended by d0 instead of reported. */
    protected boolean t() {
        return false;
    }

    protected void L(z2.b_2 result) {
        lastResult = result;
    }

    static b V(c_2 client) {
        return client.failureListener;
    }

    static a U(c_2 client) {
        return client.callbacks;
    }

    static void Z(c_2 client, z2.b_2 result) {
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
        client.lastResult = new z2.b_2(code);
    }
}
