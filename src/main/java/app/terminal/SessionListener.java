package app.terminal;

/**
 * Told by TerminalScreen when a hacking session opens.
 */
public interface SessionListener {
	void onSessionState(boolean active);
}
