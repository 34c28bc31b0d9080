/*
 * Checked exception for a failed media codec query; both constructors give the fixed message and
 * the given cause.
 */
package unnamed;

public final class MediaCodecQueryException extends Exception {

    public MediaCodecQueryException(Throwable th) {
        super("Failed to query underlying media codecs", th);
    }

    public MediaCodecQueryException(Throwable th, CodecQueryCause codecQueryCause) {
        this(th);
    }
}
