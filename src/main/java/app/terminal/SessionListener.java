package app.terminal;

/**
 * Told by TerminalScreen when a hacking session opens and when it closes.
 */
public interface SessionListener {
	void onSessionState(boolean active);
}
