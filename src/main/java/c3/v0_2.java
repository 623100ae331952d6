package c3;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Reports the outcome of a service connection, checking the interface
 * descriptor of the bound binder before reporting success.
 */
public final class v0_2 extends l0_2 {
    /**
     * The binder handed back when the service was connected.
     */
    public final IBinder binder;
    final c_2 client;

    /**
     * Keeps the binder for the descriptor check in g() and the client the outcome goes to.
     */
    public v0_2(c_2 client, int code, IBinder binder, Bundle bundle) {
        super(client, code, bundle);
        this.client = client;
        this.binder = binder;
    }

    /**
     * Passes a failed result on to the client.
     *
     * @param result The non-success result.
     */
    @Override
    protected final void f(ConnectionResult result) {
        // The object from c_2.V, when non-null, receives the failure before the client's
        // onConnectionFailed does.
        if (c_2.V(client) != null) {
            c_2.V(client).onConnectionFailed(result);
        }

        client.onConnectionFailed(result);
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
                Preconditions.checkNotNull(binder);
                descriptor = binder.getInterfaceDescriptor();
            } catch (RemoteException e) {
                // A RemoteException while reading the descriptor counts as a dead service, and g()
                // returns false instead of throwing.
                Log.w("GmsClient", "service probably died");
                return false;
            }

            // Only a binder whose descriptor equals client.getServiceDescriptor() is turned into a
            // service. Any mismatch is logged and reported as failure.
            if (client.getServiceDescriptor().equals(descriptor)) {
                IInterface service = client.createServiceInterface(binder);
                if (service != null) {
                    // If both c_2.g0 calls, with 2 and then 3, return false, control leaves the
                    // block and g() returns false.
                    if (!c_2.g0(client, 2, 4, service) &&   !c_2.g0(client, 3, 4, service)) {
                        break check;
                    }

                    c_2.Z(client, null);
                    Bundle bundle = client.getConnectionHint();
                    // Success is reported whether or not c_2.U returns a listener to pass the
                    // bundle to.
                    if (c_2.U(client) != null) {
                        c_2.U(client).onConnected(bundle);
                        return true;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                String expected = client.getServiceDescriptor();
                // The capacity 34 covers the fixed text: 29 characters of prefix plus 5 of
                // separator. A null descriptor is appended as "null".
                StringBuilder builder = new StringBuilder(String.valueOf(expected).length() + 34 + String.valueOf(descriptor).length());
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
