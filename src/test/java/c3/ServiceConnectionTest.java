/*
 * Robolectric tests that drive the classes under test with a Client subclass and check the outcome
 * through its state, lastResult and service, and through the shared log. Every callback that the
 * Client or its listeners receive appends a string or the hint bundle to log, so the order of the
 * entries shows the order of the calls. A helper builds binders that report a chosen descriptor,
 * and one test uses a dynamic proxy that throws RemoteException on every call. The last test
 * writes a parcelable to a Parcel, reads it back through CREATOR, and checks each field and that
 * the whole parcel was consumed.
 */
package c3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.BaseGmsClient;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The connection callbacks and parcel, with a client handed in as the service client would. */
@RunWith(RobolectricTestRunner.class)
public class ServiceConnectionTest {
    /**
     * JUnit builds a new test instance for each method, so every test starts with an empty log.
     */
    private final List<Object> log = new ArrayList<>();

    /** A client of "test.IService" that logs what it and its listeners are told. */
    private class Client extends c_2 {
        /**
         * One fixed bundle, so that the first test can find this very instance in the log.
         */
        final Bundle hint = new Bundle();
        /**
         * Returned by t(); only the fourth test sets it.
         */
        boolean retry;

        Client(int state) {
            super(new BaseGmsClient.BaseConnectionCallbacks() {
                @Override public void onConnected(Bundle hint) { log.add(hint); }
                @Override public void onConnectionSuspended(int cause) { }
            }, result -> log.add("failed " + result.getErrorCode()));
            // The starting state that the tests compare against.
            this.state = state;
            // Logs with a "binding" prefix so that its entries can be told apart from those of the
            // "failed" listener and the client's own.
            p = result -> log.add("binding " + result.getErrorCode());
        }

        @Override protected String getServiceDescriptor() { return "test.IService"; }
        /**
         * The interface wraps the given binder, which the first test checks by identity.
         */
        @Override protected IInterface createServiceInterface(IBinder binder) { return () -> binder; }
        @Override public Bundle getConnectionHint() { return hint; }
        @Override protected boolean t() { return retry; }
        @Override protected void onConnectionFailed(ConnectionResult result) {
            log.add("client " + result.getErrorCode());
        }
    }

    private static Binder binder(String descriptor) {
        Binder binder = new Binder();
        // Attaching only a descriptor makes getInterfaceDescriptor return it with no interface
        // object.
        binder.attachInterface(null, descriptor);
        return binder;
    }

    @Test
    public void connectedServiceMovesStateClearsResultAndTellsCallbacks() {
        Client client = new Client(3);
        // A prior result, preset so that the test can see it cleared.
        client.lastResult = new ConnectionResult(7);
        Binder binder = binder("test.IService");
        v0_2 connected = new v0_2(client, 0, binder, null);
        assertTrue(connected.g());
        // Starting from 3, the client ends in state 4.
        assertEquals(4, client.state);
        assertSame(binder, client.service.asBinder());
        assertNull(client.lastResult);
        // Once connected neither state move is possible.
        assertFalse(connected.g());
        // The hint is logged exactly once, even though g() was called twice.
        assertEquals(Arrays.asList(client.hint), log);
    }

    @Test
    public void wrongOrDeadServiceIsRefused() throws Exception {
        Client client = new Client(2);
        // The descriptor check fails and the expected mismatch line is logged.
        assertFalse(new v0_2(client, 0, binder("other.IService"), null).g());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(
                l -> l.msg.equals("service descriptor mismatch: test.IService vs. other.IService")));
        // Every call on this binder throws RemoteException, so even reading its descriptor fails.
        IBinder dead = (IBinder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IBinder.class}, (proxy, method, args) -> { throw new RemoteException(); });
        assertFalse(new v0_2(client, 0, dead, null).g());
        // Neither refusal changes the state or reaches any callback.
        assertEquals(2, client.state);
        assertTrue(log.isEmpty());
    }

    @Test
    public void failureGoesToListenerThenClient() {
        new v0_2(new Client(2), 8, null, null).a();
        // The expected order is the listener given to the constructor first, then the client's own
        // onConnectionFailed, each with code 8.
        assertEquals(Arrays.asList("failed 8", "client 8"), log);
    }

    @Test
    public void localConnectionReportsOrEndsAttempt() {
        Client client = new Client(2);
        new w0_2(client, 0, null).a();
        new w0_2(client, 13, null).a();
        // Code 0 reaches only the binding listener; code 13 reaches it and then the client.
        assertEquals(Arrays.asList("binding 0", "binding 13", "client 13"), log);
        // A client that may end its attempt has it ended with 16 while connecting, then reports.
        client.retry = true;
        new w0_2(client, 13, null).a();
        // No new entries appear: this call ends the attempt instead of reporting.
        assertEquals(3, log.size());
        assertEquals(1, client.state);
        assertEquals(16, client.lastResult.getErrorCode());
        new w0_2(client, 13, null).a();
        // Once the state is 1, the next call logs both entries again.
        assertEquals(5, log.size());
    }

    @Test
    public void parcelReadsBackEveryField() {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        // Each field holds a distinct value, so a swapped read would show.
        x0_2 sent = new x0_2(bundle, new Feature[] {new Feature("feature", 3)}, 5, new e_2(9));
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        x0_2 read = x0_2.CREATOR.createFromParcel(parcel);
        // Equal size and position mean the reader consumed every byte that was written.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        assertEquals("v", read.c.getString("k"));
        assertEquals("feature", read.d[0].getName());
        assertEquals(3, read.d[0].getVersion());
        assertEquals(5, read.e);
        assertEquals(9, read.f.value);
    }
}
