/*
 * Also called once with page 0 after every load, along with the page count.
 */
package com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf.pdf_listener;

/**
 * Told when the page in the middle of PDFViewer2 changes. Pages count from 0.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
