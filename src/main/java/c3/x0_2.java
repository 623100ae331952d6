/*
 * Holds a Bundle, a Feature array, an int and an e_2 object in a form that can be parcelled.
 * writeToParcel writes them field by field into a Parcel. CREATOR, a y0_2 instance, is the static
 * creator that Parcelable requires.
 */
package c3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class x0_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<x0_2> CREATOR = new y0_2();
    Bundle c;
    Feature[] d;
    int e;
    e_2 f;

    public x0_2() {
    }

    /**
     * This constructor is package-private, so only code in c3 builds a filled instance. It stores
     * the array reference as given, without copying it.
     */
    x0_2(Bundle bundle, Feature[] features, int value, e_2 config) {
        c = bundle;
        d = features;
        e = value;
        f = config;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written under ids 1 to 4. Every write must sit between beginObjectHeader
        // opening the header and finishObjectHeader closing it.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null Bundle, array or e_2 is left out of the parcel rather than
        // written as an empty entry. The int under id 3 is always written.
        SafeParcelWriter.writeBundle(parcel, 1, this.c, false);
        SafeParcelWriter.writeTypedArray(parcel, 2, this.d, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.e);
        SafeParcelWriter.writeParcelable(parcel, 4, this.f, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
