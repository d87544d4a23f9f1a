/*
 * Loads each kind of resource the library declares through the Robolectric application's Resources
 * and checks that it yields a usable value: non-empty strings, readable colours, positive
 * dimensions, loadable drawables and animations, themes that set two window flags, XML files with
 * the expected root element, and an application that points at the network security config. The
 * ids helper gathers every int field of one R nested class for the loops.
 */
package com.meizu.ads.plugins.mintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.view.animation.AnimationUtils;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourceValuesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    /**
     * Reads each public static field as an int; the tests never rely on the order reflection
     * returns.
     */
    private static List<Integer> ids(Class<?> type) throws IllegalAccessException {
        List<Integer> ids = new ArrayList<>();
        for (Field field : type.getFields()) {
            ids.add(field.getInt(null));
        }
        return ids;
    }

    @Test
    public void everyStringIsText() throws IllegalAccessException {
        for (int id : ids(R.string.class)) {
            // The entry name is the failure message; an empty string fails.
            assertFalse(resources.getResourceEntryName(id), resources.getString(id).isEmpty());
        }
    }

    @Test
    public void everyColourAndDimensionReads() throws IllegalAccessException {
        for (int id : ids(R.color.class)) {
            // Only that the lookup does not throw is checked; the colour value itself is ignored.
            resources.getColor(id, null);
        }
        for (int id : ids(R.dimen.class)) {
            // A zero or negative dimension fails.
            assertTrue(resources.getResourceEntryName(id), resources.getDimension(id) > 0);
        }
    }

    @Test
    public void everyDrawableLoads() throws IllegalAccessException {
        for (int id : ids(R.drawable.class)) {
            assertNotNull(resources.getResourceEntryName(id), resources.getDrawable(id, null));
        }
    }

    @Test
    public void everyAnimationLoads() throws IllegalAccessException {
        for (int id : ids(R.anim.class)) {
            // Each animation must load; the entry name is the failure message when it comes back
            // null.
            assertNotNull(resources.getResourceEntryName(id), AnimationUtils.loadAnimation(context, id));
        }
    }

    @Test
    public void stylesAreThemesWithoutTitleBar() {
        assertTrue(themeSetsBoth(R.style.mintegral_reward_theme,
                android.R.attr.windowNoTitle, android.R.attr.windowFullscreen));
        assertTrue(themeSetsBoth(R.style.mintegral_transparent_theme,
                android.R.attr.windowNoTitle, android.R.attr.windowIsTranslucent));
    }

    @Test
    public void xmlFilesParseToTheirRoots() throws Exception {
        assertEquals("paths", rootOf(R.xml.mtg_provider_paths));
        assertEquals("network-security-config", rootOf(R.xml.network_security_config));
    }

    @Test
    public void applicationUsesTheNetworkSecurityConfig() {
        assertEquals(R.xml.network_security_config, context.getApplicationInfo().networkSecurityConfigRes);
    }

    private boolean themeSetsBoth(int style, int... attrs) {
        Resources.Theme theme = resources.newTheme();
        theme.applyStyle(style, true);
        TypedArray values = theme.obtainStyledAttributes(attrs);
        // Only the first two attrs are read, so callers must pass at least two; an attribute the
        // theme leaves unset reads as false and makes the check fail.
        return values.getBoolean(0, false) && values.getBoolean(1, false);
    }

    private String rootOf(int id) throws Exception {
        XmlResourceParser parser = resources.getXml(id);
        // Skips the start-document event and anything else before the first start tag, which is
        // the root element.
        while (parser.next() != XmlPullParser.START_TAG) {
            continue;
        }
        return parser.getName();
    }
}
