/*
 * Declares nothing; it is a type with no methods or constants.
 */
package unnamed;

public interface AboutPresenterContract {
}
