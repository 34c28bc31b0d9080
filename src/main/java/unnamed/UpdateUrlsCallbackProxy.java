/*
 * Binder proxy that sends URL updates and status messages over an IBinder, each as one parcel with
 * its own transaction code.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class UpdateUrlsCallbackProxy extends RemoteStubBase implements UpdateUrlsListener {
    public UpdateUrlsCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");
    }

    @Override
    public final void onStatusMessage(String str) {
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        // Code 2 is for status messages and code 1 for the URL list, so the receiving side must
        // dispatch on these same numbers.
        sendTransaction(2, parcel);
    }

    @Override
    public final void onUrlsUpdated(List<Uri> list) {
        Parcel parcel = obtainParcel();
        parcel.writeTypedList(list);
        sendTransaction(1, parcel);
    }
}
