// Stand-in for the HTML to PDF converter the certificate code calls; hands the work on to openhtmltopdf (PDFBox).
package com.itextpdf.html2pdf;

import com.itextpdf.io.font.FontProgramFactory.FontProgram;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.openhtmltopdf.outputdevice.helper.BaseRendererBuilder.FontStyle;
import com.openhtmltopdf.outputdevice.helper.BaseRendererBuilder.PageSizeUnits;
import com.openhtmltopdf.pdfboxout.PdfBoxRenderer;
import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.IOException;
import java.util.Locale;

/**
 * Converts XHTML to PDF with openhtmltopdf. The HTML must be well-formed XML; resources it
 * names (images, CSS) need absolute URLs, as no base URI is set.
 */
public final class HtmlConverter {

    private HtmlConverter() {
    }

    /**
     * Renders {@code html} into {@code pdfDocument}: its default page size (CSS {@code @page size}
     * may override it), the margins applied to that size as default page margins, the fonts of
     * {@code properties}, and its document information. Writes the PDF to the document's writer
     * and closes the document, also when rendering fails.
     */
    public static void convertToPdf(String html, PdfDocument pdfDocument, ConverterProperties properties) throws IOException {
        try {
            PdfRendererBuilder builder = new PdfRendererBuilder();
            builder.useFastMode();
            // The markup is taken as XML, unlike iText, which parses lenient HTML.
            builder.withHtmlContent(html, null);

            PageSize pageSize = pdfDocument.getDefaultPageSize();
            builder.useDefaultPageSize(pageSize.getWidth() / 72f, pageSize.getHeight() / 72f, PageSizeUnits.INCHES);
            float[] margins = pageSize.getMargins();
            // A page rule ahead of the document's own styles: the HTML may still set its own margins.
            String rule = String.format(Locale.ROOT, "@page { margin: %spt %spt %spt %spt; }",
                margins[0], margins[1], margins[2], margins[3]);
            builder.addDOMMutator(document -> prependStyle(document, rule));

            // A null font provider fails here; iText falls back to a DefaultFontProvider.
            for (FontProgram font : properties.getFontProvider().getFonts()) {
                builder.useFont(font::openStream, font.getFamily(), font.getWeight(),
                    font.isItalic() ? FontStyle.ITALIC : FontStyle.NORMAL, true);
            }

            try (PdfBoxRenderer renderer = builder.buildPdfRenderer()) {
                renderer.layout();
                renderer.createPDFWithoutClosing();
                PDDocument pd = renderer.getPdfDocument();
                PDDocumentInformation target = pd.getDocumentInformation();
                PdfDocument.Info info = pdfDocument.getDocumentInfo();
                target.setTitle(info.getTitle());
                target.setAuthor(info.getAuthor());
                target.setSubject(info.getSubject());
                target.setKeywords(info.getKeywords());
                target.setCreator(info.getCreator());
                pd.save(pdfDocument.getWriter().getOutputStream());
            }
        } finally {
            pdfDocument.close();
        }
    }

    /** Puts a style element with {@code css} first in the document's head. */
    private static void prependStyle(Document document, String css) {
        Element head = (Element) document.getElementsByTagName("head").item(0);
        Element style = document.createElementNS(head.getNamespaceURI(), "style");
        style.setAttribute("type", "text/css");
        style.appendChild(document.createTextNode(css));
        head.insertBefore(style, head.getFirstChild());
    }
}
