/*
 * Holds one layout id as a literal int, not a resource reference.
 */
package ids;

public abstract class MainIds {
    public static int mainLayoutId = 2131034114;
}
