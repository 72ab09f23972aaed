// Stand-in for the HTML to PDF conversion settings the certificate code sets; read by HtmlConverter (openhtmltopdf).
package com.itextpdf.html2pdf;

import com.itextpdf.layout.font.FontProvider;

/**
 * Settings of one conversion: the fonts the HTML may use.
 */
public class ConverterProperties {

    private FontProvider fontProvider;

    public ConverterProperties setFontProvider(FontProvider fontProvider) {
        this.fontProvider = fontProvider;
        return this;
    }

    public FontProvider getFontProvider() {
        return fontProvider;
    }
}
