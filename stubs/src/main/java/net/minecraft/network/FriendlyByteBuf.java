// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** A byte buffer: what is written is read back in the same order. */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private DataInputStream in() {
        // Reads see only bytes written before the first read, unlike the game's buffer.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    public void writeInt(int v) { try { out.writeInt(v); } catch (IOException e) { throw new UncheckedIOException(e); } }
    public int readInt() { try { return in().readInt(); } catch (IOException e) { throw new UncheckedIOException(e); } }
}
