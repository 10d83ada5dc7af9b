// Stand-in for the PDF view's scroll handle (com.github.barteksc:android-pdf-viewer is not served
// here): it draws nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
