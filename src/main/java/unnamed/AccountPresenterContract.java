/*
 * Declares nothing; it only names a type.
 */
package unnamed;

public interface AccountPresenterContract {
}
