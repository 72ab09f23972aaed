// Stand-in for the font set the certificate code fills; HtmlConverter registers its fonts with openhtmltopdf.
package com.itextpdf.layout.font;

import com.itextpdf.io.font.FontProgramFactory.FontProgram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fonts the HTML may use, each under the family name of its own file; CSS font-family
 * picks them by that name. Text no added font covers falls back to the PDF standard fonts.
 */
public class FontProvider {

    private final List<FontProgram> fonts = new ArrayList<>();

    /**
     * Adds a font. A font with the family, weight and style of one added before is not added
     * again (CSS could not tell them apart); returns whether it was added.
     */
    public boolean addFont(FontProgram font) {
        if (font == null) {
            throw new IllegalArgumentException("font is null");
        }
        for (FontProgram known : fonts) {
            if (known.getFamily().equalsIgnoreCase(font.getFamily()) && known.getWeight() == font.getWeight()
                && known.isItalic() == font.isItalic()) {
                return false;
            }
        }
        return fonts.add(font);
    }

    public List<FontProgram> getFonts() {
        return Collections.unmodifiableList(fonts);
    }
}
