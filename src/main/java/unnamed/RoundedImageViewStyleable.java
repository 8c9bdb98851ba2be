package unnamed;

/**
 * Fields used to represent the border attributes of a rounded image view.
 */
public final class RoundedImageViewStyleable {

    /**
     * The index of the attribute that controls the border thickness of the image.
     */
    public static final int roundedimageview_border_thickness = 0;

    /**
     * The index of the attribute that controls the inside border color of the image.
     */
    public static final int roundedimageview_border_inside_color = 1;

    /**
     * The index of the attribute that controls the outside border color of the image.
     */
    public static final int roundedimageview_border_outside_color = 2;

    /**
     * Defines the attributes used to control the border effects.
     */
    public static final int[] roundedimageview = {
        0x7f010000, 0x7f010001, 0x7f010002
    };

}
