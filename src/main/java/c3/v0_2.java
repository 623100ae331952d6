package c3;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

/**
 * Reports the outcome of a service connection, checking the interface
 * descriptor of the bound binder before reporting success.
 */
public final class v0_2 extends l0_2 {
    /**
     * The binder handed back when the service was connected.
     */
    public final IBinder g;
    final c_2 h;

    /**
     * Keeps the binder for the descriptor check in g(); the same client is stored in h.
     */
    public v0_2(c_2 client, int code, IBinder binder, Bundle bundle) {
        super(client, code, bundle);
        this.h = client;
        this.g = binder;
    }

    /**
     * Passes a failed result on to the client.
     *
     * @param result The non-success result.
     */
    @Override
    protected final void f(z2.b_2 result) {
        // The object from c_2.V, when non-null, receives the failure before h.L does.
        if (c_2.V(h) != null) {
            c_2.V(h).o0(result);
        }

        h.L(result);
    }

    /**
     * Checks the bound service and, if it matches, reports the connection to the client.
     *
     * @return true if the service descriptor matched and the client accepted the service,
     * false otherwise.
     */
    @Override
    protected final boolean g() {
        check:
        {
           String descriptor;
            try {
                IBinder binder = this.g;
                o_2.h(binder);
                descriptor = binder.getInterfaceDescriptor();
            } catch (RemoteException e) {
                // A RemoteException while reading the descriptor counts as a dead service, and g()
                // returns false instead of throwing.
                Log.w("GmsClient", "service probably died");
                return false;
            }

            // Only a binder whose descriptor equals h.E() is turned into a service. Any mismatch
            // is logged and reported as failure.
            if (h.E().equals(descriptor)) {
                IInterface service = h.s(this.g);
                if (service != null) {
                    // If both c_2.g0 calls, with 2 and then 3, return false, control leaves the
                    // block and g() returns false.
                    if (!c_2.g0(h, 2, 4, service) &&   !c_2.g0(h, 3, 4, service)) {
                        break check;
                    }

                    c_2.Z(h, null);
                    Bundle bundle = h.x();
                    c_2 client = h;
                    // Success is reported whether or not c_2.U returns a listener to pass the
                    // bundle to.
                    if (c_2.U(client) != null) {
                        c_2.U(client).J0(bundle);
                        return true;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                String expected = h.E();
                // The capacity 34 covers the fixed text: 29 characters of prefix plus 5 of
                // separator. A null descriptor is appended as "null".
                StringBuilder builder = new StringBuilder((new StringBuilder(String.valueOf(expected).length() + 34 + String.valueOf(descriptor).length())));
                builder.append("service descriptor mismatch: ");
                builder.append(expected);
                builder.append(" vs. ");
                builder.append(descriptor);
                String message = builder.toString();
                Log.w("GmsClient", message);
                return false;
            }
        }

        return false;
    }
}
