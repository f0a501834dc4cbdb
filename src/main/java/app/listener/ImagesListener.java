/*
 * Callback interface: onLoaded signals completion, and getLoader hands out an ImageSet.
 */
package app.listener;

import image.ImageSet;

public interface ImagesListener {
    void onLoaded();
    ImageSet getLoader();
}
