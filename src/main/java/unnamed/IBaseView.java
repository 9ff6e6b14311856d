/*
 * Screens implement these three calls so that presenters can show messages and a loading state.
 */
package unnamed;

/**
 * What every screen offers its presenter.
 */
public interface IBaseView {
    void showToast(String msg);

    void showLoading();

    void hideLoading();
}
