package widget.tab;

/**
 *   An interface to allow interaction between the tabs and the main class
 */
public interface TabListener {
}
