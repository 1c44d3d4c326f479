/*
 * Tests the color classes against the default SWT display. It checks theme colors and the disposal
 * of their palette, and a provider that combines a theme, a color source and system-property
 * overrides. It also checks a conditional scheme that picks system colors through its hooks, and a
 * delegating scheme that forwards calls and unwraps. Test doubles are java.lang.reflect.Proxy
 * instances: recorder logs each method name into the shared calls list, and answering returns one
 * value for one named method.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

class ColorsTest {
  final Display display = Display.getDefault();
  final Color inner = display.getSystemColor(SWT.COLOR_DARK_GREEN);
  final List<String> calls = new ArrayList<>();

  /** An implementation of the interface that records each call and returns result where a Color is due. */
  <T> T recorder(Class<T> type, Object result) {
    // The handler returns result for Color-returning methods and false for boolean ones, because a
    // null return for a primitive boolean would throw. Every other method gets null.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
      calls.add(method.getName());
      return method.getReturnType() == Color.class ? result : (method.getReturnType() == boolean.class ? false : null);
    }));
  }

  Color system(int id) {
    return display.getSystemColor(id);
  }

  @Test
  void themeColorsFollowTheSystemAndRebuildThePalette() {
    final ThemeColors colors = new ThemeColors(display);
    final RGB list = system(SWT.COLOR_LIST_FOREGROUND).getRGB();
    // The expected contrast is light when the list foreground's channel sum exceeds 384. For
    // example, (200,200,0) sums to 400 and expects (240,240,240); a black foreground sums to 0 and
    // expects (64,64,64).
    final RGB contrast = list.red + list.green + list.blue > 384 ? new RGB(240, 240, 240) : new RGB(64, 64, 64);
    assertEquals(contrast, colors.getContrastColor().getRGB());
    assertEquals(system(SWT.COLOR_LIST_BACKGROUND), colors.getBackground());
    assertEquals(system(SWT.COLOR_GRAY), colors.getForeground());

    final List<Color> palette = colors.getPalette();
    assertEquals(List.of(new RGB(255, 128, 128), new RGB(128, 192, 128), new RGB(128, 128, 255), new RGB(160, 160, 160), new RGB(255, 128, 255)),
                 palette.stream().map(Color::getRGB).toList());
    // Disposing the theme disposes every color of the old palette. getPalette afterwards yields an
    // undisposed color, so the palette is rebuilt, and disposing null must not throw.
    ThemeColors.dispose(colors);
    assertTrue(palette.stream().allMatch(Color::isDisposed));
    assertFalse(((Color)colors.getPalette().get(0)).isDisposed());
    ThemeColors.dispose(null);
  }

  ThemedColorProvider provider;

  <T> T answering(Class<T> type, String name, Object answer) {
    // Methods other than name get null, so this suits only interfaces whose other methods used
    // here return objects.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type},
                                            (proxy, method, args) -> method.getName().equals(name) ? answer : null));
  }

  @Test
  void themedProviderTakesPaletteSettingsAndSource() {
    final ThemeColors theme = new ThemeColors(display);
    final ColorSource source = new ColorSource() {
      public void initialize(Device device) {
        // Records whether the source is initialized with the same device the provider reports.
        calls.add("source sees base " + (provider.getDevice() == device));
      }

      public void dispose() {
      }

      public Color getColor(NamedOption option) {
        return option.isEnabled() ? inner : null;
      }

      public Color getDefaultColor() {
        return inner;
      }
    };
    provider = new ThemedColorProvider(source) {
      protected ThemeColors getThemeColors() {
        return theme;
      }
    };
    // A null device is rejected before the source is touched, so calls holds only the entry from
    // the later valid initialize.
    assertThrows(IllegalArgumentException.class, () -> provider.initialize(null));
    provider.initialize(display);
    assertEquals(List.of("source sees base true"), calls);

    final PaintContext seventh = answering(PaintContext.class, "getColorIndex", 7);
    // Color index 7 expects the third of the five palette entries, (128,128,255), which is where 7
    // modulo 5 = 2 lands.
    assertEquals(new RGB(128, 128, 255), provider.chooseColor(seventh, List.of(), false, null).getRGB());

    // Red 10 overrides the default 1. Green 300 is ignored, leaving 2, and blue has no property,
    // so it stays 3.
    System.setProperty("log.graph.x.red", "10");
    System.setProperty("log.graph.x.green", "300");
    try {
      assertEquals(new RGB(10, 2, 3), ThemedColorProvider.createColor(display, 1, 2, 3, "x").getRGB());
    }
    finally {
      System.clearProperty("log.graph.x.red");
      System.clearProperty("log.graph.x.green");
    }

    assertSame(inner, provider.getOptionColor("row", option(true)));
    // A disabled option makes the source return null, and the provider turns that null into
    // IllegalStateException.
    assertThrows(IllegalStateException.class, () -> provider.getOptionColor("row", option(false)));
    assertSame(inner, provider.getBackgroundColor());
    assertSame(theme.getContrastColor(), provider.getTextColor("row"));
  }

  NamedOption option(boolean enabled) {
    return answering(NamedOption.class, "isEnabled", enabled);
  }

  /**
   * The hook answers are plain fields, so each assertion can switch them directly.
   */
  static final class Conditional extends ConditionalColorScheme {
    boolean pair, pairAlt, primary, secondary;

    Conditional(ColorScheme inner) {
      super(inner);
    }

    protected boolean matchesPair(Object data, Object context) {
      return pair;
    }

    protected boolean matchesPairAlt(Object data, Object context) {
      return pairAlt;
    }

    protected boolean isPrimary(Object data) {
      return primary;
    }

    protected boolean isSecondary(Object data) {
      return secondary;
    }
  }

  /**
   * Captures the first argument of whatever ColorTarget method updateColor calls. The result stays
   * null if no call is made.
   */
  Color update(ConditionalColorScheme scheme, boolean active, boolean opaque) {
    final Color[] chosen = new Color[1];
    final ColorTarget target = (ColorTarget)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ColorTarget.class},
                                                                  (proxy, method, args) -> chosen[0] = (Color)args[0]);
    scheme.updateColor(recorder(PaintContext.class, null), List.of(), active, opaque, target);
    return chosen[0];
  }

  @Test
  void conditionalSchemePicksByHooksAndState() {
    final Conditional scheme = new Conditional(recorder(ColorScheme.class, inner));
    scheme.initialize(display);
    final Color foreground = system(SWT.COLOR_GRAY);
    final Color background = system(SWT.COLOR_LIST_BACKGROUND);
    final Color selected = system(SWT.COLOR_LIST_SELECTION_TEXT);

    // With no hook matching, an active opaque row gets the selection text color and an inactive
    // one gets gray.
    assertEquals(selected, update(scheme, true, true));
    assertEquals(foreground, update(scheme, false, true));
    scheme.pairAlt = true;
    // Once pairAlt matches, an active opaque row gets the list background, and an active
    // non-opaque row falls back to gray.
    assertEquals(background, update(scheme, true, true));
    assertEquals(foreground, update(scheme, true, false));

    assertEquals(foreground, scheme.getStateColor("row", false, true));
    assertEquals(selected, scheme.getStateColor("row", true, true));
    scheme.secondary = true;
    // Setting secondary turns the selected opaque state color into the list background; then, with
    // primary also set, the non-opaque selected state expects gray.
    assertEquals(background, scheme.getStateColor("row", true, true));
    scheme.primary = true;
    assertEquals(foreground, scheme.getStateColor("row", true, false));

    // Item, plain and default colors all come from the wrapped scheme, which answers inner.
    assertSame(inner, scheme.getColorForItem("row", option(true), true));
    assertSame(inner, scheme.getPlainColor(true));
    assertSame(inner, scheme.getDefaultColor());
    scheme.dispose();
  }

  @Test
  void delegatingSchemeForwardsChecksAndUnwraps() {
    final ColorScheme wrapped = recorder(ColorScheme.class, inner);
    final DelegatingColorScheme scheme = new DelegatingColorScheme(wrapped) {};
    scheme.initialize(display);
    // Null arguments to updateColor are forwarded without a check, unlike the initialize, getColor
    // and getColorForItem checks below.
    scheme.updateColor(null, null, false, true, null);
    assertSame(inner, scheme.getColorForItem("row", option(true), false));
    assertSame(inner, scheme.getColor("row", false));
    assertSame(inner, scheme.getStateColor("row", false, true));
    assertSame(inner, scheme.getPlainColor(false));
    assertSame(inner, scheme.getDefaultColor());
    scheme.dispose();
    // The recorded names show that each call was forwarded once, in order, to the wrapped scheme.
    assertEquals(List.of("initialize", "updateColor", "getColorForItem", "getColor", "getStateColor", "getPlainColor", "getDefaultColor", "dispose"),
                 calls);

    assertThrows(IllegalArgumentException.class, () -> scheme.initialize(null));
    assertThrows(IllegalArgumentException.class, () -> scheme.getColor(null, true));
    assertThrows(IllegalArgumentException.class, () -> scheme.getColorForItem("row", null, true));
    // When the wrapped scheme has no default color, the delegate raises IllegalStateException
    // instead of returning null.
    final DelegatingColorScheme empty = new DelegatingColorScheme(recorder(ColorScheme.class, null)) {};
    assertThrows(IllegalStateException.class, empty::getDefaultColor);

    // unwrap peels nested delegating schemes down to the innermost one, and returns a
    // non-delegating scheme as it is.
    assertSame(wrapped, DelegatingColorScheme.unwrap(new DelegatingColorScheme(scheme) {}));
    assertSame(wrapped, DelegatingColorScheme.unwrap(wrapped));
  }
}
