/*
 * Loads the shared fonts and a one-pixel texture into static fields that the screen and buttons
 * read directly, and frees them again. loadAssets must run before any of them is used, and
 * disposeAll expects all four to be loaded.
 */
package app.terminal;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public abstract class Assets {
	public static BitmapFont smallFont;
	public static BitmapFont mediumFont;
	public static BitmapFont largeFont;
	public static Texture pixelTexture;

	/**
	 * Calls dispose on each field in turn, so it is only valid after loadAssets has filled every
	 * one of them.
	 */
	public static final void disposeAll() {
		smallFont.dispose();
		mediumFont.dispose();
		largeFont.dispose();
		pixelTexture.dispose();
	}

	public static final void loadAssets() {
		FreeTypeFontGenerator gen;
		FreeTypeFontGenerator.FreeTypeFontParameter params;

		// Each size gets its own generator, which is disposed right after generating; the returned
		// font is kept in its static field.
		gen = new FreeTypeFontGenerator(Gdx.files.internal("fonts/TerminusTTF-Bold-4.49.3.ttf"));
		params = new FreeTypeFontGenerator.FreeTypeFontParameter();
		params.size = 32;
		params.color = new Color(Color.WHITE);
		smallFont = gen.generateFont(params);
		gen.dispose();

		gen = new FreeTypeFontGenerator(Gdx.files.internal("fonts/TerminusTTF-Bold-4.49.3.ttf"));
		params = new FreeTypeFontGenerator.FreeTypeFontParameter();
		params.size = 128;
		params.color = new Color(Color.WHITE);
		largeFont = gen.generateFont(params);
		gen.dispose();

		gen = new FreeTypeFontGenerator(Gdx.files.internal("fonts/TerminusTTF-Bold-4.49.3.ttf"));
		params = new FreeTypeFontGenerator.FreeTypeFontParameter();
		params.size = 64;
		params.color = new Color(Color.WHITE);
		mediumFont = gen.generateFont(params);
		gen.dispose();

		// Generate a basic pixel texture to use to draw arbitrary colored
		// pixels to the screen
		Pixmap pm = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		// White lets batch.setColor tint the texture to any color when it is drawn stretched over
		// an area.
		pm.setColor(Color.WHITE);
		pm.fill();
		pixelTexture = new Texture(pm);
		pm.dispose();
	}
}
