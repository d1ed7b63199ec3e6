/*
 * Copies generated view ids into non-final static fields so other packages can read them under
 * these names. Renaming a field here does not change the resource it points to.
 */
package ids;

import com.bannanutsforzendless.computerprank.R;

public abstract class ViewIds {
    public static int buttonA = R.id.button_a;
    public static int buttonB = R.id.button_b;
    public static int buttonC = R.id.button_c;
    public static int buttonD = R.id.button_d;
    public static int buttonE = R.id.button_e;
    public static int buttonF = R.id.button_f;
    public static int buttonG = R.id.button_g;
    public static int buttonH = R.id.button_h;
    public static int imageView2 = R.id.imageView2;
    public static int buttonJ = R.id.button_j;
    public static int buttonK = R.id.button_k;
    public static int buttonL = R.id.button_l;
    public static int buttonM = R.id.button_m;
    public static int buttonN = R.id.button_n;
    public static int buttonO = R.id.button_o;
}
