// Stand-in for the font loader the certificate code calls; reads a TrueType file for openhtmltopdf (fontbox reads its names).
package com.itextpdf.io.font;

import org.apache.fontbox.ttf.NamingTable;
import org.apache.fontbox.ttf.OS2WindowsMetricsTable;
import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.io.RandomAccessReadBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads TrueType fonts. A path is a file on disk if one exists there, otherwise a class path
 * resource (a leading "/" names the class path root). Loaded fonts are kept by path.
 */
public final class FontProgramFactory {

    private static final Map<String, FontProgram> LOADED = new ConcurrentHashMap<>();

    private FontProgramFactory() {
    }

    /** Reads the font at {@code path}; fails when it is missing, unreadable or may not be embedded. */
    public static FontProgram createFont(String path) throws IOException {
        if (path == null || path.isBlank()) {
            throw new IOException("font path is empty");
        }
        FontProgram cached = LOADED.get(path);
        if (cached != null) {
            return cached;
        }
        FontProgram font = read(path, load(path));
        LOADED.put(path, font);
        return font;
    }

    private static byte[] load(String path) throws IOException {
        Path file = Paths.get(path);
        if (Files.isRegularFile(file)) {
            return Files.readAllBytes(file);
        }
        String resource = path.startsWith("/") ? path.substring(1) : path;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = FontProgramFactory.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("font not found as file or class path resource: " + path);
            }
            return in.readAllBytes();
        }
    }

    private static FontProgram read(String path, byte[] bytes) throws IOException {
        try (TrueTypeFont ttf = new TTFParser().parse(new RandomAccessReadBuffer(bytes))) {
            NamingTable naming = ttf.getNaming();
            String family = naming == null ? null : naming.getFontFamily();
            if (family == null || family.isBlank()) {
                throw new IOException("font has no family name: " + path);
            }
            int weight = 400;
            boolean italic = (ttf.getHeader().getMacStyle() & 0x2) != 0;
            OS2WindowsMetricsTable os2 = ttf.getOS2Windows();
            if (os2 != null) {
                if (os2.getWeightClass() > 0) {
                    weight = os2.getWeightClass();
                }
                italic |= (os2.getFsSelection() & 0x1) != 0;
                // Embedding bits 0-3 equal to 2: restricted licence, the font may not be embedded.
                if ((os2.getFsType() & 0x000F) == OS2WindowsMetricsTable.FSTYPE_RESTRICTED) {
                    throw new IOException("font licence does not permit embedding: " + path);
                }
            }
            return new FontProgram(path, family.trim(), weight, italic, bytes);
        }
    }

    /** One loaded font: its bytes and the family, weight and style its own tables declare. */
    public static final class FontProgram {
        private final String path;
        private final String family;
        private final int weight;
        private final boolean italic;
        private final byte[] bytes;

        FontProgram(String path, String family, int weight, boolean italic, byte[] bytes) {
            this.path = path;
            this.family = family;
            this.weight = weight;
            this.italic = italic;
            this.bytes = bytes;
        }

        public String getPath() {
            return path;
        }

        public String getFamily() {
            return family;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isItalic() {
            return italic;
        }

        /** A fresh stream over the font file each call. */
        public InputStream openStream() {
            return new java.io.ByteArrayInputStream(bytes);
        }

        @Override
        public String toString() {
            return family + " " + weight + (italic ? " italic" : "") + " (" + path + ")";
        }
    }
}
