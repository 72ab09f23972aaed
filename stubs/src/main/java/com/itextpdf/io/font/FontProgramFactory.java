// Stand-in for the font loader the certificate code calls; reads a TrueType file for openhtmltopdf (fontbox reads its names).
package com.itextpdf.io.font;

import org.apache.fontbox.ttf.OS2WindowsMetricsTable;
import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.io.RandomAccessReadBuffer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads TrueType fonts from the class path (a leading "/" names its root). Loaded fonts are kept by path.
 */
public final class FontProgramFactory {

    private static final Map<String, FontProgram> LOADED = new ConcurrentHashMap<>();

    private FontProgramFactory() {
    }

    /** Reads the font at {@code path}; fails when it is missing or unreadable. */
    public static FontProgram createFont(String path) throws IOException {
        FontProgram cached = LOADED.get(path);
        if (cached != null) {
            return cached;
        }
        byte[] bytes;
        // Looks the path up on the class path, unlike iText, which reads it as a file system path.
        try (InputStream in = FontProgramFactory.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IOException("font not found on the class path: " + path);
            }
            bytes = in.readAllBytes();
        }
        FontProgram font = read(bytes);
        LOADED.put(path, font);
        return font;
    }

    private static FontProgram read(byte[] bytes) throws IOException {
        try (TrueTypeFont ttf = new TTFParser().parse(new RandomAccessReadBuffer(bytes))) {
            OS2WindowsMetricsTable os2 = ttf.getOS2Windows();
            return new FontProgram(ttf.getNaming().getFontFamily().trim(), os2.getWeightClass(),
                    (os2.getFsSelection() & 0x1) != 0, bytes);
        }
    }

    /** One loaded font: its bytes and the family, weight and style its naming and OS/2 tables declare. */
    public static final class FontProgram {
        private final String family;
        private final int weight;
        private final boolean italic;
        private final byte[] bytes;

        FontProgram(String family, int weight, boolean italic, byte[] bytes) {
            this.family = family;
            this.weight = weight;
            this.italic = italic;
            this.bytes = bytes;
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
            return new ByteArrayInputStream(bytes);
        }
    }
}
