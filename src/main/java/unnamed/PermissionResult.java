/*
 * Immutable outcome of one permission request: the permission and whether it was refused.
 */
package unnamed;

public class PermissionResult {
    public final String permission;
    public final boolean denied;

    public PermissionResult(String permission, boolean denied) {
        this.permission = permission;
        this.denied = denied;
    }
}
