/*
 * Adds a wrong-password state and unbind success to IBaseView.
 */
package unnamed;

public interface UnbindAccountView extends IBaseView {
    void onPwdError();

    void onUnbindSuccess();
}
