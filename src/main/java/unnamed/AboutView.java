/*
 * Adds nothing to IBaseView's toast and loading calls.
 */
package unnamed;

public interface AboutView extends IBaseView {
}
