/*
 * Binder interface whose callbacks deliver either a parcel file descriptor or a PayloadHolder.
 */
package unnamed;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;

public interface DescriptorCallback extends IInterface {

    void onDescriptorReceived(ParcelFileDescriptor parcelFileDescriptor);

    void onPayloadReceived(PayloadHolder payloadHolder);
}
