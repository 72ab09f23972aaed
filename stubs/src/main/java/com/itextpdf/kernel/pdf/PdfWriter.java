// Stand-in for the PDF writer the certificate code creates; it only holds the target stream for openhtmltopdf.
package com.itextpdf.kernel.pdf;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The output stream a {@link PdfDocument} is written to. Closing the writer closes the stream.
 */
public class PdfWriter implements AutoCloseable {

    private final OutputStream outputStream;

    public PdfWriter(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    @Override
    public void close() throws IOException {
        outputStream.close();
    }
}
