package unnamed;

public interface WebView2 extends IBaseView {
}
