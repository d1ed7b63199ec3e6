/*
 * Exposes one generated view id through a non-final static field.
 */
package extras;

public abstract class ExtraIds {
    public static int extraViewId = com.bannanutsforzendless.computerprank.R.id.special_main_img;
}
