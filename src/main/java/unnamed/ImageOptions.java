package unnamed;

/**
 * Image settings a list page hands to its adapters. The adapters draw their pictures through
 * the activity's ActionManager with the activity's default icon, so nothing is set here yet.
 */
public final class ImageOptions {
}
