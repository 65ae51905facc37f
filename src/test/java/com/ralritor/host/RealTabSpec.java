package com.ralritor.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** With RealTabHost: the framework's TabSpec runs as on a device. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
