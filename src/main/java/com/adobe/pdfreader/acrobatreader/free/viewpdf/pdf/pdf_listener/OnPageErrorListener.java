/*
 * Each failing page is reported once per load, together with the exception thrown by rendering.
 */
package com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf.pdf_listener;

/**
 * Told when PDFViewer2 could not draw a page. Pages count from 0.
 */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
