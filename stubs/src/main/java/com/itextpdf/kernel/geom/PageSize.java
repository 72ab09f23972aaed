// Stand-in for the PDF page size the certificate code sets; the page is rendered by openhtmltopdf.
package com.itextpdf.kernel.geom;

/**
 * A page size in PDF points (1/72 inch), with the page margins the HTML content is laid out in.
 */
public class PageSize {

    /** ISO A4 portrait, 210 mm x 297 mm. */
    public static final PageSize A4 = new PageSize(595f, 842f);

    private final float width;
    private final float height;
    /** Top, right, bottom, left. */
    private float[] margins;

    private PageSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** The same page turned by 90 degrees (portrait becomes landscape), as a new size. */
    public PageSize rotate() {
        return new PageSize(height, width);
    }

    /**
     * Sets the page margins in points. {@code reverse} is kept for the callers' signature: the
     * margins are always taken as given, top, right, bottom, left.
     */
    public PageSize applyMargins(float top, float right, float bottom, float left, boolean reverse) {
        // Width and height stay unchanged, unlike iText, where applyMargins shrinks the rectangle
        // itself.
        this.margins = new float[]{top, right, bottom, left};
        return this;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** Top, right, bottom, left in points. */
    public float[] getMargins() {
        return margins;
    }
}
