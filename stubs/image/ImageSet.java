package image;

/**
 * Stand-in for the image loader type that app.listener.ImagesListener names; nothing in the app calls
 * a member of it.
 */
public interface ImageSet {
}
