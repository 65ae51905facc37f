/*
 * Fixed opaque RGB colors for the email component; LIGHT_BLUE is the default bubble background.
 */
package com.component.email.color;

import android.graphics.Color;

public class ColorPalette {

    public final static int PINK = Color.rgb(255, 213, 211);

    public final static int RED = Color.rgb(243, 107, 116);

    public final static int LIGHT_BLUE = Color.rgb(211, 232, 253);

    public final static int BLUE = Color.rgb(74, 162, 229);

}
