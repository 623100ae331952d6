package c3;

import android.os.Bundle;

public final class w0_2 extends l0_2 {
    final c_2 g;

    public w0_2(c_2 client, int code, Bundle bundle) {
        super(client, code, null);
        this.g = client;
    }

    @Override
    protected final void f(z2.b_2 result) {
        // When both g.t() and c_2.h0(g) hold, c_2.d0(g, 16) runs instead of g.p and g.L seeing the
        // result.
        if (g.t() && c_2.h0(g)) {
            c_2.d0(g, 16);
            return;
        }

        g.p.c(result);
        g.L(result);
    }

    @Override
    protected final boolean g() {
        g.p.c(z2.b_2.g);
        return true;
    }
}
