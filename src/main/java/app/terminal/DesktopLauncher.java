package app.terminal;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: the terminal in a portrait window at half the world size. It is the program's
 * SessionListener and logs each session state it is told.
 */
public class DesktopLauncher implements SessionListener {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Computer Prank");
		config.setWindowedMode((int) (TerminalScreen.C_WIDTH / 2), (int) (TerminalScreen.C_HEIGHT / 2));
		new Lwjgl3Application(new TerminalScreen(new DesktopLauncher()), config);
	}

	@Override
	public void onSessionState(boolean active) {
		Gdx.app.log("Session", "hacking session active: " + active);
	}
}
