package unnamed;

/**
 * Declares an interface that adds no members of its own to IBaseView.
 */
public interface WebPageView extends IBaseView {
}
