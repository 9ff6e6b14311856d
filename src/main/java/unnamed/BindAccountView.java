/*
 * Adds moving to a next bind step and reporting bind success.
 */
package unnamed;

public interface BindAccountView extends IBaseView {
    void onNextStep(int type, String cn, String secretQuestion);

    void onBindSuccess();
}
