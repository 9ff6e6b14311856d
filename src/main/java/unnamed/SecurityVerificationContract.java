/*
 * Declares nothing; it is a type without members.
 */
package unnamed;

public interface SecurityVerificationContract {
}
