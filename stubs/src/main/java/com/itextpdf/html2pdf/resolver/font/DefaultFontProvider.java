// Stand-in for the default font set of the HTML to PDF conversion; fonts are handed on to openhtmltopdf.
package com.itextpdf.html2pdf.resolver.font;

import com.itextpdf.layout.font.FontProvider;

/**
 * A font provider that starts empty: openhtmltopdf always has the PDF standard fonts (serif,
 * sans-serif, monospace), so only the fonts added on top need registering.
 */
public class DefaultFontProvider extends FontProvider {
}
