/*
 * Receives the page count after layout and before the first page-change report.
 */
package com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf.pdf_listener;

/**
 * Told once a document has been opened by PDFViewer2.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
