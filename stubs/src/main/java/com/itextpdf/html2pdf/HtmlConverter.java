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
import org.w3c.dom.Node;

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
        if (html == null) {
            throw new IllegalArgumentException("html is null");
        }
        if (pdfDocument == null) {
            throw new IllegalArgumentException("pdfDocument is null");
        }
        if (pdfDocument.isClosed()) {
            throw new IllegalStateException("pdfDocument is already closed");
        }
        try {
            PdfRendererBuilder builder = new PdfRendererBuilder();
            builder.useFastMode();
            builder.withHtmlContent(html, null);

            PageSize pageSize = pdfDocument.getDefaultPageSize();
            builder.useDefaultPageSize(pageSize.getWidth() / 72f, pageSize.getHeight() / 72f, PageSizeUnits.INCHES);
            float[] margins = pageSize.getMargins();
            if (margins != null) {
                // A page rule ahead of the document's own styles: the HTML may still set its own margins.
                String rule = String.format(Locale.ROOT, "@page { margin: %spt %spt %spt %spt; }",
                    margins[0], margins[1], margins[2], margins[3]);
                builder.addDOMMutator(document -> prependStyle(document, rule));
            }

            if (properties != null && properties.getFontProvider() != null) {
                for (FontProgram font : properties.getFontProvider().getFonts()) {
                    builder.useFont(font::openStream, font.getFamily(), font.getWeight(),
                        font.isItalic() ? FontStyle.ITALIC : FontStyle.NORMAL, true);
                }
            }

            try (PdfBoxRenderer renderer = builder.buildPdfRenderer()) {
                renderer.layout();
                renderer.createPDFWithoutClosing();
                PDDocument pd = renderer.getPdfDocument();
                writeInfo(pd.getDocumentInformation(), pdfDocument.getDocumentInfo());
                pd.save(pdfDocument.getWriter().getOutputStream());
            }
        } finally {
            pdfDocument.close();
        }
    }

    private static void writeInfo(PDDocumentInformation target, PdfDocument.Info info) {
        if (info.getTitle() != null) {
            target.setTitle(info.getTitle());
        }
        if (info.getAuthor() != null) {
            target.setAuthor(info.getAuthor());
        }
        if (info.getSubject() != null) {
            target.setSubject(info.getSubject());
        }
        if (info.getKeywords() != null) {
            target.setKeywords(info.getKeywords());
        }
        if (info.getCreator() != null) {
            target.setCreator(info.getCreator());
        }
    }

    /** Puts a style element with {@code css} first in the head, creating the head if there is none. */
    private static void prependStyle(Document document, String css) {
        Element root = document.getDocumentElement();
        if (root == null) {
            return;
        }
        String ns = root.getNamespaceURI();
        Element head = null;
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "head".equalsIgnoreCase(localName(n))) {
                head = (Element) n;
                break;
            }
        }
        if (head == null) {
            head = document.createElementNS(ns, "head");
            root.insertBefore(head, root.getFirstChild());
        }
        Element style = document.createElementNS(ns, "style");
        style.setAttribute("type", "text/css");
        style.appendChild(document.createTextNode(css));
        head.insertBefore(style, head.getFirstChild());
    }

    private static String localName(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }
}
