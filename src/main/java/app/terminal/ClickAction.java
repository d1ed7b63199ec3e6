package app.terminal;

/**
 * What a TerminalButton does when it is clicked.
 */
public interface ClickAction {
	void onClick();
}
