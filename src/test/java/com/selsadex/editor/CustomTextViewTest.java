/*
 * Builds CustomTextView from Robolectric attribute sets. It checks that the outline and 3D-shadow
 * attributes land in their own fields, and that the add-space setting pads trimmed text.
 */
package com.selsadex.editor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.util.AttributeSet;

import org.robolectric.RuntimeEnvironment;

import com.obretia.minovan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomTextViewTest {

    private CustomTextView inflate(AttributeSet attrs) {
        return new CustomTextView(RuntimeEnvironment.getApplication(), attrs);
    }

    @Test
    public void shadowAttributesGoToTheShadowAndOutlineToTheOutline() {
        // "#00FF00" and "#FF0000" parse to Color.GREEN and Color.RED, and "3px" and "4px" become
        // the sizes 3 and 4.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.outlineColor, "#00FF00")
                .addAttribute(R.attr.outlineSize, "3px")
                .addAttribute(R.attr.shadow3DColor, "#FF0000")
                .addAttribute(R.attr.shadow3DSize, "4px")
                .build();
        CustomTextView view = inflate(attrs);
        assertEquals(Color.GREEN, view.outlineColor);
        assertEquals(3, view.outlineSize);
        assertEquals(Color.RED, view.shadow3DColor);
        assertEquals(4, view.shadow3DSize);
    }

    @Test
    public void addSpacePadsTheTrimmedText() {
        CustomTextView view = inflate(null);
        view.setAddSpace(true);
        // "  hi " is trimmed to "hi" and then padded with one space on each side, giving " hi ".
        view.setText("  hi ");
        assertEquals(" hi ", view.getText().toString());
        view.setAddSpace(false);
        // With add-space off, "hi" comes back exactly as given.
        view.setText("hi");
        assertEquals("hi", view.getText().toString());
    }
}
