/*
 * Adds bind success, clearing the input, and moving to the next step.
 */
package unnamed;

public interface DynamicVerificationView extends IBaseView {
    void onBindSuccess();

    void resetInput();

    void onNextStep(int type, String cn, String secretQuestion);
}
