// Stand-in for the barteksc PDF viewer (a renderer): a plain view that reads the PDF file, counts its pages and calls back; it draws no pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws nothing: zoom and offset are only stored, and the page count comes from a text scan, where
 * the library renders the pages with Pdfium.
 */
public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private File file;
    private int pageCount;
    private float zoom = 1f;
    private float positionOffset;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The page width at zoom 1: pages are fitted to the view's width. */
    public float getOptimalPageWidth() {
        return getWidth();
    }

    public void fitToWidth() {
        zoomTo(1f);
    }

    public void zoomTo(float zoom) {
        this.zoom = zoom;
        invalidate();
    }

    public void setPositionOffset(float progress) {
        positionOffset = progress;
        invalidate();
    }

    public interface OnLoadCompleteListener {
        void loadComplete(int nbPages);
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoad;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        /** Reads the file; when it is a PDF, calls onLoad with its page count on the main thread. */
        public void load() {
            final int pages;
            try {
                // The file is read and its pages counted on the calling thread, while the library
                // decodes off the main thread.
                byte[] bytes = Files.readAllBytes(file.toPath());
                String text = new String(bytes, StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF")) throw new IOException("not a PDF file: " + file);
                Matcher m = PAGE.matcher(text);
                int n = 0;
                while (m.find()) n++;
                pages = n;
            } catch (IOException e) {
                Log.e("PDFView", "load: " + e.getMessage());
                return;
            }
            PDFView.this.file = file;
            PDFView.this.pageCount = pages;
            PDFView.this.zoom = 1f;
            PDFView.this.positionOffset = 0f;
            invalidate();
            final OnLoadCompleteListener listener = onLoad;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadComplete(pages);
                    }
                });
            }
        }
    }
}
