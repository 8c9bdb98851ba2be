package unnamed;

/**
 * The push connection a packet was read from. PushPacket takes it but reads nothing from it.
 */
public final class PushContext {
}
