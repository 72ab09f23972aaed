// Stand-in for the font set the certificate code fills; HtmlConverter registers its fonts with openhtmltopdf.
package com.itextpdf.layout.font;

import com.itextpdf.io.font.FontProgramFactory.FontProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * The fonts the HTML may use, each under the family name of its own file; CSS font-family
 * picks them by that name. Text no added font covers falls back to the PDF standard fonts.
 */
public class FontProvider {

    private final List<FontProgram> fonts = new ArrayList<>();

    public void addFont(FontProgram font) {
        fonts.add(font);
    }

    public List<FontProgram> getFonts() {
        return fonts;
    }
}
