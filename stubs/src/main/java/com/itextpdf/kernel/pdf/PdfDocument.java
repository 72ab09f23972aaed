// Stand-in for the PDF document the certificate code fills; HtmlConverter renders it through openhtmltopdf.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.PageSize;

import java.io.IOException;

/**
 * What one PDF will be: its writer, default page size and document information. The pages
 * themselves are rendered by {@code HtmlConverter.convertToPdf}, which then closes the document.
 */
public class PdfDocument implements AutoCloseable {

    private final PdfWriter writer;
    private final Info documentInfo = new Info();
    private PageSize defaultPageSize;

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    public void setDefaultPageSize(PageSize pageSize) {
        this.defaultPageSize = pageSize;
    }

    public PageSize getDefaultPageSize() {
        // Null until set, unlike iText, which defaults to A4.
        return defaultPageSize;
    }

    public Info getDocumentInfo() {
        return documentInfo;
    }

    public PdfWriter getWriter() {
        return writer;
    }

    /** Closes the writer and its stream. */
    @Override
    public void close() throws IOException {
        // Only closes the writer; iText's close also writes out the PDF.
        writer.close();
    }

    /** The document information dictionary (title, author, ...); null fields are left out. */
    public static class Info {
        private String author;
        private String creator;
        private String keywords;
        private String title;
        private String subject;

        public Info setAuthor(String author) {
            this.author = author;
            return this;
        }

        public Info setCreator(String creator) {
            this.creator = creator;
            return this;
        }

        public Info setKeywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Info setTitle(String title) {
            this.title = title;
            return this;
        }

        public Info setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public String getAuthor() {
            return author;
        }

        public String getCreator() {
            return creator;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getTitle() {
            return title;
        }

        public String getSubject() {
            return subject;
        }
    }
}
