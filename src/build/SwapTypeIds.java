/*
 * Opens the APK named by args[0] as a zip file system, patches resources.arsc in a little-endian
 * buffer without changing its length, and writes it back over the same entry.
 */
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * aapt keeps type id 1 for attr, where R.java has anim, so the build hands anim to aapt as type 2.
 * This swaps types 1 and 2 back in the package's resources.arsc: in every type spec and type chunk,
 * and in the package's list of type names.
 */
public final class SwapTypeIds {
    public static void main(String[] args) throws Exception {
        // noCompression makes the rewritten entry stored rather than deflated.
        try (FileSystem apk = FileSystems.newFileSystem(Path.of(args[0]), Map.of("noCompression", true))) {
            Path arsc = apk.getPath("resources.arsc");
            ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(arsc)).order(ByteOrder.LITTLE_ENDIAN);
            // Top-level chunks start after the table header, whose size is at offset 2; each
            // chunk's total size at offset 4 steps to the next one.
            for (int chunk = b.getShort(2); chunk < b.limit(); chunk += b.getInt(chunk + 4)) {
                if (b.getShort(chunk) != 0x0200) {
                    continue;
                }
                int typeNames = chunk + b.getInt(chunk + 268);
                int offsets = typeNames + b.getShort(typeNames + 2);
                int first = b.getInt(offsets);
                // Swapping the first two string offsets swaps the names of types 1 and 2 without
                // moving any string data.
                b.putInt(offsets, b.getInt(offsets + 4)).putInt(offsets + 4, first);
                int end = chunk + b.getInt(chunk + 4);
                for (int sub = chunk + b.getShort(chunk + 2); sub < end; sub += b.getInt(sub + 4)) {
                    int id = b.get(sub + 8);
                    if ((b.getShort(sub) == 0x0201 || b.getShort(sub) == 0x0202) && (id == 1 || id == 2)) {
                        // 3 - id maps 1 to 2 and 2 to 1; chunks with any other id are left
                        // untouched.
                        b.put(sub + 8, (byte) (3 - id));
                    }
                }
            }
            Files.write(arsc, b.array());
        }
    }
}
