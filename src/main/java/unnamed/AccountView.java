/*
 * Adds an account list refresh and an error display to IBaseView.
 */
package unnamed;

public interface AccountView extends IBaseView {
    void refreshAccounts();

    void showError();
}
