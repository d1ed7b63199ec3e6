package app.terminal;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

/**
 * Rectangle button drawn from the shared pixel texture. Its action fires on release after a touch
 * that was inside it.
 */
public class TerminalButton {
	public float x, y, width, height;
	// The text label for the button
	private String label;
	// The bitmap font to draw the button label in
	BitmapFont font;
	// A reference to the Action interface for the object that listens for button
	// clicks
	ClickAction action;
	// A flag for checking if the button is currently being hovered over by the user
	boolean hovered = false;
	// A simple "cursor" coordinate used for bound checking
	Rectangle touchArea = new Rectangle();
	// The clickable bounds of the button
	Rectangle bounds = new Rectangle();
	// A convenience handle for reading the width and height of the button's label
	// which is then used to correctly center its text on screen
	GlyphLayout labelLayout = new GlyphLayout();
	// Flag to deactivate the button
	boolean enabled = true;

	/**
	 * Uses Assets.largeFont, so Assets.loadAssets must run first.
	 */
	public TerminalButton(String label, float x, float y, float width, float height, ClickAction action) {
		this.label = label;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		// bounds is a snapshot. Later changes to the public x, y, width or height move the drawing
		// but not the hit area.
		bounds = new Rectangle(x, y, width, height);
		this.font = Assets.largeFont; // Default Font
		this.action = action;
	}

	public TerminalButton(String label, float x, float y, float width, float height, ClickAction action,
			BitmapFont font) {
		this.label = label;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		bounds = new Rectangle(x, y, width, height);
		this.action = action;
		this.font = font;
	}

	public void draw(Theme currentTheme, SpriteBatch batch) {
		batch.setColor(currentTheme.accent);
		// A 6-unit accent border is drawn behind the body, so 100x100 at (955,1795) becomes
		// 112x112 at (949,1789).
		batch.draw(Assets.pixelTexture, x - 6, y - 6, width + 12, height + 12);
		if (hovered) {
			batch.setColor(currentTheme.primary.r, currentTheme.primary.g, currentTheme.primary.b, 0.5f);
		} else {
			if (enabled) {
				batch.setColor(currentTheme.primary);
			} else {
				batch.setColor(45 / 255f, 45 / 255f, 45 / 255f, 1f);
			}
		}
		batch.draw(Assets.pixelTexture, x, y, width, height);
		labelLayout.setText(font, label);

		font.setColor(Color.WHITE);
		// Baseline at mid-height plus half the text height centres the label vertically.
		// Align.center within width centres it horizontally.
		font.draw(batch, label, x, y + height / 2 + labelLayout.height / 2, width, Align.center, false);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void update() {
		// Disabled buttons ignore input and keep their hovered state as it was.
		if (!enabled)
			return;
		if (Gdx.input.isTouched()) {
			// unproject the touch position into the world coordinates of the main camera
			TerminalScreen.touchPos = TerminalScreen.unprojectTouch();
			touchArea.set(TerminalScreen.touchPos.x, TerminalScreen.touchPos.y, 1, 1);

			// check rectangles for overlap using the built-in functions to do this for you!
			if (touchArea.overlaps(bounds)) {
				hovered = true;
			} else {
				hovered = false;
			}
		} else {
			// Fires on the first untouched frame after a touched frame inside the bounds. Dragging
			// out before release clears hovered and cancels the click.
			if (hovered) {
				action.onClick();
				hovered = false;
			}

		}
	}

}
