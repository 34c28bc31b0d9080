/*
 * Binder callback interface receiving a status message or a list of URIs.
 */
package unnamed;

import android.net.Uri;
import android.os.IInterface;

import java.util.List;

public interface UpdateUrlsListener extends IInterface {
    void onStatusMessage(String str);

    void onUrlsUpdated(List<Uri> list);
}
