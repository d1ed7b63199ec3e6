/*
 * Runs a four-state touch UI drawn onto a fixed 1080 by 1920 world: a menu (0), a scan list that
 * reveals nine random address buttons (1), a terminal that types a canned script one character per
 * frame (2), and a theme picker (3). The screen field selects which branch render draws. Button
 * callbacks set it, and because buttons fire inside render, a change takes effect part-way through
 * a frame. The chosen theme persists through Preferences, and a SessionListener is told when a
 * target session opens or closes. create must run before render, since it loads assets and builds
 * the camera, the batch and then the buttons.
 */
package app.terminal;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class TerminalScreen extends ApplicationAdapter {
	/**
	 * Logical world size; the camera maps the window onto it, so every layout number below is in
	 * these units.
	 */
	static final float C_WIDTH = 1080f;
	static final float C_HEIGHT = 1920f;

	/**
	 * Static so that buttons can call unprojectTouch without an instance; it is set in create.
	 */
	private static OrthographicCamera camera;
	/**
	 * unprojectTouch overwrites and returns this same vector, so callers always see the latest
	 * touch.
	 */
	static Vector3 touchPos = new Vector3();
	private SpriteBatch batch;
	/**
	 * Index into themes, and also the value stored under the themeId preference key.
	 */
	public int themeId;
	private TerminalButton scanButton;
	private TerminalButton closeButton;
	private TerminalButton exitButton;
	private TerminalButton backButton;
	private TerminalButton themesButton;
	private List<TerminalButton> themeButtons;
	Preferences prefs;
	List<Theme> themes;
	Theme currentTheme;
	int sessionState;
	/**
	 * Address of the target picked on screen 1, shown in the terminal header.
	 */
	String hostAddress;
	private HashMap<String, Texture> textureCache = new HashMap<>();
	private Random random = new Random();
	/**
	 * Counts rendered frames and paces the reveal of scan targets.
	 */
	private int frameCount = 0;
	/**
	 * Typed out in order by case 2 of render; an empty string yields a blank line.
	 */
	String[] scriptLines = {"---------------------------------------------", "HACKER-9000 TERMINAL",
			"---------------------------------------------", "", "[>] Initiating hack sequence...",
			"[>] Target: Mainframe System", "[>] Security Level: High", "", "[>] Running exploit: \"Firestorm\"",
			"[+] Exploit successful! Bypassing security protocols...", "", "[>] Gaining access to user accounts...",
			"[+] Access granted to Administrator account.", "[+] Access granted to Root account.", "",
			"[>] Extracting confidential data...", "[+] Decrypting files...", "[+] Retrieving financial records...",
			"[+] Accessing classified documents...", "", "[>] Initiating data transfer...",
			"[+] Data transfer in progress...", "[+] Transfer complete. Files copied successfully.", "",
			"[>] Covering tracks...", "[+] Deleting logs...", "[+] Wiping all traces of intrusion...", "",
			"[>] Hack successful! Disconnecting from target system.", "[>] Exiting HACKER-9000 TERMINAL...", "",
			"---------------------------------------------"};
	/**
	 * Typewriter cursor: scriptChar starts at -1 so that the first increment lands on character 0.
	 */
	private int scriptLine = 0;
	private int scriptChar = -1;
	private String output = "";
	/**
	 * Set once scriptLine passes the last line; it stops the typing and brings up BACK TO MENU.
	 */
	private boolean finished = false;
	/**
	 * 0 menu, 1 scan, 2 terminal, 3 themes; read by the switch in render.
	 */
	private int screen = 0;
	private List<TerminalButton> targets = new ArrayList<>();
	GlyphLayout layout = new GlyphLayout();
	private SessionListener listener;

	public TerminalScreen(SessionListener listener) {
		this.listener = listener;
	}

	// Converts the current touch position into world coordinates
	static Vector3 unprojectTouch() {
		// Raw input is in window pixels with y pointing down; unproject maps it into camera world
		// units with y pointing up.
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		return camera.unproject(touchPos);
	}

	/**
	 * Uses batch and the fonts loaded by Assets, so create calls it only after both exist.
	 */
	void initButtons() {
		scanButton = new TerminalButton("SCAN", 50, 300, 980, 200, new ClickAction() {
			@Override
			public void onClick() {
				screen = 1;
				// Clearing here makes every scan start from an empty list.
				targets.clear();
			}
		});
		themesButton = new TerminalButton("THEMES", 50, 60, 980, 200, new ClickAction() {
			@Override
			public void onClick() {
				screen = 3;
			}
		});
		backButton = new TerminalButton("BACK TO MENU", 50, 300, 980, 200, new ClickAction() {
			@Override
			public void onClick() {
				// Rewinds the typewriter so the next session types the script from its first
				// character.
				scriptChar = -1;
				scriptLine = 0;
				finished = false;
				output = "";
				// The listener hears only about leaving a session on screen 2, not about backing
				// out of the scan list.
				if (screen == 2 && listener != null) {
					listener.onSessionState(false);
				}
				screen = 0;
				sessionState = 0;
			}
		});
		// Shares its corner with exitButton, and only one of them is updated per screen, so the
		// same spot closes a session in the terminal but quits from the menu.
		closeButton = new TerminalButton("x", 955, 1795, 100, 100, new ClickAction() {
			@Override
			public void onClick() {
				// Resets the script as BACK TO MENU does, and render types no more once screen is 0.
				scriptChar = -1;
				scriptLine = 0;
				finished = false;
				output = "";
				if (listener != null) {
					listener.onSessionState(false);
				}
				screen = 0;
				sessionState = 0;
			}
		});
		exitButton = new TerminalButton("x", 955, 1795, 100, 100, new ClickAction() {
			@Override
			public void onClick() {
				Gdx.app.exit();
			}
		});
		themeButtons = new ArrayList<>();
		int index = 0;
		// Builds six buttons in a 2 by 3 grid, row by row, so index = 2 * y + x follows the theme
		// order set up in create. Worked: x works out to 145 + 410x and y to 410 + 410y, so the
		// button at x=1, y=2 sits at 555, 1230.
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 2; x++) {
				batch.setColor(Color.WHITE);
				final int themeIndex = index;
				TerminalButton button = new TerminalButton("", 360 / 2f + x * 360 - 50 / 2f - 10 + 50 * x,
						y * 360 - 10 + 50 * y + 170 + 250f, 380, 380, new ClickAction() {
					@Override
					public void onClick() {
						themeId = themeIndex;
						currentTheme = themes.get(themeId);
						screen = 0;
						// Storing the index lets create restore the same theme on the next launch.
						prefs.putInteger("themeId", themeId);
						prefs.flush();
					}
				});
				themeButtons.add(button);
				index++;
			}
		}
	}

	/**
	 * The int is read as packed RGBA8888, with red in the highest byte.
	 */
	Color toColor(int rgba) {
		return new Color(rgba);
	}

	/**
	 * Builds a dotted address string from freshly drawn random parts on every call.
	 */
	String randomIp() {
		return (random.nextInt(99) + 1) + "." + (random.nextInt(255) + 1) + ".3" + random.nextInt(99) + "."
				+ (random.nextInt(255) + 1);
	}

	@Override
	public void create() {
		// load our custom assets
		Assets.loadAssets();

		//Read stored theme type
		prefs = Gdx.app.getPreferences("Computer_Prank_Prefs");
		// Falls back to theme 0 when nothing has been stored yet.
		themeId = prefs.getInteger("themeId", 0);

		themes = new ArrayList<Theme>();
		// List order fixes each theme's index, which the picker buttons and the stored themeId
		// both rely on.
		themes.add(new Theme(toColor(219025407), toColor(673917951), toColor(1640072703)));
		themes.add(new Theme(toColor(235344383), toColor(588654847), toColor(-374883841)));
		themes.add(new Theme(toColor(353308159), toColor(1194931455), toColor(-342990337)));
		themes.add(new Theme(toColor(808462591), toColor(1717982975), toColor(-428030465)));
		themes.add(new Theme(toColor(1212830463), toColor(1684566783), toColor(-824907521)));
		themes.add(new Theme(new Color(35 / 255f, 35 / 255f, 35 / 255f, 1f), new Color(99 / 255f, 132 / 255f, 121 / 255f, 1f), new Color(110 / 255f, 184 / 255f, 159 / 255f, 1f)));

		// Setup logical camera for the screen
		camera = new OrthographicCamera();
		// y-up with the origin at bottom-left, so larger y values draw higher on screen.
		camera.setToOrtho(false, C_WIDTH, C_HEIGHT);
		camera.update();

		// Create a SpriteBatch to handle drawing all of our 2d graphics
		batch = new SpriteBatch();

		// Must come after the themes list is filled, since it indexes into it.
		currentTheme = themes.get(themeId);

		initButtons();
	}

	@Override
	public void dispose() {
		// Frees the batch, the shared Assets fields and every texture held in the cache.
		batch.dispose();
		Assets.disposeAll();
		for (Texture texture : textureCache.values()) {
			texture.dispose();
		}
	}

	@Override
	public void render() {
		// exit is only requested, so the rest of this frame still renders.
		if (Gdx.input.isKeyJustPressed(Keys.ESCAPE)) {
			Gdx.app.exit();
		}
		frameCount++;
		// Clear the screen to a dark green color
		ScreenUtils.clear(23 / 255f, 38 / 255f, 35 / 255f, 1);

		// Set the rendered sprite batch to adhere to the camera transformations each
		// frame
		batch.setProjectionMatrix(camera.combined);

		batch.begin();

		switch (screen) {
			case 0:
				// An accent rectangle 6 units larger on every side forms a frame, then come the
				// primary panel, a secondary title strip, and a thin accent divider under the
				// strip.
				batch.setColor(currentTheme.accent);
				batch.draw(Assets.pixelTexture, 44, 564, 992, 1312);
				batch.setColor(currentTheme.primary);
				batch.draw(Assets.pixelTexture, 50, 570, 980, 1300);
				batch.setColor(currentTheme.secondary);
				batch.draw(Assets.pixelTexture, 50, 1820, 980, 50);
				batch.setColor(currentTheme.accent);
				batch.draw(Assets.pixelTexture, 44, 1814, 992, 6);
				batch.setColor(Color.WHITE);
				Assets.smallFont.setColor(currentTheme.accent);
				Assets.smallFont.draw(batch, output, 64, 1792);
				Assets.smallFont.setColor(Color.WHITE);
				Assets.smallFont.draw(batch, "-- TERMINAL --", 64, 1866);
				scanButton.update();
				scanButton.draw(currentTheme, batch);
				themesButton.update();
				themesButton.draw(currentTheme, batch);
				exitButton.update();
				exitButton.draw(currentTheme, batch);
				break;
			case 1:
				// The header switches once all nine targets are in.
				String topText = targets.size() == 9 ? "Pick a target" : "Scanning...";
				layout.setText(Assets.largeFont, topText);
				Assets.largeFont.draw(batch, topText, (C_WIDTH - layout.width) / 2f, 1820);
				// Adds one target every 45 frames, so nine take at most 9 × 45 = 405 frames; since
				// frameCount is not reset, the first can appear sooner.
				if (targets.size() < 9 && frameCount % 45 == 0) {
					String address = randomIp();
					// Each button steps 125 down from 1600, so the ninth, added when the size is
					// 8, lands at 600; its click handler keeps its own address.
					TerminalButton button = new TerminalButton(address, 140, 1600 - targets.size() * 125, 800, 100, new ClickAction() {
						@Override
						public void onClick() {
							screen = 2;
							hostAddress = address;
							if (listener != null) {
								listener.onSessionState(true);
							}
						}
					}, Assets.mediumFont);
					// Targets stay disabled until the list is full and are then all enabled
					// together, so none can be picked mid-scan.
					button.setEnabled(false);
					targets.add(button);
					if (targets.size() == 9) {
						for (TerminalButton b : targets) {
							b.setEnabled(true);
						}
					}
				}
				for (TerminalButton b : targets) {
					b.update();
					b.draw(currentTheme, batch);
				}
				// BACK only appears once scanning is done.
				if (targets.size() == 9) {
					backButton.update();
					backButton.draw(currentTheme, batch);
				}
				break;
			case 2:
				batch.setColor(currentTheme.accent);
				batch.draw(Assets.pixelTexture, 44, 564, 992, 1312);
				batch.setColor(currentTheme.primary);
				batch.draw(Assets.pixelTexture, 50, 570, 980, 1300);
				batch.setColor(currentTheme.secondary);
				batch.draw(Assets.pixelTexture, 50, 1820, 980, 50);
				batch.setColor(currentTheme.accent);
				batch.draw(Assets.pixelTexture, 44, 1814, 992, 6);
				batch.setColor(Color.WHITE);
				Assets.smallFont.setColor(currentTheme.accent);
				Assets.smallFont.draw(batch, output, 64, 1792);
				Assets.smallFont.setColor(Color.WHITE);
				Assets.smallFont.draw(batch, "-- TERMINAL @ " + hostAddress + " --", 64, 1866);
				Assets.smallFont.setColor(currentTheme.accent);
				// closeButton runs first: if it fires, screen becomes 0 and the screen == 2 check
				// below skips typing in that same frame.
				closeButton.update();
				closeButton.draw(currentTheme, batch);
				if (finished) {
					backButton.update();
					backButton.draw(currentTheme, batch);
				} else if (screen == 2) {
					if (frameCount % 1 == 0) {
						scriptChar++;
						if (scriptLines[scriptLine].length() == 0 || scriptChar >= scriptLines[scriptLine].length()) {
							scriptChar = 0;
							scriptLine++;
							output += "\n";
						}
						// Past the last line nothing more is appended, and finished brings up BACK
						// TO MENU on the next frame.
						if (scriptLine >= scriptLines.length) {
							finished = true;
						} else {
							if (scriptLines[scriptLine].length() > 0) {
								output += scriptLines[scriptLine].charAt(scriptChar);
							}
						}
					}
				}
				break;
			case 3:
				// All picker buttons are updated before any is drawn, so a click's new
				// currentTheme already colors this frame's buttons.
				for (TerminalButton b : themeButtons) {
					b.update();
				}
				for (TerminalButton b : themeButtons) {
					b.draw(currentTheme, batch);
				}
				int index = 0;
				for (int y = 0; y < 3; y++) {
					for (int x = 0; x < 2; x++) {
						// Repeats the button geometry: a white 380 frame at each button's spot,
						// then a 360 swatch inset by 10 and split into three 120-high bands,
						// bottom to top primary, secondary and accent.
						float xBase = 360 / 2f + x * 360 - 50 / 2f;
						batch.setColor(Color.WHITE);
						batch.draw(Assets.pixelTexture, xBase + 50 * x - 10, 170 + y * 360 + 50 * y - 10 + 250, 380, 380);
						batch.setColor(themes.get(index).primary);
						batch.draw(Assets.pixelTexture, xBase + 50 * x, 170 + y * 360 + 50 * y + 250, 360, 120);
						batch.setColor(themes.get(index).secondary);
						batch.draw(Assets.pixelTexture, xBase + 50 * x, 170 + y * 360 + 50 * y + 120 + 250, 360, 120);
						batch.setColor(themes.get(index).accent);
						batch.draw(Assets.pixelTexture, xBase + 50 * x, 170 + y * 360 + 50 * y + 240 + 250, 360, 120);
						index++;
					}
				}
				layout.setText(Assets.largeFont, "Choose a theme");
				Assets.largeFont.draw(batch, "Choose a theme", (C_WIDTH - layout.width) / 2f, 1820);
				break;
		}
		batch.end();

	}


}
