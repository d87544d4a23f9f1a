/*
 * Inflates every layout in R.layout, then checks that each id in R.id, apart from a few exempt
 * names, is found in at least one of the inflated view trees.
 */
package com.meizu.ads.plugins.mintegral;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * These ids are skipped by the presence check, so they need not appear in any layout.
     */
    private static final Set<String> IDS_ONLY = Set.of("mintegral_left", "mintegral_middle", "mintegral_right");

    @Test
    public void everyLayoutInflatesAndEveryViewIdIsInOne() throws IllegalAccessException {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        List<View> layouts = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            // Inflated with a null parent; any inflation exception fails the whole test.
            layouts.add(inflater.inflate(layout.getInt(null), null));
        }
        for (Field id : R.id.class.getFields()) {
            int value = id.getInt(null);
            if (!IDS_ONLY.contains(id.getName())) {
                // The id name is the failure message, so a failure says which id no layout
                // contains.
                assertTrue(id.getName(), layouts.stream().anyMatch(view -> view.findViewById(value) != null));
            }
        }
    }
}
