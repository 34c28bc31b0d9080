/*
 * Empty final class; tests pass one to MediaCodecQueryException's constructor.
 */
package unnamed;

public final class CodecQueryCause {
}
