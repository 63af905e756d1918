/*
 * Packet subclass whose only override always returns null.
 */
package unnamed;

final class NullPayloadPacket extends com.xiaomi.smack.packet.uf58
{

    @Override
    public String ᐄ()
    {
        return null;
    }
}
