/*
 * Adds bind success, a failed check, and moving to the next check.
 */
package unnamed;

public interface SecurityVerificationView extends IBaseView {
    void onBindSuccess();

    void onVerifyFailed();

    void onNextVerification(int nextType, String cn, String question);
}
