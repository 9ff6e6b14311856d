/*
 * Generic over its view type; it declares no methods of its own.
 */
package unnamed;

public interface IBasePresenter<V extends IBaseView> {
}
