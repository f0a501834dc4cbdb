/*
 * Swaps resource type ids 1 and 3 in a packaged resource zip and in generated R.java files. main
 * copies each zip entry to a sibling .tmp file. On the way, resources.arsc is edited through arsc,
 * walk and typeChunk, and binary XML through xml, all in place on a little-endian buffer over the
 * entry's bytes. The .tmp then replaces the input, and the R.java files get the same swap as text.
 * The swap is its own inverse, so a second run restores the original ids.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * aapt1 insists that attr is type 1, while the given R.java has anim at 0x7f01. The build pins anim at
 * 0x7f03 and this program swaps the app package's type ids 1 and 3 afterwards: in resources.arsc, in every
 * compiled XML of the .ap_ and in the generated R.java files.
 * Usage: java ResIdSwap.java resources.ap_ generated-sources-dir
 */
public class ResIdSwap {
    /**
     * The mask 0xff00ffff keeps the package and entry bytes: 0x7f010005 becomes 0x7f030005, while
     * 0x7f020005 and 0x01010000 come back unchanged.
     */
    static int swap(int v) {
        if ((v >>> 24) != 0x7f) return v;
        int type = (v >>> 16) & 0xff;
        if (type == 1) return (v & 0xff00ffff) | 0x030000;
        if (type == 3) return (v & 0xff00ffff) | 0x010000;
        return v;
    }

    static void swapInt(ByteBuffer b, int pos) {
        b.putInt(pos, swap(b.getInt(pos)));
    }

    /** A Res_value at pos: size(2) res0(1) dataType(1) data(4); references and attributes hold ids. */
    static void swapValue(ByteBuffer b, int pos) {
        // Reference, attribute and their dynamic forms hold a resource id in data; other types,
        // such as strings or colours, are left alone.
        int dataType = b.get(pos + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) swapInt(b, pos + 4);
    }

    static void arsc(ByteBuffer b) {
        // The walk starts past the table header and stops at the table's total size, read from
        // offset 4.
        int tableHeader = b.getShort(2) & 0xffff;
        walk(b, tableHeader, b.getInt(4));
    }

    static void walk(ByteBuffer b, int start, int end) {
        int pos = start;
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff;
            int headerSize = b.getShort(pos + 2) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type == 0x0200) { // package: its type strings, then its chunks
                if (b.getInt(pos + 8) == 0x7f) {
                    // Past the 4-byte package id and the 256-byte name field lies the offset of
                    // the type-string pool, relative to the package start.
                    int typeStrings = pos + b.getInt(pos + 8 + 4 + 256);
                    // Offset entries 0 and 2 name types 1 and 3; swapping them keeps each type's
                    // name with its new id.
                    int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
                    int first = b.getInt(offsets);
                    b.putInt(offsets, b.getInt(offsets + 8));
                    b.putInt(offsets + 8, first);
                }
                walk(b, pos + headerSize, pos + size);
            } else if (type == 0x0202 || type == 0x0201) {
                // Type spec and type chunks both carry their type id in the byte after the 8-byte
                // chunk header.
                int id = b.get(pos + 8) & 0xff;
                if (id == 1 || id == 3) b.put(pos + 8, (byte) (id == 1 ? 3 : 1));
                if (type == 0x0201) typeChunk(b, pos, headerSize);
            }
            pos += size;
        }
    }

    /**
     * Entry offsets follow the header, one per entry and relative to entriesStart; -1 marks an
     * entry absent from this configuration.
     */
    static void typeChunk(ByteBuffer b, int pos, int headerSize) {
        int count = b.getInt(pos + 12);
        int entriesStart = pos + b.getInt(pos + 16);
        for (int i = 0; i < count; i++) {
            int off = b.getInt(pos + headerSize + 4 * i);
            if (off == -1) continue;
            int e = entriesStart + off;
            int entrySize = b.getShort(e) & 0xffff;
            int flags = b.getShort(e + 2) & 0xffff;
            if ((flags & 0x0001) != 0) { // map entry: parent, count, then (name, value) pairs
                // Parent id at +8, pair count at +12; each 12-byte pair is an attribute id and a
                // Res_value, so pair 2 with entrySize 16 starts at e + 40.
                swapInt(b, e + 8);
                int n = b.getInt(e + 12);
                for (int j = 0; j < n; j++) {
                    int m = e + entrySize + 12 * j;
                    swapInt(b, m);
                    swapValue(b, m + 4);
                }
            } else {
                swapValue(b, e + entrySize);
            }
        }
    }

    /**
     * The resource map (0x0180) is an array of attribute ids, swapped word by word; start-element
     * chunks (0x0102) hold ids in their attribute values; every other chunk is skipped by its
     * size.
     */
    static void xml(ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff;
        int end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff;
            int headerSize = b.getShort(pos + 2) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type == 0x0180) {
                for (int p = pos + headerSize; p < pos + size; p += 4) swapInt(b, p);
            } else if (type == 0x0102) {
                // Each attribute holds namespace, name and raw value (4 bytes each), then its
                // typed value at +12.
                int ext = pos + headerSize;
                int attrStart = b.getShort(ext + 8) & 0xffff;
                int attrSize = b.getShort(ext + 10) & 0xffff;
                int attrCount = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < attrCount; i++) swapValue(b, ext + attrStart + i * attrSize + 12);
            }
            pos += size;
        }
    }

    public static void main(String[] args) throws IOException {
        Path apk = Path.of(args[0]);
        // The input stays untouched until the move, so a failure while copying leaves it intact.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : in.stream().toList()) {
                byte[] data;
                try (InputStream s = in.getInputStream(e)) { data = s.readAllBytes(); }
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) arsc(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) xml(b);
                ZipEntry o = new ZipEntry(e.getName());
                o.setMethod(e.getMethod());
                // ZipOutputStream needs size, compressed size and CRC before a STORED entry and
                // throws ZipException without them.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, java.nio.file.StandardCopyOption.REPLACE_EXISTING);

        // Group 1 is the type digit and group 2 the entry, so 0x7f030012 becomes 0x7f010012;
        // uppercase hex is not matched.
        Pattern id = Pattern.compile("0x7f0([13])([0-9a-f]{4})");
        List<Path> rFiles = new ArrayList<>();
        // Path.endsWith compares whole name elements, so only files named exactly R.java are
        // taken.
        try (Stream<Path> s = Files.walk(Path.of(args[1]))) { s.filter(p -> p.endsWith("R.java")).forEach(rFiles::add); }
        for (Path r : rFiles) {
            Matcher m = id.matcher(Files.readString(r, StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "3" : "1") + m.group(2));
            m.appendTail(sb);
            Files.writeString(r, sb.toString(), StandardCharsets.UTF_8);
        }
    }
}
