package com.valmenix.gen.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valmenix.gen.video.databinding.ActivityMyCreationBinding;
import com.valmenix.gen.video.databinding.ViewBottomeditorBinding;
import com.zhihu.puzzle.SquarePuzzleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Every layout that has a binding class inflates through that class's inflate, whose bind throws
 * on a missing id or a view of the wrong class; items (no binding) carries the ids its adapter
 * looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesInflateTest {

    @Test
    public void everyLayoutInflatesWithItsIds() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FrameLayout parent = new FrameLayout(inflater.getContext());
        int bound = 0;
        // R.layout also holds the libraries' layouts; only those named like a binding class count.
        for (Field f : R.layout.class.getFields()) {
            StringBuilder name = new StringBuilder("com.valmenix.gen.video.databinding.");
            for (String part : f.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> binding;
            try {
                binding = Class.forName(name.append("Binding").toString());
            } catch (ClassNotFoundException e) {
                continue;
            }
            binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, parent, false);
            bound++;
        }
        assertEquals(27, bound);

        View items = inflater.inflate(R.layout.items, parent, false);
        assertTrue(items.findViewById(R.id.pz) instanceof SquarePuzzleView);
        assertTrue(items.findViewById(R.id.ll_selected) instanceof LinearLayout);
        // The code sets no layout manager on the creations grid.
        assertTrue(ActivityMyCreationBinding.inflate(inflater).rvMycreation.getLayoutManager() instanceof GridLayoutManager);
        // The editor panel opens on its main row only.
        ViewBottomeditorBinding panel = ViewBottomeditorBinding.inflate(inflater);
        int shown = 0;
        for (int i = 0; i < panel.getRoot().getChildCount(); i++) {
            if (panel.getRoot().getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(1, shown);
        assertEquals(View.VISIBLE, panel.llBaseMainvideooption.getVisibility());
    }
}
