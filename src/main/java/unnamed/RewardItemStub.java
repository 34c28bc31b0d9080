/*
 * Binder stub dispatch for a reward item: transaction code 1 replies with the reward type string
 * and code 2 with the reward amount, each after the no-exception header.
 */
package unnamed;

import android.os.Parcel;

public abstract class RewardItemStub extends StubBase implements RewardItem {
    public RewardItemStub() {
        super("com.google.android.gms.ads.internal.reward.client.IRewardItem");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            String type = getRewardType();
            reply.writeNoException();
            reply.writeString(type);
        } else if (code != 2) {
            // Codes other than 1 and 2 return false without writing a reply.
            return false;
        } else {
            int amount = getRewardAmount();
            reply.writeNoException();
            reply.writeInt(amount);
        }
        return true;
    }
}
