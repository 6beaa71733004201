/*
 * A one-constant mode switch read by ImageDisplayRunnable; a null mode means results are set
 * without the URL check.
 */
package com.elrevex.sxls.common;

/**
 * How ImageLoader hands a loaded image to its view. CORRECT sets it only while the view still
 * shows the same URL, so a recycled row never gets the image of the row it showed before.
 */
public enum DisplayMode {
    CORRECT
}
