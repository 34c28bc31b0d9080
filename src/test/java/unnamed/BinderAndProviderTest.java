/*
 * Exercises the provider factories, the binder stub and proxy classes, and
 * MediaCodecQueryException under Robolectric. The binder calls stay in process: a stub's transact
 * reaches onTransact directly, so each parcel must start with the right interface token, which
 * token writes. Replies begin with an exception header that readException consumes before the
 * value is read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BinderAndProviderTest {
    /**
     * Interface descriptors; a call's token must equal the receiving stub's descriptor, or
     * enforceInterface rejects it.
     */
    static final String REWARD = "com.google.android.gms.ads.internal.reward.client.IRewardItem";
    static final String UPDATE_URLS = "com.google.android.gms.ads.internal.query.IUpdateUrlsCallback";

    @Test
    public void castingProviderFactoryChecksItsSource() {
        BaseProvidedValue value = new BaseProvidedValue();
        // get hands back the very instance the source supplied; a null from the source throws
        // NullPointerException with the @Provides message.
        assertSame(value, new CastingProviderFactory(new ModuleHolder(), () -> value).get());
        try {
            new CastingProviderFactory(new ModuleHolder(), () -> null).get();
            fail();
        } catch (NullPointerException e) {
            assertEquals("Cannot return null from a non-@Nullable @Provides method", e.getMessage());
        }
    }

    @Test
    public void bundleFactoryBuildsNewBundleEachTime() {
        List<ContextHolder> contexts = new ArrayList<>();
        // Each get calls both suppliers once, so every bundle gets a new context and a new config;
        // the list records each context made.
        ContextConfigBundleFactory factory = ContextConfigBundleFactory.create(() -> {
            contexts.add(new ContextHolder());
            return contexts.get(contexts.size() - 1);
        }, ConfigHolder::new);
        ContextConfigBundle first = (ContextConfigBundle) factory.get();
        ContextConfigBundle second = (ContextConfigBundle) factory.get();
        assertNotSame(first, second);
        assertSame(contexts.get(1), second.contextHolder);
        assertNotSame(first.configHolder, second.configHolder);
    }

    static class Reward extends RewardItemStub {
        @Override
        public String getRewardType() {
            return "coins";
        }

        @Override
        public int getRewardAmount() {
            return 5;
        }
    }

    @Test
    public void rewardItemStubAnswersTypeAndAmount() throws Exception {
        Reward reward = new Reward();
        // Code 1 answers the reward type and code 2 the amount, each after the no-exception
        // header.
        Parcel reply = call(reward, 1);
        reply.readException();
        assertEquals("coins", reply.readString());
        reply = call(reward, 2);
        reply.readException();
        assertEquals(5, reply.readInt());
        // Code 3 is unknown, so dispatchTransaction returns false and Binder's own onTransact also
        // returns false.
        assertFalse(reward.transact(3, token(REWARD), Parcel.obtain(), 0));
        try {
            // the host may throw, or write the exception into the reply
            reply = Parcel.obtain();
            reward.transact(1, token(UPDATE_URLS), reply, 0);
            reply.readException();
            fail();
        } catch (SecurityException expected) {
            // another interface's token
        }
    }

    static Parcel token(String descriptor) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    static Parcel call(Reward reward, int code) throws Exception {
        Parcel reply = Parcel.obtain();
        assertTrue(reward.transact(code, token(REWARD), reply, 0));
        return reply;
    }

    @Test
    public void updateUrlsProxySendsBothCallbacks() {
        List<Object> received = new ArrayList<>();
        // A local StubBase records each code with its payload: code 2 carries a string, and other
        // codes carry a typed Uri list.
        StubBase receiver = new StubBase(UPDATE_URLS) {
            @Override
            public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                received.add(code);
                received.add(code == 2 ? data.readString() : data.createTypedArrayList(Uri.CREATOR));
                return true;
            }
        };
        // The proxy targets a local Binder, whose transact runs onTransact before returning, so
        // received is complete by the assertion.
        UpdateUrlsCallbackProxy proxy = new UpdateUrlsCallbackProxy(receiver);
        proxy.onStatusMessage("ready");
        proxy.onUrlsUpdated(List.of(Uri.parse("https://example.com/a")));
        // The status message went out as code 2 and the URL list as code 1, in call order.
        assertEquals(List.of(2, "ready", 1, List.of(Uri.parse("https://example.com/a"))), received);
    }

    @Test
    public void mediaCodecQueryExceptionKeepsCause() {
        Throwable cause = new IllegalStateException();
        // Both constructors keep the cause; the two-argument one also sets a fixed message.
        assertSame(cause, new MediaCodecQueryException(cause).getCause());
        MediaCodecQueryException withReason = new MediaCodecQueryException(cause, new CodecQueryCause());
        assertSame(cause, withReason.getCause());
        assertEquals("Failed to query underlying media codecs", withReason.getMessage());
    }
}
