package app.terminal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import java.nio.IntBuffer;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.ArgumentCaptor;
import org.mockito.stubbing.Answer;

/**
 * Drives TerminalScreen as the backend does, create and then one render a frame, on a headless
 * application with a mocked GL, a 1080x1920 screen and a mocked Input.
 */
class TerminalScreenTest {
	@TempDir
	Path prefsDir;
	HeadlessApplication app;
	Input input;
	SessionListener listener;
	TerminalScreen screen;

	@BeforeEach
	void start() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// No loop of its own: the test renders each frame.
		config.updatesPerSecond = -1;
		// Headless preferences live below the user's home.
		config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(prefsDir).toString();
		app = spy(new HeadlessApplication(new ApplicationAdapter() {
		}, config));
		Gdx.app = app;
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Answer<Void> success = call -> {
			call.<IntBuffer>getArgument(2).put(0, 1);
			return null;
		};
		doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = spy(Gdx.graphics);
		doReturn(1080).when(graphics).getWidth();
		doReturn(1920).when(graphics).getHeight();
		Gdx.graphics = graphics;
		input = mock(Input.class);
		Gdx.input = input;
		listener = mock(SessionListener.class);
		screen = new TerminalScreen(listener);
		screen.create();
		Assets.smallFont = spy(Assets.smallFont);
		Assets.mediumFont = spy(Assets.mediumFont);
		Assets.largeFont = spy(Assets.largeFont);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			screen.render();
		}
	}

	/** One frame touched at the world point, then one released. */
	void click(float x, float y) {
		when(input.getX()).thenReturn((int) x);
		when(input.getY()).thenReturn((int) (TerminalScreen.C_HEIGHT - y));
		when(input.isTouched()).thenReturn(true);
		screen.render();
		when(input.isTouched()).thenReturn(false);
		screen.render();
	}

	/** SCAN, then frames until all nine targets are listed (one every 45 frames). */
	void scan() {
		click(540, 400);
		frames(9 * 45 - 2);
	}

	void assertSmallText(String text) {
		verify(Assets.smallFont, atLeastOnce()).draw(any(Batch.class), eq(text), anyFloat(), anyFloat());
	}

	@Test
	void scanListsNineTargetsAndOpensThePickedOne() {
		click(540, 400);
		frames(8 * 45 - 2);
		verify(Assets.largeFont, atLeastOnce()).draw(any(Batch.class), eq("Scanning..."), anyFloat(), anyFloat());
		// Eight rows are there, but none can be picked before the ninth.
		click(540, 1650);
		verify(listener, never()).onSessionState(anyBoolean());
		frames(45);
		verify(Assets.largeFont, atLeastOnce()).draw(any(Batch.class), eq("Pick a target"), anyFloat(), anyFloat());

		clearInvocations(Assets.mediumFont);
		screen.render();
		ArgumentCaptor<CharSequence> labels = ArgumentCaptor.forClass(CharSequence.class);
		verify(Assets.mediumFont, times(9)).draw(any(Batch.class), labels.capture(), eq(140f), anyFloat(), eq(800f),
				anyInt(), eq(false));
		// The fifth row, from the top, spans y 1100 to 1200.
		click(540, 1150);
		verify(listener).onSessionState(true);
		assertEquals(labels.getAllValues().get(4), screen.hostAddress);
		screen.render();
		assertSmallText("-- TERMINAL @ " + screen.hostAddress + " --");
	}

	@Test
	void sessionTypesTheWholeScriptThenGoesBackToMenu() {
		scan();
		click(540, 1650);
		// BACK TO MENU is not there while the script is still typing.
		click(540, 400);
		frames(2000);
		assertSmallText(String.join("\n", screen.scriptLines) + "\n");
		click(540, 400);
		clearInvocations(Assets.smallFont);
		screen.render();
		assertSmallText("-- TERMINAL --");
		assertSmallText("");
	}

	@Test
	void xClosesASessionEarly() {
		scan();
		click(540, 1650);
		frames(10);
		click(1005, 1845);
		clearInvocations(Assets.smallFont);
		screen.render();
		assertSmallText("-- TERMINAL --");
		// The typed part is cleared, so the next session types from the start.
		assertSmallText("");
		verify(app, never()).exit();
	}

	@Test
	void themePickIsStoredAndRestoredAtTheNextStart() {
		click(540, 160);
		// Index 3 is the right swatch of the middle row, at (555, 820) and 380 square.
		click(745, 1010);
		assertSame(screen.themes.get(3), screen.currentTheme);
		Theme picked = screen.currentTheme;

		start();
		assertEquals(3, screen.themeId);
		assertEquals(picked.primary, screen.currentTheme.primary);
	}

	@Test
	void xOnTheMenuAndEscapeExit() {
		click(1005, 1845);
		verify(app).exit();
		when(input.isKeyJustPressed(Keys.ESCAPE)).thenReturn(true);
		screen.render();
		verify(app, times(2)).exit();
	}
}
