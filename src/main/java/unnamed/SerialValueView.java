/*
 * Adds nothing to IBaseView's toast and loading calls.
 */
package unnamed;

public interface SerialValueView extends IBaseView {
}
