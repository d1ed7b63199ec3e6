/*
 * Exposes one generated view id through a static field.
 */
package menus;

import com.bannanutsforzendless.computerprank.R;

public abstract class MenuIds {
    public static int menuViewId = R.id.texting_prank_button;
}
