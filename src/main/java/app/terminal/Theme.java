package app.terminal;

import com.badlogic.gdx.graphics.Color;

/**
 * Three colors of one look: primary fills bodies, secondary the title bar, accent borders and text.
 */
public class Theme {
	public Color primary, secondary, accent;

	public Theme(Color primary, Color secondary, Color accent) {
		this.primary = primary;
		this.secondary = secondary;
		this.accent = accent;
	}
}
