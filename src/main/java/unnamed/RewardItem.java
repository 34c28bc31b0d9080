/*
 * Binder interface answering a reward's type string and integer amount.
 */
package unnamed;

import android.os.IInterface;

public interface RewardItem extends IInterface {
    String getRewardType();

    int getRewardAmount();
}
